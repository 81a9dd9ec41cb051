/*
 * Wires NxeManagementActivity's views: the back row is stored in a field and also clicks through
 * onViewClicked, the three tab titles and three indicator views are stored in fields, the pager is
 * cast to NxeViewPager, and the three tab rows only get click listeners. Each click listener is a
 * debouncing one that calls onViewClicked with the clicked view. unbind nulls the fields, removes
 * the listeners and then clears target.
 */
package com.dalvilin.store.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalvilin.store.R;
import com.dalvilin.store.widget.NxeViewPager;

public class NxeManagementActivity_ViewBinding<T extends NxeManagementActivity> implements Unbinder {
  protected T target;

  private View viewRlAboutmineBack;

  private View viewRlFmYfjf;

  private View viewRlFmYfb;

  private View viewRlFmYfqb;

  @UiThread
  public NxeManagementActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The back row is looked up once and serves both as the field and as the click source; the
    // description names both uses so a missing id reports them together.
    view = Utils.findRequiredView(source, R.id.rl_aboutmine_back, "field 'rlAboutmineBack' and method 'onViewClicked'");
    // castView throws if the view with this id is not a RelativeLayout.
    target.rlAboutmineBack = Utils.castView(view, R.id.rl_aboutmine_back, "field 'rlAboutmineBack'", RelativeLayout.class);
    viewRlAboutmineBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvFmYfqb = Utils.findRequiredViewAsType(source, R.id.tv_fm_yfqb, "field 'tvFmYfqb'", TextView.class);
    target.vFmYfqb = Utils.findRequiredView(source, R.id.v_fm_yfqb, "field 'vFmYfqb'");
    target.tvFmYfb = Utils.findRequiredViewAsType(source, R.id.tv_fm_yfb, "field 'tvFmYfb'", TextView.class);
    target.vFmYfb = Utils.findRequiredView(source, R.id.v_fm_yfb, "field 'vFmYfb'");
    target.tvFmYfjf = Utils.findRequiredViewAsType(source, R.id.tv_fm_yfjf, "field 'tvFmYfjf'", TextView.class);
    target.vFmYfjf = Utils.findRequiredView(source, R.id.v_fm_yfjf, "field 'vFmYfjf'");
    // The lookup requires an NxeViewPager, matching the field's type, not just any ViewPager.
    target.vpPageContainer = Utils.findRequiredViewAsType(source, R.id.vpPageContainer, "field 'vpPageContainer'", NxeViewPager.class);
    // The tab rows are held only in this binding's private fields so unbind can detach their
    // listeners; the activity keeps no reference to them.
    view = Utils.findRequiredView(source, R.id.rl_fm_yfqb, "method 'onViewClicked'");
    viewRlFmYfqb = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_fm_yfb, "method 'onViewClicked'");
    viewRlFmYfb = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_fm_yfjf, "method 'onViewClicked'");
    viewRlFmYfjf = view;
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
    // Calling unbind twice throws, since the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rlAboutmineBack = null;
    target.tvFmYfqb = null;
    target.vFmYfqb = null;
    target.tvFmYfb = null;
    target.vFmYfb = null;
    target.tvFmYfjf = null;
    target.vFmYfjf = null;
    target.vpPageContainer = null;

    // Listeners are removed so the views no longer reach the activity through them.
    viewRlAboutmineBack.setOnClickListener(null);
    viewRlAboutmineBack = null;
    viewRlFmYfqb.setOnClickListener(null);
    viewRlFmYfqb = null;
    viewRlFmYfb.setOnClickListener(null);
    viewRlFmYfb = null;
    viewRlFmYfjf.setOnClickListener(null);
    viewRlFmYfjf = null;

    this.target = null;
  }
}
