/*
 * Shows a full-screen prompt with a fixed message telling the user to upgrade to an ordinary
 * partner first. Its single button opens MainPageHeadV3Activity from the dialog's own context and
 * leaves the dialog showing.
 */
package com.dalvilin.store.dialog;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

import com.dalvilin.store.R;
import com.dalvilin.store.activity.v3.MainPageHeadV3Activity;
import com.dalvilin.store.base.FullScreenDialog;

public class AwardLimitDialog extends FullScreenDialog {

    private TextView contentView ;


    public AwardLimitDialog(@NonNull Context context) {
        super(context);
    }

    public AwardLimitDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    /**
     * Fills in the fixed prompt text and wires the button. The text breaks its line after "任意消费"
     * so it wraps in two lines.
     */
    @Override
    public void initViews(View rootView, Context mContext) {
        contentView = (TextView) rootView.findViewById(R.id.tvContent);
        contentView.setText("请先升级到普通合伙人（任意消费\n一次或消费80累计积分）");

        rootView.findViewById(R.id.btnGo).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the dialog's context for both the Intent and the launch, so the new screen
                // starts from whatever context the dialog was created with.
                AwardLimitDialog.this.getContext().startActivity(new Intent(AwardLimitDialog.this.getContext(), MainPageHeadV3Activity.class));
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_award_limit_dialog;
    }

    @Override
    public void initData() {

    }
}
