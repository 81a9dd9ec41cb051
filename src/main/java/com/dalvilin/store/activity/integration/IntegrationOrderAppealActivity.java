/*
 * Posts an appeal on a points-trading order through exchangeTradeAppeal, sending the typed text
 * with the order_sn, mobile and real_name extras of the starting intent. onViewClicked handles
 * both the back button and the commit button. Commit is refused with a toast when the trimmed text
 * is empty. A loading dialog covers the request. Success toasts the server message and closes the
 * screen. An error toasts the message and leaves the screen open, so the text can be changed and
 * sent again.
 */
package com.dalvilin.store.activity.integration;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.dalvilin.net.callback.ResultCallback;
import com.dalvilin.store.R;
import com.dalvilin.store.api.ApiEndpoints;
import com.dalvilin.store.base.WYBaseActivity;
import com.dalvilin.store.libcommon.toast.ToastUtils;

import okhttp3.FormBody;

/**
 * 申诉: the appeal on a points-trading order (extras order_sn, mobile, real_name) with its text.
 * The order detail reloads when this screen closes.
 */
public class IntegrationOrderAppealActivity extends WYBaseActivity {
    ImageView iv_Back;
    EditText edt_AppealContent;
    ImageView iv_AppealCamera;
    Button btnCommit;
    RecyclerView rcv_show_pic;

    @Override
    protected int getContentLayoutId() {
        return 0;
    }

    @Override
    protected int getExtraLayoutId() {
        return R.layout.activity_integration_order_appeal;
    }

    @Override
    protected void initData() {
    }

    public void onViewClicked(View view) {
        if (view.getId() == R.id.iv_back) {
            finish();
        } else if (view.getId() == R.id.btn_commit) {
            // Trimming makes text of only spaces count as empty, so it is rejected below.
            String content = edt_AppealContent.getText().toString().trim();
            if (TextUtils.isEmpty(content)) {
                ToastUtils.showShortText(this, "请填写申诉内容");
                return;
            }
            showLoadingDialog();
            // The + "" concatenation turns a missing extra into the text "null", so each form
            // value is non-null.
            ApiEndpoints.exchangeTradeAppeal(new FormBody.Builder().add("order_sn", getIntent().getStringExtra("order_sn") + "")
                    .add("mobile", getIntent().getStringExtra("mobile") + "").add("real_name", getIntent().getStringExtra("real_name") + "")
                    .add("content", content).build(), new ResultCallback() {
                @Override
                public void onResultWithData(String code, final String msg, String data) {
                    // The dialog and toast are handled through runOnUiThread because they touch
                    // views from the network callback.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            hideLoadingDialog();
                            ToastUtils.showShortText(IntegrationOrderAppealActivity.this, msg);
                            finish();
                        }
                    });
                }

                @Override
                public void onResult2(String code, final String msg) {
                    // No finish here, so the typed content survives a failed send.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            hideLoadingDialog();
                            ToastUtils.showShortText(IntegrationOrderAppealActivity.this, msg);
                        }
                    });
                }
            });
        }
    }
}
