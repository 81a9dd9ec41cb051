/*
 * Shows a product-parameter list in a width-constrained dialog. The caller fills the public
 * parameterAdapter. The confirm button, the cancel button and a tap on the rl_parameter layout all
 * just dismiss the dialog, so none of them returns a choice or saves anything.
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
import com.dalvilin.store.adapter.ParameterAdapter;
import com.dalvilin.store.base.WidthDialog;

public class ProduceParameterDialog extends WidthDialog {

    public ParameterAdapter parameterAdapter;

    public ProduceParameterDialog(@NonNull Context context) {
        super(context);
    }

    public ProduceParameterDialog(@NonNull Context context, @StyleRes int themeResId) {
        super(context, themeResId);
    }

    /**
     * Views are looked up as locals because nothing but the adapter is needed after setup. The
     * adapter is attached before any listener is set.
     */
    @Override
    public void initViews(View rootView, Context mContext) {
        RelativeLayout rl_parameter = rootView.findViewById(R.id.rl_parameter);
        Button btnComfrim = rootView.findViewById(R.id.btnComfrim);
        Button btnCancel = rootView.findViewById(R.id.btnCancel);
        RecyclerView recyclerView = rootView.findViewById(R.id.rlv_pparameter);
        parameterAdapter = new ParameterAdapter(mContext);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setAdapter(parameterAdapter);
        // Confirm and cancel behave the same, since neither passes anything back.
        btnComfrim.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ProduceParameterDialog.this.dismiss();
            }
        });
        // Tapping this container closes the dialog as well.
        rl_parameter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ProduceParameterDialog.this.dismiss();
            }
        });
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ProduceParameterDialog.this.dismiss();
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_produce_parameter;
    }

    @Override
    public void initData() {

    }
}
