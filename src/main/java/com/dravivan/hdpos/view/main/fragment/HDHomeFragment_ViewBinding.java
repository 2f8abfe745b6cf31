// Generated code from Butter Knife. Do not modify!
package com.dravivan.hdpos.view.main.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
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
 * Binds the home fragment's battery, memory and network texts, a temp text, the message title row,
 * the message list, and three clickable views: clear, message icon and exit. All three clicks go
 * to onViewClicked.
 */
public class HDHomeFragment_ViewBinding implements Unbinder {
  private HDHomeFragment target;

  /**
   * This field and the next two keep the clear, message-icon and exit views. unbind removes their
   * listeners through them.
   */
  private View view2131299126;

  private View view2131298929;

  private View view2131298874;

  @UiThread
  public HDHomeFragment_ViewBinding(final HDHomeFragment target, View source) {
    this.target = target;

    View view;
    // The battery, memory and network views must be AppCompatTextView. A plain TextView at those
    // ids makes the lookup throw.
    target.tvBattery = Utils.findRequiredViewAsType(source, R.id.tv_battery, "field 'tvBattery'", AppCompatTextView.class);
    target.temp = Utils.findRequiredViewAsType(source, R.id.temp, "field 'temp'", TextView.class);
    // Clear is stored on the fragment as a TextView and also kept here for unbind.
    view = Utils.findRequiredView(source, R.id.tv_clear, "field 'tvClear' and method 'onViewClicked'");
    target.tvClear = Utils.castView(view, R.id.tv_clear, "field 'tvClear'", TextView.class);
    view2131299126 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Clear, the message icon and exit share this handler, which tells them apart by the view
        // in p0.
        target.onViewClicked(p0);
      }
    });
    target.tvMemory = Utils.findRequiredViewAsType(source, R.id.tv_memory, "field 'tvMemory'", AppCompatTextView.class);
    target.tvNetwork = Utils.findRequiredViewAsType(source, R.id.tv_network, "field 'tvNetwork'", AppCompatTextView.class);
    target.rlMessageTitle = Utils.findRequiredViewAsType(source, R.id.rl_message_title, "field 'rlMessageTitle'", RelativeLayout.class);
    // The message icon must be an AppCompatImageView, or the cast throws.
    view = Utils.findRequiredView(source, R.id.iv_message, "field 'ivMessage' and method 'onViewClicked'");
    target.ivMessage = Utils.castView(view, R.id.iv_message, "field 'ivMessage'", AppCompatImageView.class);
    view2131298929 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The message list is bound to rv_message under the field name messageRecyclerView, and the
    // view must be a RecyclerView.
    target.messageRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_message, "field 'messageRecyclerView'", RecyclerView.class);
    // Exit is the last lookup. A missing tv_exits throws after all the earlier fields have been
    // set.
    view = Utils.findRequiredView(source, R.id.tv_exits, "field 'tvExits' and method 'onViewClicked'");
    target.tvExits = Utils.castView(view, R.id.tv_exits, "field 'tvExits'", TextView.class);
    view2131298874 = view;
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
    HDHomeFragment target = this.target;
    // If unbind already ran, this throws and leaves the state unchanged.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears all nine fragment fields so none of these views stay reachable from the fragment.
    target.tvBattery = null;
    target.temp = null;
    target.tvClear = null;
    target.tvMemory = null;
    target.tvNetwork = null;
    target.rlMessageTitle = null;
    target.ivMessage = null;
    target.messageRecyclerView = null;
    target.tvExits = null;

    // Removes the three click listeners. Each one holds the fragment through the captured target.
    view2131299126.setOnClickListener(null);
    view2131299126 = null;
    view2131298929.setOnClickListener(null);
    view2131298929 = null;
    view2131298874.setOnClickListener(null);
    view2131298874 = null;
  }
}
