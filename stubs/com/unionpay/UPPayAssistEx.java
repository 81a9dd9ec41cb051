// Stand-in for the UnionPay payment SDK: there is no UnionPay app on this host, so no payment starts and the order stays unpaid.
package com.unionpay;

import android.content.Context;

public class UPPayAssistEx {
    public static void startPay(Context context, String spId, String sysProvider, String orderInfo, String mode) {}
}
