/*
 * Drives the shopping-cart screen. It fetches the cart, flattens each merchant's grouped items
 * into one list with promotion label rows, and shows that list in an expandable view beside a
 * paged grid of recommended products. Check, quantity, spec-edit and delete actions from
 * ShopCarAdapter arrive through the listener methods, which change shopCarList in place and then
 * call recalcPromotions before refreshTotal, because the total text reads the yunFuBaoTotal that
 * recalcPromotions computes. Network calls go through ApiEndpoints behind a loading dialog, and
 * each result callback posts its UI work with runOnUiThread and drops it when the fragment has no
 * activity. EventBus pay-success and refresh events, pull-to-refresh and becoming visible all lead
 * back to loadCart.
 */
package com.dalvilin.store.fragment.firstmenu;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.liaoinstan.springview.container.DefaultFooter;
import com.liaoinstan.springview.widget.SpringView;
import com.dalvilin.base.utils.AmountChecker;
import com.dalvilin.net.callback.ResultCallback;
import com.dalvilin.store.R;
import com.dalvilin.store.activity.OrderConfirmActivity;
import com.dalvilin.store.activity.discount.DiscountActivity;
import com.dalvilin.store.activity.v2.StoreActivity;
import com.dalvilin.store.activity.v3.MainPageHeadV3Activity;
import com.dalvilin.store.activity.v3.MessagePageV3Activity;
import com.dalvilin.store.adapter.RecommendAdapter;
import com.dalvilin.store.adapter.ShopCarAdapter;
import com.dalvilin.store.api.ApiEndpoints;
import com.dalvilin.store.api.session.LoginManager;
import com.dalvilin.store.base.MvpFragment;
import com.dalvilin.store.bean.HotRecommendBean;
import com.dalvilin.store.bean.ShopCarListDetailBean;
import com.dalvilin.store.bean.SkuBean;
import com.dalvilin.store.dialog.CouponDialog;
import com.dalvilin.store.dialog.PublicDialog;
import com.dalvilin.store.dialog.ShopCarModifyDialog;
import com.dalvilin.store.libcommon.event.PayOkEvent;
import com.dalvilin.store.libcommon.toast.ToastUtils;
import com.dalvilin.store.utils.FullyGridLayoutManager;
import com.dalvilin.store.utils.JsonUtils;
import com.dalvilin.store.utils.LogUtils;
import com.dalvilin.store.utils.MoneyFormatUtils;
import com.dalvilin.store.utils.ProductNavigator;
import com.dalvilin.store.widget.MainPageHeaderView;
import com.dalvilin.store.widget.NestedExpandaleListView;
import com.dalvilin.store.widget.ObServableScrollView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.FormBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 购物车主页面
 */

