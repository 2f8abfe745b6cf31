/*
 * Holds the data of a clearing, business or shift report: the period, a print sequence, totals and
 * guest figures, the shift cashier, and five lists of per-category rows, each row type being a
 * nested static class. Every class here implements Serializable, so the whole report and its lists
 * can be written as one object graph. An element in any list that was not serializable would make
 * writing fail with NotSerializableException. Fields are only stored and returned; nothing is
 * computed in this class.
 */
package com.telvotra.httpservice.model.response.report;

import java.io.Serializable;
import java.util.List;

/**
 * 清机、营业与交接班报表的数据，金额单位为分，时间为毫秒
 */
public class ClearDeviceBean implements Serializable {
    /**
     * startTime and endTime bound the reporting period. They are stored as given, and the code
     * does not compare them.
     */
    private long startTime;
    private long endTime;
    /**
     * A long, so the print sequence can go beyond the int range that holds the amounts.
     */
    private long printSeq;
    /**
     * An int of cents holds at most 2147483647, which is 21474836.47 in currency units, so a
     * larger total does not fit this field.
     */
    private int totalAmount;
    private int totalNum;
    /**
     * Stored as set; it is not derived here from totalAmount and numOfGuests.
     */
    private int avgAmountOfGuests;
    private int numOfGuests;
    /**
     * Inside this class, the name CashierBean resolves to the nested static class below. That
     * nested class hides the top-level CashierBean of the same package, so this field holds shift
     * cash data rather than a selection entry.
     */
    private CashierBean cashier;
    /**
     * Each list is null until set. An empty list and a null list are different states, and callers
     * must handle both.
     */
    private List<PayAndRefundReportsBean> payAndRefundReports;
    private List<RealPayReportsBean> realPayReports;
    private List<CouponPayReportsBean> couponPayReports;
    private List<BenefitReportsBean> benefitReports;
    private List<OrderSumReportsBean> orderSumReports;

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public long getPrintSeq() {
        return printSeq;
    }

    public void setPrintSeq(long printSeq) {
        this.printSeq = printSeq;
    }

    public int getTotalAmount() {
        return totalAmount;
    }

    public void setTotalAmount(int totalAmount) {
        this.totalAmount = totalAmount;
    }

    public int getTotalNum() {
        return totalNum;
    }

    public void setTotalNum(int totalNum) {
        this.totalNum = totalNum;
    }

    public int getAvgAmountOfGuests() {
        return avgAmountOfGuests;
    }

    public void setAvgAmountOfGuests(int avgAmountOfGuests) {
        this.avgAmountOfGuests = avgAmountOfGuests;
    }

    public int getNumOfGuests() {
        return numOfGuests;
    }

    public void setNumOfGuests(int numOfGuests) {
        this.numOfGuests = numOfGuests;
    }

    /**
     * Returns ClearDeviceBean.CashierBean. Code elsewhere that uses the top-level CashierBean must
     * qualify this type to tell the two apart.
     */
    public CashierBean getCashier() {
        return cashier;
    }

    public void setCashier(CashierBean cashier) {
        this.cashier = cashier;
    }

    public List<PayAndRefundReportsBean> getPayAndRefundReports() {
        return payAndRefundReports;
    }

    public void setPayAndRefundReports(List<PayAndRefundReportsBean> payAndRefundReports) {
        this.payAndRefundReports = payAndRefundReports;
    }

    public List<RealPayReportsBean> getRealPayReports() {
        return realPayReports;
    }

    public void setRealPayReports(List<RealPayReportsBean> realPayReports) {
        this.realPayReports = realPayReports;
    }

    public List<CouponPayReportsBean> getCouponPayReports() {
        return couponPayReports;
    }

    public void setCouponPayReports(List<CouponPayReportsBean> couponPayReports) {
        this.couponPayReports = couponPayReports;
    }

    public List<BenefitReportsBean> getBenefitReports() {
        return benefitReports;
    }

    public void setBenefitReports(List<BenefitReportsBean> benefitReports) {
        this.benefitReports = benefitReports;
    }

    public List<OrderSumReportsBean> getOrderSumReports() {
        return orderSumReports;
    }

    public void setOrderSumReports(List<OrderSumReportsBean> orderSumReports) {
        this.orderSumReports = orderSumReports;
    }


    /**
     * 班次的收银员与现金情况，金额单位为分
     */
    public static class CashierBean implements Serializable {
        private String staffId;
        private String staffName;
        private String fullName;
        /**
         * The shift start and end, held in the same long form as the outer report period.
         */
        private long startTime;
        private long endTime;
        /**
         * zeroAmount, cashReceivedAmount and diffAmount are independent int fields. No relation
         * between them is enforced here, so diffAmount is whatever was set.
         */
        private int zeroAmount;
        private int cashReceivedAmount;
        private int diffAmount;
        /**
         * Free text paired with diffAmount, and null when not set.
         */
        private String diffReason;

        public String getStaffId() {
            return staffId;
        }

        public void setStaffId(String staffId) {
            this.staffId = staffId;
        }

        public String getStaffName() {
            return staffName;
        }

        public void setStaffName(String staffName) {
            this.staffName = staffName;
        }

        public String getFullName() {
            return fullName;
        }

        public void setFullName(String fullName) {
            this.fullName = fullName;
        }

        public long getStartTime() {
            return startTime;
        }

        public void setStartTime(long startTime) {
            this.startTime = startTime;
        }

        public long getEndTime() {
            return endTime;
        }

        public void setEndTime(long endTime) {
            this.endTime = endTime;
        }

