/*
 * Models one takeout order from a response: identifier, timing, price and payment strings, plus a
 * nested Logistics, a Recipient and a list of TakeoutFood items. It also holds a selection flag
 * and a nullable printer id. writeToParcel flattens all of this into a Parcel, and the protected
 * constructor rebuilds it in the same order, delegating the nested objects to their own Parcelable
 * code. CREATOR exposes that constructor to Android, and toString prints every field.
 */
package com.telvotra.httpservice.model.response.takeout;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class TakeoutOrderInfo implements Parcelable {

    private String orderId ;//订单id
    private String caution ;// 注意事项
    /**每日编号*/
    private String daySeq;
    /**就餐人数*/
    private String dinnersNumber;
    /**发票*/
    private String invoiceTitle;
    /**物流信息*/
    private Logistics logisticsVO;

    /**订单取消时间*/
    private String orderCancelTime;
    private String orderIdView;
    /**纳税人识别号*/
    private String taxpayerId;
    /**发货时间，上传发货状态时间*/
    private String orderSendTime;
    /**订单完成时间*/
    private String orderCompletedTime;
    private String deliveryTime ;// 配送时间
    private String originalPrice ;// 原价
    private String payType ;// 支付方式
    /**提货方式*/
    private String pickType;
    /**商户类型*/
    private String platformType ;
    private String reason ;
    private Recipient recipientVO; //收件人信息
    private String status ;
    /**
     * Amounts such as total and originalPrice are kept as strings, so this class does no
     * arithmetic or rounding on them.
     */
    private String total ;// 总计

    /**
     * May be null. That is carried through the Parcel, because writeTypedList writes a size of -1
     * for a null list and createTypedArrayList turns -1 back into null.
     */
    private List<TakeoutFood> foodVOs ;
    /**
     * A plain boolean, false on a new instance, and parcelled as a single byte.
     */
    private boolean selected; // 被选中。
    /**
     * An Integer rather than an int, so it can be null; writeValue and readValue preserve that
     * null across a Parcel.
     */
    private Integer printerId;

    public String getCaution() {
        return caution;
    }

    public void setCaution(String caution) {
        this.caution = caution;
    }

    public String getDaySeq() {
        return daySeq;
    }

    public void setDaySeq(String daySeq) {
        this.daySeq = daySeq;
    }

    public String getDinnersNumber() {
        return dinnersNumber;
    }

    public void setDinnersNumber(String dinnersNumber) {
        this.dinnersNumber = dinnersNumber;
    }

    public String getInvoiceTitle() {
        return invoiceTitle;
    }

    public void setInvoiceTitle(String invoiceTitle) {
        this.invoiceTitle = invoiceTitle;
    }

    public Logistics getLogisticsVO() {
        return logisticsVO;
    }

    public void setLogisticsVO(Logistics logisticsVO) {
        this.logisticsVO = logisticsVO;
    }

    public String getOrderCancelTime() {
        return orderCancelTime;
    }

    public void setOrderCancelTime(String orderCancelTime) {
        this.orderCancelTime = orderCancelTime;
    }

    public String getOrderIdView() {
        return orderIdView;
    }

    public void setOrderIdView(String orderIdView) {
        this.orderIdView = orderIdView;
    }

    public String getTaxpayerId() {
        return taxpayerId;
    }

    public void setTaxpayerId(String taxpayerId) {
        this.taxpayerId = taxpayerId;
    }

    public String getOrderSendTime() {
        return orderSendTime;
    }

    public void setOrderSendTime(String orderSendTime) {
        this.orderSendTime = orderSendTime;
    }

    public String getOrderCompletedTime() {
        return orderCompletedTime;
    }

    public void setOrderCompletedTime(String orderCompletedTime) {
        this.orderCompletedTime = orderCompletedTime;
    }

    public String getOriginalPrice() {
        return originalPrice;
    }

    public void setOriginalPrice(String originalPrice) {
        this.originalPrice = originalPrice;
    }

    public String getPlatformType() {
        return platformType;
    }

    public void setPlatformType(String platformType) {
        this.platformType = platformType;
    }

    public String getPickType() {
        return pickType;
    }

    public void setPickType(String pickType) {
        this.pickType = pickType;
    }

    public String getPayType() {
        return payType;
    }

    public void setPayType(String payType) {
        this.payType = payType;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public Recipient getRecipientVO() {
        return recipientVO;
    }

    public void setRecipientVO(Recipient recipientVO) {
        this.recipientVO = recipientVO;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getTotal() {
        return total;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getDeliveryTime() {
        return deliveryTime;
    }

    public void setDeliveryTime(String deliveryTime) {
        this.deliveryTime = deliveryTime;
    }

    /**
     * Returns the stored list itself, not a copy, so changes made by the caller show up in this
     * order.
     */
    public List<TakeoutFood> getFoodVOs() {
        return foodVOs;
    }

    public void setFoodVOs(List<TakeoutFood> foodVOs) {
        this.foodVOs = foodVOs;
    }


    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public Integer getPrinterId() {
        return printerId;
    }

    public void setPrinterId(Integer printerId) {
        this.printerId = printerId;
    }

    public TakeoutOrderInfo() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This sequence is the wire format. Every write must line up with the matching read in the
        // Parcel constructor, so reordering or inserting a field here without mirroring it there
        // corrupts every value after it.
        dest.writeString(this.orderId);
        dest.writeString(this.caution);
        dest.writeString(this.daySeq);
        dest.writeString(this.dinnersNumber);
        dest.writeString(this.invoiceTitle);
        // writeParcelable records the concrete class name before the object's data and writes a
        // null marker when logisticsVO is null, so a missing Logistics round-trips as null.
        dest.writeParcelable(this.logisticsVO, flags);
        dest.writeString(this.orderCancelTime);
        dest.writeString(this.orderIdView);
        dest.writeString(this.taxpayerId);
        dest.writeString(this.orderSendTime);
        dest.writeString(this.orderCompletedTime);
        dest.writeString(this.deliveryTime);
        dest.writeString(this.originalPrice);
        dest.writeString(this.payType);
        dest.writeString(this.pickType);
        dest.writeString(this.platformType);
        dest.writeString(this.reason);
        dest.writeParcelable(this.recipientVO, flags);
        dest.writeString(this.status);
        dest.writeString(this.total);
        // writeTypedList writes the size and then each element without class names. That is why
        // the reader must name TakeoutFood.CREATOR explicitly.
        dest.writeTypedList(this.foodVOs);
        // The flag is stored as one byte, 1 for true and 0 for false. The constructor maps any
        // non-zero byte back to true.
        dest.writeByte(this.selected ? (byte) 1 : (byte) 0);
        // writeValue tags the value's type before the value itself, which lets a null printerId be
        // written and read back as null.
        dest.writeValue(this.printerId);
    }

    /**
     * Reads mirror writeToParcel line by line. For example, recipientVO is read after reason and
     * before status because it was written at that same position.
     */
    protected TakeoutOrderInfo(Parcel in) {
        this.orderId = in.readString();
        this.caution = in.readString();
        this.daySeq = in.readString();
        this.dinnersNumber = in.readString();
        this.invoiceTitle = in.readString();
        // The Logistics class loader resolves the class name that writeParcelable stored ahead of
        // the object data.
        this.logisticsVO = in.readParcelable(Logistics.class.getClassLoader());
        this.orderCancelTime = in.readString();
        this.orderIdView = in.readString();
        this.taxpayerId = in.readString();
        this.orderSendTime = in.readString();
        this.orderCompletedTime = in.readString();
        this.deliveryTime = in.readString();
        this.originalPrice = in.readString();
        this.payType = in.readString();
        this.pickType = in.readString();
        this.platformType = in.readString();
        this.reason = in.readString();
        this.recipientVO = in.readParcelable(Recipient.class.getClassLoader());
        this.status = in.readString();
        this.total = in.readString();
        // Uses the TakeoutFood creator directly because no class names were stored for the
        // elements. Yields null when the written size was -1.
        this.foodVOs = in.createTypedArrayList(TakeoutFood.CREATOR);
        this.selected = in.readByte() != 0;
        // readValue returns Object, so a cast is needed; it yields null when a null printerId was
        // written.
        this.printerId = (Integer) in.readValue(Integer.class.getClassLoader());
    }

    /**
     * Android looks this field up by name when unparceling, so it must stay public, static and
     * named CREATOR.
     */
    public static final Creator<TakeoutOrderInfo> CREATOR = new Creator<TakeoutOrderInfo>() {
        @Override
        public TakeoutOrderInfo createFromParcel(Parcel source) {
            return new TakeoutOrderInfo(source);
        }

        @Override
        public TakeoutOrderInfo[] newArray(int size) {
            return new TakeoutOrderInfo[size];
        }
    };

    @Override
    public String toString() {
        // String fields are wrapped in quotes, so a null orderId prints as orderId='null'. Nested
        // objects and the food list are concatenated unquoted and printed through their own
        // toString.
        return "TakeoutOrderInfo{" +
                "orderId='" + orderId + '\'' +
                ", caution='" + caution + '\'' +
                ", daySeq='" + daySeq + '\'' +
                ", dinnersNumber='" + dinnersNumber + '\'' +
                ", invoiceTitle='" + invoiceTitle + '\'' +
                ", logisticsVO=" + logisticsVO +
                ", orderCancelTime='" + orderCancelTime + '\'' +
                ", orderIdView='" + orderIdView + '\'' +
                ", taxpayerId='" + taxpayerId + '\'' +
                ", orderSendTime='" + orderSendTime + '\'' +
                ", orderCompletedTime='" + orderCompletedTime + '\'' +
                ", deliveryTime='" + deliveryTime + '\'' +
                ", originalPrice='" + originalPrice + '\'' +
                ", payType='" + payType + '\'' +
                ", pickType='" + pickType + '\'' +
                ", platformType='" + platformType + '\'' +
                ", reason='" + reason + '\'' +
                ", recipientVO=" + recipientVO +
                ", status='" + status + '\'' +
                ", total='" + total + '\'' +
                ", foodVOs=" + foodVOs +
                ", selected=" + selected +
                ", printerId=" + printerId +
                '}';
    }
}
