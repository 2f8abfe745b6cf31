// Generated code from Butter Knife. Do not modify!
package com.telvotra.app.view.pay;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.telvotra.app.miniposlizi.R;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Puts the voucher list, the deduction-method group with its two radio buttons, the deduction
 * input and the summary texts into the activity, and wires the cancel and confirm buttons to one
 * click handler.
 */
public class VoucherActivity_ViewBinding implements Unbinder {
  private VoucherActivity target;

  /**
   * Cancel button, kept so unbind can detach its listener after the btnCancel field has been
   * nulled.
   */
  private View view2131298447;

  /**
   * Confirm button, kept for the same purpose as the cancel button.
   */
  private View view2131296361;

  @UiThread
  public VoucherActivity_ViewBinding(VoucherActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VoucherActivity_ViewBinding(final VoucherActivity target, View source) {
    this.target = target;

    View view;
    target.rvVoucher = Utils.findRequiredViewAsType(source, R.id.rv_voucher, "field 'rvVoucher'", RecyclerView.class);
    // rbPart, rbAll and the group holding them are bound as three separate fields; nothing here
    // links a checked button to the group's state.
    target.rbPart = Utils.findRequiredViewAsType(source, R.id.rb_part, "field 'rbPart'", RadioButton.class);
    target.rbAll = Utils.findRequiredViewAsType(source, R.id.rb_all, "field 'rbAll'", RadioButton.class);
    target.rgDeductionMethod = Utils.findRequiredViewAsType(source, R.id.rg_deduction_method, "field 'rgDeductionMethod'", RadioGroup.class);
    target.llDeductionMoney = Utils.findRequiredViewAsType(source, R.id.ll_deduction_money, "field 'llDeductionMoney'", LinearLayout.class);
    target.tvTotalValue = Utils.findRequiredViewAsType(source, R.id.tv_total_value, "field 'tvTotalValue'", TextView.class);
    // etDeductionMoney is only bound here; this class attaches no text watcher or input filter to
    // it.
    target.etDeductionMoney = Utils.findRequiredViewAsType(source, R.id.et_deduction_money, "field 'etDeductionMoney'", EditText.class);
    // The button is found untyped first so the same view can be stored in the field after the
    // Button cast and can also get the listener.
    view = Utils.findRequiredView(source, R.id.btn_cancel, "field 'btnCancel' and method 'onViewClicked'");
    target.btnCancel = Utils.castView(view, R.id.btn_cancel, "field 'btnCancel'", Button.class);
    view2131298447 = view;
    // Cancel and confirm both call onViewClicked with the clicked view, which is the only thing
    // that separates them in the handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_confirm, "field 'btnConfirm' and method 'onViewClicked'");
    target.btnConfirm = Utils.castView(view, R.id.btn_confirm, "field 'btnConfirm'", Button.class);
    view2131296361 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Bound after the buttons; a missing id here still throws, like the earlier lookups.
    target.tvReceivableValue = Utils.findRequiredViewAsType(source, R.id.tv_receivable_value, "field 'tvReceivableValue'", TextView.class);
    target.tvDifference = Utils.findRequiredViewAsType(source, R.id.tv_difference, "field 'tvDifference'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VoucherActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a repeat unbind throw before anything else is touched.
    this.target = null;

    target.rvVoucher = null;
    target.rbPart = null;
    target.rbAll = null;
    target.rgDeductionMethod = null;
    target.llDeductionMoney = null;
    target.tvTotalValue = null;
    target.etDeductionMoney = null;
    target.btnCancel = null;
    target.btnConfirm = null;
    target.tvReceivableValue = null;
    target.tvDifference = null;

    view2131298447.setOnClickListener(null);
    view2131298447 = null;
    view2131296361.setOnClickListener(null);
    view2131296361 = null;
  }
}
