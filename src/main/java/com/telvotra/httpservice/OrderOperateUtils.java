/*
 * Builds order, payment and bank-record objects from a PayModel or an OrderInfo, and wraps orders
 * into DBOrder rows whose content is the order serialized to JSON. The main path is
 * createDbOrder(PayModel): it may generate a trade number, then create the order through
 * createOrder, which calls createPayInfo and then createPayFlow, and then applies the erase-odd
 * discount and adds a pay flow before serializing. That overload changes the PayModel it is given,
 * setting tradeNo and orderInfo and editing the order's discounts and flows. Every generated
 * timestamp comes from getCurrentTime, which corrects the device clock by the stored network time
 * difference.
 */
package com.telvotra.httpservice;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.framework.common.utils.GsonUtil;
import com.framework.common.utils.TextViewUtil;
import com.telvotra.httpservice.constant.OrderConstant;
import com.telvotra.httpservice.constant.PayEnum;
import com.telvotra.httpservice.constant.intent.BundleValue;
import com.telvotra.httpservice.constant.sharedPre.SharedPreUtil;
import com.telvotra.httpservice.model.custom.PayModel;
import com.telvotra.httpservice.model.db.DBOrder;
import com.telvotra.httpservice.model.response.order.OrderDiscount;
import com.telvotra.httpservice.model.response.order.OrderInfo;
import com.telvotra.httpservice.model.response.order.OrderPayFlow;
import com.telvotra.httpservice.model.response.order.OrderPayFlowAccountDetail;
import com.telvotra.httpservice.model.response.order.OrderPayInfo;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import timber.log.Timber;

/**
 * 类描述: 订单相关内部操作工具类; <br>  内部帮助工具使用, 例如: 组合订单对象; <br>
 */
public class OrderOperateUtils {


    /**
     * 组合插入订单数据库对象;
     *
     * @param order 订单对象;
     * @return DBOrder 对象;
     */
    public static DBOrder createDbOrder(@NonNull OrderInfo order) {
        // Row for an order received as an OrderInfo: it is marked unpaid, needs no sync and has
        // its sync time set to now, unlike the paid row built by the PayModel overload.
        DBOrder dbOrder = new DBOrder();
        dbOrder.setOrderNo(order.getOrderNo()); //订单号;
        dbOrder.setContent(GsonUtil.gson().toJson(order));   //设置数据;
        long createDate;
        try {
            // An empty or non-numeric create time makes parseLong throw, and the catch falls back
            // to the clock-adjusted current time.
            createDate = Long.parseLong(TextViewUtil.valueOf(order.getCreateTime()));
        } catch (Exception e) {
            createDate = getCurrentTime();
        }
        dbOrder.setCreateDate(createDate);   //创建日期;
        dbOrder.setIsPay(false); //是否支付;
        dbOrder.setIsThirdPartyApkPay(false); // 是否第三方支付;

        // Zero pay date because nothing has been paid on this row yet.
        dbOrder.setNewPayDate(0); //更新支付时间;

        dbOrder.setIsPayOrder(true); // 是否是本地订单;

        dbOrder.setSyncDate(System.currentTimeMillis() - SharedPreUtil.getNetDifferTime()); // 同步更新时间;
        dbOrder.setShopId(String.valueOf(order.getShopId()));      // 商户id或组织id;

        dbOrder.setOrderBizType(order.getOrderBizType());   //订单业务类型;

        try {
            // A null update time gives 0, and a non-numeric one is caught below and also gives 0.
            dbOrder.setUpdateTime(order.getUpdateTime() != null ? Long.parseLong(order.getUpdateTime()) : 0);//更新时间;
        } catch (Exception e) {
            dbOrder.setUpdateTime(0);
        }

        dbOrder.setOrderStatus(order.getOrderStatus()); //订单状态;

        // NONE here, against NEED_SYNC for a paid row, so this row is not queued for upload.
        dbOrder.setNeedOperateState(DBOrder.EnumOperateState.NONE.getState()); //订单需要同步状态;

        dbOrder.setIsDetails(false); // 是否存在详细数据; false 忽略, true 存在;

        dbOrder.setAreaDeskId(String.valueOf(order.getAreaDeskId()));  // 桌位id;

        if (order.getDeskInfo() != null) {
            dbOrder.setAreaDeskName(order.getDeskInfo().getAreaDeskName());         //桌台名称;
        }
        return dbOrder;
    }


