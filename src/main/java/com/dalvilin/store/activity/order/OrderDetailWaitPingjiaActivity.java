/*
 * Shows one order's detail screen. It reads the order id and display flags from the launching
 * Intent, requests the order's item list, and fills the header, price, payment and award views
 * from the first item while the adapter lists every item. Each detail response then starts a
 * logistics lookup for the first item's courier number. Clicks open the store, after-sales,
 * comment and logistics screens, the award rules dialog, the award claim, or a merchant contact
 * dialog built from a second request. A RefreshEvent, or a successful return from the comment or
 * after-sales screens, reloads the detail, and click handlers that read orderList.get(0) first
 * check that orderList has loaded.
 */
package com.dalvilin.store.activity.order;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hyphenate.easeui.domain.HXInforBean;
import com.liaoinstan.springview.widget.SpringView;
import com.dalvilin.base.view.ConfirmDialog;
import com.dalvilin.net.callback.ResultCallback;
import com.dalvilin.store.R;
import com.dalvilin.store.activity.CommentActivity;
import com.dalvilin.store.activity.ExchangeNewActivity;
import com.dalvilin.store.activity.LogisticsDetailActivity;
import com.dalvilin.store.activity.shouhou.HuanHuoDetalilActivity;
import com.dalvilin.store.activity.v2.StoreActivity;
import com.dalvilin.store.adapter.MyOrderDetailAdapter;
import com.dalvilin.store.api.ApiEndpoints;
import com.dalvilin.store.api.session.LoginManager;
import com.dalvilin.store.base.WYBaseActivity;
import com.dalvilin.store.bean.AwardRulesBean;
import com.dalvilin.store.bean.FindOrderAllDetailBean;
import com.dalvilin.store.bean.WuliuBean;
import com.dalvilin.store.dialog.PublicDialog;
import com.dalvilin.store.libcommon.event.RefreshEvent;
import com.dalvilin.store.libcommon.toast.ToastUtils;
import com.dalvilin.store.utils.JsonUtils;
import com.dalvilin.store.utils.LogUtils;
import com.dalvilin.store.utils.MoneyFormatUtils;
import com.dalvilin.store.utils.NavigationUtils;
import com.dalvilin.store.utils.StringUtils;
import com.dalvilin.store.utils.chat.ImSessionHelper;

import java.util.ArrayList;

