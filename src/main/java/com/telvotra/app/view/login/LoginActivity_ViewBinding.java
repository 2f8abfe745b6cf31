/*
 * Binds LoginActivity's annotated fields to views in a given root view and wires their click and
 * long-click handlers to its methods. Each view that has a handler is also kept in its own field.
 * unbind() later nulls the activity's fields, removes those listeners and releases the target. It
 * can run only once per binding object.
 */
package com.telvotra.app.view.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvotra.app.miniposlizi.R;

public class LoginActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; set to null by unbind, which makes a second unbind call fail.
   */
  private LoginActivity target;

  private View view2131296642;

  private View view2131296655;

  private View view2131297648;

  private View view2131297530;

  private View view2131297329;

  private View view2131297837;

  private View view2131296699;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    // With no root view given, views are looked up from the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is not in the layout or the view is not of the given
    // type, so layout changes surface here.
    target.mNetworkTv = Utils.findRequiredViewAsType(source, R.id.tv_network, "field 'mNetworkTv'", TextView.class);
    target.mAccountEt = Utils.findRequiredViewAsType(source, R.id.et_account, "field 'mAccountEt'", EditText.class);
    target.mPasswordEt = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'mPasswordEt'", EditText.class);
    // This view is both a bound field and a click target, so it is found once, cast for the field,
    // and kept for unbind.
    view = Utils.findRequiredView(source, R.id.ib_delete, "field 'mDelete' and method 'delete'");
    target.mDelete = Utils.castView(view, R.id.ib_delete, "field 'mDelete'", ImageView.class);
    view2131296642 = view;
    // DebouncingOnClickListener drops repeated clicks that arrive in quick succession, so a fast
    // double tap calls delete only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.delete();
      }
    });
    view = Utils.findRequiredView(source, R.id.im_setting, "field 'mSetting' and method 'setting'");
    target.mSetting = Utils.castView(view, R.id.im_setting, "field 'mSetting'", ImageView.class);
    view2131296655 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setting();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_next_btn, "field 'mLogin' and method 'login'");
    target.mLogin = Utils.castView(view, R.id.tv_next_btn, "field 'mLogin'", TextView.class);
    view2131297648 = view;
    // Clicks on the login button reach login() through this listener, on top of the clickable
    // state set by the TextWatchers.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.login();
      }
    });
    target.tvBattery = Utils.findRequiredViewAsType(source, R.id.tv_battery, "field 'tvBattery'", TextView.class);
    target.ivBattery = Utils.findRequiredViewAsType(source, R.id.iv_battery, "field 'ivBattery'", ImageView.class);
    // Views that only carry a handler get no activity field; they are kept here just so unbind can
    // clear their listener.
    view = Utils.findRequiredView(source, R.id.tv_forget_password, "method 'forgetPassword'");
    view2131297530 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.forgetPassword();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_activate_account, "method 'activateAccount'");
    view2131297329 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.activateAccount();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_register_shop, "method 'onViewClicked'");
    view2131297837 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_logo, "method 'setSn'");
    view2131296699 = view;
    // Long press is passed straight to setSn and its return value decides whether the event is
    // consumed.
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View p0) {
        return target.setSn();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginActivity target = this.target;
    // Guards against a second unbind, which would otherwise clear an already released target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields stops the activity from holding views after the binding ends.
    target.mNetworkTv = null;
    target.mAccountEt = null;
    target.mPasswordEt = null;
    target.mDelete = null;
    target.mSetting = null;
    target.mLogin = null;
    target.tvBattery = null;
    target.ivBattery = null;

    // Removing each listener drops the anonymous handlers, which reference the activity through
    // target.
    view2131296642.setOnClickListener(null);
    view2131296642 = null;
    view2131296655.setOnClickListener(null);
    view2131296655 = null;
    view2131297648.setOnClickListener(null);
    view2131297648 = null;
    view2131297530.setOnClickListener(null);
    view2131297530 = null;
    view2131297329.setOnClickListener(null);
    view2131297329 = null;
    view2131297837.setOnClickListener(null);
    view2131297837 = null;
    view2131296699.setOnLongClickListener(null);
    view2131296699 = null;
  }
}
