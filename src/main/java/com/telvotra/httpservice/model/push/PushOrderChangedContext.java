/*
 * Carries a snapshot of an order's main data from a push message as twenty String fields: desk
 * ids, amounts, statuses, order number and type, and update time. It can be printed with toString
 * and passed through an Android Parcel. Every value, including amounts, counts and the timestamp,
 * is kept as text. Nothing here parses, validates or checks that the values agree with each other,
 * so any arithmetic or comparison must first convert them. writeToParcel and the Parcel
 * constructor must keep the same field order.
 */
package com.telvotra.httpservice.model.push;

import android.os.Parcel;
import android.os.Parcelable;

/**推送消息订单主数据信息*/
public class PushOrderChangedContext  implements Parcelable {
    /** 桌位id*/
    private String areaDeskId;

    /** 优惠金额*/
    private String benefitAmount;

    /** 商品成本*/
    private String costAmount;

    /**自定义桌位号*/
    private String customDeskNumber;

    /**发票状态*/
    private String invoiceStatus;

    /**应收金额*/
    private String needAmount;

    /**订单业务类型*/
    private String orderBizType;

    /**订单号*/
    private String orderNo;

    /** 订单来源*/
    private String orderSource;

    /**订单状态*/
    private String orderStatus;

    /**订单类型*/
    private String orderType;

    /**打包状态*/
    private String packStatus;

    /**实收金额*/
    private String payAmount;

    /**支付状态*/
    private String payStatus;

    /**就餐人数*/
    private String peoples;

    /**退款金额*/
    private String refundAmount;

    /**退款状态*/
    private String refundStatus;

    /**总额*/
    private String totalAmount;

    /**订单更新时间戳*/
    private String updateTime;

    /**
     * Has no doc comment. Like the other amounts, it is held as a String and never parsed in this
     * class.
     */
    private String minCutAmount;

    /**
     * Wraps each value in single quotes. A null field prints as 'null', so a missing value can be
     * told apart from an empty one ('').
     */
    @Override
    public String toString() {
        return "PushOrderChangedContext{" +
                "areaDeskId='" + areaDeskId + '\'' +
                ", benefitAmount='" + benefitAmount + '\'' +
                ", costAmount='" + costAmount + '\'' +
                ", customDeskNumber='" + customDeskNumber + '\'' +
                ", invoiceStatus='" + invoiceStatus + '\'' +
                ", needAmount='" + needAmount + '\'' +
                ", orderBizType='" + orderBizType + '\'' +
                ", orderNo='" + orderNo + '\'' +
                ", orderSource='" + orderSource + '\'' +
                ", orderStatus='" + orderStatus + '\'' +
                ", orderType='" + orderType + '\'' +
                ", packStatus='" + packStatus + '\'' +
                ", payAmount='" + payAmount + '\'' +
                ", payStatus='" + payStatus + '\'' +
                ", peoples='" + peoples + '\'' +
                ", refundAmount='" + refundAmount + '\'' +
                ", refundStatus='" + refundStatus + '\'' +
                ", totalAmount='" + totalAmount + '\'' +
                ", updateTime='" + updateTime + '\'' +
                ", minCutAmount='" + minCutAmount + '\'' +
                '}';
    }

    /**
     * Desk id and customDeskNumber are separate fields. Neither is derived from the other, so
     * setting one leaves the other unchanged.
     */
    public String getAreaDeskId() {
        return areaDeskId;
    }

    public void setAreaDeskId(String areaDeskId) {
        this.areaDeskId = areaDeskId;
    }

    public String getBenefitAmount() {
        return benefitAmount;
    }

    public void setBenefitAmount(String benefitAmount) {
        this.benefitAmount = benefitAmount;
    }

    public String getCostAmount() {
        return costAmount;
    }

    public void setCostAmount(String costAmount) {
        this.costAmount = costAmount;
    }

    public String getCustomDeskNumber() {
        return customDeskNumber;
    }

    public void setCustomDeskNumber(String customDeskNumber) {
        this.customDeskNumber = customDeskNumber;
    }

    public String getInvoiceStatus() {
        return invoiceStatus;
    }

    public void setInvoiceStatus(String invoiceStatus) {
        this.invoiceStatus = invoiceStatus;
    }

    public String getNeedAmount() {
        return needAmount;
    }

    /**
     * Stored as given. No check ties needAmount to totalAmount, benefitAmount or payAmount.
     */
    public void setNeedAmount(String needAmount) {
        this.needAmount = needAmount;
    }

