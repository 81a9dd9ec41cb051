/*
 * Singleton that requests runtime permissions and reports the outcome to a callback.
 * requestPermissions asks the system only for permissions not yet granted and stores the callback
 * in one shared field. The activity must then forward its onRequestPermissionsResult to this
 * manager, which gives the stored callback its verdict and clears it. Only one request can wait at
 * a time: a second request before the result arrives replaces the first callback.
 */
package com.dalvilin.store.permission;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * Asks for runtime permissions. The activity hands the result back through
 * onRequestPermissionsResult.
 */
public class PermissionManager {
    private static final int REQUEST_CODE = 100;
    private static final PermissionManager INSTANCE = new PermissionManager();
    private PermissionCallback callback;

    public static PermissionManager getInstance() {
        return INSTANCE;
    }

    /**
     * Storage read and write.
     */
    public void requestPermissions(Activity activity, PermissionCallback callback) {
        requestPermissions(activity, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE}, callback);
    }

    /**
     * Calls onGranted at once when nothing is missing.
     */
    public void requestPermissions(Activity activity, String[] permissions, PermissionCallback callback) {
        List<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        if (missing.isEmpty()) {
            callback.onGranted();
            return;
        }
        this.callback = callback;
        ActivityCompat.requestPermissions(activity, missing.toArray(new String[0]), REQUEST_CODE);
    }

    public void onRequestPermissionsResult(String[] permissions, int[] grantResults) {
        PermissionCallback pending = callback;
        // Cleared before calling back, so a late or repeated result finds nothing and returns.
        callback = null;
        if (pending == null) {
            return;
        }
        // An empty grant array counts as a denial, with null passed as the permission.
        if (grantResults.length == 0) {
            pending.onDenied(null);
            return;
        }
        // Only the first refused entry is reported. With results granted, denied, denied, the
        // second permission goes to onDenied.
        for (int i = 0; i < grantResults.length; i++) {
            if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                pending.onDenied(permissions[i]);
                return;
            }
        }
        pending.onGranted();
    }
}
