/*
 * Shows a product detail screen. initData reads a product id and a chain-mode flag from the
 * launching intent and hands them to a goods fragment placed in the detail container. A
 * ProuductInfoBean event, when delivered, is cached in productInfo. Phone and store taps, and cart
 * or buy taps by logged-in users, return early while that cache is null. A ChangeFragmentEvent
 * swaps between the goods view and an evaluation view. The add-to-cart and buy-now buttons open a
 * spec picker whose confirmation rewrites the cached spec fields and sets productId and specId,
 * then either posts a cart insert or builds an order for the confirmation screen.
 */
package com.dalvilin.store.activity.v2;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jzvd.JZVideoPlayer;

import com.alibaba.android.arouter.launcher.ARouter;
import com.dalvilin.net.callback.ResultCallback;
import com.dalvilin.store.UserManager;
import com.dalvilin.store.R;
import com.dalvilin.store.activity.OrderConfirmActivity;
import com.dalvilin.store.activity.login.LoginActivity;
import com.dalvilin.store.api.ApiEndpoints;
import com.dalvilin.store.api.session.LoginManager;
import com.dalvilin.store.base.BaseV4Activity;
import com.dalvilin.store.bean.ProuductInfoBean;
import com.dalvilin.store.bean.ShopCarListDetailBean;
import com.dalvilin.store.bean.SkuBean;
import com.dalvilin.store.bean.threetimes.ExchangeChainActInfoBean;
import com.dalvilin.store.dialog.PublicDialog;
import com.dalvilin.store.dialog.ShopCarModifyDialog;
import com.dalvilin.store.fragment.detailmenu.CommodityDetailEvaluateFragment;
import com.dalvilin.store.fragment.detailmenu.v2.CommoditDetailGoodsFragment;
import com.dalvilin.store.libcommon.event.ChangeFragmentEvent;
import com.dalvilin.store.libcommon.toast.SharedPrefs;
import com.dalvilin.store.libcommon.toast.ToastUtils;
import com.dalvilin.store.utils.StringUtils;
import com.dalvilin.store.utils.LogUtils;
import com.dalvilin.store.utils.chat.ImSessionHelper;
import com.dalvilin.store.utils.ChatLoginUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import okhttp3.FormBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 商品详情页
 */
@Deprecated
public class CommodityDetailActivity extends BaseV4Activity {
    /**
     * Log tag used by onRelogin.
     */
    private static final String TAG = "CommodityDetailActivity";
    /**
     * Set in initData for the first fragment add; later swaps begin their own transactions from
     * getSupportFragmentManager.
     */
    private FragmentManager fragmentManager;
    private FragmentTransaction fragmentTransaction;
    /**
     * Read from the "productid" extra and overwritten when a spec is confirmed; sent to both
     * fragments, to the cart insert and to the share callback.
     */
    private String productId;

    @BindView(R.id.lltPhone)
    LinearLayout lltPhone;
    @BindView(R.id.lltShopcar)
    LinearLayout lltShopcar;
    @BindView(R.id.lltStore)
    LinearLayout lltStore;

    /**
     * Created in initData, registered on the default EventBus there and unregistered in onDestroy.
     */
    CommoditDetailGoodsFragment goodsFragment;        //商品信息，评论 基本信息fragment
    /**
     * One instance for the activity's life: showEvaluateFragment adds it over the hidden goods
     * fragment and reloadGoodsPage removes it, so the same object is reused on each visit.
     */
    CommodityDetailEvaluateFragment evaluateFragment = new CommodityDetailEvaluateFragment();              //商品评价fragment

    @BindView(R.id.tvAddShopcar)
    TextView tvAddShopcar;
    @BindView(R.id.tvPay)
    TextView tvPay;
    /**
     * Null until the first ProuductInfoBean event arrives, and replaced by each later one.
     */
    private ProuductInfoBean productInfo;                    //商品详情数据

    /**
     * Stays -1 until a spec is confirmed in a picker dialog; passed to the goods fragment at
     * start, to the evaluation fragment, and as the cart request's specId.
     */
    public long specId = -1;

    /**
     * One callback shared by every addToCart request.
     */
    private CommodityDetailActivity.AddCartCallback addCartCallback = new CommodityDetailActivity.AddCartCallback();

    /**
     * From the "isYouPinProduct" extra, defaulting to 1 when the extra is absent; passed to the
     * goods fragment as chainMode.
     */
    private int youPinProduct;

