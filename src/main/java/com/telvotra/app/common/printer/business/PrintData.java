/*
 * Builds the flat PrintData objects that receipt printing reads, using one static factory per
 * receipt kind. toPrintData works from a PayModel at checkout, while parsePayFirst, parseEatFirst,
 * parseChangeOrder, parseRefundOrder and parseCancelOrder work from an OrderInfo. The factories
 * set a title, the shop name and the order number, choose a desk name by the same three-step rule,
 * and move cover-charge and custom lines into additionalItem with the people line first. They turn
 * goods lines into Good entries that carry snack attributes, a remark and bit-flag tags. The
 * checkout, settlement and refund factories also list each successful payment flow as a PayData;
 * shop-wide values come from SharedPreUtil and ShopSettingCache.
 */
package com.telvotra.app.common.printer.business;

import android.text.TextUtils;

import com.telvotra.app.view.pay.CashierActivity2;
import com.telvotra.httpservice.cache.ShopSettingCache;
import com.telvotra.httpservice.constant.GoodEnum;
import com.telvotra.httpservice.constant.PayEnum;
import com.telvotra.httpservice.constant.sharedPre.SharedPreUtil;
import com.telvotra.httpservice.model.custom.PayModel;
import com.telvotra.httpservice.model.response.order.OrderInfo;
import com.telvotra.httpservice.model.response.order.OrderItem;
import com.telvotra.httpservice.model.response.order.OrderItemAttr;
import com.telvotra.httpservice.model.response.order.OrderItemAttrValue;
import com.telvotra.httpservice.model.response.order.OrderPayFlow;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import timber.log.Timber;

/**
 * 用于封装打印数据的实体
 */
public class PrintData {
    public String title;//小票标题

    public String merchantName; //商家名称

    public String merchantId; //商家id

    public String orderId; //订单号

    /**
     * Treated as epoch milliseconds: the OrderInfo factories fall back to
     * System.currentTimeMillis(), and otherwise parse an order, pay, update or refund time string
     * with Long.parseLong, which throws on non-numeric text.
     */
    public Long time; //时间戳

    /**
     * Stays null on a quick-checkout receipt from toPrintData (type 1). Every other factory
     * assigns a list, which may be empty.
     */
    public List<Good> goods; //菜单信息

    public String remark;//备注

    /**
     * Holds cover-charge and custom lines as raw OrderItems rather than Good entries. A line whose
     * unit is PEOPLE_MODE is inserted at index 0, so it prints first; the others keep their order.
     */
    public List<OrderItem> additionalItem;//需要打印的特殊条目信息

    public String deskName; //桌号

    public int people; //人数

    /**
     * Only parseEatFirst fills this, so every other receipt has a null QR content.
     */
    public String qrCodeContent; //二维码存储内容

    public String sn; //sn

    public long totalPrice; //合计金额

    public long disCountPrice; //优惠金额

    /**
     * Set only by parseEatFirst, parseChangeOrder, parseRefundOrder and parseCancelOrder, from
     * getNeedAmount().intValue(). toPrintData and parsePayFirst leave it at 0.
     */
    public long receivePrice; //实收金额

    /**
     * Only parseRefundOrder fills this, from the first refund record; it is 0 on every other
     * receipt.
     */
    public long refundPrice; //退款金额

    /**
     * Created empty so that factories which add no payments, such as parseEatFirst,
     * parseChangeOrder and parseCancelOrder, still hand the printer a non-null list.
     */
    public List<PayData> payMethods = new ArrayList<>(); //支付方式

    public String barCodeContent; //条形码存储内容

    /**
     * Only toPrintData sets this. A value above zero also adds a PayData entry for the payment
     * method being used now.
     */
    public long cashReceivePrice; //本次支付方式的收款金额

    /**
     * payId, payOrderId and payNum are copied only by toPrintData from the PayModel; payNum takes
     * the model's tradeNo.
     */
    public String payId; //支付流水id

    public String payOrderId; //交易流水对应的orderID

    public String payNum;//交易流水号


    /**
     * Turns a Good's bit-flag sum into its tag labels in a fixed order: GIVE, TEMP, MODIFY, ADD,
     * then QUIT, no matter what order the flags were added in. For example, types 9 (1 GIVE + 8
     * ADD) yields the GIVE label followed by the ADD label.
     */
    public static String getStringType(int types) {
        StringBuffer stringBuffer = new StringBuffer();
        // Code 0 means no flag is set, so the result is an empty string.
        if (types == Good.Type.NORMAL.getCode())
            return stringBuffer.toString();

        append(stringBuffer, types, Good.Type.GIVE);
        append(stringBuffer, types, Good.Type.TEMP);
        append(stringBuffer, types, Good.Type.MODIFY);
        append(stringBuffer, types, Good.Type.ADD);
        append(stringBuffer, types, Good.Type.QUIT);

        return stringBuffer.toString();
    }


    /**
     * Appends the label of type only when its bit is set in types.
     */
    private static void append(StringBuffer stringBuffer, int types, Good.Type type) {
        if (isContains(types, type.getCode())) {
            stringBuffer.append(type.value());
        }
    }

    /**
     * Bit test: every bit of type must be present in types. For type 0 this is true for any types;
     * for example isContains(6, 4) is true and isContains(6, 1) is false.
     */
    public static boolean isContains(int types, int type) {
        return (types & type) == type;
    }

    public static boolean isContains(int types, Good.Type type) {
        return (types & type.getCode()) == type.getCode();
    }

    /**
     * One printed goods line. The factories fill it from an OrderItem; setGoodAttrs2Good adds
     * snack attributes and addType adds tags.
     */
    public static class Good {
        public String name; //商品名称

        /**
         * Holds the weight when isWeight is true, otherwise the sold quantity. Which of the two it
         * is depends on the order line's weight status being "YES".
         */
        public int count; //份数克数

        /**
         * Copied from the order line's sell price as an int. toPrintData maps a null price to 0,
         * while the OrderInfo factories unbox it directly.
         */
        public int price; //定价

        public String parctice; //规格

        public String remark; //备注(加料)

        public boolean isPackage;//商品是否为打包带走,true为打包带走

        public long packagePrice;//打包带走的价格

        /**
         * Tells the printer whether count is a weight or a quantity.
         */
        public boolean isWeight;//是否打印克数

        //[1:赠，2:临，4:改，8:加，16:退]
        private int types = Type.NORMAL.getCode();

        /**
         * Starts empty and is only appended to, by setGoodAttrs2Good.
         */
        public List<GoodAttr> goodAttrs = new ArrayList<>();

