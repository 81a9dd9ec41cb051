/*
 * Builds a confirm dialog from a fixed layout whose rows start hidden and appear once their
 * setters give them content. Text setters go through one helper that shows a row only for
 * non-empty text. The two button setters go through another helper, which also shows the divider
 * once both buttons are visible. Each button listener is handed the dialog itself, with Dialog's
 * BUTTON_NEGATIVE or BUTTON_POSITIVE as the which value.
 */
package com.dalvilin.base.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.dalvilin.base.R;

/**
 * A title, a message, an optional tip and up to two buttons. A null or empty text hides its row;
 * a button shows only once it is set.
 */
public class ConfirmDialog extends Dialog {
    private final TextView titleView;
    private final TextView messageView;
    private final TextView tipView;
    private final TextView negativeView;
    private final TextView positiveView;
    private final View buttonDivider;

    public ConfirmDialog(Context context) {
        super(context, R.style.CommonDialogStyle);
        setContentView(R.layout.common_dialog_layout);
        titleView = findViewById(R.id.tv_dialog_title);
        messageView = findViewById(R.id.tv_dialog_content);
        tipView = findViewById(R.id.tv_prompt);
        negativeView = findViewById(R.id.tv_dialog_cancel);
        positiveView = findViewById(R.id.tv_dialog_confirm);
        buttonDivider = findViewById(R.id.v_line);
        // Tip, buttons and divider start gone, so a dialog with only a title and a message shows
        // no button row until a button setter runs.
        tipView.setVisibility(View.GONE);
        negativeView.setVisibility(View.GONE);
        positiveView.setVisibility(View.GONE);
        buttonDivider.setVisibility(View.GONE);
    }

    /**
     * Overrides Dialog's own title so the text goes into the layout's title row and follows the
     * rule that empty text hides the row.
     */
    @Override
    public void setTitle(CharSequence title) {
        setText(titleView, title);
    }

    public void setTitleColor(int color) {
        titleView.setTextColor(color);
    }

    public void setMessage(String message) {
        setText(messageView, message);
    }

    public void setTip(String tip) {
        setText(tipView, tip);
    }

    public void setTipColor(int color) {
        tipView.setTextColor(color);
    }

    public void setNegativeButton(String text, DialogInterface.OnClickListener listener) {
        setButton(negativeView, text, listener, BUTTON_NEGATIVE);
    }

    public void setPositiveButton(String text, DialogInterface.OnClickListener listener) {
        setButton(positiveView, text, listener, BUTTON_POSITIVE);
    }

    public void setPositiveTextColor(int color) {
        positiveView.setTextColor(color);
    }

    private void setText(TextView view, CharSequence text) {
        view.setText(text);
        // Null or empty text gives GONE, so calling a setter again with empty text hides a row
        // that was shown earlier.
        view.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
    }

    private void setButton(TextView button, String text, final DialogInterface.OnClickListener listener, final int which) {
        button.setText(text);
        button.setVisibility(View.VISIBLE);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A click only calls the listener and nothing here dismisses the dialog; a null
                // listener makes the button do nothing.
                if (listener != null) {
                    listener.onClick(ConfirmDialog.this, which);
                }
            }
        });
        // Checked after this button has turned visible, so the divider appears when the second
        // button is set, in either order.
        boolean both = negativeView.getVisibility() == View.VISIBLE && positiveView.getVisibility() == View.VISIBLE;
        buttonDivider.setVisibility(both ? View.VISIBLE : View.GONE);
    }
}
