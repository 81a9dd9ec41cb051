/*
 * Shows a three-slot recommendation strip, a category tab bar and a paged two-column product grid,
 * next to a card for an exchange-chain activity with a personal quota, an action button and
 * countdowns. initData wires the views and calls loadData, which asks for the first product page
 * and the activity info at the same time. Product responses go through showProducts, which fills
 * the strip, builds the tabs once and appends to the grid; activity responses go through
 * updateExchangeChainView, which sets up the card, the button's mode tag and the timers, and may
 * show notices that are shown only once. The query for every reload is rebuilt from the selected
 * tab's tag, the search text, sortRule and sortOrder, while pageInfo and firstPageLoading decide
 * what load-more does.
 */
package com.dalvilin.store.activity.threeTimes;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Point;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.CardView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.JsonArray;
import com.google.gson.JsonParser;
import com.liaoinstan.springview.container.DefaultFooter;
import com.liaoinstan.springview.widget.SpringView;
import com.dalvilin.base.view.ConfirmDialog;
import com.dalvilin.net.callback.ResultCallback;
import com.dalvilin.store.R;
import com.dalvilin.store.activity.BrowseRecordActivity;
import com.dalvilin.store.activity.H5BrowserActivity;
import com.dalvilin.store.activity.NewCodeActivity;
import com.dalvilin.store.activity.certification.CertificationCreateActivity;
import com.dalvilin.store.activity.certification.CertificationTypeActivity;
import com.dalvilin.store.activity.v3.ShopCarV3Activity;
import com.dalvilin.store.activity.v3.UserUpgradeActivity;
import com.dalvilin.store.adapter.YouPinAdapter;
import com.dalvilin.store.api.session.LoginManager;
import com.dalvilin.store.base.WYBaseActivity;
import com.dalvilin.store.bean.PersonalExchangeChain;
import com.dalvilin.store.bean.threetimes.ChangeSearchEvent;
import com.dalvilin.store.bean.threetimes.ExchangeChainActInfoBean;
import com.dalvilin.store.bean.threetimes.YouPinSearchConditionVo;
import com.dalvilin.store.bean.threetimes.YouPinVo;
import com.dalvilin.store.dialog.PublicDialog;
import com.dalvilin.store.libcommon.toast.SharedPrefs;
import com.dalvilin.store.libcommon.toast.ToastUtils;
import com.dalvilin.store.utils.ImageUtils2;
import com.dalvilin.store.utils.MoneyFormatUtils;
import com.dalvilin.store.utils.NavigationUtils;
import com.dalvilin.store.utils.ProductNavigator;
import com.dalvilin.store.widget.CountDownTimerTool.ExchangeChainCountDownTimer;
import com.dalvilin.store.widget.ListDividerItemDecoration;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import org.greenrobot.eventbus.Subscribe;

@Deprecated
public class ThreeTimesActivity extends WYBaseActivity {

