/*
 * Builds the app's general prompt dialogs from the view_public_dialog layout in eleven styles,
 * numbered 0 to 10. PublicDialogBuilder gathers text, colours, text sizes, listeners and a style.
 * create() inflates the layout into a PublicDialog themed with R.style.Dialog and applies the
 * shared settings first, then the style branch, then the button text and listeners, so each step
 * can override the ones before it. A button the style hides stays hidden even when text is set for
 * it, and a button with no text is hidden in every style. The result cannot be cancelled by an
 * outside touch, and no click handler here dismisses it.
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

public class PublicDialog extends Dialog {

    /**标题对话框*/
    public static final int STYLE_0=0;
    /*左右按钮的对话框*/
    public static final int STYLE_1=1;
    /**
     * Standard title and message with only the negative button. The positive button and v_cancel
     * are hidden.
     */
    public static final int STYLE_2=2;
    /**
     * Shows the title in the VA block and forces the negative button to the valuadddialog
     * background with white text. This overrides setNegativeBackground and setNegativeTextColor.
     */
    public static final int STYLE_3=3;
    /*单边按钮的对话框*/
    public static final int STYLE_4=4;
    /*头顶有个叉号的对话框*/
    public static final int STYLE_5=5;
    /**
     * Shows the close icon, keeps only the positive button and hides v_cancel.
     */
    public static final int STYLE_6=6 ;
    /**
     * Shows the title in the VA block with only the negative button, whose text is coloured with
     * cer_id_text.
     */
    public static final int STYLE_7=7 ;

    /**
     * Shows the title in the VA block and makes the second close icon, iv_error1, visible.
     */
    public static final int STYLE_8=8;

    /**保存图片*/
    public static final int STYLE_9=9;

    /**
     * Shows the title in the second plain-title block, ll_t_title1. The message is not used.
     */
    public static final int STYLE_10=10;


    public PublicDialog(@NonNull Context context) {
        super(context);

    }

    public PublicDialog(@NonNull Context context, @StyleRes int themeResId) {
        super(context, themeResId);
    }

    public PublicDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }


    /**
     * Keeps settings until create(). Numeric fields left at 0 keep the layout's own value, and
     * each create() call builds a fresh layout and dialog.
     */
    public static class PublicDialogBuilder {
        private Context context;
        private String title;
        private String message;
        private String negativeText;
        private String positiveText;
        private View customView;
        private DialogInterface.OnClickListener positiveListener;
        private DialogInterface.OnClickListener negativeListener;
        private DialogInterface.OnKeyListener keyListener;
        private DialogInterface.OnClickListener closeListener;
        private int style;
        /**
         * Both colour fields are read through getResources().getColor, so they must hold colour
         * resource ids such as R.color.white.
         */
        private int positiveTextColor = 0;
        private int negativeTextColor = 0;
        private int negativeBackground = 0;
        /**
         * Passed to TextView.setTextSize(int), which reads the number as sp. For example, 18 gives
         * 18sp, and 0 keeps the layout size.
         */
        private int titleTextSize = 0;
        private int messageTextSize = 0;
        /**
         * Applied in every create() call, so it must be View.VISIBLE, View.INVISIBLE or View.GONE.
         */
        private int topLineVisibility = View.VISIBLE;
        /**
         * Only STYLE_9 reads these two listeners, attaching them to the save row and the cancel
         * row.
         */
        private DialogInterface.OnClickListener savePictureListener;
        private DialogInterface.OnClickListener cancelPictureListener;


        /**
         * flag picks one of the STYLE_ constants. An unknown value skips every style branch, while
         * the shared settings and the buttons still apply.
         */
        public PublicDialogBuilder(Context context, int flag) {
            this.context = context;
            keyListener = null;
            style = flag;
        }

        public PublicDialogBuilder setPositiveTextColor(int colorValue) {
            this.positiveTextColor = colorValue;
            return this;
        }

        /**
         * Writes the same field as setPositiveTextColor, so the last call wins, and either way the
         * value is used as a resource id.
         */
        public PublicDialogBuilder setPositiveTextColorId(int colorId) {
            this.positiveTextColor = colorId;
            return this;
        }

        /**
         * STYLE_3 and STYLE_7 replace this colour, because their branch runs after the shared
         * colour step.
         */
        public PublicDialogBuilder setNegativeTextColor(int colorValue) {
            this.negativeTextColor = colorValue;
            return this;
        }

        /**
         * A drawable resource id, which STYLE_3 replaces with its own background.
         */
        public PublicDialogBuilder setNegativeBackground(int negativeBackground) {
            this.negativeBackground = negativeBackground;
            return this;
        }

        public PublicDialogBuilder setTitleTextSize(int titleTextSize) {
            this.titleTextSize = titleTextSize;
            return this;
        }

        public PublicDialogBuilder setMessageTextSize(int messageTextSize) {
            this.messageTextSize = messageTextSize;
            return this;
        }

        public PublicDialogBuilder setTopLineVisibility(int visibility) {
            this.topLineVisibility = visibility;
            return this;
        }


        /**
         * The message is shown in styles 1, 2, 4, 5 and 6. It labels the cancel row in STYLE_9 and
         * is never shown in styles 0, 3, 7, 8 and 10.
         */
        public PublicDialogBuilder setContent(String content) {
            this.message = content;
            return this;
        }

        /**
         * The resource text is read through the builder's context when this is called and is cast
         * to String.
         */
        public PublicDialogBuilder setContentId(int id) {
            this.message = (String) context.getText(id);
            return this;
        }

        /**
         * The title is shown in every style: in t_content for 0, va_content for 3, 7 and 8, the
         * save row for 9, t_content1 for 10, and the standard title elsewhere.
         */
        public PublicDialogBuilder setTitleId(int id) {
            this.title = (String) context.getText(id);
            return this;
        }

        public PublicDialogBuilder setTitle(String title) {
            this.title = title;
            return this;
        }

        public PublicDialogBuilder setCustomView(View v) {
            this.customView = v;
            return this;
        }

        /**
         * Button text decides whether the button is shown. Without any setNegativeButton call, the
         * negative button is hidden whatever the style.
         */
        public PublicDialogBuilder setNegativeButton(int id, DialogInterface.OnClickListener listener) {
            this.negativeText = (String) context.getText(id);
            this.negativeListener = listener;
            return this;
        }

        public PublicDialogBuilder setNegativeButton(String text, DialogInterface.OnClickListener listener) {
            this.negativeText = text;
            this.negativeListener = listener;
            return this;
        }

        /**
         * Attached only in STYLE_9, where the listener receives the dialog and
         * DialogInterface.BUTTON1.
         */
        public PublicDialogBuilder setSavePictureListener(DialogInterface.OnClickListener listener) {
            this.savePictureListener = listener;
            return this;
        }

        /**
         * Also receives BUTTON1, the same value as the save row, so one listener shared by both
         * rows cannot tell them apart by that argument.
         */
        public PublicDialogBuilder setCancelPictureListener(DialogInterface.OnClickListener listener) {
            this.cancelPictureListener = listener;
            return this;
        }
        /**
         * Like the negative setter, leaving this out hides the positive button in every style.
         */
        public PublicDialogBuilder setPositiveButton(int id, DialogInterface.OnClickListener listener) {
            this.positiveText = (String) context.getText(id);
            this.positiveListener = listener;
            return this;
        }

        public PublicDialogBuilder setPositiveButton(String text, DialogInterface.OnClickListener listener) {
            this.positiveText = text;
            this.positiveListener = listener;
            return this;
        }


        /**
         * 点击右上角的叉号
         */
        public PublicDialogBuilder setCloseListener(DialogInterface.OnClickListener listener) {
            this.closeListener = listener;
            return this;
        }

        /**
         * A later call replaces an earlier one, and create() installs the listener only when it is
         * not null.
         */
        public PublicDialogBuilder setKeyListener(DialogInterface.OnKeyListener listener) {
            this.keyListener = listener;
            return this;
        }

        /**
         * Each call reads the builder's current values. It applies the shared settings, then the
         * style branch, then the buttons and the key and close listeners, and finally sets the
         * content and the outside-touch rule.
         */
        public PublicDialog create() {
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // instantiate the dialog with the custom Theme
            final PublicDialog dialog = new PublicDialog(context, R.style.Dialog);

            View layout = inflater.inflate(R.layout.view_public_dialog, null);
            dialog.addContentView(layout, new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT));

            //标题
            LinearLayout ll_t_title = (LinearLayout) layout.findViewById(R.id.ll_t_title);
            TextView t_message = (TextView) layout.findViewById(R.id.t_content);

            //第二个标题view
            LinearLayout ll_t_title1 = (LinearLayout) layout.findViewById(R.id.ll_t_title1);
            TextView t_message1 = (TextView) layout.findViewById(R.id.t_content1);

            LinearLayout ll_title = (LinearLayout) layout.findViewById(R.id.ll_title);
            TextView titletv = (TextView) layout.findViewById(R.id.title);

            TextView mesagetv = (TextView) layout.findViewById(R.id.message);
            TextView positivetv = (TextView) layout.findViewById(R.id.positiveButton);
            TextView negativetv = (TextView) layout.findViewById(R.id.negativeButton);

            //右上角的叉号
            ImageView iverror = (ImageView) layout.findViewById(R.id.iv_error);

            //VA 标题
            RelativeLayout ll_va_title = (RelativeLayout) layout.findViewById(R.id.ll_va_title);
            TextView va_message = (TextView) layout.findViewById(R.id.va_content);

            ImageView iverror1 = (ImageView) layout.findViewById(R.id.iv_error1);

            View v_top_line = layout.findViewById(R.id.v_top_line);
            View v_cancel = layout.findViewById(R.id.v_cancel);

            //上下两个按钮
            LinearLayout ll_two_line = (LinearLayout) layout.findViewById(R.id.ll_two_line);
            TextView tv_savepicture = (TextView) layout.findViewById(R.id.tv_savepicture);
            TextView tv_cancel_picture = (TextView) layout.findViewById(R.id.tv_cancel_picture);
            View v_bottom = layout.findViewById(R.id.v_bottom);
            LinearLayout ll_bottom = layout.findViewById(R.id.ll_bottom);

            /*******************************  通用的设置值 ****************/
            //positive 设置文本颜色
            if (positiveTextColor != 0) {
                // For example, a positiveTextColor of R.color.white is turned into its colour
                // value here before it reaches the TextView.
                positivetv.setTextColor(context.getResources().getColor(positiveTextColor));
            }
            //negative 设置文本颜色
            if (negativeTextColor != 0) {
                negativetv.setTextColor(context.getResources().getColor(negativeTextColor));
            }
            //negative 设置背景
            if (negativeBackground != 0) {
                // Applied before the style branch, so STYLE_3 replaces this background.
                negativetv.setBackgroundResource(negativeBackground);
            }
            //title 字体大小
            if (titleTextSize != 0) {
                titletv.setTextSize(titleTextSize);
            }

            //message 字体大小
            if (messageTextSize != 0) {
                mesagetv.setTextSize(messageTextSize);
            }

            //顶部横线
            v_top_line.setVisibility(topLineVisibility);
            /**********************************通用的设置值 **************************/

            //根据样式显示不同布局
            if (STYLE_0 == style) {
                // Style 0 shows only the plain title block. The message is ignored, and the button
                // rows follow the text rules further down.
                ll_t_title.setVisibility(View.VISIBLE);
                ll_title.setVisibility(View.GONE);
                ll_va_title.setVisibility(View.GONE);
                ll_two_line.setVisibility(View.GONE);

                if (title != null) {
                    t_message.setText(title);
                }
            } else if (STYLE_1 == style) {
                // Style 1 shows the standard title block with the message, and both buttons when
                // they have text.
                ll_t_title.setVisibility(View.GONE);
                ll_va_title.setVisibility(View.GONE);
                ll_title.setVisibility(View.VISIBLE);
                ll_two_line.setVisibility(View.GONE);
                if (title != null) {
                    titletv.setText(title);
                }
                if (message != null) {
                    mesagetv.setText(message);
                }
            } else if (STYLE_2 == style) {
                // Style 2 hides the positive button here, and the later positive step only sets
                // text, so the button stays hidden.
                ll_t_title.setVisibility(View.GONE);
                ll_title.setVisibility(View.VISIBLE);
                ll_va_title.setVisibility(View.GONE);
                v_cancel.setVisibility(View.GONE);
                positivetv.setVisibility(View.GONE);
                ll_two_line.setVisibility(View.GONE);

                if (title != null) {
                    titletv.setText(title);
                }
                if (message != null) {
                    mesagetv.setText(message);
                }
            } else if (STYLE_3 == style) {
                // Style 3 moves the title into the VA block.
                ll_t_title.setVisibility(View.GONE);
                ll_title.setVisibility(View.GONE);
                ll_va_title.setVisibility(View.VISIBLE);
                ll_two_line.setVisibility(View.GONE);
                if (title != null) {
                    va_message.setText(title);
                }

                // Running after the shared settings, these two lines override any
                // negativeBackground and negativeTextColor given to the builder.
                negativetv.setBackgroundResource(R.drawable.valuadddialog);
                negativetv.setTextColor(context.getResources().getColor(R.color.white));

            } else if (STYLE_4 == style) {
                // Style 4 hides the negative button together with v_cancel.
                negativetv.setVisibility(View.GONE);
                ll_va_title.setVisibility(View.GONE);
                ll_t_title.setVisibility(View.GONE);
                ll_two_line.setVisibility(View.GONE);
                v_cancel.setVisibility(View.GONE);

                if (title != null) {
                    titletv.setText(title);
                }
                if (message != null) {
                    mesagetv.setText(message);
                }

            } else if (STYLE_5 == style) {
                // Style 5 adds the top-right close icon to the standard title, message and
                // buttons.
                iverror.setVisibility(View.VISIBLE);
                ll_va_title.setVisibility(View.GONE);
                ll_t_title.setVisibility(View.GONE);
                ll_two_line.setVisibility(View.GONE);

                if (title != null) {
                    titletv.setText(title);
                }

                if (message != null) {
                    mesagetv.setText(message);
                }
            } else if (STYLE_6 == style) {
                // Style 6 adds the close icon and removes the negative button and v_cancel.
                iverror.setVisibility(View.VISIBLE);

                negativetv.setVisibility(View.GONE);

                ll_va_title.setVisibility(View.GONE);
                ll_t_title.setVisibility(View.GONE);
                v_cancel.setVisibility(View.GONE);
                ll_two_line.setVisibility(View.GONE);
                if (title != null) {
                    titletv.setText(title);
                }

                if (message != null) {
                    mesagetv.setText(message);
                }

            } else if (STYLE_7 == style) {
                ll_t_title.setVisibility(View.GONE);
                ll_title.setVisibility(View.GONE);
                ll_va_title.setVisibility(View.VISIBLE);
                ll_two_line.setVisibility(View.GONE);
                if (title != null) {
                    va_message.setText(title);
                }

                v_cancel.setVisibility(View.GONE);
                positivetv.setVisibility(View.GONE);
                // This colour is set after the shared colour step, so it replaces any
                // negativeTextColor.
                negativetv.setTextColor(context.getResources().getColor(R.color.cer_id_text));

            } else if (STYLE_8 == style) {

                ll_t_title.setVisibility(View.GONE);
                ll_title.setVisibility(View.GONE);
                ll_va_title.setVisibility(View.VISIBLE);
                ll_two_line.setVisibility(View.GONE);

                if (title != null) {
                    va_message.setText(title);
                }
                // Style 8 uses iv_error1 instead of iverror, and the close listener further down
                // is attached to both icons.
                iverror1.setVisibility(View.VISIBLE);
            } else if (STYLE_9 == style) {
                ll_t_title.setVisibility(View.GONE);
                ll_title.setVisibility(View.GONE);
                ll_va_title.setVisibility(View.GONE);
                // Style 9 replaces the normal content with two stacked text rows, labelled by the
                // title and the message.
                ll_two_line.setVisibility(View.VISIBLE);

                //给不需要用的都隐藏
                ll_bottom.setVisibility(View.GONE);
                // ll_bottom and v_bottom are hidden in this style only.
                v_bottom.setVisibility(View.GONE);

                if (title != null) {
                    tv_savepicture.setText(title);
                }

                if (message != null) {
                    tv_cancel_picture.setText(message);
                }
                if (savePictureListener != null) {
                    tv_savepicture.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            savePictureListener.onClick(dialog, DialogInterface.BUTTON1);
                        }
                    });
                }

                if (cancelPictureListener != null) {
                    tv_cancel_picture.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            cancelPictureListener.onClick(dialog, DialogInterface.BUTTON1);
                        }
                    });
                }


            } else if (STYLE_10 == style) {
                // Style 10 shows the title in the second plain-title block and hides the other
                // blocks.
                ll_t_title1.setVisibility(View.VISIBLE);
                ll_t_title.setVisibility(View.GONE);
                ll_title.setVisibility(View.GONE);
                ll_va_title.setVisibility(View.GONE);
                ll_two_line.setVisibility(View.GONE);

                if (title != null) {
                    t_message1.setText(title);
                }
            }


            // The button steps never set a button VISIBLE, so a button hidden by the style branch
            // stays hidden. STYLE_2 and STYLE_7 lose the positive button, and STYLE_4 and STYLE_6
            // lose the negative button.
            if (negativeText != null) {
                negativetv.setText(negativeText);
                // Text without a listener leaves a visible button that does nothing when tapped.
                if (negativeListener != null) {
                    negativetv.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            negativeListener.onClick(dialog, DialogInterface.BUTTON2);
                        }
                    });
                }
            } else {
                // if no confirm button just set the visibility to GONE
                negativetv.setVisibility(View.GONE);

            }
            // The positive listener receives BUTTON1, and the negative listener receives BUTTON2.
            if (positiveText != null) {
                positivetv.setText(positiveText);
                if (positiveListener != null) {
                    positivetv.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            positiveListener.onClick(dialog, DialogInterface.BUTTON1);
                        }
                    });
                }
            } else {
                // if no confirm button just set the visibility to GONE
                positivetv.setVisibility(View.GONE);
            }

            if (keyListener != null) {
                dialog.setOnKeyListener(keyListener);
            }

            // Attached to both close icons whatever the style. This code makes iverror visible
            // only in styles 5 and 6, and iv_error1 only in style 8.
            if (closeListener != null) {
                iverror.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Both icons pass BUTTON3, so the close listener can tell itself apart
                        // from the two buttons by this argument.
                        closeListener.onClick(dialog, DialogInterface.BUTTON3);

                    }
                });
                iverror1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        closeListener.onClick(dialog, DialogInterface.BUTTON3);
                    }
                });
            }


            dialog.setContentView(layout);
            // Outside touches do not cancel the dialog, but back presses still follow Dialog's
            // cancelable setting and the optional key listener.
            dialog.setCanceledOnTouchOutside(false);
            return dialog;
        }

    }
}
