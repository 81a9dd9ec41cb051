/*
 * Connects RenwuDaysChildGoodCommitWithPictureFragment's annotated fields and click handler to
 * views found in a source view, and undoes that wiring in unbind. The constructor looks up three
 * views into the target's fields and attaches a listener to the More view that forwards to
 * onViewClicked. unbind nulls those fields, detaches the listener and drops the target, so a
 * second call throws.
 */
package com.dalvilin.store.fragment.renwu.childrenwu;

import android.support.annotation.UiThread;
import android.support.annotation.CallSuper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalvilin.store.R;

public class RenwuDaysChildGoodCommitWithPictureFragment_ViewBinding<T extends RenwuDaysChildGoodCommitWithPictureFragment> implements Unbinder {
    protected T target;

    /**
     * Kept so unbind can remove the listener installed in the constructor.
     */
    private View moreView;

    @UiThread
    public RenwuDaysChildGoodCommitWithPictureFragment_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType fails when the id is missing or the view has another type, so the
        // layout and the field types must stay in step.
        target.rlvGoodCommitWithPicture = Utils.findRequiredViewAsType(source, R.id.rlvGoodCommitWithPicture, "field 'rlvGoodCommitWithPicture'", RecyclerView.class);
        target.tvEmtryGoodCommitWithPic = Utils.findRequiredViewAsType(source, R.id.tvEmtryGoodCommitWithPic, "field 'tvEmtryGoodCommitWithPic'", TextView.class);
        target.rltGoodCommitWithPic = Utils.findRequiredViewAsType(source, R.id.rltGoodCommitWithPic, "field 'rltGoodCommitWithPic'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.tvGoodCommitWithPictureMore, "method 'onViewClicked'");
        moreView = view;
        // DebouncingOnClickListener ignores clicks that follow too quickly, so a fast double tap
        // calls onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked();
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // A null target means unbind already ran for this binding.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.rlvGoodCommitWithPicture = null;
        target.tvEmtryGoodCommitWithPic = null;
        target.rltGoodCommitWithPic = null;

        moreView.setOnClickListener(null);
        moreView = null;

        this.target = null;
    }
}
