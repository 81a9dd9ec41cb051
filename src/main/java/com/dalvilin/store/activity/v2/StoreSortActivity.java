/*
 * Shows a merchant's product categories in a list and offers ways to leave that screen. initData
 * reads the merchant id from the launching intent, attaches a StoreSortAdapter to the RecyclerView
 * and posts a form request for the merchant's categories. The callback moves back to the UI thread
 * and either parses the JSON into StoreSortV2Bean items for the adapter or toasts the server
 * message on the other result path. Clicks bound through Butter Knife close the screen, open the
 * full goods list for the merchant, or open a popup menu whose entries start other screens, some
 * only after login. merchantId is shared by the request, the adapter and the goods-list intent.
 */
package com.dalvilin.store.activity.v2;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dalvilin.net.callback.ResultCallback;
import com.dalvilin.store.R;
import com.dalvilin.store.activity.BrowseRecordActivity;
import com.dalvilin.store.activity.GoodsListActivity;
import com.dalvilin.store.activity.NewCenterActivity;
import com.dalvilin.store.activity.SearchActivity;
import com.dalvilin.store.activity.attention.product.AttentionProductActivity;
import com.dalvilin.store.activity.v3.MainPageHeadV3Activity;
import com.dalvilin.store.adapter.goodsdetail.StoreSortAdapter;
import com.dalvilin.store.api.ApiEndpoints;
import com.dalvilin.store.api.session.LoginManager;
import com.dalvilin.store.base.WYBaseActivity;
import com.dalvilin.store.bean.StoreSortV2Bean;
import com.dalvilin.store.libcommon.toast.ToastUtils;
import com.dalvilin.store.utils.JsonUtils;
import com.dalvilin.store.utils.NavigationUtils;

import java.util.ArrayList;

import okhttp3.FormBody;

public class StoreSortActivity extends WYBaseActivity {

    @BindView(R.id.rlvSortList)
    RecyclerView rlvSortList;

    /**
     * The "0" value holds only until initData runs. getStringExtra returns null when the intent
     * has no "merchantId" extra, and that value then goes to the adapter, the request and the
     * goods-list intent.
     */
    public String merchantId = "0";

