/*
 * Shows a product detail page: it fetches the product on init, keeps the parsed result in
 * productInfo and broadcasts it over EventBus, and loads the first image as a small thumbnail in
 * the title bar. While the list scrolls, a listener cross-fades two overlaid title bars and
 * highlights one of three position tabs based on which adapter item sits just below the header.
 * The bar buttons close the activity, open a popup navigation menu, or build a share link from
 * productInfo and open a share panel whose success callback reports the share to the server. Views
 * are bound by ButterKnife in onCreateView and unbound in onDestroyView, and productId and
 * specialId must be assigned before initData sends the request.
 */
package com.dalvilin.store.fragment.zengzhiqu;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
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
import butterknife.Unbinder;

import com.liaoinstan.springview.widget.SpringView;
import com.dalvilin.net.callback.ResultCallback;
import com.dalvilin.store.R;
import com.dalvilin.store.activity.BrowseRecordActivity;
import com.dalvilin.store.activity.NewCenterActivity;
import com.dalvilin.store.activity.SearchActivity;
import com.dalvilin.store.activity.attention.product.AttentionProductActivity;
import com.dalvilin.store.activity.login.LoginActivity;
import com.dalvilin.store.activity.v3.MainPageHeadV3Activity;
import com.dalvilin.store.api.ApiEndpoints;
import com.dalvilin.store.api.session.LoginManager;
import com.dalvilin.store.base.MvpFragment;
import com.dalvilin.store.bean.ProuductInfoBean;
import com.dalvilin.store.libcommon.toast.SharedPrefs;
import com.dalvilin.store.libcommon.toast.ToastUtils;
import com.dalvilin.store.utils.ImageUtils2;
import com.dalvilin.store.utils.NavigationUtils;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.umeng.socialize.utils.Log;

import okhttp3.FormBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * A simple {@link Fragment} subclass.
 */
@SuppressLint("WrongConstant")
public class ZengZhiQuGoodsDetialFragment extends MvpFragment {

    /**
     * Holds the ButterKnife binding created in onCreateView; onDestroyView releases it, so it is
     * non-null only between those two calls.
     */
    Unbinder unbinder;

    /**
     * Product to load; requestGoodsDetail reads it during initData and the share success report
     * sends it, so the caller assigns it before the fragment initialises.
     */
    public String productId;
    @BindView(R.id.btnBack1)
    Button btnBack1;
    @BindView(R.id.btnMore1)
    Button btnMore1;
    @BindView(R.id.btnShare1)
    Button btnShare1;
    @BindView(R.id.rltHead1)
    RelativeLayout rltHead1;
    @BindView(R.id.btnBack2)
    Button btnBack2;
    @BindView(R.id.btnMore2)
    Button btnMore2;
    @BindView(R.id.btnShare2)
    Button btnShare2;
    @BindView(R.id.rltHead2)
    RelativeLayout rltHead2;
    @BindView(R.id.rltHead)
    RelativeLayout rltHead;
    @BindView(R.id.tvPosition0)
    TextView tvPosition0;
    @BindView(R.id.tvPosition1)
    TextView tvPosition1;
    @BindView(R.id.tvPosition2)
    TextView tvPosition2;
    @BindView(R.id.ivPosition0)
    ImageView ivPosition0;
    @BindView(R.id.ivPosition1)
    ImageView ivPosition1;
    @BindView(R.id.ivPosition2)
    ImageView ivPosition2;
    @BindView(R.id.rltAction0)
    RelativeLayout rltAction0;
    @BindView(R.id.rltAction1)
    RelativeLayout rltAction1;
    @BindView(R.id.rltAction2)
    RelativeLayout rltAction2;
    @BindView(R.id.rltList)
    RecyclerView rltList;

    @BindView(R.id.springView)
    SpringView springView;
    @BindView(R.id.ivGoodsThumb)
    ImageView ivGoodsThumb;

