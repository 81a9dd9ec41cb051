/*
 * Shows the user's browse history as a paged list, lets them add an entry to the shopping cart,
 * delete the checked entries or clear everything, and switches an edit mode with select-all.
 * initData wires up the list, the adapter and the listeners, then starts the first page load. Each
 * network call sends a form body through ApiEndpoints and reports back to one of four inner
 * callback objects, which post their UI work to the main thread. All of them read and write the
 * shared records list that the adapter also shows. pageNum and the last response in recordBean
 * decide whether a load replaces or appends and whether more pages can be fetched.
 */
package com.dalvilin.store.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.dalvilin.net.callback.ResultCallback;
import com.dalvilin.store.R;
import com.dalvilin.store.activity.v3.ShopCarV3Activity;
import com.dalvilin.store.adapter.BrowseRecordAdapter;
import com.dalvilin.store.api.ApiEndpoints;
import com.dalvilin.store.api.session.LoginManager;
import com.dalvilin.store.base.WYBaseActivity;
import com.dalvilin.store.bean.BrowseRecordBean;
import com.dalvilin.store.dialog.PublicDialog;
import com.dalvilin.store.libcommon.event.PayOkEvent;
import com.dalvilin.store.libcommon.toast.ToastUtils;
import com.dalvilin.store.utils.NavigationUtils;
import com.dalvilin.store.utils.ProductNavigator;
import com.wuxiaolong.pullloadmorerecyclerview.PullLoadMoreRecyclerView;

import java.util.ArrayList;
import java.util.List;

import okhttp3.FormBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Registered under a router path so other screens can open it by path. It implements the adapter's
 * goods listener so that an item's cart action arrives in onGoodsAction.
 */
@Route(path = "/my/record")
public class BrowseRecordActivity extends WYBaseActivity implements BrowseRecordAdapter.OnGoodsActionListener{
    /**
     * Views bound by ButterKnife in onCreate. ctvSelect is the select-all box, and its checked
     * state is kept in step with the ischecked flags of the records.
     */
    @BindView(R.id.ctvSelect)
    CheckedTextView ctvSelect;
    @BindView(R.id.tvEdit)
    TextView tvEdit;
    @BindView(R.id.tvFinish)
    TextView tvFinish;
    @BindView(R.id.rcvBrowseRecord)
    PullLoadMoreRecyclerView rcvBrowseRecord;
    @BindView(R.id.tvClearAll)
    TextView tvClearAll;
    @BindView(R.id.rl_aboutmine_back)
    RelativeLayout rlAboutmineBack;
    @BindView(R.id.tv_shopcar_num)
    TextView tvShopcarNum;
    @BindView(R.id.rl_shopcar_num)
    RelativeLayout rlShopcarNum;
    @BindView(R.id.rltSelectAll)
    RelativeLayout rltSelectAll;
    @BindView(R.id.rl_browse_record_delete)
    RelativeLayout rlBrowseRecordDelete;
    @BindView(R.id.rltNormal)
    RelativeLayout rltNormal;
    @BindView(R.id.rltMenu)
    LinearLayout rltMenu;
    @BindView(R.id.rl_browse_datas)
    RelativeLayout rlBrowseDatas;
    @BindView(R.id.ll_browser_clear_record)
    LinearLayout llBrowserClearRecord;
    private BrowseRecordAdapter adapter;
    /**
     * Next page to request. It is reset to 1 on refresh and advanced only after a successful load
     * that reports hasNextPage. So 1 means the next result replaces the list, and any higher value
     * means the result is appended.
     */
    private int pageNum = 1;
    private LoadRecordCallback loadCallback = new LoadRecordCallback();
    /**
     * Latest parsed page response, written only by LoadRecordCallback. onLoadMore reads its
     * hasNextPage flag.
     */
    private BrowseRecordBean recordBean;
    /**
     * Every loaded record in display order. The same list object is passed to the adapter, so
     * positions from adapter callbacks index straight into it.
     */
    private List<BrowseRecordBean.getBrowseRecord> records = new ArrayList<>();
    /**
     * Snapshot of the records that were checked when a deletion was confirmed.
     * DeleteRecordCallback removes exactly these objects once the server accepts the deletion.
     */
    private List<BrowseRecordBean.getBrowseRecord> selectedRecords = new ArrayList<>();
    private int cartCount = 0;
    /**
     * One callback instance per request type, reused across every call of that type.
     */
    private ClearRecordCallback clearCallback = new ClearRecordCallback();
    private DeleteRecordCallback deleteCallback = new DeleteRecordCallback();
    private AddCartCallback addCartCallback = new AddCartCallback();

