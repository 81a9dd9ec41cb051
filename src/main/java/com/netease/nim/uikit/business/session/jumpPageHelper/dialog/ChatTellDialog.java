/*
 * Dialog showing a phone number with two buttons. positiveButton only dismisses; negativeButton
 * places a call through StringUtils.callPhone, then dismisses. Views are bound in initView during
 * BaseDialog construction, and the four-argument constructor sets the number afterwards.
 */
package com.netease.nim.uikit.business.session.jumpPageHelper.dialog;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

import com.netease.nim.uikit.R;
import com.dalvilin.store.utils.StringUtils;

public class ChatTellDialog extends BaseDialog{

    /**
     * These view fields must keep no initializers. initView assigns them from the superclass
     * constructor, and an initializer would reset them afterwards.
     */
    private TextView positiveButton;
    private TextView negativeButton;
    private TextView message;

    private Activity mcontext;
    private String phone;

    public ChatTellDialog(@NonNull Context context) {
        super(context);
    }

    public ChatTellDialog(@NonNull Context context, int themeResId, Activity mcontext,String phone) {
        super(context, themeResId);
        this.mcontext = mcontext;
        this.phone = phone;
        // message is already bound here because super ran initView.
        message.setText(this.phone);
    }

    @Override
    public int setContent() {
        return R.layout.dialog_chat_tell;
    }

    @Override
    public void initView(View view, Context context) {
        positiveButton = view.findViewById(R.id.positiveButton);
        negativeButton = view.findViewById(R.id.negativeButton);
        message = view.findViewById(R.id.message);
        positiveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ChatTellDialog.this.dismiss();
            }
        });
        negativeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // mcontext and phone are read at click time, so the values assigned after super
                // are the ones used.
                StringUtils.callPhone(mcontext,phone,0);
                ChatTellDialog.this.dismiss();
            }
        });
    }

    @Override
    public void initData() {

    }
}
