package com.dalvilin.store.activity.attention.shop;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.liaoinstan.springview.container.DefaultFooter;
import com.liaoinstan.springview.widget.SpringView;
import com.dalvilin.net.callback.ResultCallback;
import com.dalvilin.store.R;
import com.dalvilin.store.adapter.b.b.AttentionShopAdapter;
import com.dalvilin.store.api.ApiEndpoints;
import com.dalvilin.store.base.WYBaseActivity;
import com.dalvilin.store.bean.AttentionShopBean;
import com.dalvilin.store.libcommon.toast.ToastUtils;

import okhttp3.FormBody;

/**
 * 店铺关注界面: the followed shops, ten a page, with an edit mode to unfollow the selected ones.
 * Shares the layouts of the product follow screen.
 */
public class AttentionShopActivity extends WYBaseActivity {

    private ImageView ivSelected;
    private TextView tvInfo, tvEdit, tvFinish;
    private View lltListRoot, rltEmtry, lltCancelRoot;
    private SpringView springView;

    private AttentionShopAdapter adapter;
    private boolean editMode;
    private int pageNum = 1;
    private AttentionShopBean page;

    @Override
    protected int getExtraLayoutId() {
        return R.layout.activity_attention_product;
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.actionbar_activity_attention_product;
    }

    @Override
    protected void initData() {
        ivSelected = findViewById(R.id.ivSelected);
        tvInfo = findViewById(R.id.tvInfo);
        tvEdit = findViewById(R.id.tvEdit);
        tvFinish = findViewById(R.id.tvFinish);
        lltListRoot = findViewById(R.id.lltListRoot);
        rltEmtry = findViewById(R.id.rltEmtry);
        lltCancelRoot = findViewById(R.id.lltCancelRoot);
        springView = findViewById(R.id.springView);
        findViewById(R.id.lltRecommondRoot).setVisibility(View.GONE);
        for (int id : new int[]{R.id.ivSelected, R.id.btnAllCancel, R.id.rlback, R.id.tvEdit, R.id.tvFinish}) {
            findViewById(id).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onViewClicked(v);
                }
            });
        }
        adapter = new AttentionShopAdapter(this, new AttentionShopAdapter.OnSelectionChangedListener() {
            @Override
            public void onSelectionChanged(boolean allSelected, int selectedCount) {
                showSelection(allSelected, selectedCount);
            }
        });
        RecyclerView rlvShop = findViewById(R.id.rlvProduct);
        rlvShop.setLayoutManager(new LinearLayoutManager(this));
        rlvShop.setAdapter(adapter);
        springView.setFooter(new DefaultFooter(this));
        springView.setListener(new SpringView.OnFreshListener() {
            @Override
            public void onRefresh() {
                loadShops(1);
            }

            @Override
            public void onLoadmore() {
                if (page != null && page.hasNextPage) {
                    loadShops(pageNum + 1);
                } else {
                    springView.onFinishFreshAndLoad();
                    ToastUtils.showRepeated(getBaseContext(), "没有下一页了");
                }
            }
        });
        setEditMode(false);
        loadShops(1);
    }

    private void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rlback:
                finish();
                break;
            case R.id.tvEdit:
                setEditMode(true);
                break;
            case R.id.tvFinish:
                setEditMode(false);
                break;
            case R.id.ivSelected:
                adapter.toggleSelectAll();
                showSelection(adapter.isAllSelected(), adapter.getSelectedCount());
                break;
            case R.id.btnAllCancel:
                String ids = adapter.getSelectedIds();
                if (ids.equals("")) {
                    ToastUtils.showRepeated(getBaseContext(), "请至少选中一个店铺");
                } else {
                    for (String id : ids.split(",")) {
                        unfollow(id);
                    }
                }
                break;
        }
    }

    private void setEditMode(boolean edit) {
        editMode = edit;
        tvEdit.setVisibility(edit ? View.GONE : View.VISIBLE);
        tvFinish.setVisibility(edit ? View.VISIBLE : View.GONE);
        lltCancelRoot.setVisibility(edit ? View.VISIBLE : View.GONE);
        adapter.setEditMode(edit);
        showSelection(false, 0);
    }

    private void showSelection(boolean allSelected, int count) {
        ivSelected.setBackgroundResource(allSelected ? R.drawable.base_service_ok : R.drawable.register_normal);
        tvInfo.setText(Html.fromHtml("已选择<font color=#ff5041>" + count + "</font>个"));
    }

    private void showList() {
        boolean empty = adapter.getItemCount() == 0;
        lltListRoot.setVisibility(empty ? View.GONE : View.VISIBLE);
        rltEmtry.setVisibility(empty ? View.VISIBLE : View.GONE);
    }

    private void loadShops(final int num) {
        ApiEndpoints.findMerchantAttentionList(new FormBody.Builder().add("pageNum", num + "").add("pageSize", "10").build(), new ResultCallback() {
            @Override
            public void onResultWithData(String code, String msg, final String data) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (isFinishing()) {
                            return;
                        }
                        springView.onFinishFreshAndLoad();
                        page = gson.fromJson(data, AttentionShopBean.class);
                        pageNum = num;
                        if (num == 1) {
                            adapter.setShops(page.list, editMode);
                        } else {
                            adapter.appendShops(page.list, editMode);
                        }
                        showList();
                    }
                });
            }

            @Override
            public void onResult2(String code, final String msg) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        springView.onFinishFreshAndLoad();
                        ToastUtils.showRepeated(getBaseContext(), msg);
                    }
                });
            }
        });
    }

    private void unfollow(final String merchantId) {
        ApiEndpoints.unattendMerchant(new FormBody.Builder().add("merchantId", merchantId).build(), new ResultCallback() {
            @Override
            public void onResultWithData(String code, String msg, String data) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (isFinishing()) {
                            return;
                        }
                        adapter.removeShopsByIds(merchantId);
                        showList();
                        ToastUtils.showRepeated(getBaseContext(), "取消关注成功");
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
