/*
 * Each time the screen resumes, it fetches the user's certification record with type "0" and
 * renders it. The record is parsed on the callback thread, and show runs on the UI thread. Status
 * 2 shows the confirmed name and id, 1 shows the pending name and id, -1 shows the rejection text
 * with a retry button, and a missing status shows the not-certified text with the same button.
 */
package com.dalvilin.store.activity.certification;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dalvilin.net.callback.ResultCallback;
import com.dalvilin.store.R;
import com.dalvilin.store.api.ApiEndpoints;
import com.dalvilin.store.base.WYBaseActivity;
import com.dalvilin.store.bean.certification.CertificationVo;
import com.dalvilin.store.libcommon.toast.ToastUtils;
import com.google.gson.Gson;

import okhttp3.FormBody;

/**
 * 实名认证状态：1 审核中，2 已认证，-1 未通过（显示原因，可重新认证）。
 */
public class CertificationTypeActivity extends WYBaseActivity {

    @BindView(R.id.tvStatus)
    TextView tvStatus;
    @BindView(R.id.tvInfo)
    TextView tvInfo;
    @BindView(R.id.tvReCertification)
    TextView tvReCertification;

    @Override
    protected int getExtraLayoutId() {
        return R.layout.activity_certification_type;
    }

    @Override
    protected int getContentLayoutId() {
        return 0;
    }

    @Override
    protected void initData() {
    }

    @OnClick({R.id.rltBack, R.id.tvReCertification})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rltBack:
                finish();
                break;
            case R.id.tvReCertification:
                // The status screen closes once the form opens.
                startActivity(new Intent(this, CertificationCreateActivity.class));
                finish();
                break;
        }
    }

    /**
     * Fetching in onResume, not initData, means that coming back to this screen loads the status
     * again.
     */
    @Override
    protected void onResume() {
        super.onResume();
        ApiEndpoints.selectCertificationVo(new FormBody.Builder().add("type", "0").build(), new ResultCallback() {
            @Override
            public void onResultWithData(String code, String message, String data) {
                // A null data string gives a null vo, which show treats as status 0.
                final CertificationVo vo = new Gson().fromJson(data, CertificationVo.class);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        show(vo);
                    }
                });
            }

            @Override
            public void onResult2(String code, final String message) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtils.showShortText(CertificationTypeActivity.this, message);
                    }
                });
            }
        });
    }

    private void show(CertificationVo vo) {
        // A null record or a null isCertification both count as 0, the not-certified case.
        int status = vo == null || vo.isCertification == null ? 0 : vo.isCertification;
        tvStatus.setText(status == 2 ? "已实名认证" : status == 1 ? "实名认证审核中" : status == -1 ? "实名认证不通过" : "未实名认证");
        // Example: status -1 shows vo.remake; 1 or 2 shows realName and idCard separated by two
        // spaces; 0 shows nothing.
        tvInfo.setText(status == -1 ? vo.remake : status == 0 ? "" : vo.realName + "  " + vo.idCard);
        // The button to certify again appears for -1 and 0, and is hidden while a record is
        // pending or confirmed.
        tvReCertification.setVisibility(status == -1 || status == 0 ? View.VISIBLE : View.GONE);
    }
}
