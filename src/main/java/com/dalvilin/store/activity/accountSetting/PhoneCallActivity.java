/*
 * Shows the official customer-service phone number and offers to dial it. initData posts an empty
 * form to the service lookup. The callback first checks that the activity is still alive, then
 * parses the reply on the UI thread into customerInfo and shows the number. Tapping the phone row
 * opens a confirmation dialog that dials that number; the tap does nothing until a reply has
 * arrived. A failed request shows the server's message as a toast.
 */
package com.dalvilin.store.activity.accountSetting;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.dalvilin.net.callback.ResultCallback;
import com.dalvilin.store.R;
import com.dalvilin.store.api.ApiEndpoints;
import com.dalvilin.store.base.WYBaseActivity;
import com.dalvilin.store.bean.GFInforBean;
import com.dalvilin.store.dialog.PublicDialog;
import com.dalvilin.store.libcommon.toast.ToastUtils;
import com.dalvilin.store.utils.StringUtils;

import okhttp3.FormBody;

@Route(path = "/mine/customerService")
public class PhoneCallActivity extends WYBaseActivity {
    /**
     * Null until the lookup succeeds; the phone-row tap checks it before using it.
     */
    private GFInforBean customerInfo;
    @BindView(R.id.tvPhone)
    TextView tvPhone;

    @Override
    protected void initData() {
        // The lookup takes no parameters, so the form is sent empty.
        FormBody body = new FormBody.Builder()
                .build();
        ApiEndpoints.findOfficialService(body, new CustomerServiceCallback());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 绑定ButterKnife
        ButterKnife.bind(this);

    }

    @Override
    protected int getExtraLayoutId() {
        return R.layout.activity_phone_call;
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.actionbar_activity_phone_call;
    }

    /**
     * Back finishes the screen. The phone tap is ignored while customerInfo is still null, so no
     * dialog can show an unknown number.
     */
    @OnClick({R.id.rltBack, R.id.rltPhone})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rltBack:
                this.finish();

                break;
            case R.id.rltPhone:
                if (customerInfo == null) {
                    break;
                }
                // The button labelled "call" is wired as the negative button and the one labelled
                // "cancel" as the positive button. callPhone receives the number loaded from the
                // service.
                new PublicDialog.PublicDialogBuilder(this, PublicDialog.STYLE_0)
                        .setTitle("是否呼叫" + customerInfo.phone + "？")
                        .setNegativeButton("呼叫", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                StringUtils.callPhone(PhoneCallActivity.this
                                        , customerInfo.phone, 0);
                            }
                        })
                        .setPositiveButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        })
                        .create()
                        .show();


                break;

        }
    }

    /**
     * Empty handler. On the back row the binding calls it before the one-argument handler, and the
     * one-argument handler does the finishing.
     */
    @OnClick(R.id.rltBack)
    public void onViewClicked() {
    }

    /**
     * Both callbacks return early once the activity is finishing or destroyed. Otherwise they hop
     * to the UI thread, because views and the loading dialog may only be touched there.
     */
    private class CustomerServiceCallback implements ResultCallback {
        @Override
        public void onResultWithData(String code, String msg, final String data) {
            if (PhoneCallActivity.this.getBaseContext() == null || PhoneCallActivity.this.isFinishing() || PhoneCallActivity.this.isDestroyed()) {
                return;
            }
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    hideLoadingDialog();
                    // The reply is stored before the text is set, so the dialog can use it as soon
                    // as the number shows.
                    customerInfo = gson.fromJson(data, GFInforBean.class);

                    tvPhone.setText(customerInfo.phone);
                }
            });
        }

        @Override
        public void onResult2(String code, final String msg) {
            if (PhoneCallActivity.this.getBaseContext() == null || PhoneCallActivity.this.isFinishing() || PhoneCallActivity.this.isDestroyed()) {
                return;
            }
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    hideLoadingDialog();
                    ToastUtils.showShortText(getBaseContext(), msg);
                }
            });
        }
    }
}
