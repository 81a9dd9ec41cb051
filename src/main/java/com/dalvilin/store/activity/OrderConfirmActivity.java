/*
 * Runs the order confirmation screen: it takes the cart shops and the total from the launching
 * intent or from a routed JSON parameter, keeps only the checked products in merchantList, and has
 * the server verify them before the shop list is shown. Loading starts a chain of callbacks: the
 * address response picks an address and also fetches the integral and wallet balances, and showing
 * an address requests freight for every merchant. merchantList, totalMoney, freight and the used
 * balance and integral amounts are shared by these callbacks and by refreshPayInfo, which
 * recomputes the payable amount on screen. Tapping pay needs a selected address and no merchant of
 * freight type 3. It asks for a payment password when a deduction is checked, then posts the order
 * on the regular route or, for gift cards, on a separate route. A successful response opens the
 * cashier or the order list.
 */
package com.dalvilin.store.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.CheckedTextView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.dalvilin.base.view.ConfirmDialog;
import com.dalvilin.store.R;
import com.dalvilin.store.activity.AddressManager.ChooseAddressActivity;
import com.dalvilin.store.activity.lianfu.CashierNewActivity;
import com.dalvilin.store.adapter.OrderConfirmShopAdapter;
import com.dalvilin.store.api.ApiEndpoints;
import com.dalvilin.store.base.WYBaseActivity;
import com.dalvilin.store.bean.FindAddressBean;
import com.dalvilin.store.bean.OrderConfirmVerifyBean;
import com.dalvilin.store.bean.OrderPayBean;
import com.dalvilin.store.bean.RequestSubmitOrderPayBean;
import com.dalvilin.store.bean.ShopCarListDetailBean;
import com.dalvilin.store.bean.VerifyInfoBean;
import com.dalvilin.store.bean.YunFeiBean;
import com.dalvilin.store.bean.YunFuqianBaoMoneyBean;
import com.dalvilin.store.bean.order.ConfirmOrderBean;
import com.dalvilin.store.bean.order.OrderLockBean;
import com.dalvilin.store.dialog.PublicDialog;
import com.dalvilin.store.libcommon.toast.SharedPrefs;
import com.dalvilin.store.libcommon.toast.ToastUtils;
import com.dalvilin.store.model.ContactInfo;
import com.dalvilin.store.utils.JsonUtils;
import com.dalvilin.store.utils.LogUtils;
import com.dalvilin.store.utils.MoneyFormatUtils;
import com.dalvilin.store.utils.StringUtils;
import com.dalvilin.store.widget.ObServableScrollView;
import com.dalvilin.net.callback.ResultCallback;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 订单确认页面
 */
@Route(path = "/commodity/confirmOrder")
public class OrderConfirmActivity extends WYBaseActivity {

