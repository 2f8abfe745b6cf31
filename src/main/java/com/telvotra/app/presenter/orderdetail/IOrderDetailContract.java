/*
 * Declares the order-detail screen's view and presenter contract. Presenter methods take user
 * actions on one order: loading it, verifying an authorization code, accepting, gifting food,
 * changing items, paying, printing a receipt and marking an invoice. View methods receive the
 * order's display fields, panel show and hide requests, and success callbacks for those actions.
 * Several actions take an int authCode, the same value verifyAuthCodeSuccess hands the view.
 */
package com.telvotra.app.presenter.orderdetail;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.framework.presenter.IBasePresenter;
import com.framework.presenter.IBaseView;
import com.telvotra.app.common.constants.Enum.INVOICE_STATUS;
import com.telvotra.app.common.constants.Enum.REFUND_AMOUNT_TYPE;
import com.telvotra.app.common.constants.Enum.REFUND_REASON;
import com.telvotra.app.common.constants.Enum.REFUND_WAY;
import com.telvotra.app.common.printer.OnPrintListener;
import com.telvotra.app.widget.ExpandTitleView;
import com.telvotra.httpservice.model.response.order.OrderInfo;
import com.telvotra.httpservice.model.response.order.OrderItem;
import com.telvotra.httpservice.model.response.order.OrderRefundReasonItem;

import java.util.ArrayList;
import java.util.List;

import net.cachapa.expandablelayout.ExpandableLayout;

public interface IOrderDetailContract {
    interface View extends IBaseView {
        void showProgressLoading();
        void hideProgressLoading();
        void setChangeOrderFoodList(List<OrderItem> orderItemList);//changeFoodMenuView 选中了菜品，需要显示到当前页面的商品列表
        void setGiveGoodsFoodList(List<OrderItem> orderItemList);
        void hideGiveGoods();
        void orderRefundSuccess(boolean success);

        /**
         * Among the string fields only user may be null; isHighStar is an int flag and sysType has
         * no nullability annotation.
         */
        void setOrderInfo(@NonNull String orderNo, @NonNull String tableName, @NonNull String orderState,@Nullable String user,
                          @NonNull String orderTime, int isHighStar, String sysType);
        void setInvoiceBillInfoVisible(INVOICE_STATUS invoiceStatus);
        void setTableInfo(String tableArea,String tableNo);
        void setOrderContentFoods(List<OrderItem> orderItemList);
        void setOrderContentExtracts(int extractCount, ArrayList<OrderItem> orderItemList);
        /**
         * The actual amount arrives as a ready String while the other amounts and change are raw
         * floats.
         */
        void setPaymentInfo(String actualAmount,float meituanAmount, float eleAmount , float shangliAmount, float discountAmount,float change,String payMethod, String payeeInfo,String remark);

        /**
         * The refund amount type and refund way are required enum values; operator and reason may
         * be null.
         */
        void setRefundInfo(@NonNull String queueNo,@NonNull REFUND_AMOUNT_TYPE refundType,float refundAmount, @NonNull REFUND_WAY refundWay,@Nullable String operator,@Nullable String reason,String extra, String userAlias);
        /**
         * otherReason and foodList may be null, matching submitCancel and submitRefund, which use
         * them only for OTHER and QUALITY_PROBLEM.
         */
        void setRefundReason(REFUND_REASON refundReason,@Nullable String otherReason,@Nullable List<OrderRefundReasonItem> foodList);
        void print(String sysType,int readPrintTest,OrderInfo orderInfo);

        void acceptOrderSuccess();//接单成功
        void gotoCashierActivity(OrderInfo orderInfo);
        /**
         * Carries the verifyType and the code itself, so the view can pass the code on to calls
         * that take an authCode.
         */
        void verifyAuthCodeSuccess(boolean success,int verifyType,int authCode);
        void giveGoodsSuccess(OrderInfo orderInfo);
        void changeOrderSuccess(OrderInfo orderInfo);
        void hideChangedOrderPanel();
        void showChangedOrderPanel(float relativeLeft);
        /**
         * relativeLeft is a horizontal offset for the panel, the same form
         * IFoodProblemContract.showFoodProblemPanel takes.
         */
        void showGiveGoods(float relativeLeft);

        void setOrderData(OrderInfo orderInfo);

        void changedStatus(ExpandableLayout expandableLayout,ExpandTitleView titleView,boolean isExpand);
    }

    interface Presenter extends IBasePresenter {
        /**
         * Takes both identifiers of the order and an OrderInfo, plus a type string.
         */
        void requestOrderInfo(long orderId,String orderNum,OrderInfo order,String type);
        /**
         * verifyType is echoed to the callback, letting one callback serve several kinds of
         * verification.
         */
        void verifyAuthCode(final int verifyType, int authCode, final VerifyCallBack callBack);//verifyType: 授权码验证类型

        void acceptOrder(long orderId,String estimateMinutes);//接单
        void confirmGiveFood(long orderId,int authCode,int printType,List<OrderItem> orderItemList);//赠菜
        void refundOrderAgain(long orderId);
        void goToPay(long orderId);
        /**
         * Takes the item lists from before and after the change and the cart ids to refund,
         * together with the authorization code.
         */
        void changeOrder(OrderInfo order,List<OrderItem> preChangeOrderItemList,List<OrderItem> afterChangeOrderItemList,List<Long> refundCartIdList ,int authCode);//更改订单
        void printReceipt(Context context, String devicesId, int count, OrderInfo orderInfo, OnPrintListener listener);
        void addInvoiceMark(long orderId, String invoiceMarkStr);
    }

    /**
     * Receives the verification result together with the verifyType passed to verifyAuthCode.
     */
    interface VerifyCallBack{
        void verify(boolean success,int verifyType);
    }
}
