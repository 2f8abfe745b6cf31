// Generated code from Butter Knife. Do not modify!
package com.telvotra.app.view.device;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.telvotra.app.miniposlizi.R;
import java.lang.IllegalStateException;
import java.lang.Override;

public class PrinterFoodActivity_ViewBinding implements Unbinder {
  private PrinterFoodActivity target;

  private View view2131298480;

  @UiThread
  public PrinterFoodActivity_ViewBinding(PrinterFoodActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PrinterFoodActivity_ViewBinding(final PrinterFoodActivity target, View source) {
    this.target = target;

    View view;
    target.rvIndicator = Utils.findRequiredViewAsType(source, R.id.rv_indicator, "field 'rvIndicator'", RecyclerView.class);
    target.rvContent = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'rvContent'", RecyclerView.class);
    target.mSearchEt = Utils.findRequiredViewAsType(source, R.id.et_search_food_name, "field 'mSearchEt'", EditText.class);
    target.mTipTv = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'mTipTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_search, "method 'search'");
    view2131298480 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.search();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PrinterFoodActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvIndicator = null;
    target.rvContent = null;
    target.mSearchEt = null;
    target.mTipTv = null;

    view2131298480.setOnClickListener(null);
    view2131298480 = null;
  }
}
