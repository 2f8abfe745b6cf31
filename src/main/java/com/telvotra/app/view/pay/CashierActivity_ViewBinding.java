/*
 * Connects CashierActivity's fields to views found under a source view and attaches two click
 * handlers, and unbind undoes both. The one-argument constructor uses the activity window's decor
 * view as the source. Every lookup is required, so a missing id or a view of the wrong type fails
 * during construction, and the quoted field description is used in that error. The binding holds
 * its target from construction until unbind, which clears every field and listener and may run
 * only once.
 */
package com.telvotra.app.view.pay;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvotra.app.miniposlizi.R;
import com.telvotra.app.view.pay.widget.CustomKeyboard;

public class CashierActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; unbind also uses it to detect a second call.
     */
    private CashierActivity target;

    /**
     * Kept so unbind can remove the click listener set on the cashier_wiping_zero_btn view.
     */
    private View view2131296440;

    /**
     * Kept so unbind can remove the click listener set on the rl_vip_discount view.
     */
    private View view2131297120;

    @UiThread
    public CashierActivity_ViewBinding(CashierActivity target) {
        // The decor view covers the whole window, so every id is searched across the full activity
        // layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CashierActivity_ViewBinding(final CashierActivity target, View source) {
        // Stored first so unbind can later null it and detect repeated calls.
        this.target = target;

        target.mPriceTv = Utils.findRequiredViewAsType(source, R.id.cashier_price, "field 'mPriceTv'", TextView.class);
        View view;
        // One lookup serves both the field and the click handler, so the description names both
        // and any error for this id mentions both.
        view = Utils.findRequiredView(source, R.id.cashier_wiping_zero_btn, "field 'mWipingZeroBtn' and method 'doClickWipingZero'");
        // castView checks that the view already found is a TextView before it is assigned to the
        // field.
        target.mWipingZeroBtn = Utils.castView(view, R.id.cashier_wiping_zero_btn, "field 'mWipingZeroBtn'", TextView.class);
        view2131296440 = view;
        // The debouncing listener ignores a click that arrives before its own re-enable, posted to
        // the main thread, has run, so a fast double tap calls doClickWipingZero once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.doClickWipingZero();
            }
        });
        target.mVipLL = Utils.findRequiredViewAsType(source, R.id.cashier_vip_ll, "field 'mVipLL'", LinearLayout.class);
        target.mVipTv = Utils.findRequiredViewAsType(source, R.id.cashier_vip_tv, "field 'mVipTv'", TextView.class);
        target.mWipingZeroLL = Utils.findRequiredViewAsType(source, R.id.cashier_wiping_zero_ll, "field 'mWipingZeroLL'", LinearLayout.class);
        target.mWipingZeroTv = Utils.findRequiredViewAsType(source, R.id.cashier_wiping_zero_tv, "field 'mWipingZeroTv'", TextView.class);
        target.mTotalDiscountLL = Utils.findRequiredViewAsType(source, R.id.cashier_total_discount_ll, "field 'mTotalDiscountLL'", LinearLayout.class);
        target.mTotalDiscountTv = Utils.findRequiredViewAsType(source, R.id.cashier_total_discount_tv, "field 'mTotalDiscountTv'", TextView.class);
        target.mCurrentVipTv = Utils.findRequiredViewAsType(source, R.id.cashier_current_vip_tv, "field 'mCurrentVipTv'", TextView.class);
        target.mVipDiscountTv = Utils.findRequiredViewAsType(source, R.id.cashier_vip_discount_tv, "field 'mVipDiscountTv'", TextView.class);
        target.mVipDiscountPriceTv = Utils.findRequiredViewAsType(source, R.id.cashier_vip_discount_price_tv, "field 'mVipDiscountPriceTv'", TextView.class);
        target.mVerifyTv = Utils.findRequiredViewAsType(source, R.id.cashier_vip_verify_tv, "field 'mVerifyTv'", TextView.class);
        target.mOriginPriceTv = Utils.findRequiredViewAsType(source, R.id.cashier_origin_price_tv, "field 'mOriginPriceTv'", TextView.class);
        target.mCustomKeyboard = Utils.findRequiredViewAsType(source, R.id.cashier_custom_keyboard, "field 'mCustomKeyboard'", CustomKeyboard.class);
        target.mVerifyVipLL = Utils.findRequiredViewAsType(source, R.id.cashier_check_vip_ll, "field 'mVerifyVipLL'", LinearLayout.class);
        target.tvCashierVipName = Utils.findRequiredViewAsType(source, R.id.tv_cashier_vip_name, "field 'tvCashierVipName'", TextView.class);
        // Same pattern as the wiping-zero button: this view fills rlVipDiscount and also routes
        // clicks to onVipVerify.
        view = Utils.findRequiredView(source, R.id.rl_vip_discount, "field 'rlVipDiscount' and method 'onVipVerify'");
        target.rlVipDiscount = Utils.castView(view, R.id.rl_vip_discount, "field 'rlVipDiscount'", RelativeLayout.class);
        view2131297120 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onVipVerify();
            }
        });
        target.llVipDiscount = Utils.findRequiredViewAsType(source, R.id.ll_vip_discount, "field 'llVipDiscount'", LinearLayout.class);
        target.rgMemberRechargeItem = Utils.findRequiredViewAsType(source, R.id.rg_member_recharge_item, "field 'rgMemberRechargeItem'", RadioGroup.class);
        target.tvBargainValue = Utils.findRequiredViewAsType(source, R.id.tv_bargain_value, "field 'tvBargainValue'", TextView.class);
        target.tvPayResultDesc = Utils.findRequiredViewAsType(source, R.id.tv_pay_result_desc, "field 'tvPayResultDesc'", TextView.class);
        target.llBargain = Utils.findRequiredViewAsType(source, R.id.ll_bargain, "field 'llBargain'", LinearLayout.class);
        target.tvMemberMsg = Utils.findRequiredViewAsType(source, R.id.tv_member_msg, "field 'tvMemberMsg'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CashierActivity target = this.target;
        // A second call throws here, because target was already set to null by the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this, every bound field on the activity reads null, so code touching them after
        // unbind has to check for null.
        target.mPriceTv = null;
        target.mWipingZeroBtn = null;
        target.mVipLL = null;
        target.mVipTv = null;
        target.mWipingZeroLL = null;
        target.mWipingZeroTv = null;
        target.mTotalDiscountLL = null;
        target.mTotalDiscountTv = null;
        target.mCurrentVipTv = null;
        target.mVipDiscountTv = null;
        target.mVipDiscountPriceTv = null;
        target.mVerifyTv = null;
        target.mOriginPriceTv = null;
        target.mCustomKeyboard = null;
        target.mVerifyVipLL = null;
        target.tvCashierVipName = null;
        target.rlVipDiscount = null;
        target.llVipDiscount = null;
        target.rgMemberRechargeItem = null;
        target.tvBargainValue = null;
        target.tvPayResultDesc = null;
        target.llBargain = null;
        target.tvMemberMsg = null;

        // Removing the listeners drops the anonymous handlers, which hold a reference to target;
        // the saved views are then cleared.
        view2131296440.setOnClickListener(null);
        view2131296440 = null;
        view2131297120.setOnClickListener(null);
        view2131297120 = null;
    }
}
