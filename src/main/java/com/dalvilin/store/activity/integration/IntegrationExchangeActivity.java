/*
 * Shows the first page of goods that can be had for points in a vertical list. initData attaches
 * the adapter to the RecyclerView and then requests page 1; PageCallback.show replaces the
 * adapter's items with the rows. The list loads once, when the screen is set up, while
 * IntegrationActivity reloads its list in onResume.
 */
package com.dalvilin.store.activity.integration;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.dalvilin.store.R;
import com.dalvilin.store.adapter.IntegrationExchangeAdapter;
import com.dalvilin.store.api.ApiEndpoints;
import com.dalvilin.store.base.WYBaseActivity;
import com.dalvilin.store.bean.IntegrationExchangeShopBean;

import java.util.ArrayList;

import okhttp3.FormBody;

/**
 * 通兑值兑换: the goods that can be had for points.
 */
public class IntegrationExchangeActivity extends WYBaseActivity {
    private IntegrationExchangeAdapter adapter;

    @Override
    protected int getContentLayoutId() {
        return 0;
    }

    @Override
    protected int getExtraLayoutId() {
        return R.layout.activity_integration_exchange;
    }

    @Override
    protected void initData() {
        RecyclerView list = (RecyclerView) findViewById(R.id.recyclerView);
        list.setLayoutManager(new LinearLayoutManager(this));
        adapter = new IntegrationExchangeAdapter(this);
        // The adapter is attached before the request starts, so show() always finds it set.
        list.setAdapter(adapter);
        ApiEndpoints.exchangeShop(new FormBody.Builder().add("pageNum", "1").build(), new PageCallback<IntegrationExchangeShopBean>(this, IntegrationExchangeShopBean.class) {
            @Override
            protected void show(ArrayList<IntegrationExchangeShopBean> rows) {
                adapter.setItems(rows);
            }
        });
    }
}
