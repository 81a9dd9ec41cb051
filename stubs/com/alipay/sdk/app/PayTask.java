// Stand-in for the Alipay SDK: there is no Alipay on this host, so every payment comes back unpaid, as cancelled by the user (resultStatus 6001),
// unless a test's own call stands in for the user paying the next order in the Alipay app (payer).
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.function.UnaryOperator;

public class PayTask {
    /** Set by a test for the next payment only: takes the order string and answers as Alipay does once the user has paid there. */
    public static UnaryOperator<String> payer;

    public PayTask(Activity activity) {}

    public String pay(String orderInfo, boolean isShowPayLoading) {
        UnaryOperator<String> p = payer;
        payer = null;
        return p != null ? p.apply(orderInfo) : "resultStatus={6001};memo={用户中途取消};result={}";
    }
}
