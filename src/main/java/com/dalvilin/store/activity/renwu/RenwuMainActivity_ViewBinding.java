/*
 * Connects RenwuMainActivity's annotated view fields and click handler to views found in source,
 * and reverses that in unbind. The constructor looks up each required view by id. It then attaches
 * debouncing listeners to the back and share views, and both forward to onViewClicked. unbind
 * clears the fields and listeners, and it can succeed only once.
 */
package com.dalvilin.store.activity.renwu;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.androidkun.xtablayout.XTabLayout;
import com.dalvilin.store.R;
import com.dalvilin.store.libcommon.widget.NoTouchViewPager;

/**
 * 任务中心主页
 */
public class RenwuMainActivity_ViewBinding<T extends RenwuMainActivity> implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind call is detected.
   */
  protected T target;

  /**
   * The two clickable views are kept so that unbind can remove their listeners.
   */
  private View rltBackView;

  private View ivShareView;

  @UiThread
  public RenwuMainActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another type, and the
    // quoted text names the field in that error.
    target.tablayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'tablayout'", XTabLayout.class);
    target.viewpage = Utils.findRequiredViewAsType(source, R.id.viewpage, "field 'viewpage'", NoTouchViewPager.class);
    target.scrollRoot = Utils.findRequiredViewAsType(source, R.id.scrollRoot, "field 'scrollRoot'", NestedScrollView.class);
    target.tvShareName = Utils.findRequiredViewAsType(source, R.id.tvShareName, "field 'tvShareName'", TextView.class);
    target.tvShareInfo = Utils.findRequiredViewAsType(source, R.id.tvShareInfo, "field 'tvShareInfo'", TextView.class);
    target.ivShareCord = Utils.findRequiredViewAsType(source, R.id.ivShareCord, "field 'ivShareCord'", ImageView.class);
    target.ivShareIcon = Utils.findRequiredViewAsType(source, R.id.ivShareIcon, "field 'ivShareIcon'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rltBack, "method 'onViewClicked'");
    rltBackView = view;
    // DebouncingOnClickListener drops clicks that come in quick succession, so a double tap does
    // not run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivShare, "method 'onViewClicked'");
    ivShareView = view;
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
    // A second call throws instead of clearing an already cleared target again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tablayout = null;
    target.viewpage = null;
    target.scrollRoot = null;
    target.tvShareName = null;
    target.tvShareInfo = null;
    target.ivShareCord = null;
    target.ivShareIcon = null;

    // Listeners are removed before the view references are dropped; otherwise the views would
    // still call into the activity.
    rltBackView.setOnClickListener(null);
    rltBackView = null;
    ivShareView.setOnClickListener(null);
    ivShareView = null;

    this.target = null;
  }
}
