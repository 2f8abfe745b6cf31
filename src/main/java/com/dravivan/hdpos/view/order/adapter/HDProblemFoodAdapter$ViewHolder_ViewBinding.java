/*
 * Binds the three child views of one problem-food row onto the ViewHolder's fields, and clears
 * them again on unbind. The constructor looks up and casts each view from the row's root view, so
 * it must run before convert touches the holder.
 */
package com.dravivan.hdpos.view.order.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telvotra.app.miniposlizi.R;

public class HDProblemFoodAdapter$ViewHolder_ViewBinding implements Unbinder {
  private HDProblemFoodAdapter.ViewHolder target;

  @UiThread
  public HDProblemFoodAdapter$ViewHolder_ViewBinding(HDProblemFoodAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is absent from the layout or the view has another
    // type. The quoted field name appears in that failure message.
    target.ivSelectedInputSelected = Utils.findRequiredViewAsType(source, R.id.iv_selected_input_selected, "field 'ivSelectedInputSelected'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_selected_input_desc, "field 'tvName'", TextView.class);
    target.etProblem = Utils.findRequiredViewAsType(source, R.id.et_selected_input_input, "field 'etProblem'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HDProblemFoodAdapter.ViewHolder target = this.target;
    // Unbinding twice finds target already null and throws, so each binding may be unbound only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivSelectedInputSelected = null;
    target.tvName = null;
    target.etProblem = null;
  }
}
