/*
 * Connects CustomerServiceDetailActivity to its layout. The constructor looks up each required
 * view in source, assigns it to the activity's package-visible fields, and attaches debounced
 * click listeners that call the matching onViewClicked overload. unbind reverses this by nulling
 * the fields, detaching the listeners and clearing target, and it works only once.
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

import com.liaoinstan.springview.widget.SpringView;
import com.dalvilin.store.R;

public class CustomerServiceDetailActivity_ViewBinding<T extends CustomerServiceDetailActivity> implements Unbinder {
  /**
   * Cleared by unbind; null means the bindings are already released.
   */
  protected T target;

  /**
   * The clickable views are kept so that unbind can detach their listeners after the activity
   * fields are nulled.
   */
  private View pic1View;

  private View pic2View;

  private View pic3View;

  private View pic4View;

  private View backView;

  @UiThread
  public CustomerServiceDetailActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // Reused for each clickable view, so the same lookup can be cast into a field and also given a
    // listener.
    View view;
    target.tvService = Utils.findRequiredViewAsType(source, R.id.tvService, "field 'tvService'", TextView.class);
    target.tvYuanyin = Utils.findRequiredViewAsType(source, R.id.tvYuanyin, "field 'tvYuanyin'", TextView.class);
    target.tvInstruction = Utils.findRequiredViewAsType(source, R.id.tvInstruction, "field 'tvInstruction'", TextView.class);
    // findRequiredView fails if the id is missing from the layout; the description string names
    // the field and method in that error.
    view = Utils.findRequiredView(source, R.id.ivPic1, "field 'ivPic1' and method 'onViewClicked'");
    target.ivPic1 = Utils.castView(view, R.id.ivPic1, "field 'ivPic1'", ImageView.class);
    pic1View = view;
    // DebouncingOnClickListener drops clicks that follow too closely, so a quick double tap starts
    // the image browser once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes the clicked view so the one-argument handler can switch on its id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivPic2, "field 'ivPic2' and method 'onViewClicked'");
    target.ivPic2 = Utils.castView(view, R.id.ivPic2, "field 'ivPic2'", ImageView.class);
    pic2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivPic3, "field 'ivPic3' and method 'onViewClicked'");
    target.ivPic3 = Utils.castView(view, R.id.ivPic3, "field 'ivPic3'", ImageView.class);
    pic3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivPic4, "field 'ivPic4' and method 'onViewClicked'");
    target.ivPic4 = Utils.castView(view, R.id.ivPic4, "field 'ivPic4'", ImageView.class);
    pic4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.springView = Utils.findRequiredViewAsType(source, R.id.springView, "field 'springView'", SpringView.class);
    target.etExchangeCompany = Utils.findRequiredViewAsType(source, R.id.et_exchange_company, "field 'etExchangeCompany'", TextView.class);
    target.etExchangeNumber = Utils.findRequiredViewAsType(source, R.id.et_exchange_number, "field 'etExchangeNumber'", TextView.class);
    // The back row is bound only for its click, so no field is assigned, and it calls the
    // no-argument overload.
    view = Utils.findRequiredView(source, R.id.rltBack, "method 'onViewClicked'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws rather than running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvService = null;
    target.tvYuanyin = null;
    target.tvInstruction = null;
    target.ivPic1 = null;
    target.ivPic2 = null;
    target.ivPic3 = null;
    target.ivPic4 = null;
    target.springView = null;
    target.etExchangeCompany = null;
    target.etExchangeNumber = null;

    // Detaching the listeners stops the views from holding references back to target.
    pic1View.setOnClickListener(null);
    pic1View = null;
    pic2View.setOnClickListener(null);
    pic2View = null;
    pic3View.setOnClickListener(null);
    pic3View = null;
    pic4View.setOnClickListener(null);
    pic4View = null;
    backView.setOnClickListener(null);
    backView = null;

    this.target = null;
  }
}
