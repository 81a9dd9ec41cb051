/*
 * Gives the picker's screens a one-call check of whether a runtime permission is already granted.
 */
package com.lzy.imagepicker.ui;

import android.content.pm.PackageManager;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;

/**
 * Base of the picker's screens.
 */
public class ImageBaseActivity extends AppCompatActivity {

    public boolean checkPermission(String permission) {
        // Only checks and never asks the user, so a false result must be followed by a request.
        return ContextCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_GRANTED;
    }
}
