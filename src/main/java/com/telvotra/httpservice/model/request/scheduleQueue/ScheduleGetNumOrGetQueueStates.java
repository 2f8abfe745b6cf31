/*
 * Holds one schedule queue entry, with queue id, shop id, beforeIndex, queue number, source,
 * status and type, people count, the taking user's id and mobile, operator ids for send,
 * seat-down, missing and cancel, and times for the last three, and passes it between Android
 * components as a Parcelable. Every field has a plain getter and setter with no checks.
 * writeToParcel and the Parcel constructor handle all eighteen fields in one shared fixed order,
 * and CREATOR rebuilds instances through that constructor, so these three must change together.
 */
package com.telvotra.httpservice.model.request.scheduleQueue;

import android.os.Parcel;
import android.os.Parcelable;

public class ScheduleGetNumOrGetQueueStates implements Parcelable {

    /**
     * Fields are declared alphabetically; the parcel layout is fixed by writeToParcel, not by this
     * order.
     */
    private int beforeIndex;
    private int cancelOperatorId;
    private String cancelTime;
    private int missingOperatorId;
    private String missingTime;
    /**
     * The only long field; it is written with writeLong and read with readLong, and reading it
     * with readInt would shift every field after it.
     */
    private long ownTime;
    private int peoples;
    /**
     * String fields stay null until set; Parcel.writeString accepts null and readString returns
     * it, so null survives a parcel round trip.
     */
    private String queueNo;
    private String queueSource;
    private String queueStatus;
    private String queueType;
    private int scheduleQueueId;
    private int seatDownOperatorId;
    private String seatDownTime;
    private int sendOperatorId;
    private int shopId;
    private int takeUserId;
    private String takeUserMobile;

    public int getScheduleQueueId() {
        return scheduleQueueId;
    }

    public void setScheduleQueueId(int scheduleQueueId) {
        this.scheduleQueueId = scheduleQueueId;
    }

    public int getShopId() {
        return shopId;
    }

    public void setShopId(int shopId) {
        this.shopId = shopId;
    }

    public int getBeforeIndex() {
        return beforeIndex;
    }

    public void setBeforeIndex(int beforeIndex) {
        this.beforeIndex = beforeIndex;
    }

    public String getQueueNo() {
        return queueNo;
    }

    public void setQueueNo(String queueNo) {
        this.queueNo = queueNo;
    }

    public String getQueueSource() {
        return queueSource;
    }

    public void setQueueSource(String queueSource) {
        this.queueSource = queueSource;
    }

    public String getQueueStatus() {
        return queueStatus;
    }

    public void setQueueStatus(String queueStatus) {
        this.queueStatus = queueStatus;
    }


    public int getPeoples() {
        return peoples;
    }

    public void setPeoples(int peoples) {
        this.peoples = peoples;
    }

    public String getQueueType() {
        return queueType;
    }

    public void setQueueType(String queueType) {
        this.queueType = queueType;
    }

    public String getTakeUserMobile() {
        return takeUserMobile;
    }

    public void setTakeUserMobile(String takeUserMobile) {
        this.takeUserMobile = takeUserMobile;
    }

    public int getTakeUserId() {
        return takeUserId;
    }

    public void setTakeUserId(int takeUserId) {
        this.takeUserId = takeUserId;
    }

    public int getSendOperatorId() {
        return sendOperatorId;
    }

    public void setSendOperatorId(int sendOperatorId) {
        this.sendOperatorId = sendOperatorId;
    }

    public int getSeatDownOperatorId() {
        return seatDownOperatorId;
    }

    public void setSeatDownOperatorId(int seatDownOperatorId) {
        this.seatDownOperatorId = seatDownOperatorId;
    }

    public int getMissingOperatorId() {
        return missingOperatorId;
    }

    public void setMissingOperatorId(int missingOperatorId) {
        this.missingOperatorId = missingOperatorId;
    }

    public int getCancelOperatorId() {
        return cancelOperatorId;
    }

    public void setCancelOperatorId(int cancelOperatorId) {
        this.cancelOperatorId = cancelOperatorId;
    }

    public long getOwnTime() {
        return ownTime;
    }

    public void setOwnTime(long ownTime) {
        this.ownTime = ownTime;
    }

    public String getSeatDownTime() {
        return seatDownTime;
    }

    public void setSeatDownTime(String seatDownTime) {
        this.seatDownTime = seatDownTime;
    }

    public String getMissingTime() {
        return missingTime;
    }

    public void setMissingTime(String missingTime) {
        this.missingTime = missingTime;
    }

    public String getCancelTime() {
        return cancelTime;
    }

    public void setCancelTime(String cancelTime) {
        this.cancelTime = cancelTime;
    }

    /**
     * Returns 0 because the parcel holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the ids first, then queue number, source and status, people count, type, user,
     * operator ids, ownTime and the three time strings; for example scheduleQueueId is the first
     * int and cancelTime the last string. The Parcel constructor must read in exactly this order
     * and with matching types.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.scheduleQueueId);
        dest.writeInt(this.shopId);
        dest.writeInt(this.beforeIndex);
        dest.writeString(this.queueNo);
        dest.writeString(this.queueSource);
        dest.writeString(this.queueStatus);
        dest.writeInt(this.peoples);
        dest.writeString(this.queueType);
        dest.writeString(this.takeUserMobile);
        dest.writeInt(this.takeUserId);
        dest.writeInt(this.sendOperatorId);
        dest.writeInt(this.seatDownOperatorId);
        dest.writeInt(this.missingOperatorId);
        dest.writeInt(this.cancelOperatorId);
        dest.writeLong(this.ownTime);
        dest.writeString(this.seatDownTime);
        dest.writeString(this.missingTime);
        dest.writeString(this.cancelTime);
    }

    /**
     * Creates an empty instance whose fields are then filled through the setters.
     */
    public ScheduleGetNumOrGetQueueStates() {
    }

    /**
     * Mirrors writeToParcel step by step; adding a field means inserting the same write and read
     * at the same position in both methods, or later values land in the wrong fields.
     */
    protected ScheduleGetNumOrGetQueueStates(Parcel in) {
        this.scheduleQueueId = in.readInt();
        this.shopId = in.readInt();
        this.beforeIndex = in.readInt();
        this.queueNo = in.readString();
        this.queueSource = in.readString();
        this.queueStatus = in.readString();
        this.peoples = in.readInt();
        this.queueType = in.readString();
        this.takeUserMobile = in.readString();
        this.takeUserId = in.readInt();
        this.sendOperatorId = in.readInt();
        this.seatDownOperatorId = in.readInt();
        this.missingOperatorId = in.readInt();
        this.cancelOperatorId = in.readInt();
        this.ownTime = in.readLong();
        this.seatDownTime = in.readString();
        this.missingTime = in.readString();
        this.cancelTime = in.readString();
    }

    /**
     * Android looks up this static CREATOR field when unparceling; createFromParcel delegates to
     * the protected Parcel constructor.
     */
    public static final Parcelable.Creator<ScheduleGetNumOrGetQueueStates> CREATOR = new Parcelable.Creator<ScheduleGetNumOrGetQueueStates>() {
        @Override
        public ScheduleGetNumOrGetQueueStates createFromParcel(Parcel source) {
            return new ScheduleGetNumOrGetQueueStates(source);
        }

        @Override
        public ScheduleGetNumOrGetQueueStates[] newArray(int size) {
            return new ScheduleGetNumOrGetQueueStates[size];
        }
    };
}
