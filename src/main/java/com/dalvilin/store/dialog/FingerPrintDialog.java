/*
 * Builds fingerprint prompt dialogs. Builder collects texts, listeners and a mode; create()
 * inflates the layout, stores its views in the builder, shows or hides them by mode and wires the
 * two buttons to DialogInterface listeners. Because the builder keeps the views of the dialog it
 * created last, updateMainText and showPositiveButton work only after create() and act on that
 * latest dialog. Button clicks never dismiss the dialog themselves; the listeners decide.
 */
package com.dalvilin.store.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalvilin.store.R;

/**
 * desc: 指纹对话框
 */
public class FingerPrintDialog extends Dialog {

    public FingerPrintDialog(@NonNull Context context) {
        super(context);
    }

    public FingerPrintDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    /**
     * Mode values read by Builder.create(); MODE_NONE, or any value not listed, leaves the
     * inflated layout as it is.
     */
    public static final int MODE_NONE = 0;
    public static final int MODE_NO_POSITIVE = 1;
    public static final int MODE_SUB_TITLE_ONLY = 2;
    public static final int MODE_ONLY_SUB_TITLE = 3;
    public static final int MODE_ONLY_MAIN = 4;

    public static class Builder {
        private Context context;
        private String mainText;
        private String subText;
        private String negativeText;
        private String positiveText;
        private DialogInterface.OnClickListener positiveListener;
        private DialogInterface.OnClickListener negativeListener;
        /**
         * Assigned by create() and pointing at the views of the last dialog created; null before
         * create().
         */
        ImageView fingerPrintIcon;
        TextView mainTitle;
        TextView subTitle;
        TextView onlySubTitle;
        TextView onlyMainTitle;
        TextView negativeButton;
        TextView positiveButton;
        View divider;
        private int mode;

        /**
         * mode is fixed here and has no setter, so a different arrangement needs a new Builder.
         */
        public Builder(Context context, int mode) {
            this.context = context;
            this.mode = mode;
        }

        public Builder setMainText(String mainText) {
            this.mainText = mainText;
            return this;
        }

        public Builder setSubText(String subText) {
            this.subText = subText;
            return this;
        }

        public Builder setNegativeButton(String negativeText, DialogInterface.OnClickListener listener) {
            this.negativeText = negativeText;
            this.negativeListener = listener;
            return this;
        }

        public Builder setPositiveButton(String positiveText, DialogInterface.OnClickListener listener) {
            this.positiveText = positiveText;
            this.positiveListener = listener;
            return this;
        }

        /**
         * Empty or null text is ignored and the old text stays. This must follow create(), since
         * mainTitle is null before it.
         */
        public void updateMainText(String text) {
            if (!TextUtils.isEmpty(text)) {
                this.mainText = text;
                mainTitle.setText(text);
            }
        }

        /**
         * Makes the positive button visible again after MODE_NO_POSITIVE or MODE_SUB_TITLE_ONLY
         * hid it; it reacts to clicks only if a positive listener was given before create().
         */
        public void showPositiveButton(){
            positiveButton.setVisibility(View.VISIBLE);
        }

        public FingerPrintDialog create() {
            // Each call makes a new dialog and repoints the builder's view fields to it.
            final FingerPrintDialog dialog = new FingerPrintDialog(context, R.style.FingerPrintDialog);
            View layout = LayoutInflater.from(context).inflate(R.layout.dialog_finger_print_layout, null);
            dialog.setContentView(layout);
            fingerPrintIcon = (ImageView) layout.findViewById(R.id.iv_finger_print);
            mainTitle = (TextView) layout.findViewById(R.id.tv_main_title);
            subTitle = (TextView) layout.findViewById(R.id.tv_sub_title);
            negativeButton = (TextView) layout.findViewById(R.id.tv_negative);
            positiveButton = (TextView) layout.findViewById(R.id.tv_positive);
            onlySubTitle = (TextView) layout.findViewById(R.id.tv_only_sub_title);
            onlyMainTitle = (TextView) layout.findViewById(R.id.tv_only_main);
            divider = layout.findViewById(R.id.v_line);


            // mainText is applied before the mode switch, so it is set even in modes that then
            // hide mainTitle.
            if(!TextUtils.isEmpty(mainText)){
                mainTitle.setText(mainText);
            }

            switch (mode){
                // Hides the positive button and its divider and leaves the negative button;
                // subText goes to subTitle.
                case MODE_NO_POSITIVE:
                    divider.setVisibility(View.GONE);
                    positiveButton.setVisibility(View.GONE);
                    if(!TextUtils.isEmpty(subText)){
                        subTitle.setText(subText);
                    }
                    break;
                // Leaves only onlySubTitle and the negative button: the icon, both titles, the
                // divider and the positive button are hidden.
                case MODE_SUB_TITLE_ONLY:
                    fingerPrintIcon.setVisibility(View.GONE);
                    mainTitle.setVisibility(View.GONE);
                    divider.setVisibility(View.GONE);
                    positiveButton.setVisibility(View.GONE);
                    subTitle.setVisibility(View.GONE);
                    onlySubTitle.setVisibility(View.VISIBLE);
                    if(!TextUtils.isEmpty(subText)){
                        onlySubTitle.setText(subText);
                    }
                    break;
                // Like MODE_SUB_TITLE_ONLY, but the divider and positive button stay.
                case MODE_ONLY_SUB_TITLE:
                    fingerPrintIcon.setVisibility(View.GONE);
                    mainTitle.setVisibility(View.GONE);
                    subTitle.setVisibility(View.GONE);
                    onlySubTitle.setVisibility(View.VISIBLE);
                    if(!TextUtils.isEmpty(subText)){
                        onlySubTitle.setText(subText);
                    }
                    break;
                // The icon stays, both titles are hidden, and onlyMainTitle shows subText, not
                // mainText.
                case MODE_ONLY_MAIN:
                    mainTitle.setVisibility(View.GONE);
                    subTitle.setVisibility(View.GONE);
                    mainTitle.setVisibility(View.GONE);
                    onlyMainTitle.setVisibility(View.VISIBLE);
                    if(!TextUtils.isEmpty(subText)){
                        onlyMainTitle.setText(subText);
                    }
                    break;
            }

            // Text and click handling are set only when a listener exists; otherwise the button
            // keeps the layout's text and does nothing on click. The listener receives the dialog
            // and BUTTON_POSITIVE.
            if (positiveListener != null) {
                positiveButton.setText(positiveText);
                positiveButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        positiveListener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
                    }
                });
            }

            // The negative button works the same way and passes BUTTON_NEGATIVE.
            if (negativeListener != null) {
                negativeButton.setText(negativeText);
                negativeButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        negativeListener.onClick(dialog, DialogInterface.BUTTON_NEGATIVE);
                    }
                });
            }
            // 点击对话框外部时不关闭
            dialog.setCanceledOnTouchOutside(false);
            return dialog;
        }

    }
}
