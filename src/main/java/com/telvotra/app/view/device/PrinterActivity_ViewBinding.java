/*
 * Binds PrinterActivity's state text, state bar, state image and printer list to their views, and
 * makes a click on the state image call switchPrinterState. unbind undoes both steps. The image is
 * looked up once as a View, cast for the activity field and kept in imPrinterStatePromptView, so
 * unbind can still detach its listener after the activity fields are nulled. Clicks go through
 * ButterKnife's debouncing listener, which ignores rapid repeats. A second unbind throws because
 * target is already null.
 */
package com.telvotra.app.view.device;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvotra.app.miniposlizi.R;

public class PrinterActivity_ViewBinding implements Unbinder {
  private PrinterActivity target;

  private View imPrinterStatePromptView;

  @UiThread
  public PrinterActivity_ViewBinding(PrinterActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PrinterActivity_ViewBinding(final PrinterActivity target, View source) {
    this.target = target;

    View view;
    target.tvPrinterState = Utils.findRequiredViewAsType(source, R.id.tv_printer_state, "field 'tvPrinterState'", TextView.class);
    // printerStateBar is bound as a plain View, so only its presence is checked, not its type.
    target.printerStateBar = Utils.findRequiredView(source, R.id.printer_state_bar, "field 'printerStateBar'");
    view = Utils.findRequiredView(source, R.id.im_printer_state_prompt, "field 'imPrinterStatePrompt' and method 'switchPrinterState'");
    target.imPrinterStatePrompt = Utils.castView(view, R.id.im_printer_state_prompt, "field 'imPrinterStatePrompt'", ImageView.class);
    imPrinterStatePromptView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.switchPrinterState();
      }
    });
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_print, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PrinterActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvPrinterState = null;
    target.printerStateBar = null;
    target.imPrinterStatePrompt = null;
    target.mRecyclerView = null;

    imPrinterStatePromptView.setOnClickListener(null);
    imPrinterStatePromptView = null;
  }
}
