/*
 * Shows a confirmation screen for a transfer and submits it after payment-password checks.
 * initData reads the recipient and amounts from the launching Intent and fills the views. Pressing
 * btnEnter starts a chain of server calls: loadUserInfo checks the user's payment-password flag,
 * checkTimeRemaining picks which password dialog to open, and submitTransfer posts the transfer
 * with the entered password. Every response is handled on the UI thread, and error codes branch to
 * a retry dialog, a countdown notice, or dialogs that lead to certification or card binding.
 * transferInfo and the "datatemp3" extra read in initData are reused at submission, so initData
 * must have run before btnEnter is pressed.
 */
package com.dalvilin.store.activity.zhuanzhang;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dalvilin.net.callback.ResultCallback;
import com.dalvilin.store.R;
import com.dalvilin.store.activity.AddAccountNameActivity;
import com.dalvilin.store.activity.SetPayPasswordActivity;
import com.dalvilin.store.activity.certification.CertificationCreateActivity;
import com.dalvilin.store.api.ApiEndpoints;
import com.dalvilin.store.base.WYBaseActivity;
import com.dalvilin.store.bean.LFUserInfoBean;
import com.dalvilin.store.bean.LFYanZhengBean;
import com.dalvilin.store.bean.TransferConfigBean;
import com.dalvilin.store.bean.TransferInfoBean;
import com.dalvilin.store.dialog.PayPasswordDialog;
import com.dalvilin.store.dialog.PayTipDialog;
import com.dalvilin.store.dialog.PublicDialog;
import com.dalvilin.store.libcommon.toast.ToastUtils;
import com.dalvilin.store.utils.ImageUtils2;

import java.text.NumberFormat;

import org.greenrobot.eventbus.EventBus;

/**
 * 转账详情
 * 传入参数 --money      转账金额
 *          --data1      TransferInfoBean
 *          --data2      TransferConfigBean
 *          --datatemp3  总金额
 *          --datatemp2  维护费
 *          --datatemp1  积分金额
 */

public class ZhuanZhangDetailActivity extends WYBaseActivity {

    private TransferConfigBean transferConfig;

    /**
     * Filled from the findUserUnionPay reply. Only its passWord flag is read, to choose between
     * checkTimeRemaining and the prompt to set a payment password.
     */
    private LFUserInfoBean userInfo;

    /**
     * Holds the most recently created password dialog and is replaced on every new prompt, so
     * dismiss calls in the listeners act on whichever dialog was created last.
     */
    private PayPasswordDialog payPasswordDialog;

    /**
     * Built lazily on first use and then reused, so repeated error replies show the same dialog
     * instead of stacking new ones.
     */
    private PublicDialog bindBankDialog;
    private PublicDialog certificationDialog;

    /**
     * Recipient data from the "data1" extra. Its phone is sent as the payee in submitTransfer.
     */
    private TransferInfoBean transferInfo;

    /**
     * Transfer amount from the "money" extra, 0.0 when the extra is missing. It is only used for
     * display; the server receives the "datatemp3" string instead.
     */
    private Double money;

    private static final String TAG = "YunFuZhuanZhangDetailAc";

