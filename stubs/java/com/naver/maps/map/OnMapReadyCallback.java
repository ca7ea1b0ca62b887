// Stand-in for the Naver Map SDK's OnMapReadyCallback (no registry here serves that SDK).
package com.naver.maps.map;

public interface OnMapReadyCallback {
    void onMapReady(NaverMap naverMap);
}
