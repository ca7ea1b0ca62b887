// Stand-in for TedPermission core's PermissionBuilder, the base of tedpermission-normal's
// TedPermission.Builder: asks the platform whether each permission is granted and tells the listener.
package com.gun0912.tedpermission;

import android.app.ActivityThread;
import android.content.Context;
import android.content.pm.PackageManager;

import java.util.ArrayList;
import java.util.List;

public abstract class PermissionBuilder<T extends PermissionBuilder<T>> {
    private PermissionListener listener;
    private String[] permissions = new String[0];

    @SuppressWarnings("unchecked")
    public T setPermissionListener(PermissionListener listener) {
        this.listener = listener;
        return (T) this;
    }

    @SuppressWarnings("unchecked")
    public T setPermissions(String... permissions) {
        this.permissions = permissions;
        return (T) this;
    }

    /**
     * Only the current grants are checked; TedPermission would ask the user for the missing
     * permissions before reporting, while here denied ones go to onPermissionDenied at once.
     */
    protected void checkPermissions() {
        Context context = ActivityThread.currentApplication();
        List<String> denied = new ArrayList<>();
        for (String permission : permissions) {
            if (context.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                denied.add(permission);
            }
        }
        if (denied.isEmpty()) {
            listener.onPermissionGranted();
        } else {
            listener.onPermissionDenied(denied);
        }
    }
}
