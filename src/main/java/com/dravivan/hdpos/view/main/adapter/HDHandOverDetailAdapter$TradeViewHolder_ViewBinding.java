/*
 * Binds the type, name, amount and num TextViews of HDHandOverDetailAdapter.TradeViewHolder from a
 * report row and clears them again in unbind.
 */
package com.dravivan.hdpos.view.main.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telvotra.app.miniposlizi.R;

public class HDHandOverDetailAdapter$TradeViewHolder_ViewBinding implements Unbinder {
    private HDHandOverDetailAdapter.TradeViewHolder target;

    @UiThread
    public HDHandOverDetailAdapter$TradeViewHolder_ViewBinding(HDHandOverDetailAdapter.TradeViewHolder target,
                                                               View source) {
        this.target = target;

        // Each lookup throws if its id is missing from the row or is not a TextView, quoting the
        // field name in the message, so a broken layout fails at bind time rather than on first
        // use.
        target.type = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'type'", TextView.class);
        target.name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'name'", TextView.class);
        target.amount = Utils.findRequiredViewAsType(source, R.id.tv_amount, "field 'amount'", TextView.class);
        target.num = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'num'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        HDHandOverDetailAdapter.TradeViewHolder target = this.target;
        // A second unbind throws, because the first set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.type = null;
        target.name = null;
        target.amount = null;
        target.num = null;
    }
}
