/*
 * Starts an Alipay payment on a background thread and reports the outcome on the handler's thread
 * with toasts, posting the string "zfbpayok" to EventBus on success. pay builds a PayTask, waits
 * for its result string and sends it as message 1. handleMessage parses that string with PayResult
 * and picks the toast by status code. Other message codes only show fixed toasts.
 */
package com.dalvilin.store.pay;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.Toast;

import com.dalvilin.store.libcommon.toast.ToastUtils;

import org.greenrobot.eventbus.EventBus;

public class PayHelper {
    private Activity activity;
    private Context context;

    public PayHelper(Activity activity) {
        this.activity = activity;
        // Toasts are shown with the application context rather than the activity.
        this.context = activity.getApplicationContext();
    }

    // 支付
    private static final int MSG_PAY_RESULT = 1;
    // 检查
    private static final int MSG_CHECK_RESULT = 2;
    private static final int MSG_SELECT_PAY_TYPE = 3;
    // 订单详情
    private static final int MSG_ORDER_DETAIL = 4;

    /**
     * The handler is built with the no-argument constructor while PayHelper is being constructed,
     * so it handles messages on the looper of the thread that created this object.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_PAY_RESULT: {
                    // 解析支付宝返回的支付结果
                    PayResult payResult = new PayResult((String) msg.obj);
                    payResult.parse();  // 对于返回数据的解析
                    String resultInfo = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultInfo, "9000")) {
                        Toast.makeText(context, "支付宝支付成功", Toast.LENGTH_SHORT).show();
                        EventBus.getDefault().post("zfbpayok");
                    } else if (TextUtils.equals(resultInfo, "8000")) {
                        Toast.makeText(context, "支付结果确认中", Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(context, "支付失败", Toast.LENGTH_SHORT).show();
                    }
                    break;
                }
                case MSG_CHECK_RESULT: {
                    Toast.makeText(context, "检查结果为：" + msg.obj, Toast.LENGTH_SHORT).show();
                    break;
                }
                case MSG_ORDER_DETAIL: {
                    ToastUtils.showShortText(context, "订单详情错误");
                    break;
                }
                // Codes 5 to 7 have no named constant, so a sender has to use the literal numbers.
                case 5: {
                    ToastUtils.showShortText(context, "选择成功");
                    break;
                }
                case 6: {
                    ToastUtils.showShortText(context, "选择失败");
                    break;
                }
                case 7: {
                    ToastUtils.showShortText(context, "选择支付方式");
                    break;
                }
                default:
                    break;
            }
        }
    };

    public void pay(final String payInfo) {

        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                // PayTask is given the activity, not the application context.
                com.alipay.sdk.app.PayTask alipay = new com.alipay.sdk.app.PayTask(activity);
                //调用sdk支付的公用方法
                String result = alipay.pay(payInfo, true);

                // pay blocks until Alipay returns, which is why it runs off the handler's thread;
                // the raw result string goes back as msg.obj.
                Message msg = new Message();
                msg.what = MSG_PAY_RESULT;
                msg.obj = result;
                handler.sendMessage(msg);
            }
        };

        // 创建线程调用支付宝支付
        Thread payThread = new Thread(payRunnable);
        // Each call starts its own thread, and each result arrives as a separate message.
        payThread.start();
    }
}
