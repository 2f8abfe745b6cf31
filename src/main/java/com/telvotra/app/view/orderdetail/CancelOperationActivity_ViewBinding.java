/*
 * Puts CancelOperationActivity's layout views into its fields and sends seven clickable views to
 * its single onViewClicked handler, then undoes both on unbind. The constructor finds each view by
 * id under the source view and fails at once if one is missing. It casts the typed views and keeps
 * every click view in its own field so unbind can remove its listener later. unbind may run only
 * once: it nulls the target first, then clears each injected field and listener.
 */
package com.telvotra.app.view.orderdetail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvotra.app.miniposlizi.R;

public class CancelOperationActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; null marks the binding as released.
   */
  private CancelOperationActivity target;

  /**
   * Click views are held here, apart from the target's fields, because the back arrow has no
   * target field and unbind still needs every one of them to remove its listener.
   */
  private View sellOutClickView;

  private View errorFoodClickView;

  private View personalClickView;

  private View problemClickView;

  private View submitClickView;

  private View saveClickView;

  private View backClickView;

  @UiThread
  public CancelOperationActivity_ViewBinding(CancelOperationActivity target) {
    // The window's decor view is the search root, so the activity's content view must already be
    // set or every lookup below fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CancelOperationActivity_ViewBinding(final CancelOperationActivity target, View source) {
    this.target = target;

    // These three are bound as plain View with no cast. The quoted string is used only in the
    // exception message when the id is absent from the layout.
    target.mVFoodProblemPanel = Utils.findRequiredView(source, R.id.layout_food_problem, "field 'mVFoodProblemPanel'");
    target.svCancelOperation = Utils.findRequiredView(source, R.id.sv_cancel_operation, "field 'svCancelOperation'");
    target.otherReason = Utils.findRequiredView(source, R.id.layout_cancel_operation_reason_other, "field 'otherReason'");
    View view;
    // Lookup and cast are separate steps because the same view is needed both as a typed field and
    // as the listener host. castView throws, naming the field, if the view is not a TextView.
    view = Utils.findRequiredView(source, R.id.tv_cancel_operation_reason_sell_out, "field 'tvCancelOperationReasonSellOut' and method 'onViewClicked'");
    target.tvCancelOperationReasonSellOut = Utils.castView(view, R.id.tv_cancel_operation_reason_sell_out, "field 'tvCancelOperationReasonSellOut'", TextView.class);
    sellOutClickView = view;
    // DebouncingOnClickListener drops a click that arrives before the previous one has been
    // handled, so a quick double tap on a reason or button reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every listener in this class forwards to this same method with the clicked view, so
        // onViewClicked has to tell them apart by the view's id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cancel_operation_reason_error_food, "field 'tvCancelOperationReasonErrorFood' and method 'onViewClicked'");
    target.tvCancelOperationReasonErrorFood = Utils.castView(view, R.id.tv_cancel_operation_reason_error_food, "field 'tvCancelOperationReasonErrorFood'", TextView.class);
    errorFoodClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cancel_operation_reason_personal, "field 'tvCancelOperationReasonPersonal' and method 'onViewClicked'");
    target.tvCancelOperationReasonPersonal = Utils.castView(view, R.id.tv_cancel_operation_reason_personal, "field 'tvCancelOperationReasonPersonal'", TextView.class);
    personalClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cancel_operation_reason_problem, "field 'tvCancelOperationReasonProblem' and method 'onViewClicked'");
    target.tvCancelOperationReasonProblem = Utils.castView(view, R.id.tv_cancel_operation_reason_problem, "field 'tvCancelOperationReasonProblem'", TextView.class);
    problemClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views from here on get no listener and are found and cast in one call.
    target.rvCancelOperationReasonProblem = Utils.findRequiredViewAsType(source, R.id.rv_cancel_operation_reason_problem, "field 'rvCancelOperationReasonProblem'", RecyclerView.class);
    target.ivSelectedInputSelected = Utils.findRequiredViewAsType(source, R.id.iv_selected_input_selected, "field 'ivSelectedInputSelected'", ImageView.class);
    target.tvSelectedInputDesc = Utils.findRequiredViewAsType(source, R.id.tv_selected_input_desc, "field 'tvSelectedInputDesc'", TextView.class);
    target.etSelectedInputInput = Utils.findRequiredViewAsType(source, R.id.et_selected_input_input, "field 'etSelectedInputInput'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_operation_submit, "field 'btnOperationSubmit' and method 'onViewClicked'");
    target.btnOperationSubmit = Utils.castView(view, R.id.btn_operation_submit, "field 'btnOperationSubmit'", Button.class);
    submitClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvFoodProblemTitle = Utils.findRequiredViewAsType(source, R.id.tv_food_problem_title, "field 'tvFoodProblemTitle'", TextView.class);
    target.tvFoodProblemRightTip = Utils.findRequiredViewAsType(source, R.id.tv_food_problem_right_tip, "field 'tvFoodProblemRightTip'", TextView.class);
    target.rvFoodProblem = Utils.findRequiredViewAsType(source, R.id.rv_food_problem, "field 'rvFoodProblem'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btn_food_problem_save, "field 'btnFoodProblemSave' and method 'onViewClicked'");
    target.btnFoodProblemSave = Utils.castView(view, R.id.btn_food_problem_save, "field 'btnFoodProblemSave'", Button.class);
    saveClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The back arrow is bound only for its click; no field on the target receives it, so unbind
    // has no target field to clear for it.
    view = Utils.findRequiredView(source, R.id.iv_food_problem_back, "method 'onViewClicked'");
    backClickView = view;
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
    CancelOperationActivity target = this.target;
    // A second unbind fails here instead of reaching the click views below, which the first call
    // already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that any later unbind call hits the check above.
    this.target = null;

    // After this, code in the activity that reads these fields sees null rather than the old
    // views.
    target.mVFoodProblemPanel = null;
    target.svCancelOperation = null;
    target.otherReason = null;
    target.tvCancelOperationReasonSellOut = null;
    target.tvCancelOperationReasonErrorFood = null;
    target.tvCancelOperationReasonPersonal = null;
    target.tvCancelOperationReasonProblem = null;
    target.rvCancelOperationReasonProblem = null;
    target.ivSelectedInputSelected = null;
    target.tvSelectedInputDesc = null;
    target.etSelectedInputInput = null;
    target.btnOperationSubmit = null;
    target.tvFoodProblemTitle = null;
    target.tvFoodProblemRightTip = null;
    target.rvFoodProblem = null;
    target.btnFoodProblemSave = null;

    // Each anonymous listener holds the target, so removing it breaks the view-to-activity
    // reference before the view field is dropped.
    sellOutClickView.setOnClickListener(null);
    sellOutClickView = null;
    errorFoodClickView.setOnClickListener(null);
    errorFoodClickView = null;
    personalClickView.setOnClickListener(null);
    personalClickView = null;
    problemClickView.setOnClickListener(null);
    problemClickView = null;
    submitClickView.setOnClickListener(null);
    submitClickView = null;
    saveClickView.setOnClickListener(null);
    saveClickView = null;
    backClickView.setOnClickListener(null);
    backClickView = null;
  }
}
