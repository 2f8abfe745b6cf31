/*
 * Finds a category row's name label, selection checkbox and item-count label in one item view and
 * stores them in the adapter's PrinterViewHolder, failing if any id is missing or of the wrong
 * type, while unbind nulls all three and throws on a second call.
 */
package com.telvotra.app.view.report.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telvotra.app.miniposlizi.R;

public class CategoryAdapter$PrinterViewHolder_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which treats null as bindings already cleared.
   */
  private CategoryAdapter.PrinterViewHolder target;

  @UiThread
  public CategoryAdapter$PrinterViewHolder_ViewBinding(CategoryAdapter.PrinterViewHolder target,
      View source) {
    this.target = target;

    target.mName = Utils.findRequiredViewAsType(source, R.id.tv_category_name, "field 'mName'", TextView.class);
    target.mSelected = Utils.findRequiredViewAsType(source, R.id.cb_category_selected, "field 'mSelected'", CheckBox.class);
    target.mFoodNum = Utils.findRequiredViewAsType(source, R.id.tv_food_num, "field 'mFoodNum'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CategoryAdapter.PrinterViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mName = null;
    target.mSelected = null;
    target.mFoodNum = null;
  }
}
