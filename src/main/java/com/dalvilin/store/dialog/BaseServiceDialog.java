/*
 * Shows a fixed dialog whose confirm button, cancel button and rl_parameter layout each close it.
 * It posts the string "DialogShow" on the default EventBus when its views are built, and
 * "DialogDismiss" just before each of those three closes, so subscribers can track its visibility
 * by those strings.
 */
package com.dalvilin.store.dialog;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.StyleRes;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.dalvilin.store.R;
import com.dalvilin.store.base.WidthDialog;

import org.greenrobot.eventbus.EventBus;

public class BaseServiceDialog extends WidthDialog {
    public BaseServiceDialog(@NonNull Context ctx) {
        super(ctx);
    }

    public BaseServiceDialog(@NonNull Context ctx, @StyleRes int themeResId) {
        super(ctx, themeResId);
    }

    @Override
    public void initViews(View contentView, Context ctx) {
        // Posted while the views are being built, not from a show callback.
        EventBus.getDefault().post("DialogShow");
        RelativeLayout rl = (RelativeLayout)contentView.findViewById(R.id.rl_parameter);
        Button comfrim = (Button)contentView.findViewById(R.id.btnComfrim);
        Button cancle = (Button)contentView.findViewById(R.id.btnCancel);
        comfrim.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The post comes before dismiss on every close path wired here. A dismiss by other
                // means, such as the back key, skips this post.
                EventBus.getDefault().post("DialogDismiss");
                dismiss();
            }
        });
        rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBus.getDefault().post("DialogDismiss");
                dismiss();
            }
        });
        cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBus.getDefault().post("DialogDismiss");
                dismiss();
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_base_service;
    }

    @Override
    public void initData() {

    }


}
