package com.dalvilin.store.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.dalvilin.net.callback.ResultCallback;
import com.dalvilin.store.R;
import com.dalvilin.store.adapter.ArticleListAdapter;
import com.dalvilin.store.api.ApiEndpoints;
import com.dalvilin.store.base.WYBaseActivity;
import com.dalvilin.store.bean.ActionNewsPageModleBean;
import com.dalvilin.store.libcommon.toast.ToastUtils;
import com.dalvilin.store.utils.JsonUtils;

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
        list.setLayoutManager(new LinearLayoutManager(this));
        adapter = new ArticleListAdapter(this);
        list.setAdapter(adapter);
        ApiEndpoints.findHeadlinesNews(new FormBody.Builder().add("pageNum", "1").build(), new ResultCallback() {
            @Override
            public void onResultWithData(String code, String msg, final String data) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            adapter.addArticles(JsonUtils.parsePage(data, ActionNewsPageModleBean.class));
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
                        ToastUtils.showShortText(ArticleListActivity.this, msg);
                    }
                });
            }
        });
    }
}
