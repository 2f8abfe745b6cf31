/*
 * Holds five response values and passes them between Android components as a Parcelable.
 * writeToParcel writes the fields in a fixed order, and the Parcel constructor, reached through
 * CREATOR, reads them back in that same order. The setters and getters give plain mutable access
 * with no checks, and toString prints every field, with the three strings in quotes.
 */
package com.telvotra.httpservice.model.response.order;

import android.os.Parcel;
import android.os.Parcelable;

public class PartnerTicketDetailsResponse implements Parcelable {

    private long balanceAmount;
    private String level;
    private double maxRate;
    private String realName;
    private String tenderMemberId;

    @Override
    public String toString() {
        return "PartnerTicketDetailsResponse{" +
                "balanceAmount=" + balanceAmount +
                ", level='" + level + '\'' +
                ", maxRate=" + maxRate +
                ", realName='" + realName + '\'' +
                ", tenderMemberId='" + tenderMemberId + '\'' +
                '}';
    }

    public long getBalanceAmount() {
        return balanceAmount;
    }

    public void setBalanceAmount(long balanceAmount) {
        this.balanceAmount = balanceAmount;
    }

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public double getMaxRate() {
        return maxRate;
    }

    public void setMaxRate(double maxRate) {
        this.maxRate = maxRate;
    }

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public String getTenderMemberId() {
        return tenderMemberId;
    }

    public void setTenderMemberId(String tenderMemberId) {
        this.tenderMemberId = tenderMemberId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.balanceAmount);
        dest.writeString(this.level);
        dest.writeDouble(this.maxRate);
        dest.writeString(this.realName);
        dest.writeString(this.tenderMemberId);
    }

    public PartnerTicketDetailsResponse() {
    }

    /**
     * Reads the values in exactly the order writeToParcel wrote them, and readString gives back
     * null for any string that was null when written.
     */
    protected PartnerTicketDetailsResponse(Parcel in) {
        this.balanceAmount = in.readLong();
        this.level = in.readString();
        this.maxRate = in.readDouble();
        this.realName = in.readString();
        this.tenderMemberId = in.readString();
    }

    /**
     * Android looks up this static field by name to rebuild instances, and newArray only allocates
     * an array of nulls of the given size.
     */
    public static final Creator<PartnerTicketDetailsResponse> CREATOR = new Creator<PartnerTicketDetailsResponse>() {
        @Override
        public PartnerTicketDetailsResponse createFromParcel(Parcel source) {
            return new PartnerTicketDetailsResponse(source);
        }

        @Override
        public PartnerTicketDetailsResponse[] newArray(int size) {
            return new PartnerTicketDetailsResponse[size];
        }
    };
}
