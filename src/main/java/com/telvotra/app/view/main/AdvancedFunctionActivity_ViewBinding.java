/*
 * Connects an AdvancedFunctionActivity's layout views to its @BindView fields and later clears
 * them. The one-argument constructor searches the activity window's decor view. The two-argument
 * constructor accepts any root view and requires each id to be present with the declared type.
 * unbind nulls every bound field and may be called only once.
 */
package com.telvotra.app.view.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ms.square.android.expandabletextview.ExpandableTextView;
import com.telvotra.app.miniposlizi.R;

public class AdvancedFunctionActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind runs; a null value afterwards marks this binding as already cleared.
   */
  private AdvancedFunctionActivity target;

  @UiThread
  public AdvancedFunctionActivity_ViewBinding(AdvancedFunctionActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AdvancedFunctionActivity_ViewBinding(AdvancedFunctionActivity target, View source) {
    this.target = target;

    target.tipsTv = Utils.findRequiredViewAsType(source, R.id.tips_tv, "field 'tipsTv'", TextView.class);
    target.tvExpiryDate = Utils.findRequiredViewAsType(source, R.id.tv_expiry_date, "field 'tvExpiryDate'", TextView.class);
    target.tvExpiryDateRange = Utils.findRequiredViewAsType(source, R.id.tv_expiry_date_range, "field 'tvExpiryDateRange'", TextView.class);
    target.expandableText = Utils.findRequiredViewAsType(source, R.id.expandable_text, "field 'expandableText'", TextView.class);
    target.expandCollapse = Utils.findRequiredViewAsType(source, R.id.expand_collapse, "field 'expandCollapse'", ImageButton.class);
    target.expandTextViewIntroduction = Utils.findRequiredViewAsType(source, R.id.expand_text_view_introduction, "field 'expandTextViewIntroduction'", ExpandableTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AdvancedFunctionActivity target = this.target;
    // A second unbind call throws here because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tipsTv = null;
    target.tvExpiryDate = null;
    target.tvExpiryDateRange = null;
    target.expandableText = null;
    target.expandCollapse = null;
    target.expandTextViewIntroduction = null;
  }
}
