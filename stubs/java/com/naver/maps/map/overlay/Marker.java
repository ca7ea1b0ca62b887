// Stand-in for the Naver Map SDK's Marker: keeps its settings and joins its map's marker list.
package com.naver.maps.map.overlay;

import com.naver.maps.geometry.LatLng;
import com.naver.maps.map.NaverMap;

public class Marker {
    private LatLng position = LatLng.INVALID;
    private String captionText = "";
    private int captionColor;
    private float captionTextSize;
    /**
     * Null until set, whereas the real marker starts with its default icon.
     */
    private OverlayImage icon;
    private NaverMap map;

    public LatLng getPosition() {
        return position;
    }

    public void setPosition(LatLng position) {
        this.position = position;
    }

    public String getCaptionText() {
        return captionText;
    }

    public void setCaptionText(String captionText) {
        this.captionText = captionText;
    }

    public int getCaptionColor() {
        return captionColor;
    }

    public void setCaptionColor(int captionColor) {
        this.captionColor = captionColor;
    }

    public float getCaptionTextSize() {
        return captionTextSize;
    }

    public void setCaptionTextSize(float captionTextSize) {
        this.captionTextSize = captionTextSize;
    }

    public OverlayImage getIcon() {
        return icon;
    }

    public void setIcon(OverlayImage icon) {
        this.icon = icon;
    }

    public NaverMap getMap() {
        return map;
    }

    /**
     * Also adds the marker to this stub map's public markers list, which the real NaverMap does
     * not have.
     */
    public void setMap(NaverMap map) {
        if (this.map != null) {
            this.map.markers.remove(this);
        }
        this.map = map;
        if (map != null) {
            map.markers.add(this);
        }
    }
}
