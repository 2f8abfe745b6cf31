/*
 * Connects the two views of OrderScanCodeSettingActivity to its fields and clears them again. The
 * constructor looks up the label and the checkbox by id under a root view, and unbind nulls both
 * fields.
 */
package com.telvotra.app.view.scancode;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telvotra.app.miniposlizi.R;

public class OrderScanCodeSettingActivity_ViewBinding implements Unbinder {
    private OrderScanCodeSettingActivity target;

    @UiThread
    public OrderScanCodeSettingActivity_ViewBinding(OrderScanCodeSettingActivity target) {
        // With no root given, the lookup searches the activity window's decor view. The content
        // view must therefore already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public OrderScanCodeSettingActivity_ViewBinding(OrderScanCodeSettingActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing or the view is of another type, so a
        // changed layout fails here and not later.
        target.mScanCodeEnableState = Utils.findRequiredViewAsType(source, R.id.tv_order_scan_code_enable_state, 
                "field 'mScanCodeEnableState'", TextView.class);
        target.mScanCodeEnableCheckBox = Utils.findRequiredViewAsType(source, R.id.cb_order_scan_code_enable, 
                "field 'mScanCodeEnableCheckBox'", CheckBox.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        OrderScanCodeSettingActivity target = this.target;
        // unbind may run only once. A second call throws, because target has already been set to
        // null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mScanCodeEnableState = null;
        target.mScanCodeEnableCheckBox = null;
    }
}
