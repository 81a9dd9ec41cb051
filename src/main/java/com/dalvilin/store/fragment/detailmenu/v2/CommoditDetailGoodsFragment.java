/*
 * Shows a product detail screen. initData opens a loading dialog and posts the product id, plus an
 * optional special id, to the product-info endpoint, and ProductInfoCallback parses the reply into
 * productInfo. When chainMode is 2, a second request decides the exchange-chain flag before
 * showGoods runs; otherwise showGoods runs at once. showGoods posts the product over EventBus,
 * loads the header thumbnail and attaches a GoodsDetailAdapter to the list. A scroll listener
 * cross-fades two header rows over the header's height and highlights one of four tabs, while the
 * header buttons close the screen, open a navigation popup or start a share that is reported to
 * the server.
 */
package com.dalvilin.store.fragment.detailmenu.v2;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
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
import butterknife.Unbinder;

import com.liaoinstan.springview.widget.SpringView;
import com.dalvilin.net.callback.ResultCallback;
import com.dalvilin.store.R;
import com.dalvilin.store.activity.BrowseRecordActivity;
import com.dalvilin.store.activity.NewCenterActivity;
import com.dalvilin.store.activity.SearchActivity;
import com.dalvilin.store.activity.attention.product.AttentionProductActivity;
import com.dalvilin.store.activity.v3.MainPageHeadV3Activity;
import com.dalvilin.store.adapter.goodsdetail.GoodsDetailAdapter;
import com.dalvilin.store.api.ApiEndpoints;
import com.dalvilin.store.api.session.LoginManager;
import com.dalvilin.store.base.MvpFragment;
import com.dalvilin.store.bean.ProuductInfoBean;
import com.dalvilin.store.bean.threetimes.ExchangeChainActInfoBean;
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
 * Butter Knife fills the view fields in onCreateView and releases them in onDestroyView, so the
 * bound fields are only usable between those two calls.
 */
public class CommoditDetailGoodsFragment extends MvpFragment {
    /**
     * Holds the binding made in onCreateView so onDestroyView can release it.
     */
    Unbinder unbinder;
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
    @BindView(R.id.ivGoodsThumb)
    ImageView ivGoodsThumb;
    @BindView(R.id.ivPosition0)
    ImageView ivPosition0;
    @BindView(R.id.ivPosition1)
    ImageView ivPosition1;
    @BindView(R.id.ivPosition2)
    ImageView ivPosition2;
    @BindView(R.id.ivPosition3)
    ImageView ivPosition3;
    @BindView(R.id.tvPosition0)
    TextView tvPosition0;
    @BindView(R.id.viewPosition0)
    View viewPosition0;
    @BindView(R.id.rltAction0)
    RelativeLayout rltAction0;
    @BindView(R.id.tvPosition1)
    TextView tvPosition1;
    @BindView(R.id.viewPosition1)
    View viewPosition1;
    @BindView(R.id.rltAction1)
    RelativeLayout rltAction1;
    @BindView(R.id.tvPosition2)
    TextView tvPosition2;
    @BindView(R.id.viewPosition2)
    View viewPosition2;
    @BindView(R.id.rltAction2)
    RelativeLayout rltAction2;
    @BindView(R.id.tvPosition3)
    TextView tvPosition3;
    @BindView(R.id.viewPosition3)
    View viewPosition3;
    @BindView(R.id.rltAction3)
    RelativeLayout rltAction3;
    @BindView(R.id.rltList)
    RecyclerView rltList;
    @BindView(R.id.springView)
    SpringView springView;
    /**
     * Tab labels and marker images, each indexed 0 to 3. The scroll listener compares these
     * indexes with currentPosition. Both arrays are built in initData.
     */
    private TextView[] positionTexts;
    private ImageView[] positionImages;
    /**
     * Measured height of rltHead, taken in initData. It is both the scroll distance over which the
     * header fades and the y coordinate used to find the item under the header.
     */
    private int headHeight = 0;
    /**
     * Adapter position last found under the header. Because it starts at 0, tabs are only
     * repainted once a different position appears.
     */
    private int currentPosition = 0;
    /**
     * Fade progress from 0 (list at top) to 1 (scrolled at least headHeight).
     */
    private float scrollFraction = 0;
    private static final String TAG = "CommoditDetailGoodsFrag";
    private GoodsDetailAdapter adapter;
    /**
     * productId, productSource, specialId and chainMode are read by loadProductInfo, showGoods and
     * the share code, so the host must set them before initData runs. A specialId of -1 means
     * there is no special id.
     */
    public String productId;
    public String productSource;
    public long specialId = -1;
    public int chainMode;

