/*
 * Wires SeckillActivity's view fields to the views under a given root and routes taps on the rules
 * button and the back view to the activity's onViewClicked. The constructor resolves each id,
 * checking presence and class, and keeps the two clickable views so that unbind can detach their
 * listeners. unbind nulls each field it filled, removes both listeners and clears the target. A
 * second call throws.
 */
package com.dalvilin.store.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalvilin.store.R;
import com.dalvilin.store.widget.ObServableScrollView;
import com.dalvilin.store.widget.SickillCountDownTimer;

public class SeckillActivity_ViewBinding<T extends SeckillActivity> implements Unbinder {
  /**
   * Null once unbind has run, which marks the binding as cleared.
   */
  protected T target;

  private View viewBtnActivityRull;

  private View viewRltBack;

  @UiThread
  public SeckillActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.ivFridayP1 = Utils.findRequiredViewAsType(source, R.id.iv_friday_p1, "field 'ivFridayP1'", ImageView.class);
    target.ivFridayP2 = Utils.findRequiredViewAsType(source, R.id.iv_friday_p2, "field 'ivFridayP2'", ImageView.class);
    target.rlvFridayPic = Utils.findRequiredViewAsType(source, R.id.rlv_friday_pic, "field 'rlvFridayPic'", RecyclerView.class);
    // Kept as a plain View, so only its presence is checked, not its class.
    target.vFridayV3 = Utils.findRequiredView(source, R.id.v_friday_v3, "field 'vFridayV3'");
    target.countDownTimer = Utils.findRequiredViewAsType(source, R.id.countDownTimer, "field 'countDownTimer'", SickillCountDownTimer.class);
    target.llFridayCounttime = Utils.findRequiredViewAsType(source, R.id.ll_friday_counttime, "field 'llFridayCounttime'", LinearLayout.class);
    target.rlvFridayContent = Utils.findRequiredViewAsType(source, R.id.rlv_friday_content, "field 'rlvFridayContent'", RecyclerView.class);
    target.svContainer = Utils.findRequiredViewAsType(source, R.id.svContainer, "field 'svContainer'", ObServableScrollView.class);
    // The same view object becomes the field, the listener owner and the reference that unbind
    // later clears.
    view = Utils.findRequiredView(source, R.id.btn_activity_rull, "field 'btnActivityRull' and method 'onViewClicked'");
    target.btnActivityRull = Utils.castView(view, R.id.btn_activity_rull, "field 'btnActivityRull'", Button.class);
    viewBtnActivityRull = view;
    // Debounced like the back view's listener. Both forward to the one onViewClicked, which tells
    // the views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.rltBack, "field 'rltBack' and method 'onViewClicked'");
    target.rltBack = Utils.castView(view, R.id.rltBack, "field 'rltBack'", RelativeLayout.class);
    viewRltBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.llActivity = Utils.findRequiredViewAsType(source, R.id.ll_activity, "field 'llActivity'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Throws instead of reaching the listener fields, which a first call already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing these releases the activity's hold on its views.
    target.ivFridayP1 = null;
    target.ivFridayP2 = null;
    target.rlvFridayPic = null;
    target.vFridayV3 = null;
    target.countDownTimer = null;
    target.llFridayCounttime = null;
    target.rlvFridayContent = null;
    target.svContainer = null;
    target.btnActivityRull = null;
    target.rltBack = null;
    target.llActivity = null;

    viewBtnActivityRull.setOnClickListener(null);
    viewBtnActivityRull = null;
    viewRltBack.setOnClickListener(null);
    viewRltBack = null;

    this.target = null;
  }
}
