/*
 * Drives the refund form on an order detail screen, keeping three choices in fields: the refund
 * way, full or partial amount, and the reason. Click, selection, focus and text events update
 * those fields, repaint the selection icons and recolor the submit button. On submit the inputs
 * are checked, then the first pay flow either goes to the third-party listener or the presenter's
 * submitRefund is called. initView must run before anything else, because it creates the views,
 * adapter and helpers every other method uses, and setPresenter must come before a submit reaches
 * the presenter. The contract's view methods feed in the total, the multi-payment flag and the
 * problem-food list, and pass results on to the listeners.
 */
package com.telvotra.app.view.orderdetail.viewpresenter;

import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.support.annotation.IdRes;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.InputType;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.framework.common.BaseApplication;
import com.framework.common.utils.StringFormat;
import com.framework.common.utils.TextViewUtil;
import com.telvotra.app.common.constants.Enum.REFUND_AMOUNT_TYPE;
import com.telvotra.app.common.constants.Enum.REFUND_REASON;
import com.telvotra.app.common.constants.Enum.REFUND_WAY;
import com.telvotra.app.miniposlizi.R;
import com.telvotra.app.presenter.orderdetail.IRefundOperationContract;
import com.telvotra.app.view.orderdetail.adapter.RefundOperationProblemAdapter;
import com.telvotra.app.view.orderdetail.helper.SelectedInputHelper;
import com.telvotra.httpservice.cache.PayOrderCache;
import com.telvotra.httpservice.constant.PayEnum;
import com.telvotra.httpservice.constant.sharedPre.SharedPreUtil;
import com.telvotra.httpservice.model.custom.PayModel;
import com.telvotra.httpservice.model.response.order.OrderInfo;
import com.telvotra.httpservice.model.response.order.OrderPayFlow;
import com.telvotra.httpservice.model.response.order.OrderRefundReasonInfo;
import com.telvotra.httpservice.model.response.order.OrderRefundReasonItem;

import java.util.List;

import timber.log.Timber;

/**
 * Serves as the contract's view and as the single click, selection and focus listener for every
 * control, so each handler tells controls apart by comparing the view reference.
 */
