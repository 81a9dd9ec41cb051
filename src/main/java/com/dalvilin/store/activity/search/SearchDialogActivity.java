/*
 * Half-transparent filter panel for a product search. It shows service types, brands and property
 * lists, and keeps the user's choices in baseService, brand and productJson. The panel either
 * renders a SearchDialogBean passed in through the intent, or first asks the server for one
 * through initView. Every change of choice goes through collectFilters, which rebuilds productJson
 * and calls initView again. When each reply arrives, FilterResultCallback re-renders the panel
 * with the new bean, copies the current choices onto it and posts it on the default EventBus, so
 * listeners get each refreshed result as the user edits. Confirm and close only finish the
 * activity.
 */
package com.dalvilin.store.activity.search;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dalvilin.store.R;
import com.dalvilin.store.adapter.SearchStyleAdapter;
import com.dalvilin.store.adapter.filter.BrandAdapter;
import com.dalvilin.store.adapter.filter.ServiceTypeAdapter;
import com.dalvilin.store.api.ApiEndpoints;
import com.dalvilin.store.base.BaseHalfTransparentActivity;
import com.dalvilin.store.bean.search.SearchDialogBean;
import com.dalvilin.store.libcommon.toast.ToastUtils;
import com.dalvilin.store.utils.StringUtils;
import com.dalvilin.store.widget.ObServableScrollView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 筛选条件
 */
public class SearchDialogActivity extends BaseHalfTransparentActivity {

    @BindView(R.id.tv_reset)
    TextView tvReset;
    @BindView(R.id.rlv_choose_style)
    RecyclerView rlvChooseStyle;
    @BindView(R.id.rlv_choose_city)
    RecyclerView rlvChooseCity;   //地域的recycleview
    @BindView(R.id.tv_confirm)
    TextView tvConfirm;
    @BindView(R.id.tv_sd_low_price)
    EditText tvSdLowPrice;//价格的编辑框
    @BindView(R.id.tv_sd_hight_price)
    EditText tvSdHightPrice;
    @BindView(R.id.tv_sd_location)
    TextView tvSdLocation;

    @BindView(R.id.tv_sd_city)
    TextView tvSdCity;
    @BindView(R.id.iv_location)
    ImageView ivLocation;
    @BindView(R.id.ll_location)
    LinearLayout llLocation;   //选择地方的线性布局
    @BindView(R.id.rlv_size)
    RecyclerView rlvSize; //列表的recyclerview


    @BindView(R.id.rl_brand)
    RelativeLayout rlBrand;//选择品牌
    @BindView(R.id.rlv_brand)
    RecyclerView rlvBrand;//选择品牌的recyclerview
    @BindView(R.id.iv_brand_arrow)
    CheckedTextView ivBrandArrow;
    @BindView(R.id.rl_fw)
    RelativeLayout rlFw;
    @BindView(R.id.iv_fw_arrow)
    CheckedTextView ivFwArrow;
    @BindView(R.id.v_blank)
    View vBlank;
    private SearchStyleAdapter sizeAdapter;
    private ServiceTypeAdapter styleAdapter;
    private BrandAdapter brandAdapter;
    private SearchDialogBean searchDialogBean;
    /**
     * Values of the "mtype" extra; they decide which id fields initView adds to the request.
     */
    public static final int MTYPE_DEFAULT = 1;
    public static final int MTYPE_SUB_MALL = 2;
    public static final int MTYPE_SHOP = 3;
    public static final int MTYPE_FIRST_CATEGORY = 4;
    public static final int MTYPE_SUB_CATEGORY = 5;
    public static final int MTYPE_THIRD_CATEGORY = 6;
    /**
     * Read from "mtype" with default 1, which equals MTYPE_DEFAULT. That type adds no id fields to
     * the request.
     */
    private int searchType = MTYPE_DEFAULT;
    @BindView(R.id.obScrollView)
    ObServableScrollView obScrollView;
    /**
     * Chosen service name. It is "" when none is chosen, and never null, because values read from
     * the bean are null-checked.
     */
    private String baseService = "";
    private String brand = "";
    /**
     * JSON object text built by collectFilters, mapping each property title to its chosen value,
     * or "" when nothing is chosen.
     */
    private String productJson = "";
    private String searchCategoryType = "";
    private String searchText = "";
    private String orderSeq = "";
    /**
     * Property groups whose check and expand state describe the current choices. They are replaced
     * from the adapter on each property click and cleared on reset.
     */
    private List<SearchDialogBean.getProperts> selectedProperties = new ArrayList<>();
    private String selectedProperty = "";

