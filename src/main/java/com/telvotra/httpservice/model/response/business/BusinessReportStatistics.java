/*
 * Holds a set of integer report totals and counts together with a list of per-payment
 * PaymentReport rows, and lets the whole object travel between Android components as a Parcel.
 * writeToParcel writes the ten ints and then the list in one fixed order, the Parcel constructor
 * reads them back in that same order, and CREATOR is the entry point Android uses to rebuild the
 * object. The list is written with writeTypedList and read with PaymentReport.CREATOR, so each row
 * is flattened and rebuilt by PaymentReport's own parcel code, nested inside this object's parcel.
 */
package com.telvotra.httpservice.model.response.business;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class BusinessReportStatistics implements Parcelable {

    private int benefitAmount;

    private int costAmount;

    private int partRefundNum;

    private int profitAmount;

    private int receivedAmount;

    private int refundAmount;

    private int refundNum;

    private int totalAmount;

    private int totalNum;

    private int validNum;

    /**
     * Each element is flattened by its own writeToParcel; a null list is written as a null marker
     * and comes back as null, while an empty list comes back as an empty list.
     */
    private List<PaymentReport> paymentReportVOS;

    public int getBenefitAmount() {
        return benefitAmount;
    }

    public void setBenefitAmount(int benefitAmount) {
        this.benefitAmount = benefitAmount;
    }

    public int getCostAmount() {
        return costAmount;
    }

    public void setCostAmount(int costAmount) {
        this.costAmount = costAmount;
    }

    public int getPartRefundNum() {
        return partRefundNum;
    }

    public void setPartRefundNum(int partRefundNum) {
        this.partRefundNum = partRefundNum;
    }

    public int getProfitAmount() {
        return profitAmount;
    }

    public void setProfitAmount(int profitAmount) {
        this.profitAmount = profitAmount;
    }

    public int getReceivedAmount() {
        return receivedAmount;
    }

    public void setReceivedAmount(int receivedAmount) {
        this.receivedAmount = receivedAmount;
    }

    public int getRefundAmount() {
        return refundAmount;
    }

    public void setRefundAmount(int refundAmount) {
        this.refundAmount = refundAmount;
    }

    public int getRefundNum() {
        return refundNum;
    }

    public void setRefundNum(int refundNum) {
        this.refundNum = refundNum;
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

    public int getValidNum() {
        return validNum;
    }

    public void setValidNum(int validNum) {
        this.validNum = validNum;
    }

    public List<PaymentReport> getPaymentReportVOS() {
        return paymentReportVOS;
    }

    public void setPaymentReportVOS(List<PaymentReport> paymentReportVOS) {
        this.paymentReportVOS = paymentReportVOS;
    }

    /**
     * Zero declares that the flattened form carries no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order of these writes is the wire format: the Parcel constructor reads the same
        // fields in the same sequence, so any field added, removed or moved here must be changed
        // there too, or every later value lands in the wrong field.
        dest.writeInt(this.benefitAmount);
        dest.writeInt(this.costAmount);
        dest.writeInt(this.partRefundNum);
        dest.writeInt(this.profitAmount);
        dest.writeInt(this.receivedAmount);
        dest.writeInt(this.refundAmount);
        dest.writeInt(this.refundNum);
        dest.writeInt(this.totalAmount);
        dest.writeInt(this.totalNum);
        dest.writeInt(this.validNum);
        // The list goes last because it has a variable length; the ten fixed-size ints before it
        // are read first.
        dest.writeTypedList(this.paymentReportVOS);
    }

    /**
     * Leaves every count at 0 and the list null, for callers that fill the object through the
     * setters.
     */
    public BusinessReportStatistics() {
    }

    protected BusinessReportStatistics(Parcel in) {
        this.benefitAmount = in.readInt();
        this.costAmount = in.readInt();
        this.partRefundNum = in.readInt();
        this.profitAmount = in.readInt();
        this.receivedAmount = in.readInt();
        this.refundAmount = in.readInt();
        this.refundNum = in.readInt();
        this.totalAmount = in.readInt();
        this.totalNum = in.readInt();
        this.validNum = in.readInt();
        // PaymentReport.CREATOR rebuilds each element, so this read only matches if
        // PaymentReport's own write and read orders agree.
        this.paymentReportVOS = in.createTypedArrayList(PaymentReport.CREATOR);
    }

    public static final Parcelable.Creator<BusinessReportStatistics> CREATOR = new Parcelable.Creator<BusinessReportStatistics>() {
        @Override
        public BusinessReportStatistics createFromParcel(Parcel source) {
            return new BusinessReportStatistics(source);
        }

        @Override
        public BusinessReportStatistics[] newArray(int size) {
            // The array holds only nulls; Android fills it when it unparcels arrays of this type.
            return new BusinessReportStatistics[size];
        }
    };
}