    /**
     * Log tag used by both order posting methods and by the lock dialog's debug line.
     */
    private static final String TAG = "YunFuOrderConfirmActivi";
    /**
     * Request code for ChooseAddressActivity; onActivityResult reads a FindAddressBean from the
     * "address" extra only for this code.
     */
    private static final int REQUEST_CHOOSE_ADDRESS = 1001;
    /**
     * Request code for AddNewAddressActivity; its result only triggers a fresh address list
     * request.
     */
    private static final int REQUEST_ADD_ADDRESS = 1002;
    /**
     * Measured once by the global layout listener in initData; the scroll listener shows the
     * bottom address bar only once the scroll offset reaches this height.
     */
    private int addressHeight;
    /**
     * Set to true only by AddressCallback when the server returns at least one address; while
     * false the bottom address bar stays hidden at any scroll offset.
     */
    private boolean hasAddress;
    /**
     * Parsed from the verify response and handed to the adapter together with merchantList.
     */
    private VerifyInfoBean verifyInfo;
    /**
     * Built lazily by showLockDialog and then reused, so its button listeners keep the bean passed
     * on the call that created it.
     */
    private ConfirmDialog confirmDialog;
    /**
     * Comes from ConfirmOrderBean.activityId and is sent as maid by buildSubmitBean; it stays null
     * when no route parameter was given.
     */
    private String activityId;
    /**
     * Cleared to "" by submitWithPayWord and copied into exchangeChainLockId by submitWithLock;
     * the lock dialog's positive button only calls unlockChain when it is non-empty.
     */
    private String lockId;
    /**
     * Filled by ARouter.inject in initData; when present it is parsed as a ConfirmOrderBean JSON
     * string.
     */
    @Autowired
    public String parameter;
    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.tvAddress)
    TextView tvAddress;
    @BindView(R.id.tvNumber)
    TextView tvNumber;
    /**
     * Bottom address bar whose visibility is driven by the scroll listener set in initData.
     */
    @BindView(R.id.ll_address)
    LinearLayout mLlBottomAddress;
    @BindView(R.id.tv_address)
    TextView mTvBottomAddress;
    @BindView(R.id.scroll_view)
    ObServableScrollView mScrollView;
    @BindView(R.id.tvPayInfo)
    TextView tvPayInfo;
    /**
     * Wallet deduction box; its checked state decides balanceUsed, the yfmoneyType flag and
     * whether a payment password is asked for.
     */
    @BindView(R.id.cb_orderconfirm_yunfuqb)
    CheckedTextView cbOrderconfirmYunfuqb;
    @BindView(R.id.rcyc_orderlist)
    RecyclerView rcycOrderlist;
    @BindView(R.id.tv_orderconfirm_dcounpon)
    TextView tvOrderconfirmDcounpon;
    @BindView(R.id.tv_orderconfirm_money)
    TextView tvOrderconfirmMoney;
    @BindView(R.id.rl_orderconfirm_no_address)
    RelativeLayout rlOrderconfirmNoAddress;
    @BindView(R.id.rl_orderconfirm_address)
    RelativeLayout rlOrderconfirmAddress;
    /**
     * Integral deduction box; its checked state decides integralUsed, the integralType flag and
     * whether a payment password is asked for.
     */
    @BindView(R.id.cb_orderconfirm_yunfujf)
    CheckedTextView cb_orderconfirm_yunfujf;
    @BindView(R.id.tvYunFujfContent)
    TextView tvYunFujfContent;
    @BindView(R.id.ll_orderconfirm_yunfujf)
    LinearLayout llOrderconfirmYunfujf;
    @BindView(R.id.tvYunFuqbContent)
    TextView tvYunFuqbContent;
    @BindView(R.id.ll_orderconfirm_yunfuqb)
    LinearLayout llOrderconfirmYunfuqb;
    /**
     * Clicking this box changes no state in onViewClicked; its checked state is only read when the
     * submit bean's yfbaoType is set.
     */
    @BindView(R.id.cb_orderconfirm_yunfubao)
    CheckedTextView cbOrderconfirmYunfubao;
    @BindView(R.id.v_order1)
    View vOrder1;
    @BindView(R.id.v_order)
    View vOrder;
    /**
     * Created in initData; the remark listener writes into merchantList by the adapter's shop
     * index, so adapter rows and merchantList must stay in the same order.
     */
    private OrderConfirmShopAdapter adapter;
    //地址集合
    private ArrayList<FindAddressBean> addressList;

    /**
     * Replaced with a new instance on every showPasswordDialog call; the listener refers to this
     * field to hide the current dialog.
     */
    private com.lmj.mypwdinputlibrary.MyInputPwdUtil passwordDialog;

    /**
     * Goods total without freight; refreshPayInfo adds freight and subtracts the used deductions
     * when it computes the payable amount.
     */
    private double totalMoney; //总金额
    /**
     * Null means no address; the pay button then sends the user to add one, and both bean builders
     * read selectedAddress.id, so it must be set before any submit.
     */
    private FindAddressBean selectedAddress = null; //选中地址
    /**
     * Single callback instances are reused for every loadAddresses call and for the balance
     * requests it triggers.
     */
    private AddressCallback addressCallback = new AddressCallback(); //获取常用地址回调
    private IntegralCallback integralCallback = new IntegralCallback();
    private BalanceCallback balanceCallback = new BalanceCallback();
    /**
     * Payable amount as text; initData seeds it with totalMoney and refreshPayInfo rewrites it.
     * The gift card route passes it to the cashier as "money".
     */
    private String payAmountText = ""; //实付

    /**
     * Stays 0.0 until IntegralCallback parses nowIntegral from its response.
     */
    private double integralAmount = 0.0; //用户积分余额
    /**
     * Stays 0.0 until BalanceCallback parses the wallet money from its response.
     */
    private double balanceAmount = 0.0; //用户钱包余额

    /**
     * Either the whole integralAmount when its box is checked or 0.0; it is not capped here, and
     * refreshPayInfo floors the shown payable amount at 0.00.
     */
    private double integralUsed = 0.0; //使用的积分金额
    /**
     * Either the whole balanceAmount when its box is checked or 0.0; like integralUsed it may
     * exceed the order total.
     */
    private double balanceUsed = 0.0; //使用余额金额

    /**
     * Set only from a requestCode 2 activity result; it makes invoiceType 2 instead of 1 in the
     * submit bean.
     */
    private boolean needInvoice = false; //是否需要发票
    /**
     * Sent as invoiceHead only when needInvoice is true and this title is non-empty.
     */
    private String invoiceTitle = ""; //发票抬头

    /**
     * Built by buildMerchantList with only shops that have checked products; the freight callback
     * writes yunfei and yunfeiType into these entries, and the submit builders read them.
     */
    private List<ShopCarListDetailBean> merchantList = new ArrayList<>(); //所有订单
    /**
     * Source shops from the "data" extra or from the route parameter; buildMerchantList adds these
     * same shop objects to merchantList and trims their shopListDetail in place.
     */
    List<ShopCarListDetailBean> shopCarList = new ArrayList<>(); //初始数据

    /**
     * Sum of per-piece freight over all merchants; FreightCallback resets it to 0 on each
     * response, so a new address does not add to the old value.
     */
    private double freight = 0; //运费
    /**
     * Last parsed freight response; null before the first one, in which case the pay button's
     * no-delivery check is skipped.
     */
    ArrayList<YunFeiBean> yunFeiList;

    /**
     * True when the "zzq" extra is non-empty; it switches the adapter mode and sends the order
     * through postOrderWithPayWord instead of the lock route.
     */
    private boolean isGiftCard = false;
    /**
     * Set from the submit response's activityType and passed to the cashier as an extra.
     */
    private boolean isFridayGoods = false;
    private boolean isYouPinGoods = false;
    /**
     * buildMerchantList appends one entry per checked product to its params list, and
     * loadVerifyInfo serializes the whole bean as the verify request body.
     */
    private OrderConfirmVerifyBean verifyParams = new OrderConfirmVerifyBean();

    @Override
    protected int getExtraLayoutId() {
        return R.layout.activity_order_confirm;
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.actionbar_activity_order_confirm;
    }

    /**
     * Reads launch data, builds merchantList and the verify params, starts the verify request,
     * creates the adapter, wires the address-height and scroll listeners and finally requests the
     * addresses. buildMerchantList has to run before loadVerifyInfo because it fills
     * verifyParams.params, and the adapter is only attached to the RecyclerView inside the verify
     * callback.
     */
    @Override
    protected void initData() {
        // Without this call the @Autowired parameter field stays null, and the route JSON is never
        // read.
        ARouter.getInstance().inject(this); //必须调用，否则参数无法注入
        // The default of 0 is what triggers deriving the total from the route parameter below.
        totalMoney = getIntent().getDoubleExtra("money", 0);
        // May be null when the screen is opened only through the route; the parameter's list then
        // fills it.
        shopCarList = (List<ShopCarListDetailBean>) getIntent().getSerializableExtra("data");
        if (!TextUtils.isEmpty(parameter)) {
            ConfirmOrderBean orderBean = new Gson().fromJson(parameter, ConfirmOrderBean.class);
            // The total is derived only when no "money" extra was given and the parameter list is
            // non-empty, and only the first shop's first product and count are used. Example:
            // activityPrice "9.9" with a product count of 3 gives 29.7; without an activityId,
            // mPrice 20 with count 2 gives 40.
            if (totalMoney == 0 && orderBean.list.size() != 0) {
                if (orderBean.activityId != null) {
                    totalMoney = Double.parseDouble(orderBean.list.get(0).shopListDetail.get(0).specificationsMsg.activityPrice) * orderBean.list.get(0).getProductCount();
                } else {
                    totalMoney = orderBean.mPrice * orderBean.list.get(0).getProductCount();
                }
            }
            // A list from the intent wins over the one in the parameter.
            if (shopCarList == null) {
                shopCarList = orderBean.list;
            }
            activityId = orderBean.activityId;
        }
        isGiftCard = !TextUtils.isEmpty(getIntent().getStringExtra("zzq"));
        // The first amount shown has no freight yet; refreshPayInfo updates it after the freight
        // response.
        tvOrderconfirmMoney.setText(MoneyFormatUtils.formatAmount(Double.toString(totalMoney)));
        payAmountText = Double.toString(totalMoney);
        // shopCarList must be non-null by here, since buildMerchantList iterates over it.
        buildMerchantList(merchantList); //构造后台所需格式数据
        loadVerifyInfo(verifyParams);
        // Keeps the nested list from taking focus inside the scroll view.
        rcycOrderlist.setFocusable(false);
        adapter = new OrderConfirmShopAdapter(this, isGiftCard, new OrderConfirmShopAdapter.RemarkListener() {
            @Override
            public void onRemarkChanged(int shopIndex, String remark) {
                // Stores the remark on the merchant entry; both bean builders copy a non-null
                // remask into the shop's remarks.
                merchantList.get(shopIndex).remask = remark;
            }
        });
        // The height is only known after layout, so it is read in the first global layout pass.
        rlOrderconfirmAddress.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Removing the listener first makes the height read happen once instead of on
                // every layout pass.
                OrderConfirmActivity.this.rlOrderconfirmAddress.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                addressHeight = OrderConfirmActivity.this.rlOrderconfirmAddress.getMeasuredHeight();
            }
        });
        mScrollView.setScrollViewListener(new ObServableScrollView.ScrollViewListener() {
            @Override
            public void onScrollChanged(ObServableScrollView scrollView, int x, int y, int oldx, int oldy) {
                // Example: with addressHeight 300, scrolling to y 250 keeps the bar hidden and y
                // 320 shows it; without an address it stays hidden at any offset.
                if (!hasAddress || y < addressHeight) {
                    mLlBottomAddress.setVisibility(View.GONE);
                } else {
                    mLlBottomAddress.setVisibility(View.VISIBLE);
                }
            }
        });
        // Starts the address request whose callback leads on to freight, integral and balance
        // requests.
        loadAddresses();
    }

    /**
     * Shows the loading dialog and posts verifyBean as JSON; both outcomes hide the dialog on the
     * UI thread, success by showing the shops with the parsed VerifyInfoBean and failure with a
     * toast of the server message.
     */
    private void loadVerifyInfo(OrderConfirmVerifyBean verifyBean) {
        showLoadingDialog();
        String toJson = new Gson().toJson(verifyBean);
        ApiEndpoints.verifyMerchantActivity(toJson, new ResultCallback() {
            @Override
            public void onResultWithData(String code, String info, String data) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        hideLoadingDialog();
                        verifyInfo = gson.fromJson(data, VerifyInfoBean.class);
                        // The layout manager and adapter are set each time a verify response
                        // arrives, so the list only appears after verification.
                        LinearLayoutManager mLayoutManger = new LinearLayoutManager(OrderConfirmActivity.this);
                        rcycOrderlist.setLayoutManager(mLayoutManger);
                        // Nested scrolling is off so the list scrolls with the enclosing
                        // ObServableScrollView rather than on its own.
                        rcycOrderlist.setNestedScrollingEnabled(false);
                        rcycOrderlist.setAdapter(adapter);
                        adapter.setShopsWithVerify(merchantList, verifyInfo);
                    }
                });
            }

            @Override
            public void onResult2(String code, String msg) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        hideLoadingDialog();
                        ToastUtils.showShortText(getBaseContext(), msg);
                    }
                });
            }
        });
    }

    /**
     * Clears list, then for each source shop adds the shop object once, on its first checked
     * product, and finally replaces that shop's shopListDetail with only its checked products. k
     * is the index in list of the shop last added. Example: shops A [x checked, y unchecked], B
     * [none checked], C [z checked] give [A with x, C with z], k ends at 1, B is left out and
     * untouched, and verifyParams gets entries for x and z.
     */
    private void buildMerchantList(List<ShopCarListDetailBean> list) {
        list.clear();
        int k = -1;
        for (int i = 0; i < shopCarList.size(); i++) {
            ShopCarListDetailBean shop = shopCarList.get(i);
            // This is the same list object that is cleared further down, so the checked products
            // are first copied into list1.
            List<ShopCarListDetailBean.getShopCarList> shopList = shopCarList.get(i).shopListDetail;
            List<ShopCarListDetailBean.getShopCarList> list1 = new ArrayList<>();
            boolean first = true;
            for (int j = 0; j < shopList.size(); j++) {
                ShopCarListDetailBean.getShopCarList product = shopList.get(j);
                // Products that are not checked are neither submitted nor sent for verification.
                if (product.ischildchecked) {
                    if (first) {
                        k++;
                        first = false;
                        list.add(shop);
                    }
                    list1.add(product);
                    OrderConfirmVerifyBean.getParams getParams = new OrderConfirmVerifyBean.getParams();
                    getParams.count = product.count;
                    getParams.price = String.valueOf(product.specificationsMsg.price);
                    getParams.productId = product.productId;
                    // verifyParams.params is only appended to here and never cleared in this
                    // class.
                    verifyParams.params.add(getParams);
                }
            }
            // Runs only for shops that were added, so k points at this shop's entry in list.
            if (list1.size() > 0) {
                List<ShopCarListDetailBean.getShopCarList> shopList1 = list.get(k).shopListDetail;
                shopList1.clear();
                shopList1.addAll(list1);
            }
        }
    }

    /**
     * Sends a form with an accountId of "1"; AddressCallback handles the response.
     */
    private void loadAddresses() {
        ApiEndpoints.findAddressInfo(new okhttp3.FormBody.Builder().add("accountId", "1").build(), addressCallback);
    }

    /**
     * Dispatches every bound click; the deduction boxes toggle themselves here and then recompute
     * the payable text, and the pay button runs the address, delivery and password checks before
     * submitting.
     */
    @OnClick({R.id.ll_orderconfirm_dcounpon, R.id.rl_orderconfirm_back, R.id.tv_orderconfirm_pay, R.id.rl_orderconfirm_no_address, R.id.rl_orderconfirm_address, R.id.cb_orderconfirm_yunfuqb, R.id.cb_orderconfirm_yunfujf, R.id.cb_orderconfirm_yunfubao, R.id.ll_address})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_orderconfirm_back: //返回上一页面
                finish();
                break;

            // Both the address block and the bottom bar open the chooser with "from" set to 1, and
            // the result comes back under REQUEST_CHOOSE_ADDRESS.
            case R.id.rl_orderconfirm_address: //点击修改地址
            case R.id.ll_address:
                Intent intent = new Intent(this, ChooseAddressActivity.class);
                intent.putExtra("from", 1);
                startActivityForResult(intent, REQUEST_CHOOSE_ADDRESS);
                break;

            case R.id.rl_orderconfirm_no_address: //无地址填写
                openAddNewAddress();
                break;

            case R.id.cb_orderconfirm_yunfuqb: //使用钱包余额
                // Checking takes the whole wallet balance, unchecking takes none. Example: balance
                // 50 on a 30 order gives balanceUsed 50, and refreshPayInfo shows "0.00元".
                if (!cbOrderconfirmYunfuqb.isChecked()) {
                    cbOrderconfirmYunfuqb.setChecked(true);
                    balanceUsed = balanceAmount;
                } else {
                    cbOrderconfirmYunfuqb.setChecked(false);
                    balanceUsed = 0.0;
                }
                refreshPayInfo();
                break;
            case R.id.cb_orderconfirm_yunfujf: //使用奖励值
                // Same toggle rule as the wallet box, using the whole integral balance.
                if (!cb_orderconfirm_yunfujf.isChecked()) {
                    cb_orderconfirm_yunfujf.setChecked(true);
                    integralUsed = integralAmount;
                } else {
                    cb_orderconfirm_yunfujf.setChecked(false);
                    integralUsed = 0.0;
                }
                refreshPayInfo();
                break;
            case R.id.cb_orderconfirm_yunfubao:
                break;

            // Requires a selected address, then stops if any freight entry has moduleType 3;
            // otherwise a checked deduction needs the payment password and an unchecked one
            // submits with an empty password.
            case R.id.tv_orderconfirm_pay: //确认订单
                if (selectedAddress != null) { //地址是否填写
                    boolean isNoShipping = false;
                    // Before the freight response arrives this list is null and nothing is
                    // blocked.
                    if (yunFeiList != null) {
                        for (YunFeiBean yunFei : yunFeiList) {
                            if (yunFei.moduleType == 3) {
                                isNoShipping = true;
                            }
                        }
                    }
                    if (isNoShipping) {
                        new PublicDialog.PublicDialogBuilder(this, PublicDialog.STYLE_7).setTitle("亲，订单中包含不配送商品，请重新选择").setNegativeButton("我知道了", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        })
                                .create().show();
                        // Returning here keeps the order from being sent while a merchant has
                        // moduleType 3.
                        return;
                    }

                    if (cbOrderconfirmYunfuqb.isChecked() || cb_orderconfirm_yunfujf.isChecked()) { //如果选中使用钱包支付或者积分支付，则需输入支付密码
                        showPasswordDialog();
                    } else { //否则不用密码
                        if (isGiftCard) {
                            // An empty password leaves payWord unset, because both bean builders
                            // skip empty strings.
                            postOrderWithPayWord(""); //传递空字符串
                        } else {
                            submitWithPayWord("");
                        }
                    }
                } else { //无地址填写
                    // The toast is followed by opening the add-address screen, whose result
                    // reloads the address list.
                    ToastUtils.showShortText(getBaseContext(), "地址没有填写，无法提交订单");
                    openAddNewAddress();
                }
                break;
        }
    }

    /**
     * Opens AddNewAddressActivity with "data" 0 and "from" 1; onActivityResult reloads addresses
     * for REQUEST_ADD_ADDRESS.
     */
    private void openAddNewAddress() {
        Intent intent = new Intent(this, AddNewAddressActivity.class);
        intent.putExtra("data", 0);
        intent.putExtra("from", 1);//判断从哪里跳转进地址添加
        startActivityForResult(intent, REQUEST_ADD_ADDRESS);
    }

    /**
     * 查看订单里所有的商品是否都满足优惠价，并且总金额为多少
     */
    private double getActivityPriceSum() {
        // Flattens every product of every merchant into one list.
        List<ShopCarListDetailBean.getShopCarList> list = new ArrayList<>();
        for (int i = 0; i < merchantList.size(); i++) {
            for (int i1 = 0; i1 < merchantList.get(i).shopListDetail.size(); i1++) {
                list.add(merchantList.get(i).shopListDetail.get(i1));
            }
        }

        List<ShopCarListDetailBean.getShopCarList> list1 = new ArrayList<>();
        double activityPriceSum = 0;
        for (int i = 0; i < list.size(); i++) {
            // Counts a product only when its activityPrice string is non-empty and parses above 0;
            // the price is added once, not multiplied by the product count.
            if (!StringUtils.isEmpty(list.get(i).specificationsMsg.activityPrice) && Double.valueOf(list.get(i).specificationsMsg.activityPrice) > 0) {
                list1.add(list.get(i));
                activityPriceSum += Double.valueOf(list.get(i).specificationsMsg.activityPrice);
            }
        }
        // Returns the sum only when at least one product lacks a positive activity price, and -1
        // when all have one. Example: three products where two have activity prices 5 and 8 return
        // 13; if all three have one, -1 is returned.
        if (list.size() > list1.size()) {
            return activityPriceSum;
        } else {
            return -1;
        }
    }

    /**
     * 构造提交属性
     *
     * @param payWord 支付密码
     */
    private RequestSubmitOrderPayBean buildSubmitBean(String payWord) {
        // Builds the regular-route request from the current screen state; selectedAddress must be
        // non-null because its id is read directly.
        RequestSubmitOrderPayBean data = new RequestSubmitOrderPayBean();
        // An empty password leaves payWord at its default, so a request with no deduction carries
        // no password.
        if (!TextUtils.isEmpty(payWord)) {
            data.payWord = payWord;
        }
        data.accountId = 1L;
        data.user_address_Id = selectedAddress.id; //设置地址
        // 2 asks for an invoice and 1 does not; the title is only added when an invoice is wanted.
        data.invoiceType = needInvoice ? 2 : 1;
        if (needInvoice && !TextUtils.isEmpty(invoiceTitle)) {
            data.invoiceHead = invoiceTitle;
        }
        // Each deduction flag is 1 when its checkbox is checked and 0 otherwise, so the server
        // receives choices rather than amounts.
        data.yfbaoType = cbOrderconfirmYunfubao.isChecked() ? 1 : 0;
        data.integralType = cb_orderconfirm_yunfujf.isChecked() ? 1 : 0;
        data.yfmoneyType = cbOrderconfirmYunfuqb.isChecked() ? 1 : 0; //判断用户是否选择钱包
        //设置商品列表
        data.submitMerchantVoList = new ArrayList<>();
        // One SubmitMerchantVo is built per merchantList entry, with one SubmitProductVo per
        // product holding its count, productId and specId.
        for (int i = 0; i < merchantList.size(); i++) {
            RequestSubmitOrderPayBean.SubmitMerchantVo shop = new RequestSubmitOrderPayBean.SubmitMerchantVo();
            shop.merchantId = merchantList.get(i).merchantId;
            if (merchantList.get(i).remask != null) {
                shop.remarks = merchantList.get(i).remask;
            }
            shop.submitProductVoList = new ArrayList<>();

            for (int j = 0; j < merchantList.get(i).shopListDetail.size(); j++) {
                RequestSubmitOrderPayBean.SubmitMerchantVo.SubmitProductVo product = new RequestSubmitOrderPayBean.SubmitMerchantVo.SubmitProductVo();
                product.count = merchantList.get(i).shopListDetail.get(j).count;
                product.productId = Long.valueOf(merchantList.get(i).shopListDetail.get(j).productId);
                product.productSpecificationsId = merchantList.get(i).shopListDetail.get(j).specId;
                shop.submitProductVoList.add(product);
            }
            // ext is set on the request itself, so with several merchants the bean carries the
            // last merchant's ext.
            data.ext = merchantList.get(i).ext;
            data.submitMerchantVoList.add(shop);
        }
        // maid is null when the screen was opened without a route parameter.
        data.maid = activityId;
        return data;
    }

    /**
     * Sends the lock id under "exchangeChainLockId" to release the lock; both callbacks do nothing
     * once the activity is finishing or destroyed, and otherwise hide the loading dialog, with a
     * toast on failure.
     */
    private void unlockChain(String lockId) {
        JSONObject param = new JSONObject();
        try {
            param.put("exchangeChainLockId", lockId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        showLoadingDialog();
        ApiEndpoints.unlockExchangeChainIntegral(param.toString(), new ResultCallback() {
            @Override
            public void onResultWithData(String code, String info, String data) {
                if (isFinishing() || isDestroyed()) {
                    return;
                }
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        hideLoadingDialog();
                    }
                });
            }

            @Override
            public void onResult2(String code, String message) {
                if (isFinishing() || isDestroyed()) {
                    return;
                }
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        hideLoadingDialog();
                        ToastUtils.showShortText(OrderConfirmActivity.this, message);
                    }
                });
            }
        });
    }

    /**
     * Shows the loading dialog, stamps the current lockId on the bean and posts it; postOrder's
     * callbacks hide the dialog again.
     */
    private void submitWithLock(RequestSubmitOrderPayBean bean) {
        showLoadingDialog();
        bean.exchangeChainLockId = lockId;
        postOrder(bean);
    }

    /**
     * Only creates the dialog and its buttons; callers set the message and show it. The positive
     * button dismisses and unlocks when lockId is non-empty, and the negative button dismisses and
     * submits the bean captured when the dialog was created.
     */
    private void showLockDialog(final RequestSubmitOrderPayBean bean) {
        if (confirmDialog == null) {
            confirmDialog = new ConfirmDialog(this);
            confirmDialog.setPositiveButton(getString(R.string.text_know), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    LogUtils.debug(TAG, "Lock id:" + lockId);
                    // With no lock id there is nothing to release, so dismissing is all this
                    // button does.
                    if (TextUtils.isEmpty(lockId)) {
                        return;
                    }
                    unlockChain(lockId);
                }
            });
            confirmDialog.setNegativeButton(getString(R.string.text_continue_buy), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    submitWithLock(bean);
                }
            });
        }
    }

    /**
     * True only while the lazily built dialog exists and is visible.
     */
    private boolean isLockDialogShowing() {
        return confirmDialog != null && confirmDialog.isShowing();
    }

    /**
     * Clears lockId so the regular-route request carries an empty exchangeChainLockId, then builds
     * and submits the bean.
     */
    private void submitWithPayWord(String payWord) {
        lockId = "";
        submitWithLock(buildSubmitBean(payWord));
    }

    /**
     * Decides whether to submit directly or first show the lock dialog. Direct submit happens for
     * productType 1, when any of the three flags is "0", when no activity is running, or when both
     * the pool and the personal allowance cover goodsIntegralNum. Otherwise the dialog explains
     * the shortfall; a second call while it is showing submits at once.
     */
    private void checkLockAndSubmit(final RequestSubmitOrderPayBean bean, OrderLockBean orderLockBean) {
        if (orderLockBean == null) {
            return;
        }
        // Each of these cases skips the integral checks and the stored period keys entirely.
        if (orderLockBean.productType == 1 || "0".equals(orderLockBean.authenticationFlag)|| "0".equals(orderLockBean.partnershipFlag)|| "0".equals(orderLockBean.hasThreeChild)) {
            submitWithLock(bean);
        } else {
            try {
                // The two preference keys are scoped per user by appending the stored username.
                String username = SharedPrefs.getString("username");
                String periodKey = "orderExchangePeriod" + username;
                String activityEndKey = "orderExchangeActivityEnd" + username;
                String orderExchangePeriod = SharedPrefs.getString(periodKey);

                if ("1".equals(orderLockBean.activeExists)) { // 进行中
                    // A new activity startTime is saved as the period, and the stored end marker
                    // is dropped so it does not carry over.
                    if (!TextUtils.isEmpty(orderLockBean.startTime) && !orderExchangePeriod.equals(orderLockBean.startTime)) {
                        SharedPrefs.putString(periodKey, orderLockBean.startTime);
                        // 活动周期变化时清除活动结束标记
                        SharedPrefs.removeDefault(activityEndKey);
                    }

                    // These three values arrive as strings; a parse failure is caught by the outer
                    // catch, which only prints it, so nothing is submitted.
                    double goodsIntegralNum = Double.parseDouble(orderLockBean.goodsIntegralNum);
                    double leftIntegralNum = Double.parseDouble(orderLockBean.leftIntegralNum);
                    double issueLeftIntegralNum = Double.parseDouble(orderLockBean.issueLeftIntegralNum);
                    // An empty pool gives the pool-empty message; when the dialog is already on
                    // screen this call submits instead of showing it again.
                    if (issueLeftIntegralNum <= 0) { // 积分库已全部兑换完
                        String content = getString(R.string.text_duilian_order_pool_empty);
                        if (isLockDialogShowing()) {
                            submitWithLock(bean);
                            return;
                        }
                        showLockDialog(bean);
                        confirmDialog.setMessage(content);
                        confirmDialog.show();
                        return;
                    } else {
                        // Example: goods 100, personal left 80 and pool 500 fail on the personal
                        // allowance, and because the pool exceeds it the tip shows
                        // maxGiveNumForPerson and 80. Goods 100, personal 300 and pool 50 take the
                        // other message, which is built from issueLeftIntegralNum.
                        if (issueLeftIntegralNum < goodsIntegralNum || leftIntegralNum < goodsIntegralNum) { // 积分库不足以兑换或者个人剩余兑换不足
                            String content;
                            if (issueLeftIntegralNum > leftIntegralNum) {
                                content = String.format(getString(R.string.text_duilian_order_tip),
                                        orderLockBean.maxGiveNumForPerson, "" + MoneyFormatUtils.formatAmount(orderLockBean.leftIntegralNum));
                            } else {
                                content = String.format(getString(R.string.text_duilian_order_not_enough), MoneyFormatUtils.formatAmount
                                        (orderLockBean.issueLeftIntegralNum), MoneyFormatUtils.formatAmount(orderLockBean.issueLeftIntegralNum));
                            }
                            if (isLockDialogShowing()) {
                                submitWithLock(bean);
                                return;
                            }
                            showLockDialog(bean);
                            confirmDialog.setMessage(content);
                            confirmDialog.show();
                            return;
                        } else {
                            submitWithLock(bean);
                        }
                    }
                } else { // 活动不存在时直接提交
                    submitWithLock(bean);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Posts the regular-route bean; on data it opens the cashier when something remains to pay or
     * the order list otherwise, and closes this screen. Failure codes get their own handling.
     */
    private void postOrder(final RequestSubmitOrderPayBean data) {
        // 日志中不输出支付密码
        String payWord = data.payWord;
        data.payWord = null;
        Log.d(TAG, "data:" + gson.toJson(data).toString());
        data.payWord = payWord;
        ApiEndpoints.submitOrderPay(gson.toJson(data), new ResultCallback() {
            @Override
            public void onResultWithData(String code, String info, final String data) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        hideLoadingDialog();
                        // An empty response only shows a toast and keeps the screen open.
                        if (!TextUtils.isEmpty(data)) {
                            OrderPayBean temp = gson.fromJson(data, OrderPayBean.class);
                            if (temp != null) {
                                // Freight counts as something to pay even when payAmount is 0.
                                // Example: payAmount "12.5" with freight 8 sends "20.5" as the
                                // cashier money.
                                if (Double.parseDouble(temp.payAmount) > 0 || temp.freight > 0) {
                                    Intent intent = new Intent(getBaseContext(), CashierNewActivity.class);
                                    intent.putExtra("id", temp.id);
                                    intent.putExtra("money", String.valueOf(Double.parseDouble(temp.payAmount) + temp.freight));
                                    intent.putExtra("yunFuValue", temp.yunFuValue);
                                    intent.putExtra("duiLianValue", temp.duiLianValue);
                                    intent.putExtra("xiaoFeiValue", temp.xiaoFeiValue);
                                    intent.putExtra("yfMoneyValue", temp.yfMoneyValue);
                                    ContactInfo contactInfo = new ContactInfo();
                                    contactInfo.setContactName(temp.consignee);
                                    contactInfo.setContactPhone(temp.consigneePhone);
                                    contactInfo.setContactAddress(temp.receivAddres);
                                    intent.putExtra("contactInfo", contactInfo);
                                    // isFridayGoods is true only for activityType "1" and
                                    // isYouPinGoods only for "2"; any other value clears both
                                    // before they go into the intent.
                                    if (!"".equals(temp.activityType) && "1".equals(temp.activityType)) {
                                        isFridayGoods = true;
                                    } else {
                                        isFridayGoods = false;
                                    }
                                    if (!"".equals(temp.activityType) && "2".equals(temp.activityType)) {
                                        isYouPinGoods = true;
                                    } else {
                                        isYouPinGoods = false;
                                    }
                                    intent.putExtra("isYouPinGoods", isYouPinGoods);
                                    intent.putExtra("isFridayGoods", isFridayGoods);
                                    startActivity(intent);
                                } else { //无需支付时跳转订单列表
                                    Intent intent = new Intent(OrderConfirmActivity.this, MyOrderActivtity.class);
                                    intent.putExtra("orderType", 2);
                                    startActivity(intent);
                                }
                            }
                            // The screen closes whenever data was non-empty, including when it
                            // parsed to null.
                            finish();
                        } else {
                            ToastUtils.showShortText(getBaseContext(), "获取订单失败");
                        }
                    }
                });
            }

            @Override
            public void onResult2(final String code, String message) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        hideLoadingDialog();
                        // code is compared by calling equals on it, so it must be non-null. Code
                        // "2105" shows the "支付成功" toast, opens CashierResultActivity with money
                        // "0.00" and closes this screen.
                        if (code.equals("2105")) {
                            ToastUtils.showShortText(getBaseContext(), "支付成功");
                            Intent intent = new Intent(getBaseContext(), CashierResultActivity.class);
                            intent.putExtra("money", "0.00");
                            startActivity(intent);
                            finish();
                        } else if (code.equals("3401")) {
                            new PublicDialog.PublicDialogBuilder(OrderConfirmActivity.this, PublicDialog.STYLE_0).setTitle("您还没有支付密码，是否去设置支付密码").setNegativeButton("确定", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    Intent intent = new Intent(OrderConfirmActivity.this, SetPayPasswordActivity.class);
                                    intent.putExtra("flag", "0");
                                    startActivity(intent);
                                    dialog.dismiss();
                                }
                            }).setPositiveButton("取消", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            }).create().show();
                        } else {
                            ToastUtils.showShortText(getBaseContext(), message);
                        }
                    }
                });
            }
        });
    }

    /**
     * Gift-card route: fills the same address, invoice, deduction and product fields as
     * buildSubmitBean but sets no ext, maid or lock id, and posts to submitOrderPayAppreciation.
     * On success it always opens the cashier, using the locally computed payAmountText as the
     * money.
     */
    private void postOrderWithPayWord(String payWord) {
        showLoading();
        RequestSubmitOrderPayBean data = new RequestSubmitOrderPayBean();
        // As in buildSubmitBean, an empty password leaves payWord unset.
        if (!TextUtils.isEmpty(payWord)) {
            data.payWord = payWord;
        }
        data.accountId = 1L;
        data.user_address_Id = selectedAddress.id; //设置地址
        data.invoiceType = needInvoice ? 2 : 1;
        if (needInvoice && !TextUtils.isEmpty(invoiceTitle)) {
            data.invoiceHead = invoiceTitle;
        }
        data.yfbaoType = cbOrderconfirmYunfubao.isChecked() ? 1 : 0;
        data.integralType = cb_orderconfirm_yunfujf.isChecked() ? 1 : 0;
        data.yfmoneyType = cbOrderconfirmYunfuqb.isChecked() ? 1 : 0; //判断用户是否选择钱包

        //设置商品列表
        data.submitMerchantVoList = new ArrayList<>();
        for (int i = 0; i < merchantList.size(); i++) {
            RequestSubmitOrderPayBean.SubmitMerchantVo shop = new RequestSubmitOrderPayBean.SubmitMerchantVo();
            shop.merchantId = merchantList.get(i).merchantId;
            if (merchantList.get(i).remask != null) {
                shop.remarks = merchantList.get(i).remask;
            }
            shop.submitProductVoList = new ArrayList<>();

            for (int j = 0; j < merchantList.get(i).shopListDetail.size(); j++) {
                RequestSubmitOrderPayBean.SubmitMerchantVo.SubmitProductVo product = new RequestSubmitOrderPayBean.SubmitMerchantVo.SubmitProductVo();
                product.count = merchantList.get(i).shopListDetail.get(j).count;
                product.productId = Long.valueOf(merchantList.get(i).shopListDetail.get(j).productId);
                product.productSpecificationsId = merchantList.get(i).shopListDetail.get(j).specId;
                shop.submitProductVoList.add(product);
            }
            data.submitMerchantVoList.add(shop);
        }

        Log.d(TAG, "data:" + gson.toJson(data).toString());
        ApiEndpoints.submitOrderPayAppreciation(gson.toJson(data), new ResultCallback() {
            @Override
            public void onResultWithData(String code, String info, final String data) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        hideLoadingDialog();
                        if (!TextUtils.isEmpty(data)) {
                            OrderPayBean temp = gson.fromJson(data, OrderPayBean.class);
                            Intent intent = new Intent(getBaseContext(), CashierNewActivity.class);
                            intent.putExtra("id", temp.id);
                            // The amount is this screen's own payAmountText, not the payAmount
                            // from the response.
                            intent.putExtra("money", payAmountText);
                            // Tells the cashier this order came through the gift-card route.
                            intent.putExtra("isZengZhiQu", isGiftCard);
                            ContactInfo contactInfo = new ContactInfo();
                            contactInfo.setContactName(temp.consignee);
                            contactInfo.setContactPhone(temp.consigneePhone);
                            contactInfo.setContactAddress(temp.receivAddres);
                            intent.putExtra("contactInfo", contactInfo);
                            startActivity(intent);
                            finish();
                        } else {
                            ToastUtils.showShortText(getBaseContext(), "获取订单失败");
                        }
                    }
                });
            }

            @Override
            public void onResult2(final String code, String message) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        hideLoadingDialog();
                        // Codes "2105" and "3401" are handled as in postOrder.
                        if (code.equals("2105")) {
                            ToastUtils.showShortText(getBaseContext(), "支付成功");
                            Intent intent = new Intent(getBaseContext(), CashierResultActivity.class);
                            intent.putExtra("money", "0.00");
                            startActivity(intent);
                            finish();
                        } else if (code.equals("3401")) {
                            new PublicDialog.PublicDialogBuilder(OrderConfirmActivity.this, PublicDialog.STYLE_0).setTitle("您还没有支付密码，是否去设置支付密码").setNegativeButton("确定", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    Intent intent = new Intent(OrderConfirmActivity.this, SetPayPasswordActivity.class);
                                    intent.putExtra("flag", "0");
                                    startActivity(intent);
                                    dialog.dismiss();
                                }
                            }).setPositiveButton("取消", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            }).create().show();
                        } else if (code.equals("12208")) {
                            new PublicDialog.PublicDialogBuilder(OrderConfirmActivity.this, PublicDialog.STYLE_4).setTitle("很遗憾").setContent("亲，你购买的商品超出限购金额，请重新选择。").setPositiveButton("我知道了", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                    finish();
                                }
                            }).create().show();
                        } else {
                            ToastUtils.showShortText(getBaseContext(), message);
                        }
                    }
                });
            }
        });
    }

    /**
     * 刷新付款信息
     */
    private void refreshPayInfo() {
        // Payable = totalMoney + freight - balanceUsed - integralUsed, shown as "0.00元" when the
        // deductions exceed the total. Example: total 100, freight 10, integral 30 and balance 50
        // give 30; with a balance of 200 the sum 230 exceeds 110 and 0.00 is shown.
        if (balanceUsed + integralUsed > totalMoney + freight) {
            tvOrderconfirmMoney.setText("0.00元");
            payAmountText = "0.00";
        } else {
            tvOrderconfirmMoney.setText(MoneyFormatUtils.formatAmount(Double.toString(totalMoney + freight - balanceUsed - integralUsed)));
            payAmountText = Double.toString(totalMoney + freight - balanceUsed - integralUsed);
        }
        // With neither box checked the deduction line is cleared.
        if (!cb_orderconfirm_yunfujf.isChecked() && !cbOrderconfirmYunfuqb.isChecked()) {
            tvPayInfo.setText("");
        } else if (cb_orderconfirm_yunfujf.isChecked() && !cbOrderconfirmYunfuqb.isChecked()) {
            // With a zero order total the deduction text is left unchanged.
            if ((totalMoney + freight) != 0) {
                // When integral covers the order, the expression in the else branch reduces to
                // totalMoney + freight, so the line shows the amount actually covered. Example:
                // total 110 with integral 200 shows 110.
                if ((totalMoney + freight) - integralUsed > 0) {
                    tvPayInfo.setText("奖励值-" + MoneyFormatUtils.formatAmount(Double.toString(integralUsed)));
                } else {
                    tvPayInfo.setText("奖励值-" + MoneyFormatUtils.formatAmount(Double.toString(((totalMoney + freight) - integralUsed + integralUsed))));
                }
            }
        } else if (!cb_orderconfirm_yunfujf.isChecked() && cbOrderconfirmYunfuqb.isChecked()) {
            if ((totalMoney + freight) != 0) {
                // Same rule for the wallet alone: the full balance when the order exceeds it,
                // otherwise the order total.
                if ((totalMoney + freight) - balanceUsed > 0) {
                    tvPayInfo.setText("示例钱包-" + MoneyFormatUtils.formatAmount(Double.toString(balanceUsed)));
                } else {
                    tvPayInfo.setText("示例钱包-" + MoneyFormatUtils.formatAmount(Double.toString(((totalMoney + freight) - balanceUsed + balanceUsed))));
                }
            }
        } else if (cb_orderconfirm_yunfujf.isChecked() && cbOrderconfirmYunfuqb.isChecked()) {
            // Integral is applied first, then the wallet covers what remains. Example: total 110,
            // integral 30 and balance 100 leave 80, so the line shows integral 30 and wallet 80;
            // with integral 150 only integral 110 is shown.
            String s = "";
            if ((totalMoney + freight - integralUsed) > 0) {
                if ((totalMoney + freight - integralUsed) - balanceUsed > 0) {
                    s = "奖励值-" + MoneyFormatUtils.formatAmount(Double.toString(integralUsed)) + " 示例钱包-" + MoneyFormatUtils.formatAmount(Double.toString(balanceUsed));
                } else {
                    s = "奖励值-" + MoneyFormatUtils.formatAmount(Double.toString(integralUsed)) + " 示例钱包-" + MoneyFormatUtils.formatAmount(Double.toString((totalMoney + freight - integralUsed) - balanceUsed + balanceUsed));
                }
            } else {
                s = "奖励值-" + MoneyFormatUtils.formatAmount(Double.toString((totalMoney + freight - integralUsed) + integralUsed));
            }
            tvPayInfo.setText(s);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    /**
     * Fills the top block and the bottom bar with the address, then requests freight for all
     * merchants using the shown address text; selectedAddress is not read here.
     */
    private void showAddress(FindAddressBean addressBean) {
        tvName.setText(addressBean.counsignee);
        tvAddress.setText(addressBean.distict + " " + addressBean.address);
        tvNumber.setText(addressBean.mobile);
        //底部显示地址栏为：省市区和详细地址
        mTvBottomAddress.setText(addressBean.distict + " " + addressBean.address);
        // Builds a comma-separated merchant id list. Example: ids 12 and 34 give "12,34" after the
        // trailing comma is cut; merchantList must be non-empty, since with no entries the end
        // index would be -1 and substring would throw.
        String merchantMsgList = "";
        for (ShopCarListDetailBean shopCarListDetailBean : merchantList) {
            merchantMsgList += shopCarListDetailBean.merchantId + ",";
        }
        merchantMsgList = merchantMsgList.substring(0, merchantMsgList.length() - 1);
        // The address sent is the trimmed text of tvAddress, that is, distict and address joined
        // by a space.
        ApiEndpoints.findOrderFeeTemplate(new okhttp3.FormBody.Builder().
                        add("address", tvAddress.getText().toString().trim()).add("merchantIds", merchantMsgList).build(),
                new FreightCallback());
    }

    /**
     * Swaps to the "no address" block; hasAddress is not changed here.
     */
    private void showNoAddress() {
        rlOrderconfirmNoAddress.setVisibility(View.VISIBLE);
        rlOrderconfirmAddress.setVisibility(View.GONE);
    }

    /**
     * Request code 1 is ignored entirely, and resultCode is never checked, so a cancelled chooser
     * with no data still clears the selection.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != 1){
            // Invoice choices come back as "needTitle" and "title"; a null intent keeps the
            // previous choice.
            if (requestCode == 2) { //发票页面返回
                if (data != null) {
                    needInvoice = data.getBooleanExtra("needTitle", false);
                    invoiceTitle = data.getStringExtra("title");
                }
            } else if (requestCode == REQUEST_CHOOSE_ADDRESS){//选择收获地址回传数据
                if (data != null) {
                    FindAddressBean addressBean = (FindAddressBean) data.getSerializableExtra("address");
                    if (addressBean != null) {
                        // The chosen address is shown, which also requests new freight, and then
                        // kept for submission.
                        showAddress(addressBean); //返回后显示数据
                        selectedAddress = addressBean;
                    }
                } else {
                    // Without data the selection is cleared and the list is fetched again, so
                    // AddressCallback picks the default again.
                    selectedAddress = null;
                    loadAddresses();
                }
            } else if (requestCode == REQUEST_ADD_ADDRESS){//新增地址之后返回收货地址列表
                // After adding an address the whole list is fetched again so the default selection
                // is recomputed.
                loadAddresses();
            }
        }
    }

    /**
     * A new dialog is created on each call. The string callback submits the entered password
     * through postOrderWithPayWord for gift cards or submitWithPayWord otherwise, and then
     * dismisses the dialog. Another callback opens
     * SetPayPasswordActivity.
     */
    private void showPasswordDialog() {
        // A fresh dialog is built each time, so listeners from an earlier dialog are not reused.
        passwordDialog = new com.lmj.mypwdinputlibrary.MyInputPwdUtil(this);
        passwordDialog.getMyInputDialogBuilder().setAnimStyle(R.style.dialog_anim);
        passwordDialog.setListener(new com.lmj.mypwdinputlibrary.InputPwdView.InputPwdListener() {
            @Override
            public void hide() {
                // Hiding through this callback submits nothing.
                passwordDialog.hide();
            }

            @Override
            public void forgetPwd() {
                startActivity(new Intent(OrderConfirmActivity.this, SetPayPasswordActivity.class));
            }

            @Override
            public void finishPwd(String psw) {
                // The same gift-card split as the no-password path in onViewClicked, now with the
                // entered password.
                if (isGiftCard) {
                    postOrderWithPayWord(psw);
                } else {
                    submitWithPayWord(psw);
                }
                passwordDialog.hide();
            }
        });
        passwordDialog.show();
    }


    /**
     * 常用地址返回数据回调
     */
    private class AddressCallback implements ResultCallback {
        /**
         * On non-empty data it shows the address block, picks the address flagged isDefailt == 1
         * (the last such one if there are several) or else the first, and shows it. It then
         * requests the integral and wallet balances. An empty list switches to the "no address"
         * block, and empty data changes nothing and skips the balance requests.
         */
        @Override
        public void onResultWithData(String code, String info, final String data) {
            if (!TextUtils.isEmpty(data)) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        rlOrderconfirmNoAddress.setVisibility(View.GONE);
                        rlOrderconfirmAddress.setVisibility(View.VISIBLE);
                        addressList = JsonUtils.parseList(data, FindAddressBean.class);
                        if (addressList.size() != 0) {
                            // Resetting first keeps an older selection from surviving when the new
                            // list has no default.
                            selectedAddress = null;
                            for (FindAddressBean addressBean : addressList) {
                                if (addressBean.isDefailt == 1) {
                                    selectedAddress = addressBean;
                                }
                            }
                            if (selectedAddress == null) {
                                selectedAddress = addressList.get(0);
                            }
                            hasAddress = true;
                            showAddress(selectedAddress);
                        } else {
                            showNoAddress();
                        }

                        // The same empty form body is sent to both balance endpoints.
                        okhttp3.FormBody.Builder builder = new okhttp3.FormBody.Builder();
                        okhttp3.FormBody body = builder.build();
                        ApiEndpoints.selectYfIntegralInfo(body, integralCallback);
                        ApiEndpoints.findYfMoneyInfo(body, balanceCallback);
                    }
                });
            }
        }

        @Override
        public void onResult2(String code, String message) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ToastUtils.showShortText(getBaseContext(), message);
                }
            });
        }
    }

    // 获取钱包余额
    private class BalanceCallback implements ResultCallback {
        /**
         * Parses the wallet amount into balanceAmount and shows it after a "¥" sign; balanceUsed
         * is not updated here, so an already checked box keeps its earlier amount.
         */
        @Override
        public void onResultWithData(String code, String info, final String data) {
            if (!TextUtils.isEmpty(data)) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        YunFuqianBaoMoneyBean moneyBean = gson.fromJson(data, YunFuqianBaoMoneyBean.class);
                        balanceAmount = moneyBean.money;
                        tvYunFuqbContent.setText("\u00A5" + MoneyFormatUtils.formatAmount(Double.toString(moneyBean.money)));
                    }
                });
            }
        }

        @Override
        public void onResult2(String code, String message) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ToastUtils.showShortText(getBaseContext(), message);
                }
            });
        }
    }

    // 获取积分余额
    private class IntegralCallback implements ResultCallback {
        /**
         * Reads nowIntegral as a string, stores it as a double and shows the raw string after "¥"
         * without amount formatting.
         */
        @Override
        public void onResultWithData(String code, String info, final String data) {
            if (!TextUtils.isEmpty(data)) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() { //余额为：nowIntegral
                        JsonParser jsonParser = new JsonParser();
                        JsonObject jsonObject = jsonParser.parse(data).getAsJsonObject();
                        String it = jsonObject.get("nowIntegral").getAsString();
                        integralAmount = Double.valueOf(it);
                        tvYunFujfContent.setText("\u00A5" + it);
                    }
                });
            }
        }

        @Override
        public void onResult2(String code, String message) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ToastUtils.showShortText(getBaseContext(), message);
                }
            });
        }
    }

    /**
     * 运费模板回调
     */
    private class FreightCallback implements ResultCallback {
        /**
         * Parses freight entries and, unless the activity is finishing, recomputes the total
         * freight from zero. For each entry whose merchantId string matches a merchant it records
         * the type and that merchant's freight. The adapter refresh and refreshPayInfo run inside
         * the entry loop, so they run once per entry and not at all for an empty list.
         */
        @Override
        public void onResultWithData(String code, String info, final String data) { //获取运费信息
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    yunFeiList = JsonUtils.parseList(data, YunFeiBean.class);
                    if (!OrderConfirmActivity.this.isFinishing()) {
                        freight = 0;
                        for (YunFeiBean yunFei :
                                yunFeiList) {
                            for (int i = 0; i < merchantList.size(); i++) {
                                // merchantId is a number on the merchant side and a string on the
                                // freight side, so the number is converted to text for the match.
                                if (yunFei.merchantId.equals(Long.toString(merchantList.get(i).merchantId))) {
                                    merchantList.get(i).yunfeiType = yunFei.moduleType;
                                    switch (yunFei.moduleType) {
                                        case 1://按件计算运费
                                            int productCount = 0;
                                            for (int j = 0; j < merchantList.get(i).shopListDetail.size(); j++) {
                                                // Counts the product units of this merchant, which
                                                // buildMerchantList has already trimmed to checked
                                                // products.
                                                productCount += merchantList.get(i).shopListDetail.get(j).count;
                                            }
                                            // Example: firstCost 10, secondCost 2, firstPiece 1,
                                            // secondPiece 2 and 5 pieces give 10 + 2 × ceil(4 / 2) = 14. A
                                            // single piece gives exactly 10; fewer pieces than firstPiece add nothing.
                                            double freight = Double.valueOf(yunFei.firstCost) + Double.valueOf(yunFei.secondCost) * Math.max(0, Math.ceil((productCount - yunFei.firstPiece) / Double.valueOf(yunFei.secondPiece)));
                                            merchantList.get(i).yunfei = freight;
                                            // The local freight shadows the field, so the running
                                            // total has to be qualified with the outer instance.
                                            OrderConfirmActivity.this.freight += freight;
                                            break;
                                        case 2:
                                            // Types 2 and 3 set this merchant's freight to 0 and
                                            // add nothing to the total; type 3 is also what blocks
                                            // the pay button.
                                            merchantList.get(i).yunfei = 0;
                                            break;
                                        case 3://不配送
                                            merchantList.get(i).yunfei = 0;
                                            break;
                                    }
                                }
                            }
                            adapter.setShops(merchantList);
                            // The shown amount includes freight and any checked wallet or
                            // integral deduction.
                            refreshPayInfo();
                        }
                    }
                }
            });
        }

        @Override
        public void onResult2(String code, String message) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // A failure message is shown only while the screen is still open.
                    if (!OrderConfirmActivity.this.isFinishing()) {
                        ToastUtils.showShortText(getBaseContext(), message);
                    }
                }
            });
        }
    }
}
