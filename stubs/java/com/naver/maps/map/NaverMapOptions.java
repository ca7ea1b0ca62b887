// Stand-in for the Naver Map SDK's NaverMapOptions (no registry here serves that SDK).
package com.naver.maps.map;

public class NaverMapOptions {
    boolean zoomControlEnabled = true;

    public NaverMapOptions zoomControlEnabled(boolean enabled) {
        zoomControlEnabled = enabled;
        return this;
    }
}
