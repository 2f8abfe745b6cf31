/*
 * Bundles who cancelled an order and why: the operator and authorizer details, the order number,
 * the reason name, type and time, plus a list of reason items. It is Parcelable. writeToParcel
 * writes the nine strings and then the item list, and the Parcel constructor reads them back in
 * that order, rebuilding the list through OrderRefundReasonItem.CREATOR. The list field is typed
 * with OrderRefundReasonItem although it is named for cancel items, so changing the element type
 * means changing the field, its accessors and both Parcel methods together.
 */
package com.telvotra.httpservice.model.response.order;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * 取消订单原因封装实体
 */

public class OrderCancelReasonInfo implements Parcelable {
    //授权帐号
    private String authorCode;
    //授权人员名称
    private String authorStaffName;
    //操作者Id
    private String operatorStaffId;
    //操作人员名称
    private String operatorStaffName;
    //操作人员所属角色名称
    private String operatorStaffRoleName;
    //订单号
    private String orderNo;
    //订单取消原因名称
    private String cancelReason;
    //订单取消原因分类编码 ：CANCEL_ORDER_CONFIRM：已经下单，等待确认退单、CANCEL_ORDER_REFUSE：已经确认拒绝退单
    private String cancelReasonType;
    //订单取消时间
    private String cancelTime;
    //订单对应取消原因项
    private List<OrderRefundReasonItem> orderCancelReasonItems;

    public String getAuthorCode() {
        return authorCode;
    }

    public void setAuthorCode(String authorCode) {
        this.authorCode = authorCode;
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

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public String getCancelReason() {
        return cancelReason;
    }

    public void setCancelReason(String cancelReason) {
        this.cancelReason = cancelReason;
    }

    public String getCancelReasonType() {
        return cancelReasonType;
    }

    public void setCancelReasonType(String cancelReasonType) {
        this.cancelReasonType = cancelReasonType;
    }

    public String getCancelTime() {
        return cancelTime;
    }

    public void setCancelTime(String cancelTime) {
        this.cancelTime = cancelTime;
    }

    /**
     * Hands back the stored list itself, not a copy, so changes a caller makes to it show up in
     * this object.
     */
    public List<OrderRefundReasonItem> getOrderCancelReasonItems() {
        return orderCancelReasonItems;
    }

    public void setOrderCancelReasonItems(List<OrderRefundReasonItem> orderCancelReasonItems) {
        this.orderCancelReasonItems = orderCancelReasonItems;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The nine strings are written first, in field order, and the list last. Each writeString
     * accepts null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.authorCode);
        dest.writeString(this.authorStaffName);
        dest.writeString(this.operatorStaffId);
        dest.writeString(this.operatorStaffName);
        dest.writeString(this.operatorStaffRoleName);
        dest.writeString(this.orderNo);
        dest.writeString(this.cancelReason);
        dest.writeString(this.cancelReasonType);
        dest.writeString(this.cancelTime);
        // writeTypedList writes an element count and then each element's own writeToParcel output.
        // A null list is written as a count of -1.
        dest.writeTypedList(this.orderCancelReasonItems);
    }

    public OrderCancelReasonInfo() {
    }

    protected OrderCancelReasonInfo(Parcel in) {
        this.authorCode = in.readString();
        this.authorStaffName = in.readString();
        this.operatorStaffId = in.readString();
        this.operatorStaffName = in.readString();
        this.operatorStaffRoleName = in.readString();
        this.orderNo = in.readString();
        this.cancelReason = in.readString();
        this.cancelReasonType = in.readString();
        this.cancelTime = in.readString();
        // createTypedArrayList returns null when it meets the -1 count and otherwise builds a new
        // ArrayList. A null list therefore stays null and an empty list comes back empty.
        this.orderCancelReasonItems = in.createTypedArrayList(OrderRefundReasonItem.CREATOR);
    }

    /**
     * Required by the Parcelable contract so that this object and arrays of it can be recreated
     * from a Parcel.
     */
    public static final Parcelable.Creator<OrderCancelReasonInfo> CREATOR = new Parcelable.Creator<OrderCancelReasonInfo>() {
        @Override
        public OrderCancelReasonInfo createFromParcel(Parcel source) {
            return new OrderCancelReasonInfo(source);
        }

        @Override
        public OrderCancelReasonInfo[] newArray(int size) {
            return new OrderCancelReasonInfo[size];
        }
    };
}
