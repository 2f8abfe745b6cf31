// Generated code from Butter Knife. Do not modify!
package com.telvotra.app.view.member.fragment;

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
public class MemberRecordFragment_ViewBinding implements Unbinder {
  private MemberRecordFragment target;

  /**
   * Only the two-argument form exists here: the caller passes the root view the lookups search,
   * since a fragment has no getWindow of its own to fall back on.
   */
  @UiThread
  public MemberRecordFragment_ViewBinding(MemberRecordFragment target, View source) {
    this.target = target;

    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MemberRecordFragment target = this.target;
    // A second unbind finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvList = null;
    target.refreshLayout = null;
  }
}
