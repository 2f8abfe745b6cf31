/*
 * Binds the four TextViews of a HandOverDetailAdapter row to its holder's type, name, amount and
 * num fields by view id, and clears them again in unbind(). The binding is made when the holder's
 * constructor calls ButterKnife.bind.
 */
package com.telvotra.app.view.report.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telvotra.app.miniposlizi.R;

public class HandOverDetailAdapter$TradeViewHolder_ViewBinding implements Unbinder {

    /**
     * Non-null while the bindings are live. unbind() sets it to null, and a later call uses that
     * to detect the repeat.
     */
    private HandOverDetailAdapter.TradeViewHolder target;

    @UiThread
    public HandOverDetailAdapter$TradeViewHolder_ViewBinding(HandOverDetailAdapter.TradeViewHolder target, View source) {
        this.target = target;
        // If the id is missing or the view is not a TextView, this throws an IllegalStateException
        // whose message names the field.
        target.type = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'type'", TextView.class);
        target.name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'name'", TextView.class);
        target.amount = Utils.findRequiredViewAsType(source, R.id.tv_amount, "field 'amount'", TextView.class);
        target.num = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'num'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Reading target into a local and nulling the field first means a second unbind() throws
        // "Bindings already cleared." rather than nulling the views again.
        HandOverDetailAdapter. TradeViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.type = null;
        target.name = null;
        target.amount = null;
        target.num = null;
    }
}
