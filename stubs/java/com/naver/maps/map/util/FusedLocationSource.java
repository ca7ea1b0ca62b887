// Stand-in for the Naver Map SDK's FusedLocationSource: answers the permission results of its own request code.
package com.naver.maps.map.util;

import android.app.Activity;

public class FusedLocationSource {
    private final int permissionRequestCode;

    public FusedLocationSource(Activity activity, int permissionRequestCode) {
        this.permissionRequestCode = permissionRequestCode;
    }

    /**
     * Ignores the grant results; the real source also turns location tracking on or off by them.
     */
    public boolean onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        return requestCode == permissionRequestCode;
    }
}
