/*
 * Shows the user's bank cards in a RecyclerView and drives the default-card and unbind requests
 * from each row. Rows whose bean has isAdd set are "add card" rows that open
 * AddAccountNameActivity; every other row is a card with a circular bank icon, a background that
 * cycles through four drawables, the bank name and the last four digits. The default button calls
 * setDefaultBank and posts "cardrefurbish" on EventBus when it succeeds. Unbinding is a chain:
 * confirm dialog (stores selectedBankId) → requestRegisterToken → sendVerifyCode →
 * VerifyCodeDialog → confirmUnbind, which reads selectedBankId and the typed code. Network
 * callbacks hand UI work back through runOnUiThread.
 */
package com.dalvilin.store.adapter;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.gson.Gson;
import com.dalvilin.net.callback.ResultCallback;
import com.dalvilin.store.R;
import com.dalvilin.store.activity.AddAccountNameActivity;
import com.dalvilin.store.api.ApiEndpoints;
import com.dalvilin.store.bean.CashierBanckBean;
import com.dalvilin.store.bean.RegisterCodeBean;
import com.dalvilin.store.bean.RegisterTokenBean;
import com.dalvilin.store.dialog.PublicDialog;
import com.dalvilin.store.dialog.verifycode.VerifyCodeDialog;
import com.dalvilin.store.libcommon.toast.SharedPrefs;
import com.dalvilin.store.libcommon.toast.ToastUtils;
import com.dalvilin.store.utils.AccountUtils;
import com.dalvilin.store.utils.DeviceInfoHelper;
import com.zhy.autolayout.utils.AutoUtils;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;

import okhttp3.FormBody.Builder;

/**
 * 银行卡管理 列表适配器
 */


public class BankCardAdapter2 extends RecyclerView.Adapter<BankCardAdapter2.CardBaseViewHolder> {


    /**
     * Adapter-owned list filled only by setCards; position N in the RecyclerView is cards.get(N),
     * including the add-card entry.
     */
    private ArrayList<CashierBanckBean> cards = new ArrayList<>();
    private OnCardChangeListener cardActionListener;
    /**
     * Reused for every code request; requestRegisterToken overwrites all six fields before
     * serialising it, so nothing from an earlier attempt leaks into the next body.
     */
    private RegisterCodeBean registerBean = new RegisterCodeBean();
    private Activity activity;
    /**
     * At most one verification dialog is kept: sendVerifyCode dismisses the previous one before
     * creating a new one, and confirmUnbind dismisses it on success.
     */
    private VerifyCodeDialog verifyDialog;
    /**
     * Written when the user confirms unbinding and read later by confirmUnbind after the
     * asynchronous token and SMS steps, so confirming on another card first replaces the id that
     * will be unbound.
     */
    private String selectedBankId;// 保存被选中的银行卡Id

    public BankCardAdapter2(Activity activity, OnCardChangeListener cardActionListener) {
        this.cardActionListener = cardActionListener;
        this.activity = activity;
    }

    /**
     * Copies the entries into the adapter's own list, so later add or remove calls on the caller's
     * list do not change what is shown; every row is rebound.
     */
    public void setCards(ArrayList<CashierBanckBean> cards) {
        this.cards.clear();
        this.cards.addAll(cards);
        notifyDataSetChanged();
    }

    /**
     * onCreateViewHolder only builds holders for the two values returned here, 1 for the add row
     * and 0 for a card.
     */
    @Override
    public int getItemViewType(int position) {
        // 添加银行卡的item类型为1
        return cards.get(position).isAdd ? 1 : 0;
    }

