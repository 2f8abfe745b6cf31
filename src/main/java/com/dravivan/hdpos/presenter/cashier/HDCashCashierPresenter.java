/*
 * Submits a cashier payment in one of three request shapes, picked by payModel.type: paying an
 * order that already exists, a quick pay with no prior order, or a member recharge. billOrder
 * shows the loading dialog, builds the matching parameter object from PayModel and passes it to
 * OrderHttp with a callback, then registers the returned Disposable through addHttpListener. When
 * a response carries data, the callback writes orderNo and innerTradeNo back into the same
 * PayModel and hands it to the view's onPayComplete. Each of the three callbacks dismisses the
 * dialog in finish.
 */
package com.dravivan.hdpos.presenter.cashier;

import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.framework.common.utils.GsonUtil;
import com.framework.presenter.BasePresentRx;
import com.framework.view.widget.LoadingDialog;
import com.telvotra.app.presenter.pay.CashierPresenter;
import com.telvotra.app.view.pay.CashierActivity2;
import com.telvotra.httpservice.constant.OrderConstant;
import com.telvotra.httpservice.constant.PayEnum;
import com.telvotra.httpservice.constant.intent.BundleValue;
import com.telvotra.httpservice.constant.sharedPre.SharedPreUtil;
import com.telvotra.httpservice.model.custom.PayModel;
import com.telvotra.httpservice.model.request.order.OrderPayParam;
import com.telvotra.httpservice.model.request.order.QuickBuyParam;
import com.telvotra.httpservice.model.request.order.QuickPayParamVo;
import com.telvotra.httpservice.model.response.Response;
import com.telvotra.httpservice.model.response.member.MemberInfo;
import com.telvotra.httpservice.model.response.order.DiscountType;
import com.telvotra.httpservice.model.response.order.OrderDiscount;
import com.telvotra.httpservice.model.response.order.OrderPay;
import com.telvotra.httpservice.service.OrderHttp;
import com.telvotra.httpservice.service.core.CallbackSuccess;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

//收银台
public class HDCashCashierPresenter extends BasePresentRx<IHDCashCashierContract.View> implements IHDCashCashierContract.Presenter {
    public HDCashCashierPresenter(IHDCashCashierContract.View iView) {
        super(iView);
    }

