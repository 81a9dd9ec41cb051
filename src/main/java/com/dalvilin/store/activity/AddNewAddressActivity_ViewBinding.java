/*
 * Connects the AddNewAddressActivity layout to the activity: it fills the seven view fields and
 * routes clicks on ctvSelect, rltAreaSelection, tvAdd and rltBack to onViewClicked through
 * debounced listeners. The four clicked views are kept privately so unbind can detach their
 * listeners after clearing the activity's fields. target is then nulled, which makes a second
 * unbind throw.
 */
package com.dalvilin.store.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalvilin.store.R;

public class AddNewAddressActivity_ViewBinding<T extends AddNewAddressActivity> implements Unbinder {
  protected T target;

  private View viewCtvSelect;

  private View viewRltAreaSelection;

  private View viewTvAdd;

  private View viewRltBack;

  @UiThread
  public AddNewAddressActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Lookups throw if an id is missing or the view has a different type, so the layout must
    // contain every one of these ids.
    target.etName = Utils.findRequiredViewAsType(source, R.id.etName, "field 'etName'", EditText.class);
    target.etAddress = Utils.findRequiredViewAsType(source, R.id.etAddress, "field 'etAddress'", EditText.class);
    target.etPhoneNum = Utils.findRequiredViewAsType(source, R.id.etPhoneNum, "field 'etPhoneNum'", EditText.class);
    target.tvPersonalInformation = Utils.findRequiredViewAsType(source, R.id.tvPersonalInformation, "field 'tvPersonalInformation'", TextView.class);
    target.tvAreaSelect = Utils.findRequiredViewAsType(source, R.id.tvAreaSelect, "field 'tvAreaSelect'", TextView.class);
    // ctvSelect is both a field and a click target, so it goes through findRequiredView and
    // castView separately, keeping the untyped view for the listener.
    view = Utils.findRequiredView(source, R.id.ctvSelect, "field 'ctvSelect' and method 'onViewClicked'");
    target.ctvSelect = Utils.castView(view, R.id.ctvSelect, "field 'ctvSelect'", CheckedTextView.class);
    viewCtvSelect = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    // The remaining three views are only click targets with no field on the activity. All three
    // share onViewClicked, which switches on the view id.
    view = Utils.findRequiredView(source, R.id.rltAreaSelection, "method 'onViewClicked'");
    viewRltAreaSelection = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvAdd, "method 'onViewClicked'");
    viewTvAdd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rltBack, "method 'onViewClicked'");
    viewRltBack = view;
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
    // Once target is null the bindings have been cleared, so calling unbind twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.etName = null;
    target.etAddress = null;
    target.etPhoneNum = null;
    target.tvPersonalInformation = null;
    target.tvAreaSelect = null;
    target.ctvSelect = null;
    target.tvContent = null;

    viewCtvSelect.setOnClickListener(null);
    viewCtvSelect = null;
    viewRltAreaSelection.setOnClickListener(null);
    viewRltAreaSelection = null;
    viewTvAdd.setOnClickListener(null);
    viewTvAdd = null;
    viewRltBack.setOnClickListener(null);
    viewRltBack = null;

    this.target = null;
  }
}
