/*
 * Looks up the four views of a PrinterAdapter.ContentHolder by id inside the row view and assigns
 * them to the holder's fields. unbind nulls those fields and can run only once per binding.
 */
package com.telvotra.app.view.device.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telvotra.app.miniposlizi.R;

public class PrinterAdapter$ContentHolder_ViewBinding implements Unbinder {
  private PrinterAdapter.ContentHolder target;

  @UiThread
  public PrinterAdapter$ContentHolder_ViewBinding(PrinterAdapter.ContentHolder target, View source) {
    this.target = target;

    // Each lookup fails with an exception naming the field if the id is absent from the row view
    // or, for the typed lookups, is not a TextView.
    target.name = Utils.findRequiredViewAsType(source, R.id.tv_printer_name, "field 'name'", TextView.class);
    target.test = Utils.findRequiredViewAsType(source, R.id.tv_printer_device_test, "field 'test'", TextView.class);
    target.right = Utils.findRequiredView(source, R.id.im_right_arrow_main_pos_device, "field 'right'");
    target.item = Utils.findRequiredView(source, R.id.printer_device, "field 'item'");
  }

  @Override
  @CallSuper
  public void unbind() {
    PrinterAdapter.ContentHolder target = this.target;
    // A second unbind throws, since target was cleared by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.name = null;
    target.test = null;
    target.right = null;
    target.item = null;
  }
}
