/*
 * Records why and how an order was refunded: who authorised and performed it, the order and shop
 * identifiers, the amount, reason, type, time, remark and status, and a list of per-item refund
 * reasons. Getters and setters expose each field. writeToParcel and the Parcel constructor move
 * all nineteen fields in one shared order, parcelling the item list through
 * OrderRefundReasonItem's CREATOR. Boxed Long ids may be null and survive parcelling as null.
 */
package com.telvotra.httpservice.model.response.order;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class OrderRefundReasonInfo implements Parcelable {
    private String authorCode;
    /**
     * Boxed, so an absent id stays null instead of 0.
     */
    private Long authorStaffId;
    private String authorStaffName;
    /**
     * Unlike authorStaffId, the operator id is held as a String, so it is parcelled with
     * writeString, not writeValue.
     */
    private String operatorStaffId;
    private String operatorStaffName;
    private String operatorStaffRoleName;
    private Long orderId;
    private String orderNo;
    /**
     * Primitive, so it defaults to 0 and is never null; the parcel code still boxes it through
     * writeValue and readValue.
     */
    private long refundAmount;
    private String refundAmountType;
    private String refundReason;
    private Long refundReasonId;
    private String refundReasonType;
    private String refundTime;
    private String refundType;
    private String remark;
    private String removeStatus;
    private Long shopId;
    /**
     * May be null. A null list is written as a -1 count and read back as null.
     */
    private List<OrderRefundReasonItem> orderRefundReasonItems;

    public String getAuthorCode() {
        return authorCode;
    }

    public void setAuthorCode(String authorCode) {
        this.authorCode = authorCode;
    }

    public Long getAuthorStaffId() {
        return authorStaffId;
    }

    public void setAuthorStaffId(Long authorStaffId) {
        this.authorStaffId = authorStaffId;
    }

    public String getAuthorStaffName() {
        return authorStaffName;
    }

    public void setAuthorStaffName(String authorStaffName) {
        this.authorStaffName = authorStaffName;
    }

    public String getOperatorStaffId() {
        return operatorStaffId;
    }

    public void setOperatorStaffId(String operatorStaffId) {
        this.operatorStaffId = operatorStaffId;
    }

    public String getOperatorStaffName() {
        return operatorStaffName;
    }

    public void setOperatorStaffName(String operatorStaffName) {
        this.operatorStaffName = operatorStaffName;
    }

    public String getOperatorStaffRoleName() {
        return operatorStaffRoleName;
    }

    public void setOperatorStaffRoleName(String operatorStaffRoleName) {
        this.operatorStaffRoleName = operatorStaffRoleName;
    }

    public Long getOrderId() {
        return orderId;
    }

    public void setOrderId(Long orderId) {
        this.orderId = orderId;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public long getRefundAmount() {
        return refundAmount;
    }

    public void setRefundAmount(long refundAmount) {
        this.refundAmount = refundAmount;
    }

    public String getRefundAmountType() {
        return refundAmountType;
    }

    public void setRefundAmountType(String refundAmountType) {
        this.refundAmountType = refundAmountType;
    }

    public String getRefundReason() {
        return refundReason;
    }

    public void setRefundReason(String refundReason) {
        this.refundReason = refundReason;
    }

    public Long getRefundReasonId() {
        return refundReasonId;
    }

    public void setRefundReasonId(Long refundReasonId) {
        this.refundReasonId = refundReasonId;
    }

    public String getRefundReasonType() {
        return refundReasonType;
    }

    public void setRefundReasonType(String refundReasonType) {
        this.refundReasonType = refundReasonType;
    }

    public String getRefundTime() {
        return refundTime;
    }

    public void setRefundTime(String refundTime) {
        this.refundTime = refundTime;
    }

    public String getRefundType() {
        return refundType;
    }

    public void setRefundType(String refundType) {
        this.refundType = refundType;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getRemoveStatus() {
        return removeStatus;
    }

    public void setRemoveStatus(String removeStatus) {
        this.removeStatus = removeStatus;
    }

    public Long getShopId() {
        return shopId;
    }

    public void setShopId(Long shopId) {
        this.shopId = shopId;
    }

    public List<OrderRefundReasonItem> getOrderRefundReasonItems() {
        return orderRefundReasonItems;
    }

    public void setOrderRefundReasonItems(List<OrderRefundReasonItem> orderRefundReasonItems) {
        this.orderRefundReasonItems = orderRefundReasonItems;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Order here is the wire format and must match the constructor field for field. Long ids go
     * through writeValue, which writes a type tag and then the value, so null ids are preserved;
     * refundAmount is autoboxed to a Long for the same call. The item list goes last through
     * writeTypedList, which stores each item's own writeToParcel output.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.authorCode);
        dest.writeValue(this.authorStaffId);
        dest.writeString(this.authorStaffName);
        dest.writeString(this.operatorStaffId);
        dest.writeString(this.operatorStaffName);
        dest.writeString(this.operatorStaffRoleName);
        dest.writeValue(this.orderId);
        dest.writeString(this.orderNo);
        dest.writeValue(this.refundAmount);
        dest.writeString(this.refundAmountType);
        dest.writeString(this.refundReason);
        dest.writeValue(this.refundReasonId);
        dest.writeString(this.refundReasonType);
        dest.writeString(this.refundTime);
        dest.writeString(this.refundType);
        dest.writeString(this.remark);
        dest.writeString(this.removeStatus);
        dest.writeValue(this.shopId);
        dest.writeTypedList(this.orderRefundReasonItems);
    }

    public OrderRefundReasonInfo() {
    }

    /**
     * Mirrors the order of writeToParcel, and each readValue result is cast to Long. For
     * refundAmount the Long is then unboxed into the primitive field. This works because
     * writeToParcel always writes a non-null boxed value there: 1500 is written as a tagged Long
     * 1500 and read back as 1500.
     */
    protected OrderRefundReasonInfo(Parcel in) {
        this.authorCode = in.readString();
        this.authorStaffId = (Long) in.readValue(Long.class.getClassLoader());
        this.authorStaffName = in.readString();
        this.operatorStaffId = in.readString();
        this.operatorStaffName = in.readString();
        this.operatorStaffRoleName = in.readString();
        this.orderId = (Long) in.readValue(Long.class.getClassLoader());
        this.orderNo = in.readString();
        this.refundAmount = (Long) in.readValue(Long.class.getClassLoader());
        this.refundAmountType = in.readString();
        this.refundReason = in.readString();
        this.refundReasonId = (Long) in.readValue(Long.class.getClassLoader());
        this.refundReasonType = in.readString();
        this.refundTime = in.readString();
        this.refundType = in.readString();
        this.remark = in.readString();
        this.removeStatus = in.readString();
        this.shopId = (Long) in.readValue(Long.class.getClassLoader());
        // createTypedArrayList needs OrderRefundReasonItem.CREATOR because writeTypedList stores
        // no class names.
        this.orderRefundReasonItems = in.createTypedArrayList(OrderRefundReasonItem.CREATOR);
    }

    /**
     * Static entry point Android uses to rebuild instances from a Parcel and to allocate typed
     * arrays.
     */
    public static final Parcelable.Creator<OrderRefundReasonInfo> CREATOR = new Parcelable.Creator<OrderRefundReasonInfo>() {
        @Override
        public OrderRefundReasonInfo createFromParcel(Parcel source) {
            return new OrderRefundReasonInfo(source);
        }

        @Override
        public OrderRefundReasonInfo[] newArray(int size) {
            return new OrderRefundReasonInfo[size];
        }
    };
}