    /**
     * 通用收银，已下单、未下单、会员充值都用这个接口
     *
     * @param payModel
     * @param member
     */
    @Override
    public void billOrder(final PayModel payModel, @Nullable MemberInfo member, final LoadingDialog loadingDialog) {
        // The dialog is shown before the branch, and only the finish callbacks below close it.
        CashierPresenter.showDialog(loadingDialog);
        if (payModel.type == BundleValue.TypePay.TYPE_HAS_ORDER.getType()) {
            OrderPayParam orderPayParam = new OrderPayParam();
            // The cast drops any fractional part of the receivable money, so 1999.7 is sent as
            // 1999.
            orderPayParam.totalAmount = (int) payModel.getReceivableMoney();//总交易价格
            orderPayParam.orderNo = payModel.orderInfo.getOrderNo();
            if (payModel.member != null) {
                // The id is turned into a string by concatenation and is left unset when the model
                // has no member.
                orderPayParam.merchantMemberId = payModel.member.merchantMemberId + "";
            }

            orderPayParam.discountSelected = payModel.discountSelected;
            // TextUtils.isEmpty is true for both null and "", so the discount amount array is
            // built only when a discount key was actually selected.
            if (!TextUtils.isEmpty(orderPayParam.discountSelected)) {
                List<OrderPayParam.DsAmountEntity> dsAmountEntityList = new ArrayList<>();
                OrderPayParam.DsAmountEntity dsAmountEntity = new OrderPayParam.DsAmountEntity();
                // The benefit amount is looked up among the order's discounts first and then among
                // the discount types. If neither lookup matches, the entry is still sent, with
                // benefitAmount at its default value.
                OrderDiscount orderDiscount = CashierActivity2.getDiscount(payModel, orderPayParam.discountSelected);
                dsAmountEntity.discountSelected = orderPayParam.discountSelected;
                if (orderDiscount != null)
                    dsAmountEntity.benefitAmount = orderDiscount.getBenefitAmount();
                else {
                    DiscountType type = CashierActivity2.getDiscountTypeData(payModel, orderPayParam.discountSelected);
                    if (type != null) {
                        dsAmountEntity.benefitAmount = type.getBenefitAmount();
                    }
                }
                dsAmountEntityList.add(dsAmountEntity);
                // The list always holds this one entry and is sent as a JSON array string, not as
                // a nested object.
                orderPayParam.dsAmountJsonArray = GsonUtil.gson().toJson(dsAmountEntityList);
            }
            //抹零
            if (payModel.wipingZeroPrice > 0) {
                // The discount list is created only for a positive amount, so with no wiping the
                // field is not set here at all. The entry is marked as an ERASE_ODD discount on
                // the ZERO node with DOING status, and takes its name from benefitType.
                orderPayParam.orderDiscountList = new ArrayList<>();
                OrderDiscount orderDiscount = new OrderDiscount();
                orderDiscount.setBenefitAmount(payModel.wipingZeroPrice);
                orderDiscount.setType(OrderConstant.ENUM_DISCOUNT_TYPE.ERASE_ODD.getType());
                orderDiscount.setTypeNode(OrderConstant.ENUM_DISCOUNT_TYPE_NODE.ZERO.getTypeNode());
                orderDiscount.setName(payModel.benefitType);
                orderDiscount.setStatus(OrderConstant.ENUM_DISCOUNT_STATUS.DOING.getStatus());
                orderPayParam.orderDiscountList.add(orderDiscount);
            }
            orderPayParam.payParamList = new ArrayList<>();

            OrderPayParam.PayParam payParam = new OrderPayParam.PayParam();
            payParam.paymentType = payModel.paymentType + "";

            payParam.paymentScene = payModel.paymentScene + "";

            // The single payment entry uses the remaining money, while totalAmount above uses the
            // receivable money, so the two values can differ in this branch.
            payParam.payAmount = (int) payModel.getRemainingMoney();
            // bizData takes the member id from the order info, not from payModel.member, so it is
            // filled even when no member was attached to the model.
            payParam.bizData = payModel.orderInfo.getMerchantMemberId() + "";
            orderPayParam.payParamList.add(payParam);
            Disposable disposable = OrderHttp.billOrder(orderPayParam, new CallbackSuccess<Response<OrderPay>>() {
                @Override
                public void handlerSuccess(Response<OrderPay> content) {
                    if (content.data == null)
                        Timber.e("case pay billOrder ,content.content is null!");
                    else {
                        payModel.orderNo = content.data.orderNo;
                        payModel.tradeNo = content.data.innerTradeNo;
                        getView().onPayComplete(payModel);
                    }
                }

                @Override
                public void handleBreak(String status, String msg, Throwable throwable) {
                    // Status "3902" is passed to the view's orderPayFail with the server message.
                    // Every other status goes to the inherited default handling.
                    if (TextUtils.equals("3902", status)) {
                        getView().orderPayFail(status, msg);
                    }else{
                        super.handleBreak(status, msg, throwable);
                    }
                }

                @Override
                public void finish() {
                    // The inherited finish runs first, and the dialog is dismissed after it.
                    super.finish();
                    CashierPresenter.dismissDialog(loadingDialog);
                }
            });
            addHttpListener(disposable);
        } else if (payModel.type == BundleValue.TypePay.TYPE_NO_ORDER.getType()) {
            QuickPayParamVo quickPayParamVo = new QuickPayParamVo();
            // The order number comes straight from payModel rather than from orderInfo, and the
            // source is fixed to QUICK.
            quickPayParamVo.orderNo = payModel.orderNo;
            quickPayParamVo.orderSource = PayEnum.ENUM_ORDER_SOURCE.QUICK.getOrderSource();
            quickPayParamVo.totalAmount = (int) payModel.getReceivableMoney();
            quickPayParamVo.payParamList = new ArrayList<>();
            QuickPayParamVo.PayParamVo payParamVo = new QuickPayParamVo.PayParamVo();
            payParamVo.paymentType = payModel.paymentType + "";
            payParamVo.paymentScene = payModel.paymentScene + "";
            // The one payment entry pays the full receivable amount, which equals totalAmount. No
            // discount or member fields are sent in this request shape.
            payParamVo.payAmount = (int) payModel.getReceivableMoney();
            quickPayParamVo.payParamList.add(payParamVo);
            // Unlike the existing-order branch, this callback does not override handleBreak, so
            // every failure status, "3902" included, gets the inherited handling.
            Disposable disposable = OrderHttp.quickPay(quickPayParamVo, new CallbackSuccess<Response<OrderPay>>() {
                @Override
                public void handlerSuccess(Response<OrderPay> content) {
                    if (content.data == null)
                        Timber.e("case pay billOrder ,content.content is null!");
                    else {
                        payModel.orderNo = content.data.orderNo;
                        payModel.tradeNo = content.data.innerTradeNo;
                        getView().onPayComplete(payModel);
                    }
                }

                @Override
                public void finish() {
                    super.finish();
                    CashierPresenter.dismissDialog(loadingDialog);
                }
            });
            addHttpListener(disposable);

        } else if (payModel.type == BundleValue.TypePay.TYPE_MEMBER_RECHARGE.getType()) {
            //做会员充值

            QuickBuyParam quickBuyParam = new QuickBuyParam();
            // The recharge amount is the receivable money truncated to an int, in the same way as
            // the other branches.
            quickBuyParam.setAmount((int) payModel.getReceivableMoney());
            quickBuyParam.setBizType("2");
            // The auth code is taken from payModel.bizData, and the member id and merchant id come
            // from the member argument.
            quickBuyParam.setAuthCode(payModel.bizData);
            quickBuyParam.setData(String.valueOf(member.getMerchantMemberId()));
            quickBuyParam.setMerchantId(String.valueOf(member.getMerchantId()));
            quickBuyParam.setPaymentScene(String.valueOf(payModel.paymentScene));
            quickBuyParam.setPaymentType(String.valueOf(payModel.paymentType));
            // The shop id is read from shared preferences and not from the payment model.
            quickBuyParam.setShopId(SharedPreUtil.getShopId());
            // The Disposable from quickBuy is registered directly, without first storing it in a
            // local variable.
            addHttpListener(OrderHttp.quickBuy(quickBuyParam, new CallbackSuccess<Response<OrderPay>>() {
                @Override
                public void handlerSuccess(Response<OrderPay> content) {
                    // A success response without data is only logged, so the view is not notified
                    // and the dialog is closed only by finish.
                    if (content.data == null)
                        Timber.e("case pay billOrder ,content.content is null!");
                    else {
                        payModel.orderNo = content.data.orderNo;
                        payModel.tradeNo = content.data.innerTradeNo;
                        getView().onPayComplete(payModel);
                    }
                }

                @Override
                public void finish() {
                    super.finish();
                    CashierPresenter.dismissDialog(loadingDialog);
                }
            }));
        }
    }
}
