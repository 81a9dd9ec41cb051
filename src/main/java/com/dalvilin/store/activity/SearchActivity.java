/*
 * Runs the search screen. When the box is empty it shows a per-user history grid and a hot-keyword
 * grid; when it has text it shows keyword suggestions fetched from the server on every edit. Every
 * way of submitting a keyword does the same three things: the IME search key, the search button,
 * or tapping a history, hot or suggestion item. It moves the keyword to the front of the JSON
 * history stored in SharedPrefs under "search_save" plus the current username. It then starts
 * GoodsListActivity with the keyword, the incoming type and the filter extras chosen by
 * applyTypeExtras, and finishes this activity. Server replies arrive through the ResultCallback
 * inner classes, which hop to the UI thread with runOnUiThread before touching any adapter.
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

import com.alibaba.android.arouter.facade.annotation.Route;
import com.dalvilin.net.callback.ResultCallback;
import com.dalvilin.store.R;
import com.dalvilin.store.adapter.SearchHistoryAdapter;
import com.dalvilin.store.adapter.SearchKeywordAdapter;
import com.dalvilin.store.adapter.SearchTagAdapter;
import com.dalvilin.store.api.ApiEndpoints;
import com.dalvilin.store.base.WYBaseActivity;
import com.dalvilin.store.bean.search.SelectKeyWordBean;
import com.dalvilin.store.dialog.PublicDialog;
import com.dalvilin.store.libcommon.toast.ToastUtils;
import com.dalvilin.store.utils.JsonUtils;
import com.dalvilin.store.utils.StringUtils;
import com.dalvilin.store.widget.ObServableScrollView;

import java.util.ArrayList;
import java.util.List;

import okhttp3.FormBody;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * 搜索页面
 */
@Route(path = "/store/search")
public class SearchActivity extends WYBaseActivity {
    /**
     * Values of the "type" intent extra; applyTypeExtras uses them to decide which filter ids are
     * forwarded to the goods list.
     */
    public static final int TYPE_ALL = 1;
    public static final int TYPE_SUB_MALL = 2;
    public static final int TYPE_SHOP = 3;
    public static final int TYPE_FIRST_CATEGORY = 4;
    public static final int TYPE_SUB_CATEGORY = 5;
    public static final int TYPE_THIRD_CATEGORY = 6;

    private static final String TAG = "SearchActivity";

    @BindView(R.id.etSearch)
    EditText etSearch;

    @BindView(R.id.rcvHistoryRecord)
    RecyclerView rcvHistoryRecord;

    @BindView(R.id.rcvHotSearch)
    RecyclerView rcvHotSearch;

    private SearchTagAdapter hotSearchAdapter;
    /**
     * Created once with the activity and reused for the single hot-keyword request made in
     * initData.
     */
    private HotSearchCallback hotSearchCallback = new HotSearchCallback();

    @BindView(R.id.rltRecord)
    RelativeLayout rltRecord;

    @BindView(R.id.tvtips1)
    TextView tvtips1;

    @BindView(R.id.iv_search_delete)
    ImageView ivSearchDelete;

    @BindView(R.id.ll_search_history)
    LinearLayout llSearchHistory;

    @BindView(R.id.rlv_search_list)
    RecyclerView rlvSearchList;

    @BindView(R.id.sl_search_list)
    ObServableScrollView slSearchList;

    /**
     * Filled by KeyWordCallback with the suggestions for the text currently typed.
     */
    private SearchKeywordAdapter searchResultAdapter;

    @BindView(R.id.rltBack)
    RelativeLayout rltBack;
    @BindView(R.id.btnCancel)
    Button btnCancel;
    @BindView(R.id.rl_cancel)
    RelativeLayout rlCancel;
    @BindView(R.id.ctv_search)
    TextView ctvSearch;
    @BindView(R.id.rltSearch)
    RelativeLayout rltSearch;
    @BindView(R.id.ll_goodslist_title)
    LinearLayout llGoodslistTitle;
    /**
     * Keyword handed in by the calling screen; null or empty means the screen opens on the history
     * view.
     */
    private String searchText;

