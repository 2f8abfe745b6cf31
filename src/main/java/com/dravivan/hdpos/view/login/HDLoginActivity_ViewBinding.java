// Generated code from Butter Knife. Do not modify!
package com.dravivan.hdpos.view.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.telvotra.app.miniposlizi.R;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Binds the login screen's account and password inputs and its account-record list. The
 * forgot-password and activate-account links go to onViewClicked, the login button to login(), and
 * a long press on the logo to setSn().
 */
public class HDLoginActivity_ViewBinding implements Unbinder {
  private HDLoginActivity target;

  /**
   * The forgot-password, activate-account, login and logo views have no field on the activity.
   * These four fields are the only references kept, and unbind uses them to remove the listeners.
   */
  private View view2131298223;

  private View view2131298224;

  private View view2131298981;

  private View view2131297361;

  @UiThread
  public HDLoginActivity_ViewBinding(HDLoginActivity target) {
    // Uses the activity window's decor view as the lookup root. The activity's content view must
    // be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HDLoginActivity_ViewBinding(final HDLoginActivity target, View source) {
    this.target = target;

    View view;
    target.etAccount = Utils.findRequiredViewAsType(source, R.id.et_account, "field 'etAccount'", EditText.class);
    target.etPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'etPassword'", EditText.class);
    // The layoutAccountRecord field is bound to rv_account_record, and the view there must be a
    // RecyclerView, or the lookup throws.
    target.layoutAccountRecord = Utils.findRequiredViewAsType(source, R.id.rv_account_record, "field 'layoutAccountRecord'", RecyclerView.class);
    // The description names only the method, because this view fills no activity field. It is kept
    // here only so a listener can be attached.
    view = Utils.findRequiredView(source, R.id.tv_forget_password, "method 'onViewClicked'");
    view2131298223 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Both links call onViewClicked. The clicked view in p0 is what separates forgot-password
        // from activate-account.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_activate_account, "method 'onViewClicked'");
    view2131298224 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_login, "method 'login'");
    view2131298981 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // login() takes no argument, so the clicked view is dropped.
        target.login();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_logo, "method 'setSn'");
    view2131297361 = view;
    // This is a plain long-click listener, not a debouncing one, so each long press reaches setSn.
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View p0) {
        // The boolean from setSn is returned to the view. True consumes the long press, and false
        // lets the view keep handling the touch.
        return target.setSn();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HDLoginActivity target = this.target;
    // If unbind already ran, target is null and this throws before anything is cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etAccount = null;
    target.etPassword = null;
    target.layoutAccountRecord = null;

    view2131298223.setOnClickListener(null);
    view2131298223 = null;
    view2131298224.setOnClickListener(null);
    view2131298224 = null;
    view2131298981.setOnClickListener(null);
    view2131298981 = null;
    // The logo had a long-click listener, so that listener is the one cleared. Clearing a click
    // listener here would leave setSn reachable.
    view2131297361.setOnLongClickListener(null);
    view2131297361 = null;
  }
}