    @Override
    public CardBaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Type 0 gets the card layout and CardViewHolder; type 1 gets the add layout and
        // AddCardViewHolder, matching the casts made in onBindViewHolder.
        if (viewType == 0) {
            View view = LayoutInflater.from(activity).inflate(R.layout.item_card_manager_default, parent, false);
            CardBaseViewHolder viewHolder = new CardViewHolder(view);
            return viewHolder;
        } else if (viewType == 1) {
            View view = LayoutInflater.from(activity).inflate(R.layout.item_card_manager_add, parent, false);
            CardBaseViewHolder viewHolder = new AddCardViewHolder(view);
            return viewHolder;
        } else {
            return null;
        }

    }

    @Override
    public void onBindViewHolder(final CardBaseViewHolder holder, int position) {
        final CashierBanckBean bean = cards.get(position);
        if (bean.isAdd) { // 添加银行卡
            ((AddCardViewHolder) holder).addLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Just opens the add-account screen; no result is read back, so a new card
                    // appears only after setCards is called with new data.
                    activity.startActivity(new Intent(activity, AddAccountNameActivity.class));
                }
            });
        } else { // 显示银行卡信息
            //加载圆形图片
            ((CardViewHolder) holder).bankIcon.setTag(bean);
            // The icon view was tagged with this bean just above so that, when Glide delivers the
            // bitmap later, the callback can check whether this recycled holder still shows the
            // same card; the size suffix is appended to the bean's ico URL.
            Glide.with(activity).asBitmap().load(bean.ico + "?imageView2/1/w/145/h/145").into(new SimpleTarget() {
                @Override
                public void onResourceReady(Object resource, Transition transition) {
                    applyCircleBitmap((Bitmap) resource, transition);
                }

                //图片加载完成后，调用此方法，可在此方法内改变图片大小，处理逻辑。。。
                public void applyCircleBitmap(Bitmap bitmap, Transition<? super Bitmap> transition) {
                    // Drops stale results: if the holder was bound to card A, then scrolled and
                    // rebound to card B before A's bitmap arrived, the tag is now B and A's icon
                    // is ignored. The rounded bitmap is set as the background, not the image
                    // source.
                    if (((CardViewHolder) holder).bankIcon.getTag() != bean) return;
                    //获得Drawable
                    BitmapDrawable drawable = new BitmapDrawable(activity.getResources(), toCircleBitmap(bitmap));
                    ((CardViewHolder) holder).bankIcon.setBackground(drawable); // 银行卡图标
                }
            });

            // 控制背景颜色变化
            switch ((position + 1) % 4) {
                // (position + 1) % 4 cycles the backgrounds: position 0 → 1 → card1bg, 1 →
                // card2bg, 2 → card3bg, 3 → 0 → card4bg, and position 4 starts over with card1bg.
                case 0:
                    ((CardViewHolder) holder).backgroundLayout.setBackgroundResource(R.drawable.card4bg);
                    break;
                case 1:
                    ((CardViewHolder) holder).backgroundLayout.setBackgroundResource(R.drawable.card1bg);
                    break;
                case 2:
                    ((CardViewHolder) holder).backgroundLayout.setBackgroundResource(R.drawable.card2bg);
                    break;
                case 3:
                    ((CardViewHolder) holder).backgroundLayout.setBackgroundResource(R.drawable.card3bg);
                    break;
            }

            // 显示默认还是非默认卡
            if (bean.isDefault == 1) {
                ((CardViewHolder) holder).defaultButton.setVisibility(View.GONE);
                ((CardViewHolder) holder).defaultBadge.setVisibility(View.VISIBLE);
            } else {
                ((CardViewHolder) holder).defaultButton.setVisibility(View.VISIBLE);
                ((CardViewHolder) holder).defaultBadge.setVisibility(View.GONE);
            }


            ((CardViewHolder) holder).defaultButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Sends a form body with this card's bankId; onResultWithData is handled as
                    // success and onResult2 shows the returned message.
                    ApiEndpoints.setDefaultBank(new Builder()
                                    .add("bankId", bean.id)
                                    .build(),
                            new ResultCallback() {
                                @Override
                                public void onResultWithData(String code, String message, String data) {
                                    // UI work is skipped once the activity is finishing, and
                                    // otherwise posted to the main thread through runOnUiThread.
                                    if (!activity.isFinishing()) {
                                        activity.runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                // This adapter's list is not edited here; the
                                                // default badge moves only when new data comes back
                                                // through setCards after the posted "cardrefurbish"
                                                // event.
                                                ToastUtils.showShortText(activity, "设置成功");
                                                //刷新界面
                                                EventBus.getDefault().post("cardrefurbish");
                                            }
                                        });
                                    }

                                }

                                @Override
                                public void onResult2(String code, String message) {
                                    if (!activity.isFinishing()) {
                                        activity.runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                ToastUtils.showShortText(activity, message);
                                            }
                                        });
                                    }

                                }
                            });


                }
            });


            ((CardViewHolder) holder).bankNameText.setText(bean.cardName);// 显示银行名字
            ((CardViewHolder) holder).cardNumberText.setText(lastFourDigits(bean.cardNumber));// 显示银行卡后四位

            // 解绑按钮
            ((CardViewHolder) holder).unbindButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Nothing is sent until the positive button is pressed; cancel only closes the
                    // dialog.
                    new PublicDialog.PublicDialogBuilder(activity, PublicDialog.STYLE_0)
                            .setTitle("您确定要解除绑定该银行卡吗？")
                            .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // Stored before the chain starts because confirmUnbind runs
                                    // several callbacks later and reads the id from this field,
                                    // not from the bean.
                                    selectedBankId = bean.id;
                                    requestRegisterToken();
                                    dialog.dismiss();
                                }
                            })
                            .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            })
                            .setPositiveTextColorId(R.color.orange)
                            .create().show();
                }
            });


        }
    }

    /**
     * The data returned by this request becomes the token of the verification-code request. This
     * also runs when the dialog asks for another code.
     */
    private void requestRegisterToken() {
        RegisterTokenBean tokenBean = new RegisterTokenBean();
        tokenBean.deviceId = DeviceInfoHelper.getInstance().getDeviceId(activity);
        tokenBean.version = DeviceInfoHelper.getInstance().getVersion(activity);
        tokenBean.platform = "android";
        ApiEndpoints.findSmsToken(new Gson().toJson(tokenBean), new ResultCallback() {
            @Override
            public void onResultWithData(String code, String message, String data) {
                // If the activity is gone or finishing, the response is dropped and no code is
                // requested.
                if (activity.getBaseContext() == null || activity.isFinishing() || activity.isDestroyed())
                    return;
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        registerBean.deviceId = DeviceInfoHelper.getInstance().getDeviceId(activity);
                        // The phone number is read from SharedPrefs under "username"; the same
                        // value is formatted into the verification dialog's prompt.
                        registerBean.phone = SharedPrefs.getString("username");
                        registerBean.platform = "android";
                        registerBean.token = data;
                        registerBean.type = "14";
                        registerBean.version = DeviceInfoHelper.getInstance().getVersion(activity);
                        // Serialised after all fields are set, so the SMS request carries the
                        // token just received.
                        sendVerifyCode(new Gson().toJson(registerBean));
                    }
                });
            }

            @Override
            public void onResult2(String code, String message) {
                if (activity.getBaseContext() == null || activity.isFinishing() || activity.isDestroyed())
                    return;
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtils.showRepeated(activity.getBaseContext(), message);
                    }
                });
            }
        });
    }

    /**
     * Asks the server to send the code; only after that succeeds is the input dialog shown, so a
     * failed send leaves just a toast.
     */
    private void sendVerifyCode(String body) {
        ApiEndpoints.sendMessageWithBase(body, new ResultCallback() {
            @Override
            public void onResultWithData(String code, String message, String data) {
                if (activity.getBaseContext() == null || activity.isFinishing() || activity.isDestroyed())
                    return;
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // 显示输入框
                        if (verifyDialog != null) verifyDialog.dismiss();
                        // The previous dialog is dismissed just above before this one replaces it,
                        // so asking for a new code (which re-enters this path) never stacks two
                        // dialogs.
                        verifyDialog = new VerifyCodeDialog(activity, R.style.Dialog,
                                "请输入" + AccountUtils.formatAccount(SharedPrefs.getString("username")) + "收到的验证码");
                        // 设置验证码输入回调
                        verifyDialog.setInputListener(new VerifyCodeDialog.ConfirmListener() {
                            @Override
                            public void onConfirm(String input) {
                                // The entered code goes straight to confirmUnbind, which pairs it
                                // with the saved selectedBankId.
                                confirmUnbind(input);
                            }
                        });

                        // 设置获取验证码请求回调
                        verifyDialog.setRequestListener(new VerifyCodeDialog.CodeRequestListener() {
                            @Override
                            public void onRequestCode() {
                                // Requesting another code restarts the whole chain with a fresh
                                // token rather than resending the last request body.
                                requestRegisterToken();
                            }
                        });
                        verifyDialog.showFromActivity(activity);
                        ToastUtils.showRepeated(activity.getBaseContext(), "验证码发送成功");
                    }
                });
            }

            @Override
            public void onResult2(String code, String message) {
                if (activity.getBaseContext() == null || activity.isFinishing() || activity.isDestroyed())
                    return;


                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtils.showRepeated(activity.getBaseContext(), message);
                    }
                });
            }
        });
    }

    // 解绑
    private void confirmUnbind(String verifyCode) {
        // Sends the saved card id and the typed code; on success the verification dialog is
        // closed, "cardrefurbish" is posted and a success toast shown.
        ApiEndpoints.unboundBank(new Builder()
                .add("bankId", selectedBankId)
                .add("code", verifyCode)
                .build(), new ResultCallback() {
            @Override
            public void onResultWithData(String code, String message, String data) {
                activity.runOnUiThread(new Runnable() {
                    //调用在主线程上的代码
                    @Override
                    public void run() {
                        // 关闭Dialog
                        verifyDialog.dismiss();
                        //刷新界面
                        EventBus.getDefault().post("cardrefurbish");
                        ToastUtils.showShortText(activity, "解绑成功！");
                    }
                });
            }

            @Override
            public void onResult2(String code, String message) {
                // On failure only a toast is shown and the dialog stays open, so the user can
                // retype the code or ask for a new one.
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtils.showShortText(activity, message);
                    }
                });
            }
        });
    }


    // 把一个bitmap绘制成圆角
    public Bitmap toCircleBitmap(Bitmap bitmap) {
        // A null input gives null back.
        if (bitmap == null) {
            return null;
        }
        try {
            //创建一个Bitmap操作图片 getWidth、getHeight获得图片的宽和高
            Bitmap canvasBitmap = Bitmap.createBitmap(bitmap.getWidth(),
                    bitmap.getHeight(), Bitmap.Config.ARGB_8888);

            //实例化画布
            Canvas canvas = new Canvas(canvasBitmap);
            //创建画笔
            Paint paint = new Paint();
            //要绘制的图形
            Rect rect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
            // The full bitmap bounds form the shape that is filled with the mask.
            final RectF rectF = new RectF(new Rect(0, 0, bitmap.getWidth(),
                    bitmap.getHeight()));
            float radius;
            // The corner radius is half the shorter side, so a square 145×145 icon gets radius
            // 72.5 and becomes a circle, while a 200×100 bitmap gets radius 50 and becomes a pill
            // with round ends.
            if (bitmap.getWidth() > bitmap.getHeight()) {
                radius = bitmap.getHeight() / 2.0F;
            } else {
                radius = bitmap.getWidth() / 2.0F;
            }
            // 抗锯齿
            paint.setAntiAlias(true);
            //画透明背景
            canvas.drawARGB(0, 0, 0, 0);
            // Only the opaque alpha of this white fill matters: it marks where the bitmap will be
            // kept.
            paint.setColor(Color.WHITE);
            //绘制圆
            canvas.drawRoundRect(rectF, radius, radius, paint);

            //Xfermode类子类PorterDuffXfermode中，PorterDuff.Mode.SRC_IN
            //只在源图像和目标图像相交的地方绘制源图像 取两层图绘制交集。显示上层
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
            // With SRC_IN the bitmap is drawn only where the mask was painted, so pixels outside
            // the rounded shape stay transparent.
            canvas.drawBitmap(bitmap, new Rect(0, 0, bitmap.getWidth(),
                    bitmap.getHeight()), rect, paint);
            return canvasBitmap;
        } catch (Exception e) {
        }
        // If anything in the drawing throws, the original square bitmap is returned unchanged.
        return bitmap;
    }


    @Override
    public int getItemCount() {
        return cards.size();
    }

    // 显示银行卡后四位
    private String lastFourDigits(String cardNumber) {
        // cardNumber must be non-null because length() is called on it; a value of fewer than four
        // characters such as "12" is shown whole.
        if (cardNumber.length() < 4) return cardNumber;
        // "6222020200012345" → substring from length 16 − 4 = 12 → "2345".
        return cardNumber.substring(cardNumber.length() - 4, cardNumber.length());
    }

    // 父ViewHolder
    public class CardBaseViewHolder extends RecyclerView.ViewHolder {
        public CardBaseViewHolder(View itemView) {
            super(itemView);
            // Every holder applies AutoUtils scaling to its row view here; the subclasses call it
            // again on the same view.
            AutoUtils.auto(itemView);
        }
    }

    // 显示银行卡信息
    public class CardViewHolder extends CardBaseViewHolder {
        public RelativeLayout backgroundLayout; // 背景色
        public ImageView defaultBadge; //默认银行卡标记
        public Button defaultButton; //设置为默认账户
        public TextView bankNameText; // 银行名字
        public TextView cardNumberText; // 银行卡后四位
        public ImageView bankIcon; // 银行图标
        /**
         * Starts the unbind confirmation set up in onBindViewHolder.
         */
        public Button unbindButton; // 取消按钮

        public CardViewHolder(View itemView) {
            super(itemView);
            defaultBadge = (ImageView) itemView.findViewById(R.id.ivDefault);
            defaultButton = (Button) itemView.findViewById(R.id.btnDefault);
            bankNameText = (TextView) itemView.findViewById(R.id.tvBankName);
            bankIcon = (ImageView) itemView.findViewById(R.id.ivIcon);
            unbindButton = (Button) itemView.findViewById(R.id.btnCancel);
            backgroundLayout = (RelativeLayout) itemView.findViewById(R.id.rltViewBg);
            cardNumberText = (TextView) itemView.findViewById(R.id.tvNum);
            AutoUtils.auto(itemView);
        }
    }

    // 显示添加银行卡
    public class AddCardViewHolder extends CardBaseViewHolder {
        /**
         * The whole add row is the click target; its id matches the card layout's background id,
         * but it is looked up in the add-card layout.
         */
        public RelativeLayout addLayout;

        public AddCardViewHolder(View itemView) {
            super(itemView);
            addLayout = (RelativeLayout) itemView.findViewById(R.id.rltViewBg);
            AutoUtils.auto(itemView);
        }
    }

    // 状态改变 监听器
    public interface OnCardChangeListener {
        void onCardChanged();
    }
}
