/*
 * Binds PasswordSettingActivity's two password fields by id and routes clicks on the next view to
 * nextStep through a debouncing listener. unbind nulls both fields, detaches that listener and
 * clears the target, so it can be called only once.
 */
package com.telvotra.app.view.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvotra.app.miniposlizi.R;

public class PasswordSettingActivity_ViewBinding implements Unbinder {
  private PasswordSettingActivity target;

  /**
   * Only the clickable view is kept here, because unbind needs it to remove the listener; the edit
   * texts live on the target.
   */
  private View view2131297648;

  @UiThread
  public PasswordSettingActivity_ViewBinding(PasswordSettingActivity target) {
    // Searches the whole window through the decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PasswordSettingActivity_ViewBinding(final PasswordSettingActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.et_password, "field 'mPasswordEt'");
    target.mPasswordEt = Utils.castView(view, R.id.et_password, "field 'mPasswordEt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.et_confirm_password, "field 'mConfirmPasswordEt'");
    target.mConfirmPasswordEt = Utils.castView(view, R.id.et_confirm_password, "field 'mConfirmPasswordEt'", EditText.class);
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
    PasswordSettingActivity target = this.target;
    // A second call finds target already null and throws instead of touching the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPasswordEt = null;
    target.mConfirmPasswordEt = null;

    view2131297648.setOnClickListener(null);
    view2131297648 = null;
  }
}
