/*
 * Runs the product search screen: it shows the user's saved search history and a grid of hot
 * keywords, and swaps to a live suggestion list while the box has text. Search terms come from the
 * launching Intent, keyboard search, the search button, a hot tag, a suggestion or a history item.
 * Every path except history cleanup ends by starting GoodsListNewActivity and finishing this
 * screen. History is a JSON array in SharedPrefs under "search_save" plus the stored username, so
 * each user has a separate list, with the newest term at index 0. Network callbacks arrive through
 * ResultCallback and move their work onto the UI thread with runOnUiThread before touching
 * adapters or showing toasts.
 */
package com.dalvilin.store.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.androidkun.xtablayout.XTabLayout;
import com.dalvilin.net.callback.ResultCallback;
import com.dalvilin.store.R;
import com.dalvilin.store.adapter.SearchHistoryAdapter;
import com.dalvilin.store.adapter.SearchKeywordAdapter;
import com.dalvilin.store.adapter.SearchTagAdapter;
import com.dalvilin.store.api.ApiEndpoints;
import com.dalvilin.store.base.WYBaseActivity;
import com.dalvilin.store.bean.search.SelectKeyWordBean;
import com.dalvilin.store.dialog.PublicDialog;
import com.dalvilin.store.libcommon.toast.SharedPrefs;
import com.dalvilin.store.libcommon.toast.ToastUtils;
import com.dalvilin.store.utils.JsonUtils;
import com.dalvilin.store.utils.StringUtils;
import com.dalvilin.store.widget.ObServableScrollView;

import java.util.ArrayList;

import okhttp3.FormBody;

import org.json.JSONArray;
import org.json.JSONException;

public class SearchNewActivity extends WYBaseActivity {
    private static final String TAG = "SearchNewActivity";

    @BindView(R.id.etSearch)
    EditText etSearch;
    @BindView(R.id.btnCancel)
    Button btnCancel;
    @BindView(R.id.rl_cancel)
    RelativeLayout rlCancel;
    @BindView(R.id.rcvHotSearch)
    RecyclerView rcvHotSearch;
    @BindView(R.id.rcvHistoryRecord)
    RecyclerView rcvHistoryRecord;
    @BindView(R.id.rlv_search_list)
    RecyclerView rlvSearchList;
    @BindView(R.id.rltRecord)
    RelativeLayout rltRecord;
    @BindView(R.id.tvtips1)
    TextView tvtips1;
    @BindView(R.id.rltSearch)
    RelativeLayout rltSearch;
    @BindView(R.id.rltBack)
    RelativeLayout rltBack;
    @BindView(R.id.iv_search_delete)
    ImageView ivSearchDelete;
    @BindView(R.id.ll_search_history)
    LinearLayout llSearchHistory;
    @BindView(R.id.ll_goodslist_title)
    LinearLayout llGoodslistTitle;
    @BindView(R.id.sl_search_list)
    ObServableScrollView slSearchList;
    @BindView(R.id.tabLayout)
    XTabLayout tabLayout;
    @BindView(R.id.ctv_search)
    TextView ctvSearch;

    /**
     * Created in initData and given keyword lists by HotSearchCallback.
     */
    private SearchTagAdapter hotSearchAdapter;
    /**
     * Also created in initData, and refilled by each SuggestCallback together with the text that
     * produced that list.
     */
    private SearchKeywordAdapter suggestAdapter;
    /**
     * A single instance is reused for the hot keyword request made in initData.
     */
    private HotSearchCallback hotSearchCallback = new HotSearchCallback();
    private String searchText;
    /**
     * True unless the launching Intent says otherwise. It picks the "type" extra sent to the goods
     * list (1 when true, 2 when false) and decides whether subMallId is forwarded.
     */
    private boolean isDefaultSearch = true;
    /**
     * Read from the Intent only when isDefaultSearch is false, so it stays 0 for default searches.
     */
    private int subMallId = 0;

