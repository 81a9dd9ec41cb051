/*
 * Two fragments share one container, and the screen switches between them with show/hide. Edit
 * state lives in view visibility: a visible tvFinish means an edit is open, and a visible
 * lltShopEdit means it is the shop edit list. Editing shops loads up to 100 followed shops into
 * shopEditAdapter. Selection changes come back through its listener to showSelection, and
 * btnAllCancel sends the selected ids to unattendMerchant. Every tab click runs finishEdit before
 * showTab, so no edit mode carries over to the other tab. goodsEditable is fed by the goods
 * fragment's events and decides whether 编辑 appears on the goods tab.
 */
package com.dalvilin.store.activity.attention.shop;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dalvilin.net.callback.ResultCallback;
import com.dalvilin.store.R;
import com.dalvilin.store.adapter.b.b.AttentionShopAdapter;
import com.dalvilin.store.api.ApiEndpoints;
import com.dalvilin.store.base.WYBaseActivity;
import com.dalvilin.store.bean.AttentionShopBean;
import com.dalvilin.store.fragment.detailmenu.ShopAttentionGoodsFragment;
import com.dalvilin.store.fragment.detailmenu.ShopAttentionShopFragment;
import com.dalvilin.store.libcommon.toast.ToastUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import okhttp3.FormBody;

/**
 * 店铺关注界面: two tabs, the followed shops (ShopAttentionShopFragment) and the followed goods
 * (ShopAttentionGoodsFragment). 编辑 on the goods tab drives the goods fragment through its EventBus
 * strings ("attentionedit" / "attentionfinish"; it answers "editvisible" / "editgone"); on the
 * shop tab it opens the shops in an edit list (AttentionShopAdapter) to unfollow the selected ones.
 */
public class AttentionShopActivity extends WYBaseActivity {

    @BindView(R.id.ctvShop)
    CheckedTextView ctvShop;
    @BindView(R.id.ctvGoods)
    CheckedTextView ctvGoods;
    @BindView(R.id.tvEdit)
    TextView tvEdit;
    @BindView(R.id.tvFinish)
    TextView tvFinish;
    @BindView(R.id.lltShopEdit)
    LinearLayout lltShopEdit;
    @BindView(R.id.rlvShop)
    RecyclerView rlvShop;
    @BindView(R.id.ivSelected)
    ImageView ivSelected;
    @BindView(R.id.tvInfo)
    TextView tvInfo;

    /**
     * Both fragments are added once in initData. finishEdit replaces shopFragment with a new
     * instance, so other code must not keep its own reference to the old one.
     */
    private ShopAttentionShopFragment shopFragment = new ShopAttentionShopFragment();//关注的店铺
    private ShopAttentionGoodsFragment goodsFragment = new ShopAttentionGoodsFragment();//关注的商品
    private AttentionShopAdapter shopEditAdapter;
    /**
     * Whether the goods fragment has followed goods to edit (its "editvisible" / "editgone").
     */
    private boolean goodsEditable = false;

    @Override
    protected int getContentLayoutId() {
        return 0;
    }

