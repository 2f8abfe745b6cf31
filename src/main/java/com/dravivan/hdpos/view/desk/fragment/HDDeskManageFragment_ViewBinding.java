/*
 * Looks up fifteen views of HDDeskManageFragment by resource ID in the constructor and assigns
 * them to its fields, and unbind later nulls the same fields. Each lookup is required: a missing
 * ID or a view of the wrong type fails at construction and names the field from its description
 * string. The constructor has to run against the fragment's inflated root before any of those
 * fields are read, and unbind may run only once per binding.
 */
package com.dravivan.hdpos.view.desk.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.telvotra.app.miniposlizi.R;

public class HDDeskManageFragment_ViewBinding implements Unbinder {
  private HDDeskManageFragment target;

  @UiThread
  public HDDeskManageFragment_ViewBinding(HDDeskManageFragment target, View source) {
    this.target = target;

    target.llAllArea = Utils.findRequiredViewAsType(source, R.id.ll_all_area, "field 'llAllArea'", LinearLayout.class);
    target.tvAllArea = Utils.findRequiredViewAsType(source, R.id.tv_all_area, "field 'tvAllArea'", TextView.class);
    // allAreaBottomLine is taken as a plain View, so no cast is applied to it.
    target.allAreaBottomLine = Utils.findRequiredView(source, R.id.all_area_bottom_line, "field 'allAreaBottomLine'");
    target.ivSearch = Utils.findRequiredViewAsType(source, R.id.iv_search, "field 'ivSearch'", ImageView.class);
    target.rvArea = Utils.findRequiredViewAsType(source, R.id.rv_area, "field 'rvArea'", RecyclerView.class);
    target.rvStatus = Utils.findRequiredViewAsType(source, R.id.rv_status, "field 'rvStatus'", RecyclerView.class);
    target.rvDesk = Utils.findRequiredViewAsType(source, R.id.rv_desk, "field 'rvDesk'", RecyclerView.class);
    target.rvEmptyCount = Utils.findRequiredViewAsType(source, R.id.rv_empty_count, "field 'rvEmptyCount'", RecyclerView.class);
    target.llSearchResult = Utils.findRequiredViewAsType(source, R.id.ll_search_result, "field 'llSearchResult'", LinearLayout.class);
    target.rvSearchDesk = Utils.findRequiredViewAsType(source, R.id.rv_search_desk, "field 'rvSearchDesk'", RecyclerView.class);
    target.llSearchRetry = Utils.findRequiredViewAsType(source, R.id.ll_search_retry, "field 'llSearchRetry'", LinearLayout.class);
    target.ivClose = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'ivClose'", ImageView.class);
    // srlDesk is the pull-to-refresh container from the SmartRefreshLayout library.
    target.srlDesk = Utils.findRequiredViewAsType(source, R.id.srl_desk, "field 'srlDesk'", SmartRefreshLayout.class);
    target.flFragmentContainer = Utils.findRequiredViewAsType(source, R.id.fl_fragment_container, "field 'flFragmentContainer'", FrameLayout.class);
    target.flDeskDisable = Utils.findRequiredViewAsType(source, R.id.fl_desk_disable, "field 'flDeskDisable'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HDDeskManageFragment target = this.target;
    // target is cleared before the fields, so a repeat call throws here rather than nulling twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field lets the old view hierarchy be released while the fragment object itself
    // lives on.
    target.llAllArea = null;
    target.tvAllArea = null;
    target.allAreaBottomLine = null;
    target.ivSearch = null;
    target.rvArea = null;
    target.rvStatus = null;
    target.rvDesk = null;
    target.rvEmptyCount = null;
    target.llSearchResult = null;
    target.rvSearchDesk = null;
    target.llSearchRetry = null;
    target.ivClose = null;
    target.srlDesk = null;
    target.flFragmentContainer = null;
    target.flDeskDisable = null;
  }
}
