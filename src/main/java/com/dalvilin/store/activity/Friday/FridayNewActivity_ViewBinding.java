/*
 * Wires a FridayNewActivity's layout views into its fields and routes clicks on two of them to its
 * onViewClicked, following ButterKnife's Unbinder contract. The constructor looks up each required
 * view in source, casts it to the field's type and assigns it. It keeps the two clickable views in
 * private fields. unbind later nulls every assigned field, detaches those two listeners and drops
 * the target. The constructor runs once before unbind, and unbind may run only once.
 */
package com.dalvilin.store.activity.Friday;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.liaoinstan.springview.widget.SpringView;
import com.dalvilin.store.R;
import com.dalvilin.store.widget.MZBannerView;
import com.dalvilin.store.widget.SickillCountDownTimer;

/**
 * Generic over T so a subclass of FridayNewActivity can be bound by the same code; the fields
 * assigned here must not be private in the target.
 */
public class FridayNewActivity_ViewBinding<T extends FridayNewActivity> implements Unbinder {
    protected T target;

    /**
     * Kept only so unbind can remove the listener; the target's rltBack field holds the same view
     * cast to RelativeLayout.
     */
    private View rltBackView;
    private View ivMessageView;

    @UiThread
    public FridayNewActivity_ViewBinding(final T target, View source) {
        this.target = target;

        target.mzvViewpager = Utils.findRequiredViewAsType(source, R.id.mzv_viewpager, "field 'mzvViewpager'", MZBannerView.class);
        target.rlViewpager = Utils.findRequiredViewAsType(source, R.id.rl_viewpager, "field 'rlViewpager'", RelativeLayout.class);
        target.tvFridayTimer = Utils.findRequiredViewAsType(source, R.id.tv_friday_timer, "field 'tvFridayTimer'", TextView.class);
        target.countDownTimer = Utils.findRequiredViewAsType(source, R.id.countDownTimer, "field 'countDownTimer'", SickillCountDownTimer.class);
        target.llCounttimer = Utils.findRequiredViewAsType(source, R.id.ll_counttimer, "field 'llCounttimer'", LinearLayout.class);
        target.llFridayCounttime = Utils.findRequiredViewAsType(source, R.id.ll_friday_counttime, "field 'llFridayCounttime'", RelativeLayout.class);
        target.rlvFridayContent = Utils.findRequiredViewAsType(source, R.id.rlv_friday_content, "field 'rlvFridayContent'", RecyclerView.class);
        target.rlvTime = Utils.findRequiredViewAsType(source, R.id.rlv_time, "field 'rlvTime'", RecyclerView.class);
        target.rlFridayBlank = Utils.findRequiredViewAsType(source, R.id.rl_friday_blank, "field 'rlFridayBlank'", RelativeLayout.class);
        // Looked up as a plain View first so one reference can be cast into the field, stored for
        // unbind and given a listener. The description string names both uses in the error raised
        // when the id is absent.
        View view = Utils.findRequiredView(source, R.id.rltBack, "field 'rltBack' and method 'onViewClicked'");
        target.rltBack = Utils.castView(view, R.id.rltBack, "field 'rltBack'", RelativeLayout.class);
        rltBackView = view;
        // The debounced listener forwards to the target. rltBack and ivMessage share
        // onViewClicked, which must tell them apart by the view's id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvPersonalInformation = Utils.findRequiredViewAsType(source, R.id.tvPersonalInformation, "field 'tvPersonalInformation'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ivMessage, "field 'ivMessage' and method 'onViewClicked'");
        target.ivMessage = Utils.castView(view, R.id.ivMessage, "field 'ivMessage'", ImageView.class);
        ivMessageView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.springView = Utils.findRequiredViewAsType(source, R.id.springView, "field 'springView'", SpringView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // target is cleared at the end of this method, so a second call ends here.
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");

        target.mzvViewpager = null;
        target.rlViewpager = null;
        target.tvFridayTimer = null;
        target.countDownTimer = null;
        target.llCounttimer = null;
        target.llFridayCounttime = null;
        target.rlvFridayContent = null;
        target.rlvTime = null;
        target.rlFridayBlank = null;
        target.rltBack = null;
        target.tvPersonalInformation = null;
        target.ivMessage = null;
        target.springView = null;

        // Removing the listeners stops the views from holding the target through the anonymous
        // listeners once unbound.
        rltBackView.setOnClickListener(null);
        rltBackView = null;
        ivMessageView.setOnClickListener(null);
        ivMessageView = null;
        this.target = null;
    }
}
