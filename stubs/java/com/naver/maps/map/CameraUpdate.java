// Stand-in for the Naver Map SDK's CameraUpdate (no registry here serves that SDK).
package com.naver.maps.map;

import com.naver.maps.geometry.LatLng;

public final class CameraUpdate {
    public static final int REASON_DEVELOPER = 0;
    public static final int REASON_GESTURE = -1;

    final LatLng target;
    CameraAnimation animation;

    private CameraUpdate(LatLng target) {
        this.target = target;
    }

    public static CameraUpdate scrollTo(LatLng target) {
        return new CameraUpdate(target);
    }

    /**
     * The animation is only stored: moveCamera jumps at once, where the real map animates.
     */
    public CameraUpdate animate(CameraAnimation animation) {
        this.animation = animation;
        return this;
    }
}
