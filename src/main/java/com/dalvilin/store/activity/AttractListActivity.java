/*
 * Lists the rows from findAttractInvestmentList in a vertical RecyclerView, loading them once when
 * initData runs.
 */
package com.dalvilin.store.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.dalvilin.store.R;
import com.dalvilin.store.adapter.AttractAdapter;
import com.dalvilin.store.api.ApiEndpoints;
import com.dalvilin.store.base.WYBaseActivity;
import com.dalvilin.store.bean.AttractListBean;

import java.util.ArrayList;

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
        // Only pageNum 1 is sent; PageCallback is given the AttractItem class, which types the
        // rows it passes to show.
        ApiEndpoints.findAttractInvestmentList(new FormBody.Builder().add("pageNum", "1").build(), new PageCallback<AttractListBean.AttractItem>(this, AttractListBean.AttractItem.class) {
            @Override
            protected void show(ArrayList<AttractListBean.AttractItem> rows) {
                // setItems is given the whole page at once, whereas the article list appends its
                // rows.
                adapter.setItems(rows);
            }
        });
    }
}
