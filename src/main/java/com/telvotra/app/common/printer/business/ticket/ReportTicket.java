/*
 * Builds the text of end-of-period report tickets from a ClearDeviceBean in two forms: a list of
 * PrinterModel blocks for printing, or a flat list of NewReportBean rows. getPrintModel and
 * transformClearDeviceToNewReport run the same aggregation. Each report list is scanned once and
 * amounts and counts are summed per payment, benefit or order-status code. Each sum then becomes a
 * two-decimal text through the static computer helper, which divides by 100. printFoodsSale builds
 * a separate goods-sales ticket. Every accumulator is local to its call, and layout comes from
 * inherited helpers such as printThreeData, printerCenter and LINE.
 */
package com.telvotra.app.common.printer.business.ticket;

import com.framework.common.utils.DateUtil;
import com.telvotra.app.common.printer.business.ticket.base.SpliceTextAdapter;
import com.telvotra.app.common.printer.pos.PrinterModel;
import com.telvotra.httpservice.model.response.report.ClearDeviceBean;
import com.telvotra.httpservice.model.response.report.MerchandiseReport;
import com.telvotra.httpservice.model.response.report.NewReportBean;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * 清机报表打印小票样式
 */

public class ReportTicket extends SpliceTextAdapter {
    /**
     * ReportTicket declares no instance fields, so the constructor sets nothing. Every method
     * works only from its arguments and local accumulators, so one instance can serve any number
     * of tickets.
     */
    public ReportTicket() {
    }

    /**
     * Each call builds a fresh instance rather than returning a shared one; because the class
     * holds no per-call state, callers may equally keep and reuse the returned object.
     */
    public static final ReportTicket getInstance(){
        return new ReportTicket();
    }

    /**
     * These type codes are matched only in getPrintModel: they choose which time lines go under
     * the title, and HAND_OVER_TYPE alone can add the cashier block at the end. Any other value
     * leaves the time block empty but still prints every summary section.
     */
    public final static int CLEAR_DEVICE_TYPE = 0;//清机报告
    public final static int TRADE_REPORT_TYPE = 1;//营业报表
    public final static int HAND_OVER_TYPE = 2;//交接班报表

    static final float fenToYuan = 0.01F;

