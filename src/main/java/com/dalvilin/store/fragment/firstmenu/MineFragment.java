/*
 * Shows the signed-in user's personal page: order counts, balances, asset figures, nickname,
 * avatar and level badge. Taps on its tiles open other screens. Three requests fill it (personal
 * center, user info, account asset), issued from onResume, initData, pull-to-refresh and EventBus
 * subscribers. Each callback posts its work to the UI thread, parses the JSON into a bean kept in
 * a field, and writes the bound views. Binding and bus registration start in onCreateView and end
 * in onDestroyView, so callbacks check the host activity, and sometimes a bound view, before
 * touching the UI.
 */
package com.dalvilin.store.fragment.firstmenu;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.gson.JsonArray;
import com.google.gson.JsonParser;
import com.liaoinstan.springview.widget.SpringView;
import com.dalvilin.net.callback.ResultCallback;
import com.dalvilin.store.R;
import com.dalvilin.store.activity.AboutMineActivity;
import com.dalvilin.store.activity.AttractListActivity;
import com.dalvilin.store.activity.BrowseRecordActivity;
import com.dalvilin.store.activity.CashierBankActivity;
import com.dalvilin.store.activity.CouponActivity;
import com.dalvilin.store.activity.ExchangeSellActivity;
import com.dalvilin.store.activity.FinancialManagementActivity;
import com.dalvilin.store.activity.H5BrowserActivity;
import com.dalvilin.store.activity.MyOrderActivtity;
import com.dalvilin.store.activity.NewCodeActivity;
import com.dalvilin.store.activity.NxeManagementActivity;
import com.dalvilin.store.activity.RecommendPersonActivity;
import com.dalvilin.store.activity.accountSetting.AccountSettingActivity;
import com.dalvilin.store.activity.accountSetting.PhoneCallActivity;
import com.dalvilin.store.activity.attention.product.AttentionProductActivity;
import com.dalvilin.store.activity.attention.shop.AttentionShopActivity;
import com.dalvilin.store.activity.renwu.RenwuMainActivity;
import com.dalvilin.store.activity.v3.MainPageHeadV3Activity;
import com.dalvilin.store.activity.v3.MessagePageV3Activity;
import com.dalvilin.store.activity.v3.UserUpgradeActivity;
import com.dalvilin.store.activity.zengzhiqu.ZengZhiQuActivity;
import com.dalvilin.store.activity.zhuanzhang.ZhuanZhangActivity;
import com.dalvilin.store.api.ApiEndpoints;
import com.dalvilin.store.api.session.LoginManager;
import com.dalvilin.store.base.MvpFragment;
import com.dalvilin.store.bean.AccountAssetBean;
import com.dalvilin.store.bean.FindPersonalCenterBean;
import com.dalvilin.store.bean.FindUserInfoBean;
import com.dalvilin.store.libcommon.event.PayOkEvent;
import com.dalvilin.store.libcommon.event.UserIconEvent;
import com.dalvilin.store.libcommon.toast.SharedPrefs;
import com.dalvilin.store.libcommon.toast.ToastUtils;
import com.dalvilin.store.utils.AccountUtils;
import com.dalvilin.store.utils.CircleCropTransform;
import com.dalvilin.store.utils.ImageUtils2;
import com.dalvilin.store.utils.MoneyFormatUtils;
import com.dalvilin.store.utils.NavigationUtils;
import com.dalvilin.store.widget.MainPageHeaderView;

