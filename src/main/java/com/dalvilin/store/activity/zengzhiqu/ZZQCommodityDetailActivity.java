/*
 * Shows the detail page of a single value-added-zone product: it fetches the product record and
 * its detail images by the product id from the launching intent, then fills in the banner, price,
 * spec, sales and stock views. productInfo starts out null and is set only by ProductInfoCallback,
 * so the share, parameter and customer-service handlers do nothing until that response has
 * arrived. Network callbacks parse their data on the callback thread and touch views only through
 * runOnUiThread. The More button opens a popup menu of navigation shortcuts, and EventBus strings
 * pause or resume the banner while dialogs are shown.
 */
package com.dalvilin.store.activity.zengzhiqu;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hyphenate.easeui.domain.HXInforBean;
import com.dalvilin.net.callback.ResultCallback;
import com.dalvilin.store.R;
import com.dalvilin.store.activity.BrowseRecordActivity;
import com.dalvilin.store.activity.ImageBrowseActivity;
import com.dalvilin.store.activity.NewCenterActivity;
import com.dalvilin.store.activity.OrderConfirmActivity;
import com.dalvilin.store.activity.SearchActivity;
import com.dalvilin.store.activity.attention.product.AttentionProductActivity;
import com.dalvilin.store.activity.login.LoginActivity;
import com.dalvilin.store.activity.v3.MainPageHeadV3Activity;
import com.dalvilin.store.adapter.goodsdetail.DetailPictureAdapter;
import com.dalvilin.store.base.WYBaseActivity;
import com.dalvilin.store.bean.CommodityDetailPictureBean;
import com.dalvilin.store.bean.ShopCarListDetailBean;
import com.dalvilin.store.bean.ZZQProductInfoBean;
import com.dalvilin.store.dialog.BaseServiceDialog;
import com.dalvilin.store.dialog.ProduceParameterDialog;
import com.dalvilin.store.dialog.PublicDialog;
import com.dalvilin.store.libcommon.toast.SharedPrefs;
import com.dalvilin.store.libcommon.toast.ToastUtils;
import com.dalvilin.store.api.ApiEndpoints;
import com.dalvilin.store.api.session.LoginManager;
import com.dalvilin.store.utils.MoneyFormatUtils;
import com.dalvilin.store.utils.StringUtils;
import com.dalvilin.store.utils.JsonUtils;
import com.dalvilin.store.utils.LogUtils;
import com.dalvilin.store.utils.chat.ImSessionHelper;
import com.dalvilin.store.widget.RollViewPager;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import org.greenrobot.eventbus.Subscribe;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import okhttp3.FormBody;

public class ZZQCommodityDetailActivity extends WYBaseActivity {



    /**
     * Views are bound by ButterKnife.bind in onCreate; each id matches a view in
     * activity_zzq_commodity_detail.
     */
    @BindView(R.id.btnBack1)
    Button btnBack1;
    @BindView(R.id.btnMore1)
    Button btnMore1;
    @BindView(R.id.rltHead1)
    RelativeLayout rltHead1;
    @BindView(R.id.btnShare1)
    Button btnShare1;
    @BindView(R.id.rlvImageList)
    RecyclerView rlvImageList;
    @BindView(R.id.tvStyle)
    TextView tvStyle;
    @BindView(R.id.tvPay)
    TextView tvPay;
    @BindView(R.id.tvAddShopcar)
    TextView tvAddShopcar;
    @BindView(R.id.tv_choose_goods_style)
    TextView tvChooseGoodsStyle;
    @BindView(R.id.tv_not_choose_goods_style)
    TextView tvNotChooseGoodsStyle;
    @BindView(R.id.tv_zyfb)
    TextView tvZyfb;
    @BindView(R.id.tvGoodsActivityCost)
    TextView tvGoodsActivityCost;
    @BindView(R.id.tvGoodsCost)
    TextView tvGoodsCost;
    @BindView(R.id.tv_bao_num)
    TextView tvBaoNum;
    @BindView(R.id.tvAddress)
    TextView tvAddress;
    @BindView(R.id.tvBean)
    TextView tvBean;
    @BindView(R.id.tvGoodsInfo)
    TextView tvGoodsInfo;
    @BindView(R.id.rvSend)
    TextView rvSend;
    @BindView(R.id.rltStyle)
    RelativeLayout rltStyle;
    @BindView(R.id.rlParameter)
    RelativeLayout rlParameter;
    @BindView(R.id.ll_goods_price)
    LinearLayout llGoodsPrice;
    @BindView(R.id.ll_base_service)
    LinearLayout llBaseService;
    @BindView(R.id.ll_commodity_detail_dots)
    LinearLayout llCommodityDetailDots;
    @BindView(R.id.ll_commodity_viewpager)
    LinearLayout llCommodityViewpager;


