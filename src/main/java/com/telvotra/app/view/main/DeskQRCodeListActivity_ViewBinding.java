/*
 * Binds `DeskQRCodeListActivity`'s `@BindView` fields and its area-selector click for ButterKnife.
 * The constructor looks up each view by id under a source view, and `unbind` clears those fields
 * and removes the click listener.
 */
package com.telvotra.app.view.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvotra.app.miniposlizi.R;

public class DeskQRCodeListActivity_ViewBinding implements Unbinder {
    private DeskQRCodeListActivity target;

    /**
     * Kept so `unbind` can detach the click listener after the activity field is nulled.
     */
    private View llSelectAreaView;

    @UiThread
    public DeskQRCodeListActivity_ViewBinding(DeskQRCodeListActivity target) {
        // Searches the window's decor view, so binding must happen after the content view is set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public DeskQRCodeListActivity_ViewBinding(final DeskQRCodeListActivity target, View source) {
        this.target = target;

        // The required lookups throw when the id is absent or the view has the wrong type.
        target.rvQrcode = Utils.findRequiredViewAsType(source, R.id.rv_qrcode, "field 'rvQrcode'", RecyclerView.class);
        target.layoutEmpty = Utils.findRequiredView(source, R.id.layout_empty, "field 'layoutEmpty'");
        target.tvSelectArea = Utils.findRequiredViewAsType(source, R.id.tv_select_area, "field 'tvSelectArea'", TextView.class);
        target.tvEmptyTips = Utils.findRequiredViewAsType(source, R.id.tv_empty_tips, "field 'tvEmptyTips'", TextView.class);
        View view = Utils.findRequiredView(source, R.id.ll_select_area, "field 'llSelectArea' and method 'onViewClicked'");
        target.llSelectArea = Utils.castView(view, R.id.ll_select_area, "field 'llSelectArea'", RelativeLayout.class);
        llSelectAreaView = view;
        // A debouncing listener ignores rapid repeat taps before calling `onViewClicked`.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
        target.rvArea = Utils.findRequiredViewAsType(source, R.id.rv_area, "field 'rvArea'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        DeskQRCodeListActivity target = this.target;
        // A second `unbind` call fails here, because the first set `target` to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvQrcode = null;
        target.layoutEmpty = null;
        target.tvSelectArea = null;
        target.tvEmptyTips = null;
        target.llSelectArea = null;
        target.rvArea = null;

        llSelectAreaView.setOnClickListener(null);
        llSelectAreaView = null;
    }
}
