/*
 * Connects TakeoutOrderDetailActivity to its layout. Four action buttons and the first title-bar
 * text button are looked up, cast and given debounced listeners that forward to
 * target.onViewClicked. The remaining text, image, layout and scroll views are only assigned to
 * target fields. Every lookup is required, so a layout missing any of these ids, or holding one
 * with another view type, makes construction fail. unbind nulls every field it set and then
 * detaches the five listeners through views saved here, which stay reachable after the target
 * fields are cleared.
 */
package com.telvotra.app.view.takeoutorder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvotra.app.miniposlizi.R;

public class TakeoutOrderDetailActivity_ViewBinding implements Unbinder {
  private TakeoutOrderDetailActivity target;

  /**
   * The five View fields keep each view that received a listener, in binding order: start
   * dispatch, reject, receive, print receipt, then the first title-bar button.
   */
  private View view2131296411;

  private View view2131296400;

  private View view2131296395;

  private View view2131296385;

  private View view2131297507;

  @UiThread
  public TakeoutOrderDetailActivity_ViewBinding(TakeoutOrderDetailActivity target) {
    // Defaults the root to the window decor view, so the activity's content must be set before
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TakeoutOrderDetailActivity_ViewBinding(final TakeoutOrderDetailActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView plus castView is used where a listener is attached, because the untyped
    // View is needed both for the field and for setOnClickListener.
    view = Utils.findRequiredView(source, R.id.btn_start_dispatch, "field 'btnStartDispatch' and method 'onViewClicked'");
    target.btnStartDispatch = Utils.castView(view, R.id.btn_start_dispatch, "field 'btnStartDispatch'", Button.class);
    view2131296411 = view;
    // All five listeners call the same onViewClicked, so the activity has to tell the buttons
    // apart by the clicked view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_reject_order, "field 'btnRejectOrder' and method 'onViewClicked'");
    target.btnRejectOrder = Utils.castView(view, R.id.btn_reject_order, "field 'btnRejectOrder'", Button.class);
    view2131296400 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_receiver_order, "field 'btnReceiverOrder' and method 'onViewClicked'");
    target.btnReceiverOrder = Utils.castView(view, R.id.btn_receiver_order, "field 'btnReceiverOrder'", Button.class);
    view2131296395 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_order_print_receipt, "field 'btnPrintReceipt' and method 'onViewClicked'");
    target.btnPrintReceipt = Utils.castView(view, R.id.btn_order_print_receipt, "field 'btnPrintReceipt'", Button.class);
    view2131296385 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // From here on, findRequiredViewAsType binds display-only views in one step; none of these
    // views receive listeners.
    target.llTowButtonLayout = Utils.findRequiredViewAsType(source, R.id.ll_tow_button_layout, "field 'llTowButtonLayout'", LinearLayout.class);
    target.ivTakeoutType = Utils.findRequiredViewAsType(source, R.id.iv_takeout_type, "field 'ivTakeoutType'", ImageView.class);
    target.tvOrderSeqNum = Utils.findRequiredViewAsType(source, R.id.tv_order_seq_num, "field 'tvOrderSeqNum'", TextView.class);
    target.llTakeoutDetail = Utils.findRequiredViewAsType(source, R.id.ll_takeout_detail, "field 'llTakeoutDetail'", LinearLayout.class);
    target.tvOrderState = Utils.findRequiredViewAsType(source, R.id.tv_order_state, "field 'tvOrderState'", TextView.class);
    target.tvDispatchType = Utils.findRequiredViewAsType(source, R.id.tv_dispatch_type, "field 'tvDispatchType'", TextView.class);
    target.tvDispatchPeople = Utils.findRequiredViewAsType(source, R.id.tv_dispatch_people, "field 'tvDispatchPeople'", TextView.class);
    target.tvOrderTimeTitle = Utils.findRequiredViewAsType(source, R.id.tv_order_time_title, "field 'tvOrderTimeTitle'", TextView.class);
    target.tvOrderTime = Utils.findRequiredViewAsType(source, R.id.tv_order_time, "field 'tvOrderTime'", TextView.class);
    target.tvGetOrderTimeTitle = Utils.findRequiredViewAsType(source, R.id.tv_get_order_time_title, "field 'tvGetOrderTimeTitle'", TextView.class);
    target.tvGetOrderTime = Utils.findRequiredViewAsType(source, R.id.tv_get_order_time, "field 'tvGetOrderTime'", TextView.class);
    target.tvOrderFinishTimeTitle = Utils.findRequiredViewAsType(source, R.id.tv_order_finish_time_title, "field 'tvOrderFinishTimeTitle'", TextView.class);
    target.tvOrderFinishTime = Utils.findRequiredViewAsType(source, R.id.tv_order_finish_time, "field 'tvOrderFinishTime'", TextView.class);
    target.tvPayMoney = Utils.findRequiredViewAsType(source, R.id.tv_pay_money, "field 'tvPayMoney'", TextView.class);
    target.tvOrderNumber = Utils.findRequiredViewAsType(source, R.id.tv_order_number, "field 'tvOrderNumber'", TextView.class);
    target.tvReceiverMessage = Utils.findRequiredViewAsType(source, R.id.tv_receiver_message, "field 'tvReceiverMessage'", TextView.class);
    target.rlReasonInfo = Utils.findRequiredViewAsType(source, R.id.rl_reason_info, "field 'rlReasonInfo'", RelativeLayout.class);
    target.tvCancelReason = Utils.findRequiredViewAsType(source, R.id.tv_cancel_reason, "field 'tvCancelReason'", TextView.class);
    target.tvReceiverInfo = Utils.findRequiredViewAsType(source, R.id.tv_receiver_info, "field 'tvReceiverInfo'", TextView.class);
    target.tvReceiverDistance = Utils.findRequiredViewAsType(source, R.id.tv_receiver_distance, "field 'tvReceiverDistance'", TextView.class);
    target.tvReceiverAddress = Utils.findRequiredViewAsType(source, R.id.tv_receiver_address, "field 'tvReceiverAddress'", TextView.class);
    target.tvRemark = Utils.findRequiredViewAsType(source, R.id.tv_remark, "field 'tvRemark'", TextView.class);
    target.tvDishwareCount = Utils.findRequiredViewAsType(source, R.id.tv_dishware_count, "field 'tvDishwareCount'", TextView.class);
    target.tvInvoice = Utils.findRequiredViewAsType(source, R.id.tv_invoice, "field 'tvInvoice'", TextView.class);
    target.tvTakeoutOrderDetail = Utils.findRequiredViewAsType(source, R.id.tv_takeout_order_detail, "field 'tvTakeoutOrderDetail'", TextView.class);
    target.tvFoodContent = Utils.findRequiredViewAsType(source, R.id.tv_food_content, "field 'tvFoodContent'", TextView.class);
    target.svOrder = Utils.findRequiredViewAsType(source, R.id.sv_order, "field 'svOrder'", NestedScrollView.class);
    // The first title-bar button is bound after the scroll view, and its listener behaves like the
    // four button listeners above.
    view = Utils.findRequiredView(source, R.id.tv_first_btn, "field 'tvFirstBtn' and method 'onViewClicked'");
    target.tvFirstBtn = Utils.castView(view, R.id.tv_first_btn, "field 'tvFirstBtn'", TextView.class);
    view2131297507 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The third and second title-bar buttons are bound as fields only, so clicks on them never
    // reach onViewClicked through this class.
    target.tvThirdBtn = Utils.findRequiredViewAsType(source, R.id.tv_third_btn, "field 'tvThirdBtn'", TextView.class);
    target.tvSecondBtn = Utils.findRequiredViewAsType(source, R.id.tv_second_btn, "field 'tvSecondBtn'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TakeoutOrderDetailActivity target = this.target;
    // Clearing this.target before anything else means a repeated unbind throws rather than running
    // again on nulled fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields are cleared in the same order the constructor bound them.
    target.btnStartDispatch = null;
    target.btnRejectOrder = null;
    target.btnReceiverOrder = null;
    target.btnPrintReceipt = null;
    target.llTowButtonLayout = null;
    target.ivTakeoutType = null;
    target.tvOrderSeqNum = null;
    target.llTakeoutDetail = null;
    target.tvOrderState = null;
    target.tvDispatchType = null;
    target.tvDispatchPeople = null;
    target.tvOrderTimeTitle = null;
    target.tvOrderTime = null;
    target.tvGetOrderTimeTitle = null;
    target.tvGetOrderTime = null;
    target.tvOrderFinishTimeTitle = null;
    target.tvOrderFinishTime = null;
    target.tvPayMoney = null;
    target.tvOrderNumber = null;
    target.tvReceiverMessage = null;
    target.rlReasonInfo = null;
    target.tvCancelReason = null;
    target.tvReceiverInfo = null;
    target.tvReceiverDistance = null;
    target.tvReceiverAddress = null;
    target.tvRemark = null;
    target.tvDishwareCount = null;
    target.tvInvoice = null;
    target.tvTakeoutOrderDetail = null;
    target.tvFoodContent = null;
    target.svOrder = null;
    target.tvFirstBtn = null;
    target.tvThirdBtn = null;
    target.tvSecondBtn = null;

    // Listeners are removed through the saved views because the target's button fields were nulled
    // just above. This drops the anonymous listeners that refer to target.
    view2131296411.setOnClickListener(null);
    view2131296411 = null;
    view2131296400.setOnClickListener(null);
    view2131296400 = null;
    view2131296395.setOnClickListener(null);
    view2131296395 = null;
    view2131296385.setOnClickListener(null);
    view2131296385 = null;
    // The last saved view is the first title-bar button, the only title-bar view given a listener
    // here.
    view2131297507.setOnClickListener(null);
    view2131297507 = null;
  }
}
