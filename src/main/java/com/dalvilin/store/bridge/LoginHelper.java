package com.dalvilin.store.bridge;

import android.app.Activity;

import com.dalvilin.store.dialog.LoginDialog;
import com.dalvilin.store.dialog.callback.CodeInputCallback;

/**
 * Opens the login dialog; after a login in it the callback receives the token.
 */
public class LoginHelper {

    public static void login(Activity activity, CodeInputCallback callback) {
        if (activity != null && !activity.isFinishing()) {
            new LoginDialog(activity, callback).show();
        }
    }
}
