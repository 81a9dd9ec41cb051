/*
 * Binds ShareGoodsActivity's view fields by id from a source view and routes clicks on rltBack and
 * rltShare through debouncing listeners into onViewClicked. unbind nulls those fields, detaches
 * both listeners, and can only run once.
 */
package com.dalvilin.store.activity.hongbao.share;

import android.support.annotation.UiThread;
import android.support.annotation.CallSuper;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalvilin.store.R;

/**
 * rltBackView and rltShareView are kept so unbind can detach their listeners after the target's
 * fields are cleared.
 */
public class ShareGoodsActivity_ViewBinding<T extends ShareGoodsActivity> implements Unbinder {
  protected T target;

  private View rltBackView;

  private View rltShareView;

  @UiThread
  public ShareGoodsActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing from the layout or the view has the
    // wrong type; the quoted text names the field in that error.
    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.ivIcon, "field 'ivIcon'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tvContent, "field 'tvContent'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.ivCode = Utils.findRequiredViewAsType(source, R.id.ivCode, "field 'ivCode'", ImageView.class);
    View view;
    // These two views are looked up once, then both cast into the target field and given a click
    // listener.
    view = Utils.findRequiredView(source, R.id.rltBack, "field 'rltBack' and method 'onViewClicked'");
    target.rltBack = Utils.castView(view, R.id.rltBack, "field 'rltBack'", RelativeLayout.class);
    rltBackView = view;
    // DebouncingOnClickListener drops clicks that arrive before the previous click's dispatch has
    // finished.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rltShare, "field 'rltShare' and method 'onViewClicked'");
    target.rltShare = Utils.castView(view, R.id.rltShare, "field 'rltShare'", RelativeLayout.class);
    rltShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.rlContent = Utils.findRequiredViewAsType(source, R.id.rl_content, "field 'rlContent'", RelativeLayout.class);
    target.tvBless = Utils.findRequiredViewAsType(source, R.id.tv_bless, "field 'tvBless'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind call fails here because target was set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivIcon = null;
    target.tvTitle = null;
    target.tvContent = null;
    target.tvPrice = null;
    target.ivCode = null;
    target.rltBack = null;
    target.rltShare = null;
    target.rlContent = null;
    target.tvBless = null;

    // Listeners are removed because they capture target and would otherwise keep the activity
    // reachable.
    rltBackView.setOnClickListener(null);
    rltBackView = null;
    rltShareView.setOnClickListener(null);
    rltShareView = null;

    this.target = null;
  }
}
