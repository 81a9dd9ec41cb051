package com.dalvilin.store.activity.integration;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.dalvilin.store.R;
import com.dalvilin.store.adapter.IntegrationShoppingMallAdapter;
import com.dalvilin.store.api.ApiEndpoints;
import com.dalvilin.store.base.WYBaseActivity;
import com.dalvilin.store.bean.IntegrationShoppingMallItemBean;

import java.util.ArrayList;

import okhttp3.FormBody;

/**
 * 通兑值交易: the sell orders on offer; a row's buy button opens IntegrationShopingMallDialog.
 */
public class IntegrationActivity extends WYBaseActivity {
    private IntegrationShoppingMallAdapter adapter;

    @Override
    protected int getContentLayoutId() {
        return 0;
    }

    @Override
    protected int getExtraLayoutId() {
        return R.layout.activity_integration;
    }

    @Override
    protected void initData() {
        RecyclerView list = (RecyclerView) findViewById(R.id.recyclerView);
        list.setLayoutManager(new LinearLayoutManager(this));
        adapter = new IntegrationShoppingMallAdapter(this);
        list.setAdapter(adapter);
    }

    /** Loaded on every return, so an offer bought (or freed by a cancelled order) shows as it is now. */
    @Override
    protected void onResume() {
        super.onResume();
        ApiEndpoints.exchangeTradeList(new FormBody.Builder().add("pageNum", "1").build(), new PageCallback<IntegrationShoppingMallItemBean>(this, IntegrationShoppingMallItemBean.class) {
            @Override
            protected void show(ArrayList<IntegrationShoppingMallItemBean> rows) {
                adapter.setItems(rows);
            }
        });
    }
}
