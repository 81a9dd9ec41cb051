/*
 * initStyle builds a digit-only password box: an invisible EditText underneath takes the input,
 * and a row of equal-width cells on top shows one dot per typed digit. Tapping the row focuses the
 * hidden field and raises the keyboard. Once the typed length reaches the cell count, the listener
 * receives the digits. initStyle must run before requestInputFocus, since the hidden field does
 * not exist until then.
 */
package com.dalvilin.store.widget;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * Password box of fixed length: one cell per digit, a dot in each filled cell, thin split lines
 * between cells. Digits go into a hidden EditText; the listener hears the full password.
 */
public class PayPwdEditText extends RelativeLayout {
    private EditText editText;
    /**
     * Empty until initStyle sizes it to pwdLength; its length is the count the listener waits for.
     */
    private TextView[] cells = new TextView[0];
    private OnTextFinishListener listener;

    public PayPwdEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * @param bgResId        background drawable of the whole box
     * @param pwdLength      number of digits
     * @param splitLineWidth width of the lines between cells, in dp
     * @param splitLineColor colour resource of those lines
     * @param pwdColor       colour resource of the dots
     * @param pwdTextSize    dot size, in sp
     */
    public void initStyle(int bgResId, int pwdLength, float splitLineWidth, int splitLineColor, int pwdColor, int pwdTextSize) {
        // Clears earlier children, so calling initStyle again rebuilds the box instead of stacking
        // a second one.
        removeAllViews();
        Context c = getContext();
        editText = new EditText(c);
        editText.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        // The length filter rejects digits beyond pwdLength, so the text never grows past the cell
        // count.
        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(pwdLength)});
        editText.setCursorVisible(false);
        // Fully transparent but still focusable and editable; it is added before the row, so the
        // row draws on top of it.
        editText.setAlpha(0f);
        addView(editText, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        LinearLayout row = new LinearLayout(c);
        row.setBackgroundResource(bgResId);
        addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        int line = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, splitLineWidth, getResources().getDisplayMetrics());
        cells = new TextView[pwdLength];
        for (int i = 0; i < pwdLength; i++) {
            if (i > 0) {
                View split = new View(c);
                split.setBackgroundColor(ContextCompat.getColor(c, splitLineColor));
                // A split goes before every cell but the first, giving pwdLength - 1 lines; the
                // width is at least one pixel, so a width that converts to 0 px still shows.
                row.addView(split, new LinearLayout.LayoutParams(Math.max(line, 1), LayoutParams.MATCH_PARENT));
            }
            cells[i] = new TextView(c);
            cells[i].setGravity(Gravity.CENTER);
            cells[i].setTextColor(ContextCompat.getColor(c, pwdColor));
            cells[i].setTextSize(pwdTextSize);
            // Zero width with weight 1 shares the space left by the splits equally among the
            // cells.
            row.addView(cells[i], new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
        row.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                requestInputFocus();
            }
        });
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Cell i shows a dot while i is below the typed length, so deleting a digit clears
                // the last dot.
                for (int i = 0; i < cells.length; i++) cells[i].setText(i < s.length() ? "●" : "");
                // With 6 cells this fires on the sixth digit, and fires again if the text returns
                // to full length.
                if (s.length() == cells.length && listener != null) listener.onTextFinish(s.toString());
            }
        });
    }

    public void setOnTextFinishListener(OnTextFinishListener listener) {
        this.listener = listener;
    }

    public void requestInputFocus() {
        editText.requestFocus();
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
    }

    public interface OnTextFinishListener {
        void onTextFinish(String str);
    }
}
