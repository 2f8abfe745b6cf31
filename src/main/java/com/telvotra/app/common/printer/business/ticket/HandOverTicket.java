/*
 * Builds a cashier report receipt as a list of PrinterModel blocks from one ClearDeviceBean.
 * createTicket reads the cashier, then walks each report list in the bean (payments and refunds,
 * real income, other income, benefits, order sums). It sums amounts and counts into local tallies
 * keyed by a type code and prints each tally as a name, amount and count row. Amounts are integers
 * in cents, and computer turns each into a yuan string with two decimals. The isHandover flag
 * decides whether the shift end time and the cash reconciliation block are printed.
 */
package com.telvotra.app.common.printer.business.ticket;

import com.framework.common.utils.DateUtil;
import com.telvotra.app.common.printer.business.ticket.base.SpliceTextAdapter;
import com.telvotra.app.common.printer.pos.PrinterModel;
import com.telvotra.httpservice.model.response.report.ClearDeviceBean;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * The layout helpers used below (printerCenter, printOneData, printThreeData, appendBaseLineSpace
 * and LINE) are not declared here and come from SpliceTextAdapter. The only field the class adds
 * is fenToYuan, which is never changed, so calls to createTicket do not affect each other.
 */
public class HandOverTicket extends SpliceTextAdapter {
    private static final int HANDOVER = 1;
    private static final int NOT_HANDOVER = 0;
    /**
     * Passed as the grade argument on nearly every computer call, but the scaling comes from the
     * literal 0.01 inside computer, so changing this value does not change any printed amount.
     */
    float fenToYuan = (float) 0.01;

