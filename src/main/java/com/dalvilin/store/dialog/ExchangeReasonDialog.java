/*
 * Shows a vertical list with dividers in rv_dia_exchange_reason, backed by ExchangeContentAdapter.
 * The adapter and reasonView are public, so callers fill the list and reach the target TextView
 * directly. initData does nothing, so nothing is loaded from within this class.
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

public class ExchangeReasonDialog extends WidthDialog {
    /**
     * Created fresh in initViews; callers must wait until then before giving it data.
     */
    public ExchangeContentAdapter reasonAdapter;
    private RecyclerView reasonRecycler;
    public TextView reasonView;
    private ExchangeContentBean selectedReason;
    private List<ExchangeContentBean> reasons;

    public ExchangeReasonDialog(@NonNull Context ctx) {
        super(ctx);
    }

    /**
     * Only this constructor stores a caller's TextView; the other two leave reasonView null.
     */
    public ExchangeReasonDialog(@NonNull Context ctx, TextView view,@StyleRes int themeResId) {
        super(ctx, themeResId);
        reasonView = view;
    }
    public ExchangeReasonDialog(@NonNull Context ctx, @StyleRes int themeResId) {
        super(ctx, themeResId);
    }

    @Override
    public void initViews(View contentView, Context ctx) {
        reasonAdapter = new ExchangeContentAdapter(ctx);
        reasonRecycler = (RecyclerView) contentView.findViewById(R.id.rv_dia_exchange_reason);
        reasonRecycler.setLayoutManager(new LinearLayoutManager(getContext()));
        // The divider orientation matches the vertical LinearLayoutManager set just above.
        reasonRecycler.addItemDecoration(new DividerItemDecoration(ctx, LinearLayoutManager.VERTICAL));
        reasonRecycler.setAdapter(reasonAdapter);
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_exchange_reason;
    }

    @Override
    public void initData() {

    }
}
