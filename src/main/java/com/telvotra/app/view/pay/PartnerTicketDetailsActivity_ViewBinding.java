// Generated code from Butter Knife. Do not modify!
package com.telvotra.app.view.pay;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.telvotra.app.miniposlizi.R;
import java.lang.IllegalStateException;
import java.lang.Override;

public class PartnerTicketDetailsActivity_ViewBinding implements Unbinder {
  private PartnerTicketDetailsActivity target;

  /**
   * Holds the cancel button only so unbind can detach its listener; the activity gets no field for
   * it.
   */
  private View view2131298447;

  private View view2131298448;

  @UiThread
  public PartnerTicketDetailsActivity_ViewBinding(PartnerTicketDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PartnerTicketDetailsActivity_ViewBinding(final PartnerTicketDetailsActivity target,
      View source) {
    this.target = target;

    View view;
    // The five text fields are plain lookups; since they run first, a missing id throws before any
    // click listener is attached.
    target.tvShareholderInfo = Utils.findRequiredViewAsType(source, R.id.tv_shareholder_info, "field 'tvShareholderInfo'", TextView.class);
    target.tvOrderAmount = Utils.findRequiredViewAsType(source, R.id.tv_order_amount, "field 'tvOrderAmount'", TextView.class);
    target.tvDeductibleAmount = Utils.findRequiredViewAsType(source, R.id.tv_deductible_amount, "field 'tvDeductibleAmount'", TextView.class);
    target.tvReceivable = Utils.findRequiredViewAsType(source, R.id.tv_receivable, "field 'tvReceivable'", TextView.class);
    target.tvBalance = Utils.findRequiredViewAsType(source, R.id.tv_balance, "field 'tvBalance'", TextView.class);
    // Only a click handler is bound for btn_cancel, so the lookup message names just the method.
    view = Utils.findRequiredView(source, R.id.btn_cancel, "method 'onViewClicked'");
    view2131298447 = view;
    // The deduction button below uses the same onViewClicked, so the handler has to tell the two
    // apart by the view it receives; the debouncing listener filters rapid repeat clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_deduction, "method 'onViewClicked'");
    view2131298448 = view;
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
    PartnerTicketDetailsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // After this the binding holds no activity, and a second call throws.
    this.target = null;

    target.tvShareholderInfo = null;
    target.tvOrderAmount = null;
    target.tvDeductibleAmount = null;
    target.tvReceivable = null;
    target.tvBalance = null;

    // The two private view fields are the only reference to these buttons here, so detaching
    // through them is what stops clicks reaching the cleared activity.
    view2131298447.setOnClickListener(null);
    view2131298447 = null;
    view2131298448.setOnClickListener(null);
    view2131298448 = null;
  }
}
