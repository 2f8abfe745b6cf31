/*
 * Wires WipingZeroPopupWindow's four option TextViews from its inflated layout and routes their
 * clicks to wipingFen, wipingJiao, wipingYuan and wipingCustom. The constructor runs through
 * ButterKnife.bind, and unbind, reached from the popup's dismiss, clears the popup's fields and
 * detaches the click listeners, after which the binding cannot be used again.
 */
package com.telvotra.app.view.pay.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvotra.app.miniposlizi.R;

public class WipingZeroPopupWindow_ViewBinding implements Unbinder {
  private WipingZeroPopupWindow target;

  /**
   * The bound views are kept so unbind can remove their click listeners after the popup's fields
   * are nulled.
   */
  private View fenView;
  private View jiaoView;
  private View yuanView;
  private View customView;

  @UiThread
  public WipingZeroPopupWindow_ViewBinding(final WipingZeroPopupWindow target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from the layout; the quoted text names the
    // field and method in that error message.
    view = Utils.findRequiredView(source, R.id.wiping_zero_fen, "field 'wipingZeroFen' and method 'wipingFen'");
    target.wipingZeroFen = Utils.castView(view, R.id.wiping_zero_fen, "field 'wipingZeroFen'", TextView.class);
    fenView = view;
    // DebouncingOnClickListener drops a click that arrives before the previous one has been
    // re-enabled, so a double tap does not run the handler, and its dismiss, twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.wipingFen();
      }
    });
    view = Utils.findRequiredView(source, R.id.wiping_zero_jiao, "field 'wipingZeroJiao' and method 'wipingJiao'");
    target.wipingZeroJiao = Utils.castView(view, R.id.wiping_zero_jiao, "field 'wipingZeroJiao'", TextView.class);
    jiaoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.wipingJiao();
      }
    });
    view = Utils.findRequiredView(source, R.id.wiping_zero_yuan, "field 'wipingZeroYuan' and method 'wipingYuan'");
    target.wipingZeroYuan = Utils.castView(view, R.id.wiping_zero_yuan, "field 'wipingZeroYuan'", TextView.class);
    yuanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.wipingYuan();
      }
    });
    view = Utils.findRequiredView(source, R.id.wiping_zero_custom, "field 'wipingZeroCustom' and method 'wipingCustom'");
    target.wipingZeroCustom = Utils.castView(view, R.id.wiping_zero_custom, "field 'wipingZeroCustom'", TextView.class);
    customView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.wipingCustom();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    WipingZeroPopupWindow target = this.target;
    // Clearing target first makes any later call fail here instead of touching views that were
    // already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.wipingZeroFen = null;
    target.wipingZeroJiao = null;
    target.wipingZeroYuan = null;
    target.wipingZeroCustom = null;

    fenView.setOnClickListener(null);
    fenView = null;
    jiaoView.setOnClickListener(null);
    jiaoView = null;
    yuanView.setOnClickListener(null);
    yuanView = null;
    customView.setOnClickListener(null);
    customView = null;
  }
}
