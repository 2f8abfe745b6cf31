/*
 * Binds ModifyDeviceNameActivity's device label and alias input to their views by id. Binding
 * throws if either view is missing or has the wrong type. No click listeners are set, so unbind
 * only nulls the two fields. A second unbind throws because target has already been cleared.
 */
package com.telvotra.app.view.device;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telvotra.app.miniposlizi.R;

public class ModifyDeviceNameActivity_ViewBinding implements Unbinder {
  private ModifyDeviceNameActivity target;

  @UiThread
  public ModifyDeviceNameActivity_ViewBinding(ModifyDeviceNameActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ModifyDeviceNameActivity_ViewBinding(ModifyDeviceNameActivity target, View source) {
    this.target = target;

    target.tvDevice = Utils.findRequiredViewAsType(source, R.id.tv_device, "field 'tvDevice'", TextView.class);
    target.etAlias = Utils.findRequiredViewAsType(source, R.id.et_alias, "field 'etAlias'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ModifyDeviceNameActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvDevice = null;
    target.etAlias = null;
  }
}
