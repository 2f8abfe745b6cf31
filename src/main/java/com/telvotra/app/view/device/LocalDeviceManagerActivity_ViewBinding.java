/*
 * Connects LocalDeviceManagerActivity's fields to the views in its layout and sends clicks on four
 * of those views to the activity's onViewClicked method. unbind undoes both steps. The constructor
 * looks up each view in the given root by id. findRequiredViewAsType, findRequiredView and
 * castView throw if a view is missing or has the wrong type, and the quoted description names the
 * field in that error. Views with a click listener are also kept in this object's own fields, so
 * unbind can detach their listeners after it nulls the activity's fields. unbind works once per
 * binding.
 */
package com.telvotra.app.view.device;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvotra.app.miniposlizi.R;

public class LocalDeviceManagerActivity_ViewBinding implements Unbinder {
  private LocalDeviceManagerActivity target;

  /**
   * These four fields hold the clickable views. Two of them, ly_number_of_print and
   * rl_select_device, have no field on the activity, so this object is the only place unbind can
   * reach them.
   */
  private View btnTestPrintView;

  private View rlSelectBluetoothDeviceView;

  private View lyNumberOfPrintView;

  private View rlSelectDeviceView;

  /**
   * Uses the activity's decor view as the root, so each id is searched across the whole window.
   */
  @UiThread
  public LocalDeviceManagerActivity_ViewBinding(LocalDeviceManagerActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * target is final because the anonymous click listeners below capture it and call the activity
   * directly.
   */
  @UiThread
  public LocalDeviceManagerActivity_ViewBinding(final LocalDeviceManagerActivity target,
      View source) {
    this.target = target;

    View view;
    target.tvNumberOfPrint = Utils.findRequiredViewAsType(source, R.id.tv_number_of_print, "field 'tvNumberOfPrint'", TextView.class);
    target.tvNumberOfPrintValue = Utils.findRequiredViewAsType(source, R.id.tv_number_of_print_value, "field 'tvNumberOfPrintValue'", TextView.class);
    target.tvSelectedDevice = Utils.findRequiredViewAsType(source, R.id.tv_selected_device, "field 'tvSelectedDevice'", TextView.class);
    target.etPrinterIpAddress = Utils.findRequiredViewAsType(source, R.id.et_printer_ip_address, "field 'etPrinterIpAddress'", EditText.class);
    target.llPrinterIp = Utils.findRequiredViewAsType(source, R.id.ll_printer_ip, "field 'llPrinterIp'", LinearLayout.class);
    target.etPrinterPort = Utils.findRequiredViewAsType(source, R.id.et_printer_port, "field 'etPrinterPort'", EditText.class);
    target.llPrinterPort = Utils.findRequiredViewAsType(source, R.id.ll_printer_port, "field 'llPrinterPort'", LinearLayout.class);
    target.rbPrinterBrandGprinter = Utils.findRequiredViewAsType(source, R.id.rb_printer_brand_gprinter, "field 'rbPrinterBrandGprinter'", RadioButton.class);
    target.rbPrinterBrandXprinter = Utils.findRequiredViewAsType(source, R.id.rb_printer_brand_xprinter, "field 'rbPrinterBrandXprinter'", RadioButton.class);
    target.rgPrinterBrand = Utils.findRequiredViewAsType(source, R.id.rg_printer_brand, "field 'rgPrinterBrand'", RadioGroup.class);
    target.rlPrintBrand = Utils.findRequiredViewAsType(source, R.id.rl_print_brand, "field 'rlPrintBrand'", RelativeLayout.class);
    target.rbThermalPrinting = Utils.findRequiredViewAsType(source, R.id.rb_thermal_printing, "field 'rbThermalPrinting'", RadioButton.class);
    target.rbStylusPrinting = Utils.findRequiredViewAsType(source, R.id.rb_stylus_printing, "field 'rbStylusPrinting'", RadioButton.class);
    target.rgPrintWay = Utils.findRequiredViewAsType(source, R.id.rg_print_way, "field 'rgPrintWay'", RadioGroup.class);
    target.rlPrintWay = Utils.findRequiredViewAsType(source, R.id.rl_print_way, "field 'rlPrintWay'", RelativeLayout.class);
    target.rbMm58 = Utils.findRequiredViewAsType(source, R.id.rb_mm_58, "field 'rbMm58'", RadioButton.class);
    target.rbMm76 = Utils.findRequiredViewAsType(source, R.id.rb_mm_76, "field 'rbMm76'", RadioButton.class);
    target.rbMm80 = Utils.findRequiredViewAsType(source, R.id.rb_mm_80, "field 'rbMm80'", RadioButton.class);
    target.rgPaperSize = Utils.findRequiredViewAsType(source, R.id.rg_paper_size, "field 'rgPaperSize'", RadioGroup.class);
    target.rlPaperSize = Utils.findRequiredViewAsType(source, R.id.rl_paper_size, "field 'rlPaperSize'", RelativeLayout.class);
    // The view is fetched once as a plain View. The same reference is then cast for the activity
    // field and used for the click registration.
    view = Utils.findRequiredView(source, R.id.btn_test_print, "field 'btnTestPrint' and method 'onViewClicked'");
    target.btnTestPrint = Utils.castView(view, R.id.btn_test_print, "field 'btnTestPrint'", Button.class);
    btnTestPrintView = view;
    // ButterKnife's debouncing listener ignores rapid repeat clicks before calling doClick. All
    // four click targets call the same onViewClicked, which has to tell them apart by the id of
    // p0.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvBluetoothDevice = Utils.findRequiredViewAsType(source, R.id.tv_bluetooth_device, "field 'tvBluetoothDevice'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_select_bluetooth_device, "field 'rlSelectBluetoothDevice' and method 'onViewClicked'");
    target.rlSelectBluetoothDevice = Utils.castView(view, R.id.rl_select_bluetooth_device, "field 'rlSelectBluetoothDevice'", RelativeLayout.class);
    rlSelectBluetoothDeviceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // This view is bound only for its click. There is no activity field for it, so the description
    // mentions only the method.
    view = Utils.findRequiredView(source, R.id.ly_number_of_print, "method 'onViewClicked'");
    lyNumberOfPrintView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_select_device, "method 'onViewClicked'");
    rlSelectDeviceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Nulls every activity field this binding set, then removes the four click listeners so the
   * layout stops calling into the activity.
   */
  @Override
  @CallSuper
  public void unbind() {
    LocalDeviceManagerActivity target = this.target;
    // A null target means unbind already ran. A second call throws here instead of touching views
    // that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvNumberOfPrint = null;
    target.tvNumberOfPrintValue = null;
    target.tvSelectedDevice = null;
    target.etPrinterIpAddress = null;
    target.llPrinterIp = null;
    target.etPrinterPort = null;
    target.llPrinterPort = null;
    target.rbPrinterBrandGprinter = null;
    target.rbPrinterBrandXprinter = null;
    target.rgPrinterBrand = null;
    target.rlPrintBrand = null;
    target.rbThermalPrinting = null;
    target.rbStylusPrinting = null;
    target.rgPrintWay = null;
    target.rlPrintWay = null;
    target.rbMm58 = null;
    target.rbMm76 = null;
    target.rbMm80 = null;
    target.rgPaperSize = null;
    target.rlPaperSize = null;
    target.btnTestPrint = null;
    target.tvBluetoothDevice = null;
    target.rlSelectBluetoothDevice = null;

    // The listener views are read from this object rather than from the activity, because two of
    // them never had an activity field.
    btnTestPrintView.setOnClickListener(null);
    btnTestPrintView = null;
    rlSelectBluetoothDeviceView.setOnClickListener(null);
    rlSelectBluetoothDeviceView = null;
    lyNumberOfPrintView.setOnClickListener(null);
    lyNumberOfPrintView = null;
    rlSelectDeviceView.setOnClickListener(null);
    rlSelectDeviceView = null;
  }
}
