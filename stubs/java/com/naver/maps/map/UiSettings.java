// Stand-in for the Naver Map SDK's UiSettings: keeps the settings, as no renderer draws them.
package com.naver.maps.map;

public final class UiSettings {
    private boolean zoomControlEnabled;
    private boolean scrollGesturesEnabled = true;
    private boolean zoomGesturesEnabled = true;
    private boolean tiltGesturesEnabled = true;
    private boolean rotateGesturesEnabled = true;
    private int logoGravity;
    private final int[] logoMargin = new int[4];

    UiSettings(boolean zoomControlEnabled) {
        this.zoomControlEnabled = zoomControlEnabled;
    }

    public void setZoomControlEnabled(boolean enabled) {
        zoomControlEnabled = enabled;
    }

    /**
     * Stored only: MapFragment's drag still pans when this is false, unlike the real map.
     */
    public void setScrollGesturesEnabled(boolean enabled) {
        scrollGesturesEnabled = enabled;
    }

    public void setZoomGesturesEnabled(boolean enabled) {
        zoomGesturesEnabled = enabled;
    }

    public void setTiltGesturesEnabled(boolean enabled) {
        tiltGesturesEnabled = enabled;
    }

    public void setRotateGesturesEnabled(boolean enabled) {
        rotateGesturesEnabled = enabled;
    }

    public int getLogoGravity() {
        return logoGravity;
    }

    public void setLogoGravity(int gravity) {
        logoGravity = gravity;
    }

    public void setLogoMargin(int left, int top, int right, int bottom) {
        logoMargin[0] = left;
        logoMargin[1] = top;
        logoMargin[2] = right;
        logoMargin[3] = bottom;
    }
}
