/*
 * Connects the two menu rows in DeviceManagerActivity's layout to its viewClick method through
 * debouncing click listeners. It keeps the row views so that unbind can detach the listeners
 * later; unbind may run only once.
 */
package com.telvotra.app.view.device;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvotra.app.miniposlizi.R;

public class DeviceManagerActivity_ViewBinding implements Unbinder {
  private DeviceManagerActivity target;

  private View rlLocalDeviceView;

  private View rlKitchenDeviceView;

  @UiThread
  public DeviceManagerActivity_ViewBinding(DeviceManagerActivity target) {
    // Searches the activity's window decor view, so the content view has to be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DeviceManagerActivity_ViewBinding(final DeviceManagerActivity target, View source) {
    this.target = target;

    View view;
    // The description text is used in the exception thrown when the layout lacks this id.
    view = Utils.findRequiredView(source, R.id.rl_local_device, "method 'viewClick'");
    rlLocalDeviceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_kitchen_device, "method 'viewClick'");
    rlKitchenDeviceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // A second unbind fails fast instead of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Clearing the listeners stops the views from keeping the activity reachable through them.
    rlLocalDeviceView.setOnClickListener(null);
    rlLocalDeviceView = null;
    rlKitchenDeviceView.setOnClickListener(null);
    rlKitchenDeviceView = null;
  }
}
