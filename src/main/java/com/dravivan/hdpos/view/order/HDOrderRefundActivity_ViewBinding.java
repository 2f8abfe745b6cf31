/*
 * Connects HDOrderRefundActivity to its layout. The constructor finds each required view by id
 * under a root view and stores it in the activity's field of the same role, then hooks three
 * clickable views to onViewClicked through debouncing listeners. unbind undoes all of this,
 * clearing every field and listener, and may run only once per binding.
 */
package com.dravivan.hdpos.view.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvotra.app.miniposlizi.R;

public class HDOrderRefundActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind, which uses the null to detect a second call.
     */
    private HDOrderRefundActivity target;

    /**
     * These three views are kept only so unbind can detach their click listeners.
     */
    private View view2131296676;
    private View view2131297816;
    private View view2131297834;

    @UiThread
    public HDOrderRefundActivity_ViewBinding(HDOrderRefundActivity target) {
        // Uses the window's decor view as the root, so any view in the activity's content can be
        // found.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public HDOrderRefundActivity_ViewBinding(final HDOrderRefundActivity target, View source) {
        this.target = target;

        View view;
        // Each lookup fails with an error naming the field if the id is absent or the view has
        // another type, so a layout change shows up when binding rather than later.
        target.rbCashRefund = Utils.findRequiredViewAsType(source, R.id.rb_cash_refund, "field 'rbCashRefund'", RadioButton.class);
        target.rbOriginalRefund = Utils.findRequiredViewAsType(source, R.id.rb_original_refund, "field 'rbOriginalRefund'", RadioButton.class);
        target.rgRefundWay = Utils.findRequiredViewAsType(source, R.id.rg_refund_way, "field 'rgRefundWay'", RadioGroup.class);
        target.rbAllRefund = Utils.findRequiredViewAsType(source, R.id.rb_all_refund, "field 'rbAllRefund'", RadioButton.class);
        target.rbPartRefund = Utils.findRequiredViewAsType(source, R.id.rb_part_refund, "field 'rbPartRefund'", RadioButton.class);
        target.etAmount = Utils.findRequiredViewAsType(source, R.id.et_amount, "field 'etAmount'", EditText.class);
        target.rgRefundAmount = Utils.findRequiredViewAsType(source, R.id.rg_refund_amount, "field 'rgRefundAmount'", RadioGroup.class);
        target.rbSoldOut = Utils.findRequiredViewAsType(source, R.id.rb_sold_out, "field 'rbSoldOut'", RadioButton.class);
        target.rbWrongFood = Utils.findRequiredViewAsType(source, R.id.rb_wrong_food, "field 'rbWrongFood'", RadioButton.class);
        target.rbCustomerReason = Utils.findRequiredViewAsType(source, R.id.rb_customer_reason, "field 'rbCustomerReason'", RadioButton.class);
        target.rbFoodQuality = Utils.findRequiredViewAsType(source, R.id.rb_food_quality, "field 'rbFoodQuality'", RadioButton.class);
        target.rbOtherReason = Utils.findRequiredViewAsType(source, R.id.rb_other_reason, "field 'rbOtherReason'", RadioButton.class);
        target.etOtherReason = Utils.findRequiredViewAsType(source, R.id.et_other_reason, "field 'etOtherReason'", EditText.class);
        target.rgReason = Utils.findRequiredViewAsType(source, R.id.rg_reason, "field 'rgReason'", RadioGroup.class);
        target.rvProblemFood = Utils.findRequiredViewAsType(source, R.id.rv_problem_food, "field 'rvProblemFood'", RecyclerView.class);
        target.llRightLayout = Utils.findRequiredViewAsType(source, R.id.ll_right_layout, "field 'llRightLayout'", LinearLayout.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvRefundWay = Utils.findRequiredViewAsType(source, R.id.tv_refund_way, "field 'tvRefundWay'", TextView.class);
        target.tvRefundAmount = Utils.findRequiredViewAsType(source, R.id.tv_refund_amount, "field 'tvRefundAmount'", TextView.class);
        target.tvReasonTitle = Utils.findRequiredViewAsType(source, R.id.tv_reason_title, "field 'tvReasonTitle'", TextView.class);
        // iv_back, tv_refund_cancel and tv_refund_submit all go to onViewClicked, which switches
        // on the view id. DebouncingOnClickListener ignores rapid repeat clicks, so a quick double
        // tap on submit is handled once.
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
        view2131296676 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_refund_cancel, "method 'onViewClicked'");
        view2131297816 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_refund_submit, "method 'onViewClicked'");
        view2131297834 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // The target is cleared before anything else, so a second call throws
        // IllegalStateException instead of running on an activity already released.
        HDOrderRefundActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling every field drops the activity's references to its views.
        target.rbCashRefund = null;
        target.rbOriginalRefund = null;
        target.rgRefundWay = null;
        target.rbAllRefund = null;
        target.rbPartRefund = null;
        target.etAmount = null;
        target.rgRefundAmount = null;
        target.rbSoldOut = null;
        target.rbWrongFood = null;
        target.rbCustomerReason = null;
        target.rbFoodQuality = null;
        target.rbOtherReason = null;
        target.etOtherReason = null;
        target.rgReason = null;
        target.rvProblemFood = null;
        target.llRightLayout = null;
        target.tvTitle = null;
        target.tvRefundWay = null;
        target.tvRefundAmount = null;
        target.tvReasonTitle = null;

        // Listeners are removed before the references are dropped, because these fields are the
        // only handle on the clicked views here.
        view2131296676.setOnClickListener(null);
        view2131296676 = null;
        view2131297816.setOnClickListener(null);
        view2131297816 = null;
        view2131297834.setOnClickListener(null);
        view2131297834 = null;
    }
}
