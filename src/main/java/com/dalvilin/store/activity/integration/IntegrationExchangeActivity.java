package com.dalvilin.store.activity.integration;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.dalvilin.net.callback.ResultCallback;
import com.dalvilin.store.R;
import com.dalvilin.store.adapter.IntegrationExchangeAdapter;
import com.dalvilin.store.api.ApiEndpoints;
import com.dalvilin.store.base.WYBaseActivity;
import com.dalvilin.store.bean.IntegrationExchangeShopBean;
import com.dalvilin.store.libcommon.toast.ToastUtils;
import com.dalvilin.store.utils.JsonUtils;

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
        list.setAdapter(adapter);
        ApiEndpoints.exchangeShop(new FormBody.Builder().add("pageNum", "1").build(), new ResultCallback() {
            @Override
            public void onResultWithData(String code, String msg, final String data) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            adapter.setItems(JsonUtils.parsePage(data, IntegrationExchangeShopBean.class));
                        } catch (Exception e) {
                            // a body without a list leaves the screen empty
                        }
                    }
                });
            }

            @Override
            public void onResult2(String code, final String msg) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtils.showShortText(IntegrationExchangeActivity.this, msg);
                    }
                });
            }
        });
    }
}