        /**
         * Adds the type's code to the flag sum. The codes are distinct powers of two, so adding
         * each type once equals a bitwise OR; adding the same type twice carries into the next bit
         * (GIVE twice gives 2, which reads as TEMP). The shown factories add each type at most
         * once per Good.
         */
        public void addType(Type type) {
            types += type.getCode();
        }

        public int getTypes() {
            return types;
        }

        /**
         * Tag flags with power-of-two codes, so that several can be combined into one int. NORMAL
         * (0) marks an untagged line and has an empty label.
         */
        public enum Type {
            NORMAL("", 0),
            GIVE("[赠]", 1),
            TEMP("[临]", 2),
            MODIFY("[改]", 4),
            ADD("[加]", 8),
            QUIT("[退]", 16);

            private String value;
            private int code;

            public String value() {
                return value;
            }

            public int getCode() {
                return code;
            }

            Type(String value, int code) {
                this.value = value;
                this.code = code;
            }
        }
    }

    /**
     * One payment line on the receipt: a display label and an amount. The label is null when
     * getPaymentTypeText has no text for the flow's code.
     */
    public static class PayData {
        String payMethodName;

        long receivePrice;

        public PayData(String payMethodName, long receivePrice) {
            this.payMethodName = payMethodName;
            this.receivePrice = receivePrice;
        }


        public String getPayMethodName() {
            return payMethodName;
        }


        public long getReceivePrice() {
            return receivePrice;
        }
    }


    /**
     * Payment-method display labels, each returned by value().
     */
    public enum PayMethod {
        CASH("现金"),
        WX("微信"),
        ALIPAY("支付宝"),
        APP_PAY("APP支付"),
        MEMBER("会员"),
        MEITUAN_COUPON("美团劵c"),
        COUPON("优惠券"),
        QR_CODE("付款码"),
        CLOUD("云闪付"),//云闪付
        CARD("刷卡"),
        YINLIAN_QIANBAO("银联钱包");//银联钱包

        String value;

        PayMethod(String value) {
            this.value = value;
        }

        public String value() {
            return value;
        }
    }


    /**
     * Builds a checkout receipt from a PayModel. With type 1 it makes a quick-checkout receipt
     * that has only the header, totals and payments. Otherwise it adds the barcode, desk,
     * additional lines and merged goods. Payments combine earlier successful flows with the amount
     * being taken now.
     */
    public static PrintData toPrintData(PayModel model) {
        PrintData printData = new PrintData();
        //应收金额
        printData.cashReceivePrice = model.cashReceivePrice;
        //订单人数
        if (model.orderInfo != null) {
            // A null people count becomes 0. Without orderInfo, people stays 0.
            printData.people = model.orderInfo.getPeoples() == null ? 0 : model.orderInfo.getPeoples();//人数
        }
        // Quick checkout skips the barcode, desk and goods entirely, so goods and additionalItem
        // remain null.
        if (model.type == 1) {//快捷消费的小票
            printData.title = "快捷收银";
        } else {
            printData.title = "结账小票";
            // Uses the order id as is, without the intValue() narrowing that the OrderInfo
            // factories apply.
            printData.barCodeContent = String.valueOf(model.orderInfo.getOrderId());

            //桌号的解析逻辑
            OrderInfo orderInfo = model.orderInfo;
            // Desk name priority: the area desk name if it is non-empty and table mode is on;
            // otherwise the custom desk number if it is non-empty and custom signs are on;
            // otherwise the order sort value. Without desk info, deskName stays null.
            if (orderInfo != null && orderInfo.getDeskInfo() != null) {
                if (!TextUtils.isEmpty(orderInfo.getDeskInfo().getAreaDeskName())
                        && ShopSettingCache.getInstance().isTableEnable()) {
                    printData.deskName = orderInfo.getDeskInfo().getAreaDeskName();
                } else if (!TextUtils.isEmpty(orderInfo.getDeskInfo().getCustomDeskNumber())
                        && ShopSettingCache.getInstance().isCustomSignEnable()) {
                    printData.deskName = orderInfo.getDeskInfo().getCustomDeskNumber();

                } else {
                    // The last fallback is taken even when the order sort value is empty or null.
                    printData.deskName = orderInfo.getDeskInfo().getOrderSort();
                }
            }

            printData.additionalItem = new ArrayList<>();
            // A null item list is treated as empty, which gives empty goods and additionalItem
            // lists.
            List<OrderItem> orderItemList = model.orderInfo.getOrderItems() == null ? new ArrayList<>()
                    : model.orderInfo.getOrderItems();
            Iterator<OrderItem> iterator = orderItemList.iterator();
            List<OrderItem> ls = new ArrayList<>();
            // Splits the lines in one pass: cover-charge and custom lines go to additionalItem,
            // and all others go to ls to be merged.
            while (iterator.hasNext()) {
                OrderItem orderItem = iterator.next();
                //过滤条目信息
                if (isCoverChargeOrCustomSku(orderItem.getSkuId())) {
                    //人数条目排在最前
                    if (!TextUtils.isEmpty(orderItem.getUnit()) && ("PEOPLE_MODE".equals(orderItem.getUnit()))) {
                        // Insert at the front so the people line prints first. If several
                        // PEOPLE_MODE lines exist, the last one seen ends up at the front.
                        printData.additionalItem.add(0, orderItem);
                    } else {
                        printData.additionalItem.add(orderItem);
                    }
                } else {
                    ls.add(orderItem);
                }

            }
            // Merges only the non-additional lines, so cover-charge and custom lines never take
            // part in merging. orderInfo here is the same object as model.orderInfo.
            ls = orderInfo.mergerGoods(ls);

            printData.goods = new ArrayList<>();

            for (OrderItem orderItem : ls) {
                // A second filter on the merged lines drops feed and pack-item lines, which passed
                // through the split above. It also drops cover-charge and custom lines in case any
                // come back from the merge.
                if (!isFeedOrCoverChargeOrCustom(orderItem.getSkuId())) {
                    Timber.d("pos打印：orderItem信息："  + orderItem.toString());

                    Good good = new Good();
                    good.name = orderItem.getGoodsName();
                    // Weighed lines print the weight as the count. Null weight, volume and price
                    // values become 0 here, unlike in the OrderInfo factories.
                    if ("YES".equals(orderItem.getWeightStatus())) {
                        good.count = orderItem.getWeight()==null?0:orderItem.getWeight();
                        good.price = orderItem.getSellPrice()==null?0:orderItem.getSellPrice();
                        good.isWeight = true;
                    } else {
                        good.count = orderItem.getSellVolume()==null?0:orderItem.getSellVolume();
                        good.price = orderItem.getSellPrice()==null?0:orderItem.getSellPrice();
                        good.isWeight = false;
                    }
                    good.parctice = orderItem.getSpecification();

                    good.isPackage = "PACK".equals(orderItem.getPackStatus());

                    // Attaches snack attributes before the tags and remark; these steps touch
                    // separate fields, so their order does not change the result.
                    setGoodAttrs2Good(good, orderItem);
                    if (orderItem.getTempDishStatus() != null && orderItem.getTempDishStatus()) {
                        good.addType(Good.Type.TEMP);
                    }

                    if (orderItem.getFreeDishStatus() != null && orderItem.getFreeDishStatus()) {
                        good.addType(Good.Type.GIVE);
                    }
                    good.remark = getTickRemark(orderItem);
                    // The pick-up price is copied on every line, whether or not the line is
                    // packed.
                    good.packagePrice = orderItem.getPickUpPrice();

                    printData.goods.add(good);
                }
            }
        }

        printData.merchantName = SharedPreUtil.getShopName();//订单商家名称
        printData.merchantId = SharedPreUtil.getMerchantId(); //商家id
        printData.orderId = model.orderNo;//订单号
        // A model time of 0 or below falls back to the cashier's current time.
        printData.time = model.time > 0 ? model.time : CashierActivity2.getCurrentTime();

        printData.totalPrice = model.price;

        printData.disCountPrice = model.getBenefitAmount();

        // Lists earlier successful payment flows. Flows with any other status are skipped.
        if (model.orderInfo != null && model.orderInfo.getPayInfo() != null
                && model.orderInfo.getPayInfo().getPayFlowList() != null
                && !model.orderInfo.getPayInfo().getPayFlowList().isEmpty()) {
            for (int i = 0; i < model.orderInfo.getPayInfo().getPayFlowList().size(); i++) {

                OrderPayFlow orderPayFlow = model.orderInfo.getPayInfo().getPayFlowList().get(i);
                // Resolves the flow's payment type code to the enum, whose code then selects the
                // display text.
                PayEnum.PaymentTypeEnum paymentTypeEnum = PayEnum.PaymentTypeEnum.valueOf(orderPayFlow.getPaymentTypeCode());
                if (PayEnum.PayStatusEnum.PAY_SUCCESS.name().equals(orderPayFlow.getPayStatus())) {//判断是否支付成功
                    // Flows of the same type as the payment being made now are left out, because
                    // that method is added once below with this payment's amount. Example:
                    // successful flows WeChat 3000 and cash 500, with the current type cash and
                    // cashReceivePrice 2000, give WeChat 3000, then cash 2000.
                    if (model.paymentType != paymentTypeEnum.getCode()) {
                        String payType = getPaymentTypeText(paymentTypeEnum.getCode());
                        long needAmount = orderPayFlow.getAmount();
                        printData.payMethods.add(new PrintData.PayData(payType, needAmount));
                    }
                }

            }
        }

        // The current method is added last, and only if money is being taken now; with
        // cashReceivePrice 0, no entry is added for it.
        if (printData.cashReceivePrice > 0) {
            String payType = getPaymentTypeText(model.paymentType);
            long needAmount = printData.cashReceivePrice;
            printData.payMethods.add(new PrintData.PayData(payType, needAmount));
        }

        printData.sn = SharedPreUtil.getSN();//sn
        printData.payId = model.payId;
        printData.payOrderId = model.payOrderId;
        printData.payNum = model.tradeNo;

        return printData;
    }