    /**
     * 组装完整的订单对象;
     *
     * @param payModel 支付信息对象;
     * @return null 或者 非null;
     */
    public static DBOrder createDbOrder(PayModel payModel) {
        DBOrder dbOrder = null;
        if (payModel != null) {
            boolean orderCreated = false;
            // The trade number is set before createOrder, createPayInfo and createPayFlow because
            // createPayFlow copies payModel.tradeNo into the new flow.
            if (BundleValue.TypePay.TYPE_HAS_ORDER.getType() == payModel.type && TextUtils.isEmpty(payModel.tradeNo)) {  //如果交易号为空,则生产交易号;
                // The trade number must exist before createOrder or createPayFlow run, because
                // each new flow copies payModel.tradeNo. For example, order number "SD123" becomes
                // "SD123" plus three random digits, and then "SD" is replaced with "SP", giving
                // something like "SP123457".
                payModel.tradeNo = TradeNoUtil.genPayTradeNo(payModel.orderNo);
            }
            if (payModel.orderInfo == null) {
                // A new order already gets a payInfo with one flow from createOrder, so
                // orderCreated stops a second flow from being appended below.
                payModel.orderInfo = createOrder(payModel);
                orderCreated = true;
            }
            if (BundleValue.TypePay.TYPE_HAS_ORDER.getType() == payModel.type) {
                //如果是有订单支付,则需要看这里是否添加了 抹零和舍零信息,然后在有订单支付中 添加一条支付流水;
                setEraseOddDiscount(payModel);
                if (payModel.orderInfo.getPayInfo() == null) {  //如果 支付信息为空; 则新建支付信息,同事新建支付流水信息对象;
                    payModel.orderInfo.setPayInfo(createPayInfo(payModel));

                } else if (!orderCreated) {
                    // Only an existing order reaches here; its flow list may be null and is
                    // created so the new flow can be appended to the order's own list.
                    if (payModel.orderInfo.getPayInfo().getPayFlowList() == null) {
                        payModel.orderInfo.getPayInfo().setPayFlowList(new ArrayList<OrderPayFlow>());
                    }
                    payModel.orderInfo.getPayInfo().getPayFlowList().add(createPayFlow(payModel));
                }
            } else {
                // For the other pay types this overwrites the total that createOrder set from
                // payModel.price with the receivable amount.
                payModel.orderInfo.setTotalAmount(payModel.getReceivableMoney()); //非有订单支付,把应收金额 设置到 订单的总金额;
            }

            dbOrder = new DBOrder();
            dbOrder.setOrderNo(payModel.orderInfo.getOrderNo()); //订单号;

            // Serialized only after every change above, so the stored JSON holds the new discounts
            // and flow; moving this earlier would leave them out.
            dbOrder.setContent(GsonUtil.gson().toJson(payModel.orderInfo));   //设置数据;

            // As in the other overload, an empty or non-numeric create time falls back to the
            // clock-adjusted current time.
            try {
                dbOrder.setCreateDate(Long.parseLong(TextViewUtil.valueOf(payModel.orderInfo.getCreateTime())));   //创建日期;
            } catch (Exception e) {
                dbOrder.setCreateDate(getCurrentTime());
            }

            // A row built from a payment is marked paid with a fresh pay date, a sync date of 0
            // and NEED_SYNC, so it is waiting to be uploaded.
            dbOrder.setIsPay(true); //是否支付;
            dbOrder.setIsThirdPartyApkPay(payModel.isThirdPartyApkPay); // 是否第三方支付;

            dbOrder.setNewPayDate(getCurrentTime()); //更新支付时间;

            dbOrder.setIsPayOrder(true); // 是否新订单;

            dbOrder.setSyncDate(0); // 同步更新时间;

            dbOrder.setShopId(String.valueOf(payModel.orderInfo.getShopId()));      // 商户id或组织id;

            dbOrder.setOrderBizType(payModel.orderInfo.getOrderBizType());   //订单业务类型;

            try {
                //更新时间;
                dbOrder.setUpdateTime(payModel.orderInfo.getUpdateTime() != null ? Long.parseLong(payModel.orderInfo.getUpdateTime()) : 0);
            } catch (Exception e) {
                dbOrder.setUpdateTime(0);
            }

            dbOrder.setOrderStatus(payModel.orderInfo.getOrderStatus()); //订单状态;

            dbOrder.setNeedOperateState(DBOrder.EnumOperateState.NEED_SYNC.getState()); //订单需要同步状态;

            dbOrder.setIsDetails(false); // 是否存在详细数据; false 忽略, true 存在;

            dbOrder.setAreaDeskId(String.valueOf(payModel.orderInfo.getAreaDeskId()));  // 桌位id;

            if (payModel.orderInfo.getDeskInfo() != null) {
                dbOrder.setAreaDeskName(payModel.orderInfo.getDeskInfo().getAreaDeskName());         //桌台名称;
            }
            Timber.d("ftw:%s", dbOrder.toString());
        }
        return dbOrder;
    }


