/*
 * Shows rule text with a single agree button that dismisses the dialog.
 */
package com.dalvilin.store.dialog;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

import com.dalvilin.store.R;
import com.dalvilin.store.base.WidthDialog;

public class RuleDialog extends WidthDialog {

    private TextView agreeButton;
    private TextView contentView;
    private String content = "";

    public RuleDialog(Context context) {
        super(context);
    }

    public RuleDialog(@NonNull Context context, int themeResId, String str) {
        super(context, themeResId);
        // Splits on the literal characters "/n", not on a newline, and puts "\n" after each piece.
        // For "a/nb/n", split drops the trailing empty piece and content becomes "a\nb\n".
        String[] lines = str.split("/n");
        for (int i = 0; i < lines.length; i++) {
            content = content + lines[i] + "\n";
        }
        contentView.setText(content);
        // setTextSize(float) takes scaled pixels, so this sets 14sp.
        contentView.setTextSize(14);
    }

    @Override
    public void initViews(View view, Context context) {
        agreeButton = (TextView) view.findViewById(R.id.btn_agree);
        contentView = (TextView) view.findViewById(R.id.tv_content);
        // The agree button only dismisses; no callback reports the agreement.
        agreeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.input_dialog_rull_lyaout;
    }

    @Override
    public void initData() {

    }
}
