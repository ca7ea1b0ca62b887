// Stand-in for the Naver Map SDK's CameraPosition (no registry here serves that SDK).
package com.naver.maps.map;

import com.naver.maps.geometry.LatLng;

/**
 * Has no tilt or bearing, unlike the real class.
 */
public final class CameraPosition {
    public final LatLng target;
    public final double zoom;

    public CameraPosition(LatLng target, double zoom) {
        this.target = target;
        this.zoom = zoom;
    }
}
