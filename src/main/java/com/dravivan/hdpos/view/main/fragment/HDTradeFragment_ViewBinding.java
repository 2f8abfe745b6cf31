/*
 * Runs once per fragment view. It looks up each required view in source, fills the fragment's
 * three view fields, and wraps each of the five clickable views in a debouncing listener that
 * forwards to onViewClicked. Each clickable view is kept in its own field so unbind can detach its
 * listener later. unbind works once; a second call throws.
 */
package com.dravivan.hdpos.view.main.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvotra.app.miniposlizi.R;

/**
 * Binds the fragment's views and routes every click to onViewClicked. unbind must run before the
 * view hierarchy is dropped.
 */
public class HDTradeFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which marks the bindings as already cleared.
   */
  private HDTradeFragment target;

  /**
   * This and the next four view fields exist only so unbind can remove their click listeners.
   */
  private View view2131297894;

  private View view2131297486;

  private View view2131297855;

  private View view2131297764;

  private View view2131296676;

  @UiThread
  public HDTradeFragment_ViewBinding(final HDTradeFragment target, View source) {
    this.target = target;

    View view;
    // A required lookup fails immediately if the id is missing from the layout; the description
    // string names the binding in that error.
    view = Utils.findRequiredView(source, R.id.tv_start_date, "field 'mStartDateTv' and method 'onViewClicked'");
    // Type-checked cast, so a view with this id that is not a TextView fails here.
    target.mStartDateTv = Utils.castView(view, R.id.tv_start_date, "field 'mStartDateTv'", TextView.class);
    view2131297894 = view;
    // The debouncing listener drops rapid repeat clicks before they reach the fragment.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_end_date, "field 'mEndDateTv' and method 'onViewClicked'");
    target.mEndDateTv = Utils.castView(view, R.id.tv_end_date, "field 'mEndDateTv'", TextView.class);
    view2131297486 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The list view takes no clicks, so it is bound only to the fragment field and not kept here.
    target.mTradeRec = Utils.findRequiredViewAsType(source, R.id.rv_trade_detail, "field 'mTradeRec'", RecyclerView.class);
    // Search, print and back have no fragment fields; they are bound only for their clicks.
    view = Utils.findRequiredView(source, R.id.tv_search, "method 'onViewClicked'");
    view2131297855 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_print, "method 'onViewClicked'");
    view2131297764 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    view2131296676 = view;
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
    HDTradeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The field is cleared before the rest of the teardown, so a repeated call hits the check
    // above.
    this.target = null;

    // The fragment stops holding views from the dropped hierarchy.
    target.mStartDateTv = null;
    target.mEndDateTv = null;
    target.mTradeRec = null;

    // Removing each listener breaks the path from the view back to the fragment.
    view2131297894.setOnClickListener(null);
    view2131297894 = null;
    view2131297486.setOnClickListener(null);
    view2131297486 = null;
    view2131297855.setOnClickListener(null);
    view2131297855 = null;
    view2131297764.setOnClickListener(null);
    view2131297764 = null;
    view2131296676.setOnClickListener(null);
    view2131296676 = null;
  }
}
