/*
 * Wires a HDGoodsListFragment to its layout. The constructor looks up each required view in source
 * by id and stores it in the target's fields. Six text views are also kept in private fields and
 * given a debouncing click listener that forwards to target.clickView. unbind reverses this by
 * clearing the target fields and detaching those six listeners. The constructor is marked for the
 * UI thread, and unbind works once per binding: a second call finds target null and throws.
 */
package com.dravivan.hdpos.view.main.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dravivan.hdpos.widget.HDOderMealSearchEditText;
import com.telvotra.app.miniposlizi.R;

public class HDGoodsListFragment_ViewBinding implements Unbinder {
  /**
   * Held only until unbind; a null value here marks the binding as already cleared.
   */
  private HDGoodsListFragment target;

  /**
   * Kept so unbind can remove the click listener from this same view later; the five fields below
   * do the same for the other clickable views.
   */
  private View view2131297341;

  private View view2131297615;

  private View view2131297843;

  private View view2131297960;

  private View view2131297759;

  private View view2131297505;

  @UiThread
  public HDGoodsListFragment_ViewBinding(final HDGoodsListFragment target, View source) {
    this.target = target;

    // Reused for each clickable view, because each one needs both a typed field and a listener on
    // the same found view.
    View view;
    // findRequiredViewAsType throws if the id is absent or the view has another type, so a layout
    // missing any of these views fails here at bind time rather than later through a null field.
    target.rvClassification = Utils.findRequiredViewAsType(source, R.id.rv_classification, "field 'rvClassification'", RecyclerView.class);
    target.rvMerchandise = Utils.findRequiredViewAsType(source, R.id.rv_merchandise, "field 'rvMerchandise'", RecyclerView.class);
    // One lookup is followed by castView, so the same view serves both the field and the click
    // binding.
    view = Utils.findRequiredView(source, R.id.tv_add_temp, "field 'tvAddTemp' and method 'clickView'");
    target.tvAddTemp = Utils.castView(view, R.id.tv_add_temp, "field 'tvAddTemp'", TextView.class);
    view2131297341 = view;
    // The debouncing listener filters rapid repeated clicks. All six buttons call the one
    // clickView method, which must tell them apart by the view passed in.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_member_login, "field 'tvMemberLogin' and method 'clickView'");
    target.tvMemberLogin = Utils.castView(view, R.id.tv_member_login, "field 'tvMemberLogin'", TextView.class);
    view2131297615 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_remark, "field 'tvRemark' and method 'clickView'");
    target.tvRemark = Utils.castView(view, R.id.tv_remark, "field 'tvRemark'", TextView.class);
    view2131297843 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_wait_call, "field 'tvWaitCall' and method 'clickView'");
    target.tvWaitCall = Utils.castView(view, R.id.tv_wait_call, "field 'tvWaitCall'", TextView.class);
    view2131297960 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_place_order, "field 'tvPlaceOrder' and method 'clickView'");
    target.tvPlaceOrder = Utils.castView(view, R.id.tv_place_order, "field 'tvPlaceOrder'", TextView.class);
    view2131297759 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_finish_order, "field 'tvFinishOrder' and method 'clickView'");
    target.tvFinishOrder = Utils.castView(view, R.id.tv_finish_order, "field 'tvFinishOrder'", TextView.class);
    view2131297505 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
    // From here on the views are only stored, with no listener, so unbind has nothing to detach
    // for them.
    target.tvDiscount = Utils.findRequiredViewAsType(source, R.id.tv_discount, "field 'tvDiscount'", TextView.class);
    target.tvAllArea = Utils.findRequiredViewAsType(source, R.id.tv_all_area, "field 'tvAllArea'", TextView.class);
    target.allAreaBottomLine = Utils.findRequiredView(source, R.id.all_area_bottom_line, "field 'allAreaBottomLine'");
    target.llAllArea = Utils.findRequiredViewAsType(source, R.id.ll_all_area, "field 'llAllArea'", LinearLayout.class);
    target.ivSearch = Utils.findRequiredViewAsType(source, R.id.iv_search, "field 'ivSearch'", ImageView.class);
    target.llTopBar = Utils.findRequiredViewAsType(source, R.id.ll_top_bar, "field 'llTopBar'", LinearLayout.class);
    target.tvSearch = Utils.findRequiredViewAsType(source, R.id.tv_search, "field 'tvSearch'", TextView.class);
    target.llSearchLayout = Utils.findRequiredViewAsType(source, R.id.ll_search_layout, "field 'llSearchLayout'", LinearLayout.class);
    target.layoutSearch = Utils.findRequiredViewAsType(source, R.id.layout_search, "field 'layoutSearch'", HDOderMealSearchEditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // target is copied to a local and the field is nulled before cleanup, so a repeated unbind
    // fails fast on the check below.
    HDGoodsListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every view field set in the constructor is nulled so the fragment keeps no views after its
    // layout is gone.
    target.rvClassification = null;
    target.rvMerchandise = null;
    target.tvAddTemp = null;
    target.tvMemberLogin = null;
    target.tvRemark = null;
    target.tvWaitCall = null;
    target.tvPlaceOrder = null;
    target.tvFinishOrder = null;
    target.tvDiscount = null;
    target.tvAllArea = null;
    target.allAreaBottomLine = null;
    target.llAllArea = null;
    target.ivSearch = null;
    target.llTopBar = null;
    target.tvSearch = null;
    target.llSearchLayout = null;
    target.layoutSearch = null;

    // Listeners are removed from the same view objects saved in the constructor, and then those
    // references are dropped. Without this, the views would still reach the target through the
    // anonymous listeners.
    view2131297341.setOnClickListener(null);
    view2131297341 = null;
    view2131297615.setOnClickListener(null);
    view2131297615 = null;
    view2131297843.setOnClickListener(null);
    view2131297843 = null;
    view2131297960.setOnClickListener(null);
    view2131297960 = null;
    view2131297759.setOnClickListener(null);
    view2131297759 = null;
    view2131297505.setOnClickListener(null);
    view2131297505 = null;
  }
}
