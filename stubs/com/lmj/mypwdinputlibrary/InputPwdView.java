// Stand-in for the lmj password input library: a close button, a "forgot password" link and a six-digit password field; the sixth digit hands the password to the listener.
package com.lmj.mypwdinputlibrary;

import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Lays the controls out top to bottom on white with 16 dp padding; taps and edits before
 * setListener are dropped, and finishPwd fires again whenever an edit brings the field back to six
 * digits, e.g. deleting one digit and retyping it.
 */
public class InputPwdView extends LinearLayout {
    public interface InputPwdListener {
        void hide();
        void forgetPwd();
        void finishPwd(String pwd);
    }

    private InputPwdListener listener;
    private final EditText field;

    public InputPwdView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        setBackgroundColor(Color.WHITE);
        int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
        setPadding(pad, pad, pad, pad);
        TextView close = new TextView(context);
        close.setText("×");
        close.setOnClickListener(new OnClickListener() {
            @Override public void onClick(View v) { if (listener != null) listener.hide(); }
        });
        addView(close);
        TextView title = new TextView(context);
        title.setGravity(Gravity.CENTER);
        title.setText("请输入支付密码");
        addView(title);
        field = new EditText(context);
        field.setGravity(Gravity.CENTER);
        field.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        field.setFilters(new InputFilter[] {new InputFilter.LengthFilter(6)});
        field.addTextChangedListener(new TextWatcher() {
            @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
            @Override public void onTextChanged(CharSequence s, int start, int before, int count) {}
            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() == 6 && listener != null) listener.finishPwd(s.toString());
            }
        });
        addView(field);
        TextView forget = new TextView(context);
        forget.setGravity(Gravity.END);
        forget.setText("忘记密码？");
        forget.setOnClickListener(new OnClickListener() {
            @Override public void onClick(View v) { if (listener != null) listener.forgetPwd(); }
        });
        addView(forget);
    }

    public void setListener(InputPwdListener listener) { this.listener = listener; }

    /** Empties the field, so the next showing starts afresh. */
    public void clear() { field.setText(""); }
}
