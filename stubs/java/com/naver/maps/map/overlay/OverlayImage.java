// Stand-in for the Naver Map SDK's OverlayImage (no registry here serves that SDK).
package com.naver.maps.map.overlay;

public final class OverlayImage {
    private final int resourceId;

    private OverlayImage(int resourceId) {
        this.resourceId = resourceId;
    }

    public static OverlayImage fromResource(int resourceId) {
        return new OverlayImage(resourceId);
    }
}
