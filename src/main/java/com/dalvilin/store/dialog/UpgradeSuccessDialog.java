/*
 * Reports a successful membership upgrade in a width-constrained dialog. It shows reward value,
 * new level and bonus consume value as labelled text, and its confirm button only dismisses.
 */
package com.dalvilin.store.dialog;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.dalvilin.store.R;
import com.dalvilin.store.base.WidthDialog;

public class UpgradeSuccessDialog extends WidthDialog{

    private TextView integralView;
    private TextView levelView;
    private TextView consumeValueView;
    private Button confirmButton;

    private Activity activity;

    public UpgradeSuccessDialog(@NonNull Context context) {
        super(context);
    }

    /**
     * Writes to views that initViews assigns. These must already be bound when this body runs.
     * Each value is shown after a fixed Chinese label, so "5" becomes "奖励值： 5".
     */
    public UpgradeSuccessDialog(@NonNull Context context, Activity activity, int themeResId,
                                String integral, String level, String consumeValue) {
        super(context, themeResId);
        integralView.setText("奖励值： " + integral);
        levelView.setText("升级等级： " + level);
        consumeValueView.setText("送消费值： " + consumeValue);
        this.activity = activity;
    }

    /**
     * Keeps the three text views as fields because the constructor fills them after the views are
     * built.
     */
    @Override
    public void initViews(View rootView, Context mContext) {
        integralView = rootView.findViewById(R.id.tv_user_integral);
        levelView = rootView.findViewById(R.id.tv_user_level);
        consumeValueView = rootView.findViewById(R.id.tv_user_bao);
        confirmButton = rootView.findViewById(R.id.btn_user_confirm);
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
               dismiss();
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_user_upgrade_success;
    }

    @Override
    public void initData() {

    }
}
