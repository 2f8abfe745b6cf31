// Generated code from Butter Knife. Do not modify!
package com.telvotra.app.view.member;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.telvotra.app.miniposlizi.R;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Binds four views of CommonEditActivity with no listeners, so unbind only has fields to null.
 */
public class CommonEditActivity_ViewBinding implements Unbinder {
  private CommonEditActivity target;

  @UiThread
  public CommonEditActivity_ViewBinding(CommonEditActivity target) {
    // Searches the window decor view, so the activity must have set its content view first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CommonEditActivity_ViewBinding(CommonEditActivity target, View source) {
    this.target = target;

    // The underscore field names are used as they stand; the quoted text names the field in the
    // IllegalStateException thrown for a missing id or a wrong type.
    target.et_clsname = Utils.findRequiredViewAsType(source, R.id.et_clsname, "field 'et_clsname'", EditText.class);
    target.tv_save = Utils.findRequiredViewAsType(source, R.id.tv_save, "field 'tv_save'", TextView.class);
    // tv_count and tv_desc are display fields only, with no listener attached.
    target.tv_count = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tv_count'", TextView.class);
    target.tv_desc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tv_desc'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommonEditActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // After this, a second unbind throws instead of nulling fields twice.
    this.target = null;

    target.et_clsname = null;
    target.tv_save = null;
    target.tv_count = null;
    target.tv_desc = null;
  }
}
