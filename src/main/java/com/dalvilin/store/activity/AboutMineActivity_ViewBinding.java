/*
 * Connects AboutMineActivity's views and clicks: the constructor finds each id in the source view,
 * writes the typed views into the activity's fields and gives the seven clickable views a
 * DebouncingOnClickListener that forwards to onViewClicked. Each clickable view is also kept in
 * its own field so unbind can detach its listener later. unbind clears the activity's fields,
 * removes the listeners and drops the target; it may run only once, because a second call throws.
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

public class AboutMineActivity_ViewBinding<T extends AboutMineActivity> implements Unbinder {
  /**
   * Set to null at the end of unbind, which is how a second unbind call is detected.
   */
  protected T target;

  /**
   * Each of these seven fields holds the View whose click listener was set, not a listener object;
   * unbind calls setOnClickListener(null) on it.
   */
  private View backClickListener;

  private View updateClickListener;

  private View serviceClickListener;

  private View helpClickListener;

  private View guidClickListener;

  private View responseClickListener;

  private View logoClickListener;

  @UiThread
  public AboutMineActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is not found in source; the description string names the
    // field and method, so the error says which binding failed.
    view = Utils.findRequiredView(source, R.id.rl_aboutmine_back, "field 'rlAboutmineBack' and method 'onViewClicked'");
    // castView checks that the found view is a RelativeLayout and throws with the field
    // description if it is not.
    target.rlAboutmineBack = Utils.castView(view, R.id.rl_aboutmine_back, "field 'rlAboutmineBack'", RelativeLayout.class);
    backClickListener = view;
    // ButterKnife's debouncing listeners share one enabled flag, so a second tap on any bound view
    // before the first click has been handled is dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_aboutming_update, "field 'rlAboutmingUpdate' and method 'onViewClicked'");
    target.rlAboutmingUpdate = Utils.castView(view, R.id.rl_aboutming_update, "field 'rlAboutmingUpdate'", RelativeLayout.class);
    updateClickListener = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_aboutmine_service, "field 'rlAboutmineService' and method 'onViewClicked'");
    target.rlAboutmineService = Utils.castView(view, R.id.rl_aboutmine_service, "field 'rlAboutmineService'", RelativeLayout.class);
    serviceClickListener = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_aboutmine_help, "field 'rlAboutmineHelp' and method 'onViewClicked'");
    target.rlAboutmineHelp = Utils.castView(view, R.id.rl_aboutmine_help, "field 'rlAboutmineHelp'", RelativeLayout.class);
    helpClickListener = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The two text views have no click handler, so findRequiredViewAsType finds and casts them in
    // one step and no view is kept for unbind.
    target.tvUpdateLogo = Utils.findRequiredViewAsType(source, R.id.tv_update_logo, "field 'tvUpdateLogo'", TextView.class);
    target.tvVersion = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'tvVersion'", TextView.class);
    // These three ids are bound only for clicks; the activity has no fields for them.
    view = Utils.findRequiredView(source, R.id.rl_new_guid, "method 'onViewClicked'");
    guidClickListener = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_aboutmine_response, "method 'onViewClicked'");
    responseClickListener = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_logo, "method 'onViewClicked'");
    logoClickListener = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Throws for any call made after the bindings were cleared, so unbind is only valid once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clears the references the constructor wrote, so the activity no longer holds its views.
    target.rlAboutmineBack = null;
    target.rlAboutmingUpdate = null;
    target.rlAboutmineService = null;
    target.rlAboutmineHelp = null;
    target.tvUpdateLogo = null;
    target.tvVersion = null;

    // Removing each listener also drops the anonymous listener and the reference to target it
    // captured.
    backClickListener.setOnClickListener(null);
    backClickListener = null;
    updateClickListener.setOnClickListener(null);
    updateClickListener = null;
    serviceClickListener.setOnClickListener(null);
    serviceClickListener = null;
    helpClickListener.setOnClickListener(null);
    helpClickListener = null;
    guidClickListener.setOnClickListener(null);
    guidClickListener = null;
    responseClickListener.setOnClickListener(null);
    responseClickListener = null;
    logoClickListener.setOnClickListener(null);
    logoClickListener = null;

    this.target = null;
  }
}
