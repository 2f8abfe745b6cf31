// Generated code from Butter Knife. Do not modify!
package com.telvotra.app.view.device;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.telvotra.app.miniposlizi.R;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Looks up the activity's views by id when constructed and clears them in unbind, which may run
 * only once.
 */
public class CashierDeviceActivity_ViewBinding implements Unbinder {
  private CashierDeviceActivity target;

  /**
   * Keeps the clickable row so that unbind can remove its click listener.
   */
  private View view2131298149;

  @UiThread
  public CashierDeviceActivity_ViewBinding(CashierDeviceActivity target) {
    // With no root given, views are searched under the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CashierDeviceActivity_ViewBinding(final CashierDeviceActivity target, View source) {
    this.target = target;

    View view;
    // Throws when the id is missing from the layout; the message names the field and method that
    // need the view.
    view = Utils.findRequiredView(source, R.id.rl_this_machine, "field 'rlThisMachine' and method 'onViewClicked'");
    target.rlThisMachine = Utils.castView(view, R.id.rl_this_machine, "field 'rlThisMachine'", RelativeLayout.class);
    view2131298149 = view;
    // Repeated taps are debounced before they reach onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvConnectedCount = Utils.findRequiredViewAsType(source, R.id.tv_connected_count, "field 'tvConnectedCount'", TextView.class);
    target.rvDeviceList = Utils.findRequiredViewAsType(source, R.id.rv_device_list, "field 'rvDeviceList'", RecyclerView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CashierDeviceActivity target = this.target;
    // A second unbind throws, because the target is nulled on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlThisMachine = null;
    target.tvConnectedCount = null;
    target.rvDeviceList = null;
    target.tvName = null;
    target.tvType = null;

    // Removing the listener drops the view's reference to the activity.
    view2131298149.setOnClickListener(null);
    view2131298149 = null;
  }
}
