/*
 * Presenter for paying an order with a third-party voucher. checkMeituanVoucher validates a coupon
 * code and reports both outcomes through checkMeituanVoucherFinish, building a failed VoucherInfo
 * locally when the request errors. orderPay then turns the PayModel and the checked coupon into an
 * OrderPayParam and bills the order. Both calls show the loading dialog before the request and
 * dismiss it in finish(), and each Disposable is registered through addHttpListener.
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
import com.telvotra.httpservice.model.response.marketing.VoucherInfo;
import com.telvotra.httpservice.model.response.order.DiscountType;
import com.telvotra.httpservice.model.response.order.OrderDiscount;
import com.telvotra.httpservice.model.response.order.OrderPay;
import com.telvotra.httpservice.service.MarketingHttp;
import com.telvotra.httpservice.service.OrderHttp;
import com.telvotra.httpservice.service.core.CallbackSuccess;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public class VoucherPresenter extends BasePresentRx<IVoucherContract.View> implements IVoucherContract.Presenter {
    public VoucherPresenter(IVoucherContract.View view) {
        super(view);
    }

    @Override
    public void checkMeituanVoucher(String couponCode, LoadingDialog dialog) {
        CashierPresenter.showDialog(dialog);
        Disposable disposable = MarketingHttp.checkMeituanVoucher(couponCode,
                new CallbackSuccess<Response<VoucherInfo>>() {
                    @Override
                    public void handlerSuccess(Response<VoucherInfo> response) {
                        getView().checkMeituanVoucherFinish(response.data);
                    }

                    // Errors are not passed to the default handling. Instead, a VoucherInfo with
                    // success false and the server message is sent down the same path as a
                    // success, so the view can tell the two apart by that flag.
                    @Override
                    public void handleBreak(String code, String errMsg, Throwable t) {
                        VoucherInfo info = new VoucherInfo();
                        info.setSuccess(false);
                        info.setMessage(errMsg);
                        getView().checkMeituanVoucherFinish(info);
                    }

                    @Override
                    public void finish() {
                        super.finish();
                        CashierPresenter.dismissDialog(dialog);
                    }
                });
        addHttpListener(disposable);

    }

    @Override
    public void orderPay(PayModel payModel, OrderPayParam.MeituanCouponParam meituanCoupon, LoadingDialog dialog) {
        OrderPayParam payParam = new OrderPayParam();
        // totalAmount is the receivable money cast to int, and orderNo comes from the order info,
        // so payModel.orderInfo must be non-null.
        payParam.totalAmount = (int) payModel.getReceivableMoney();
        payParam.orderNo = payModel.orderInfo.getOrderNo();

        if (payModel.member != null) {
            payParam.merchantMemberId = String.valueOf(payModel.member.merchantMemberId);
        }

        //如果选择了折扣方案
        payParam.discountSelected = payModel.discountSelected;

        // With a selected discount plan, one DsAmountEntity is built. Its benefitAmount comes from
        // the matching order discount, otherwise from the matching discount type, otherwise it
        // stays at its default. The list is stored as a one-element JSON array.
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

        // Only a positive rounding-off amount adds a discount. For example, wipingZeroPrice 50
        // yields one ERASE_ODD entry of 50, named after payModel.benefitType and with status
        // DOING, while 0 leaves orderDiscountList unset.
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
        param.paymentType = String.valueOf(payModel.paymentType);
        param.paymentScene = String.valueOf(payModel.paymentScene);
        param.payAmount = (int) meituanCoupon.amount;
        param.bizData = GsonUtil.gson().toJson(meituanCoupon);

        payParam.payParamList.add(param);

        CashierPresenter.showDialog(dialog);
        Disposable disposable = OrderHttp.billOrder(payParam, new CallbackSuccess<Response<OrderPay>>() {
            @Override
            public void handlerSuccess(Response<OrderPay> response) {
                getView().paySuccess(response.data);
            }

            // Code 3902 reaches the view's orderPayFail with the server message, and all other
            // failures use the default handling.
            @Override
            public void handleBreak(String code, String errMsg, Throwable t) {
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
