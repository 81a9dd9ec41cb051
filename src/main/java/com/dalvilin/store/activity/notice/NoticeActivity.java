/*
 * Shows the user's message-notification settings and lets them switch each one on or off on the
 * server. initData fills the RecyclerView from findMessageConfiguration and loads the user's pay
 * info into userInfo. The switch listener reads userInfo to choose a path. Turning a notice off
 * needs only a confirmation. Turning one on needs the pay password, or sends the user to set one
 * first. Every change goes through changeNoticeStatus, whose callback reloads the list on success
 * or, for code 1012, asks for the password again and resends the same change.
 */
package com.dalvilin.store.activity.notice;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dalvilin.net.callback.ResultCallback;
import com.dalvilin.store.R;
import com.dalvilin.store.activity.SetPayPasswordActivity;
import com.dalvilin.store.adapter.notice.NoticeAdapter;
import com.dalvilin.store.api.ApiEndpoints;
import com.dalvilin.store.base.WYBaseActivity;
import com.dalvilin.store.bean.LFUserInfoBean;
import com.dalvilin.store.bean.LFYanZhengBean;
import com.dalvilin.store.bean.notice.MessageConfigurationBean;
import com.dalvilin.store.dialog.PayPasswordDialog;
import com.dalvilin.store.dialog.PayTipDialog;
import com.dalvilin.store.dialog.PublicDialog;
import com.dalvilin.store.libcommon.toast.ToastUtils;
import com.dalvilin.store.utils.JsonUtils;

import java.util.ArrayList;

import okhttp3.FormBody;

import org.greenrobot.eventbus.Subscribe;

/**
 * 消息通知的配置页面
 */

public class NoticeActivity extends WYBaseActivity {
    /**
     * Back area; a click runs onViewClicked, which finishes the activity.
     */
    @BindView(R.id.rl_notice_back)
    RelativeLayout rlNoticeBack;
    @BindView(R.id.rlv_notice)
    RecyclerView rlvNotice;
    /**
     * Container shown only when the loaded list has items.
     */
    @BindView(R.id.ll_notice_content)
    LinearLayout llNoticeContent;
    /**
     * Blank image, shown with tvShowState when the list is empty or fails to load.
     */
    @BindView(R.id.iv_blank)
    ImageView ivBlank;
    @BindView(R.id.tv_showSate)
    TextView tvShowState;
    private NoticeAdapter adapter;
    /**
     * Stays null until a findUserUnionPay reply with data arrives. Replaced after each later
     * query, including the one onEvent starts.
     */
    private LFUserInfoBean userInfo;
    /**
     * Replaced on every successful loadNotices reply, not merged.
     */
    private ArrayList<MessageConfigurationBean> messages;


