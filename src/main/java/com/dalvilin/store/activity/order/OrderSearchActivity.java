/*
 * An order search screen that shows up to six recent search keywords for the current user, plus
 * frequently bought stores and goods loaded from the server. Running a search or tapping a keyword
 * opens OrderSearchResultActivity and finishes this screen. Keyword history is a JSONArray in
 * SharedPrefs under a key built from the username; saveHistory writes it newest first with no
 * duplicate of that keyword, and refreshHistory trims it to six and redraws it. initData has to
 * create historyKey and the adapters before refreshHistory and the network load, because both fill
 * those adapters.
 */
package com.dalvilin.store.activity.order;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dalvilin.net.callback.ResultCallback;
import com.dalvilin.store.R;
import com.dalvilin.store.activity.v2.StoreActivity;
import com.dalvilin.store.adapter.order.OftenBuyGoodsAdapter;
import com.dalvilin.store.adapter.order.OftenBuyStoreAdapter;
import com.dalvilin.store.adapter.order.OrderSearchHistoryAdapter;
import com.dalvilin.store.api.ApiEndpoints;
import com.dalvilin.store.base.WYBaseActivity;
import com.dalvilin.store.bean.order.OrderOftenBean;
import com.dalvilin.store.libcommon.toast.SharedPrefs;
import com.dalvilin.store.libcommon.toast.ToastUtils;
import com.dalvilin.store.utils.LogUtils;
import com.dalvilin.store.utils.ProductNavigator;

import java.util.ArrayList;
import java.util.List;

import okhttp3.FormBody;

import org.json.JSONArray;
import org.json.JSONException;

public class OrderSearchActivity extends WYBaseActivity {

    private static final String TAG = "OrderSearchActivity";

    @BindView(R.id.rv_search_history)
    protected RecyclerView mRvHistorySearch;

    @BindView(R.id.rv_often_buy_store)
    protected RecyclerView mRvOftenBuyStore;

    @BindView(R.id.rv_often_buy_goods)
    protected RecyclerView mRvOftenBuyGoods;

    @BindView(R.id.et_order_search)
    protected EditText mEtOrderSearch;

    @BindView(R.id.fl_clear_history)
    protected FrameLayout mFlClearHistory;

    @BindView(R.id.ll_often_buy_store)
    protected LinearLayout mLlOftenBuyStore;

    @BindView(R.id.rl_search_del)
    protected RelativeLayout mRlSearchDel;

    @BindView(R.id.rl_search_history)
    protected RelativeLayout mRlSearchHistory;

    @BindView(R.id.ll_often_buy_goods)
    protected LinearLayout mLLOftenBuyGoods;

    /**
     * Set once in initData and read by every history method, so a history method run earlier would
     * use a null-based key.
     */
    private String historyKey;

    private OrderSearchHistoryAdapter historyAdapter;
    private OftenBuyStoreAdapter storeAdapter;
    private OftenBuyGoodsAdapter goodsAdapter;

    @Override
    protected int getExtraLayoutId() {
        return R.layout.activity_order_search_layout;
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.actionbar_activity_order_search;
    }

    @Override
    protected void initData() {
        // The key is per user; for username "u1" it becomes "orderSearchHistoryu1", so each
        // account has its own history list.
        historyKey = "orderSearchHistory" + SharedPrefs.getString("username");
        // The adapter must exist before refreshHistory, which calls setHistory or clearHistory on
        // it.
        initHistorySearch();
        refreshHistory();
        initStoreList();
        initGoodsList();
        loadOftenBuy();
    }

    private void loadOftenBuy() {
        // Both SearchCallback paths hide this dialog, so it is dismissed on success and on error.
        showLoadingDialog();
        // Sends an empty form body. The callback may arrive off the main thread, which is why
        // SearchCallback wraps its UI work in runOnUiThread.
        ApiEndpoints.searchOrderInit(new FormBody.Builder().build(), new SearchCallback());
    }

