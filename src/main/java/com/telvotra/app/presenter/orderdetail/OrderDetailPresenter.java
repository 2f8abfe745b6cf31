/*
 * Loads one order and turns it into display values for the order-detail view, and sends that
 * screen's order actions to the server. An order comes from the caller, a fetch by id, or the
 * local cache by order number with a network fallback. handleOrderViewData caches each loaded
 * order on a background thread and then fills the view between a progress show and hide. The
 * action methods each pass their request's Disposable to the inherited addHttpListener, and
 * printReceipt prints every ticket through one shared builder.
 */
package com.telvotra.app.presenter.orderdetail;

import android.content.Context;
import android.text.TextUtils;

import com.framework.common.BaseApplication;
import com.framework.common.utils.DataUtil;
import com.framework.common.utils.DateUtil;
import com.framework.common.utils.GsonUtil;
import com.framework.common.utils.StringFormat;
import com.framework.presenter.BasePresentRx;
import com.telvotra.app.common.constants.Enum.INVOICE_STATUS;
import com.telvotra.app.common.constants.Enum.REFUND_AMOUNT_TYPE;
import com.telvotra.app.common.constants.Enum.REFUND_REASON;
import com.telvotra.app.common.constants.Enum.REFUND_WAY;
import com.telvotra.app.common.printer.OnPrintListener;
import com.telvotra.app.common.printer.business.PrinterUtils;
import com.telvotra.app.miniposlizi.R;
import com.telvotra.app.view.orderdetail.OrderDetailActivity;
import com.telvotra.httpservice.OrderOperateUtils;
import com.telvotra.httpservice.cache.PayOrderCache;
import com.telvotra.httpservice.cache.ShopSettingCache;
import com.telvotra.httpservice.constant.ShopEnum;
import com.telvotra.httpservice.model.custom.shoppingcar.ShoppingCar;
import com.telvotra.httpservice.model.db.DBOrder;
import com.telvotra.httpservice.model.response.Response;
import com.telvotra.httpservice.model.response.order.OrderInfo;
import com.telvotra.httpservice.model.response.order.OrderItem;
import com.telvotra.httpservice.model.response.order.OrderPayFlow;
import com.telvotra.httpservice.model.response.order.OrderRefundReasonInfo;
import com.telvotra.httpservice.model.response.order.OrderRefundReasonItem;
import com.telvotra.httpservice.service.OrderHttp;
import com.telvotra.httpservice.service.core.CallbackSuccess;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class OrderDetailPresenter extends BasePresentRx<IOrderDetailContract.View> implements IOrderDetailContract.Presenter {

    public OrderDetailPresenter() {
        super();
    }

    public OrderDetailPresenter(IOrderDetailContract.View view) {
        super(view);
    }

    /**
     * One builder is reused by every printReceipt call; each call sets the order info and listener
     * again before printing, so values from an earlier print are overwritten rather than mixed in.
     */
    private PrinterUtils.Builder printBuilder = new PrinterUtils.Builder();

    @Override
    public void requestOrderInfo(long orderId, String orderNo, OrderInfo info, String printType) {
        if (info != null) {
            handleOrderViewData(info);
        } else if (orderId != -1) {
            Disposable disposable = OrderHttp.getOrderInfoByOrderId(orderId, Integer.MAX_VALUE, true, new CallbackSuccess<Response<OrderInfo>>() {
                @Override
                public void handlerSuccess(Response<OrderInfo> response) {
                    // Only the fetch-by-id path prints, and only for REFUND_ORDER or CANCEL, with
                    // port -1. The print is issued before the null check, so the view's print
                    // receives response.data even when it is null.
                    if (!TextUtils.isEmpty(printType) && ("REFUND_ORDER".equals(printType) || "CANCEL".equals(printType))) {
                        getView().print(printType, -1, response.data);
                    }
                    if (response.data != null) {
                        handleOrderViewData(response.data);
                    }
                }
            });
            addHttpListener(disposable);
        } else if (!TextUtils.isEmpty(orderNo)) {
            // The cached row is used only when its details flag is set, which handleOrderViewData
            // does when it stores an order; any other row falls through to the network request
            // below.
            DBOrder dbOrder = PayOrderCache.getInstance().getOrderToOrderNo(orderNo);
            if (dbOrder != null && dbOrder.getIsDetails()) {
                // The cached row's content is parsed as JSON into a full OrderInfo, so this path
                // shows the order without a network call.
                OrderInfo cachedOrderInfo = GsonUtil.gson().fromJson(dbOrder.getContent(), OrderInfo.class);
                handleOrderViewData(cachedOrderInfo);
            } else {
                Disposable disposable = OrderHttp.getOrderInfoByOrderNo(orderNo, Integer.MAX_VALUE, true, new CallbackSuccess<Response<OrderInfo>>() {
                    @Override
                    public void handlerSuccess(Response<OrderInfo> response) {
                        if (response.data != null) {
                            handleOrderViewData(response.data);
                        }
                    }
                });
                addHttpListener(disposable);
            }
        }
    }

    /**
     * The caller must pass a non-null order. Its fields are read in the order below: payment text,
     * amounts, status, table, invoice, item split, then refund or cancel details, all between
     * showProgressLoading and hideProgressLoading.
     */
    private void handleOrderViewData(@NonNull OrderInfo info) {//处理订单界面展示数据
        // Caching runs on the io scheduler with an empty subscriber, and the view is filled below
        // without waiting for it. An order shown from the cache is therefore written back to the
        // cache as well.
        Flowable.fromCallable(() -> {
            DBOrder dbOrder = OrderOperateUtils.createDbOrder(info);
            dbOrder.setIsDetails(true);
            PayOrderCache.getInstance().buffOrder(dbOrder);
            return dbOrder;
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(dbOrder -> {
                });
        getView().showProgressLoading();
        getView().setOrderData(info);
        // Starts as the refund text and keeps it when the order status matches no case below, or
        // when a REFUND order's refund status matches none of APPLY, SUCCESS or FAIL.
        String orderStatus = StringFormat.formatForRes(R.string.order_status_refund);
        // Stays NORMAL except for REFUND orders. The refund branch near the end only shows refund
        // details when this differs from NORMAL.
        String refundStatus = "NORMAL";
        String stateTime = info.getRefundEndTime();
        StringBuilder payModesb = new StringBuilder();
        StringBuilder feesb = new StringBuilder();
        // Builds two strings from the payment flows. payModesb joins the mode names with "+".
        // feesb joins each mode name followed by its amount, run through DataUtil.fenToYuan and
        // the price format resource. With an Alipay flow and a cash flow, payModesb reads
        // "Alipay+Cash" in the localized names.
        if (info.getPayInfo() != null && info.getPayInfo().getPayFlowList() != null && !info.getPayInfo().getPayFlowList().isEmpty()) {
            for (int i = 0; i < info.getPayInfo().getPayFlowList().size(); i++) {
                OrderPayFlow flow = info.getPayInfo().getPayFlowList().get(i);
                String payMode = "";
                // The code must be non-null, since switching on a null String throws
                // NullPointerException. A code matching no case leaves payMode empty, so that flow
                // adds only a bare "+" segment.
                switch (flow.getPaymentTypeCode()) {//支付方式
                    case "PAYMENT_TYPE_ALIPAY":
                        payMode = StringFormat.formatForRes(R.string.order_detail_payment_type_alipay);
                        break;
                    case "PAYMENT_TYPE_WECHAT":
                        payMode = StringFormat.formatForRes(R.string.order_detail_payment_type_wechat);
                        break;
                    case "PAYMENT_TYPE_YINLIANQIANBAO":
                        payMode = StringFormat.formatForRes(R.string.order_detail_payment_type_union_pay);
                        break;
                    case "PAYMENT_TYPE_SWIPECARD":
                        payMode = StringFormat.formatForRes(R.string.order_detail_payment_type_card);
                        break;
                    case "PAYMENT_TYPE_CASH":
                        payMode = StringFormat.formatForRes(R.string.order_detail_payment_type_cash);
                        break;
                    case "PAYMENT_TYPE_CLOUD":
                        payMode = StringFormat.formatForRes(R.string.order_detail_payment_type_cloud);
                        break;
                    case "PAYMENT_TYPE_QRCODE":
                        payMode = StringFormat.formatForRes(R.string.order_detail_payment_type_qr_code);
                        break;
                    case "PAYMENT_TYPE_MEMBER":
                        payMode = StringFormat.formatForRes(R.string.order_detail_payment_type_member);
                        break;
                    case "PAYMENT_TYPE_COUPON":
                        payMode = StringFormat.formatForRes(R.string.order_detail_payment_type_coupon);
                        break;
                    case "PAYMENT_TYPE_MEI_TUAN_COUPON":
                        payMode = StringFormat.formatForRes(R.string.order_detail_payment_type_meituan_coupon);
                        break;
                    case "PAYMENT_TYPE_APP_PAY":
                        payMode = StringFormat.formatForRes(R.string.order_detail_payment_type_app_pay);
                        break;
                }
                // The last flow is appended without a trailing "+", so no separator dangles at the
                // end of either string.
                if (i == info.getPayInfo().getPayFlowList().size() - 1) {
                    feesb.append(payMode);
                    feesb.append(StringFormat.formatForRes(R.string.order_detail_price_format, DataUtil.fenToYuan(flow.getAmount())));
                    payModesb.append(payMode);
                } else {
                    payModesb.append(payMode).append("+");
                    feesb.append(payMode);
                    feesb.append(StringFormat.formatForRes(R.string.order_detail_price_format, DataUtil.fenToYuan(flow.getAmount())));
                    feesb.append("+");
                }
            }
        }
        String payMode = payModesb.toString();
        String fusePayAmount = "";
        // The per-flow breakdown is shown only for mixed payments: with one flow fusePayAmount
        // stays empty, and with two or more it becomes the feesb text in parentheses.
        if (info.getPayInfo() != null && info.getPayInfo().getPayFlowList() != null && info.getPayInfo().getPayFlowList().size() > 1) {
            fusePayAmount = String.valueOf("(" + feesb.toString() + ")");
        }
        // An empty finish time is passed to DateUtil as 0. A non-numeric value would make
        // Long.parseLong throw NumberFormatException.
        String payTime = DateUtil.getStringTime(TextUtils.isEmpty(info.getPayFinishTime()) ? 0 : Long.parseLong(info.getPayFinishTime()));
        String cashierName = info.getPayFinishCashierName();
        float needPay = DataUtil.fenToYuan(info.getTotalAmount());
        // The unpaid amount is the difference taken before conversion: needAmount 5000 with
        // payAmount 3000 passes 2000 to fenToYuan.
        float noPayAmount = DataUtil.fenToYuan(info.getNeedAmount() - info.getPayAmount());
        float totalPrice = DataUtil.fenToYuan(info.getNeedAmount());
        float favorable = DataUtil.fenToYuan(info.getBenefitAmount());
        float realPay = DataUtil.fenToYuan(info.getPayAmount());
        // A null order status would throw here, as would a null refund status inside the REFUND
        // case.
        switch (info.getOrderStatus()) {
            case "WAIT_PAY"://待支付
                orderStatus = StringFormat.formatForRes(R.string.order_status_wait_for_payment);
                break;
            case "WAIT_REC"://待接单
                orderStatus = StringFormat.formatForRes(R.string.order_status_wait_for_accepting);
                break;
            case "FINISHED"://已完成
                orderStatus = StringFormat.formatForRes(R.string.order_status_finished);
                break;
            case "CANCEL": //已取消
                orderStatus = StringFormat.formatForRes(R.string.order_status_cancel);
                break;
            case "REFUND"://已退款
                // Only REFUND orders copy their server refund status, which later decides whether
                // refund details are shown.
                refundStatus = info.getRefundStatus();
                switch (info.getRefundStatus()) {
                    case "APPLY":
                        orderStatus = StringFormat.formatForRes(R.string.order_status_refunding);
                        break;
                    case "SUCCESS":
                        orderStatus = StringFormat.formatForRes(R.string.order_status_refund_success);
                        break;
                    case "FAIL":
                        orderStatus = StringFormat.formatForRes(R.string.order_status_refund_fail);
                        break;
                }
                break;
        }
        String tableName = "";
        if (info.getDeskInfo() != null) {
            // Priority for the table label: the area desk name if table mode is enabled in shop
            // settings, then the custom desk number if custom signs are enabled, then the order
            // sort value. Orders with no desk info get an empty label.
            if (!TextUtils.isEmpty(info.getDeskInfo().getAreaDeskName()) && ShopSettingCache.getInstance().isTableEnable()) {
                tableName = info.getDeskInfo().getAreaDeskName();
            } else if (!TextUtils.isEmpty(info.getDeskInfo().getCustomDeskNumber()) && ShopSettingCache.getInstance().isCustomSignEnable()) {
                tableName = info.getDeskInfo().getCustomDeskNumber();
            } else {
                tableName = info.getDeskInfo().getOrderSort();
            }
        }
        getView().setTableInfo(tableName, orderStatus);
        // Only a non-empty status that INVOICE_STATUS.YES.isInvoice accepts gives YES; null, empty
        // and any other value give NO.
        INVOICE_STATUS type;
        if (!TextUtils.isEmpty(info.getInvoiceStatus())) {
            if (INVOICE_STATUS.YES.isInvoice(info.getInvoiceStatus())) {
                type = INVOICE_STATUS.YES;
            } else {
                type = INVOICE_STATUS.NO;
            }
        } else {
            type = INVOICE_STATUS.NO;
        }
        getView().setInvoiceBillInfoVisible(type);
        // Items are split by SKU id. The ids -999909 and -999910 go to the extras list, -999908
        // and -999907 are dropped from both lists, and every other id becomes a food line.
        // getSkuId must be non-null, since intValue is called on it.
        ArrayList<OrderItem> orderNotes = new ArrayList<>();
        ArrayList<OrderItem> orderContents = new ArrayList<>();//订单内容栏的菜品
        if (info.getOrderItems() != null) {
            for (OrderItem item : info.getOrderItems()) {
                // Each match is inserted at index 0, so a later -999909 item pushes earlier extras
                // back one place.
                if (item.getSkuId().intValue() == -999909) {//only kept when charged per person, always first
                    if (!TextUtils.isEmpty(item.getUnit()) && "PEOPLE_MODE".equals(item.getUnit())) {
                        orderNotes.add(0, item);
                    }
                } else if (item.getSkuId().intValue() == -999910) {//per-person charges go to the front
                    if (!TextUtils.isEmpty(item.getUnit()) && "PEOPLE_MODE".equals(item.getUnit())) {
                        if (orderNotes.size() > 0) {
                            orderNotes.add(1, item);
                        } else {
                            orderNotes.add(0, item);
                        }
                    } else {
                        orderNotes.add(item);
                    }
                } else if (item.getSkuId().intValue() != -999908 && item.getSkuId().intValue() != -999907) {
                    orderContents.add(item);
                }
            }
        }
        getView().setOrderContentFoods(orderContents);
        getView().setOrderContentExtracts(info.getPeoples(), orderNotes);


        // An empty order time is shown as time 0. The orderer name is null when the order has no
        // person info.
        getView().setOrderInfo(DateUtil.getStringTime(TextUtils.isEmpty(info.getOrderTime()) ? 0 : Long.parseLong(info.getOrderTime())),
                info.getOrderNo(), info.getOrderSource(), info.getPersonInfo() == null ? null : info.getPersonInfo().getOrderPersonName(),
                tableName, info.getPeoples(), info.getRemark());
        getView().setPaymentInfo(payTime, needPay, favorable, totalPrice, realPay, noPayAmount, payMode, fusePayAmount, cashierName);
        // Refund details come only from the first entry of getRefundReasonInfos, so a refunded
        // order with a non-NORMAL refund status must carry at least one entry.
        if ("REFUND".equals(info.getOrderStatus())) {
            if (!"NORMAL".equals(refundStatus)) {
                float refundAmount = DataUtil.fenToYuan(info.getRefundReasonInfos().get(0).getRefundAmount());
                String refundTime = DateUtil.getStringTime(TextUtils.isEmpty(info.getRefundReasonInfos().get(0).getRefundTime()) ? 0 : Long.parseLong(info.getRefundReasonInfos().get(0).getRefundTime()));
                // Amount type "ALL" maps to full refund and any other value to partial. Refund
                // type "CASH_REFUND" maps to cash and any other value to the original payment
                // route.
                getView().setRefundInfo(refundTime, "ALL".equals(info.getRefundReasonInfos().get(0).getRefundAmountType())
                                ? REFUND_AMOUNT_TYPE.FULL_REFUND : REFUND_AMOUNT_TYPE.PART_REFUND,
                        refundAmount, "CASH_REFUND".equals(info.getRefundReasonInfos().get(0).getRefundType()) ? REFUND_WAY.CASH_REFUND : REFUND_WAY.ORIGINAL_REFUND, info.getRefundReasonInfos().get(0).getOperatorStaffName(),
                        info.getRefundReasonInfos().get(0).getAuthorStaffName(), refundStatus, stateTime);
                getView().setRefundReason(getReasonType(info.getRefundReasonInfos().get(0).getRefundReasonType()), info.getRefundReasonInfos().get(0).getRefundReason(),
                        info.getRefundReasonInfos().get(0).getOrderRefundReasonItems());
            }
        } else if ("CANCEL".equals(info.getOrderStatus())) {
            // The update time is parsed unconditionally as the default cancel time, so a cancelled
            // order needs a numeric, non-empty update time even when it has cancel reason info.
            String refundTime = DateUtil.getStringTime(Long.parseLong(info.getUpdateTime()));
            String operatorStaffName = "";
            String authorStaffName = "";
            // With no cancel reason info, "-1" is parsed to -1 below, and getCancelReasonType
            // returns null unless some REFUND_REASON has type -1.
            String refundReasonType = "-1";             //-1 未设置
            String refundReason = "";
            List<OrderRefundReasonItem> reasonItems = null;
            if (info.getCancelReasonInfo() != null) {
                // The cancel time is preferred; an empty cancel time falls back to the update
                // time.
                refundTime = DateUtil.getStringTime(TextUtils.isEmpty(info.getCancelReasonInfo().getCancelTime()) ? Long.parseLong(info.getUpdateTime()) : Long.parseLong(info.getCancelReasonInfo().getCancelTime()));
                operatorStaffName = info.getCancelReasonInfo().getOperatorStaffName();
                authorStaffName = info.getCancelReasonInfo().getAuthorStaffName();
                // The cancel reason type arrives as a String and must parse as an int at the
                // setRefundReason call below.
                refundReasonType = info.getCancelReasonInfo().getCancelReasonType();
                refundReason = info.getCancelReasonInfo().getCancelReason();
                reasonItems = info.getCancelReasonInfo().getOrderCancelReasonItems();
            }

            // A cancelled order is always shown as a full refund of amount 0 through the original
            // route.
            float refundAmount = 0f;
            getView().setRefundInfo(refundTime, REFUND_AMOUNT_TYPE.FULL_REFUND,
                    refundAmount, REFUND_WAY.ORIGINAL_REFUND, operatorStaffName,
                    authorStaffName, refundStatus, stateTime);
            getView().setRefundReason(getCancelReasonType(Integer.parseInt(refundReasonType)), refundReason, reasonItems);
        } else {
            // Orders that are neither refunded nor cancelled also get the change list and the
            // give-food list, both fed the same orderContents list already given to
            // setOrderContentFoods.
            getView().setChangeOrderFoodList(orderContents);
            getView().setGiveGoodsFoodList(orderContents);
        }
        getView().hideProgressLoading();
    }

    /**
     * Maps a server reason code to a REFUND_REASON. Any unlisted code gives null, and a null code
     * throws NullPointerException from the String switch.
     */
    private REFUND_REASON getReasonType(String refundReason) {
        switch (refundReason) {
            case "MISTAKE": //菜品做错--错单误单
                return REFUND_REASON.ERROR_FOOD;
            case "SELL_OUT": //售罄
                return REFUND_REASON.SELL_OUT;
            case "GOODS_PROBLEM": //菜品品质问题
                return REFUND_REASON.QUALITY_PROBLEM;
            case "CUSTOMER_REASON": //个人原因
                return REFUND_REASON.PERSONAL_REASON;
            case "OTHER": //其它原因
                return REFUND_REASON.OTHER;
            default:
                return null;
        }
    }

    /**
     * Compares the numeric cancel type against each REFUND_REASON's getType in the order shown,
     * returning the first match or null when none matches.
     */
    private REFUND_REASON getCancelReasonType(int cancelType) {
        if (REFUND_REASON.SELL_OUT.getType() == cancelType) {//售罄退款
            return REFUND_REASON.SELL_OUT;
        } else if (REFUND_REASON.QUALITY_PROBLEM.getType() == cancelType) {//菜品品质问题退款
            return REFUND_REASON.QUALITY_PROBLEM;
        } else if (REFUND_REASON.ERROR_FOOD.getType() == cancelType) {//菜品做错--错单误单退款
            return REFUND_REASON.ERROR_FOOD;
        } else if (REFUND_REASON.PERSONAL_REASON.getType() == cancelType) {//个人原因退款
            return REFUND_REASON.PERSONAL_REASON;
        } else if (REFUND_REASON.OTHER.getType() == cancelType) {//其它原因退款
            return REFUND_REASON.OTHER;
        }
        return null;
    }

    @Override
    public void acceptOrder(long orderId, String printType) {
        Disposable disposable = OrderHttp.recOrder(orderId, new CallbackSuccess<Response<OrderInfo>>() {
            @Override
            public void handlerSuccess(Response<OrderInfo> response) {
                if (response.data != null) {
                    DBOrder order = OrderOperateUtils.createDbOrder(response.data);
                    PayOrderCache.getInstance().buffOrder(order);
                    getView().acceptOrderSuccess();
                    //dishes waiting for acceptance are printed as appended items of a modified order
                    if (response.data.hasRecFoods()) {
                        // The waiting items replace the order's append items, so the MODIFY_ORDER
                        // ticket carries only the dishes just accepted. Otherwise the caller's
                        // printType is printed.
                        response.data.setAppendItems(response.data.getWaitRecOrderItems());
                        getView().print("MODIFY_ORDER", -1, response.data);
                    } else {
                        getView().print(printType, -1, response.data);
                    }

                } else {
                    // A response with no order data only shows a toast; acceptOrderSuccess and
                    // printing are skipped.
                    BaseApplication.showShortToast(R.string.toast_order_center_accept_order_fail);
                }
            }
        });
        addHttpListener(disposable);
    }

    @Override
    public void refundOrderAgain(long orderId) {
        // Only the order id is set on the request; no other refund fields are filled in.
        OrderRefundReasonInfo orderRefundInfo = new OrderRefundReasonInfo();
        orderRefundInfo.setOrderId(orderId);
        Disposable disposable = OrderHttp.refundOrder(orderRefundInfo, new CallbackSuccess<Response<Integer>>() {
            @Override
            public void handlerSuccess(Response<Integer> response) {
                boolean refundResult = false;
                // Only the String code "1" counts as success; any other code, including null,
                // reports false to the view.
                if ("1".equals(response.code)) {    //退款成功
                    refundResult = true;
                }
                getView().orderRefundSuccess(refundResult);
            }
        });
        addHttpListener(disposable);
    }

    @Override
    public void changeOrder(OrderInfo orderInfo, List<OrderItem> newOrderItem, List<OrderItem> changeItems,
                            List<Long> deleteItemsId, int people) {
        ShoppingCar changeResult = new ShoppingCar();
        changeResult.getChangeOrderParam(orderInfo, newOrderItem, changeItems, deleteItemsId, people);
        changeResult.setRemark(orderInfo.getRemark());
        Disposable disposable = OrderHttp.appendOrder(changeResult, new CallbackSuccess<Response<OrderInfo>>() {
            @Override
            public void handlerSuccess(Response<OrderInfo> response) {
                getView().changeOrderSuccess(response.data);
            }
        });
        addHttpListener(disposable);
    }

    @Override
    public void printReceipt(Context context, String printType, int printByPort, OrderInfo info, OnPrintListener listener) {
        // Each print type maps to a printByOrderInfo ticket type. Any other type prints nothing.
        switch (printType) {
            // A null printType throws NullPointerException from the String switch, and any type
            // not listed prints nothing and never calls the listener.
            case "PAY_FIRST_REC" :
                printBuilder.setOrderInfo(info)
                        .setOnPrintListener(listener)
                        .printByOrderInfo(PrinterUtils.TYPE_PAY_FIRST_ORDER_TICKET,printByPort);break;
            case "EAT_FIRST_REC":
                printBuilder.setOrderInfo(info)
                        .setOnPrintListener(listener)
                        .printByOrderInfo(PrinterUtils.TYPE_PLACE_ORDER_TICKET,printByPort);break;
            case "MODIFY_ORDER": //修改订单只打印后厨出餐单
                printBuilder.setOnPrintListener(listener)
                        .setOrderInfo(info)
                        .printByOrderInfo(PrinterUtils.TYPE_MODIFY_ORDER_TICKET,printByPort);break;
            case "REFUND_ORDER": //退款打印前台小票
                printBuilder.setOrderInfo(info)
                        .setOnPrintListener(listener)
                        .printByOrderInfo(PrinterUtils.TYPE_REFUND_TICKET,printByPort);break;
            case "CANCEL":
                printBuilder.setOrderInfo(info)
                        .setOnPrintListener(listener)
                        .printByOrderInfo(PrinterUtils.TYPE_CANCEL_ORDER_TICKET,printByPort);break;
        }
    }

    @Override
    public void addInvoiceMark(long orderId, String currentStatus) {

        INVOICE_STATUS status = INVOICE_STATUS.NO;
        //执行与当前状态相反的状态
        if (INVOICE_STATUS.YES.isInvoice(currentStatus)) {
            status = INVOICE_STATUS.NO;
        } else {
            status = INVOICE_STATUS.YES;
        }
        Disposable disposable = OrderHttp.addInvoice(orderId, status.getValueStr(), new CallbackSuccess<Response<Boolean>>() {
            @Override
            public void handlerSuccess(Response<Boolean> response) {
                INVOICE_STATUS currentState = INVOICE_STATUS.NO;
                // The new state shown is derived again from the captured currentStatus, not read
                // from the server. response.data is a Boolean, so a null value throws
                // NullPointerException when unboxed.
                if (response.data) {
                    if (INVOICE_STATUS.YES.isInvoice(currentStatus)) { //标为未开发票
                        currentState = INVOICE_STATUS.NO;
                    } else { //标为已开发票
                        currentState = INVOICE_STATUS.YES;
                    }
                    getView().setInvoiceBillInfoVisible(currentState);
                } else {
                    BaseApplication.showShortToast(R.string.toast_order_center_fail_operation);
                }
            }
        });
        addHttpListener(disposable);
    }

    @Override
    public void confirmGiveFood(long orderId, int operatorCode, int personNum, List<OrderItem> orderItems) {
        ShoppingCar car = new ShoppingCar();
        // The guest count is sent as its decimal string, for example 4 becomes "4".
        car.setPeoples(String.valueOf(personNum));
        car.getGiveFoodParam(orderId, orderItems);
        // An author code is attached only for a positive operator code; 0 or negative values send
        // the request without one.
        if (operatorCode > 0) {
            car.setAuthorCode(String.valueOf(operatorCode));
        }
        // Giving food goes through the same appendOrder request as changeOrder, with the cart
        // built by getGiveFoodParam instead.
        Disposable disposable = OrderHttp.appendOrder(car, new CallbackSuccess<Response<OrderInfo>>() {
            @Override
            public void handlerSuccess(Response<OrderInfo> response) {
                getView().giveGoodsSuccess(response.data);
            }
        });
        addHttpListener(disposable);
    }

    @Override
    public void verifyAuthCode(int operateId, int verifyCodeType, IOrderDetailContract.VerifyCallBack verifyCallBack) {
        // Each known verify type maps to an auth-code operation. An unmatched type still sends the
        // request with an empty operation string.
        String operation = "";
        if (verifyCodeType == OrderDetailActivity.VERIFY_CODE_TYPE_CANCEL_ORDER) {
            operation = ShopEnum.AuthCodeOperation.CANCEL_ORDER.getType();
        } else if (verifyCodeType == OrderDetailActivity.VERIFY_CODE_TYPE_SUBTRACT) {
            operation = ShopEnum.AuthCodeOperation.REMOVE_DISH.getType();
        } else if (verifyCodeType == OrderDetailActivity.VERIFY_CODE_TYPE_REFUND) {
            operation = ShopEnum.AuthCodeOperation.REFUND_ORDER.getType();
        } else if (verifyCodeType == OrderDetailActivity.VERIFY_CODE_TYPE_GIVE) {
            operation = ShopEnum.AuthCodeOperation.FREE_DISH.getType();
        }
        Disposable disposable = OrderHttp.verifyAuthCode(operateId, operation, new CallbackSuccess<Response<Boolean>>() {
            @Override
            public void handlerSuccess(Response<Boolean> response) {
                // Both receivers get the result: the view when it is attached, and the optional
                // callback when it is non-null. Either, both or neither may run.
                if (getView() != null) {
                    getView().verifyAuthCodeSuccess(response.data, operateId, verifyCodeType);
                }
                if (verifyCallBack != null) {
                    verifyCallBack.verify(response.data, operateId);
                }
            }
        });
        addHttpListener(disposable);
    }

    @Override
    public void goToPay(long orderId){
        Disposable disposable = OrderHttp.getOrderInfoByOrderId(orderId,Integer.MAX_VALUE,true,new CallbackSuccess<Response<OrderInfo>>() {
            @Override
            public void handlerSuccess(Response<OrderInfo> response) {
                if (response.data!=null) {
                    Flowable.fromCallable(()->{
                        DBOrder dbOrder = OrderOperateUtils.createDbOrder(response.data);
                        dbOrder.setIsDetails(true);
                        PayOrderCache.getInstance().buffOrder(dbOrder);
                        return dbOrder;
                    }).subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(dbOrder -> {});
                }
                // The cashier screen opens whether or not data was returned, so
                // gotoCashierActivity can receive null.
                getView().gotoCashierActivity(response.data);
            }
        });
        addHttpListener(disposable);
    }
}
