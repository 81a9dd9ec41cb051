/*
 * Connects RechargeCodeActivity to its views. The constructor looks up each required view in
 * source, stores four of them in the activity's fields, and gives the four clickable ones a
 * debouncing listener that forwards to onViewClicked. It keeps its own references to the clickable
 * views so unbind can detach their listeners. unbind also nulls every activity field it set, and a
 * second call throws IllegalStateException.
 */
package com.dalvilin.store.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalvilin.store.R;

public class RechargeCodeActivity_ViewBinding<T extends RechargeCodeActivity> implements Unbinder {
  protected T target;

  private View saveCodeView;

  private View copyUrlView;

  private View backView;

  private View helpView;

  @UiThread
  public RechargeCodeActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // The findRequired helpers throw if the id is absent from source, so a layout missing any of
    // these ids fails at bind time.
    target.imageCode = Utils.findRequiredViewAsType(source, R.id.image_code, "field 'imageCode'", ImageView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.save_code, "field 'saveCode' and method 'onViewClicked'");
    target.saveCode = Utils.castView(view, R.id.save_code, "field 'saveCode'", TextView.class);
    saveCodeView = view;
    // The debouncing listener ignores a click that arrives before the previous one has been
    // posted, so rapid repeated taps reach onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.copy_url, "field 'copyUrl' and method 'onViewClicked'");
    target.copyUrl = Utils.castView(view, R.id.copy_url, "field 'copyUrl'", TextView.class);
    copyUrlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.codeUrl = Utils.findRequiredViewAsType(source, R.id.code_url, "field 'codeUrl'", TextView.class);
    // Back and help get only a listener; the activity has no field for them.
    view = Utils.findRequiredView(source, R.id.rltBack, "method 'onViewClicked'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.nxe_help, "method 'onViewClicked'");
    helpView = view;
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
    // target is nulled at the end of unbind, so it doubles as the bound flag that rejects a second
    // call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.imageCode = null;
    target.saveCode = null;
    target.copyUrl = null;
    target.codeUrl = null;

    // Listeners are detached before the references are dropped so the views no longer call into
    // the activity.
    saveCodeView.setOnClickListener(null);
    saveCodeView = null;
    copyUrlView.setOnClickListener(null);
    copyUrlView = null;
    backView.setOnClickListener(null);
    backView = null;
    helpView.setOnClickListener(null);
    helpView = null;

    this.target = null;
  }
}
