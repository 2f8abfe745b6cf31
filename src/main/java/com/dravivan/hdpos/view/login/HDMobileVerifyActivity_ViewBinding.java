// Generated code from Butter Knife. Do not modify!
package com.dravivan.hdpos.view.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.telvotra.app.miniposlizi.R;
import com.telvotra.app.widget.SearchEditText;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Binds the mobile-verification screen's base line text, the account and code inputs, and three
 * buttons: send code, next and back. Clicks on all three go to onViewClicked.
 */
public class HDMobileVerifyActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity. It is set to null on unbind so a second call can be detected.
   */
  private HDMobileVerifyActivity target;

  /**
   * This field and the next two keep the send-code, next and back views, so unbind can remove
   * their listeners.
   */
  private View view2131298309;

  private View view2131298977;

  private View view2131298976;

  @UiThread
  public HDMobileVerifyActivity_ViewBinding(HDMobileVerifyActivity target) {
    // Takes views from the activity window's decor view, so the layout must be set first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HDMobileVerifyActivity_ViewBinding(final HDMobileVerifyActivity target, View source) {
    this.target = target;

    View view;
    target.baseLine = Utils.findRequiredViewAsType(source, R.id.base_line, "field 'baseLine'", TextView.class);
    // Both inputs must be SearchEditText. A plain EditText at et_account or et_verify_code makes
    // the lookup throw.
    target.etAccount = Utils.findRequiredViewAsType(source, R.id.et_account, "field 'etAccount'", SearchEditText.class);
    target.etVerifyCode = Utils.findRequiredViewAsType(source, R.id.et_verify_code, "field 'etVerifyCode'", SearchEditText.class);
    // Only the send-code button is also stored on the activity, as tvSendVerifyCode. Next and back
    // are kept only in this binding.
    view = Utils.findRequiredView(source, R.id.tv_send_verify_code, "field 'tvSendVerifyCode' and method 'onViewClicked'");
    target.tvSendVerifyCode = Utils.castView(view, R.id.tv_send_verify_code, "field 'tvSendVerifyCode'", TextView.class);
    view2131298309 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All three buttons share onViewClicked, so the view in p0 is what tells the handler which
        // button was pressed.
        target.onViewClicked(p0);
      }
    });
    // This description names only the method, because tv_next has no matching activity field.
    view = Utils.findRequiredView(source, R.id.tv_next, "method 'onViewClicked'");
    view2131298977 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Back is bound the same way as next. A missing tv_back throws with this description.
    view = Utils.findRequiredView(source, R.id.tv_back, "method 'onViewClicked'");
    view2131298976 = view;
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
    HDMobileVerifyActivity target = this.target;
    // A repeated unbind throws here, while the fields are still as the first call left them.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears only the four fields the constructor set on the activity. Next and back never had
    // fields.
    target.baseLine = null;
    target.etAccount = null;
    target.etVerifyCode = null;
    target.tvSendVerifyCode = null;

    // Removes all three click listeners through the stored views, each of which holds the activity
    // through its listener.
    view2131298309.setOnClickListener(null);
    view2131298309 = null;
    view2131298977.setOnClickListener(null);
    view2131298977 = null;
    view2131298976.setOnClickListener(null);
    view2131298976 = null;
  }
}
