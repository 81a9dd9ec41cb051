/*
 * Shows a width-constrained dialog holding a vertical, divider-separated list backed by
 * ExchangeDialogAdapter. The adapter and an optional EditText are public so the caller can fill
 * the list and read or write the input. initData does nothing, so all content comes from outside.
 */
package com.dalvilin.store.dialog;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.StyleRes;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.dalvilin.store.R;
import com.dalvilin.store.adapter.ExchangeDialogAdapter;
import com.dalvilin.store.base.WidthDialog;

public class ExchangeServiceDialog extends WidthDialog {

    /**
     * Set only by the three-argument constructor. With the other constructors it stays null.
     */
    public EditText input;
    private RecyclerView serviceList;

    /**
     * Created in initViews, so it can only be populated after the views are built.
     */
    public ExchangeDialogAdapter adapter;

    public ExchangeServiceDialog(@NonNull Context context) {
        super(context);
    }

    public ExchangeServiceDialog(@NonNull Context context, EditText input,@StyleRes int themeResId) {
        super(context,themeResId);
        this.input = input;
    }


    public ExchangeServiceDialog(@NonNull Context context, @StyleRes int themeResId) {
        super(context, themeResId);
    }

    @Override
    public void initViews(View rootView, Context mContext) {
        adapter = new ExchangeDialogAdapter(mContext);
        serviceList = (RecyclerView)rootView.findViewById(R.id.rv_dia_exchange_service);
        serviceList.setLayoutManager(new LinearLayoutManager(mContext));
        serviceList.addItemDecoration(new DividerItemDecoration(mContext, DividerItemDecoration.VERTICAL));
        serviceList.setAdapter(adapter);
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_exchange_service;
    }

    @Override
    public void initData() {

    }
}
