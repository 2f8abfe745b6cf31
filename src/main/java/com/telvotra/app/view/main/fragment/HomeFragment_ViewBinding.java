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
import com.mcxtzhang.swipemenulib.SwipeMenuLayout;
import com.telvotra.app.miniposlizi.R;
import com.telvotra.app.widget.AutoPollRecyclerView;
import com.telvotra.app.widget.PieButtonLayout;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Binds HomeFragment's views to its fields and routes clicks and long clicks to onViewClicked and
 * onViewLongClicked. Every listener attached here is removed again in unbind.
 */
public class HomeFragment_ViewBinding implements Unbinder {
  private HomeFragment target;

  /**
   * Each of the nine view fields keeps one view that got a listener, so unbind can remove that
   * listener; none of them is read anywhere else here.
   */
  private View view2131298927;

  private View view2131298937;

  private View view2131298928;

  private View view2131298929;

  private View view2131298936;

  private View view2131298861;

  private View view2131298934;

  private View view2131297645;

  private View view2131297361;

  /**
   * There is no one-argument form; the caller passes the view tree to search. Every lookup throws
   * IllegalStateException if an id is missing or has the wrong type, so the layout must contain
   * all ids below.
   */
  @UiThread
  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    View view;
    // Found once, then used both as the ivSetting field and as the source of a debounced click.
    view = Utils.findRequiredView(source, R.id.iv_setting, "field 'ivSetting' and method 'onViewClicked'");
    target.ivSetting = Utils.castView(view, R.id.iv_setting, "field 'ivSetting'", ImageView.class);
    view2131298927 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // ivLogo is bound here as a plain field; its long-click listener is attached by a second
    // lookup near the end.
    target.ivLogo = Utils.findRequiredViewAsType(source, R.id.iv_logo, "field 'ivLogo'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_quick, "field 'ivQuick' and method 'onViewClicked'");
    target.ivQuick = Utils.castView(view, R.id.iv_quick, "field 'ivQuick'", ImageView.class);
    view2131298937 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The custom widgets are only cast and stored here; no listeners are attached to them.
    target.layoutMenu = Utils.findRequiredViewAsType(source, R.id.layout_menu, "field 'layoutMenu'", PieButtonLayout.class);
    target.rvMessage = Utils.findRequiredViewAsType(source, R.id.rv_message, "field 'rvMessage'", AutoPollRecyclerView.class);
    target.layoutSwipe = Utils.findRequiredViewAsType(source, R.id.layout_swipe, "field 'layoutSwipe'", SwipeMenuLayout.class);
    target.ivBattery = Utils.findRequiredViewAsType(source, R.id.iv_battery, "field 'ivBattery'", ImageView.class);
    target.tvBattery = Utils.findRequiredViewAsType(source, R.id.tv_battery, "field 'tvBattery'", TextView.class);
    // tvUserName is both a field and a click source, so it is found once and the same view gets
    // the listener.
    view = Utils.findRequiredView(source, R.id.tv_user_name, "field 'tvUserName' and method 'onViewClicked'");
    target.tvUserName = Utils.castView(view, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
    view2131298928 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // tvNetwork is stored here as a field; the same id is looked up again below to attach a click
    // and a long click.
    target.tvNetwork = Utils.findRequiredViewAsType(source, R.id.tv_network, "field 'tvNetwork'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_message, "field 'ivMessage' and method 'onViewClicked'");
    target.ivMessage = Utils.castView(view, R.id.iv_message, "field 'ivMessage'", ImageView.class);
    view2131298929 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivNewsArrow = Utils.findRequiredViewAsType(source, R.id.iv_news_arrow, "field 'ivNewsArrow'", ImageView.class);
    target.ivTip = Utils.findRequiredViewAsType(source, R.id.iv_tip, "field 'ivTip'", ImageView.class);
    // From here on, views have listeners but no field; each view is kept only in its view2131
    // field so unbind can reach it.
    view = Utils.findRequiredView(source, R.id.iv_place_order, "method 'onViewClicked'");
    view2131298936 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_scan, "method 'onViewClicked'");
    view2131298861 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_delete_message, "method 'onViewClicked'");
    view2131298934 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // A second lookup of tv_network returns the same view as tvNetwork and gives it both a
    // debounced click and a long click.
    view = Utils.findRequiredView(source, R.id.tv_network, "method 'onViewClicked' and method 'onViewLongClicked'");
    view2131297645 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The boolean from onViewLongClicked goes back to Android: true consumes the long press, so no
    // click follows; false lets the normal click fire when the finger lifts.
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View p0) {
        return target.onViewLongClicked(p0);
      }
    });
    // iv_logo gets only a long-click listener, which is not debounced.
    view = Utils.findRequiredView(source, R.id.iv_logo, "method 'onViewLongClicked'");
    view2131297361 = view;
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View p0) {
        return target.onViewLongClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeFragment target = this.target;
    // Guards against a double unbind; the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each annotated field is nulled, so the fragment keeps no views from a destroyed layout.
    target.ivSetting = null;
    target.ivLogo = null;
    target.ivQuick = null;
    target.layoutMenu = null;
    target.rvMessage = null;
    target.layoutSwipe = null;
    target.ivBattery = null;
    target.tvBattery = null;
    target.tvUserName = null;
    target.tvNetwork = null;
    target.ivMessage = null;
    target.ivNewsArrow = null;
    target.ivTip = null;

    view2131298927.setOnClickListener(null);
    view2131298927 = null;
    view2131298937.setOnClickListener(null);
    view2131298937 = null;
    view2131298928.setOnClickListener(null);
    view2131298928 = null;
    view2131298929.setOnClickListener(null);
    view2131298929 = null;
    view2131298936.setOnClickListener(null);
    view2131298936 = null;
    view2131298861.setOnClickListener(null);
    view2131298861 = null;
    view2131298934.setOnClickListener(null);
    view2131298934 = null;
    // tv_network had two listeners, so both are cleared; iv_logo had only a long click, so only
    // that is removed.
    view2131297645.setOnClickListener(null);
    view2131297645.setOnLongClickListener(null);
    view2131297645 = null;
    view2131297361.setOnLongClickListener(null);
    view2131297361 = null;
  }
}
