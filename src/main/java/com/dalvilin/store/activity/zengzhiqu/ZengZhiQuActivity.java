/*
 * Shows a filterable list of gift goods along with a banner, category tabs, the user's remaining
 * purchase amount and a digit counter of remaining quantity. Every filter change (category tab,
 * price range, sort order, or a payment-success event) writes its value into shared fields and
 * calls loadCardList, which posts those fields as a form to findValueAddedProductNew. DataCallback
 * then rebuilds the goods list, tabs, banner and counters from the parsed response and keeps it in
 * bean. A goods click reads that bean together with the inherited certification state to decide
 * between a certification dialog, a user-level toast or a share dialog. setupCardList must run
 * before setupGoodsClickListener, because the listener is attached to the adapter it creates.
 */
package com.dalvilin.store.activity.zengzhiqu;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.dalvilin.net.callback.ResultCallback;
import com.dalvilin.store.R;
import com.dalvilin.store.activity.H5BrowserActivity;
import com.dalvilin.store.activity.NewCodeActivity;
import com.dalvilin.store.adapter.GiftGoodsAdapter;
import com.dalvilin.store.adapter.l.CategoryTabAdapter;
import com.dalvilin.store.api.ApiEndpoints;
import com.dalvilin.store.base.WYBaseActivity;
import com.dalvilin.store.bean.ZengZhiQuBean;
import com.dalvilin.store.dialog.PublicDialog;
import com.dalvilin.store.holder2.HolderFactory;
import com.dalvilin.store.holder2.ItemHolder;
import com.dalvilin.store.libcommon.toast.ToastUtils;
import com.dalvilin.store.utils.ImageUtils2;
import com.dalvilin.store.utils.MoneyFormatUtils;
import com.dalvilin.store.utils.NavigationUtils;
import com.dalvilin.store.widget.MZBannerView;

import java.util.ArrayList;
import java.util.List;

import okhttp3.FormBody;

import org.greenrobot.eventbus.Subscribe;

@Deprecated
public class ZengZhiQuActivity extends WYBaseActivity {

    @BindView(R.id.banner)
    MZBannerView banner;
    @BindView(R.id.ivBanner)
    ImageView ivBanner;
    @BindView(R.id.rcvTab)
    RecyclerView rcvTab;
    @BindView(R.id.et_low_price)
    EditText etLowPrice;
    @BindView(R.id.et_hight_price)
    EditText etHightPrice;
    @BindView(R.id.btn_confirm)
    Button btnConfirm;
    @BindView(R.id.iv_price_paihang)
    ImageView ivPricePaihang;
    @BindView(R.id.rcvCard)
    RecyclerView rcvCard;
    @BindView(R.id.tvLimitMoney)
    TextView tvLimitMoney;
    @BindView(R.id.tvInfo)
    TextView tvInfo;
    @BindView(R.id.lltEmtry)
    LinearLayout lltEmtry;
    @BindView(R.id.rltTab)
    RelativeLayout rltTab;
    @BindView(R.id.rltBanner)
    RelativeLayout rltBanner;

    @BindView(R.id.tvShiWan)
    TextView tvShiWan;
    @BindView(R.id.tvWan)
    TextView tvWan;
    @BindView(R.id.tvQian)
    TextView tvQian;
    @BindView(R.id.tvBai)
    TextView tvBai;
    @BindView(R.id.tvShi)
    TextView tvShi;
    @BindView(R.id.tvGe)
    TextView tvGe;
    @BindView(R.id.tv_no_verified)
    TextView tvNoVerified;


    /**
     * Price sort state cycled by the sort control: 0 sends an empty sort, 1 sends "asc", 2 sends
     * "desc".
     */
    private int sortType = 0;
    /**
     * Raw text of the two price inputs, kept current by the text watchers; an empty string sends
     * an empty bound to the server.
     */
    private String startPrice = "", endPrice = "";
    /**
     * Selected category; null means all gifts, and in that case no categoryId parameter is sent.
     */
    private String categoryId;
    private GiftGoodsAdapter adapter;
    private CategoryTabAdapter tabAdapter;
    /**
     * Last parsed list response; it is null until the first successful load and is read later by
     * goods clicks.
     */
    private ZengZhiQuBean bean;