    /**
     * Builds exactly three models: a title, a time block chosen by type, and one left-aligned
     * body. The body holds, in fixed order, totals, collections, refunds, real income, other
     * income, discounts, cancelled orders and, for handovers, the cashier block. printData and
     * each report list it returns must be non-null, since the loops call size() directly; an empty
     * list just yields rows of 0.00 and 0. isHandover matters only when type is HAND_OVER_TYPE.
     */
    public List<PrinterModel> getPrintModel(ClearDeviceBean printData,String printTitle,boolean isHandover,int type){
        List<PrinterModel> printerModels = new ArrayList<>();
        StringBuffer headBuffer = new StringBuffer();
        // The title gets its own PrinterModel so the HIGH text size and emphasis set on the next
        // line apply to the title only, not to the time block or the body.
        headBuffer.append(printerCenter(printTitle));
        PrinterModel headModel = new PrinterModel(headBuffer.toString()).setTextSize(PrinterModel.TextSize.HIGH).setEmphasized(true);
        printerModels.add(headModel);

        // Time lines go into a separate PrinterModel with no extra settings; which lines it holds
        // depends on type.
        StringBuffer timeBuffer = new StringBuffer();
        switch (type){
            case CLEAR_DEVICE_TYPE:
                // All three lines share one try block. If formatting the start time throws,
                // neither the end time nor the print time is appended, and the exception is
                // dropped so the ticket still prints without them. The print time is the device
                // clock at the moment the ticket is built.
                try {
                    timeBuffer.append(printOneData("开始时间:" + DateUtil.getStringTime(printData.getStartTime()))).append(printOneData("结束时间:" + DateUtil.getStringTime(printData.getEndTime())));
                    timeBuffer.append(printOneData("打印时间:" + DateUtil.getStringTime(System.currentTimeMillis())));
                }catch (Exception e){
                }
                break;
            case TRADE_REPORT_TYPE:
                try {
                    // Same as the clear-device case but without a print-time line; a formatting
                    // failure again silently removes both time lines.
                    timeBuffer.append(printOneData("开始时间:" + DateUtil.getStringTime(printData.getStartTime()))).append(printOneData("结束时间:" + DateUtil.getStringTime(printData.getEndTime())));
                }catch (Exception e){
                }
                break;
            case HAND_OVER_TYPE:
                // The cashier row is always printed for handover tickets; with no cashier object
                // it shows the label followed by an empty name instead of failing.
                ClearDeviceBean.CashierBean cashierBean = printData.getCashier();
                timeBuffer.append(printOneData("收银员：" + (cashierBean == null?"":cashierBean.getStaffName())));

                // isHandover picks the time source. When true, the period start and end come from
                // printData itself. When false, only the shift start is shown, taken from the
                // cashier with an explicit yyyy-MM-dd HH:mm:ss pattern, and no time line appears
                // at all when the cashier is null.
                if (isHandover){
                    try {
                        timeBuffer.append(printOneData("开班时间:" + DateUtil.getStringTime(printData.getStartTime()))).append(printOneData("结束时间:" + DateUtil.getStringTime(printData.getEndTime())));
                    }catch (Exception e){
                    }
                }else if (cashierBean != null){
                    timeBuffer.append(printOneData("开班时间:" + DateUtil.getStringTime(cashierBean.getStartTime(),"yyyy-MM-dd HH:mm:ss")));
                }
                break;
        }

        // The time model is added even when timeBuffer is empty, so the returned list always has
        // the order title, time, body.
        PrinterModel timeModel = new PrinterModel(timeBuffer.toString());
        printerModels.add(timeModel);

        // The column header is built in its own buffer and copied to the start of the body, so it
        // shares the body's left alignment instead of becoming a separate model.
        StringBuffer columBuffer = new StringBuffer();
        columBuffer.append(printThreeData("名称","金额","笔数"));
        columBuffer.append(LINE);

        /* 营业总额 */
        StringBuffer stringBuffer = new StringBuffer();
        stringBuffer.append(columBuffer.toString());
        // Amounts go through computer while counts print as plain integers; for example a total of
        // 123456 with 87 orders prints 1234.56 and 87.
        stringBuffer.append(printThreeData("营业总额",computer(printData.getTotalAmount(),fenToYuan),String.valueOf(printData.getTotalNum())));
        // This row puts the per-guest average in the amount column and the guest count in the
        // count column, so one row shows both figures.
        stringBuffer.append(printThreeData("人均/人数",computer(printData.getAvgAmountOfGuests(),fenToYuan),String.valueOf(printData.getNumOfGuests())));

        /*支付汇总*/
        stringBuffer.append(LINE);
        // Each section heading is raw text followed by appendBaseLineSpace(2), and the section's
        // rows start right after it.
        stringBuffer.append("收款汇总").append(appendBaseLineSpace(2));
        // Each channel gets four accumulators: collected amount, collected count, refunded amount
        // and refunded count, all filled from the same pay-and-refund entries. They start at zero,
        // so a channel with no entries still prints a row of 0.00 and 0.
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
        // Entries are matched only by payment type code. Several entries with the same code add
        // together, and a code with no case here adds to no row and to neither total.
        for(int i=0; i < printData.getPayAndRefundReports().size(); i++){
            ClearDeviceBean.PayAndRefundReportsBean payAndRefundReportsBean = printData.getPayAndRefundReports().get(i);
            switch (payAndRefundReportsBean.getPaymentTypeCode()){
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
                // Member-card and voucher entries are collected in this section alongside the card
                // and cash channels, so the collection total below includes them.
                case 8:
                    memberCollect += payAndRefundReportsBean.getPayAmount();
                    memberCollectNum += payAndRefundReportsBean.getPayNums();
                    memberRefund += payAndRefundReportsBean.getRefundAmount();
                    memberRefundNum += payAndRefundReportsBean.getRefundNums();
                    break;
                // 9 优惠券 当前不处理
                case 10:
                    meituanCollect += payAndRefundReportsBean.getPayAmount();
                    meituanCollectNum += payAndRefundReportsBean.getPayNums();
                    meituanRefund += payAndRefundReportsBean.getRefundAmount();
                    meituanRefundNum += payAndRefundReportsBean.getRefundNums();
                    break;
            }
        }

        // The collection totals sum exactly the seven channels that get rows below, so 合计 always
        // equals the sum of the printed rows. Example: code 1 with 1000 in 2 payments plus code 5
        // with 550 in 1 payment gives 15.50 and 3.
        int collectMoney = alipayCollect + wechatCollect + unionPayCollect + cardCollect + cashCollect + memberCollect + meituanCollect;
        int colllectNum = alipayCollectNum + wechatCollectNum + unionPayColectNum + cardCollectNum + cashCollectNum + memberCollectNum + meituanCollectNum;

        // Collection rows always print, in this fixed order, whether or not a channel is zero.
        stringBuffer.append(printThreeData("支付宝",computer(alipayCollect,fenToYuan),String.valueOf(alipayCollectNum)));
        stringBuffer.append(printThreeData("微信",computer(wechatCollect,fenToYuan),String.valueOf(wechatCollectNum)));
        stringBuffer.append(printThreeData("银联钱包",computer(unionPayCollect,fenToYuan),String.valueOf(unionPayColectNum)));
        stringBuffer.append(printThreeData("银行卡支付",computer(cardCollect,fenToYuan),String.valueOf(cardCollectNum)));
        stringBuffer.append(printThreeData("现金",computer(cashCollect,fenToYuan),String.valueOf(cashCollectNum)));
        stringBuffer.append(printThreeData("会员卡消费",computer(memberCollect,fenToYuan),String.valueOf(memberCollectNum)));
        stringBuffer.append(printThreeData("美团代金券",computer(meituanCollect,fenToYuan),String.valueOf(meituanCollectNum)));
        stringBuffer.append(LINE);
        stringBuffer.append(printThreeData("合计",computer(collectMoney,fenToYuan),String.valueOf(colllectNum)));

        /*退款汇总*/
        stringBuffer.append(LINE);
        stringBuffer.append("退款汇总");
        stringBuffer.append(appendBaseLineSpace(2));
        // Refund figures come from the refund fields of the same entries summed above. The refund
        // total covers the same seven channels as its rows, so a channel added to one must be
        // added to the other or the printed total will disagree with the rows.
        int refundMoney = alipayRefund + wechatRefund + unionPayRefund + cardRefund + cashRefund + memberRefund + meituanRefund;
        int refundNum = alipayRefundNum + wechatRefundNum + unionPayRefundNum + carRefundNum + cashRefundNum + memberRefundNum + meituanRefundNum;
        stringBuffer.append(printThreeData("支付宝",computer(alipayRefund,fenToYuan),String.valueOf(alipayRefundNum)));
        stringBuffer.append(printThreeData("微信",computer(wechatRefund,fenToYuan),String.valueOf(wechatRefundNum)));
        stringBuffer.append(printThreeData("银联钱包",computer(unionPayRefund,fenToYuan),String.valueOf(unionPayRefundNum)));
        stringBuffer.append(printThreeData("银行卡支付",computer(cardRefund,fenToYuan),String.valueOf(carRefundNum)));
        stringBuffer.append(printThreeData("现金",computer(cashRefund,fenToYuan),String.valueOf(cashRefundNum)));
        stringBuffer.append(printThreeData("会员卡消费",computer(memberRefund,fenToYuan),String.valueOf(memberRefundNum)));
        stringBuffer.append(printThreeData("美团代金券",computer(meituanRefund,fenToYuan),String.valueOf(meituanRefundNum)));
        stringBuffer.append(LINE);
        stringBuffer.append(printThreeData("合计",computer(refundMoney,fenToYuan),String.valueOf(refundNum)));

        /*实际收入*/
        stringBuffer.append(LINE);
        stringBuffer.append("实际收入");
        stringBuffer.append(appendBaseLineSpace(2));
        // Real income reads its own list, realPayReports, with one amount and one count per entry
        // and no refund side.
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
        // Only codes 1 to 5 reach the printed rows and the total; entries with any other code
        // leave those five sums unchanged.
        for (int i=0; i<printData.getRealPayReports().size(); i++){
            ClearDeviceBean.RealPayReportsBean realPayReportsBean = printData.getRealPayReports().get(i);
            switch (realPayReportsBean.getPaymentTypeCode()){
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
                case 6://没有入表
                    cloudPay += realPayReportsBean.getPayAmount();
                    cloudPayNum += realPayReportsBean.getPayNums();
                    break;
            }
        }

        // sumRealPay adds the five printed channels only, so it matches the rows above; for
        // example code 2 with 2000 and code 4 with 3000 give 50.00.
        int sumRealPay = alipay + wechat + unionPay + card + cash;
        int sumRealPayNum = alipayNum + wechatNum + unionPayNum + cardNum + cashNum;
        stringBuffer.append(printThreeData("支付宝",computer(alipay,fenToYuan),String.valueOf(alipayNum)));
        stringBuffer.append(printThreeData("微信",computer(wechat,fenToYuan),String.valueOf(wechatNum)));
        stringBuffer.append(printThreeData("银联钱包",computer(unionPay,fenToYuan),String.valueOf(unionPayNum)));
        stringBuffer.append(printThreeData("银行卡支付",computer(card,fenToYuan),String.valueOf(cardNum)));
        stringBuffer.append(printThreeData("现金",computer(cash,fenToYuan),String.valueOf(cashNum)));

        stringBuffer.append(LINE);
        stringBuffer.append(printThreeData("合计",computer(sumRealPay,fenToYuan),String.valueOf(sumRealPayNum)));

        /*其他收入*/
        stringBuffer.append(LINE);
        stringBuffer.append("其他收入").append(appendBaseLineSpace(2));
        // Other income reads couponPayReports into four buckets keyed by codes 8, 9, 10 and 12.
        // Codes 8 and 10 also feed the collection section, but from a different list, so the two
        // sections can show different figures for them.
        int memberPay = 0;
        int memberPayNum = 0;
        int meituanPay = 0;
        int meituanNum = 0;
        int couponPay = 0;
        int couponPayNum = 0;
        int prepaidPay = 0;
        int prepaidPayNum = 0;
        for (int i=0; i<printData.getCouponPayReports().size(); i++){
            ClearDeviceBean.CouponPayReportsBean couponPayReportsBean = printData.getCouponPayReports().get(i);
            switch (couponPayReportsBean.getPaymentTypeCode()){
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
        }

        // This total covers all four buckets, including code 9, which the collection section
        // leaves out.
        int paySum  = memberPay + couponPay + meituanPay + prepaidPay;
        int paySumNum  = memberPayNum + couponPayNum + meituanNum + prepaidPayNum;
        stringBuffer.append(printThreeData("会员",computer(memberPay,fenToYuan),String.valueOf(memberPayNum)));
        stringBuffer.append(printThreeData("优惠券",computer(couponPay,fenToYuan),String.valueOf(couponPayNum)));
        stringBuffer.append(printThreeData("美团代金券",computer(meituanPay,fenToYuan),String.valueOf(meituanNum)));
        stringBuffer.append(printThreeData("预付",computer(prepaidPay,fenToYuan),String.valueOf(prepaidPayNum)));
        stringBuffer.append(LINE);
        // computer ignores its second argument, so 100F formats the same as fenToYuan; for example,
        // 1500 gives "15.00".
        stringBuffer.append(printThreeData("合计",computer(paySum,100F),String.valueOf(paySumNum)));

        /*优惠与减免*/
        stringBuffer.append(LINE);
        stringBuffer.append("优惠和减免");
        stringBuffer.append(appendBaseLineSpace(2));
        // Twelve benefit buckets, each with an amount and a count, keyed by benefitType rather
        // than by payment code.
        int wholeDiscount = 0;
        int wholeDiscountNum = 0;
        int wholeReduce = 0;
        int wholeReduceNum = 0;
        int singleDiscount = 0;
        int singleDiscountNum = 0;
        int claseeDiscount  = 0;
        int claseeDiscountNum  = 0;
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
        for (int i=0; i<printData.getBenefitReports().size(); i++){
            ClearDeviceBean.BenefitReportsBean benefitReportsBean = printData.getBenefitReports().get(i);
            // Benefit types with no case add to no bucket and to neither discount total.
            switch (benefitReportsBean.getBenefitType()){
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




        // Unlike the payment sections, a discount row prints only when its amount is non-zero. A
        // type with a non-zero count but a zero amount is hidden, yet its count still enters the
        // count total below. Each if is independent, so every non-zero type gets its own row in
        // this fixed order.
        if (wholeDiscount != 0) {
            stringBuffer.append(printThreeData("整单折扣", computer(wholeDiscount,fenToYuan), String.valueOf(wholeDiscountNum)));
        }if (wholeReduce != 0){
            stringBuffer.append(printThreeData("整单满减",computer(wholeReduce,fenToYuan),String.valueOf(wholeReduceNum)));
        }if (singleDiscount != 0) {
            stringBuffer.append(printThreeData("单品折扣", computer(singleDiscount,fenToYuan), String.valueOf(singleDiscountNum)));
        }if (claseeDiscount != 0) {
            stringBuffer.append(printThreeData("分类折扣", computer(claseeDiscount,fenToYuan), String.valueOf(claseeDiscountNum)));
        }if (subPeriod != 0) {
            stringBuffer.append(printThreeData("分时优惠", computer(subPeriod,fenToYuan), String.valueOf(subPeriodNum)));
        }if (singlePriceDicount != 0){
            stringBuffer.append(printThreeData("单品砍价",computer(singlePriceDicount,fenToYuan),String.valueOf(singlePriceDicountNum)));
        }if (wholePriceDiscount != 0) {
            stringBuffer.append(printThreeData("整单砍价", computer(wholePriceDiscount,fenToYuan), String.valueOf(wholePriceDiscountNum)));
        }if (memberLevel != 0) {
            stringBuffer.append(printThreeData("会员等级", computer(memberLevel,fenToYuan), String.valueOf(memberLevelNum)));
        }if (memberPrice != 0) {
            stringBuffer.append(printThreeData("会员价格", computer(memberPrice,fenToYuan), String.valueOf(memberPriceNum)));
        }if (selfPrice != 0) {
            stringBuffer.append(printThreeData("自定义减免", computer(selfPrice,fenToYuan), String.valueOf(selfPriceNum)));
        }if (vouchers != 0) {
            stringBuffer.append(printThreeData("代金券", computer(vouchers,fenToYuan), String.valueOf(vouchersNum)));
        }if (parner != 0){
            stringBuffer.append(printThreeData("股东会员等级优惠",computer(parner,fenToYuan),String.valueOf(parnerNum)));
        }

        // The totals add all twelve buckets whether or not their rows printed. The amount total
        // therefore equals the sum of the printed rows, because only zero amounts are hidden, but
        // the count total may include counts of hidden types. With no benefits the section shows
        // only 合计 with 0.00.
        int sumDiscount = wholeDiscount + wholeReduce + singleDiscount + claseeDiscount + subPeriod + singlePriceDicount + wholePriceDiscount + memberLevel + vouchers + parner + memberPrice + selfPrice;
        int sumDiscountSum = wholeDiscountNum + wholeReduceNum + singleDiscountNum + claseeDiscountNum + subPeriodNum + singlePriceDicountNum + wholePriceDiscountNum + memberLevelNum + vouchersNum + parnerNum + memberPriceNum + selfPriceNum;
        stringBuffer.append(LINE);
        stringBuffer.append(printThreeData("合计",computer(sumDiscount,fenToYuan),String.valueOf(sumDiscountSum)));


        /*取消订单*/
        stringBuffer.append(LINE);
        // Cancelled orders come from orderSumReports and are picked by a status string rather than
        // by a numeric code.
        int cancelAmount = 0;
        int cancelNum = 0;
        stringBuffer.append("取消订单汇总");stringBuffer.append(" \n \n");
        for (int i=0; i < printData.getOrderSumReports().size(); i++){
            ClearDeviceBean.OrderSumReportsBean orderSumReportsBean = printData.getOrderSumReports().get(i);
            // equals is called on the entry's status, so every entry needs a non-null status. The
            // match is exact and case-sensitive: only CANCEL counts, and entries with any other
            // status are skipped.
            if (orderSumReportsBean.getOrderStatusEnum().equals("CANCEL")) {
                cancelAmount += orderSumReportsBean.getAmount();
                cancelNum += orderSumReportsBean.getNum();
            }
        }

        // Only one category feeds this section, so the row and its 合计 line always print the same
        // figures. For example, cancelled entries of 800 and 1200 with counts 1 and 2 print 20.00
        // and 3 on both lines.
        stringBuffer.append(printThreeData("取消订单",computer(cancelAmount,fenToYuan),String.valueOf(cancelNum)));
        stringBuffer.append(LINE);
        stringBuffer.append(printThreeData("合计",computer(cancelAmount,fenToYuan),String.valueOf(cancelNum)));
        stringBuffer.append(LINE);
        
        /*其他信息*/
        switch (type){
            // The cashier block appears only for HAND_OVER_TYPE tickets with isHandover true and a
            // non-null cashier; other types pass through this switch and add nothing.
            case HAND_OVER_TYPE:
                ClearDeviceBean.CashierBean cashier = printData.getCashier();
                if (isHandover && (cashier != null)){
                    stringBuffer.append("其他信息").append(appendBaseLineSpace(2));
                    // These rows use printTwoData with an amount and no count. If the difference
                    // is negative, computer prints a leading minus sign, for example -350 gives
                    // -3.50.
                    stringBuffer.append(printTwoData("零找金",computer(cashier.getZeroAmount(),fenToYuan)));
                    stringBuffer.append(printTwoData("现金实收",computer(cashier.getCashReceivedAmount(),fenToYuan)));
                    stringBuffer.append(printTwoData("现金差额",computer(cashier.getDiffAmount(),fenToYuan)));
                    // The difference reason is printed as the cashier returns it, with no
                    // conversion.
                    stringBuffer.append(printTwoData("差异原因",cashier.getDiffReason()));
                }
                break;
        }

        // The body ends with appendBaseLineSpace(4), the same helper the headings use with 2,
        // after the last section that applies.
        stringBuffer.append(appendBaseLineSpace(4));
        // Only the body model sets left alignment; the title and time models keep whatever
        // PrinterModel uses by default.
        PrinterModel model = new PrinterModel(stringBuffer.toString()).setAlign(PrinterModel.Align.LEFT);
        printerModels.add(model);

        return printerModels;
    }

    /**
     * 清机报表对象转换为新的对象类型
     */
    public List<NewReportBean> transformClearDeviceToNewReport(ClearDeviceBean clearDeviceBean,boolean isHandover){
        // Produces the same figures as getPrintModel's body, but as NewReportBean rows with no
        // title, time lines or separators. Each row carries a group number, a flag, a label, an
        // amount text and a count text. Groups are 0 totals, 1 collections, 2 refunds, 3 real
        // income, 4 other income, 5 discounts, 6 cancelled orders and 7 the cashier block. In
        // groups 1 to 7 the flag is true on the first row added and false on the rest; both group
        // 0 rows carry false.
        List<NewReportBean> newReportBeans = new ArrayList<>();

        /* 营业总额 */

        String totalAmountText = computer(clearDeviceBean.getTotalAmount(),fenToYuan);
        String totalNumText = String.valueOf(clearDeviceBean.getTotalNum());
        // Every row in this method passes its arguments in the order group, flag, label, amount
        // text, count text.
        newReportBeans.add(new NewReportBean(0,false,"营业总额",totalAmountText,totalNumText));



        String avgAmountText = computer(clearDeviceBean.getAvgAmountOfGuests(),fenToYuan);
        String guestNumText = String.valueOf(clearDeviceBean.getNumOfGuests());
        newReportBeans.add(new NewReportBean(0,false,"人均/人数",avgAmountText,guestNumText));

        // This aggregation repeats getPrintModel step by step, so any change to codes or channels
        // there needs the same change here for the two outputs to agree.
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
        for(int i=0; i < clearDeviceBean.getPayAndRefundReports().size(); i++){
            ClearDeviceBean.PayAndRefundReportsBean payAndRefundReportsBean = clearDeviceBean.getPayAndRefundReports().get(i);
            switch (payAndRefundReportsBean.getPaymentTypeCode()){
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
                // 9 优惠券 当前不处理
                case 10:
                    meituanCollect += payAndRefundReportsBean.getPayAmount();
                    meituanCollectNum += payAndRefundReportsBean.getPayNums();
                    meituanRefund += payAndRefundReportsBean.getRefundAmount();
                    meituanRefundNum += payAndRefundReportsBean.getRefundNums();
                    break;
            }
        }

        int collectMoney = alipayCollect + wechatCollect + unionPayCollect + cardCollect + cashCollect + memberCollect + meituanCollect;
        int colllectNum = alipayCollectNum + wechatCollectNum + unionPayColectNum + cardCollectNum + cashCollectNum + memberCollectNum + meituanCollectNum;

        String alipayCollectAmountText = computer(alipayCollect,fenToYuan);
        String alipayCollectNumText = String.valueOf(alipayCollectNum);
        // Rows are added for every channel even at zero, so the first-row flag of group 1 always
        // lands on this row.
        newReportBeans.add(new NewReportBean(1,true,"支付宝",alipayCollectAmountText,alipayCollectNumText));

        String wechatCollectAmountText = computer(wechatCollect,fenToYuan);
        String wechatCollectNumText = String.valueOf(wechatCollectNum);
        newReportBeans.add(new NewReportBean(1,false ,"微信",wechatCollectAmountText,wechatCollectNumText));

        String unionPayCollectAmountText = computer(unionPayCollect,fenToYuan);
        String unionPayCollectNumText = String.valueOf(unionPayColectNum);
        newReportBeans.add(new NewReportBean(1,false,"银联钱包",unionPayCollectAmountText,unionPayCollectNumText));

        String cardCollectAmountText = computer(cardCollect,fenToYuan);
        String cardCollectNumText = String.valueOf(cardCollectNum);
        newReportBeans.add(new NewReportBean(1,false,"银行卡支付",cardCollectAmountText,cardCollectNumText));

        String cashCollectAmountText = computer(cashCollect,fenToYuan);
        String cashCollectNumText = String.valueOf(cashCollectNum);
        newReportBeans.add(new NewReportBean(1,false,"现金",cashCollectAmountText,cashCollectNumText));

        String memberCollectAmountText = computer(memberCollect,fenToYuan);;
        String memberCollectNumText = String.valueOf(memberCollectNum);
        newReportBeans.add(new NewReportBean(1,false,"会员卡消费",memberCollectAmountText,memberCollectNumText));

        String meituanCollectAmountText = computer(meituanCollect,fenToYuan);
        String meituanCollectNumText = String.valueOf(meituanCollectNum);
        newReportBeans.add(new NewReportBean(1,false,"美团代金券",meituanCollectAmountText,meituanCollectNumText));

        String collectMoneyText =  computer(collectMoney,fenToYuan);
        String collectNumText =  String.valueOf(colllectNum);
        // The group's total row comes last with flag false, as in every group except the discount
        // group.
        newReportBeans.add(new NewReportBean(1,false,"合计",collectMoneyText,collectNumText));

        /*退款汇总*/
        int refundMoney = alipayRefund + wechatRefund + unionPayRefund + cardRefund + cashRefund + memberRefund + meituanRefund;
        // Refund sums reuse the accumulators filled in the single pass above; the list is not
        // scanned again.
        int refundNum = alipayRefundNum + wechatRefundNum + unionPayRefundNum + carRefundNum + cashRefundNum + memberRefundNum + meituanRefundNum;

        String alipayRefundAmountText = computer(alipayRefund,fenToYuan);
        String alipayRefundNumText = String.valueOf(alipayRefundNum);
        // Group 2 starts here, and its first row is flagged true just as in group 1.
        newReportBeans.add(new NewReportBean(2,true,"支付宝",alipayRefundAmountText,alipayRefundNumText));

        String wechatRefundAmountText = computer(wechatRefund,fenToYuan);
        String wechatRefundNumText = String.valueOf(wechatRefundNum);
        newReportBeans.add(new NewReportBean(2,false,"微信",wechatRefundAmountText,wechatRefundNumText));

        String unionPayRefundAmountText = computer(unionPayRefund,fenToYuan);
        String unionPayRefundNumText = String.valueOf(unionPayRefundNum);
        newReportBeans.add(new NewReportBean(2,false,"银联钱包",unionPayRefundAmountText,unionPayRefundNumText));

        String cardRefundAmountText = computer(cardRefund,fenToYuan);
        String cardRefundNumText = String.valueOf(carRefundNum);
        newReportBeans.add(new NewReportBean(2,false,"银行卡支付",cardRefundAmountText,cardRefundNumText));

        String cashRefundAmountText = computer(cashRefund,fenToYuan);
        String cashRefundNumText = String.valueOf(cashRefundNum);
        newReportBeans.add(new NewReportBean(2,false,"现金",cashRefundAmountText,cashRefundNumText));

        String memberRefundAmountText = computer(memberRefund,fenToYuan);
        String memberRefundNumText = String.valueOf(memberRefundNum);
        newReportBeans.add(new NewReportBean(2,false,"会员卡消费",memberRefundAmountText,memberRefundNumText));

        String meituanRefundAmountText = computer(meituanRefund,fenToYuan);
        String meituanRefundNumText = String.valueOf(meituanRefundNum);
        newReportBeans.add(new NewReportBean(2,false,"美团代金券",meituanRefundAmountText,meituanRefundNumText));

        String refundMoneyText = computer(refundMoney,fenToYuan);
        String refundNumText =  String.valueOf(refundNum) ;
        newReportBeans.add(new NewReportBean(2,false,"合计",refundMoneyText,refundNumText));

        /*实际收入*/
        int alipay = 0;
        // Real-income buckets mirror getPrintModel: codes 1 to 5 feed the five rows of group 3 and
        // its total.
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
        for(int i=0; i < clearDeviceBean.getRealPayReports().size(); i++){
            ClearDeviceBean.RealPayReportsBean realPayReportsBean = clearDeviceBean.getRealPayReports().get(i);
            switch (realPayReportsBean.getPaymentTypeCode()){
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
                case 6://没有入表
                    cloudPay += realPayReportsBean.getPayAmount();
                    cloudPayNum += realPayReportsBean.getPayNums();
                    break;
            }
        }

        int sumRealPay = alipay + wechat + unionPay + card + cash;
        int sumRealPayNum = alipayNum + wechatNum + unionPayNum + cardNum + cashNum;

        String alipayAmountText = computer(alipay,fenToYuan);
        String alipayNumText = String.valueOf(alipayNum);
        newReportBeans.add(new NewReportBean(3,true,"支付宝",alipayAmountText,alipayNumText));

        String wechatAmountText = computer(wechat,fenToYuan);
        String wechatNumText =  String.valueOf(wechatNum);
        newReportBeans.add(new NewReportBean(3,false,"微信",wechatAmountText,wechatNumText));

        String unionPayAmountText = computer(unionPay,fenToYuan);
        String unionPayNumText =  String.valueOf(unionPayNum);
        newReportBeans.add(new NewReportBean(3,false,"银联钱包",unionPayAmountText,unionPayNumText));

        String cardAmountText = computer(card,fenToYuan);
        String cardNumText =  String.valueOf(cardNum);
        newReportBeans.add(new NewReportBean(3,false,"银行卡支付",cardAmountText,cardNumText));

        String cashAmountText = computer(cash,fenToYuan);
        String cashNumText =  String.valueOf(cashNum);
        newReportBeans.add(new NewReportBean(3,false,"现金",cashAmountText,cashNumText));

        String sumRealPayAmountText = computer(sumRealPay,fenToYuan);
        String sumRealPayNumText =  String.valueOf(sumRealPayNum);
        newReportBeans.add(new NewReportBean(3,false,"合计",sumRealPayAmountText,sumRealPayNumText));

        /*其他收入*/
        int memberPay = 0;
        // Other-income buckets read couponPayReports as in getPrintModel; group 4 always gets five
        // rows, the four buckets and their total.
        int memberPayNum = 0;
        int meituanPay = 0;
        int meituanNum = 0;
        int couponPay = 0;
        int couponPayNum = 0;
        int prepaidPay = 0;
        int prepaidPayNum = 0;
        for (int i=0; i<clearDeviceBean.getCouponPayReports().size(); i++){
            ClearDeviceBean.CouponPayReportsBean couponPayReportsBean = clearDeviceBean.getCouponPayReports().get(i);
            switch (couponPayReportsBean.getPaymentTypeCode()){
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
        }

        int paySum  = memberPay + couponPay + meituanPay + prepaidPay;
        int paySumNum  = memberPayNum + couponPayNum + meituanNum + prepaidPayNum;

        String memberPayAmountText = computer(memberPay,fenToYuan);
        String memberPayNumText = String.valueOf(memberPayNum);
        newReportBeans.add(new NewReportBean(4,true,"会员",memberPayAmountText,memberPayNumText));

        String couponPayAmountText = computer(couponPay,fenToYuan);
        String couponPayNumText = String.valueOf(couponPayNum);
        newReportBeans.add(new NewReportBean(4,false,"优惠券",couponPayAmountText,couponPayNumText));

        String meituanPayAmountText = computer(meituanPay,fenToYuan);
        String meituanPayNumText = String.valueOf(meituanNum);
        newReportBeans.add(new NewReportBean(4,false,"美团代金券",meituanPayAmountText,meituanPayNumText));

        String prepaidPayAmountText = computer(prepaidPay,fenToYuan);
        String prepaidPayNumText = String.valueOf(prepaidPayNum);
        newReportBeans.add(new NewReportBean(4,false,"预付",prepaidPayAmountText,prepaidPayNumText));

        String paySumAmountText = computer(paySum,fenToYuan);
        String paySumNumText =  String.valueOf(paySumNum);
        newReportBeans.add(new NewReportBean(4,false,"合计",paySumAmountText,paySumNumText));

        /*优惠与减免*/
        int wholeDiscount = 0;
        // Discount buckets use the same benefitType codes and the same fixed order as the printed
        // ticket.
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
        for (int i=0; i<clearDeviceBean.getBenefitReports().size(); i++){
            ClearDeviceBean.BenefitReportsBean benefitReportsBean = clearDeviceBean.getBenefitReports().get(i);
            switch (benefitReportsBean.getBenefitType()){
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

        // As on the ticket, discount rows are added only for non-zero amounts. The first one sits
        // first in the chain, so when non-zero it is always the group's first row and gets true.
        if (wholeDiscount != 0) {
            String discountAmountText = computer(wholeDiscount,fenToYuan);
            String discountNumText = String.valueOf(wholeDiscountNum);
            newReportBeans.add(new NewReportBean(5,true,"整单折扣",discountAmountText,discountNumText));
        }
        if (wholeReduce != 0){
            // The flag test asks whether every earlier discount amount is zero. With non-negative
            // amounts that means no earlier row was added, so this row opens group 5 and gets
            // true. Example: wholeDiscount 0 and wholeReduce 500 give 整单满减 the true flag.
            if (wholeDiscount == 0) {
                String discountAmountText = computer(wholeReduce,fenToYuan);
                String discountNumText = String.valueOf(wholeReduceNum);
                newReportBeans.add(new NewReportBean(5,true,"整单满减",discountAmountText,discountNumText));
            }else {
                String discountAmountText = computer(wholeReduce,fenToYuan);
                String discountNumText = String.valueOf(wholeReduceNum);
                newReportBeans.add(new NewReportBean(5,false,"整单满减",discountAmountText,discountNumText));
            }
        }
        if (singleDiscount != 0) {
            // Each later test widens the sum by the next earlier bucket, so the buckets summed
            // must match the order of the if blocks. Reordering a block without updating these
            // sums would flag the wrong row.
            if ((wholeReduce + wholeDiscount) == 0){
                String discountAmountText = computer(singleDiscount,fenToYuan);
                String discountNumText = String.valueOf(singleDiscountNum);
                newReportBeans.add(new NewReportBean(5,true,"单品折扣",discountAmountText,discountNumText));
            }else {
                String discountAmountText = computer(singleDiscount,fenToYuan);
                String discountNumText = String.valueOf(singleDiscountNum);
                newReportBeans.add(new NewReportBean(5,false,"单品折扣",discountAmountText,discountNumText));
            }

        }
        if (claseeDiscount != 0) {
            if ((wholeReduce + wholeDiscount + singleDiscount) == 0) {
                String discountAmountText = computer(claseeDiscount, fenToYuan);
                String discountNumText = String.valueOf(claseeDiscountNum);
                newReportBeans.add(new NewReportBean(5, true, "分类折扣", discountAmountText, discountNumText));
            }else {
                String discountAmountText = computer(claseeDiscount,fenToYuan);
                String discountNumText = String.valueOf(claseeDiscountNum);
                newReportBeans.add(new NewReportBean(5,false,"分类折扣",discountAmountText,discountNumText));
            }
        }
        if (subPeriod != 0) {
            if ((wholeReduce + wholeDiscount + singleDiscount + claseeDiscount) == 0){
                String discountAmountText = computer(subPeriod,fenToYuan);;
                String discountNumText = String.valueOf(subPeriodNum);
                newReportBeans.add(new NewReportBean(5,true,"分时优惠",discountAmountText,discountNumText));
            }else {
                String discountAmountText = computer(subPeriod,fenToYuan);;
                String discountNumText = String.valueOf(subPeriodNum);
                newReportBeans.add(new NewReportBean(5,false,"分时优惠",discountAmountText,discountNumText));
            }
        }
        if (singlePriceDicount != 0){
            if ((wholeReduce + wholeDiscount + singleDiscount + claseeDiscount + subPeriod) == 0) {
                String discountAmountText = computer(singlePriceDicount,fenToYuan);
                String discountNumText = String.valueOf(singlePriceDicountNum);
                newReportBeans.add(new NewReportBean(5,true,"单品砍价",discountAmountText,discountNumText));
            }else {
                String discountAmountText = computer(singlePriceDicount,fenToYuan);
                String discountNumText = String.valueOf(singlePriceDicountNum);
                newReportBeans.add(new NewReportBean(5,false,"单品砍价",discountAmountText,discountNumText));
            }
        }
        if (wholePriceDiscount != 0) {
            if ((wholeReduce + wholeDiscount + singleDiscount + claseeDiscount + subPeriod + singlePriceDicount) == 0) {
                String discountAmountText = computer(wholePriceDiscount,fenToYuan);
                String discountNumText = String.valueOf(wholePriceDiscountNum);
                newReportBeans.add(new NewReportBean(5,true,"整单砍价",discountAmountText,discountNumText));
            }else {
                String discountAmountText = computer(wholePriceDiscount,fenToYuan);
                String discountNumText = String.valueOf(wholePriceDiscountNum);
                newReportBeans.add(new NewReportBean(5,false,"整单砍价",discountAmountText,discountNumText));
            }
        }
        if (memberLevel != 0) {
            if ((wholeReduce + wholeDiscount + singleDiscount + claseeDiscount + subPeriod + singlePriceDicount + wholePriceDiscount) == 0) {
                String discountAmountText = computer(memberLevel,fenToYuan);
                String discountNumText = String.valueOf(memberLevelNum);
                newReportBeans.add(new NewReportBean(5,true,"会员等级",discountAmountText,discountNumText));
            }else {
                String discountAmountText = computer(memberLevel,fenToYuan);
                String discountNumText = String.valueOf(memberLevelNum);
                newReportBeans.add(new NewReportBean(5,false,"会员等级",discountAmountText,discountNumText));
            }
        }
        if (memberPrice != 0) {
            if ((wholeReduce + wholeDiscount + singleDiscount + claseeDiscount + subPeriod + singlePriceDicount + wholePriceDiscount + memberLevel) == 0) {
                String discountAmountText = computer(memberPrice,fenToYuan);
                String discountNumText = String.valueOf(memberPriceNum);
                newReportBeans.add(new NewReportBean(5,true,"会员价格",discountAmountText,discountNumText));
            }else {
                String discountAmountText = computer(memberPrice,fenToYuan);
                String discountNumText = String.valueOf(memberPriceNum);
                newReportBeans.add(new NewReportBean(5,false,"会员价格",discountAmountText,discountNumText));
            }
        }
        if (selfPrice != 0) {
            if ((wholeReduce + wholeDiscount + singleDiscount + claseeDiscount + subPeriod + singlePriceDicount + wholePriceDiscount + memberLevel + memberPrice) == 0) {
                String discountAmountText = computer(selfPrice,fenToYuan);
                String discountNumText = String.valueOf(selfPriceNum);
                newReportBeans.add(new NewReportBean(5,true,"自定义减免",discountAmountText,discountNumText));
            }else {
                String discountAmountText = computer(selfPrice,fenToYuan);
                String discountNumText = String.valueOf(selfPriceNum);
                newReportBeans.add(new NewReportBean(5,false,"自定义减免",discountAmountText,discountNumText));
            }
        }
        if (vouchers != 0) {
            if ((wholeReduce + wholeDiscount + singleDiscount + claseeDiscount + subPeriod + singlePriceDicount + wholePriceDiscount + memberLevel + memberPrice + selfPrice) == 0) {
                String discountAmountText = computer(vouchers,fenToYuan);
                String discountNumText = String.valueOf(vouchersNum);
                newReportBeans.add(new NewReportBean(5,true,"代金券",discountAmountText,discountNumText));
            }else {
                String discountAmountText = computer(vouchers,fenToYuan);
                String discountNumText = String.valueOf(vouchersNum);
                newReportBeans.add(new NewReportBean(5,false,"代金券",discountAmountText,discountNumText));
            }
        }
        if (parner != 0){
            // The last test includes all eleven earlier buckets; if only this type is non-zero,
            // its row is the first in group 5 and gets true.
            if ((wholeReduce + wholeDiscount + singleDiscount + claseeDiscount + subPeriod + singlePriceDicount + wholePriceDiscount + memberLevel + memberPrice + selfPrice + vouchers) == 0) {
                String discountAmountText = computer(parner,fenToYuan);
                String discountNumText = String.valueOf(parnerNum);
                newReportBeans.add(new NewReportBean(5,true,"股东会员等级优惠",discountAmountText,discountNumText));
            }else{
                String discountAmountText = computer(parner,fenToYuan);
                String discountNumText = String.valueOf(parnerNum);
                newReportBeans.add(new NewReportBean(5,false,"股东会员等级优惠",discountAmountText,discountNumText));
            }
        }

        // These totals include all twelve buckets, the same sums the printed ticket uses.
        int sumDiscount = wholeDiscount + wholeReduce + singleDiscount + claseeDiscount + subPeriod + singlePriceDicount + wholePriceDiscount + memberLevel + vouchers + parner + memberPrice + selfPrice;
        int sumDiscountSum = wholeDiscountNum + wholeReduceNum + singleDiscountNum + claseeDiscountNum + subPeriodNum + singlePriceDicountNum + wholePriceDiscountNum + memberLevelNum + vouchersNum + parnerNum + memberPriceNum + selfPriceNum;
        // The total row gets true only when sumDiscount is zero. For non-negative amounts that
        // means no discount row was added and 合计 is the group's only row, so it takes the
        // first-row flag. Example: with no benefits group 5 holds just 合计 with 0.00 and true.
        if (sumDiscount == 0){
            String discountAmountText = computer(sumDiscount,fenToYuan);
            String discountNumText = String.valueOf(sumDiscountSum);
            newReportBeans.add(new NewReportBean(5,true,"合计",discountAmountText,discountNumText));
        }else{
            String discountAmountText = computer(sumDiscount,fenToYuan);
            String discountNumText = String.valueOf(sumDiscountSum);
            newReportBeans.add(new NewReportBean(5,false,"合计",discountAmountText,discountNumText));
        }


        /*取消订单*/
        int cancelAmount = 0;
        // Cancelled-order sums use the same exact, case-sensitive CANCEL match as getPrintModel,
        // so a null status fails here as well.
        int cancelNum = 0;
        for (int i=0; i < clearDeviceBean.getOrderSumReports().size(); i++){
            ClearDeviceBean.OrderSumReportsBean orderSumReportsBean = clearDeviceBean.getOrderSumReports().get(i);
            if (orderSumReportsBean.getOrderStatusEnum().equals("CANCEL")) {
                cancelAmount += orderSumReportsBean.getAmount();
                cancelNum += orderSumReportsBean.getNum();
            }
        }

        String cancelAmountText = computer(cancelAmount, fenToYuan);
        String cancelNumText = String.valueOf(cancelNum);
        // The row and the 合计 row carry the same values, since group 6 has only one category.
        newReportBeans.add(new NewReportBean(6,true,"取消订单",cancelAmountText,cancelNumText));

        String cancelSumAmountText = computer(cancelAmount,fenToYuan);
        String cancelSumNumText = String.valueOf( cancelNum);
        newReportBeans.add(new NewReportBean(6,false,"合计",cancelSumAmountText,cancelSumNumText));

        /*其他信息*/
        ClearDeviceBean.CashierBean cashier = clearDeviceBean.getCashier();
        // Group 7 is added only when isHandover is true and a cashier exists. This method takes no
        // type, so no type check applies here.
        if (isHandover && (cashier != null)){
            String zeroAmountText = computer(cashier.getZeroAmount(),fenToYuan);
            // Cashier rows pass an empty count text, since each cashier figure is a single amount.
            newReportBeans.add(new NewReportBean(7,true,"零找金",zeroAmountText,""));

            String cashReceivedText = computer(cashier.getCashReceivedAmount(),fenToYuan);
            newReportBeans.add(new NewReportBean(7,false,"现金实收",cashReceivedText,""));

            String diffAmountText = computer(cashier.getDiffAmount(),fenToYuan);
            newReportBeans.add(new NewReportBean(7,false,"现金差额",diffAmountText,""));

            String diffReason =cashier.getDiffReason();
            // The reason is placed in the amount slot unchanged, so a null reason is passed
            // through as null.
            newReportBeans.add(new NewReportBean(7,false,"差异原因",diffReason,""));
        }

        // Rows come back in insertion order: group 0 first, then groups 1 to 6, then group 7 when
        // present.
        return newReportBeans;
    }


    /**
     * 金额（分）格式化为元，grade 参数未使用
     */
    public static String computer(int origin,float grade){
        // A new DecimalFormat on each call means this static method shares no formatter between
        // threads. The 0.00 pattern always gives at least one integer digit and exactly two
        // decimals, using the default locale's symbols.
        DecimalFormat df = new DecimalFormat("0.00");
        // The int is widened to double before scaling, so large values cannot overflow here.
        // DecimalFormat's default HALF_EVEN rounding absorbs any binary error in the product.
        // Examples: 1999 gives 19.99, 5 gives 0.05, 0 gives 0.00 and -250 gives -2.50.
        return df.format(origin * 0.01);
    }

    /**
     * 打印商品销量列表
     */
    public List<PrinterModel> printFoodsSale(String title,String startDay,String endDay, List<MerchandiseReport> merchandiseReportList,boolean isNotData){
        // Builds four models: an emphasized title, a date-range line, an emphasized column header,
        // and a body with one row per entry plus a total and a fixed note. When isNotData is true
        // the list is never read, so it may be null or empty; otherwise it must be non-null.
        List<PrinterModel> printerModels = new ArrayList<>();
        StringBuffer titltBuffer = new StringBuffer();
        titltBuffer.append(printerCenter(title));
        PrinterModel titleModel = new PrinterModel(titltBuffer.toString()).setTextSize(PrinterModel.TextSize.HIGH).setEmphasized(true);
        printerModels.add(titleModel);

        StringBuffer timeBuffer = new StringBuffer();
        // startDay and endDay are inserted as given, with no parsing or formatting; a null value
        // prints as the text null.
        timeBuffer.append("报表时间："+startDay).append("至"+endDay).append("\n\n");
        PrinterModel timeModel = new PrinterModel(timeBuffer.toString());
        printerModels.add(timeModel);

        StringBuffer columBuffer = new StringBuffer();
        columBuffer.append(printTwoData("名称","销量/份"));
        columBuffer.append(LINE);
        // The column header is a separate model so that only it is emphasized; the body model sets
        // nothing.
        PrinterModel cloumModel = new PrinterModel(columBuffer.toString()).setEmphasized(true);
        printerModels.add(cloumModel);

        StringBuffer bodyBuffer = new StringBuffer();
        // The total is a float, so its text always has a decimal part; for example quantities 3
        // and 9 print 合计 as 12.0份.
        float sum = 0;
        if (!isNotData) {
            for (int i = 0; i < merchandiseReportList.size(); i++) {
                MerchandiseReport food = merchandiseReportList.get(i);
                // Each entry gets one row whatever its quantity, since this loop checks nothing.
                // The quantity is turned into text by string concatenation and shown in its own
                // string form.
                bodyBuffer.append(printTwoData(food.getGoodsName(), food.getSaleQuantity() + ""));
                sum += (float) food.getSaleQuantity();
            }
        }

        bodyBuffer.append(LINE);
        // The separator and total print even with no data, in which case the total reads 0.0份.
        bodyBuffer.append(printTwoData("合计",sum+"份"));
        bodyBuffer.append(" \n");
        // This note is fixed text and prints on every sales ticket regardless of the list.
        bodyBuffer.append(printerCenter("备注：美食销量为0的菜品不打印"));
        bodyBuffer.append(" \n \n \n \n \n");
        PrinterModel foodModel = new PrinterModel(bodyBuffer.toString());
        printerModels.add(foodModel);

        // The models come back in the order title, time, header, body.
        return printerModels;
    }

}