    @Override
    protected void initData() {
        //为recycleView配置适配器
        adapter = new NoticeAdapter(this);
        // The adapter is attached before any data arrives, so NoticeListCallback only has to call
        // setItems.
        rlvNotice.setLayoutManager(new LinearLayoutManager(this));
        rlvNotice.setAdapter(adapter);

        //查询可配置的通知信息
        loadNotices();

        //查询用户的支付信息
        FormBody.Builder builder = new FormBody.Builder().add("productType", "3");
        // The reply lands in userInfo through UserInfoCallback. Until then, a tap to switch a
        // notice on only repeats this query.
        ApiEndpoints.findUserUnionPay(builder.build(), new UserInfoCallback());

        //设置通知开关的监听
        adapter.setOnSwitchListener(new NoticeAdapter.NoticeSwitchListener() {
            @Override
            public void onSwitch(View v, int position, MessageConfigurationBean bean) {
                if (bean.status == 1) {//正在接收，将要关闭
                    new PublicDialog.PublicDialogBuilder(NoticeActivity.this, PublicDialog.STYLE_3)
                            .setTitle("关闭短信通知，您将无法收到实时变更的信息，确认关闭？")
                            .setNegativeButton("再想想", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            }).setPositiveButton("确认", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            showLoadingDialog();
                            // Switching off sends status "0" with an empty password. The loading
                            // dialog stays up until MessageStatusCallback hides it.
                            changeNoticeStatus(bean.messageId, "0", "");
                            dialog.dismiss();
                        }
                    }).create().show();
                } else {//没有接收，将要开启
                    // The tap then ends without changing the notice, so the user must switch again
                    // once userInfo has arrived.
                    if (userInfo == null) {//支付信息尚未取得，重新查询
                        FormBody.Builder infoBuilder = new FormBody.Builder().add("productType", "3");
                        ApiEndpoints.findUserUnionPay(infoBuilder.build(), new UserInfoCallback());
                        return;
                    }
                    // Any value other than 1 takes the set-password branch.
                    if (userInfo.passWord == 1) {//有支付密码，弹出密码对话框
                        final PayPasswordDialog dialog = new PayPasswordDialog(
                                NoticeActivity.this, R.style.Dialog, "请输入6位惠家购支付密码验证身份", NoticeActivity.this, 0);
                        dialog.setOnPasswordFinishListener(new PayPasswordDialog.OnPasswordFinishListener() {
                            @Override
                            public void onFinish(final String password) {
                                showLoadingDialog();
                                // The typed password goes with status "1". If the server rejects
                                // it with code 1012, MessageStatusCallback asks again.
                                changeNoticeStatus(bean.messageId, "1", password);
                                dialog.dismiss();
                            }
                        });
                        dialog.showFromActivity(NoticeActivity.this);
                    } else {//没有支付密码，弹出对话框
                        // Neither button changes the notice. The second button opens
                        // SetPayPasswordActivity.
                        new PayTipDialog.PayTipDialogBuilder(NoticeActivity.this, PayTipDialog.STYLE_2)
                                .setTitle("支付密码设置").setMessage("亲，为了保护您的账户安全，请前往设置您的支付密码，谢谢。")
                                .setPositiveButton(R.drawable.password_not_set, new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                    }
                                }).setNegativeButton(R.drawable.password_go_set, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                startActivity(new Intent(NoticeActivity.this, SetPayPasswordActivity.class));
                                dialog.dismiss();
                            }
                        }).create().show();
                    }
                }
            }
        });
    }

    /**
     * 查询可配置的通知信息
     */
    private void loadNotices() {
        // The list query carries no parameters.
        FormBody.Builder builder = new FormBody.Builder();
        ApiEndpoints.findMessageConfiguration(builder.build(), new NoticeListCallback());
    }

    /**
     * 更改通知配置信息
     *
     * @param messageId   消息Id
     * @param status      状态
     * @param passWord    支付密码
     */
    private void changeNoticeStatus(String messageId, String status, String passWord) {
        // The payPassWord field is always sent, empty when switching off.
        FormBody.Builder builder = new FormBody.Builder()
                .add("messageId", messageId)
                .add("status", status)
                .add("payPassWord", passWord);
        // messageId and status are kept in the callback so a 1012 reply can resend the same change
        // with a new password.
        ApiEndpoints.updateMessageConfiguration(builder.build(), new MessageStatusCallback(messageId, status));
    }


    @Override
    protected int getExtraLayoutId() {
        return R.layout.activity_notice_main;
    }


    @Override
    protected int getContentLayoutId() {
        return R.layout.actionbar_activity_notice;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }


    /**
     * Handles String events; any other string is ignored. After "updatePasswordSuccess", userInfo
     * is fetched again, so the next switch-on sees the new password flag.
     */
    @Subscribe
    public void onEvent(String event) {
        //修改支付密码之后更换最新的用户的支付信息
        if ("updatePasswordSuccess".equals(event)) {
            showLoadingDialog();
            FormBody.Builder builder = new FormBody.Builder().add("productType", "3");
            ApiEndpoints.findUserUnionPay(builder.build(), new UserInfoCallback());
        }
    }


    @OnClick({R.id.rl_notice_back})
    public void onViewClicked() {
        finish();//销毁当前页面
    }



    /**
     * 用户信息回调
     */
    private class UserInfoCallback implements ResultCallback {

        /**
         * Parses data into userInfo on the UI thread. An empty data string leaves userInfo as it
         * was.
         */
        @Override
        public void onResultWithData(String code, String message, final String data) {
            if (!TextUtils.isEmpty(data)) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        hideLoadingDialog();
                        userInfo = gson.fromJson(data, LFUserInfoBean.class);
                    }
                });
            }
        }

        /**
         * On failure, userInfo is unchanged, so a later switch-on still takes the re-query path if
         * it was null.
         */
        @Override
        public void onResult2(String code, final String message) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    hideLoadingDialog();
                    ToastUtils.showShortText(getBaseContext(), message);
                }
            });
        }
    }


    /**
     * 可配置的通知信息的回调
     */
    private class NoticeListCallback implements ResultCallback {

        /**
         * The list is parsed and handed to the adapter. Its size then picks the view: for example,
         * 0 items hides the list container and shows the blank image and state text.
         */
        @Override
        public void onResultWithData(String code, String message, final String data) {
            if (!TextUtils.isEmpty(data)) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        hideLoadingDialog();
                        messages = JsonUtils.parseList(data, MessageConfigurationBean.class);
                        adapter.setItems(messages);
                        if (messages.size() > 0) {
                            llNoticeContent.setVisibility(View.VISIBLE);
                            ivBlank.setVisibility(View.GONE);
                            tvShowState.setVisibility(View.GONE);
                        } else {
                            llNoticeContent.setVisibility(View.GONE);
                            ivBlank.setVisibility(View.VISIBLE);
                            tvShowState.setVisibility(View.VISIBLE);
                        }
                    }
                });
            }
        }

        /**
         * A failed load shows the same blank state as an empty list, plus a toast.
         */
        @Override
        public void onResult2(String code, final String message) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    hideLoadingDialog();
                    llNoticeContent.setVisibility(View.GONE);
                    ivBlank.setVisibility(View.VISIBLE);
                    tvShowState.setVisibility(View.VISIBLE);
                    ToastUtils.showShortText(NoticeActivity.this, message);
                }
            });
        }
    }


    /**
     * 短信通知状态变更的回调
     */
    private class MessageStatusCallback implements ResultCallback {
        /**
         * messageId and status of the change that was sent, reused if the server asks for the
         * password again.
         */
        String messageId;
        String status;

        public MessageStatusCallback(String messageId, String status) {
            this.messageId = messageId;
            this.status = status;
        }

        /**
         * The reply data is ignored. The whole list is reloaded so each switch shows the server's
         * current status.
         */
        @Override
        public void onResultWithData(String code, String message, String data) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    hideLoadingDialog();
                    loadNotices();
                }
            });
        }

        @Override
        public void onResult2(String code, final String message) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    hideLoadingDialog();
                    // Code "1012" reopens the password dialog titled with the server message. It
                    // then retries the same messageId and status with the new password.
                    if ("1012".equals(code)) {
                        final PayPasswordDialog dialog = new PayPasswordDialog(
                                NoticeActivity.this, R.style.Dialog, message, NoticeActivity.this, 1);
                        dialog.setOnPasswordFinishListener(new PayPasswordDialog.OnPasswordFinishListener() {
                            @Override
                            public void onFinish(final String password) {
                                showLoadingDialog();
                                changeNoticeStatus(messageId, status, password);
                                dialog.dismiss();
                            }
                        });
                        dialog.showFromActivity(NoticeActivity.this);
                    } else if ("1013".equals(code)) {
                        // For 1013 the message text itself is parsed as JSON. Its str becomes the
                        // dialog text and its expire feeds the dialog countdown.
                        final LFYanZhengBean bean = gson.fromJson(message, LFYanZhengBean.class);
                        new PayTipDialog.PayTipDialogBuilder(NoticeActivity.this, PayTipDialog.STYLE_5)
                                .setTitle("安全验证").setMessage(bean.str)
                                .setPositiveButton(R.drawable.lf_bao_know, new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                    }
                                }).setCloseListener(new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        }).setCountdown(bean.expire).create().show();
                    } else {
                        // Any other code only shows the message as a toast.
                        ToastUtils.showShortText(getBaseContext(), message);
                    }
                }
            });
        }
    }
}
