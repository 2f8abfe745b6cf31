/*
 * Binds the three views of USBPrinterDialog by id and nulls them on unbind. The views are found
 * under a given root view or, with the one-argument constructor, under the dialog window's decor
 * view. Each lookup is required, so a missing id or a view of the wrong type fails during
 * construction.
 */
package com.dravivan.hdpos.view.main.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telvotra.app.miniposlizi.R;
import com.telvotra.app.widget.CustomBackgroundTextView;

public class USBPrinterDialog_ViewBinding implements Unbinder {
  private USBPrinterDialog target;

  @UiThread
  public USBPrinterDialog_ViewBinding(USBPrinterDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public USBPrinterDialog_ViewBinding(USBPrinterDialog target, View source) {
    this.target = target;

    target.tvTips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'tvTips'", TextView.class);
    target.tvTest = Utils.findRequiredViewAsType(source, R.id.tv_test, "field 'tvTest'", CustomBackgroundTextView.class);
    target.tvClose = Utils.findRequiredViewAsType(source, R.id.tv_close, "field 'tvClose'", CustomBackgroundTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    USBPrinterDialog target = this.target;
    // target is cleared before the fields, so a second unbind throws instead of repeating the
    // work.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTips = null;
    target.tvTest = null;
    target.tvClose = null;
  }
}
