/*
 * Binds HDRemarkFragment's view fields to views found by id under the given root view. It then
 * wires the delete, clear and save views to the fragment's methods through debouncing click
 * listeners. Each lookup fails at bind time if the view is missing or has the wrong type. The
 * three clickable views are kept in fields so unbind can detach their listeners. unbind nulls
 * every bound field and may run only once.
 */
package com.dravivan.hdpos.view.ordermeal;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvotra.app.miniposlizi.R;
import com.telvotra.app.widget.flowlayout.TagListLayout;

public class HDRemarkFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses it to detect a second call.
   */
  private HDRemarkFragment target;

  /**
   * The delete view, kept so unbind can remove its click listener.
   */
  private View view2131297440;

  /**
   * The clear-remark view, kept for the same reason.
   */
  private View view2131297411;

  /**
   * The save-remark view, kept for the same reason.
   */
  private View view2131297854;

  @UiThread
  public HDRemarkFragment_ViewBinding(final HDRemarkFragment target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing or the view is not the expected type; the quoted text names the
    // field in the error message.
    target.tvFoodsName = Utils.findRequiredViewAsType(source, R.id.tv_foods_name, "field 'tvFoodsName'", TextView.class);
    target.layoutTag = Utils.findRequiredViewAsType(source, R.id.tll_tag_list, "field 'layoutTag'", TagListLayout.class);
    target.etRemark = Utils.findRequiredViewAsType(source, R.id.et_remark, "field 'etRemark'", EditText.class);
    target.cbPack = Utils.findRequiredViewAsType(source, R.id.cb_pack, "field 'cbPack'", CheckBox.class);
    target.cbGive = Utils.findRequiredViewAsType(source, R.id.cb_give, "field 'cbGive'", CheckBox.class);
    target.tvTitleTastes = Utils.findRequiredViewAsType(source, R.id.tv_title_tastes, "field 'tvTitleTastes'", TextView.class);
    target.ll_action_bar = Utils.findRequiredViewAsType(source, R.id.ll_action_bar, "field 'll_action_bar'", LinearLayout.class);
    target.ll_top_bar = Utils.findRequiredViewAsType(source, R.id.ll_top_bar, "field 'll_top_bar'", LinearLayout.class);
    // Views bound to both a field and a method are found once, cast for the field, remembered for
    // unbind, and then given a click listener.
    view = Utils.findRequiredView(source, R.id.tv_delete, "field 'tvDelete' and method 'deleteFoods'");
    target.tvDelete = Utils.castView(view, R.id.tv_delete, "field 'tvDelete'", TextView.class);
    view2131297440 = view;
    // The debouncing listener suppresses rapid repeated taps, so one burst of taps calls the
    // method once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.deleteFoods();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_clean_remark, "field 'tvCleanRemark' and method 'cleanRemark'");
    target.tvCleanRemark = Utils.castView(view, R.id.tv_clean_remark, "field 'tvCleanRemark'", TextView.class);
    view2131297411 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cleanRemark();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_save_remark, "field 'tvSaveRemark' and method 'saveRemark'");
    target.tvSaveRemark = Utils.castView(view, R.id.tv_save_remark, "field 'tvSaveRemark'", TextView.class);
    view2131297854 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.saveRemark();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HDRemarkFragment target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so any later unbind call hits the guard above.
    this.target = null;

    target.tvFoodsName = null;
    target.layoutTag = null;
    target.etRemark = null;
    target.cbPack = null;
    target.cbGive = null;
    target.tvTitleTastes = null;
    target.ll_action_bar = null;
    target.ll_top_bar = null;
    target.tvDelete = null;
    target.tvCleanRemark = null;
    target.tvSaveRemark = null;

    // Removing the listeners stops the views from holding references that call back into the
    // fragment.
    view2131297440.setOnClickListener(null);
    view2131297440 = null;
    view2131297411.setOnClickListener(null);
    view2131297411 = null;
    view2131297854.setOnClickListener(null);
    view2131297854 = null;
  }
}