    @Override
    protected int getExtraLayoutId() {
        return R.layout.activity_search_page;
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.actionbar_activity_search_page;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected void initData() {
        // Sets up the screen from the Intent, connects the three adapters, loads history and hot
        // keywords, and wires every way of starting a search.
        tabLayout.setVisibility(View.VISIBLE);
        ivSearchDelete.setVisibility(View.VISIBLE);
        searchText = getIntent().getStringExtra("searchText");
        isDefaultSearch = getIntent().getBooleanExtra("isDefaultSearch", true);
        if(!isDefaultSearch) {
            subMallId = getIntent().getIntExtra("subMallId", 0);
        }
        // A prefilled term opens the suggestion view right away and asks for suggestions. Without
        // one, the history view is shown and the clear button is hidden.
        if(!StringUtils.isEmpty(searchText)) {
            etSearch.setText(searchText);
            // Places the cursor after the prefilled text. For "shoes" the selection index is 5.
            etSearch.setSelection(searchText.length());
            rlCancel.setVisibility(View.VISIBLE);
            slSearchList.setVisibility(View.VISIBLE);
            llSearchHistory.setVisibility(View.GONE);
            requestSuggestions(searchText);
        } else {
            slSearchList.setVisibility(View.GONE);
            llSearchHistory.setVisibility(View.VISIBLE);
            rlCancel.setVisibility(View.GONE);
        }
        suggestAdapter = new SearchKeywordAdapter(activity);
        rlvSearchList.setLayoutManager(new LinearLayoutManager(activity));
        rlvSearchList.setAdapter(suggestAdapter);
        // Must run after rcvHistoryRecord is bound. It builds a fresh history adapter each time it
        // is called.
        showSearchHistory();
        hotSearchAdapter = new SearchTagAdapter(activity);
        // Hot keywords and history both use a four-column grid. The suggestion list above is a
        // single vertical column.
        rcvHotSearch.setLayoutManager(new GridLayoutManager(activity, 4));
        rcvHotSearch.setAdapter(hotSearchAdapter);
        // The response lands in hotSearchCallback, which fills hotSearchAdapter on the UI thread.
        ApiEndpoints.selectKeywordTopFive(hotSearchCallback);
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener () {

            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action is handled here. Returning false for other
                // actions leaves them to the default editor behaviour.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // The term is trimmed first, so input of only spaces counts as empty and shows
                    // the toast instead of searching.
                    if (!etSearch.getText().toString().trim().equals("")){
                        JSONArray historyItem = SharedPrefs.getJsonArray("search_save" + SharedPrefs.getString("username"));
                        // A new list with the term prepended is written only when
                        // removeHistoryItem finds no equal entry. Otherwise that branch writes
                        // nothing.
                        if(!removeHistoryItem(historyItem, etSearch.getText().toString().trim())) {
                            ArrayList list = new ArrayList();
                            // The stored array is copied into an ArrayList so the term can be
                            // inserted at index 0, shifting older entries down.
                            for (int i = 0; i < historyItem.length(); i++) {
                                try {
                                    list.add(historyItem.getString(i));
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                            list.add(0, etSearch.getText().toString().trim());
                            JSONArray jsonArray = new JSONArray();
                            for (int i = 0; i < list.size(); i++) {
                                jsonArray.put(list.get(i));
                            }
                            SharedPrefs.putJsonArray("search_save" + SharedPrefs.getString("username"), jsonArray);
                        }
                        // Reloading the history also trims the stored list to at most 12 entries
                        // before this screen closes.
                        showSearchHistory();
                        Intent intent = new Intent(activity, GoodsListNewActivity.class);
                        intent.putExtra("searchText", etSearch.getText().toString().trim());
                        intent.putExtra("type", isDefaultSearch? 1 : 2);
                        if(!isDefaultSearch) {
                            intent.putExtra("subMallId", subMallId);
                        }
                        // The selected tab index is forwarded as "goodspage". The tab listener
                        // below does nothing, so the tab is read only at launch time.
                        intent.putExtra("goodspage", tabLayout.getSelectedTabPosition());
                        startActivity(intent);
                        // Finishing keeps this search screen out of the back stack once the goods
                        // list opens.
                        finish();
                    }else {
                        Toast.makeText(activity, "不能为空", Toast.LENGTH_SHORT).show();
                    }
                    return true;
                }
                //注意此处，应用默认的行为处理其他键盘的行为，譬如getEvent.KEYCODE_ENTER等
                return false;
            }
        });

        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                Log.d("", s.toString());
                // An empty box brings back the history panel and hides the clear button. Any other
                // text shows suggestions and requests new ones.
                if(StringUtils.isEmpty(s.toString())) {
                    slSearchList.setVisibility(View.GONE);
                    llSearchHistory.setVisibility(View.VISIBLE);
                    rlCancel.setVisibility(View.GONE);

                } else {
                    rlCancel.setVisibility(View.VISIBLE);
                    slSearchList.setVisibility(View.VISIBLE);
                    llSearchHistory.setVisibility(View.GONE);
                    // One request is sent per text change. Each SuggestCallback keeps its own copy
                    // of the text and hands it to the adapter along with the results.
                    requestSuggestions(s.toString());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        tabLayout.setOnTabSelectedListener(new XTabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(XTabLayout.Tab e) {

            }

            @Override
            public void onTabUnselected(XTabLayout.Tab e) {

            }

            @Override
            public void onTabReselected(XTabLayout.Tab e) {

            }
        });

        // A hot tag click reports the click by keyword id, moves the keyword to the front of
        // history, and searches with type 1 and no subMallId. For history ["a","b","c"], clicking
        // "b" removes it, giving ["a","c"], and then saves ["b","a","c"].
        hotSearchAdapter.setOnTagClickListener(new SearchTagAdapter.OnTagClickListener() {
            @Override
            public void onTagClick(View tagView, int position, SelectKeyWordBean keyword) {
                reportKeyWordClick(keyword.id);
                JSONArray historyItem = SharedPrefs.getJsonArray("search_save" + SharedPrefs.getString("username"));
                // The boolean result is ignored here. Removing the existing copy first keeps the
                // prepend below from creating a duplicate.
                removeHistoryItem(historyItem, keyword.keyWord);
                {
                    ArrayList list = new ArrayList();
                    for (int i = 0; i < historyItem.length(); i++) {
                        try {
                            list.add(historyItem.getString(i));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    list.add(0, keyword.keyWord);
                    JSONArray jsonArray = new JSONArray();
                    for (int i = 0; i < list.size(); i++) {
                        jsonArray.put(list.get(i));
                    }
                    SharedPrefs.putJsonArray("search_save" + SharedPrefs.getString("username"), jsonArray);
                }
                Intent intent = new Intent(activity, GoodsListNewActivity.class);
                intent.putExtra("type", 1);
                intent.putExtra("searchText", keyword.keyWord);
                intent.putExtra("goodspage", tabLayout.getSelectedTabPosition());
                startActivity(intent);
                finish();
            }
        });
        // Handles a suggestion click exactly like a hot tag click: report, move to the front of
        // history, open the goods list with type 1.
        suggestAdapter.setOnKeywordClickListener(new SearchKeywordAdapter.OnKeywordClickListener() {
            @Override
            public void onKeywordClick(View tagView, int position, SelectKeyWordBean keyword) {
                reportKeyWordClick(keyword.id);
                JSONArray historyItem = SharedPrefs.getJsonArray("search_save" + SharedPrefs.getString("username"));
                removeHistoryItem(historyItem, keyword.keyWord);
                {
                    ArrayList list = new ArrayList();
                    for (int i = 0; i < historyItem.length(); i++) {
                        try {
                            list.add(historyItem.getString(i));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    list.add(0, keyword.keyWord);
                    JSONArray jsonArray = new JSONArray();
                    for (int i = 0; i < list.size(); i++) {
                        jsonArray.put(list.get(i));
                    }
                    SharedPrefs.putJsonArray("search_save" + SharedPrefs.getString("username"), jsonArray);
                }
                Intent intent = new Intent(activity, GoodsListNewActivity.class);
                intent.putExtra("type", 1);
                intent.putExtra("searchText", keyword.keyWord);
                intent.putExtra("goodspage", tabLayout.getSelectedTabPosition());
                startActivity(intent);
                finish();
            }
        });
    }

    /**
     * Handles back, clear, search and clear-history clicks, all bound through ButterKnife.
     */
    @OnClick({R.id.rltBack, R.id.btnCancel, R.id.rltSearch, R.id.iv_search_delete, R.id.rl_cancel})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rltBack:
                finish();
                break;
            case R.id.btnCancel:
                // Clearing the text fires the TextWatcher, which switches back to the history
                // panel. The rl_cancel case below relies on the same effect.
                etSearch.setText("");
                break;
            case R.id.rltSearch:
                // Matches the keyboard search path. It also forwards "childMall" and "categoryId"
                // from the launching Intent, which the keyboard path does not.
                String keyWord = etSearch.getText().toString().trim();
                if(TextUtils.isEmpty(keyWord)) {
                    Toast.makeText(SearchNewActivity.this, "不能为空", Toast.LENGTH_SHORT).show();
                } else {
                    JSONArray jsonArray = SharedPrefs.getJsonArray("search_save" + SharedPrefs.getString("username"));
                    if (!removeHistoryItem(jsonArray, keyWord)) {
                        ArrayList list = new ArrayList();
                        for (int i = 0; i < jsonArray.length(); i++) {
                            try {
                                list.add(jsonArray.getString(i));
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                        list.add(0, etSearch.getText().toString().trim());
                        JSONArray jsonArrays = new JSONArray();
                        for (int i = 0; i < list.size(); i++) {
                            jsonArrays.put(list.get(i));
                        }
                        SharedPrefs.putJsonArray("search_save" + SharedPrefs.getString("username"), jsonArrays);
                    }
                    showSearchHistory();
                    Intent intent = new Intent(activity, GoodsListNewActivity.class);
                    intent.putExtra("searchText", etSearch.getText().toString().trim());
                    intent.putExtra("type", isDefaultSearch ? 1 : 2);
                    intent.putExtra("goodspage", tabLayout.getSelectedTabPosition());
                    intent.putExtra("childMall", getIntent().getBooleanExtra("isChildShoppingMall", false));
                    intent.putExtra("categoryId", getIntent().getStringExtra("categoryId"));
                    if (!isDefaultSearch) {
                        intent.putExtra("subMallId", subMallId);
                    }
                    startActivity(intent);
                    finish();
                }
                break;
            case R.id.rl_cancel:
                etSearch.setText("");
                break;
            case R.id.iv_search_delete:
                // Clearing history asks for confirmation first. The listener passed to
                // setNegativeButton deletes the user's stored key and hides the history grid and
                // delete icon. The one passed to setPositiveButton only closes the dialog.
                PublicDialog.PublicDialogBuilder publicDialog = new PublicDialog.PublicDialogBuilder(activity, PublicDialog.STYLE_0);
                publicDialog.setTitle("确认删除全部历史记录")
                        .setNegativeButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                SharedPrefs.removeDefault("search_save" + SharedPrefs.getString("username"));
                                rcvHistoryRecord.setVisibility(View.GONE);
                                ivSearchDelete.setVisibility(View.GONE);
                                dialog.dismiss();
                            }
                        })
                        .setPositiveButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        })
                        .create().show();
                break;
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    /**
     * 获取查询建议词接口
     */
    private void requestSuggestions(String text) {
        // Sends the text as form field "keyWord". The matching SuggestCallback is built with the
        // same text so the adapter receives the query the results belong to.
        FormBody requestBody = new FormBody.Builder().add("keyWord", text).build();
        ApiEndpoints.selectKeywordTopTenByWord(requestBody, new SuggestCallback(text));
    }


    private void reportKeyWordClick(String keywordId) {
        // Reports a click on a server keyword by its "Id". EmptyCallback discards whatever the
        // server returns.
        FormBody.Builder fb = new FormBody.Builder()
                .add("Id", keywordId);
        ApiEndpoints.updateKeywordClickNum(fb.build(), new EmptyCallback());
    }

    /**
     * Scans the array in order and removes only the first entry whose string equals text exactly,
     * case included, then returns true. It changes the passed array in memory only and saves
     * nothing. An entry that getString rejects is logged and skipped, and a miss returns false.
     */
    private boolean removeHistoryItem(JSONArray jsonArray, String text) {
        for(int i = 0;i<jsonArray.length();i++) {
            try {
                String tvstring = jsonArray.getString(i);
                if(tvstring.equals(text)) {
                    jsonArray.remove(i);
                    return true;
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return false;
    }

    /**
     * Binds a new adapter and click listener to the history grid, and shows or hides the grid and
     * delete icon depending on whether any history exists.
     */
    private void showSearchHistory() {
        SearchHistoryAdapter adapter = new SearchHistoryAdapter(activity);
        rcvHistoryRecord.setLayoutManager(new GridLayoutManager(activity, 4));
        rcvHistoryRecord.setAdapter(adapter);
        JSONArray jsonArray = SharedPrefs.getJsonArray("search_save" + SharedPrefs.getString("username"));
        if(jsonArray.length()!=0) {
            rcvHistoryRecord.setVisibility(View.VISIBLE);
            ivSearchDelete.setVisibility(View.VISIBLE);
            // Only the 12 newest entries are kept. With 15 stored, del is 3, and removing index 12
            // three times drops the last three (oldest) entries, leaving indices 0 to 11. The
            // trimmed array then replaces the stored one.
            if (jsonArray.length() <= 12) {
                adapter.setData(jsonArray);
            } else {
                int del = jsonArray.length() - 12;
                for (int i = 0; i < del; i++) {
                    jsonArray.remove(12);
                }
                SharedPrefs.removeDefault("search_save" + SharedPrefs.getString("username"));
                SharedPrefs.putJsonArray("search_save" + SharedPrefs.getString("username"), jsonArray);
                adapter.setData(jsonArray);
            }
        } else {
            rcvHistoryRecord.setVisibility(View.GONE);
            ivSearchDelete.setVisibility(View.GONE);
        }
        // Tapping a history entry moves it to the front of the stored list and searches with type
        // 1, forwarding childMall and categoryId as the search button does.
        adapter.setOnSearchItemClickListener(new SearchHistoryAdapter.OnSearchItemClickListener() {
            @Override
            public void onSearchItemClick(View view, int position, String text) {
                JSONArray jsonArray = SharedPrefs.getJsonArray("search_save" + SharedPrefs.getString("username"));
                // The list is rewritten only when the tapped text is still stored. For
                // ["a","b","c"], tapping "c" saves ["c","a","b"].
                if (removeHistoryItem(jsonArray, text)) {
                    ArrayList list = new ArrayList<String>();
                    for (int i = 0; i < jsonArray.length(); i++) {
                        try {
                            list.add(jsonArray.getString(i));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    list.add(0, text);
                    JSONArray jsonArrays = new JSONArray();
                    for (int i = 0; i < list.size(); i++) {
                        jsonArrays.put(list.get(i));
                    }
                    SharedPrefs.putJsonArray("search_save" + SharedPrefs.getString("username"), jsonArrays);
                }
                Intent intent = new Intent(activity, GoodsListNewActivity.class);
                intent.putExtra("searchText", text);
                intent.putExtra("type", 1);
                intent.putExtra("goodspage", tabLayout.getSelectedTabPosition());
                intent.putExtra("childMall", getIntent().getBooleanExtra("isChildShoppingMall", false));
                intent.putExtra("categoryId", getIntent().getStringExtra("categoryId"));
                startActivity(intent);
                finish();
            }
        });
    }

    /**
     * Fills the hot keyword grid from the server response. An empty data string leaves the grid
     * unchanged.
     */
    private class HotSearchCallback implements ResultCallback {
        @Override
        public void onResultWithData(String code, String message, final String data) {
            if(!TextUtils.isEmpty(data)) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Parsing runs inside the UI-thread Runnable, and the parsed list goes
                        // straight to the adapter.
                        ArrayList<SelectKeyWordBean> keywordList = JsonUtils.parseList(data, SelectKeyWordBean.class);
                        hotSearchAdapter.setKeywords(keywordList);
                    }
                });
            }
        }

        @Override
        public void onResult2(String code, final String msg) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ToastUtils.showShortText(getBaseContext(),msg);

                }
            });
        }
    }

    /**
     * Carries the keyword its request was sent for, so the adapter can be given that text
     * alongside the returned list.
     */
    private class SuggestCallback implements ResultCallback {
        private String keyWord;

        public SuggestCallback(String keyWord) {
            this.keyWord = keyWord;
        }

        @Override
        public void onResultWithData(String code, String message, final String data) {
            // An empty response leaves the current suggestions as they are.
            if(!TextUtils.isEmpty(data)) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ArrayList<SelectKeyWordBean> keywordList = JsonUtils.parseList(data, SelectKeyWordBean.class);
                        suggestAdapter.setKeywords(keywordList, keyWord);
                    }
                });
            }
        }

        @Override
        public void onResult2(String code, final String msg) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ToastUtils.showShortText(getBaseContext(),msg);
                }
            });
        }
    }

    /**
     * 关键词点击上报的回调，不处理返回结果
     */
    private class EmptyCallback implements ResultCallback {
        /**
         * Both methods post empty Runnables, so neither result changes the screen.
         */
        @Override
        public void onResultWithData(String code, String message, final String jsonString) {
            if(!TextUtils.isEmpty(jsonString)) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                    }
                });
            }
        }

        @Override
        public void onResult2(String code, String msg) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                }
            });
        }
    }
}
