// Generated code from Butter Knife. Do not modify!
package com.telvotra.app.view.ordermeal;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.telvotra.app.miniposlizi.R;
import java.lang.IllegalStateException;
import java.lang.Override;

public class PlaceOrderActivity_ViewBinding implements Unbinder {
  private PlaceOrderActivity target;

  /**
   * Keeps the wait-call button so unbind can remove its click listener; the target field cannot
   * serve for that, since unbind nulls it first.
   */
  private View view2131298464;

  private View view2131298465;

  @UiThread
  public PlaceOrderActivity_ViewBinding(PlaceOrderActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PlaceOrderActivity_ViewBinding(final PlaceOrderActivity target, View source) {
    this.target = target;

    View view;
    target.layoutMember = Utils.findRequiredViewAsType(source, R.id.layout_member, "field 'layoutMember'", LinearLayout.class);
    target.tvMemberName = Utils.findRequiredViewAsType(source, R.id.tv_member_name, "field 'tvMemberName'", TextView.class);
    target.rvContent = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'rvContent'", RecyclerView.class);
    // The untyped lookup comes first because the same view serves both a field and a click
    // handler; the cast to Button follows separately.
    view = Utils.findRequiredView(source, R.id.btn_wait_call, "field 'btnWaitCall' and method 'onViewClicked'");
    target.btnWaitCall = Utils.castView(view, R.id.btn_wait_call, "field 'btnWaitCall'", Button.class);
    view2131298464 = view;
    // Both buttons feed the same onViewClicked, and the clicked view passed in is the only thing
    // that tells them apart; the debouncing listener drops rapid repeat clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The field name btnPlaceOrderl must match the activity's field exactly, odd spelling
    // included.
    view = Utils.findRequiredView(source, R.id.btn_place_order, "field 'btnPlaceOrderl' and method 'onViewClicked'");
    target.btnPlaceOrderl = Utils.castView(view, R.id.btn_place_order, "field 'btnPlaceOrderl'", Button.class);
    view2131298465 = view;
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
    PlaceOrderActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layoutMember = null;
    target.tvMemberName = null;
    target.rvContent = null;
    target.btnWaitCall = null;
    target.btnPlaceOrderl = null;

    // Removing the listeners stops the buttons from calling into the activity once it has been
    // unbound.
    view2131298464.setOnClickListener(null);
    view2131298464 = null;
    view2131298465.setOnClickListener(null);
    view2131298465 = null;
  }
}
