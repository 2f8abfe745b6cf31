/*
 * Submits a cashier payment to the order HTTP service and picks one of three request shapes by
 * payModel.type: paying an existing order, a quick pay with no prior order, or a stored-value
 * member recharge. Each branch shows the loading dialog first, builds its request from PayModel
 * (plus MemberInfo for recharge), sends it through OrderHttp and passes the returned Disposable to
 * the base presenter. On success the callback writes the returned order and trade numbers back
 * into the same PayModel and hands it to the view. Each callback's finish dismisses the dialog.
 */
package com.telvotra.app.presenter.pay;

import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.framework.common.utils.GsonUtil;
import com.framework.presenter.BasePresentRx;
import com.framework.view.widget.LoadingDialog;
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

public class CashPresenter  extends BasePresentRx<ICashContract.View> implements ICashContract.Presenter {

    public CashPresenter(ICashContract.View v) {
        super(v);
    }

    /**
     * Only the member-recharge branch reads memberInfo; the other two branches take every request
     * value from payModel.
     */
    @Override
    public void billOrder(final PayModel payModel, @Nullable MemberInfo memberInfo, final LoadingDialog loadingDialog) {
        CashierPresenter.showDialog(loadingDialog);
        if (payModel.type == BundleValue.TypePay.TYPE_HAS_ORDER.getType()) {
            OrderPayParam param = new OrderPayParam();
            // The int cast drops any fractional part, so a receivable amount of 1999.7 would be
            // sent as 1999.
            param.totalAmount = (int) payModel.getReceivableMoney();
            param.orderNo = payModel.orderInfo.getOrderNo();
            if (payModel.member != null) {
                param.merchantMemberId = String.valueOf(payModel.member.merchantMemberId);
            }
            param.discountSelected = payModel.discountSelected;
            // The discount JSON is built only when a discount key is selected. It is a one-element
            // array holding that key and its benefit amount. The amount is looked up first among
            // the order discounts and then among the discount types. If neither lookup finds the
            // key, benefitAmount keeps its default.
            if (!TextUtils.isEmpty(param.discountSelected)) {
                List<OrderPayParam.DsAmountEntity> list = new ArrayList<>();
                OrderPayParam.DsAmountEntity entity = new OrderPayParam.DsAmountEntity();
                OrderDiscount discount = CashierActivity2.getDiscount(payModel, param.discountSelected);
                entity.discountSelected = param.discountSelected;
                if (discount != null) {
                    entity.benefitAmount = discount.getBenefitAmount();
                } else {
                    DiscountType discountType = CashierActivity2.getDiscountTypeData(payModel, param.discountSelected);
                    if (discountType != null) {
                        entity.benefitAmount = discountType.getBenefitAmount();
                    }
                }
                list.add(entity);
                param.dsAmountJsonArray = GsonUtil.gson().toJson(list);
            }
            // A wipe-zero amount is sent as an extra order discount of the erase-odd type, and
            // only when it is positive. A zero amount adds no discount list at all.
            if (payModel.wipingZeroPrice > 0) {
                param.orderDiscountList = new ArrayList<>();
                OrderDiscount discount = new OrderDiscount();
                discount.setBenefitAmount(payModel.wipingZeroPrice);
                discount.setType(OrderConstant.ENUM_DISCOUNT_TYPE.ERASE_ODD.getType());
                discount.setTypeNode(OrderConstant.ENUM_DISCOUNT_TYPE_NODE.ZERO.getTypeNode());
                discount.setName(payModel.benefitType);
                discount.setStatus(OrderConstant.ENUM_DISCOUNT_STATUS.DOING.getStatus());
                param.orderDiscountList.add(discount);
            }
            param.payParamList = new ArrayList<>();
            OrderPayParam.PayParam pp = new OrderPayParam.PayParam();
            pp.paymentType = String.valueOf(payModel.paymentType);
            pp.paymentScene = String.valueOf(payModel.paymentScene);
            // The payment line uses the remaining amount, while totalAmount above uses the
            // receivable amount, so the two fields can carry different values.
            pp.payAmount = (int) payModel.getRemainingMoney();
            // bizData takes the merchant member id from the order itself, not from
            // payModel.member, which only fills merchantMemberId above.
            pp.bizData = String.valueOf(payModel.orderInfo.getMerchantMemberId());
            param.payParamList.add(pp);
            Disposable disposable = OrderHttp.billOrder(param, new CallbackSuccess<Response<OrderPay>>() {
                @Override
                public void handlerSuccess(Response<OrderPay> content) {
                    // A success response without data is only logged. The view gets no callback,
                    // and finish still closes the dialog.
                    if (content.data == null) {
                        Timber.e("case pay billOrder ,content.content is null!");
                    }else {
                        payModel.orderNo = content.data.orderNo;
                        payModel.tradeNo = content.data.innerTradeNo;
                        getView().onPayComplete(payModel);
                    }
                }

                @Override
                public void handleBreak(String status, String msg, Throwable e) {
                    // Status "3902" goes to the view's orderPayFail with the server's status and
                    // message. Any other status falls back to the default CallbackSuccess
                    // handling.
                    if (TextUtils.equals("3902",status)){
                        getView().orderPayFail(status,msg);
                    }else {
                        super.handleBreak(status, msg, e);
                    }

                }

                @Override
                public void finish() {
                    // super.finish runs before the dialog that billOrder opened is dismissed.
                    super.finish();
                    CashierPresenter.dismissDialog(loadingDialog);
                }
            });
            // The subscription is registered with the base presenter rather than kept in a field
            // here.
            addHttpListener(disposable);

        } else if (payModel.type == BundleValue.TypePay.TYPE_NO_ORDER.getType()) {
            QuickPayParamVo vo = new QuickPayParamVo();
            // The quick-pay request reuses whatever orderNo payModel already holds and tags the
            // order source as QUICK.
            vo.orderNo = payModel.orderNo;
            vo.orderSource = PayEnum.ENUM_ORDER_SOURCE.QUICK.getOrderSource();
            vo.totalAmount = (int) payModel.getReceivableMoney();
            vo.payParamList = new ArrayList<>();
            QuickPayParamVo.PayParamVo pVo = new QuickPayParamVo.PayParamVo();
            pVo.paymentType = String.valueOf(payModel.paymentType);
            pVo.paymentScene = String.valueOf(payModel.paymentScene);
            // Here the single payment line covers the whole receivable amount, so payAmount equals
            // totalAmount.
            pVo.payAmount = (int) payModel.getReceivableMoney();
            vo.payParamList.add(pVo);
            Disposable disposable = OrderHttp.quickPay(vo, new CallbackSuccess<Response<OrderPay>>() {
                // This callback does not override handleBreak, so status "3902" gets no special
                // route in the quick-pay flow.
                @Override
                public void handlerSuccess(Response<OrderPay> content) {
                    if (content.data == null) {
                        Timber.e("case pay billOrder ,content.content is null!");
                    }else {
                        // The response's order and trade numbers overwrite the values on payModel
                        // before the view receives it.
                        payModel.orderNo = content.data.orderNo;
                        payModel.tradeNo = content.data.innerTradeNo;
                        getView().onPayComplete(payModel);
                    }
                }
                @Override
                public void finish() {
                    super.finish();
                    CashierPresenter.dismissDialog(loadingDialog);                }
            });
            addHttpListener(disposable);

        }else if (payModel.type == BundleValue.TypePay.TYPE_MEMBER_RECHARGE.getType()) {
            QuickBuyParam quickBuyParam=new QuickBuyParam();
            quickBuyParam.setAmount((int)payModel.getReceivableMoney());
            quickBuyParam.setBizType("2");//1:次卡;2:储值卡
            // The recharge request carries payModel.bizData as its auth code. The member and
            // merchant ids come from memberInfo, not payModel.
            quickBuyParam.setAuthCode(payModel.bizData);
            quickBuyParam.setData(String.valueOf(memberInfo.getMerchantMemberId()));
            quickBuyParam.setMerchantId(String.valueOf(memberInfo.getMerchantId()));
            quickBuyParam.setPaymentScene(String.valueOf(payModel.paymentScene));
            quickBuyParam.setPaymentType(String.valueOf(payModel.paymentType));
            // The shop id is read from SharedPreUtil at request time.
            quickBuyParam.setShopId(SharedPreUtil.getShopId());

            Disposable disposable = OrderHttp.quickBuy(quickBuyParam, new CallbackSuccess<Response<OrderPay>>() {
                @Override
                public void handlerSuccess(Response<OrderPay> content) {
                    // As in the other branches, a null data payload is only logged and the view is
                    // not told the payment finished.
                    if (content.data == null) {
                        Timber.e("case pay billOrder ,content.content is null!");
                    }else {
                        payModel.orderNo = content.data.orderNo;
                        payModel.tradeNo = content.data.innerTradeNo;
                        getView().onPayComplete(payModel);
                    }
                }
                @Override
                public void finish() {
                    // The dialog is dismissed after the base finish handling, the same as in the
                    // other two branches.
                    super.finish();
                    CashierPresenter.dismissDialog(loadingDialog);                }
            });
            // The recharge subscription is registered the same way as the other two requests.
            addHttpListener(disposable);

        }
    }
}