    @Override
    protected int getExtraLayoutId() {
        return R.layout.activity_attention_shop;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected void initData() {
        // The listener keeps the "已选择" counter and the select-all icon in step as the user taps
        // individual rows.
        shopEditAdapter = new AttentionShopAdapter(this, new AttentionShopAdapter.OnSelectionChangedListener() {
            @Override
            public void onSelectionChanged(boolean allSelected, int selectedCount) {
                showSelection(allSelected, selectedCount);
            }
        });
        rlvShop.setLayoutManager(new LinearLayoutManager(this));
        rlvShop.setAdapter(shopEditAdapter);
        // Both fragments go into the same container, and goods is hidden in the same commit, so
        // the shop list is the one shown first. showTab(true) then sets the tab checks and the
        // edit button.
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.add(R.id.fltAttention, shopFragment);
        transaction.add(R.id.fltAttention, goodsFragment);
        transaction.hide(goodsFragment);
        transaction.commit();
        showTab(true);
    }

    /**
     * The goods fragment tells whether it has goods to edit (this screen is on the default EventBus
     * from WYBaseActivity).
     */
    @Subscribe
    public void onEvent(String event) {
        // This activity also posts strings such as "attentionedit" to the default bus and receives
        // them itself. Any string other than the two answers returns here without touching the UI.
        if ("editvisible".equals(event)) {
            goodsEditable = true;
        } else if ("editgone".equals(event)) {
            goodsEditable = false;
        } else {
            return;
        }
        // tvEdit is updated just when the goods tab is active and no edit is open. During an edit
        // it stays hidden, and on the shop tab it does not depend on this flag.
        if (ctvGoods.isChecked() && tvFinish.getVisibility() != View.VISIBLE) {
            tvEdit.setVisibility(goodsEditable ? View.VISIBLE : View.GONE);
        }
    }

    @OnClick({R.id.rlback, R.id.ctvShop, R.id.ctvGoods, R.id.tvEdit, R.id.tvFinish, R.id.ivSelected, R.id.btnAllCancel})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rlback:
                finish();
                break;
            //关注的店铺
            case R.id.ctvShop:
                // Clicking the tab that is already checked does nothing. Otherwise any open edit
                // is closed while ctvShop/ctvGoods still describe the old tab, because finishEdit
                // relies on that state.
                if (!ctvShop.isChecked()) {
                    finishEdit();
                    showTab(true);
                }
                break;
            //关注的商品
            case R.id.ctvGoods:
                if (!ctvGoods.isChecked()) {
                    finishEdit();
                    showTab(false);
                }
                break;
            case R.id.tvEdit:
                // Showing tvFinish is what marks edit mode; finishEdit and onEvent both test for
                // it.
                tvEdit.setVisibility(View.GONE);
                tvFinish.setVisibility(View.VISIBLE);
                if (ctvShop.isChecked()) {
                    // The counter is reset to 0 before the request, so stale counts from an
                    // earlier edit are not shown while the list loads.
                    lltShopEdit.setVisibility(View.VISIBLE);
                    showSelection(false, 0);
                    loadShops();
                } else {
                    // The goods fragment handles goods editing itself; this screen only swaps
                    // 编辑/完成.
                    EventBus.getDefault().post("attentionedit");
                }
                break;
            case R.id.tvFinish:
                finishEdit();
                break;
            case R.id.ivSelected:
                // After toggling, the state is read back from the adapter, so the icon and the
                // counter match what the adapter now holds.
                shopEditAdapter.toggleSelectAll();
                showSelection(shopEditAdapter.isAllSelected(), shopEditAdapter.getSelectedCount());
                break;
            case R.id.btnAllCancel:
                String ids = shopEditAdapter.getSelectedIds();
                // An empty id string means nothing is selected, so no request is sent.
                if (ids.equals("")) {
                    ToastUtils.showRepeated(getBaseContext(), "请至少选中一个店铺");
                } else {
                    cancelAttention(ids);
                }
                break;
        }
    }

    /**
     * Each call commits its own show/hide transaction. The shop tab always offers 编辑. The goods
     * tab offers it once the fragment has reported "editvisible": switching to goods before that
     * report leaves goodsEditable false and tvEdit hidden.
     */
    private void showTab(boolean shop) {
        ctvShop.setChecked(shop);
        ctvGoods.setChecked(!shop);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.show(shop ? shopFragment : goodsFragment);
        transaction.hide(shop ? goodsFragment : shopFragment);
        transaction.commit();
        tvEdit.setVisibility(shop || goodsEditable ? View.VISIBLE : View.GONE);
    }

    /**
     * Leaves edit mode. The shop list is shown again from a new fragment, so unfollowed shops are gone.
     */
    private void finishEdit() {
        // Outside edit mode this returns at once, so tab clicks can call it unconditionally.
        if (tvFinish.getVisibility() != View.VISIBLE) {
            return;
        }
        tvFinish.setVisibility(View.GONE);
        // Same visibility rule for 编辑 as in showTab.
        tvEdit.setVisibility(ctvShop.isChecked() || goodsEditable ? View.VISIBLE : View.GONE);
        // The panel's visibility, not the tab, tells which edit was open. When this runs from a
        // goods-tab click, showTab(false) runs next and hides the newly added shop fragment.
        if (lltShopEdit.getVisibility() == View.VISIBLE) {
            lltShopEdit.setVisibility(View.GONE);
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.remove(shopFragment);
            shopFragment = new ShopAttentionShopFragment();
            transaction.add(R.id.fltAttention, shopFragment);
            transaction.commit();
        } else {
            // Goods edit mode is ended by telling the goods fragment over the bus.
            EventBus.getDefault().post("attentionfinish");
        }
    }

    private void showSelection(boolean allSelected, int count) {
        // The checked icon needs both flags. With an empty list, allSelected may be true while
        // count is 0, and the icon stays unchecked.
        ivSelected.setBackgroundResource(allSelected && count > 0 ? R.drawable.base_service_ok : R.drawable.register_normal);
        // fromHtml renders the count in red inside "已选择N个"; for example, 3 selected reads 已选择3个.
        tvInfo.setText(Html.fromHtml("已选择<font color=#ff5041>" + count + "</font>个"));
    }

    //关注的店铺（编辑）
    private void loadShops() {
        // The edit list is one request of page 1 with up to 100 shops; any shops beyond 100 are
        // not loaded here.
        FormBody body = new FormBody.Builder()
                .add("pageNum", "1")
                .add("pageSize", "100")
                .build();
        ApiEndpoints.findMerchantAttentionList(body, new ResultCallback() {
            @Override
            public void onResultWithData(String code, String msg, final String data) {
                // A response that arrives after the screen is closing is dropped; otherwise the
                // work moves to the UI thread before the adapter is touched.
                if (isDestroyed() || isFinishing()) {
                    return;
                }
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // gson comes from the base activity; the parsed page's list is handed to
                        // the adapter.
                        AttentionShopBean page = gson.fromJson(data, AttentionShopBean.class);
                        shopEditAdapter.setShops(page.list, true);
                    }
                });
            }

            @Override
            public void onResult2(String code, final String msg) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtils.showRepeated(getBaseContext(), msg);
                    }
                });
            }
        });
    }

    /**
     * merchantIds: the selected shops, comma-separated, in one request.
     */
    private void cancelAttention(final String merchantIds) {
        // All selected ids travel in the single "merchantId" field.
        FormBody body = new FormBody.Builder()
                .add("merchantId", merchantIds)
                .build();
        ApiEndpoints.unattendMerchant(body, new ResultCallback() {
            @Override
            public void onResultWithData(String code, String msg, String data) {
                if (isDestroyed() || isFinishing()) {
                    return;
                }
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtils.showRepeated(getBaseContext(), "取消关注成功");
                        // The unfollowed shops are removed from the edit list without reloading
                        // it. The followed-shop fragment is rebuilt when the edit ends.
                        shopEditAdapter.removeShopsByIds(merchantIds);
                    }
                });
            }

            @Override
            public void onResult2(String code, final String msg) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtils.showRepeated(getBaseContext(), msg);
                    }
                });
            }
        });
    }
}
