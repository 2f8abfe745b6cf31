/*
 * Binds VerificationFragment's network label, send-code view, mobile field and its two panels.
 * Clicks on the send-code, settings, next and success views go to their handlers through
 * debouncing listeners. The send-code view is both a field and a click target. unbind nulls the
 * five fields, detaches all four listeners and clears the target, so a second call throws.
 */
package com.telvotra.app.view.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvotra.app.miniposlizi.R;

public class VerificationFragment_ViewBinding implements Unbinder {
  private VerificationFragment target;

  /**
   * The four view fields exist only so unbind can detach each listener; the fragment's own fields
   * are set on the target.
   */
  private View view2131296655;

  private View view2131297871;

  private View view2131297648;

  private View view2131297901;

  @UiThread
  public VerificationFragment_ViewBinding(final VerificationFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_network, "field 'mNetworkTv'");
    target.mNetworkTv = Utils.castView(view, R.id.tv_network, "field 'mNetworkTv'", TextView.class);
    // Looked up once and used twice: cast into mSendCodeTv and also kept for its click listener.
    view = Utils.findRequiredView(source, R.id.tv_send_identifying_code_btn, "field 'mSendCodeTv' and method 'sendValidCode'");
    target.mSendCodeTv = Utils.castView(view, R.id.tv_send_identifying_code_btn, "field 'mSendCodeTv'", TextView.class);
    view2131297871 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sendValidCode();
      }
    });
    view = Utils.findRequiredView(source, R.id.et_mobile, "field 'mMobileEt'");
    target.mMobileEt = Utils.castView(view, R.id.et_mobile, "field 'mMobileEt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.rl_content, "field 'mContentLayout'");
    target.mContentLayout = Utils.castView(view, R.id.rl_content, "field 'mContentLayout'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_success, "field 'mSuccessLayout'");
    target.mSuccessLayout = Utils.castView(view, R.id.ll_success, "field 'mSuccessLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.im_setting, "method 'setting'");
    view2131296655 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setting();
      }
    });
    // tv_next_btn only gets a listener here, since the fragment has no field for it.
    view = Utils.findRequiredView(source, R.id.tv_next_btn, "method 'nextStep'");
    view2131297648 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.nextStep();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_success_next_btn, "method 'success'");
    view2131297901 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.success();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    VerificationFragment target = this.target;
    // Because target is cleared next, a repeat unbind hits this check and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNetworkTv = null;
    target.mSendCodeTv = null;
    target.mMobileEt = null;
    target.mContentLayout = null;
    target.mSuccessLayout = null;

    view2131297871.setOnClickListener(null);
    view2131297871 = null;
    view2131296655.setOnClickListener(null);
    view2131296655 = null;
    view2131297648.setOnClickListener(null);
    view2131297648 = null;
    view2131297901.setOnClickListener(null);
    view2131297901 = null;
  }
}
