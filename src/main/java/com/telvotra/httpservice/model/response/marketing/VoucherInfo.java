/*
 * Holds voucher data: two price amounts, minimum, maximum and used counts, a usable flag, a
 * success flag with a message, coupon identity fields, a title and an end time. All thirteen
 * fields are private behind plain getters and setters. The fields cross Android component
 * boundaries through writeToParcel and the Parcel constructor, which must use the same order and
 * the same primitive types. toString prints every field for logging.
 */
package com.telvotra.httpservice.model.response.marketing;

import android.os.Parcel;
import android.os.Parcelable;

public class VoucherInfo implements Parcelable {

    private int buyPrice;
    private boolean canUse;
    private String couponCode;
    private String couponId;
    private String couponType;
    private String endTime;
    /**
     * facePrice is a long while buyPrice is an int, so each must be written and read with the
     * Parcel call of its own width; mixing the two would shift every field that follows.
     */
    private long facePrice;
    private int maxCount;
    private String message;
    private int minCount;
    private boolean success;
    private String title;
    private int useCount;

    /**
     * String fields are wrapped in single quotes, so a null string prints as 'null', while numbers
     * and booleans print without quotes.
     */
    @Override
    public String toString() {
        return "VoucherInfo{" +
                "buyPrice=" + buyPrice +
                ", canUse=" + canUse +
                ", couponCode='" + couponCode + '\'' +
                ", couponId='" + couponId + '\'' +
                ", couponType='" + couponType + '\'' +
                ", endTime='" + endTime + '\'' +
                ", facePrice=" + facePrice +
                ", maxCount=" + maxCount +
                ", message='" + message + '\'' +
                ", minCount=" + minCount +
                ", success=" + success +
                ", title='" + title + '\'' +
                ", useCount=" + useCount +
                '}';
    }

    public int getBuyPrice() {
        return buyPrice;
    }

    public void setBuyPrice(int buyPrice) {
        this.buyPrice = buyPrice;
    }

    public boolean isCanUse() {
        return canUse;
    }

    public void setCanUse(boolean canUse) {
        this.canUse = canUse;
    }

    public String getCouponCode() {
        return couponCode;
    }

    public void setCouponCode(String couponCode) {
        this.couponCode = couponCode;
    }

    public String getCouponId() {
        return couponId;
    }

    public void setCouponId(String couponId) {
        this.couponId = couponId;
    }

    public String getCouponType() {
        return couponType;
    }

    public void setCouponType(String couponType) {
        this.couponType = couponType;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public long getFacePrice() {
        return facePrice;
    }

    public void setFacePrice(long facePrice) {
        this.facePrice = facePrice;
    }

    public int getMaxCount() {
        return maxCount;
    }

    public void setMaxCount(int maxCount) {
        this.maxCount = maxCount;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public int getMinCount() {
        return minCount;
    }

    public void setMinCount(int minCount) {
        this.minCount = minCount;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getUseCount() {
        return useCount;
    }

    public void setUseCount(int useCount) {
        this.useCount = useCount;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Each write here has a read at the same position in the Parcel constructor, so adding,
     * removing or reordering a field means changing both methods together.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.buyPrice);
        // Booleans are stored as a single byte, 1 for true and 0 for false; the reader takes any
        // non-zero byte as true.
        dest.writeByte(this.canUse ? (byte) 1 : (byte) 0);
        dest.writeString(this.couponCode);
        dest.writeString(this.couponId);
        dest.writeString(this.couponType);
        dest.writeString(this.endTime);
        // facePrice is the only long in the layout; every other number is an int.
        dest.writeLong(this.facePrice);
        dest.writeInt(this.maxCount);
        dest.writeString(this.message);
        dest.writeInt(this.minCount);
        dest.writeByte(this.success ? (byte) 1 : (byte) 0);
        dest.writeString(this.title);
        dest.writeInt(this.useCount);
    }

    /**
     * Leaves all numbers at 0, both flags false and all strings null until the setters fill them
     * in.
     */
    public VoucherInfo() {
    }

    /**
     * The reads follow the order in writeToParcel exactly; for example buyPrice is read first as
     * an int, then canUse as a byte, then the four coupon strings.
     */
    protected VoucherInfo(Parcel in) {
        this.buyPrice = in.readInt();
        this.canUse = in.readByte() != 0;
        this.couponCode = in.readString();
        this.couponId = in.readString();
        this.couponType = in.readString();
        this.endTime = in.readString();
        this.facePrice = in.readLong();
        this.maxCount = in.readInt();
        this.message = in.readString();
        this.minCount = in.readInt();
        this.success = in.readByte() != 0;
        this.title = in.readString();
        this.useCount = in.readInt();
    }

    /**
     * Parcel readers use this to rebuild a VoucherInfo from its parcel data; newArray creates an
     * array whose slots are all null.
     */
    public static final Creator<VoucherInfo> CREATOR = new Creator<VoucherInfo>() {
        @Override
        public VoucherInfo createFromParcel(Parcel source) {
            return new VoucherInfo(source);
        }

        @Override
        public VoucherInfo[] newArray(int size) {
            return new VoucherInfo[size];
        }
    };
}
