/*
 * Lists items from ExpressCompanyAdapter in a vertical RecyclerView with dividers inside the
 * WidthDialog base. It shares its layout and list id with ExchangeServiceDialog2 and differs only
 * in the adapter type, which initViews creates and callers reach through the public adapter field.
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
import com.dalvilin.store.adapter.ExpressCompanyAdapter;
import com.dalvilin.store.base.WidthDialog;

public class ExchangeServiceListDialog extends WidthDialog {
    /**
     * Null until initViews runs; each call to initViews makes a fresh adapter.
     */
    public ExpressCompanyAdapter adapter;
    private RecyclerView recyclerView;
    public TextView infoView;

    public ExchangeServiceListDialog(@NonNull Context context) {
        super(context);
    }

    /**
     * Only this constructor stores infoView.
     */
    public ExchangeServiceListDialog(@NonNull Context context, TextView textView, @StyleRes int themeResId) {
        super(context, themeResId);
        this.infoView = textView;
    }

    public ExchangeServiceListDialog(@NonNull Context context,  @StyleRes int themeResId) {
        super(context, themeResId);
    }
    @Override
    public void initViews(View view, Context context) {
        adapter = new ExpressCompanyAdapter(context);
        recyclerView = (RecyclerView) view.findViewById(R.id.rv_dia_exchange_service);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.addItemDecoration(new DividerItemDecoration(context, DividerItemDecoration.VERTICAL));
        recyclerView.setAdapter(adapter);
    }

    @Override
    public int getLayoutId() {
        // The layout must contain rv_dia_exchange_service, which initViews looks up.
        return R.layout.dialog_exchange_service;
    }

    @Override
    public void initData() {

    }
}
