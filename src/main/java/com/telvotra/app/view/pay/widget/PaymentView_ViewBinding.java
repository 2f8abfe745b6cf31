// Generated code from Butter Knife. Do not modify!
package com.telvotra.app.view.pay.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.telvotra.app.miniposlizi.R;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Finds the RecyclerView of a PaymentView by its id, stores it in rvContent, and clears it again
 * in unbind().
 */
public class PaymentView_ViewBinding implements Unbinder {
  private PaymentView target;

  @UiThread
  public PaymentView_ViewBinding(PaymentView target) {
    // The view is its own source, so rv_content is looked for among the PaymentView's own
    // children.
    this(target, target);
  }

  @UiThread
  public PaymentView_ViewBinding(PaymentView target, View source) {
    this.target = target;

    target.rvContent = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'rvContent'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PaymentView target = this.target;
    // A second unbind() throws here, since the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvContent = null;
  }
}
