/*
 * Looks up the cashier, time and income TextViews of a handover history row by id and stores them
 * in the holder's staff, time and tradeCollect fields. unbind() sets them back to null.
 */
package com.telvotra.app.view.report.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telvotra.app.miniposlizi.R;

public class HandOverHistoryAdapter$HandoverHistoryViewHolder_ViewBinding implements Unbinder {

    /**
     * Stays set until unbind(). After that it is null, so a repeated unbind() is detected and
     * rejected.
     */
    private HandOverHistoryAdapter.HandoverHistoryViewHolder target;

    @UiThread
    public HandOverHistoryAdapter$HandoverHistoryViewHolder_ViewBinding(HandOverHistoryAdapter.HandoverHistoryViewHolder target, View source) {
        this.target = target;
        // Throws IllegalStateException mentioning field 'staff' if tv_cashier is missing from the
        // row or is not a TextView.
        target.staff = Utils.findRequiredViewAsType(source, R.id.tv_cashier, "field 'staff'", TextView.class);
        target.time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'time'", TextView.class);
        target.tradeCollect = Utils.findRequiredViewAsType(source, R.id.tv_trade_collect, "field 'tradeCollect'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Nulling target before the fields means a second call finds null and throws, so the
        // fields are never cleared twice.
        HandOverHistoryAdapter.HandoverHistoryViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.staff = null;
        target.time = null;
        target.tradeCollect = null;
    }
}
