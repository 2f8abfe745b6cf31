/*
 * Connects the layout views of MsgSwitchActivity to its fields and handlers, and undoes that link
 * in unbind. The constructor finds each required view under the given root, casts it into the
 * matching activity field, keeps its own reference, and installs a listener that forwards to the
 * activity. unbind clears those same fields and listeners. All five checkboxes forward to the
 * single onCheckedChanged method, so programmatic setChecked calls in the activity arrive there
 * too.
 */
package com.telvotra.app.view.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvotra.app.miniposlizi.R;

public class MsgSwitchActivity_ViewBinding implements Unbinder {
    /**
     * Set to null in unbind; a null value marks the binding as already released.
     */
    private MsgSwitchActivity target;

    /**
     * These view references are kept only so unbind can detach the listeners after the activity's
     * fields are nulled.
     */
    private View tvSelectedView;
    private View callView;
    private View orderView;
    private View payView;
    private View takeoutOrderView;
    private View shopPayView;

    @UiThread
    public MsgSwitchActivity_ViewBinding(MsgSwitchActivity target) {
        // Uses the window's decor view as the root, so every bound id must exist in the activity's
        // content view; findRequiredView throws when an id is not found.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MsgSwitchActivity_ViewBinding(final MsgSwitchActivity target, View source) {
        this.target = target;

        View view;
        // The description string names the field and method that need this view and appears in the
        // error if the lookup or cast fails.
        view = Utils.findRequiredView(source, R.id.tv_selected, "field 'tvSelected' and method 'onViewClicked'");
        target.tvSelected = Utils.castView(view, R.id.tv_selected, "field 'tvSelected'", TextView.class);
        tvSelectedView = view;
        // The debouncing listener drops clicks that arrive in quick succession, so a fast double
        // tap does not run the toggle-all twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.cb_call, "field 'cbCall' and method 'onCheckedChanged'");
        target.cbCall = Utils.castView(view, R.id.cb_call, "field 'cbCall'", CheckBox.class);
        // This listener fires both on user taps and on setChecked calls that change the state, and
        // both go to the same activity method; the activity tells them apart only by its
        // operationAll flag.
        callView = view;
        ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton p0, boolean p1) {
                target.onCheckedChanged(p0, p1);
            }
        });
        view = Utils.findRequiredView(source, R.id.cb_order, "field 'cbOrder' and method 'onCheckedChanged'");
        target.cbOrder = Utils.castView(view, R.id.cb_order, "field 'cbOrder'", CheckBox.class);
        orderView = view;
        ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton p0, boolean p1) {
                target.onCheckedChanged(p0, p1);
            }
        });
        view = Utils.findRequiredView(source, R.id.cb_pay, "field 'cbPay' and method 'onCheckedChanged'");
        target.cbPay = Utils.castView(view, R.id.cb_pay, "field 'cbPay'", CheckBox.class);
        payView = view;
        ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton p0, boolean p1) {
                target.onCheckedChanged(p0, p1);
            }
        });
        view = Utils.findRequiredView(source, R.id.cb_takeout_order, "field 'cbTakeoutOrder' and method 'onCheckedChanged'");
        target.cbTakeoutOrder = Utils.castView(view, R.id.cb_takeout_order, "field 'cbTakeoutOrder'", CheckBox.class);
        takeoutOrderView = view;
        ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton p0, boolean p1) {
                target.onCheckedChanged(p0, p1);
            }
        });
        view = Utils.findRequiredView(source, R.id.cb_shop_pay, "field 'cbShopPay' and method 'onCheckedChanged'");
        target.cbShopPay = Utils.castView(view, R.id.cb_shop_pay, "field 'cbShopPay'", CheckBox.class);
        shopPayView   = view;
        ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton p0, boolean p1) {
                target.onCheckedChanged(p0, p1);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        MsgSwitchActivity target = this.target;
        // A second unbind throws here because the first call already nulled target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields stops the activity from holding views after unbind; any later use of
        // them in the activity would hit null.
        target.tvSelected = null;
        target.cbCall = null;
        target.cbOrder = null;
        target.cbPay = null;
        target.cbTakeoutOrder = null;
        target.cbShopPay = null;

        // Each listener is removed before its reference is dropped, so the views no longer call
        // back into the activity.
        tvSelectedView.setOnClickListener(null);
        tvSelectedView = null;
        ((CompoundButton) callView).setOnCheckedChangeListener(null);
        callView = null;
        ((CompoundButton) orderView).setOnCheckedChangeListener(null);
        orderView = null;
        ((CompoundButton) payView).setOnCheckedChangeListener(null);
        payView = null;
        ((CompoundButton) takeoutOrderView).setOnCheckedChangeListener(null);
        takeoutOrderView = null;
        ((CompoundButton) shopPayView).setOnCheckedChangeListener(null);
        shopPayView = null;
    }
}
