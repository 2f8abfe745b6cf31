// Generated code from Butter Knife. Do not modify!
package com.telvotra.app.view.device;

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

public class PrinterSelectSettingActivity_ViewBinding implements Unbinder {
  private PrinterSelectSettingActivity target;

  private View view2131298499;

  private View view2131298490;

  private View view2131298494;

  private View view2131298492;

  private View view2131298496;

  @UiThread
  public PrinterSelectSettingActivity_ViewBinding(PrinterSelectSettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PrinterSelectSettingActivity_ViewBinding(final PrinterSelectSettingActivity target,
      View source) {
    this.target = target;

    View view;
    target.tvShopNum = Utils.findRequiredViewAsType(source, R.id.tv_shop_num, "field 'tvShopNum'", TextView.class);
    target.tvElmNum = Utils.findRequiredViewAsType(source, R.id.tv_elm_num, "field 'tvElmNum'", TextView.class);
    target.tvMeituanNum = Utils.findRequiredViewAsType(source, R.id.tv_meituan_num, "field 'tvMeituanNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layout_setting, "method 'onViewClicked'");
    view2131298499 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_select_shop_food, "method 'onViewClicked'");
    view2131298490 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_select_ele_food, "method 'onViewClicked'");
    view2131298494 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_select_meituan_food, "method 'onViewClicked'");
    view2131298492 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_delete, "method 'onViewClicked'");
    view2131298496 = view;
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
    PrinterSelectSettingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvShopNum = null;
    target.tvElmNum = null;
    target.tvMeituanNum = null;

    view2131298499.setOnClickListener(null);
    view2131298499 = null;
    view2131298490.setOnClickListener(null);
    view2131298490 = null;
    view2131298494.setOnClickListener(null);
    view2131298494 = null;
    view2131298492.setOnClickListener(null);
    view2131298492 = null;
    view2131298496.setOnClickListener(null);
    view2131298496 = null;
  }
}
