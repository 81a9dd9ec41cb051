/*
 * Full-screen dialog that builds a task share card: a background image, the sharer's name, info
 * text and avatar, and a QR code drawn with the app logo. initViews binds the views and starts a
 * spinning ring. showTask then loads the background and fires two independent requests, one for
 * share info and one for the QR code. Their callbacks fill the card on the UI thread, in whatever
 * order the responses arrive. The parsed share info is kept in shareBean and gates the share
 * button. The other button opens the task main activity and posts a page-switch event.
 */
package com.dalvilin.store.dialog.share;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.annotation.NonNull;
import android.support.annotation.StyleRes;
import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.dalvilin.net.callback.ResultCallback;
import com.dalvilin.store.R;
import com.dalvilin.store.activity.renwu.RenwuMainActivity;
import com.dalvilin.store.api.ApiEndpoints;
import com.dalvilin.store.base.FullScreenDialog;
import com.dalvilin.store.bean.CodeBean;
import com.dalvilin.store.bean.renwu.RenwuMainPageSwitchEvent;
import com.dalvilin.store.bean.renwu.RenwuShareBean;
import com.dalvilin.store.libcommon.toast.ToastUtils;
import com.dalvilin.store.utils.ImageUtils;
import com.dalvilin.store.utils.ImageUtils2;
import com.dalvilin.store.utils.JsonUtils;
import com.dalvilin.store.utils.QrCodeUtil;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

import java.util.ArrayList;

import okhttp3.FormBody;

import org.greenrobot.eventbus.EventBus;

public class TaskShareDialog extends FullScreenDialog implements View.OnClickListener {
    public TaskShareDialog(@NonNull Context context) {
        super(context);
    }

    public TaskShareDialog(@NonNull Context context, @StyleRes int themeResId) {
        super(context, themeResId);
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_renwu_arrard_type2;
    }

    private ImageView qrCodeView, shareIconView;
    private TextView shareNameView, shareInfoView;
    private RelativeLayout rootLayout;
    private NestedScrollView scrollRoot;

    @Override
    public void initData() {

    }

    @Override
    public void initViews(View rootView, Context context) {
        // Binds the card views first, because both response callbacks write into these fields.
        bindViews(rootView);
        // Container that showTask paints the task image into as the card background.
        rootLayout = rootView.findViewById(R.id.rltBg);
        rootView.findViewById(R.id.btn1).setOnClickListener(this);
        rootView.findViewById(R.id.btn2).setOnClickListener(this);
        ImageView imageView = rootView.findViewById(R.id.ivRing);
        // Spins the ring continuously, at 0 to 360 degrees per 1000 ms repeated without end; the
        // animator is not kept in a field.
        startRotateAnimation(imageView);
        rootView.findViewById(R.id.btnCancel).setOnClickListener(this);
    }

    /**
     * 设置任务信息
     *
     * @param taskImage 图片
     * @param taskId    任务
     */
    public void showTask(String taskImage, String taskId) {
        // rootLayout is only assigned in initViews, so if showTask runs earlier the background is
        // skipped while both requests still go out.
        if (rootLayout != null) {
            ImageUtils2.displayImage(getContext(), rootLayout, taskImage);
        }
        loadTaskShare(taskId);
        // The QR request sends an empty form body, and its result is handled by QrCodeCallback
        // independently of the share-info request.
        ApiEndpoints.findUserQrCodeGenerate(new FormBody.Builder().build(), new QrCodeCallback());
    }


    private void bindViews(View rootView) {
        shareIconView = rootView.findViewById(R.id.ivShareIcon);
        shareNameView = rootView.findViewById(R.id.tvShareName);
        scrollRoot = rootView.findViewById(R.id.scrollRoot);
        shareInfoView = rootView.findViewById(R.id.tvShareInfo);
        qrCodeView = rootView.findViewById(R.id.ivShareCord);
    }

