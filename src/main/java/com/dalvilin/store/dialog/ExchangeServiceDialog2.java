/*
 * Shows a vertical, divider-separated list backed by ExchangeContentAdapter inside the WidthDialog
 * base. initViews builds the adapter and attaches it to the RecyclerView. The adapter field is
 * public so callers can fill it, which works only after initViews has run, because the field is
 * null before that.
 */
package com.dalvilin.store.dialog;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.StyleRes;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.dalvilin.store.R;
import com.dalvilin.store.adapter.ExchangeContentAdapter;
import com.dalvilin.store.base.WidthDialog;
import com.dalvilin.store.bean.ExchangeContentBean;

import java.util.List;

public class ExchangeServiceDialog2 extends WidthDialog {
    private List<ExchangeContentBean> exchangeList;
    /**
     * Public so the caller can supply items; null until initViews creates it.
     */
    public ExchangeContentAdapter adapter;
    private RecyclerView recyclerView;
    private ExchangeContentBean selectedBean;
    public TextView infoView;

    public ExchangeServiceDialog2(@NonNull Context context) {
        super(context);
    }

    /**
     * infoView is kept only by this constructor; the others leave it null.
     */
    public ExchangeServiceDialog2(@NonNull Context context, TextView textView, @StyleRes int themeResId) {
        super(context, themeResId);
        this.infoView = textView;
    }

    public ExchangeServiceDialog2(@NonNull Context context,  @StyleRes int themeResId) {
        super(context, themeResId);
    }
    @Override
    public void initViews(View view, Context context) {
        adapter = new ExchangeContentAdapter(context);
        recyclerView = (RecyclerView) view.findViewById(R.id.rv_dia_exchange_service);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.addItemDecoration(new DividerItemDecoration(context, DividerItemDecoration.VERTICAL));
        recyclerView.setAdapter(adapter);
    }

    /**
     * Same layout as ExchangeServiceListDialog; both look up rv_dia_exchange_service in it.
     */
    @Override
    public int getLayoutId() {
        return R.layout.dialog_exchange_service;
    }

    @Override
    public void initData() {

    }
}
