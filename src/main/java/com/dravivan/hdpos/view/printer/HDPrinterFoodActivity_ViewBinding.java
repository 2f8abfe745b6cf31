/*
 * Connects HDPrinterFoodActivity's fields and click handlers to views in its layout, and undoes
 * that in unbind. The one-argument constructor searches from the window's decor view, and the
 * two-argument one looks up each view by id and stores it in the target field. Clickable views are
 * also kept in private fields so unbind can detach their listeners. Clicks go through
 * DebouncingOnClickListener, which drops rapid repeat clicks before they reach the handler.
 */
package com.dravivan.hdpos.view.printer;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvotra.app.miniposlizi.R;

public class HDPrinterFoodActivity_ViewBinding implements Unbinder {
  private HDPrinterFoodActivity target;

  /**
   * Holds the tv_select_all view so unbind can remove its listener.
   */
  private View view2131297859;

  /**
   * Holds the v_black view so unbind can remove its listener.
   */
  private View view2131297979;

  /**
   * Holds the iv_back view so unbind can remove its listener.
   */
  private View view2131296676;

  /**
   * Holds the tv_save view so unbind can remove its listener.
   */
  private View view2131297852;

  @UiThread
  public HDPrinterFoodActivity_ViewBinding(HDPrinterFoodActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HDPrinterFoodActivity_ViewBinding(final HDPrinterFoodActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with this description if the layout has no view with the id.
    view = Utils.findRequiredView(source, R.id.tv_select_all, "field 'tvSelectAll' and method 'onClickedSelectAll'");
    target.tvSelectAll = Utils.castView(view, R.id.tv_select_all, "field 'tvSelectAll'", TextView.class);
    view2131297859 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickedSelectAll();
      }
    });
    target.rvLeft = Utils.findRequiredViewAsType(source, R.id.rv_left, "field 'rvLeft'", RecyclerView.class);
    target.rvRight = Utils.findRequiredViewAsType(source, R.id.rv_right, "field 'rvRight'", RecyclerView.class);
    // v_black and iv_back both call onBackPressed, so either one opens the activity's exit dialog.
    view = Utils.findRequiredView(source, R.id.v_black, "method 'onBackPressed'");
    view2131297979 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackPressed();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onBackPressed'");
    view2131296676 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackPressed();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_save, "method 'onClickedSave'");
    view2131297852 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickedSave();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HDPrinterFoodActivity target = this.target;
    // A second unbind throws; target is nulled right after this check, so the second call trips
    // it.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvSelectAll = null;
    target.rvLeft = null;
    target.rvRight = null;

    // The listeners capture target, so they are removed before the references are dropped.
    view2131297859.setOnClickListener(null);
    view2131297859 = null;
    view2131297979.setOnClickListener(null);
    view2131297979 = null;
    view2131296676.setOnClickListener(null);
    view2131296676 = null;
    view2131297852.setOnClickListener(null);
    view2131297852 = null;
  }
}
