/*
 * Connects HDPrinterInfoActivity's fields and click handlers to views in its layout, and clears
 * them again in unbind. The two-argument constructor looks up every view by id and fails if one is
 * absent. It then casts each view to its field's type and stores it in the target. Seven views
 * also get a debouncing click listener. iv_back calls onBackPressed, while tv_delete,
 * tv_printer_foods, tv_eleme_food, tv_meituan_food, tv_device_test and tv_printer_save all call
 * onViewClicked with the clicked view. That one method must therefore tell these six apart by the
 * view it is given. unbind nulls every bound field and detaches all seven listeners.
 */
package com.dravivan.hdpos.view.printer;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvotra.app.miniposlizi.R;

public class HDPrinterInfoActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; null means the bindings were already released.
   */
  private HDPrinterInfoActivity target;

  /**
   * Holds the iv_back view so unbind can remove its listener.
   */
  private View view2131296676;

  /**
   * Holds the tv_delete view so unbind can remove its listener.
   */
  private View view2131297440;

  /**
   * Holds the tv_printer_foods view so unbind can remove its listener.
   */
  private View view2131297781;

  /**
   * Holds the tv_eleme_food view so unbind can remove its listener.
   */
  private View view2131297483;

  /**
   * Holds the tv_meituan_food view so unbind can remove its listener.
   */
  private View view2131297590;

  /**
   * Holds the tv_device_test view so unbind can remove its listener.
   */
  private View view2131297465;

  /**
   * Holds the tv_printer_save view so unbind can remove its listener.
   */
  private View view2131297783;

  @UiThread
  public HDPrinterInfoActivity_ViewBinding(HDPrinterInfoActivity target) {
    // Searches from the window's decor view, so the activity's content must already be set or the
    // required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HDPrinterInfoActivity_ViewBinding(final HDPrinterInfoActivity target, View source) {
    this.target = target;

    View view;
    // The description string goes into the failure message when the id is not found or the view
    // has the wrong class.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onBackPressed'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    view2131296676 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackPressed();
      }
    });
    // Fields bound without a listener are only stored; just the clickable views below also keep a
    // private reference for unbind.
    target.tvPrinterTitle = Utils.findRequiredViewAsType(source, R.id.tv_printer_title, "field 'tvPrinterTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_delete, "field 'tvDelete' and method 'onViewClicked'");
    target.tvDelete = Utils.castView(view, R.id.tv_delete, "field 'tvDelete'", TextView.class);
    view2131297440 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes the clicked view so onViewClicked can branch on which of its six views fired.
        target.onViewClicked(p0);
      }
    });
    target.tvPrintFoodsTip = Utils.findRequiredViewAsType(source, R.id.tv_print_foods_tip, "field 'tvPrintFoodsTip'", TextView.class);
    target.tvSelectElemeFood = Utils.findRequiredViewAsType(source, R.id.tv_select_eleme_food, "field 'tvSelectElemeFood'", TextView.class);
    target.tvSelectMeituanFood = Utils.findRequiredViewAsType(source, R.id.tv_select_meituan_food, "field 'tvSelectMeituanFood'", TextView.class);
    // The view found at this id must be an EditText or a subclass of it, or findRequiredViewAsType
    // fails.
    target.tvPrinterName = Utils.findRequiredViewAsType(source, R.id.tv_printer_name, "field 'tvPrinterName'", EditText.class);
    // Each RadioGroup is bound next to its own buttons; the class argument must match the layout's
    // view type or binding fails.
    target.rbPrinterBrandGprinter = Utils.findRequiredViewAsType(source, R.id.rb_printer_brand_gprinter, "field 'rbPrinterBrandGprinter'", RadioButton.class);
    target.rbPrinterBrandXprinter = Utils.findRequiredViewAsType(source, R.id.rb_printer_brand_xprinter, "field 'rbPrinterBrandXprinter'", RadioButton.class);
    target.rgPrinterBrand = Utils.findRequiredViewAsType(source, R.id.rg_printer_brand, "field 'rgPrinterBrand'", RadioGroup.class);
    target.rbPrinterTypeKitchen = Utils.findRequiredViewAsType(source, R.id.rb_printer_type_kitchen, "field 'rbPrinterTypeKitchen'", RadioButton.class);
    target.rbPrinterTypeTag = Utils.findRequiredViewAsType(source, R.id.rb_printer_type_tag, "field 'rbPrinterTypeTag'", RadioButton.class);
    target.rbPrinterTypeDish = Utils.findRequiredViewAsType(source, R.id.rb_printer_type_dish, "field 'rbPrinterTypeDish'", RadioButton.class);
    target.rgPrinterType = Utils.findRequiredViewAsType(source, R.id.rg_printer_type, "field 'rgPrinterType'", RadioGroup.class);
    target.rbThermalPrinting = Utils.findRequiredViewAsType(source, R.id.rb_thermal_printing, "field 'rbThermalPrinting'", RadioButton.class);
    target.rbStylusPrinting = Utils.findRequiredViewAsType(source, R.id.rb_stylus_printing, "field 'rbStylusPrinting'", RadioButton.class);
    target.rgPrintWay = Utils.findRequiredViewAsType(source, R.id.rg_print_way, "field 'rgPrintWay'", RadioGroup.class);
    // Three paper-width buttons, all inside rgPaperSize.
    target.rbMm58 = Utils.findRequiredViewAsType(source, R.id.rb_mm_58, "field 'rbMm58'", RadioButton.class);
    target.rbMm76 = Utils.findRequiredViewAsType(source, R.id.rb_mm_76, "field 'rbMm76'", RadioButton.class);
    target.rbMm80 = Utils.findRequiredViewAsType(source, R.id.rb_mm_80, "field 'rbMm80'", RadioButton.class);
    target.rgPaperSize = Utils.findRequiredViewAsType(source, R.id.rg_paper_size, "field 'rgPaperSize'", RadioGroup.class);
    // The wifi option is the only connect-type button bound; the address and port fields follow
    // it.
    target.rbPrinterConnectTypeWifi = Utils.findRequiredViewAsType(source, R.id.rb_printer_connect_type_wifi, "field 'rbPrinterConnectTypeWifi'", RadioButton.class);
    target.etPrinterIpAddress = Utils.findRequiredViewAsType(source, R.id.et_printer_ip_address, "field 'etPrinterIpAddress'", EditText.class);
    target.etPrinterPorts = Utils.findRequiredViewAsType(source, R.id.et_printer_ports, "field 'etPrinterPorts'", EditText.class);
    // tv_printer_foods, tv_eleme_food and tv_meituan_food share onViewClicked with delete, device
    // test and save.
    view = Utils.findRequiredView(source, R.id.tv_printer_foods, "field 'tvPrinterFoods' and method 'onViewClicked'");
    target.tvPrinterFoods = Utils.castView(view, R.id.tv_printer_foods, "field 'tvPrinterFoods'", TextView.class);
    view2131297781 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_eleme_food, "field 'tvElemeFood' and method 'onViewClicked'");
    target.tvElemeFood = Utils.castView(view, R.id.tv_eleme_food, "field 'tvElemeFood'", TextView.class);
    view2131297483 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_meituan_food, "field 'tvMeituanFood' and method 'onViewClicked'");
    target.tvMeituanFood = Utils.castView(view, R.id.tv_meituan_food, "field 'tvMeituanFood'", TextView.class);
    view2131297590 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_device_test, "field 'tvDeviceTest' and method 'onViewClicked'");
    target.tvDeviceTest = Utils.castView(view, R.id.tv_device_test, "field 'tvDeviceTest'", TextView.class);
    view2131297465 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The last clickable view; its stored reference lets unbind reach its listener.
    view = Utils.findRequiredView(source, R.id.tv_printer_save, "field 'tvPrinterSave' and method 'onViewClicked'");
    target.tvPrinterSave = Utils.castView(view, R.id.tv_printer_save, "field 'tvPrinterSave'", TextView.class);
    view2131297783 = view;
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
    HDPrinterInfoActivity target = this.target;
    // Calling unbind twice throws; target is cleared right after this check, so the second call
    // trips it.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's hold on its views once bindings are released.
    target.ivBack = null;
    target.tvPrinterTitle = null;
    target.tvDelete = null;
    target.tvPrintFoodsTip = null;
    target.tvSelectElemeFood = null;
    target.tvSelectMeituanFood = null;
    target.tvPrinterName = null;
    target.rbPrinterBrandGprinter = null;
    target.rbPrinterBrandXprinter = null;
    target.rgPrinterBrand = null;
    target.rbPrinterTypeKitchen = null;
    target.rbPrinterTypeTag = null;
    target.rbPrinterTypeDish = null;
    target.rgPrinterType = null;
    target.rbThermalPrinting = null;
    target.rbStylusPrinting = null;
    target.rgPrintWay = null;
    target.rbMm58 = null;
    target.rbMm76 = null;
    target.rbMm80 = null;
    target.rgPaperSize = null;
    target.rbPrinterConnectTypeWifi = null;
    target.etPrinterIpAddress = null;
    target.etPrinterPorts = null;
    target.tvPrinterFoods = null;
    target.tvElemeFood = null;
    target.tvMeituanFood = null;
    target.tvDeviceTest = null;
    target.tvPrinterSave = null;

    // Each anonymous listener captures target, so all seven are detached before their views are
    // forgotten.
    view2131296676.setOnClickListener(null);
    view2131296676 = null;
    view2131297440.setOnClickListener(null);
    view2131297440 = null;
    view2131297781.setOnClickListener(null);
    view2131297781 = null;
    view2131297483.setOnClickListener(null);
    view2131297483 = null;
    view2131297590.setOnClickListener(null);
    view2131297590 = null;
    view2131297465.setOnClickListener(null);
    view2131297465 = null;
    view2131297783.setOnClickListener(null);
    view2131297783 = null;
  }
}
