/*
 * Shows one merchant's store page: a collapsing header with logo, name, banner and follow button
 * above a four-tab ViewPager whose tabs are restyled both when tapped and when the page changes.
 * initData resolves merchantId from the launching Intent or ARouter's JSON parameter, then
 * requests the merchant info. MerchantCallback stores the reply in merchantInfo, and the info,
 * customer-service and follow taps do nothing while it is still null. Follow and unfollow replies
 * update merchantInfo's count and flag, restyle the button and post the bean on EventBus, while
 * onAttentionEvent applies beans posted from elsewhere. Every network callback switches to the UI
 * thread with runOnUiThread before it touches views or shows a toast.
 */
package com.dalvilin.store.activity.v2;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.CheckedTextView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.Gson;
import com.hyphenate.easeui.domain.HXInforBean;
import com.dalvilin.net.callback.ResultCallback;
import com.dalvilin.store.R;
import com.dalvilin.store.activity.BrowseRecordActivity;
import com.dalvilin.store.activity.GoodsListActivity;
import com.dalvilin.store.activity.NewCenterActivity;
import com.dalvilin.store.activity.SearchActivity;
import com.dalvilin.store.activity.attention.product.AttentionProductActivity;
import com.dalvilin.store.activity.renwu.RenwuDaysDetailActivity;
import com.dalvilin.store.activity.v3.MainPageHeadV3Activity;
import com.dalvilin.store.adapter.goodsdetail.StorePagerAdapter;
import com.dalvilin.store.api.ApiEndpoints;
import com.dalvilin.store.api.session.LoginManager;
import com.dalvilin.store.base.WYBaseActivity;
import com.dalvilin.store.bean.MerchantInfoParameteV2Bean;
import com.dalvilin.store.bean.StorePageChangeEvent;
import com.dalvilin.store.dialog.PublicDialog;
import com.dalvilin.store.libcommon.toast.ToastUtils;
import com.dalvilin.store.utils.AppBarStateChangeListener;
import com.dalvilin.store.utils.ImageUtils2;
import com.dalvilin.store.utils.NavigationUtils;
import com.dalvilin.store.utils.StringUtils;
import com.dalvilin.store.utils.chat.ImSessionHelper;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.utils.Log;

import java.util.HashMap;

import okhttp3.FormBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Registered with ARouter under this path; a caller routing here can pass the store as a JSON
 * "parameter" string with a merchantId key, which initData reads.
 */
@Route(path = "/commodity/shop")
public class StoreActivity extends WYBaseActivity {

    /**
     * Filled by ARouter.inject in initData from the Intent's "parameter" extra; when non-empty it
     * is parsed as a JSON object, and its merchantId replaces the plain extra.
     */
    @Autowired
    public String parameter;
    @BindView(R.id.ivStoreIcon)
    ImageView ivStoreIcon;
    @BindView(R.id.tvStorename)
    TextView tvStorename;
    /**
     * Its checked state mirrors merchantInfo.merchantFans and decides whether a tap on
     * rlvAttention unfollows (checked) or follows.
     */
    @BindView(R.id.check_attetion)
    CheckedTextView check_attetion;
    /**
     * Each of the four tabs pairs a label with an underline view; after any tap or page change
     * only the underline of page 0 tvHeadPage, 1 tvAllGoodsPage, 2 tvNewGoodsPage or 3
     * tvActionPage is visible.
     */
    @BindView(R.id.tvHeadPage)
    TextView tvHeadPage;
    @BindView(R.id.viewHeadPage)
    View viewHeadPage;
    @BindView(R.id.tvAllGoodsPage)
    TextView tvAllGoodsPage;
    @BindView(R.id.viewAllGoodsPage)
    View viewAllGoodsPage;
    @BindView(R.id.tvNewGoodsPage)
    TextView tvNewGoodsPage;
    @BindView(R.id.viewNewGoodsPage)
    View viewNewGoodsPage;
    @BindView(R.id.tvActionPage)
    TextView tvActionPage;
    @BindView(R.id.viewActionPage)
    View viewActionPage;
    /**
     * Typing here only shows or hides tvSearch; the shop search starts when tvSearch is tapped.
     */
    @BindView(R.id.etSearch)
    EditText etSearch;
    @BindView(R.id.tvSearch)
    TextView tvSearch;
    @BindView(R.id.ivBack)
    ImageView ivBack;
    @BindView(R.id.img_classcific_shop)
    ImageView ivClasscific;
    @BindView(R.id.img_kefu)
    ImageView ivKeFu;
    @BindView(R.id.rltSearch)
    RelativeLayout rltSearch;
    @BindView(R.id.rlv_classcific_shop)
    RelativeLayout rlvClasscific_shop;
    @BindView(R.id.rlv_kefu)
    RelativeLayout rlvKeFu;
    @BindView(R.id.rltBack)
    RelativeLayout rltBack;
    /**
     * Its fully expanded and fully collapsed states switch the header icons between white and dark
     * in initData.
     */
    @BindView(R.id.appBarLayout)
    AppBarLayout appBarLayout;
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    @BindView(R.id.iv_attention)
    ImageView iv_attention;
    @BindView(R.id.rlvAttention)
    RelativeLayout rlvAttention;
    @BindView(R.id.collapsing_layout)
    CollapsingToolbarLayout collapsingLayout;
    @BindView(R.id.iv_store_banner_bg)
    ImageView iv_store_banner_bg;
    @BindView(R.id.anime_root)
    RelativeLayout animeRoot;