    /**
     * Intent extras: "SearchDialogBean" (optional), "searchText", "orderSeq" and "mtype". The
     * service and brand grids use three columns. All three lists turn off nested scrolling because
     * they sit inside obScrollView.
     */
    @Override
    protected void initData() {
        searchDialogBean = (SearchDialogBean) getIntent().getSerializableExtra("SearchDialogBean");
        searchText = getIntent().getStringExtra("searchText");
        orderSeq = getIntent().getStringExtra("orderSeq");
        searchType = getIntent().getIntExtra("mtype", 1);
        GridLayoutManager styleLayoutManager = new GridLayoutManager(this, 3, GridLayoutManager.VERTICAL, false);
        styleAdapter = new ServiceTypeAdapter(this);
        rlvChooseStyle.setLayoutManager(styleLayoutManager);
        rlvChooseStyle.setNestedScrollingEnabled(false);
        rlvChooseStyle.setAdapter(styleAdapter);

        GridLayoutManager brandLayoutManager = new GridLayoutManager(this, 3, GridLayoutManager.VERTICAL, false);
        brandAdapter = new BrandAdapter(this);
        rlvBrand.setLayoutManager(brandLayoutManager);
        rlvBrand.setNestedScrollingEnabled(false);
        rlvBrand.setAdapter(brandAdapter);

        sizeAdapter = new SearchStyleAdapter(this);
        rlvSize.setLayoutManager(new LinearLayoutManager(this));
        rlvSize.setNestedScrollingEnabled(false);
        rlvSize.setAdapter(sizeAdapter);
        // With a bean passed in, the earlier choices are restored and the panel is drawn at once
        // without a request. Without one, the panel stays empty until the first reply reaches
        // FilterResultCallback.
        if (searchDialogBean != null) {
            baseService = searchDialogBean.baseService == null ? "" : searchDialogBean.baseService;
            brand = searchDialogBean.brand == null ? "" : searchDialogBean.brand;
            productJson = searchDialogBean.productJson == null ? "" : searchDialogBean.productJson;
            selectedProperties.addAll(searchDialogBean.properts);
            buildTokenErrorDialog();
        } else {
            initView();
        }
    }

    /**
     * Builds the request from the current fields; pageNum is always 1. Ids are added according to
     * searchType: MTYPE_SHOP adds shopId, plus each category id only when its long extra is
     * nonzero. The single-category types add their id even when it is 0.
     */
    private void initView() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("orderSeq", orderSeq);
            jsonObject.put("searchText", searchText);
            jsonObject.put("pageNum", 1);
            jsonObject.put("baseService", baseService);
            jsonObject.put("brand", brand);
            jsonObject.put("searchCategoryType", searchCategoryType);
            jsonObject.put("productJson", productJson);
            switch (searchType) {
                case MTYPE_SUB_MALL:
                    jsonObject.put("subMallId", getIntent().getIntExtra("subMallId", 0));
                    break;
                case MTYPE_SHOP:
                    // For MTYPE_SHOP, "shopId" must be a numeric string extra; a missing or
                    // non-numeric value throws NumberFormatException, which the JSONException
                    // catch does not handle.
                    jsonObject.put("shopId", Long.valueOf(getIntent().getStringExtra("shopId")));
                    if (getIntent().getLongExtra("firstCategoryId", 0) != 0) {
                        jsonObject.put("firstCategoryId", getIntent().getLongExtra("firstCategoryId", 0));
                    }
                    if (getIntent().getLongExtra("subCategoryId", 0) != 0) {
                        jsonObject.put("subCategoryId", getIntent().getLongExtra("subCategoryId", 0));
                    }
                    if (getIntent().getLongExtra("thirdCategoryId", 0) != 0) {
                        jsonObject.put("thirdCategoryId", getIntent().getLongExtra("thirdCategoryId", 0));
                    }
                    break;
                case MTYPE_FIRST_CATEGORY:
                    jsonObject.put("firstCategoryId", getIntent().getLongExtra("firstCategoryId", 0));
                    break;
                case MTYPE_SUB_CATEGORY:
                    jsonObject.put("subCategoryId", getIntent().getLongExtra("subCategoryId", 0));
                    break;
                case MTYPE_THIRD_CATEGORY:
                    jsonObject.put("thirdCategoryId", getIntent().getLongExtra("thirdCategoryId", 0));
                    break;
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

        // The reply goes to FilterResultCallback, which re-renders the panel and posts the bean.
        ApiEndpoints.searchCommonBySelect(jsonObject.toString(), new FilterResultCallback());

    }

