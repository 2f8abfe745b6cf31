/*
 * Binds RefundOperationActivity's food-problem panel by id, searching from the window's decor view
 * by default, and clears it on unbind. A missing id fails at construction. A second unbind throws,
 * because the first call nulls the target.
 */
package com.telvotra.app.view.orderdetail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telvotra.app.miniposlizi.R;

public class RefundOperationActivity_ViewBinding implements Unbinder {
  private RefundOperationActivity target;

  @UiThread
  public RefundOperationActivity_ViewBinding(RefundOperationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RefundOperationActivity_ViewBinding(RefundOperationActivity target, View source) {
    this.target = target;

    target.mVFoodProblemPanel = Utils.findRequiredView(source, R.id.layout_food_problem, "field 'mVFoodProblemPanel'");
  }

  @Override
  @CallSuper
  public void unbind() {
    RefundOperationActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mVFoodProblemPanel = null;
  }
}
