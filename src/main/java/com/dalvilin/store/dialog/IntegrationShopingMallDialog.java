/*
 * Confirmation dialog for an exchange order that shows an icon, user name, buy count and total
 * from a string array and, on confirm, posts the order id to ApiEndpoints.exchangeTradeBuy. The
 * array is read as [0] icon URL, [1] user name, [2] buy number, [3] total, [4] order id. The
 * constructor sets the content view, onCreate binds the views with ButterKnife, and bindInfo must
 * run after that because it writes to the bound views. Both server callbacks dismiss the dialog
 * and show the server message on the UI thread; success also parses order_sn and opens the order
 * detail screen.
 */
package com.dalvilin.store.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.dalvilin.net.callback.ResultCallback;
import com.dalvilin.store.R;
import com.dalvilin.store.activity.integration.IntegrationOrderDetailActivity;
import com.dalvilin.store.api.ApiEndpoints;
import com.dalvilin.store.bean.IntegrationOrderSnBean;
import com.dalvilin.store.libcommon.toast.ToastUtils;
import com.dalvilin.store.utils.CircleCropTransform;

public class IntegrationShopingMallDialog extends Dialog {
    @BindView(R.id.iv_dismiss)
    ImageView iv_Dismiss;
    @BindView(R.id.iv_icon)
    ImageView iv_Icon;
    @BindView(R.id.tv_user_name)
    TextView tv_UserName;
    @BindView(R.id.tv_total)
    TextView tv_Total;
    @BindView(R.id.btn_cancel)
    Button btn_Cancel;
    @BindView(R.id.btn_confirm)
    Button btn_Confirm;
    @BindView(R.id.tv_buy_number)
    TextView tv_BuyNumber;
    private Activity activity;
    private Unbinder unbinder;
    /**
     * Indexes 0 to 4 are read by bindInfo and the confirm handler, so the array needs at least
     * five elements.
     */
    private String[] info;

    /**
     * The array is stored as given, without the null replacement setInfo applies.
     */
    public IntegrationShopingMallDialog(Activity activity, String[] info) {
        super(activity, R.style.Dialog);
        this.activity = activity;
        this.info = info;
        initContentView();
    }

    //初始化视图
    private void initContentView() {
        setContentView(R.layout.dialog_integration_shopping_mall);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        unbinder = ButterKnife.bind(this);

    }


    public void setInfo(String[] info) {
        if (info != null) {
            this.info = info;
        } else {
            // A null array becomes five empty strings, so bindInfo clears the texts and confirm
            // sends no request.
            this.info = new String[]{"", "", "", "", ""};
        }
    }

    public void bindInfo() {
        // An empty icon URL skips loading and leaves the previous image; otherwise the image is
        // center-cropped, then circle-cropped.
        if (!TextUtils.isEmpty(info[0])) {
            com.bumptech.glide.request.RequestOptions options = new com.bumptech.glide.request.RequestOptions()
                    .centerCrop()
                    .transform(new CircleCropTransform(activity));
            com.bumptech.glide.Glide.with(activity.getBaseContext())
                    .load(info[0])
                    .apply(options)
                    .into(iv_Icon);
        }
        // Empty values clear the text instead of being skipped, so a reused dialog does not show
        // values from an earlier array.
        if (!TextUtils.isEmpty(info[1])) {
            tv_UserName.setText(info[1]);
        } else {
            tv_UserName.setText("");
        }
        if (!TextUtils.isEmpty(info[2])) {
            tv_BuyNumber.setText(info[2]);
        } else {
            tv_BuyNumber.setText("");
        }
        if (!TextUtils.isEmpty(info[3])) {
            tv_Total.setText(info[3]);
        } else {
            tv_Total.setText("");
        }
    }

    @OnClick({R.id.iv_dismiss, R.id.btn_cancel, R.id.btn_confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_dismiss:
                dismiss();
                break;
            case R.id.btn_cancel:
                dismiss();
                break;
            case R.id.btn_confirm:
                String orderId = info[4];
                // With no order id nothing is sent and the dialog stays open.
                if (!TextUtils.isEmpty(orderId)) {
                    ApiEndpoints.exchangeTradeBuy(new okhttp3.FormBody.Builder()
                            .add("order_id", orderId)
                            .build(), new ResultCallback() {

                        @Override
                        public void onResultWithData(String code, final String message, String data) {
                            // Dismissed before parsing, so the dialog closes even if parsing data
                            // throws.
                            dismiss();
                            // 解析订单号
                            final String orderSn = new Gson().fromJson(data, IntegrationOrderSnBean.class).order_sn;
                            // The toast and navigation are posted to the activity's UI thread
                            // because the callback may run on another thread.
                            activity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    ToastUtils.showShortText(activity, message);
                                    // 成功兑换，跳转兑换详情页
                                    Intent intent = new Intent(activity, IntegrationOrderDetailActivity.class);
                                    intent.putExtra("order_sn", orderSn);
                                    activity.startActivity(intent);
                                }
                            });
                        }

                        @Override
                        public void onResult2(String code, final String message) {
                            dismiss();
                            activity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    ToastUtils.showShortText(activity, message);
                                }
                            });

                        }
                    });

                }
                break;
        }
    }

    /**
     * Implements both ResultCallback methods with empty bodies; as an inner class, each instance
     * holds a reference to the dialog.
     */
    class NoOpCallback implements ResultCallback {

        @Override
        public void onResultWithData(String code, String message, String data) {

        }

        @Override
        public void onResult2(final String code, String message) {

        }
    }
}
