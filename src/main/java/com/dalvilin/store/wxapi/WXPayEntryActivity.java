/*
 * Receives WeChat payment results and passes them on inside the app. onCreate and onNewIntent both
 * hand the current intent to the WeChat API, which calls back onResp. A pay-type response becomes
 * an EventBus string event, a failure also shows a toast, and the activity then finishes.
 */
package com.dalvilin.store.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import com.dalvilin.store.utils.LogUtils;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;

/**
 * 微信支付界面
 */

public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    private IWXAPI api;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LogUtils.info("微信支付回调到app里面来啦");
        // The API object is created once here and reused by onNewIntent, so onCreate must run
        // first.
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", false);
        api.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replacing the stored intent keeps getIntent consistent with the intent being handled.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq baseReq) {

    }

    @Override
    public void onResp(BaseResp baseResp) {
        LogUtils.info("微信支付回调到app里面来啦 type:" + baseResp.getType() + ",code:" + baseResp.errCode + ",str:" + baseResp.errStr);
        // Only pay responses are acted on; other types are only logged.
        if (baseResp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX){

            Log.d("wxpay", "onPayFinish,errCode=" + baseResp.errCode);
            if(baseResp.errCode == BaseResp.ErrCode.ERR_OK){
                EventBus.getDefault().post("wxpayok");
            }else {
                EventBus.getDefault().post("wxpayfail");
                Toast.makeText(WXPayEntryActivity.this, "微信支付失败", Toast.LENGTH_LONG).show();
            }
            finish();
        }
    }
}
