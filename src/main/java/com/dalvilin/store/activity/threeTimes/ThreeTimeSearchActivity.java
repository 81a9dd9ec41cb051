/*
 * Lets the user type a search term, shows live keyword suggestions from the server, and keeps a
 * per-user search history in SharedPrefs under "search_save" plus the stored username. initData
 * sets up the suggestion list and a text watcher: an empty field shows the history panel, while
 * any other text hides it and calls searchGoods. The callback from searchGoods fills the
 * suggestion adapter only if the field still holds that same text. A suggestion tap, a history tap
 * and the search button each move the chosen term to the front of the stored history, open
 * ThreeTimesGoodsListActivity with it as "searchText" and finish this screen.
 */
package com.dalvilin.store.activity.threeTimes;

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
import android.view.View;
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

import com.dalvilin.net.callback.ResultCallback;
import com.dalvilin.store.R;
import com.dalvilin.store.adapter.SearchHistoryAdapter;
import com.dalvilin.store.adapter.SearchKeywordAdapter;
import com.dalvilin.store.api.ApiEndpoints;
import com.dalvilin.store.base.WYBaseActivity;
import com.dalvilin.store.bean.search.SelectKeyWordBean;
import com.dalvilin.store.dialog.PublicDialog;
import com.dalvilin.store.libcommon.toast.SharedPrefs;
import com.dalvilin.store.libcommon.toast.ToastUtils;
import com.dalvilin.store.utils.StringUtils;
import com.dalvilin.store.utils.JsonUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.FormBody;

import org.json.JSONArray;
import org.json.JSONException;

public class ThreeTimeSearchActivity extends WYBaseActivity {
    @BindView(R.id.btnCancel)
    Button btnCancel;
    @BindView(R.id.rltBack)
    RelativeLayout rltBack;
    @BindView(R.id.etSearch)
    EditText etSearch;
    @BindView(R.id.rl_cancel)
    RelativeLayout rlCancel;
    @BindView(R.id.ctv_search)
    TextView ctvSearch;
    @BindView(R.id.rltSearch)
    RelativeLayout rltSearch;
    @BindView(R.id.ll_goodslist_title)
    LinearLayout llGoodslistTitle;
    @BindView(R.id.tvtips1)
    TextView tvtips1;
    @BindView(R.id.iv_search_delete)
    ImageView ivSearchDelete;
    @BindView(R.id.rcvHistoryRecord)
    RecyclerView rcvHistoryRecord;
    @BindView(R.id.rltRecord)
    RelativeLayout rltRecord;
    private static final String TAG = "SearchActivity";
    @BindView(R.id.ll_search_history)
    LinearLayout llSearchHistory;
    @BindView(R.id.rlv_search_list)
    RecyclerView rlvSearchList;

    /**
     * Suggestion rows for the text being typed; created in initData and refilled only by
     * SearchResultCallback on the UI thread.
     */
    private SearchKeywordAdapter searchAdapter;
    /**
     * Term passed in through the "searchText" extra; null or empty means the screen starts on the
     * history panel with no request sent.
     */
    private String searchText;

    @Override
    protected int getExtraLayoutId() {
        return R.layout.activity_three_time_search;
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.actionbar_activity_search_new;
    }


