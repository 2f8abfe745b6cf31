/*
 * Binds the three view fields of FoodProblemAdapter.ViewHolder from the row view using ButterKnife
 * and clears them again on unbind.
 */
package com.telvotra.app.view.orderdetail.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telvotra.app.miniposlizi.R;

public class FoodProblemAdapter$ViewHolder_ViewBinding implements Unbinder {
  private FoodProblemAdapter.ViewHolder target;

  @UiThread
  public FoodProblemAdapter$ViewHolder_ViewBinding(FoodProblemAdapter.ViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType fails when the id is missing or the view has another type, and the
    // quoted field name is used in that error message.
    target.ivSelectedInputSelected = Utils.findRequiredViewAsType(source, R.id.iv_selected_input_selected, "field 'ivSelectedInputSelected'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_selected_input_desc, "field 'tvName'", TextView.class);
    target.etProblem = Utils.findRequiredViewAsType(source, R.id.et_selected_input_input, "field 'etProblem'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FoodProblemAdapter.ViewHolder target = this.target;
    // Unbind works only once; a second call throws because the target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivSelectedInputSelected = null;
    target.tvName = null;
    target.etProblem = null;
  }
}
