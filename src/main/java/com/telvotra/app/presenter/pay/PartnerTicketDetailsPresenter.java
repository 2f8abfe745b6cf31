/*
 * Presenter for paying an order with a partner ticket. getDeductionCouponInfo fetches the ticket's
 * deduction details and hands them to the view. orderPay then builds an OrderPayParam from the
 * PayModel, the ticket's benefit amount and its business data, shows the loading dialog and bills
 * the order. Each request's Disposable is registered with the base presenter through
 * addHttpListener, and the callbacks reach the view through getView().
 */
package com.telvotra.app.presenter.pay;

import android.text.TextUtils;

import com.framework.common.utils.GsonUtil;
import com.framework.presenter.BasePresentRx;
import com.framework.view.widget.LoadingDialog;
import com.telvotra.app.view.pay.CashierActivity2;
import com.telvotra.httpservice.constant.OrderConstant;
import com.telvotra.httpservice.model.custom.PayModel;
import com.telvotra.httpservice.model.request.order.OrderPayParam;
import com.telvotra.httpservice.model.response.Response;
import com.telvotra.httpservice.model.response.order.DiscountType;
import com.telvotra.httpservice.model.response.order.OrderDiscount;
import com.telvotra.httpservice.model.response.order.OrderPay;
import com.telvotra.httpservice.model.response.order.PartnerTicketDetailsResponse;
import com.telvotra.httpservice.service.OrderHttp;
import com.telvotra.httpservice.service.core.CallbackSuccess;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public class PartnerTicketDetailsPresenter extends BasePresentRx<IPartnerTicketDetailsContract.View> implements IPartnerTicketDetailsContract.Presenter {
    public PartnerTicketDetailsPresenter(IPartnerTicketDetailsContract.View view) {
        super(view);
    }

    @Override
    public void getDeductionCouponInfo(String orderNo, String ticketCode) {
        // Only the success path is overridden here, so failures fall through to CallbackSuccess's
        // own handling.
        Disposable disposable = OrderHttp.getDeductionCouponInfo(orderNo, ticketCode,
                new CallbackSuccess<Response<PartnerTicketDetailsResponse>>() {
                    @Override
                    public void handlerSuccess(Response<PartnerTicketDetailsResponse> response) {
                        getView().getDeductionCouponInfoSuccess(response.data);
                    }
                });
        addHttpListener(disposable);
    }

    @Override
    public void orderPay(PayModel payModel, long benefitAmount, String amount, LoadingDialog dialog) {
        OrderPayParam payParam = new OrderPayParam();
        payParam.totalAmount = (int) payModel.getReceivableMoney();
        payParam.orderNo = payModel.orderInfo.getOrderNo();

        if (payModel.member != null) {
            payParam.merchantMemberId = String.valueOf(payModel.member.merchantMemberId);
        }

        //如果选择了折扣方案
        payParam.discountSelected = payModel.discountSelected;

        // When a discount plan is selected, its benefit amount is looked up first among the
        // order's discounts and then among the discount types. If neither lookup returns a match,
        // the entry keeps its default benefitAmount. The single entry is serialized as a
        // one-element JSON array.
        if (!TextUtils.isEmpty(payParam.discountSelected)) {
            List<OrderPayParam.DsAmountEntity> dsAmountEntities = new ArrayList<>();
            OrderPayParam.DsAmountEntity entity = new OrderPayParam.DsAmountEntity();

            OrderDiscount discount = CashierActivity2.getDiscount(payModel, payParam.discountSelected);
            entity.discountSelected = payParam.discountSelected;
            if (discount != null) {
                entity.benefitAmount = discount.getBenefitAmount();
            } else {
                //查询折扣信息
                DiscountType discountType = CashierActivity2.getDiscountTypeData(payModel, payParam.discountSelected);
                if (discountType != null) {
                    entity.benefitAmount = discountType.getBenefitAmount();
                }
            }
            dsAmountEntities.add(entity);

            payParam.dsAmountJsonArray = GsonUtil.gson().toJson(dsAmountEntities);
        }

        // A positive rounding-off amount adds exactly one erase-odd discount. For example,
        // wipingZeroPrice 30 gives an orderDiscountList with one entry whose benefitAmount is 30.
        // With zero or less, the list is left unset.
        if (payModel.wipingZeroPrice > 0) {
            payParam.orderDiscountList = new ArrayList<>();
            OrderDiscount orderDiscount = new OrderDiscount();
            orderDiscount.setBenefitAmount(payModel.wipingZeroPrice);
            orderDiscount.setType(OrderConstant.ENUM_DISCOUNT_TYPE.ERASE_ODD.getType());
            orderDiscount.setTypeNode(OrderConstant.ENUM_DISCOUNT_TYPE_NODE.ZERO.getTypeNode());
            orderDiscount.setName(payModel.benefitType);
            orderDiscount.setStatus(OrderConstant.ENUM_DISCOUNT_STATUS.DOING.getStatus());
            payParam.orderDiscountList.add(orderDiscount);
        }

        payParam.payParamList = new ArrayList<>();

        OrderPayParam.PayParam param = new OrderPayParam.PayParam();
        param.accountFlowSource = 2300;//伙伴券
        param.paymentType = String.valueOf(payModel.paymentType);
        param.paymentScene = String.valueOf(payModel.paymentScene);
        param.payAmount = (int) benefitAmount;
        param.bizData = amount;

        payParam.payParamList.add(param);

        // The dialog is shown just before the request and is dismissed in finish(), after the base
        // finish logic runs.
        CashierPresenter.showDialog(dialog);
        Disposable disposable = OrderHttp.billOrder(payParam, new CallbackSuccess<Response<OrderPay>>() {
            @Override
            public void handlerSuccess(Response<OrderPay> response) {
                getView().paySuccess(response.data);
            }

            @Override
            public void handleBreak(String code, String errMsg, Throwable t) {
                // Error code 3902 goes to the view as a payment failure with the server message,
                // and every other code gets the default handling.
                if (TextUtils.equals("3902", code)) {
                    getView().orderPayFail(code, errMsg);
                } else {
                    super.handleBreak(code, errMsg, t);
                }
            }

            @Override
            public void finish() {
                super.finish();
                CashierPresenter.dismissDialog(dialog);
            }
        });
        addHttpListener(disposable);
    }
}
