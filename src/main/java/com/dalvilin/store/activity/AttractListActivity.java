package com.dalvilin.store.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.dalvilin.net.callback.ResultCallback;
import com.dalvilin.store.R;
import com.dalvilin.store.adapter.AttractAdapter;
import com.dalvilin.store.api.ApiEndpoints;
import com.dalvilin.store.base.WYBaseActivity;
import com.dalvilin.store.bean.AttractListBean;
import com.dalvilin.store.libcommon.toast.ToastUtils;
import com.dalvilin.store.utils.JsonUtils;

import okhttp3.FormBody;

/**
 * 招商统计: the merchants the user brought in, with their turnover; a row opens the store.
 */
public class AttractListActivity extends WYBaseActivity {
    private AttractAdapter adapter;

    @Override
    protected int getContentLayoutId() {
        return 0;
    }

    @Override
    protected int getExtraLayoutId() {
        return R.layout.activity_attract_list;
    }

    @Override
    protected void initData() {
        RecyclerView list = (RecyclerView) findViewById(R.id.recyclerView);
        list.setLayoutManager(new LinearLayoutManager(this));
        adapter = new AttractAdapter(this);
        list.setAdapter(adapter);
        ApiEndpoints.findAttractInvestmentList(new FormBody.Builder().add("pageNum", "1").build(), new ResultCallback() {
            @Override
            public void onResultWithData(String code, String msg, final String data) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            adapter.setItems(JsonUtils.parsePage(data, AttractListBean.AttractItem.class));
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
                        ToastUtils.showShortText(AttractListActivity.this, msg);
                    }
                });
            }
        });
    }
}
