/*
 * Lists the handling history of an after-sales return. The AppOrderReturnsDetailVoBean passed as
 * the serializable extra "datas" supplies orderReturnHistoryVoList, which an
 * AfterSalesDealHistoryAdapter shows in a vertical RecyclerView. Nothing is fetched from the
 * network, and the back row finishes the screen.
 */
package com.dalvilin.store.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dalvilin.store.R;
import com.dalvilin.store.adapter.AfterSalesDealHistoryAdapter;
import com.dalvilin.store.base.WYBaseActivity;
import com.dalvilin.store.bean.AppOrderReturnsDetailVoBean;

public class DealHistoryActivity extends WYBaseActivity {


    @BindView(R.id.rlv_deal_history)
    RecyclerView rlvDealHistory;
    private AfterSalesDealHistoryAdapter adapter = null;
    private AppOrderReturnsDetailVoBean returnsDetail;

    @Override
    protected void initData() {
        // The extra must be present, because its history list is the only data shown.
        returnsDetail = (AppOrderReturnsDetailVoBean) getIntent().getSerializableExtra("datas");
        // The anonymous manager reports vertical scrolling as always allowed.
        rlvDealHistory.setLayoutManager(new LinearLayoutManager(this) {
            @Override
            public boolean canScrollVertically() {
                return true;
            }
        });
        // Each history entry is drawn with the after_sales_item_deal_history row layout.
        adapter = new AfterSalesDealHistoryAdapter(R.layout.after_sales_item_deal_history);
        rlvDealHistory.setAdapter(adapter);
        adapter.setNewData(returnsDetail.orderReturnHistoryVoList);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills rlvDealHistory and the back handler through DealHistoryActivity_ViewBinding.
        ButterKnife.bind(this);
    }

    @OnClick(R.id.rltBack)
    public void onViewClicked() {
        finish();
    }

    @Override
    protected int getExtraLayoutId() {
        return R.layout.activity_deal_history;
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.actionbar_activity_deal_history;
    }
}
