// Generated code from Butter Knife. Do not modify!
package com.dravivan.hdpos.view.desk.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.telvotra.app.miniposlizi.R;
import com.telvotra.app.widget.CustomBackgroundTextView;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Butter Knife binding for DeskOperationDialog: nineteen fields are filled from the layout, and
 * fifteen of those views get a click listener that passes the clicked view to the dialog's single
 * onViewClicked. The other four, llDeskOperation, tvDeskDesc, llDialogOperation and tvDeskHint,
 * are bound without listeners.
 */
public class DeskOperationDialog_ViewBinding implements Unbinder {
  private DeskOperationDialog target;

  /**
   * Each view field below holds one clickable view so that unbind can detach its listener; there
   * is one per listener, fifteen in all.
   */
  private View view2131299090;

  private View view2131299089;

  private View view2131299082;

  private View view2131299086;

  private View view2131299087;

  private View view2131299094;

  private View view2131299093;

  private View view2131299091;

  private View view2131299083;

  private View view2131299084;

  private View view2131299088;

  private View view2131299085;

  private View view2131299092;

  private View view2131298066;

  private View view2131299079;

  @UiThread
  public DeskOperationDialog_ViewBinding(DeskOperationDialog target) {
    // Searches the dialog window's decor view, so the dialog's content must be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DeskOperationDialog_ViewBinding(final DeskOperationDialog target, View source) {
    // target is kept so that unbind can reach the dialog's fields later.
    this.target = target;

    // view is reused for each clickable lookup: it is fetched raw, cast into the field, stored in
    // its own view field, and then given a listener.
    View view;
    view = Utils.findRequiredView(source, R.id.tv_desk_close_window, "field 'tvDeskCloseWindow' and method 'onViewClicked'");
    // castView throws IllegalStateException if the view is not a CustomBackgroundTextView, with a
    // message naming tvDeskCloseWindow.
    target.tvDeskCloseWindow = Utils.castView(view, R.id.tv_desk_close_window, "field 'tvDeskCloseWindow'", CustomBackgroundTextView.class);
    view2131299090 = view;
    // Each listener is a separate anonymous DebouncingOnClickListener that captures the final
    // target parameter.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every clickable view lands in the same onViewClicked, so which action runs depends only
        // on p0.
        target.onViewClicked(p0);
      }
    });
    // llDeskOperation and tvDeskDesc are bound by type only, with no click handling.
    target.llDeskOperation = Utils.findRequiredViewAsType(source, R.id.ll_desk_operation, "field 'llDeskOperation'", LinearLayout.class);
    target.tvDeskDesc = Utils.findRequiredViewAsType(source, R.id.tv_desk_desc, "field 'tvDeskDesc'", TextView.class);
    // Debouncing is shared across all these listeners, so a tap on this view right after a tap on
    // another one, before the next frame, is dropped.
    view = Utils.findRequiredView(source, R.id.tv_desk_answered, "field 'tvDeskAnswered' and method 'onViewClicked'");
    target.tvDeskAnswered = Utils.castView(view, R.id.tv_desk_answered, "field 'tvDeskAnswered'", CustomBackgroundTextView.class);
    view2131299089 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The views from here through tvDeskPay follow the same pattern of raw lookup, cast, store and
    // listen. A missing id in the layout makes construction throw before the later views are
    // bound.
    view = Utils.findRequiredView(source, R.id.tv_desk_order, "field 'tvDeskOrder' and method 'onViewClicked'");
    target.tvDeskOrder = Utils.castView(view, R.id.tv_desk_order, "field 'tvDeskOrder'", CustomBackgroundTextView.class);
    view2131299082 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // tvDeskChangeDesk and tvDeskMergeDesk must both be CustomBackgroundTextView in the layout, or
    // the cast check throws.
    view = Utils.findRequiredView(source, R.id.tv_desk_change_desk, "field 'tvDeskChangeDesk' and method 'onViewClicked'");
    target.tvDeskChangeDesk = Utils.castView(view, R.id.tv_desk_change_desk, "field 'tvDeskChangeDesk'", CustomBackgroundTextView.class);
    view2131299086 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_desk_merge_desk, "field 'tvDeskMergeDesk' and method 'onViewClicked'");
    target.tvDeskMergeDesk = Utils.castView(view, R.id.tv_desk_merge_desk, "field 'tvDeskMergeDesk'", CustomBackgroundTextView.class);
    view2131299087 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_desk_unlock, "field 'tvDeskUnlock' and method 'onViewClicked'");
    target.tvDeskUnlock = Utils.castView(view, R.id.tv_desk_unlock, "field 'tvDeskUnlock'", CustomBackgroundTextView.class);
    view2131299094 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_desk_cleaning, "field 'tvDeskCleaning' and method 'onViewClicked'");
    target.tvDeskCleaning = Utils.castView(view, R.id.tv_desk_cleaning, "field 'tvDeskCleaning'", CustomBackgroundTextView.class);
    view2131299093 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // If construction throws partway, the fields bound before the failing lookup keep their views
    // and the later ones stay unset.
    view = Utils.findRequiredView(source, R.id.tv_desk_get_order, "field 'tvDeskGetOrder' and method 'onViewClicked'");
    target.tvDeskGetOrder = Utils.castView(view, R.id.tv_desk_get_order, "field 'tvDeskGetOrder'", CustomBackgroundTextView.class);
    view2131299091 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_desk_add_goods, "field 'tvDeskAddGoods' and method 'onViewClicked'");
    target.tvDeskAddGoods = Utils.castView(view, R.id.tv_desk_add_goods, "field 'tvDeskAddGoods'", CustomBackgroundTextView.class);
    view2131299083 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_desk_check_order, "field 'tvDeskCheckOrder' and method 'onViewClicked'");
    target.tvDeskCheckOrder = Utils.castView(view, R.id.tv_desk_check_order, "field 'tvDeskCheckOrder'", CustomBackgroundTextView.class);
    view2131299084 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_desk_serving, "field 'tvDeskServing' and method 'onViewClicked'");
    target.tvDeskServing = Utils.castView(view, R.id.tv_desk_serving, "field 'tvDeskServing'", CustomBackgroundTextView.class);
    view2131299088 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_desk_pay, "field 'tvDeskPay' and method 'onViewClicked'");
    target.tvDeskPay = Utils.castView(view, R.id.tv_desk_pay, "field 'tvDeskPay'", CustomBackgroundTextView.class);
    view2131299085 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // llDialogOperation and tvDeskHint are the remaining plain bindings without listeners.
    target.llDialogOperation = Utils.findRequiredViewAsType(source, R.id.ll_dialog_operation, "field 'llDialogOperation'", LinearLayout.class);
    target.tvDeskHint = Utils.findRequiredViewAsType(source, R.id.tv_desk_hint, "field 'tvDeskHint'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_desk_close, "field 'tvDeskClose' and method 'onViewClicked'");
    target.tvDeskClose = Utils.castView(view, R.id.tv_desk_close, "field 'tvDeskClose'", CustomBackgroundTextView.class);
    view2131299092 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // tvCancel and tvConfirm are cast to plain TextView, unlike the CustomBackgroundTextView
    // action views above.
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'onViewClicked'");
    target.tvCancel = Utils.castView(view, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    view2131298066 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_confirm, "field 'tvConfirm' and method 'onViewClicked'");
    target.tvConfirm = Utils.castView(view, R.id.tv_confirm, "field 'tvConfirm'", TextView.class);
    view2131299079 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // tvConfirm also reports to onViewClicked, so confirm and cancel share the handler with
        // every desk action.
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DeskOperationDialog target = this.target;
    // The constructor set target; once unbind nulls it, a second call throws here before any view
    // is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All nineteen fields are nulled so the dialog no longer holds its views.
    target.tvDeskCloseWindow = null;
    target.llDeskOperation = null;
    target.tvDeskDesc = null;
    target.tvDeskAnswered = null;
    target.tvDeskOrder = null;
    target.tvDeskChangeDesk = null;
    target.tvDeskMergeDesk = null;
    target.tvDeskUnlock = null;
    target.tvDeskCleaning = null;
    target.tvDeskGetOrder = null;
    target.tvDeskAddGoods = null;
    target.tvDeskCheckOrder = null;
    target.tvDeskServing = null;
    target.tvDeskPay = null;
    target.llDialogOperation = null;
    target.tvDeskHint = null;
    target.tvDeskClose = null;
    target.tvCancel = null;
    target.tvConfirm = null;

    // Each listener is cleared on the same view it was set on, because the anonymous listeners
    // capture target and would keep the dialog reachable through the views.
    view2131299090.setOnClickListener(null);
    view2131299090 = null;
    view2131299089.setOnClickListener(null);
    view2131299089 = null;
    view2131299082.setOnClickListener(null);
    view2131299082 = null;
    view2131299086.setOnClickListener(null);
    view2131299086 = null;
    view2131299087.setOnClickListener(null);
    view2131299087 = null;
    view2131299094.setOnClickListener(null);
    view2131299094 = null;
    view2131299093.setOnClickListener(null);
    view2131299093 = null;
    view2131299091.setOnClickListener(null);
    view2131299091 = null;
    view2131299083.setOnClickListener(null);
    view2131299083 = null;
    view2131299084.setOnClickListener(null);
    view2131299084 = null;
    view2131299088.setOnClickListener(null);
    view2131299088 = null;
    view2131299085.setOnClickListener(null);
    view2131299085 = null;
    view2131299092.setOnClickListener(null);
    view2131299092 = null;
    view2131298066.setOnClickListener(null);
    view2131298066 = null;
    // tvConfirm's view is detached last, matching the order in which the listeners were attached.
    view2131299079.setOnClickListener(null);
    view2131299079 = null;
  }
}
