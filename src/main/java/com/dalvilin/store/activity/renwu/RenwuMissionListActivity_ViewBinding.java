/*
 * Connects RenwuMissionListActivity's view fields and click handler to views in source, and undoes
 * it in unbind. The constructor looks up the eight annotated views by id. It then gives the back
 * and share views debouncing listeners, and both forward to onViewClicked. unbind nulls every
 * field, removes both listeners and marks the binding as cleared, so it can succeed only once.
 */
package com.dalvilin.store.activity.renwu;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.liaoinstan.springview.widget.SpringView;
import com.dalvilin.store.R;

/**
 * 任务列表
 */
public class RenwuMissionListActivity_ViewBinding<T extends RenwuMissionListActivity> implements Unbinder {
  /**
   * Becomes null after unbind and serves as the marker for a second, rejected call.
   */
  protected T target;

  /**
   * Kept only so that unbind can detach the click listener from the back view.
   */
  private View rltBackView;

  private View ivShareView;

  @UiThread
  public RenwuMissionListActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing from source or the view has a different type; the
    // quoted text names the field in the error.
    target.tvShareName = Utils.findRequiredViewAsType(source, R.id.tvShareName, "field 'tvShareName'", TextView.class);
    target.tvShareInfo = Utils.findRequiredViewAsType(source, R.id.tvShareInfo, "field 'tvShareInfo'", TextView.class);
    target.ivShareCord = Utils.findRequiredViewAsType(source, R.id.ivShareCord, "field 'ivShareCord'", ImageView.class);
    target.ivShareIcon = Utils.findRequiredViewAsType(source, R.id.ivShareIcon, "field 'ivShareIcon'", ImageView.class);
    target.scrollRoot = Utils.findRequiredViewAsType(source, R.id.scrollRoot, "field 'scrollRoot'", NestedScrollView.class);
    target.rootList = Utils.findRequiredViewAsType(source, R.id.rootList, "field 'rootList'", RecyclerView.class);
    target.springView = Utils.findRequiredViewAsType(source, R.id.springView, "field 'springView'", SpringView.class);
    target.lltRoot = Utils.findRequiredViewAsType(source, R.id.lltRoot, "field 'lltRoot'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.rltBack, "method 'onViewClicked'");
    rltBackView = view;
    // The debouncing listener ignores clicks that come in quick succession, so a double tap on
    // back or share calls onViewClicked once.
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
    // A repeated unbind fails here instead of silently running a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvShareName = null;
    target.tvShareInfo = null;
    target.ivShareCord = null;
    target.ivShareIcon = null;
    target.scrollRoot = null;
    target.rootList = null;
    target.springView = null;
    target.lltRoot = null;

    // Detaching the listeners before the references are dropped stops the views from calling back
    // into the released activity.
    rltBackView.setOnClickListener(null);
    rltBackView = null;
    ivShareView.setOnClickListener(null);
    ivShareView = null;

    this.target = null;
  }
}
