/*
 * Wires TakeoutOrderCenterActivity's views from a root view. The three title-bar text buttons get
 * debounced click listeners that all call target.onViewClicked. The view pager and bottom
 * indicator are only stored on the target's fields. Every lookup is required, so this must run
 * after the layout is inflated, and a missing id or wrong view type makes construction fail.
 * unbind reverses the work by nulling the target fields and detaching the listeners, and it may be
 * called only once.
 */
package com.telvotra.app.view.takeoutorder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.shizhefei.view.indicator.FixedIndicatorView;
import com.telvotra.app.miniposlizi.R;

public class TakeoutOrderCenterActivity_ViewBinding implements Unbinder {
  private TakeoutOrderCenterActivity target;

  /**
   * Kept so unbind can remove the listener set on this view; the other two View fields do the same
   * for the third and second buttons.
   */
  private View view2131297507;

  private View view2131297917;

  private View view2131297858;

  @UiThread
  public TakeoutOrderCenterActivity_ViewBinding(TakeoutOrderCenterActivity target) {
    // Uses the window's decor view as the root, so setContentView must already have been called.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TakeoutOrderCenterActivity_ViewBinding(final TakeoutOrderCenterActivity target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_first_btn, "field 'tvFirstBtn' and method 'onViewClicked'");
    target.tvFirstBtn = Utils.castView(view, R.id.tv_first_btn, "field 'tvFirstBtn'", TextView.class);
    view2131297507 = view;
    // Butter Knife's debouncing listener ignores a click that arrives before the previous click's
    // posted reset, so a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_third_btn, "field 'tvThirdBtn' and method 'onViewClicked'");
    target.tvThirdBtn = Utils.castView(view, R.id.tv_third_btn, "field 'tvThirdBtn'", TextView.class);
    view2131297917 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_second_btn, "field 'tvSecondBtn' and method 'onViewClicked'");
    target.tvSecondBtn = Utils.castView(view, R.id.tv_second_btn, "field 'tvSecondBtn'", TextView.class);
    view2131297858 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.vpTakeoutFragment = Utils.findRequiredViewAsType(source, R.id.vp_takeout_fragment, "field 'vpTakeoutFragment'", ViewPager.class);
    target.fivTakeoutBottom = Utils.findRequiredViewAsType(source, R.id.fiv_takeout_bottom, "field 'fivTakeoutBottom'", FixedIndicatorView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TakeoutOrderCenterActivity target = this.target;
    // Nulling this.target first makes a second unbind fail here instead of clearing fields that
    // are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvFirstBtn = null;
    target.tvThirdBtn = null;
    target.tvSecondBtn = null;
    target.vpTakeoutFragment = null;
    target.fivTakeoutBottom = null;

    // Removing the listeners through the saved views releases the anonymous listeners, which hold
    // a reference to target.
    view2131297507.setOnClickListener(null);
    view2131297507 = null;
    view2131297917.setOnClickListener(null);
    view2131297917 = null;
    view2131297858.setOnClickListener(null);
    view2131297858 = null;
  }
}
