// Generated code from Butter Knife. Do not modify!
package com.dravivan.hdpos.view.ordermeal;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.telvotra.app.miniposlizi.R;
import com.telvotra.app.widget.flowlayout.TagListLayout;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Binds the goods-detail fragment's image, name, description, real and original price texts, tag
 * layout, cancel and submit buttons, and content area. No listeners are set here.
 */
public class HDGoodsDetailFragment_ViewBinding implements Unbinder {
  private HDGoodsDetailFragment target;

  @UiThread
  public HDGoodsDetailFragment_ViewBinding(HDGoodsDetailFragment target, View source) {
    this.target = target;

    target.ivFood = Utils.findRequiredViewAsType(source, R.id.iv_food, "field 'ivFood'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvDescription = Utils.findRequiredViewAsType(source, R.id.tv_description, "field 'tvDescription'", TextView.class);
    target.tvRealPrice = Utils.findRequiredViewAsType(source, R.id.tv_real_price, "field 'tvRealPrice'", TextView.class);
    target.tvOriginalPrice = Utils.findRequiredViewAsType(source, R.id.tv_original_price, "field 'tvOriginalPrice'", TextView.class);
    // layoutTag must be a TagListLayout, so a different view type at layout_tag makes the lookup
    // throw.
    target.layoutTag = Utils.findRequiredViewAsType(source, R.id.layout_tag, "field 'layoutTag'", TagListLayout.class);
    // Cancel and submit are bound only as Button fields. Any click handling for them is not set by
    // this binding.
    target.btnCancel = Utils.findRequiredViewAsType(source, R.id.btn_cancel, "field 'btnCancel'", Button.class);
    target.btnSubmit = Utils.findRequiredViewAsType(source, R.id.btn_submit, "field 'btnSubmit'", Button.class);
    target.layoutContent = Utils.findRequiredViewAsType(source, R.id.layout_content, "field 'layoutContent'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HDGoodsDetailFragment target = this.target;
    // A second call throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only fields are cleared, because this binding set no listeners.
    target.ivFood = null;
    target.tvName = null;
    target.tvDescription = null;
    target.tvRealPrice = null;
    target.tvOriginalPrice = null;
    target.layoutTag = null;
    target.btnCancel = null;
    target.btnSubmit = null;
    target.layoutContent = null;
  }
}
