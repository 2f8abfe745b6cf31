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

public class PrinterSettingActivity_ViewBinding implements Unbinder {
  private PrinterSettingActivity target;

  private View view2131298471;

  private View view2131298472;

  private View view2131298473;

  private View view2131298474;

  private View view2131298475;

  @UiThread
  public PrinterSettingActivity_ViewBinding(PrinterSettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PrinterSettingActivity_ViewBinding(final PrinterSettingActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_printSettings_one, "field 'tv_one' and method 'onClick'");
    target.tv_one = Utils.castView(view, R.id.tv_printSettings_one, "field 'tv_one'", TextView.class);
    view2131298471 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_printSettings_two, "field 'tv_two' and method 'onClick'");
    target.tv_two = Utils.castView(view, R.id.tv_printSettings_two, "field 'tv_two'", TextView.class);
    view2131298472 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_printSettings_three, "field 'tv_three' and method 'onClick'");
    target.tv_three = Utils.castView(view, R.id.tv_printSettings_three, "field 'tv_three'", TextView.class);
    view2131298473 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_printSettings_four, "field 'tv_four' and method 'onClick'");
    target.tv_four = Utils.castView(view, R.id.tv_printSettings_four, "field 'tv_four'", TextView.class);
    view2131298474 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_printSettings_five, "field 'tv_five' and method 'onClick'");
    target.tv_five = Utils.castView(view, R.id.tv_printSettings_five, "field 'tv_five'", TextView.class);
    view2131298475 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PrinterSettingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_one = null;
    target.tv_two = null;
    target.tv_three = null;
    target.tv_four = null;
    target.tv_five = null;

    view2131298471.setOnClickListener(null);
    view2131298471 = null;
    view2131298472.setOnClickListener(null);
    view2131298472 = null;
    view2131298473.setOnClickListener(null);
    view2131298473 = null;
    view2131298474.setOnClickListener(null);
    view2131298474 = null;
    view2131298475.setOnClickListener(null);
    view2131298475 = null;
  }
}
