// Generated code from Butter Knife. Do not modify!
package com.dravivan.hdpos.view.ordermeal.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.telvotra.app.miniposlizi.R;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Binds the views of an OrderMealTempGoodDialog layout (name and price inputs plus cancel and
 * confirm) to the dialog's fields and sends both button clicks to its viewClick. The constructor
 * finds each view under one root and attaches the listeners. unbind clears the fields and detaches
 * the listeners, and it may run only once per binding.
 */
public class OrderMealTempGoodDialog_ViewBinding implements Unbinder {
  private OrderMealTempGoodDialog target;

  /**
   * Keeps the cancel view so unbind can remove its listener; the next field does the same for
   * confirm.
   */
  private View view2131298066;

  private View view2131299079;

  @UiThread
  public OrderMealTempGoodDialog_ViewBinding(OrderMealTempGoodDialog target) {
    // Uses the window's decor view as the root, so the dialog's content must be set before this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderMealTempGoodDialog_ViewBinding(final OrderMealTempGoodDialog target, View source) {
    this.target = target;

    View view;
    // Each lookup throws, naming the field, if the id is absent or the view is not of the
    // requested type.
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    target.etPrice = Utils.findRequiredViewAsType(source, R.id.et_price, "field 'etPrice'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'viewClick'");
    target.tvCancel = Utils.castView(view, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    view2131298066 = view;
    // The debouncing listener drops repeat clicks until the main thread re-enables it, so a double
    // tap reaches viewClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Cancel and confirm share viewClick, which must tell them apart by the view passed in.
        target.viewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_confirm, "field 'tvConfirm' and method 'viewClick'");
    target.tvConfirm = Utils.castView(view, R.id.tv_confirm, "field 'tvConfirm'", TextView.class);
    view2131299079 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
    target.llDialogOperation = Utils.findRequiredViewAsType(source, R.id.ll_dialog_operation, "field 'llDialogOperation'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderMealTempGoodDialog target = this.target;
    // A second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etName = null;
    target.etPrice = null;
    target.tvCancel = null;
    target.tvConfirm = null;
    target.llDialogOperation = null;

    view2131298066.setOnClickListener(null);
    view2131298066 = null;
    view2131299079.setOnClickListener(null);
    view2131299079 = null;
  }
}