    @Override
    protected int getExtraLayoutId() {
        return R.layout.activity_browse_record;
    }

    @Override
    protected void initData() {
        // Gives the list a linear layout before the adapter is attached.
        rcvBrowseRecord.setLinearLayout();
        adapter = new BrowseRecordAdapter(this);
        rcvBrowseRecord.setAdapter(adapter);
        // Registers this activity so that cart actions from list items reach onGoodsAction.
        adapter.setGoodsActionListener(this);

        //首次加载
        loadRecords();
        rcvBrowseRecord.setOnPullLoadMoreListener(new PullLoadMoreRecyclerView.PullLoadMoreListener() {
            @Override
            public void onRefresh() {
                // Refresh always starts again from page 1. LoadRecordCallback then sees pageNum 1
                // and replaces the list instead of appending.
                pageNum = 1;
                loadRecords();
            }

            @Override
            public void onLoadMore() {
                // pageNum was already advanced by the previous successful load, so this call
                // fetches the following page. When the last response said there were no more
                // pages, only a toast is shown.
                if (recordBean.hasNextPage) {
                    loadRecords();
                } else {
                    ToastUtils.showShort(BrowseRecordActivity.this, R.string.not_anymore);
                }
            }
        });
        adapter.setItemClickListener(new BrowseRecordAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Only records with productType 1 open a product detail page. Taps on any other
                // type do nothing.
                if (records.get(position).productType==1) {
                    ProductNavigator.openProductDetail(BrowseRecordActivity.this, String.valueOf(records.get(position).productId));
                }
            }
        });
    }
    /**
     * 加入购物车
     *
     */
    public void addToCart(String productId, String specId) {
        // Always adds a single unit of the given product and specification. The result goes to
        // addCartCallback.
        ApiEndpoints.insertShoppingCart(new FormBody.Builder()
                .add("productId", productId)
                .add("specId", specId)
                .add("count", "1")
                .build(), addCartCallback);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the annotated view fields and the onViewClicked handler to this activity's views
        // after super.onCreate has run.
        ButterKnife.bind(this);
    }
    /**
     * 删除浏览记录
     */
    private void deleteRecords(String userBrowseRecordIds) {
        // Sends the comma-joined record ids built in the delete confirmation. The server result
        // arrives in deleteCallback.
        ApiEndpoints.deleteBrowseRecord(new FormBody.Builder()
                .add("accountId", "3")
                .add("userBrowseRecordIds",userBrowseRecordIds)
                .build(),deleteCallback);
    }
    /**
     * 清空浏览记录
     */

    private void clearRecords() {
        // Asks the server to drop the whole history. Unlike deletion, no record ids are sent.
        ApiEndpoints.clearBrowseRecord(new FormBody.Builder()
                .add("accountId", "3")
                .build(),clearCallback);
    }
    /**
     * 浏览记录
     */
    private void loadRecords() {
        // Requests page pageNum with ten records per page. The page number is read at call time,
        // so it must already be set: 1 on refresh, or the advanced value on load more.
        ApiEndpoints.findBrowseProductInfo(new FormBody.Builder()
                .add("pageNum", String.valueOf(pageNum))
                .add("pageSize", "10")
                .build(), loadCallback);

    }

    @Subscribe
    public void onEvent(String type) {
        // A "check" event re-syncs the select-all box with the records' flags. Any other string
        // event is ignored.
        if ("check".equals(type)) {
            if (isAllChecked()) {
                ctvSelect.setChecked(true);
            } else {
                ctvSelect.setChecked(false);
            }
        }
    }

    @OnClick({R.id.ctvSelect, R.id.tvEdit, R.id.rltSelectAll, R.id.tvClearAll, R.id.tvFinish,
            R.id.rl_aboutmine_back, R.id.rl_shopcar_num, R.id.rl_browse_record_delete, R.id.rltNormal, R.id.rltMenu})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ctvSelect:
                // The box is flipped by hand first. toggleSelectAll then copies its new state onto
                // every record.
                if (ctvSelect.isChecked()) {
                    ctvSelect.setChecked(false);
                } else {
                    ctvSelect.setChecked(true);
                }
                toggleSelectAll();
                break;
            case R.id.tvEdit:
                // Entering edit mode swaps the normal bar for the edit menu and the Finish button,
                // hides the cart entry, and switches the adapter to mode 1.
                rltNormal.setVisibility(View.GONE);
                tvFinish.setVisibility(View.VISIBLE);
                rltMenu.setVisibility(View.VISIBLE);
                rlShopcarNum.setVisibility(View.GONE);
                adapter.setEditMode(1);
                break;
            // Tapping the surrounding row behaves exactly like tapping the box itself.
            case R.id.rltSelectAll:
                if (ctvSelect.isChecked()) {
                    ctvSelect.setChecked(false);
                } else {
                    ctvSelect.setChecked(true);
                }
                toggleSelectAll();
                break;
            // Clearing asks for confirmation first, and only the positive button sends the
            // request.
            case R.id.tvClearAll:
                //清空
                new PublicDialog.PublicDialogBuilder(this,PublicDialog.STYLE_0)
                        .setTitle("确定要清空浏览记录？")
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                clearRecords();
                                dialog.dismiss();

                            }
                        })
                        .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        }).create().show();
                break;
            case R.id.tvFinish:
                // Leaving edit mode restores the normal bar and the cart entry and switches the
                // adapter back to mode 0. The records' check flags are left as they are.
                rltNormal.setVisibility(View.VISIBLE);
                tvFinish.setVisibility(View.GONE);
                rltMenu.setVisibility(View.GONE);
                adapter.setEditMode(0);
                rlShopcarNum.setVisibility(View.VISIBLE);
                break;
            case R.id.rl_aboutmine_back:
                finish();
                break;
            case R.id.rl_shopcar_num:
                // Opens the cart only for a logged-in user. Otherwise the login screen is opened
                // instead.
                LoginManager.getInstance();
                if (LoginManager.isLoggedIn()) {//已经登陆
                    Intent ShopcarIntent = new Intent(this, ShopCarV3Activity.class);
                    startActivity(ShopcarIntent);
                }else {
                    NavigationUtils.login(activity);
                }
                break;
            case R.id.rl_browse_record_delete://删除选中浏览记录
                // The check runs before the dialog is built, so no confirmation appears when
                // nothing is selected.
                if (isNoneChecked()) {
                    ToastUtils.showShortText(this,"请选择您要删除的浏览记录!");
                } else {
                    new PublicDialog.PublicDialogBuilder(this,PublicDialog.STYLE_0)
                            .setTitle("确定要删除浏览记录？")
                            .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // Collects the ids of the checked records and keeps those
                                    // record objects in selectedRecords for the success callback.
                                    // For example, checked ids 5 and 9 give "5,9,", and the
                                    // trailing comma is then cut off to send "5,9".
                                    StringBuilder userBrowseRecordIds = new StringBuilder();
                                    selectedRecords.clear();
                                    for (int i = 0; i < records.size(); i++) {
                                        if (records.get(i).ischecked) {
                                            userBrowseRecordIds.append(records.get(i).userBrowseRecordIds);
                                            userBrowseRecordIds.append(",");
                                            selectedRecords.add(records.get(i));
                                        }
                                    }
                                    String ids = userBrowseRecordIds.toString();
                                    // An empty id string is still handled with the same toast
                                    // instead of sending a request, because the check flags are
                                    // read again when the button is pressed.
                                    if (!TextUtils.isEmpty(ids)) {
                                        String userBrowseRecordId = ids.substring(0, ids.length() - 1);
                                        deleteRecords(userBrowseRecordId);
                                    }else{
                                        ToastUtils.showShortText(BrowseRecordActivity.this,"请选择您要删除的浏览记录!");
                                    }
                                    dialog.dismiss();
                                }
                            })
                            .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            }).create().show();
                }

                break;
        }
    }

    /**
     * 是否未选择任何记录
     */
    private boolean isNoneChecked() {
        // Also returns true for an empty list, since no record is checked.
        for (BrowseRecordBean.getBrowseRecord record : records) {
            if (record.ischecked) {
                return false;
            }
        }
        return true;
    }

    /**
     * 是否都已经被选择
     */
    private boolean isAllChecked() {
        // An empty list counts as all checked. So after clearing or deleting every record, the
        // select-all box ends up checked.
        for (BrowseRecordBean.getBrowseRecord record : records) {
            if (!record.ischecked) {
                return false;
            }
        }
        return true;
    }


    /**
     * 全选or全不选
     */
    private void toggleSelectAll() {
        // Sets every record's ischecked to the box's current state, then redraws the whole list.
        for (int i = 0; i < records.size(); i++) {
            records.get(i).ischecked = ctvSelect.isChecked();
        }
        adapter.notifyDataSetChanged();

    }

    @Override
    public void onGoodsAction(int position, long data) {
        // data is the product id supplied by the adapter. The specification id comes from the
        // record at the same position in records.
        addToCart(Long.toString(data), records.get(position).specificationsId);
    }

    /**
     * Handles page loads. Non-empty data is parsed into recordBean and shown. Empty data always
     * shows the empty-state view, while a failure shows it only when nothing has been loaded yet.
     */
    private class LoadRecordCallback implements ResultCallback {
        @Override
        public void onResultWithData(String retCode, String msg, final String data) {

            if (!TextUtils.isEmpty(data)) {
                // Parsed on the callback's thread. The Runnable below reads recordBean when it
                // later runs on the main thread.
                recordBean = gson.fromJson(data, BrowseRecordBean.class);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (recordBean.list.size() > 0) {//显示列表数据
                            llBrowserClearRecord.setVisibility(View.GONE);//隐藏
                            rltNormal.setVisibility(View.VISIBLE);
                            rlBrowseDatas.setVisibility(View.VISIBLE);


                            // Page 1 replaces the current list, on the first load or after a
                            // refresh. Later pages are appended, so after two pages of ten the
                            // adapter holds twenty records.
                            if ((pageNum == 1)) {
                                records.clear();
                                records.addAll(recordBean.list);
                                adapter.setRecords(records);
                            } else {
                                records.addAll(recordBean.list);
                                adapter.setRecords(records);
                            }
                            // pageNum moves forward only when the server reports another page, and
                            // push-to-load is enabled only in that case.
                            if (recordBean.hasNextPage) {
                                pageNum++;
                                rcvBrowseRecord.setPushRefreshEnable(true);
                            } else {
                                rcvBrowseRecord.setPushRefreshEnable(false);
                            }
                            // Newly loaded records may be unchecked, so the select-all box is
                            // recomputed over the whole list.
                            if (isAllChecked()) {
                                ctvSelect.setChecked(true);
                            } else {
                                ctvSelect.setChecked(false);
                            }
                            // Ends the refresh or load-more indicator. The empty branches below do
                            // the same.
                            rcvBrowseRecord.setPullLoadMoreCompleted();
                        } else {
                            //显示默认数据
                            llBrowserClearRecord.setVisibility(View.VISIBLE);
                            rltNormal.setVisibility(View.GONE);
                            rlBrowseDatas.setVisibility(View.GONE);
                            rcvBrowseRecord.setPullLoadMoreCompleted();
                        }
                    }
                });

            } else {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        //显示默认数据
                        llBrowserClearRecord.setVisibility(View.VISIBLE);
                        rltNormal.setVisibility(View.GONE);
                        rlBrowseDatas.setVisibility(View.GONE);
                        rcvBrowseRecord.setPullLoadMoreCompleted();
                    }
                });

            }

        }

        @Override
        public void onResult2(String retCode, final String msg) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // On failure, records already on screen stay visible. The empty-state view is
                    // shown only when the list is empty.
                    if (records.isEmpty()) {
                        llBrowserClearRecord.setVisibility(View.VISIBLE);
                        rltNormal.setVisibility(View.GONE);
                        rlBrowseDatas.setVisibility(View.GONE);
                    }
                    //显示默认数据
                    rcvBrowseRecord.setPullLoadMoreCompleted();
                    ToastUtils.showShortText(getBaseContext(), msg);
                }
            });
        }
    }

    //删除浏览记录
    private class DeleteRecordCallback implements ResultCallback {
        @Override
        public void onResultWithData(String retCode, String msg, String data) {
            // Only a non-empty data string is treated as success. With empty data the list is left
            // untouched.
            if (!TextUtils.isEmpty(data)) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Removes the same objects captured when the deletion was confirmed, so
                        // the local list matches what was sent for deletion.
                        records.removeAll(selectedRecords);
                        adapter.setRecords(records);
                        if (isAllChecked()) {
                            ctvSelect.setChecked(true);
                        } else {
                            ctvSelect.setChecked(false);
                        }
                        // Posts a PayOkEvent on the default EventBus after the records change.
                        EventBus.getDefault().post(new PayOkEvent());
                        ToastUtils.showShortText(BrowseRecordActivity.this,"删除成功");
                        if (records.size() > 0) {
                            //显示
                            llBrowserClearRecord.setVisibility(View.GONE);
                            rlBrowseDatas.setVisibility(View.VISIBLE);
                        } else {
                            // When nothing remains, the empty state replaces the list and the
                            // Finish button is hidden.
                            llBrowserClearRecord.setVisibility(View.VISIBLE);
                            rltNormal.setVisibility(View.GONE);
                            rlBrowseDatas.setVisibility(View.GONE);
                            tvFinish.setVisibility(View.GONE);
                        }
                    }
                });
            }

        }

        @Override
        public void onResult2(String retCode, final String msg) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // On failure nothing was removed locally. The unchanged list is redrawn, and
                    // the select-all box and the visible view are re-synced from the current
                    // records before the server message is shown.
                    adapter.notifyDataSetChanged();
                    if (isAllChecked()) {
                        ctvSelect.setChecked(true);
                    } else {
                        ctvSelect.setChecked(false);
                    }
                    if (records.size() > 0) {
                        //显示
                        llBrowserClearRecord.setVisibility(View.GONE);
                        rltNormal.setVisibility(View.VISIBLE);
                        rlBrowseDatas.setVisibility(View.VISIBLE);

                    } else {
                        llBrowserClearRecord.setVisibility(View.VISIBLE);
                        rltNormal.setVisibility(View.GONE);
                        rlBrowseDatas.setVisibility(View.GONE);
                    }
                    ToastUtils.showShortText(getBaseContext(), msg);
                }
            });
        }
    }

    //添加购物车
    private class AddCartCallback implements ResultCallback {

        @Override
        public void onResultWithData(String retCode, String msg, String data) {
            // Success increments cartCount, shows the cart entry, and posts the "refreshShopCar"
            // string on the default EventBus before the toast.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    cartCount++;
                    rlShopcarNum.setVisibility(View.VISIBLE);
                    EventBus.getDefault().post("refreshShopCar");
                    ToastUtils.showShortText(BrowseRecordActivity.this,"加入购物车成功");

                }
            });
        }

        @Override
        public void onResult2(String retCode, final String msg) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ToastUtils.showShortText(getBaseContext(), msg);
                }
            });
        }
    }

    //清空浏览记录
    private class ClearRecordCallback implements ResultCallback {
        @Override
        public void onResultWithData(String retCode, String msg, String data) {
            // Success empties the local list, turns off both pull-to-refresh and push-to-load, and
            // switches to the empty-state view.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    //清除成功
                    records.clear();
                    adapter.setRecords(records);
                    // Both gestures are disabled because there is nothing left to page through.
                    rcvBrowseRecord.setPushRefreshEnable(false);
                    rcvBrowseRecord.setPullRefreshEnable(false);
                    EventBus.getDefault().post(new PayOkEvent());
                    ToastUtils.showShortText(BrowseRecordActivity.this,"清空成功");
                    // records is empty at this point, so isAllChecked returns true and the box
                    // ends up checked.
                    if (isAllChecked()) {
                        ctvSelect.setChecked(true);
                    } else {
                        ctvSelect.setChecked(false);
                    }

                    //显示默认数据
                    llBrowserClearRecord.setVisibility(View.VISIBLE);
                    rltNormal.setVisibility(View.GONE);
                    rlBrowseDatas.setVisibility(View.GONE);
                }
            });


        }

        @Override
        public void onResult2(String retCode, final String msg) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // On failure the local list was never cleared. It is redrawn and the box
                    // re-synced before the server message is shown.
                    adapter.notifyDataSetChanged();
                    if (isAllChecked()) {
                        ctvSelect.setChecked(true);
                    } else {
                        ctvSelect.setChecked(false);
                    }

                    ToastUtils.showShortText(getBaseContext(), msg);
                }
            });

        }
    }

    @Override
    protected int getContentLayoutId() {
        // Second layout resource handed to the base activity, alongside the one from
        // getExtraLayoutId.
        return R.layout.actionbar_activity_browse_record;
    }
}
