/*
 * Looks up the five views the activity marks with @BindView, stores them in its fields, and clears
 * them again on unbind.
 */
package com.telvotra.app.view.ordercenter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.CommonTabLayout;
import com.telvotra.app.miniposlizi.R;

public class OrdersCenterActivity_ViewBinding implements Unbinder {
  private OrdersCenterActivity target;

  @UiThread
  public OrdersCenterActivity_ViewBinding(OrdersCenterActivity target) {
    // Without an explicit root, views are searched under the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrdersCenterActivity_ViewBinding(OrdersCenterActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type, naming the field in
    // the message.
    target.mEtSearch = Utils.findRequiredViewAsType(source, R.id.et_order_center_search, "field 'mEtSearch'", EditText.class);
    target.searchLayout = Utils.findRequiredViewAsType(source, R.id.ll_search_layout, "field 'searchLayout'", LinearLayout.class);
    target.mIvScan = Utils.findRequiredViewAsType(source, R.id.iv_order_center_scan, "field 'mIvScan'", ImageView.class);
    target.mCtlTab = Utils.findRequiredViewAsType(source, R.id.ctl_order_center_tab, "field 'mCtlTab'", CommonTabLayout.class);
    target.mVpFragment = Utils.findRequiredViewAsType(source, R.id.vp_order_center_fragment, "field 'mVpFragment'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrdersCenterActivity target = this.target;
    // A second unbind throws, since target is cleared on the first call. The fields are nulled so
    // the activity no longer holds the views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtSearch = null;
    target.searchLayout = null;
    target.mIvScan = null;
    target.mCtlTab = null;
    target.mVpFragment = null;
  }
}