    @Override
    protected void initData() {
        // When a term arrives, the field is filled and one suggestion request is sent at once. The
        // text watcher is attached only further down, so this setText does not fire a second
        // request.
        searchText = getIntent().getStringExtra("searchText");
        if (!StringUtils.isEmpty(searchText)) {
            etSearch.setText(searchText);
            // Moves the cursor past the prefilled term so further typing appends to it.
            etSearch.setSelection(searchText.length());
            rlvSearchList.setVisibility(View.VISIBLE);
            rlCancel.setVisibility(View.VISIBLE);
            llSearchHistory.setVisibility(View.GONE);
            searchGoods(searchText);
        }else{
            rlvSearchList.setVisibility(View.GONE);
            llSearchHistory.setVisibility(View.VISIBLE);
            rlCancel.setVisibility(View.GONE);
        }
        searchAdapter = new SearchKeywordAdapter(this);
        rlvSearchList.setLayoutManager(new LinearLayoutManager(this));
        rlvSearchList.setAdapter(searchAdapter);
        showSearchHistory();
        // Every edit switches between the suggestion list and the history panel with no delay, so
        // each keystroke sends its own request. SearchResultCallback drops any answer for text the
        // field no longer holds.
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                Log.d("", s.toString());
                if (StringUtils.isEmpty(s.toString())) {
                    rlvSearchList.setVisibility(View.GONE);
                    llSearchHistory.setVisibility(View.VISIBLE);
                    rlCancel.setVisibility(View.GONE);
                } else {
                    rlvSearchList.setVisibility(View.VISIBLE);
                    rlCancel.setVisibility(View.VISIBLE);
                    llSearchHistory.setVisibility(View.GONE);
                    searchGoods(s.toString());
                }

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        searchAdapter.setOnKeywordClickListener(new SearchKeywordAdapter.OnKeywordClickListener() {
            @Override
            public void onKeywordClick(View view, int position, SelectKeyWordBean keyword) {
                // Reads the stored history, drops any earlier copy of the tapped term
                // (removeDuplicateKeyword edits object1 in place), then rebuilds the array with
                // the term at index 0. For example, [b, a, c] with a tapped becomes [a, b, c]. No
                // cap is applied here; trimming to 12 happens only in showSearchHistory.
                JSONArray object1 = SharedPrefs.getJsonArray("search_save" + SharedPrefs.getString("username"));
                // This block runs on every tap, because removeDuplicateKeyword returns false
                // whether or not it found a match. Its real effect is the in-place removal done
                // before the copy below.
                if (!removeDuplicateKeyword(object1, keyword.keyWord)) {
                    List<String> list2 = new ArrayList<>();
                    for (int i = 0; i < object1.length(); i++) { //遍历JSONArray
                        try {
                            list2.add(object1.getString(i));
                        } catch (JSONException g_) {
                            g_.printStackTrace();
                        }
                    }
                    list2.add(0, keyword.keyWord);

                    JSONArray jsonArray = new JSONArray();
                    for (int i = 0; i < list2.size(); i++) {
                        jsonArray.put(list2.get(i));
                    }
                    SharedPrefs.putJsonArray("search_save" + SharedPrefs.getString("username"), jsonArray);
                }
                // Hands the chosen term to the goods list and finishes this screen, so going back
                // from the list does not return here.
                Intent intent = new Intent(ThreeTimeSearchActivity.this, ThreeTimesGoodsListActivity.class);
                intent.putExtra("searchText", keyword.keyWord);
                startActivity(intent);
                finish();
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // ButterKnife.bind fills the @BindView fields and wires the @OnClick handler through
        // ThreeTimeSearchActivity_ViewBinding.
        super.onCreate(savedInstanceState);

        ButterKnife.bind(this);

    }

    /**
     * Builds a fresh four-column history grid from storage on each call. When more than 12 terms
     * are stored, it trims the list and writes it back before showing it.
     */
    private void showSearchHistory() {
        SearchHistoryAdapter searchHistoryAdapter = new SearchHistoryAdapter(this);
        rcvHistoryRecord.setLayoutManager(new GridLayoutManager(this, 4));
        rcvHistoryRecord.setAdapter(searchHistoryAdapter);
        JSONArray object = SharedPrefs.getJsonArray("search_save" + SharedPrefs.getString("username"));
        if (object.length() != 0) {
            rcvHistoryRecord.setVisibility(View.VISIBLE);
            ivSearchDelete.setVisibility(View.VISIBLE);
            // keep at most 12 history entries
            if (object.length() > 12) {
                // Newest terms sit at the front, so removing index 12 repeatedly drops the oldest
                // ones. With 15 stored, j is 3, and three removals at index 12 leave indices 0 to
                // 11.
                int j = object.length() - 12;
                for (int i = 0; i < j; i++) {
                    object.remove(12);
                }
                // The old value is removed before the trimmed array is written under the same
                // per-user key.
                SharedPrefs.removeDefault("search_save" + SharedPrefs.getString("username"));
                SharedPrefs.putJsonArray("search_save" + SharedPrefs.getString("username"), object);

            }
            searchHistoryAdapter.setData(object);
        } else {
            rcvHistoryRecord.setVisibility(View.GONE);
            ivSearchDelete.setVisibility(View.GONE);
        }
        // Gives the same move-to-front and navigation as a suggestion tap, using the tapped
        // history word.
        searchHistoryAdapter.setOnSearchItemClickListener(new SearchHistoryAdapter.OnSearchItemClickListener() {
            @Override
            public void onSearchItemClick(View view, int position, String word) {
                JSONArray object1 = SharedPrefs.getJsonArray("search_save" + SharedPrefs.getString("username"));
                if (!removeDuplicateKeyword(object1, word)) {
                    List<String> list2 = new ArrayList<>();
                    for (int i = 0; i < object1.length(); i++) { //遍历JSONArray
                        try {
                            list2.add(object1.getString(i));
                        } catch (JSONException g_) {
                            g_.printStackTrace();
                        }
                    }
                    list2.add(0, word);

                    JSONArray jsonArray = new JSONArray();
                    for (int i = 0; i < list2.size(); i++) {
                        jsonArray.put(list2.get(i));
                    }
                    SharedPrefs.putJsonArray("search_save" + SharedPrefs.getString("username"), jsonArray);
                }
                Intent intent = new Intent(ThreeTimeSearchActivity.this, ThreeTimesGoodsListActivity.class);
                intent.putExtra("searchText", word);
                startActivity(intent);
                finish();
            }
        });
    }

    @OnClick({R.id.btnCancel, R.id.iv_search_delete, R.id.rltSearch, R.id.rltBack})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btnCancel:
                // Clearing the text goes through the text watcher, which hides the suggestions and
                // shows the history panel again.
                etSearch.setText("");
                break;
            case R.id.iv_search_delete:
                // Confirming clears only the stored history and hides the grid and delete icon;
                // the adapter keeps its rows until the next showSearchHistory.
                new PublicDialog.PublicDialogBuilder(this, PublicDialog.STYLE_0)
                        .setTitle("确认删除全部历史记录")
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                SharedPrefs.removeDefault("search_save" + SharedPrefs.getString("username"));
                                rcvHistoryRecord.setVisibility(View.GONE);
                                ivSearchDelete.setVisibility(View.GONE);
                                dialog.dismiss();
                            }
                        })
                        .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        })
                        .create()
                        .show();
                break;
            case R.id.rltSearch:
                // Search uses the trimmed text; blank input only shows a toast and stores nothing.
                if (!etSearch.getText().toString().trim().equals("")) {

                    JSONArray object5 = SharedPrefs.getJsonArray("search_save" + SharedPrefs.getString("username"));
                    // Stores the trimmed term at the front of history in the same way as the tap
                    // handlers.
                    if (!removeDuplicateKeyword(object5, etSearch.getText().toString().trim())) {
                        List<String> list2 = new ArrayList<>();
                        for (int i = 0; i < object5.length(); i++) { //遍历JSONArray
                            try {
                                list2.add(object5.getString(i));
                            } catch (JSONException g_) {
                                g_.printStackTrace();
                            }
                        }
                        list2.add(0, etSearch.getText().toString().trim());

                        JSONArray jsonArray = new JSONArray();
                        for (int i = 0; i < list2.size(); i++) {
                            jsonArray.put(list2.get(i));
                        }
                        SharedPrefs.putJsonArray("search_save" + SharedPrefs.getString("username"), jsonArray);

                    }
                    // Refreshing here also applies the 12-entry trim to the list just saved,
                    // before this screen closes.
                    showSearchHistory();
                    Intent intent = new Intent(this, ThreeTimesGoodsListActivity.class);
                    intent.putExtra("searchText", etSearch.getText().toString().trim());
                    startActivity(intent);
                    finish();
                } else {
                    Toast.makeText(this, "不能为空", Toast.LENGTH_SHORT).show();
                    break;
                }
                break;
            case R.id.rltBack:
                finish();
                break;
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    /**
     * Sends the untrimmed field text as form field "keyWord". The callback keeps that same string
     * so it can compare it with the field when the answer arrives.
     */
    private void searchGoods(String keyword) {
        FormBody params = new FormBody.Builder()
                .add("keyWord", keyword)
                .build();
        ApiEndpoints.selectKeywordTopTenByWord(params, new SearchResultCallback(keyword));
    }

    /**
     * Carries the keyword one request was sent for, so a late answer for older text can be
     * recognised and ignored.
     */
    private class SearchResultCallback implements ResultCallback {
        private String keyword;

        public SearchResultCallback(String keyword) {
            this.keyword = keyword;
        }

        @Override
        public void onResultWithData(String resultCode, String resultMsg, final String resultData) {
            // Empty data leaves the current suggestions as they were.
            if (!TextUtils.isEmpty(resultData)) {
                // The adapter and views are updated only inside runOnUiThread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // For example, typing "ab" sends requests for "a" and then "ab". If the
                        // "a" answer arrives once the field reads "ab", it is dropped here.
                        if (!keyword.equals(etSearch.getText().toString())) {
                            return;
                        }
                        ArrayList<SelectKeyWordBean> rows = JsonUtils.parseList(resultData, SelectKeyWordBean.class);
                        searchAdapter.setKeywords(rows, keyword);
                    }
                });
            }
        }

        @Override
        public void onResult2(String code, final String resultMsg) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ToastUtils.showShortText(getBaseContext(), resultMsg);
                }
            });

        }
    }

    /**
     * 删除重复关键字
     */
    private boolean removeDuplicateKeyword(JSONArray object, String word) {
        // Removes only the first entry equal to word, directly from the passed array, and then
        // stops. Entries that fail getString are logged and skipped. It returns false on every
        // path.
        for (int i = 0; i < object.length(); i++) {
            try {
                if (object.getString(i).equals(word)) {
                    object.remove(i);
                    return false;
                }
            } catch (JSONException g_) {
                g_.printStackTrace();
            }
        }
        return false;
    }

}
