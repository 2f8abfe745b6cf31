/*
 * Connects MemberExchangeCreditActivity's five view fields to the views with matching ids under a
 * given root, and clears them again on unbind. Each lookup fails if its view is missing or has the
 * wrong type, and the quoted string names the field in that error. unbind may run only once: a
 * second call throws IllegalStateException because target is already null.
 */
package com.telvotra.app.view.member;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telvotra.app.miniposlizi.R;
import com.telvotra.app.widget.LiZiNumberKeyboardView;

public class MemberExchangeCreditActivity_ViewBinding implements Unbinder {
  private MemberExchangeCreditActivity target;

  @UiThread
  public MemberExchangeCreditActivity_ViewBinding(MemberExchangeCreditActivity target) {
    // Uses the window's decor view as the root, so any id in the activity's layout can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MemberExchangeCreditActivity_ViewBinding(MemberExchangeCreditActivity target, View source) {
    this.target = target;

    target.keyboardView = Utils.findRequiredViewAsType(source, R.id.keyboard_view, "field 'keyboardView'", LiZiNumberKeyboardView.class);
    target.tvMemberAccount = Utils.findRequiredViewAsType(source, R.id.tv_member_account, "field 'tvMemberAccount'", TextView.class);
    target.tvTopIntegral = Utils.findRequiredViewAsType(source, R.id.tv_top_integral, "field 'tvTopIntegral'", TextView.class);
    target.tvInputValue = Utils.findRequiredViewAsType(source, R.id.tv_input_value, "field 'tvInputValue'", EditText.class);
    target.tvInputHintValue = Utils.findRequiredViewAsType(source, R.id.tv_input_hint_value, "field 'tvInputHintValue'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MemberExchangeCreditActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first is what makes a repeated unbind throw.
    this.target = null;

    target.keyboardView = null;
    target.tvMemberAccount = null;
    target.tvTopIntegral = null;
    target.tvInputValue = null;
    target.tvInputHintValue = null;
  }
}
