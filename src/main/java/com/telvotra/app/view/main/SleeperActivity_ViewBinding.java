// Generated code from Butter Knife. Do not modify!
package com.telvotra.app.view.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.framework.R;
import java.lang.IllegalStateException;
import java.lang.Override;

public class SleeperActivity_ViewBinding implements Unbinder {
  private SleeperActivity target;

  /**
   * Keeps the clicked view only so unbind can detach its listener; it is assigned once, in the
   * constructor.
   */
  private View view2131298566;

  @UiThread
  public SleeperActivity_ViewBinding(SleeperActivity target) {
    // Uses the window decor view as the search root, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SleeperActivity_ViewBinding(final SleeperActivity target, View source) {
    this.target = target;

    View view;
    // The same view serves as the ivSwitch field and as the click source, so it is found once and
    // then cast, which throws IllegalStateException if it is not an ImageView.
    view = Utils.findRequiredView(source, R.id.iv_switch, "field 'ivSwitch' and method 'onViewClicked'");
    target.ivSwitch = Utils.castView(view, R.id.iv_switch, "field 'ivSwitch'", ImageView.class);
    view2131298566 = view;
    // The debouncing listener drops a repeat click that arrives before it re-enables itself, then
    // passes the clicked view to onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // tvTips gets no listener, so unbind only has to null it.
    target.tvTips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'tvTips'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SleeperActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivSwitch = null;
    target.tvTips = null;

    // The listener is removed before the reference is dropped, so the view no longer holds the
    // anonymous listener that captured target.
    view2131298566.setOnClickListener(null);
    view2131298566 = null;
  }
}