public class RefundOperationViewPresenter implements IRefundOperationContract.View,
      View.OnClickListener, SelectedInputHelper.OnSelectedStatusChangedListener, View.OnFocusChangeListener{
   private IRefundOperationContract.Presenter mPresenter;

   private OnRefundListener refundListener;
   private OnThirdPartyApkRefundListener thirdPartyApkRefundListener;

   private View mContentView;

   private TextView mTvCashRefund;//现金退款
   private TextView mTvOriginalRefund;//原路退款
   private TextView mTvFullRefund;//全部退款

   /**
    * Wraps the partial-refund row, which has a selection icon, a label and an amount input; the
    * helper reports icon taps through onSelectedStatusChanged.
    */
   private SelectedInputHelper mPartRefundHelper;

   private TextView mTvSellOut;//菜品已估清
   private TextView mTvErrorFood;//菜品点错
   private TextView mTvPersonal;//个人原因
   private TextView mTvProblem;//品质问题
   /**
    * Holds the four fixed reason labels so updateRefundReasonSelectedStatus can mark one and clear
    * the rest in a single loop.
    */
   private TextView[] mTvReasons;

   private RecyclerView mRvProblem;
   private SelectedInputHelper mOtherReasonHelper;

   private Button mBtnSubmit;//提交退款

   /**
    * When true, the original-route refund can't be chosen and only cash refund is allowed.
    */
   private boolean mIsMultiPayment;

   private RefundOperationProblemAdapter mAdapter;

   /**
    * These three fields are the form state that submitRefund and createRefundReasonInfo read; NONE
    * means no reason has been picked yet.
    */
   private REFUND_WAY mRefundWay = REFUND_WAY.CASH_REFUND;
   private REFUND_AMOUNT_TYPE mRefundAmountWay = REFUND_AMOUNT_TYPE.FULL_REFUND;
   private REFUND_REASON mRefundReason = REFUND_REASON.NONE;
   /**
    * Assigned only in submitRefund's OTHER branch and read again by createRefundReasonInfo.
    */
   String reason = null ;

   /**
    * Index 0 marks a selected option and index 1 an unselected one; every selection update uses
    * this order.
    */
   private Drawable[] mIconDraws;
   /**
    * Index 0 colors the submit button when the form looks complete and index 1 when it doesn't;
    * only the background changes, the button stays clickable.
    */
   private Drawable[] mBtnStatusColors;

   /**
    * Order total set by setTotalAmount; used as the full refund amount and as the exclusive upper
    * limit for a partial amount.
    */
   private float mFullRefundAmount;

   private boolean isCashPayment;

   // 校验码
   private int authCode ;

   /**
    * isCashPayment hides the original-route option in initView; authCode goes to the presenter on
    * submit and into the reason record as a string.
    */
   public RefundOperationViewPresenter(boolean isCashPayment,int authCode) {
      this.isCashPayment = isCashPayment;
      this.authCode = authCode;
   }

   private IRefundOperationContract.Presenter getPresent() {
      return mPresenter;
   }

   public void setPresenter(IRefundOperationContract.Presenter presenter) {
      mPresenter = presenter;
   }

   public void setThirdPartyApkRefundListener(OnThirdPartyApkRefundListener thirdPartyApkRefundListener){
      this.thirdPartyApkRefundListener = thirdPartyApkRefundListener;
   }

   /**
    * Called when an original-route refund must go through a third-party app, and again when order
    * sync finishes.
    */
   public interface OnThirdPartyApkRefundListener{
      void thirdPartyApkRefund(@NonNull OrderPayFlow orderPayFlow);
      void syncOrderFinish(boolean syncState);
   }

   public void setOnRefundListener(OnRefundListener listener){
      this.refundListener = listener;
   }

   public interface OnRefundListener{
      void refundResult();
   }

   private OnShowProblemFoodPanelListener mListener;

   public void setOnShowProblemFoodPanelListener(OnShowProblemFoodPanelListener listener) {
      mListener = listener;
   }

   public interface OnShowProblemFoodPanelListener {
      void onShowProblemFoodPanel(float bottomHeight);
   }

   /**
    * Looks up all child views, wires listeners, builds the icon and color arrays, and sets up both
    * input helpers; the arrays must exist before any update method runs.
    */
   public void initView(@NonNull View contentView) {
      mAdapter = new RefundOperationProblemAdapter();
      // This scroll view's height is later added to the button height to size the problem-food
      // panel.
      mContentView = contentView.findViewById(R.id.sv_refund_operation);
      mTvCashRefund = (TextView) contentView.findViewById(R.id.tv_refund_operation_cash_refund);
      mTvOriginalRefund = (TextView) contentView.findViewById(R.id.tv_refund_operation_original_refund);
      mTvFullRefund = (TextView) contentView.findViewById(R.id.tv_refund_operation_full_refund);

      View partRefund = contentView.findViewById(R.id.layout_refund_operation_part_refund);

      mTvSellOut = (TextView) contentView.findViewById(R.id.tv_refund_operation_reason_sell_out);
      mTvErrorFood = (TextView) contentView.findViewById(R.id.tv_refund_operation_reason_error_food);
      mTvPersonal = (TextView) contentView.findViewById(R.id.tv_refund_operation_reason_personal);
      mTvProblem = (TextView) contentView.findViewById(R.id.tv_refund_operation_reason_problem);
      mRvProblem = (RecyclerView) contentView.findViewById(R.id.rv_refund_operation_reason_problem);

      View otherReason = contentView.findViewById(R.id.layout_refund_operation_reason_other);

      mBtnSubmit = (Button) contentView.findViewById(R.id.btn_refund_operation_submit);

      mTvCashRefund.setOnClickListener(this);
      mTvOriginalRefund.setOnClickListener(this);
      mTvFullRefund.setOnClickListener(this);

      mTvSellOut.setOnClickListener(this);
      mTvErrorFood.setOnClickListener(this);
      mTvPersonal.setOnClickListener(this);
      mTvProblem.setOnClickListener(this);

      mBtnSubmit.setOnClickListener(this);

      mRvProblem.setLayoutManager(new LinearLayoutManager(contentView.getContext()));
      mRvProblem.setNestedScrollingEnabled(false);
      mRvProblem.setAdapter(mAdapter);

      mIconDraws = new Drawable[2];
      mIconDraws[0] = contentView.getContext().getResources().getDrawable(R.mipmap.ic_single_red_tp_circle_red);
      mIconDraws[1] = contentView.getContext().getResources().getDrawable(R.mipmap.ic_single_tp_circle_gray);

      mBtnStatusColors = new Drawable[2];
      mBtnStatusColors[0] = new ColorDrawable(contentView.getContext().getResources().getColor(R.color.e03434));
      mBtnStatusColors[1] = new ColorDrawable(contentView.getContext().getResources().getColor(R.color.g999999));

      // The button starts gray because no reason is selected at first.
      mBtnSubmit.setBackgroundDrawable(mBtnStatusColors[1]);

      mTvReasons = new TextView[4];
      mTvReasons[0] = mTvSellOut;
      mTvReasons[1] = mTvErrorFood;
      mTvReasons[2] = mTvPersonal;
      mTvReasons[3] = mTvProblem;

      // Both helpers report to this class, so onSelectedStatusChanged checks which helper's icon
      // was tapped.
      mPartRefundHelper = new SelectedInputHelper(partRefund).setOnSelectedStatusChangedListener(this);
      mOtherReasonHelper  =new SelectedInputHelper(otherReason).setOnSelectedStatusChangedListener(this);

      mPartRefundHelper.mTvDesc.setText(R.string.refund_order_part_refund);
      mOtherReasonHelper.mTvDesc.setText(R.string.refund_order_reason_other);

      mPartRefundHelper.setSelectedDrawable(mIconDraws[0]);
      mPartRefundHelper.setUnSelectedDrawable(mIconDraws[1]);

      mOtherReasonHelper.setSelectedDrawable(mIconDraws[0]);
      mOtherReasonHelper.setUnSelectedDrawable(mIconDraws[1]);

      // Numeric input that accepts decimals, so Float.parseFloat in submitRefund normally gets a
      // number; an empty field still fails to parse.
      mPartRefundHelper.mEtInput.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
      mPartRefundHelper.mEtInput.setSingleLine();
      mPartRefundHelper.mEtInput.setOnFocusChangeListener(this);
      // Each keystroke in either input rechecks completeness so the button color follows the text.
      mPartRefundHelper.setOnTextChangeListener(new SelectedInputHelper.OnTextChangedListener() {
         @Override
         public void onChanged(Editable s) {
            updateRefundEnableStatus();
         }
      });

      mOtherReasonHelper.mEtInput.setOnFocusChangeListener(this);
      mOtherReasonHelper.setOnTextChangeListener(new SelectedInputHelper.OnTextChangedListener() {
         @Override
         public void onChanged(Editable s) {
            updateRefundEnableStatus();
         }
      });

      // A cash-paid order can't be refunded by the original route, so that option is hidden.
      if(isCashPayment){
         mTvOriginalRefund.setVisibility(View.GONE);
      }else{
         mTvOriginalRefund.setVisibility(View.VISIBLE);
      }

   }

   @Override
   public void setTotalAmount(float amount) {
      // Kept for submitRefund; the same amount fills the full-refund label and the partial-amount
      // hint.
      mFullRefundAmount = amount;
      mTvFullRefund.setText(StringFormat.formatForRes(R.string.refund_order_full_refund_format, amount));
      mPartRefundHelper.mEtInput.setHint(StringFormat.formatForRes(R.string.hint_refund_order_part_refund_format, amount));
   }

   @Override
   public void setSelectedProblemFoodList(List<OrderRefundReasonItem> foodList) {
      // An empty or null list clears the reason: passing -1 matches no reason id, so all four
      // icons turn gray, the list hides and the other-reason option is deselected.
      if(foodList == null || foodList.size() <= 0) {
         mRefundReason = REFUND_REASON.NONE;
         updateRefundReasonSelectedStatus(-1);
         mRvProblem.setVisibility(View.GONE);
         updateRefundEnableStatus();
      } else {
         // A non-empty list shows the problem-food rows and replaces the adapter data that later
         // goes out with the refund.
         if(mRvProblem.getVisibility() != View.VISIBLE) {
            mRvProblem.setVisibility(View.VISIBLE);
         }
         mAdapter.setNewData(foodList);
         mAdapter.notifyDataSetChanged();
      }
   }

   //设置订单是否为多支付（多支付只能选择现金退款）
   @Override
   public void setIsMultiPayment(boolean isMultiPayment) {
      // If the original route is already chosen when the order turns out to be multi-payment, it
      // falls back to cash and repaints, which also brings back the partial-refund row.
      mIsMultiPayment = isMultiPayment;
      if (isMultiPayment && mRefundWay == REFUND_WAY.ORIGINAL_REFUND){
         mRefundWay = REFUND_WAY.CASH_REFUND;
         BaseApplication.showShortToast(R.string.toast_order_center_only_allow_cash_refund);
         updateRefundWaySelectedStatus();
      }
   }

   @Override
   public void setRefundResult() {
      // Forwards the refund result only when a listener has been set; otherwise it is dropped.
      if (refundListener!=null)refundListener.refundResult();
   }

   /**
    * 同步订单后回调
    */
   @Override
   public void syncOrderFinish(boolean syncState) {
      // Forwards the sync state to the third-party listener if one is set.
      if (thirdPartyApkRefundListener!=null)thirdPartyApkRefundListener.syncOrderFinish(syncState);
   }

   @Override
   public void onFocusChange(View v, boolean hasFocus) {
      // Focus moving in or out of either input rechecks the button color.
      updateRefundEnableStatus();
   }

   @Override
   public void onClick(View v) {
      if(v == mTvCashRefund) {
         mRefundWay = REFUND_WAY.CASH_REFUND;
         updateRefundWaySelectedStatus();
      } else if(v == mTvOriginalRefund) {
         // With multi-payment the tap only shows a toast and the refund way stays as it was.
         if (mIsMultiPayment){
            BaseApplication.showShortToast(R.string.toast_order_center_only_allow_cash_refund);
         }else {
            mRefundWay = REFUND_WAY.ORIGINAL_REFUND;
            updateRefundWaySelectedStatus();
         }
      } else if(v == mTvFullRefund) {
         // Picking full refund deselects the partial row and rechecks the button, since a partial
         // amount is no longer needed.
         mRefundAmountWay = REFUND_AMOUNT_TYPE.FULL_REFUND;
         updateRefundAmountWaySelectedStatus();
         updateRefundEnableStatus();
      } else if(v == mTvSellOut) {
         mRefundReason = REFUND_REASON.SELL_OUT;
         updateRefundReasonSelectedStatus(v.getId());
      } else if(v == mTvErrorFood) {
         mRefundReason = REFUND_REASON.ERROR_FOOD;
         updateRefundReasonSelectedStatus(v.getId());
      } else if(v == mTvPersonal) {
         mRefundReason = REFUND_REASON.PERSONAL_REASON;
         updateRefundReasonSelectedStatus(v.getId());
      } else if(v == mTvProblem) {
         mRefundReason = REFUND_REASON.QUALITY_PROBLEM;
         updateRefundReasonSelectedStatus(v.getId());
         // The panel height is the scroll view height plus the submit button height, e.g. 600 + 96
         // = 696 pixels passed as bottomHeight.
         if(mListener != null) {
            float height = mContentView.getHeight() + mBtnSubmit.getHeight();
            mListener.onShowProblemFoodPanel(height);
         }
      } else if(v == mBtnSubmit) {
         // The button is clickable even while gray, so submitRefund repeats every check itself.
         submitRefund();
      }
   }

   @Override
   public void onSelectedStatusChanged(SelectedInputHelper helper, View clickView, boolean isSelected) {
      // Only the selecting tap changes state; a deselect reported by a helper is ignored here,
      // because the matching full-refund or reason tap already resets it.
      if(clickView == mPartRefundHelper.mIvSelected && isSelected) {
         mRefundAmountWay = REFUND_AMOUNT_TYPE.PART_REFUND;
         updateRefundAmountWaySelectedStatus();
      } else if(clickView == mOtherReasonHelper.mIvSelected && isSelected) {
         mRefundReason = REFUND_REASON.OTHER;
         // The other-reason row's layout id is passed, so all four reason labels turn gray and the
         // input gets focus.
         updateRefundReasonSelectedStatus(R.id.layout_refund_operation_reason_other);
      }
   }

   private void updateRefundEnableStatus() {
      // Coloured only when a reason exists, a partial amount has text if partial is chosen, and
      // other-reason text exists if OTHER is chosen; e.g. SELL_OUT with partial and an empty
      // amount stays gray, and typing 5 turns it red. Text is only checked for length, not parsed.
      if ((mRefundReason != REFUND_REASON.NONE) &&
            (mRefundAmountWay != REFUND_AMOUNT_TYPE.PART_REFUND || mPartRefundHelper.mEtInput.getText().length() > 0) &&
            (mRefundReason != REFUND_REASON.OTHER || mOtherReasonHelper.mEtInput.getText().length() > 0)) {
         mBtnSubmit.setBackgroundDrawable(mBtnStatusColors[0]);
      } else {
         mBtnSubmit.setBackgroundDrawable(mBtnStatusColors[1]);
      }
   }

   /**
    * Marks the chosen refund way; cash shows the partial-refund row again.
    */
   private void updateRefundWaySelectedStatus() {
      if(mRefundWay == REFUND_WAY.CASH_REFUND) {
         TextViewUtil.setDrawable(mTvCashRefund, mIconDraws[0], 0);
         TextViewUtil.setDrawable(mTvOriginalRefund, mIconDraws[1], 0);
         mPartRefundHelper.mContentView.setVisibility(View.VISIBLE);
      } else if(mRefundWay == REFUND_WAY.ORIGINAL_REFUND) {
         TextViewUtil.setDrawable(mTvCashRefund, mIconDraws[1], 0);
         TextViewUtil.setDrawable(mTvOriginalRefund, mIconDraws[0], 0);
         // The original route allows only a full refund, so the partial row is hidden and the
         // amount type is forced back to full.
         mPartRefundHelper.mContentView.setVisibility(View.GONE);
         mRefundAmountWay = REFUND_AMOUNT_TYPE.FULL_REFUND;
         updateRefundAmountWaySelectedStatus();
      }
   }

   private void updateRefundAmountWaySelectedStatus() {
      if(mRefundAmountWay == REFUND_AMOUNT_TYPE.FULL_REFUND) {
         TextViewUtil.setDrawable(mTvFullRefund, mIconDraws[0], 0);
         // Clearing the helper keeps full and partial mutually exclusive.
         mPartRefundHelper.setIsSelected(false);
      } else if(mRefundAmountWay == REFUND_AMOUNT_TYPE.PART_REFUND) {
         TextViewUtil.setDrawable(mTvFullRefund, mIconDraws[1], 0);
         // Focusing the amount field lets onFocusChange repaint the button when focus moves into
         // it.
         mPartRefundHelper.mEtInput.requestFocus();
      }
   }

   /**
    * Takes a view id: a reason label id marks that label, the other-reason layout id marks none of
    * the labels, and -1 clears everything.
    */
   private void updateRefundReasonSelectedStatus(@IdRes int selectedId) {
      for(TextView tv : mTvReasons) {
         if(tv.getId() != selectedId) {
            TextViewUtil.setDrawable(tv, mIconDraws[1], 0);
         } else {
            TextViewUtil.setDrawable(tv, mIconDraws[0], 0);
         }
      }
      // The problem-food list shows only while the quality-problem reason is selected.
      if(selectedId == R.id.tv_refund_operation_reason_problem) {
         mRvProblem.setVisibility(View.VISIBLE);
      } else {
         mRvProblem.setVisibility(View.GONE);
      }
      // Any reason other than OTHER deselects the other-reason row, keeping the reason choice
      // single.
      if(selectedId != R.id.layout_refund_operation_reason_other) {
         mOtherReasonHelper.setIsSelected(false);
      } else {
         mOtherReasonHelper.mEtInput.requestFocus();
      }
      updateRefundEnableStatus();
   }

   /**
    * Checks run in order: amount, reason, order pay data, payment type; each failure shows a toast
    * and returns before anything is submitted.
    */
   private void submitRefund() {
      float amount ;

      if (mRefundAmountWay == REFUND_AMOUNT_TYPE.FULL_REFUND){
         amount = mFullRefundAmount;
      }else{
         String amountStr = mPartRefundHelper.mEtInput.getText().toString();
         try {
            // Float.parseFloat throws NumberFormatException, a subclass of
            // IllegalArgumentException, for empty or non-numeric text; -1 then marks the input as
            // invalid.
            amount = Float.parseFloat(amountStr);
         } catch(IllegalArgumentException ex) {
            ex.printStackTrace();
            amount = -1;
         }
         // A partial amount must be strictly below the total, e.g. total 50: input 50 is rejected,
         // 30 passes on, and -1 from a failed parse passes this check and is caught by the next
         // one.
         if (amount >= mFullRefundAmount){
            BaseApplication.showShortToast(R.string.toast_order_center_exceed_payment_amount);
            return;
         }
         if (amount == -1){
            BaseApplication.showShortToast(R.string.toast_order_center_input_refund_amount);
            return;
         }

         // An input of 0 parses fine, so it is rejected here on its own.
         if (amount == 0){
            BaseApplication.showShortToast(R.string.toast_order_center_refund_amount_not_allow_zero);
            return;
         }
      }
      if(mRefundReason == REFUND_REASON.NONE) {
         BaseApplication.showShortToast(R.string.toast_order_center_record_refund_reason);
         return;
      }
      if(mRefundReason == REFUND_REASON.OTHER) {
         if(mOtherReasonHelper.mEtInput.getText().length() <= 0) {
            BaseApplication.showShortToast(R.string.toast_order_center_input_refund_reason);
            return;
         }
         // Stores the typed text so both the presenter call and createRefundReasonInfo can use it.
         reason = mOtherReasonHelper.mEtInput.getText().toString();
      }

      // Every step down to the pay flow list is checked for null or emptiness before the first
      // flow is read.
      if (PayOrderCache.getInstance().getOrderInfo() == null || PayOrderCache.getInstance().getOrderInfo().getPayInfo() == null || PayOrderCache.getInstance().getOrderInfo().getPayInfo().getPayFlowList()==null || PayOrderCache.getInstance().getOrderInfo().getPayInfo().getPayFlowList().isEmpty()) {
         BaseApplication.showShortToast(R.string.abnormal_order_information);
         return;
      }
      List<OrderPayFlow> payFlowList = PayOrderCache.getInstance().getOrderInfo().getPayInfo().getPayFlowList();
      // Only the first pay flow decides the payment type and is passed to the third-party path.
      OrderPayFlow payFlow = payFlowList.get(0);
      boolean payTypeISThirdPartyApk;
      try {
         // valueOf throws for codes that aren't enum names and parseInt throws for non-numeric
         // scene or channel codes; any exception stops the submit with a toast.
         PayEnum.PaymentTypeEnum pt = PayEnum.PaymentTypeEnum.valueOf(payFlow.getPaymentTypeCode());
         payTypeISThirdPartyApk = PayModel.isThirdPartyApkPay(pt.getCode(),Integer.parseInt(payFlow.getSceneCode()),Integer.parseInt(payFlow.getChannelCode()));
      } catch (Exception e) {
         BaseApplication.showShortToast(R.string.abnormal_payment_information);
         Timber.e(e.getMessage());
         e.printStackTrace();
         return;
      }

      // A third-party app payment refunded by the original route skips the presenter; if no
      // listener is set, nothing further happens.
      if (REFUND_WAY.ORIGINAL_REFUND==mRefundWay&&payTypeISThirdPartyApk){
         if (thirdPartyApkRefundListener!=null)thirdPartyApkRefundListener.thirdPartyApkRefund(payFlow);
         return;
      }

      // amount is the total or the parsed partial value; reason is non-null only after an OTHER
      // submission, and the adapter's problem-food rows go along.
      getPresent().submitRefund(mRefundWay,mRefundAmountWay,amount,mRefundReason,reason,mAdapter.getData(),authCode);
   }

   @Override
   public OrderRefundReasonInfo createRefundReasonInfo(@NonNull OrderInfo orderInfo) {
      OrderRefundReasonInfo refundReasonInfo = null;
      OrderPayFlow payFlow = null;
      try {
         // Any failure reaching the first flow, such as a null pay info or an empty list, leaves
         // payFlow null and so the method returns null.
         payFlow = orderInfo.getPayInfo().getPayFlowList().get(0);
      } catch(Exception e) {
         e.printStackTrace();
      }
      if(payFlow != null) {
         refundReasonInfo = new OrderRefundReasonInfo();
         refundReasonInfo.setAuthorCode(String.valueOf(authCode));
         refundReasonInfo.setOperatorStaffId(SharedPreUtil.getStaffId());
         refundReasonInfo.setOrderId(orderInfo.getOrderId());
         refundReasonInfo.setOrderNo(orderInfo.getOrderNo());
         refundReasonInfo.setShopId(Long.parseLong(SharedPreUtil.getShopId()));
         // The refund amount comes from the pay flow, not from mFullRefundAmount, and the amount
         // type is always full.
         refundReasonInfo.setRefundAmount(payFlow.getAmount());
         refundReasonInfo.setRefundAmountType(String.valueOf(REFUND_AMOUNT_TYPE.FULL_REFUND.getValueStr()));
         refundReasonInfo.setOrderRefundReasonItems(mAdapter.getData());
         refundReasonInfo.setRefundReasonType(mRefundReason.getValueStr());
         // OTHER uses the text stored by submitRefund; every other reason uses its enum's string
         // resource.
         if (REFUND_REASON.OTHER == mRefundReason){
            refundReasonInfo.setRefundReason(reason);
         }else {
            refundReasonInfo.setRefundReason(StringFormat.formatForRes(mRefundReason.getStringRes()));
         }
         refundReasonInfo.setRefundType(mRefundWay.getValueStr());

         refundReasonInfo.setRemoveStatus("0");
      }

      return refundReasonInfo;
   }

   /**
    * Hides or shows the submit button, for example while the problem-food panel is open.
    */
   public void hideBottomButton() {
      mBtnSubmit.setVisibility(View.GONE);
   }

   public void showBottomButton() {
      mBtnSubmit.setVisibility(View.VISIBLE);
   }
}
