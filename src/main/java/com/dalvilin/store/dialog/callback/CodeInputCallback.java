/*
 * Callback interface that receives a captcha string once it has been entered.
 */
package com.dalvilin.store.dialog.callback;

public interface CodeInputCallback {
    void onCodeInput(String captcha);
}