    /**
     * Maps a payment type code to its enum message for seven codes: cash, Alipay, WeChat, swipe
     * card, member, Yinlian wallet and Meituan coupon.
     */
    public static String getPaymentTypeText(int paymentType) {
        String paymentTypeText = null;
        if (paymentType == PayEnum.PaymentTypeEnum.PAYMENT_TYPE_CASH.getCode()) {
            paymentTypeText = PayEnum.PaymentTypeEnum.PAYMENT_TYPE_CASH.getMessage();
        } else if (paymentType == PayEnum.PaymentTypeEnum.PAYMENT_TYPE_ALIPAY.getCode()) {
            paymentTypeText = PayEnum.PaymentTypeEnum.PAYMENT_TYPE_ALIPAY.getMessage();
        } else if (paymentType == PayEnum.PaymentTypeEnum.PAYMENT_TYPE_WECHAT.getCode()) {
            paymentTypeText = PayEnum.PaymentTypeEnum.PAYMENT_TYPE_WECHAT.getMessage();
        } else if (paymentType == PayEnum.PaymentTypeEnum.PAYMENT_TYPE_SWIPECARD.getCode()) {
            paymentTypeText = PayEnum.PaymentTypeEnum.PAYMENT_TYPE_SWIPECARD.getMessage();
        } else if (paymentType == PayEnum.PaymentTypeEnum.PAYMENT_TYPE_MEMBER.getCode()) {
            paymentTypeText = PayEnum.PaymentTypeEnum.PAYMENT_TYPE_MEMBER.getMessage();
        } else if (paymentType == PayEnum.PaymentTypeEnum.PAYMENT_TYPE_YINLIANQIANBAO.getCode()) {
            paymentTypeText = PayEnum.PaymentTypeEnum.PAYMENT_TYPE_YINLIANQIANBAO.getMessage();
        } else if (paymentType == PayEnum.PaymentTypeEnum.PAYMENT_TYPE_MEI_TUAN_COUPON.getCode()) {
            paymentTypeText = PayEnum.PaymentTypeEnum.PAYMENT_TYPE_MEI_TUAN_COUPON.getMessage();
        }

        // Null for any other code, which then appears as a null label in PayData.
        return paymentTypeText;
    }