    /**
     * 创建一个订单对象;
     *
     * @param payModel::支付信息;
     * @return null 或者 非null;
     */
    public static OrderInfo createOrder(PayModel payModel) {
        OrderInfo orderInfo = null;
        if (payModel != null) {
            orderInfo = new OrderInfo();
            // These parses are not caught: a stored shop or merchant id that is not numeric throws
            // NumberFormatException out to the caller.
            orderInfo.setShopId(Long.parseLong(TextViewUtil.valueOf(SharedPreUtil.getShopId())));
            orderInfo.setMerchantId(Long.parseLong(TextViewUtil.valueOf(SharedPreUtil.getMerchantId())));
            orderInfo.setOrderNo(payModel.orderNo);
            // Total is the original price and need amount is the receivable money, so any discount
            // shows as the difference between them.
            orderInfo.setTotalAmount(payModel.price);
            //预计收款金额
            orderInfo.setNeedAmount(payModel.getReceivableMoney());

            orderInfo.setPeoples(-1);//默认给-1

            // A type that matches none of the three branches leaves orderBizType unset, while
            // createPayFlow falls back to MONEY in that case.
            if (BundleValue.TypePay.TYPE_HAS_ORDER.getType() == payModel.type) {
                orderInfo.setOrderBizType(PayEnum.OrderBizTypeEnum.MERCHANDISE.name());  // 商品订单;
            } else if (BundleValue.TypePay.TYPE_NO_ORDER.getType() == payModel.type) {
                orderInfo.setOrderBizType(PayEnum.OrderBizTypeEnum.MONEY.name());  //金额订单;
            } else if (BundleValue.TypePay.TYPE_MEMBER_RECHARGE.getType() == payModel.type) {
                orderInfo.setOrderBizType(PayEnum.OrderBizTypeEnum.MEMBER_RECHARGE.name());  //会员充值;
            }

            orderInfo.setOrderSource(PayEnum.ENUM_ORDER_SOURCE.QUICK.getOrderSource());  // 快速订单;

            orderInfo.setOrderStatus("WAIT_PAY");  // 待支付;

            orderInfo.setOrderType(PayEnum.OrderTypeEnum.NORMAL.name());  // 普通订单;

            // The pay info's single flow takes payModel.tradeNo as it stands at this point.
            orderInfo.setPayInfo(createPayInfo(payModel));  //创建支付信息;

            orderInfo.setPayStatus(PayEnum.PayStatusEnum.PAYING.name());  // 支付中 ;

            // Create time and order time come from two separate getCurrentTime calls, so they can
            // differ by a millisecond.
            orderInfo.setCreateTime(String.valueOf(getCurrentTime())); //创建时间;

            orderInfo.setOrderTime(String.valueOf(getCurrentTime())); //订单时间;
        }
        return orderInfo;
    }

    /**
     * 创建一个新的支付信息
     *
     * @param payModel 支付信息对象;
     * @return null 或者 非null;
     */
    public static OrderPayInfo createPayInfo(PayModel payModel) {
        OrderPayInfo payInfo = null;
        if (payModel != null) {
            payInfo = new OrderPayInfo();
            // Pay amount is the receivable money and total is the full price, matching the amounts
            // in createOrder.
            payInfo.setPayAmount(payModel.getReceivableMoney());  // 实付金额;
            payInfo.setTotalAmount(payModel.price); // 支付总额;
            List<OrderPayFlow> payFlowList = new ArrayList<>(); // 支付流水;
            payFlowList.add(createPayFlow(payModel));
            payInfo.setPayFlowList(payFlowList);
        }
        return payInfo;
    }


    /**
     * 创建一个支付流水信息;
     *
     * @param payModel ;
     * @return null 或者 非null;
     */
    public static OrderPayFlow createPayFlow(PayModel payModel) {
        OrderPayFlow payFlow = null;
        if (payModel != null) {
            payFlow = new OrderPayFlow();

            payFlow.setOrderNo(payModel.orderNo); // 订单号;
            payFlow.setInnerTradeNo(payModel.tradeNo); //  内部交易号
            payFlow.setChannelCode(String.valueOf(payModel.channelId)); // 交易渠道号;
            // The flow amount is the remaining money, not the receivable amount used for the pay
            // info.
            payFlow.setAmount(payModel.getRemainingMoney()); //支付流水金额;
            if (BundleValue.TypePay.TYPE_HAS_ORDER.getType() == payModel.type) {
                payFlow.setBizType(PayEnum.OrderBizTypeEnum.MERCHANDISE.name());  // 商品订单;
            } else if (BundleValue.TypePay.TYPE_MEMBER_RECHARGE.getType() == payModel.type) {
                payFlow.setBizType(PayEnum.OrderBizTypeEnum.MEMBER_RECHARGE.name());
            } else {
                payFlow.setBizType(PayEnum.OrderBizTypeEnum.MONEY.name());  //金额订单;
            }
            payFlow.setPayFlowType(PayEnum.PayFlowTypeEnum.POS_CALL.name());  //支付流水类型;
            payFlow.setPayStatus(PayEnum.PayStatusEnum.PAYING.name());  // 支付中;
            // When get returns null for the payment type, the code stores an empty string instead
            // of throwing.
            PayEnum.PaymentTypeEnum paymentTypeEnum = PayEnum.PaymentTypeEnum.get(payModel.paymentType);
            payFlow.setPaymentTypeCode(paymentTypeEnum == null ? "" : paymentTypeEnum.name()); // 支付方式代码;
            payFlow.setSceneCode(String.valueOf(payModel.paymentScene)); // 场景代码;
            payFlow.setTradeTime(String.valueOf(getCurrentTime())); // 交易时间;
            // The pay version is a second timestamp read, taken separately from the trade time.
            payFlow.setPayVersion(String.valueOf(getCurrentTime())); // 支付版本号/时间戳;
        }
        return payFlow;
    }

