/*
 * Binds the appeal screen's views to fields of an IntegrationOrderAppealActivity and sends clicks
 * on the back icon, the camera icon and the commit button to its onViewClicked method. The
 * constructor looks up each required view in the source view, casts it and stores it on the
 * target. It also keeps the three clickable views so that unbind can detach their listeners later.
 * unbind clears everything once, and a second call throws because the target reference is already
 * gone.
 */
package com.dalvilin.store.activity.integration;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalvilin.store.R;

public class IntegrationOrderAppealActivity_ViewBinding<T extends IntegrationOrderAppealActivity> implements Unbinder {
  /**
   * Screen that receives the views; unbind sets it to null, and that null is how a repeated unbind
   * is detected.
   */
  protected T target;

  /**
   * The clickable views are kept only so unbind can remove the listeners that the constructor
   * sets.
   */
  private View ivBackView;

  private View ivAppealCameraView;

  private View btnCommitView;

  @UiThread
  public IntegrationOrderAppealActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'iv_Back' and method 'onViewClicked'");
    target.iv_Back = Utils.castView(view, R.id.iv_back, "field 'iv_Back'", ImageView.class);
    ivBackView = view;
    // DebouncingOnClickListener filters out repeated clicks that arrive in quick succession, so a
    // fast double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The text field and the list have no click handler, so each is found and cast in one call and
    // is not kept for unbind.
    target.edt_AppealContent = Utils.findRequiredViewAsType(source, R.id.edt_appeal_content, "field 'edt_AppealContent'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_appeal_camera, "field 'iv_AppealCamera' and method 'onViewClicked'");
    target.iv_AppealCamera = Utils.castView(view, R.id.iv_appeal_camera, "field 'iv_AppealCamera'", ImageView.class);
    ivAppealCameraView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_commit, "field 'btnCommit' and method 'onViewClicked'");
    target.btnCommit = Utils.castView(view, R.id.btn_commit, "field 'btnCommit'", Button.class);
    btnCommitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rcv_show_pic = Utils.findRequiredViewAsType(source, R.id.rcv_show_pic, "field 'rcv_show_pic'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.iv_Back = null;
    target.edt_AppealContent = null;
    target.iv_AppealCamera = null;
    target.btnCommit = null;
    target.rcv_show_pic = null;

    // The listeners are removed before the views are dropped because each anonymous listener holds
    // the target screen.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    ivAppealCameraView.setOnClickListener(null);
    ivAppealCameraView = null;
    btnCommitView.setOnClickListener(null);
    btnCommitView = null;

    this.target = null;
  }
}
