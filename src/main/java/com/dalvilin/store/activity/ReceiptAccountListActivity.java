/*
 * Shows the user's bound receipt accounts: one card for the alipay entry, one for the wechat
 * entry, an add card, and a tips panel whose visibility depends on which cards are shown. initData
 * loads the list from ApiEndpoints.findBankList and parses it with gson into accountInfo;
 * showAccounts and the callback then decide what is visible. An unbind button posts that entry's
 * id to deleteBank and hides its card on success. An IntHolder event sets bindType and reloads the
 * list. Network callbacks move to the UI thread with runOnUiThread before they touch any view.
 */
package com.dalvilin.store.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.CardView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.dalvilin.store.R;
import com.dalvilin.store.api.ApiEndpoints;
import com.dalvilin.store.base.WYBaseActivity;
import com.dalvilin.store.bean.ReceiptAccountinfoBean;
import com.dalvilin.store.holder.IntHolder;
import com.dalvilin.store.libcommon.toast.ToastUtils;
import com.dalvilin.net.callback.ResultCallback;

import okhttp3.FormBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Registered under this route path so the screen can be opened by path as well as by class.
 */
@Route(path = "/mine/BindPaymentAccount")
public class ReceiptAccountListActivity extends WYBaseActivity {
    /**
     * The view fields below are filled by ButterKnife.bind in onCreate and are nulled again by
     * unbinder.unbind in onDestroy.
     */
    @BindView(R.id.cv_wechat)
    CardView cv_wechat;
    @BindView(R.id.tv_alipay_title)
    TextView tv_AlipayTitle;
    @BindView(R.id.tv_wechat_title)
    TextView tv_WechatTitle;
    @BindView(R.id.iv_alipay_ercode)
    ImageView ivAlipayErcode;
    @BindView(R.id.btn_alipay_unbind)
    Button btnAlipayUnbind;
    @BindView(R.id.iv_wechat_ercode)
    ImageView ivWechatErcode;
    @BindView(R.id.btn_wechat_unbind)
    Button btnWechatUnbind;
    @BindView(R.id.cv_add)
    CardView cv_Add;
    @BindView(R.id.cv_alipay)
    CardView cv_alipay;
    @BindView(R.id.ll_tips)
    LinearLayout ll_tips;
    @BindView(R.id.iv_back)
    ImageView ivBack;

    /**
     * Non-null only between ButterKnife.bind in onCreate and onDestroy. The findBankList success
     * callback checks it so it does no work once the screen is destroyed.
     */
    private Unbinder unbinder;
    /**
     * Tells the deleteBank callback which card to hide: 1 for alipay, 2 for wechat. It stays 0
     * until an unbind button has been pressed.
     */
    private int unbindType;
    /**
     * Set from the last IntHolder event. After a reload, 1 forces the alipay card visible and 2
     * forces the wechat card visible; any other value changes nothing.
     */
    private int bindType;
    /**
     * The last parsed response. It stays null until a load returns non-empty data, and while it is
     * null the unbind buttons do nothing.
     */
    private ReceiptAccountinfoBean accountInfo;
    /**
     * The same object as this, set in onCreate. The anonymous callbacks use it for runOnUiThread
     * and as the Context for toasts.
     */
    private ReceiptAccountListActivity activity2;

    @Override
    protected int getContentLayoutId() {
        // Returns 0; the screen's layout is supplied through getExtraLayoutId instead.
        return 0;
    }

    @Override
    protected int getExtraLayoutId() {
        return R.layout.activity_receipt_account_list;
    }

    @Override
    protected void initData() {
        loadReceiptAccounts();
    }

