/*
 * Collects a name and an account, lets the user switch between the two account kinds held in type,
 * and submits them to addBank as a form. Tapping submit checks both fields, shows a loading dialog
 * and sends the request. Both reply handlers hide the dialog and toast the server's message, but
 * only the onResultWithData path posts the IntHolder and closes the screen.
 */
package com.dalvilin.store.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.dalvilin.net.callback.ResultCallback;
import com.dalvilin.store.R;
import com.dalvilin.store.api.ApiEndpoints;
import com.dalvilin.store.base.WYBaseActivity;
import com.dalvilin.store.holder.IntHolder;
import com.dalvilin.store.libcommon.toast.ToastUtils;

import okhttp3.FormBody;

import org.greenrobot.eventbus.EventBus;

/**
 * 新增收款账户: an Alipay (type 1) or WeChat (type 2) account with its holder name. Once bound,
 * an IntHolder with the type tells the account list to reload and show that card.
 */
public class BindReceiptAccountActivity extends WYBaseActivity implements View.OnClickListener {
    /**
     * Starts at 1 to match the tv_alipay selection made in initData.
     */
    private int type = 1;
    private EditText etName;
    private EditText etAccount;

    @Override
    protected int getContentLayoutId() {
        return 0;
    }

    @Override
    protected int getExtraLayoutId() {
        return R.layout.activity_bind_receipt_account;
    }

    @Override
    protected void initData() {
        etName = (EditText) findViewById(R.id.et_name);
        etAccount = (EditText) findViewById(R.id.et_account);
        // One listener, this activity, serves all four views and tells them apart by id in
        // onClick.
        for (int id : new int[]{R.id.iv_back, R.id.tv_alipay, R.id.tv_wechat, R.id.btn_commit}) {
            findViewById(id).setOnClickListener(this);
        }
        findViewById(R.id.tv_alipay).setSelected(true);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_alipay:
            case R.id.tv_wechat:
                // The two kind views share a branch; setting selected on both keeps exactly one
                // highlighted.
                type = v.getId() == R.id.tv_alipay ? 1 : 2;
                findViewById(R.id.tv_alipay).setSelected(type == 1);
                findViewById(R.id.tv_wechat).setSelected(type == 2);
                break;
            case R.id.btn_commit:
                String name = etName.getText().toString().trim();
                String account = etAccount.getText().toString().trim();
                // The fields are trimmed first, so input that is only whitespace counts as empty
                // and stops here, before any request is sent.
                if (TextUtils.isEmpty(name) || TextUtils.isEmpty(account)) {
                    ToastUtils.showShortText(this, "请填写姓名和账号");
                    return;
                }
                showLoadingDialog();
                ApiEndpoints.addBank(new FormBody.Builder().add("type", String.valueOf(type)).add("name", name)
                        .add("account", account).build(), new ResultCallback() {
                    @Override
                    public void onResultWithData(String code, final String msg, String data) {
                        // The handlers switch to the UI thread before touching the dialog, the
                        // toast and the activity, whatever thread the callback runs on.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                hideLoadingDialog();
                                ToastUtils.showShortText(BindReceiptAccountActivity.this, msg);
                                EventBus.getDefault().post(new IntHolder(type));
                                finish();
                            }
                        });
                    }

                    // This path leaves the screen open, so the user can edit the fields and submit
                    // again.
                    @Override
                    public void onResult2(String code, final String msg) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                hideLoadingDialog();
                                ToastUtils.showShortText(BindReceiptAccountActivity.this, msg);
                            }
                        });
                    }
                });
                break;
        }
    }
}
