// Generated code from Butter Knife. Do not modify!
package com.telvotra.app.view.pay;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.telvotra.app.miniposlizi.R;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Holds the list and refresh layout views in the fragment's fields between construction and
 * unbind.
 */
public class PayRecordFragment_ViewBinding implements Unbinder {
  private PayRecordFragment target;

  /**
   * The caller supplies the fragment's root view as source; there is no window-based form.
   */
  @UiThread
  public PayRecordFragment_ViewBinding(PayRecordFragment target, View source) {
    this.target = target;

    // A missing or mistyped id throws here with the field name in the message.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smart_refresh_layout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PayRecordFragment target = this.target;
    // Setting target to null marks the binding as spent, so a repeat unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.smartRefreshLayout = null;
  }
}
