/*
 * Copies the views of AddMemberActivity's layout into the activity's bound fields and clears them
 * again on unbind. Each lookup is required, so a missing id or a view of another type fails at
 * bind time rather than later when the activity uses the field.
 */
package com.telvotra.app.view.member;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telvotra.app.miniposlizi.R;

public class AddMemberActivity_ViewBinding implements Unbinder {
  private AddMemberActivity target;

  @UiThread
  public AddMemberActivity_ViewBinding(AddMemberActivity target) {
    // Uses the whole window's decor view as the root in which every id is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddMemberActivity_ViewBinding(AddMemberActivity target, View source) {
    this.target = target;

    target.etMemberPhone = Utils.findRequiredViewAsType(source, R.id.et_member_phone, "field 'etMemberPhone'", EditText.class);
    target.etMemberName = Utils.findRequiredViewAsType(source, R.id.et_member_name, "field 'etMemberName'", EditText.class);
    target.tvMemberSex = Utils.findRequiredViewAsType(source, R.id.tv_member_sex, "field 'tvMemberSex'", TextView.class);
    target.tvMemberBth = Utils.findRequiredViewAsType(source, R.id.tv_member_bth, "field 'tvMemberBth'", TextView.class);
    target.etMemberInviter = Utils.findRequiredViewAsType(source, R.id.et_member_inviter, "field 'etMemberInviter'", EditText.class);
    target.btnMemberSave = Utils.findRequiredViewAsType(source, R.id.btn_member_save, "field 'btnMemberSave'", Button.class);
    target.rl_remark = Utils.findRequiredViewAsType(source, R.id.rl_remark, "field 'rl_remark'", RelativeLayout.class);
    target.tvRemark = Utils.findRequiredViewAsType(source, R.id.tv_remark, "field 'tvRemark'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddMemberActivity target = this.target;
    // unbind works only once; a second call throws because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped first, then each view field is nulled, so neither the binding nor
    // the activity keeps holding the views.
    this.target = null;

    target.etMemberPhone = null;
    target.etMemberName = null;
    target.tvMemberSex = null;
    target.tvMemberBth = null;
    target.etMemberInviter = null;
    target.btnMemberSave = null;
    target.rl_remark = null;
    target.tvRemark = null;
  }
}
