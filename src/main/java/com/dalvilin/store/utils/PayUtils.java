package com.dalvilin.store.utils;

import android.app.Activity;

import com.dalvilin.store.bean.WXBean;
import com.dalvilin.store.pay.PayHelper;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.unionpay.UPPayAssistEx;

/**
 * Hands a server-made order to the payment apps. Results come back as EventBus strings
 * (PayHelper, WXPayEntryActivity) or, for UnionPay, through onActivityResult.
 */
public class PayUtils {

    public static void payWithAlipay(String orderInfo, Activity activity) {
        new PayHelper(activity).pay(orderInfo);
    }

    /**
     * False when WeChat did not take the request.
     */
    public static boolean payWithWeChat(Activity activity, WXBean bean) {
        IWXAPI api = WXAPIFactory.createWXAPI(activity, bean.appid);
        api.registerApp(bean.appid);
        PayReq req = new PayReq();
        req.appId = bean.appid;
        req.partnerId = bean.partnerid;
        req.prepayId = bean.prepayid;
        req.nonceStr = bean.noncestr;
        req.timeStamp = String.valueOf(bean.timestamp);
        req.packageValue = "Sign=WXPay";
        req.sign = bean.sign;
        return api.sendReq(req);
    }

    /**
     * "00" is the production mode.
     */
    public static void startUnionPay(Activity activity, String tn) {
        UPPayAssistEx.startPay(activity, null, null, tn, "00");
    }
}
