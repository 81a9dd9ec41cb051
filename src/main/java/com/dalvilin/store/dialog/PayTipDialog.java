/*
 * Builds payment prompt dialogs from the dialog_pay_tip layout in six modes. PayTipDialogBuilder
 * collects an optional title, message, countdown string, button icons, click listeners and a mode.
 * create() inflates the layout into a PayTipDialog themed with R.style.Dialog, shows or hides
 * areas by mode, wires the listeners and returns a dialog that outside touches cannot close.
 * Nothing in create() dismisses the dialog on a click, so listeners or callers must do that, and
 * any value left unset keeps what the layout file shows.
 */
package com.dalvilin.store.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.StyleRes;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalvilin.store.R;
import com.dalvilin.store.widget.PayLfCountDownTimer;

public class PayTipDialog extends Dialog {


    /*左右按钮的对话框*/
    public static final int STYLE_1 = 1;
    /**
     * Same as STYLE_1, except that create() also hides the iv_error close icon.
     */
    public static final int STYLE_2 = 2;
    /*单边按钮的对话框*/
    public static final int STYLE_3 = 3;
    /**
     * Hides the ll_title area and shows ll_va_title, which receives the message. The title is not
     * used in this mode.
     */
    public static final int STYLE_4 = 4;
    /*带有计时器的对话框*/
    public static final int STYLE_5 = 5;


    /**
     * Keeps the close icon but hides the negative row, so only the positive button remains.
     */
    public static final int STYLE_6 = 6;

    public PayTipDialog(@NonNull Context context) {
        super(context);
    }

    public PayTipDialog(@NonNull Context context, @StyleRes int themeResId) {
        super(context, themeResId);
    }