    @Override
    protected int getContentLayoutId() {
        return 0;
    }

    @Override
    protected int getExtraLayoutId() {
        return R.layout.fragment_v2_commodit_detail_goods;
    }

    @Override
    protected void initData() {
        // The dialog stays up until one callback path calls hideLoadingDialog: the product-info
        // reply, its failure, or the exchange-chain check.
        showLoadingDialog();
        loadProductInfo();

        positionTexts = new TextView[]{tvPosition0, tvPosition1, tvPosition2, tvPosition3};
        positionImages = new ImageView[]{ivPosition0, ivPosition1, ivPosition2, ivPosition3};

        // An UNSPECIFIED spec lets the header measure at its own preferred size now, before any
        // layout pass. This means headHeight is known before the first scroll event.
        int w = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        int h = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        rltHead.measure(w, h);
        headHeight = rltHead.getMeasuredHeight();

        rltList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            // Sums the signed dy of every scroll event, so it tracks the list's offset from where
            // this listener started.
            private int totalDy = 0;

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                totalDy += dy;
                // Inside the header range, the first row fades out while the second row fades in.
                // For example, with headHeight 200 and totalDy 50, the fraction is 0.25, the
                // first-row buttons get alpha 0.75 and the second-row views get 0.25.
                if (totalDy >= 0 && totalDy <= headHeight) {
                    scrollFraction = (float) totalDy / headHeight;
                    btnBack1.setAlpha(1 - scrollFraction);
                    btnMore1.setAlpha(1 - scrollFraction);
                    btnShare1.setAlpha(1 - scrollFraction);
                    btnBack2.setAlpha(scrollFraction);
                    btnMore2.setAlpha(scrollFraction);
                    btnShare2.setAlpha(scrollFraction);
                    rltHead2.setAlpha(scrollFraction);
                    ivGoodsThumb.setAlpha(scrollFraction);
                } else if (totalDy > headHeight) { // fully opaque
                    btnBack1.setAlpha(0F);
                    btnMore1.setAlpha(0F);
                    btnShare1.setAlpha(0F);
                    btnBack2.setAlpha(1F);
                    btnMore2.setAlpha(1F);
                    btnShare2.setAlpha(1F);
                    rltHead2.setAlpha(1F);
                    ivGoodsThumb.setAlpha(1F);
                }
                // Below 10 pixels, rltHead2 is GONE, so it takes no space and no clicks while it
                // is nearly transparent.
                if (totalDy < 10) {  // hidden
                    rltHead2.setVisibility(View.GONE);
                } else {
                    rltHead2.setVisibility(View.VISIBLE);
                }

                // highlight the tab of the item lying under the header
                if (currentPosition != rltList.getChildAdapterPosition(rltList.findChildViewUnder(10, headHeight))) {
                    currentPosition = rltList.getChildAdapterPosition(rltList.findChildViewUnder(10, headHeight));
                    for (int i = 0; i < 4; i++) {
                        if (currentPosition == i) {
                            positionTexts[i].setTextColor(ContextCompat.getColor(getContext(), R.color.commodit_detail_orange));
                            positionImages[i].setVisibility(View.VISIBLE);
                        } else {
                            positionTexts[i].setTextColor(ContextCompat.getColor(getContext(), R.color.black));
                            positionImages[i].setVisibility(View.GONE);
                        }
                    }
                }

            }
        });
    }

    /**
     * Stays null until the first successful product-info reply. The share handlers check it before
     * use.
     */
    private ProuductInfoBean productInfo;

    /**
     * Sends productId and specialId, with -1 sent as an empty string. The reply goes to
     * infoCallback.
     */
    public void loadProductInfo() {
        ApiEndpoints.findNewProductInfo(new FormBody.Builder()
                .add("productId", productId)
                .add("specialId", specialId == -1 ? "" : String.valueOf(specialId))
                .build(), infoCallback);
    }


    /**
     * Each reply is handed to the UI thread with runOnUiThread before any view is touched. When
     * the fragment has no activity, only the parsing still happens.
     */
    private class ProductInfoCallback implements ResultCallback {
        @Override
        public void onResultWithData(String code, String msg, String data) {
            // Parsing runs before the activity check, so productInfo is set even when the UI
            // update is skipped.
            productInfo = gson.fromJson(data, ProuductInfoBean.class);
            if(getActivity()!=null) {
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // In chain mode the loading dialog is left open. checkExchangeChain hides
                        // it once its own request ends.
                        if (chainMode == 2) {
                            checkExchangeChain();
                        } else {
                            hideLoadingDialog();
                            showGoods(false);
                        }
                    }
                });
            }
        }

        @Override
        public void onResult2(String code, String msg) {

            if(getActivity()!=null)
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    hideLoadingDialog();
                    ToastUtils.showShortText(getActivity(), msg);
                    // A failure code of "2500" closes the host activity after the toast. Any other
                    // failure code leaves the screen open with no adapter set.
                    if("2500".equals(code)){
                        getActivity().finish();
                    }
                }
            });
        }
    }

    /**
     * One callback instance serves every loadProductInfo call.
     */
    private CommoditDetailGoodsFragment.ProductInfoCallback infoCallback = new CommoditDetailGoodsFragment.ProductInfoCallback();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The base class builds the view, and the binding is made on it before it is returned.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After unbind the bound fields no longer refer to live views.
        unbinder.unbind();
    }

    /**
     * Runs after the product info is loaded, with the exchange-chain decision as its argument. The
     * flag is written onto productInfo before posting, so subscribers receive it together with the
     * product.
     */
    private void showGoods(boolean exchangeChainEnable) {
        productInfo.isCanJoinExchangeChain = exchangeChainEnable;
        EventBus.getDefault().post(productInfo);
        // The thumbnail URL is the first product image with a size query appended. An empty image
        // list leaves the thumbnail unset.
        if (productInfo.productImg.size() != 0) {
            ImageUtils2.displayImage(getContext(), ivGoodsThumb, productInfo.productImg.get(0) + "?imageView2/1/w/65/h/65");
        }
        adapter = new GoodsDetailAdapter(getActivity(), productId, productSource, specialId, productInfo);
        rltList.setLayoutManager(new LinearLayoutManager(getContext()));
        rltList.setAdapter(adapter);
        // The post above is a plain post, so this adapter, registered afterwards, does not receive
        // it. From here on the adapter receives later events until onDestroy unregisters it.
        EventBus.getDefault().register(adapter);
    }

    /**
     * Returns true only when all six checks hold: the activity exists flag is "1", the activity's
     * remaining integral is above 0, and the person has hasThreeChild "1", partnershipFlag "1",
     * authenticationFlag "2" and a remaining integral above 0. A null bean or person gives false.
     * Any exception, such as "abc" failing to parse or a null activeExists, is caught and also
     * gives false.
     */
    private boolean canJoinExchangeChain(ExchangeChainActInfoBean exchangeChainActInfoBean) {
        if (exchangeChainActInfoBean == null || exchangeChainActInfoBean.getPerson() == null)
            return false;
        try {
            return exchangeChainActInfoBean.getActiveExists().equals("1")
                    && Double.parseDouble(exchangeChainActInfoBean.getLeftIntegralNum()) > 0
                    && "1".equals(exchangeChainActInfoBean.getPerson().getHasThreeChild())
                    && "1".equals(exchangeChainActInfoBean.getPerson().getPartnershipFlag())
                    && "2".equals(exchangeChainActInfoBean.getPerson().getAuthenticationFlag())
                    && Double.parseDouble(exchangeChainActInfoBean.getPerson().getLeftIntegralNum()) > 0;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Asks for exchange-chain activity info with an empty argument. A successful reply gates the
     * flag through canJoinExchangeChain; a failed reply still shows the goods, with the flag
     * false.
     */
    private void checkExchangeChain() {
        ApiEndpoints.exchangeChainActInfo("", new ResultCallback() {
            @Override
            public void onResultWithData(String code, String msg, String data) {
                if (getActivity() == null)
                    return;
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The activity is checked again inside the runnable because it may have
                        // started finishing between posting the runnable and running it.
                        if (getActivity() == null || getActivity().isFinishing() || getActivity().isDestroyed())
                            return;
                        hideLoadingDialog();
                        ExchangeChainActInfoBean exchangeChainActInfoBean = gson.fromJson(data, ExchangeChainActInfoBean.class);
                        showGoods(canJoinExchangeChain(exchangeChainActInfoBean));
                    }
                });
            }

            @Override
            public void onResult2(String code, String msg) {
                if (getActivity() == null)
                    return;
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (getActivity() == null || getActivity().isFinishing() || getActivity().isDestroyed())
                            return;
                        hideLoadingDialog();
                        showGoods(false);
                    }
                });
            }
        });
    }

    /**
     * Each header row has its own back, more and share buttons, and the matching buttons in both
     * rows lead to the same action.
     */
    @OnClick({R.id.btnBack1, R.id.btnMore1, R.id.btnShare1, R.id.btnBack2, R.id.btnMore2, R.id.btnShare2, R.id.rltAction0, R.id.rltAction1, R.id.rltAction2, R.id.rltAction3})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btnBack1:
                getActivity().finish();
                break;
            case R.id.btnBack2:
                getActivity().finish();
                break;
            case R.id.btnMore1:
                showPopupMenu(view);
                break;
            case R.id.btnMore2:
                showPopupMenu(view);
                break;
            case R.id.btnShare1:

                // Sharing waits for productInfo. The thumbnail exists only when there is at least
                // one product image and is sent as PNG. The link carries the special parameter id
                // (-1 becomes empty), the productId, and the stored promotecode when one exists.
                // Its description is chosen by randomShareText.
                if (productInfo != null) {
                    UMImage image = productInfo.productImg.size() != 0 ? new UMImage(getContext(), productInfo.productImg.get(0)) : null;//网络图片
                    if (image != null) image.compressFormat = Bitmap.CompressFormat.PNG;
                    UMWeb web = new UMWeb("https://m.shop.example/goods/detail?goodsId=" + (productInfo.specialParameterDetailVo.id == -1 ? "" : String.valueOf(productInfo.specialParameterDetailVo.id)) + "&productId=" + productInfo.productId + (SharedPrefs.contains("promotecode") ? "&promotecode=" + SharedPrefs.getString("promotecode") : ""));
                    web.setTitle(productInfo.productName);//标题
                    web.setDescription(randomShareText());//描述
                    if (image != null) web.setThumb(image);  //缩略图
                    new ShareAction(getActivity())
                            .withMedia(web)
                            .setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE)
                            .setCallback(shareListener).open();
                }

                break;
            case R.id.btnShare2:

                // Repeats the btnShare1 branch exactly, so a change to either branch must be made
                // in both.
                if (productInfo != null) {
                    UMImage image = productInfo.productImg.size() != 0 ? new UMImage(getContext(), productInfo.productImg.get(0)) : null;//网络图片
                    if (image != null) image.compressFormat = Bitmap.CompressFormat.PNG;
                    UMWeb web = new UMWeb("https://m.shop.example/goods/detail?goodsId=" + (productInfo.specialParameterDetailVo.id == -1 ? "" : String.valueOf(productInfo.specialParameterDetailVo.id)) + "&productId=" + productInfo.productId + (SharedPrefs.contains("promotecode") ? "&promotecode=" + SharedPrefs.getString("promotecode") : ""));
                    web.setTitle(productInfo.productName);//标题
                    web.setDescription(randomShareText());//描述
                    if (image != null) web.setThumb(image);  //缩略图
                    new ShareAction(getActivity())
                            .withMedia(web)
                            .setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE)
                            .setCallback(shareListener).open();
                }

                break;
        }
    }

    /**
     * Math.random() is in [0,1), so times 10 plus 1 lies in [1,11) and the int cast gives 1 to 10
     * with equal chance. For example, 0.37 gives 4.7, which becomes case 4. The cases cover every
     * value produced, so the trailing empty return is not reached.
     */
    private String randomShareText(){
        switch ((int)(Math.random()*10+1)){
            case 1:
                return "戳进来，99%的人都在买它";
            case 2:
                return "我在优品城发现了一个不错的商品，赶快来看看吧。";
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

    /**
     * Receives the share result. onStart and onCancel take no action.
     */
    private UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {

        }

        @Override
        public void onResult(SHARE_MEDIA platform) {

            Log.d("plat", "platform" + platform);

            // After the local toast, the share is reported to the server with type "5" and this
            // productId. The server's reply or error message is then shown as a second toast.
            Toast.makeText(getContext(), platform + " 分享成功啦", Toast.LENGTH_SHORT).show();
            ApiEndpoints.shareCallBack(new FormBody.Builder().add("type", "5").add("productId", productId).build(), new ResultCallback() {
                @Override
                public void onResultWithData(String code, String msg, String data) {
                    // The activity's state is checked before posting to it, because the reply may
                    // arrive after the screen has closed.
                    if(getActivity()!=null&&!getActivity().isFinishing()&&!getActivity().isDestroyed())
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtils.showShortText(getActivity(), "分享成功");
                            }
                        });
                }

                @Override
                public void onResult2(String code, String msg) {
                    if(getActivity()!=null&&!getActivity().isFinishing()&&!getActivity().isDestroyed())
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtils.showShortText(getActivity(), msg);
                            }
                        });

                }
            });
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            // A failed share shows a toast and logs the throwable's message when there is one.
            Toast.makeText(getContext(), platform + " 分享失败啦", Toast.LENGTH_SHORT).show();
            if (t != null) {
                Log.d("throw", "throw:" + t.getMessage());
            }
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
        }
    };

    /**
     * Replaced each time the menu opens. The item handlers dismiss through this field, so they act
     * on the newest popup.
     */
    private PopupWindow popupWindow;
    private void showPopupMenu(View view){

        // Inflated without a parent, so the WRAP_CONTENT sizes passed to the constructor define
        // the popup size. The final true makes the popup focusable.
        View contentView = LayoutInflater.from(getContext()).inflate(R.layout.popwindow_goods_detail,null);
        popupWindow = new PopupWindow(contentView,
                ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // 设置好参数之后再show
        popupWindow.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return false;
            }
        });

        // The anchor's screen position plus its width and height places the popup at the anchor's
        // bottom-right corner.
        int[] location = new int[2];
        view.getLocationOnScreen(location);

        // A non-null background lets a focusable popup close when the user taps outside it.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.showAtLocation(view,
                Gravity.NO_GRAVITY,
                location[0] + view.getWidth(), location[1] + view.getHeight());

        popupWindow.showAsDropDown(view);

        LinearLayout ll_goodsdetial_new = contentView.findViewById(R.id.ll_goodsdetial_new);
        LinearLayout ll_goodsdetial_firstPage = contentView.findViewById(R.id.ll_goodsdetial_firstPage);
        LinearLayout ll_goodsdetial_search = contentView.findViewById(R.id.ll_goodsdetial_search);
        LinearLayout ll_goodsdetial_attention = contentView.findViewById(R.id.ll_goodsdetial_attention);
        LinearLayout ll_goodsdetial_brow= contentView.findViewById(R.id.ll_goodsdetial_brow);

        ll_goodsdetial_new.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Opening this screen requires a login; without one the user is sent to the login
                // flow.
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

                startActivity(new Intent(getActivity(),MainPageHeadV3Activity.class));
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
                // The favourites and browse-history items also require a login. They dismiss the
                // popup only after starting their activity, so the login branch leaves it open.
                if (LoginManager.getInstance().isLoggedIn()) {
                    Intent intent = new Intent(getContext(), AttentionProductActivity.class);
                    startActivity(intent);
                    popupWindow.dismiss();
                }else {
                    NavigationUtils.login(getActivity());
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
                }else {
                    NavigationUtils.login(getActivity());
                }
            }
        });


    }

    /**
     * Reacts to plain string events. Dialog show and dismiss pause and resume the adapter's
     * banner, so these two events rely on showGoods having created the adapter. Video start and
     * end hide and restore the first header row.
     */
    @Subscribe
    public void onEvent(String value) {
        if ("DialogShow".equals(value)) {
            adapter.bannerView.stopScroll();
        } else if ("DialogDismiss".equals(value)) {
            adapter.bannerView.startRoll();
        } else if ("videostart".equals(value)) {
            rltHead1.setVisibility(View.GONE);
        } else if ("videoend".equals(value)) {
            rltHead1.setVisibility(View.VISIBLE);

        }


    }

    /**
     * The adapter exists only if showGoods ran, so when the load failed there is nothing to
     * unregister.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (adapter != null)
            EventBus.getDefault().unregister(adapter);
    }
}
