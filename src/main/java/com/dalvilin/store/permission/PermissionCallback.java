package com.dalvilin.store.permission;

public interface PermissionCallback {
    void onGranted();

    /**
     * Called with the first permission the user refused.
     */
    void onDenied(String deniedPermission);
}
