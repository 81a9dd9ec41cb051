/*
 * Shows a dialog that cannot be cancelled and has one negativeButton, which finishes the host
 * Activity and then posts the string "dealcancel" on the default EventBus.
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

import org.greenrobot.eventbus.EventBus;

public class CashierTimerDialog extends WidthDialog {
    private Activity activity;
    /**
     * The one-argument form takes the Activity from the context when it is one; the three-argument
     * form takes it explicitly.
     */
    public CashierTimerDialog(@NonNull Context context) {
        super(context);
        if (context instanceof Activity) {
            this.activity = (Activity) context;
        }
    }

    public CashierTimerDialog(@NonNull Context ctx, @StyleRes int themeResId, Activity activity) {
        super(ctx, themeResId);
        this.activity = activity;
    }

    @Override
    public void initViews(View contentView, Context ctx) {
        // The back key and outside taps are disabled, so negativeButton is the only way out.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        TextView negativeButton = (TextView)contentView.findViewById(R.id.negativeButton);
        negativeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.finish();
                // Posted after finish is requested, so subscribers receive it while the Activity
                // is finishing.
                EventBus.getDefault().post("dealcancel");
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_cashier_timer;
    }

    @Override
    public void initData() {

    }


}