    /**
     * Defaults to true when the caller sets no extra; subMallId is read into its field only when
     * this is false.
     */
    private boolean isDefaultSearch = true;
    private int subMallId = 0;
    /**
     * Defaults to 1 (TYPE_ALL), so a caller that passes no type gets no extra filters forwarded.
     */
    private int type = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);

     }

    @Override
    protected void initData() {
        // All launch parameters are read from the starting intent before any view state is set up.
        isDefaultSearch = getIntent().getBooleanExtra("isDefaultSearch",true);
        if(!isDefaultSearch){
            subMallId = getIntent().getIntExtra("subMallId",0);
        }
        type = getIntent().getIntExtra("type",1);

        searchText = getIntent().getStringExtra("searchText");
        if (!StringUtils.isEmpty(searchText)) {
            // The text is set before the TextWatcher below is attached, so it does not trigger
            // onTextChanged; that is why the suggestion request is made by hand at the end of this
            // branch.
            etSearch.setText(searchText);
            // Places the cursor after the preset text, e.g. at index 5 for "shoes".
            etSearch.setSelection(searchText.length());
            // 传入searchText，表示从其它页面跳转来的
            rlCancel.setVisibility(View.VISIBLE);
            slSearchList.setVisibility(View.VISIBLE);
            llSearchHistory.setVisibility(View.GONE);
            searchKeyWord(searchText);
        } else {
            slSearchList.setVisibility(View.GONE);
            llSearchHistory.setVisibility(View.VISIBLE);
            rlCancel.setVisibility(View.GONE);
        }

        searchResultAdapter = new SearchKeywordAdapter(this);
        rlvSearchList.setLayoutManager(new LinearLayoutManager(this));
        rlvSearchList.setAdapter(searchResultAdapter);

        showSearchHistory();

        hotSearchAdapter = new SearchTagAdapter(this);
        // Four columns, so hot keywords wrap onto a new row after every fourth tag.
        rcvHotSearch.setLayoutManager(new GridLayoutManager(this, 4));
        rcvHotSearch.setAdapter(hotSearchAdapter);
        //热销搜索
        ApiEndpoints.selectKeywordTopFive(hotSearchCallback);

        // The IME search key goes through the same save-history-then-open-goods-list flow as the
        // rltSearch button in onViewClicked.
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                // Returning true consumes the search action; any other action returns false so the
                // keyboard's default handling still runs.
                if (i == EditorInfo.IME_ACTION_SEARCH) {
                    // Whitespace-only input counts as empty, because the text is trimmed before
                    // the check.
                    if (!etSearch.getText().toString().trim().equals("")) {
                        // The history key includes the username, so each logged-in user keeps a
                        // separate list.
                        JSONArray mHistory = com.dalvilin.store.libcommon.toast.SharedPrefs.getJsonArray("search_save" + com.dalvilin.store.libcommon.toast.SharedPrefs.getString("username"));
                        // if exist, remove and restore the new one to the first place.
                        if (!removeExistingKeyword(mHistory, etSearch.getText().toString().trim())) {

                            // Rebuilds the array with the new keyword at index 0. For example,
                            // history ["a","b","c"] and a search for "b": removeExistingKeyword
                            // leaves ["a","c"], and the saved result is ["b","a","c"].
                            List<String> mHistoryList = new ArrayList<>();
                            for (int i2 = 0; i2 < mHistory.length(); i2++) {
                                try {
                                    mHistoryList.add(mHistory.getString(i2));
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                            // The newest search goes first. showSearchHistory keeps indices 0 to 11, so
                            // the oldest entries are the ones dropped.
                            mHistoryList.add(0, etSearch.getText().toString().trim());

                            mHistory = new JSONArray();
                            for (int i2 = 0; i2 < mHistoryList.size(); i2++) {
                                mHistory.put(mHistoryList.get(i2));
                            }
                            com.dalvilin.store.libcommon.toast.SharedPrefs.putJsonArray("search_save" + com.dalvilin.store.libcommon.toast.SharedPrefs.getString("username"), mHistory);
                        }

                        //更新布局
                        showSearchHistory();

                        Intent intent= new Intent(SearchActivity.this, GoodsListActivity.class);
                        intent.putExtra("searchText",etSearch.getText().toString().trim());
                        // The incoming type is forwarded unchanged so the goods list applies the
                        // same scope as this search.
                        intent.putExtra("type",type);
                        applyTypeExtras(intent);
                        startActivity(intent);

                        // Finishing means that pressing back from the goods list skips this
                        // screen.
                        finish();

                    } else {
                        Toast.makeText(SearchActivity.this, "不能为空", Toast.LENGTH_SHORT).show();

                    }
                    return true;
                }
                return false;
            }
        });

        etSearch.addTextChangedListener(
                new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {

                    }

                    @Override
                    public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
                        // Logs every change to the search text.
                        Log.d("", charSequence.toString());
                        // Clearing the box, whether by typing or through the cancel buttons,
                        // switches back to the history view.
                        if (StringUtils.isEmpty(charSequence.toString())) {
                            //搜索框为空
                            slSearchList.setVisibility(View.GONE);
                            llSearchHistory.setVisibility(View.VISIBLE);
                            rlCancel.setVisibility(View.GONE);
                        } else {
                            rlCancel.setVisibility(View.VISIBLE);
                            slSearchList.setVisibility(View.VISIBLE);
                            llSearchHistory.setVisibility(View.GONE);
                            // Each keystroke sends a new suggestion request; the typed text
                            // travels with its KeyWordCallback and is handed to the adapter
                            // together with the results.
                            searchKeyWord(charSequence.toString());
                        }
                    }

                    @Override
                    public void afterTextChanged(Editable editable) {

                    }
                }
        );



        // A hot tag click reports the click to the server, moves the keyword to the front of the
        // history and opens the goods list; unlike a typed search, it does not call
        // showSearchHistory first.
        hotSearchAdapter.setOnTagClickListener(new SearchTagAdapter.OnTagClickListener() {
            @Override
            public void onTagClick(View view, int position, SelectKeyWordBean keyword) {

                // Fire-and-forget click report; its reply is discarded by EmptyCallback.
                requestById(keyword.id);
                JSONArray mHistory = com.dalvilin.store.libcommon.toast.SharedPrefs.getJsonArray("search_save" + com.dalvilin.store.libcommon.toast.SharedPrefs.getString("username"));

                if (!removeExistingKeyword(mHistory, keyword.keyWord)) {

                    List<String> mHistoryList = new ArrayList<>();
                    for (int i = 0; i < mHistory.length(); i++) {
                        try {
                            mHistoryList.add(mHistory.getString(i));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    // Same move-to-front as the typed search, using the tag's keyWord rather than
                    // the box text.
                    mHistoryList.add(0, keyword.keyWord);

                    mHistory = new JSONArray();
                    for (int i = 0; i < mHistoryList.size(); i++) {
                        mHistory.put(mHistoryList.get(i));
                    }
                    com.dalvilin.store.libcommon.toast.SharedPrefs.putJsonArray("search_save" + com.dalvilin.store.libcommon.toast.SharedPrefs.getString("username"), mHistory);
                }

                Intent intent= new Intent(SearchActivity.this, GoodsListActivity.class);
                intent.putExtra("searchText",keyword.keyWord);
                intent.putExtra("type",type);
                applyTypeExtras(intent);
                startActivity(intent);

                finish();
            }
        });

        // A suggestion tap follows the same steps as a hot tag tap: report the click, reorder the
        // history, open the goods list and finish.
        searchResultAdapter.setOnKeywordClickListener(new SearchKeywordAdapter.OnKeywordClickListener() {
            @Override
            public void onKeywordClick(View view, int position, SelectKeyWordBean keyword) {
                requestById(keyword.id);
                JSONArray mHistory = com.dalvilin.store.libcommon.toast.SharedPrefs.getJsonArray("search_save" + com.dalvilin.store.libcommon.toast.SharedPrefs.getString("username"));

                if (!removeExistingKeyword(mHistory, keyword.keyWord)) {

                    List<String> mHistoryList = new ArrayList<>();
                    for (int i = 0; i < mHistory.length(); i++) {
                        try {
                            mHistoryList.add(mHistory.getString(i));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    mHistoryList.add(0, keyword.keyWord);

                    mHistory = new JSONArray();
                    for (int i = 0; i < mHistoryList.size(); i++) {
                        mHistory.put(mHistoryList.get(i));
                    }
                    com.dalvilin.store.libcommon.toast.SharedPrefs.putJsonArray("search_save" + com.dalvilin.store.libcommon.toast.SharedPrefs.getString("username"), mHistory);
                }

                Intent intent= new Intent(SearchActivity.this, GoodsListActivity.class);
                intent.putExtra("searchText",keyword.keyWord);
                intent.putExtra("type",type);
                applyTypeExtras(intent);
                startActivity(intent);

                finish();
            }
        });
    }

    /**
     * 根据不同type把额外的筛选条件传给商品列表
     */
    private void applyTypeExtras(Intent intent){
        // There is no default branch, so a type outside 1 to 6 forwards nothing extra. Types 4 to
        // 6 always forward their id, and it is 0 when the extra is missing.
        switch (type) {
            case TYPE_ALL:
                break;

            case TYPE_SUB_MALL:
                // Reads subMallId from the intent again, with a default of 0, rather than from the
                // subMallId field.
                intent.putExtra("subMallId", getIntent().getIntExtra("subMallId",0));
                break;

            case TYPE_SHOP:
                // shopId arrives as a String and is forwarded as a Long, e.g. "42" becomes 42L. A
                // non-numeric value makes Long.valueOf throw NumberFormatException.
                if (getIntent().getStringExtra("shopId") != null) {
                    intent.putExtra("shopId", Long.valueOf(getIntent().getStringExtra("shopId")));
                }
                // For a shop search, a category id is forwarded only when it is non-zero, so a
                // missing extra (read as 0) is simply left out.
                if (getIntent().getLongExtra("firstCategoryId", 0L) != 0L) {
                    intent.putExtra("firstCategoryId", getIntent().getLongExtra("firstCategoryId", 0L));
                }
                if (getIntent().getLongExtra("subCategoryId", 0L) != 0L) {
                    intent.putExtra("subCategoryId", getIntent().getLongExtra("subCategoryId", 0L));
                }
                if (getIntent().getLongExtra("thirdCategoryId", 0L) != 0L) {
                    intent.putExtra("thirdCategoryId", getIntent().getLongExtra("thirdCategoryId", 0L));
                }
                break;

            case TYPE_FIRST_CATEGORY:
                intent.putExtra("firstCategoryId", getIntent().getLongExtra("firstCategoryId", 0L));
                break;

            case TYPE_SUB_CATEGORY:
                intent.putExtra("subCategoryId", getIntent().getLongExtra("subCategoryId", 0L));
                break;

            case TYPE_THIRD_CATEGORY:
                intent.putExtra("thirdCategoryId", getIntent().getLongExtra("thirdCategoryId", 0L));
                break;
        }
    }

    /**
     * 上报被点击关键字的id
     *
     * @param id id of the clicked keyword
     */
    private void requestById(String id) {
        // Posts a form with a single "Id" field; the reply is handed to EmptyCallback, which
        // ignores it.
        ApiEndpoints.updateKeywordClickNum(new FormBody.Builder().add("Id", id).build()
                , new SearchActivity.EmptyCallback());
    }

    private void searchKeyWord(String keyword) {
        // Posts the typed text as the "keyWord" form field; the results reach searchResultAdapter
        // through KeyWordCallback.
        ApiEndpoints.selectKeywordTopTenByWord(
                new FormBody.Builder()
                        .add("keyWord", keyword)
                        .build()
                , new SearchActivity.KeyWordCallback(keyword));
    }

    @Override
    protected int getContentLayoutId() {
        // Layout for the action bar area, which holds the search box, the back button and the
        // cancel controls.
        return R.layout.actionbar_activity_search_new;
    }

    @Override
    protected int getExtraLayoutId() {
        // Layout for the body, which holds the history, hot-keyword and suggestion lists.
        return R.layout.activity_search_page;
    }

    @OnClick({R.id.rltBack, R.id.btnCancel, R.id.iv_search_delete, R.id.rl_cancel, R.id.rltSearch})
    public void onViewClicked(View view) {
        // btnCancel and rl_cancel both clear the box; the TextWatcher then switches to the history
        // view.
        switch (view.getId()) {
            case R.id.rltBack:
                /**
                 * 关闭页面
                 */
                finish();
                break;
            case R.id.btnCancel:
                /**
                 * 清除搜索框
                 */
                etSearch.setText("");
                break;
            case R.id.iv_search_delete:
                /**
                 * 清除搜索历史
                 */
                PublicDialog.PublicDialogBuilder builder = new PublicDialog.PublicDialogBuilder(SearchActivity.this, PublicDialog.STYLE_0)
                        .setTitle("确认删除全部历史记录")
                        .setNegativeButton("确定", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        //清空数据
                                        com.dalvilin.store.libcommon.toast.SharedPrefs.removeDefault("search_save" + com.dalvilin.store.libcommon.toast.SharedPrefs.getString("username"));
                                        // Only the views are hidden. The history adapter keeps its
                                        // data until showSearchHistory next runs.
                                        rcvHistoryRecord.setVisibility(View.GONE);
                                        ivSearchDelete.setVisibility(View.GONE);
                                        dialog.dismiss();
                                    }
                                }
                        )
                        .setPositiveButton("取消", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(
                                            DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                    }
                                }
                        );
                PublicDialog dialog = builder.create();
                //show dialog
                dialog.show();

                break;
            case R.id.rl_cancel:
                /**
                 * 清除搜索框
                 */
                etSearch.setText("");
                break;
            case R.id.rltSearch:
                // Mirrors the IME search action: trim, reject empty input, reorder the history,
                // refresh the grid, then open the goods list and finish.
                if (!etSearch.getText().toString().trim().equals("")) {
                    JSONArray mHistory = com.dalvilin.store.libcommon.toast.SharedPrefs.getJsonArray("search_save" + com.dalvilin.store.libcommon.toast.SharedPrefs.getString("username"));
                    // if exist, remove and restore the new one to the first place.
                    if (!removeExistingKeyword(mHistory, etSearch.getText().toString().trim())) {

                        List<String> mHistoryList = new ArrayList<>();
                        for (int i = 0; i < mHistory.length(); i++) {
                            try {
                                mHistoryList.add(mHistory.getString(i));
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                        // Puts the new keyword first, so it is kept when showSearchHistory later
                        // trims the list to 12.
                        mHistoryList.add(0, etSearch.getText().toString().trim());

                        mHistory = new JSONArray();
                        for (int i = 0; i < mHistoryList.size(); i++) {
                            mHistory.put(mHistoryList.get(i));
                        }
                        com.dalvilin.store.libcommon.toast.SharedPrefs.putJsonArray("search_save" + com.dalvilin.store.libcommon.toast.SharedPrefs.getString("username"), mHistory);
                    }

                    //更新布局
                    showSearchHistory();

                    Intent intent= new Intent(this, GoodsListActivity.class);
                    intent.putExtra("searchText",etSearch.getText().toString().trim());
                    intent.putExtra("type",type);
                    applyTypeExtras(intent);
                    startActivity(intent);

                    finish();

                } else {
                    Toast.makeText(this, "不能为空", Toast.LENGTH_SHORT).show();

                }
                break;
        }
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }


    //每次加入搜索历史的时候，首位比较非重复信息
    private boolean removeExistingKeyword(JSONArray mHistory, String mKeyword) {
        // Scans from index 0 and removes only the first exact, case-sensitive match, working on
        // the caller's array in place. It returns false in every case, so each caller always goes
        // on to insert the keyword at the front.
        for (int i = 0; i < mHistory.length(); i++) {
            try {
                if (mHistory.getString(i).equals(mKeyword)) {
                    mHistory.remove(i);
                    return false;
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return false;
    }

    private void showSearchHistory() {
        // A new adapter is built on every call, and the click listener is attached again further
        // down, so the grid always reflects what is currently stored.
        SearchHistoryAdapter searchHistoryAdapter = new SearchHistoryAdapter(this);
        rcvHistoryRecord.setLayoutManager(new GridLayoutManager(this, 4));
        rcvHistoryRecord.setAdapter(searchHistoryAdapter);

        JSONArray mHistory = com.dalvilin.store.libcommon.toast.SharedPrefs.getJsonArray("search_save" + com.dalvilin.store.libcommon.toast.SharedPrefs.getString("username"));
        // An empty or missing history hides both the grid and the clear-all icon.
        if (mHistory.length() != 0) {
            //最多存12条历史记录
            rcvHistoryRecord.setVisibility(View.VISIBLE);
            ivSearchDelete.setVisibility(View.VISIBLE);
            if (mHistory.length() <= 12) {
                searchHistoryAdapter.setData(mHistory);
            } else {
                // Trims the oldest entries off the end. With 15 stored entries, count is 3, and
                // index 12 is removed three times, leaving indices 0 to 11.
                int count = mHistory.length() - 12;
                for (int i = 0; i < count; i++) {
                    mHistory.remove(12);
                }
                // The trimmed array is written back, so the stored history does not grow past 12
                // between visits.
                com.dalvilin.store.libcommon.toast.SharedPrefs.removeDefault("search_save" + com.dalvilin.store.libcommon.toast.SharedPrefs.getString("username"));
                com.dalvilin.store.libcommon.toast.SharedPrefs.putJsonArray("search_save" + com.dalvilin.store.libcommon.toast.SharedPrefs.getString("username"), mHistory);
                searchHistoryAdapter.setData(mHistory);
            }
        } else {
            rcvHistoryRecord.setVisibility(View.GONE);
            ivSearchDelete.setVisibility(View.GONE);
        }

        // A history tap moves the keyword to the front and opens the goods list; it does not call
        // requestById, unlike hot tags and suggestions.
        searchHistoryAdapter.setOnSearchItemClickListener(new SearchHistoryAdapter.OnSearchItemClickListener() {
            @Override
            public void onSearchItemClick(View view, int position, String keyword) {
                JSONArray mHistory = com.dalvilin.store.libcommon.toast.SharedPrefs.getJsonArray("search_save" + com.dalvilin.store.libcommon.toast.SharedPrefs.getString("username"));

                if (!removeExistingKeyword(mHistory, keyword)) {

                    List<String> mHistoryList = new ArrayList<>();
                    for (int i = 0; i < mHistory.length(); i++) {
                        try {
                            mHistoryList.add(mHistory.getString(i));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    mHistoryList.add(0, keyword);

                    mHistory = new JSONArray();
                    for (int i = 0; i < mHistoryList.size(); i++) {
                        mHistory.put(mHistoryList.get(i));
                    }
                    com.dalvilin.store.libcommon.toast.SharedPrefs.putJsonArray("search_save" + com.dalvilin.store.libcommon.toast.SharedPrefs.getString("username"), mHistory);
                }

                Intent intent= new Intent(SearchActivity.this, GoodsListActivity.class);
                intent.putExtra("searchText",keyword);
                intent.putExtra("type",type);
                applyTypeExtras(intent);
                startActivity(intent);

                finish();
            }
        });
    }


    /**
     * Keeps the text the request was sent for, so the adapter can pair each result list with its
     * query.
     */
    private class KeyWordCallback implements ResultCallback {
        private String keyword;

        public KeyWordCallback(String keyword) {
            this.keyword = keyword;
        }

        @Override
        public void onResultWithData(String code, String msg, final String data) {
            // An empty data string leaves the current suggestions unchanged.
            if (!TextUtils.isEmpty(data)) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Parsing and the adapter update both happen on the UI thread, inside the
                        // posted Runnable.
                        ArrayList<SelectKeyWordBean> keywordsSearched = JsonUtils.parseList(data, SelectKeyWordBean.class);
                        searchResultAdapter.setKeywords(keywordsSearched, keyword);
                    }
                });
            }
        }

        @Override
        public void onResult2(String responeCode, final String msg) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ToastUtils.showShortText(getBaseContext(), msg);
                }
            });
        }
    }


    /**
     * Receives the single hot-keyword response requested in initData and fills the four-column tag
     * grid.
     */
    private class HotSearchCallback implements ResultCallback {
        @Override
        public void onResultWithData(String code, String msg, final String data) {
            if (!TextUtils.isEmpty(data)) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ArrayList<SelectKeyWordBean> hotSearchKeywords = JsonUtils.parseList(data, SelectKeyWordBean.class);
                        hotSearchAdapter.setKeywords(hotSearchKeywords);
                    }
                });
            }
        }

        @Override
        public void onResult2(String responeCode, final String msg) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ToastUtils.showShortText(getBaseContext(), msg);
                }
            });
        }
    }

    /**
     * Used only by requestById; both the data and failure paths post Runnables that do nothing.
     */
    private class EmptyCallback implements ResultCallback {
        @Override
        public void onResultWithData(String code, String msg, final String data) {
            if (!TextUtils.isEmpty(data)) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // ignore
                    }
                });
            }
        }

        @Override
        public void onResult2(String responeCode, String msg) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // ignore
                }
            });
        }
    }
}
