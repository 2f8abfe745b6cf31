/*
 * Binds the seven annotated view fields of HDSelectedGoodsDetailActivity to views looked up by id,
 * and clears them again on unbind. Either constructor fills every field at once; unbind may run
 * only once per binding.
 */
package com.dravivan.hdpos.view.ordermeal;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telvotra.app.miniposlizi.R;
import com.telvotra.app.widget.flowlayout.TagListLayout;

public class HDSelectedGoodsDetailActivity_ViewBinding implements Unbinder {
  private HDSelectedGoodsDetailActivity target;

  @UiThread
  public HDSelectedGoodsDetailActivity_ViewBinding(HDSelectedGoodsDetailActivity target) {
    // Searches the window's decor view, so the activity's layout must already be set or the
    // required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HDSelectedGoodsDetailActivity_ViewBinding(HDSelectedGoodsDetailActivity target,
      View source) {
    this.target = target;

    // Each lookup throws with the quoted field name if the id is absent or the view is of another
    // type.
    target.tvFoodsName = Utils.findRequiredViewAsType(source, R.id.tv_foods_name, "field 'tvFoodsName'", TextView.class);
    target.tvDelete = Utils.findRequiredViewAsType(source, R.id.tv_delete, "field 'tvDelete'", TextView.class);
    target.tvTitleTastes = Utils.findRequiredViewAsType(source, R.id.tv_title_tastes, "field 'tvTitleTastes'", TextView.class);
    target.tllTagList = Utils.findRequiredViewAsType(source, R.id.tll_tag_list, "field 'tllTagList'", TagListLayout.class);
    target.etRemark = Utils.findRequiredViewAsType(source, R.id.et_remark, "field 'etRemark'", EditText.class);
    target.cbPack = Utils.findRequiredViewAsType(source, R.id.cb_pack, "field 'cbPack'", CheckBox.class);
    target.cbGive = Utils.findRequiredViewAsType(source, R.id.cb_give, "field 'cbGive'", CheckBox.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HDSelectedGoodsDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is nulled before the fields are cleared, so a second unbind reaches the
    // IllegalStateException above instead of repeating silently.
    this.target = null;

    target.tvFoodsName = null;
    target.tvDelete = null;
    target.tvTitleTastes = null;
    target.tllTagList = null;
    target.etRemark = null;
    target.cbPack = null;
    target.cbGive = null;
  }
}