    /**
     * Parsed server response; it stays null until ProductInfoCallback succeeds, which is why both
     * share branches check it before building a link.
     */
    private ProuductInfoBean productInfo;

    /**
     * Parallel arrays indexed by tab position 0 to 2, filled in initData and walked together
     * whenever the highlighted tab changes.
     */
    private ImageView[] positionIcons;
    private TextView[] positionTexts;
    private View[] positionViews;
    /**
     * Natural height of the header, measured in initData; it is both the lower bound of the fade
     * range and the y coordinate probed to find the item under the bar.
     */
    private int headHeight = 0;
    /**
     * Adapter position last seen under the header; it starts at 0, and the tab colours are
     * repainted only when a scroll changes it.
     */
    private int currentPosition = 0;
    private float scrollFraction = 0;
    @BindView(R.id.viewPosition0)
    View viewPosition0;
    @BindView(R.id.viewPosition1)
    View viewPosition1;
    @BindView(R.id.viewPosition2)
    View viewPosition2;
    private PopupWindow popupWindow;

    /**
     * -1 means no special; requestGoodsDetail then sends an empty specialId instead of a number.
     */
    public long specialId = -1;

    @Override
    protected int getContentLayoutId() {
        // The page's layout comes from getExtraLayoutId; this content id is left at 0.
        return 0;
    }

    @Override
    protected int getExtraLayoutId() {
        return R.layout.fragment_zzq_goods_detail;
    }