    /**
     * 创建一个支付银行流水记录;
     *
     * @param payModel ；
     * @return null 或者 非null;
     */
    public static OrderPayFlowAccountDetail createFlowAccount(PayModel payModel) {
        OrderPayFlowAccountDetail account = null;
        if (payModel != null) {
            account = new OrderPayFlowAccountDetail();
            // Shop id is stored as a long and is not caught if it fails to parse, while merchant
            // and cashier ids stay strings.
            account.setShopId(Long.parseLong(TextViewUtil.valueOf(SharedPreUtil.getShopId())));  //店铺id;
            account.setMerchantId(TextViewUtil.valueOf(SharedPreUtil.getMerchantId()));  //商户id;
            account.setCashierId(TextViewUtil.valueOf(SharedPreUtil.getStaffId())); //收银员id;
            account.setAccount(TextViewUtil.valueOf(payModel.account)); // 账户;

            account.setBankCardType(payModel.bankCardType); // 银行卡类型;

            account.setSnNum(TextViewUtil.valueOf(SharedPreUtil.getSN()));  //POS序列号;

            // Without a member, merchantMemberId is left unset.
            if (payModel.member != null) {
                account.setMerchantMemberId(String.valueOf(payModel.member.merchantMemberId));//会员id;
            }

            account.setPayInfo(TextViewUtil.valueOf(payModel.payInfo));     //  流水支付信息;
        }
        return account;
    }

    /**
     * 初始化抹零和舍零的数据信息，用作有订单支付中的订单付款优惠；
     *
     * @param payModel ；
     */
    public static void setEraseOddDiscount(PayModel payModel) {
        if (payModel != null && payModel.orderInfo != null) {
            List<OrderDiscount> orderDiscounts = payModel.orderInfo.getOrderDiscounts();
            // A missing list is created and attached to the order first, so the add below reaches
            // the order and is not lost in a detached list.
            if (orderDiscounts == null) {
                orderDiscounts = new ArrayList<>();
                payModel.orderInfo.setOrderDiscounts(orderDiscounts);
            }
            if (!orderDiscounts.isEmpty()) {
                // Removing through the iterator, and not through the list, avoids a
                // ConcurrentModificationException while walking the list.
                Iterator<OrderDiscount> iterator = orderDiscounts.iterator();
                while (iterator.hasNext()) {
                    if (OrderConstant.ENUM_DISCOUNT_TYPE.ERASE_ODD.getType().equals(iterator.next().getType())) {
                        iterator.remove();
                    }
                }
            }

            // A wipe amount of zero or less adds nothing, so the call then only clears old
            // erase-odd entries; for example, 0.5 adds one valid erase-odd entry with a benefit of
            // 0.5.
            if (payModel.wipingZeroPrice > 0) {
                OrderDiscount orderDiscount = new OrderDiscount();
                orderDiscount.setBenefitAmount(payModel.wipingZeroPrice);
                orderDiscount.setType(OrderConstant.ENUM_DISCOUNT_TYPE.ERASE_ODD.getType());
                orderDiscount.setTypeNode(OrderConstant.ENUM_DISCOUNT_TYPE_NODE.ZERO.getTypeNode());
                orderDiscount.setName(payModel.benefitType);
                orderDiscount.setStatus(OrderConstant.ENUM_DISCOUNT_STATUS.VALID.getStatus());        //有效；
                orderDiscounts.add(orderDiscount);
            }
        } else {
            // No order to attach to, so the call only logs and changes nothing.
            Timber.e("setEraseOddDiscount payModel or payModel.orderInfo is null");
        }
    }


    /**
     * 获取当前时间;
     *
     * @return long;
     */
    public static long getCurrentTime() {
        // Device time minus the stored network difference; for example, a clock reading of 5000
        // with a difference of 200 gives 4800.
        return System.currentTimeMillis() - SharedPreUtil.getNetDifferTime();
    }

}
