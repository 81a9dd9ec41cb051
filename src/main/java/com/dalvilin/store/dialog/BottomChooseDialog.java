/*
 * Shows a full-width sheet at the bottom of the screen with three choices, reported to
 * ChooseListener as 0 (all_choose), 1 (out_choose) or 2 (in_choose) before the dialog closes. The
 * constructor only stores the options and labels; onCreate inflates the layout, applies them and
 * fixes the window to 150dp tall.
 */
package com.dalvilin.store.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalvilin.store.R;

public class BottomChooseDialog extends Dialog implements View.OnClickListener {
    /**
     * Must be set before any tap, because onClick calls it without a null check.
     */
    ChooseListener listener;
    private Context context;
    private boolean cancelable;
    private boolean canceledOnTouchOutside;
    private String inText;
    private String outText;

    /**
     * cancelable and canceledOnTouchOutside are applied in onCreate, not here; inText and outText
     * label the in_choose and out_choose rows.
     */
    public BottomChooseDialog(Context context, boolean cancelable,
                              boolean canceledOnTouchOutside, String inText, String outText) {
        super(context, R.style.Dialog);
        this.context = context;
        this.cancelable = cancelable;
        this.canceledOnTouchOutside = canceledOnTouchOutside;
        this.inText = inText;
        this.outText = outText;
    }

    public void setChooseListener(ChooseListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = LayoutInflater.from(context).inflate(R.layout.bottom_choose_lay, null);
        setContentView(view);
        LinearLayout lin_All_Choose = (LinearLayout) view.findViewById(R.id.all_choose);
        LinearLayout lin_Out_Choose = (LinearLayout) view.findViewById(R.id.out_choose);
        LinearLayout lin_In_Choose = (LinearLayout) view.findViewById(R.id.in_choose);
        TextView outTxt = (TextView) view.findViewById(R.id.out_choose_txt);
        TextView intxt = (TextView) view.findViewById(R.id.in_choose_txt);
        outTxt.setText(outText);
        intxt.setText(inText);
        lin_All_Choose.setOnClickListener(this);
        lin_Out_Choose.setOnClickListener(this);
        lin_In_Choose.setOnClickListener(this);
        // Applies the flags stored by the constructor, after the content view exists.
        setCancelable(cancelable);
        setCanceledOnTouchOutside(canceledOnTouchOutside);

        // 设置window属性
        Window window = getWindow();
        // Window attributes are changed after setContentView. The gravity pins the sheet to the
        // bottom edge, and popupwindow_anim_style supplies its window animations.
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.popupwindow_anim_style);

        WindowManager.LayoutParams windowLayoutParams = window.getAttributes();
        windowLayoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        // The height is fixed in dp and converted to pixels; for example, 150dp at density 2.0
        // gives 300px.
        windowLayoutParams.height = dp2px(context,150);
        window.setAttributes(windowLayoutParams);
    }

    /**
     * Rounds to the nearest pixel by adding 0.5 before the int cast. For example, 150 × 1.5 =
     * 225.0, plus 0.5 truncates to 225; 10 × 1.33 = 13.3, plus 0.5 = 13.8, truncates to 13.
     */
    private int dp2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }


    @Override
    public void onClick(View view) {
        // The listener runs before dismiss, so it is called while the dialog is still showing.
        switch (view.getId()) {
            case R.id.all_choose:
                listener.onChoose(0);
                dismiss();
                break;
            case R.id.out_choose:
                listener.onChoose(1);
                dismiss();
                break;
            case R.id.in_choose:
                listener.onChoose(2);
                dismiss();
                break;
        }
    }

    public interface ChooseListener {
        void onChoose(int type);
    }
}