    /**
     * Draws searchDialogBean into the three adapters and sets their listeners. The service and
     * brand rows are hidden when their lists are empty, and vBlank follows the brand list.
     */
    private void buildTokenErrorDialog() {
        styleAdapter.setData(searchDialogBean.serviceTypeVos, searchDialogBean.servicePosition);
        styleAdapter.setOnServiceCheckListener(new ServiceTypeAdapter.ServiceCheckListener() {
            @Override
            public void onItemChecked(View view, int position, String name, boolean check) {
                if (check) {
                    baseService = name;
                } else {
                    baseService = "";
                }
                collectFilters();
            }
        });
        rlFw.setVisibility(searchDialogBean.serviceTypeVos.size() > 0 ? View.VISIBLE : View.GONE);
        brandAdapter.setData(searchDialogBean.brandVos, searchDialogBean.brandPosition);
        brandAdapter.setOnBrandCheckListener(new BrandAdapter.BrandCheckListener() {
            @Override
            public void onItemChecked(View view, int position, String name, boolean check) {
                if (check) {
                    brand = name;
                } else {
                    brand = "";
                }
                collectFilters();
            }
        });
        rlBrand.setVisibility(searchDialogBean.brandVos.size() > 0 ? View.VISIBLE : View.GONE);
        vBlank.setVisibility(searchDialogBean.brandVos.size() > 0 ? View.VISIBLE : View.GONE);
        // Keeps groups expanded across reloads. Any new property whose title equals a previously
        // expanded one is marked isSpread before the adapter gets the list. E.g. an expanded
        // "Size" group stays open after the server returns a fresh "Size".
        for (int i = 0; i < selectedProperties.size(); i++) {
            if (selectedProperties.get(i).isSpread) {
                for (int j = 0; j < searchDialogBean.properts.size(); j++) {
                    if (searchDialogBean.properts.get(j).title.equals(selectedProperties.get(i).title)) {
                        searchDialogBean.properts.get(j).isSpread = true;
                    }
                }
            }
        }
        sizeAdapter.setData(searchDialogBean.properts);
        sizeAdapter.setOnStyleClickListener(new SearchStyleAdapter.OnStyleClickListener() {
            @Override
            public void onStyleClick(View view, int position, int status, String property) {
                // Copies the adapter's properties into selectedProperties, since collectFilters
                // reads only that list.
                selectedProperty = property;
                selectedProperties.clear();
                selectedProperties.addAll(sizeAdapter.properties);
                collectFilters();
            }
        });
        obScrollView.scrollTo(0, 0);
    }

