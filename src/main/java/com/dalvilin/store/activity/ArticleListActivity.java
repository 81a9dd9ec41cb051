/*
 * Shows headline articles in a vertical list, filling an ArticleListAdapter from one server call
 * made when initData runs.
 */
package com.dalvilin.store.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.dalvilin.store.R;
import com.dalvilin.store.adapter.ArticleListAdapter;
import com.dalvilin.store.api.ApiEndpoints;
import com.dalvilin.store.base.WYBaseActivity;
import com.dalvilin.store.bean.ActionNewsPageModleBean;

import java.util.ArrayList;

import okhttp3.FormBody;

/**
 * 文章列表: the headline articles, a page at a time; a row opens its content.
 */
public class ArticleListActivity extends WYBaseActivity {
    private ArticleListAdapter adapter;

    @Override
    protected int getContentLayoutId() {
        return 0;
    }

    @Override
    protected int getExtraLayoutId() {
        return R.layout.activity_article_list;
    }

    @Override
    protected void initData() {
        RecyclerView list = (RecyclerView) findViewById(R.id.recyclerView);
        // The LinearLayoutManager gives one article per row, from top to bottom.
        list.setLayoutManager(new LinearLayoutManager(this));
        adapter = new ArticleListAdapter(this);
        list.setAdapter(adapter);
        // Only pageNum 1 is sent, so later pages are never fetched here; the rows handed to show
        // are appended to the adapter.
        ApiEndpoints.findHeadlinesNews(new FormBody.Builder().add("pageNum", "1").build(), new PageCallback<ActionNewsPageModleBean>(this, ActionNewsPageModleBean.class) {
            @Override
            protected void show(ArrayList<ActionNewsPageModleBean> rows) {
                adapter.addArticles(rows);
            }
        });
    }
}