    /**
     * @description 结账小票-用于组装打印数据
     */
    public static PrintData parsePayFirst(OrderInfo orderInfo) {
        // Unlike toPrintData, every factory below narrows ids and amounts with intValue(); an id
        // or amount outside the int range wraps before it is printed.
        PrintData printPayData = new PrintData();
        printPayData.title = "结账小票";
        /** 条形码传入订单ID */
        printPayData.barCodeContent = String.valueOf(orderInfo.getOrderId().intValue());
        /** 商家名称 */
        printPayData.merchantName = SharedPreUtil.getShopName();
        /** 订单流水号 */
        printPayData.orderId = orderInfo.getOrderNo();
        /** 支付完成时间 */
        printPayData.time = orderInfo.getPaySuccessTime() == null ? System.currentTimeMillis() : Long.parseLong(String.valueOf(orderInfo.getPaySuccessTime()));

        // Starts as an empty string, so without desk info this receipt's deskName is "" rather
        // than null; the desk-name rule is the same as above.
        String tableNo = "";
        if (orderInfo.getDeskInfo() != null) {
            if (!TextUtils.isEmpty(orderInfo.getDeskInfo().getAreaDeskName())
                    && ShopSettingCache.getInstance().isTableEnable()) {
                tableNo = orderInfo.getDeskInfo().getAreaDeskName();
            } else if (!TextUtils.isEmpty(orderInfo.getDeskInfo().getCustomDeskNumber())
                    && ShopSettingCache.getInstance().isCustomSignEnable()) {
                tableNo = orderInfo.getDeskInfo().getCustomDeskNumber();

            } else {
                tableNo = orderInfo.getDeskInfo().getOrderSort();
            }
        }
        printPayData.deskName = tableNo;

        printPayData.people = orderInfo.getPeoples();

        //附加条目（人数、自定义条目）
        printPayData.additionalItem = new ArrayList<>();

        /** 商品菜单信息 */
        printPayData.goods = new ArrayList<>();
        // With no order lines, both goods and additionalItem stay empty lists.
        if (orderInfo.getOrderItems() != null) {

            List<OrderItem> orderItemList = new ArrayList<>();

            for (OrderItem orderItem : orderInfo.getOrderItems()) {
                // Tests the same two ids as isCoverChargeOrCustomSku directly; a null skuId
                // matches neither, just as in that helper.
                if (GoodEnum.GoodsSkuID.COVER_CHARGE.getId().equals(orderItem.getSkuId())
                        || GoodEnum.GoodsSkuID.CUSTOM.getId().equals(orderItem.getSkuId())) {
                    //人数条目排在最前
                    if (!TextUtils.isEmpty(orderItem.getUnit()) && ("PEOPLE_MODE".equals(orderItem.getUnit()))) {
                        printPayData.additionalItem.add(0, orderItem);
                    } else {
                        printPayData.additionalItem.add(orderItem);
                    }
                } else {
                    // Feed and pack-item lines are dropped before merging, so mergerGoods only
                    // sees lines that will actually be printed.
                    if (!GoodEnum.GoodsSkuID.FEED.getId().equals(orderItem.getSkuId()) && !GoodEnum.GoodsSkuID.PACK_ITEM.getId().equals(orderItem.getSkuId())) {
                        orderItemList.add(orderItem);
                    }
                }

            }
            // Merged lines are converted without any further filtering.
            List<OrderItem> itemList = orderInfo.mergerGoods(orderItemList);

            for (OrderItem orderItem : itemList) {
                Good good = new Good();
                good.name = orderItem.getGoodsName();
                // The emptiness check is redundant with equals("YES") but harmless; a null weight
                // or volume here fails on unboxing instead of defaulting to 0.
                if (!TextUtils.isEmpty(orderItem.getWeightStatus()) && "YES".equals(orderItem.getWeightStatus())) {
                    good.count = orderItem.getWeight();
                    good.isWeight = true;
                } else {
                    good.count = orderItem.getSellVolume();
                    good.isWeight = false;
                }

                good.price = orderItem.getSellPrice();
                good.parctice = orderItem.getSpecification();
                good.isPackage = "PACK".equals(orderItem.getPackStatus());

                setGoodAttrs2Good(good, orderItem);
                good.remark = getTickRemark(orderItem);

                if (orderItem.getTempDishStatus() != null && orderItem.getTempDishStatus()) {
                    good.addType(Good.Type.TEMP);
                }
                if (orderItem.getFreeDishStatus() != null && orderItem.getFreeDishStatus()) {
                    good.addType(Good.Type.GIVE);
                }
                good.packagePrice = orderItem.getPickUpPrice();

                printPayData.goods.add(good);
            }
        }

        // The order remark is copied as is, so it may be null.
        printPayData.remark = orderInfo.getRemark();

        /** 合计金额 */
        printPayData.totalPrice = orderInfo.getTotalAmount().intValue();
        /** 优惠金额 */
        printPayData.disCountPrice = orderInfo.getBenefitAmount().intValue();

        // Unlike toPrintData, every successful flow is listed, because no current payment needs to
        // be excluded.
        if (orderInfo.getPayInfo() != null && orderInfo.getPayInfo().getPayFlowList() != null && !orderInfo.getPayInfo().getPayFlowList().isEmpty()) {
            for (OrderPayFlow orderPayFlow : orderInfo.getPayInfo().getPayFlowList()) {
                PayEnum.PaymentTypeEnum paymentTypeEnum = PayEnum.PaymentTypeEnum.valueOf(orderPayFlow.getPaymentTypeCode());
                if (PayEnum.PayStatusEnum.PAY_SUCCESS.name().equals(orderPayFlow.getPayStatus())) {//判断是否支付成功
                    String payType = getPaymentTypeText(paymentTypeEnum.getCode());
                    long needAmount = orderPayFlow.getAmount();
                    printPayData.payMethods.add(new PrintData.PayData(payType, needAmount));
                }

            }
        }
        return printPayData;
    }

