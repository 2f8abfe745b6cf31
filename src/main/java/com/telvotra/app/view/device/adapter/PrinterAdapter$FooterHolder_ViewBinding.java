/*
 * Fills PrinterAdapter.FooterHolder's add-printer TextView from the footer row view. unbind clears
 * that field and throws if called a second time.
 */
package com.telvotra.app.view.device.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telvotra.app.miniposlizi.R;

public class PrinterAdapter$FooterHolder_ViewBinding implements Unbinder {
  private PrinterAdapter.FooterHolder target;

  @UiThread
  public PrinterAdapter$FooterHolder_ViewBinding(PrinterAdapter.FooterHolder target, View source) {
    this.target = target;

    // Fails with an exception naming tvAddPrinter if the footer layout has no such TextView.
    target.tvAddPrinter = Utils.findRequiredViewAsType(source, R.id.tv_printer_add, "field 'tvAddPrinter'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PrinterAdapter.FooterHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvAddPrinter = null;
  }
}