    @Override
    protected void initData() {
        // Certification is requested first so that the views depending on it are set once the
        // result arrives; the goods list itself is fetched by loadCardList further down.
        loadCertificationStatus();
        setupCardList();
        setupTabList();
        bindPriceWatchers();
        loadCardList();
        setupGoodsClickListener();
        // Shows a short toast on every initialisation, in line with the class being marked
        // deprecated.
        ToastUtils.showShortText(this, "废弃");
    }

    private void setupGoodsClickListener() {
        adapter.setOnGoodsClickListener(new GiftGoodsAdapter.OnGoodsClickListener() {
            @Override
            public void onGoodsClick(ZengZhiQuBean.getData data) {
                handleCardData(data);
            }
        });
    }


    /**
     * Gates a goods click in order: the user must be certified, the last response must report a
     * grade of at least 3, and the remaining amount must cover the price. For example, limitPrice
     * 500, toBuyPrice 120 and price "400" give 380 < 400, so the share dialog opens. When every
     * check passes, nothing further happens here.
     */
    private void handleCardData(ZengZhiQuBean.getData data) {
        if (data == null) return;
        if (!isCertified()) {
            // The certification dialog is offered only when a status value is known; with no
            // status the click is simply dropped.
            if (certification != null && certification.isCertification != null) {
                showCertificationDialog(certification.isCertification, "去认证");
            }
            return;
        }
        if (bean != null && bean.userGradeType < 3) {
            ToastUtils.showShortText(this, getString(R.string.zengzhiqu_user_level_tip));
            return;
        }

        if (bean.limitPrice - bean.toBuyPrice < Double.valueOf(data.price)) {
            // The dialog cannot be cancelled by tapping outside it, so one of its two buttons must
            // be pressed: one goes to NewCodeActivity, the other only dismisses.
            PublicDialog dialog = new PublicDialog.PublicDialogBuilder(ZengZhiQuActivity.this, PublicDialog.STYLE_0)
                    .setTitle(getString(R.string.zengzhiqu_share_tip))
                    .setNegativeButton("去分享", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            dialogInterface.dismiss();
                            Intent intent = new Intent(ZengZhiQuActivity.this, NewCodeActivity.class);
                            startActivity(intent);
                        }
                    })
                    .setPositiveButton(getString(R.string.cancel), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            dialogInterface.dismiss();
                        }
                    })
                    .create();
            dialog.setCancelable(false);
            dialog.show();
            return;
        }
    }


    /**
     * Toggles between the remaining-amount line and a styled prompt that links to certification.
     * Tapping that prompt is handled by the tv_no_verified case in onViewClicked.
     */
    private void loadCertificationStatus() {
        checkCertification("需要实名认证才能购买此处商品", "0", new CertificationCallback() {
            @Override
            public void onResult(boolean certified) {
                // Reads the shared certification field through isCertified rather than the
                // callback's boolean, so both paths use the same status-2 rule.
                if (isCertified()) {
                    tvLimitMoney.setVisibility(View.VISIBLE);
                    tvNoVerified.setVisibility(View.GONE);
                } else {
                    tvLimitMoney.setVisibility(View.GONE);
                    tvNoVerified.setVisibility(View.VISIBLE);
                    tvNoVerified.setText(Html.fromHtml("实名认证后可查看您的购买金额，去<font color = #ff5041><u>实名认证>></u></font>"));
                }
            }
        });
    }

    /**
     * True only when the certification status is exactly 2.
     */
    private boolean isCertified() {
        return certification != null
                && certification.isCertification != null
                && certification.isCertification == 2;
    }

    /**
     * Fills the carousel when more than one banner exists. The click listener looks up the banner
     * by page index, so the order of urls must match the order of banners, which the loop below
     * keeps.
     */
    private void setupBanner(final ArrayList<ZengZhiQuBean.Banner> banners) {
        banner.setBannerPageClickListener(new MZBannerView.BannerPageClickListener() {
            @Override
            public void onPageClick(View view, final int i) {
                // Navigates to the clicked banner's target.
                NavigationUtils.navigate(ZengZhiQuActivity.this, banners.get(i).type, banners.get(i).keyData);
            }
        });
        List<String> urls = new ArrayList();
        for (int j = 0; j < banners.size(); j++) {
            urls.add(banners.get(j).imgUrl);
        }
        banner.setPages(urls, new HolderFactory() {
            @Override
            public ItemHolder createHolder() {
                return createBannerHolder();
            }

            public BannerImageHolder createBannerHolder() {
                return new BannerImageHolder();
            }
        });
        // Starts the carousel only after its pages have been set.
        banner.start();

    }

    /**
     * Each watcher stores its field's text and recolours the confirm button: it gets the c6c7c8
     * drawable when both bounds are empty and the ff5041 drawable as soon as either bound has
     * text. The button only changes colour here; it is still clickable, and validatePriceRange is
     * what guards it.
     */
    private void bindPriceWatchers(){
        etLowPrice.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                startPrice = s.toString();
                if ("".equals(startPrice) && "".equals(endPrice)) {
                    btnConfirm.setBackgroundResource(R.drawable.shape_c6c7c8_6rd_solid_c6c7c8);
                } else {
                    btnConfirm.setBackgroundResource(R.drawable.shape_ff5041_6rd_solid_ff5041);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        etHightPrice.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                endPrice = s.toString();
                if ("".equals(startPrice) && "".equals(endPrice)) {
                    btnConfirm.setBackgroundResource(R.drawable.shape_c6c7c8_6rd_solid_c6c7c8);
                } else {
                    btnConfirm.setBackgroundResource(R.drawable.shape_ff5041_6rd_solid_ff5041);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    /**
     * Vertical goods list; nested scrolling is disabled so the list does not run its own nested
     * scroll inside the page.
     */
    private void setupCardList() {
        adapter = new GiftGoodsAdapter(this);
        rcvCard.setNestedScrollingEnabled(false);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        rcvCard.setLayoutManager(layoutManager);
        rcvCard.setAdapter(adapter);
    }

    /**
     * Horizontal category tabs; a tab click stores its id and reloads right away, keeping the
     * current price and sort filters.
     */
    private void setupTabList() {
        tabAdapter = new CategoryTabAdapter(this, new CategoryTabAdapter.OnTabClickListener() {
            @Override
            public void onClick(String categoryId) {
                ZengZhiQuActivity.this.categoryId = categoryId;
                loadCardList();
            }
        });
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        rcvTab.setLayoutManager(layoutManager);
        rcvTab.setAdapter(tabAdapter);
    }

    /**
     * Builds the query from the shared filter fields. For example, with sortType 2, startPrice
     * "10", an empty endPrice and category "5", it sends sort=desc, startPrice=10, endPrice= and
     * categoryId=5. A loading dialog is shown here and hidden by either DataCallback path.
     */
    private void loadCardList() {
        showLoadingDialog();
        FormBody formBody = null;
        if (categoryId == null) { //全部礼品
            formBody = new FormBody.Builder()
                    .add("sort", sortType == 0 ? "" : (sortType == 1 ? "asc" : "desc"))
                    .add("startPrice", startPrice)
                    .add("endPrice", endPrice)
                    .build();
        } else {
            formBody = new FormBody.Builder()
                    .add("sort", sortType == 0 ? "" : (sortType == 1 ? "asc" : "desc"))
                    .add("startPrice", startPrice)
                    .add("endPrice", endPrice)
                    .add("categoryId", categoryId)
                    .build();
        }
        ApiEndpoints.findValueAddedProductNew(formBody, new DataCallback());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields to the inflated layout; until this runs those view fields are
        // unset.
        ButterKnife.bind(this);
    }




    /**
     * Handles the goods-list response on the main thread via runOnUiThread, since views may only
     * be touched there. On success it replaces bean and redraws every section of the page.
     */
    private class DataCallback implements ResultCallback {

        @Override
        public void onResultWithData(String code, String msg, final String data) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    hideLoadingDialog();
                    bean = gson.fromJson(data, ZengZhiQuBean.class);
                    // Passes the certification state so the adapter can render goods according to
                    // it.
                    adapter.setGoods(bean.valueAddedAreaVo, isCertified());
                    if (adapter.getItemCount() == 0) {
                        rcvCard.setVisibility(View.GONE);
                        lltEmtry.setVisibility(View.VISIBLE);
                    } else {
                        rcvCard.setVisibility(View.VISIBLE);
                        lltEmtry.setVisibility(View.GONE);
                    }
                    if (bean.sysCategoryVos == null || bean.sysCategoryVos.size() == 0) {
                        rltTab.setVisibility(View.GONE);
                        rcvTab.setVisibility(View.GONE);
                    } else {
                        rltTab.setVisibility(View.VISIBLE);
                        rcvTab.setVisibility(View.VISIBLE);
                        // Marks the first tab selected on every load, including loads triggered by
                        // a tab click.
                        bean.sysCategoryVos.get(0).isSelect = true;
                        tabAdapter.setTabs(bean.sysCategoryVos);
                    }
                    // Null or empty banner lists hide the whole banner area; one banner shows a
                    // static image with its own click target; two or more use the carousel.
                    if (bean.bannerVoList == null) {
                        rltBanner.setVisibility(View.GONE);
                    } else if (bean.bannerVoList.size() != 0) {
                        rltBanner.setVisibility(View.VISIBLE);
                        if (bean.bannerVoList.size() > 1) {
                            banner.setVisibility(View.VISIBLE);
                            ivBanner.setVisibility(View.GONE);
                            setupBanner(bean.bannerVoList);
                        } else {
                            banner.setVisibility(View.GONE);
                            ivBanner.setVisibility(View.VISIBLE);
                            ImageUtils2.displayImage(getBaseContext(), ivBanner, bean.bannerVoList.get(0).imgUrl);
                            ivBanner.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    NavigationUtils.navigate(ZengZhiQuActivity.this, bean.bannerVoList.get(0).type, bean.bannerVoList.get(0).keyData);
                                }
                            });
                        }
                    } else {
                        rltBanner.setVisibility(View.GONE);
                    }
                    tvInfo.setText(bean.prompt);
                    // Remaining amount is limitPrice minus toBuyPrice, so 500 and 120 display as
                    // 380 after MoneyFormatUtils formatting.
                    String topTips = "您当前剩余购买金额为:<font color = #ff5041>" + MoneyFormatUtils.formatAmount("" + (bean.limitPrice - bean.toBuyPrice)) + "</font>元";
                    tvLimitMoney.setText(Html.fromHtml(topTips));
                    if (bean.bannerVoList != null && bean.bannerVoList.size() > 0) {
                        ImageUtils2.displayImage(getBaseContext(), banner, bean.bannerVoList.get(0).imgUrl);
                    }
                    // Spreads remainingQuantity one digit per TextView. A negative value is shown
                    // as zero. Six digits fill all six views including tvShiWan; shorter values
                    // hide tvShiWan and are left-padded to five digits. For example, "123" becomes
                    // "00123", so tvBai shows 1, tvShi shows 2 and tvGe shows 3.
                    String count = bean.remainingQuantity;
                    if (Integer.valueOf(count) < 0) {
                        count = "0";
                    }
                    if (count.length() == 6) {
                        tvShiWan.setVisibility(View.VISIBLE);
                        TextView[] tvs = new TextView[]{tvShiWan, tvWan, tvQian, tvBai, tvShi, tvGe};
                        for (int i = 0; i < 6; i++) {
                            tvs[i].setText(count.substring(i, i + 1));
                        }
                    } else {
                        tvShiWan.setVisibility(View.GONE);
                        // pad with leading zeros up to five digits
                        int padding = 5 - count.length();
                        for (int i = 0; i < padding; i++) {
                            count = "0" + count;
                        }
                        TextView[] tvs = new TextView[]{tvWan, tvQian, tvBai, tvShi, tvGe};
                        for (int j = 0; j < 5; j++) {
                            tvs[j].setText(count.substring(j, j + 1));
                        }
                    }
                }
            });
        }

        /**
         * Failure path: hides the loading dialog and shows the server message as a toast.
         */
        @Override
        public void onResult2(String code, final String msg) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    hideLoadingDialog();
                    ToastUtils.showShortText(ZengZhiQuActivity.this, msg);
                }
            });
        }
    }



    /**
     * Opens the activity-rules page. The response is read as a JSON array, and the first element's
     * "content" string is used as the URL for H5BrowserActivity, with the title given to the
     * constructor.
     */
    private class ActivityRuleCallback implements ResultCallback {

        private String title;

        public ActivityRuleCallback(String title) {
            this.title = title;
        }

        @Override
        public void onResultWithData(String code, String msg, final String data) {
            // Empty or null data returns at once, before anything is posted to the UI thread.
            if(data==null||"".equals(data)){
                return;
            }
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    hideLoadingDialog();
                    JsonParser parser = new JsonParser();
                    JsonArray array = parser.parse(data).getAsJsonArray();
                    // An empty array opens nothing.
                    if (array.size() == 0) {
                        return;
                    }
                    JsonObject obj = array.get(0).getAsJsonObject();
                    String url = obj.get("content").getAsString();
                    H5BrowserActivity.start(ZengZhiQuActivity.this, url, title);
                }
            });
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
     * Reloads the goods list only when the event string equals the pay-success message, so that
     * amounts and quantities reflect the purchase.
     */
    @Subscribe
    public void payResult(String msg) {
        if ("cardv3activitypayok".equals(msg)) {
            loadCardList();
        }
    }

    /**
     * Carousel page holder: createView inflates the item layout and keeps its ImageView, and
     * bindView loads the page URL into that same view. This means createView must run before
     * bindView.
     */
    public static class BannerImageHolder implements ItemHolder<String> {

        private ImageView imageView;

        @Override
        public View createView(Context context) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_zzq_banner, null);
            imageView = (ImageView) view.findViewById(R.id.ivbg);
            return view;
        }

        @Override
        public void bindView(Context context, int position, String data) {
            ImageUtils2.displayImage(context, imageView, data);
        }
    }

    /**
     * Requires at least one bound. When both bounds are given, the lower must be strictly below
     * the upper, so "50"/"20" and "30"/"30" are both rejected. A single bound is accepted without
     * parsing it.
     */
    private boolean validatePriceRange(){
        if ("".equals(startPrice) && "".equals(endPrice)) {
            ToastUtils.showShortText(this, "请输入价格！");
            return false;
        } else if (!"".equals(startPrice) && !"".equals(endPrice)
                && Double.parseDouble(startPrice) >= Double.parseDouble(endPrice)) {
            ToastUtils.showShortText(this, "最低价不能大于最高价！");
            return false;
        }
        return true;
    }

    @OnClick({R.id.rltBack, R.id.rltTitleRoot, R.id.ll_price_paihang, R.id.btn_confirm,R.id.tv_no_verified})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rltBack:
                finish();
                break;
            // Requests help info of type "23"; the result is opened by ActivityRuleCallback.
            case R.id.rltTitleRoot:
                //活动规则
                ApiEndpoints.findHelpInfo(new FormBody.Builder()
                        .add("type", "23")
                        .build(), new ActivityRuleCallback("活动规则"));
                break;
            // Each tap advances the sort through 0, 1, 2 and back to 0, swaps the indicator
            // drawable and reloads the list.
            case R.id.ll_price_paihang:
                if (sortType == 0) { //升序
                    sortType = 1;
                    ivPricePaihang.setBackgroundResource(R.drawable.zzq_px_bottom);
                    loadCardList();
                } else if (sortType == 1) { //降序
                    sortType = 2;
                    ivPricePaihang.setBackgroundResource(R.drawable.zzq_px_up);
                    loadCardList();
                } else if (sortType == 2) { //标准
                    sortType = 0;
                    ivPricePaihang.setBackgroundResource(R.drawable.zzq_px_normal);
                    loadCardList();
                }
                break;
            case R.id.btn_confirm:
                // Reloads only when the price range passes validation; otherwise a toast explains
                // the problem and the list is left unchanged.
                if (validatePriceRange()) {
                    loadCardList();
                }
                break;
            case R.id.tv_no_verified:
                // With no known status there is nowhere to navigate to, so the tap is ignored.
                if (certification == null || certification.isCertification == null) {
                    break;
                }
                navigateToCertification(certification.isCertification);
                break;
        }
    }

    /**
     * Layout for the page body; getContentLayoutId below supplies the layout with the action bar.
     */
    @Override
    protected int getExtraLayoutId() {
        return R.layout.activity_zzq;
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.actinbar_activity_zzq;
    }

}
