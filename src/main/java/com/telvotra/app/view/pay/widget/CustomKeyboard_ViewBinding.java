/*
 * Wires every key of CustomKeyboard's layout to its onPriceChange method and fills its mCommitBtn
 * field, then undoes all of it in unbind. Each key is looked up as a required view under the given
 * source, so a layout missing any of the fourteen ids fails when binding. The View fields hold
 * each key so that unbind can detach its listener. CustomKeyboard calls unbind when it is detached
 * and creates a fresh binding when it is attached again.
 */
package com.telvotra.app.view.pay.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvotra.app.miniposlizi.R;

public class CustomKeyboard_ViewBinding implements Unbinder {
    /**
     * Nulled by unbind, which is what makes a second unbind throw.
     */
    private CustomKeyboard target;

    /**
     * Holds the OK key so unbind can remove its click listener; each of the View fields that
     * follow does the same for one other key.
     */
    private View view2131296379;

    private View view2131296329;

    private View view2131296330;

    private View view2131296331;

    private View view2131296332;

    private View view2131296333;

    private View view2131296334;

    private View view2131296335;

    private View view2131296336;

    private View view2131296337;

    private View view2131296327;

    private View view2131296328;

    private View view2131296389;

    private View view2131296365;

    @UiThread
    public CustomKeyboard_ViewBinding(CustomKeyboard target) {
        // Searches for the keys inside the keyboard itself.
        this(target, target);
    }

    @UiThread
    public CustomKeyboard_ViewBinding(final CustomKeyboard target, View source) {
        this.target = target;

        View view;
        // The OK key is both stored in mCommitBtn and given a click handler; castView fails if the
        // found view is not a Button.
        view = Utils.findRequiredView(source, R.id.btn_ok, "field 'mCommitBtn' and method 'onPriceChange'");
        target.mCommitBtn = Utils.castView(view, R.id.btn_ok, "field 'mCommitBtn'", Button.class);
        view2131296379 = view;
        // DebouncingOnClickListener filters out rapid repeat clicks. doClick then forwards the
        // tapped view, so onPriceChange can tell the keys apart by id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onPriceChange(p0);
            }
        });
        // The digit, double-zero, point and delete keys below get only click handlers; no field of
        // CustomKeyboard holds them.
        view = Utils.findRequiredView(source, R.id.btn_1, "method 'onPriceChange'");
        view2131296329 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onPriceChange(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_2, "method 'onPriceChange'");
        view2131296330 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onPriceChange(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_3, "method 'onPriceChange'");
        view2131296331 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onPriceChange(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_4, "method 'onPriceChange'");
        view2131296332 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onPriceChange(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_5, "method 'onPriceChange'");
        view2131296333 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onPriceChange(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_6, "method 'onPriceChange'");
        view2131296334 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onPriceChange(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_7, "method 'onPriceChange'");
        view2131296335 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onPriceChange(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_8, "method 'onPriceChange'");
        view2131296336 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onPriceChange(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_9, "method 'onPriceChange'");
        view2131296337 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onPriceChange(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_0, "method 'onPriceChange'");
        view2131296327 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onPriceChange(p0);
            }
        });
        // The 00 key goes to the same handler, which turns it into two zero digits.
        view = Utils.findRequiredView(source, R.id.btn_00, "method 'onPriceChange'");
        view2131296328 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onPriceChange(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_point, "method 'onPriceChange'");
        view2131296389 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onPriceChange(p0);
            }
        });
        // Delete is bound like the other keys, so it also stops responding once unbind has run.
        view = Utils.findRequiredView(source, R.id.btn_delete, "method 'onPriceChange'");
        view2131296365 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onPriceChange(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        CustomKeyboard target = this.target;
        // Calling unbind twice on the same binding throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this CustomKeyboard sees mCommitBtn as null, and its onAttachedToWindow treats
        // that as the sign to bind again.
        target.mCommitBtn = null;

        // Each key's listener is removed and its reference dropped, so the keys no longer call
        // into the keyboard and the binding holds no views.
        view2131296379.setOnClickListener(null);
        view2131296379 = null;
        view2131296329.setOnClickListener(null);
        view2131296329 = null;
        view2131296330.setOnClickListener(null);
        view2131296330 = null;
        view2131296331.setOnClickListener(null);
        view2131296331 = null;
        view2131296332.setOnClickListener(null);
        view2131296332 = null;
        view2131296333.setOnClickListener(null);
        view2131296333 = null;
        view2131296334.setOnClickListener(null);
        view2131296334 = null;
        view2131296335.setOnClickListener(null);
        view2131296335 = null;
        view2131296336.setOnClickListener(null);
        view2131296336 = null;
        view2131296337.setOnClickListener(null);
        view2131296337 = null;
        view2131296327.setOnClickListener(null);
        view2131296327 = null;
        view2131296328.setOnClickListener(null);
        view2131296328 = null;
        view2131296389.setOnClickListener(null);
        view2131296389 = null;
        view2131296365.setOnClickListener(null);
        view2131296365 = null;
    }
}
