/*
 * Assigns a printer row holder's name text and selection check box from its item view by id, and
 * unbind sets both back to null. No click listener is attached here, so unbind only resets the two
 * fields; calling it a second time throws IllegalStateException.
 */
package com.telvotra.app.view.system.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telvotra.app.miniposlizi.R;

public class PrinterListAdapter$PrinterViewHolder_ViewBinding implements Unbinder {
  private PrinterListAdapter.PrinterViewHolder target;

  @UiThread
  public PrinterListAdapter$PrinterViewHolder_ViewBinding(PrinterListAdapter.PrinterViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the row layout or the view has another type.
    target.mName = Utils.findRequiredViewAsType(source, R.id.tv_printer_name, "field 'mName'", TextView.class);
    target.mSelected = Utils.findRequiredViewAsType(source, R.id.cb_printer_selected, "field 'mSelected'", CheckBox.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PrinterListAdapter.PrinterViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mName = null;
    target.mSelected = null;
  }
}
