/*
 * Binds MemberInfoRemarkActivity's input field, length counter and confirm button to its layout by
 * id, and unbind clears them once.
 */
package com.telvotra.app.view.member;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telvotra.app.miniposlizi.R;

public class MemberInfoRemarkActivity_ViewBinding implements Unbinder {
  private MemberInfoRemarkActivity target;

  @UiThread
  public MemberInfoRemarkActivity_ViewBinding(MemberInfoRemarkActivity target) {
    // The decor view is the lookup root, so the content view must be set before this constructor
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MemberInfoRemarkActivity_ViewBinding(MemberInfoRemarkActivity target, View source) {
    this.target = target;

    // Throws, naming the field, when the id is missing or the view is of another class.
    target.etInputText = Utils.findRequiredViewAsType(source, R.id.et_input_text, "field 'etInputText'", EditText.class);
    target.tvInputLength = Utils.findRequiredViewAsType(source, R.id.tv_input_length, "field 'tvInputLength'", TextView.class);
    target.btnRemarkConfirm = Utils.findRequiredViewAsType(source, R.id.btn_remark_confirm, "field 'btnRemarkConfirm'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MemberInfoRemarkActivity target = this.target;
    // Only the first unbind succeeds; a repeat call fails because target has already been set to
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etInputText = null;
    target.tvInputLength = null;
    target.btnRemarkConfirm = null;
  }
}