    /**
     * A card is visible exactly when its entry in accountInfo is non-null. Its title is the name,
     * a space, then the account: name "Shop" and account "8001" give "Shop 8001". A null name or
     * account is shown as the text "null".
     */
    private void showAccounts(ReceiptAccountinfoBean accountInfo) {
        if (accountInfo.alipay != null) {
            cv_alipay.setVisibility(View.VISIBLE);
            tv_AlipayTitle.setText(accountInfo.alipay.name + " " + accountInfo.alipay.account);
        } else {
            cv_alipay.setVisibility(View.GONE);
        }
        if (accountInfo.wechat != null) {
            cv_wechat.setVisibility(View.VISIBLE);
            tv_WechatTitle.setText(accountInfo.wechat.name + " " + accountInfo.wechat.account);
        } else {
            cv_wechat.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Views are bound after super.onCreate. A non-null unbinder also marks the screen as live
        // for the load callback.
        unbinder = ButterKnife.bind(this);
        activity2 = this;
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unbinding nulls the view fields. Clearing unbinder then tells a pending findBankList
        // callback to stop before it touches them.
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
        EventBus.getDefault().unregister(this);
    }

    /**
     * One handler serves all four clickable views and dispatches on the view's id.
     */
    @OnClick({R.id.iv_back, R.id.btn_alipay_unbind, R.id.btn_wechat_unbind, R.id.cv_add})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.cv_add://新增收款账户
                Intent intent = new Intent(ReceiptAccountListActivity.this, BindReceiptAccountActivity.class);
                startActivity(intent);
                break;
            case R.id.btn_alipay_unbind:
                // Nothing happens when no list has loaded yet or there is no alipay entry.
                // Otherwise the delete request starts and unbindType is set to 1 for its callback.
                if (accountInfo != null) {
                    if (accountInfo.alipay != null) {
                        unbindAccount(accountInfo.alipay.id);
                        unbindType = 1;
                    }
                }
                break;
            case R.id.btn_wechat_unbind:
                // Same as the alipay branch, but for the wechat entry, with unbindType set to 2.
                if (accountInfo != null) {
                    if (accountInfo.wechat != null) {
                        unbindAccount(accountInfo.wechat.id);
                        unbindType = 2;
                    }
                }
                break;
        }
    }

    /**
     * Shows a loading dialog and sends an empty form to findBankList. Both callbacks hide the
     * dialog, except when the success callback finds the screen already destroyed and returns
     * early.
     */
    private void loadReceiptAccounts() {
        showLoadingDialog();

        FormBody.Builder params = new FormBody.Builder();

        ApiEndpoints.findBankList(params.build(), new ResultCallback() {

            @Override
            public void onResultWithData(String status, String resultMsg, final String data) {

                activity2.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Returns if onDestroy has already run, because the bound views are null
                        // by then.
                        if (unbinder == null) {
                            return;
                        }
                        hideLoadingDialog();
                        // Empty data leaves the previous accountInfo and the card visibilities
                        // unchanged.
                        if (!TextUtils.isEmpty(data)) {
                            accountInfo = gson.fromJson(data, ReceiptAccountinfoBean.class);
                            if (accountInfo != null) {
                                showAccounts(accountInfo);
                                // This path only ever hides the add card; the unbind success
                                // callback is what shows it again.
                                if (accountInfo.alipay != null & accountInfo.wechat != null) {
                                    cv_Add.setVisibility(View.GONE);
                                }
                                // bindType from the last event overrides showAccounts. For
                                // example, bindType 1 shows the alipay card even when alipay is
                                // null in this response.
                                if (bindType == 1) {
                                    cv_alipay.setVisibility(View.VISIBLE);
                                }
                                if (bindType == 2) {
                                    cv_wechat.setVisibility(View.VISIBLE);
                                }
                                // These checks run after the bindType override, so a card it
                                // forced visible is counted.
                                if (cv_alipay.getVisibility() == View.VISIBLE && cv_wechat.getVisibility() == View.VISIBLE) {
                                    cv_Add.setVisibility(View.GONE);
                                }
                                // The tips panel is shown only when neither card is visible.
                                if (cv_alipay.getVisibility() == View.GONE && cv_wechat.getVisibility() == View.GONE) {
                                    ll_tips.setVisibility(View.VISIBLE);
                                }else {
                                    ll_tips.setVisibility(View.GONE);
                                }
                            }
                        }
                    }
                });
            }

            @Override
            public void onResult2(String status, final String message) {
                // On the error path the dialog is hidden and the server's message is shown as a
                // toast.
                activity2.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        hideLoadingDialog();
                        ToastUtils.showShortText(activity2, message);
                    }
                });
            }
        });
    }

    /**
     * 解绑
     */
    private void unbindAccount(String id) {
        // Posts the account id as the form field "id" to deleteBank; no loading dialog is shown
        // for this request.
        FormBody.Builder params = new FormBody.Builder();
        params.add("id", id);
        ApiEndpoints.deleteBank(params.build(), new ResultCallback() {
            @Override
            public void onResultWithData(String status, final String resultMsg, final String data) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Hides the card chosen by unbindType, where 1 is alipay and 2 is wechat.
                        if (unbindType == 1) {
                            cv_alipay.setVisibility(View.GONE);
                        }
                        if (unbindType == 2) {
                            cv_wechat.setVisibility(View.GONE);
                        }
                        // The tips panel appears once both cards are gone. The add card is shown
                        // after every successful unbind, because at least one slot is now free.
                        if (cv_alipay.getVisibility() == View.GONE && cv_wechat.getVisibility() == View.GONE) {
                            ll_tips.setVisibility(View.VISIBLE);
                        }
                        cv_Add.setVisibility(View.VISIBLE);
                        ToastUtils.showShortText(activity2, resultMsg);
                    }
                });
            }

            @Override
            public void onResult2(String status, final String resultMsg) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // On failure only the message is shown, and every card keeps its state.
                        ToastUtils.showShortText(activity2, resultMsg);
                    }
                });
            }
        });
    }

    //设置收款账户
    @Subscribe
    public void onEvent(IntHolder holder) {
        // EventBus delivers each posted IntHolder here. The value is stored as bindType and the
        // list is reloaded, so the newly bound account's card appears.
        bindType = holder.value;
        loadReceiptAccounts();
    }
}
