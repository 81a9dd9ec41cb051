/*
 * Binds the list, spring container, QR image, no-data view and QR block of RenwuLimitTimeFragment
 * by id and type, and nulls them in unbind. The list field is read from R.id.List, so the layout
 * id must keep that spelling; any missing view makes the constructor fail.
 */
package com.dalvilin.store.fragment.renwu;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.liaoinstan.springview.widget.SpringView;
import com.dalvilin.store.R;

public class RenwuLimitTimeFragment_ViewBinding<T extends RenwuLimitTimeFragment> implements Unbinder {
  protected T target;

  @UiThread
  public RenwuLimitTimeFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.list = Utils.findRequiredViewAsType(source, R.id.List, "field 'list'", RecyclerView.class);
    target.spring = Utils.findRequiredViewAsType(source, R.id.spring, "field 'spring'", SpringView.class);
    target.ivCord = Utils.findRequiredViewAsType(source, R.id.ivCord, "field 'ivCord'", ImageView.class);
    target.rltNoData = Utils.findRequiredViewAsType(source, R.id.rltNoData, "field 'rltNoData'", RelativeLayout.class);
    target.lltCord = Utils.findRequiredViewAsType(source, R.id.lltCord, "field 'lltCord'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before the fields makes a repeated unbind throw rather than clear an already
    // cleared fragment.
    this.target = null;

    target.list = null;
    target.spring = null;
    target.ivCord = null;
    target.rltNoData = null;
    target.lltCord = null;
  }
}
