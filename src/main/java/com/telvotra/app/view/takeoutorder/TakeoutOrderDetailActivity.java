/*
 * Shows one takeout order's details on a POS screen and drives the merchant's actions on it:
 * accept, reject with a reason, start self-delivery and print tickets. The order id arrives in the
 * launch intent under "id", delayLoadData asks the presenter for the order, and
 * onOrderDetailResult stores it in orderInfo and rebinds the views from its status code. The
 * accept, cancel and delivering result callbacks, and any EventBus push that reports a new status
 * for this order, all ask the presenter for the details again, so the screen is redrawn from a
 * fresh copy rather than patched in place. Delivery starts by listing delivery staff, then either
 * picking one or adding one first, and ends in the presenter's delivering call.
 */
package com.telvotra.app.view.takeoutorder;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.widget.NestedScrollView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.framework.common.utils.AppManager;
import com.framework.common.utils.DateUtil;
import com.framework.common.utils.DoubleUtil;
import com.framework.common.utils.StringFormat;
import com.framework.view.widget.HorizontalActionDialog;
import com.telvotra.app.BaseApp;
import com.telvotra.app.BasePosActivity;
import com.telvotra.app.common.constants.Enum.TAKEOUT_ORDER_DISTRIBUTION_TYPE;
import com.telvotra.app.common.helper.SpanTextViewHelper;
import com.telvotra.app.common.printer.OnPrintListener;
import com.telvotra.app.common.printer.business.PrinterUtils;
import com.telvotra.app.common.printer.business.WifiPrinterUtils;
import com.telvotra.app.miniposlizi.R;
import com.telvotra.app.presenter.takeoutorder.ITakeoutOrderDetailContract;
import com.telvotra.app.presenter.takeoutorder.TakeoutOrderDetailPresenter;
import com.telvotra.app.widget.AddDeliveryManDialog;
import com.telvotra.app.widget.SelectCancelReasonDialog;
import com.telvotra.app.widget.SelectDeliveryManDialog;
import com.telvotra.httpservice.model.push.TakeoutOrderContext;
import com.telvotra.httpservice.model.response.takeout.DeliveryMan;
import com.telvotra.httpservice.model.response.takeout.TakeoutFood;
import com.telvotra.httpservice.model.response.takeout.TakeoutOrderInfo;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The screen is its own contract view and the listener for both delivery-staff dialogs, so dialog
 * results come back into onSave and onSelect in this class.
 */
