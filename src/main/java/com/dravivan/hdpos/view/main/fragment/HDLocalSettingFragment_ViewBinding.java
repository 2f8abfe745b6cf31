/*
 * Connects the fragment's annotated fields and click handler to the inflated layout. The
 * constructor looks up each view by id in source and stores it in the matching field of target. It
 * also hooks both buttons to target.onViewClicked through debouncing click listeners. unbind is
 * then called once: it nulls every field and detaches the two click listeners, so the fragment no
 * longer holds its views.
 */
package com.dravivan.hdpos.view.main.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvotra.app.miniposlizi.R;
import com.telvotra.app.widget.WhiteCounterView;

public class HDLocalSettingFragment_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null afterwards marks the bindings as cleared.
   */
  private HDLocalSettingFragment target;

  /**
   * Kept so unbind can remove the click listeners set on these buttons.
   */
  private View btnTestPrintView;
  private View btnSaveView;

  @UiThread
  public HDLocalSettingFragment_ViewBinding(final HDLocalSettingFragment target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails at once if the view is missing or of another type; the quoted
    // text names the field in that error.
    target.counterViewNum = Utils.findRequiredViewAsType(source, R.id.counter_view_num, "field 'counterViewNum'", WhiteCounterView.class);
    target.rbInternalPrinter = Utils.findRequiredViewAsType(source, R.id.rb_internal_printer, "field 'rbInternalPrinter'", RadioButton.class);
    target.rbUsbPrinter = Utils.findRequiredViewAsType(source, R.id.rb_usb_printer, "field 'rbUsbPrinter'", RadioButton.class);
    target.rbBluetoothPrinter = Utils.findRequiredViewAsType(source, R.id.rb_bluetooth_printer, "field 'rbBluetoothPrinter'", RadioButton.class);
    target.rbInternetPrinter = Utils.findRequiredViewAsType(source, R.id.rb_internet_printer, "field 'rbInternetPrinter'", RadioButton.class);
    target.rgPrinterSelect = Utils.findRequiredViewAsType(source, R.id.rg_printer_select, "field 'rgPrinterSelect'", RadioGroup.class);
    target.rbPrinterBrandGprinter = Utils.findRequiredViewAsType(source, R.id.rb_printer_brand_gprinter, "field 'rbPrinterBrandGprinter'", RadioButton.class);
    target.rbPrinterBrandXprinter = Utils.findRequiredViewAsType(source, R.id.rb_printer_brand_xprinter, "field 'rbPrinterBrandXprinter'", RadioButton.class);
    target.rgPrintBrand = Utils.findRequiredViewAsType(source, R.id.rg_print_brand, "field 'rgPrintBrand'", RadioGroup.class);
    target.llPrintBrand = Utils.findRequiredViewAsType(source, R.id.ll_print_brand, "field 'llPrintBrand'", LinearLayout.class);
    target.rbMm58 = Utils.findRequiredViewAsType(source, R.id.rb_mm_58, "field 'rbMm58'", RadioButton.class);
    target.rbMm76 = Utils.findRequiredViewAsType(source, R.id.rb_mm_76, "field 'rbMm76'", RadioButton.class);
    target.rbMm80 = Utils.findRequiredViewAsType(source, R.id.rb_mm_80, "field 'rbMm80'", RadioButton.class);
    target.rgPaperSize = Utils.findRequiredViewAsType(source, R.id.rg_paper_size, "field 'rgPaperSize'", RadioGroup.class);
    target.llPaperSize = Utils.findRequiredViewAsType(source, R.id.ll_paper_size, "field 'llPaperSize'", LinearLayout.class);
    target.rbThermalPrinting = Utils.findRequiredViewAsType(source, R.id.rb_thermal_printing, "field 'rbThermalPrinting'", RadioButton.class);
    target.rbStylusPrinting = Utils.findRequiredViewAsType(source, R.id.rb_stylus_printing, "field 'rbStylusPrinting'", RadioButton.class);
    target.rgPrintWay = Utils.findRequiredViewAsType(source, R.id.rg_print_way, "field 'rgPrintWay'", RadioGroup.class);
    target.llPrintWay = Utils.findRequiredViewAsType(source, R.id.ll_print_way, "field 'llPrintWay'", LinearLayout.class);
    target.etPrinterIpAddress = Utils.findRequiredViewAsType(source, R.id.et_printer_ip_address, "field 'etPrinterIpAddress'", EditText.class);
    target.llPrinterIp = Utils.findRequiredViewAsType(source, R.id.ll_printer_ip, "field 'llPrinterIp'", LinearLayout.class);
    target.etPrinterPort = Utils.findRequiredViewAsType(source, R.id.et_printer_port, "field 'etPrinterPort'", EditText.class);
    target.llPrinterPort = Utils.findRequiredViewAsType(source, R.id.ll_printer_port, "field 'llPrinterPort'", LinearLayout.class);
    // The test print button is both stored in a field and wired to onViewClicked, so one lookup
    // serves both before the view is cast to Button.
    view = Utils.findRequiredView(source, R.id.btn_test_print, "field 'btnTestPrint' and method 'onViewClicked'");
    target.btnTestPrint = Utils.castView(view, R.id.btn_test_print, "field 'btnTestPrint'", Button.class);
    btnTestPrintView = view;
    // The debouncing listener ignores repeated clicks that come in quick succession, so a fast
    // double tap does not run the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // The save button is wired the same way; both buttons share one handler, which tells them
    // apart by view id.
    view = Utils.findRequiredView(source, R.id.btn_save, "field 'btnSave' and method 'onViewClicked'");
    target.btnSave = Utils.castView(view, R.id.btn_save, "field 'btnSave'", Button.class);
    btnSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HDLocalSettingFragment target = this.target;
    // A second unbind throws, since the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the fragment from keeping references to views after the layout is
    // gone.
    target.counterViewNum = null;
    target.rbInternalPrinter = null;
    target.rbUsbPrinter = null;
    target.rbBluetoothPrinter = null;
    target.rbInternetPrinter = null;
    target.rgPrinterSelect = null;
    target.rbPrinterBrandGprinter = null;
    target.rbPrinterBrandXprinter = null;
    target.rgPrintBrand = null;
    target.llPrintBrand = null;
    target.rbMm58 = null;
    target.rbMm76 = null;
    target.rbMm80 = null;
    target.rgPaperSize = null;
    target.llPaperSize = null;
    target.rbThermalPrinting = null;
    target.rbStylusPrinting = null;
    target.rgPrintWay = null;
    target.llPrintWay = null;
    target.etPrinterIpAddress = null;
    target.llPrinterIp = null;
    target.etPrinterPort = null;
    target.llPrinterPort = null;
    target.btnTestPrint = null;
    target.btnSave = null;

    // The listeners are removed so the buttons no longer refer to the target fragment.
    btnTestPrintView.setOnClickListener(null);
    btnTestPrintView = null;
    btnSaveView.setOnClickListener(null);
    btnSaveView = null;
  }
}
