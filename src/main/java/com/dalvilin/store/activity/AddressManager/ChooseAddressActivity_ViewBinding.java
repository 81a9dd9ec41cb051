/*
 * Connects the views of ChooseAddressActivity's layout to its fields and routes clicks on four of
 * those views to onViewClicked. The constructor looks up each id in source and casts the view to
 * its field type. unbind clears the fields and detaches the listeners, and it may run only once.
 */
package com.dalvilin.store.activity.AddressManager;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalvilin.store.R;

public class ChooseAddressActivity_ViewBinding<T extends ChooseAddressActivity> implements Unbinder {
  /**
   * The activity being bound. unbind sets it to null, which marks the bindings as cleared.
   */
  protected T target;

  /**
   * Kept only so unbind can remove this view's click listener; the same holds for the three view
   * fields below.
   */
  private View rltBackView;

  private View tvAddressManagerView;

  private View rltAddrassView;

  private View rltAddView;

  @UiThread
  public ChooseAddressActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The description string names the field and the method in the error raised when the id is
    // missing from the layout.
    view = Utils.findRequiredView(source, R.id.rltBack, "field 'rltBack' and method 'onViewClicked'");
    target.rltBack = Utils.castView(view, R.id.rltBack, "field 'rltBack'", RelativeLayout.class);
    rltBackView = view;
    // A debouncing listener ignores a click that follows another one at once, so a quick double
    // tap reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_address_manager, "field 'tvAddressManager' and method 'onViewClicked'");
    target.tvAddressManager = Utils.castView(view, R.id.tv_address_manager, "field 'tvAddressManager'", TextView.class);
    tvAddressManagerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // ivIcon, rltAddress, rcvAddressList and rltContainer get a field but no listener.
    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.ivIcon, "field 'ivIcon'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.RltAddrass, "field 'RltAddrass' and method 'onViewClicked'");
    target.RltAddrass = Utils.castView(view, R.id.RltAddrass, "field 'RltAddrass'", TextView.class);
    rltAddrassView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.rltAddress = Utils.findRequiredViewAsType(source, R.id.rltAddress, "field 'rltAddress'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.RltAdd, "field 'RltAdd' and method 'onViewClicked'");
    target.RltAdd = Utils.castView(view, R.id.RltAdd, "field 'RltAdd'", LinearLayout.class);
    rltAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.rcvAddressList = Utils.findRequiredViewAsType(source, R.id.rcvAddressList, "field 'rcvAddressList'", RecyclerView.class);
    target.rltContainer = Utils.findRequiredViewAsType(source, R.id.rltContainer, "field 'rltContainer'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call to unbind throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rltBack = null;
    target.tvAddressManager = null;
    target.ivIcon = null;
    target.RltAddrass = null;
    target.rltAddress = null;
    target.RltAdd = null;
    target.rcvAddressList = null;
    target.rltContainer = null;

    // Removing the listeners drops their references to target along with the view fields.
    rltBackView.setOnClickListener(null);
    rltBackView = null;
    tvAddressManagerView.setOnClickListener(null);
    tvAddressManagerView = null;
    rltAddrassView.setOnClickListener(null);
    rltAddrassView = null;
    rltAddView.setOnClickListener(null);
    rltAddView = null;

    this.target = null;
  }
}