    @BindView(R.id.ivIcon)
    ImageView ivIcon;
    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.tvId)
    TextView tvId;
    @BindView(R.id.tvMoney)
    TextView tvMoney;
    @BindView(R.id.tvAllMoney)
    TextView tvAllMoney;
    @BindView(R.id.tvWeiHuMoney)
    TextView tvWeiHuMoney;
    @BindView(R.id.tvJiFenMoney)
    TextView tvJiFenMoney;
    @BindView(R.id.etAccount)
    EditText etAccount;

    @Override
    protected int getExtraLayoutId() {
        return R.layout.activity_zhuanzhang_detail;
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.actionbar_activity_zhuanzhang_detail;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields from the layout; those fields stay null until this call
        // returns.
        ButterKnife.bind(this);
    }

    @Override
    protected void initData() {

        // Both extras are read without null checks, so launching this screen without them fails
        // with a NullPointerException in the lines below.
        transferInfo = (TransferInfoBean) getIntent().getSerializableExtra("data1");
        transferConfig = (TransferConfigBean) getIntent().getSerializableExtra("data2");
        money = getIntent().getDoubleExtra("money", 0.00);

        ImageUtils2.displayRoundImage(transferInfo.img, 10, 15, R.drawable.blank, ivIcon);
        // An empty nickname is shown as empty text. Any other value, including null, is passed
        // straight to setText.
        if (transferInfo.nickName != null && transferInfo.nickName.isEmpty()) {
            tvName.setText("");
        } else {
            tvName.setText(transferInfo.nickName);
        }
        // The phone follows the same rule and is shown with an "ID:" prefix, so phone "12345"
        // appears as "ID:12345".
        if (transferInfo.phone != null && transferInfo.phone.isEmpty()) {
            tvId.setText("");
        } else {
            tvId.setText("ID:" + transferInfo.phone);
        }


        Double serviceRate = transferConfig.serviceRate;
        Double yfjRate = transferConfig.yfjRate;

        // NumberFormat.getInstance uses the default locale with grouping. The two-digit minimum
        // pads whole amounts: in a US locale 1234.5 becomes "1,234.50" and 100.0 becomes "100.00".
        NumberFormat nf = NumberFormat.getInstance();
        nf.setMinimumFractionDigits(2);
        tvMoney.setText(nf.format(money));
        // ".00" is appended to the total extra, which suits a whole-number string such as "120"
        // shown as "120.00". The same unformatted string is later sent as price.
        tvAllMoney.setText(getIntent().getStringExtra("datatemp3") + ".00");
        // The fee and point amounts are displayed exactly as passed in the Intent, without number
        // formatting.
        tvWeiHuMoney.setText(getIntent().getStringExtra("datatemp2"));
        tvJiFenMoney.setText(getIntent().getStringExtra("datatemp1"));
    }

    @OnClick({R.id.btnAccountCancel, R.id.btnEnter, R.id.rl_aboutmine_back})
    public void onViewClicked(View view) {
        // One handler serves all three buttons, told apart by view id. btnEnter only starts the
        // server checks; the transfer itself is sent later from the password dialog.
        switch (view.getId()) {
            case R.id.rl_aboutmine_back:
                finish();
                break;
            case R.id.btnAccountCancel:
                // Clears the remark field, whose text is sent as "remark" with the transfer.
                etAccount.setText("");
                break;
            case R.id.btnEnter:
                loadUserInfo();
                break;

        }
    }

    private void loadUserInfo() {
        // Every branch of UserInfoCallback hides the loading dialog shown here, so each response
        // path must keep its hideLoadingDialog call.
        showLoadingDialog();
        // Sends a fixed form field productType "3"; the reply carries the user's payment-password
        // flag.
        ApiEndpoints.findUserUnionPay(new okhttp3.FormBody.Builder()
                .add("productType", "3")
                .build(), new UserInfoCallback());
    }

    /**
     * Handles the user-info reply. onResultWithData receives a reply with data and onResult2 one
     * with only a code and message. Both move their work into runOnUiThread because they touch
     * views and build dialogs.
     */
    private class UserInfoCallback implements ResultCallback {

        @Override
        public void onResultWithData(String code, String message, final String data) {
            // An empty data string counts as no answer: the loading dialog is hidden and nothing
            // else happens, so the user must press btnEnter again.
            if (!TextUtils.isEmpty(data)) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        hideLoadingDialog();
                        userInfo = gson.fromJson(data, LFUserInfoBean.class);
                        // If passWord equals 1 the flow continues to checkTimeRemaining. Any other
                        // value shows a dialog whose negative button opens SetPayPasswordActivity
                        // and whose other buttons only close it.
                        if (userInfo.passWord == 1) {
                            checkTimeRemaining();
                        } else {
                            new PayTipDialog.PayTipDialogBuilder(ZhuanZhangDetailActivity.this, PayTipDialog.STYLE_2)
                                    .setTitle("支付密码设置")
                                    .setMessage("亲，为了保护您的账户安全，请前往设置您的支付密码，谢谢。")
                                    .setPositiveButton(R.drawable.password_not_set,
                                            new DialogInterface.OnClickListener() {
                                                @Override
                                                public void onClick(DialogInterface dialog, int which) {
                                                    dialog.dismiss();
                                                }
                                            })
                                    .setNegativeButton(R.drawable.password_go_set, new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            dialog.dismiss();
                                            Intent beforeSetPayPduIntent = new Intent(ZhuanZhangDetailActivity.this, SetPayPasswordActivity.class);
                                            startActivity(beforeSetPayPduIntent);
                                        }
                                    })
                                    .setCloseListener(new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            dialog.dismiss();
                                        }
                                    })
                                    .create().show();

                        }


                    }
                });
            } else {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        hideLoadingDialog();
                    }
                });
            }
        }

        @Override
        public void onResult2(String code, final String message) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    hideLoadingDialog();
                    // Error replies show the server message as a toast and end the flow.
                    ToastUtils.showShortText(getBaseContext(), message);
                }
            });
        }
    }

    /**
     * Calls findTimeRemaining with an empty form and picks the next dialog from the outcome. A
     * reply with data opens the normal password dialog, while codes 1012 and 1311 lead to the
     * retry or countdown dialog. No loading dialog is shown for this call.
     */
    private void checkTimeRemaining() {
        ApiEndpoints.findTimeRemaining(new okhttp3.FormBody.Builder().build(), new ResultCallback() {
            @Override
            public void onResultWithData(String code, String message, String data) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Opens in mode 0 with a fixed prompt. The reply's data is not read; only
                        // the arrival of a data reply matters.
                        payPasswordDialog = new PayPasswordDialog(ZhuanZhangDetailActivity.this, R.style.Dialog, "请输入6位悦购支付密码验证身份", ZhuanZhangDetailActivity.this, 0);
                        payPasswordDialog.setOnPasswordFinishListener(new PayPasswordDialog.OnPasswordFinishListener() {
                            @Override
                            public void onFinish(String password) {
                                // submitTransfer returns before the server answers, so the dialog
                                // is dismissed right after the request is sent. Any follow-up
                                // dialog comes from the response.
                                submitTransfer(password);
                                payPasswordDialog.dismiss();
                            }
                        });
                        payPasswordDialog.showFromActivity(ZhuanZhangDetailActivity.this);

                    }
                });
            }

            @Override
            public void onResult2(final String code, final String message) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Code 1012 opens a password dialog in mode 1 with the server message as
                        // its prompt. Finishing it submits the transfer exactly as the normal path
                        // does.
                        if ("1012".equals(code)) {
                            payPasswordDialog = new PayPasswordDialog(ZhuanZhangDetailActivity.this, R.style.Dialog, message, ZhuanZhangDetailActivity.this, 1);
                            payPasswordDialog.setOnPasswordFinishListener(new PayPasswordDialog.OnPasswordFinishListener() {
                                @Override
                                public void onFinish(String password) {
                                    submitTransfer(password);
                                    payPasswordDialog.dismiss();
                                }
                            });
                            payPasswordDialog.showFromActivity(ZhuanZhangDetailActivity.this);

                        } else if ("1311".equals(code)) {
                            // For 1311 the message itself is JSON parsed into LFYanZhengBean. Its
                            // str becomes the dialog text and its expire is passed to
                            // setCountdown.
                            LFYanZhengBean bean = gson.fromJson(message, LFYanZhengBean.class);
                            new PayTipDialog.PayTipDialogBuilder(ZhuanZhangDetailActivity.this, PayTipDialog.STYLE_5)
                                    .setTitle("安全验证")
                                    .setMessage(bean.str)
                                    .setPositiveButton(R.drawable.lf_bao_know, new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            dialog.dismiss();
                                        }
                                    })
                                    .setCloseListener(new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            dialog.dismiss();
                                        }
                                    })
                                    .setCountdown(bean.expire)
                                    .create()
                                    .show();

                        } else {
                            // Any other error code shows the message as a toast and stops the
                            // flow.
                            ToastUtils.showShortText(getBaseContext(), message);

                        }
                    }
                });
            }
        });
    }

    /**
     * Sends the "datatemp3" total, the entered password, the recipient phone and the remark text.
     * A password dialog created in the 1012 branch below calls this method again. One press of
     * btnEnter can therefore lead to several submissions as the user retries.
     */
    private void submitTransfer(final String payWord) {
        ApiEndpoints.yunFuBaoTransfer(new okhttp3.FormBody.Builder()
                .add("price", getIntent().getStringExtra("datatemp3"))
                .add("payWord", payWord)
                .add("phone", transferInfo.phone)
                .add("remark", etAccount.getText().toString())
                .build(), new ResultCallback() {
            @Override
            public void onResultWithData(String code, String message, String data) {

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The reply can arrive after the user has left the screen, so the toast,
                        // the refresh event and finish run only while the activity is still alive.
                        if (getBaseContext() != null && !ZhuanZhangDetailActivity.this.isFinishing() && !ZhuanZhangDetailActivity.this.isDestroyed()) {

                            ToastUtils.showShortText(getBaseContext(), "互转成功");
                            // Posts the plain string "refreshfinancialmanager" on the default
                            // EventBus; subscribers that accept String events receive it.
                            EventBus.getDefault().post("refreshfinancialmanager");
                            ZhuanZhangDetailActivity.this.finish();
                        }
                    }
                });
            }

            @Override
            public void onResult2(final String code, final String message) {

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Same liveness check as the success path; if it fails, the error is
                        // dropped without any feedback.
                        if (getBaseContext() != null && !ZhuanZhangDetailActivity.this.isFinishing() && !ZhuanZhangDetailActivity.this.isDestroyed()) {


                            // Codes 1012 and 1311 repeat the handling in checkTimeRemaining. The
                            // difference is that closing the countdown dialog here also dismisses
                            // the current password dialog.
                            if ("1012".equals(code)) {
                                payPasswordDialog = new PayPasswordDialog(ZhuanZhangDetailActivity.this, R.style.Dialog, message, ZhuanZhangDetailActivity.this, 1);
                                payPasswordDialog.setOnPasswordFinishListener(new PayPasswordDialog.OnPasswordFinishListener() {
                                    @Override
                                    public void onFinish(String password) {
                                        submitTransfer(password);
                                        payPasswordDialog.dismiss();
                                    }
                                });
                                payPasswordDialog.showFromActivity(ZhuanZhangDetailActivity.this);

                            } else if ("1311".equals(code)) {
                                LFYanZhengBean bean = gson.fromJson(message, LFYanZhengBean.class);
                                new PayTipDialog.PayTipDialogBuilder(ZhuanZhangDetailActivity.this, PayTipDialog.STYLE_5)
                                        .setTitle("安全验证")
                                        .setMessage(bean.str)
                                        .setPositiveButton(R.drawable.lf_bao_know, new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                dialog.dismiss();
                                            }
                                        })
                                        .setCloseListener(new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                payPasswordDialog.dismiss();
                                                dialog.dismiss();
                                            }
                                        })
                                        .setCountdown(bean.expire)
                                        .create()
                                        .show();
                            } else if (code.equals("1330")) {
                                showRealNameDialog();
                            } else if ("3333".equals(code)) {
                                showBindCardDialog(message);
                            } else {
                                ToastUtils.showShortText(getBaseContext(), message);

                            }
                        }

                    }
                });
            }

        });


    }

    /**
     * The dialog's title is fixed text, and its second button opens AddAccountNameActivity before
     * dismissing.
     */
    private void showBindCardDialog(String message) {

        if (bindBankDialog == null) {
            bindBankDialog = new PublicDialog.PublicDialogBuilder(this, PublicDialog.STYLE_0)
                    .setTitle("亲，为了保证账户安全，使用消费互转\n需绑定银行卡")
                    .setPositiveButton("取消",
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            })
                    .setNegativeButton("绑定银行卡",
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog,
                                                    int which) {
                                    Intent intent = new Intent(ZhuanZhangDetailActivity.this,
                                            AddAccountNameActivity.class);
                                    startActivity(intent);
                                    dialog.dismiss();
                                }
                            }).create(
                    );
        }
        // The isShowing check keeps a repeated 3333 reply from calling show on a dialog that is
        // already on screen.
        if (!bindBankDialog.isShowing()) {
            bindBankDialog.show();
        }
    }

    /**
     * Built once and reused like bindBankDialog; its second button opens
     * CertificationCreateActivity.
     */
    private void showRealNameDialog() {
        if (certificationDialog == null) {
            certificationDialog = new PublicDialog.PublicDialogBuilder(this, PublicDialog.STYLE_0)
                    .setTitle("实名认证已失效，请重新进\n行实名认证。")
                    .setPositiveButton("取消",
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            })
                    .setNegativeButton("去实名",
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog,
                                                    int which) {
                                    Intent intent = new Intent(ZhuanZhangDetailActivity.this,
                                            CertificationCreateActivity.class);
                                    startActivity(intent);
                                    dialog.dismiss();
                                }
                            }).create(
                    );
        }
        if (!certificationDialog.isShowing()) {
            // Made non-cancelable before each show, so back presses and outside taps do not close
            // it; the user must pick one of its two buttons.
            certificationDialog.setCancelable(false);
            certificationDialog.show();
        }
    }
}
