/*
 * Shows a message with two buttons. positiveButton only closes the dialog, while negativeButton
 * passes the same message string to StringUtils.callPhone with the stored Activity and 0, then
 * closes. The displayed text and the value handed to callPhone are therefore the same string.
 */
package com.dalvilin.store.dialog;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

import com.dalvilin.store.R;
import com.dalvilin.store.base.WidthDialog;
import com.dalvilin.store.utils.StringUtils;

public class ChatTellDialog extends WidthDialog {
    private Activity activity;
    private TextView positiveButton,negativeButton,messageView;
    private String message;


    public ChatTellDialog(@NonNull Context ctx) {
        super(ctx);
    }

    /**
     * messageView is assigned in initViews, which must already have run for this setText to reach
     * a view.
     */
    public ChatTellDialog(@NonNull Context ctx, int themeResId,Activity activity,String message) {
        super(ctx, themeResId);
        this.activity = activity;
        this.message = message;
        messageView.setText(this.message);
    }

    @Override
    public void initViews(View contentView, Context ctx) {
        positiveButton = (TextView)contentView.findViewById(R.id.positiveButton);
        negativeButton = (TextView)contentView.findViewById(R.id.negativeButton);
        messageView = (TextView) contentView.findViewById(R.id.message);
        positiveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        negativeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The displayed message itself is what callPhone receives; the one-argument
                // constructor leaves activity and message null.
                StringUtils.callPhone(activity,message,0);
                dismiss();
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_chat_tell;
    }

    @Override
    public void initData() {

    }


}