import okhttp3.FormBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MineFragment extends MvpFragment {
    private static final String TAG = "MineFragment";
    @BindView(R.id.tvUsername)
    TextView tvUsername;
    @BindView(R.id.tvYunFuBao)
    TextView tvYunFuBao;
    /**
     * Shown only once the scroll reaches 320 px; ScrollListener hides it below that.
     */
    @BindView(R.id.tv_center_Title)
    TextView tvCenterTitle;

    Unbinder unbinder;
    @BindView(R.id.tvXiaoFeiJiFen)
    TextView tvXiaoFeiJiFen;
    @BindView(R.id.tvDuiLianJiFen)
    TextView tvDuiLianJiFen;
    @BindView(R.id.tvWatchRecord)
    TextView tvWatchRecord;
    @BindView(R.id.tvStoreAction)
    TextView tvStoreAction;
    @BindView(R.id.tvShopAttention)
    TextView tvShopAttention;
    @BindView(R.id.tvProductAttention)
    TextView tvProductAttention;
    @BindView(R.id.tvYunFuJiFen)
    TextView tvYunFuJiFen;
    @BindView(R.id.tvWaitPayNum)
    TextView tvWaitPayNum;
    @BindView(R.id.tvWaitGetNum)
    TextView tvWaitGetNum;
    @BindView(R.id.tvWaitSendNum)
    TextView tvWaitSendNum;
    @BindView(R.id.tvWaitPingNum)
    TextView tvWaitPingNum;
    @BindView(R.id.tvDJSBT)
    TextView tvDJSBT;
    @BindView(R.id.tvDXSBT)
    TextView tvDXSBT;
    @BindView(R.id.tvDGLBT)
    TextView tvDGLBT;
    @BindView(R.id.tvDZSBT)
    TextView tvDZSBT;
    /**
     * Its scroll offset drives ScrollListener, which fades rlMineCenter and toggles tvCenterTitle.
     */
    @BindView(R.id.svContainer)
    NestedScrollView svContainer;
    /**
     * Its alpha goes from 0 to 1 as svContainer scrolls from 0 to 320 px.
     */
    @BindView(R.id.rl_mine_center)
    RelativeLayout rlMineCenter;
    @BindView(R.id.ivIcon)
    ImageView ivIcon;
    @BindView(R.id.springView)
    SpringView springView;
    /**
     * Last parsed personal-center response, replaced on every successful response while views are
     * bound. It stays null until the first one arrives, and the cash-out tile does nothing until
     * then.
     */
    private FindPersonalCenterBean personalCenter;
    private AccountAssetBean accountAsset;
    /**
     * Last parsed user-info response. The two promote-code buttons read promoteCode,
     * headPortraitUrl and userAccount from it, and do nothing while it is null.
     */
    private FindUserInfoBean userInfo;
    @BindView(R.id.ivLevel)
    ImageView ivLevel;

    /**
     * One instance serves every findPersonalCenter call, while user-info and asset callbacks are
     * built fresh per request. None of these inner classes keeps per-request state, so sharing the
     * personal-center one does not mix responses.
     */
    private MineFragment.PersonalCenterCallback personalCenterCallback = new MineFragment.PersonalCenterCallback();
    private MineFragment.ScrollListener scrollListener = new MineFragment.ScrollListener();
    private MineFragment.RefreshListener refreshListener = new MineFragment.RefreshListener();
    @BindView(R.id.nxe_btn)
    Button nxeBtn;

    @Override
    protected int getExtraLayoutId() {
        return R.layout.fragment_mine_page;
    }

    /**
     * Refreshes the page each time it becomes visible. When logged out it starts
     * MainPageHeadV3Activity instead of requesting anything.
     */
    @Override
    public void onResume() {
        super.onResume();
        //更新网络数据
        if (LoginManager.isLoggedIn()) {
            ApiEndpoints.findPersonalCenter(personalCenterCallback);
            // A single empty form body is built and shared by the user-info and asset requests.
            // The event and refresh paths send an accountId field instead.
            FormBody formBody = null;
            FormBody.Builder formBuilder = new FormBody.Builder();
            formBody = formBuilder.build();
            ApiEndpoints.findUserInfo(formBody, new MineFragment.UserInfoCallback());
            ApiEndpoints.findAccountAsset(formBody, new MineFragment.AssetCallback());
        } else {
            getActivity().startActivity(new Intent(getActivity(), MainPageHeadV3Activity.class));
        }
    }

    /**
     * Returns 0 rather than a layout resource; this page supplies its layout only through
     * getExtraLayoutId.
     */
    @Override
    protected int getContentLayoutId() {
        return 0;
    }

    /**
     * Uses springView and svContainer, so it must run after ButterKnife.bind has filled the fields
     * in onCreateView.
     */
    @Override
    protected void initData() {
        if (LoginManager.getInstance().isLoggedIn()) {
            // A direct method call, not a bus post. It reuses the subscriber body to request
            // personal center and user info, but not the asset figures.
            onEventMainThread(new PayOkEvent());
        }

        // The header view is what SpringView shows while pulling; releasing triggers
        // refreshListener.onRefresh.
        springView.setHeader(new MainPageHeaderView(getContext()));
        springView.setListener(refreshListener);
        svContainer.setOnScrollChangeListener(scrollListener);


    }

    /**
     * The view comes from the base class. Binding and bus registration happen once per view
     * lifetime and are paired with onDestroyView, so a view rebuilt from the back stack registers
     * again only after the old view has unregistered.
     */
    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        EventBus.getDefault().register(this);
        return view;
    }

    /**
     * Network callbacks issued earlier can still arrive after this point. They then find null view
     * fields or a finishing activity, which is what their guards check for.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        EventBus.getDefault().unregister(this);
    }

    @OnClick({R.id.iv_center_mine_dx, R.id.iv_center_mine_set, R.id.ivIcon, R.id.iv_center_mine_new, R.id.iv_mine_dx, R.id.iv_mine_set, R.id.rltDuiLianJiFen, R.id.rltXiaoFeiJiFen, R.id.tvUsername, R.id.lltWatchRecord, R.id.lltShopAttention, R.id.lltProductAttention, R.id.rltWaitPay, R.id.rltWaitSend, R.id.rltWaitGet, R.id.rltWaitPing, R.id.iv_mine_new, R.id.rltYunFuBao, R.id.rltYunFuJiFen
            , R.id.lltStoreAction, R.id.rltZhaoShangTongJi, R.id.rltZengZhiQu, R.id.rltShouHou, R.id.rltAboutUs, R.id.rltHeHuoRen, R.id.rltKeFu, R.id.tvOrderMore, R.id.ivLevel, R.id.ivRenwu,R.id.rltActionZhuanZhang, R.id.rltXiaoFeiShengJi, R.id.nxe_btn, R.id.rltXiaoFeiDuiXian})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivRenwu:
                navigateTo(RenwuMainActivity.class);
                break;
            case R.id.rltKeFu:
                // 打开客服中心
                startActivity(new Intent(getContext(), PhoneCallActivity.class));
                break;
            case R.id.rltHeHuoRen:
                // 打开合作人管理
                startActivity(new Intent(getContext(), RecommendPersonActivity.class));
                break;
            case R.id.rltAboutUs:
                // 打开关于我们界面
                startActivity(new Intent(getContext(), AboutMineActivity.class));
                break;
            case R.id.rltZengZhiQu:
                // 打开增值区
                LoginManager.getInstance();
                if (LoginManager.isLoggedIn()) {
                    startActivity(new Intent(getContext(), ZengZhiQuActivity.class));
                } else {
                    NavigationUtils.login(getActivity());
                }
                break;
            case R.id.rltZhaoShangTongJi:
                // 打开招商统计
                startActivity(new Intent(getContext(), AttractListActivity.class));
                break;
            case R.id.iv_center_mine_dx:
                // 打开消息通知
                startActivity(new Intent(getContext(), MessagePageV3Activity.class));
                break;
            case R.id.iv_center_mine_set:
                // 打开设置
                if (LoginManager.isLoggedIn()) {
                    startActivity(new Intent(getContext(), AccountSettingActivity.class));
                } else {
                    NavigationUtils.login(getActivity());
                }
                break;

            case R.id.iv_mine_dx:
                // 打开消息通知
                startActivity(new Intent(getContext(), MessagePageV3Activity.class));
                break;
            case R.id.iv_center_mine_new:
                // 打开推广码
                if (userInfo != null) {
                    if (!TextUtils.isEmpty(userInfo.promoteCode)) {
                        Intent intent = new Intent(getContext(), NewCodeActivity.class);
                        intent.putExtra("code", userInfo.promoteCode);
                        intent.putExtra("icon", userInfo.headPortraitUrl);
                        intent.putExtra("username", AccountUtils.formatAccount(userInfo.userAccount));
                        startActivity(intent);
                    } else {
                        ToastUtils.showShortText(getContext(), "缺少推荐人信息，无法生成二维码");
                    }

                }
                break;
            case R.id.iv_mine_new:
                // 打开快捷推荐码码

                if (userInfo != null) {
                    if (!TextUtils.isEmpty(userInfo.promoteCode)) {
                        Intent intent = new Intent(getContext(), NewCodeActivity.class);
                        intent.putExtra("code", userInfo.promoteCode);
                        intent.putExtra("icon", userInfo.headPortraitUrl);
                        intent.putExtra("username", AccountUtils.formatAccount(userInfo.userAccount));
                        startActivity(intent);
                    } else {
                        ToastUtils.showShortText(getContext(), "缺少推荐人信息，无法生成二维码");
                    }

                }
                break;
            case R.id.iv_mine_set:
                // 打开设置
                LoginManager.getInstance();
                if (LoginManager.isLoggedIn()) {
                    startActivity(new Intent(getContext(), AccountSettingActivity.class));
                } else {
                    NavigationUtils.login(getActivity());
                }
                break;
            // Tapping the avatar or the name falls through to the same settings branch.
            case R.id.ivIcon:
            case R.id.tvUsername:
                // 打开设置
                if (LoginManager.isLoggedIn()) {
                    startActivity(new Intent(getContext(), AccountSettingActivity.class));
                } else {
                    NavigationUtils.login(getActivity());
                }
                break;
            // NxeManagementActivity receives currentItem as the String "0"; nxe_btn sends "1" to
            // the same screen. The receiver must read it as a string extra.
            case R.id.rltDuiLianJiFen:
                // 打开兑联积分
                LoginManager.getInstance();
                if (LoginManager.isLoggedIn()) {
                    Intent intent = new Intent(getContext(), NxeManagementActivity.class);
                    intent.putExtra("currentItem", "0");
                    startActivity(intent);
                } else {
                    NavigationUtils.login(getActivity());
                }
                break;
            // FinancialManagementActivity gets currentItem "1" here. The rltYunFuJiFen and
            // rltYunFuBao tiles both send "0".
            case R.id.rltXiaoFeiJiFen:
                // 打开消费积分
                LoginManager.getInstance();
                if (LoginManager.isLoggedIn()) {
                    Intent intent = new Intent(getContext(), FinancialManagementActivity.class);
                    intent.putExtra("currentItem", "1");
                    startActivity(intent);
                } else {
                    NavigationUtils.login(getActivity());
                }
                break;
            // Needs a loaded personalCenter; before the first response the tap does nothing. purse
            // is compared as text, so only exactly "0" shows the toast. A value such as "0.00" is
            // not equal to "0" and opens CashierBankActivity.
            case R.id.rltXiaoFeiDuiXian:
                // 消费兑现，余额为0时提示
                LoginManager.getInstance();
                if (LoginManager.isLoggedIn()) {
                    if (personalCenter != null) {
                        if (!personalCenter.purse.equals("0")) {
                            startActivity(new Intent(getActivity(), CashierBankActivity.class));
                        } else {
                            ToastUtils.showShortText(getContext(), "示例钱包金额过低无法兑现");
                        }
                    }
                } else {
                    NavigationUtils.login(getActivity());
                }
                break;
            case R.id.rltXiaoFeiShengJi:
                // 打开消费升级
                startActivity(new Intent(getActivity(), UserUpgradeActivity.class));
                break;
            case R.id.lltWatchRecord:
                // 打开浏览记录
                startActivity(new Intent(getContext(), BrowseRecordActivity.class));
                break;
            case R.id.lltStoreAction:
                // 打开优惠券领取界面
                LoginManager.getInstance();
                if (LoginManager.isLoggedIn()) {
                    startActivity(new Intent(getContext(), CouponActivity.class));
                } else {
                    NavigationUtils.login(getActivity());
                }
                break;
            case R.id.lltShopAttention:
                // 打开店铺关注
                LoginManager.getInstance();
                if (LoginManager.isLoggedIn()) {
                    startActivity(new Intent(getContext(), AttentionShopActivity.class));
                } else {
                    NavigationUtils.login(getActivity());
                }
                break;
            case R.id.lltProductAttention:
                // 打开商品关注
                LoginManager.getInstance();
                if (LoginManager.isLoggedIn()) {
                    startActivity(new Intent(getContext(), AttentionProductActivity.class));
                } else {
                    NavigationUtils.login(getActivity());
                }
                break;
            case R.id.rltYunFuJiFen:
                // 打开云付积分
                LoginManager.getInstance();
                if (LoginManager.isLoggedIn()) {
                    Intent intent = new Intent(getContext(), FinancialManagementActivity.class);
                    intent.putExtra("currentItem", "0");
                    startActivity(intent);
                } else {
                    NavigationUtils.login(getActivity());
                }
                break;
            case R.id.rltYunFuBao:
                // 打开云付宝
                LoginManager.getInstance();
                if (LoginManager.isLoggedIn()) {
                    Intent intent = new Intent(getContext(), FinancialManagementActivity.class);
                    intent.putExtra("currentItem", "0");
                    startActivity(intent);
                } else {
                    NavigationUtils.login(getActivity());
                }
                break;
            // orderType selects the list tab as an int: 1 pending payment, 2 pending shipment, 3
            // pending receipt, 4 pending review, and 0 from tvOrderMore for all orders.
            case R.id.rltWaitPay:
                // 打开待付款
                LoginManager.getInstance();
                if (LoginManager.isLoggedIn()) {
                    Intent intent = new Intent(getContext(), MyOrderActivtity.class);
                    intent.putExtra("orderType", 1);
                    startActivity(intent);
                } else {
                    NavigationUtils.login(getActivity());
                }
                break;
            case R.id.rltWaitSend:
                // 打开待发货
                LoginManager.getInstance();
                if (LoginManager.isLoggedIn()) {
                    Intent intent = new Intent(getContext(), MyOrderActivtity.class);
                    intent.putExtra("orderType", 2);
                    startActivity(intent);
                } else {
                    NavigationUtils.login(getActivity());
                }
                break;
            case R.id.rltWaitGet:
                // 打开待接收
                LoginManager.getInstance();
                if (LoginManager.isLoggedIn()) {
                    Intent intent = new Intent(getContext(), MyOrderActivtity.class);
                    intent.putExtra("orderType", 3);
                    startActivity(intent);
                } else {
                    NavigationUtils.login(getActivity());
                }
                break;
            case R.id.rltWaitPing:
                // 打开待评价
                LoginManager.getInstance();
                if (LoginManager.isLoggedIn()) {
                    Intent intent = new Intent(getContext(), MyOrderActivtity.class);
                    intent.putExtra("orderType", 4);
                    startActivity(intent);
                } else {
                    NavigationUtils.login(getActivity());
                }
                break;
            case R.id.tvOrderMore:
                // 打开我的订单
                Intent intent = new Intent(getContext(), MyOrderActivtity.class);
                intent.putExtra("orderType", 0);
                startActivity(intent);
                break;
            case R.id.rltShouHou:
                // 售后
                LoginManager.getInstance();
                if (LoginManager.isLoggedIn()) {
                    startActivity(new Intent(getContext(), ExchangeSellActivity.class));
                } else {
                    NavigationUtils.login(getActivity());
                }
                break;
            case R.id.ivLevel:
                // 用户权益
                ApiEndpoints.findHelpInfo(new FormBody.Builder().add("type", "18").build(), new RightsCallback("用户权益"));
                break;
            case R.id.nxe_btn:
                // NXE按钮
                LoginManager.getInstance();
                if (LoginManager.isLoggedIn()) {
                    // Named intent1 because the intent declared under tvOrderMore is still in
                    // scope here. Reusing that name in this nested block would not compile.
                    Intent intent1 = new Intent(getContext(), NxeManagementActivity.class);
                    intent1.putExtra("currentItem", "1");
                    startActivity(intent1);
                } else {
                    NavigationUtils.login(getActivity());
                }
                break;
            case R.id.rltActionZhuanZhang:
                // 打开转账
                LoginManager.getInstance();
                if (LoginManager.isLoggedIn()) {
                    startActivity(new Intent(getContext(), ZhuanZhangActivity.class));
                } else {
                    NavigationUtils.login(getActivity());
                }
                break;
        }
    }

    /**
     * Delivered on the main thread whenever a PayOkEvent is posted, and also called directly from
     * initData. It re-requests personal center and user info; asset figures are left as they were.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(PayOkEvent event) {
        ApiEndpoints.findPersonalCenter(personalCenterCallback);
        FormBody formBody = new FormBody.Builder()
                .add("accountId", "1")
                .build();
        ApiEndpoints.findUserInfo(formBody, new MineFragment.UserInfoCallback());
    }

    /**
     * Receives every String posted on the bus, in the default POSTING mode, so it runs on the
     * poster's thread. Only the three listed values trigger a refresh; any other string is
     * ignored. Its requests' callbacks move to the UI thread themselves.
     */
    @Subscribe
    public void onEvent(String code) {
        if ("paysuccess".equals(code) || "refreshfinancialmanager".equals(code)|| code.equals("yunfubaorefresh")) {
            ApiEndpoints.findPersonalCenter(personalCenterCallback);
            FormBody formBody = new FormBody.Builder()
                    .add("accountId", "1")
                    .build();
            ApiEndpoints.findUserInfo(formBody, new MineFragment.UserInfoCallback());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpdateIcon(UserIconEvent event) {
        FormBody formBody = new FormBody.Builder()
                .add("accountId", "1")
                .build();
        ApiEndpoints.findUserInfo(formBody, new MineFragment.UserInfoCallback());
    }

    // 个人中心
    private class PersonalCenterCallback implements ResultCallback {
        /**
         * onResultWithData carries the response body in result, and onResult2 carries only a
         * message, which is toasted. The outer guard drops empty bodies and responses that arrive
         * while the activity is finishing or destroyed.
         */
        @Override
        public void onResultWithData(String code, String msg, final String result) {
            if (!TextUtils.isEmpty(result) && getActivity() != null && !getActivity().isFinishing() && !getActivity().isDestroyed()) {
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // A null tvWatchRecord means the view has been unbound. Every other bound
                        // view is then null too, so nothing is parsed or stored.
                        if (tvWatchRecord == null) {
                            return;
                        }
                        // The field is replaced only here, inside the bound-view check. A response
                        // arriving after onDestroyView therefore leaves the previous
                        // personalCenter in place.
                        personalCenter = gson.fromJson(result, FindPersonalCenterBean.class);
                        tvWatchRecord.setText(personalCenter.search);
                        tvStoreAction.setText(personalCenter.coupon);
                        tvXiaoFeiJiFen.setText(MoneyFormatUtils.formatAmount(personalCenter.integral));
                        tvDuiLianJiFen.setText(MoneyFormatUtils.formatAmount(personalCenter.exchangeChainIntegral));

                        tvShopAttention.setText(personalCenter.merchantAttention);// 交易数据
                        // Badge rule for each order count: the text must be an integer for
                        // Integer.valueOf. For example, "120" is at least 100 and shows "...", "0"
                        // hides the badge, and "7" shows "7".
                        if (Integer.valueOf(personalCenter.payment) >= 100) {
                            tvWaitPayNum.setVisibility(View.VISIBLE);
                            tvWaitPayNum.setText("...");
                        } else if (Integer.valueOf(personalCenter.payment)==0){
                            // The pending-payment badge uses INVISIBLE, so it keeps its space when
                            // hidden. The other three badges use GONE and collapse.
                            tvWaitPayNum.setVisibility(View.INVISIBLE);
                        }else{
                            tvWaitPayNum.setVisibility(View.VISIBLE);
                            tvWaitPayNum.setText(personalCenter.payment);
                        }
                        tvProductAttention.setText(personalCenter.productAttention);
                        tvYunFuBao.setText(MoneyFormatUtils.formatAmount(personalCenter.money));
                        // purse is also the value the cash-out tile compares with "0".
                        tvYunFuJiFen.setText(MoneyFormatUtils.formatAmount(personalCenter.purse));
                        // Same rule as the payment badge, but a zero count collapses the view with
                        // GONE.
                        if (Integer.valueOf(personalCenter.receipt) >= 100) {
                            tvWaitGetNum.setVisibility(View.VISIBLE);
                            tvWaitGetNum.setText("...");
                        } else if(Integer.valueOf(personalCenter.receipt)==0){
                            tvWaitGetNum.setVisibility(View.GONE);
                        }else {
                            tvWaitGetNum.setVisibility(View.VISIBLE);
                            tvWaitGetNum.setText(personalCenter.receipt);
                        }
                        // Same threshold rule for pending shipment: at least 100 shows "...", 0
                        // collapses the view, other values show as text.
                        if (Integer.valueOf(personalCenter.unSending) >= 100) {
                            tvWaitSendNum.setVisibility(View.VISIBLE);
                            tvWaitSendNum.setText("...");
                        } else if (Integer.valueOf(personalCenter.unSending)==0){
                            tvWaitSendNum.setVisibility(View.GONE);
                        }else {
                            tvWaitSendNum.setVisibility(View.VISIBLE);
                            tvWaitSendNum.setText(personalCenter.unSending);
                        }
                        // Same threshold rule for pending review counts.
                        if (Integer.valueOf(personalCenter.discuss) >= 100) {
                            tvWaitPingNum.setVisibility(View.VISIBLE);
                            tvWaitPingNum.setText("...");
                        } else if (Integer.valueOf(personalCenter.discuss)==0){
                            tvWaitPingNum.setVisibility(View.GONE);
                        }else {
                            tvWaitPingNum.setVisibility(View.VISIBLE);
                            tvWaitPingNum.setText(personalCenter.discuss);
                        }
                    }
                });
            }
        }

        @Override
        public void onResult2(String code, final String msg) {
            if (getActivity() != null && !getActivity().isFinishing() && !getActivity().isDestroyed()) {
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtils.showShortText(getContext(), msg);
                    }
                });
            }
        }
    }

    // 用户信息
    private class UserInfoCallback implements ResultCallback {
        @Override
        public void onResultWithData(String code, String msg, final String result) {
            if (getActivity() != null && !getActivity().isFinishing() && !getActivity().isDestroyed()) {
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (!TextUtils.isEmpty(result)) {
                            // Replaced on every non-empty response and read later by the
                            // promote-code buttons.
                            userInfo = gson.fromJson(result, FindUserInfoBean.class);
                            if (tvUsername != null && userInfo != null && userInfo.nickName!=null) {
                                tvUsername.setText(userInfo.nickName);
                            }
                            // Runs whether or not the nickname was shown, storing userAccount
                            // under "username".
                            SharedPrefs.putString("username",userInfo.userAccount);
                            // The avatar is center-cropped and then circle-cropped by Glide. Its
                            // URL is saved under "headurl" only when it is non-empty, so an empty
                            // URL keeps the previous image and stored value.
                            if (!TextUtils.isEmpty(userInfo.headPortraitUrl)) {
                                com.bumptech.glide.request.RequestOptions requestOptions = new com.bumptech.glide.request.RequestOptions()
                                        .centerCrop().transform(new CircleCropTransform(getActivity()));
                                com.bumptech.glide.Glide.with(getContext())
                                        .load(userInfo.headPortraitUrl)
                                        .apply(requestOptions)
                                        .into(ivIcon);
                                SharedPrefs.putString("headurl", userInfo.headPortraitUrl);
                            }

                            // 按用户等级显示等级图标
                            switch (userInfo.userLevel) {
                                case 1:
                                    ImageUtils2.displayImage(getActivity(), ivLevel, R.drawable.level1);
                                    break;
                                case 2:
                                    ImageUtils2.displayImage(getActivity(), ivLevel, R.drawable.level2);
                                    break;
                                case 3:
                                    ImageUtils2.displayImage(getActivity(), ivLevel, R.drawable.level3);
                                    break;
                                case 4:
                                    ImageUtils2.displayImage(getActivity(), ivLevel, R.drawable.level4);
                                    break;
                                case 5:
                                    ImageUtils2.displayImage(getActivity(), ivLevel, R.drawable.level5);
                                    break;
                            }

                        } else {
                            // An empty body replaces the name with the literal text "unknow".
                            tvUsername.setText("unknow");
                        }
                    }
                });
            }
        }

        @Override
        public void onResult2(String code, final String msg) {
            if (getActivity() != null && !getActivity().isFinishing() && !getActivity().isDestroyed()) {
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtils.showShortText(MineFragment.this.getContext(), msg);
                    }
                });
            }
        }
    }

    // 用户资产
    private class AssetCallback implements ResultCallback {
        @Override
        public void onResultWithData(String code, String msg, final String result) {
            if (getActivity() != null && !getActivity().isFinishing() && !getActivity().isDestroyed()) {
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The loading dialog is dismissed on both the success and error paths,
                        // before any data check, so an empty body still clears it.
                        hideLoadingDialog();
                        // A null tvDJSBT is the sign that views were unbound. In that case, and
                        // for an empty body, neither accountAsset nor any view is touched.
                        if (TextUtils.isEmpty(result) || tvDJSBT == null) {
                            return;
                        }
                        accountAsset = gson.fromJson(result, AccountAssetBean.class);
                        tvDJSBT.setText(MoneyFormatUtils.formatAmount(accountAsset.sum));
                        tvDXSBT.setText(MoneyFormatUtils.formatAmount(accountAsset.sales));
                        tvDZSBT.setText(MoneyFormatUtils.formatAmount(accountAsset.attractInvestment));
                        tvDGLBT.setText(MoneyFormatUtils.formatAmount(accountAsset.manage));
                    }
                });
            }
        }

        @Override
        public void onResult2(String code, final String msg) {
            if (getActivity() != null && !getActivity().isFinishing() && !getActivity().isDestroyed()) {
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        hideLoadingDialog();
                        ToastUtils.showShortText(MineFragment.this.getContext(), msg);
                    }
                });
            }
        }
    }

    // 滚动时标题栏渐显，滚过320后显示标题
    private class ScrollListener implements NestedScrollView.OnScrollChangeListener {
        @Override
        public void onScrollChange(NestedScrollView nestedScrollView, int scrollX, final int scrollY, int oldScrollX, int oldScrollY) {
            final float scale;
            if (scrollY > 320) {
                scale = 1;
            } else {
                scale = (scrollY / 320f);
            }
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // The exact comparison works because scale is set to exactly 1 from the
                    // literal or from 320/320f. Any smaller value hides the title.
                    if (scale == 1){
                        tvCenterTitle.setVisibility(View.VISIBLE);
                    }else {
                        tvCenterTitle.setVisibility(View.GONE);
                    }
                    rlMineCenter.setAlpha(scale);
                }
            });
        }
    }

    private class RefreshListener implements SpringView.OnFreshListener {
        @Override
        public void onRefresh() {
            ApiEndpoints.findPersonalCenter(personalCenterCallback);
            FormBody formBody = new FormBody.Builder()
                    .add("accountId", "1")
                    .build();
            ApiEndpoints.findUserInfo(formBody, new MineFragment.UserInfoCallback());
            ApiEndpoints.findAccountAsset(formBody, new MineFragment.AssetCallback());
            springView.onFinishFreshAndLoad();
        }

        @Override
        public void onLoadmore() {

        }
    }

    private class RightsCallback implements ResultCallback {
        /**
         * Title shown by H5BrowserActivity for the page this callback opens.
         */
        private String title;
        public RightsCallback(String title) {
            this.title =title;
        }

        @Override
        public void onResultWithData(String code, String msg, String result) {
            // Requires a non-null, non-empty body as well as a live activity; otherwise nothing
            // happens. On that path the loading dialog is not dismissed.
            if (MineFragment.this.getActivity() != null && !MineFragment.this.getActivity().isFinishing() && !MineFragment.this.getActivity().isDestroyed() && result != null && !"".equals(result)) {
                MineFragment.this.getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        hideLoadingDialog();
                        // The body must be a JSON array whose first element is an object with a
                        // string "content" field; that string is taken as the URL. Parsing happens
                        // on the UI thread just before the browser opens.
                        JsonArray jsonArray = new JsonParser().parse(result).getAsJsonArray();
                        String url = jsonArray.get(0).getAsJsonObject().get("content").getAsString();
                        H5BrowserActivity.start(MineFragment.this.getActivity(), url,title);
                    }
                });
            }
        }

        @Override
        public void onResult2(String code, String msg) {
            if (MineFragment.this.getActivity() != null && !MineFragment.this.getActivity().isFinishing() && !MineFragment.this.getActivity().isDestroyed()) {
                MineFragment.this.getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        hideLoadingDialog();
                        ToastUtils.showShortText(MineFragment.this.getActivity(), msg);
                    }
                });
            }}
    }

}
