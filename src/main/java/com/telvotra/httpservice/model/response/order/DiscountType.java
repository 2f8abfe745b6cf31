/*
 * Holds a discount choice for an order, recording which kind of benefit was picked and the amounts
 * before and after it as whole long values. It is Parcelable: writeToParcel and the Parcel
 * constructor handle the three fields in the same order, long, string, long.
 */
package com.telvotra.httpservice.model.response.order;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 优惠折扣类型和金额
 */

public class DiscountType implements Parcelable {

    /**
     * 优惠后的金额
     */
    private long benefitAmount;

    /**
     * 优惠所选项的类型 EXempt:免单 Deleted：抹零 discount:折扣
     */
    private String discountSelected;
    /**
     * 原金额
     */
    private long needAmount;

    /**
     * Lists the two amounts unquoted and the selection quoted. For example, benefitAmount 800,
     * discountSelected "discount" and needAmount 1000 print as DiscountType{benefitAmount=800,
     * discountSelected='discount', needAmount=1000}.
     */
    @Override
    public String toString() {
        return "DiscountType{" +
                "benefitAmount=" + benefitAmount +
                ", discountSelected='" + discountSelected + '\'' +
                ", needAmount=" + needAmount +
                '}';
    }

    public long getBenefitAmount() {
        return benefitAmount;
    }

    public void setBenefitAmount(long benefitAmount) {
        this.benefitAmount = benefitAmount;
    }

    public String getDiscountSelected() {
        return discountSelected;
    }

    public void setDiscountSelected(String discountSelected) {
        this.discountSelected = discountSelected;
    }

    public long getNeedAmount() {
        return needAmount;
    }

    public void setNeedAmount(long needAmount) {
        this.needAmount = needAmount;
    }

    public DiscountType() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.benefitAmount);
        dest.writeString(this.discountSelected);
        dest.writeLong(this.needAmount);
    }

    /**
     * Must read benefitAmount, discountSelected, needAmount in exactly that order. Putting
     * needAmount first would hand the benefit amount to needAmount and misalign the string read.
     */
    protected DiscountType(Parcel in) {
        this.benefitAmount = in.readLong();
        this.discountSelected = in.readString();
        this.needAmount = in.readLong();
    }

    public static final Creator<DiscountType> CREATOR = new Creator<DiscountType>() {
        @Override
        public DiscountType createFromParcel(Parcel source) {
            return new DiscountType(source);
        }

        @Override
        public DiscountType[] newArray(int size) {
            return new DiscountType[size];
        }
    };
}
