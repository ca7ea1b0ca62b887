// Stand-in for the Naver Map SDK's CameraAnimation (no registry here serves that SDK).
package com.naver.maps.map;

public enum CameraAnimation {
    /**
     * Only Easing here; the real enum also has None, Linear and Fly.
     */
    Easing
}
