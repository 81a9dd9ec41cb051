/*
 * Shows a full-screen dialog whose background is an image loaded from a URL, played in with an
 * enter animation. initViews loads the animation and makes a tap on the background open the login
 * screen through NavigationUtils and then dismiss the dialog. loadImage fetches the image with
 * Glide; when it arrives, it becomes the background and an empty message to the handler starts the
 * animation. initViews must run before an image arrives, because both backgroundLayout and
 * enterAnimation are set there.
 */
package com.dalvilin.store.dialog;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.StyleRes;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.RelativeLayout;

import com.bumptech.glide.request.transition.Transition;
import com.dalvilin.store.R;
import com.dalvilin.store.base.FullScreenDialog;
import com.dalvilin.store.utils.NavigationUtils;

public class RedBagDialog extends FullScreenDialog {

    /**
     * Assigned in initViews. loadImage and the handler both use it.
     */
    private RelativeLayout backgroundLayout;
    private Animation enterAnimation;
    public RedBagDialog(@NonNull Context context) {
        super(context);
    }
    public RedBagDialog(@NonNull Context context, @StyleRes int themeResId) {
        super(context, themeResId);
    }
    @Override
    public void initViews(final View view, final Context context) {
        // The animation is loaded once per initViews call and started for each image that finishes
        // loading.
        enterAnimation = AnimationUtils.loadAnimation(context, R.anim.anim_red_dialog_enter);
        backgroundLayout = (RelativeLayout) view.findViewById(R.id.rltbg);
        backgroundLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With a context that is not an Activity, the tap skips navigation but still
                // dismisses the dialog.
                if (context instanceof Activity) {
                    NavigationUtils.login((Activity) context);
                }
                RedBagDialog.this.dismiss();
            }
        });
    }

    public void loadImage(String url){
        // Glide.with(getContext()) ties the request to the dialog's context, and the result is
        // delivered through the SimpleTarget below.
        com.bumptech.glide.Glide.with(getContext())
                .load(url)
                .into(new com.bumptech.glide.request.target.SimpleTarget<Drawable>() {
                    @Override
                    public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                        showDrawable(resource, transition);
                    }
                    public void showDrawable(Drawable resource, Transition<? super Drawable> transition) {
                        backgroundLayout.setBackground(resource);
                        // The animation starts through the handler as a separate message, after
                        // the background has been set.
                        handler.sendEmptyMessage(0);
                    }
                });
    }

    /**
     * Built with the no-argument Handler constructor, so it uses the Looper of the thread that
     * creates the dialog.
     */
    private Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Each loaded image attaches the same Animation object again and restarts it.
            backgroundLayout.setAnimation(enterAnimation);
            enterAnimation.start();
        }
    };
    @Override
    public int getLayoutId() {
        return R.layout.dialog_red_bag;
    }
    @Override
    public void initData() {

    }
}
