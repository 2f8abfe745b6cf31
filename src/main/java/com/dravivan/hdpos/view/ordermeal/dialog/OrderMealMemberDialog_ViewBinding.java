/*
 * ButterKnife binding for OrderMealMemberDialog. It finds the dialog's views under a root view and
 * assigns them to the dialog's package-visible fields. Clicks on cancel and confirm go to
 * clickView through debouncing listeners. unbind reverses this once: it nulls the fields and
 * detaches both listeners, and a second call throws.
 */
package com.dravivan.hdpos.view.ordermeal.dialog;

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

public class OrderMealMemberDialog_ViewBinding implements Unbinder {
    /**
     * This is set to null by unbind and serves as the marker that bindings are already cleared.
     */
    private OrderMealMemberDialog target;

    /**
     * These keep the two clickable views so unbind can remove their listeners after the dialog's
     * fields are nulled.
     */
    private View tvCancelView;
    private View tvConfirmView;

    @UiThread
    public OrderMealMemberDialog_ViewBinding(OrderMealMemberDialog target) {
        // The window's decor view is used as the root in which every id is searched.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public OrderMealMemberDialog_ViewBinding(final OrderMealMemberDialog target, View source) {
        this.target = target;

        // Required lookups throw an exception naming the field when the id is missing from the
        // layout or has the wrong type.
        target.etInput = Utils.findRequiredViewAsType(source, R.id.et_input, "field 'etInput'", EditText.class);
        target.tvMemberHint = Utils.findRequiredViewAsType(source, R.id.tv_member_hint, "field 'tvMemberHint'", TextView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'clickView'");
        target.tvCancel = Utils.castView(view, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
        tvCancelView = view;
        // The debouncing listener ignores a click that arrives before the previous click's
        // handling has reset, so a double tap reaches clickView once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickView) {
                target.clickView(clickView);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_confirm, "field 'tvConfirm' and method 'clickView'");
        target.tvConfirm = Utils.castView(view, R.id.tv_confirm, "field 'tvConfirm'", TextView.class);
        tvConfirmView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickView) {
                target.clickView(clickView);
            }
        });
        target.llDialogOperation = Utils.findRequiredViewAsType(source, R.id.ll_dialog_operation, "field 'llDialogOperation'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        OrderMealMemberDialog target = this.target;
        if (target == null) {
            // Checking target first makes a repeated unbind fail instead of dereferencing views
            // that were already cleared.
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.etInput = null;
        target.tvMemberHint = null;
        target.tvCancel = null;
        target.tvConfirm = null;
        target.llDialogOperation = null;

        tvCancelView.setOnClickListener(null);
        tvCancelView = null;
        tvConfirmView.setOnClickListener(null);
        tvConfirmView = null;
    }
}
