/*
 * Keeps the activity and the five clicked views so that unbind can undo the binding. The
 * constructor looks each id up under the given root, which by default is the window's decor view,
 * so the content view must be set first. A missing id or a view of the wrong type fails in the
 * constructor. After unbind the target and the retained views are cleared, and a second unbind
 * throws.
 */
package com.telvotra.app.view.report;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvotra.app.miniposlizi.R;
import com.telvotra.app.widget.CommonSettingView;

/**
 * Wires the five clickable rows of CateSalesPrintActivity to onViewClicked. The four setting rows
 * are also bound as fields.
 */
public class CateSalesPrintActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while bound. unbind sets it to null and uses that to reject a second call.
   */
  private CateSalesPrintActivity target;

  /**
   * Kept apart from the activity fields: the print button has no field, and the row fields are
   * nulled before their listeners are removed.
   */
  private View layoutSelectSaleTopNumView;
  private View layoutFoodClassView;
  private View layoutStartTimeView;
  private View layoutEndTimeView;
  private View tvPrintCategorySaleView;

  /**
   * Uses the decor view as the root, so every id must be inside the activity's window.
   */
  @UiThread
  public CateSalesPrintActivity_ViewBinding(CateSalesPrintActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CateSalesPrintActivity_ViewBinding(final CateSalesPrintActivity target, View source) {
    this.target = target;

    View view;
    // The description string appears in the error raised when the id is missing from the layout.
    view = Utils.findRequiredView(source, R.id.layout_select_sale_top_num, "field 'mFoodSaleTopNum' and method 'onViewClicked'");
    // The cast checks that the view is a CommonSettingView before it is stored in the activity
    // field.
    target.mFoodSaleTopNum = Utils.castView(view, R.id.layout_select_sale_top_num, "field 'mFoodSaleTopNum'", CommonSettingView.class);
    layoutSelectSaleTopNumView = view;
    // Each row gets its own debouncing listener, which ignores clicks arriving before it
    // re-enables itself on the main thread. All of them forward to the one onViewClicked switch.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_food_class, "field 'mCategorySumTv' and method 'onViewClicked'");
    target.mCategorySumTv = Utils.castView(view, R.id.layout_food_class, "field 'mCategorySumTv'", CommonSettingView.class);
    layoutFoodClassView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_start_time, "field 'startDate' and method 'onViewClicked'");
    target.startDate = Utils.castView(view, R.id.layout_start_time, "field 'startDate'", CommonSettingView.class);
    layoutStartTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_end_time, "field 'endDate' and method 'onViewClicked'");
    target.endDate = Utils.castView(view, R.id.layout_end_time, "field 'endDate'", CommonSettingView.class);
    layoutEndTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The print button is looked up only for its click; the activity keeps no field for it.
    view = Utils.findRequiredView(source, R.id.tv_print_category_sale, "method 'onViewClicked'");
    tvPrintCategorySaleView = view;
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
    CateSalesPrintActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the four setting rows were stored as fields, so only they are cleared here.
    target.mFoodSaleTopNum = null;
    target.mCategorySumTv = null;
    target.startDate = null;
    target.endDate = null;

    // Removing the listeners means the views no longer hold the activity through the anonymous
    // classes that capture target.
    layoutSelectSaleTopNumView.setOnClickListener(null);
    layoutSelectSaleTopNumView = null;
    layoutFoodClassView.setOnClickListener(null);
    layoutFoodClassView = null;
    layoutStartTimeView.setOnClickListener(null);
    layoutStartTimeView = null;
    layoutEndTimeView.setOnClickListener(null);
    layoutEndTimeView = null;
    tvPrintCategorySaleView.setOnClickListener(null);
    tvPrintCategorySaleView = null;
  }
}
