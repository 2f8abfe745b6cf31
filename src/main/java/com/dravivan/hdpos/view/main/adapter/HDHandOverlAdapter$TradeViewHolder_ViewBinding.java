/*
 * Attaches the type, name, amount and num TextViews of HDHandOverlAdapter.TradeViewHolder to their
 * ids in a row view and detaches them in unbind, the same ids HDHandOverDetailAdapter's holder
 * uses.
 */
package com.dravivan.hdpos.view.main.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telvotra.app.miniposlizi.R;

public class HDHandOverlAdapter$TradeViewHolder_ViewBinding implements Unbinder {
    private HDHandOverlAdapter.TradeViewHolder target;

    @UiThread
    public HDHandOverlAdapter$TradeViewHolder_ViewBinding(HDHandOverlAdapter.TradeViewHolder target,
                                                          View source) {
        this.target = target;

        // Throws with the quoted field name if an id is missing or not a TextView, so the row
        // layout must contain all four ids.
        target.type = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'type'", TextView.class);
        target.name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'name'", TextView.class);
        target.amount = Utils.findRequiredViewAsType(source, R.id.tv_amount, "field 'amount'", TextView.class);
        target.num = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'num'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        HDHandOverlAdapter.TradeViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first makes a repeated unbind throw.
        this.target = null;

        target.type = null;
        target.name = null;
        target.amount = null;
        target.num = null;
    }
}
