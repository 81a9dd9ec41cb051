/*
 * Binds the comment screen's views into a CommentActivity target and sends three kinds of click to
 * its onViewClicked. The constructor finds each view by id in the source hierarchy and writes it
 * into the target's fields. It keeps the clickable views in private fields so unbind can later
 * remove their listeners. unbind must run at most once after binding, and it leaves both the
 * target's view fields and this object's references null.
 */
package com.dalvilin.store.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalvilin.store.R;
import com.dalvilin.store.widget.StarBar;

public class CommentActivity_ViewBinding<T extends CommentActivity> implements Unbinder {
    protected T target;

    /**
     * The confirm and back views have no field on the target, so these private references are the
     * only way unbind can reach them to clear their listeners.
     */
    private View viewRlRecommentBack;

    private View viewLlRecommentCamera;

    private View viewRlRecommentConfirm;

    @UiThread
    public CommentActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // Each required lookup throws if the id is missing or the view has another type, and the
        // exception names the described field, so a layout mismatch shows up at bind time instead
        // of as a null later.
        target.starbRecommentMs = Utils.findRequiredViewAsType(source, R.id.starb_recomment_ms, "field 'starbRecommentMs'", StarBar.class);
        target.starbRecommentWl = Utils.findRequiredViewAsType(source, R.id.starb_recomment_wl, "field 'starbRecommentWl'", StarBar.class);
        target.starbRecommentService = Utils.findRequiredViewAsType(source, R.id.starb_recomment_service, "field 'starbRecommentService'", StarBar.class);
        target.etRecommentAdvice = Utils.findRequiredViewAsType(source, R.id.et_recomment_advice, "field 'etRecommentAdvice'", EditText.class);
        target.rlvRecommentCamera = Utils.findRequiredViewAsType(source, R.id.rlv_recomment_camera, "field 'rlvRecommentCamera'", RecyclerView.class);
        // The camera view is looked up once and serves both as the typed ll_recomment_camera field
        // and as a click source, which is why the description names both uses.
        view = Utils.findRequiredView(source, R.id.ll_recomment_camera, "field 'll_recomment_camera' and method 'onViewClicked'");
        target.ll_recomment_camera = Utils.castView(view, R.id.ll_recomment_camera, "field 'll_recomment_camera'", RelativeLayout.class);
        viewLlRecommentCamera = view;
        // The debouncing listener drops a click that arrives while an earlier debounced click is
        // still being handled, so a fast double tap reaches onViewClicked only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The confirm and back views are click sources only, so nothing is written into the target
        // for them.
        view = Utils.findRequiredView(source, R.id.rl_recomment_confirm, "method 'onViewClicked'");
        viewRlRecommentConfirm = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_recomment_Back, "method 'onViewClicked'");
        viewRlRecommentBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second call throws here, because this.target is cleared at the end of the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.starbRecommentMs = null;
        target.starbRecommentWl = null;
        target.starbRecommentService = null;
        target.etRecommentAdvice = null;
        target.rlvRecommentCamera = null;
        target.ll_recomment_camera = null;

        // Listeners are detached before the references are dropped, so the views no longer hold
        // anonymous listeners that point back to the target.
        viewLlRecommentCamera.setOnClickListener(null);
        viewLlRecommentCamera = null;
        viewRlRecommentConfirm.setOnClickListener(null);
        viewRlRecommentConfirm = null;
        viewRlRecommentBack.setOnClickListener(null);
        viewRlRecommentBack = null;

        this.target = null;
    }
}
