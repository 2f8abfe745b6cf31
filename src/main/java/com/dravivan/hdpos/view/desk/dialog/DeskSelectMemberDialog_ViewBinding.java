// Generated code from Butter Knife. Do not modify!
package com.dravivan.hdpos.view.desk.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.telvotra.app.miniposlizi.R;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Binds the member-selection dialog's list, operation row, input box and three buttons: skip,
 * confirm and cancel. Clicks on all three buttons go to the dialog's onViewClick.
 */
public class DeskSelectMemberDialog_ViewBinding implements Unbinder {
  /**
   * Holds the dialog being bound. It becomes null in unbind, and a repeated unbind uses that to
   * fail fast.
   */
  private DeskSelectMemberDialog target;

  /**
   * This field and the next two keep the skip, confirm and cancel views, in that order. unbind
   * uses them to remove each click listener.
   */
  private View view2131298893;

  private View view2131299079;

  private View view2131298066;

  @UiThread
  public DeskSelectMemberDialog_ViewBinding(DeskSelectMemberDialog target) {
    // Finds every view under the dialog window's decor view. The dialog's layout must already be
    // set, or the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DeskSelectMemberDialog_ViewBinding(final DeskSelectMemberDialog target, View source) {
    this.target = target;

    View view;
    // rvMemberSelect must be a RecyclerView. A missing id, or a view of another type, throws
    // IllegalStateException with this description.
    target.rvMemberSelect = Utils.findRequiredViewAsType(source, R.id.rv_member_select, "field 'rvMemberSelect'", RecyclerView.class);
    // Skip is looked up once, cast into tvSkip and kept in its own field. If the view is not a
    // TextView, the cast throws.
    view = Utils.findRequiredView(source, R.id.tv_skip, "field 'tvSkip' and method 'onViewClick'");
    target.tvSkip = Utils.castView(view, R.id.tv_skip, "field 'tvSkip'", TextView.class);
    view2131298893 = view;
    // The debouncing listener ignores a click that arrives before the previous one's re-enable has
    // run on the main thread. All three buttons share onViewClick, so the handler tells them apart
    // by the view in p0.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_confirm, "field 'tvConfirm' and method 'onViewClick'");
    target.tvConfirm = Utils.castView(view, R.id.tv_confirm, "field 'tvConfirm'", TextView.class);
    view2131299079 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'onViewClick'");
    target.tvCancel = Utils.castView(view, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    view2131298066 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // The lookups do not depend on each other, so their order does not matter. The first id that
    // is missing stops the constructor with an exception, and the fields after it stay unset.
    target.llDialogOperation = Utils.findRequiredViewAsType(source, R.id.ll_dialog_operation, "field 'llDialogOperation'", LinearLayout.class);
    target.etInput = Utils.findRequiredViewAsType(source, R.id.et_input, "field 'etInput'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Takes the dialog into a local variable, then clears the field so any later unbind call
    // throws.
    DeskSelectMemberDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears all six view fields, so the dialog stops holding views from this layout.
    target.rvMemberSelect = null;
    target.tvSkip = null;
    target.tvConfirm = null;
    target.tvCancel = null;
    target.llDialogOperation = null;
    target.etInput = null;

    // Removes the skip, confirm and cancel listeners in the same order they were stored. Each
    // anonymous listener holds the dialog, so the views stop pointing back to it.
    view2131298893.setOnClickListener(null);
    view2131298893 = null;
    view2131299079.setOnClickListener(null);
    view2131299079 = null;
    view2131298066.setOnClickListener(null);
    view2131298066 = null;
  }
}
