// Generated code from Butter Knife. Do not modify!
package com.telvotra.app.view.pay.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.telvotra.app.miniposlizi.R;
import java.lang.IllegalStateException;
import java.lang.Override;

public class SelectPayMethodDialog_ViewBinding implements Unbinder {
  private SelectPayMethodDialog target;

  private View view2131298880;

  @UiThread
  public SelectPayMethodDialog_ViewBinding(SelectPayMethodDialog target) {
    // A dialog is not a View, so its window's decor view is the root searched for the ids below,
    // and the dialog must already have a window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectPayMethodDialog_ViewBinding(final SelectPayMethodDialog target, View source) {
    this.target = target;

    View view;
    // Throws if no recycler_view sits under source.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    // btn_close has no field in the dialog and is looked up only for its click, so this binding
    // keeps the view itself for unbind().
    view = Utils.findRequiredView(source, R.id.btn_close, "method 'close'");
    view2131298880 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // close() takes no argument, so the clicked view is not passed on.
        target.close();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectPayMethodDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;

    // Removing the listener drops the button's last reference to the dialog held through this
    // binding.
    view2131298880.setOnClickListener(null);
    view2131298880 = null;
  }
}
