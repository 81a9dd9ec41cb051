/*
 * Shows a result message in a dialog that cannot be cancelled; its only control,
 * tv_cashier_finish, finishes the hosting Activity instead of dismissing the dialog.
 */
package com.dalvilin.store.dialog;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.StyleRes;
import android.view.View;
import android.widget.TextView;

import com.dalvilin.store.R;
import com.dalvilin.store.base.WidthDialog;

public class CashierResultDialog extends WidthDialog {
    public final static int RESULT_OK = 0;
    public final static int RESULT_CANCEL = 0;
    private TextView resultText;
    /**
     * Set only when the context handed to initViews is an Activity; the finish click depends on
     * it.
     */
    private Activity activity;
    private String content;
    public CashierResultDialog(@NonNull Context context) {
        super(context);
    }

    /**
     * resultText is assigned in initViews, which must therefore have run before this line sets the
     * content.
     */
    public CashierResultDialog(@NonNull Context ctx, @StyleRes int themeResId, String content) {
        super(ctx, themeResId);
        this.content = content;
        resultText.setText(this.content);
    }

    @Override
    public void initViews(View contentView, Context ctx) {
        // The back key and outside taps are disabled, leaving tv_cashier_finish as the only exit.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        if (ctx instanceof Activity) activity = (Activity) ctx;
        TextView finish = (TextView)contentView.findViewById(R.id.tv_cashier_finish);
        resultText = (TextView)contentView.findViewById(R.id.tv_cashier_result);
        finish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Ends the host Activity. This requires that the context was an Activity, because
                // activity is assigned only in that case.
                activity.finish();
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_cashier_result;
    }

    @Override
    public void initData() {

    }


}
