/*
 * Binds PrinterListActivity's recycler view and default checkbox to the views with ids rv_receipt
 * and cb_printer_default, and releases both in unbind.
 */
package com.telvotra.app.view.system;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telvotra.app.miniposlizi.R;

public class PrinterListActivity_ViewBinding implements Unbinder {
  private PrinterListActivity target;

  @UiThread
  public PrinterListActivity_ViewBinding(PrinterListActivity target) {
    // Uses the window's decor view as the root to search, so the content view must be set before
    // this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PrinterListActivity_ViewBinding(PrinterListActivity target, View source) {
    this.target = target;

    target.mPrinterRec = Utils.findRequiredViewAsType(source, R.id.rv_receipt, "field 'mPrinterRec'", RecyclerView.class);
    target.mDefault = Utils.findRequiredViewAsType(source, R.id.cb_printer_default, "field 'mDefault'", CheckBox.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PrinterListActivity target = this.target;
    // target is cleared right after this check, so a second unbind throws here instead of clearing
    // the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPrinterRec = null;
    target.mDefault = null;
  }
}