    /**
     * Rebuilds productJson from selectedProperties. A group whose index differs from its
     * propertPosition contributes its checked description's productJsonDetail; if several are
     * checked, the last one wins. A group whose index equals propertPosition contributes its
     * non-empty strDescription. E.g. group 1 titled "Color" with propertPosition 3 and a checked
     * detail "red" adds "Color":"red".
     */
    private void collectFilters() {
        productJson = "";
        JSONObject jsonObject = new JSONObject();
        try {

            for (int i = 0; i < selectedProperties.size(); i++) {
                if (i != selectedProperties.get(i).propertPosition) {
                    for (int j = 0; j < selectedProperties.get(i).description.size(); j++) {
                        if (selectedProperties.get(i).description.get(j).isCheck == 1) {
                            jsonObject.put(selectedProperties.get(i).title, selectedProperties.get(i).description.get(j).productJsonDetail);
                        }
                    }
                } else if (!StringUtils.isEmpty(selectedProperties.get(i).strDescription)) {
                    if (i == selectedProperties.get(i).propertPosition) {
                        jsonObject.put(selectedProperties.get(i).title, selectedProperties.get(i).strDescription);
                    }
                }

            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // An empty object leaves productJson as "" rather than "{}".
        if (jsonObject.length() != 0) {
            productJson = jsonObject.toString();
        }
        // Without a bean there are no lists to check the choices against, so the request is sent
        // as is.
        if (searchDialogBean == null) {
            initView();
            return;
        }

        // A service or brand missing from the current lists is dropped, e.g. baseService "A" when
        // only "B" is offered becomes "".
        String newbaseService = "";
        String newBrand = "";
        for (SearchDialogBean.getServiceTypeVos bean : searchDialogBean.serviceTypeVos) {
            if (bean.baseServiceDetail.equals(baseService)) {
                newbaseService = baseService;
                break;
            }
        }
        for (SearchDialogBean.getBrandVos bean : searchDialogBean.brandVos) {
            if (bean.brandDetail.equals(brand)) {
                newBrand = brand;
                break;
            }
        }

        baseService = newbaseService;
        brand = newBrand;
        // Mirrors the choices onto the bean before the request.
        searchDialogBean.baseService = baseService;
        searchDialogBean.brand = brand;
        searchDialogBean.productJson = productJson;
        initView();
    }

    /**
     * Reset clears service, brand and property choices, then collectFilters sends a request with
     * empty filters. The brand and service headers toggle their arrow's checked state and show or
     * hide the matching list.
     */
    @OnClick({R.id.tv_reset, R.id.tv_confirm, R.id.rl_fw, R.id.v_close, R.id.rl_brand})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_reset:
                baseService = "";
                brand = "";
                selectedProperties.clear();
                collectFilters();
                break;
            case R.id.v_close:
                finish();
                break;
            case R.id.tv_confirm:
                finish();
                break;
            case R.id.rl_brand:
                if (ivBrandArrow.isChecked()) {
                    ivBrandArrow.setChecked(false);
                    rlvBrand.setVisibility(View.GONE);
                } else {
                    ivBrandArrow.setChecked(true);
                    rlvBrand.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.rl_fw:
                if (ivFwArrow.isChecked()) {
                    ivFwArrow.setChecked(false);
                    rlvChooseStyle.setVisibility(View.GONE);
                } else {
                    ivFwArrow.setChecked(true);
                    rlvChooseStyle.setVisibility(View.VISIBLE);
                }
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_search_dialog;
    }

    /**
     * Handles the replies to searchCommonBySelect on the UI thread.
     */
    private class FilterResultCallback implements com.dalvilin.net.callback.ResultCallback {
        @Override
        public void onResultWithData(String code, String message, String data) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // The new bean replaces the old one before drawing, so the lists and the
                    // duplicate-title check in buildTokenErrorDialog use the server's latest data.
                    searchDialogBean = gson.fromJson(data, SearchDialogBean.class);
                    buildTokenErrorDialog();
                    // The choices are copied after drawing so the posted bean carries the filters
                    // that produced it.
                    searchDialogBean.baseService = baseService;
                    searchDialogBean.brand = brand;
                    searchDialogBean.productJson = productJson;
                    org.greenrobot.eventbus.EventBus.getDefault().post(searchDialogBean);
                }
            });
        }

        @Override
        public void onResult2(String code, String message) {
            // On failure the panel keeps its last bean and shows the server message as a short
            // toast.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ToastUtils.showShortText(SearchDialogActivity.this, message);
                }
            });
        }
    }
}
