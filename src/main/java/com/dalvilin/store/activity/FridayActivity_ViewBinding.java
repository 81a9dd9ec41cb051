/*
 * Connects FridayActivity to its layout when constructed: fifteen views are looked up by id and
 * stored in the activity's fields, and three views get debounced click listeners that all call
 * onViewClicked. unbind clears those fields and listeners and marks the binding as spent, so the
 * activity's fields are null afterwards.
 */
package com.dalvilin.store.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.support.v7.widget.RecyclerView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.dalvilin.store.widget.SickillCountDownTimer;
import com.dalvilin.store.widget.ObServableScrollView;
import com.liaoinstan.springview.widget.SpringView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalvilin.store.R;

public class FridayActivity_ViewBinding<T extends FridayActivity> implements Unbinder {
  protected T target;

  private View[] clickViews;

  @UiThread
  public FridayActivity_ViewBinding(final T target, View source) {
    this.target = target;
    // findRequiredViewAsType throws when the id is absent or the view is not of the given class;
    // the quoted text names the field in that message.
    target.springView = Utils.findRequiredViewAsType(source, R.id.springView, "field 'springView'", SpringView.class);
    // The same button is also the third click target below, so it is both stored and wired.
    target.btnActivityRull = Utils.findRequiredViewAsType(source, R.id.btn_activity_rull, "field 'btnActivityRull'", Button.class);
    target.rlvFridayContent = Utils.findRequiredViewAsType(source, R.id.rlv_friday_content, "field 'rlvFridayContent'", RecyclerView.class);
    target.rlBanner = Utils.findRequiredViewAsType(source, R.id.rl_banner, "field 'rlBanner'", RelativeLayout.class);
    target.llCommodityViewpager = Utils.findRequiredViewAsType(source, R.id.ll_commodity_viewpager, "field 'llCommodityViewpager'", LinearLayout.class);
    target.llCommodityDetailDots = Utils.findRequiredViewAsType(source, R.id.ll_commodity_detail_dots, "field 'llCommodityDetailDots'", LinearLayout.class);
    target.ivFridayP1 = Utils.findRequiredViewAsType(source, R.id.iv_friday_p1, "field 'ivFridayP1'", ImageView.class);
    target.ivFridayP2 = Utils.findRequiredViewAsType(source, R.id.iv_friday_p2, "field 'ivFridayP2'", ImageView.class);
    target.rlvFridayPic = Utils.findRequiredViewAsType(source, R.id.rlv_friday_pic, "field 'rlvFridayPic'", RecyclerView.class);
    target.vFridayV3 = Utils.findRequiredViewAsType(source, R.id.v_friday_v3, "field 'vFridayV3'", View.class);
    target.llCounttimer = Utils.findRequiredViewAsType(source, R.id.ll_counttimer, "field 'llCounttimer'", LinearLayout.class);
    target.rvActivityTitle = Utils.findRequiredViewAsType(source, R.id.rv_activity_title, "field 'rvActivityTitle'", TextView.class);
    target.tvFridayTimer = Utils.findRequiredViewAsType(source, R.id.tv_friday_timer, "field 'tvFridayTimer'", TextView.class);
    // The timer and scroll views are app widgets, so the layout must use these classes or
    // subclasses of them for the cast to pass.
    target.countDownTimer = Utils.findRequiredViewAsType(source, R.id.countDownTimer, "field 'countDownTimer'", SickillCountDownTimer.class);
    target.svContainer = Utils.findRequiredViewAsType(source, R.id.svContainer, "field 'svContainer'", ObServableScrollView.class);
    // The click views are kept in an array so that unbind can remove their listeners; order does
    // not matter because each listener forwards the tapped view.
    clickViews = new View[]{Utils.findRequiredView(source, R.id.rl_aboutmine_back, "method 'onViewClicked'"), Utils.findRequiredView(source, R.id.rltMessage, "method 'onViewClicked'"), Utils.findRequiredView(source, R.id.btn_activity_rull, "method 'onViewClicked'")};
    for (View view : clickViews) {
      view.setOnClickListener(new DebouncingOnClickListener() {
        // onViewClicked gets the tapped view, which is the only thing that shows which of the
        // three was hit.
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    }
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind has already run, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The field is cleared first, with a local copy kept, so the binding counts as spent before
    // the activity's fields are reset.
    this.target = null;
    target.springView = null;
    target.btnActivityRull = null;
    target.rlvFridayContent = null;
    target.rlBanner = null;
    target.llCommodityViewpager = null;
    target.llCommodityDetailDots = null;
    target.ivFridayP1 = null;
    target.ivFridayP2 = null;
    target.rlvFridayPic = null;
    target.vFridayV3 = null;
    target.llCounttimer = null;
    target.rvActivityTitle = null;
    target.tvFridayTimer = null;
    target.countDownTimer = null;
    target.svContainer = null;
    // Removing the listeners stops the views from calling back into a released activity.
    for (View view : clickViews) view.setOnClickListener(null);
    clickViews = null;
  }
}