    @BindView(R.id.appBarLayout)
    AppBarLayout appBarLayout;
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.tvTitle1)
    TextView tvTitle1;
    @BindView(R.id.tvTitle2)
    TextView tvTitle2;
    @BindView(R.id.tvTitle3)
    TextView tvTitle3;
    @BindView(R.id.tvMoney1)
    TextView tvMoney1;
    @BindView(R.id.tvMoney2)
    TextView tvMoney2;
    @BindView(R.id.tvMoney3)
    TextView tvMoney3;
    @BindView(R.id.tvYunFuBao1)
    TextView tvYunFuBao1;
    @BindView(R.id.tvDuiLianJiFen1)
    TextView tvDuiLianJiFen1;
    @BindView(R.id.btnBuy1)
    Button btnBuy1;
    @BindView(R.id.tvPayNum1)
    TextView tvPayNum1;
    @BindView(R.id.tvYunFuBao2)
    TextView tvYunFuBao2;
    @BindView(R.id.tvDuiLianJiFen2)
    TextView tvDuiLianJiFen2;
    @BindView(R.id.btnBuy2)
    Button btnBuy2;
    @BindView(R.id.tvPayNum2)
    TextView tvPayNum2;
    @BindView(R.id.tvYunFuBao3)
    TextView tvYunFuBao3;
    @BindView(R.id.tvDuiLianJiFen3)
    TextView tvDuiLianJiFen3;
    @BindView(R.id.btnBuy3)
    Button btnBuy3;
    @BindView(R.id.tvPayNum3)
    TextView tvPayNum3;
    @BindView(R.id.ivIcon1)
    ImageView ivIcon1;
    @BindView(R.id.lltGoods1)
    LinearLayout lltGoods1;
    @BindView(R.id.ivIcon2)
    ImageView ivIcon2;
    @BindView(R.id.lltGoods2)
    LinearLayout lltGoods2;
    @BindView(R.id.ivIcon3)
    ImageView ivIcon3;
    @BindView(R.id.lltGoods3)
    LinearLayout lltGoods3;
    @BindView(R.id.rv_content)
    RecyclerView rvContent;
    @BindView(R.id.tvSearch)
    TextView tvSearch;
    /**
     * Paging block from the latest product response, replaced on each success. It stays null until
     * the first one arrives, and onLoadmore reads its hasNextPage and nextPage.
     */
    YouPinVo.PageInfo pageInfo = null;
    /**
     * Set by loadData and cleared by both loadProducts callbacks, so onLoadmore can tell a first
     * load still in flight from one that never produced pageInfo.
     */
    private boolean firstPageLoading = false;
    @BindView(R.id.springView)
    SpringView springView;
    @BindView(R.id.fabTop)
    Button fabTop;
    @BindView(R.id.fabRecord)
    Button fabRecord;
    @BindView(R.id.fabShop)
    Button fabShop;
    @BindView(R.id.tvSalesVolume)
    TextView tvSalesVolume;
    @BindView(R.id.tvCost)
    TextView tvCost;
    @BindView(R.id.tvComprehensive)
    TextView tvComprehensive;
    /**
     * 1, 2 and 3 are the comprehensive, sales-volume and cost orders, as set in the matching click
     * cases. sortOrder 1 is sent as "asc" and any other value as "desc".
     */
    private int sortRule = 1;
    private int sortOrder = 1;
    /**
     * These parallel arrays are filled in initData. Index i of each belongs to the same
     * recommendation card, and showProducts writes slots 0 to 2.
     */
    private ImageView[] icons;
    private TextView[] titles;
    private TextView[] yunFuBaoTexts;
    private TextView[] integralTexts;
    private LinearLayout[] goodsLayouts;
    private TextView[] moneyTexts;
    private Button[] buyButtons;
    private TextView[] payNumTexts;
    private static final String TAG = "ThreeTimesActivity";
    /**
     * Empty until showProducts stores the response's share URL; the share button does nothing
     * while it is empty.
     */
    private String shareUrl = "";
    /**
     * One adapter serves the grid for the whole screen: product pages are appended to it, sort and
     * tab changes clear it, and the app-bar listener reads its item count.
     */
    private YouPinAdapter adapter = new YouPinAdapter(this);
    @BindView(R.id.viewEmtry)
    View viewEmtry;

    /**
     * The values 0 to 3 match the raw cases in the tvExchangeChainBtn branch of onViewClicked,
     * which reads them back from the button's tag.
     */
    private final int MODE_CERTIFY = 0;
    private final int MODE_CERTIFY_TYPE = 1;
    private final int MODE_UPGRADE = 2;
    private final int MODE_INVITE = 3;

    /**
     * Timer 1 runs while an activity is live and a next period is announced; timer 2 runs when
     * none is live but one is announced. When either finishes, it fetches the activity info again.
     */
    @BindView(R.id.activity_countdown_timer1)
    ExchangeChainCountDownTimer mActivityCountDownTimer1;
    @BindView(R.id.activity_countdown_timer2)
    ExchangeChainCountDownTimer mActivityCountDownTimer2;

    /**
     * A single dialog, created lazily by ensureDialog, is shared by all notices; isDialogShowing
     * keeps a second notice from opening while one is visible.
     */
    private ConfirmDialog dialog;
    @BindView(R.id.iv_cost_down)
    ImageView ivCostDown;
    @BindView(R.id.iv_cost_up)
    ImageView ivCostUp;
    @BindView(R.id.iv_salevolume_down)
    ImageView ivSalevolumeDown;
    @BindView(R.id.iv_salevolume_up)
    ImageView ivSalevolumeUp;

    @BindView(R.id.bannerbg)
    ImageView bannerbg;

    @BindView(R.id.cardViewExchangeChainRoot)
    CardView cardViewExchangeChainRoot;

    @BindView(R.id.tvTotalExchangeChain)
    TextView tvTotalExchangeChain;
    @BindView(R.id.tvPersonalExchangeChain)
    TextView tvPersonalExchangeChain;
    @BindView(R.id.tvLabelActName)
    TextView tvLabelActName;
    @BindView(R.id.tvLabelActDate)
    TextView tvLabelActDate;
    @BindView(R.id.tvExchangeChainBtn)
    TextView tvExchangeChainBtn;
    @BindView(R.id.tvTotalExchangeChainHint)
    TextView tvTotalExchangeChainHint;
    @BindView(R.id.rlPersonalExchangeChain)
    RelativeLayout rlPersonalExchangeChain;
    /**
     * Last parsed activity response. It is passed to the adapter, and loadData draws the card from
     * it before a fresh response arrives.
     */
    private ExchangeChainActInfoBean exchangeInfo;
    private String activeExists = "0";

    @Override
    protected void initData() {

        // Built here, after binding, so the arrays hold real views; the order 1, 2, 3 maps to
        // recommendation indices 0, 1, 2.
        goodsLayouts = new LinearLayout[]{lltGoods1, lltGoods2, lltGoods3};
        icons = new ImageView[]{ivIcon1, ivIcon2, ivIcon3};
        titles = new TextView[]{tvTitle1, tvTitle2, tvTitle3};
        yunFuBaoTexts = new TextView[]{tvYunFuBao1, tvYunFuBao2, tvYunFuBao3};
        integralTexts = new TextView[]{tvDuiLianJiFen1, tvDuiLianJiFen2, tvDuiLianJiFen3};
        moneyTexts = new TextView[]{tvMoney1, tvMoney2, tvMoney3};
        buyButtons = new Button[]{btnBuy1, btnBuy2, btnBuy3};
        payNumTexts = new TextView[]{tvPayNum1, tvPayNum2, tvPayNum3};
        // The divider decoration is given the same column count, 2, as the grid.
        rvContent.setLayoutManager(new GridLayoutManager(this, 2));
        rvContent.addItemDecoration(new ListDividerItemDecoration(this, 2));
        rvContent.setAdapter(adapter);

        // onViewClicked casts this tag to int, so it must always be an Integer. Starting at 0
        // sends a click that comes before any activity response down the MODE_CERTIFY path.
        tvExchangeChainBtn.setTag(0);

        appBarLayout.addOnOffsetChangedListener(new AppBarOffsetListener());

        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Every tab added by showProducts carries a custom view with a tvTitle, so the
                // selected title turns #ff5041 and the one left turns #737373.
                TextView tvTitle = tab.getCustomView().findViewById(R.id.tvTitle);
                tvTitle.setTextColor(Color.parseColor("#ff5041"));
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                TextView tvTitle = tab.getCustomView().findViewById(R.id.tvTitle);
                tvTitle.setTextColor(Color.parseColor("#737373"));
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });

        // The footer enables pull-up loading, which ends in onLoadmore.
        springView.setFooter(new DefaultFooter(this));
        springView.setListener(new SpringView.OnFreshListener() {
            @Override
            public void onRefresh() {

            }

            @Override
            public void onLoadmore() {
                // The body touches views and starts requests, so it is posted to the UI thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // pageInfo is null until a product response has arrived. While the first
                        // load is still pending nothing is requested; otherwise the whole first
                        // load is repeated instead of asking for a next page.
                        if (pageInfo == null) {
                            if (firstPageLoading) {
                                springView.onFinishFreshAndLoad();
                            } else {
                                loadData();
                            }
                        } else if (pageInfo.hasNextPage) {
                            // The category comes from the selected tab's tag (a category id set in
                            // showProducts), or "" with no tab. Search text, sort rule and order
                            // are repeated, so the next page continues the same listing; for
                            // example, rule 2 with order 2 sends sort rule 2, "desc" and
                            // pageInfo.nextPage.
                            String categoryId = tabLayout.getTabAt(tabLayout.getSelectedTabPosition()) != null ? (String) tabLayout.getTabAt(tabLayout.getSelectedTabPosition()).getTag() : "";
                            loadProducts(new YouPinSearchConditionVo.Builder().addTitle(tvSearch.getText().toString()).addPageNum(pageInfo.nextPage).addCategoryId(categoryId).addSortRule(sortRule).addSort(sortOrder == 1 ? "asc" : "desc").build());
                        } else {
                            // The footer animation must be stopped here, because no request will
                            // finish it.
                            springView.onFinishFreshAndLoad();
                            ToastUtils.showShortText(getBaseContext(), "没有更多数据了");
                        }
                    }
                });

            }
        });
        //显示数据
        loadData();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding fills the @BindView fields; initData, the listeners and the callbacks
        // dereference them.
        ButterKnife.bind(this);
    }

    @Override
    protected int getContentLayoutId() {
        return 0;
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * params is the string built by YouPinSearchConditionVo.Builder. Each answer stops the spring
     * animation and clears firstPageLoading. A success replaces pageInfo and hands the page to
     * showProducts, which appends, so callers that want a fresh list clear the adapter first.
     */
    private void loadProducts(String params) {
        com.dalvilin.store.api.ApiEndpoints.findYouPinValueAddedInfo(params, new ResultCallback() {
            @Override
            public void onResultWithData(String code, String message, String data) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        springView.onFinishFreshAndLoad();
                        firstPageLoading = false;
                        // Network answers can arrive after the user has left, so UI work stops
                        // once the activity is finishing or destroyed.
                        if (getBaseContext() == null || isFinishing() || isDestroyed()) {
                            return;
                        }
                        // The page body is read from the third callback argument, data.
                        YouPinVo youPinVo = gson.fromJson(data, YouPinVo.class);
                        // showProducts later appends this same object's list, so pageInfo always
                        // describes the page just shown.
                        pageInfo = youPinVo.youPinValueAddedProductVos;
                        showProducts(youPinVo);
                    }
                });
            }

            @Override
            public void onResult2(String code, String message) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        springView.onFinishFreshAndLoad();
                        if (getBaseContext() == null || isFinishing() || isDestroyed()) {
                            return;
                        }
                        firstPageLoading = false;
                        ToastUtils.showShortText(getBaseContext(), message);
                    }
                });
            }
        });
    }

    /**
     * Fetches the activity info with empty params. A parsed bean goes to the adapter and to
     * updateExchangeChainView; a null bean or a failure hides the card, and a failure also toasts
     * the message.
     */
    private void loadExchangeChainInfo() {
        com.dalvilin.store.api.ApiEndpoints.exchangeChainActInfo("", new ResultCallback() {
            @Override
            public void onResultWithData(String code, String message, String data) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        springView.onFinishFreshAndLoad();
                        if (getBaseContext() == null || isFinishing() || isDestroyed()) {
                            return;
                        }
                        // Stored before the null check, so a null parse also clears exchangeInfo
                        // for the next loadData.
                        final ExchangeChainActInfoBean bean = gson.fromJson(data, ExchangeChainActInfoBean.class);
                        exchangeInfo = bean;
                        // Already on the UI thread here, so runOnUiThread runs this block at once
                        // instead of queuing it.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (bean != null) {
                                    activeExists = bean.getActiveExists();
                                    // The adapter gets the same bean and redraws every item, so
                                    // grid items reflect the activity state too.
                                    adapter.setActInfo(exchangeInfo);
                                    adapter.notifyDataSetChanged();
                                    updateExchangeChainView(bean);
                                } else {
                                    cardViewExchangeChainRoot.setVisibility(View.GONE);
                                }
                            }
                        });

                    }
                });
            }

            @Override
            public void onResult2(String code, String message) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        springView.onFinishFreshAndLoad();
                        if (getBaseContext() == null || isFinishing() || isDestroyed()) {
                            return;
                        }
                        cardViewExchangeChainRoot.setVisibility(View.GONE);
                        ToastUtils.showShortText(getBaseContext(), message);
                    }
                });
            }
        });
    }

    /**
     * Reloads the first page with default conditions and refetches the activity info. It then
     * shows or hides the personal section by login state.
     */
    private void loadData() {
        // Set before the request so that a pull-up during this load only stops the footer instead
        // of firing a second first-page request.
        firstPageLoading = true;
        // Default conditions: unlike sort and tab reloads, no search text, category or sort is
        // passed.
        loadProducts(new YouPinSearchConditionVo.Builder().build());

        loadExchangeChainInfo();

        if (!LoginManager.getInstance().isLoggedIn()) {
            // Null-checked because this may run before the view is bound.
            if (rlPersonalExchangeChain != null){
                rlPersonalExchangeChain.setVisibility(View.GONE);
            }
        } else {
            if (rlPersonalExchangeChain != null){
                rlPersonalExchangeChain.setVisibility(View.VISIBLE);
            }
            // loadExchangeChainInfo answers asynchronously, so exchangeInfo here is whatever an
            // earlier response stored, or null on the first run. With null, updateExchangeChainView takes
            // its inactive branch: it stops both timers and hides the card.
            updateExchangeChainView(exchangeInfo);
        }

    }

    private void openProductDetail(String productId) {
        // A null or empty product id does nothing.
        if (!TextUtils.isEmpty(productId)) {
            ProductNavigator.openProductDetail(getBaseContext(), productId);
        }
    }

    /**
     * Fills the strip, builds the tabs on the first response that has categories, and appends the
     * page's products to the grid.
     */
    private void showProducts(final YouPinVo vo) {
        shareUrl = vo.shareUrl;
        // At most three slots are filled: 5 items fill 0 to 2; 2 items fill 0 and 1, and slot 2
        // keeps what it showed before.
        for (int i = 0; i < (vo.recommendedToday.size() <= 3 ? vo.recommendedToday.size() : 3); i++) {
            // With no image URL the icon keeps its previous picture.
            if (vo.recommendedToday.get(i).imgUrl != null) {
                ImageUtils2.displayRoundImage(vo.recommendedToday.get(i).imgUrl, 10, 3, R.drawable.blank, icons[i]);
            }

            titles[i].setText(vo.recommendedToday.get(i).title);
            // The YunFuBao text view stays hidden; the item's yunFuBao amount is shown in the
            // integral text with its label instead.
            yunFuBaoTexts[i].setVisibility(View.GONE);
            integralTexts[i].setVisibility(View.VISIBLE);
            integralTexts[i].setText("赠消费值: " + MoneyFormatUtils.formatAmount(vo.recommendedToday.get(i).yunFuBao));
            String price = MoneyFormatUtils.formatAmount(vo.recommendedToday.get(i).price);
            moneyTexts[i].setText(price);
            payNumTexts[i].setText(vo.recommendedToday.get(i).count + "人付款");
            // A final copy of i for the listeners. They capture vo, so a click opens the product
            // from the response that set it, and each response replaces the previous listeners.
            final int position = i;
            buyButtons[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openProductDetail(vo.recommendedToday.get(position).productId);
                }
            });
            goodsLayouts[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openProductDetail(vo.recommendedToday.get(position).productId);
                }
            });
        }
        //如果分类tab数量为0，再添加分类
        if (0 == tabLayout.getTabCount()) {
            // Runs only while the tab bar is empty, so later responses never rebuild it; a
            // response with no categories leaves the next one to try again.
            for (int i = 0; i < vo.sysCategoryVos.size(); i++) {
                final YouPinVo.Model category = vo.sysCategoryVos.get(i);
                View tabCustomView = LayoutInflater.from(this).inflate(R.layout.item_three_time_category, null);
                TextView tvTitle = tabCustomView.findViewById(R.id.tvTitle);
                tvTitle.setText(category.title);
                if (category.imgUrl != null) {
                    ImageUtils2.displayImage(this, tabCustomView.findViewById(R.id.ivIcon), category.imgUrl);
                }
                final int categoryPos = i;
                // The custom view takes the click itself: it selects its tab, clears the grid and
                // loads page 1 of that category with the current search text and sort.
                tabCustomView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        tabLayout.getTabAt(categoryPos).select();
                        adapter.clearItems();
                        loadProducts(new YouPinSearchConditionVo.Builder().addTitle(tvSearch.getText().toString()).addPageNum(1).addCategoryId(category.id).addSortRule(sortRule).addSort(sortOrder == 1 ? "asc" : "desc").build());
                    }
                });
                // Sizes the inflated view before it is attached as a tab.
                com.zhy.autolayout.utils.AutoUtils.autoSize(tabCustomView);
                // The tag holds category.id; every reload reads it back with a String cast.
                tabLayout.addTab(tabLayout.newTab().setTag((Object) category.id).setCustomView(tabCustomView));
            }
        }
        // Appends rather than replaces, which is why sort, tab and search changes call clearItems
        // first.
        adapter.addItems(vo.youPinValueAddedProductVos.list);
    }

    @OnClick({R.id.rlSearch, R.id.btnBack, R.id.btnShare, R.id.fabRecord, R.id.fabShop, R.id.btnRule, R.id.rltComprehensive, R.id.rltSalesVolume, R.id.rltCost,R.id.tvSearch, R.id.fabTop,R.id.tvExchangeChainBtn})
    public void onViewClicked(View view) {
        // One handler for all listed ids, dispatched on the clicked view's id.
        switch (view.getId()) {
            case R.id.rlSearch:
                Intent intent = new Intent(this, ThreeTimeSearchActivity.class);
                // The search screen receives the current text, trimmed, under "searchTitle".
                intent.putExtra("searchTitle", tvSearch.getText().toString().trim());
                startActivity(intent);
                break;
            case R.id.btnBack:
                finish();
                break;

            case R.id.btnShare:
                // Sharing works only after a product response supplied a URL.
                if (!shareUrl.isEmpty()) {
                    //6.0才用动态权限
                    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
                        // requestPermissions does not block, so the share panel below opens
                        // without waiting for the user's answer.
                        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                        Manifest.permission.ACCESS_FINE_LOCATION,
                                        Manifest.permission.CALL_PHONE,
                                        Manifest.permission.READ_LOGS,
                                        Manifest.permission.READ_PHONE_STATE,
                                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                        Manifest.permission.SET_DEBUG_APP,
                                        Manifest.permission.SYSTEM_ALERT_WINDOW,
                                        Manifest.permission.GET_ACCOUNTS,
                                        Manifest.permission.WRITE_APN_SETTINGS}, 123);
                    }
                    UMImage image = new UMImage(getBaseContext(), R.drawable.logo);//资源文件
                    image.compressFormat = Bitmap.CompressFormat.PNG;

                    UMWeb web = new UMWeb(shareUrl);
                    web.setTitle("低价抢购，高倍返利尽在优品增值模块");//标题
                    web.setDescription("惠享商城");//描述
                    web.setThumb(image);  //缩略图

                    // The panel lists only the two WEIXIN targets and reports back through
                    // shareListener.
                    new ShareAction(this).withMedia(web).setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE)
                            .setCallback(shareListener).open();
                }
                break;
            case R.id.fabRecord:
                // Browsing history and cart require a login; otherwise the user goes to login and
                // the switch returns without opening either screen.
                if (!LoginManager.getInstance().isLoggedIn()) {
                    NavigationUtils.login(activity);
                    return;
                }
                startActivity(new Intent(getBaseContext(), BrowseRecordActivity.class));
                // Passing 0 and 0 turns off the transition animation.
                overridePendingTransition(0, 0);
                break;
            case R.id.fabShop:
                if (!LoginManager.getInstance().isLoggedIn()) {
                    NavigationUtils.login(activity);
                    return;
                }
                startActivity(new Intent(getBaseContext(), ShopCarV3Activity.class));
                overridePendingTransition(0, 0);
                break;
                case R.id.btnRule:
                // The help answer goes to RuleCallback, which opens the first entry's content in
                // the browser screen.
                com.dalvilin.store.api.ApiEndpoints.findHelpInfo(new okhttp3.FormBody.Builder()
                        .add("type", "29")
                        .build(), new RuleCallback("规则说明"));
                break;
                case R.id.rltComprehensive:
                // Does nothing when comprehensive is already the active sort. Otherwise it resets
                // the order to 1, hides all four arrows, moves the highlight and reloads page 1.
                if (sortRule != 1) {
                    sortRule = 1;
                    sortOrder = 1;
                    ivSalevolumeUp.setVisibility(View.GONE);
                    ivSalevolumeDown.setVisibility(View.GONE);
                    ivCostUp.setVisibility(View.GONE);
                    ivCostDown.setVisibility(View.GONE);
                    tvComprehensive.setTextColor(Color.parseColor("#ff5041"));
                    tvSalesVolume.setTextColor(Color.parseColor("#363739"));
                    tvCost.setTextColor(Color.parseColor("#363739"));
                    adapter.clearItems();
                    String categoryId = tabLayout.getTabAt(tabLayout.getSelectedTabPosition()) != null ? (String) tabLayout.getTabAt(tabLayout.getSelectedTabPosition()).getTag() : "";
                    loadProducts(new YouPinSearchConditionVo.Builder().addTitle(tvSearch.getText().toString()).addPageNum(1).addCategoryId(categoryId).addSortRule(sortRule).addSort(sortOrder == 1 ? "asc" : "desc").build());
                }
                break;
                case R.id.rltSalesVolume:
                // Repeated clicks toggle the order: the first sets rule 2 ascending with the up
                // arrow, the second switches to descending with the down arrow, the third goes
                // back. Each click reloads page 1 of the selected tab.
                if (sortRule == 2) {
                    if (sortOrder == 1) {
                        sortOrder = 2;
                        ivSalevolumeUp.setVisibility(View.GONE);
                        ivSalevolumeDown.setVisibility(View.VISIBLE);
                        ivCostUp.setVisibility(View.GONE);
                        ivCostDown.setVisibility(View.GONE);
                    } else {
                        sortOrder = 1;
                        ivSalevolumeUp.setVisibility(View.VISIBLE);
                        ivSalevolumeDown.setVisibility(View.GONE);
                        ivCostUp.setVisibility(View.GONE);
                        ivCostDown.setVisibility(View.GONE);
                    }
                } else {
                    sortRule = 2;
                    sortOrder = 1;
                    ivSalevolumeUp.setVisibility(View.VISIBLE);
                    ivSalevolumeDown.setVisibility(View.GONE);
                    ivCostUp.setVisibility(View.GONE);
                    ivCostDown.setVisibility(View.GONE);
                    tvComprehensive.setTextColor(Color.parseColor("#363739"));
                    tvSalesVolume.setTextColor(Color.parseColor("#ff5041"));
                    tvCost.setTextColor(Color.parseColor("#363739"));
                }
                adapter.clearItems();
                String categoryId = tabLayout.getTabAt(tabLayout.getSelectedTabPosition()) != null ? (String) tabLayout.getTabAt(tabLayout.getSelectedTabPosition()).getTag() : "";
                loadProducts(new YouPinSearchConditionVo.Builder().addTitle(tvSearch.getText().toString()).addPageNum(1).addCategoryId(categoryId).addSortRule(sortRule).addSort(sortOrder == 1 ? "asc" : "desc").build());
                break;
                case R.id.rltCost:
                // Same toggle as sales volume, with rule 3 and the cost arrows.
                if (sortRule == 3) {
                    if (sortOrder == 1) {
                        sortOrder = 2;
                        ivSalevolumeUp.setVisibility(View.GONE);
                        ivSalevolumeDown.setVisibility(View.GONE);
                        ivCostUp.setVisibility(View.GONE);
                        ivCostDown.setVisibility(View.VISIBLE);
                    } else {
                        sortOrder = 1;
                        ivSalevolumeUp.setVisibility(View.GONE);
                        ivSalevolumeDown.setVisibility(View.GONE);
                        ivCostUp.setVisibility(View.VISIBLE);
                        ivCostDown.setVisibility(View.GONE);
                    }
                } else {
                    sortRule = 3;
                    sortOrder = 1;
                    ivSalevolumeUp.setVisibility(View.GONE);
                    ivSalevolumeDown.setVisibility(View.GONE);
                    ivCostUp.setVisibility(View.VISIBLE);
                    ivCostDown.setVisibility(View.GONE);
                    tvComprehensive.setTextColor(Color.parseColor("#363739"));
                    tvSalesVolume.setTextColor(Color.parseColor("#363739"));
                    tvCost.setTextColor(Color.parseColor("#ff5041"));
                }
                adapter.clearItems();
                String categoryId2 = tabLayout.getTabAt(tabLayout.getSelectedTabPosition()) != null ? (String) tabLayout.getTabAt(tabLayout.getSelectedTabPosition()).getTag() : "";
                loadProducts(new YouPinSearchConditionVo.Builder().addTitle(tvSearch.getText().toString()).addPageNum(1).addCategoryId(categoryId2).addSortRule(sortRule).addSort(sortOrder == 1 ? "asc" : "desc").build());
                break;
            case R.id.fabTop:
                // Scrolls the grid only; the collapsed app bar is not expanded.
                rvContent.smoothScrollToPosition(0);
                break;
            case R.id.tvSearch:
                Intent intent2 = new Intent(this, ThreeTimeSearchActivity.class);
                intent2.putExtra("searchTitle", tvSearch.getText().toString().trim());
                startActivity(intent2);
                break;
            case R.id.tvExchangeChainBtn:
                // The tag is set in initData and updateExchangeChainView. 0 opens the
                // create-certification screen, 1 the certification-type screen, 2 the upgrade
                // dialog and 3 NewCodeActivity; any other value does nothing.
                int mode = (int) view.getTag();
                switch (mode) {
                    case 0:
                        startCertification(MODE_CERTIFY);
                        break;
                    case 1:
                        // startCertification sends every value other than MODE_CERTIFY to the type
                        // screen, so -1 works here.
                        startCertification(-1);
                        break;
                    case 2:
                        showUpgradeDialog();
                        break;
                    case 3:
                        openNewCode();
                        break;
                }
                break;
        }
    }

    /**
     * Success and error toasts include the platform name and are posted to the UI thread; start
     * and cancel are ignored.
     */
    private UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onResult(final SHARE_MEDIA platform) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(getBaseContext(), platform + " 分享成功啦", Toast.LENGTH_SHORT).show();
                }
            });
        }

        @Override
        public void onError(final SHARE_MEDIA platform, Throwable t) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(getBaseContext(), platform + " 分享失败啦", Toast.LENGTH_SHORT).show();
                }
            });
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
        }

        @Override
        public void onStart(SHARE_MEDIA platform) {
        }
    };

    /**
     * i is 0 when the bar is fully expanded and grows more negative as it collapses.
     */
    private class AppBarOffsetListener implements AppBarLayout.OnOffsetChangedListener {

        @Override
        public void onOffsetChanged(final AppBarLayout appBarlayout, final int i) {

            // 头图透明度随折叠偏移变化
            final float alpha = i * -1 <= 340 ? i * -1.0F / 340.0F : 1.0F;

            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (getBaseContext() == null || isFinishing() || isDestroyed()) {
                        return;
                    }
                    bannerbg.setAlpha(alpha);
                    // The three floating buttons appear only once the collapse reaches 1300 px.
                    if (i * -1 < 1300) {
                        fabShop.setVisibility(View.GONE);
                        fabRecord.setVisibility(View.GONE);
                        fabTop.setVisibility(View.GONE);
                    } else {
                        fabShop.setVisibility(View.VISIBLE);
                        fabRecord.setVisibility(View.VISIBLE);
                        fabTop.setVisibility(View.VISIBLE);
                    }
                }
            });
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // The empty-state view shows only when the bar is fully collapsed and the grid
                    // has no items.
                    if (i == 0) {
                        viewEmtry.setVisibility(View.GONE);
                    } else if (Math.abs(i) >= appBarlayout.getTotalScrollRange()) {
                        if (adapter.countItems() == 0) {
                            viewEmtry.setVisibility(View.VISIBLE);
                        } else {
                            viewEmtry.setVisibility(View.GONE);
                        }
                    } else {
                        viewEmtry.setVisibility(View.GONE);
                    }
                }
            });
        }
    }

    @Subscribe
    public void changeSearch(ChangeSearchEvent searchEvent) {
        tvSearch.setText(searchEvent.searchTitle);
        adapter.clearItems();
        com.dalvilin.store.api.ApiEndpoints.findYouPinValueAddedInfo(new YouPinSearchConditionVo.Builder().addTitle(searchEvent.searchTitle).build(), new ResultCallback() {
            @Override
            public void onResultWithData(String code, String message, String data) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        springView.onFinishFreshAndLoad();
                        if (getBaseContext() == null || isFinishing() || isDestroyed()) {
                            return;
                        }
                        YouPinVo youPinVo = gson.fromJson(data, YouPinVo.class);
                        pageInfo = youPinVo.youPinValueAddedProductVos;
                        showProducts(youPinVo);
                    }
                });
            }

            @Override
            public void onResult2(String code, String message) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        springView.onFinishFreshAndLoad();
                        if (getBaseContext() == null || isFinishing() || isDestroyed()) {
                            return;
                        }
                        ToastUtils.showShortText(getBaseContext(), message);
                    }
                });
            }
        });
    }

    /**
     * The positive button closes the dialog and opens the upgrade screen; the negative button
     * finishes this activity.
     */
    private void showUpgradeDialog() {
        PublicDialog publicDialog = new PublicDialog.PublicDialogBuilder(this, PublicDialog.STYLE_1)
                .setTitle("升级事业合伙人")
                .setContent("累计消费800元或累计充值800元通兑值，即可升级为事业合伙人")
                .setPositiveButton("充值通兑值", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                        // 升级
                        startUpgrade();

                    }
                })
                .setNegativeButton("去购物", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // 购物
                        finish();
                    }
                })
                .setPositiveTextColorId(R.color.color_ff5041)
                .setTitleTextSize(16)
                .setMessageTextSize(14)
                .create();

        publicDialog.setCancelable(true);
        publicDialog.setCanceledOnTouchOutside(true);

        Window dialogWindow = publicDialog.getWindow();
        WindowManager m = getWindowManager();
        Display d = m.getDefaultDisplay();  // 获取屏幕宽、高用
        WindowManager.LayoutParams p = dialogWindow.getAttributes();  // 获取对话框当前的参数值
        Point size = new Point();
        d.getSize(size);
        // Width is four fifths of the screen: a 1080 px display gives 1080 - 216 = 864.
        p.width = size.x - size.x / 5; // 宽度设置为屏幕的4/5
        dialogWindow.setAttributes(p);
        publicDialog.show();
    }

    private void startCertification(int mode) {
        // Only MODE_CERTIFY opens the create screen; every other value opens the type screen.
        if (mode == MODE_CERTIFY) {
            startActivity(new Intent(getBaseContext(), CertificationCreateActivity.class));
        } else {
            startActivity(new Intent(getBaseContext(), CertificationTypeActivity.class));

        }
    }

    private void startUpgrade() {
        startActivity(new Intent(getBaseContext(), UserUpgradeActivity.class));
    }

    private void openNewCode() {
        startActivity(new Intent(getBaseContext(), NewCodeActivity.class));
    }

    /**
     * Handles the help lookup; title becomes the browser screen's title.
     */
    private class RuleCallback implements ResultCallback {
        private String title;

        public RuleCallback(String title) {
            this.title = title;
        }

        @Override
        public void onResultWithData(String code, final String message, final String data) {

            // The lifecycle check runs before posting, so nothing is queued for a finishing
            // activity.
            if (getBaseContext() == null || isFinishing() || isDestroyed()) {
                return;
            }
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    hideLoadingDialog();
                    JsonParser parser = new JsonParser();
                    // data must be a JSON array; with no entries nothing opens, otherwise the
                    // first entry's "content" string is shown.
                    JsonArray help = parser.parse(data).getAsJsonArray();
                    if (help.size() != 0) {
                        String content = help.get(0).getAsJsonObject().get("content").getAsString();
                        H5BrowserActivity.start(getBaseContext(), content, title);
                    }
                }
            });
        }

        @Override
        public void onResult2(String code, final String message) {
            if (getBaseContext() == null || isFinishing() || isDestroyed()) {
                return;
            }
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    hideLoadingDialog();
                    ToastUtils.showShortText(getBaseContext(), message);
                }
            });
        }
    }

    /**
     * Notice flags are stored per username. A new start time stores the period and clears all
     * three flags, so each notice can appear once more per period. For example, on a first call
     * with start time A and a pool left of 0, the pool notice shows and its flag is set; a repeat
     * call within A shows nothing.
     */
    private void checkExchangeNotices(ExchangeChainActInfoBean bean) {
        String phoneNumber = SharedPrefs.getString("username");
        String periodValue = SharedPrefs.getString("exchangePeriod" + phoneNumber);
        try {
            if (!TextUtils.isEmpty(bean.getStartTime()) && !periodValue.equals(bean.getStartTime())) {
                SharedPrefs.putString("exchangePeriod" + phoneNumber, bean.getStartTime());
                SharedPrefs.removeDefault("exchangePersonLimit" + phoneNumber);
                SharedPrefs.removeDefault("exchangePoolEmpty" + phoneNumber);
                SharedPrefs.removeDefault("exchangeActivityNotStart" + phoneNumber);
            }
            // The pool notice comes first. While it is showing, isDialogShowing skips the
            // personal-limit notice in this same call.
            if (!isDialogShowing() && Double.parseDouble(bean.getLeftIntegralNum()) <= 0 && SharedPrefs.getIntOrDefault("exchangePoolEmpty" + phoneNumber, 0) == 0) {
                ensureDialog();
                dialog.setMessage(getString(R.string.text_current_duilian_end));
                dialog.show();
                SharedPrefs.putInt("exchangePoolEmpty" + phoneNumber, 1);
            }
            if (!isDialogShowing() && !TextUtils.isEmpty(bean.getPerson().getLeftIntegralNum()) && Double.parseDouble(bean.getPerson().getLeftIntegralNum()) <= 0 && SharedPrefs.getIntOrDefault("exchangePersonLimit" + phoneNumber, 0) == 0) {
                String format = String.format(getString(R.string.text_duilian_top_limit), bean.getPerson().getMaxGiveNumForPerson());
                ensureDialog();
                dialog.setMessage(format);
                dialog.show();
                SharedPrefs.putInt("exchangePersonLimit" + phoneNumber, 1);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void checkNextPeriodNotice(ExchangeChainActInfoBean bean) {
        if (null == bean) {
            return;
        }
        String phoneNumber = SharedPrefs.getString("username");
        // Shown once per username until checkExchangeNotices clears the flag when a new period
        // starts.
        if ("1".equals(bean.getNextPeriodActExists()) && !isDialogShowing() && SharedPrefs.getIntOrDefault("exchangeActivityNotStart" + phoneNumber, 0) == 0) {
            ensureDialog();
            dialog.setMessage(getString(R.string.text_duilian_activity_not_start));
            dialog.show();
            SharedPrefs.putInt("exchangeActivityNotStart" + phoneNumber, 1);
        }
    }

    private void ensureDialog() {
        // Created on first use and then reused; its single button only dismisses it.
        if (dialog == null) {
            dialog = new ConfirmDialog(this);
            dialog.setPositiveButton(getString(R.string.text_know), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
        }
    }

    private boolean isDialogShowing() {
        return (dialog != null && dialog.isShowing()) ? true : false;
    }

    /**
     * 更新兑链活动视图
     */
    private void updateExchangeChainView(ExchangeChainActInfoBean bean) {
        // The card shows only when activeExists is "1". Otherwise the else branch sets the timers,
        // may show the next-period notice and hides the card.
        if (bean != null && "1".equals(bean.getActiveExists())) {
            cardViewExchangeChainRoot.setVisibility(View.VISIBLE);
            // 活动名称
            String actName = bean.getActName();
            // The name is cut to three characters plus "...": "ABCDE" becomes "ABC...", while
            // names of three characters or fewer, empty or null pass through unchanged.
            String actNameDisplay = TextUtils.isEmpty(actName) ? actName :
                    actName.length() > 3 ? actName.substring(0, 3) + "..." : actName;
            tvLabelActName.setText(actNameDisplay);
            // 剩余总兑链
            tvTotalExchangeChain.setText(MoneyFormatUtils.formatAmount(bean.getLeftIntegralNum()));
            // 活动时间
            String startTime = bean.getStartTime();
            String endTime = bean.getEndTime();
            tvLabelActDate.setText(startTime + " - " + endTime);
            checkExchangeNotices(bean);
            PersonalExchangeChain person = bean.getPerson();
            if (person != null) {
                // The hint's tag is used as a format string for the two rates and the personal
                // maximum; the text changes only when a maximum is present.
                String tagValue = (String) tvTotalExchangeChainHint.getTag();
                if (!TextUtils.isEmpty(person.getMaxGiveNumForPerson())) {
                    String maxGiveNumForPerson = person.getMaxGiveNumForPerson();
                    tvTotalExchangeChainHint.setText(String.format(tagValue, person.getGoodsPriceRate(), person.getExchangeChainRate(), maxGiveNumForPerson));
                }
                tvPersonalExchangeChain.setText(MoneyFormatUtils.formatAmount(person.getLeftIntegralNum()));
                tvExchangeChainBtn.setVisibility(View.VISIBLE);

                // Any authentication flag other than "2" shows the certification text: "0" tags
                // MODE_CERTIFY, and any other value tags MODE_CERTIFY_TYPE.
                if (!"2".equals(person.getAuthenticationFlag())) {
                    tvExchangeChainBtn.setText("去实名认证");
                    if ("0".equals(person.getAuthenticationFlag())) {
                        tvExchangeChainBtn.setTag(MODE_CERTIFY);
                    } else {
                        tvExchangeChainBtn.setTag(MODE_CERTIFY_TYPE);
                    }
                } else {
                    // 已认证，则更新升级或邀请按钮
                    if (!"0".equals(person.getPartnershipFlag())
                            && !"".equals(person.getPartnershipFlag())) {
                        if (!"0".equals(person.getHasThreeChild())
                                && !TextUtils.isEmpty(person.getHasThreeChild())) {
                            tvExchangeChainBtn.setVisibility(View.GONE);
                            // The hidden button is still given an Integer tag, so the cast in
                            // onViewClicked keeps working.
                            tvExchangeChainBtn.setTag(MODE_CERTIFY);
                        } else {
                            tvExchangeChainBtn.setText("邀请好友注册");
                            tvExchangeChainBtn.setTag(MODE_INVITE);
                        }
                    } else {
                        tvExchangeChainBtn.setText("升级为事业合伙人");
                        tvExchangeChainBtn.setTag(MODE_UPGRADE);
                    }
                }
            }
            // When the next period is announced, timer 2 stops and timer 1 counts from the
            // server's current time to the next start; if not, both stop.
            if ("1".equals(bean.getNextPeriodActExists())) {
                resetCountDownTwo();
                mActivityCountDownTimer1.setVisibility(View.VISIBLE);
                mActivityCountDownTimer1.startCountDown(bean.getCurrentTime(), bean.getNextPeriodActStartTime(), null, 0);
                mActivityCountDownTimer1.setOnTimerFinshListener(new ExchangeChainCountDownTimer.OnTimerFinishListener() {
                    @Override
                    public void onFinish() {
                        loadExchangeChainInfo();
                    }
                });
            } else {
                resetCountDownOne();
                resetCountDownTwo();
            }
        } else {
            // With no live activity, timer 2 takes the countdown, then the next-period notice is
            // checked and the card hidden; a null bean stops both timers.
            if (null != bean && "1".equals(bean.getNextPeriodActExists())) {
                resetCountDownOne();
                mActivityCountDownTimer2.setVisibility(View.VISIBLE);
                mActivityCountDownTimer2.startCountDown(bean.getCurrentTime(), bean.getNextPeriodActStartTime(), null, 1);
                mActivityCountDownTimer2.setOnTimerFinshListener(new ExchangeChainCountDownTimer.OnTimerFinishListener() {
                    @Override
                    public void onFinish() {
                        loadExchangeChainInfo();
                    }
                });
            } else {
                resetCountDownOne();
                resetCountDownTwo();
            }
            checkNextPeriodNotice(bean);
            cardViewExchangeChainRoot.setVisibility(View.GONE);
        }
    }

    /**
     * Cancel stops the countdown, and hiding the view removes it from the card.
     */
    private void resetCountDownOne() {
        mActivityCountDownTimer1.cancel();
        mActivityCountDownTimer1.setVisibility(View.GONE);
    }

    private void resetCountDownTwo() {
        mActivityCountDownTimer2.cancel();
        mActivityCountDownTimer2.setVisibility(View.GONE);
    }

    /**
     * Stopping the timers prevents a finishing countdown from calling loadExchangeChainInfo after
     * the activity is gone.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (null != mActivityCountDownTimer1) {
            mActivityCountDownTimer1.cancel();
        }
        if (null != mActivityCountDownTimer2) {
            mActivityCountDownTimer2.cancel();
        }
    }

    @Override
    protected int getExtraLayoutId() {
        // The base class inflates this layout as the screen's content.
        return R.layout.activity_three_times;
    }
}