    private boolean attentionPending = false;
    /**
     * initData overwrites this with the "merchantId" Intent extra, which is null when absent, and
     * then with the routed parameter's value if one was given; it is sent with the info, follow
     * and unfollow requests and passed to the pager adapter and child screens.
     */
    public String merchantId = "1";
    /**
     * Null until MerchantCallback parses a non-empty reply; after that the follow handlers and
     * onAttentionEvent change this one instance in place rather than replacing it.
     */
    public MerchantInfoParameteV2Bean merchantInfo;

    /**
     * One handler for every bound click, chosen by view id; an id with no case below does nothing.
     */
    @OnClick({R.id.btnDaysMission, R.id.ivStoreIcon, R.id.tvSearch, R.id.rltBack, R.id.btnSort, R.id.btnInfo, R.id.btnKefu, R.id.rltHeadPage,
            R.id.rltAllGoods, R.id.rltNewGoods, R.id.rltAction, R.id.rlv_classcific_shop, R.id.rlv_kefu, R.id.rlvAttention})
    public void onViewClicked(final View view) {
        switch (view.getId()) {
            // The info button and the logo both open the brief page; merchantFans is a boolean, so
            // it travels as the string "true" or "false".
            case R.id.btnInfo:
            case R.id.ivStoreIcon:
                if (merchantInfo == null) break;
                Intent intent = new Intent(this, StoreBrifActivity.class);
                intent.putExtra("merchantLogo", merchantInfo.merchantLogo);
                intent.putExtra("merchantName", merchantInfo.merchantName);
                intent.putExtra("countAttention", merchantInfo.countAttention);
                intent.putExtra("merchantFans", String.valueOf(merchantInfo.merchantFans));
                intent.putExtra("merchantId", merchantId);
                startActivity(intent);
                break;
            // Opens GoodsListActivity with type 3, this shop's id as shopId and the current field
            // text, which may be empty.
            case R.id.tvSearch:
                Intent intitent=new Intent(getBaseContext(), GoodsListActivity.class);
                intitent.putExtra("type",3);
                intitent.putExtra("shopId",merchantId);
                intitent.putExtra("searchText",etSearch.getText().toString());
                startActivity(intitent);
                break;
            case R.id.rlv_classcific_shop:
                Intent intent1 = new Intent(getBaseContext(), StoreSortActivity.class);
                intent1.putExtra("merchantId", merchantId);
                startActivity(intent1);
                break;
            // Customer service needs a login and loaded merchant info; once the loading dialog is
            // shown, it is hidden on each outcome that follows: no phone number, empty data, data,
            // or the error callback.
            case R.id.rlv_kefu:
                if (LoginManager.getInstance().isLoggedIn()) {
                    if (merchantInfo == null) break;
                    showLoadingDialog();
                    final String merchantTel = merchantInfo.telPhone;
                    String tailPhone = "";
                    if (merchantTel != null && merchantTel.length() > 0) {
                        // last 11 characters of the merchant's number, or all of it when shorter
                        tailPhone = merchantTel.substring(Math.max(0, merchantTel.length() - 11), merchantTel.length());
                        final String finalTailPhone = tailPhone;
                        // This lookup uses the id held inside merchantInfo, not the merchantId
                        // field.
                        ApiEndpoints.findHyphenateMerchantInfo(new FormBody.Builder()
                                .add("merchantId", merchantInfo.merchantId)
                                .build(), new ResultCallback() {
                            @Override
                            public void onResultWithData(String s, String message, final String data) {

                                if (!TextUtils.isEmpty(data)) {
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {

                                            hideLoadingDialog();
                                            // Uses the gson instance inherited from the base
                                            // activity, and parses on the UI thread.
                                            final HXInforBean bean = StoreActivity.this.gson.fromJson(data, HXInforBean.class);
                                            // The title and the call button use the same number:
                                            // bean.afterTel, unless it equals the empty string, in
                                            // which case the tail of the merchant phone; e.g.
                                            // afterTel "" and telPhone "123456789012345" give
                                            // "56789012345".
                                            new PublicDialog.PublicDialogBuilder(StoreActivity.this, PublicDialog.STYLE_8)
                                                    .setTitle(" 商家客服热线\n" + ("".equals(bean.afterTel) ? finalTailPhone : bean.afterTel))
                                                    .setNegativeButton("在线客服", new DialogInterface.OnClickListener() {
                                                        @Override
                                                        public void onClick(DialogInterface dialog, int which) {
                                                            dialog.dismiss();

                                                            // Login is checked again when the button is tapped;
                                                            // a logged-out user goes to login instead of the
                                                            // chat.
                                                            if (LoginManager.getInstance().isLoggedIn()) {
                                                                ImSessionHelper imHelper = new ImSessionHelper();
                                                                // The chat data gets the store id, two empty strings
                                                                // and the store name, with the IM account from the
                                                                // reply, before the chat opens under that same
                                                                // account.
                                                                imHelper.saveProductJumpData(merchantId, "", "", merchantInfo.merchantName, bean.ImAccount);
                                                                imHelper.startServiceChat(activity, bean.ImAccount);
                                                            } else {
                                                                NavigationUtils.login(StoreActivity.this);
                                                            }
                                                        }
                                                    })
                                                    .setPositiveButton("立即拨打", new DialogInterface.OnClickListener() {
                                                        @Override
                                                        public void onClick(DialogInterface dialog, int which) {
                                                            dialog.dismiss();
                                                            StringUtils.callPhone(StoreActivity.this, "".equals(bean.afterTel) ? finalTailPhone : bean.afterTel, 0);
                                                        }
                                                    })
                                                    .setCloseListener(new DialogInterface.OnClickListener() {
                                                        @Override
                                                        public void onClick(DialogInterface dialog, int which) {
                                                            dialog.dismiss();
                                                        }
                                                    })
                                                    .create()
                                                    .show();
                                        }
                                    });
                                } else {
                                    // Empty data only dismisses the loading dialog; no message or
                                    // dialog is shown.
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            hideLoadingDialog();
                                        }
                                    });
                                }
                            }

                            @Override
                            public void onResult2(String s, final String message) {
                                StoreActivity.this.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        hideLoadingDialog();
                                        ToastUtils.showShortText(getBaseContext(), message);
                                    }
                                });
                            }
                        });
                    } else {
                        // A missing or empty merchant phone ends the flow here, with no request
                        // and no dialog.
                        hideLoadingDialog();
                    }
                } else {
                    // Logged-out users are sent to login and no request is made.
                    NavigationUtils.login(this);
                }
                break;
            case R.id.rltBack:
                finish();
                break;
            // Each tab tap restyles all four tabs at once (orange selected, text_gray for the
            // rest) and moves the pager only when the page differs; a page change then fires
            // onPageSelected, which recolours the unselected labels black, so the grey stays only
            // when the tapped tab was already current.
            case R.id.rltHeadPage:
                tvHeadPage.setTextColor(ContextCompat.getColor(this.getBaseContext(), R.color.orange));
                viewHeadPage.setVisibility(View.VISIBLE);
                tvAllGoodsPage.setTextColor(ContextCompat.getColor(this.getBaseContext(), R.color.text_gray));
                viewAllGoodsPage.setVisibility(View.GONE);
                tvNewGoodsPage.setTextColor(ContextCompat.getColor(this.getBaseContext(), R.color.text_gray));
                viewNewGoodsPage.setVisibility(View.GONE);
                tvActionPage.setTextColor(ContextCompat.getColor(this.getBaseContext(), R.color.text_gray));
                viewActionPage.setVisibility(View.GONE);
                if (viewpager.getCurrentItem() != 0)
                    viewpager.setCurrentItem(0);
                break;
            case R.id.rltAllGoods:
                tvHeadPage.setTextColor(ContextCompat.getColor(this.getBaseContext(), R.color.text_gray));
                viewHeadPage.setVisibility(View.GONE);
                tvAllGoodsPage.setTextColor(ContextCompat.getColor(this.getBaseContext(), R.color.orange));
                viewAllGoodsPage.setVisibility(View.VISIBLE);
                tvNewGoodsPage.setTextColor(ContextCompat.getColor(this.getBaseContext(), R.color.text_gray));
                viewNewGoodsPage.setVisibility(View.GONE);
                tvActionPage.setTextColor(ContextCompat.getColor(this.getBaseContext(), R.color.text_gray));
                viewActionPage.setVisibility(View.GONE);
                if (viewpager.getCurrentItem() != 1)
                    viewpager.setCurrentItem(1);
                break;

            case R.id.rltNewGoods:
                tvHeadPage.setTextColor(ContextCompat.getColor(this.getBaseContext(), R.color.text_gray));
                viewHeadPage.setVisibility(View.GONE);
                tvAllGoodsPage.setTextColor(ContextCompat.getColor(this.getBaseContext(), R.color.text_gray));
                viewAllGoodsPage.setVisibility(View.GONE);
                tvNewGoodsPage.setTextColor(ContextCompat.getColor(this.getBaseContext(), R.color.orange));
                viewNewGoodsPage.setVisibility(View.VISIBLE);
                tvActionPage.setTextColor(ContextCompat.getColor(this.getBaseContext(), R.color.text_gray));
                viewActionPage.setVisibility(View.GONE);
                if (viewpager.getCurrentItem() != 2)
                    viewpager.setCurrentItem(2);
                break;
            case R.id.rltAction:
                tvHeadPage.setTextColor(ContextCompat.getColor(this.getBaseContext(), R.color.text_gray));
                viewHeadPage.setVisibility(View.GONE);
                tvAllGoodsPage.setTextColor(ContextCompat.getColor(this.getBaseContext(), R.color.text_gray));
                viewAllGoodsPage.setVisibility(View.GONE);
                tvNewGoodsPage.setTextColor(ContextCompat.getColor(this.getBaseContext(), R.color.text_gray));
                viewNewGoodsPage.setVisibility(View.GONE);
                tvActionPage.setTextColor(ContextCompat.getColor(this.getBaseContext(), R.color.orange));
                viewActionPage.setVisibility(View.VISIBLE);
                if (viewpager.getCurrentItem() != 3)
                    viewpager.setCurrentItem(3);
                break;
            // Follow toggling waits for merchant info because both replies update its count; the
            // button's checked state picks unfollow when checked and follow otherwise.
            case R.id.rlvAttention:
                if (merchantInfo == null) break;

                if (check_attetion.isChecked()) {
                    cancelAttention();
                } else {
                    addAttention();
                }
                break;
            case R.id.btnDaysMission:
                Intent in = new Intent(getBaseContext(), RenwuDaysDetailActivity.class);
                in.putExtra("merchantId", merchantId);
                startActivity(in);
                break;
        }
    }

    /**
     * Returns 0 here; the store page layout is supplied through getExtraLayoutId instead.
     */
    @Override
    protected int getContentLayoutId() {
        return 0;
    }

    @Override
    protected int getExtraLayoutId() {
        return R.layout.activity_store_v2;
    }


    /**
     * Order matters: the store id must be resolved before the info request and the adapter's
     * setStoreId use it.
     */
    @Override
    protected void initData() {
        // Only the EXPANDED and COLLAPSED states restyle the header, each also posting a plain
        // string on EventBus for other subscribers; any other state leaves the header as it was.
        appBarLayout.addOnOffsetChangedListener(new AppBarStateChangeListener() {
            @Override
            public void onStateChanged(AppBarLayout appBarLayout, State state) {
                if (state == State.EXPANDED) {
                    //展开状态
                    tvSearch.setTextColor(ContextCompat.getColor(getBaseContext(), R.color.white));
                    ivBack.setBackgroundResource(R.drawable.arrow_white);
                    ivClasscific.setBackgroundResource(R.drawable.ic_classcific_white);
                    ivKeFu.setBackgroundResource(R.drawable.ic_kefu_white);
                    rltSearch.setBackgroundResource(R.drawable.ic_search_bg_normal);
                    EventBus.getDefault().post("STORESPREAD");
                } else if (state == State.COLLAPSED) {
                    //折叠状态
                    tvSearch.setTextColor(ContextCompat.getColor(getBaseContext(), R.color.black));
                    ivBack.setBackgroundResource(R.drawable.arrow_left);
                    ivClasscific.setBackgroundResource(R.drawable.ic_classcific_black);
                    ivKeFu.setBackgroundResource(R.drawable.ic_kefu_black);
                    rltSearch.setBackgroundResource(R.drawable.ic_search_bg_hl);
                    EventBus.getDefault().post("STORREFOLD");
                }
            }
        });

        // The plain extra is read first, so the ARouter parameter below can override it.
        merchantId = getIntent().getStringExtra("merchantId");
        // Must run before parameter is read, since this is what fills it.
        ARouter.getInstance().inject(this);
        if (!TextUtils.isEmpty(parameter)) {
            // The JSON is parsed into a raw HashMap and its "merchantId" value cast to String;
            // e.g. {"merchantId":"42"} gives "42". The value must be a JSON string, because Gson
            // reads a bare number as a Double and the cast would throw.
            merchantId = (String) new Gson().fromJson(parameter, new HashMap().getClass()).get("merchantId");
        }

        etSearch.addTextChangedListener(new SearchTextWatcher());


        // The reply arrives in MerchantCallback, which fills the header and merchantInfo.
        ApiEndpoints.findMerchantInfoParameter(new FormBody.Builder()
                        .add("merchantId", merchantId).build(),
                new MerchantCallback());

        StorePagerAdapter pagerAdapter = new StorePagerAdapter(getSupportFragmentManager());
        // With the four tab pages, a limit of 4 keeps every page within range of any other, so
        // none is dropped when switching tabs.
        viewpager.setOffscreenPageLimit(4);
        viewpager.addOnPageChangeListener(new PageChangeListener());
        viewpager.setAdapter(pagerAdapter);
        pagerAdapter.setStoreId(merchantId);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    /**
     * This runs on the posting thread, EventBus's default mode. The bean must therefore be posted
     * from the main thread, because the follow button is updated here. Only the follow count and
     * state are taken from the posted bean: the brief page posts one that carries nothing else.
     */
    @Subscribe
    public void onAttentionEvent(final MerchantInfoParameteV2Bean info) {
        // merchantInfo must already be loaded here; when the posted bean is merchantInfo itself,
        // as from addAttention or cancelAttention, these two copies change nothing and only the
        // button refresh has an effect.
        merchantInfo.countAttention = info.countAttention;
        merchantInfo.merchantFans = info.merchantFans;

        check_attetion.setChecked(merchantInfo.merchantFans);
        updateAttentionView(check_attetion.isChecked());
    }

    /**
     * Lets other components switch the page by number; onPageSelected then restyles the tabs if
     * the page actually changes.
     */
    @Subscribe
    public void onPageChange(StorePageChangeEvent event) {
        viewpager.setCurrentItem(event.num);
    }

    /**
     * Keeps tab styling in step with swipes and programmatic page changes; here unselected labels
     * turn black, unlike the text_gray used by the tap handler.
     */
    private class PageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageSelected(int position) {
            // Positions outside 0 to 3 leave the tabs unchanged.
            switch (position) {
                case 0:
                    tvHeadPage.setTextColor(ContextCompat.getColor(getBaseContext(), R.color.orange));
                    viewHeadPage.setVisibility(View.VISIBLE);
                    tvAllGoodsPage.setTextColor(ContextCompat.getColor(getBaseContext(), R.color.black));
                    viewAllGoodsPage.setVisibility(View.GONE);
                    tvNewGoodsPage.setTextColor(ContextCompat.getColor(getBaseContext(), R.color.black));
                    viewNewGoodsPage.setVisibility(View.GONE);
                    tvActionPage.setTextColor(ContextCompat.getColor(getBaseContext(), R.color.black));
                    viewActionPage.setVisibility(View.GONE);
                    break;
                case 1:
                    tvHeadPage.setTextColor(ContextCompat.getColor(getBaseContext(), R.color.black));
                    viewHeadPage.setVisibility(View.GONE);
                    tvAllGoodsPage.setTextColor(ContextCompat.getColor(getBaseContext(), R.color.orange));
                    viewAllGoodsPage.setVisibility(View.VISIBLE);
                    tvNewGoodsPage.setTextColor(ContextCompat.getColor(getBaseContext(), R.color.black));
                    viewNewGoodsPage.setVisibility(View.GONE);
                    tvActionPage.setTextColor(ContextCompat.getColor(getBaseContext(), R.color.black));
                    viewActionPage.setVisibility(View.GONE);
                    break;
                case 2:
                    tvHeadPage.setTextColor(ContextCompat.getColor(getBaseContext(), R.color.black));
                    viewHeadPage.setVisibility(View.GONE);
                    tvAllGoodsPage.setTextColor(ContextCompat.getColor(getBaseContext(), R.color.black));
                    viewAllGoodsPage.setVisibility(View.GONE);
                    tvNewGoodsPage.setTextColor(ContextCompat.getColor(getBaseContext(), R.color.orange));
                    viewNewGoodsPage.setVisibility(View.VISIBLE);
                    tvActionPage.setTextColor(ContextCompat.getColor(getBaseContext(), R.color.black));
                    viewActionPage.setVisibility(View.GONE);
                    break;
                case 3:
                    tvHeadPage.setTextColor(ContextCompat.getColor(getBaseContext(), R.color.black));
                    viewHeadPage.setVisibility(View.GONE);
                    tvAllGoodsPage.setTextColor(ContextCompat.getColor(getBaseContext(), R.color.black));
                    viewAllGoodsPage.setVisibility(View.GONE);
                    tvNewGoodsPage.setTextColor(ContextCompat.getColor(getBaseContext(), R.color.black));
                    viewNewGoodsPage.setVisibility(View.GONE);
                    tvActionPage.setTextColor(ContextCompat.getColor(getBaseContext(), R.color.orange));
                    viewActionPage.setVisibility(View.VISIBLE);
                    break;
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }
    }

    /**
     * Receives the merchant info reply; both paths hop to the UI thread first because they touch
     * views or show toasts.
     */
    private class MerchantCallback implements ResultCallback {

        @Override
        public void onResultWithData(String s, String message, final String data) {
            StoreActivity.this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Empty data leaves merchantInfo null, so the header stays unfilled and the
                    // info, service and follow taps keep doing nothing.
                    if (!TextUtils.isEmpty(data)) {
                        merchantInfo = gson.fromJson(data, MerchantInfoParameteV2Bean.class);
                        // A fixed query suffix is appended to the logo URL before it is loaded
                        // into the rounded store icon, with R.drawable.blank as the placeholder.
                        ImageUtils2.displayRoundImage(merchantInfo.merchantLogo + "?imageView2/1/w/145/h/145", 8, 15,
                                R.drawable.blank, ivStoreIcon);
                        tvStorename.setText(merchantInfo.merchantName);
                        // The follow button starts from the server's merchantFans flag, and
                        // updateAttentionView applies the matching look.
                        check_attetion.setChecked(merchantInfo.merchantFans);
                        updateAttentionView(check_attetion.isChecked());
                        ImageUtils2.displayImage( getBaseContext(), iv_store_banner_bg, merchantInfo.merchantBackground);
                        // The white content scrim is set only once merchant data has arrived.
                        collapsingLayout.setContentScrimResource(R.color.white);

                    }
                }
            });
        }

        @Override
        public void onResult2(String s, final String message) {
            StoreActivity.this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ToastUtils.showShortText(getBaseContext(), message);
                }
            });
        }
    }

    /**
     * Shows the search button and the cursor only while the field holds text; clearing the text
     * hides both.
     */
    private class SearchTextWatcher implements TextWatcher {

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            if (TextUtils.isEmpty(s.toString())) {
                tvSearch.setVisibility(View.GONE);
                etSearch.setCursorVisible(false);

            } else {
                etSearch.setCursorVisible(true);
                tvSearch.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    }

    /**
     * Sends a follow request; on success the local count goes up by one, the button switches to
     * followed and the bean is posted on EventBus for onAttentionEvent and any other subscriber.
     */
    private void addAttention() {

        ApiEndpoints.attendMerchant(new FormBody.Builder().add("merchantId", merchantId).build(),
                new ResultCallback() {
                    @Override
                    public void onResultWithData(String s, String message, final String data) {
                        StoreActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtils.showShortText(StoreActivity.this, "添加关注成功");
                                data.equals("0");
                                // countAttention is a decimal string; e.g. "12" becomes "13", and
                                // a non-numeric value throws NumberFormatException here.
                                int count = Integer.valueOf(merchantInfo.countAttention);
                                merchantInfo.countAttention = Integer.toString(count + 1);
                                merchantInfo.merchantFans = true;
                                check_attetion.setChecked(merchantInfo.merchantFans);
                                updateAttentionView(check_attetion.isChecked());
                                EventBus.getDefault().post(merchantInfo);
                            }
                        });
                    }

                    @Override
                    public void onResult2(final String code, final String message) {
                        StoreActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Error code "1812" is handled like success (count plus one,
                                // followed state, post), and the server message is still shown
                                // after the success toast; any other code shows only the message.
                                if (code.equals("1812")) {
                                    ToastUtils.showShortText(StoreActivity.this, "添加关注成功");
                                    int count = Integer.valueOf(merchantInfo.countAttention);
                                    merchantInfo.countAttention = Integer.toString(count + 1);
                                    merchantInfo.merchantFans = true;
                                    check_attetion.setChecked(merchantInfo.merchantFans);
                                    updateAttentionView(check_attetion.isChecked());
                                    EventBus.getDefault().post(merchantInfo);
                                }
                                ToastUtils.showShortText(StoreActivity.this, message);
                            }
                        });
                    }
                });
    }

    /**
     * Sends an unfollow request; on success the flag is cleared, the button restyled, the count
     * lowered by one, e.g. "13" to "12", and the bean posted. The error path only shows the server
     * message, with no code handled as success.
     */
    private void cancelAttention() {

        ApiEndpoints.unattendMerchant(new FormBody.Builder().add("merchantId", merchantId).build(),
                new ResultCallback() {
                    @Override
                    public void onResultWithData(String s, String message, final String data) {
                        StoreActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                merchantInfo.merchantFans = false;
                                check_attetion.setChecked(merchantInfo.merchantFans);
                                updateAttentionView(check_attetion.isChecked());
                                ToastUtils.showShortText(StoreActivity.this, "取消关注成功");
                                int count = Integer.valueOf(merchantInfo.countAttention);
                                merchantInfo.countAttention = Integer.toString(count - 1);
                                EventBus.getDefault().post(merchantInfo);
                            }
                        });
                    }

                    @Override
                    public void onResult2(String s, final String message) {
                        StoreActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtils.showShortText(StoreActivity.this, message);
                            }
                        });
                    }
                });
    }

    // 拨打电话
    private void dialPhone() {
        // Dials the full merchantInfo.telPhone with ACTION_CALL, not the 11-character tail used by
        // the service dialog; merchantInfo must already be loaded.
        Intent intent = new Intent();
        //设置拨打电话的动作
        intent.setAction(Intent.ACTION_CALL);
        //设置拨打电话的号码
        intent.setData(Uri.parse("tel:" + merchantInfo.telPhone));
        startActivity(intent);
    }

    /**
     * requestCode is not checked: any result whose first entry is granted dials, and an empty
     * result array, as from a cancelled request, counts as denied.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            dialPhone();
        } else {
            Toast.makeText(this, "授权失败！", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Builds a popup menu of shortcuts beside the given view; NewCenterActivity,
     * AttentionProductActivity and BrowseRecordActivity need a login and send a logged-out user to
     * login, while MainPageHeadV3Activity and SearchActivity open directly.
     */
    private void showPopupWindow(View image) {

        View contentView = LayoutInflater.from(this).inflate(R.layout.popwindow_goods_detail, null);

        // The final true makes the popup focusable, so it takes key and input focus while shown.
        final PopupWindow mPopWindow = new PopupWindow(contentView,
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);

        mPopWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        mPopWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // Returning false passes every touch on to the popup's normal handling.
        mPopWindow.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return false;
            }
        });

        final int screenHeight = getWindowManager().getDefaultDisplay().getHeight();
        final int offsetB = screenHeight / 2 - mPopWindow.getHeight() / 2;
        final int offsetC = (image.getHeight() - mPopWindow.getHeight()) / 2;
        int[] location = new int[2];
        image.getLocationOnScreen(location);
        mPopWindow.setBackgroundDrawable(new BitmapDrawable());
        // Places the popup at the anchor's right edge and at 1.5 times its on-screen top; e.g. an
        // anchor at (40, 200) that is 60 wide puts it at (100, 300).
        mPopWindow.showAtLocation(image, Gravity.NO_GRAVITY, (location[0] + image.getWidth()), location[1] * 3 / 2);
        mPopWindow.showAsDropDown(image);
        LinearLayout ll_new = (LinearLayout) contentView.findViewById(R.id.ll_goodsdetial_new);
        LinearLayout ll_firstPage = (LinearLayout) contentView.findViewById(R.id.ll_goodsdetial_firstPage);
        LinearLayout ll_search = (LinearLayout) contentView.findViewById(R.id.ll_goodsdetial_search);
        LinearLayout ll_attention = (LinearLayout) contentView.findViewById(R.id.ll_goodsdetial_attention);
        LinearLayout ll_brow = (LinearLayout) contentView.findViewById(R.id.ll_goodsdetial_brow);

        ll_new.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (LoginManager.getInstance().isLoggedIn()) {
                    startActivity(new Intent(StoreActivity.this, NewCenterActivity.class));
                } else {
                    NavigationUtils.login(StoreActivity.this);
                }
            }
        });

        ll_firstPage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getBaseContext(), MainPageHeadV3Activity.class));
            }
        });
        ll_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(StoreActivity.this, SearchActivity.class));

            }
        });
        ll_attention.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (LoginManager.getInstance().isLoggedIn()) {
                    Intent intent = new Intent(StoreActivity.this, AttentionProductActivity.class);
                    startActivity(intent);
                } else {
                    NavigationUtils.login(StoreActivity.this);
                }
            }
        });
        ll_brow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (LoginManager.getInstance().isLoggedIn()) {
                    Intent intent = new Intent(StoreActivity.this, BrowseRecordActivity.class);
                    startActivity(intent);
                } else {
                    NavigationUtils.login(StoreActivity.this);
                }
            }
        });
    }

    /**
     * Applies one of two complete looks: followed gives dark #333333 text "已关注", the normal shape
     * and a hidden iv_attention; not followed gives white "关注", the pressed shape and a visible
     * iv_attention.
     */
    private void updateAttentionView(final boolean isAttention) {

        check_attetion.setTextColor(isAttention ? Color.parseColor("#333333") : Color.WHITE);
        check_attetion.setText(isAttention ? "已关注" : "关注");
        rlvAttention.setBackgroundResource(isAttention ? R.drawable.shape_attetion_normal : R.drawable.shape_attetion_pressed);
        iv_attention.setVisibility(isAttention ? View.GONE : View.VISIBLE);


    }

    /**
     * Share callback that shows a toast naming the platform on success or failure and logs the
     * error message when there is one; start and cancel do nothing.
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
            Log.d("plat","platform"+platform);
            Toast.makeText(StoreActivity.this, platform + " 分享成功啦", Toast.LENGTH_SHORT).show();

        }

        /**
         * @descrption 分享失败的回调
         * @param platform 平台类型
         * @param t 错误原因
         */
        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            Toast.makeText(StoreActivity.this, platform + " 分享失败啦", Toast.LENGTH_SHORT).show();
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
}