public class ShopCarFragment extends MvpFragment implements ShopCarAdapter.SelectListener,
        ShopCarAdapter.CountChangeListener {
    private static final String TAG = "ShopCarFragment";
    @BindView(R.id.ll_same_goods)
    LinearLayout mLlSameGoods;
    @BindView(R.id.rv_same_good_recommend)
    RecyclerView mRvSameGood;
    @BindView(R.id.v_same_good_line)
    View mVsameGoodLine;
    @BindView(R.id.rl_not_shop)
    LinearLayout rlNotShop; //购物车列表为空是显示的空页面
    @BindView(R.id.tv_goto_main)
    TextView mTvGotoMain;  //去首页按钮
    @BindView(R.id.springView)
    SpringView springView;
    @BindView(R.id.rv_shop_car_goods)
    NestedExpandaleListView rv_shop_car_goods;

    @BindView(R.id.erv_shop_car_recommend_goods)
    RecyclerView erv_shop_car_recommend_goods;
    @BindView(R.id.tv_shop_car_fr_edit)
    TextView tvShopCarEdit;
    @BindView(R.id.btn_ase_share)
    Button btnAseShare;
    @BindView(R.id.btn_ase_delete)
    Button btnAseDelete;
    @BindView(R.id.btn_ase_attention)
    Button btnAseAttention;
    @BindView(R.id.rl_shop_car_new)
    RelativeLayout rlShopCarNew;
    @BindView(R.id.ll_shopcar_container)
    LinearLayout llShopcarContainer;
    @BindView(R.id.ll_shopcar_recommend)
    LinearLayout llShopcarRecommend;
    @BindView(R.id.cb_select_all)
    CheckBox cb_select_all;
    @BindView(R.id.rl_bottom_cashier)
    RelativeLayout mRlBottomCashier;

    @BindView(R.id.tv_shop_car_pay)
    TextView tv_shop_car_pay;
    @BindView(R.id.tv_all_mu_money)
    TextView tv_all_mu_money;
    @BindView(R.id.tv_shop_car_new)
    ImageView tvShopCarNew;
    @BindView(R.id.rl_shopcar_edit)
    RelativeLayout rlShopcarEdit;
    @BindView(R.id.rl_shopcar_count)
    RelativeLayout rlShopcarCount;
    @BindView(R.id.scrollview)
    ObServableScrollView scrollview;
    @BindView(R.id.ll_select_all)
    LinearLayout ll_select_all;


    Unbinder	unbinder;
    private ShopCarAdapter cartAdapter;
    private RecommendAdapter recommendAdapter;
    /**
     * Sum of resultPrice times count over checked non-label rows, rebuilt by refreshTotal; zero
     * means nothing payable is selected, which makes both pay and delete show a toast instead of
     * acting.
     */
    private Double totalPrice = 0D;
    /**
     * One entry per merchant; each merchant's shopListDetail holds plain items, promotion label
     * rows and the items tagged to those labels, as built by parseShopCarList. It is replaced on
     * every cart load and edited in place by the listener methods.
     */
    private List<ShopCarListDetailBean> shopCarList = new ArrayList<>();
    private CartCallback cartCallback = new CartCallback();
    private UpdateCallback updateCallback = new UpdateCallback();
    private DeleteCallback deleteCallback = new DeleteCallback();
    private RecommendCallback recommendCallback = new RecommendCallback();
    private CountCallback countCallback = new CountCallback();
    private RefreshListener refreshListener = new RefreshListener();
    private HotRecommendBean recommendBean;
    /**
     * Accumulated recommendation pages handed to recommendAdapter; page 1 replaces the contents
     * and later pages append to them.
     */
    private List<HotRecommendBean.getREList> recommendList = new ArrayList<>();
    /**
     * Next recommendation page to request; reloadCart resets it to 1 and RecommendCallback
     * advances it only while the server reports another page.
     */
    private int pageNum = 1;
    /**
     * Quantity sent in the pending increase or decrease request; CountCallback writes it into the
     * row on success and steps it back on failure.
     */
    private int editCount;
    /**
     * The count label and minus button of the row being changed, kept so that CountCallback can
     * update them after the reply.
     */
    private TextView countText;
    private TextView minusButton;
    /**
     * Row of the pending quantity change; a second tap before the reply overwrites these, so the
     * reply is applied to the latest tapped row.
     */
    private int groupPosition;
    private int childPosition;
    /**
     * 0 for a decrease and 1 for an increase; CountCallback.onResult2 uses it to know which way to
     * undo editCount.
     */
    private int changeType;
    private int totalCount; // 购物车的商品数量
    /**
     * Sum of giveYfb over promotion labels whose checked items reach reachPrice; set by
     * recalcPromotions, reset to 0 on each cart load, and appended to the total text when above
     * zero.
     */
    private double yunFuBaoTotal;

    /**
     * True when the checked rows include both isYouPinProduct == 2 items and other items; the pay
     * button refuses to open checkout while it is set.
     */
    private boolean hasMixedProducts = false;

    @Override
    protected int getContentLayoutId() {
        return R.layout.actionbar_fragment_shop_car_page;
    }

    @Override
    protected int getExtraLayoutId() {
        return R.layout.fragment_shop_car_page;
    }

    /**
     * Wires the pull-to-refresh header, footer and listener, and attaches the cart adapter with
     * this fragment as its select and count listener. It also sets up a two-column recommendation
     * grid whose taps open the product at that recommendList position. The screen starts in
     * non-edit mode, then the cart and recommendations are requested separately and each callback
     * hides the loading dialog.
     */
    @Override
    protected void initData() {
        springView.setHeader(new MainPageHeaderView(getContext()));
        springView.setFooter(new DefaultFooter(getContext()));
        springView.setListener(refreshListener);
        cartAdapter = new ShopCarAdapter(getContext(), getActivity());
        cartAdapter.setOnSelectListener(this);
        cartAdapter.setOnCountChangeListener(this);
        rv_shop_car_goods.setAdapter(cartAdapter);

        recommendAdapter = new RecommendAdapter(getContext());
        erv_shop_car_recommend_goods.setAdapter(recommendAdapter);
        FullyGridLayoutManager manager = new FullyGridLayoutManager(getContext(), 2);
        erv_shop_car_recommend_goods.setLayoutManager(manager);
        recommendAdapter.setOnItemClickListener(new RecommendAdapter.ItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                ProductNavigator.openProductDetail(getContext(), recommendList.get(position).productId);
            }
        });
        erv_shop_car_recommend_goods.setFocusable(false);

        llShopcarRecommend.setVisibility(View.VISIBLE);
        rlShopcarCount.setVisibility(View.VISIBLE);
        rlShopcarEdit.setVisibility(View.GONE);
        loadCart();
        loadRecommend();
    }

    /**
     * Flattens each merchant's newShopListDetail groups into merchant.shopListDetail, appending to
     * whatever that list already holds. Groups with activityType 0 are copied as they are. Any
     * other group is preceded by a label row carrying its title, giveYfb and reachPrice, and that
     * label and its items share activityId = merchantId + group index; for example, merchant 100
     * with group 2 gives 102. recalcPromotions relies on that shared id to sum items onto their
     * label. The parsed list itself is returned.
     */
    private List<ShopCarListDetailBean> parseShopCarList(String str) {
        ArrayList<ShopCarListDetailBean> result = new ArrayList<ShopCarListDetailBean>();

        List<ShopCarListDetailBean> temp = JsonUtils.parseList(str, ShopCarListDetailBean.class);
        int merchantNumber = temp.size();

        for (int i = 0; i < merchantNumber; i++) {
            ShopCarListDetailBean merchant = temp.get(i);

            List<ShopCarListDetailBean.NewShopListDetail> details = merchant.newShopListDetail;
            // newShopListDetail must be present for every merchant, since its size is read
            // directly.
            int detailNumber = details.size();
            for (int j = 0; j < detailNumber; j++) {
                ShopCarListDetailBean.NewShopListDetail detail = details.get(j);
                if (detail.activityType == 0) { //普通商品
                    merchant.shopListDetail.addAll(detail.shopListDetail);
                } else {
                    long activityId = merchant.merchantId + j;

                    ShopCarListDetailBean.getShopCarList label = new ShopCarListDetailBean.getShopCarList();
                    label.isLabel = true;
                    label.activityId = activityId;
                    label.title = detail.title;
                    label.giveYfb = detail.giveYfb;
                    label.reachPrice = detail.reachPrice;
                    merchant.shopListDetail.add(label);

                    //为ID赋值
                    int itemNumber = detail.shopListDetail.size();
                    // Tag every item of the group with the label's id so that checked items can
                    // later be matched to it.
                    for (int k = 0; k < itemNumber; k++) {
                        ShopCarListDetailBean.getShopCarList item = detail.shopListDetail.get(k);
                        item.activityId = activityId;
                    }
                    merchant.shopListDetail.addAll(detail.shopListDetail);
                }
            }
        }

        return temp;
    }

    /**
     * Recomputes how far each promotion label's checked items go toward its reachPrice, and which
     * labels earn their giveYfb. For each merchant it first resets and registers that merchant's
     * label rows, then adds resultPrice times count of each checked non-label item with activityId
     * > 0 to the matching label. Example: reachPrice 100 with checked items 60 x 1 and 25 x 2
     * gives 110, so that label's giveYfb is added. It must run before refreshTotal, which prints
     * yunFuBaoTotal.
     */
    private void recalcPromotions() {
        Map<Long, ShopCarListDetailBean.getShopCarList> promotion = new LinkedHashMap<>();
        List<ShopCarListDetailBean.getShopCarList> labels = new ArrayList<>();
        int merchantNumber = shopCarList.size();

        // Starts from zero so that repeated calls do not accumulate.
        yunFuBaoTotal = 0;

        for (int i = 0; i < merchantNumber; i++) {
            ShopCarListDetailBean merchant = shopCarList.get(i);
            List<ShopCarListDetailBean.getShopCarList> details = merchant.shopListDetail;
            int detailNumber = details.size();
            for (int j = 0; j < detailNumber; j++) {
                ShopCarListDetailBean.getShopCarList detail = details.get(j);

                // Labels are registered before the item pass of the same merchant, so lookups in
                // the second loop find them.
                if (detail.isLabel) {
                    LogUtils.debug(TAG, "Put----->" + detail.activityId);
                    detail.alreadReachPrice = 0;
                    promotion.put(detail.activityId, detail);
                    labels.add(detail);
                }
            }

            for (int k = 0; k < detailNumber; k++) {
                ShopCarListDetailBean.getShopCarList detail = details.get(k);

                long activityId = detail.activityId;
                // Rows outside any promotion keep activityId 0, and unchecked rows do not count
                // toward a label.
                if (activityId > 0 && !detail.isLabel && detail.ischildchecked) {
                    ShopCarListDetailBean.getShopCarList label = promotion.get(detail.activityId);
                    if (label != null) {
                        label.alreadReachPrice = label.alreadReachPrice + detail.resultPrice * detail.count;
                    }
                }
            }
        }

        // 将相应的赠云分宝添加到总额中去
        Iterator<ShopCarListDetailBean.getShopCarList> iterator = labels.iterator();
        // number only counts labels for the log line below.
        int number = 0;
        while (iterator.hasNext()) {
            number++;
            ShopCarListDetailBean.getShopCarList label = iterator.next();

            // Reaching exactly reachPrice is enough to earn the bonus.
            if (label.alreadReachPrice >= label.reachPrice) {
                yunFuBaoTotal += label.giveYfb;

                LogUtils.debug(TAG, "Add-----" + label.giveYfb);
            }
        }

        LogUtils.debug(TAG, "Update number:" + number + "," + yunFuBaoTotal);
    }

    /**
     * Each time the tab becomes visible, it scrolls to the top and fetches the cart again, so
     * changes made on other screens show up.
     */
    @Override
    protected void onUserVisible() {
        super.onUserVisible();
        scrollview.fullScroll(View.FOCUS_UP);
        loadCart();
    }

    /**
     * Scrolls to the top on resume without refetching; reloading is left to onUserVisible and the
     * events.
     */
    @Override
    public void onResume() {
        super.onResume();
        scrollview.fullScroll(View.FOCUS_UP);
    }

    /**
     * After a successful payment, and only with a logged-in user, a fresh adapter replaces the old
     * one so that no selection or expansion state carries over, and the cart is fetched again. It
     * runs on the main thread because it touches views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(PayOkEvent event) {
        if (LoginManager.getInstance().isLoggedIn()) {
            cartAdapter = new ShopCarAdapter(getContext(), getActivity());

            cartAdapter.setOnSelectListener(this);
            cartAdapter.setOnCountChangeListener(this);
            rv_shop_car_goods.setAdapter(cartAdapter);
            loadCart();
        }
    }

    /**
     * Registering here and unregistering in onDestroy keeps the subscriptions active for the
     * fragment's whole lifetime, not just while it is visible.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Handles the string event "refreshShopCar" the same way as a payment: a new adapter, then a
     * reload. Without a thread mode, EventBus delivers it on the posting thread.
     */
    @Subscribe
    public void onEvent(String event) {
        if ("refreshShopCar".equals(event)) {
            cartAdapter = new ShopCarAdapter(getContext(), getActivity());
            cartAdapter.setOnSelectListener(this);
            cartAdapter.setOnCountChangeListener(this);
            rv_shop_car_goods.setAdapter(cartAdapter);
            loadCart();
        }
    }

    /**
     * Rebuilds the adapter and refetches the cart. It also resets pageNum, so a following
     * loadRecommend starts again from page 1, as RefreshListener.onRefresh does.
     */
    private void reloadCart() {
        pageNum = 1;
        cartAdapter = new ShopCarAdapter(getContext(), getActivity());
        cartAdapter.setOnSelectListener(this);
        cartAdapter.setOnCountChangeListener(this);
        rv_shop_car_goods.setAdapter(cartAdapter);
        loadCart();
    }

    /**
     * Sends a quantity change for the same spec; the reply goes to CountCallback, which reads the
     * row fields set by onDecrease or onIncrease.
     */
    private void updateSpec(String smid, String sid, int count) {
        showLoadingDialog();
        FormBody.Builder form = new FormBody.Builder()
                .add("cartId", smid)
                .add("specId", sid)
                .add("count", String.valueOf(count));
        ApiEndpoints.updateShoppingCartAlt(form.build(), countCallback);
    }

    /**
     * Requests recommendation page pageNum; RecommendCallback decides whether to replace or
     * append.
     */
    private void loadRecommend() {
        showLoadingDialog();
        FormBody.Builder form = new FormBody.Builder()
                .add("pageNum", String.valueOf(pageNum));
        ApiEndpoints.recommendProducts(form.build(), recommendCallback);
    }

    /**
     * Sends the spec and quantity chosen in the edit dialog; UpdateCallback only recomputes
     * totals, since the row was already edited locally.
     */
    public void updateCount(String id, long pid, int count) {
        showLoadingDialog();
        FormBody.Builder form = new FormBody.Builder()
                .add("cartId", id)
                .add("specId", Long.toString(pid))
                .add("count", String.valueOf(count));
        ApiEndpoints.updateShoppingCart(form.build(), updateCallback);
    }

    /**
     * Fetches the whole cart with an empty form; CartCallback replaces shopCarList with the parsed
     * result.
     */
    private void loadCart() {
        showLoadingDialog();
        FormBody.Builder form = new FormBody.Builder();
        ApiEndpoints.findShopList(form.build(), cartCallback);
    }

    /**
     * ids is the comma-separated list of cartId values built by deleteSelected.
     */
    private void deleteCarts(String ids) {
        showLoadingDialog();
        FormBody.Builder form = new FormBody.Builder()
                .add("cartIds", ids)
                .add("accountId", "1");
        ApiEndpoints.deleteShoppingCart(form.build(), deleteCallback);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    /**
     * Routes the bound buttons. Select-all acts only when the cart has merchants. Pay and delete
     * both require a positive totalPrice, and pay also refuses mixed product kinds. The edit
     * toggle decides its mode from the button's current text.
     */
    @OnClick({R.id.cb_select_all, R.id.ll_select_all, R.id.tv_shor_car_coupon, R.id.tv_shop_car_pay, R.id.btn_ase_delete, R.id.rl_shop_car_new, R.id.tv_shop_car_fr_edit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // The checkbox has already toggled itself when this runs, so selectAll reads the new
            // state.
            case R.id.cb_select_all:
                if (shopCarList != null && shopCarList.size() > 0) {
                    selectAll();
                }
                break;
            // The row around the checkbox flips it by hand, then applies the new state the same
            // way a direct checkbox tap does.
            case R.id.ll_select_all:
                if (cb_select_all.isChecked()) {
                    cb_select_all.setChecked(false);
                } else {
                    cb_select_all.setChecked(true);
                }
                if (shopCarList != null && shopCarList.size() > 0) {
                    selectAll();
                }
                break;
            case R.id.btn_ase_delete:
                if (totalPrice == 0) {
                    ToastUtils.showShortText(getContext(), "请选择购买商品");
                } else if (totalPrice > 0) {
                    // The button passed as negative is the one labelled confirm and runs the
                    // deletion; the other button only dismisses the dialog.
                    PublicDialog dialog = new PublicDialog.PublicDialogBuilder(getContext(), PublicDialog.STYLE_0)
                            .setTitle("确认删除？")
                            .setNegativeButton("确定", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    deleteSelected();
                                    dialog.dismiss();
                                }
                            })
                            .setPositiveButton("取消", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            })
                            .create();
                    dialog.show();
                }
                break;
            case R.id.tv_shor_car_coupon:
                final CouponDialog couponDialog = new CouponDialog(getActivity(), R.style.ShopCarDialogTheme);
                couponDialog.showFromActivity(getActivity());
                break;
            case R.id.tv_shop_car_pay:
                if (totalPrice == 0) {
                    ToastUtils.showShortText(getContext(), "请选择购买商品");
                } else if (totalPrice > 0) {
                    // Checkout receives the merchants without label rows, together with the
                    // current total.
                    if (!hasMixedProducts) {
                        Intent intent = new Intent(getContext(), OrderConfirmActivity.class);
                        intent.putExtra("data", (Serializable) getSelectedItems());
                        intent.putExtra("money", totalPrice);
                        startActivity(intent);
                    } else {
                        Toast toast = Toast.makeText(getContext(), "优品增值商品与普通商品无法同时支付哦～", Toast.LENGTH_LONG);
                        toast.setGravity(Gravity.CENTER, 0, 0);
                        toast.show();
                    }
                }
                break;
            case R.id.rl_shop_car_new:
                startActivity(new Intent(getContext(), MessagePageV3Activity.class));
                break;
            case R.id.tv_shop_car_fr_edit:
                // Entering edit mode hides the recommendations and the total bar, shows the share,
                // delete and follow bar, switches the adapter to mode 1 and disables
                // pull-to-refresh; leaving edit mode reverses each step. The same text also gates
                // onChildClick.
                if ("编辑".equals(tvShopCarEdit.getText().toString().trim())) {
                    tvShopCarEdit.setText("完成");
                    llShopcarRecommend.setVisibility(View.GONE);
                    rlShopcarCount.setVisibility(View.GONE);
                    rlShopcarEdit.setVisibility(View.VISIBLE);
                    cartAdapter.setEditMode(1);
                    erv_shop_car_recommend_goods.setVisibility(View.GONE);
                    springView.setEnable(false);
                } else {
                    tvShopCarEdit.setText("编辑");
                    llShopcarRecommend.setVisibility(View.VISIBLE);
                    rlShopcarCount.setVisibility(View.VISIBLE);
                    rlShopcarEdit.setVisibility(View.GONE);
                    cartAdapter.setEditMode(0);
                    erv_shop_car_recommend_goods.setVisibility(View.VISIBLE);
                    springView.setEnable(true);
                }
                break;
            default:
                return;
        }
    }

    /**
     * Returns the list from AmountChecker.copyOf(shopCarList) with every label row removed from
     * each merchant's item list; the rows keep their check flags for the order screen to read.
     */
    private List<ShopCarListDetailBean> getSelectedItems() {
        List<ShopCarListDetailBean> result = AmountChecker.copyOf(shopCarList);
        int merchantNumber = result.size();
        for (int i = 0; i < merchantNumber; i++) {
            ShopCarListDetailBean merchant = result.get(i);
            Iterator<ShopCarListDetailBean.getShopCarList> iterator = merchant.shopListDetail.iterator();
            while (iterator.hasNext()) {
                ShopCarListDetailBean.getShopCarList item = iterator.next();
                if (item.isLabel) {
                    iterator.remove();
                }
            }
        }
        return result;
    }

    /**
     * The empty state hides the edit button and the cashier bar, shows the empty panel with
     * recommendations, and makes the go-home button open the main page. The non-empty state
     * removes that click handler and restores the bar.
     */
    private void showEmptyState(boolean isShow) {
        if (isShow) {
            tvShopCarEdit.setVisibility(View.GONE);
            rlNotShop.setVisibility(View.VISIBLE);
            mRlBottomCashier.setVisibility(View.GONE);
            erv_shop_car_recommend_goods.setVisibility(View.VISIBLE);
            llShopcarRecommend.setVisibility(View.VISIBLE);
            mTvGotoMain.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    startActivity(new Intent(getContext(), MainPageHeadV3Activity.class));
                }
            });
        } else {
            tvShopCarEdit.setVisibility(View.VISIBLE);
            mTvGotoMain.setOnClickListener(null);
            mRlBottomCashier.setVisibility(View.VISIBLE);
            rlNotShop.setVisibility(View.GONE);
        }
    }

    /**
     * Shows or hides the same-goods block, its divider and its list together.
     */
    private void showSameGoods(boolean isShow) {
        if (isShow) {
            mLlSameGoods.setVisibility(View.VISIBLE);
            mVsameGoodLine.setVisibility(View.VISIBLE);
            mRvSameGood.setVisibility(View.VISIBLE);
        } else {
            mLlSameGoods.setVisibility(View.GONE);
            mVsameGoodLine.setVisibility(View.GONE);
            mRvSameGood.setVisibility(View.GONE);
        }
    }

    /**
     * Opens the row's product page only outside edit mode, which is detected by the button still
     * reading the edit label. childPosition indexes shopListDetail, label rows included.
     */
    @Override
    public void onChildClick(int groupPosition, int childPosition) {
        if ("编辑".equals(tvShopCarEdit.getText().toString().trim())) {
            ProductNavigator.openProductDetail(getContext(), shopCarList.get(groupPosition)
                    .shopListDetail.get(childPosition).productId);
        }
    }

    /**
     * Applies the merchant's check state to all its rows, label rows included. It then syncs the
     * select-all box, recomputes promotions before the total, and redraws.
     */
    @Override
    public void onGroupChecked(int groupPosition, boolean ischeckd) {
        List<ShopCarListDetailBean.getShopCarList> childData = shopCarList.get(groupPosition).shopListDetail;
        for (int i = 0; i < childData.size(); i++) {
            childData.get(i).ischildchecked = ischeckd;
        }

        if (isAllChecked()) {
            cb_select_all.setChecked(true);
        } else {
            cb_select_all.setChecked(false);
        }

        recalcPromotions();
        cartAdapter.notifyDataSetChanged();
        refreshTotal();
    }

    /**
     * Decides the merchant's own check from its non-label rows: it takes the new value only when
     * every such row already holds it, and is false otherwise. Example: checking the last
     * unchecked item of a group makes the group checked, while unchecking any item always leaves
     * the group unchecked.
     */
    @Override
    public void onChildChecked(int groupPosition, int childPosition, boolean ischeckd) {
        boolean isAllChecked = true;
        List<ShopCarListDetailBean.getShopCarList> childData = shopCarList.get(groupPosition).shopListDetail;

        for (int i = 0; i < childData.size(); i++) {
            if (childData.get(i).isLabel) {
                continue;
            }

            if (childData.get(i).ischildchecked == ischeckd) {

            } else {
                isAllChecked = false;
                break;
            }
        }

        if (isAllChecked == true) {
            shopCarList.get(groupPosition).ischeckd = ischeckd;
        } else {
            shopCarList.get(groupPosition).ischeckd = false;
        }

        if (isAllChecked()) {
            cb_select_all.setChecked(true);
        } else {
            cb_select_all.setChecked(false);
        }

        recalcPromotions();
        cartAdapter.notifyDataSetChanged();
        refreshTotal();
    }


    /**
     * Opens the spec dialog for one row. On confirmation, the new spec id, count, titles and
     * prices are written into the local row and redrawn at once, then sent with updateCount; the
     * server reply only triggers recalculation. Special-parameter confirmations change nothing.
     */
    @Override
    public void onChildEditClick(final int groupPosition, final int childPosition) {
        ShopCarModifyDialog dialog = new ShopCarModifyDialog(getContext(), R.style.ShopCarDialogTheme);
        dialog.setOnConfirmListener(new ShopCarModifyDialog.OnConfirmListener() {
            @Override
            public void onSkuModeConfirmed(SkuBean.SkuModeBean skuModeBean, int count) {
                shopCarList.get(groupPosition).shopListDetail.get(childPosition).specId = skuModeBean.id;
                shopCarList.get(groupPosition).shopListDetail.get(childPosition).count = count;

                shopCarList.get(groupPosition).shopListDetail.get(childPosition).specificationsMsg.titleOne = skuModeBean.titleOne;
                shopCarList.get(groupPosition).shopListDetail.get(childPosition).specificationsMsg.titleTwo = skuModeBean.titleTwo;
                shopCarList.get(groupPosition).shopListDetail.get(childPosition).specificationsMsg.price = String.valueOf(skuModeBean.price);
                shopCarList.get(groupPosition).shopListDetail.get(childPosition).specificationsMsg.activityPrice = skuModeBean.activityPrice;
                shopCarList.get(groupPosition).shopListDetail.get(childPosition).specificationsMsg.yunFuBao = skuModeBean.yunFuBao;
                cartAdapter.notifyDataSetChanged();
                showLoadingDialog();
                updateCount(String.valueOf(shopCarList.get(groupPosition).shopListDetail.get(childPosition).cartId),
                        skuModeBean.id,
                        shopCarList.get(groupPosition).shopListDetail.get(childPosition).count);
            }

            @Override
            public void onSpecialConfirmed(SkuBean.SpecialParametersBean specialParametersBean, int count) {
            }
        });
        if (shopCarList.get(groupPosition).shopListDetail.get(childPosition).specificationsMsg.activityPrice != null && !"".equals(shopCarList.get(groupPosition).shopListDetail.get(childPosition).specificationsMsg.activityPrice) && Double.parseDouble(shopCarList.get(groupPosition).shopListDetail.get(childPosition).specificationsMsg.activityPrice) > 0) {
            dialog.show2(shopCarList.get(groupPosition).shopListDetail.get(childPosition).orderYunFuValue, String.valueOf(shopCarList.get(groupPosition).shopListDetail.get(childPosition).productId), shopCarList.get(groupPosition).shopListDetail.get(childPosition).imgUrl, shopCarList.get(groupPosition).shopListDetail.get(childPosition).specId, "0");
        } else {
            dialog.show2(shopCarList.get(groupPosition).shopListDetail.get(childPosition).orderYunFuValue, String.valueOf(shopCarList.get(groupPosition).shopListDetail.get(childPosition).productId), shopCarList.get(groupPosition).shopListDetail.get(childPosition).imgUrl, shopCarList.get(groupPosition).shopListDetail.get(childPosition).specId, "0");
        }
        dialog.showFromActivity(getActivity());
    }

    /**
     * Records the row and its views for CountCallback, then requests count minus 1; for example,
     * count 3 sends 2. A count of 1 stops here with no request, so this button never takes a
     * quantity below 1.
     */
    @Override
    public void onDecrease(int groupPosition, int childPosition, View countText, View countMk, boolean isMin) {
        editCount = shopCarList.get(groupPosition).shopListDetail.get(childPosition).count;
        this.countText = (TextView) countText;
        this.minusButton = (TextView) countMk;
        this.groupPosition = groupPosition;
        this.childPosition = childPosition;
        changeType = 0;

        if (editCount == 1) {
            return;
        }
        editCount--;
        updateSpec(String.valueOf(shopCarList.get(groupPosition).shopListDetail.get(childPosition).cartId),
                String.valueOf(shopCarList.get(groupPosition).shopListDetail.get(childPosition).specId),
                editCount);
    }

    /**
     * Does the same bookkeeping as onDecrease, then requests count plus 1; for example, 3 sends 4.
     * changeType 1 lets a failed reply undo the step.
     */
    @Override
    public void onIncrease(int groupPosition, int childPosition, View countText, View countMk, boolean isMax) {
        editCount = shopCarList.get(groupPosition).shopListDetail.get(childPosition).count;
        this.countText = (TextView) countText;
        this.minusButton = (TextView) countMk;
        this.groupPosition = groupPosition;
        this.childPosition = childPosition;
        changeType = 1;

        editCount++;
        updateSpec(String.valueOf(shopCarList.get(groupPosition).shopListDetail.get(childPosition).cartId),
                String.valueOf(shopCarList.get(groupPosition).shopListDetail.get(childPosition).specId),
                editCount);
    }

    /**
     * Copies the select-all box state onto every merchant and every row, labels included, then
     * recomputes promotions and the total.
     */
    private void selectAll() {
        int groupCount = shopCarList.size();

        for (int i = 0; i < groupCount; i++) {
            shopCarList.get(i).ischeckd = cb_select_all.isChecked();
            List<ShopCarListDetailBean.getShopCarList> childData = shopCarList.get(i).shopListDetail;
            for (int j = 0; j < childData.size(); j++) {
                childData.get(j).ischildchecked = cb_select_all.isChecked();
            }
        }
        recalcPromotions();
        cartAdapter.notifyDataSetChanged();
        refreshTotal();
    }

    /**
     * True when every merchant flag is set. An empty cart also yields true because the loop never
     * runs, so CartCallback checks the box for an empty cart.
     */
    private boolean isAllChecked() {
        boolean isAllChecked = true;

        List<ShopCarListDetailBean> groupData = shopCarList;
        for (ShopCarListDetailBean g : groupData) {
            if (g.ischeckd == false) {
                isAllChecked = false;
                break;
            }
        }
        return isAllChecked;
    }

    /**
     * Sums price and count over checked non-label rows and notes whether both product kinds are
     * present. Example: a checked row at resultPrice 10.5 with count 2 adds 21.0 to totalPrice and
     * 2 to totalCount. yunFuBaoTotal is read as the last recalcPromotions left it and is appended
     * through the formatted string resource when above zero. The pay button shows the item count.
     */
    private void refreshTotal() {
        totalPrice = 0D;
        totalCount = 0;
        boolean hasYouPin = false, hasNormal = false;

        if (shopCarList != null) {
            for (int i = 0; i < shopCarList.size(); i++) {
                List<ShopCarListDetailBean.getShopCarList> childData = shopCarList.get(i).shopListDetail;
                for (int j = 0; j < childData.size(); j++) {
                    ShopCarListDetailBean.getShopCarList card = childData.get(j);

                    if (card.ischildchecked == true && !card.isLabel) {
                        // isYouPinProduct 2 marks one product kind; any other value counts as
                        // ordinary.
                        if (card.isYouPinProduct == 2) {
                            hasYouPin = true;
                        } else {
                            hasNormal = true;
                        }

                        totalPrice += card.resultPrice * card.count;
                        totalCount += card.count;
                    }
                }
            }
        }

        hasMixedProducts = hasNormal && hasYouPin;

        if (yunFuBaoTotal > 0) {
            String extra = String.format(getString(R.string.text_shop_car_get_yunfubao), MoneyFormatUtils.formatAmount(String.valueOf(yunFuBaoTotal)));
            tv_all_mu_money.setText("¥ " + MoneyFormatUtils.formatAmount(Double.toString(totalPrice)) + extra);
        } else {
            tv_all_mu_money.setText("¥ " + MoneyFormatUtils.formatAmount(Double.toString(totalPrice)));
        }

        tv_shop_car_pay.setText("去结算" + "(" + String.valueOf(totalCount) + ")");
    }

    /**
     * 删除操作
     * 1.不要边遍历边删除，容易出现数组越界的情况
     * 2.现将要删除的对象放进相应的列表容器中，待遍历完后，以removeAll()的方式统一删除
     */
    protected boolean deleteSelected() {
        // Removes checked rows and checked merchants from shopCarList, collecting each removed
        // row's cartId followed by a comma. Example: cart ids 12 and 34 give "12,34,", which is
        // trimmed to "12,34" for deleteCarts. The local list changes before the server replies,
        // and DeleteCallback then reloads it. With nothing collected, it shows a toast and returns
        // false.
        StringBuilder cartIds = new StringBuilder();
        List<ShopCarListDetailBean> toBeDeleteShopList = new ArrayList<>();
        List<ShopCarListDetailBean.getShopCarList> toBeDeleteProductList;
        for (int i = 0; i < shopCarList.size(); i++) {
            ShopCarListDetailBean merchant = shopCarList.get(i);
            // A merchant is dropped only when its own flag is set; its rows are filtered
            // separately below.
            if (merchant.ischeckd) {
                toBeDeleteShopList.add(merchant);
            }

            toBeDeleteProductList = new ArrayList<>();
            List<ShopCarListDetailBean.getShopCarList> details = shopCarList.get(i).shopListDetail;
            for (int j = 0; j < details.size(); j++) {
                if (details.get(j).ischildchecked) {
                    cartIds.append(details.get(j).cartId);
                    cartIds.append(",");
                    toBeDeleteProductList.add(details.get(j));
                }
            }
            details.removeAll(toBeDeleteProductList);
        }
        shopCarList.removeAll(toBeDeleteShopList);
        String ids = cartIds.toString();
        if (!TextUtils.isEmpty(ids)) {
            deleteCarts(ids.substring(0, ids.length() - 1));
            return true;
        } else {
            ToastUtils.showShortText(getContext(), "请选择您要取消关注的商品!");
            return false;
        }
    }

    /**
     * 点击店铺图标时
     */
    @Override
    public void onShopClick(int groupPosition) {
        // Opens the merchant's store page, passing merchantId as a string extra.
        Intent intent = new Intent(getContext(), StoreActivity.class);
        intent.putExtra("merchantId", String.valueOf(shopCarList.get(groupPosition).merchantId));
        startActivity(intent);
    }

    /**
     * 点击活动图标时
     */
    @Override
    public void onActivityClick(int groupPosition) {
        // Opens the merchant's discount page with the same merchantId string extra.
        Intent intent = new Intent(getActivity(), DiscountActivity.class);
        intent.putExtra("merchantId", String.valueOf(shopCarList.get(groupPosition).merchantId));
        startActivity(intent);
    }

    /**
     * Parses the cart before posting to the UI thread and clears yunFuBaoTotal. On the UI thread
     * it then stops the loading indicators, shows the list or the empty state, expands every
     * merchant group, syncs select-all and recomputes the total. Empty data is treated as an empty
     * cart.
     */
    private class CartCallback implements ResultCallback {
        @Override
        public void onResultWithData(String resCode, String errMsg, String data) {
            if (TextUtils.isEmpty(data)) {
                shopCarList = new ArrayList<>();
            } else {
                shopCarList = parseShopCarList(data);
            }
            // Promotions from the previous load do not apply to the new list, so the bonus is
            // cleared until the next recalcPromotions.
            yunFuBaoTotal = 0;
            if (getActivity() != null) {
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        hideLoadingDialog();
                        springView.onFinishFreshAndLoad();
                        if (shopCarList.size() > 0) {
                            showEmptyState(false);
                            cartAdapter.setData(shopCarList);
                            //默认展开所有组列表
                            for (int i = 0; i < cartAdapter.getGroupCount(); i++) {
                                rv_shop_car_goods.expandGroup(i);
                            }
                        } else {
                            cartAdapter.setData(shopCarList);
                            showEmptyState(true);
                        }
                        if (isAllChecked()) {
                            cb_select_all.setChecked(true);
                        } else {
                            cb_select_all.setChecked(false);
                        }
                        refreshTotal();
                    }
                });
            }
        }

        @Override
        public void onResult2(String resCode, final String errMsg) {
            if (getActivity() != null) {
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        hideLoadingDialog();
                        springView.onFinishFreshAndLoad();
                        if (shopCarList != null && shopCarList.size() > 0) {
                            showEmptyState(false);
                        } else {
                            showEmptyState(true);
                        }
                        ToastUtils.showShortText(getContext(), errMsg);
                        refreshTotal();
                    }
                });
            }
        }
    }

    /**
     * Success re-enables pull-to-refresh, which edit mode turned off, and reloads the cart through
     * a new adapter. Failure only reports the error, leaving shopCarList as deleteSelected trimmed
     * it until the next load.
     */
    private class DeleteCallback implements ResultCallback {
        @Override
        public void onResultWithData(String resCode, String errMsg, String data) {
            if (getActivity() != null) {
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        hideLoadingDialog();
                        ToastUtils.showShortText(getContext(), "删除成功！");
                        springView.setEnable(true);
                        reloadCart();
                    }
                });
            }
        }

        @Override
        public void onResult2(String resCode, String errMsg) {
            if (getActivity() != null) {
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        hideLoadingDialog();
                        ToastUtils.showShortText(getContext(), "删除失败！");
                    }
                });
            }
        }
    }

    /**
     * The row was already edited in onChildEditClick, so success only recomputes promotions and
     * the total; failure shows the server message.
     */
    private class UpdateCallback implements ResultCallback {
        @Override
        public void onResultWithData(String resCode, String errMsg, String data) {
            if (getActivity() != null) {
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        hideLoadingDialog();
                        recalcPromotions();
                        refreshTotal();
                        ToastUtils.showShortText(getContext(), "商品修改成功！");
                    }
                });
            }
        }

        @Override
        public void onResult2(String resCode, String message) {
            if (getActivity() != null) {
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        hideLoadingDialog();
                        ToastUtils.showShortText(getContext(), message);
                    }
                });
            }
        }
    }

    /**
     * Empty data just ends the refresh and hides the dialog. Otherwise the page is parsed with the
     * inherited gson; page 1 replaces recommendList and later pages append to it. pageNum advances
     * only when hasNextPage is true, so the last page leaves pageNum where it was.
     */
    private class RecommendCallback implements ResultCallback {
        @Override
        public void onResultWithData(String resCode, String errMsg, String data) {
            if (TextUtils.isEmpty(data)) {
                if (getActivity() != null) {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            springView.onFinishFreshAndLoad();
                            hideLoadingDialog();
                        }
                    });
                }
                return;
            }
            recommendBean = gson.fromJson(data, HotRecommendBean.class);
            if (getActivity() != null) {
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // 结束刷新/加载状态
                        springView.onFinishFreshAndLoad();
                        hideLoadingDialog();
                        if (pageNum == 1) {
                            recommendList.clear();
                            recommendList.addAll(recommendBean.list);
                            recommendAdapter.setRecommends(recommendList);
                        } else {
                            recommendList.addAll(recommendBean.list);
                            recommendAdapter.setRecommends(recommendList);
                        }
                        if (recommendBean.hasNextPage) {
                            pageNum++;
                        }
                    }
                });
            }
        }

        @Override
        public void onResult2(String resCode, final String errMsg) {
            if (getActivity() != null) {
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        hideLoadingDialog();
                        ToastUtils.showShortText(getContext(), errMsg);
                    }
                });
            }
        }
    }

    /**
     * On success, it writes editCount into the row remembered by onDecrease or onIncrease and into
     * its count label, and gives the minus button one color at count 1 and another above it. It
     * then recomputes promotions and the total. On failure, editCount is stepped back according to
     * changeType; for example, a decrease from 3 to 2 returns it to 3, and the row keeps its old
     * count.
     */
    private class CountCallback implements ResultCallback {
        @Override
        public void onResultWithData(String resCode, String errMsg, String data) {
            if (getActivity() != null) {
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        hideLoadingDialog();
                        ShopCarFragment.this.countText.setText("" + editCount);
                        ShopCarListDetailBean.getShopCarList list = shopCarList.get(groupPosition).shopListDetail.get(childPosition);
                        list.count = editCount;
                        cartAdapter.notifyDataSetChanged();
                        if (editCount == 1) {
                            minusButton.setTextColor(0xFFdddddd);
                        } else {
                            minusButton.setTextColor(0xFF666666);
                        }
                        if (list.ischildchecked && list.activityId > 0) {
                            recalcPromotions();
                        }

                        recalcPromotions();
                        refreshTotal();
                    }
                });
            }
        }

        @Override
        public void onResult2(String resCode, final String errMsg) {
            if (getActivity() != null) {
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        hideLoadingDialog();
                        if (changeType == 0) {
                            editCount++;
                        } else if (changeType == 1) {
                            editCount--;
                        }
                        ToastUtils.showShortText(getContext(), errMsg);
                    }
                });
            }
        }
    }

    /**
     * Pull-down reloads both the cart and page 1 of the recommendations; pull-up loads the next
     * recommendation page, or ends the footer with a last-page toast.
     */
    private class RefreshListener implements SpringView.OnFreshListener {
        // 下拉刷新
        @Override
        public void onRefresh() {
            reloadCart();
            loadRecommend();
        }

        // 上拉加载更多推荐商品
        @Override
        public void onLoadmore() {
            if (recommendBean != null) {
                if (recommendBean.hasNextPage) {
                    loadRecommend();
                } else {
                    springView.onFinishFreshAndLoad();
                    ToastUtils.showShortText(getContext(), "当前是最后一页");
                }
            } else {
                // Before any recommendation reply exists, page 1 is requested directly, without
                // the loading dialog and without changing pageNum.
                FormBody.Builder form = new FormBody.Builder()
                        .add("pageNum", String.valueOf(1));
                ApiEndpoints.recommendProducts(form.build(), recommendCallback);
            }
        }
    }
}