    @OnClick({R.id.fl_clear_history, R.id.rl_search_del, R.id.tv_cancel})
    protected void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.tv_cancel:
                finish();
                break;
            case R.id.rl_search_del:
                // Emptying the text also fires onTextChanged, which would hide the delete button;
                // the explicit hide below does the same directly.
                mEtOrderSearch.setText("");
                mRlSearchDel.setVisibility(View.GONE);
                break;
            case R.id.fl_clear_history:
                clearHistory();
                break;
        }
    }


    private void initStoreList() {
        storeAdapter = new OftenBuyStoreAdapter(R.layout.item_often_buy_store_layout);
        // Two columns for stores; the goods and history grids use three.
        mRvOftenBuyStore.setLayoutManager(new GridLayoutManager(this, 2));
        mRvOftenBuyStore.setAdapter(storeAdapter);

        storeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                OrderOftenBean.OftenBuyStore store = (OrderOftenBean.OftenBuyStore) adapter.getItem(position);
                Intent intent = new Intent(OrderSearchActivity.this, StoreActivity.class);
                // merchantId is turned into a String by concatenation before it goes into the
                // extra.
                intent.putExtra("merchantId", "" + store.merchantId);
                startActivity(intent);
            }
        });
    }

    private void initGoodsList() {
        goodsAdapter = new OftenBuyGoodsAdapter(R.layout.item_often_buy_good_layout);
        mRvOftenBuyGoods.setLayoutManager(new GridLayoutManager(this, 3));
        mRvOftenBuyGoods.setAdapter(goodsAdapter);

        goodsAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The cast relies on goodsAdapter holding only OftenBuyGoods items, which
                // SearchCallback gives it.
                OrderOftenBean.OftenBuyGoods goods = (OrderOftenBean.OftenBuyGoods) adapter.getItem(position);
                ProductNavigator.openProductDetail(OrderSearchActivity.this, goods.productId);
            }
        });
    }


    private void initHistorySearch() {
        historyAdapter = new OrderSearchHistoryAdapter(R.layout.item_order_history_search);
        mRvHistorySearch.setLayoutManager(new GridLayoutManager(this, 3));
        mRvHistorySearch.setAdapter(historyAdapter);

        historyAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // A keyword tapped from history is not saved again, so its place in the list does
                // not change.
                String keyWord = (String) adapter.getItem(position);
                LogUtils.debug(TAG, "Search key word:" + keyWord);
                //跳转到搜索结果界面
                OrderSearchResultActivity.start(OrderSearchActivity.this, keyWord);
                finish();
            }
        });

        mEtOrderSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The text is trimmed, so input made only of spaces counts as empty and does not
                // start a search.
                String keyWord = mEtOrderSearch.getText().toString().trim();
                // For any other action, or for empty input, the method returns false and the
                // editor handles the action itself.
                if (actionId == EditorInfo.IME_ACTION_SEARCH && !TextUtils.isEmpty(keyWord)) {
                    //跳转到搜索结果界面
                    saveHistory(keyWord);
                    refreshHistory();
                    OrderSearchResultActivity.start(OrderSearchActivity.this, keyWord);
                    finish();
                    return true;
                }
                return false;
            }
        });

        mEtOrderSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String text = s.toString();
                // If the whole text is one space it is cleared, so a search cannot start with a
                // space. setText re-enters this method with empty text, and that call hides the
                // delete button.
                if (" ".equals(text)) {
                    mEtOrderSearch.setText("");
                    return;
                }

                if (!TextUtils.isEmpty(text)) {
                    mRlSearchDel.setVisibility(View.VISIBLE);
                } else {
                    mRlSearchDel.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * 保存搜索历史记录
     */
    private void saveHistory(String keyWord) {
        // Removes any earlier copy of the keyword, then puts it first. Example: stored
        // ["b","a","c"] and search "a" gives ["b","c"] after removal, then ["a","b","c"]. No
        // six-item cap is applied here; refreshHistory trims the list afterwards.
        JSONArray jsonObject = SharedPrefs.getJsonArray(historyKey);
        removeFromHistory(jsonObject, keyWord);
        List<Object> list = new ArrayList<>();
        // The entries are copied into a List because JSONArray cannot insert at the front; the
        // rebuilt array is then written back.
        for (int i = 0; i < jsonObject.length(); i++) {
            try {
                list.add(jsonObject.getString(i));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        list.add(0, keyWord);
        JSONArray newJsonObject = new JSONArray();
        for (int i = 0; i < list.size(); i++) {
            newJsonObject.put(list.get(i));
        }

        SharedPrefs.putJsonArray(historyKey, newJsonObject);
    }

    /**
     * Removes the first entry equal to keyWord from the array passed in and reports whether one
     * was found; null or empty input returns false.
     */
    private boolean removeFromHistory(JSONArray jsonObject, String keyWord) {
        if (jsonObject == null || jsonObject.length() == 0) {
            return false;
        } else {
            int count = jsonObject.length();
            // The loop bound is fixed at the start, but the method returns as soon as it removes
            // an entry, so shifted indexes are never read.
            for (int i = 0; i < count; i++) {
                try {
                    if (jsonObject.getString(i).equals(keyWord)) {
                        jsonObject.remove(i);
                        return true;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        }
        return false;
    }

    /**
     * Hides the history block and the clear button when there is nothing stored. Otherwise it
     * shows both and lists at most six entries.
     */
    private void refreshHistory() {
        JSONArray jsonArray = SharedPrefs.getJsonArray(historyKey);
        if (jsonArray == null || jsonArray.length() <= 0) {
            mRlSearchHistory.setVisibility(View.GONE);
            mFlClearHistory.setVisibility(View.GONE);
            historyAdapter.clearHistory();
        } else {
            mRlSearchHistory.setVisibility(View.VISIBLE);
            mFlClearHistory.setVisibility(View.VISIBLE);
            if (jsonArray.length() > 6) {
                // Example: 8 stored entries give removeSize 2. Index 6 is removed twice, which
                // leaves indexes 0 to 5, the six newest because saveHistory puts new keywords
                // first.
                int removeSize = jsonArray.length() - 6;
                for (int i = 0; i < removeSize; i++) {
                    jsonArray.remove(6);
                }

                //重新存到sharedPreference里面
                SharedPrefs.removeDefault(historyKey);
                // The old key is removed and the trimmed array stored, so the next read also sees
                // at most six entries.
                SharedPrefs.putJsonArray(historyKey, jsonArray);
                historyAdapter.setHistory(jsonArray);
            } else {
                historyAdapter.setHistory(jsonArray);
            }
        }
    }


    /**
     * 清除历史记录
     */
    private void clearHistory() {
        // After the key is removed, refreshHistory finds nothing stored and hides the history
        // views.
        SharedPrefs.removeDefault(historyKey);
        refreshHistory();
    }

    /**
     * Opens this screen from any Context; no extras are needed because the history and the server
     * list depend only on the stored username.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, OrderSearchActivity.class);
        context.startActivity(intent);
    }


    /**
     * Receives the often-bought response. Both methods hop to the UI thread before touching views.
     */
    private class SearchCallback implements ResultCallback {

        @Override
        public void onResultWithData(final String code, final String message, final String data) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    hideLoadingDialog();
                    // Empty data leaves both sections in whatever visibility they already have.
                    if (!TextUtils.isEmpty(data)) {
                        OrderOftenBean bean = gson.fromJson(data, OrderOftenBean.class);
                        // Each section is shown and filled only when its list is non-null and
                        // non-empty, and hidden otherwise.
                        if (bean.userOrderSearchProductVos != null && bean.userOrderSearchProductVos.size() > 0) {
                            mLLOftenBuyGoods.setVisibility(View.VISIBLE);
                            goodsAdapter.setNewData(bean.userOrderSearchProductVos);
                        } else {
                            mLLOftenBuyGoods.setVisibility(View.GONE);
                        }

                        if (bean.userOrderSearchMerchantVos != null && bean.userOrderSearchMerchantVos.size() > 0) {
                            mLlOftenBuyStore.setVisibility(View.VISIBLE);
                            storeAdapter.setNewData(bean.userOrderSearchMerchantVos);
                        } else {
                            mLlOftenBuyStore.setVisibility(View.GONE);
                        }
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
                    ToastUtils.showShortText(OrderSearchActivity.this, message);
                }
            });
        }
    }
}
