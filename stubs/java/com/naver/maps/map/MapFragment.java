// Stand-in for the Naver Map SDK's MapFragment: an empty view (no map renderer) holding one NaverMap.
package com.naver.maps.map;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;

public class MapFragment extends Fragment {
    private NaverMapOptions options = new NaverMapOptions();
    private NaverMap map;
    private final List<OnMapReadyCallback> pendingCallbacks = new ArrayList<>();

    public static MapFragment newInstance() {
        return new MapFragment();
    }

    public static MapFragment newInstance(NaverMapOptions options) {
        MapFragment fragment = new MapFragment();
        fragment.options = options;
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A blank View stands in for the map, and the only gesture here is a one-finger drag that
        // pans regardless of UiSettings; the real fragment draws tiles and also handles pinch,
        // tilt and rotate.
        View view = new View(inflater.getContext());
        // A finger dragged over the map moves its camera.
        float[] last = new float[2];
        view.setOnTouchListener((v, event) -> {
            if (event.getActionMasked() == MotionEvent.ACTION_MOVE && map != null) {
                map.drag(event.getX() - last[0], event.getY() - last[1]);
            }
            last[0] = event.getX();
            last[1] = event.getY();
            return true;
        });
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (map == null) {
            map = new NaverMap(options);
        }
        for (OnMapReadyCallback callback : pendingCallbacks) {
            callback.onMapReady(map);
        }
        pendingCallbacks.clear();
    }

    /** The callback runs once the map exists: after the view is made, or later on the main thread. */
    public void getMapAsync(OnMapReadyCallback callback) {
        if (map == null) {
            pendingCallbacks.add(callback);
        } else {
            new Handler(Looper.getMainLooper()).post(() -> callback.onMapReady(map));
        }
    }
}
