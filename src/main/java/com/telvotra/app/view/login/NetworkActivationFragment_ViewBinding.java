/*
 * Connects three clickable views of NetworkActivationFragment to its wifiSetting, cellularSetting
 * and nextStep methods. No views are stored on the fragment itself, only in this binding's own
 * fields. Each click passes through a debouncing listener. unbind detaches all three listeners and
 * clears the target, so a repeat call throws.
 */
package com.telvotra.app.view.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvotra.app.miniposlizi.R;

public class NetworkActivationFragment_ViewBinding implements Unbinder {
  private NetworkActivationFragment target;

  private View view2131296909;

  private View view2131296898;

  private View view2131297648;

  @UiThread
  public NetworkActivationFragment_ViewBinding(final NetworkActivationFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.ly_wifi_setting, "method 'wifiSetting'");
    view2131296909 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.wifiSetting();
      }
    });
    view = Utils.findRequiredView(source, R.id.ly_cellular_setting, "method 'cellularSetting'");
    view2131296898 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cellularSetting();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_next_btn, "method 'nextStep'");
    view2131297648 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.nextStep();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    NetworkActivationFragment target = this.target;
    // Clearing target right after this check makes it the single point that rejects a second
    // unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    view2131296909.setOnClickListener(null);
    view2131296909 = null;
    view2131296898.setOnClickListener(null);
    view2131296898 = null;
    view2131297648.setOnClickListener(null);
    view2131297648 = null;
  }
}