public class TakeoutOrderDetailActivity extends BasePosActivity<ITakeoutOrderDetailContract.Presenter, ITakeoutOrderDetailContract.View>
        implements ITakeoutOrderDetailContract.View, AddDeliveryManDialog.OnSaveClickListener,SelectDeliveryManDialog.OnSelectDeliveryManListener {

    @BindView(R.id.tv_first_btn)
    TextView tvFirstBtn;
    @BindView(R.id.tv_order_seq_num)
    TextView tvOrderSeqNum;
    @BindView(R.id.tv_order_state)
    TextView tvOrderState;
    @BindView(R.id.tv_order_number)
    TextView tvOrderNumber;
    @BindView(R.id.tv_order_time)
    TextView tvOrderTime;
    @BindView(R.id.tv_pay_money)
    TextView tvPayMoney;
    @BindView(R.id.iv_takeout_type)
    ImageView ivTakeoutType;
    @BindView(R.id.tv_dispatch_type)
    TextView tvDispatchType;
    @BindView(R.id.tv_dispatch_people)
    TextView tvDispatchPeople;
    @BindView(R.id.tv_receiver_address)
    TextView tvReceiverAddress;
    @BindView(R.id.tv_receiver_info)
    TextView tvReceiverInfo;
    @BindView(R.id.tv_receiver_distance)
    TextView tvReceiverDistance;
    @BindView(R.id.tv_receiver_message)
    TextView tvReceiverMessage;
    @BindView(R.id.tv_invoice)
    TextView tvInvoice;
    @BindView(R.id.tv_dishware_count)
    TextView tvDishwareCount;
    @BindView(R.id.tv_remark)
    TextView tvRemark;
    @BindView(R.id.tv_food_content)
    TextView tvFoodContent;
    @BindView(R.id.tv_takeout_order_detail)
    TextView tvTakeoutOrderDetail;
    @BindView(R.id.btn_order_print_receipt)
    Button btnPrintReceipt;
    @BindView(R.id.tv_third_btn)
    TextView tvThirdBtn;
    @BindView(R.id.tv_cancel_reason)
    TextView tvCancelReason;
    @BindView(R.id.rl_reason_info)
    RelativeLayout rlReasonInfo;
    @BindView(R.id.tv_second_btn)
    TextView tvSecondBtn;
    @BindView(R.id.sv_order)
    NestedScrollView svOrder;
    @BindView(R.id.ll_tow_button_layout)
    LinearLayout llTowButtonLayout;
    @BindView(R.id.btn_start_dispatch)
    Button btnStartDispatch;
    @BindView(R.id.btn_reject_order)
    Button btnRejectOrder;
    @BindView(R.id.btn_receiver_order)
    Button btnReceiverOrder;
    @BindView(R.id.tv_get_order_time_title)
    TextView tvGetOrderTimeTitle;
    @BindView(R.id.tv_get_order_time)
    TextView tvGetOrderTime;
    @BindView(R.id.tv_order_finish_time_title)
    TextView tvOrderFinishTimeTitle;
    @BindView(R.id.tv_order_finish_time)
    TextView tvOrderFinishTime;
    @BindView(R.id.ll_takeout_detail)
    LinearLayout llTakeoutDetail;
    @BindView(R.id.tv_order_time_title)
    TextView tvOrderTimeTitle;
    /**
     * Latest order loaded, null until the first detail result arrives; the push handler and the
     * delivery callbacks check for null before using it.
     */
    private TakeoutOrderInfo orderInfo;
    /**
     * Id read from the launch intent; used for the first load and for accepting, while later
     * actions use the ids carried on orderInfo.
     */
    private String orderId;
    /**
     * One span builder shared by the price, invoice and food text; each use starts with clear() so
     * earlier text does not leak into the next view.
     */
    private SpanTextViewHelper mSpanHelper;
    /**
     * Dialogs are built on first use and then kept and reused for the life of the screen.
     */
    private SelectCancelReasonDialog selectCancelReasonDialog;
    private SelectDeliveryManDialog selectDeliveryManDialog;
    private AddDeliveryManDialog addDeliveryManDialog;

    /**
     * Builds the presenter once, handing it this activity as its view; later calls return the same
     * instance.
     */
    @Override
    @NonNull
    protected ITakeoutOrderDetailContract.Presenter setPresent() {
        if (presenter == null) {
            presenter = new TakeoutOrderDetailPresenter(getViewPresent());
        }
        return presenter;
    }

    @Override
    @NonNull
    protected ITakeoutOrderDetailContract.View setViewPresent() {
        // The activity is the view side of the contract, so the presenter reports results straight
        // back into the callbacks below.
        return TakeoutOrderDetailActivity.this;
    }

    @Override
    protected int getContentViewID() {
        return R.layout.activity_takeout_order_detail;
    }


    /**
     * Reads the order id from the "id" extra; getExtras() is used without a null check, so the
     * screen has to be started with extras that include it.
     */
    @Override
    protected void handleIntent(Intent intent) {
        super.handleIntent(intent);
        orderId = intent.getExtras().getString("id");
    }


    @Override
    protected void delayLoadData() {
        super.delayLoadData();
        // Starts the first detail load for the id taken from the intent; the order comes back
        // through onOrderDetailResult.
        getPresenter().getTakeoutOrderDetail(orderId);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Registers for push events; paired with the unregister in onDestroy so the bus holds no
        // reference once the screen is gone.
        EventBus.getDefault().register(this);
        super.initView(savedInstanceState);
        // Created here, before any result arrives, because onOrderDetailResult uses it on every
        // refresh.
        mSpanHelper = new SpanTextViewHelper();

        tvFirstBtn.setText(R.string.order_detail_title);
        // Clears the status icon until setBarState puts one in from the order status.
        tvThirdBtn.setCompoundDrawables(null, null, null, null);
    }

    /**
     * Routes the header back button and the action buttons. Accept uses the intent's orderId,
     * while reject passes the loaded orderInfo to the reason dialog; start-dispatch only fetches
     * the staff list, and the delivery call itself comes later from a dialog callback.
     */
    @OnClick({R.id.tv_first_btn, R.id.btn_reject_order, R.id.btn_order_print_receipt, R.id.btn_receiver_order, R.id.btn_start_dispatch})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_first_btn:
                finish();
                break;
            case R.id.btn_order_print_receipt:
                printPosTicket();
                break;
            case R.id.btn_reject_order:
                showSelectCancelReasonDialog(orderInfo);
                break;
            case R.id.btn_receiver_order:
                getPresenter().confirmOrder(orderId);
                break;
            case R.id.btn_start_dispatch:
                getPresenter().getDeliveryMenList();
                break;
        }
    }


    /**
     * Stores the order, then rebinds the screen: status-dependent visibility first, then header,
     * price, delivery, recipient, invoice, tableware and food text. The same views are reused on
     * every refresh, so the status branches set visibility explicitly instead of relying on layout
     * defaults.
     */
    @Override
    public void onOrderDetailResult(TakeoutOrderInfo orderInfo) {
        this.orderInfo = orderInfo;
        //按订单状态码切换界面
        switch (orderInfo.getStatus()) {
            // Status "1": waiting to be accepted, so the reject/accept pair is offered while
            // print, reason, delivery and time rows stay hidden.
            case "1":
                setBarState(R.string.takeout_order_wait_rec, R.mipmap.icon_search_dcl);
                llTowButtonLayout.setVisibility(View.VISIBLE);
                rlReasonInfo.setVisibility(View.GONE);
                tvDispatchType.setVisibility(View.GONE);
                tvDispatchPeople.setVisibility(View.GONE);
                tvGetOrderTimeTitle.setVisibility(View.GONE);
                tvGetOrderTime.setVisibility(View.GONE);
                tvOrderFinishTimeTitle.setVisibility(View.GONE);
                tvOrderFinishTime.setVisibility(View.GONE);
                btnPrintReceipt.setVisibility(View.GONE);

                break;
            // Status "2": waiting for delivery. Start-dispatch shows only when the logistics code
            // equals the self-delivery value and pick type is not "1"; platform-delivered or
            // pickup orders hide it.
            case "2":
                setBarState(R.string.takeout_order_wait_distribution, R.mipmap.icon_search_dps);
                if (TAKEOUT_ORDER_DISTRIBUTION_TYPE.SELF.getValueStr().equals(orderInfo.getLogisticsVO().getLogisticsCode())) {
                    if("1".equals(orderInfo.getPickType())){
                        btnStartDispatch.setVisibility(View.GONE);
                    }else{
                        btnStartDispatch.setVisibility(View.VISIBLE);
                    }
                } else {
                    btnStartDispatch.setVisibility(View.GONE);
                }
                btnPrintReceipt.setVisibility(View.VISIBLE);
                rlReasonInfo.setVisibility(View.GONE);
                tvDispatchType.setVisibility(View.VISIBLE);
                llTowButtonLayout.setVisibility(View.GONE);
                tvDispatchPeople.setVisibility(View.VISIBLE);
                tvGetOrderTimeTitle.setVisibility(View.GONE);
                tvGetOrderTime.setVisibility(View.GONE);
                tvOrderFinishTimeTitle.setVisibility(View.GONE);
                tvOrderFinishTime.setVisibility(View.GONE);

                break;
            // Statuses "3", "5" and "7" produce the same cancelled layout: reason shown, actions
            // hidden, delivery rows shown only when a logistics code exists, and the finish-time
            // row relabelled as cancel time.
            case "3":
                setBarState(R.string.takeout_order_cancel, R.mipmap.icon_search_yqx);
                rlReasonInfo.setVisibility(View.VISIBLE);
                btnPrintReceipt.setVisibility(View.GONE);
                btnStartDispatch.setVisibility(View.GONE);
                llTowButtonLayout.setVisibility(View.GONE);
                if (!TextUtils.isEmpty(orderInfo.getLogisticsVO().getLogisticsCode())) {
                    tvDispatchType.setVisibility(View.VISIBLE);
                    tvDispatchPeople.setVisibility(View.VISIBLE);
                } else {
                    tvDispatchType.setVisibility(View.GONE);
                    tvDispatchPeople.setVisibility(View.GONE);
                }

                tvGetOrderTimeTitle.setVisibility(View.GONE);
                tvGetOrderTime.setVisibility(View.GONE);
                tvOrderFinishTimeTitle.setVisibility(View.VISIBLE);
                tvOrderFinishTime.setVisibility(View.VISIBLE);
                tvOrderFinishTimeTitle.setText(R.string.takeout_order_cancel_time);
                // Timestamps arrive as numeric strings parsed with Long.parseLong; when empty, the
                // row keeps whatever text it had, since the view is reused across refreshes.
                if (!TextUtils.isEmpty(orderInfo.getOrderCancelTime())) {
                    tvOrderFinishTime.setText(DateUtil.getDate(Long.parseLong(orderInfo.getOrderCancelTime()), "yyyy-MM-dd HH:mm"));
                }
                break;
            // Status "4": out for delivery, so the fetch-time row is shown and filled from the
            // logistics data, and printing stays available.
            case "4":
                setBarState(R.string.takeout_order_distribution_ing, R.mipmap.icon_search_psz);
                btnPrintReceipt.setVisibility(View.VISIBLE);
                rlReasonInfo.setVisibility(View.GONE);
                btnStartDispatch.setVisibility(View.GONE);
                llTowButtonLayout.setVisibility(View.GONE);
                tvDispatchType.setVisibility(View.VISIBLE);
                tvDispatchPeople.setVisibility(View.VISIBLE);
                tvGetOrderTimeTitle.setVisibility(View.VISIBLE);
                tvGetOrderTime.setVisibility(View.VISIBLE);
                tvOrderFinishTimeTitle.setVisibility(View.GONE);
                tvOrderFinishTime.setVisibility(View.GONE);
                if (!TextUtils.isEmpty(orderInfo.getLogisticsVO().getLogisticsFetchTime())) {
                    tvGetOrderTime.setText(DateUtil.getDate(Long.parseLong(orderInfo.getLogisticsVO().getLogisticsFetchTime()), "yyyy-MM-dd HH:mm"));
                }

                break;
            case "5":
                setBarState(R.string.takeout_order_cancel, R.mipmap.icon_search_yqx);
                rlReasonInfo.setVisibility(View.VISIBLE);
                btnPrintReceipt.setVisibility(View.GONE);
                btnStartDispatch.setVisibility(View.GONE);
                llTowButtonLayout.setVisibility(View.GONE);
                if (!TextUtils.isEmpty(orderInfo.getLogisticsVO().getLogisticsCode())) {
                    tvDispatchType.setVisibility(View.VISIBLE);
                    tvDispatchPeople.setVisibility(View.VISIBLE);
                } else {
                    tvDispatchType.setVisibility(View.GONE);
                    tvDispatchPeople.setVisibility(View.GONE);
                }

                tvGetOrderTimeTitle.setVisibility(View.GONE);
                tvGetOrderTime.setVisibility(View.GONE);
                tvOrderFinishTimeTitle.setVisibility(View.VISIBLE);
                tvOrderFinishTime.setVisibility(View.VISIBLE);
                tvOrderFinishTimeTitle.setText(R.string.takeout_order_cancel_time);
                if (!TextUtils.isEmpty(orderInfo.getOrderCancelTime())) {
                    tvOrderFinishTime.setText(DateUtil.getDate(Long.parseLong(orderInfo.getOrderCancelTime()), "yyyy-MM-dd HH:mm"));
                }
                break;
            // Statuses "6" and "8" give the finished layout: both the fetch-time and
            // completion-time rows, with the finish title set to the finish-time string.
            case "6":
                setBarState(R.string.takeout_order_finish, R.mipmap.icon_search_ywc);
                btnPrintReceipt.setVisibility(View.GONE);
                rlReasonInfo.setVisibility(View.GONE);
                btnStartDispatch.setVisibility(View.GONE);
                llTowButtonLayout.setVisibility(View.GONE);
                tvDispatchType.setVisibility(View.VISIBLE);
                tvDispatchPeople.setVisibility(View.VISIBLE);
                tvGetOrderTimeTitle.setVisibility(View.VISIBLE);
                tvGetOrderTime.setVisibility(View.VISIBLE);
                if (!TextUtils.isEmpty(orderInfo.getLogisticsVO().getLogisticsFetchTime())) {
                    tvGetOrderTime.setText(DateUtil.getDate(Long.parseLong(orderInfo.getLogisticsVO().getLogisticsFetchTime()), "yyyy-MM-dd HH:mm"));
                }
                tvOrderFinishTimeTitle.setVisibility(View.VISIBLE);
                tvOrderFinishTime.setVisibility(View.VISIBLE);
                tvOrderFinishTimeTitle.setText(R.string.takeout_order_finish_time);
                if (!TextUtils.isEmpty(orderInfo.getOrderCompletedTime())) {
                    tvOrderFinishTime.setText(DateUtil.getDate(Long.parseLong(orderInfo.getOrderCompletedTime()), "yyyy-MM-dd HH:mm"));
                }
                break;
            case "7":
                setBarState(R.string.takeout_order_cancel, R.mipmap.icon_search_yqx);
                rlReasonInfo.setVisibility(View.VISIBLE);
                btnPrintReceipt.setVisibility(View.GONE);
                btnStartDispatch.setVisibility(View.GONE);
                llTowButtonLayout.setVisibility(View.GONE);
                if (!TextUtils.isEmpty(orderInfo.getLogisticsVO().getLogisticsCode())) {
                    tvDispatchType.setVisibility(View.VISIBLE);
                    tvDispatchPeople.setVisibility(View.VISIBLE);
                } else {
                    tvDispatchType.setVisibility(View.GONE);
                    tvDispatchPeople.setVisibility(View.GONE);
                }

                tvGetOrderTimeTitle.setVisibility(View.GONE);
                tvGetOrderTime.setVisibility(View.GONE);
                tvOrderFinishTimeTitle.setVisibility(View.VISIBLE);
                tvOrderFinishTime.setVisibility(View.VISIBLE);
                tvOrderFinishTimeTitle.setText(R.string.takeout_order_cancel_time);
                if (!TextUtils.isEmpty(orderInfo.getOrderCancelTime())) {
                    tvOrderFinishTime.setText(DateUtil.getDate(Long.parseLong(orderInfo.getOrderCancelTime()), "yyyy-MM-dd HH:mm"));
                }
                break;
            case "8":
                setBarState(R.string.takeout_order_finish, R.mipmap.icon_search_ywc);
                btnPrintReceipt.setVisibility(View.GONE);
                rlReasonInfo.setVisibility(View.GONE);
                btnStartDispatch.setVisibility(View.GONE);
                llTowButtonLayout.setVisibility(View.GONE);
                tvDispatchType.setVisibility(View.VISIBLE);
                tvDispatchPeople.setVisibility(View.VISIBLE);
                tvGetOrderTimeTitle.setVisibility(View.VISIBLE);
                tvGetOrderTime.setVisibility(View.VISIBLE);
                if (!TextUtils.isEmpty(orderInfo.getLogisticsVO().getLogisticsFetchTime())) {
                    tvGetOrderTime.setText(DateUtil.getDate(Long.parseLong(orderInfo.getLogisticsVO().getLogisticsFetchTime()), "yyyy-MM-dd HH:mm"));
                }
                tvOrderFinishTimeTitle.setVisibility(View.VISIBLE);
                tvOrderFinishTime.setVisibility(View.VISIBLE);
                tvOrderFinishTimeTitle.setText(R.string.takeout_order_finish_time);
                if (!TextUtils.isEmpty(orderInfo.getOrderCompletedTime())) {
                    tvOrderFinishTime.setText(DateUtil.getDate(Long.parseLong(orderInfo.getOrderCompletedTime()), "yyyy-MM-dd HH:mm"));
                }
                break;
            // Status "9": same waiting-for-delivery layout as "2", but start-dispatch depends only
            // on the self-delivery logistics code, with no pick-type check.
            case "9":
                setBarState(R.string.takeout_order_wait_distribution, R.mipmap.icon_search_dps);
                btnPrintReceipt.setVisibility(View.VISIBLE);
                if (TAKEOUT_ORDER_DISTRIBUTION_TYPE.SELF.getValueStr().equals(orderInfo.getLogisticsVO().getLogisticsCode())) {
                    btnStartDispatch.setVisibility(View.VISIBLE);
                } else {
                    btnStartDispatch.setVisibility(View.GONE);
                }
                rlReasonInfo.setVisibility(View.GONE);
                tvDispatchType.setVisibility(View.VISIBLE);
                llTowButtonLayout.setVisibility(View.GONE);
                tvDispatchPeople.setVisibility(View.VISIBLE);
                tvGetOrderTimeTitle.setVisibility(View.GONE);
                tvGetOrderTime.setVisibility(View.GONE);
                tvOrderFinishTimeTitle.setVisibility(View.GONE);
                tvOrderFinishTime.setVisibility(View.GONE);

                break;
            // Status "10": delivery rows shown, with no action buttons and no time rows.
            case "10":
                setBarState(R.string.takeout_order_rec_ing, R.mipmap.icon_search_dcl);
                btnPrintReceipt.setVisibility(View.GONE);
                rlReasonInfo.setVisibility(View.GONE);
                btnStartDispatch.setVisibility(View.GONE);
                llTowButtonLayout.setVisibility(View.GONE);
                tvDispatchType.setVisibility(View.VISIBLE);
                tvDispatchPeople.setVisibility(View.VISIBLE);
                tvGetOrderTimeTitle.setVisibility(View.GONE);
                tvGetOrderTime.setVisibility(View.GONE);
                tvOrderFinishTimeTitle.setVisibility(View.GONE);
                tvOrderFinishTime.setVisibility(View.GONE);

                break;
            // Statuses "11" and "12" (cancel and refund in progress): delivery rows follow the
            // logistics code as in the cancelled layout, but neither time row is shown.
            case "11":
                setBarState(R.string.takeout_order_cancel_ing, R.mipmap.icon_search_dcl);
                btnPrintReceipt.setVisibility(View.GONE);
                rlReasonInfo.setVisibility(View.GONE);
                btnStartDispatch.setVisibility(View.GONE);
                llTowButtonLayout.setVisibility(View.GONE);
                if (!TextUtils.isEmpty(orderInfo.getLogisticsVO().getLogisticsCode())) {
                    tvDispatchType.setVisibility(View.VISIBLE);
                    tvDispatchPeople.setVisibility(View.VISIBLE);
                } else {
                    tvDispatchType.setVisibility(View.GONE);
                    tvDispatchPeople.setVisibility(View.GONE);
                }
                tvGetOrderTimeTitle.setVisibility(View.GONE);
                tvGetOrderTime.setVisibility(View.GONE);
                tvOrderFinishTimeTitle.setVisibility(View.GONE);
                tvOrderFinishTime.setVisibility(View.GONE);
                break;
            case "12":
                setBarState(R.string.takeout_order_refund_ing, R.mipmap.icon_search_dcl);
                btnPrintReceipt.setVisibility(View.GONE);
                rlReasonInfo.setVisibility(View.GONE);
                btnStartDispatch.setVisibility(View.GONE);
                llTowButtonLayout.setVisibility(View.GONE);
                if (!TextUtils.isEmpty(orderInfo.getLogisticsVO().getLogisticsCode())) {
                    tvDispatchType.setVisibility(View.VISIBLE);
                    tvDispatchPeople.setVisibility(View.VISIBLE);
                } else {
                    tvDispatchType.setVisibility(View.GONE);
                    tvDispatchPeople.setVisibility(View.GONE);
                }
                tvGetOrderTimeTitle.setVisibility(View.GONE);
                tvGetOrderTime.setVisibility(View.GONE);
                tvOrderFinishTimeTitle.setVisibility(View.GONE);
                tvOrderFinishTime.setVisibility(View.GONE);
                break;
            // Unknown status codes leave every visibility as the layout or the previous refresh
            // left it.
            default:
                break;
        }
        // Reveals the order content once a result has been bound.
        svOrder.setVisibility(View.VISIBLE);
        // An empty reason leaves the previous text in place.
        if (!TextUtils.isEmpty(orderInfo.getReason())) {
            tvCancelReason.setText(orderInfo.getReason());
        }

        String address = "";
        // Platform "0" stores the address as two parts joined by "@#" and shows the second part
        // first: "Room 5@#12 Main St" becomes "12 Main StRoom 5". With fewer than two parts the
        // address stays empty. Other platforms use the stored address as is, and the platform also
        // picks the logo.
        if ("0".equals(orderInfo.getPlatformType())) {
            String[] addressParts = orderInfo.getRecipientVO().getRecipientAddress().split("@#");
            if (addressParts.length >= 2) {
                address = addressParts[1] + addressParts[0];
            }
            ivTakeoutType.setBackgroundResource(R.mipmap.icon_mt_70);
        } else {
            address = orderInfo.getRecipientVO().getRecipientAddress();
            ivTakeoutType.setBackgroundResource(R.mipmap.icon_elm);
        }

        // Day sequence shown with a leading "#", so 17 becomes "#17".
        tvOrderSeqNum.setText("#" + orderInfo.getDaySeq());
        tvOrderNumber.setText(orderInfo.getOrderIdView());
        tvOrderTime.setText(DateUtil.getDate(Long.parseLong(orderInfo.getOrderSendTime()), "yyyy-MM-dd HH:mm"));

        // The total is scaled by 0.01 before formatting, so a total of "2550" gives 25.5. Pay type
        // "2" adds the online-payment suffix, and every other value adds the cash-on-delivery one.
        mSpanHelper.clear();
        mSpanHelper.append(String.format(StringFormat.formatForRes(R.string.order_detail_price_format),
                DoubleUtil.mul(Float.valueOf(orderInfo.getTotal()), 0.01f)));
        if("2".equals(orderInfo.getPayType())){
            mSpanHelper.append("(在线支付)");
        }else{
            mSpanHelper.append("(货到付款)");
        }
        tvPayMoney.setText(mSpanHelper.build());

        //设置配送类型
        if (!TextUtils.isEmpty(orderInfo.getLogisticsVO().getLogisticsCode())) {
            // The delivery type text is set only when a logistics code exists: the self-delivery
            // code gives the self-delivery label, and any other code gives the platform-delivery
            // label.
            if (TAKEOUT_ORDER_DISTRIBUTION_TYPE.SELF.getValueStr().equals(orderInfo.getLogisticsVO().getLogisticsCode())) {
                tvDispatchType.setText("自配送");
            } else {
                tvDispatchType.setText("平台配送");
            }
        }
        //设置配送人员
        if (!TextUtils.isEmpty(orderInfo.getLogisticsVO().getLogisticsDispatcherName()) && !TextUtils.isEmpty(orderInfo.getLogisticsVO().getShipperPhone())) {
            // The courier line needs both name and phone; if either is empty, the previous text
            // stays.
            tvDispatchPeople.setText(orderInfo.getLogisticsVO().getLogisticsDispatcherName() + " " + orderInfo.getLogisticsVO().getShipperPhone());
        }
        // For pick type "1", an empty deliveryTime shows the pickup text without a time. The
        // delivery branch below falls back to a per-platform default text when it is empty.
        if("1".equals(orderInfo.getPickType())){
            if(TextUtils.isEmpty(orderInfo.getDeliveryTime())){
                tvOrderState.setText("到店自取");
            }else{
                // deliveryTime is in milliseconds, as Date.setTime expects; a time on today shows
                // only hour and minute, while other days add month and day.
                Date date = new Date();
                date.setTime(Long.parseLong(orderInfo.getDeliveryTime()));
                if(DateUtil.isToday(date)){
                    tvOrderState.setText(DateUtil.getDate(Long.parseLong(orderInfo.getDeliveryTime()), "HH:mm 到店自取"));
                }else{
                    tvOrderState.setText(DateUtil.getDate(Long.parseLong(orderInfo.getDeliveryTime()), "MM-dd HH:mm 到店自取"));
                }
            }
            // Pickup orders replace the address with a pickup label, so the parsed address is not
            // shown for them.
            tvReceiverAddress.setText("(到店自取)");
        }else{
            if(TextUtils.isEmpty(orderInfo.getDeliveryTime())){
                if ("0".equals(orderInfo.getPlatformType())) {
                    tvOrderState.setText(R.string.takeout_order_state);
                } else {
                    tvOrderState.setText(R.string.takeout_order_eleme_state);
                }
            }else{
                Date date = new Date();
                date.setTime(Long.parseLong(orderInfo.getDeliveryTime()));
                if(DateUtil.isToday(date)){
                    tvOrderState.setText(DateUtil.getDate(Long.parseLong(orderInfo.getDeliveryTime()), "HH:mm 送达"));
                }else{
                    tvOrderState.setText(DateUtil.getDate(Long.parseLong(orderInfo.getDeliveryTime()), "MM-dd HH:mm 送达"));
                }
            }
            tvReceiverAddress.setText(address);
        }

        String userName = orderInfo.getRecipientVO().getRecipientName();
        String phoneNumber = orderInfo.getRecipientVO().getRecipientPhone();

        tvReceiverInfo.setText(userName + " " + phoneNumber);
        // Invoice text is the title, plus the taxpayer id on its own line only when both are
        // present; with no title, nothing is appended before build.
        mSpanHelper.clear();
        if (!TextUtils.isEmpty(orderInfo.getInvoiceTitle())) {
            mSpanHelper.append(orderInfo.getInvoiceTitle());
            if (!TextUtils.isEmpty(orderInfo.getTaxpayerId())) {
                mSpanHelper.append("\n");
                mSpanHelper.append("(税号" + orderInfo.getTaxpayerId() + ")");
            }
        }
        tvInvoice.setText(mSpanHelper.build());

        // Tableware codes are special-cased: "0" means no count was chosen, "99" means no
        // tableware wanted, and "-10" means more than ten diners. Any other value goes through the
        // per-person format.
        if ("0".equals(orderInfo.getDinnersNumber())) {
            tvDishwareCount.setText("用户没有选择用餐人数");
        } else if ("99".equals(orderInfo.getDinnersNumber())) {
            tvDishwareCount.setText("用户不需要餐具");
        } else if ("-10".equals(orderInfo.getDinnersNumber())) {
            tvDishwareCount.setText("10人以上用餐");
        } else {
            tvDishwareCount.setText(StringFormat.formatForRes(R.string.order_detail_info_person_format, orderInfo.getDinnersNumber()));
        }

        tvRemark.setText(orderInfo.getCaution());
        mSpanHelper.clear();
        // Each food becomes "name  xqty" in a dark colour, then, if specs or property exist, a
        // grey second line joining them with "+". A blank line separates items but none follows
        // the last: "Rice" x2 with spec "Large" and property "Hot", then "Tea" x1, gives "Rice
        // x2\nLarge+Hot\n\nTea  x1".
        for (int i = 0; i < orderInfo.getFoodVOs().size(); i++) {
            TakeoutFood item = orderInfo.getFoodVOs().get(i);
            mSpanHelper.append(item.getFoodName() + "  x" + item.getQuantity());
            mSpanHelper.setColor(getResources().getColor(R.color.g2c2c2c));
            if (!TextUtils.isEmpty(item.getFoodSpecs()) || !TextUtils.isEmpty(item.getFoodProperty())) {
                mSpanHelper.append("\n");
                if (!TextUtils.isEmpty(item.getFoodSpecs())) {
                    if (!TextUtils.isEmpty(item.getFoodProperty())) {
                        mSpanHelper.append(item.getFoodSpecs() + "+" + item.getFoodProperty());
                    } else {
                        mSpanHelper.append(item.getFoodSpecs());
                    }
                } else if (!TextUtils.isEmpty(item.getFoodProperty())) {
                    mSpanHelper.append(item.getFoodProperty());
                }
                mSpanHelper.setColor(getResources().getColor(R.color.g999999));
                if (i < orderInfo.getFoodVOs().size() - 1) {
                    mSpanHelper.append("\n\n");
                }
            } else {
                if (i < orderInfo.getFoodVOs().size() - 1) {
                    mSpanHelper.append("\n\n");
                }
            }

        }
        tvFoodContent.setText(mSpanHelper.build());

    }

    //设置标题栏状态文字和图标
    private void setBarState(int stateRes, int imageRes) {
        tvThirdBtn.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(imageRes), null, null, null);
        tvThirdBtn.setText(stateRes);
        tvThirdBtn.setCompoundDrawablePadding(10);
        tvThirdBtn.setTextColor(getResources().getColor(R.color.g999999));
    }


    /**
     * After an accept, refreshes the details and prints both the WiFi ticket and the POS ticket.
     * Both prints read the orderInfo field as it stands when this runs.
     */
    @Override
    public void confirmOrderResult(String orderId) {
        BaseApp.showShortToast("接单成功");
        getPresenter().getTakeoutOrderDetail(orderId);
        WifiPrinterUtils.printTakeoutOrderTick(orderInfo, true, null);
        printPosTicket();
    }

    /**
     * Prints through a builder made from orderInfo. On failure it shows a dialog with the error
     * text on whichever activity is showing. Choosing print reruns the same builder, which keeps
     * this listener, so a repeated failure brings the dialog back.
     */
    private void printPosTicket() {

        PrinterUtils.Builder builder = PrinterUtils.Builder.getTakeoutTickBuilder(orderInfo);
        builder.setOnPrintListener(new OnPrintListener() {
            @Override
            public void onPrintResult(int result, String errorDesc) {
                if (result == OnPrintListener.FAILURE) {
                    HorizontalActionDialog dialog = new HorizontalActionDialog(AppManager.getInstance().getShowingActivity());
                    dialog.setDialogTitle("提示");
                    dialog.setDialogMessage(errorDesc);
                    dialog.setNegative("取消");
                    dialog.setPositive("打印");
                    dialog.setOnDialogClickListener(new HorizontalActionDialog.OnDialogClickListener() {
                        @Override
                        public boolean onPositive(HorizontalActionDialog dialog) {
                            // observeOn moves the retry's print call onto an RxJava io thread, off
                            // the dialog's click thread.
                            Observable.just(true).observeOn(Schedulers.io())
                                    .subscribeOn(AndroidSchedulers.mainThread())
                                    .subscribe(new Consumer<Boolean>() {
                                        @Override
                                        public void accept(Boolean aBoolean) throws Exception {
                                            builder.printByPrinterModels(PrinterUtils.TYPE_TAKEOUT_TICKET, 1);
                                        }
                                    });
                            return false;
                        }

                        @Override
                        public boolean onNegative(HorizontalActionDialog dialog) {
                            return false;
                        }
                    });
                    dialog.show();
                }
            }
        });
        // First attempt; a failure reported to the listener above opens the retry dialog.
        builder.printByPrinterModels(PrinterUtils.TYPE_TAKEOUT_TICKET, 1);
    }

    /**
     * A successful cancel only refreshes; the new status then drives the layout.
     */
    @Override
    public void cancelOrderResult(String orderId) {
        BaseApp.showShortToast("订单取消成功");
        getPresenter().getTakeoutOrderDetail(orderId);
    }

    /**
     * A null or empty list goes straight to adding a courier; otherwise the list is offered for
     * selection.
     */
    @Override
    public void onDeliveryMenListResult(List<DeliveryMan> deliveryMen) {
        if (deliveryMen == null || deliveryMen.isEmpty()) {
            showAddDeliveryManDialog();
        } else {
            showSelectDeliveryManDialog(deliveryMen);
        }
    }

    /**
     * Called after a new courier is saved: closes the add dialog and starts delivery for the
     * loaded order with that courier. The order's id fills both id arguments of delivering.
     */
    @Override
    public void onSaveDeliveryManResult(String name, String phone) {
        addDeliveryManDialog.dismiss();
        //开始配送
        if(orderInfo != null){
            getPresenter().delivering(orderInfo.getPlatformType(), name, phone, orderInfo.getOrderId(), orderInfo.getOrderId());
        }
    }

    /**
     * The toast shows only when the returned id matches the loaded order's id, but the refresh
     * always uses the returned id.
     */
    @Override
    public void onDeliveringResult(String orderId) {
        if(orderId.equals(orderInfo.getOrderId())){
            BaseApp.showShortToast("订单配送中");
        }

        getPresenter().getTakeoutOrderDetail(orderId);
    }

    /**
     * 显示取消订单原因弹窗
     */
    private void showSelectCancelReasonDialog(final TakeoutOrderInfo orderInfo) {
        if (selectCancelReasonDialog == null) {
            selectCancelReasonDialog = new SelectCancelReasonDialog(this);
        }
        selectCancelReasonDialog.setChannelType(orderInfo.getPlatformType());
        selectCancelReasonDialog.setOrderId(orderInfo.getOrderId());
        selectCancelReasonDialog.setOnClickFinishListener(new SelectCancelReasonDialog.OnClickFinishListener() {
            @Override
            public void onClick(String orderId, String reasonCode, String reasonContent) {
                getPresenter().cancelOrder(orderId, reasonContent, reasonCode);
            }
        });
        selectCancelReasonDialog.show();
    }

    /**
     * 显示添加配送员信息弹窗
     */
    private void showAddDeliveryManDialog() {
        if(addDeliveryManDialog == null){
            addDeliveryManDialog = new AddDeliveryManDialog(this);
            addDeliveryManDialog.setOnSaveClickListener(this);
        }
        addDeliveryManDialog.show();
    }
    /**
     * 显示配送员选择列表弹窗
     */
    private void showSelectDeliveryManDialog(List<DeliveryMan> deliveryMen) {
        if(selectDeliveryManDialog == null){
            selectDeliveryManDialog = new SelectDeliveryManDialog(this);
            selectDeliveryManDialog.setAddDeliveryManListener(new SelectDeliveryManDialog.OnAddDeliveryManListener() {
                @Override
                public void onClick() {
                    showAddDeliveryManDialog();
                }
            });
            selectDeliveryManDialog.setSelectDeliveryManListener(this);
        }
        selectDeliveryManDialog.show();
        selectDeliveryManDialog.setData(deliveryMen);
    }

    @Override
    protected void onDestroy() {
        // Undoes the registration from initView before the activity is torn down.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * From the add dialog: stores the courier first, and delivery starts only when
     * onSaveDeliveryManResult reports the save.
     */
    @Override
    public void onSave(String deliveryMan, String deliveryPhone) {
        getPresenter().saveDeliveryMan(deliveryMan,deliveryPhone);
    }

    /**
     * From the select dialog: starts delivery at once with the chosen courier, skipping the save
     * step.
     */
    @Override
    public void onSelect(String deliveryMan, String deliveryPhone) {
        //开始配送
        if(orderInfo != null){
            getPresenter().delivering(orderInfo.getPlatformType(), deliveryMan, deliveryPhone, orderInfo.getOrderId(), orderInfo.getOrderId());
        }

    }

    /**
     * 接收外卖订单推送信息
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receivePushMessage(TakeoutOrderContext orderContext){
        // Runs on the main thread. Pushes for other orders, or pushes that arrive before the first
        // load, are ignored. A refresh happens only when the pushed status differs from the shown
        // one, so repeated pushes of the same status trigger no request.
        if(orderInfo != null && orderContext.getOrderId().equals(orderInfo.getOrderId())){
            if(!orderContext.getStatus().equals(orderInfo.getStatus())){
                getPresenter().getTakeoutOrderDetail(orderInfo.getOrderId());
            }
        }
    }

}
