/*
 * Connects an AccountListActivity to the views of an inflated layout and later disconnects it. The
 * constructor looks up each view by id in source, casts it to the declared type and assigns it to
 * the matching field on the target. The back, choose and time views also get click listeners that
 * forward to the target's onViewClicked. unbind may be called at most once after construction: it
 * clears those fields, detaches the listeners and drops the target.
 */
package com.dalvilin.store.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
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
import com.dalvilin.store.widget.CustomExpandableListView;
import com.dalvilin.store.widget.ObServableScrollView;

public class AccountListActivity_ViewBinding<T extends AccountListActivity> implements Unbinder {
  /**
   * Held until unbind and null afterwards, which is how a second unbind is detected.
   */
  protected T target;

  /**
   * The three clickable views are kept in fields only so unbind can remove their listeners.
   */
  private View viewRltBack;

  private View viewNxeChoose;

  private View viewNxeTime;

  @UiThread
  public AccountListActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each findRequiredViewAsType throws if the id is absent from source or the view is not of the
    // given class; the quoted string names the field in that error.
    target.ervYfbaoAccountDetail = Utils.findRequiredViewAsType(source, R.id.erv_yfbao_account_detail, "field 'ervYfbaoAccountDetail'", CustomExpandableListView.class);
    target.springAttentionView = Utils.findRequiredViewAsType(source, R.id.springAttentionView, "field 'springAttentionView'", SpringView.class);
    target.scrollview = Utils.findRequiredViewAsType(source, R.id.scrollview, "field 'scrollview'", ObServableScrollView.class);
    target.noDataLay = Utils.findRequiredViewAsType(source, R.id.no_data_lay, "field 'noDataLay'", LinearLayout.class);
    target.noDataTxt = Utils.findRequiredViewAsType(source, R.id.no_data_txt, "field 'noDataTxt'", TextView.class);
    // A view that also carries a click handler is found untyped first, so the same instance is
    // both cast for the field and given the listener.
    view = Utils.findRequiredView(source, R.id.rlt_back, "field 'rltBack' and method 'onViewClicked'");
    target.rltBack = Utils.castView(view, R.id.rlt_back, "field 'rltBack'", RelativeLayout.class);
    viewRltBack = view;
    // The debouncing listener drops a click that arrives while an earlier click's handling is
    // still pending, so one tap cannot fire onViewClicked twice. All three listeners share
    // onViewClicked, which must tell them apart by the clicked view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.nxe_choose, "field 'nxeChoose' and method 'onViewClicked'");
    target.nxeChoose = Utils.castView(view, R.id.nxe_choose, "field 'nxeChoose'", ImageView.class);
    viewNxeChoose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.nxe_time, "field 'nxeTime' and method 'onViewClicked'");
    target.nxeTime = Utils.castView(view, R.id.nxe_time, "field 'nxeTime'", ImageView.class);
    viewNxeTime = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind fails fast here instead of dereferencing the already-cleared view fields
    // below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.ervYfbaoAccountDetail = null;
    target.springAttentionView = null;
    target.scrollview = null;
    target.noDataLay = null;
    target.noDataTxt = null;
    target.rltBack = null;
    target.nxeChoose = null;
    target.nxeTime = null;

    // Removing the listeners stops the anonymous classes, which capture target, from keeping the
    // activity reachable through its views.
    viewRltBack.setOnClickListener(null);
    viewRltBack = null;
    viewNxeChoose.setOnClickListener(null);
    viewNxeChoose = null;
    viewNxeTime.setOnClickListener(null);
    viewNxeTime = null;

    this.target = null;
  }
}
