/*
 * The form is checked on the device before anything is sent: the name must be non-empty and the id
 * number must be 18 characters. Only then is updateCertification called, with a loading dialog
 * shown for the length of the request. On success the server's message is shown,
 * "accountsetrefresh" goes out on the default EventBus, and the screen closes. On failure the
 * message is shown and the form stays open for correction.
 */
package com.dalvilin.store.activity.certification;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.alibaba.android.arouter.facade.annotation.Route;

import butterknife.BindView;
import butterknife.OnClick;

import com.dalvilin.net.callback.ResultCallback;
import com.dalvilin.store.R;
import com.dalvilin.store.api.ApiEndpoints;
import com.dalvilin.store.base.WYBaseActivity;
import com.dalvilin.store.libcommon.toast.ToastUtils;

import org.greenrobot.eventbus.EventBus;

import okhttp3.FormBody;

/**
 * 实名认证：填写真实姓名和身份证号，提交后通知账户设置页刷新。
 */
@Route(path = "/Account/CertificationCreate")
public class CertificationCreateActivity extends WYBaseActivity {

    @BindView(R.id.etRealName)
    EditText etRealName;
    @BindView(R.id.etIdCard)
    EditText etIdCard;

    @Override
    protected int getExtraLayoutId() {
        return R.layout.activity_certification_create;
    }

    @Override
    protected int getContentLayoutId() {
        return 0;
    }

    @Override
    protected void initData() {
    }

    @OnClick({R.id.rltBack, R.id.tvSubmit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rltBack:
                finish();
                break;
            case R.id.tvSubmit:
                submit();
                break;
        }
    }

    private void submit() {
        String name = etRealName.getText().toString().trim();
        String idCard = etIdCard.getText().toString().trim();
        // Both values are trimmed first. matches tests the whole string: seventeen 1s followed by
        // X passes, while seventeen digits alone or nineteen characters fail.
        if (TextUtils.isEmpty(name) || !idCard.matches("\\d{17}[\\dXx]")) {
            ToastUtils.showShortText(this, "请填写真实姓名和18位身份证号");
            return;
        }
        // The dialog is hidden in both callbacks, so every path that sends the request also ends
        // the dialog.
        showLoadingDialog();
        ApiEndpoints.updateCertification(new FormBody.Builder().add("realName", name).add("idCard", idCard).build(), new ResultCallback() {
            @Override
            public void onResultWithData(String code, final String message, String data) {
                // Callbacks switch to the UI thread before touching the dialog, toast or activity.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        hideLoadingDialog();
                        ToastUtils.showShortText(CertificationCreateActivity.this, message);
                        // The refresh event is posted before finish, so listeners get it while
                        // this screen is still closing.
                        EventBus.getDefault().post("accountsetrefresh");
                        finish();
                    }
                });
            }

            @Override
            public void onResult2(String code, final String message) {
                // On failure the screen stays open with the user's input intact.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        hideLoadingDialog();
                        ToastUtils.showShortText(CertificationCreateActivity.this, message);
                    }
                });
            }
        });
    }
}