    /**
     * @description 点单小票-用于组装打印数据
     */
    public static PrintData parseEatFirst(OrderInfo orderInfo) {
        // Order-ticket receipt: lines print in stored order without merging, totals include the
        // need amount, and a QR code for paying is added.
        PrintData printEatData = new PrintData();
        printEatData.title = "点单小票";
        /** 条形码传入订单ID */
        printEatData.barCodeContent = String.valueOf(orderInfo.getOrderId().intValue());
        /** 商家名称 */
        printEatData.merchantName = SharedPreUtil.getShopName();
        /** 订单流水号 */
        printEatData.orderId = orderInfo.getOrderNo();
        /** 下单时间 */
        printEatData.time = orderInfo.getOrderTime() == null ? System.currentTimeMillis() : Long.parseLong(orderInfo.getOrderTime());
        if (orderInfo.getDeskInfo() != null) {
            if (!TextUtils.isEmpty(orderInfo.getDeskInfo().getAreaDeskName())
                    && ShopSettingCache.getInstance().isTableEnable()) {
                printEatData.deskName = orderInfo.getDeskInfo().getAreaDeskName();
            } else if (!TextUtils.isEmpty(orderInfo.getDeskInfo().getCustomDeskNumber())
                    && ShopSettingCache.getInstance().isCustomSignEnable()) {
                printEatData.deskName = orderInfo.getDeskInfo().getCustomDeskNumber();

            } else {
                printEatData.deskName = orderInfo.getDeskInfo().getOrderSort();
            }
        }

        printEatData.people = orderInfo.getPeoples();

        //附加条目（人数、自定义条目）
        printEatData.additionalItem = new ArrayList<>();
        /** 商品菜单信息 */
        printEatData.goods = new ArrayList<>();
        if (orderInfo.getOrderItems() != null) {
            // One pass both splits off additional lines and converts goods. There is no
            // mergerGoods call, so duplicate lines print separately.
            for (OrderItem orderItem : orderInfo.getOrderItems()) {
                if (isCoverChargeOrCustomSku(orderItem.getSkuId())) {
                    //人数条目排在最前
                    if (!TextUtils.isEmpty(orderItem.getUnit()) && ("PEOPLE_MODE".equals(orderItem.getUnit()))) {
                        printEatData.additionalItem.add(0, orderItem);
                    } else {
                        printEatData.additionalItem.add(orderItem);
                    }
                } else {
                    // Feed and pack-item lines are never printed as goods.
                    if (!isFeed(orderItem.getSkuId()) && !isPackItem(orderItem.getSkuId())) {
                        Good good = new Good();
                        good.name = orderItem.getGoodsName();
                        if (!TextUtils.isEmpty(orderItem.getWeightStatus()) && "YES".equals(orderItem.getWeightStatus())) {
                            good.count = orderItem.getWeight();
                            good.isWeight = true;
                        } else {
                            good.count = orderItem.getSellVolume();
                            good.isWeight = false;
                        }
                        good.price = orderItem.getSellPrice();
                        good.parctice = orderItem.getSpecification();

                        setGoodAttrs2Good(good, orderItem);
                        good.remark = getTickRemark(orderItem);
                        if (orderItem.getTempDishStatus() != null && orderItem.getTempDishStatus()) {
                            good.addType(Good.Type.TEMP);
                        }
                        if (orderItem.getFreeDishStatus() != null && orderItem.getFreeDishStatus()) {
                            good.addType(Good.Type.GIVE);
                        }
                        good.isPackage = "PACK".equals(orderItem.getPackStatus());
                        good.packagePrice = orderItem.getPickUpPrice();

                        printEatData.goods.add(good);
                    }
                }
            }
        }

        /** 合计金额 */
        printEatData.totalPrice = orderInfo.getTotalAmount().intValue();
        /** 优惠金额 */
        printEatData.disCountPrice = orderInfo.getBenefitAmount().intValue();
        /** 实收金额 */
        printEatData.receivePrice = orderInfo.getNeedAmount().intValue();
        /** 订单备注 */
        printEatData.remark = orderInfo.getRemark();

        /**
         * 二维码：未配置支付地址时使用默认地址拼接参数
         */
        if (TextUtils.isEmpty(SharedPreUtil.getOrderTicketPayUrl())) {
            // With no configured order-ticket pay URL, a fixed address is used, with shop id,
            // merchant id, order number and a type parameter as the query string.
            printEatData.qrCodeContent = "http://mobile.pay.example/" +
                    "?shopId=" + SharedPreUtil.getShopId() + "&merchId=" +
                    SharedPreUtil.getMerchantId() +
                    "&orderNo=" + orderInfo.getOrderNo() + "&type=4";
        } else {
            // The order number is appended directly to the configured URL, so that value must
            // already end with whatever comes before the number.
            printEatData.qrCodeContent = SharedPreUtil.getOrderTicketPayUrl() + orderInfo.getOrderNo();
        }
        return printEatData;
    }

    /**
     * @description 改单小票-用于组装打印数据
     */
    public static PrintData parseChangeOrder(OrderInfo orderInfo) {
        // Change-order receipt: goods come only from the appended, modified and deleted item
        // lists, in that order, each tagged ADD, MODIFY or QUIT. The ordinary order lines supply
        // only the additional items.
        PrintData printModifyData = new PrintData();
        printModifyData.title = "改单小票";
        /** 条形码传入订单ID */
        printModifyData.barCodeContent = String.valueOf(orderInfo.getOrderId().intValue());
        /** 商家名称 */
        printModifyData.merchantName = SharedPreUtil.getShopName();
        /** 订单流水号 */
        printModifyData.orderId = orderInfo.getOrderNo();
        /** 修改时间 */
        printModifyData.time = orderInfo.getUpdateTime() == null ? System.currentTimeMillis() : Long.parseLong(orderInfo.getUpdateTime());
        if (orderInfo.getDeskInfo() != null) {
            if (!TextUtils.isEmpty(orderInfo.getDeskInfo().getAreaDeskName())
                    && ShopSettingCache.getInstance().isTableEnable()) {
                printModifyData.deskName = orderInfo.getDeskInfo().getAreaDeskName();
            } else if (!TextUtils.isEmpty(orderInfo.getDeskInfo().getCustomDeskNumber())
                    && ShopSettingCache.getInstance().isCustomSignEnable()) {
                printModifyData.deskName = orderInfo.getDeskInfo().getCustomDeskNumber();

            } else {
                printModifyData.deskName = orderInfo.getDeskInfo().getOrderSort();
            }
        }

        printModifyData.people = orderInfo.getPeoples();

        //附加条目（人数、自定义条目）
        printModifyData.additionalItem = new ArrayList<>();
        /** 商品菜单信息 */
        printModifyData.goods = new ArrayList<>();

        // Only cover-charge and custom lines are taken from the ordinary order lines; all other
        // lines are ignored on this receipt.
        if (orderInfo.getOrderItems() != null) {
            for (OrderItem orderItem : orderInfo.getOrderItems()) {
                if (isCoverChargeOrCustomSku(orderItem.getSkuId())) {
                    //人数条目排在最前
                    if (!TextUtils.isEmpty(orderItem.getUnit()) && ("PEOPLE_MODE".equals(orderItem.getUnit()))) {
                        printModifyData.additionalItem.add(0, orderItem);
                    } else {
                        printModifyData.additionalItem.add(orderItem);
                    }
                }
            }
        }
        //新增条目
        if (orderInfo.getAppendItems() != null) {
            // Appended lines get the ADD tag only when their append status is true; otherwise they
            // print untagged.
            for (OrderItem orderItem : orderInfo.getAppendItems()) {
                Good good = new Good();
                good.name = orderItem.getGoodsName();
                if (!TextUtils.isEmpty(orderItem.getWeightStatus()) && "YES".equals(orderItem.getWeightStatus())) {
                    good.count = orderItem.getWeight();
                    good.isWeight = true;
                } else {
                    good.count = orderItem.getSellVolume();
                    good.isWeight = false;
                }

                good.price = orderItem.getSellPrice();
                good.parctice = orderItem.getSpecification();

                setGoodAttrs2Good(good, orderItem);
                good.remark = getTickRemark(orderItem);

                if (orderItem.getAppendDishStatus() != null && orderItem.getAppendDishStatus()) {
                    good.addType(Good.Type.ADD);
                }
                good.isPackage = "PACK".equals(orderItem.getPackStatus());
                good.packagePrice = orderItem.getPickUpPrice();


                printModifyData.goods.add(good);
            }
        }
        //修改条目
        /** 商品菜单信息 */
        if (orderInfo.getModifyItems() != null) {
            // Every modified line is tagged MODIFY. It gets no snack attributes, and isPackage is
            // not set, so it stays false.
            for (OrderItem orderItem : orderInfo.getModifyItems()) {
                Good good = new Good();

                good.name = orderItem.getGoodsName();
                if (!TextUtils.isEmpty(orderItem.getWeightStatus()) &&
                        "YES".equals(orderItem.getWeightStatus())) {
                    good.count = orderItem.getWeight();
                    good.isWeight = true;

                } else {
                    good.count = orderItem.getSellVolume();
                    good.isWeight = false;
                }

                good.price = orderItem.getSellPrice();
                good.parctice = orderItem.getSpecification();

                // Joins flavor and remark with a comma rather than the newline that getTickRemark
                // uses, and tests for null rather than emptiness. For example, flavor "mild" and
                // remark "less salt" give "mild,less salt", while an empty flavor adds no comma.
                StringBuffer remarkBuffer = new StringBuffer();
                if (orderItem.getFlavorContent() != null) {
                    remarkBuffer.append(orderItem.getFlavorContent());
                }
                if (orderItem.getRemark() != null) {
                    if (remarkBuffer.length() > 0) {
                        remarkBuffer.append(",");
                    }
                    remarkBuffer.append(orderItem.getRemark());
                }

                good.remark = remarkBuffer.toString();
                good.addType(Good.Type.MODIFY);

                good.packagePrice = orderItem.getPickUpPrice();

                printModifyData.goods.add(good);
            }
        }

        //退菜条目
        /** 商品菜单信息 */
        if (orderInfo.getDeleteItems() != null) {
            // Every deleted line is tagged QUIT. Its packed flag is set, but it gets no snack
            // attributes.
            for (OrderItem orderItem : orderInfo.getDeleteItems()) {
                Good good = new Good();

                good.name = orderItem.getGoodsName();
                if (!TextUtils.isEmpty(orderItem.getWeightStatus()) &&
                        "YES".equals(orderItem.getWeightStatus())) {
                    good.count = orderItem.getWeight();
                    good.isWeight = true;
                } else {
                    good.count = orderItem.getSellVolume();
                    good.isWeight = false;
                }

                good.price = orderItem.getSellPrice();
                good.parctice = orderItem.getSpecification();

                StringBuffer remarkBuffer = new StringBuffer();
                if (orderItem.getFlavorContent() != null) {
                    remarkBuffer.append(orderItem.getFlavorContent());
                }
                if (orderItem.getRemark() != null) {
                    if (remarkBuffer.length() > 0) {
                        remarkBuffer.append(",");
                    }
                    remarkBuffer.append(orderItem.getRemark());
                }

                good.remark = remarkBuffer.toString();
                good.addType(Good.Type.QUIT);
                good.isPackage = "PACK".equals(orderItem.getPackStatus());
                good.packagePrice = orderItem.getPickUpPrice();

                printModifyData.goods.add(good);
            }
        }

        /** 订单备注 */
        printModifyData.remark = orderInfo.getRemark();

        /** 合计金额 */
        printModifyData.totalPrice = orderInfo.getTotalAmount().intValue();
        /** 优惠金额 */
        printModifyData.disCountPrice = orderInfo.getBenefitAmount().intValue();
        /** 实收金额 */
        printModifyData.receivePrice = orderInfo.getNeedAmount().intValue();

        return printModifyData;
    }