    public String getOrderBizType() {
        return orderBizType;
    }

    public void setOrderBizType(String orderBizType) {
        this.orderBizType = orderBizType;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public String getOrderSource() {
        return orderSource;
    }

    public void setOrderSource(String orderSource) {
        this.orderSource = orderSource;
    }

    public String getOrderStatus() {
        return orderStatus;
    }

    public void setOrderStatus(String orderStatus) {
        this.orderStatus = orderStatus;
    }

    public String getOrderType() {
        return orderType;
    }

    public void setOrderType(String orderType) {
        this.orderType = orderType;
    }

    public String getPackStatus() {
        return packStatus;
    }

    public void setPackStatus(String packStatus) {
        this.packStatus = packStatus;
    }

    public String getPayAmount() {
        return payAmount;
    }

    public void setPayAmount(String payAmount) {
        this.payAmount = payAmount;
    }

    public String getPayStatus() {
        return payStatus;
    }

    public void setPayStatus(String payStatus) {
        this.payStatus = payStatus;
    }

    public String getPeoples() {
        return peoples;
    }

    /**
     * Kept as text. No check is made that it holds a number.
     */
    public void setPeoples(String peoples) {
        this.peoples = peoples;
    }

    public String getRefundAmount() {
        return refundAmount;
    }

    public void setRefundAmount(String refundAmount) {
        this.refundAmount = refundAmount;
    }

    public String getRefundStatus() {
        return refundStatus;
    }

    public void setRefundStatus(String refundStatus) {
        this.refundStatus = refundStatus;
    }

    public String getTotalAmount() {
        return totalAmount;
    }

    public void setTotalAmount(String totalAmount) {
        this.totalAmount = totalAmount;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    /**
     * Kept as text with no format check. Ordering two contexts by update time needs parsing first.
     */
    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public String getMinCutAmount() {
        return minCutAmount;
    }

    public void setMinCutAmount(String minCutAmount) {
        this.minCutAmount = minCutAmount;
    }

    /**
     * Returns 0 because only strings are written, with no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes all twenty fields as strings in declaration order, with minCutAmount last. A new
     * field must go into the same position here and in the Parcel constructor, or every later
     * value would shift by one.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.areaDeskId);
        dest.writeString(this.benefitAmount);
        dest.writeString(this.costAmount);
        dest.writeString(this.customDeskNumber);
        dest.writeString(this.invoiceStatus);
        dest.writeString(this.needAmount);
        dest.writeString(this.orderBizType);
        dest.writeString(this.orderNo);
        dest.writeString(this.orderSource);
        dest.writeString(this.orderStatus);
        dest.writeString(this.orderType);
        dest.writeString(this.packStatus);
        dest.writeString(this.payAmount);
        dest.writeString(this.payStatus);
        dest.writeString(this.peoples);
        dest.writeString(this.refundAmount);
        dest.writeString(this.refundStatus);
        dest.writeString(this.totalAmount);
        dest.writeString(this.updateTime);
        dest.writeString(this.minCutAmount);
    }

    /**
     * Leaves every field null until setters are called.
     */
    public PushOrderChangedContext() {
    }

    /**
     * Reads back in exactly the order writeToParcel wrote. readString returns null where a null
     * was written.
     */
    protected PushOrderChangedContext(Parcel in) {
        this.areaDeskId = in.readString();
        this.benefitAmount = in.readString();
        this.costAmount = in.readString();
        this.customDeskNumber = in.readString();
        this.invoiceStatus = in.readString();
        this.needAmount = in.readString();
        this.orderBizType = in.readString();
        this.orderNo = in.readString();
        this.orderSource = in.readString();
        this.orderStatus = in.readString();
        this.orderType = in.readString();
        this.packStatus = in.readString();
        this.payAmount = in.readString();
        this.payStatus = in.readString();
        this.peoples = in.readString();
        this.refundAmount = in.readString();
        this.refundStatus = in.readString();
        this.totalAmount = in.readString();
        this.updateTime = in.readString();
        this.minCutAmount = in.readString();
    }

    /**
     * Android uses this to rebuild instances and arrays from a Parcel through the protected
     * constructor.
     */
    public static final Parcelable.Creator<PushOrderChangedContext> CREATOR = new Parcelable.Creator<PushOrderChangedContext>() {
        @Override
        public PushOrderChangedContext createFromParcel(Parcel source) {
            return new PushOrderChangedContext(source);
        }

        @Override
        public PushOrderChangedContext[] newArray(int size) {
            return new PushOrderChangedContext[size];
        }
    };
}
