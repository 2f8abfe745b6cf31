/*
 * Assigns the fragment's refresh layout and recycler view fields from the inflated view, and
 * clears them again on unbind.
 */
package com.telvotra.app.view.ordercenter.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.telvotra.app.miniposlizi.R;

public class CancelOrderFragment_ViewBinding implements Unbinder {
    private CancelOrderFragment target;

    @UiThread
    public CancelOrderFragment_ViewBinding(CancelOrderFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing or has another type; the quoted field
        // name appears in that error.
        target.mSrflRefresh = Utils.findRequiredViewAsType(source, R.id.srfl_order_center_order, "field 'mSrflRefresh'", SmartRefreshLayout.class);
        target.mRvOrder = Utils.findRequiredViewAsType(source, R.id.rv_order_center_order, "field 'mRvOrder'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CancelOrderFragment target = this.target;
        // Unbinding works once; a second call throws because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling these is what makes the fragment's mSrflRefresh checks skip callbacks that
        // arrive after unbind.
        target.mSrflRefresh = null;
        target.mRvOrder = null;
    }
}
