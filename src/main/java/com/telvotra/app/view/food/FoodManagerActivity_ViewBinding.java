// Generated code from Butter Knife. Do not modify!
package com.telvotra.app.view.food;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.telvotra.app.miniposlizi.R;
import java.lang.IllegalStateException;
import java.lang.Override;

public class FoodManagerActivity_ViewBinding implements Unbinder {
  private FoodManagerActivity target;

  private View view2131298179;

  @UiThread
  public FoodManagerActivity_ViewBinding(FoodManagerActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FoodManagerActivity_ViewBinding(final FoodManagerActivity target, View source) {
    this.target = target;

    View view;
    target.mSearchEt = Utils.findRequiredViewAsType(source, R.id.et_search_food_name, "field 'mSearchEt'", EditText.class);
    target.mTablayout = Utils.findRequiredViewAsType(source, R.id.tl_indicator, "field 'mTablayout'", TabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'mViewPager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.btn_search, "method 'search'");
    view2131298179 = view;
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
    FoodManagerActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSearchEt = null;
    target.mTablayout = null;
    target.mViewPager = null;

    view2131298179.setOnClickListener(null);
    view2131298179 = null;
  }
}