    private ExchangeChainActInfoBean exchangeChainActInfo; // 兑换链活动详情

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Binds the annotated views and the click handler through
        // CommodityDetailActivity_ViewBinding.
        ButterKnife.bind(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_v2_commodity_detail;
    }

    @Override
    protected int getHeaderLayoutId() {
        return 0;
    }

    /**
     * The goods fragment's fields are set before its add is committed, so they are in place when
     * it starts. A chat login with the saved username is attempted when UserManager reports no
     * login.
     */
    @Override
    protected void initData() {
        // A missing extra leaves productId null.
        productId = getIntent().getStringExtra("productid");
        youPinProduct = getIntent().getIntExtra("isYouPinProduct", 1);

        goodsFragment = new CommoditDetailGoodsFragment();

        fragmentManager = getSupportFragmentManager();
        fragmentTransaction = fragmentManager.beginTransaction();

        // EventBus rejects a second registration of the same subscriber; each initData call
        // creates a fresh fragment, and onDestroy unregisters it.
        EventBus.getDefault().register(goodsFragment);
        goodsFragment.productId = this.productId;
        // Still -1 on first launch, since no spec has been chosen yet.
        goodsFragment.specialId = specId;
        goodsFragment.chainMode = youPinProduct;
        fragmentTransaction.add(R.id.fltCommodityDetial, goodsFragment);
        fragmentTransaction.commit();

        if (!UserManager.getInstance().isLoggedIn()) {//未登录时，取保存的用户名登录
            // Reads the username saved under the "username" key.
            String username = SharedPrefs.getString("username");
            ChatLoginUtils.login(CommodityDetailActivity.this, username);
        }
    }

    @Override
    protected boolean canRelogin() {
        return true;
    }

    /**
     * A relogin request only opens the login screen; no state in this activity is reset.
     */
    @Override
    protected void onRelogin() {
        LogUtils.debug(TAG, "handleLogin--");
        buildTokenErrorDialog();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Both extras are read again and the goods fragment is refreshed through reloadGoodsPage.
        // specId keeps its current value.
        youPinProduct = intent.getIntExtra("isYouPinProduct", 1);
        productId = intent.getStringExtra("productid");
        reloadGoodsPage();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Balances the registration done in initData.
        EventBus.getDefault().unregister(goodsFragment);
    }

