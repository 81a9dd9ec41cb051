/*
 * Lists the merchants behind one of five daily-task conditions, chosen by the integer "type"
 * Intent extra. initData must call createAdapter before the request, because the reply handler
 * bindAdapterData pushes the parsed list into whichever adapter field createAdapter filled for
 * that same type. The request posts the type as a form field. On success the JSON array is parsed
 * into AttentionVo items; on failure the server message is shown as a toast. Both paths hide the
 * loading dialog on the UI thread. A type outside 1 to 5 creates no adapter and drops the reply.
 */
package com.dalvilin.store.activity.renwu;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dalvilin.net.callback.ResultCallback;
import com.dalvilin.store.R;
import com.dalvilin.store.adapter.renwu.child.GoodCommitAdapter;
import com.dalvilin.store.adapter.renwu.child.GoodCommitWithPictureAdapter;
import com.dalvilin.store.adapter.renwu.child.RenwuAttentionAdapter;
import com.dalvilin.store.adapter.renwu.child.ShareAdapter;
import com.dalvilin.store.adapter.renwu.child.ShareProductAdapter;
import com.dalvilin.store.api.ApiEndpoints;
import com.dalvilin.store.base.WYBaseActivity;
import com.dalvilin.store.bean.renwu.FindNewMerchantDailyBean;
import com.dalvilin.store.libcommon.toast.ToastUtils;
import com.dalvilin.store.utils.JsonUtils;
import com.dalvilin.store.widget.ListDividerItemDecoration;

import java.util.ArrayList;

import okhttp3.FormBody;

public class RenwuDaysStoreListActivity extends WYBaseActivity {

    @BindView(R.id.list)
    RecyclerView list;
    /**
     * Read once in initData. Adapter creation and data binding both switch on this one value, so
     * they always pick the same case.
     */
    private int storeType;
    /**
     * The last parsed reply. This same list object is handed to the adapter.
     */
    private ArrayList<FindNewMerchantDailyBean.AttentionVo> attentionList;
    //任务的5个条件，显示的5个列表
    private GoodCommitAdapter goodCommitAdapter;
    /**
     * Only the adapter that matches storeType is ever created; the other adapter fields stay null.
     */
    private GoodCommitWithPictureAdapter goodCommitWithPictureAdapter;
    private RenwuAttentionAdapter attentionAdapter;
    private ShareAdapter shareAdapter;
    private ShareProductAdapter shareProductAdapter;

    @Override
    protected int getExtraLayoutId() {
        return R.layout.activity_renwu_store_list;
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.actionbar_activity_store_list;
    }

    @Override
    protected void initData() {
        // Defaults to 0 when the extra is missing. No case matches 0, so the list gets no adapter.
        storeType = getIntent().getIntExtra("type", 0);

        // A divider in color_666666 is drawn between rows.
        list.addItemDecoration(new ListDividerItemDecoration(getBaseContext(), 0, 1, R.color.color_666666));
        list.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));

        createAdapter(storeType);
        // The type is sent as its decimal string, so 3 becomes "3".
        loadStoreList("" + storeType);
        // The dialog is shown once the request has been handed off. Both callbacks hide it.
        showLoadingDialog();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);

    }

    @OnClick({R.id.rltBack, R.id.ivShare})
    public void onViewClicked(View view) {
        // Only rltBack has a case, and it finishes the activity. Any other id falls through the
        // switch with no effect.
        switch (view.getId()) {
            case R.id.rltBack:
                finish();
                break;
        }
    }

    /**
     * 加载门店列表
     */
    private void loadStoreList(String type) {
        FormBody.Builder a = new FormBody.Builder()
                .add("type", type);
        ApiEndpoints.findCenterMerchantList(a.build(), new ResultCallback() {
            @Override
            public void onResultWithData(String code, String message, final String data) {
                // Skips all UI work once the activity is finishing or destroyed.
                if (getBaseContext() == null || isFinishing() || isDestroyed()) {
                    return;
                }
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        hideLoadingDialog();
                        // A new list is parsed on each reply and handed to the adapter chosen by
                        // storeType.
                        attentionList = JsonUtils.parseList(data, FindNewMerchantDailyBean.AttentionVo.class);
                        bindAdapterData(storeType, attentionList);
                    }
                });
            }

            @Override
            public void onResult2(String result, final String message) {
                if (getBaseContext() == null || isFinishing() || isDestroyed()) {
                    return;
                }
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The dialog is also hidden on failure, so it does not stay on screen
                        // while the toast shows.
                        hideLoadingDialog();
                        ToastUtils.showShortText(getBaseContext(), message);
                    }
                });
            }
        });
    }

    /**
     * 创建list里的adapter
     */
    private void createAdapter(int type) {
        // Each case creates and attaches exactly one adapter field. bindAdapterData switches on
        // the same numbers and relies on that field being non-null.
        switch (type) {
            case 1:
                goodCommitAdapter = new GoodCommitAdapter(this);
                list.setAdapter(goodCommitAdapter);
                break;

            case 2:
                goodCommitWithPictureAdapter = new GoodCommitWithPictureAdapter(this);
                list.setAdapter(goodCommitWithPictureAdapter);
                break;

            case 3:
                attentionAdapter = new RenwuAttentionAdapter(this);
                list.setAdapter(attentionAdapter);
                break;

            case 4:
                shareAdapter = new ShareAdapter(this);
                list.setAdapter(shareAdapter);
                break;

            case 5:
                shareProductAdapter = new ShareProductAdapter(this);
                list.setAdapter(shareProductAdapter);
                break;
        }
    }

    /**
     * 设置列表的数据源
     */
    private void bindAdapterData(int type, ArrayList<FindNewMerchantDailyBean.AttentionVo> storeList) {
        // Must receive the same type that createAdapter used, otherwise the case would reach an
        // adapter field that was never set.
        switch (type) {
            case 1:
                goodCommitAdapter.setItems(storeList);
                break;

            case 2:
                goodCommitWithPictureAdapter.setItems(storeList);
                break;

            case 3:
                attentionAdapter.setItems(storeList);
                break;

            case 4:
                shareAdapter.setItems(storeList);
                break;

            case 5:
                shareProductAdapter.setItems(storeList);
                break;
        }
    }
}
