// Generated code from Butter Knife. Do not modify!
package com.telvotra.app.view.main.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.framework.view.widget.ToolBarView;
import com.telvotra.app.miniposlizi.R;
import com.telvotra.app.widget.CommonSettingView;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Binds ShopSettingFragment's seven view fields and attaches a debounced click listener to 17
 * views. Three of those 17 are also fields; the other 14 are listener-only. All clicks go to
 * onViewClicked with the clicked view, and tv_sleeper also calls the no-argument overload.
 */
public class ShopSettingFragment_ViewBinding implements Unbinder {
  private ShopSettingFragment target;

  /**
   * Each of these 17 fields keeps a clicked view only so unbind can remove its listener; none is
   * read anywhere else in this class.
   */
  private View view2131298583;

  private View view2131298568;

  private View view2131298570;

  private View view2131298571;

  private View view2131298573;

  private View view2131298578;

  private View view2131298579;

  private View view2131298310;

  private View view2131298574;

  private View view2131298581;

  private View view2131298577;

  private View view2131298576;

  private View view2131298584;

  private View view2131298582;

  private View view2131298572;

  private View view2131298580;

  private View view2131298575;

  /**
   * No one-argument constructor; the caller supplies the root to search. A missing id or wrong
   * view type throws IllegalStateException before any later binding runs.
   */
  @UiThread
  public ShopSettingFragment_ViewBinding(final ShopSettingFragment target, View source) {
    this.target = target;

    View view;
    // tvShopName and ivShopLogo are display-only: no listener, so unbind only nulls them.
    target.tvShopName = Utils.findRequiredViewAsType(source, R.id.tv_shop_name, "field 'tvShopName'", TextView.class);
    target.ivShopLogo = Utils.findRequiredViewAsType(source, R.id.iv_shop_logo, "field 'ivShopLogo'", ImageView.class);
    // layoutSystemVersion is cast to the custom CommonSettingView and also receives the click, so
    // one lookup feeds both.
    view = Utils.findRequiredView(source, R.id.layout_system_version, "field 'layoutSystemVersion' and method 'onViewClicked'");
    target.layoutSystemVersion = Utils.castView(view, R.id.layout_system_version, "field 'layoutSystemVersion'", CommonSettingView.class);
    view2131298583 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // layoutTitle and tvWorkStatus are plain fields with no listener.
    target.layoutTitle = Utils.findRequiredViewAsType(source, R.id.layout_title, "field 'layoutTitle'", ToolBarView.class);
    target.tvWorkStatus = Utils.findRequiredViewAsType(source, R.id.tv_work_status, "field 'tvWorkStatus'", TextView.class);
    // tvHandover is both a field and a click source; the same view is stored in view2131298568 for
    // unbind.
    view = Utils.findRequiredView(source, R.id.tv_handover, "field 'tvHandover' and method 'onViewClicked'");
    target.tvHandover = Utils.castView(view, R.id.tv_handover, "field 'tvHandover'", TextView.class);
    view2131298568 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // layoutVipFunction is another CommonSettingView that is both a field and clickable.
    view = Utils.findRequiredView(source, R.id.layout_vip_function, "field 'layoutVipFunction' and method 'onViewClicked'");
    target.layoutVipFunction = Utils.castView(view, R.id.layout_vip_function, "field 'layoutVipFunction'", CommonSettingView.class);
    view2131298570 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // From here on, each entry has only a listener. The clicked view is passed in, so the one
    // onViewClicked handler can tell which entry fired.
    view = Utils.findRequiredView(source, R.id.tv_store_manager, "method 'onViewClicked'");
    view2131298571 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Same pattern: look up, keep the view for unbind, attach a debounced click.
    view = Utils.findRequiredView(source, R.id.tv_report, "method 'onViewClicked'");
    view2131298573 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cashier_device, "method 'onViewClicked'");
    view2131298578 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_message_reminding, "method 'onViewClicked'");
    view2131298579 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // tv_device's view is kept in view2131298310, a field declared in the same list as the others.
    view = Utils.findRequiredView(source, R.id.tv_device, "method 'onViewClicked'");
    view2131298310 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_goods_manage, "method 'onViewClicked'");
    view2131298574 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_system_setting, "method 'onViewClicked'");
    view2131298581 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_order_buffer, "method 'onViewClicked'");
    view2131298577 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_shop_pay_code, "method 'onViewClicked'");
    view2131298576 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // tv_logout goes through the same onViewClicked handler as the other settings entries.
    view = Utils.findRequiredView(source, R.id.tv_logout, "method 'onViewClicked'");
    view2131298584 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_abouts, "method 'onViewClicked'");
    view2131298582 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_business_statistics, "method 'onViewClicked'");
    view2131298572 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // One listener runs two handlers in order, first onViewClicked with the view, then the
    // no-argument onViewClicked, both inside a single debounced click.
    view = Utils.findRequiredView(source, R.id.tv_sleeper, "method 'onViewClicked' and method 'onViewClicked'");
    view2131298580 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
        target.onViewClicked();
      }
    });
    // The last listener-only entry; its view field is cleared at the end of unbind.
    view = Utils.findRequiredView(source, R.id.tv_table_code, "method 'onViewClicked'");
    view2131298575 = view;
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
    ShopSettingFragment target = this.target;
    // A repeat unbind throws here, because target was nulled by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the seven annotated fields are nulled; listener-only views have no field on the
    // fragment.
    target.tvShopName = null;
    target.ivShopLogo = null;
    target.layoutSystemVersion = null;
    target.layoutTitle = null;
    target.tvWorkStatus = null;
    target.tvHandover = null;
    target.layoutVipFunction = null;

    // Each of the 17 stored views has its click listener removed and then its reference dropped,
    // in the order they were bound.
    view2131298583.setOnClickListener(null);
    view2131298583 = null;
    view2131298568.setOnClickListener(null);
    view2131298568 = null;
    view2131298570.setOnClickListener(null);
    view2131298570 = null;
    view2131298571.setOnClickListener(null);
    view2131298571 = null;
    view2131298573.setOnClickListener(null);
    view2131298573 = null;
    view2131298578.setOnClickListener(null);
    view2131298578 = null;
    view2131298579.setOnClickListener(null);
    view2131298579 = null;
    view2131298310.setOnClickListener(null);
    view2131298310 = null;
    view2131298574.setOnClickListener(null);
    view2131298574 = null;
    view2131298581.setOnClickListener(null);
    view2131298581 = null;
    view2131298577.setOnClickListener(null);
    view2131298577 = null;
    view2131298576.setOnClickListener(null);
    view2131298576 = null;
    view2131298584.setOnClickListener(null);
    view2131298584 = null;
    view2131298582.setOnClickListener(null);
    view2131298582 = null;
    view2131298572.setOnClickListener(null);
    view2131298572 = null;
    // One removal covers both tv_sleeper handlers, since they share a single listener.
    view2131298580.setOnClickListener(null);
    view2131298580 = null;
    view2131298575.setOnClickListener(null);
    view2131298575 = null;
  }
}