    @Override
    protected void initData() {
        // The dialog is shown before the request so that either ProductInfoCallback branch can
        // hide it once the server answers.
        showLoadingDialog();
        requestGoodsDetail();
        positionViews = new View[]{viewPosition0, viewPosition1, viewPosition2};
        positionTexts = new TextView[]{tvPosition0, tvPosition1, tvPosition2};
        positionIcons = new ImageView[]{ivPosition0, ivPosition1, ivPosition2};

        // Measures the header with unspecified constraints so its natural size is known before the
        // first layout pass; its width minus its height sets how far the list must scroll before
        // the fade completes.
        int w = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        int h = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        rltHead.measure(w, h);
        headHeight = rltHead.getMeasuredHeight();
        final int headWidth = rltHead.getMeasuredWidth();

        rltList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            // Running sum of every dy since the listener was added, used as the list's absolute
            // scroll position.
            private int scrollOffset = 0;

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                scrollOffset = scrollOffset + dy;

                // Cross-fade the transparent and the solid title bar while the header scrolls away
                if (scrollOffset < 0 || scrollOffset > headWidth - headHeight) {
                    // Past the end of the range both bars are pinned to their final state: the
                    // transparent bar's buttons are hidden and the solid bar and thumbnail are
                    // fully opaque. A negative offset leaves the alphas as they are.
                    if (scrollOffset > headWidth - headHeight) {
                        btnBack1.setAlpha(0);
                        btnMore1.setAlpha(0);
                        btnShare1.setAlpha(0);
                        btnBack2.setAlpha(1);
                        btnMore2.setAlpha(1);
                        btnShare2.setAlpha(1);
                        rltHead2.setAlpha(1);
                        ivGoodsThumb.setAlpha(1);
                    }
                } else {
                    // Fraction of the fade range scrolled. For example, a header width of 1080 and
                    // height of 150 give a range of 930, so an offset of 465 yields 0.5 and both
                    // button sets are half visible.
                    scrollFraction = (float) scrollOffset / (headWidth - headHeight);
                    btnBack1.setAlpha(1 - scrollFraction);
                    btnMore1.setAlpha(1 - scrollFraction);
                    btnShare1.setAlpha(1 - scrollFraction);
                    btnBack2.setAlpha(scrollFraction);
                    btnMore2.setAlpha(scrollFraction);
                    btnShare2.setAlpha(scrollFraction);
                    rltHead2.setAlpha(scrollFraction);
                    ivGoodsThumb.setAlpha(scrollFraction);
                }
                // Highlight the tab of the item right below the title bar
                if (currentPosition != rltList.getChildAdapterPosition(rltList.findChildViewUnder(10, headHeight))) {
                    // The item found at x 10, y headHeight inside the list decides which tab is
                    // current.
                    currentPosition = rltList.getChildAdapterPosition(rltList.findChildViewUnder(10, headHeight));
                    // Only adapter positions 0 to 2 map to tabs; any other position, such as a
                    // later item under the bar, leaves all three tabs black with their icons
                    // hidden.
                    for (int i = 0; i < 3; i++) {
                        if (currentPosition == i) {
                            positionTexts[i].setTextColor(ContextCompat.getColor(getContext(), R.color.commodit_detail_orange));
                            positionIcons[i].setVisibility(View.VISIBLE);
                        } else {
                            positionTexts[i].setTextColor(ContextCompat.getColor(getContext(), R.color.black));
                            positionIcons[i].setVisibility(View.GONE);
                        }
                    }
                }
            }
        });
    }

    @OnClick({R.id.btnBack1, R.id.btnMore1, R.id.btnShare1, R.id.btnBack2, R.id.btnMore2, R.id.btnShare2, R.id.rltAction0, R.id.rltAction1, R.id.rltAction2})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btnBack1:
                getActivity().finish();
                break;
            case R.id.btnMore1:
                showPopupMenu(view);
                break;
            case R.id.btnShare1:
                // The share link carries the special id, or nothing when it is -1, then the
                // product id, and a stored promote code only when SharedPrefs holds one.
                if (productInfo != null) {
                    // Uses the first product image as the thumbnail when the image list is not
                    // empty; with an empty list the link is shared without a thumbnail.
                    UMImage thumb = productInfo.productImg.size() != 0 ? new UMImage(getContext(), productInfo.productImg.get(0)) : null;
                    if (thumb != null) thumb.compressFormat = Bitmap.CompressFormat.PNG;
                    UMWeb web = new UMWeb("https://m.shop.example/goods/detail?goodsId=" + (productInfo.specialParameterDetailVo.id == -1 ? "" : productInfo.specialParameterDetailVo.id) + "&productId=" + productInfo.productId
                            + (SharedPrefs.contains("promotecode") ? "&promotecode=" + SharedPrefs.getString("promotecode") : ""));
                    web.setTitle(productInfo.productName);//标题
                    web.setDescription(getShareText());//描述
                    if (thumb != null) web.setThumb(thumb);
                    // Opens the share panel limited to the two listed targets; the outcome arrives
                    // in shareListener.
                    new ShareAction(getActivity())
                            .withMedia(web)
                            .setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE)
                            .setCallback(shareListener)
                            .open();
                }
                break;
            case R.id.btnBack2:
                getActivity().finish();
                break;
            case R.id.btnShare2:
                // Same share flow as btnShare1, serving the solid title bar that becomes visible
                // after scrolling.
                if (productInfo != null) {
                    UMImage thumb = productInfo.productImg.size() != 0 ? new UMImage(getContext(), productInfo.productImg.get(0)) : null;
                    if (thumb != null) thumb.compressFormat = Bitmap.CompressFormat.PNG;
                    UMWeb web = new UMWeb("https://m.shop.example/goods/detail?goodsId=" + (productInfo.specialParameterDetailVo.id == -1 ? "" : productInfo.specialParameterDetailVo.id) + "&productId=" + productInfo.productId
                            + (SharedPrefs.contains("promotecode") ? "&promotecode=" + SharedPrefs.getString("promotecode") : ""));
                    web.setTitle(productInfo.productName);//标题
                    web.setDescription(getShareText());//描述
                    if (thumb != null) web.setThumb(thumb);
                    new ShareAction(getActivity())
                            .withMedia(web)
                            .setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE)
                            .setCallback(shareListener)
                            .open();
                }
                break;
            case R.id.btnMore2:
                showPopupMenu(view);
                break;
            default:
                break;
        }
    }

    /**
     * Share outcome handler; only onResult talks to the server, reporting the share with type 5
     * and this fragment's productId.
     */
    private UMShareListener shareListener = new UMShareListener() {
        /**
         * @descrption 分享开始的回调
         * @param platform 平台类型
         */
        @Override
        public void onStart(SHARE_MEDIA platform) {
        }

        /**
         * @descrption 分享成功的回调
         * @param platform 平台类型
         */
        @Override
        public void onResult(SHARE_MEDIA platform) {
            Log.d("plat", "platform" + platform);
            Toast.makeText(getContext(), platform + " 分享成功啦", Toast.LENGTH_SHORT).show();
            ApiEndpoints.shareCallBack(new FormBody.Builder()
                    .add("type", "5")
                    .add("productId", productId)
                    .build(), new ResultCallback() {
                @Override
                public void onResultWithData(String code, String msg, String data) {
                    // The server reply may arrive after the page has closed, so the toast is
                    // posted only while the activity is still alive, and runOnUiThread keeps it on
                    // the main thread.
                    if (getActivity() != null && !getActivity().isFinishing() && !getActivity().isDestroyed()) {
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtils.showShortText(getActivity(), "分享成功");
                            }
                        });
                    }
                }

                @Override
                public void onResult2(String code, final String message) {
                    // Failure replies show the server's message under the same liveness check.
                    if (getActivity() != null && !getActivity().isFinishing() && !getActivity().isDestroyed()) {
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtils.showShortText(getActivity(), message);
                            }
                        });
                    }
                }
            });
        }

        /**
         * @descrption 分享失败的回调
         * @param platform 平台类型
         * @param t 错误原因
         */
        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            // A failed share only shows a toast and logs the cause; nothing is reported to the
            // server.
            Toast.makeText(getContext(), platform + " 分享失败啦", Toast.LENGTH_SHORT).show();
            if (t != null) {
                Log.d("throw", "throw:" + t.getMessage());
            }
        }

        /**
         * @descrption 分享取消的回调
         * @param platform 平台类型
         */
        @Override
        public void onCancel(SHARE_MEDIA platform) {
        }

    };

    private String getShareText() {
        // Math.random() lies in [0, 1), so the expression yields 1 to 10 inclusive; for example,
        // 0.37 gives 4.7, which casts to 4. Each case is reachable, and the final return only
        // satisfies the compiler.
        switch ((int) (Math.random() * 10 + 1)) {
            case 1:
                return "戳进来，99%的人都在买它";
            case 2:
                return "我在示例商城发现了一个不错的商品，赶快来看看吧。";
            case 3:
                return "精品好货，限时抢";
            case 4:
                return "先领券再下单，准没错";
            case 5:
                return "买手亲测,闭眼收货";
            case 6:
                return "新人1288元红包来了，扫码开启财富吧！";
            case 7:
                return "现在不买，后悔到哭";
            case 8:
                return "白富美之选，高富帅最爱，这个商品不看太可惜了！";
            case 9:
                return "这个价格也是没shei了，赶紧来抢吧！";
            case 10:
                return "今季必备神器，不买一个都不好意思跟朋友打招呼";
        }
        return "";
    }

    private void showPopupMenu(View view) {
        //加载popupMenu的布局文件
        View layout = LayoutInflater.from(getContext()).inflate(R.layout.popwindow_goods_detail, null);
        // A new focusable popup is built on every call and replaces popupWindow, so the item
        // handlers below always dismiss the popup that is currently showing.
        popupWindow = new PopupWindow(layout, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        popupWindow.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning false lets touches reach the popup's normal handling unchanged.
                return false;
            }
        });

        int[] location = new int[2];
        // Screen position of the tapped button, used to offset the popup.
        view.getLocationOnScreen(location);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.showAtLocation(view, 0, location[0] + view.getWidth(), location[1] * 2);
        popupWindow.showAsDropDown(view);
        LinearLayout ll_goodsdetial_new = (LinearLayout) layout.findViewById(R.id.ll_goodsdetial_new);
        LinearLayout ll_goodsdetial_firstPage = (LinearLayout) layout.findViewById(R.id.ll_goodsdetial_firstPage);
        LinearLayout ll_goodsdetial_search = (LinearLayout) layout.findViewById(R.id.ll_goodsdetial_search);
        LinearLayout ll_goodsdetial_attention = (LinearLayout) layout.findViewById(R.id.ll_goodsdetial_attention);
        LinearLayout ll_goodsdetial_brow = (LinearLayout) layout.findViewById(R.id.ll_goodsdetial_brow);
        // Entries that need an account check the login state first; this entry never dismisses the
        // popup, and the login fallbacks of the guarded entries leave it open as well.
        ll_goodsdetial_new.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (LoginManager.getInstance().isLoggedIn()) {
                    startActivity(new Intent(getContext(), NewCenterActivity.class));
                } else {
                    NavigationUtils.login(getActivity());
                }
            }
        });
        ll_goodsdetial_firstPage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                startActivity(new Intent(getActivity(), MainPageHeadV3Activity.class));
                popupWindow.dismiss();
            }
        });
        ll_goodsdetial_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                navigateTo(SearchActivity.class);
                popupWindow.dismiss();
            }
        });
        ll_goodsdetial_attention.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (LoginManager.getInstance().isLoggedIn()) {
                    Intent intent = new Intent(getContext(), AttentionProductActivity.class);
                    startActivity(intent);
                    popupWindow.dismiss();
                } else {
                    // Unlike the other guarded entries, this one opens LoginActivity directly
                    // rather than going through NavigationUtils.login.
                    startActivity(new Intent(getContext(), LoginActivity.class));
                }
            }
        });

        ll_goodsdetial_brow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (LoginManager.getInstance().isLoggedIn()) {
                    Intent intent = new Intent(getContext(), BrowseRecordActivity.class);
                    startActivity(intent);
                    popupWindow.dismiss();
                } else {
                    NavigationUtils.login(getActivity());
                }
            }
        });
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    private void requestGoodsDetail() {
        // Sends productId and specialId as form fields; ProductInfoCallback handles the reply.
        ApiEndpoints.productDetailAppreciation(new FormBody.Builder()
                .add("productId", productId)
                .add("specialId", String.valueOf(specialId == -1 ? "" : specialId))
                .build(), new ProductInfoCallback());
    }

    @Subscribe
    public void onEvent(String event) {
    }

    /**
     * Parses the response into productInfo before checking the activity, so the field is set even
     * if the page is gone; all view work is posted to the main thread.
     */
    private class ProductInfoCallback implements ResultCallback {
        @Override
        public void onResultWithData(String code, String msg, String data) {
            productInfo = gson.fromJson(data, ProuductInfoBean.class);
            if (getActivity() == null) {
                return;
            }
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    hideLoadingDialog();
                    // Other EventBus subscribers receive the parsed bean here; this fragment's own
                    // onEvent only takes String events.
                    EventBus.getDefault().post(productInfo);
                    if (productInfo.productImg.size() != 0) {
                        // Appends a sizing query with width and height 65 to the first image's URL
                        // for the small title-bar thumbnail.
                        ImageUtils2.displayImage(getContext(), ivGoodsThumb, productInfo.productImg.get(0) + "?imageView2/1/w/65/h/65");
                    }
                }
            });
        }

        @Override
        public void onResult2(String code, String msg) {
            // Error replies only hide the loading dialog; productInfo stays null, so the share
            // buttons do nothing.
            if (getActivity() == null) {
                return;
            }
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    hideLoadingDialog();
                }
            });
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binding happens after the base class inflates the view, because the @BindView fields are
        // looked up inside that view.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the view references bound in onCreateView.
        unbinder.unbind();
    }

}
