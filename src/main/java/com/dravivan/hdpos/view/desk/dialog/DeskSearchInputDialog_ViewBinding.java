// Generated code from Butter Knife. Do not modify!
package com.dravivan.hdpos.view.desk.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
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
 * Binds the search-input dialog's description text, input box, operation row and two buttons to
 * views under one root view, and sends clicks on both buttons to the dialog's onViewClick. unbind
 * reverses all of this, and it may be called only once.
 */
public class DeskSearchInputDialog_ViewBinding implements Unbinder {
  /**
   * Holds the bound dialog. It is set to null by unbind, and a second unbind call uses that null
   * to detect it has already run.
   */
  private DeskSearchInputDialog target;

  /**
   * Keeps the cancel view, and the next field keeps the confirm view. unbind needs them to remove
   * the click listeners after the dialog's own fields have been cleared.
   */
  private View view2131298066;

  private View view2131299079;

  @UiThread
  public DeskSearchInputDialog_ViewBinding(DeskSearchInputDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DeskSearchInputDialog_ViewBinding(final DeskSearchInputDialog target, View source) {
    this.target = target;

    View view;
    // If the id is missing, findRequiredViewAsType throws IllegalStateException with this
    // description in the message. It also throws if the view is not a TextView.
    target.tvDeskDesc = Utils.findRequiredViewAsType(source, R.id.tv_desk_desc, "field 'tvDeskDesc'", TextView.class);
    target.etInput = Utils.findRequiredViewAsType(source, R.id.et_input, "field 'etInput'", EditText.class);
    target.llDialogOperation = Utils.findRequiredViewAsType(source, R.id.ll_dialog_operation, "field 'llDialogOperation'", LinearLayout.class);
    // Cancel is looked up once, stored in the dialog's tvCancel field after a TextView cast, and
    // given a click listener.
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'onViewClick'");
    target.tvCancel = Utils.castView(view, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    view2131298066 = view;
    // The debouncing listener drops a click that comes before the previous click's re-enable has
    // run on the main thread, so a fast double tap gives one call. Cancel and confirm both call
    // onViewClick, so the view passed in p0 is the only way to tell them apart.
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
  }

  @Override
  @CallSuper
  public void unbind() {
    DeskSearchInputDialog target = this.target;
    // A second unbind fails here, before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvDeskDesc = null;
    target.etInput = null;
    target.llDialogOperation = null;
    target.tvCancel = null;
    target.tvConfirm = null;

    // The listeners are cleared through the stored views because the dialog's tvCancel and
    // tvConfirm were already set to null above.
    view2131298066.setOnClickListener(null);
    view2131298066 = null;
    view2131299079.setOnClickListener(null);
    view2131299079 = null;
  }
}
