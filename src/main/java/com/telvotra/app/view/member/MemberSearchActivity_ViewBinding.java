/*
 * Assigns MemberSearchActivity's view fields from views found by id, and clears them again. The
 * one-argument constructor searches the activity window's decor view, and the two-argument
 * constructor searches any given root. unbind works once; a second call throws because the stored
 * target is already null.
 */
package com.telvotra.app.view.member;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.telvotra.app.miniposlizi.R;
import com.telvotra.app.widget.LiZiNumberKeyboardView;

public class MemberSearchActivity_ViewBinding implements Unbinder {
  private MemberSearchActivity target;

  @UiThread
  public MemberSearchActivity_ViewBinding(MemberSearchActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MemberSearchActivity_ViewBinding(MemberSearchActivity target, View source) {
    this.target = target;

    // Each lookup throws if the view is missing or has the wrong type, and names the field in the
    // message.
    target.etSearchMember = Utils.findRequiredViewAsType(source, R.id.et_search_member, "field 'etSearchMember'", EditText.class);
    target.btnDelete = Utils.findRequiredViewAsType(source, R.id.btn_delete, "field 'btnDelete'", ImageButton.class);
    target.tvSearchBtn = Utils.findRequiredViewAsType(source, R.id.tv_search_btn, "field 'tvSearchBtn'", TextView.class);
    target.rvMemberList = Utils.findRequiredViewAsType(source, R.id.rv_member_list, "field 'rvMemberList'", RecyclerView.class);
    target.srflMemberManageList = Utils.findRequiredViewAsType(source, R.id.srfl_member_manage_list, "field 'srflMemberManageList'", SmartRefreshLayout.class);
    target.keyboardView = Utils.findRequiredViewAsType(source, R.id.keyboard_view, "field 'keyboardView'", LiZiNumberKeyboardView.class);
    target.rlNoRecord = Utils.findRequiredViewAsType(source, R.id.rl_no_record, "field 'rlNoRecord'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MemberSearchActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The stored target is nulled before the fields are cleared, so a repeated unbind fails at the
    // check above.
    this.target = null;

    // Nulling the fields leaves the activity holding no view references after unbinding.
    target.etSearchMember = null;
    target.btnDelete = null;
    target.tvSearchBtn = null;
    target.rvMemberList = null;
    target.srflMemberManageList = null;
    target.keyboardView = null;
    target.rlNoRecord = null;
  }
}
