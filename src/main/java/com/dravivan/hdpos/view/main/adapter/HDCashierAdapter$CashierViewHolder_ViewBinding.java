/*
 * Binds and releases the cashier name view of HDCashierAdapter.CashierViewHolder: the constructor
 * looks the view up in a row and stores it on the holder, and unbind clears it again.
 */
package com.dravivan.hdpos.view.main.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telvotra.app.miniposlizi.R;

public class HDCashierAdapter$CashierViewHolder_ViewBinding implements Unbinder {
    private HDCashierAdapter.CashierViewHolder target;

    @UiThread
    public HDCashierAdapter$CashierViewHolder_ViewBinding(HDCashierAdapter.CashierViewHolder target, View source) {
        this.target = target;

        // Throws if the row has no tv_cashier or it is not a TextView, so a broken layout fails at
        // once.
        target.cashier = Utils.findRequiredViewAsType(source, R.id.tv_cashier, "field 'cashier'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        HDCashierAdapter.CashierViewHolder target = this.target;
        // The first unbind nulls target, so a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.cashier = null;
    }
}
