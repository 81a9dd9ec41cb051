/*
 * Shows a list of product parameters in a WidthDialog and reports its life over the default
 * EventBus as plain strings. initViews posts "DialogShow" and binds a new ProductParameterAdapter
 * to the RecyclerView. It then makes the confirm button, the cancel button and the rl_parameter
 * container each post "DialogDismiss" before dismissing, so subscribers get a dismiss event for
 * every close made through these three views.
 */
package com.dalvilin.store.dialog;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.StyleRes;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.dalvilin.store.R;
import com.dalvilin.store.adapter.ProductParameterAdapter;
import com.dalvilin.store.base.WidthDialog;

import org.greenrobot.eventbus.EventBus;

public class ParameterDialog extends WidthDialog {
    /**
     * Public so callers can fill the list. It is null until initViews runs, and each run of
     * initViews replaces it with a new adapter.
     */
    public ProductParameterAdapter adapter;
    public ParameterDialog(@NonNull Context context) {
        super(context);
    }
    public ParameterDialog(@NonNull Context context, @StyleRes int themeResId) {
        super(context, themeResId);
    }

    @Override
    public void initViews(View view, Context context) {
        // Posted as soon as the views are built and before any listener is set, so subscribers
        // hear it even if the dialog is closed at once.
        EventBus.getDefault().post("DialogShow");
        RelativeLayout rlParameter = (RelativeLayout) view.findViewById(R.id.rl_parameter);
        Button btnComfrim = (Button) view.findViewById(R.id.btnComfrim);
        Button btnCancel = (Button) view.findViewById(R.id.btnCancel);
        RecyclerView rlvPparameter = (RecyclerView) view.findViewById(R.id.rlv_pparameter);
        adapter = new ProductParameterAdapter(context);
        // The RecyclerView lays out no rows without a layout manager, so the vertical
        // LinearLayoutManager must be set.
        rlvPparameter.setLayoutManager(new LinearLayoutManager(context));
        rlvPparameter.setAdapter(adapter);

        /*确定*/
        btnComfrim.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The event goes out before dismiss(), so subscribers run while the dialog is
                // still showing.
                EventBus.getDefault().post("DialogDismiss");
                dismiss();
            }
        });


        /*取消*/
        rlParameter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap on the rl_parameter container closes the dialog in the same way as the two
                // buttons.
                EventBus.getDefault().post("DialogDismiss");
                dismiss();
            }
        });

        /*取消*/
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBus.getDefault().post("DialogDismiss");
                dismiss();
            }
        });
    }
    @Override
    public int getLayoutId() {
        return R.layout.dialog_produce_parameter;
    }
    /**
     * Left empty, so all setup for this dialog happens in initViews.
     */
    @Override
    public void initData() {
    }
}
