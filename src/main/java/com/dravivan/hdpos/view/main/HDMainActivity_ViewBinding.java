/*
 * Connects HDMainActivity's annotated fields and click handlers to views in its layout, and undoes
 * that on unbind. The constructor looks up each required view by id, casts it to the field's type,
 * and attaches debouncing click listeners to the account and duty views. It keeps those two views
 * so unbind can clear their listeners. unbind nulls the activity's fields and may run only once.
 */
package com.dravivan.hdpos.view.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.shizhefei.view.indicator.FixedIndicatorView;
import com.shizhefei.view.viewpager.SViewPager;
import com.telvotra.app.miniposlizi.R;

public class HDMainActivity_ViewBinding implements Unbinder {
  private HDMainActivity target;

  private View accountView;

  private View dutyView;

  @UiThread
  public HDMainActivity_ViewBinding(HDMainActivity target) {
    // The one-argument form binds against the activity window's whole decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HDMainActivity_ViewBinding(final HDMainActivity target, View source) {
    this.target = target;

    // Throws when the id is missing or the view has a different type; the quoted string names the
    // field in that error.
    target.layoutIndicator = Utils.findRequiredViewAsType(source, R.id.layout_indicator, "field 'layoutIndicator'", FixedIndicatorView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_account, "field 'tvAccount' and method 'onAccountClicked'");
    target.tvAccount = Utils.castView(view, R.id.tv_account, "field 'tvAccount'", AppCompatTextView.class);
    accountView = view;
    // The debouncing listener drops rapid repeat taps before the handler is called.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAccountClicked();
      }
    });
    target.viewPagerContent = Utils.findRequiredViewAsType(source, R.id.viewPager_content, "field 'viewPagerContent'", SViewPager.class);
    view = Utils.findRequiredView(source, R.id.tv_duty, "field 'tvDuty' and method 'onDutyClicked'");
    target.tvDuty = Utils.castView(view, R.id.tv_duty, "field 'tvDuty'", TextView.class);
    dutyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDutyClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HDMainActivity target = this.target;
    // A second unbind throws, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layoutIndicator = null;
    target.tvAccount = null;
    target.viewPagerContent = null;
    target.tvDuty = null;

    // Clearing the listeners drops their references to target, so the views no longer call into
    // the activity.
    accountView.setOnClickListener(null);
    accountView = null;
    dutyView.setOnClickListener(null);
    dutyView = null;
  }
}
