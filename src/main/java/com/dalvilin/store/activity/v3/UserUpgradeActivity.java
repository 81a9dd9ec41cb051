/*
 * Shows the user's upgrade info and turns a typed amount into an upgrade order. initData starts
 * the info request through UpgradeInfoCallback and watches the amount field. On each edit the
 * watcher previews the bonus and the resulting level, using the level saved by the last info load.
 * A confirm click checks the amount with checkUpgradeMoney and submits it. OrderCallback then
 * opens CashierActivity, and a later "userupgrade" event shows the success dialog, reloads the
 * info and clears the field. Each network callback hides the loading dialog opened before its
 * request and does its UI work through runOnUiThread.
 */
package com.dalvilin.store.activity.v3;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dalvilin.net.callback.ResultCallback;
import com.dalvilin.store.R;
import com.dalvilin.store.activity.CashierActivity;
import com.dalvilin.store.api.ApiEndpoints;
import com.dalvilin.store.base.WYBaseActivity;
import com.dalvilin.store.bean.UserUpgradeBean;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.dalvilin.store.dialog.UpgradeSuccessDialog;
import com.dalvilin.store.libcommon.toast.ToastUtils;
import com.dalvilin.store.utils.ImageUtils2;
import com.dalvilin.store.utils.MoneyFormatUtils;

import okhttp3.FormBody;

import org.greenrobot.eventbus.Subscribe;

/**
 * gson, showLoadingDialog, hideLoadingDialog and checkCertification are not declared here, so they
 * are inherited from WYBaseActivity.
 */
public class UserUpgradeActivity extends WYBaseActivity {
    @BindView(R.id.tv_integral)
    TextView tvIntegral;
    @BindView(R.id.ivIcon)
    ImageView ivIcon;
    @BindView(R.id.tvUsername)
    TextView tvUsername;
    @BindView(R.id.tvTuijian)
    TextView tvTuijian;
    @BindView(R.id.ll_Tuijian)
    LinearLayout llTuijian;
    @BindView(R.id.iv_level)
    ImageView ivLevel;
    @BindView(R.id.tvLevel)
    TextView tvLevel;
    @BindView(R.id.lltInfo)
    LinearLayout lltInfo;
    @BindView(R.id.rl_mine_userinf)
    RelativeLayout rlMineUserinf;
    @BindView(R.id.textView5)
    TextView textView5;
    @BindView(R.id.tv_uupgrade_tip)
    TextView tvUupgradeTip;
    @BindView(R.id.tv_confirm)
    TextView tvConfirm;
    @BindView(R.id.rl_click_confirm)
    RelativeLayout rlClickConfirm;
    /**
     * One instance of each callback serves every request of its kind. They are inner classes so
     * they can reach this activity's views and fields.
     */
    private UpgradeInfoCallback upgradeInfoCallback = new UpgradeInfoCallback();
    private OrderCallback orderCallback = new OrderCallback();
    @BindView(R.id.et_upgrade_money)
    EditText etUpgradeMoney;
    @BindView(R.id.tvUpgradeLevel)
    TextView tvUpgradeLevel;
    @BindView(R.id.tvYunFuBao)
    TextView tvYunFuBao;
    /**
     * Copied from userInfo.levelNum on each successful load and 0 until then. While it is 0, the
     * watcher falls to its last branch and always shows the no-change text.
     */
    private int level;
    @BindView(R.id.tv_confirm1)
    TextView tvConfirm1;
    @BindView(R.id.rl_click_confirm1)
    RelativeLayout rlClickConfirm1;

    private UserUpgradeBean userInfo = new UserUpgradeBean();
    /**
     * Raw text of the amount field, updated on every edit. It is null before the first edit, which
     * checkUpgradeMoney rejects the same way as empty text.
     */
    private String upgradeMoney;
    /**
     * Indexed by levelNum - 1, so levelNum 1 gives team1 and levelNum 6 gives team6.
     */
    private final int[] levelIcons = new int[]{R.drawable.team1, R.drawable.team2, R.drawable.team3, R.drawable.team4,
            R.drawable.team5, R.drawable.team6};

    @Override
    protected int getExtraLayoutId() {
        return R.layout.activity_user_upgrade;
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.actinbar_activity_user_upgrade;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, not only the first, so the check repeats after returning from
        // CashierActivity.
        checkCertification(getString(R.string.text_consumer_exchange_real_name), "2", null);
    }

