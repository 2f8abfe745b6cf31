// Generated code from Butter Knife. Do not modify!
package com.dravivan.hdpos.view.main.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.telvotra.app.miniposlizi.R;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Binds the cashier-device fragment's save button, name-edit icon, device list, this-machine row,
 * name text and name input. Both clickable views go to onViewClicked.
 */
public class HDCashierDeviceFragment_ViewBinding implements Unbinder {
  private HDCashierDeviceFragment target;

  /**
   * Keeps the save view, and the next field keeps the name-edit icon. unbind detaches their
   * listeners through these fields.
   */
  private View view2131298177;

  private View view2131299107;

  @UiThread
  public HDCashierDeviceFragment_ViewBinding(final HDCashierDeviceFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_save, "field 'tvSave' and method 'onViewClicked'");
    // The save view must be a TextView, or the cast into tvSave throws.
    target.tvSave = Utils.castView(view, R.id.tv_save, "field 'tvSave'", TextView.class);
    view2131298177 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Save and edit-name share onViewClicked, so the handler tells them apart by the view in
        // p0.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_edit_name, "field 'ivEditName' and method 'onViewClicked'");
    // The edit-name view must be an ImageView. It is stored on the fragment and in this binding.
    target.ivEditName = Utils.castView(view, R.id.iv_edit_name, "field 'ivEditName'", ImageView.class);
    view2131299107 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The four views after the buttons have no listener and are bound only by type.
    target.rvDeviceList = Utils.findRequiredViewAsType(source, R.id.rv_device_list, "field 'rvDeviceList'", RecyclerView.class);
    target.rlThisMachine = Utils.findRequiredViewAsType(source, R.id.rl_this_machine, "field 'rlThisMachine'", RelativeLayout.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.etInputName = Utils.findRequiredViewAsType(source, R.id.et_input_name, "field 'etInputName'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HDCashierDeviceFragment target = this.target;
    // A second unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears all six fragment fields so the fragment no longer holds these views.
    target.tvSave = null;
    target.ivEditName = null;
    target.rvDeviceList = null;
    target.rlThisMachine = null;
    target.tvName = null;
    target.etInputName = null;

    // Removes both click listeners. Each one captures the fragment.
    view2131298177.setOnClickListener(null);
    view2131298177 = null;
    view2131299107.setOnClickListener(null);
    view2131299107 = null;
  }
}
