// Generated code from Butter Knife. Do not modify!
package com.dravivan.hdpos.view.cashier.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.telvotra.app.miniposlizi.R;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Butter Knife binding for PaySuccessDialog: it fills rvContent and two buttons, and sends clicks
 * on both buttons to the dialog's onViewClicked.
 */
public class PaySuccessDialog_ViewBinding implements Unbinder {
  private PaySuccessDialog target;

  /**
   * Raw view kept only so that unbind can remove the listener from the same view.
   */
  private View view2131298875;

  private View view2131298876;

  @UiThread
  public PaySuccessDialog_ViewBinding(PaySuccessDialog target) {
    // Uses the dialog window's decor view, so the dialog's content must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PaySuccessDialog_ViewBinding(final PaySuccessDialog target, View source) {
    this.target = target;

    View view;
    target.rvContent = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'rvContent'", RecyclerView.class);
    // findRequiredView fetches the raw view for the listener, and castView checks that it is a
    // Button before storing it in the field.
    view = Utils.findRequiredView(source, R.id.btn_print_again, "field 'btnPrintAgain' and method 'onViewClicked'");
    target.btnPrintAgain = Utils.castView(view, R.id.btn_print_again, "field 'btnPrintAgain'", Button.class);
    view2131298875 = view;
    // DebouncingOnClickListener ignores a click that follows another before the next frame, so a
    // quick double tap runs onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Both buttons call the same onViewClicked with the clicked view, so telling them apart rests
    // on p0.
    view = Utils.findRequiredView(source, R.id.btn_return_home, "field 'btnReturnHome' and method 'onViewClicked'");
    target.btnReturnHome = Utils.castView(view, R.id.btn_return_home, "field 'btnReturnHome'", Button.class);
    view2131298876 = view;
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
    PaySuccessDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvContent = null;
    target.btnPrintAgain = null;
    target.btnReturnHome = null;

    // Listeners are removed because each anonymous listener holds target, which the views would
    // otherwise keep reachable.
    view2131298875.setOnClickListener(null);
    view2131298875 = null;
    view2131298876.setOnClickListener(null);
    view2131298876 = null;
  }
}
