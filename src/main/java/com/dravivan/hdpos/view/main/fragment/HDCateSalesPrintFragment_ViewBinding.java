// Generated code from Butter Knife. Do not modify!
package com.dravivan.hdpos.view.main.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.telvotra.app.miniposlizi.R;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Binds the category-sales print fragment's start-date and end-date texts, the food-sale text and
 * row, and the category list. The start date, end date, food-sale row, print and back views all
 * send clicks to onViewClicked.
 */
public class HDCateSalesPrintFragment_ViewBinding implements Unbinder {
  private HDCateSalesPrintFragment target;

  /**
   * This field and the next four keep, in order, the start-date, end-date, food-sale row, print
   * and back views, so unbind can remove all five listeners.
   */
  private View view2131299109;

  private View view2131299110;

  private View view2131299111;

  private View view2131298770;

  private View view2131299108;

  @UiThread
  public HDCateSalesPrintFragment_ViewBinding(final HDCateSalesPrintFragment target, View source) {
    this.target = target;

    View view;
    // Start date is both a field and a clickable view. It must be a TextView, or the cast throws.
    view = Utils.findRequiredView(source, R.id.tv_start_date, "field 'tvStartDate' and method 'onViewClicked'");
    target.tvStartDate = Utils.castView(view, R.id.tv_start_date, "field 'tvStartDate'", TextView.class);
    view2131299109 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All five click targets share onViewClicked, so the handler must branch on the view in
        // p0.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_end_date, "field 'tvEndDate' and method 'onViewClicked'");
    target.tvEndDate = Utils.castView(view, R.id.tv_end_date, "field 'tvEndDate'", TextView.class);
    view2131299110 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The food-sale text and the category list have no listener. Only their types are checked.
    target.tvFoodSale = Utils.findRequiredViewAsType(source, R.id.tv_food_sale, "field 'tvFoodSale'", TextView.class);
    target.rvCategory = Utils.findRequiredViewAsType(source, R.id.rv_category, "field 'rvCategory'", RecyclerView.class);
    // The food-sale row must be a RelativeLayout. Its clicks go to the same handler as the
    // buttons.
    view = Utils.findRequiredView(source, R.id.rl_food_sale, "field 'rlFoodSale' and method 'onViewClicked'");
    target.rlFoodSale = Utils.castView(view, R.id.rl_food_sale, "field 'rlFoodSale'", RelativeLayout.class);
    view2131299111 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Print and back have no fragment field. The descriptions name only the method, and these
    // binding fields are the only references kept.
    view = Utils.findRequiredView(source, R.id.btn_print, "method 'onViewClicked'");
    view2131298770 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'onViewClicked'");
    view2131299108 = view;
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
    HDCateSalesPrintFragment target = this.target;
    // Throws on a repeat call, before any field changes.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears the five fragment fields. Print and back were never stored on the fragment.
    target.tvStartDate = null;
    target.tvEndDate = null;
    target.tvFoodSale = null;
    target.rvCategory = null;
    target.rlFoodSale = null;

    // Detaches all five listeners, in the order they were stored, so none of the views keeps a
    // path back to the fragment.
    view2131299109.setOnClickListener(null);
    view2131299109 = null;
    view2131299110.setOnClickListener(null);
    view2131299110 = null;
    view2131299111.setOnClickListener(null);
    view2131299111 = null;
    view2131298770.setOnClickListener(null);
    view2131298770 = null;
    view2131299108.setOnClickListener(null);
    view2131299108 = null;
  }
}