    /**
     * @description 退款小票-用于组装打印数据
     */
    public static PrintData parseRefundOrder(OrderInfo orderInfo) {
        // Refund receipt: all goods lines except feed and pack items, the first refund record's
        // amount and time, and every successful payment flow.
        PrintData printRefundData = new PrintData();
        printRefundData.title = "退款小票";
        /** 条形码传入订单ID */
        printRefundData.barCodeContent = String.valueOf(orderInfo.getOrderId().intValue());
        /** 商家名称 */
        printRefundData.merchantName = SharedPreUtil.getShopName();
        /** 订单流水号 */
        printRefundData.orderId = orderInfo.getOrderNo();
        /** 退款时间，默认当前时间 */
        printRefundData.time = System.currentTimeMillis();

        // Same desk rule as above, with an empty-string default.
        String tableNo = "";
        if (orderInfo.getDeskInfo() != null) {
            if (!TextUtils.isEmpty(orderInfo.getDeskInfo().getAreaDeskName())
                    && ShopSettingCache.getInstance().isTableEnable()) {
                tableNo = orderInfo.getDeskInfo().getAreaDeskName();
            } else if (!TextUtils.isEmpty(orderInfo.getDeskInfo().getCustomDeskNumber())
                    && ShopSettingCache.getInstance().isCustomSignEnable()) {
                tableNo = orderInfo.getDeskInfo().getCustomDeskNumber();

            } else {
                tableNo = orderInfo.getDeskInfo().getOrderSort();
            }
        }
        /** 桌号 */
        printRefundData.deskName = tableNo;

        printRefundData.people = orderInfo.getPeoples();

        //附加条目（人数、自定义条目）
        printRefundData.additionalItem = new ArrayList<>();
        /** 商品菜单信息 */
        printRefundData.goods = new ArrayList<>();
        if (orderInfo.getOrderItems() != null) {
            for (OrderItem orderItem : orderInfo.getOrderItems()) {
                if (isCoverChargeOrCustomSku(orderItem.getSkuId())) {
                    //人数条目排在最前
                    if (!TextUtils.isEmpty(orderItem.getUnit()) && ("PEOPLE_MODE".equals(orderItem.getUnit()))) {
                        printRefundData.additionalItem.add(0, orderItem);
                    } else {
                        printRefundData.additionalItem.add(orderItem);
                    }
                } else {
                    // Feed and pack-item lines are excluded; there is no merge, so lines print as
                    // stored.
                    if (!isFeed(orderItem.getSkuId()) && !isPackItem(orderItem.getSkuId())) {
                        Good good = new Good();

                        good.name = orderItem.getGoodsName();
                        if (!TextUtils.isEmpty(orderItem.getWeightStatus()) && "YES".equals(orderItem.getWeightStatus())) {
                            good.count = orderItem.getWeight();
                            good.isWeight = true;
                        } else {
                            good.count = orderItem.getSellVolume();
                            good.isWeight = false;
                        }

                        good.price = orderItem.getSellPrice();
                        good.parctice = orderItem.getSpecification();

                        // Comma-joined remark, built the same way as for modified lines.
                        StringBuffer remarkBuffer = new StringBuffer();
                        if (orderItem.getFlavorContent() != null) {
                            remarkBuffer.append(orderItem.getFlavorContent());
                        }
                        if (orderItem.getRemark() != null) {
                            if (remarkBuffer.length() > 0) {
                                remarkBuffer.append(",");
                            }
                            remarkBuffer.append(orderItem.getRemark());
                        }

                        good.remark = remarkBuffer.toString();
                        if (orderItem.getTempDishStatus() != null && orderItem.getTempDishStatus()) {
                            good.addType(Good.Type.TEMP);
                        }
                        if (orderItem.getFreeDishStatus() != null && orderItem.getFreeDishStatus()) {
                            good.addType(Good.Type.GIVE);
                        }
                        good.isPackage = "PACK".equals(orderItem.getPackStatus());
                        good.packagePrice = orderItem.getPickUpPrice();

                        // Attributes are attached after the tags here; the order does not matter
                        // because the steps touch separate fields.
                        setGoodAttrs2Good(good, orderItem);

                        printRefundData.goods.add(good);
                    }
                }
            }
        }

        /** 订单备注 */
        printRefundData.remark = orderInfo.getRemark();

        /** 合计金额 */
        printRefundData.totalPrice = orderInfo.getTotalAmount().intValue();
        /** 优惠金额 */
        printRefundData.disCountPrice = orderInfo.getBenefitAmount().intValue();
        /** 实收金额 */
        printRefundData.receivePrice = orderInfo.getNeedAmount().intValue();

        /** 退款金额：取第一条退款记录 */
        if (orderInfo.getRefundReasonInfos() != null) {
            // Only the first refund record counts. An empty list leaves refundPrice at 0 and the
            // time at now.
            if (orderInfo.getRefundReasonInfos() != null && orderInfo.getRefundReasonInfos().size() > 0) {
                printRefundData.refundPrice = orderInfo.getRefundReasonInfos().get(0).getRefundAmount();
                //有退款时间时使用退款时间
                if (!TextUtils.isEmpty(orderInfo.getRefundReasonInfos().get(0).getRefundTime())) {
                    // An empty refund time keeps the current time; a non-empty one must be numeric
                    // milliseconds, or parseLong throws.
                    printRefundData.time = Long.parseLong(orderInfo.getRefundReasonInfos().get(0).getRefundTime());
                }
            }
        } else {
            // Explicitly 0 when there is no refund list; the field already defaults to 0.
            printRefundData.refundPrice = 0;
        }

        // Every successful flow is listed, just as on the settlement receipt.
        if (orderInfo.getPayInfo() != null && orderInfo.getPayInfo().getPayFlowList() != null && !orderInfo.getPayInfo().getPayFlowList().isEmpty()) {
            for (OrderPayFlow orderPayFlow : orderInfo.getPayInfo().getPayFlowList()) {
                PayEnum.PaymentTypeEnum paymentTypeEnum = PayEnum.PaymentTypeEnum.valueOf(orderPayFlow.getPaymentTypeCode());
                if (PayEnum.PayStatusEnum.PAY_SUCCESS.name().equals(orderPayFlow.getPayStatus())) {//判断是否支付成功
                    String payType = getPaymentTypeText(paymentTypeEnum.getCode());
                    long needAmount = orderPayFlow.getAmount();
                    printRefundData.payMethods.add(new PrintData.PayData(payType, needAmount));
                }

            }
        }
        return printRefundData;
    }

