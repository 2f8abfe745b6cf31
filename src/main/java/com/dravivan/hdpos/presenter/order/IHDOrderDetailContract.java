/*
 * Pairs the order detail screen with HDOrderDetailPresenter, which implements Presenter and calls
 * back into View after each request.
 */
package com.dravivan.hdpos.presenter.order;

import android.app.Dialog;
import android.support.annotation.NonNull;
import android.widget.TextView;

import com.framework.presenter.IBasePresenter;
import com.framework.presenter.IBaseView;
import com.telvotra.httpservice.model.response.order.OrderInfo;
import com.telvotra.httpservice.model.response.order.OrderItem;

import java.util.ArrayList;

public interface IHDOrderDetailContract {


    interface View extends IBaseView {

        void requestOrderDataSuccess(OrderInfo response);

        /**
         * HDOrderDetailPresenter calls this only when print was requested, passing its type
         * argument as imgLocalPath and SharedPreUtil.getPrintNum() as requestNumber.
         */
        void gotoPrint(OrderInfo orderInfo,String imgLocalPath,int requestNumber,boolean isPrint);

        void recOrderSuccess(OrderInfo order);

        void orderRefundSuccess(boolean success);

        void reduceSuccess(OrderInfo orderInfo);

        /**
         * Also called with false, and no request is made, when the code is not a decimal int;
         * dialog and tvTip are handed straight back so the view can update them.
         */
        void verifyAuthCodeSuccess(boolean success, String code, Dialog dialog, TextView tvTip);

        void gotoCashier(OrderInfo orderInfo);
    }

    interface Presenter extends IBasePresenter {
        void requestOrderData(long orderId, String itemNO, boolean showLoading,boolean print,String imgLocalPath);

        void recOrder(@NonNull OrderInfo order);

        void refundOrderAgain(long orderId);

        void reduceGoods(OrderInfo localOrderInfo, String code, ArrayList<OrderItem> reducedItems);

        void verifyAuthCode(String authCode, String type, Dialog dialog, TextView tvTip);

        void goToPay(long orderId);
    }

}