    /**
     * Kept as a field so the menu item listeners created in showMorePopup can dismiss the popup
     * that holds them.
     */
    private PopupWindow popupWindow;
    /**
     * Null until the product detail request succeeds; handlers that read it check for null first
     * or run only after it is set.
     */
    private ZZQProductInfoBean productInfo;
    private ArrayList<CommodityDetailPictureBean> pictureList;
    /**
     * Created only when the product has at least one image, so it stays null for a product with no
     * images.
     */
    private RollViewPager bannerView;
    /**
     * Filled by refreshDots and handed to RollViewPager, which shares the same list for its page
     * indicator.
     */
    private List<View> dotViews = new ArrayList<>();
    /**
     * Receives the product's image URLs through addAll; it is never cleared, so a second
     * successful response appends rather than replaces.
     */
    private ArrayList<String> imageUrls = new ArrayList<>();
    public String productId;
    /**
     * -1 means no specification is selected; loadProductDetail then sends an empty specialId and
     * the UI shows the not-chosen style and the base price.
     */
    public long specialId = -1l;

    @Override
    protected void initData() {
        ToastUtils.showShortText(ZZQCommodityDetailActivity.this,"废弃");
        // The loading dialog is hidden in ProductInfoCallback on both success and failure.
        showLoadingDialog();
        productId = getIntent().getStringExtra("productid");
        // The product id must be read from the intent first, because both loadProductDetail and
        // requestProductInfo put it into their request bodies.
        loadProductDetail();

        final DetailPictureAdapter adapter = new DetailPictureAdapter(this);
        // Vertical scrolling is turned off for the image list's own layout manager, so the list
        // does not scroll by itself.
        rlvImageList.setLayoutManager(new LinearLayoutManager(this) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        rlvImageList.setAdapter(adapter);

        requestProductInfo(new ResultCallback() {
            @Override
            public void onResultWithData(String code, String message, String data) {
                // The parsed picture list is kept in a field and handed to the adapter on the UI
                // thread.
                pictureList = JsonUtils.parseList(data, CommodityDetailPictureBean.class);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        adapter.addPictures(pictureList);
                    }
                });
            }

            @Override
            public void onResult2(String code, String message) {
                // On failure only the server message is toasted; the image list stays empty.
                ZZQCommodityDetailActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtils.showShortText(ZZQCommodityDetailActivity.this, message);
                    }
                });
            }
        });

    }

    /**
     * Fetches the detail images for productId and passes the response to callback; a null callback
     * sends no request at all.
     */
    private void requestProductInfo(ResultCallback callback) {
        if (callback != null) {
            ApiEndpoints.findProductDetailImg(new FormBody.Builder().add("productId", productId).build(), callback);
        }
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_zzq_commodity_detail;
    }

    @Override
    protected int getExtraLayoutId() {
        return 0;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    /**
     * The tvAddShopcar branch does not add to a cart: it loads the merchant's service info and
     * offers a hotline and an online chat.
     */
    @OnClick({R.id.btnBack1, R.id.btnMore1, R.id.btnShare1, R.id.tvAddShopcar, R.id.tvPay, R.id.rltStyle, R.id.rlParameter, R.id.ll_base_service})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btnBack1:
                finish();
                break;
            case R.id.btnMore1:
                showMorePopup(view);
                break;
            case R.id.btnShare1:
                // From API 23 the storage permission is requested first and the share happens in
                // onRequestPermissionsResult under request code 123; older versions share at once.
                if (Build.VERSION.SDK_INT >= 23) {
                    ActivityCompat.requestPermissions(this,
                            new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                            123);
                } else {
                    // The share link carries the product id, plus the stored promote code when
                    // SharedPrefs holds one; the title is the product name and the description is
                    // picked at random.
                    if (productInfo != null) {
                        // The first image URL, if any, is the thumbnail.
                        UMImage image = productInfo.imgUrlList.size() != 0 ? new UMImage(this, productInfo.imgUrlList.get(0)) : null;
                        //图片设置压缩格式png
                        if (image != null) image.compressFormat = Bitmap.CompressFormat.PNG;
                        //创建网页分享对象
                        UMWeb web = new UMWeb("https://m.store.example/valueAddedZonedetail?productId=" + productInfo.id + (SharedPrefs.contains("promotecode") ? "&promotecode=" + SharedPrefs.getString("promotecode") : ""));
                        web.setTitle(productInfo.name);//标题
                        web.setDescription(getShareDescription());//描述
                        if (image != null) web.setThumb(image);  //设置缩略图
                        new ShareAction(ZZQCommodityDetailActivity.this)
                                .withMedia(web)
                                .setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE)
                                .setCallback(shareListener)
                                .open();
                    }
                }
                break;
            case R.id.ll_base_service:
                BaseServiceDialog baseServiceDialog = new BaseServiceDialog(this, R.style.ActionSheetDialogStyle);
                baseServiceDialog.showFromActivity(this);
                break;
            case R.id.rlParameter:
                // Parameters come from productInfo, so before the detail response the tap is
                // ignored.
                if (productInfo == null) break;
                ProduceParameterDialog parameterDialog = new ProduceParameterDialog(this, R.style.ActionSheetDialogStyle);
                parameterDialog.showFromActivity(this);
                // The adapter is filled after showFromActivity, so the dialog's parameterAdapter
                // must already exist once the dialog is shown.
                parameterDialog.parameterAdapter.setParameters(productInfo.productParameterAreaList);
                break;
            case R.id.tvAddShopcar:
                if (productInfo == null) break;
                showLoadingDialog();
                // Looks up the merchant's chat account and after-sales phone by merchantId; the
                // loading dialog is hidden on every path of the response.
                ApiEndpoints.findHyphenateMerchantInfo(new FormBody.Builder().add("merchantId", productInfo.merchantId).build(), new ResultCallback() {
                    @Override
                    public void onResultWithData(String code, String message, final String data) {
                        // An empty response only hides the loading dialog; no dialog or message is
                        // shown.
                        if (!TextUtils.isEmpty(data)) {

                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    hideLoadingDialog();
                                    // Parsed on the UI thread with the base class's gson; bean
                                    // supplies both the hotline shown in the title and the IM
                                    // account used for the chat.
                                    final HXInforBean bean = gson.fromJson(data, HXInforBean.class);
                                    new PublicDialog.PublicDialogBuilder(ZZQCommodityDetailActivity.this, PublicDialog.STYLE_8)
                                            .setTitle(" 商家客服热线\n" + bean.afterTel)
                                            .setPositiveButton("在线客服", new DialogInterface.OnClickListener() {
                                                @Override
                                                public void onClick(DialogInterface dialog, int which) {
                                                    dialog.dismiss();
                                                    // Chat needs a logged-in user; otherwise the login
                                                    // screen opens and the chat is not resumed
                                                    // afterwards.
                                                    if (LoginManager.getInstance().isLoggedIn()) {
                                                        ImSessionHelper helper = new ImSessionHelper();
                                                        // Stores the product's merchant, id and name before
                                                        // the chat starts, with an empty string for the
                                                        // fourth value.
                                                        helper.saveProductJumpData(productInfo.merchantId, productInfo.id, productInfo.name, "", bean.ImAccount);
                                                        helper.startServiceChat(ZZQCommodityDetailActivity.this, bean.ImAccount);
                                                    } else {
                                                        startActivity(new Intent(ZZQCommodityDetailActivity.this, LoginActivity.class));
                                                    }
                                                }
                                            }).setNegativeButton("立即拨打", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            dialog.dismiss();
                                            // Dashes are removed before dialing, so "010-1234" is
                                            // passed on as "0101234".
                                            StringUtils.callPhone(ZZQCommodityDetailActivity.this, bean.afterTel.replace("-", ""), 0);
                                        }
                                    }).setCloseListener(new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            dialog.dismiss();
                                        }
                                    }).create().show();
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
                                ToastUtils.showShortText(getBaseContext(), message);
                            }
                        });
                    }
                });
                break;
        }
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // 123 is the request code the share button uses; the share runs only if productInfo has
        // already loaded.
        if (requestCode == 123) {
            if (productInfo != null) {
                // The first image URL, if any, is the thumbnail.
                UMImage image = productInfo.imgUrlList.size() != 0 ? new UMImage(this, productInfo.imgUrlList.get(0)) : null;
                //图片设置压缩格式png
                if (image != null) image.compressFormat = Bitmap.CompressFormat.PNG;
                //创建网页分享对象
                UMWeb web = new UMWeb("https://m.store.example/valueAddedZonedetail?productId=" + productInfo.id + (SharedPrefs.contains("promotecode") ? "&promotecode=" + SharedPrefs.getString("promotecode") : ""));
                web.setTitle(productInfo.name);//标题
                web.setDescription(getShareDescription());//描述
                if (image != null) web.setThumb(image);  //设置缩略图
                new ShareAction(ZZQCommodityDetailActivity.this)
                        .withMedia(web)
                        .setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE)
                        .setCallback(shareListener)
                        .open();
            }
        }
    }

    /**
     * Shared by both share paths; success and error are reported by toasts naming the platform,
     * while start and cancel do nothing.
     */
    private UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {
        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            com.umeng.socialize.utils.Log.d("plat", "platform" + platform);
            Toast.makeText(ZZQCommodityDetailActivity.this, platform + " 分享成功啦", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            Toast.makeText(ZZQCommodityDetailActivity.this, platform + " 分享失败啦", Toast.LENGTH_SHORT).show();
            // The throwable may be null, so its message is logged only when present.
            if (t != null) {
                com.umeng.socialize.utils.Log.d("throw", "throw:" + t.getMessage());
            }
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
        }
    };


    /**
     * Builds a one-merchant, one-item cart entry from productInfo and its selected specification,
     * then opens order confirmation with it.
     */
    private void buyNow(int num) {
        List<ShopCarListDetailBean> list = new ArrayList<>();
        ShopCarListDetailBean detailBean = new ShopCarListDetailBean();
        ShopCarListDetailBean.getShopCarList carList = new ShopCarListDetailBean.getShopCarList();
        detailBean.merchantId = Long.valueOf(productInfo.merchantId);
        detailBean.merchantName = productInfo.merchantName;
        detailBean.ischeckd = true;
        carList.count = num;
        carList.name = productInfo.name;
        // The first product image is the cart thumbnail, or an empty string when there are none.
        carList.imgUrl = productInfo.imgUrlList.size() != 0 ? productInfo.imgUrlList.get(0) : "";
        carList.productId = productInfo.id + "";
        carList.specId = productInfo.specialParameterDetailVo.id;
        carList.ischildchecked = true;
        carList.specificationsMsg.titleTwo = productInfo.specialParameterDetailVo.titleTwo;
        carList.specificationsMsg.titleOne = productInfo.specialParameterDetailVo.titleOne;
        carList.specificationsMsg.id = productInfo.specialParameterDetailVo.id + "";
        carList.specificationsMsg.price = productInfo.specialParameterDetailVo.price;
        carList.specificationsMsg.activityPrice = productInfo.specialParameterDetailVo.activityPrice;
        carList.specificationsMsg.yunFuBao = productInfo.yunFuBean;
        detailBean.shopListDetail.add(carList);
        list.add(detailBean);
        String resprice = productInfo.specialParameterDetailVo.resprice;
        Intent intent = new Intent(ZZQCommodityDetailActivity.this, OrderConfirmActivity.class);
        intent.putExtra("data", (Serializable) list);
        // The total is the spec's resprice times the count, for example "12.5" with num 2 gives
        // 25.0; a non-numeric resprice makes parseDouble throw.
        double m = Double.parseDouble(resprice) * num;
        intent.putExtra("money", m);
        // The extra "zzq" is passed along with the cart data and the total.
        intent.putExtra("zzq", "zzq");
        startActivity(intent);
    }


    /**
     * Math.random() is in [0, 1), so the switch value is an int from 1 to 10 and the default
     * branch is never taken; for example, 0.37 gives 4.7, which truncates to 4.
     */
    private String getShareDescription() {
        String d;
        switch ((int) (Math.random() * 10 + 1)) {
            case 1:
                d = "戳进来，99%的人都在买它";
                break;
            case 2:
                d = "我在优品汇发现了一个不错的商品，赶快来看看吧。";
                break;
            case 3:
                d = "精品好货，限时抢";
                break;
            case 4:
                d = "先领券再下单，准没错";
                break;
            case 5:
                d = "买手亲测,闭眼收货";
                break;
            case 6:
                d = "新人1288元红包来了，扫码开启财富吧！";
                break;
            case 7:
                d = "现在不买，后悔到哭";
                break;
            case 8:
                d = "白富美之选，高富帅最爱，这个商品不看太可惜了！";
                break;
            case 9:
                d = "这个价格也是没shei了，赶紧来抢吧！";
                break;
            case 10:
                d = "今季必备神器，不买一个都不好意思跟朋友打招呼";
                break;
            default:
                d = "";
                break;


        }
        return d;
    }

    /**
     * Inflates the menu layout into a focusable, wrap-content popup anchored to the More button
     * and wires each of its items to navigation.
     */
    private void showMorePopup(View v) {
        View contentView = LayoutInflater.from(this).inflate(
                R.layout.popwindow_goods_detail, null);
        popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        popupWindow.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return false;
                // 这里如果返回true的话，touch事件将被拦截
                // 拦截后 PopupWindow的onTouchEvent不被调用，这样点击外部区域无法dismiss
            }
        });

        int[] location = new int[2];
        // Screen coordinates of the button; the popup position adds the button's width and height,
        // which puts it at the button's bottom-right corner.
        v.getLocationOnScreen(location);

        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        // showAsDropDown is called on the same popup right after showAtLocation.
        popupWindow.showAtLocation(v, Gravity.NO_GRAVITY, location[0] + v.getWidth(), location[1] + v.getHeight());
        popupWindow.showAsDropDown(v);
        LinearLayout ll_new = (LinearLayout) contentView
                .findViewById(R.id.ll_goodsdetial_new);
        LinearLayout ll_first = (LinearLayout) contentView
                .findViewById(R.id.ll_goodsdetial_firstPage);
        LinearLayout ll_search = (LinearLayout) contentView
                .findViewById(R.id.ll_goodsdetial_search);
        LinearLayout ll_attention = (LinearLayout) contentView
                .findViewById(R.id.ll_goodsdetial_attention);
        LinearLayout ll_browse = (LinearLayout) contentView
                .findViewById(R.id.ll_goodsdetial_brow);
        // The new-messages item opens the message centre only when logged in, otherwise the login
        // screen; unlike the other items it does not dismiss the popup.
        ll_new.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (LoginManager.getInstance().isLoggedIn()) {
                    startActivity(new Intent(ZZQCommodityDetailActivity.this, NewCenterActivity.class));
                } else {
                    startActivity(new Intent(ZZQCommodityDetailActivity.this, LoginActivity.class));
                }
            }
        });
        ll_first.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(ZZQCommodityDetailActivity.this, MainPageHeadV3Activity.class));
                popupWindow.dismiss();
            }
        });
        ll_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(ZZQCommodityDetailActivity.this, SearchActivity.class));
                popupWindow.dismiss();
            }
        });
        // The attention and browse-record items need a login; the popup is dismissed only on the
        // logged-in path, so it stays open under the login screen.
        ll_attention.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (LoginManager.getInstance().isLoggedIn()) {
                    Intent intent = new Intent(ZZQCommodityDetailActivity.this, AttentionProductActivity.class);
                    startActivity(intent);
                    popupWindow.dismiss();
                } else {
                    startActivity(new Intent(ZZQCommodityDetailActivity.this, LoginActivity.class));
                }
            }
        });
        ll_browse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (LoginManager.getInstance().isLoggedIn()) {
                    Intent intent = new Intent(ZZQCommodityDetailActivity.this, BrowseRecordActivity.class);
                    startActivity(intent);
                    popupWindow.dismiss();
                } else {
                    startActivity(new Intent(ZZQCommodityDetailActivity.this, LoginActivity.class));
                }
            }
        });
    }

    /**
     * Rebuilds one indicator dot per entry in imageUrls, clearing both the list and the container
     * first so the two stay the same length.
     */
    private void refreshDots() {
        dotViews.clear();
        llCommodityDetailDots.removeAllViews();
        // 设置红点
        for (int i = 0; i < imageUrls.size(); i++) {
            View dotView = new View(ZZQCommodityDetailActivity.this);
            // The first dot starts red to mark the first banner page; the rest are white.
            if (i == 0)
                dotView.setBackgroundResource(R.drawable.red_dot);
            else
                dotView.setBackgroundResource(R.drawable.white_dot);
            // Each dot is 15 by 15 with 15 of margin on each side, so three images take 3 × 45 =
            // 135 in width.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(15,
                    15);
            params.setMargins(15, 0, 15, 0);
            llCommodityDetailDots.addView(dotView, params);
            dotViews.add(dotView);
        }
    }

    private void loadProductDetail() {
        // An unset specialId (-1) is sent as an empty string rather than "-1".
        ApiEndpoints.productDetailAppreciation(new FormBody.Builder().add("productId", productId).add("specialId", specialId == -1 ? "" : String.valueOf(specialId)).build(), new ProductInfoCallback());
    }

    /**
     * Handles the detail response: it parses productInfo on the callback thread, then on the UI
     * thread builds the banner and fills in the price, spec, sales, address and pay-button state.
     */
    private class ProductInfoCallback implements ResultCallback {
        @Override
        public void onResultWithData(String code, String message, String data) {
            productInfo = gson.fromJson(data, ZZQProductInfoBean.class);
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    hideLoadingDialog();
                    // 初始化轮播图
                    if (productInfo.imgUrlList.size() > 0) {
                        imageUrls.addAll(productInfo.imgUrlList);
                        // The dots must exist before RollViewPager is created, because the same
                        // dotViews list is passed to its constructor.
                        refreshDots();
                        bannerView = new RollViewPager(ZZQCommodityDetailActivity.this, dotViews,
                                new RollViewPager.OnItemClickListener() {

                                    @Override
                                    public void onItemClick(int position) {
                                        // Tapping a banner page opens the image browser at that
                                        // position over the full URL list; the position goes in as
                                        // a string, and exceptions are logged instead of thrown.
                                        if (productInfo.imgUrlList != null) {
                                            try {
                                                Intent intent = new Intent(
                                                        ZZQCommodityDetailActivity.this,
                                                        ImageBrowseActivity.class);
                                                intent.putExtra("position",
                                                        String.valueOf(position));
                                                intent.putStringArrayListExtra("urls",
                                                        productInfo.imgUrlList);
                                                startActivity(intent);
                                            } catch (Exception e) {
                                                LogUtils.error("获取轮播图链接时异常:" + e.getMessage());
                                            }
                                        }
                                    }
                                });
                        bannerView.setImageScaleType(ImageView.ScaleType.FIT_XY);
                        bannerView.setTitleTexts(null, null);
                        bannerView.setImageUrls(imageUrls);
                        bannerView.refreshAdapter();
                        // Clearing the container first keeps only one banner view in it.
                        llCommodityViewpager.removeAllViews();
                        llCommodityViewpager.addView(bannerView);
                    }

                    rvSend.setText("快递：包邮");
                    tvGoodsInfo.setText("          " + productInfo.name);
                    // With no spec chosen the base product price is shown and the style label is
                    // blank; with a spec, its two titles are joined and its price is used.
                    if (specialId == -1) {
                        tvChooseGoodsStyle.setVisibility(View.GONE);
                        tvNotChooseGoodsStyle.setVisibility(View.VISIBLE);
                        tvGoodsActivityCost.setText(MoneyFormatUtils.formatAmount(productInfo.price));
                        tvStyle.setText("");
                        tvBaoNum.setText(productInfo.yunFuBean);
                    } else {
                        tvChooseGoodsStyle.setVisibility(View.VISIBLE);
                        tvNotChooseGoodsStyle.setVisibility(View.GONE);
                        tvStyle.setText(productInfo.specialParameterDetailVo.titleOne + productInfo.specialParameterDetailVo.titleTwo);
                        // The activity price is used only when it is non-null, non-empty and
                        // parses above zero; "0" or "" falls back to the spec's regular price.
                        if (productInfo.specialParameterDetailVo.activityPrice != null &&
                                !"".equals(productInfo.specialParameterDetailVo.activityPrice) &&
                                Double.parseDouble(productInfo.specialParameterDetailVo.activityPrice) > 0) {
                            tvGoodsActivityCost.setText(MoneyFormatUtils.formatAmount(productInfo.specialParameterDetailVo.activityPrice));
                        } else {
                            tvGoodsActivityCost.setText(MoneyFormatUtils.formatAmount(productInfo.specialParameterDetailVo.price));
                        }
                        tvBaoNum.setText(productInfo.yunFuBean);
                    }
                    tvGoodsCost.setVisibility(View.GONE);
                    // An empty monthlySales is displayed as "0".
                    if (!"".equals(productInfo.monthlySales)) {
                        tvBean.setText(productInfo.monthlySales);
                    } else {
                        tvBean.setText("0");
                    }
                    tvAddress.setText(productInfo.addressCity);
                    // Stock is read from specialParameterDetailVo even when no spec is selected; a
                    // positive repertory gives the pay background, and zero or less gives the gray
                    // one.
                    if (productInfo.specialParameterDetailVo.repertory > 0) {
                        tvPay.setBackgroundResource(R.drawable.shopcar_pay);
                    } else {
                        tvPay.setBackgroundResource(R.drawable.em_btn_gray_pressed_shape);
                    }
                }
            });
        }

        @Override
        public void onResult2(String code, final String message) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    hideLoadingDialog();
                    ToastUtils.showShortText(ZZQCommodityDetailActivity.this,message);
                    // Every failure hides the loader and toasts the message, but only code "2500"
                    // also closes the page.
                    if ("2500".equals(code)) {
                        finish();
                    }
                }
            });
        }
    }


    /**
     * Receives EventBus strings: "DialogShow" pauses the banner's auto-scroll and "DialogDismiss"
     * refreshes its adapter; other strings are ignored.
     */
    @Subscribe
    public void onEvent(String str) {
        if ("DialogShow".equals(str)) {
            bannerView.stopScroll();
        } else if ("DialogDismiss".equals(str)) {
            bannerView.refreshAdapter();
        }
    }

}
