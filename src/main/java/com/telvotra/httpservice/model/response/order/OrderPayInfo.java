/*
 * Summarises the payment of an order: benefit, paid and total amounts, a device serial number and
 * the list of individual payment flows. writeToParcel and the Parcel constructor share one field
 * order. The flow list is parcelled element by element through OrderPayFlow's own writeToParcel
 * and CREATOR.
 */
package com.telvotra.httpservice.model.response.order;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class OrderPayInfo implements Parcelable {
    private long benefitAmount;
    private long payAmount;
    private String snNum;
    private long totalAmount;
    /**
     * May be null. A null list is written as a -1 count and read back as null, not as an empty
     * list.
     */
    private List<OrderPayFlow> payFlowList;

    public long getBenefitAmount() {
        return benefitAmount;
    }

    public void setBenefitAmount(long benefitAmount) {
        this.benefitAmount = benefitAmount;
    }

    public long getPayAmount() {
        return payAmount;
    }

    public void setPayAmount(long payAmount) {
        this.payAmount = payAmount;
    }

    public String getSnNum() {
        return snNum;
    }

    public void setSnNum(String snNum) {
        this.snNum = snNum;
    }

    public long getTotalAmount() {
        return totalAmount;
    }

    public void setTotalAmount(long totalAmount) {
        this.totalAmount = totalAmount;
    }

    public List<OrderPayFlow> getPayFlowList() {
        return payFlowList;
    }

    public void setPayFlowList(List<OrderPayFlow> payFlowList) {
        this.payFlowList = payFlowList;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * writeTypedList writes a count and then each flow without its class name, so the reader must
     * know the element type. That is why the constructor passes OrderPayFlow.CREATOR.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.benefitAmount);
        dest.writeLong(this.payAmount);
        dest.writeString(this.snNum);
        dest.writeLong(this.totalAmount);
        dest.writeTypedList(this.payFlowList);
    }

    public OrderPayInfo() {
    }

    protected OrderPayInfo(Parcel in) {
        this.benefitAmount = in.readLong();
        this.payAmount = in.readLong();
        this.snNum = in.readString();
        this.totalAmount = in.readLong();
        this.payFlowList = in.createTypedArrayList(OrderPayFlow.CREATOR);
    }

    public static final Creator<OrderPayInfo> CREATOR = new Creator<OrderPayInfo>() {
        @Override
        public OrderPayInfo createFromParcel(Parcel source) {
            return new OrderPayInfo(source);
        }

        @Override
        public OrderPayInfo[] newArray(int size) {
            return new OrderPayInfo[size];
        }
    };
}
