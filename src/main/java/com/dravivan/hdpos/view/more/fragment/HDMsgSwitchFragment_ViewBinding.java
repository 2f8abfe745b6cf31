/*
 * Connects the switch fragment's label and five checkboxes to their layout views and routes their
 * events back to it. The constructor looks up each required view under source and stores it in the
 * fragment's field. It also keeps its own reference and attaches a listener that calls the
 * fragment's onViewClicked or onCheckedChanged. unbind undoes all of this and may run only once.
 */
package com.dravivan.hdpos.view.more.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvotra.app.miniposlizi.R;

public class HDMsgSwitchFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value marks the bindings as already cleared.
   */
  private HDMsgSwitchFragment target;

  @UiThread
  public HDMsgSwitchFragment_ViewBinding(HDMsgSwitchFragment target, View source) {
    this.target = target;

    View view;
    // The description string is the text findRequiredView reports if the id is missing, and
    // castView reports if the view has the wrong type.
    view = Utils.findRequiredView(source, R.id.tv_selected, "field 'tvSelected' and method 'onViewClicked'");
    target.tvSelected = Utils.castView(view, R.id.tv_selected, "field 'tvSelected'", TextView.class);
    // Kept so unbind can still detach the listener after the fragment's field has been cleared.
    view2131297864 = view;
    // DebouncingOnClickListener ignores further clicks until the current one has been handled, so
    // a quick double tap on the label gives one onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.cb_call, "field 'cbCall' and method 'onCheckedChanged'");
    target.cbCall = Utils.castView(view, R.id.cb_call, "field 'cbCall'", CheckBox.class);
    view2131296445 = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        // Fires on every state change, including setChecked calls the fragment makes itself, which
        // is why the fragment checks operationAll before sending a request.
        target.onCheckedChanged(p0, p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.cb_order, "field 'cbOrder' and method 'onCheckedChanged'");
    target.cbOrder = Utils.castView(view, R.id.cb_order, "field 'cbOrder'", CheckBox.class);
    view2131296451 = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onCheckedChanged(p0, p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.cb_pay, "field 'cbPay' and method 'onCheckedChanged'");
    target.cbPay = Utils.castView(view, R.id.cb_pay, "field 'cbPay'", CheckBox.class);
    view2131296455 = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onCheckedChanged(p0, p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.cb_takeout_order, "field 'cbTakeoutOrder' and method 'onCheckedChanged'");
    target.cbTakeoutOrder = Utils.castView(view, R.id.cb_takeout_order, "field 'cbTakeoutOrder'", CheckBox.class);
    view2131296465 = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onCheckedChanged(p0, p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.cb_shop_pay, "field 'cbShopPay' and method 'onCheckedChanged'");
    // The fragment builds its mask list from these fields in its own order, so the order of
    // binding here does not affect which bit a box stands for.
    target.cbShopPay = Utils.castView(view, R.id.cb_shop_pay, "field 'cbShopPay'", CheckBox.class);
    view2131296463 = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onCheckedChanged(p0, p1);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HDMsgSwitchFragment target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // From here on the fragment's view fields are null, so its code must not touch them until a
    // new binding sets them again.
    target.tvSelected = null;
    target.cbCall = null;
    target.cbOrder = null;
    target.cbPay = null;
    target.cbTakeoutOrder = null;
    target.cbShopPay = null;

    // Listeners are removed through this object's own references, because the fragment's fields
    // were already nulled above.
    view2131297864.setOnClickListener(null);
    view2131297864 = null;
    ((CompoundButton) view2131296445).setOnCheckedChangeListener(null);
    view2131296445 = null;
    ((CompoundButton) view2131296451).setOnCheckedChangeListener(null);
    view2131296451 = null;
    ((CompoundButton) view2131296455).setOnCheckedChangeListener(null);
    view2131296455 = null;
    ((CompoundButton) view2131296465).setOnCheckedChangeListener(null);
    view2131296465 = null;
    ((CompoundButton) view2131296463).setOnCheckedChangeListener(null);
    view2131296463 = null;
  }
  /**
   * One reference for each view that received a listener; only unbind reads them.
   */
  private View view2131297864;
  private View view2131296445;
  private View view2131296451;
  private View view2131296455;
  private View view2131296465;
  private View view2131296463;
}
