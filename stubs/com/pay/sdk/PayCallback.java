// Stand-in for the com.pay.sdk payment SDK: receives the payment result as JSON.
package com.pay.sdk;

public interface PayCallback {
    void onResult(String result);
}