import okhttp3.FormBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class OrderDetailWaitPingjiaActivity extends WYBaseActivity {

    @BindView(R.id.springView)
    SpringView springView;
    @BindView(R.id.tv_order_detail)
    TextView tvOrderDetail;
    @BindView(R.id.tv_order_detail_time)
    TextView tvOrderDetailTime;
    @BindView(R.id.tvPayName)
    TextView tvPayName;
    @BindView(R.id.tvPay)
    TextView tvPay;
    @BindView(R.id.tv_order_detail_shname)
    TextView tvOrderDetailShname;
    @BindView(R.id.tv_order_detail_address)
    TextView tvOrderDetailAddress;
    @BindView(R.id.tvOrderId)
    TextView tvOrderId;
    @BindView(R.id.tvCreateTime)
    TextView tvCreateTime;
    @BindView(R.id.tvShopName)
    TextView tvShopName;
    @BindView(R.id.rcvList)
    RecyclerView rcvList;
    @BindView(R.id.tvOrderAllPrice)
    TextView tvOrderAllPrice;
    @BindView(R.id.tvTimer)
    TextView tvTimer;
    @BindView(R.id.tvGoodsPrice)
    TextView tvGoodsPrice;
    @BindView(R.id.tvYunFuBao)
    TextView tvYunFuBao;
    /**
     * Read from the "isWuliu" Intent extra. When true, the action button container is hidden again
     * after every detail load.
     */
    private boolean isWuliu = false;
    @BindView(R.id.tvYunFei)
    TextView tvYunFei;
    @BindView(R.id.btn_order_detail_huanhuo)
    Button btnOrderDetailHuanhuo;
    @BindView(R.id.btn_order_detail_pingjia)
    Button btnOrderDetailPingjia;
    @BindView(R.id.btnContainer)
    LinearLayout btnContainer;
    @BindView(R.id.tvYunfubaoOff)
    TextView tvYunfubaoOff;
    @BindView(R.id.rltYunFuBaoOff)
    RelativeLayout rltYunFuBaoOff;
    /**
     * Order id from the launching Intent. It is sent as "id" to the detail request and is what the
     * copy button puts on the clipboard.
     */
    private String orderId;
    /**
     * Only assigned when a response carries a nonzero union_pay_amount. It is then shown in the
     * deduction row and subtracted from the paid amount.
     */
    private double unionPayAmount = 0;
    /**
     * Null until the first non-empty detail response, and replaced by each reload. The first
     * element supplies every order-level value shown on screen and passed to other screens.
     */
    private ArrayList<FindOrderAllDetailBean> orderList;
    private MyOrderDetailAdapter orderAdapter;
    private String yunFuZhi;
    @BindView(R.id.tv_get_award)
    TextView mTvGetAward;
    @BindView(R.id.tv_deduction)
    TextView mTvDeduction;
    @BindView(R.id.tv_exchange_chain_value)
    TextView mTvExchangeChain;
    /**
     * Null until getAwardRules returns data that parses. The rules click does nothing while it is
     * null or its name or valueKey is empty.
     */
    private AwardRulesBean awardRules;
    /**
     * Built on the first rules click and then reused, so its title and message keep the rules text
     * from that first click.
     */
    private ConfirmDialog awardDialog;
    /**
     * Sum of every item's yunFuBao, recomputed from zero on each detail load. The award click
     * requires it to be above zero, and the claim dialog shows it.
     */
    private double totalAward;
    /**
     * Id of the first order item, sent as "id" by requestGetAward. The award click requires it to
     * be non-empty.
     */
    private String awardOrderId;
    /**
     * Sum of every item's awardStatus. It is recomputed only when the award button is shown, and a
     * positive sum gives the claimable label.
     */
    private int awardStatusSum;

    @Override
    protected void initData() {
        // The RecyclerView needs a layout manager before the adapter's items can be laid out.
        rcvList.setLayoutManager(new LinearLayoutManager(this));
        orderId = getIntent().getStringExtra("orderId");
        yunFuZhi = getIntent().getStringExtra("yunfuzhi");
        // Defaults to false, so the action buttons stay visible unless the caller sets this extra.
        isWuliu = getIntent().getBooleanExtra("isWuliu", false);
        // The adapter is attached before loadOrderDetail so the first response has a list to fill.
        orderAdapter = new MyOrderDetailAdapter(OrderDetailWaitPingjiaActivity.this);
        rcvList.setAdapter(orderAdapter);
        // The detail and award rules requests run independently. The rules only matter when the
        // rules icon is clicked.
        loadOrderDetail();
        loadAwardRules();
    }

    private void loadOrderDetail() {
        // OrderDetailCallback hides this dialog on success, on empty data and on failure.
        showLoadingDialog();
        ApiEndpoints.findOrderAllDetail(
                new FormBody.Builder()
                        .add("id", orderId)
                        .build(),
                new OrderDetailCallback());
    }

    /**
     * Runs on the main thread whenever a RefreshEvent reaches this subscriber, including the one
     * requestGetAward posts after a successful claim.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpdateOrder(RefreshEvent event) {
        loadOrderDetail();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields and the @OnClick handler to the views of this activity.
        ButterKnife.bind(this);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.actionbar_activity_order_detail_new;
    }

    @Override
    protected int getExtraLayoutId() {
        return R.layout.activity_order_detail_wait_pingjia;
    }

    /**
     * The success path only stores the parsed bean, so it touches no views off the UI thread. A
     * parse failure is printed and leaves awardRules as it was.
     */
    private void loadAwardRules() {
        ApiEndpoints.getAwardRules(new ResultCallback() {
            @Override
            public void onResultWithData(String code, String msg, String data) {
                try {
                    awardRules = gson.fromJson(data, AwardRulesBean.class);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onResult2(String code, String msg) {
                // The failure toast is skipped once the activity is closing, so it never uses a
                // finishing context.
                if (isFinishing() || isDestroyed()) {
                    return;
                }

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtils.showShortText(OrderDetailWaitPingjiaActivity.this, msg);
                    }
                });
            }
        });
    }

    /**
     * Fills the screen from the order detail response. An empty data string only hides the
     * loading dialog.
     */
    private class OrderDetailCallback implements ResultCallback {
        @Override
        public void onResultWithData(String code, String msg, final String data) {
            // A response with empty data still has to hide the loading dialog, which the else
            // branch does.
            if (!TextUtils.isEmpty(data)) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        hideLoadingDialog();
                        // Parsing and all view updates happen inside this runnable because the
                        // callback may arrive off the UI thread.
                        orderList = JsonUtils.parseList(data, FindOrderAllDetailBean.class);
                        // An empty list leaves every view and orderList's previous screen content
                        // unchanged, apart from hiding the loading dialog.
                        if (orderList.size() != 0) {
                            // Sum the award value of every item in the order
                            totalAward = 0;
                            for (FindOrderAllDetailBean order : orderList) {
                                // Items with a null yunFuBao add nothing. For example, values
                                // "1.5", null and "2" give a totalAward of 3.5.
                                if (order.specialParameterDetailVo.yunFuBao != null) {
                                    totalAward = totalAward + Double.valueOf(order.specialParameterDetailVo.yunFuBao);
                                }
                            }

                            awardOrderId = orderList.get(0).id;
                            // The award button is shown only when the total is positive and the
                            // first item's applySales is 1 or 3. Otherwise its visibility is left
                            // as the layout or an earlier load set it.
                            if (totalAward > 0 && (orderList.get(0).applySales == 1
                                    || orderList.get(0).applySales == 3)) {
                                mTvGetAward.setVisibility(View.VISIBLE);
                                awardStatusSum = 0;
                                for (int i = 0; i < orderList.size(); i++) {
                                    awardStatusSum = awardStatusSum + orderList.get(i).awardStatus;
                                }
                                // For example, awardStatus values 0 and 1 sum to 1, giving the
                                // claimable text on a red background. All zeros give the
                                // already-claimed text on grey.
                                if (awardStatusSum > 0) {
                                    mTvGetAward.setText(getString(R.string.text_get));
                                    mTvGetAward.setBackgroundResource(R.drawable.shape_ff5041_6rd);
                                } else {
                                    mTvGetAward.setText(getString(R.string.text_already_get));
                                    mTvGetAward.setBackgroundResource(R.drawable.shape_dcdcdc_6rd);
                                }
                            }
                            // The exchange value is always written, so a zero total shows as a
                            // formatted zero.
                            mTvExchangeChain.setText(MoneyFormatUtils.formatAmount(totalAward + ""));
                            tvShopName.setText(orderList.get(0).merchantName);
                            tvOrderId.setText("订单编号：" + orderList.get(0).id);
                            tvOrderDetailShname.setText("收货人：" + orderList.get(0).recipients + "        " + orderList.get(0).phone);
                            tvOrderDetailAddress.setText("收货地址：" + orderList.get(0).recipientsAddress);
                            tvCreateTime.setText("创建时间：" + orderList.get(0).createTime);
                            // Goods price comes straight from the first item's totalPrice string,
                            // formatted by MoneyFormatUtils.
                            tvGoodsPrice.setText("¥" + MoneyFormatUtils.formatAmount(orderList.get(0).totalPrice));

                            // yunFei holds totalPrice, and an empty string counts as zero.
                            double yunFei = "".equals(orderList.get(0).totalPrice) ? 0
                                    : Double.parseDouble(orderList.get(0).totalPrice);
                            // Freight of zero or less shows the free-shipping label. A positive
                            // value is shown as the raw double, so 8 shows as "8.0".
                            double youfei = orderList.get(0).freight;
                            if (youfei <= 0) {
                                tvYunFei.setText("包邮");
                            } else {
                                tvYunFei.setText(youfei+"");
                            }
                            // Order total is totalPrice plus freight. For example, "99.00" and 8.0
                            // give 107.0 before formatting.
                            tvOrderAllPrice.setText("¥" + MoneyFormatUtils.formatAmount(String.valueOf(yunFei + youfei)));
                            orderAdapter.setOrders(orderList);
                            // Only applySales values 1, 2 and 3 change the button label. Any other
                            // value keeps the label from the layout or the previous load.
                            switch (orderList.get(0).applySales) {
                                case 1:
                                    btnOrderDetailHuanhuo.setText("申请售后");
                                    break;

                                case 2:
                                    btnOrderDetailHuanhuo.setText("售后详情");
                                    break;

                                case 3:
                                    btnOrderDetailHuanhuo.setText("售后详情");
                                    break;
                            }

                            // The logistics lookup uses the first item's courier number and order
                            // id, and its result fills the logistics text at the top of the
                            // screen.
                            loadLogistics(orderList.get(0).mailNo, orderList.get(0).expTextName,
                                    orderList.get(0).id);

                            // The payment label depends on payType. Values 3, 4 and 5 get their
                            // own labels, and every other value gets the plain label.
                            switch (orderList.get(0).payType) {
                                case 3:
                                    tvPayName.setText("实付款（通兑值）");
                                    break;
                                case 4:
                                    tvPayName.setText("实付款（消费值）");
                                    break;
                                case 5:
                                    tvPayName.setText("实付款（奖励值）");
                                    break;
                                default:
                                    tvPayName.setText("实付款");
                                    break;
                            }

                            // union_pay_amount is subtracted in both the deduction row and the
                            // paid amount. With zero, the row is hidden and totalPrice plus freight is
                            // shown as paid.
                            if (orderList.get(0).union_pay_amount != 0) {
                                rltYunFuBaoOff.setVisibility(View.VISIBLE);
                                unionPayAmount = orderList.get(0).union_pay_amount;
                                // The deduction is shown as the raw double, not through
                                // MoneyFormatUtils. For example, 5 appears as "-¥5.0".
                                tvYunfubaoOff.setText("-¥" + unionPayAmount);
                                // The deduction prefix is chosen by payType 3, 4 or 5. For any
                                // other pay type the row is hidden, but the paid amount below
                                // still subtracts unionPayAmount.
                                int payType = orderList.get(0).payType;
                                if (payType == 3) {
                                    mTvDeduction.setText(getString(R.string.text_consume_integral)
                                            + getString(R.string.text_deduction));
                                } else if (payType == 4) {
                                    mTvDeduction.setText(getString(R.string.text_duilian_integral)
                                            + getString(R.string.text_deduction));
                                } else if (payType == 5) {
                                    mTvDeduction.setText(getString(R.string.text_yfb)
                                            + getString(R.string.text_deduction));
                                } else {
                                    rltYunFuBaoOff.setVisibility(View.GONE);
                                }
                                if (!"".equals(orderList.get(0).totalPrice)) {
                                    // For example, totalPrice "100", freight 10 and
                                    // union_pay_amount 5 give a paid amount of 105.0 before
                                    // formatting.
                                    double allOne = Double.valueOf(orderList.get(0).totalPrice) + orderList.get(0).freight - unionPayAmount;
                                    tvPay.setText("¥" + MoneyFormatUtils.formatAmount(Double.toString(allOne)));
                                } else {
                                    tvPay.setText("¥ 0.00");
                                }
                            } else {
                                rltYunFuBaoOff.setVisibility(View.GONE);
                                tvPay.setText("¥" + MoneyFormatUtils.formatAmount(String.valueOf(yunFei + orderList.get(0).freight)));

                            }
                            // Checked after the views are filled, so the buttons are hidden on
                            // every reload when isWuliu is set.
                            if (isWuliu) {
                                btnContainer.setVisibility(View.GONE);
                            }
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

        /**
         * On failure the loading dialog is hidden and the server message is toasted. The previous
         * screen content stays.
         */
        @Override
        public void onResult2(String code, final String msg) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    hideLoadingDialog();
                    ToastUtils.showShortText(getBaseContext(), msg);
                }
            });
        }
    }

    /**
     * Guards against a click before the detail has loaded. When isNoRenson is 0 the claim is sent
     * without asking; otherwise the user confirms in a dialog first.
     */
    private void confirmGetAward() {
        if (orderList == null || orderList.get(0) == null) {
            return;
        }
        if (orderList.get(0).isNoRenson == 0) {
            requestGetAward();
            return;
        }
        // totalAward is inserted as Double's default text, so 3.5 appears as "3.5".
        String message = String.format(getString(R.string.text_get_award_dialog_tip),
                totalAward + "");
        ConfirmDialog confirmDialog = new ConfirmDialog(OrderDetailWaitPingjiaActivity.this);
        confirmDialog.setTitle(message);
        confirmDialog.setMessage(null);
        confirmDialog.setTip(getString(R.string.text_seven_day_tips));
        confirmDialog.setTipColor(getResources().getColor(R.color.color_14ab10));
        confirmDialog.setNegativeButton(getString(R.string.text_cancel),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
        confirmDialog.setPositiveButton(getString(R.string.text_confirm),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        requestGetAward();
                    }
                });
        confirmDialog.show();
    }

    /**
     * On success this posts a RefreshEvent and switches the button to the already-claimed text.
     * The tv_get_award click compares that text against text_get, so it blocks a second claim
     * before the reload finishes.
     */
    private void requestGetAward() {
        showLoadingDialog();

        ApiEndpoints.getAward(new FormBody.Builder()
                        .add("id", awardOrderId)
                        .build(),
                new ResultCallback() {
                    @Override
                    public void onResultWithData(String code, String msg, final String data) {
                        OrderDetailWaitPingjiaActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                hideLoadingDialog();
                                LogUtils.debug(TAG, "Get award result:" + data);
                                EventBus.getDefault().post(new RefreshEvent());
                                ToastUtils.showShortText(
                                        OrderDetailWaitPingjiaActivity.this,
                                        getString(R.string.text_get_award_success));
                                mTvGetAward.setText(getString(R.string.text_already_get));
                                mTvGetAward.setBackgroundResource(R.drawable.shape_dcdcdc_6rd);
                            }
                        });
                    }

                    @Override
                    public void onResult2(String code, final String msg) {
                        // When the activity is closing, a failed claim returns without hiding the
                        // dialog or showing a toast.
                        if (isFinishing() || isDestroyed()) {
                            return;
                        }

                        OrderDetailWaitPingjiaActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                hideLoadingDialog();
                                ToastUtils.showShortText(
                                        OrderDetailWaitPingjiaActivity.this,
                                        msg);
                            }
                        });
                    }
                });
    }

    @OnClick({R.id.rltCall, R.id.tvShopName, R.id.btn_order_detail_huanhuo,
            R.id.btn_order_detail_pingjia, R.id.tvCopy, R.id.rltBack,
            R.id.iv_exchange_chain_rule, R.id.tv_get_award, R.id.rl_wuliu_detail})
    public void onViewClicked(View view) {
        // Every branch that reads orderList.get(0) checks orderList for null first, so clicks
        // before the first detail response do nothing.
        switch (view.getId()) {
            case R.id.rltBack:
                finish();
                break;
            // A logged-in user gets the merchant contact dialog through a merchant info request
            // that ServiceCallback handles. Otherwise the login screen opens.
            case R.id.rltCall:
                if (orderList != null) {
                    String phone = orderList.get(0).telPhone;
                    phone.substring(Math.max(0, phone.length() - 11), phone.length());
                    LoginManager.getInstance();
                    if (LoginManager.isLoggedIn()) {
                        showLoadingDialog();
                        ApiEndpoints.findHyphenateMerchantInfo(
                                new FormBody.Builder()
                                        .add("merchantId", orderList.get(0).merchantId)
                                        .build(),
                                new ServiceCallback());
                    } else {
                        NavigationUtils.login(activity);
                    }
                }
                break;
            case R.id.tvCopy:
                if (orderList != null) {
                    ClipboardManager cmb = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                    // Copies the id from the launching Intent, not the first item's id from the
                    // response.
                    cmb.setPrimaryClip(ClipData.newPlainText(null, orderId));
                    ToastUtils.showShortText(this, "复制成功");
                }
                break;
            case R.id.tvShopName:
                if (orderList != null) {
                    // Opens the merchant's store using the first item's merchantId.
                    Intent intent = new Intent(getBaseContext(), StoreActivity.class);
                    intent.putExtra("merchantId", orderList.get(0).merchantId);
                    startActivity(intent);
                }
                break;

            case R.id.btn_order_detail_huanhuo:
                // An applySales of 1 opens the after-sales request, whose result comes back as
                // request 20001. Any other value opens the detail page. Nothing happens before
                // orderList has loaded.
                if (orderList == null) {
                    break;
                }
                if (orderList.get(0).applySales == 1) {
                    Intent intent = new Intent(getBaseContext(), ExchangeNewActivity.class);
                    intent.putExtra("orderProductId", orderList.get(0).orderProductId);
                    intent.putExtra("sevenDayTuihuo", orderList.get(0).isNoRenson);
                    intent.putExtra("type", 2);
                    intent.putExtra("isThirdJoin", false);
                    startActivityForResult(intent, 20001);
                } else {
                    Intent intent = new Intent(getBaseContext(), HuanHuoDetalilActivity.class);
                    intent.putExtra("orderProductId", orderList.get(0).orderProductId);
                    intent.putExtra("sale_no", orderList.get(0).sale_no);
                    startActivity(intent);
                }
                break;
            // The comment screen is started for request 20009, and onActivityResult reloads the
            // detail when it returns RESULT_OK.
            case R.id.btn_order_detail_pingjia:
                if (orderList == null) {
                    break;
                }
                Intent pingjia = new Intent(this, CommentActivity.class);
                pingjia.putExtra("productId", orderList.get(0).productId);
                // The product id, specification id and order product id all come from the first
                // item.
                pingjia.putExtra("productSpecificationsId", orderList.get(0).specialParameterDetailVo.id);
                pingjia.putExtra("orderProductId", orderList.get(0).orderProductId);
                startActivityForResult(pingjia, 20009);
                break;

            case R.id.iv_exchange_chain_rule:
                // Uses return instead of break. The effect is the same because nothing follows the
                // switch.
                if (awardRules == null ||
                        TextUtils.isEmpty(awardRules.name) ||
                        TextUtils.isEmpty(awardRules.valueKey)) {
                    return;
                }
                // valueKey holds the rule lines separated by semicolons. For example, "a;b"
                // becomes two lines, "a" and "b".
                String content = awardRules.valueKey.replace(";", "\n");
                if (awardDialog == null) {
                    awardDialog = new ConfirmDialog(this);
                    awardDialog.setTitle(awardRules.name);
                    awardDialog.setMessage(content);
                    awardDialog.setTitleColor(getResources().getColor(R.color.color_14ab10));
                    awardDialog.setNegativeButton(getString(R.string.text_know), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
                }
                awardDialog.show();
                break;
            case R.id.tv_get_award:
                // A claim starts only when the button shows the claimable text, an award order id
                // exists and the total is positive. The already-claimed text therefore makes the
                // click do nothing.
                if (getString(R.string.text_get).equals(mTvGetAward.getText().toString())
                        && !TextUtils.isEmpty(awardOrderId) && totalAward > 0) {
                    confirmGetAward();
                }
                break;
            case R.id.rl_wuliu_detail:
                // Passes the same courier number, courier name and order id that loadLogistics
                // used for the summary line.
                if (orderList != null) {
                    Intent intent = new Intent(this, LogisticsDetailActivity.class);
                    intent.putExtra("id", orderList.get(0).mailNo);
                    intent.putExtra("name", orderList.get(0).expTextName);
                    intent.putExtra("orderId", orderList.get(0).id);
                    startActivity(intent);
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // After-sales results reload only when requestStatus is 1. The reload is posted through a
        // view with a 2000 ms delay, so it runs on the main thread.
        if (requestCode == 20001 && resultCode == RESULT_OK && data != null) {
            int requestStatus = data.getIntExtra("requestStatus", 0);
            if (requestStatus == 1) {
                mTvGetAward.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        loadOrderDetail();
                    }
                }, 2000);
            }
        }
        // A successful return from the comment screen reloads immediately, with no intent data
        // required.
        if (requestCode == 20009 && resultCode == RESULT_OK) {
            loadOrderDetail();
        }
    }

    /**
     * Handles the merchant info response started by the rltCall click. It shows a dialog that
     * offers either online chat or a phone call.
     */
    private class ServiceCallback implements ResultCallback {
        @Override
        public void onResultWithData(String code, String msg, final String data) {
            if (!TextUtils.isEmpty(data)) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        hideLoadingDialog();
                        // afterTel is the merchant's after-sales number. When it is an empty
                        // string, both the title and the call fall back to dialphone.
                        final HXInforBean bean = gson.fromJson(data, HXInforBean.class);
                        String phone = orderList.get(0).telPhone;
                        // Only the last 11 characters of telPhone are dialled; a shorter value is
                        // kept whole, and a 13-character value keeps characters 2 through 12.
                        final String dialphone = phone.substring(
                                Math.max(0, phone.length() - 11), phone.length());
                        // The dialog title shows the hotline number that the call button will
                        // dial.
                        new PublicDialog.PublicDialogBuilder(OrderDetailWaitPingjiaActivity.this, PublicDialog.STYLE_8)
                                .setTitle(" 商家客服热线\n" + ("".equals(bean.afterTel) ? dialphone : bean.afterTel))
                                .setNegativeButton("在线客服", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialogInterface, int i) {
                                        dialogInterface.dismiss();
                                        // Stores the first item's merchant and product details
                                        // with the merchant's IM account before opening the chat.
                                        ImSessionHelper imHelper = new ImSessionHelper();
                                        imHelper.saveProductJumpData(orderList.get(0).merchantId, orderList.get(0).productId,
                                                orderList.get(0).productName, orderList.get(0).merchantName, bean.ImAccount);
                                        imHelper.startServiceChat(OrderDetailWaitPingjiaActivity.this, bean.ImAccount);
                                    }
                                })
                                .setPositiveButton("立即拨打", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialogInterface, int i) {
                                        dialogInterface.dismiss();
                                        // The call uses the same number choice as the title, so
                                        // the number shown is the number dialled.
                                        StringUtils.callPhone(OrderDetailWaitPingjiaActivity.this,
                                                "".equals(bean.afterTel) ? dialphone : bean.afterTel, 0);
                                    }
                                })
                                .setCloseListener(new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialogInterface, int i) {
                                        dialogInterface.dismiss();
                                    }
                                }).create().show();
                    }
                });
            } else {
                // Empty data only hides the loading dialog, and no contact dialog appears.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        hideLoadingDialog();
                    }
                });
            }
        }

        @Override
        public void onResult2(String code, final String msg) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    hideLoadingDialog();
                    ToastUtils.showShortText(getBaseContext(), msg);
                }
            });
        }
    }


    /**
     * The request sends the courier number and order id. exp_text_name is not sent.
     */
    private void loadLogistics(final String mail_no, final String exp_text_name, String orderId) {
        ApiEndpoints.findWuLiu(new FormBody.Builder()
                        .add("courierNumber", mail_no)
                        .add("orderId", orderId)
                        .build(),
                new ResultCallback() {
                    @Override
                    public void onResultWithData(String code, String msg, final String data) {
                        // An empty data string leaves the logistics text as the layout set it.
                        if (!TextUtils.isEmpty(data)) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    WuliuBean bean = gson.fromJson(data, WuliuBean.class);
                                    // An empty data list or a null context shows the failure text,
                                    // and the time field keeps its previous value.
                                    if (bean.data.size() == 0 || bean.data.get(0).context == null) {
                                        tvOrderDetail.setText("获取物流信息失败");
                                    } else {
                                        tvOrderDetail.setText(bean.data.get(0).context);
                                        tvOrderDetailTime.setText(bean.data.get(0).time);
                                    }
                                }
                            });
                        }
                    }

                    // A failed logistics request changes no views and shows no toast.
                    @Override
                    public void onResult2(String code, final String msg) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                            }
                        });
                    }
                });
    }

    /**
     * ACTION_CALL dials without showing the dialer, and Android requires the CALL_PHONE permission
     * for it, granted at run time on Android 6.0 and later.
     */
    private void callPhone(String phonenumber) {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_CALL);
        intent.setData(Uri.parse("tel:" + phonenumber));
        startActivity(intent);
    }
}
