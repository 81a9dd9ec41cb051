/*
 * Supplies a custom refresh header: getView inflates the layout and finds an arrow image and a
 * frame-animated progress image. While the header is dragged, onDropAnim scales the arrow with the
 * drag distance, records it for getPullOffset and notifies an optional listener. onStartAnim swaps
 * the arrow for the running animation, and onFinishAnim swaps them back. getView must run before
 * the other callbacks, which use the views it finds.
 */
package com.dalvilin.store.widget;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.dalvilin.store.R;

public class MainPageHeaderView extends com.liaoinstan.springview.container.BaseHeader {
    private final static String TAG = "MainPageHeader";
    private Context context;
    private ImageView arrowImage;
    private ImageView progressImage;
    private AnimationDrawable progressAnim;
    private HeaderPullListener listener;


    private int pullOffset = 0;

    /**
     * Only stores the context; the two resource ids passed by the other constructors are not kept.
     */
    public MainPageHeaderView(Context context, int r, int e) {
        this.context = context;
    }

    public MainPageHeaderView(Context context, HeaderPullListener listener) {
        this(context, R.drawable.progress_small, R.drawable.arrow);
        this.listener = listener;
    }

    public MainPageHeaderView(Context context) {
        this(context, R.drawable.progress_small, R.drawable.arrow);
    }

    @Override
    public View getView(LayoutInflater inflater, ViewGroup viewGroup) {
        // With attachToRoot true, inflate returns the container itself, so the lookups below
        // search the whole container.
        View view = inflater.inflate(R.layout.mainpage_header, viewGroup, true);
        arrowImage = (ImageView) view.findViewById(R.id.default_header_arrow);
        progressImage = (ImageView) view.findViewById(R.id.default_header_progressbar);
        // The progress image's drawable must be an AnimationDrawable, or this cast throws.
        progressAnim = (AnimationDrawable) progressImage.getDrawable();
        return view;
    }

    @Override
    public void onDropAnim(View rootView, int dy) {
        pullOffset = dy;
        // Scale grows linearly up to 220 of drag and then stays at 1; dy = 110 gives 0.5.
        float so = dy / 220f;
        if (so > 1f) {
            so = 1f;
        }
        arrowImage.setScaleX(so);
        arrowImage.setScaleY(so);

        if (listener != null) {
            listener.onPulled();
        }
    }

    public int getPullOffset() {
        return pullOffset;
    }

    @Override
    public void onLimitDes(View rootView, boolean isPullToRefresh) {
    }

    @Override
    public void onStartAnim() {
        Log.d(TAG, "onStartAnim");
        // Hides the arrow while the frame animation runs; onFinishAnim() restores the arrow and
        // stops the animation.
        arrowImage.setVisibility(INVISIBLE);
        progressAnim.start();
        progressImage.setVisibility(VISIBLE);
    }

    @Override
    public void onFinishAnim() {
        Log.d(TAG, "onFinishAnim");
        arrowImage.setVisibility(VISIBLE);
        progressAnim.stop();
        progressImage.setVisibility(INVISIBLE);
    }

    @Override
    public void onPreDrag(View rootView) {

    }

    public interface HeaderPullListener {
        void onPulled();
    }
}