        public int getZeroAmount() {
            return zeroAmount;
        }

        public void setZeroAmount(int zeroAmount) {
            this.zeroAmount = zeroAmount;
        }

        public int getCashReceivedAmount() {
            return cashReceivedAmount;
        }

        public void setCashReceivedAmount(int cashReceivedAmount) {
            this.cashReceivedAmount = cashReceivedAmount;
        }

        public int getDiffAmount() {
            return diffAmount;
        }

        public void setDiffAmount(int diffAmount) {
            this.diffAmount = diffAmount;
        }

        public String getDiffReason() {
            return diffReason;
        }

        public void setDiffReason(String diffReason) {
            this.diffReason = diffReason;
        }
    }

    /**
     * 按支付方式统计的收款与退款
     */
    public static class PayAndRefundReportsBean implements Serializable {
        /**
         * The payment type is only an int code; this class gives no names for its values.
         */
        private int paymentTypeCode;
        /**
         * The pay and refund sides are kept as separate amount and count pairs. A net figure must
         * be computed by the caller, for example payAmount 5000 minus refundAmount 1200 gives 3800
         * cents.
         */
        private int payAmount;
        private int payNums;
        private int refundAmount;
        private int refundNums;

        public int getPaymentTypeCode() {
            return paymentTypeCode;
        }

        public void setPaymentTypeCode(int paymentTypeCode) {
            this.paymentTypeCode = paymentTypeCode;
        }

        public int getPayAmount() {
            return payAmount;
        }

        public void setPayAmount(int payAmount) {
            this.payAmount = payAmount;
        }

        public int getPayNums() {
            return payNums;
        }

        public void setPayNums(int payNums) {
            this.payNums = payNums;
        }

        public int getRefundAmount() {
            return refundAmount;
        }

        public void setRefundAmount(int refundAmount) {
            this.refundAmount = refundAmount;
        }

        public int getRefundNums() {
            return refundNums;
        }

        public void setRefundNums(int refundNums) {
            this.refundNums = refundNums;
        }
    }

    /**
     * 按支付方式统计的实际收入
     */
    public static class RealPayReportsBean implements Serializable {
        /**
         * Has the same three fields as CouponPayReportsBean but is a separate type, so neither
         * list can hold the other's rows.
         */
        private int paymentTypeCode;
        private int payAmount;
        private int payNums;

        public int getPaymentTypeCode() {
            return paymentTypeCode;
        }

        public void setPaymentTypeCode(int paymentTypeCode) {
            this.paymentTypeCode = paymentTypeCode;
        }

        public int getPayAmount() {
            return payAmount;
        }

        public void setPayAmount(int payAmount) {
            this.payAmount = payAmount;
        }

        public int getPayNums() {
            return payNums;
        }

        public void setPayNums(int payNums) {
            this.payNums = payNums;
        }
    }

    /**
     * 会员卡、券等非现金收入
     */
    public static class CouponPayReportsBean implements Serializable {
        /**
         * Same layout as RealPayReportsBean; these rows are kept in their own couponPayReports
         * list on the outer report.
         */
        private int paymentTypeCode;
        private int payAmount;
        private int payNums;

        public int getPaymentTypeCode() {
            return paymentTypeCode;
        }

        public void setPaymentTypeCode(int paymentTypeCode) {
            this.paymentTypeCode = paymentTypeCode;
        }

        public int getPayAmount() {
            return payAmount;
        }

        public void setPayAmount(int payAmount) {
            this.payAmount = payAmount;
        }

        public int getPayNums() {
            return payNums;
        }

        public void setPayNums(int payNums) {
            this.payNums = payNums;
        }
    }

    /**
     * 按优惠类型（OrderConstant.ENUM_DISCOUNT_TYPE_NODE 的 code）统计的优惠
     */
    public static class BenefitReportsBean implements Serializable {
        /**
         * Held as an int, while OrderDiscount.typeNode is a String, so matching the two needs a
         * conversion.
         */
        private int benefitType;
        /**
         * The total benefit in int cents over totalBenefitNum discounts. Any average per discount
         * is left to callers, for example 900 over 3 gives 300.
         */
        private int totalBenefitAmount;
        private int totalBenefitNum;

        public int getBenefitType() {
            return benefitType;
        }

        public void setBenefitType(int benefitType) {
            this.benefitType = benefitType;
        }

        public int getTotalBenefitAmount() {
            return totalBenefitAmount;
        }

        public void setTotalBenefitAmount(int totalBenefitAmount) {
            this.totalBenefitAmount = totalBenefitAmount;
        }

        public int getTotalBenefitNum() {
            return totalBenefitNum;
        }

        public void setTotalBenefitNum(int totalBenefitNum) {
            this.totalBenefitNum = totalBenefitNum;
        }
    }

    /**
     * 按订单状态统计的订单金额与笔数
     */
    public static class OrderSumReportsBean implements Serializable {
        /**
         * The order status as a String, unlike the int codes in the other row types.
         */
        private String orderStatusEnum;
        /**
         * amount and num are the total and the count for that status, and both default to 0.
         */
        private int amount;
        private int num;

        public String getOrderStatusEnum() {
            return orderStatusEnum;
        }

        public void setOrderStatusEnum(String orderStatusEnum) {
            this.orderStatusEnum = orderStatusEnum;
        }

        public int getAmount() {
            return amount;
        }

        public void setAmount(int amount) {
            this.amount = amount;
        }

        public int getNum() {
            return num;
        }

        public void setNum(int num) {
            this.num = num;
        }
    }
}
