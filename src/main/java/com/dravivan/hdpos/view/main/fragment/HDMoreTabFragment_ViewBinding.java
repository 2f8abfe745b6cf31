/*
 * Connects HDMoreTabFragment's annotated fields to views found by id under the given root. It
 * attaches click listeners to the settings, logout and money box text views, and all three forward
 * to the fragment's onViewClicked. Those three views are also kept in this object so unbind can
 * detach their listeners. unbind then clears every bound field, and a second call fails because
 * target is already null.
 */
package com.dravivan.hdpos.view.main.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvotra.app.miniposlizi.R;

public class HDMoreTabFragment_ViewBinding implements Unbinder {
  private HDMoreTabFragment target;

  private View tvSystemSettingView;
  private View tvLogoutView;
  private View tvOpenMoneyBoxView;

  @UiThread
  public HDMoreTabFragment_ViewBinding(final HDMoreTabFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from the layout, and the description string
    // names the field and method in that error. castView likewise fails if the view found is not a
    // TextView.
    view = Utils.findRequiredView(source, R.id.tv_system_setting, "field 'tvSystemSetting' and method 'onViewClicked'");
    target.tvSystemSetting = Utils.castView(view, R.id.tv_system_setting, "field 'tvSystemSetting'", TextView.class);
    tvSystemSettingView = view;
    // DebouncingOnClickListener ignores a click that arrives while an earlier click is still being
    // handled. doClick is called only for clicks it accepts.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_logout, "field 'tvLogout' and method 'onViewClicked'");
    target.tvLogout = Utils.castView(view, R.id.tv_logout, "field 'tvLogout'", TextView.class);
    tvLogoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The shop name and the radio buttons only need a typed lookup because they have no click
    // binding here. The radio buttons get their listeners later, in the fragment's initView.
    target.tvShopName = Utils.findRequiredViewAsType(source, R.id.tv_shop_name, "field 'tvShopName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_open_money_box, "field 'tvOpenMoneyBox' and method 'onViewClicked'");
    target.tvOpenMoneyBox = Utils.castView(view, R.id.tv_open_money_box, "field 'tvOpenMoneyBox'", TextView.class);
    tvOpenMoneyBoxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rbMember = Utils.findRequiredViewAsType(source, R.id.rb_member, "field 'rbMember'", RadioButton.class);
    target.rbFoodsManager = Utils.findRequiredViewAsType(source, R.id.rb_foods_manager, "field 'rbFoodsManager'", RadioButton.class);
    target.rbPrinterManager = Utils.findRequiredViewAsType(source, R.id.rb_printer_manager, "field 'rbPrinterManager'", RadioButton.class);
    target.rbDevicesManager = Utils.findRequiredViewAsType(source, R.id.rb_devices_manager, "field 'rbDevicesManager'", RadioButton.class);
    target.rbMessageCenter = Utils.findRequiredViewAsType(source, R.id.rb_message_center, "field 'rbMessageCenter'", RadioButton.class);
    target.rbAbout = Utils.findRequiredViewAsType(source, R.id.rb_about, "field 'rbAbout'", RadioButton.class);
    target.rbMsgSwitch = Utils.findRequiredViewAsType(source, R.id.rb_msg_switch, "field 'rbMsgSwitch'", RadioButton.class);
    target.rBReportPrnt = Utils.findRequiredViewAsType(source, R.id.rb_report_print, "field 'rBReportPrnt'", RadioButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HDMoreTabFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared first, so a repeated unbind hits the check above and throws before it
    // touches the fields that are already null.
    this.target = null;

    target.tvSystemSetting = null;
    target.tvLogout = null;
    target.tvShopName = null;
    target.tvOpenMoneyBox = null;
    target.rbMember = null;
    target.rbFoodsManager = null;
    target.rbPrinterManager = null;
    target.rbDevicesManager = null;
    target.rbMessageCenter = null;
    target.rbAbout = null;
    target.rbMsgSwitch = null;
    target.rBReportPrnt = null;

    // Removing the listeners stops a later click on these views from calling onViewClicked on a
    // fragment whose view fields are now null.
    tvSystemSettingView.setOnClickListener(null);
    tvSystemSettingView = null;
    tvLogoutView.setOnClickListener(null);
    tvLogoutView = null;
    tvOpenMoneyBoxView.setOnClickListener(null);
    tvOpenMoneyBoxView = null;
  }
}
