// Stand-in for the com.pay.sdk payment SDK (WeChat pay through a gateway): there is no WeChat on this host, so every payment comes back unpaid with the SDK's WeChat-payment failure (result_code 3011).
package com.pay.sdk;

import android.app.Activity;

public class PayClient {
    public PayClient(String privateKey, String passWord, String apiKey) {}

    public PayClient with(Activity activity) { return this; }

    public void pay(PayOrder order, PayCallback callback) {
        callback.onResult("{\"result_code\":\"3011\",\"result_msg\":\"微信支付失败\"}");
    }
}