    /**
     * Returns exactly four models in print order: title, cashier and time lines, column header,
     * and one body that holds every section. Print style is set per model, so text that needs a
     * different size or emphasis has to go into a separate model.
     */
    public List<PrinterModel> createTicket(ClearDeviceBean clearDeviceBean, boolean isHandover) {
        List<PrinterModel> printerModels = new ArrayList<>();
        StringBuffer headBuffer = new StringBuffer();
        headBuffer.append(printerCenter("收银报表"));
        // The title gets the HIGH text size and emphasis; the body model at the end uses left
        // alignment instead.
        PrinterModel headModel = new PrinterModel(headBuffer.toString()).setTextSize(PrinterModel.TextSize.HIGH).setEmphasized(true);
        printerModels.add(headModel);

        StringBuffer timeBuffer = new StringBuffer();
        ClearDeviceBean.CashierBean cashierBean = clearDeviceBean.getCashier();
        // A null cashier prints an empty name here rather than failing, so this line always
        // appears.
        timeBuffer.append(printOneData("收银员：" + (cashierBean == null ? "" : cashierBean.getStaffName()))).append("\n");
        if (isHandover) {
            try {
                // The arguments are evaluated left to right, so the start-time text is appended
                // before the end time is read. If getEndTime or its conversion throws, the start
                // time and the "结班时间:" label stay in the buffer. If the cashier is null, the
                // exception comes first and nothing from this line is added. In both cases the
                // empty catch hides the exception and the ticket is still built.
                timeBuffer.append(printOneData("开班时间:" + DateUtil.getStringTime(cashierBean.getStartTime()))).append("结班时间:").append(DateUtil.getStringTime(cashierBean.getEndTime()));
            } catch (Exception e) {

            }
        } else {
            // When isHandover is false, a missing cashier simply leaves out the start time.
            if (cashierBean != null) {
                // No end time is printed in this branch, even when the cashier has one.
                timeBuffer.append(printOneData("开班时间:" + DateUtil.getStringTime(cashierBean.getStartTime())));
            }
        }
        // The cashier and time lines form their own model with the default style, so they are not
        // shown in the title's large font.
        PrinterModel timeModel = new PrinterModel(timeBuffer.toString());
        printerModels.add(timeModel);

        StringBuffer columBuffer = new StringBuffer();
        columBuffer.append(printThreeData("名称", "金额", "笔数"));
        columBuffer.append(LINE);
        // The column header is a separate model so it can take the large, emphasized style. The
        // LINE appended above is printed in that style too.
        PrinterModel cloumModel = new PrinterModel(columBuffer.toString()).setTextSize(PrinterModel.TextSize.HIGH).setEmphasized(true);
        printerModels.add(cloumModel);

        StringBuffer stringBuffer = new StringBuffer();
        // Both summary rows turn cents into yuan through computer; for example, a total of 123456
        // prints as 1234.56 next to the order count.
        stringBuffer.append(printThreeData("营业总额", computer(clearDeviceBean.getTotalAmount(), fenToYuan), String.valueOf(clearDeviceBean.getTotalNum())));
        stringBuffer.append(printThreeData("人均/人数", computer(clearDeviceBean.getAvgAmountOfGuests(), fenToYuan), String.valueOf(clearDeviceBean.getNumOfGuests())));
        stringBuffer.append(LINE);
        stringBuffer.append("收款汇总");
        stringBuffer.append(appendBaseLineSpace(2));
        // The collect and refund tallies below start at zero and are filled in only by the payment
        // loop. A payment type that does not occur in the bean therefore prints as 0.00 and 0.
        int collectMoney = 0;
        int colllectNum = 0;
        int refundMoney = 0;
        int refundNum = 0;
        int alipayCollect = 0;
        int alipayCollectNum = 0;
        int alipayRefund = 0;
        int alipayRefundNum = 0;
        int wechatCollect = 0;
        int wechatCollectNum = 0;
        int wechatRefund = 0;
        int wechatRefundNum = 0;
        int unionPayCollect = 0;
        int unionPayColectNum = 0;
        int unionPayRefund = 0;
        int unionPayRefundNum = 0;
        int cardCollect = 0;
        int cardCollectNum = 0;
        int cardRefund = 0;
        int carRefundNum = 0;
        int cashCollect = 0;
        int cashCollectNum = 0;
        int cashRefund = 0;
        int cashRefundNum = 0;
        int memberCollect = 0;
        int memberCollectNum = 0;
        int memberRefund = 0;
        int memberRefundNum = 0;
        int meituanCollect = 0;
        int meituanCollectNum = 0;
        int meituanRefund = 0;
        int meituanRefundNum = 0;
        // Code 0 rows feed the collection and refund totals. Codes 1 to 5, 8 and 10 feed the
        // per-type rows, and any other code matches no case and is skipped. The totals are taken
        // from the code 0 row, not added up from the per-type rows. For example, rows {0: 500},
        // {1: 300} and {2: 200} print Alipay 3.00, WeChat 2.00 and a total of 5.00.
        for (int i = 0; i < clearDeviceBean.getPayAndRefundReports().size(); i++) {
            ClearDeviceBean.PayAndRefundReportsBean payAndRefundReportsBean = clearDeviceBean.getPayAndRefundReports().get(i);
            // The same code values are used again for the real-income and other-income lists, with
            // 8 and 10 standing for member card and Meituan voucher in this method's labels.
            switch (payAndRefundReportsBean.getPaymentTypeCode()) {
                case 0:
                    collectMoney += payAndRefundReportsBean.getPayAmount();
                    colllectNum += payAndRefundReportsBean.getPayNums();
                    refundMoney += payAndRefundReportsBean.getRefundAmount();
                    refundNum += payAndRefundReportsBean.getRefundNums();
                    break;
                case 1:
                    alipayCollect += payAndRefundReportsBean.getPayAmount();
                    alipayCollectNum += payAndRefundReportsBean.getPayNums();
                    alipayRefund += payAndRefundReportsBean.getRefundAmount();
                    alipayRefundNum += payAndRefundReportsBean.getRefundNums();
                    break;
                case 2:
                    wechatCollect += payAndRefundReportsBean.getPayAmount();
                    wechatCollectNum += payAndRefundReportsBean.getPayNums();
                    wechatRefund += payAndRefundReportsBean.getRefundAmount();
                    wechatRefundNum += payAndRefundReportsBean.getRefundNums();
                    break;
                case 3:
                    unionPayCollect += payAndRefundReportsBean.getPayAmount();
                    unionPayColectNum += payAndRefundReportsBean.getPayNums();
                    unionPayRefund += payAndRefundReportsBean.getRefundAmount();
                    unionPayRefundNum += payAndRefundReportsBean.getRefundNums();
                    break;
                case 4:
                    cardCollect += payAndRefundReportsBean.getPayAmount();
                    cardCollectNum += payAndRefundReportsBean.getPayNums();
                    cardRefund += payAndRefundReportsBean.getRefundAmount();
                    carRefundNum += payAndRefundReportsBean.getRefundNums();
                    break;
                case 5:
                    cashCollect += payAndRefundReportsBean.getPayAmount();
                    cashCollectNum += payAndRefundReportsBean.getPayNums();
                    cashRefund += payAndRefundReportsBean.getRefundAmount();
                    cashRefundNum += payAndRefundReportsBean.getRefundNums();
                    break;
                case 8:
                    memberCollect += payAndRefundReportsBean.getPayAmount();
                    memberCollectNum += payAndRefundReportsBean.getPayNums();
                    memberRefund += payAndRefundReportsBean.getRefundAmount();
                    memberRefundNum += payAndRefundReportsBean.getRefundNums();
                    break;
                case 10:
                    meituanCollect += payAndRefundReportsBean.getPayAmount();
                    meituanCollectNum += payAndRefundReportsBean.getPayNums();
                    meituanRefund += payAndRefundReportsBean.getRefundAmount();
                    meituanRefundNum += payAndRefundReportsBean.getRefundNums();
                    break;
            }
        }
        // The order of these appends decides the printed order. Each row uses the collect tally
        // and its count; refunds are printed later in a section of their own.
        stringBuffer.append(printThreeData("支付宝", computer(alipayCollect, fenToYuan), String.valueOf(alipayCollectNum)));
        stringBuffer.append(printThreeData("微信", computer(wechatCollect, fenToYuan), String.valueOf(wechatCollectNum)));
        stringBuffer.append(printThreeData("银联钱包", computer(unionPayCollect, fenToYuan), String.valueOf(unionPayColectNum)));
        stringBuffer.append(printThreeData("银行卡支付", computer(cardCollect, fenToYuan), String.valueOf(cardCollectNum)));
        stringBuffer.append(printThreeData("现金", computer(cashCollect, fenToYuan), String.valueOf(cashCollectNum)));
        stringBuffer.append(printThreeData("会员卡消费", computer(memberCollect, fenToYuan), String.valueOf(memberCollectNum)));
        stringBuffer.append(printThreeData("美团代金券", computer(meituanCollect, fenToYuan), String.valueOf(meituanCollectNum)));
        stringBuffer.append(LINE);
        // This total is the code 0 row's pay amount, so it matches the rows above only if the data
        // sent in is consistent.
        stringBuffer.append(printThreeData("合计", computer(collectMoney, fenToYuan), String.valueOf(colllectNum)));
        stringBuffer.append(LINE);
        stringBuffer.append("退款汇总");
        stringBuffer.append(appendBaseLineSpace(2));
        // The refund rows repeat the collection labels and order and take the refund amount and
        // count tallies gathered in the same loop.
        stringBuffer.append(printThreeData("支付宝", computer(alipayRefund, fenToYuan), String.valueOf(alipayRefundNum)));
        stringBuffer.append(printThreeData("微信", computer(wechatRefund, fenToYuan), String.valueOf(wechatRefundNum)));
        stringBuffer.append(printThreeData("银联钱包", computer(unionPayRefund, fenToYuan), String.valueOf(unionPayRefundNum)));
        stringBuffer.append(printThreeData("银行卡支付", computer(cardRefund, fenToYuan), String.valueOf(carRefundNum)));
        stringBuffer.append(printThreeData("现金", computer(cashRefund, fenToYuan), String.valueOf(cashRefundNum)));
        stringBuffer.append(printThreeData("会员卡消费", computer(memberRefund, fenToYuan), String.valueOf(memberRefundNum)));
        stringBuffer.append(printThreeData("美团代金券", computer(meituanRefund, fenToYuan), String.valueOf(meituanRefundNum)));
        stringBuffer.append(LINE);
        // As with collections, the refund total comes from the code 0 row's refund amount and
        // count.
        stringBuffer.append(printThreeData("合计", computer(refundMoney, fenToYuan), String.valueOf(refundNum)));
        stringBuffer.append(LINE);
        stringBuffer.append("实际收入");
        stringBuffer.append(appendBaseLineSpace(2));
        int alipay = 0;
        int alipayNum = 0;
        int wechat = 0;
        int wechatNum = 0;
        int unionPay = 0;
        int unionPayNum = 0;
        int card = 0;
        int cardNum = 0;
        int cash = 0;
        int cashNum = 0;
        int cloudPay = 0;
        int cloudPayNum = 0;
        int sumRealPay = 0;
        int sumRealPayNum = 0;
        // Only pay amounts and counts are read here, since this list has no refund fields. Code 0
        // again carries the section total, and codes 1 to 5 get detail rows below.
        for (int i = 0; i < clearDeviceBean.getRealPayReports().size(); i++) {
            ClearDeviceBean.RealPayReportsBean realPayReportsBean = clearDeviceBean.getRealPayReports().get(i);
            switch (realPayReportsBean.getPaymentTypeCode()) {
                case 0:
                    sumRealPay += realPayReportsBean.getPayAmount();
                    sumRealPayNum += realPayReportsBean.getPayNums();
                    break;
                case 1:
                    alipay += realPayReportsBean.getPayAmount();
                    alipayNum += realPayReportsBean.getPayNums();
                    break;
                case 2:
                    wechat += realPayReportsBean.getPayAmount();
                    wechatNum += realPayReportsBean.getPayNums();
                    break;
                case 3:
                    unionPay += realPayReportsBean.getPayAmount();
                    unionPayNum += realPayReportsBean.getPayNums();
                    break;
                case 4:
                    card += realPayReportsBean.getPayAmount();
                    cardNum += realPayReportsBean.getPayNums();
                    break;
                case 5:
                    cash += realPayReportsBean.getPayAmount();
                    cashNum += realPayReportsBean.getPayNums();
                    break;
                case 6:
                    cloudPay += realPayReportsBean.getPayAmount();
                    cloudPayNum += realPayReportsBean.getPayNums();
                    break;
            }
        }
        // Only the five channel rows are printed here; the member and voucher codes appear instead
        // in the other-income section.
        stringBuffer.append(printThreeData("支付宝", computer(alipay, fenToYuan), String.valueOf(alipayNum)));
        stringBuffer.append(printThreeData("微信", computer(wechat, fenToYuan), String.valueOf(wechatNum)));
        stringBuffer.append(printThreeData("银联钱包", computer(unionPay, fenToYuan), String.valueOf(unionPayNum)));
        stringBuffer.append(printThreeData("银行卡支付", computer(card, fenToYuan), String.valueOf(cardNum)));
        stringBuffer.append(printThreeData("现金", computer(cash, fenToYuan), String.valueOf(cashNum)));
        stringBuffer.append(LINE);
        // The total comes straight from the code 0 row; it is not the sum of the five rows printed
        // above.
        stringBuffer.append(printThreeData("合计", computer(sumRealPay, fenToYuan), String.valueOf(sumRealPayNum)));
        stringBuffer.append(LINE);
        stringBuffer.append("其他收入").append(appendBaseLineSpace(2));

        int memberPay = 0;
        int memberPayNum = 0;
        int meituanPay = 0;
        int meituanNum = 0;
        int couponPay = 0;
        int couponPayNum = 0;
        int prepaidPay = 0;
        int prepaidPayNum = 0;
        int paySum = 0;
        int paySumNum = 0;
        // The switch has no case 0. The code 0 row is handled by the separate if after it, so its
        // values go only into the section total.
        for (int i = 0; i < clearDeviceBean.getCouponPayReports().size(); i++) {
            ClearDeviceBean.CouponPayReportsBean couponPayReportsBean = clearDeviceBean.getCouponPayReports().get(i);
            switch (couponPayReportsBean.getPaymentTypeCode()) {

                case 8:
                    memberPay += couponPayReportsBean.getPayAmount();
                    memberPayNum += couponPayReportsBean.getPayNums();
                    break;
                case 9:
                    couponPay += couponPayReportsBean.getPayAmount();
                    couponPayNum += couponPayReportsBean.getPayNums();
                    break;
                case 10:
                    meituanPay += couponPayReportsBean.getPayAmount();
                    meituanNum += couponPayReportsBean.getPayNums();
                    break;
                case 12:
                    prepaidPay += couponPayReportsBean.getPayAmount();
                    prepaidPayNum += couponPayReportsBean.getPayNums();
                    break;
            }
            // This check runs after the switch for every row. Since no switch case has code 0, a
            // row is never counted in both a detail tally and the total.
            if (couponPayReportsBean.getPaymentTypeCode() == 0) {
                paySum += couponPayReportsBean.getPayAmount();
                paySumNum += couponPayReportsBean.getPayNums();
            }
        }
        // Code 9 shows up only here, as the coupon row, and code 12 only here, as the prepaid row.
        stringBuffer.append(printThreeData("会员", computer(memberPay, fenToYuan), String.valueOf(memberPayNum)));
        stringBuffer.append(printThreeData("优惠券", computer(couponPay, fenToYuan), String.valueOf(couponPayNum)));
        stringBuffer.append(printThreeData("美团代金券", computer(meituanPay, fenToYuan), String.valueOf(meituanNum)));
        stringBuffer.append(printThreeData("预付", computer(prepaidPay, fenToYuan), String.valueOf(prepaidPayNum)));
        stringBuffer.append(LINE);
        // Because computer() ignores grade, passing 100 prints the same result as passing fenToYuan.
        stringBuffer.append(printThreeData("合计", computer(paySum, 100), String.valueOf(paySumNum)));
        stringBuffer.append(LINE);
        stringBuffer.append("优惠和减免");
        stringBuffer.append(appendBaseLineSpace(2));
        int benefit = 0;
        int benefitNum = 0;
        int wholeDiscount = 0;
        int wholeDiscountNum = 0;
        int wholeReduce = 0;
        int wholeReduceNum = 0;
        int singleDiscount = 0;
        int singleDiscountNum = 0;
        int claseeDiscount = 0;
        int claseeDiscountNum = 0;
        int subPeriod = 0;
        int subPeriodNum = 0;
        int singlePriceDicount = 0;
        int singlePriceDicountNum = 0;
        int wholePriceDiscount = 0;
        int wholePriceDiscountNum = 0;
        int memberLevel = 0;
        int memberLevelNum = 0;
        int memberPrice = 0;
        int memberPriceNum = 0;
        int selfPrice = 0;
        int selfPriceNum = 0;
        int vouchers = 0;
        int vouchersNum = 0;
        int parner = 0;
        int parnerNum = 0;
        // Unlike the earlier lists, there is no code 0 total row here. Each row is read by
        // benefitType, and codes other than the twelve listed match no case and are skipped.
        for (int i = 0; i < clearDeviceBean.getBenefitReports().size(); i++) {
            ClearDeviceBean.BenefitReportsBean benefitReportsBean = clearDeviceBean.getBenefitReports().get(i);
            benefit += benefitReportsBean.getTotalBenefitAmount();
            benefitNum += benefitReportsBean.getTotalBenefitNum();
            // The codes come in groups of tens: 21 and 22 for whole-order discounts, 31 to 33 for
            // item, category and time-period discounts, 42 and 43 for price cuts, 51 and 52 for
            // member benefits, and 61, 71 and 81 for custom cuts, vouchers and partner benefits.
            switch (benefitReportsBean.getBenefitType()) {

                case 21:
                    wholeDiscount += benefitReportsBean.getTotalBenefitAmount();
                    wholeDiscountNum += benefitReportsBean.getTotalBenefitNum();
                    break;
                case 22:
                    wholeReduce += benefitReportsBean.getTotalBenefitAmount();
                    wholeReduceNum += benefitReportsBean.getTotalBenefitNum();
                    break;

                case 31:
                    singleDiscount += benefitReportsBean.getTotalBenefitAmount();
                    singleDiscountNum += benefitReportsBean.getTotalBenefitNum();
                    break;
                case 32:
                    claseeDiscount += benefitReportsBean.getTotalBenefitAmount();
                    claseeDiscountNum += benefitReportsBean.getTotalBenefitNum();
                    break;
                case 33:
                    subPeriod += benefitReportsBean.getTotalBenefitAmount();
                    subPeriodNum += benefitReportsBean.getTotalBenefitNum();
                    break;

                case 42:
                    singlePriceDicount += benefitReportsBean.getTotalBenefitAmount();
                    singlePriceDicountNum += benefitReportsBean.getTotalBenefitNum();
                    break;
                case 43:
                    wholePriceDiscount += benefitReportsBean.getTotalBenefitAmount();
                    wholePriceDiscountNum += benefitReportsBean.getTotalBenefitNum();
                    break;
                case 51:
                    memberPrice += benefitReportsBean.getTotalBenefitAmount();
                    memberPriceNum += benefitReportsBean.getTotalBenefitNum();
                    break;
                case 52:
                    memberLevel += benefitReportsBean.getTotalBenefitAmount();
                    memberLevelNum += benefitReportsBean.getTotalBenefitNum();
                    break;
                case 61:
                    selfPrice += benefitReportsBean.getTotalBenefitAmount();
                    selfPriceNum += benefitReportsBean.getTotalBenefitNum();
                    break;
                case 71:
                    vouchers += benefitReportsBean.getTotalBenefitAmount();
                    vouchersNum += benefitReportsBean.getTotalBenefitNum();
                    break;
                case 81:
                    parner += benefitReportsBean.getTotalBenefitAmount();
                    parnerNum += benefitReportsBean.getTotalBenefitNum();
                    break;
            }
        }
        stringBuffer.append(printThreeData("整单折扣", computer(wholeDiscount, fenToYuan), String.valueOf(wholeDiscountNum)));
        stringBuffer.append(printThreeData("整单满减", computer(wholeReduce, fenToYuan), String.valueOf(wholeReduceNum)));
        stringBuffer.append(printThreeData("单品折扣", computer(singleDiscount, fenToYuan), String.valueOf(singleDiscountNum)));
        stringBuffer.append(printThreeData("分类折扣", computer(claseeDiscount, fenToYuan), String.valueOf(claseeDiscountNum)));
        stringBuffer.append(printThreeData("分时优惠", computer(subPeriod, fenToYuan), String.valueOf(subPeriodNum)));
        stringBuffer.append(printThreeData("单品砍价", computer(singlePriceDicount, fenToYuan), String.valueOf(singlePriceDicountNum)));
        stringBuffer.append(printThreeData("整单砍价", computer(wholePriceDiscount, fenToYuan), String.valueOf(wholePriceDiscountNum)));
        // Code 52 fills memberLevel and code 51 fills memberPrice, so the printed order is the
        // reverse of the switch order.
        stringBuffer.append(printThreeData("会员等级", computer(memberLevel, fenToYuan), String.valueOf(memberLevelNum)));
        stringBuffer.append(printThreeData("会员价格", computer(memberPrice, fenToYuan), String.valueOf(memberPriceNum)));
        stringBuffer.append(printThreeData("自定义减免", computer(selfPrice, fenToYuan), String.valueOf(selfPriceNum)));
        stringBuffer.append(printThreeData("代金券", computer(vouchers, fenToYuan), String.valueOf(vouchersNum)));
        stringBuffer.append(printThreeData("股东会员等级优惠", computer(parner, fenToYuan), String.valueOf(parnerNum)));
        // The benefit total is computed here by adding the twelve per-type tallies, rather than
        // read from a report row. For example, a whole-order discount of 200 plus a voucher of 300
        // gives 500, printed as 5.00. A benefit type added to the switch must also be added to
        // both sums, or the total will not match the rows.
        int sumDiscount = wholeDiscount + wholeReduce + singleDiscount + claseeDiscount + subPeriod + singlePriceDicount + wholePriceDiscount + memberLevel + vouchers + parner + memberPrice + selfPrice;
        int sumDiscountSum = wholeDiscountNum + wholeReduceNum + singleDiscountNum + claseeDiscountNum + subPeriodNum + singlePriceDicountNum + wholePriceDiscountNum + memberLevelNum + vouchersNum + parnerNum + selfPriceNum + memberPriceNum;
        stringBuffer.append(LINE);
        stringBuffer.append(printThreeData("合计", computer(sumDiscount, fenToYuan), String.valueOf(sumDiscountSum)));
        stringBuffer.append(LINE);
        int cancelAmount = 0;
        int cancelNum = 0;
        stringBuffer.append("取消订单汇总");
        stringBuffer.append(appendBaseLineSpace(2));
        // Only rows whose status string is exactly "CANCEL" are counted, compared with equals and
        // so case-sensitive. All other order statuses are ignored.
        for (int i = 0; i < clearDeviceBean.getOrderSumReports().size(); i++) {
            ClearDeviceBean.OrderSumReportsBean orderSumReportsBean = clearDeviceBean.getOrderSumReports().get(i);
            if (orderSumReportsBean.getOrderStatusEnum().equals("CANCEL")) {
                cancelAmount += orderSumReportsBean.getAmount();
                cancelNum += orderSumReportsBean.getNum();
            }
        }
        // The single cancel row and its total print the same amount and count, because only one
        // category is tallied.
        stringBuffer.append(printThreeData("取消订单", computer(cancelAmount, fenToYuan), String.valueOf(cancelNum)));
        stringBuffer.append(LINE);
        stringBuffer.append(printThreeData("合计", computer(cancelAmount, fenToYuan), String.valueOf(cancelNum)));
        stringBuffer.append(LINE);
        // The cashier is read again here instead of reusing cashierBean. The reconciliation block
        // needs both the handover flag and a non-null cashier, so a non-handover ticket never
        // shows cash figures.
        ClearDeviceBean.CashierBean cashier = clearDeviceBean.getCashier();
        if (isHandover && cashier != null) {
            stringBuffer.append("其他信息").append(appendBaseLineSpace(2));
            // These rows leave the count column empty, since they are single values and not
            // tallies.
            stringBuffer.append(printThreeData("零找金", computer(cashier.getZeroAmount(), fenToYuan), ""));
            stringBuffer.append(printThreeData("现金实收", computer(cashier.getCashReceivedAmount(), fenToYuan), ""));
            stringBuffer.append(printThreeData("现金差额", computer(cashier.getDiffAmount(), fenToYuan), ""));
            // The difference reason is placed in the amount column as raw text and is not run
            // through computer.
            stringBuffer.append(printThreeData("差异原因", cashier.getDiffReason(), ""));
        }
        stringBuffer.append(appendBaseLineSpace(4));
        // All sections from the summary rows down become one left-aligned model, so any style
        // change inside this part means splitting the buffer into more models.
        PrinterModel model = new PrinterModel(stringBuffer.toString()).setAlign(PrinterModel.Align.LEFT);
        printerModels.add(model);
        return printerModels;
    }

    // Formats an amount in cents as yuan with two decimals; grade is not used
    public String computer(int origin, float grade) {
        // A new DecimalFormat is made on each call. The pattern "0.00" always keeps one integer
        // digit and exactly two decimals, so 5 prints as 0.05 and 0 as 0.00.
        DecimalFormat df = new DecimalFormat("0.00");
        // The int is first widened to double, which avoids integer division, and then scaled by
        // 0.01. DecimalFormat rounds half-even by default, which absorbs the small error from the
        // double multiplication. For example, 12345 becomes about 123.45 and prints as 123.45, and
        // -250 prints as -2.50.
        return df.format(origin * 0.01);
    }
}
