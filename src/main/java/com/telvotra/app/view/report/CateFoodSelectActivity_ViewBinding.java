/*
 * Attaches CateFoodSelectActivity's three views and its onViewClicked handler to the inflated
 * layout, and detaches them in unbind. The constructor looks the views up by id, so the content
 * view must be set first. unbind may run only once.
 */
package com.telvotra.app.view.report;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvotra.app.miniposlizi.R;

public class CateFoodSelectActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value here is how a second unbind call is detected.
   */
  private CateFoodSelectActivity target;

  /**
   * Kept so that unbind can remove the click listeners after the activity's fields have been
   * nulled.
   */
  private View cbSelectAllView;
  private View tvMakeSureView;

  @UiThread
  public CateFoodSelectActivity_ViewBinding(CateFoodSelectActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CateFoodSelectActivity_ViewBinding(final CateFoodSelectActivity target, View source) {
    this.target = target;

    View view;
    target.mCategoryRec = Utils.findRequiredViewAsType(source, R.id.rv_category, "field 'mCategoryRec'", RecyclerView.class);
    target.mCategorySelectedNumTv = Utils.findRequiredViewAsType(source, R.id.tv_category_selected_num, "field 'mCategorySelectedNumTv'", TextView.class);
    // The check box is both a field and a click source, so it is found once, then cast for the
    // field.
    view = Utils.findRequiredView(source, R.id.cb_select_all, "field 'mAllSelectedCb' and method 'onViewClicked'");
    target.mAllSelectedCb = Utils.castView(view, R.id.cb_select_all, "field 'mAllSelectedCb'", CheckBox.class);
    cbSelectAllView = view;
    // The debouncing listener ignores clicks that arrive before it re-enables itself on the main
    // thread. Both views forward to the same onViewClicked switch.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_make_sure, "method 'onViewClicked'");
    tvMakeSureView = view;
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
    CateFoodSelectActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCategoryRec = null;
    target.mCategorySelectedNumTv = null;
    target.mAllSelectedCb = null;

    cbSelectAllView.setOnClickListener(null);
    cbSelectAllView = null;
    tvMakeSureView.setOnClickListener(null);
    tvMakeSureView = null;
  }
}