    /*
     *接收切换fragment 的事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onChangeFragment(ChangeFragmentEvent event) {
        // Type 0 opens the evaluation view with event.data, type 1 returns to the goods view and
        // reloads it, and any other type is ignored.
        switch (event.type) {
            case 0:
                showEvaluateFragment(event.data);
                break;
            case 1:
                reloadGoodsPage();
                break;
        }
    }

    /*
    *接收ProuductInfoBean 数据
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ProuductInfoBean productInfos) {
        // Each later button tap reads whichever instance arrived last.
        productInfo = productInfos;
        try {
            // Add-to-cart is hidden only when the activity price is non-empty and activityType is
            // 2; e.g. price "9.9" with type 2 hides it, while the same price with type 1 shows it.
            // A null yunFuFridayActivityVo throws inside the try, the trace is printed and the
            // button keeps its previous visibility.
            if (productInfo.yunFuFridayActivityVo.activityPrice != null && !"".equals(productInfo.yunFuFridayActivityVo.activityPrice) && 2 == productInfo.yunFuFridayActivityVo.activityType) {
                tvAddShopcar.setVisibility(View.GONE);
            } else {
                tvAddShopcar.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Does nothing until productInfo is set, because the share title and image come from it.
     */
    private void showEvaluateFragment(String event) {
        if (productInfo == null) {
            return;
        }

        FragmentTransaction beginTransaction = getSupportFragmentManager().beginTransaction();
        // Hiding rather than removing keeps the goods fragment's state for when reloadGoodsPage
        // shows it again.
        beginTransaction.hide(goodsFragment);
        evaluateFragment.productId = productId;
        // May still be -1 if no spec has been confirmed.
        evaluateFragment.goodsId = specId;
        evaluateFragment.shareTitle = productInfo.productName;
        // A product without images shares with an empty picture.
        evaluateFragment.shareImageUrl = productInfo.productImg.size() != 0 ? productInfo.productImg.get(0) : "";
        beginTransaction.add(R.id.fltCommodityDetial, evaluateFragment);
        beginTransaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN); //打开过渡效果
        beginTransaction.commit();
    }

    /**
     * 切换到goodsFragment
     */

    private void reloadGoodsPage() {

        // The same swap runs whether or not the evaluation view is open, for example when
        // onNewIntent calls this.
        FragmentTransaction beginTransaction = getSupportFragmentManager().beginTransaction();
        beginTransaction.remove(evaluateFragment);
        beginTransaction.show(goodsFragment);
        beginTransaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN); //打开过渡效果
        beginTransaction.commit();

        // The new productId and chainMode are assigned before loadProductInfo so the reload uses them.
        goodsFragment.productId = productId;
        goodsFragment.chainMode = youPinProduct;
        // The reload starts at once, while the committed transaction is carried out later on the
        // main thread.
        goodsFragment.loadProductInfo();
    }

    @OnClick({R.id.lltPhone, R.id.lltShopcar, R.id.lltStore, R.id.tvAddShopcar, R.id.tvPay})
    public void onViewClicked(View view) {
        // Routes the five views bound in CommodityDetailActivity_ViewBinding.
        switch (view.getId()) {
            case R.id.lltPhone:
                if (productInfo == null) {
                    return;
                }

                // The title shows afterTel, or tel without its first three characters when
                // afterTel is empty; e.g. tel "abc12345" shows "12345".
                new PublicDialog.PublicDialogBuilder(this, PublicDialog.STYLE_8)
                        .setTitle(" \u5546\u5bb6\u5ba2\u670d\u70ed\u7ebf" + "\n" + ("".equals(productInfo.merchantBaseInfo.afterTel) ? productInfo.merchantBaseInfo
                                .tel.substring(3) : productInfo.merchantBaseInfo.afterTel))
                        .setPositiveButton("\u5728\u7ebf\u5ba2\u670d", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                // Signed-in users with a non-empty merchant tel get the product
                                // details saved for the chat and a service chat keyed by that tel.
                                // An empty tel does nothing, and signed-out users go straight to
                                // LoginActivity.
                                if (LoginManager.getInstance().isLoggedIn()) {
                                    if (!"".equals(productInfo.merchantBaseInfo.tel)) {
                                        ImSessionHelper sessionHelper = new ImSessionHelper();
                                        sessionHelper.saveProductJumpData(productInfo
                                                .merchantBaseInfo.merchantId, productInfo.productId, productInfo
                                                .productName, productInfo
                                                .merchantBaseInfo.merchantName, productInfo
                                                .merchantBaseInfo.tel);
                                        sessionHelper
                                                .startServiceChat
                                                        (CommodityDetailActivity.this, productInfo
                                                                        .merchantBaseInfo.tel
                                                        );
                                    }
                                } else {
                                    startActivity(new Intent(CommodityDetailActivity.this, LoginActivity.class));
                                }
                            }
                        })
                        .setNegativeButton("\u7acb\u5373\u62e8\u6253", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                // Dials the same number chosen for the title.
                                StringUtils.callPhone(CommodityDetailActivity.this, "".equals(productInfo.merchantBaseInfo.afterTel) ? productInfo
                                        .merchantBaseInfo.tel.substring(3) : productInfo.merchantBaseInfo.afterTel, 0);
                            }
                        })
                        .setCloseListener(new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        })
                        .create().show();

                break;
            /*********************************打开购物车************************************/
            case R.id.lltShopcar:

                // No productInfo is needed here, since the cart route takes no product fields.
                if (LoginManager.getInstance().isLoggedIn()) {

                    ARouter.getInstance()
                            .build("/commodity/shoppingCart")
                            .navigation();
                    // Suppresses the transition animation for the cart screen just opened.
                    overridePendingTransition(0, 0);
                } else {
                    buildTokenErrorDialog();
                }


                break;
            /*********************************打开商家************************************/
            case R.id.lltStore:
                if (productInfo == null) {
                    return;
                }

                // Opens the merchant's store using the cached merchantId.
                Intent intent = new Intent(CommodityDetailActivity.this, StoreActivity.class);
                intent.putExtra("merchantId", productInfo.merchantBaseInfo.merchantId);
                startActivity(intent);
                break;
            /*********************************加入购物车************************************/
            case R.id.tvAddShopcar:

                // The login check comes before the productInfo check, so signed-out users reach
                // login even before product data arrives.
                if (LoginManager.getInstance().isLoggedIn()) {

                    if (productInfo == null) {
                        return;
                    }

                    final ShopCarModifyDialog dialog = new ShopCarModifyDialog(this, R
                            .style
                            .ActionSheetDialogStyle);
                    dialog.setOnConfirmListener(new ShopCarModifyDialog.OnConfirmListener() {
                        @Override
                        public void onSkuModeConfirmed(SkuBean.SkuModeBean sku, int buyNum) {
                            if (sku.activityPrice != null && !"".equals(sku.activityPrice) && Double.parseDouble(sku.activityPrice) > 0.0) {
                                productInfo.specialParameterDetailVo.resprice = sku.activityPrice;
                            } else {
                                productInfo.specialParameterDetailVo.resprice = Double.toString(sku.price);//默认价格
                            }

                            productInfo.specialParameterDetailVo.id = sku.id; //id
                            productInfo.specialParameterDetailVo.titleOne = sku.titleOne;  //规格1
                            productInfo.specialParameterDetailVo.titleTwo = sku.titleTwo;  //规格2
                            productInfo.specialParameterDetailVo.activityPrice = sku.activityPrice;  //活动价格
                            productInfo.specialParameterDetailVo.price = Double.toString(sku.price);  //原价

                            // productId and specId are updated before addToCart, because the
                            // request reads these fields.
                            productId = productInfo.productId;  //商品ID
                            specId = productInfo.specialParameterDetailVo.id;  //规格id

                            // Broadcasts the chosen SKU on the default bus before the cart request
                            // is sent.
                            EventBus.getDefault().post(sku); //发出eventbus消息
                            addToCart(buyNum);
                        }

                        @Override
                        public void onSpecialConfirmed(SkuBean.SpecialParametersBean specSku,
                                                       int buyNum) {
                        }
                    });
                    // When the current spec has a positive activity price, show2 gets null as its
                    // first argument instead of orderYunFuValue.
                    if (productInfo.specialParameterDetailVo.activityPrice != null && !"".equals
                            (productInfo.specialParameterDetailVo.activityPrice) && Double.parseDouble
                            (productInfo.specialParameterDetailVo.activityPrice) > 0.0) {  //如果有限时活动。赋值为null
                        // The dialog also gets the product id, the first image or an empty string,
                        // the current spec id and the price interval.
                        dialog.show2(
                                null,
                                productInfo.productId,
                                productInfo.productImg.size() != 0 ? productInfo.productImg.get(0) : "",
                                productInfo.specialParameterDetailVo.id,productInfo.priceInterval);
                    } else {
                        dialog.show2(
                                productInfo.orderYunFuValue,
                                productInfo.productId, productInfo.productImg.size() != 0 ? productInfo.productImg.get(0) : "",
                                productInfo.specialParameterDetailVo.id,productInfo.priceInterval
                        );
                    }
                    // Shown only after show2 has configured the dialog's content.
                    dialog.showFromActivity(this);

                } else {
                    buildTokenErrorDialog();
                }


                break;
            /*********************************立即下单************************************/
            case R.id.tvPay:
                if (LoginManager.getInstance().isLoggedIn()) {
                    if (productInfo == null) {
                        return;
                    }

                    final ShopCarModifyDialog dialog2 = new ShopCarModifyDialog(CommodityDetailActivity.this, R.style.ActionSheetDialogStyle);
                    dialog2.setOnConfirmListener(new ShopCarModifyDialog.OnConfirmListener() {
                        @Override
                        public void onSkuModeConfirmed(SkuBean.SkuModeBean sku, int buyNum) {
                            // Same price rule as add-to-cart; yunFuBao is also copied because
                            // buyNow puts it into the order.
                            if (sku.activityPrice != null && !"".equals(sku.activityPrice) && Double.parseDouble(sku.activityPrice) > 0.0) {
                                productInfo.specialParameterDetailVo.resprice = sku.activityPrice;
                            } else {
                                productInfo.specialParameterDetailVo.resprice = Double.toString(sku.price);//默认价格
                            }

                            productInfo.specialParameterDetailVo.id = sku.id; //id
                            productInfo.specialParameterDetailVo.titleOne = sku.titleOne;  //规格1
                            productInfo.specialParameterDetailVo.titleTwo = sku.titleTwo;  //规格2
                            productInfo.specialParameterDetailVo.activityPrice = sku.activityPrice;  //活动价格
                            productInfo.specialParameterDetailVo.price = Double.toString(sku.price);  //原价
                            productInfo.specialParameterDetailVo.yunFuBao = sku.yunFuBao;

                            productId = String.valueOf(productInfo.productId);  //商品ID
                            specId = productInfo.specialParameterDetailVo.id;  //规格id

                            // Goes to order confirmation instead of the cart.
                            buyNow(buyNum);
                        }

                        @Override
                        public void onSpecialConfirmed(SkuBean.SpecialParametersBean sku,
                                                       int buyNum) {
                        }
                    });
                    // Same activity-price test as the add-to-cart branch decides whether
                    // orderYunFuValue is passed.
                    if (productInfo.specialParameterDetailVo.activityPrice != null && !"".equals
                            (productInfo.specialParameterDetailVo.activityPrice) && Double.parseDouble(productInfo
                            .specialParameterDetailVo.activityPrice) > 0.0) {
                        dialog2.show2(
                                null,
                                productInfo.productId,
                                productInfo.productImg.size() != 0 ? productInfo.productImg.get(0) : "",
                                productInfo.specialParameterDetailVo.id,productInfo.priceInterval);
                    } else {
                        dialog2.show2(
                                productInfo.orderYunFuValue,
                                productInfo.productId,
                                productInfo.productImg.size() != 0 ? productInfo.productImg.get(0) : "",
                                productInfo.specialParameterDetailVo.id,productInfo.priceInterval);
                    }
                    dialog2.showFromActivity(this);
                } else {
                    buildTokenErrorDialog();
                }
                break;
        }

    }

    //打开登录页面
    private void buildTokenErrorDialog() {
        // Opens the login screen directly with arguments 1 and null; no dialog is built.
        LoginActivity.startLogin(this, 1, null);
    }

    /** 从当前页面直接购买 */
    private void buyNow(int buyNum) {
        // Builds the same two-level shape the cart uses: one merchant entry holding one product
        // entry, both marked checked, so the order screen can treat a direct purchase like a cart
        // selection.
        List<ShopCarListDetailBean> data = new ArrayList<>();//购买的商品列表
        ShopCarListDetailBean model = new ShopCarListDetailBean(); //店铺名称内层布局
        ShopCarListDetailBean.getShopCarList model_child = new ShopCarListDetailBean
                .getShopCarList(); //商品内层布局

        model.merchantId = Long.valueOf(productInfo.merchantBaseInfo.merchantId);
        model.merchantName = productInfo.merchantBaseInfo.merchantName;
        model.ischeckd = true;

        // Quantity, name, image and spec details are copied from productInfo, whose spec fields
        // the picker callback has just rewritten.
        model_child.count = buyNum; //商品数量
        model_child.name = productInfo.productName;  //商品名字
        model_child.imgUrl = productInfo.productImg.size() != 0 ? productInfo.productImg.get(0) : ""; //封面图片
        model_child.productId = String.valueOf(productInfo.productId); //商品id
        model_child.specId = productInfo.specialParameterDetailVo.id;  //规格id
        model_child.ischildchecked = true;
        model_child.specificationsMsg.titleTwo = productInfo.specialParameterDetailVo.titleTwo;//商品规格
        model_child.specificationsMsg.titleOne = productInfo.specialParameterDetailVo.titleOne;//规格
        model_child.specificationsMsg.id = String.valueOf(productInfo.specialParameterDetailVo.id); //规格id
        model_child.specificationsMsg.price = productInfo.specialParameterDetailVo.price;   //商品原价格
        model_child.specificationsMsg.activityPrice = productInfo.specialParameterDetailVo
                .activityPrice;  //活动价格
        model_child.specificationsMsg.yunFuBao = productInfo.specialParameterDetailVo.yunFuBao;

        //兑换链活动增加,在购物车
        model_child.specificationsMsg.exchangeChainIntegral = productInfo.exchangeChainIntegral;

        //权益商城活动增加
        model_child.yunFuFridayActivityVo.activityPrice = productInfo.yunFuFridayActivityVo.activityPrice;
        model_child.yunFuFridayActivityVo.activityEndTime = productInfo.yunFuFridayActivityVo.activityEndTime;
        model_child.yunFuFridayActivityVo.activityStartTime = productInfo.yunFuFridayActivityVo.activityStartTime;
        model_child.yunFuFridayActivityVo.activityType = productInfo.yunFuFridayActivityVo.activityType;
        model_child.yunFuFridayActivityVo.allCount = productInfo.yunFuFridayActivityVo.allCount;
        model_child.yunFuFridayActivityVo.inventory = productInfo.yunFuFridayActivityVo.inventory;

        model.shopListDetail.add(model_child);
        data.add(model);

        // The total sent as "money" is resprice times quantity; e.g. resprice "12.5" and buyNum 3
        // give 37.5.
        String price = productInfo.specialParameterDetailVo.resprice;
        Intent intent = new Intent(CommodityDetailActivity.this, OrderConfirmActivity.class);
        // ArrayList is Serializable, so the cast holds; the beans inside must also be serializable
        // for the extra to be written.
        intent.putExtra("data", (Serializable) data);
        double realPrice = Double.parseDouble(price) * buyNum;
        intent.putExtra("money", realPrice);

        startActivity(intent);
    }

    /**
     * 加入购物车
     */
    public void addToCart(int buyNum) {
        // The progress shown here is hidden by AddCartCallback in both outcomes.
        showProgress();
        // Sends productId, specId and count as form fields; the picker callback has set the first
        // two just before.
        ApiEndpoints.insertShoppingCart(new FormBody.Builder()
                        .add("productId", productId)
                        .add("specId", Long.toString(specId))
                        .add("count", Integer.toString(buyNum))
                        .build(),
                addCartCallback);
    }

    /**
     * Both outcomes move to the UI thread, hide the progress and show a toast; only success posts
     * "refreshShopCar".
     */
    private class AddCartCallback implements ResultCallback {

        @Override
        public void onResultWithData(String status, String message, String data) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    hideProgress();
                    ToastUtils.showShortText(CommodityDetailActivity.this, "\u52a0\u5165\u8d2d\u7269\u8f66\u6210\u529f\uff01");

                    // Posted as a plain String event, so it reaches subscribers of String events
                    // on the default bus.
                    EventBus.getDefault().post("refreshShopCar");
                }
            });

        }

        @Override
        public void onResult2(String status, String message) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    hideProgress();
                    ToastUtils.showShortText(CommodityDetailActivity.this, "\u52a0\u5165\u8d2d\u7269\u8f66\u5931\u8d25\uff01");
                }
            });
        }
    }

    /**
     * ACTION_CALL dials telPhone without user confirmation and needs the CALL_PHONE permission;
     * onRequestPermissionsResult calls this once the first requested permission is granted.
     */
    private void callMerchant() {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_CALL);
        intent.setData(Uri.parse("tel:" + productInfo.merchantBaseInfo.telPhone));
        startActivity(intent);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Every request code is handled the same way; only the first result is checked, and an
        // empty result array counts as a denial.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            callMerchant();
        } else {
            Toast.makeText(this, "\u6388\u6743\u5931\u8d25\uff01", Toast.LENGTH_LONG).show();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every returned result, whatever its codes, shows a toast and sends a share callback of
        // type 5 for productId.
        Toast.makeText(getBaseContext(), " \u5206\u4eab\u6210\u529f\u5566", Toast.LENGTH_SHORT).show();
        ApiEndpoints.shareCallBack(new FormBody.Builder()
                .add("type", "5")
                .add("productId", productId)
                .build(), new ResultCallback() {
            @Override
            public void onResultWithData(String status, String message, String data) {

                // The response can arrive after the activity has finished, so the toast is shown
                // only while it is still alive.
                if (getBaseContext() != null && !isFinishing() && !isDestroyed()) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtils.showShortText(getBaseContext(), "\u5206\u4eab\u6210\u529f");
                        }
                    });
                }
            }

            @Override
            public void onResult2(String status, String message) {
                if (getBaseContext() != null && !isFinishing() && !isDestroyed()) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Shows the server's message on failure.
                            ToastUtils.showShortText(getBaseContext(), message);
                        }
                    });
                }
            }
        });
    }

    @Override
    public void onBackPressed() {
        // The video player handles back first, for example to leave fullscreen; the activity
        // closes only when the player does not consume it.
        if (JZVideoPlayer.backPress()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops every player when the screen leaves the foreground and resets JZVideoPlayer's
        // static orientation settings, which are shared by every player.
        JZVideoPlayer.releaseAllVideos();
        JZVideoPlayer.FULLSCREEN_ORIENTATION = 4;
        JZVideoPlayer.NORMAL_ORIENTATION = 1;
    }
}