    /**
     * @description 取消订单小票-用于组装打印数据
     */
    public static PrintData parseCancelOrder(OrderInfo orderInfo) {
        // Cancel receipt: built the same way as parseEatFirst, using the order time and unmerged
        // lines, but without a QR code.
        PrintData printEatData = new PrintData();
        printEatData.title = "取消订单小票";
        /** 条形码传入订单ID */
        printEatData.barCodeContent = String.valueOf(orderInfo.getOrderId().intValue());
        /** 商家名称 */
        printEatData.merchantName = SharedPreUtil.getShopName();
        /** 订单流水号 */
        printEatData.orderId = orderInfo.getOrderNo();
        /** 下单时间 */
        printEatData.time = orderInfo.getOrderTime() == null ? System.currentTimeMillis() : Long.parseLong(orderInfo.getOrderTime());
        if (orderInfo.getDeskInfo() != null) {
            if (!TextUtils.isEmpty(orderInfo.getDeskInfo().getAreaDeskName())
                    && ShopSettingCache.getInstance().isTableEnable()) {
                printEatData.deskName = orderInfo.getDeskInfo().getAreaDeskName();
            } else if (!TextUtils.isEmpty(orderInfo.getDeskInfo().getCustomDeskNumber())
                    && ShopSettingCache.getInstance().isCustomSignEnable()) {
                printEatData.deskName = orderInfo.getDeskInfo().getCustomDeskNumber();

            } else {
                printEatData.deskName = orderInfo.getDeskInfo().getOrderSort();
            }
        }

        printEatData.people = orderInfo.getPeoples();

        //附加条目（人数、自定义条目）
        printEatData.additionalItem = new ArrayList<>();
        /** 商品菜单信息 */
        printEatData.goods = new ArrayList<>();
        if (orderInfo.getOrderItems() != null) {
            for (OrderItem orderItem : orderInfo.getOrderItems()) {
                if (isCoverChargeOrCustomSku(orderItem.getSkuId())) {
                    //人数条目排在最前
                    if (!TextUtils.isEmpty(orderItem.getUnit()) && ("PEOPLE_MODE".equals(orderItem.getUnit()))) {
                        printEatData.additionalItem.add(0, orderItem);
                    } else {
                        printEatData.additionalItem.add(orderItem);
                    }
                } else {
                    if (!isFeed(orderItem.getSkuId()) && !isPackItem(orderItem.getSkuId())) {
                        Good good = new Good();
                        good.name = orderItem.getGoodsName();
                        if (!TextUtils.isEmpty(orderItem.getWeightStatus()) && "YES".equals(orderItem.getWeightStatus())) {
                            good.count = orderItem.getWeight();
                            good.isWeight = true;
                        } else {
                            good.count = orderItem.getSellVolume();
                            good.isWeight = false;
                        }
                        good.price = orderItem.getSellPrice();
                        good.parctice = orderItem.getSpecification();
                        setGoodAttrs2Good(good, orderItem);
                        good.remark = getTickRemark(orderItem);
                        if (orderItem.getTempDishStatus() != null && orderItem.getTempDishStatus()) {
                            good.addType(Good.Type.TEMP);
                        }
                        if (orderItem.getFreeDishStatus() != null && orderItem.getFreeDishStatus()) {
                            good.addType(Good.Type.GIVE);
                        }
                        good.isPackage = "PACK".equals(orderItem.getPackStatus());
                        good.packagePrice = orderItem.getPickUpPrice();
                        printEatData.goods.add(good);
                    }
                }
            }
        }

        /** 合计金额 */
        printEatData.totalPrice = orderInfo.getTotalAmount().intValue();
        /** 优惠金额 */
        printEatData.disCountPrice = orderInfo.getBenefitAmount().intValue();
        /** 实收金额 */
        printEatData.receivePrice = orderInfo.getNeedAmount().intValue();
        /** 订单备注 */
        printEatData.remark = orderInfo.getRemark();

        return printEatData;
    }

