/*
 * Binds the views of a payment-success screen into the fields of a PaySuccessActivity, wires two
 * click handlers, and undoes both in unbind. The one-argument constructor uses the window's decor
 * view as the root for all lookups. The two-argument constructor finds each required view by id,
 * casts it to the field's type, and keeps the two clickable views in fields so that unbind can
 * remove their listeners. unbind works only once: it clears the target first and throws if it
 * finds it already cleared.
 */
package com.telvotra.app.view.pay;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvotra.app.miniposlizi.R;

public class PaySuccessActivity_ViewBinding implements Unbinder {
  private PaySuccessActivity target;

  private View view2131296974;

  private View view2131296971;

  @UiThread
  public PaySuccessActivity_ViewBinding(PaySuccessActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PaySuccessActivity_ViewBinding(final PaySuccessActivity target, View source) {
    this.target = target;

    View view;
    target.paySuccessPayTypeDescTv = Utils.findRequiredViewAsType(source, R.id.pay_success_pay_type_desc_tv, "field 'paySuccessPayTypeDescTv'", TextView.class);
    target.rvContent = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'rvContent'", RecyclerView.class);
    // The view is looked up once and used for both the field and the click handler, so both always
    // refer to the same instance.
    view = Utils.findRequiredView(source, R.id.pay_success_print, "field 'paySuccessPrint' and method 'print'");
    target.paySuccessPrint = Utils.castView(view, R.id.pay_success_print, "field 'paySuccessPrint'", TextView.class);
    view2131296974 = view;
    // The debouncing listener is meant to drop rapid repeated taps, so one tap starts print at
    // most once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.print();
      }
    });
    view = Utils.findRequiredView(source, R.id.pay_success_go_home, "field 'paySuccessGoHome' and method 'go2MainActivity'");
    target.paySuccessGoHome = Utils.castView(view, R.id.pay_success_go_home, "field 'paySuccessGoHome'", TextView.class);
    view2131296971 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.go2MainActivity();
      }
    });
    target.scContent = Utils.findRequiredViewAsType(source, R.id.sc_content, "field 'scContent'", NestedScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PaySuccessActivity target = this.target;
    // A second call to unbind fails here instead of clearing listeners on views that were already
    // released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.paySuccessPayTypeDescTv = null;
    target.rvContent = null;
    target.paySuccessPrint = null;
    target.paySuccessGoHome = null;
    target.scContent = null;

    // Removing the listeners also drops the anonymous classes, which hold the final target, so the
    // views no longer refer to the activity.
    view2131296974.setOnClickListener(null);
    view2131296974 = null;
    view2131296971.setOnClickListener(null);
    view2131296971 = null;
  }
}
