// Generated code from Butter Knife. Do not modify!
package com.dravivan.hdpos.view.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.telvotra.app.miniposlizi.R;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Binds the password-setting screen's base line text, the password and confirm-password inputs,
 * and the back and submit buttons. Clicks on both buttons go to onViewClicked.
 */
public class HDPasswordSettingActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. It is set to null on unbind so a repeat call fails.
   */
  private HDPasswordSettingActivity target;

  /**
   * Keeps the back view, and the next field keeps the submit view. unbind clears their listeners
   * through these fields.
   */
  private View view2131298976;

  private View view2131298816;

  @UiThread
  public HDPasswordSettingActivity_ViewBinding(HDPasswordSettingActivity target) {
    // Looks up views under the window's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HDPasswordSettingActivity_ViewBinding(final HDPasswordSettingActivity target,
      View source) {
    this.target = target;

    View view;
    target.baseLine = Utils.findRequiredViewAsType(source, R.id.base_line, "field 'baseLine'", TextView.class);
    // Both password inputs must be EditText views. A missing id throws with the description shown.
    target.etPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'etPassword'", EditText.class);
    target.etConfirmPassword = Utils.findRequiredViewAsType(source, R.id.et_confirm_password, "field 'etConfirmPassword'", EditText.class);
    // Back is looked up once and then cast to TextView into tvBack. If it is not a TextView, the
    // cast throws.
    view = Utils.findRequiredView(source, R.id.tv_back, "field 'tvBack' and method 'onViewClicked'");
    target.tvBack = Utils.castView(view, R.id.tv_back, "field 'tvBack'", TextView.class);
    view2131298976 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Back and submit share this handler, and the view in p0 is what distinguishes them.
        target.onViewClicked(p0);
      }
    });
    // Submit is bound like back. Its view is stored both on the activity and in this binding.
    view = Utils.findRequiredView(source, R.id.tv_submit, "field 'tvSubmit' and method 'onViewClicked'");
    target.tvSubmit = Utils.castView(view, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
    view2131298816 = view;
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
    HDPasswordSettingActivity target = this.target;
    // A second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears all five activity fields so the activity stops holding these views.
    target.baseLine = null;
    target.etPassword = null;
    target.etConfirmPassword = null;
    target.tvBack = null;
    target.tvSubmit = null;

    // Detaches both listeners. Each one holds the activity, so leaving them set would keep the
    // activity reachable from the views.
    view2131298976.setOnClickListener(null);
    view2131298976 = null;
    view2131298816.setOnClickListener(null);
    view2131298816 = null;
  }
}
