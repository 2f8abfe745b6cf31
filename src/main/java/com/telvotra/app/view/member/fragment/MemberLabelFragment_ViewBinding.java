/*
 * Binds MemberLabelFragment's two FlowLayout fields from the inflated view through ButterKnife's
 * Utils, and clears them again on unbind.
 */
package com.telvotra.app.view.member.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telvotra.app.miniposlizi.R;
import com.telvotra.app.widget.flowlayout.FlowLayout;

public class MemberLabelFragment_ViewBinding implements Unbinder {
  private MemberLabelFragment target;

  @UiThread
  public MemberLabelFragment_ViewBinding(MemberLabelFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws, naming the field, if the id is missing or the view is not a
    // FlowLayout.
    target.flForTheLabel = Utils.findRequiredViewAsType(source, R.id.fl_for_the_label, "field 'flForTheLabel'", FlowLayout.class);
    target.flAnOptionalLabel = Utils.findRequiredViewAsType(source, R.id.fl_an_optional_tag, "field 'flAnOptionalLabel'", FlowLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MemberLabelFragment target = this.target;
    // target is cleared first, so a second unbind throws instead of passing silently; after unbind
    // both fields are null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.flForTheLabel = null;
    target.flAnOptionalLabel = null;
  }
}
