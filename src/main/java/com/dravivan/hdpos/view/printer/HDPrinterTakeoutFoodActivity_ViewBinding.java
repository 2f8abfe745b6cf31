/*
 * Connects HDPrinterTakeoutFoodActivity's annotated fields and click handlers to views found under
 * a source view, by default the window's decor view. The constructor looks up each required id,
 * assigns the text and recycler fields, and attaches debounced click listeners that call the
 * activity's methods. unbind later clears those fields and listeners and can run only once.
 */
package com.dravivan.hdpos.view.printer;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvotra.app.miniposlizi.R;

public class HDPrinterTakeoutFoodActivity_ViewBinding implements Unbinder {
    private HDPrinterTakeoutFoodActivity target;

    private View vBlackView;
    private View ivBackView;
    private View tvSaveView;
    private View tvSelectAllView;

    @UiThread
    public HDPrinterTakeoutFoodActivity_ViewBinding(HDPrinterTakeoutFoodActivity target) {
        // Uses the decor view as the root so any view in the activity's window can be found.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public HDPrinterTakeoutFoodActivity_ViewBinding(HDPrinterTakeoutFoodActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is absent, and the description string names the field
        // and method in that error.
        view = Utils.findRequiredView(source, R.id.tv_select_all, "field 'tvSelectAll' and method 'onClickedSelectAll'");
        target.tvSelectAll = Utils.castView(view, R.id.tv_select_all, "field 'tvSelectAll'", TextView.class);
        tvSelectAllView = view;
        // The debouncing listener ignores rapid repeat clicks, so one tap triggers
        // onClickedSelectAll once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickedSelectAll();
            }
        });
        target.rvLeft = Utils.findRequiredViewAsType(source, R.id.rv_left, "field 'rvLeft'", RecyclerView.class);
        target.rvRight = Utils.findRequiredViewAsType(source, R.id.rv_right, "field 'rvRight'", RecyclerView.class);
        // v_black and iv_back both call onBackPressed, so either one opens the close dialog.
        view = Utils.findRequiredView(source, R.id.v_black, "method 'onBackPressed'");
        vBlackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBackPressed();
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onBackPressed'");
        ivBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBackPressed();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_save, "method 'onClickedSave'");
        tvSaveView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickedSave();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        HDPrinterTakeoutFoodActivity target = this.target;
        // A second call throws, because the first call nulls target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvSelectAll = null;
        target.rvLeft = null;
        target.rvRight = null;

        // Each listener is removed and its view reference dropped, so the views stop referring to
        // the activity.
        tvSelectAllView.setOnClickListener(null);
        tvSelectAllView = null;
        vBlackView.setOnClickListener(null);
        vBlackView = null;
        ivBackView.setOnClickListener(null);
        ivBackView = null;
        tvSaveView.setOnClickListener(null);
        tvSaveView = null;
    }
}
