/*
 * Wires MobileVerifyActivity's views to its fields and click handlers. The constructor looks up
 * each required view by id and stores the two edit texts and two text views on the target. It also
 * routes clicks on the send-code and next views to sendCode and nextStep. unbind reverses this by
 * nulling the target's fields and detaching both listeners, and it may run only once per binding.
 */
package com.telvotra.app.view.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvotra.app.miniposlizi.R;

public class MobileVerifyActivity_ViewBinding implements Unbinder {
  private MobileVerifyActivity target;

  /**
   * Kept so unbind can remove the click listener from the send-code view; the field below does the
   * same for the next view.
   */
  private View view2131297872;

  private View view2131297648;

  @UiThread
  public MobileVerifyActivity_ViewBinding(MobileVerifyActivity target) {
    // Uses the window's decor view as the search root, so the content view must already be set and
    // contain every bound id before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MobileVerifyActivity_ViewBinding(final MobileVerifyActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.et_account, "field 'mAccountEt'");
    target.mAccountEt = Utils.castView(view, R.id.et_account, "field 'mAccountEt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.et_verify_code, "field 'mVerifyCodeEt'");
    target.mVerifyCodeEt = Utils.castView(view, R.id.et_verify_code, "field 'mVerifyCodeEt'", EditText.class);
    // This one view is both a field and a click target, so it is cast for mSendCodeTv and also
    // kept for unbind.
    view = Utils.findRequiredView(source, R.id.tv_send_verify_code, "field 'mSendVerifyCodeTv' and method 'sendCode'");
    target.mSendVerifyCodeTv = Utils.castView(view, R.id.tv_send_verify_code, "field 'mSendVerifyCodeTv'", TextView.class);
    view2131297872 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sendCode();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_next_btn, "field 'mNextBtnTv' and method 'nextStep'");
    target.mNextBtnTv = Utils.castView(view, R.id.tv_next_btn, "field 'mNextBtnTv'", TextView.class);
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
    MobileVerifyActivity target = this.target;
    // A second unbind finds target already null and throws, so callers must unbind exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAccountEt = null;
    target.mVerifyCodeEt = null;
    target.mSendVerifyCodeTv = null;
    target.mNextBtnTv = null;

    view2131297872.setOnClickListener(null);
    view2131297872 = null;
    view2131297648.setOnClickListener(null);
    view2131297648 = null;
  }
}
