// Generated code from Butter Knife. Do not modify!
package com.telvotra.app.view.pay.fragment;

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

/**
 * Ties three text views of a PayDiscountFragment to its fields and sends a click on any of them to
 * its onViewClicked; unbind() takes both back.
 */
public class PayDiscountFragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment until unbind() sets it to null, and that null is how a second unbind() is
   * caught.
   */
  private PayDiscountFragment target;

  /**
   * The clicked view is kept here as well, so unbind() can clear its listener after the fragment's
   * own field for it is nulled.
   */
  private View view2131298943;

  private View view2131298944;

  private View view2131298747;

  @UiThread
  public PayDiscountFragment_ViewBinding(final PayDiscountFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when source holds no view with this id, and the text passed in names
    // the field and method in that error.
    view = Utils.findRequiredView(source, R.id.tv_wiping_zero, "field 'tvWipingZero' and method 'onViewClicked'");
    target.tvWipingZero = Utils.castView(view, R.id.tv_wiping_zero, "field 'tvWipingZero'", TextView.class);
    view2131298943 = view;
    // The debouncing listener drops a click that comes right after an accepted one, so a quick
    // double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All three views share onViewClicked, which gets the clicked view p0 and has to tell them
        // apart by it.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_custom_remission, "field 'tvCustomRemission' and method 'onViewClicked'");
    target.tvCustomRemission = Utils.castView(view, R.id.tv_custom_remission, "field 'tvCustomRemission'", TextView.class);
    view2131298944 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_member, "field 'tvMember' and method 'onViewClicked'");
    target.tvMember = Utils.castView(view, R.id.tv_member, "field 'tvMember'", TextView.class);
    view2131298747 = view;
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
    PayDiscountFragment target = this.target;
    // Reached on a second unbind(), because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvWipingZero = null;
    target.tvCustomRemission = null;
    target.tvMember = null;

    // Clearing the listeners through these fields still works after the fragment's fields were
    // nulled above.
    view2131298943.setOnClickListener(null);
    view2131298943 = null;
    view2131298944.setOnClickListener(null);
    view2131298944 = null;
    view2131298747.setOnClickListener(null);
    view2131298747 = null;
  }
}
