/*
 * Fills PrinterAdapter.HeaderHolder's title TextView from the header row view. unbind clears that
 * field and throws if called a second time.
 */
package com.telvotra.app.view.device.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telvotra.app.miniposlizi.R;

public class PrinterAdapter$HeaderHolder_ViewBinding implements Unbinder {
  private PrinterAdapter.HeaderHolder target;

  @UiThread
  public PrinterAdapter$HeaderHolder_ViewBinding(PrinterAdapter.HeaderHolder target, View source) {
    this.target = target;

    // Fails with an exception naming header if the header layout lacks this TextView.
    target.header = Utils.findRequiredViewAsType(source, R.id.tv_header, "field 'header'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PrinterAdapter.HeaderHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.header = null;
  }
}
