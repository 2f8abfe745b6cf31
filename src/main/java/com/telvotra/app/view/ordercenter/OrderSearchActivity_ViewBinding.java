/*
 * Looks up the search activity's four annotated views by resource ID and assigns them to its
 * fields. Each lookup is required and typed, so a missing or mistyped view fails at bind time. The
 * one-argument constructor searches the activity window's decor view. unbind nulls the same fields
 * and can run only once per binding.
 */
package com.telvotra.app.view.ordercenter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.telvotra.app.miniposlizi.R;

public class OrderSearchActivity_ViewBinding implements Unbinder {
  private OrderSearchActivity target;

  @UiThread
  public OrderSearchActivity_ViewBinding(OrderSearchActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderSearchActivity_ViewBinding(OrderSearchActivity target, View source) {
    this.target = target;

    target.mEtSearch = Utils.findRequiredViewAsType(source, R.id.et_order_center_search, "field 'mEtSearch'", EditText.class);
    target.mTvSearch = Utils.findRequiredViewAsType(source, R.id.tv_order_search_action, "field 'mTvSearch'", TextView.class);
    target.mRvOrder = Utils.findRequiredViewAsType(source, R.id.rv_order_search_order, "field 'mRvOrder'", RecyclerView.class);
    target.sflOrderSearch = Utils.findRequiredViewAsType(source, R.id.sfl_order_search, "field 'sflOrderSearch'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderSearchActivity target = this.target;
    // target is nulled right after this check, so a second unbind call always throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtSearch = null;
    target.mTvSearch = null;
    target.mRvOrder = null;
    target.sflOrderSearch = null;
  }
}
