// Generated code from Butter Knife. Do not modify!
package com.dravivan.hdpos.view.order.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.telvotra.app.miniposlizi.R;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Binds the order-center fragment's four title texts, refresh and search icons, tab layout and
 * view pager. Clicks on the two icons go to onViewClicked.
 */
public class HDOrderCenterFragment_ViewBinding implements Unbinder {
  private HDOrderCenterFragment target;

  /**
   * Keeps the refresh icon, and the next field keeps the search icon, so unbind can detach their
   * listeners.
   */
  private View view2131299149;

  private View view2131298967;

  @UiThread
  public HDOrderCenterFragment_ViewBinding(final HDOrderCenterFragment target, View source) {
    this.target = target;

    View view;
    // The four title views have no listener. They must be TextViews, or the lookup throws.
    target.tvAmountTitle = Utils.findRequiredViewAsType(source, R.id.tv_amount_title, "field 'tvAmountTitle'", TextView.class);
    target.tvAmountTitle2 = Utils.findRequiredViewAsType(source, R.id.tv_amount_title2, "field 'tvAmountTitle2'", TextView.class);
    target.tvTableTitle = Utils.findRequiredViewAsType(source, R.id.tv_table_title, "field 'tvTableTitle'", TextView.class);
    target.tvTimeTitle = Utils.findRequiredViewAsType(source, R.id.tv_time_title, "field 'tvTimeTitle'", TextView.class);
    // Refresh must be an ImageView. It is stored on the fragment and in this binding.
    view = Utils.findRequiredView(source, R.id.iv_refresh, "field 'ivRefresh' and method 'onViewClicked'");
    target.ivRefresh = Utils.castView(view, R.id.iv_refresh, "field 'ivRefresh'", ImageView.class);
    view2131299149 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Refresh and search share onViewClicked, which uses the view in p0 to tell them apart.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_search, "field 'ivSearch' and method 'onViewClicked'");
    target.ivSearch = Utils.castView(view, R.id.iv_search, "field 'ivSearch'", ImageView.class);
    view2131298967 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The tab layout and the pager are bound last, by type only. A missing one throws after the
    // icons already have listeners.
    target.tlOrderCenterTab = Utils.findRequiredViewAsType(source, R.id.tl_order_center_tab, "field 'tlOrderCenterTab'", TabLayout.class);
    target.vpOrderCenter = Utils.findRequiredViewAsType(source, R.id.vp_order_center, "field 'vpOrderCenter'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HDOrderCenterFragment target = this.target;
    // Throws on a second unbind, before clearing anything.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears all eight fragment fields, including the tab layout and the pager.
    target.tvAmountTitle = null;
    target.tvAmountTitle2 = null;
    target.tvTableTitle = null;
    target.tvTimeTitle = null;
    target.ivRefresh = null;
    target.ivSearch = null;
    target.tlOrderCenterTab = null;
    target.vpOrderCenter = null;

    // Removes both icon listeners. Each one captures the fragment.
    view2131299149.setOnClickListener(null);
    view2131299149 = null;
    view2131298967.setOnClickListener(null);
    view2131298967 = null;
  }
}
