/*
 * Binds TakeoutSearchOrderActivity's title-bar buttons, search field, search action and result
 * list from a root view. The first title-bar button and the search action get debounced listeners
 * that both call target.onViewClicked. Each lookup is required, so the layout must contain every
 * id with a matching view type. unbind may run only once and clears the fields and both listeners.
 */
package com.telvotra.app.view.takeoutorder;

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

public class TakeoutSearchOrderActivity_ViewBinding implements Unbinder {
  private TakeoutSearchOrderActivity target;

  /**
   * Views that received listeners, saved so unbind can detach them after the target fields are
   * nulled.
   */
  private View view2131297507;

  private View view2131297911;

  @UiThread
  public TakeoutSearchOrderActivity_ViewBinding(TakeoutSearchOrderActivity target) {
    // The decor view root requires the activity's content view to be set first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TakeoutSearchOrderActivity_ViewBinding(final TakeoutSearchOrderActivity target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_first_btn, "field 'tvFirstBtn' and method 'onViewClicked'");
    target.tvFirstBtn = Utils.castView(view, R.id.tv_first_btn, "field 'tvFirstBtn'", TextView.class);
    view2131297507 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The second and third title-bar buttons get no listener, and the activity hides them.
    target.tvThirdBtn = Utils.findRequiredViewAsType(source, R.id.tv_third_btn, "field 'tvThirdBtn'", TextView.class);
    target.tvSecondBtn = Utils.findRequiredViewAsType(source, R.id.tv_second_btn, "field 'tvSecondBtn'", TextView.class);
    target.mEtSearch = Utils.findRequiredViewAsType(source, R.id.et_takeout_order_search, "field 'mEtSearch'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_takeout_order_search_action, "field 'mTvSearch' and method 'onViewClicked'");
    target.mTvSearch = Utils.castView(view, R.id.tv_takeout_order_search_action, "field 'mTvSearch'", TextView.class);
    view2131297911 = view;
    // onViewClicked switches on the view id, so this listener and the first button's listener
    // share one handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mRvOrder = Utils.findRequiredViewAsType(source, R.id.rv_takeout_order_search, "field 'mRvOrder'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TakeoutSearchOrderActivity target = this.target;
    // A second call finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvFirstBtn = null;
    target.tvThirdBtn = null;
    target.tvSecondBtn = null;
    target.mEtSearch = null;
    target.mTvSearch = null;
    target.mRvOrder = null;

    view2131297507.setOnClickListener(null);
    view2131297507 = null;
    view2131297911.setOnClickListener(null);
    view2131297911 = null;
  }
}