    /**
     * 获取此条目的小票备注信息
     */
    private static String getTickRemark(OrderItem orderItem) {
        // Builds a remark from flavor then remark, each followed by a newline, and strips the
        // final newline. For example, "spicy" and "no onion" give "spicy\nno onion"; if both are
        // empty, the result is "".
        StringBuilder remarkBuffer = new StringBuilder();
        if (!TextUtils.isEmpty(orderItem.getFlavorContent())) {
            remarkBuffer.append(orderItem.getFlavorContent()).append("\n");
        }
        if (!TextUtils.isEmpty(orderItem.getRemark())) {
            remarkBuffer.append(orderItem.getRemark()).append("\n");
        }

        // Only reached when the buffer ends with a newline, so the length is at least 1 and the
        // negative-index guard never triggers.
        if (remarkBuffer.toString().endsWith("\n")) {
            remarkBuffer.delete(remarkBuffer.length() - 1 < 0 ? 0 : remarkBuffer.length() - 1, remarkBuffer.length());
        }

        return remarkBuffer.toString();
    }


    /**
     * Copies each value of every attribute whose code is "SNACK" into good.goodAttrs. Null
     * attributes, attributes with an empty value list, and all other attribute codes are skipped.
     */
    private static void setGoodAttrs2Good(Good good, OrderItem orderItem) {

        if (orderItem.getItemAttrList() != null && orderItem.getItemAttrList().size() > 0) {
            for (OrderItemAttr orderItemAttr : orderItem.getItemAttrList()) {

                if (orderItemAttr != null && orderItemAttr.getItemAttrValueList() != null &&
                        orderItemAttr.getItemAttrValueList().size() > 0 && isFeedByAttrCode(orderItemAttr.getAttrCode())) {
                    for (OrderItemAttrValue orderItemAttrValue : orderItemAttr.getItemAttrValueList()) {
                        GoodAttr goodAttr = new GoodAttr();
                        goodAttr.setName(orderItemAttrValue.getAttrValueName());
                        // A null total becomes 0; otherwise the total is narrowed with intValue()
                        // before it is stored as a long.
                        goodAttr.setPrice(orderItemAttrValue.getTotalAmount() == null ? 0 : orderItemAttrValue.getTotalAmount().intValue());

                        good.goodAttrs.add(goodAttr);
                    }
                }
            }
        }
    }

    /**
     * A name and price pair for one snack attribute value, created only by setGoodAttrs2Good.
     */
    public static class GoodAttr {
        private String name;

        private long price;


        public GoodAttr() {
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public long getPrice() {
            return price;
        }

        public void setPrice(long price) {
            this.price = price;
        }
    }

    /**
     * @description 判断是否为附加条目（COVER_CHARGE || CUSTOM）
     */
    private static boolean isCoverChargeOrCustomSku(Long skuid) {
        // A null id is never an additional line. toPrintData, parseEatFirst, parseRefundOrder,
        // parseCancelOrder and parseChangeOrder use this to route lines into additionalItem.
        boolean isFeedOrCoverChargeOrCustom = false;
        if (skuid == null) {
            return isFeedOrCoverChargeOrCustom;
        }
        if (GoodEnum.GoodsSkuID.COVER_CHARGE.getId().equals(skuid)) {
            isFeedOrCoverChargeOrCustom = true;
            return isFeedOrCoverChargeOrCustom;
        }
        if (GoodEnum.GoodsSkuID.CUSTOM.getId().equals(skuid)) {
            isFeedOrCoverChargeOrCustom = true;
            return isFeedOrCoverChargeOrCustom;
        }
        return isFeedOrCoverChargeOrCustom;
    }

    /**
     * @description 判断是否为 FEED || COVER_CHARGE || CUSTOM || PACK_ITEM 条目
     */
    public static boolean isFeedOrCoverChargeOrCustom(Long skuid) {
        // Returns true for the feed, cover-charge, custom and pack-item ids, and false for null.
        // toPrintData uses it on merged lines to keep only real goods.
        boolean isFeedOrCoverChargeOrCustom = false;
        if (skuid == null) {
            return isFeedOrCoverChargeOrCustom;
        }
        if (GoodEnum.GoodsSkuID.FEED.getId().equals(skuid)) {
            isFeedOrCoverChargeOrCustom = true;
            return isFeedOrCoverChargeOrCustom;
        }
        if (GoodEnum.GoodsSkuID.COVER_CHARGE.getId().equals(skuid)) {
            isFeedOrCoverChargeOrCustom = true;
            return isFeedOrCoverChargeOrCustom;
        }
        if (GoodEnum.GoodsSkuID.CUSTOM.getId().equals(skuid)) {
            isFeedOrCoverChargeOrCustom = true;
            return isFeedOrCoverChargeOrCustom;
        }
        if (GoodEnum.GoodsSkuID.PACK_ITEM.getId().equals(skuid)) {
            isFeedOrCoverChargeOrCustom = true;
            return isFeedOrCoverChargeOrCustom;
        }
        return isFeedOrCoverChargeOrCustom;
    }

    /**
     * True only for a non-null feed id.
     */
    private static boolean isFeed(Long skuid) {
        return skuid != null && GoodEnum.GoodsSkuID.FEED.getId().equals(skuid);
    }


    /**
     * Selects which item attributes setGoodAttrs2Good prints; only the code "SNACK" matches, and
     * null never does.
     */
    public static boolean isFeedByAttrCode(String attrCode) {
        return attrCode != null && "SNACK".equals(attrCode);
    }

    /**
     * String overload that compares against the text form of the feed id, for callers that hold
     * the id as a string.
     */
    private static boolean isFeed(String skuid) {
        return skuid != null && GoodEnum.GoodsSkuID.FEED.getId().toString().equals(skuid);
    }

    /**
     * True only for a non-null pack-item id; used with isFeed to drop lines from the goods list.
     */
    private static boolean isPackItem(Long skuid) {
        return skuid != null && GoodEnum.GoodsSkuID.PACK_ITEM.getId().equals(skuid);
    }
}
