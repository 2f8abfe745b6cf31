// Generated code from Butter Knife. Do not modify!
package com.telvotra.app.view.system;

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
 * Ties five TextViews of a PrintLinkNumActivity to its fields and sends a click on any of them to
 * its onClick(View); unbind() takes both back.
 */
public class PrintLinkNumActivity_ViewBinding implements Unbinder {
  private PrintLinkNumActivity target;

  private View view2131298466;

  private View view2131298467;

  private View view2131298468;

  private View view2131298469;

  private View view2131298470;

  @UiThread
  public PrintLinkNumActivity_ViewBinding(PrintLinkNumActivity target) {
    // The search starts at the window's decor view, which holds what setContentView put there, so
    // the activity's content has to be set before this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PrintLinkNumActivity_ViewBinding(final PrintLinkNumActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing under source, and the error message names both the
    // field and the method it was meant for.
    view = Utils.findRequiredView(source, R.id.tv_print_link_one, "field 'mOneLink' and method 'onClick'");
    target.mOneLink = Utils.castView(view, R.id.tv_print_link_one, "field 'mOneLink'", TextView.class);
    view2131298466 = view;
    // Repeated quick taps are dropped by the debouncing listener, so one tap gives one onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All five links share onClick and it receives the view p0, so it must work out from that
        // view which link was pressed.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_print_link_two, "field 'mTwoLink' and method 'onClick'");
    target.mTwoLink = Utils.castView(view, R.id.tv_print_link_two, "field 'mTwoLink'", TextView.class);
    view2131298467 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_print_link_three, "field 'mThreeLink' and method 'onClick'");
    target.mThreeLink = Utils.castView(view, R.id.tv_print_link_three, "field 'mThreeLink'", TextView.class);
    view2131298468 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_print_link_four, "field 'mFourLink' and method 'onClick'");
    target.mFourLink = Utils.castView(view, R.id.tv_print_link_four, "field 'mFourLink'", TextView.class);
    view2131298469 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_print_link_five, "field 'mFiveLink' and method 'onClick'");
    target.mFiveLink = Utils.castView(view, R.id.tv_print_link_five, "field 'mFiveLink'", TextView.class);
    view2131298470 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PrintLinkNumActivity target = this.target;
    // A second unbind() ends here, because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mOneLink = null;
    target.mTwoLink = null;
    target.mThreeLink = null;
    target.mFourLink = null;
    target.mFiveLink = null;

    // The views are cleared through these fields, which stay set after the activity's fields were
    // nulled above.
    view2131298466.setOnClickListener(null);
    view2131298466 = null;
    view2131298467.setOnClickListener(null);
    view2131298467 = null;
    view2131298468.setOnClickListener(null);
    view2131298468 = null;
    view2131298469.setOnClickListener(null);
    view2131298469 = null;
    view2131298470.setOnClickListener(null);
    view2131298470 = null;
  }
}
