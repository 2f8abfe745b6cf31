/*
 * Binds HDDevicesManagerFragment's four view fields from the inflated layout and clears them again
 * on unbind.
 */
package com.dravivan.hdpos.view.main.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telvotra.app.miniposlizi.R;

public class HDDevicesManagerFragment_ViewBinding implements Unbinder {
  private HDDevicesManagerFragment target;

  @UiThread
  public HDDevicesManagerFragment_ViewBinding(HDDevicesManagerFragment target, View source) {
    this.target = target;

    // Each lookup finds the view by id and casts it to the given class. The quoted field name is
    // used in the error raised when a view is missing.
    target.rgTab = Utils.findRequiredViewAsType(source, R.id.rg_tab, "field 'rgTab'", RadioGroup.class);
    target.rbLocalDevice = Utils.findRequiredViewAsType(source, R.id.rb_local_device, "field 'rbLocalDevice'", RadioButton.class);
    target.rbCashierDevice = Utils.findRequiredViewAsType(source, R.id.rb_cashier_device, "field 'rbCashierDevice'", RadioButton.class);
    target.flContent = Utils.findRequiredViewAsType(source, R.id.fl_device_content, "field 'flContent'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HDDevicesManagerFragment target = this.target;
    // The target is nulled right after this check, so a second unbind throws instead of clearing
    // the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the fragment's references to the views.
    target.rgTab = null;
    target.rbLocalDevice = null;
    target.rbCashierDevice = null;
    target.flContent = null;
  }
}
