/*
 * Connects HDHandOverHistoryAdapter.HandoverHistoryViewHolder to its row views, filling the staff,
 * time, tradeCollect and staffDetail fields in the constructor and nulling them in unbind.
 */
package com.dravivan.hdpos.view.main.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telvotra.app.miniposlizi.R;

public class HDHandOverHistoryAdapter$HandoverHistoryViewHolder_ViewBinding implements Unbinder {
    private HDHandOverHistoryAdapter.HandoverHistoryViewHolder target;

    @UiThread
    public HDHandOverHistoryAdapter$HandoverHistoryViewHolder_ViewBinding(HDHandOverHistoryAdapter.HandoverHistoryViewHolder target,
                                                                          View source) {
        this.target = target;

        target.staff = Utils.findRequiredViewAsType(source, R.id.tv_staff, "field 'staff'", TextView.class);
        // The time field comes from tv_cashier_time and staffDetail from tv_enter_staff_detail, so
        // field names and view ids differ here.
        target.time = Utils.findRequiredViewAsType(source, R.id.tv_cashier_time, "field 'time'", TextView.class);
        target.tradeCollect = Utils.findRequiredViewAsType(source, R.id.tv_trade_collect, "field 'tradeCollect'", TextView.class);
        // tv_enter_staff_detail is also the view the adapter attaches its click listener to.
        target.staffDetail = Utils.findRequiredViewAsType(source, R.id.tv_enter_staff_detail, "field 'staffDetail'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        HDHandOverHistoryAdapter.HandoverHistoryViewHolder target = this.target;
        // The first unbind clears target, so calling again throws instead of nulling fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.staff = null;
        target.time = null;
        target.tradeCollect = null;
        target.staffDetail = null;
    }
}
