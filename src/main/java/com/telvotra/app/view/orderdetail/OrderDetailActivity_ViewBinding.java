/*
 * Connects the views of an order detail screen to fields of OrderDetailActivity, and later clears
 * those fields. The constructors look up each view by resource id inside a source view tree and
 * write it straight into a field of the activity, checking its class where a typed lookup is used.
 * unbind later sets the same fields to null, in the same order, and forgets the activity, so each
 * instance can unbind exactly once. The layout must already be attached to the activity before
 * construction, because every lookup is required and a missing view stops the constructor with an
 * exception.
 */
package com.telvotra.app.view.orderdetail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telvotra.app.miniposlizi.R;
import com.telvotra.app.widget.BottomThreeButton;
import com.telvotra.app.widget.ExpandTitleView;
import com.telvotra.app.widget.SpaceBetweenTextView;

import net.cachapa.expandablelayout.ExpandableLayout;

/**
 * The binding keeps the activity it serves and nothing else; all view references live in the
 * activity's own fields, so this object only writes and clears them.
 */
public class OrderDetailActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses null here to detect a second call.
   */
  private OrderDetailActivity target;

  /**
   * Single-argument form for an activity: it searches the window's decor view, which holds the
   * whole window content. setContentView must therefore have run first, or the first required
   * lookup finds nothing and throws.
   */
  @UiThread
  public OrderDetailActivity_ViewBinding(OrderDetailActivity target) {
    // Delegates to the two-argument constructor, so both paths perform the same lookups in the
    // same order.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderDetailActivity_ViewBinding(OrderDetailActivity target, View source) {
    // Stored before the lookups, but nothing reads it until unbind. If a lookup throws, the
    // constructor never returns an instance, so this stored value is never used.
    this.target = target;

    // findRequiredViewAsType calls findViewById on source and casts the result to the given class.
    // If no view has the id, it throws IllegalStateException, and the quoted field text appears
    // only in that message. A view of the wrong class causes the same exception through the cast.
    // Example: if btn_order_accept were missing, the exception would name field 'btnOrderAccept'.
    // Fields assigned before it would stay set on the activity, and the fields after it would be
    // left untouched.
    target.tvOrderInvoicedInfo = Utils.findRequiredViewAsType(source, R.id.tv_order_Invoiced_info, "field 'tvOrderInvoicedInfo'", TextView.class);
    // The cast is checked against ExpandTitleView, so the layout must declare this id with that
    // class or a subclass of it.
    target.etvOrderTableInfo = Utils.findRequiredViewAsType(source, R.id.etv_order_table_info, "field 'etvOrderTableInfo'", ExpandTitleView.class);
    target.etvOrderDetailContent = Utils.findRequiredViewAsType(source, R.id.etv_order_detail_content, "field 'etvOrderDetailContent'", ExpandTitleView.class);
    // Only the RecyclerView reference is bound here; no adapter or layout manager is set by this
    // code.
    target.rvOrderDetailFoodList = Utils.findRequiredViewAsType(source, R.id.rv_order_detail_food_list, "field 'rvOrderDetailFoodList'", RecyclerView.class);
    // The lookup checks that the view under this id is a SpaceBetweenTextView, or the cast fails
    // as described above.
    target.sbtvOrderDetailDiningCount = Utils.findRequiredViewAsType(source, R.id.sbtv_order_detail_dining_count, "field 'sbtvOrderDetailDiningCount'", SpaceBetweenTextView.class);
    target.etvOrderDetailInfo = Utils.findRequiredViewAsType(source, R.id.etv_order_detail_info, "field 'etvOrderDetailInfo'", ExpandTitleView.class);
    target.tvOrderDetailInfoDate = Utils.findRequiredViewAsType(source, R.id.tv_order_detail_info_date, "field 'tvOrderDetailInfoDate'", TextView.class);
    target.tvOrderDetailInfoNumber = Utils.findRequiredViewAsType(source, R.id.tv_order_detail_info_number, "field 'tvOrderDetailInfoNumber'", TextView.class);
    target.tvOrderDetailInfoSource = Utils.findRequiredViewAsType(source, R.id.tv_order_detail_info_source, "field 'tvOrderDetailInfoSource'", TextView.class);
    target.tvOrderDetailInfoWaiter = Utils.findRequiredViewAsType(source, R.id.tv_order_detail_info_waiter, "field 'tvOrderDetailInfoWaiter'", TextView.class);
    target.tvOrderDetailInfoTableName = Utils.findRequiredViewAsType(source, R.id.tv_order_detail_info_table_name, "field 'tvOrderDetailInfoTableName'", TextView.class);
    target.tvOrderDetailInfoPersonCount = Utils.findRequiredViewAsType(source, R.id.tv_order_detail_info_person_count, "field 'tvOrderDetailInfoPersonCount'", TextView.class);
    target.tvOrderDetailInfoRemark = Utils.findRequiredViewAsType(source, R.id.tv_order_detail_info_remark, "field 'tvOrderDetailInfoRemark'", TextView.class);
    // From here down to the cashier row, each payment entry is bound twice: a TextView with a tv_
    // id and a LinearLayout with the matching ll_ id, so both the value and its row are reachable
    // from the activity.
    target.etvOrderDetailPayment = Utils.findRequiredViewAsType(source, R.id.etv_order_detail_payment, "field 'etvOrderDetailPayment'", ExpandTitleView.class);
    target.tvOrderDetailPaymentTime = Utils.findRequiredViewAsType(source, R.id.tv_order_detail_payment_time, "field 'tvOrderDetailPaymentTime'", TextView.class);
    target.llOrderDetailPaymentTime = Utils.findRequiredViewAsType(source, R.id.ll_order_detail_payment_time, "field 'llOrderDetailPaymentTime'", LinearLayout.class);
    target.tvOrderDetailPaymentTotal = Utils.findRequiredViewAsType(source, R.id.tv_order_detail_payment_total, "field 'tvOrderDetailPaymentTotal'", TextView.class);
    target.llOrderDetailPaymentTotal = Utils.findRequiredViewAsType(source, R.id.ll_order_detail_payment_total, "field 'llOrderDetailPaymentTotal'", LinearLayout.class);
    target.tvOrderDetailPaymentDiscount = Utils.findRequiredViewAsType(source, R.id.tv_order_detail_payment_discount, "field 'tvOrderDetailPaymentDiscount'", TextView.class);
    target.llOrderDetailPaymentDiscount = Utils.findRequiredViewAsType(source, R.id.ll_order_detail_payment_discount, "field 'llOrderDetailPaymentDiscount'", LinearLayout.class);
    target.tvOrderDetailPaymentRealAmount = Utils.findRequiredViewAsType(source, R.id.tv_order_detail_payment_real_amount, "field 'tvOrderDetailPaymentRealAmount'", TextView.class);
    target.llOrderDetailPaymentRealAmount = Utils.findRequiredViewAsType(source, R.id.ll_order_detail_payment_real_amount, "field 'llOrderDetailPaymentRealAmount'", LinearLayout.class);
    // The no-pay amount follows the same TextView-and-row pattern as the payment rows around it,
    // even though its id has no payment_ segment.
    target.tvOrderDetailNoPayAmount = Utils.findRequiredViewAsType(source, R.id.tv_order_detail_no_pay_amount, "field 'tvOrderDetailNoPayAmount'", TextView.class);
    target.llOrderDetailNoPayAmount = Utils.findRequiredViewAsType(source, R.id.ll_order_detail_no_pay_amount, "field 'llOrderDetailNoPayAmount'", LinearLayout.class);
    target.tvOrderDetailPaymentActualAmount = Utils.findRequiredViewAsType(source, R.id.tv_order_detail_payment_actual_amount, "field 'tvOrderDetailPaymentActualAmount'", TextView.class);
    target.llOrderDetailPaymentActualAmount = Utils.findRequiredViewAsType(source, R.id.ll_order_detail_payment_actual_amount, "field 'llOrderDetailPaymentActualAmount'", LinearLayout.class);
    target.tvOrderDetailPaymentMode = Utils.findRequiredViewAsType(source, R.id.tv_order_detail_payment_mode, "field 'tvOrderDetailPaymentMode'", TextView.class);
    target.llOrderDetailPaymentMode = Utils.findRequiredViewAsType(source, R.id.ll_order_detail_payment_mode, "field 'llOrderDetailPaymentMode'", LinearLayout.class);
    target.tvOrderDetailPaymentCashier = Utils.findRequiredViewAsType(source, R.id.tv_order_detail_payment_cashier, "field 'tvOrderDetailPaymentCashier'", TextView.class);
    target.llOrderDetailPaymentCashier = Utils.findRequiredViewAsType(source, R.id.ll_order_detail_payment_cashier, "field 'llOrderDetailPaymentCashier'", LinearLayout.class);
    // Buttons are bound only as references; no click listeners are attached anywhere in this
    // binding.
    target.btnPrintReceipt = Utils.findRequiredViewAsType(source, R.id.btn_print_receipt, "field 'btnPrintReceipt'", Button.class);
    target.btnOrderRefund = Utils.findRequiredViewAsType(source, R.id.btn_order_refund, "field 'btnOrderRefund'", Button.class);
    target.btnOrderContinuePay = Utils.findRequiredViewAsType(source, R.id.btn_order_continue_pay, "field 'btnOrderContinuePay'", Button.class);
    // The id ll_tow_button_layout and the field llTowButtonLayout are used exactly as written; the
    // lookup goes by the R.id constant, not by the field name.
    target.llTowButtonLayout = Utils.findRequiredViewAsType(source, R.id.ll_tow_button_layout, "field 'llTowButtonLayout'", LinearLayout.class);
    target.btnCancelAndRefund = Utils.findRequiredViewAsType(source, R.id.btn_order_cancel_and_refund, "field 'btnCancelAndRefund'", Button.class);
    target.btnOrderAccept = Utils.findRequiredViewAsType(source, R.id.btn_order_accept, "field 'btnOrderAccept'", Button.class);
    // BottomThreeButton is checked by cast like the other typed lookups, so the layout must use
    // that widget class for btb_order_action.
    target.btbOrderAction = Utils.findRequiredViewAsType(source, R.id.btb_order_action, "field 'btbOrderAction'", BottomThreeButton.class);
    target.llNormalLayout = Utils.findRequiredViewAsType(source, R.id.ll_normal_layout, "field 'llNormalLayout'", LinearLayout.class);
    // The refund section starts here and is bound in the same pass as the normal order section.
    // Both sets of views must exist in the one layout, even if only one is shown at a time.
    target.etvRefundOrderTable = Utils.findRequiredViewAsType(source, R.id.etv_refund_order_table, "field 'etvRefundOrderTable'", ExpandTitleView.class);
    target.etvRefundInfo = Utils.findRequiredViewAsType(source, R.id.etv_refund_info, "field 'etvRefundInfo'", ExpandTitleView.class);
    target.tvRefundInfoRefundDate = Utils.findRequiredViewAsType(source, R.id.tv_refund_info_refund_date, "field 'tvRefundInfoRefundDate'", TextView.class);
    target.tvRefundInfoRefundAmount = Utils.findRequiredViewAsType(source, R.id.tv_refund_info_refund_amount, "field 'tvRefundInfoRefundAmount'", TextView.class);
    target.tvRefundInfoRefundWay = Utils.findRequiredViewAsType(source, R.id.tv_refund_info_refund_way, "field 'tvRefundInfoRefundWay'", TextView.class);
    target.tvRefundInfoOperator = Utils.findRequiredViewAsType(source, R.id.tv_refund_info_operator, "field 'tvRefundInfoOperator'", TextView.class);
    target.tvRefundInfoAuthorizer = Utils.findRequiredViewAsType(source, R.id.tv_refund_info_authorizer, "field 'tvRefundInfoAuthorizer'", TextView.class);
    target.tvRefundInfoRefundReason = Utils.findRequiredViewAsType(source, R.id.tv_refund_info_refund_reason, "field 'tvRefundInfoRefundReason'", TextView.class);
    target.rvRefundInfoProblem = Utils.findRequiredViewAsType(source, R.id.rv_refund_info_problem, "field 'rvRefundInfoProblem'", RecyclerView.class);
    // Unlike the normal payment block, the refund payment block binds only TextViews, with no
    // per-row LinearLayout for each value.
    target.etvOrderDetailRefundPayment = Utils.findRequiredViewAsType(source, R.id.etv_order_detail_refund_payment, "field 'etvOrderDetailRefundPayment'", ExpandTitleView.class);
    target.tvOrderDetailRefundPaymentTime = Utils.findRequiredViewAsType(source, R.id.tv_order_detail_refund_payment_time, "field 'tvOrderDetailRefundPaymentTime'", TextView.class);
    target.tvOrderDetailRefundPaymentTotal = Utils.findRequiredViewAsType(source, R.id.tv_order_detail_refund_payment_total, "field 'tvOrderDetailRefundPaymentTotal'", TextView.class);
    target.tvOrderDetailRefundPaymentDiscount = Utils.findRequiredViewAsType(source, R.id.tv_order_detail_refund_payment_discount, "field 'tvOrderDetailRefundPaymentDiscount'", TextView.class);
    target.tvOrderDetailRefundPaymentRealAmount = Utils.findRequiredViewAsType(source, R.id.tv_order_detail_refund_payment_real_amount, "field 'tvOrderDetailRefundPaymentRealAmount'", TextView.class);
    target.tvOrderDetailRefundPaymentActualAmount = Utils.findRequiredViewAsType(source, R.id.tv_order_detail_refund_payment_actual_amount, "field 'tvOrderDetailRefundPaymentActualAmount'", TextView.class);
    target.tvOrderDetailRefundPaymentMode = Utils.findRequiredViewAsType(source, R.id.tv_order_detail_refund_payment_mode, "field 'tvOrderDetailRefundPaymentMode'", TextView.class);
    target.tvOrderDetailRefundPaymentCashier = Utils.findRequiredViewAsType(source, R.id.tv_order_detail_refund_payment_cashier, "field 'tvOrderDetailRefundPaymentCashier'", TextView.class);
    // The refund order info block mirrors the normal order info fields one for one, each under its
    // own refund_ id.
    target.etvOrderDetailRefundInfo = Utils.findRequiredViewAsType(source, R.id.etv_order_detail_refund_info, "field 'etvOrderDetailRefundInfo'", ExpandTitleView.class);
    target.tvOrderDetailRefundInfoDate = Utils.findRequiredViewAsType(source, R.id.tv_order_detail_refund_info_date, "field 'tvOrderDetailRefundInfoDate'", TextView.class);
    target.tvOrderDetailRefundInfoNumber = Utils.findRequiredViewAsType(source, R.id.tv_order_detail_refund_info_number, "field 'tvOrderDetailRefundInfoNumber'", TextView.class);
    target.tvOrderDetailRefundInfoSource = Utils.findRequiredViewAsType(source, R.id.tv_order_detail_refund_info_source, "field 'tvOrderDetailRefundInfoSource'", TextView.class);
    target.tvOrderDetailRefundInfoWaiter = Utils.findRequiredViewAsType(source, R.id.tv_order_detail_refund_info_waiter, "field 'tvOrderDetailRefundInfoWaiter'", TextView.class);
    target.tvOrderDetailRefundInfoTableName = Utils.findRequiredViewAsType(source, R.id.tv_order_detail_refund_info_table_name, "field 'tvOrderDetailRefundInfoTableName'", TextView.class);
    target.tvOrderDetailRefundInfoPersonCount = Utils.findRequiredViewAsType(source, R.id.tv_order_detail_refund_info_person_count, "field 'tvOrderDetailRefundInfoPersonCount'", TextView.class);
    target.tvOrderDetailRefundInfoRemark = Utils.findRequiredViewAsType(source, R.id.tv_order_detail_refund_info_remark, "field 'tvOrderDetailRefundInfoRemark'", TextView.class);
    // The refund content block pairs a RecyclerView with a SpaceBetweenTextView, the same shape as
    // the normal content block above.
    target.etvOrderDetailRefundContent = Utils.findRequiredViewAsType(source, R.id.etv_order_detail_refund_content, "field 'etvOrderDetailRefundContent'", ExpandTitleView.class);
    target.rvOrderDetailRefundFoodList = Utils.findRequiredViewAsType(source, R.id.rv_order_detail_refund_food_list, "field 'rvOrderDetailRefundFoodList'", RecyclerView.class);
    target.sbtvOrderDetailRefundDiningCount = Utils.findRequiredViewAsType(source, R.id.sbtv_order_detail_refund_dining_count, "field 'sbtvOrderDetailRefundDiningCount'", SpaceBetweenTextView.class);
    target.btnRefundOrderPrintReceipt = Utils.findRequiredViewAsType(source, R.id.btn_refund_order_print_receipt, "field 'btnRefundOrderPrintReceipt'", Button.class);
    target.btnRefundOrderRefundAgain = Utils.findRequiredViewAsType(source, R.id.btn_refund_order_refund_again, "field 'btnRefundOrderRefundAgain'", Button.class);
    target.llRefundLayout = Utils.findRequiredViewAsType(source, R.id.ll_refund_layout, "field 'llRefundLayout'", LinearLayout.class);
    // The changed-order views sit under their own ids in the same tree. findViewById returns the
    // first match in the tree, so these ids must not repeat elsewhere, or the wrong view may be
    // bound.
    target.ivChangedOrderBack = Utils.findRequiredViewAsType(source, R.id.iv_changed_order_back, "field 'ivChangedOrderBack'", ImageView.class);
    target.tvChangedOrderRightTip = Utils.findRequiredViewAsType(source, R.id.tv_changed_order_right_tip, "field 'tvChangedOrderRightTip'", TextView.class);
    target.rvChangedOrderFood = Utils.findRequiredViewAsType(source, R.id.rv_changed_order_food, "field 'rvChangedOrderFood'", RecyclerView.class);
    target.btbChangeOrderAction = Utils.findRequiredViewAsType(source, R.id.btb_change_order_action, "field 'btbChangeOrderAction'", BottomThreeButton.class);
    // The give-food views are looked up the same way; tvGiveFoodTitle is bound here, while the
    // changed-order block has no title field.
    target.ivGiveFoodBack = Utils.findRequiredViewAsType(source, R.id.iv_give_food_back, "field 'ivGiveFoodBack'", ImageView.class);
    target.tvGiveFoodTitle = Utils.findRequiredViewAsType(source, R.id.tv_give_food_title, "field 'tvGiveFoodTitle'", TextView.class);
    target.tvGiveFoodRightTip = Utils.findRequiredViewAsType(source, R.id.tv_give_food_right_tip, "field 'tvGiveFoodRightTip'", TextView.class);
    target.btnGiveFoodConfirm = Utils.findRequiredViewAsType(source, R.id.btn_give_food_confirm, "field 'btnGiveFoodConfirm'", Button.class);
    target.rvGiveFood = Utils.findRequiredViewAsType(source, R.id.rv_give_food, "field 'rvGiveFood'", RecyclerView.class);
    // These LinearLayouts are the containers of the sections bound above, held separately from the
    // views inside them.
    target.llOrderDetailOrderContent = Utils.findRequiredViewAsType(source, R.id.ll_order_detail_order_content, "field 'llOrderDetailOrderContent'", LinearLayout.class);
    target.llOrderDetailCustomCost = Utils.findRequiredViewAsType(source, R.id.ll_order_detail_custom_cost, "field 'llOrderDetailCustomCost'", LinearLayout.class);
    target.llOrderDetailOrderInfo = Utils.findRequiredViewAsType(source, R.id.ll_order_detail_order_info, "field 'llOrderDetailOrderInfo'", LinearLayout.class);
    target.llOrderDetailPaymentInfo = Utils.findRequiredViewAsType(source, R.id.ll_order_detail_payment_info, "field 'llOrderDetailPaymentInfo'", LinearLayout.class);
    target.llRefundOrderRefundInfo = Utils.findRequiredViewAsType(source, R.id.ll_refund_order_refund_info, "field 'llRefundOrderRefundInfo'", LinearLayout.class);
    target.llRefundOrderPaymentInfo = Utils.findRequiredViewAsType(source, R.id.ll_refund_order_payment_info, "field 'llRefundOrderPaymentInfo'", LinearLayout.class);
    target.llRefundOrderOrderInfo = Utils.findRequiredViewAsType(source, R.id.ll_refund_order_order_info, "field 'llRefundOrderOrderInfo'", LinearLayout.class);
    target.llRefundOrderOrderContent = Utils.findRequiredViewAsType(source, R.id.ll_refund_order_order_content, "field 'llRefundOrderOrderContent'", LinearLayout.class);
    target.llOrderDetailRefundCustomCost = Utils.findRequiredViewAsType(source, R.id.ll_order_detail_refund_custom_cost, "field 'llOrderDetailRefundCustomCost'", LinearLayout.class);
    // llRefundInfoProblemContainer is bound separately from rvRefundInfoProblem, which is looked
    // up earlier.
    target.llRefundInfoProblemContainer = Utils.findRequiredViewAsType(source, R.id.ll_refund_info_problem_container, "field 'llRefundInfoProblemContainer'", LinearLayout.class);
    // The field name and the id differ: the lookup uses R.id.sv_order, so renaming the id in the
    // layout needs a change here, not in the field.
    target.svOrderContainer = Utils.findRequiredViewAsType(source, R.id.sv_order, "field 'svOrderContainer'", NestedScrollView.class);
    // findRequiredView returns a plain View and performs no cast, so any view class under
    // layout_changed_order satisfies it. It still throws if the id is absent.
    target.changeOrderContainer = Utils.findRequiredView(source, R.id.layout_changed_order, "field 'changeOrderContainer'");
    target.giveFoodContainer = Utils.findRequiredView(source, R.id.layout_give_food, "field 'giveFoodContainer'");
    // rlRoot is also bound without a type check, so only its presence under the id is enforced.
    target.rlRoot = Utils.findRequiredView(source, R.id.rl_root, "field 'rlRoot'");
    // The ExpandableLayout class comes from the net.cachapa library, so the cast requires the
    // layout to declare that exact class or a subclass.
    target.expandableDetailContentLayout = Utils.findRequiredViewAsType(source, R.id.expandable_detail_content_layout, "field 'expandableDetailContentLayout'", ExpandableLayout.class);
    target.expandableDetailInfoLayout = Utils.findRequiredViewAsType(source, R.id.expandable_detail_info_layout, "field 'expandableDetailInfoLayout'", ExpandableLayout.class);
    target.expandableDetailPaymentLayout = Utils.findRequiredViewAsType(source, R.id.expandable_detail_payment_layout, "field 'expandableDetailPaymentLayout'", ExpandableLayout.class);
    // The four refund ExpandableLayout lookups follow the three detail ones, and unbind clears all
    // seven in the same order.
    target.expandableRefundContentLayout = Utils.findRequiredViewAsType(source, R.id.expandable_refund_content_layout, "field 'expandableRefundContentLayout'", ExpandableLayout.class);
    target.expandableRefundInfoLayout = Utils.findRequiredViewAsType(source, R.id.expandable_refund_info_layout, "field 'expandableRefundInfoLayout'", ExpandableLayout.class);
    target.expandableRefundOrderInfoLayout = Utils.findRequiredViewAsType(source, R.id.expandable_refund_order_info_layout, "field 'expandableRefundOrderInfoLayout'", ExpandableLayout.class);
    target.expandableRefundPaymentLayout = Utils.findRequiredViewAsType(source, R.id.expandable_refund_payment_layout, "field 'expandableRefundPaymentLayout'", ExpandableLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reads the field into a local so it can be nulled before the fields are cleared, while the
    // local copy is still used for clearing.
    OrderDetailActivity target = this.target;
    // A second call finds null and throws IllegalStateException, so callers must unbind exactly
    // once per binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so after this point the binding no longer refers to the activity,
    // even though the clearing is still under way.
    this.target = null;

    // The nulling follows the constructor's assignment order field by field. A field added to the
    // constructor needs a matching line here, or the activity keeps that view reference after
    // unbind.
    target.tvOrderInvoicedInfo = null;
    target.etvOrderTableInfo = null;
    target.etvOrderDetailContent = null;
    target.rvOrderDetailFoodList = null;
    target.sbtvOrderDetailDiningCount = null;
    target.etvOrderDetailInfo = null;
    target.tvOrderDetailInfoDate = null;
    target.tvOrderDetailInfoNumber = null;
    target.tvOrderDetailInfoSource = null;
    target.tvOrderDetailInfoWaiter = null;
    target.tvOrderDetailInfoTableName = null;
    target.tvOrderDetailInfoPersonCount = null;
    target.tvOrderDetailInfoRemark = null;
    target.etvOrderDetailPayment = null;
    target.tvOrderDetailPaymentTime = null;
    target.llOrderDetailPaymentTime = null;
    target.tvOrderDetailPaymentTotal = null;
    target.llOrderDetailPaymentTotal = null;
    target.tvOrderDetailPaymentDiscount = null;
    target.llOrderDetailPaymentDiscount = null;
    target.tvOrderDetailPaymentRealAmount = null;
    target.llOrderDetailPaymentRealAmount = null;
    target.tvOrderDetailNoPayAmount = null;
    target.llOrderDetailNoPayAmount = null;
    target.tvOrderDetailPaymentActualAmount = null;
    target.llOrderDetailPaymentActualAmount = null;
    target.tvOrderDetailPaymentMode = null;
    target.llOrderDetailPaymentMode = null;
    target.tvOrderDetailPaymentCashier = null;
    target.llOrderDetailPaymentCashier = null;
    target.btnPrintReceipt = null;
    target.btnOrderRefund = null;
    target.btnOrderContinuePay = null;
    target.llTowButtonLayout = null;
    target.btnCancelAndRefund = null;
    target.btnOrderAccept = null;
    target.btbOrderAction = null;
    target.llNormalLayout = null;
    target.etvRefundOrderTable = null;
    target.etvRefundInfo = null;
    target.tvRefundInfoRefundDate = null;
    target.tvRefundInfoRefundAmount = null;
    target.tvRefundInfoRefundWay = null;
    target.tvRefundInfoOperator = null;
    target.tvRefundInfoAuthorizer = null;
    target.tvRefundInfoRefundReason = null;
    target.rvRefundInfoProblem = null;
    target.etvOrderDetailRefundPayment = null;
    target.tvOrderDetailRefundPaymentTime = null;
    target.tvOrderDetailRefundPaymentTotal = null;
    target.tvOrderDetailRefundPaymentDiscount = null;
    target.tvOrderDetailRefundPaymentRealAmount = null;
    target.tvOrderDetailRefundPaymentActualAmount = null;
    target.tvOrderDetailRefundPaymentMode = null;
    target.tvOrderDetailRefundPaymentCashier = null;
    target.etvOrderDetailRefundInfo = null;
    target.tvOrderDetailRefundInfoDate = null;
    target.tvOrderDetailRefundInfoNumber = null;
    target.tvOrderDetailRefundInfoSource = null;
    target.tvOrderDetailRefundInfoWaiter = null;
    target.tvOrderDetailRefundInfoTableName = null;
    target.tvOrderDetailRefundInfoPersonCount = null;
    target.tvOrderDetailRefundInfoRemark = null;
    target.etvOrderDetailRefundContent = null;
    target.rvOrderDetailRefundFoodList = null;
    target.sbtvOrderDetailRefundDiningCount = null;
    target.btnRefundOrderPrintReceipt = null;
    target.btnRefundOrderRefundAgain = null;
    target.llRefundLayout = null;
    target.ivChangedOrderBack = null;
    target.tvChangedOrderRightTip = null;
    target.rvChangedOrderFood = null;
    target.btbChangeOrderAction = null;
    target.ivGiveFoodBack = null;
    target.tvGiveFoodTitle = null;
    target.tvGiveFoodRightTip = null;
    target.btnGiveFoodConfirm = null;
    target.rvGiveFood = null;
    target.llOrderDetailOrderContent = null;
    target.llOrderDetailCustomCost = null;
    target.llOrderDetailOrderInfo = null;
    target.llOrderDetailPaymentInfo = null;
    target.llRefundOrderRefundInfo = null;
    target.llRefundOrderPaymentInfo = null;
    target.llRefundOrderOrderInfo = null;
    target.llRefundOrderOrderContent = null;
    target.llOrderDetailRefundCustomCost = null;
    target.llRefundInfoProblemContainer = null;
    // svOrderContainer is cleared under its field name; nothing here refers back to the sv_order
    // id.
    target.svOrderContainer = null;
    // The untyped View fields are cleared the same way as the typed ones.
    target.changeOrderContainer = null;
    target.giveFoodContainer = null;
    target.rlRoot = null;
    target.expandableDetailContentLayout = null;
    target.expandableDetailInfoLayout = null;
    target.expandableDetailPaymentLayout = null;
    target.expandableRefundContentLayout = null;
    target.expandableRefundInfoLayout = null;
    target.expandableRefundOrderInfoLayout = null;
    // After this last field, the binding has nothing left to release, and calling unbind again
    // only throws.
    target.expandableRefundPaymentLayout = null;
  }
}
