// Generated code from Butter Knife. Do not modify!
package com.dravivan.hdpos.view.main.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.telvotra.app.miniposlizi.R;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Binds the more fragment's two FrameLayout views, the tab area and the content area. It sets no
 * listeners, so unbind only clears fields.
 */
public class HDMoreFragment_ViewBinding implements Unbinder {
  private HDMoreFragment target;

  @UiThread
  public HDMoreFragment_ViewBinding(HDMoreFragment target, View source) {
    this.target = target;

    target.flTab = Utils.findRequiredViewAsType(source, R.id.fl_tab, "field 'flTab'", FrameLayout.class);
    target.flContent = Utils.findRequiredViewAsType(source, R.id.fl_content, "field 'flContent'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HDMoreFragment target = this.target;
    // A second unbind throws here, because target was set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.flTab = null;
    target.flContent = null;
  }
}
