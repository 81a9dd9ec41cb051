/*
 * Builds a dialog from the dialog_select_game layout with two image buttons, continue and exit.
 * SelectGameDialogBuilder stores the two click listeners and an optional key listener. create()
 * inflates the layout into a SelectGameDialog themed with R.style.Dialog, attaches each listener
 * only when it was set, and returns a dialog that outside touches cannot cancel. Neither tap
 * dismisses the dialog by itself, so listeners must do that when needed.
 */
package com.dalvilin.store.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.dalvilin.store.R;

/**
 * description:开始游戏的对话框
 */
public class SelectGameDialog extends Dialog {
    public SelectGameDialog(@NonNull Context context) {
        super(context);

    }

    public SelectGameDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    public static class SelectGameDialogBuilder {
        private Context context;
        /**
         * Receives the dialog and DialogInterface.BUTTON1 when tv_contin is tapped. If left null,
         * that image gets no click handler.
         */
        private DialogInterface.OnClickListener continueListener;
        /**
         * Receives BUTTON2 from tv_exit, so one listener passed to both setters can tell the two
         * images apart by the which argument.
         */
        private DialogInterface.OnClickListener exitListener;
        /**
         * Set on the dialog only when it is not null, which lets callers handle keys such as back
         * before the default handling.
         */
        private DialogInterface.OnKeyListener keyListener;

        public SelectGameDialogBuilder(Context context) {
            this.context = context;
            keyListener = null;
        }

        public SelectGameDialogBuilder setContinueListener(DialogInterface.OnClickListener listener) {
            this.continueListener = listener;
            return this;
        }

        public SelectGameDialogBuilder setExitListener(DialogInterface.OnClickListener listener) {
            this.exitListener = listener;
            return this;
        }


        public SelectGameDialogBuilder setKeyListener(DialogInterface.OnKeyListener listener) {
            this.keyListener = listener;
            return this;
        }

        /**
         * Each call inflates a new layout and builds a new dialog from the current listeners.
         */
        public SelectGameDialog create() {
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // instantiate the dialog with the custom Theme
            final SelectGameDialog dialog = new SelectGameDialog(context, R.style.Dialog);

            View layout = inflater.inflate(R.layout.dialog_select_game, null);
            dialog.addContentView(layout, new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT));

            // Both ids must be ImageViews in dialog_select_game, or these casts throw
            // ClassCastException.
            ImageView tvExit = (ImageView) layout.findViewById(R.id.tv_exit);
            ImageView tvContin = (ImageView) layout.findViewById(R.id.tv_contin);

            if (continueListener != null) {
                tvContin.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        continueListener.onClick(dialog, DialogInterface.BUTTON1);
                    }
                });
            }
            if (exitListener != null) {
                tvExit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        exitListener.onClick(dialog, DialogInterface.BUTTON2);
                    }
                });
            }
            if (keyListener != null) {
                dialog.setOnKeyListener(keyListener);
            }

            dialog.setContentView(layout);
            // Outside touches do not cancel the dialog, but back still cancels it under Dialog's
            // default unless the key listener consumes the key.
            dialog.setCanceledOnTouchOutside(false);
            return dialog;
        }
    }
}
