/*
 * Binds an OrderMealActivity's view fields to views found by id under a root view, and gives five
 * views click listeners that all forward to the activity's one onClick(View) handler. The
 * constructor must run after the activity's layout is in place, because every lookup is required
 * and fails if a view is missing or has the wrong type. The binding keeps its own references to
 * the clickable views so that unbind can detach their listeners. unbind then clears the activity's
 * fields and those references, and it may be called only once.
 */
package com.telvotra.app.view.ordermeal;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.framework.view.widget.ToolBarView;
import com.telvotra.app.miniposlizi.R;
import com.telvotra.app.widget.BadgeImageView;
import com.telvotra.app.widget.SearchEditText;
import com.telvotra.app.widget.goods.GoodsDetailView;

public class OrderMealActivity_ViewBinding implements Unbinder {
  private OrderMealActivity target;

  /**
   * Kept here so unbind can remove listeners, including from the two views the activity has no
   * field for.
   */
  private View btnCheckoutView;
  private View ivShoppingCarView;
  private View layoutShoppingCarView;
  private View tvAddTempGoodView;
  private View tvCloseView;

  @UiThread
  public OrderMealActivity_ViewBinding(OrderMealActivity target) {
    // Searches from the window's decor view, so this only finds views once the activity's content
    // has been set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderMealActivity_ViewBinding(final OrderMealActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent under source or the view is not the given
    // class; the quoted text names the field in that error.
    target.layoutContainer = Utils.findRequiredViewAsType(source, R.id.layout_container, "field 'layoutContainer'", LinearLayout.class);
    // This id comes from the com.dravivan.print resource class, not the app's own R, so the toolbar
    // must come from that package's layout id.
    target.toolBarView = Utils.findRequiredViewAsType(source, com.dravivan.print.R.id.toolbar, "field 'toolBarView'", ToolBarView.class);
    target.layoutSearch = Utils.findRequiredViewAsType(source, R.id.layout_search, "field 'layoutSearch'", SearchEditText.class);
    target.rvClassification = Utils.findRequiredViewAsType(source, R.id.rv_classification, "field 'rvClassification'", RecyclerView.class);
    target.rvMerchandise = Utils.findRequiredViewAsType(source, R.id.rv_merchandise, "field 'rvMerchandise'", RecyclerView.class);
    target.drawerLayout = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'drawerLayout'", DrawerLayout.class);
    target.layoutGoodsDetail = Utils.findRequiredViewAsType(source, R.id.layout_goods_detail, "field 'layoutGoodsDetail'", GoodsDetailView.class);

    View view;
    // Lookup and cast are done separately because this view fills a field and also gets a
    // listener; the description names both for the error message.
    view = Utils.findRequiredView(source, R.id.btn_checkout, "field 'btnCheckout' and method 'onClick'");

    target.btnCheckout = Utils.castView(view, R.id.btn_checkout, "field 'btnCheckout'", Button.class);
    btnCheckoutView = view;
    // The debouncing listener ignores a second click that arrives before the first has been
    // handled on the main thread, so a quick double tap doesn't run onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every listener calls the same handler, so the activity must tell the views apart by p0's
        // id.
        target.onClick(p0);
      }
    });
    target.tvPayTotal = Utils.findRequiredViewAsType(source, R.id.tv_pay_total, "field 'tvPayTotal'", TextView.class);

    view = Utils.findRequiredView(source, R.id.iv_shopping_car, "field 'ivShoppingCar' and method 'onClick'");
    target.ivShoppingCar = Utils.castView(view, R.id.iv_shopping_car, "field 'ivShoppingCar'", BadgeImageView.class);
    ivShoppingCarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_shopping_car, "field 'layoutShoppingCar' and method 'onClick'");
    target.layoutShoppingCar = Utils.castView(view, R.id.ll_shopping_car, "field 'layoutShoppingCar'", LinearLayout.class);
    layoutShoppingCarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rvShoppingCar = Utils.findRequiredViewAsType(source, R.id.rv_shopping_car, "field 'rvShoppingCar'", RecyclerView.class);
    target.tvGoodsCount = Utils.findRequiredViewAsType(source, R.id.tv_goods_count, "field 'tvGoodsCount'", TextView.class);

    // Only a listener is attached here, with no activity field, so tvAddTempGoodView is the only
    // handle unbind has on this view.
    view = Utils.findRequiredView(source, R.id.tv_add_temp_good, "method 'onClick'");
    tvAddTempGoodView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });

    view = Utils.findRequiredView(source, R.id.tv_close, "method 'onClick'");
    tvCloseView = view;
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
    OrderMealActivity target = this.target;
    // A second call finds target already null and fails here instead of touching cleared view
    // references.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layoutContainer = null;
    target.toolBarView = null;
    target.layoutSearch = null;
    target.rvClassification = null;
    target.rvMerchandise = null;
    target.drawerLayout = null;
    target.layoutGoodsDetail = null;
    target.btnCheckout = null;
    target.tvPayTotal = null;
    target.ivShoppingCar = null;
    target.layoutShoppingCar = null;
    target.rvShoppingCar = null;
    target.tvGoodsCount = null;

    // Removing each listener drops the anonymous class's reference to target, so the views stop
    // keeping the activity reachable.
    btnCheckoutView.setOnClickListener(null);
    btnCheckoutView = null;
    ivShoppingCarView.setOnClickListener(null);
    ivShoppingCarView = null;
    layoutShoppingCarView.setOnClickListener(null);
    layoutShoppingCarView = null;
    tvAddTempGoodView.setOnClickListener(null);
    tvAddTempGoodView = null;
    tvCloseView.setOnClickListener(null);
    tvCloseView = null;
  }
}
