// Generated code from Butter Knife. Do not modify!
package com.dravivan.hdpos.view.main.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.telvotra.app.miniposlizi.R;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Binds the about fragment's version text and sends update-button clicks to a no-argument
 * onViewClicked. There is no single-argument constructor, so the caller must pass the fragment's
 * inflated view as the root.
 */
public class HDAboutFragment_ViewBinding implements Unbinder {
  private HDAboutFragment target;

  /**
   * Keeps the update button so unbind can remove its listener. The fragment has no field for that
   * button.
   */
  private View view2131299105;

  @UiThread
  public HDAboutFragment_ViewBinding(final HDAboutFragment target, View source) {
    this.target = target;

    View view;
    target.tvVersionName = Utils.findRequiredViewAsType(source, R.id.tv_version_name, "field 'tvVersionName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_update, "method 'onViewClicked'");
    view2131299105 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view in p0 is dropped, because onViewClicked here takes no argument.
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HDAboutFragment target = this.target;
    // Fails on a second call, before clearing tvVersionName and the listener.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvVersionName = null;

    view2131299105.setOnClickListener(null);
    view2131299105 = null;
  }
}