    private void startRotateAnimation(ImageView imageView) {
        ObjectAnimator animator = ObjectAnimator.ofFloat(imageView, "rotation", 0f, 360f);
        animator.setRepeatCount(ObjectAnimator.INFINITE);
        animator.setDuration(1000);
        animator.start();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn2:
                // shareBean is only assigned once the share-info response has been parsed, so
                // tapping share before that shows a retry toast instead.
                if (shareBean != null) {
                    shareToWeixin();
                } else {
                    ToastUtils.showShortText(getOwnerActivity(), "获取信息失败，请稍后重试");
                }
                break;
            case R.id.btnCancel:
                dismiss();
                break;
            case R.id.btn1:
                // Requires a live owner activity; if it is null, finishing or destroyed, the click
                // does nothing and the dialog stays open.
                if (getOwnerActivity() != null && !getOwnerActivity().isFinishing() && !getOwnerActivity().isDestroyed()) {
                    getOwnerActivity().startActivity(new Intent(getOwnerActivity(), RenwuMainActivity.class));
                    // Posted after the activity start, asking listeners to switch the main page to
                    // index 0.
                    EventBus.getDefault().post(new RenwuMainPageSwitchEvent(0));
                    dismiss();
                }
                break;
            default:
                break;
        }
    }


    private void shareToWeixin() {
        // Captures the whole scroll container as a bitmap, so the shared image is the card as
        // currently shown, including the QR code and the sharer details.
        Bitmap bitmap = ImageUtils.captureView(scrollRoot, 2);
        UMImage image = new UMImage(getOwnerActivity(), bitmap);
        // The share panel is limited to the WeChat friend and WeChat Moments targets, and the
        // dialog is dismissed right after the panel opens.
        new ShareAction(getOwnerActivity()).withMedia(image).setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE).open();
        dismiss();
    }

    /**
     * Parsed share info; stays null until a successful share-info response, which is what the
     * share button checks.
     */
    private RenwuShareBean shareBean;

    private void loadTaskShare(String taskId) {
        ApiEndpoints.findUserShareInfo(new FormBody.Builder().add("taskId", taskId).build(), new ResultCallback() {
            @Override
            public void onResultWithData(String code, String message, final String resultData) {
                // The response can arrive after the activity has gone, so the result is dropped
                // unless the activity is still alive; views are then updated via runOnUiThread
                // because Android views must be touched on the UI thread.
                if (getOwnerActivity() != null && !getOwnerActivity().isFinishing() && !getOwnerActivity().isDestroyed()) {
                    getOwnerActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Parses with Gson and reuses the result for the name, info text and
                            // avatar; shareBean.phone is what gets passed as the avatar image
                            // source.
                            shareBean = new Gson().fromJson(resultData, RenwuShareBean.class);
                            shareNameView.setText(shareBean.userName);
                            shareInfoView.setText(shareBean.practicality);
                            ImageUtils2.displayRoundImage(shareBean.phone, 10, 15, R.drawable.blank, shareIconView);
                        }
                    });
                }
            }

            @Override
            public void onResult2(String code, final String message) {
                if (getOwnerActivity() != null && !getOwnerActivity().isFinishing() && !getOwnerActivity().isDestroyed()) {
                    getOwnerActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Error path: the server message is shown as a short toast and the
                            // card keeps its current content.
                            ToastUtils.showShortText(getOwnerActivity(), message);
                        }
                    });
                }
            }
        });
    }


    /**
     * Handles the QR code response; unlike the share-info callback it checks only isFinishing
     * before posting to the UI thread.
     */
    private class QrCodeCallback implements ResultCallback {

        @Override
        public void onResultWithData(String code, String message, final String resultData) {
            if (!getOwnerActivity().isFinishing()) {
                getOwnerActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ArrayList<CodeBean> codeBeans = JsonUtils.parseList(resultData, CodeBean.class);
                        // A null or empty list leaves the QR view unchanged; otherwise only the
                        // first element's qrcode value is used.
                        if (codeBeans != null && codeBeans.size() != 0) {
                            String codeUrl = codeBeans.get(0).qrcode;
                            // Decodes the logo from resources on every response and passes it to
                            // QrCodeUtil together with the code text.
                            Bitmap logoBitmap = BitmapFactory.decodeResource(getOwnerActivity().getResources(), R.drawable.logo);
                            Bitmap qrCodeBitmap = QrCodeUtil.createQrCode(getOwnerActivity(), codeUrl, logoBitmap);
                            qrCodeView.setImageBitmap(qrCodeBitmap);
                        }
                    }
                });
            }
        }

        @Override
        public void onResult2(String code, final String message) {
            if (!getOwnerActivity().isFinishing()) {
                getOwnerActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The error toast uses the activity's base context rather than the
                        // activity itself.
                        ToastUtils.showShortText(getOwnerActivity().getBaseContext(), message);
                    }
                });
            }
        }
    }

}
