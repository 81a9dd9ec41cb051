/*
 * Shows a title and a message with a single button that dismisses the dialog. The chained setters
 * only store the texts; onCreate finds the views through initViews, and onStart, which runs after
 * it, writes the stored texts into them. Touching outside the dialog does not close it.
 */
package com.dalvilin.store.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.dalvilin.store.R;
import com.dalvilin.store.bean.ChainRequestBean;

public class ChainTipsDialog extends Dialog implements View.OnClickListener {

    private Context context;
    private String title;
    private String message,unusedText = "",unusedText2 = "";
    private TextView titleText, titleScoreText, confirmButton;
    private Activity activity;
    private Gson gson;
    private ChainRequestBean request;

    /**
     * Only this constructor records an activity; the others leave it null.
     */
    public ChainTipsDialog(Activity activity,Context context, int themeResId) {
        super(context, themeResId);
        this.activity = activity;
        this.context = context;
    }

    public ChainTipsDialog(Context context) {
        super(context);
        this.context = context;
    }

    public ChainTipsDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
    }


    public ChainTipsDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        this.context = context;
    }

    /**
     * 设置标题
     *
     * @param title
     * @return
     */
    public ChainTipsDialog setTitle(String title) {
        this.title = title;
        return this;
    }

    /**
     * 设置提示内容
     *
     * @param message
     * @return
     */
    public ChainTipsDialog setMessage(String message) {
        // Call before show(): title and message are copied into the views each time the dialog
        // is shown (onStart), so a reused dialog shows the latest message.
        this.message = message;
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.nxe_tips_dialog);
        //按空白处不能取消
        setCanceledOnTouchOutside(false);
        initViews();
    }

    /**
     * On the first show this runs after onCreate, so titleText and titleScoreText are already
     * assigned here.
     */
    @Override
    protected void onStart() {
        super.onStart();
        titleText.setText(title);
        titleScoreText.setText(message);
    }

    private void initViews() {
        titleText = (TextView) findViewById(R.id.nxe_title);
        titleScoreText = (TextView) findViewById(R.id.title_score);
        request = new ChainRequestBean();
        // These first assignments are overwritten by onStart before the dialog appears, so onStart
        // alone decides what is shown.
        titleText.setText(title);
        titleScoreText.setText(message);
        confirmButton = (TextView) findViewById(R.id.nxe_confirm);
        confirmButton.setOnClickListener(this);
    }

    /**
     * Only the confirm view is registered, so any other id falls to default; outside touches are
     * blocked, but the back key still cancels unless the dialog was built as not cancelable.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.nxe_confirm:
                dismiss();
                break;
            default:
                break;
        }
    }


}