    @Override
    protected void initData() {
        merchantId = getIntent().getStringExtra("merchantId");
        // The adapter is attached empty, and rows appear only once the request returns data.
        final StoreSortAdapter adapter = new StoreSortAdapter(this, merchantId);
        rlvSortList.setLayoutManager(new LinearLayoutManager(this));
        rlvSortList.setAdapter(adapter);
        // The callback's methods may run off the main thread, so each one posts its UI work
        // through runOnUiThread.
        ApiEndpoints.findMerchantCategoryProduct(new FormBody.Builder().add("merchantId", merchantId).build(), new ResultCallback() {
            @Override
            public void onResultWithData(String code, final String message, final String data) {
                // Empty or null data leaves the list as it was and shows no message. code is not
                // checked here.
                if (!TextUtils.isEmpty(data)) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Parsing runs on the UI thread together with setSorts, so the
                            // adapter's list is only replaced from that thread.
                            ArrayList<StoreSortV2Bean> list = JsonUtils.parseList(data, StoreSortV2Bean.class);
                            adapter.setSorts(list);
                        }
                    });

                }
            }

            @Override
            public void onResult2(String code, final String message) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtils.showShortText(getBaseContext(), message);
                    }
                });
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // bind looks up views in the activity's current content, so it comes after super.onCreate.
        // rlvSortList and the three click handlers are unusable before it runs.
        ButterKnife.bind(this);
    }

    /**
     * One handler serves all three ids and dispatches on the clicked view's id. Any other id falls
     * through the switch and does nothing.
     */
    @OnClick({R.id.rltBack, R.id.btnMore, R.id.rltAll})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rltBack:
                finish();
                break;
            case R.id.btnMore:
                showPopupWindow(view);
                break;
            case R.id.rltAll:
                Intent intent = new Intent(this, GoodsListActivity.class);
                // The goods list is opened with type 3 and this merchant's id passed as shopId.
                intent.putExtra("type", 3);
                intent.putExtra("shopId", merchantId);
                startActivity(intent);
                break;
        }
    }

    private void showPopupWindow(View anchor) {

        View contentView = LayoutInflater.from(this).inflate(
                R.layout.popwindow_goods_detail, null);
        // The last argument makes the window focusable.
        final PopupWindow popupwindow = new PopupWindow(contentView,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupwindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        popupwindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        popupwindow.setTouchInterceptor(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return false;
                // 这里如果返回true的话，touch事件将被拦截
                // 拦截后 PopupWindow的onTouchEvent不被调用，这样点击外部区域无法dismiss
            }
        });

        int[] position = new int[2];
        anchor.getLocationOnScreen(position);

        // An empty BitmapDrawable gives the window a background. On older platform versions a
        // PopupWindow without one does not dismiss on touches outside it.
        popupwindow.setBackgroundDrawable(new BitmapDrawable());
        // The popup's top-left corner goes at the anchor's bottom-right corner on screen. For
        // example, an anchor at (600, 40) that is 80 wide and 50 high puts it at (680, 90).
        popupwindow.showAtLocation(anchor, Gravity.NO_GRAVITY,
                position[0] + anchor.getWidth(), position[1] + anchor.getHeight());
        popupwindow.showAsDropDown(anchor);

        // These views are looked up in the inflated menu content, not in the activity, because the
        // menu is not part of the activity's layout.
        LinearLayout ll_goodsdetial_new = (LinearLayout) contentView.findViewById(R.id.ll_goodsdetial_new);
        LinearLayout ll_goodsdetial_firstPage = (LinearLayout) contentView.findViewById(R.id.ll_goodsdetial_firstPage);
        LinearLayout ll_goodsdetial_search = (LinearLayout) contentView.findViewById(R.id.ll_goodsdetial_search);
        LinearLayout ll_goodsdetial_attention = (LinearLayout) contentView.findViewById(R.id.ll_goodsdetial_attention);
        LinearLayout ll_goodsdetial_brow = (LinearLayout) contentView.findViewById(R.id.ll_goodsdetial_brow);
        // 个人中心
        ll_goodsdetial_new.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Personal center, followed products and browsing history need a logged-in
                // session, and without one the user is sent to login instead. Home and search open
                // without this check.
                if (LoginManager.getInstance().isLoggedIn()) {
                    startActivity(new Intent(StoreSortActivity.this, NewCenterActivity.class));
                } else {
                    NavigationUtils.login(activity);
                }
            }
        });
        // 首頁
        ll_goodsdetial_firstPage.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                startActivity(new Intent(getBaseContext(), MainPageHeadV3Activity.class));
            }
        });
        // 搜索
        ll_goodsdetial_search.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                startActivity(new Intent(StoreSortActivity.this, SearchActivity.class));
            }
        });
        // 关注
        ll_goodsdetial_attention.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (LoginManager.getInstance().isLoggedIn()) {
                    Intent intent = new Intent(StoreSortActivity.this, AttentionProductActivity.class);
                    startActivity(intent);
                } else {
                    NavigationUtils.login(activity);
                }
            }
        });
        ll_goodsdetial_brow.setOnClickListener(new View.OnClickListener() {//浏览

            @Override
            public void onClick(View v) {
                if (LoginManager.getInstance().isLoggedIn()) {
                    Intent intent = new Intent(StoreSortActivity.this, BrowseRecordActivity.class);
                    startActivity(intent);
                } else {
                    NavigationUtils.login(activity);
                }

            }
        });
    }

    /**
     * Both layout ids are only returned to WYBaseActivity, and this class never inflates them
     * itself.
     */
    @Override
    protected int getExtraLayoutId() {
        return R.layout.activity_store_sort_v2;
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.actionbar_activity_store_sort_v2;
    }
}