    public PayTipDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }




    /**
     * Holds settings until create() is called. Each create() call inflates a new layout and a new
     * dialog, and they share the same listener objects.
     */
    public static class PayTipDialogBuilder {
        private Context context;
        private String title;
        private String message;
        /**
         * Kept as text and parsed only in STYLE_5. For example, "60" becomes 60L, while text that
         * is not a number makes create() throw NumberFormatException.
         */
        private String countdown;
        private DialogInterface.OnClickListener positiveListener;
        private DialogInterface.OnClickListener negativeListener;
        private DialogInterface.OnClickListener closeListener;
        /**
         * Compared with the STYLE_ constants in create(). A value that matches none of them skips
         * every mode branch, but the listeners are still attached.
         */
        private int mode;
        /**
         * Drawable resource ids. A value of 0 means no icon was given, so the layout's own
         * background is kept.
         */
        private int positiveIcon = 0;
        private int negativeIcon = 0;

        /**
         * The mode is fixed here, and no setter changes it later.
         */
        public PayTipDialogBuilder(Context context, int style) {
            this.context = context;
            mode = style;
        }

        public PayTipDialogBuilder setCountdown(String countdown) {
            this.countdown = countdown;
            return this;
        }

        public PayTipDialogBuilder setMessage(String message) {
            this.message = message;
            return this;
        }

        public PayTipDialogBuilder setTitle(String title) {
            this.title = title;
            return this;
        }


        /**
         * Set button resources
         */
        public PayTipDialogBuilder setNegativeButton(int icon, DialogInterface.OnClickListener listener) {
            // The icon is applied in modes 1, 2, 4 and 6. The listener is attached in every mode,
            // even in modes where the negative row is hidden.
            this.negativeIcon = icon;
            this.negativeListener = listener;
            return this;
        }

        /**
         * Set button resources
         */
        public PayTipDialogBuilder setPositiveButton(int icon, DialogInterface.OnClickListener listener) {
            // The positive icon is applied in all six modes.
            this.positiveIcon = icon;
            this.positiveListener = listener;
            return this;
        }


        /**
         * The listener goes to the iv_error icon, which create() hides in modes 2 and 3.
         */
        public PayTipDialogBuilder setCloseListener(DialogInterface.OnClickListener listener) {
            this.closeListener = listener;
            return this;
        }

        public PayTipDialog create() {

            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // instantiate the dialog with the custom Theme
            final PayTipDialog dialog = new PayTipDialog(context,
                    R.style.Dialog);

            View layout = inflater.inflate(R.layout.dialog_pay_tip, null);
            dialog.addContentView(layout, new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT));

            LinearLayout ll_t_title = (LinearLayout) layout.findViewById(R.id.ll_title);

            //标题
            TextView titletv = (TextView) layout.findViewById(R.id.title);

            //信息
            TextView mesagetv = (TextView) layout.findViewById(R.id.message);

            //叉号
            ImageView iverror = (ImageView) layout.findViewById(R.id.iv_error);


            //VA 标题
            RelativeLayout ll_va_title = (RelativeLayout) layout.findViewById(R.id.ll_va_title);
            TextView va_message = (TextView) layout.findViewById(R.id.va_content);

            //正面 积极回响 按钮
            RelativeLayout rlpositive = (RelativeLayout) layout.findViewById(R.id.rlpositive);
            ImageView ivpositive = (ImageView) layout.findViewById(R.id.ivpositive);

            //负面
            RelativeLayout rlnegative = (RelativeLayout) layout.findViewById(R.id.rlnegative);
            ImageView ivnegative = (ImageView) layout.findViewById(R.id.ivnegative);



            //计时器
            PayLfCountDownTimer plCountTimer = (PayLfCountDownTimer) layout.findViewById(R.id.plcounttimer);



            //根据样式显示不同布局
            if (STYLE_1 == mode) {
                // Mode 1 sets the standard title, the message and both icons. Only the VA area is
                // hidden; the close icon and the rows keep the layout's visibility.
                ll_va_title.setVisibility(View.GONE);
                if (title != null) {
                    titletv.setText(title);
                }
                if (message != null) {
                    mesagetv.setText(message);
                }

                if (positiveIcon != 0) {
                    ivpositive.setBackgroundResource(positiveIcon);
                }

                if (negativeIcon != 0) {
                    ivnegative.setBackgroundResource(negativeIcon);
                }

            } else if (STYLE_2 == mode) {
                // Mode 2 is mode 1 without the close icon.
                ll_va_title.setVisibility(View.GONE);

                iverror.setVisibility(View.GONE);

                if (title != null) {
                    titletv.setText(title);
                }
                if (message != null) {
                    mesagetv.setText(message);
                }
                if (positiveIcon != 0) {
                    ivpositive.setBackgroundResource(positiveIcon);
                }

                if (negativeIcon != 0) {
                    ivnegative.setBackgroundResource(negativeIcon);
                }
            } else if (STYLE_3 == mode) {
                // Mode 3 drops the close icon and the negative row and leaves one positive button.
                ll_va_title.setVisibility(View.GONE);
                iverror.setVisibility(View.GONE);

                rlnegative.setVisibility(View.GONE);
                if (title != null) {
                    titletv.setText(title);
                }
                if (message != null) {
                    mesagetv.setText(message);
                }

                if (positiveIcon != 0) {
                    ivpositive.setBackgroundResource(positiveIcon);
                }
            } else if (STYLE_4 == mode) {
                // Mode 4 swaps the title block for the VA block. The message goes to va_content,
                // and the builder's title is never shown.
                ll_t_title.setVisibility(View.GONE);
                ll_va_title.setVisibility(View.VISIBLE);

                if (message != null) {
                    va_message.setText(message);
                }

                if (positiveIcon != 0) {
                    ivpositive.setBackgroundResource(positiveIcon);
                }

                if (negativeIcon != 0) {
                    ivnegative.setBackgroundResource(negativeIcon);
                }
            } else if (STYLE_5 == mode) {
                // Mode 5 is the only mode that shows the countdown timer. The negative row is
                // removed at the end of the branch.
                ll_va_title.setVisibility(View.GONE);

                // If countdown was never set, the timer is shown but never started.
                plCountTimer.setVisibility(View.VISIBLE);
                va_message.setVisibility(View.GONE);

                if (title != null) {
                    titletv.setText(title);
                }
                if (message != null) {
                    mesagetv.setText(message);
                }

                if (positiveIcon != 0) {
                    ivpositive.setBackgroundResource(positiveIcon);
                }
                if (countdown != null) {
                    // The timer receives the parsed number together with the dialog itself.
                    plCountTimer.startCountDown(Long.parseLong(countdown), dialog);
                }
                rlnegative.setVisibility(View.GONE);
            } else if (STYLE_6 == mode) {
                // Mode 6 keeps the standard title, the close icon and the positive button, and
                // hides the negative row.
                ll_va_title.setVisibility(View.GONE);


                if (title != null) {
                    titletv.setText(title);
                }

                if (message != null) {
                    mesagetv.setText(message);
                }

                if (positiveIcon != 0) {
                    ivpositive.setBackgroundResource(positiveIcon);
                }

                if (negativeIcon != 0) {
                    ivnegative.setBackgroundResource(negativeIcon);
                }

                rlnegative.setVisibility(View.GONE);

            }


            // Clicks land on the whole rlpositive row, not only on the icon. The listener gets the
            // dialog and the fixed value -3.
            if (positiveListener != null) {
                rlpositive.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        positiveListener.onClick(dialog, -3);
                    }
                });
            }

            // In modes 3, 5 and 6 rlnegative is GONE, so this listener is set there but the row
            // cannot be tapped.
            if (negativeListener != null) {
                rlnegative.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        negativeListener.onClick(dialog, -3);
                    }
                });
            }


            // The close listener also gets -3, the same value the two buttons pass, so a shared
            // listener cannot tell them apart by that argument.
            if (closeListener != null) {
                iverror.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        closeListener.onClick(dialog, -3);
                    }
                });
                iverror.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        closeListener.onClick(dialog, -3);
                    }
                });
            }
            dialog.setContentView(layout);
            // Outside touches do not cancel the dialog, but the back key still follows Dialog's
            // cancelable setting.
            dialog.setCanceledOnTouchOutside(false);
            return dialog;
        }
    }

}
