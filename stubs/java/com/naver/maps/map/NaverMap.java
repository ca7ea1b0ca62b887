// Stand-in for the Naver Map SDK's NaverMap: keeps camera, type, layers and markers; nothing is drawn.
package com.naver.maps.map;

import android.os.Handler;
import android.os.Looper;

import com.naver.maps.geometry.LatLng;
import com.naver.maps.map.overlay.Marker;
import com.naver.maps.map.util.FusedLocationSource;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public final class NaverMap {
    public static final String LAYER_GROUP_BUILDING = "building";
    public static final String LAYER_GROUP_TRANSIT = "transit";

    /**
     * Only Basic here; the real enum also has Navi, Satellite, Hybrid, Terrain and None.
     */
    public enum MapType { Basic }

    public interface OnCameraIdleListener {
        void onCameraIdle();
    }

    /** reason: CameraUpdate.REASON_GESTURE for a user's drag, REASON_DEVELOPER for the code's own moves. */
    public interface OnCameraChangeListener {
        void onCameraChange(int reason, boolean animated);
    }

    /** The markers on this map; Marker.setMap keeps it. */
    public final List<Marker> markers = new ArrayList<>();

    private final UiSettings uiSettings;
    private final Set<String> enabledLayerGroups = new HashSet<>();
    private final List<OnCameraIdleListener> cameraIdleListeners = new ArrayList<>();
    private final List<OnCameraChangeListener> cameraChangeListeners = new ArrayList<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private MapType mapType = MapType.Basic;
    // Until moved, the camera looks at central Seoul, as the real map does.
    private CameraPosition cameraPosition = new CameraPosition(new LatLng(37.5666, 126.9784), 14);
    private double minZoom = 0;
    private double maxZoom = 21;
    private boolean idlePending;
    private FusedLocationSource locationSource;

    NaverMap(NaverMapOptions options) {
        uiSettings = new UiSettings(options.zoomControlEnabled);
    }

    public MapType getMapType() {
        return mapType;
    }

    public void setMapType(MapType mapType) {
        this.mapType = mapType;
    }

    public void setLayerGroupEnabled(String group, boolean enabled) {
        if (enabled) {
            enabledLayerGroups.add(group);
        } else {
            enabledLayerGroups.remove(group);
        }
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public FusedLocationSource getLocationSource() {
        return locationSource;
    }

    public void setLocationSource(FusedLocationSource locationSource) {
        this.locationSource = locationSource;
    }

    public double getMinZoom() {
        return minZoom;
    }

    public void setMinZoom(double minZoom) {
        this.minZoom = minZoom;
    }

    public double getMaxZoom() {
        return maxZoom;
    }

    public void setMaxZoom(double maxZoom) {
        this.maxZoom = maxZoom;
    }

    public CameraPosition getCameraPosition() {
        return cameraPosition;
    }

    public void setCameraPosition(CameraPosition position) {
        setCameraPosition(position, CameraUpdate.REASON_DEVELOPER);
    }

    /** A user's drag by dx, dy pixels (a 256-pixel world at zoom 0, north up) moves the camera as a gesture. */
    void drag(float dx, float dy) {
        // Each pixel moves latitude and longitude by the same number of degrees, with no Mercator
        // stretch and no bound on latitude, unlike the real map; at zoom 14 one pixel is 360 /
        // (256 × 16384) ≈ 0.0000858 degrees.
        double degrees = 360 / (256 * Math.pow(2, cameraPosition.zoom));
        LatLng target = cameraPosition.target;
        setCameraPosition(new CameraPosition(new LatLng(target.latitude + dy * degrees, target.longitude - dx * degrees),
                cameraPosition.zoom), CameraUpdate.REASON_GESTURE);
    }

    /** Moves the camera at once (zoom kept within min/max); the change listeners hear of it now, the idle ones after. */
    private void setCameraPosition(CameraPosition position, int reason) {
        cameraPosition = new CameraPosition(position.target, Math.max(minZoom, Math.min(maxZoom, position.zoom)));
        for (OnCameraChangeListener listener : new ArrayList<>(cameraChangeListeners)) {
            listener.onCameraChange(reason, false);
        }
        if (!idlePending) {
            idlePending = true;
            mainHandler.post(() -> {
                idlePending = false;
                for (OnCameraIdleListener listener : new ArrayList<>(cameraIdleListeners)) {
                    listener.onCameraIdle();
                }
            });
        }
    }

    /**
     * Keeps the zoom and drops the update's animation, so the move is always instant and is
     * reported with animated false; the real map animates when asked.
     */
    public void moveCamera(CameraUpdate update) {
        setCameraPosition(new CameraPosition(update.target, cameraPosition.zoom));
    }

    public void addOnCameraIdleListener(OnCameraIdleListener listener) {
        cameraIdleListeners.add(listener);
    }

    public void addOnCameraChangeListener(OnCameraChangeListener listener) {
        cameraChangeListeners.add(listener);
    }
}