    @Override
    protected void initData() {
        // The request goes out before the watcher is attached. Its result arrives later on the UI
        // thread and sets level, which the watcher reads on every later edit.
        loadUpgradeInfo();

        etUpgradeMoney.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                upgradeMoney = s.toString();
                // Empty input, a partial number or a value of 0 or less swaps in rlClickConfirm1 and
                // returns early. The bonus and level previews then keep their last values.
                if (!(parseAmount(upgradeMoney) <= 0)) {
                    rlClickConfirm1.setVisibility(View.GONE);
                    rlClickConfirm.setVisibility(View.VISIBLE);
                } else {
                    rlClickConfirm1.setVisibility(View.VISIBLE);
                    rlClickConfirm.setVisibility(View.GONE);
                    return;
                }
                // 根据金额显示赠送值和升级后的等级
                tvYunFuBao.setText(Double.parseDouble(upgradeMoney) <= 7999
                        ? "+0.00" : Double.parseDouble(upgradeMoney) <= 79999
                        ? "+800" : "+10000");
                // parseDouble cannot throw here, because parseAmount already parsed the same text
                // as a positive number. The bonus text above has three tiers: up to 7999 shows
                // +0.00, 8000 to 79999 shows +800, and more shows +10000. For example, 8000 shows
                // +800 in orange_text and 500 shows +0.00 in upgrade_text.
                tvYunFuBao.setTextColor(Double.parseDouble(upgradeMoney) <= 7999
                        ? ContextCompat.getColor(getBaseContext(), R.color.upgrade_text)
                        : ContextCompat.getColor(getBaseContext(), R.color.orange_text));
                // At level 1: up to 79 keeps the level, 80 to 799 gives 普通合伙人, and more gives
                // 事业合伙人. For example, 100 shows 普通合伙人 in orange_text.
                if (level == 1) {
                    tvUpgradeLevel.setText(Double.parseDouble(upgradeMoney) <= 79
                            ? "等级不变" : Double.parseDouble(upgradeMoney) <= 799
                            ? "普通合伙人" : "事业合伙人");
                    tvUpgradeLevel.setTextColor(Double.parseDouble(upgradeMoney) <= 79
                            ? ContextCompat.getColor(getBaseContext(), R.color.upgrade_text)
                            : ContextCompat.getColor(getBaseContext(), R.color.orange_text));
                } else if (level == 2) {
                    // At level 2 the only change offered is 事业合伙人, starting at 800. An amount of
                    // 799 still shows the no-change text.
                    tvUpgradeLevel.setText(Double.parseDouble(upgradeMoney) <= 799
                            ? "等级不变" : "事业合伙人");
                    tvUpgradeLevel.setTextColor(Double.parseDouble(upgradeMoney) <= 799
                            ? ContextCompat.getColor(getBaseContext(), R.color.upgrade_text)
                            : ContextCompat.getColor(getBaseContext(), R.color.orange_text));
                } else {

                    // Any other level, including 0 before the first load, shows the no-change text
                    // whatever the amount.
                    tvUpgradeLevel.setText("等级不变");
                    tvUpgradeLevel.setTextColor(ContextCompat.getColor(getBaseContext(), R.color.upgrade_text));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * The form body is empty. Whichever UpgradeInfoCallback method runs hides the dialog shown
     * here.
     */
    private void loadUpgradeInfo() {
        showLoadingDialog();
        ApiEndpoints.findIntegralRechargeConditions(new FormBody.Builder()
                .build(), upgradeInfoCallback);
    }


    /**
     * Sends upgradeMoney as typed. Callers run checkUpgradeMoney first so it is non-empty and
     * above 0.
     */
    private void submitUpgrade() {
        // OrderCallback hides this dialog on both success and failure.
        showLoadingDialog();
        ApiEndpoints.insertIntegralRecharge(new FormBody.Builder()
                .add("price", upgradeMoney)
                .build(), orderCallback);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ButterKnife.bind finds UserUpgradeActivity_ViewBinding and fills the @BindView fields
        // and the click listeners from this activity's views.
        ButterKnife.bind(this);
    }

    /**
     * The dialog reads upgradeMoney and the preview texts before the input is cleared. setText("")
     * fires onTextChanged, which sets upgradeMoney to "" and swaps the buttons back. loadUpgradeInfo's
     * reload finishes later and does not change these captured values.
     */
    @Subscribe
    public void onPayFinishEvent(String event) {
        // Events are plain strings. Only "userupgrade" is handled, and any other string posted
        // here is ignored.
        if ("userupgrade".equals(event)) {
            // 支付完成，刷新升级信息
            loadUpgradeInfo();
            UpgradeSuccessDialog upgradeSuccessDialog = new UpgradeSuccessDialog(this, this, R.style.Dialog,
                    upgradeMoney, tvUpgradeLevel.getText().toString().trim(), tvYunFuBao.getText().toString().trim());
            // 显示dialog
            upgradeSuccessDialog.showFromActivity(this);
            etUpgradeMoney.setText("");
        }
    }

    /**
     * All three confirm targets run the same check-then-submit path. So tapping rl_click_confirm1,
     * shown while the amount is missing or not positive, leads to a warning toast rather than a
     * request.
     */
    @OnClick({R.id.tv_confirm, R.id.rl_click_confirm, R.id.rl_click_confirm1, R.id.rl_userupgrade_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_confirm:
                if (checkUpgradeMoney()) {
                    submitUpgrade();
                }
                break;
            case R.id.rl_click_confirm://升级
                if (checkUpgradeMoney()) {
                    submitUpgrade();
                }
                break;
            case R.id.rl_click_confirm1://点击输入金额
                if (checkUpgradeMoney()) {
                    submitUpgrade();
                }
                break;
            case R.id.rl_userupgrade_back:
                finish();
                break;
            case R.id.tv_confirm1:
                if (checkUpgradeMoney()) {
                    submitUpgrade();
                }
                break;
        }
    }

    /**
     * The typed amount, or 0 while it is empty or not yet a number (a lone ".").
     */
    private static double parseAmount(String text) {
        try {
            return Double.parseDouble(text);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * null or "" gives the "enter an amount" toast. Text that parses to 0 or less, or not at all
     * (such as "."), gives the "not below 0" toast. The result is true only for a positive number
     * such as "80".
     */
    private boolean checkUpgradeMoney() {
        boolean flag = true;
        if (upgradeMoney != null && !"".equals(upgradeMoney)) {
            if (parseAmount(upgradeMoney) <= 0) {
                ToastUtils.showShortText(UserUpgradeActivity.this, "兑现数量不能低于0");
                flag = false;
            }
        } else {
            ToastUtils.showShortText(UserUpgradeActivity.this, "请输入兑现数量");
            flag = false;
        }

        return flag;
    }

    /**
     * Both methods post their work with runOnUiThread before touching any view.
     */
    private class UpgradeInfoCallback implements ResultCallback {

        @Override
        public void onResultWithData(String code, String message, final String json) {
            // 成功获取数据
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    hideLoadingDialog();
                    // Replaces userInfo on each load. The level is copied below, so later edits
                    // preview against the new level.
                    userInfo = gson.fromJson(json, UserUpgradeBean.class);
                    tvIntegral.setText("通兑值：" + MoneyFormatUtils.formatAmount(userInfo.yunFuRecharge));
                    tvUsername.setText(userInfo.name);
                    //推荐人
                    tvTuijian.setText(userInfo.id);
                    // levelNum selects the icon, so levelNum 3 shows team3.
                    ivLevel.setBackgroundResource(levelIcons[userInfo.levelNum - 1]);
                    tvLevel.setText(userInfo.level);
                    //通兑提示
                    tvUupgradeTip.setText(userInfo.description);
                    level = userInfo.levelNum;
                    ImageUtils2.displayRoundImage(userInfo.img + "?imageView2/1/w/108/h/108",
                            12, 15, R.drawable.blank, ivIcon);
                }
            });
        }

        @Override
        public void onResult2(final String code, final String message) {
            // 获取数据失败
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    hideLoadingDialog();
                    // On failure the old profile texts and level stay as they were, and the server
                    // message is shown.
                    ToastUtils.showShortText(getBaseContext(), message);
                }
            });
        }
    }

    /**
     * An empty body is reported as an order failure. A new order (id, money) opens the cashier as
     * an upgrade payment (flag "2"), whose "userupgrade" event shows UpgradeSuccessDialog.
     */
    private class OrderCallback implements ResultCallback {
        @Override
        public void onResultWithData(String s, String msg, final String json) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    hideLoadingDialog();
                    if (TextUtils.isEmpty(json)) {
                        ToastUtils.showShortText(getBaseContext(), "获取订单失败");
                    } else {
                        // The amount sent to the cashier is the money field of the response, not
                        // upgradeMoney. Both id and money are read as strings.
                        JsonObject order = new JsonParser().parse(json).getAsJsonObject();
                        startActivity(new Intent(UserUpgradeActivity.this, CashierActivity.class).putExtra("flag", "2")
                                .putExtra("id", order.get("id").getAsString()).putExtra("money", order.get("money").getAsString()));
                    }
                }
            });
        }

        @Override
        public void onResult2(String s, final String msg) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    hideLoadingDialog();
                    // The order failed, so no cashier screen opens. The typed amount stays in the
                    // field so the user can resubmit.
                    ToastUtils.showShortText(getBaseContext(), msg);
                }
            });
        }
    }
}
