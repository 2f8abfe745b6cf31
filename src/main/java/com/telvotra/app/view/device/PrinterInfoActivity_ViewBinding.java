/*
 * Binds PrinterInfoActivity's view fields to views in its layout and sends clicks on six of those
 * views to the activity's onViewClicked. The one-argument constructor searches the activity's
 * window decor view. The two-argument constructor finds each id with Utils.findRequiredView or
 * findRequiredViewAsType, which throw when a view is missing or has the wrong type. It keeps the
 * six clickable views in private fields so that unbind can detach their listeners later. unbind
 * may run only once: it nulls every bound field on the activity, removes the listeners, and throws
 * IllegalStateException on a second call. Clicks pass through DebouncingOnClickListener, which
 * suppresses rapid repeat taps.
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

public class PrinterInfoActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled in. unbind nulls it, and the null then marks the binding as
   * already cleared.
   */
  private PrinterInfoActivity target;

  /**
   * Clickable views held here so unbind can remove their listeners after the activity's own fields
   * have been nulled.
   */
  private View viewTvDeviceTest;
  private View viewLayoutSelectShopFood;
  private View viewLayoutSelectEleFood;
  private View viewLayoutSelectMeituanFood;
  private View viewTvDelete;
  private View viewBtnSave;

  @UiThread
  public PrinterInfoActivity_ViewBinding(PrinterInfoActivity target) {
    // Uses the decor view as the search root, so any view in the window's content can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PrinterInfoActivity_ViewBinding(final PrinterInfoActivity target, View source) {
    this.target = target;

    // Reused for each clickable view: it is found, cast into the activity field, stored locally,
    // and given a listener.
    View view;
    // The description string only labels the field in the exception message thrown when the id is
    // absent or the view has another type.
    target.rgPrinterType = Utils.findRequiredViewAsType(source, R.id.rg_printer_type, "field 'rgPrinterType'", RadioGroup.class);
    target.rgPrinterBrand = Utils.findRequiredViewAsType(source, R.id.rg_printer_brand, "field 'rgPrinterBrand'", RadioGroup.class);
    target.etPrinterName = Utils.findRequiredViewAsType(source, R.id.et_printer_name, "field 'etPrinterName'", EditText.class);
    target.etPrinterIpAddress = Utils.findRequiredViewAsType(source, R.id.et_printer_ip_address, "field 'etPrinterIpAddress'", EditText.class);
    target.etPrinterPort = Utils.findRequiredViewAsType(source, R.id.et_printer_port, "field 'etPrinterPort'", EditText.class);
    // Found untyped first so the same View object can both be cast into the field and be kept for
    // unbind.
    view = Utils.findRequiredView(source, R.id.tv_printer_device_test, "field 'tvDeviceTest' and method 'onViewClicked'");
    target.tvDeviceTest = Utils.castView(view, R.id.tv_printer_device_test, "field 'tvDeviceTest'", TextView.class);
    viewTvDeviceTest = view;
    // All six listeners forward the clicked view to the same onViewClicked, which must tell them
    // apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Kitchen, tag and dish type buttons belong inside rgPrinterType, and each one must exist in
    // the layout or binding fails.
    target.rbPrinterTypeKitchen = Utils.findRequiredViewAsType(source, R.id.rb_printer_type_kitchen, "field 'rbPrinterTypeKitchen'", RadioButton.class);
    target.rbPrinterTypeTag = Utils.findRequiredViewAsType(source, R.id.rb_printer_type_tag, "field 'rbPrinterTypeTag'", RadioButton.class);
    target.rbPrinterTypeDish = Utils.findRequiredViewAsType(source, R.id.rb_printer_type_dish, "field 'rbPrinterTypeDish'", RadioButton.class);
    target.rbPrinterBrandGprinter = Utils.findRequiredViewAsType(source, R.id.rb_printer_brand_gprinter, "field 'rbPrinterBrandGprinter'", RadioButton.class);
    target.rbPrinterBrandXprinter = Utils.findRequiredViewAsType(source, R.id.rb_printer_brand_xprinter, "field 'rbPrinterBrandXprinter'", RadioButton.class);
    target.rbThermalPrinting = Utils.findRequiredViewAsType(source, R.id.rb_thermal_printing, "field 'rbThermalPrinting'", RadioButton.class);
    target.rbStylusPrinting = Utils.findRequiredViewAsType(source, R.id.rb_stylus_printing, "field 'rbStylusPrinting'", RadioButton.class);
    target.rgPrintWay = Utils.findRequiredViewAsType(source, R.id.rg_print_way, "field 'rgPrintWay'", RadioGroup.class);
    target.rlPrintWay = Utils.findRequiredViewAsType(source, R.id.rl_print_way, "field 'rlPrintWay'", RelativeLayout.class);
    // Paper-width choices. Like every lookup here, they are required, so a layout that lacks them
    // cannot bind.
    target.rbMm58 = Utils.findRequiredViewAsType(source, R.id.rb_mm_58, "field 'rbMm58'", RadioButton.class);
    target.rbMm76 = Utils.findRequiredViewAsType(source, R.id.rb_mm_76, "field 'rbMm76'", RadioButton.class);
    target.rbMm80 = Utils.findRequiredViewAsType(source, R.id.rb_mm_80, "field 'rbMm80'", RadioButton.class);
    target.rgPaperSize = Utils.findRequiredViewAsType(source, R.id.rg_paper_size, "field 'rgPaperSize'", RadioGroup.class);
    target.rlPaperSize = Utils.findRequiredViewAsType(source, R.id.rl_paper_size, "field 'rlPaperSize'", RelativeLayout.class);
    target.tvShopNum = Utils.findRequiredViewAsType(source, R.id.tv_shop_num, "field 'tvShopNum'", TextView.class);
    // The shop, ele and meituan food rows follow the same pattern: each is a clickable
    // LinearLayout with a separate count TextView bound next to it.
    view = Utils.findRequiredView(source, R.id.layout_select_shop_food, "field 'layoutSelectShopFood' and method 'onViewClicked'");
    target.layoutSelectShopFood = Utils.castView(view, R.id.layout_select_shop_food, "field 'layoutSelectShopFood'", LinearLayout.class);
    viewLayoutSelectShopFood = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvElmNum = Utils.findRequiredViewAsType(source, R.id.tv_elm_num, "field 'tvElmNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layout_select_ele_food, "field 'layoutSelectEleFood' and method 'onViewClicked'");
    target.layoutSelectEleFood = Utils.castView(view, R.id.layout_select_ele_food, "field 'layoutSelectEleFood'", LinearLayout.class);
    viewLayoutSelectEleFood = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvMeituanNum = Utils.findRequiredViewAsType(source, R.id.tv_meituan_num, "field 'tvMeituanNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layout_select_meituan_food, "field 'layoutSelectMeituanFood' and method 'onViewClicked'");
    target.layoutSelectMeituanFood = Utils.castView(view, R.id.layout_select_meituan_food, "field 'layoutSelectMeituanFood'", LinearLayout.class);
    viewLayoutSelectMeituanFood = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Container for the food rows, bound as a field only with no click handler.
    target.llFoodsSetting = Utils.findRequiredViewAsType(source, R.id.ll_foods_setting, "field 'llFoodsSetting'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_delete, "field 'tvDelete' and method 'onViewClicked'");
    target.tvDelete = Utils.castView(view, R.id.tv_delete, "field 'tvDelete'", TextView.class);
    viewTvDelete = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Save is the sixth and last view given a click listener; each of these six has a matching
    // private field cleared in unbind.
    view = Utils.findRequiredView(source, R.id.btn_save, "field 'btnSave' and method 'onViewClicked'");
    target.btnSave = Utils.castView(view, R.id.btn_save, "field 'btnSave'", Button.class);
    viewBtnSave = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PrinterInfoActivity target = this.target;
    // A second call fails here rather than acting on views that have already been released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so any later call sees the binding as released even if the steps below were
    // to throw.
    this.target = null;

    // Nulls every activity field bound in the constructor, so the activity no longer points at
    // views after unbinding.
    target.rgPrinterType = null;
    target.rgPrinterBrand = null;
    target.etPrinterName = null;
    target.etPrinterIpAddress = null;
    target.etPrinterPort = null;
    target.tvDeviceTest = null;
    target.rbPrinterTypeKitchen = null;
    target.rbPrinterTypeTag = null;
    target.rbPrinterTypeDish = null;
    target.rbPrinterBrandGprinter = null;
    target.rbPrinterBrandXprinter = null;
    target.rbThermalPrinting = null;
    target.rbStylusPrinting = null;
    target.rgPrintWay = null;
    target.rlPrintWay = null;
    target.rbMm58 = null;
    target.rbMm76 = null;
    target.rbMm80 = null;
    target.rgPaperSize = null;
    target.rlPaperSize = null;
    target.tvShopNum = null;
    target.layoutSelectShopFood = null;
    target.tvElmNum = null;
    target.layoutSelectEleFood = null;
    target.tvMeituanNum = null;
    target.layoutSelectMeituanFood = null;
    target.llFoodsSetting = null;
    target.tvDelete = null;
    target.btnSave = null;

    // Removing the listeners breaks the link from each view back to the activity through the
    // anonymous listener classes.
    viewTvDeviceTest.setOnClickListener(null);
    viewTvDeviceTest = null;
    viewLayoutSelectShopFood.setOnClickListener(null);
    viewLayoutSelectShopFood = null;
    viewLayoutSelectEleFood.setOnClickListener(null);
    viewLayoutSelectEleFood = null;
    viewLayoutSelectMeituanFood.setOnClickListener(null);
    viewLayoutSelectMeituanFood = null;
    viewTvDelete.setOnClickListener(null);
    viewTvDelete = null;
    viewBtnSave.setOnClickListener(null);
    viewBtnSave = null;
  }
}
