/*
 * Binds ShareMainActivity's banner, share button, code image and back button to the target's
 * fields. It also sends clicks on the share and back buttons to target.onViewClicked through
 * ButterKnife's debouncing listener. Every lookup is required and throws if the id is missing, so
 * the constructor needs the inflated layout. unbind reverses the work: it clears the fields and
 * listeners and nulls target.
 */
package com.dalvilin.store.activity.hongbao.share;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalvilin.store.R;

public class ShareMainActivity_ViewBinding<T extends ShareMainActivity> implements Unbinder {
  protected T target;

  /**
   * Keeps the two click views so unbind detaches exactly the listeners set here.
   */
  private View[] clickViews;

  @UiThread
  public ShareMainActivity_ViewBinding(final T target, View source) {
    this.target = target;
    target.ivBanner = Utils.findRequiredViewAsType(source, R.id.ivBanner, "field 'ivBanner'", ImageView.class);
    target.rltShare = Utils.findRequiredViewAsType(source, R.id.rltShare, "field 'rltShare'", RelativeLayout.class);
    target.ivCode = Utils.findRequiredViewAsType(source, R.id.ivCode, "field 'ivCode'", ImageView.class);
    target.rltBack = Utils.findRequiredViewAsType(source, R.id.rltBack, "field 'rltBack'", RelativeLayout.class);
    // rltShare and rltBack are looked up again as plain views and share one handler that passes
    // the clicked view on.
    clickViews = new View[]{Utils.findRequiredView(source, R.id.rltShare, "method 'onViewClicked'"), Utils.findRequiredView(source, R.id.rltBack, "method 'onViewClicked'")};
    for (View view : clickViews) {
      view.setOnClickListener(new DebouncingOnClickListener() {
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
    // A second unbind finds target null and fails here instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    target.ivBanner = null;
    target.rltShare = null;
    target.ivCode = null;
    target.rltBack = null;
    for (View view : clickViews) view.setOnClickListener(null);
    clickViews = null;
  }
}
