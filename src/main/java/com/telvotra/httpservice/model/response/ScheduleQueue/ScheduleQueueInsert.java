/*
 * Holds a queue or reservation record with the same nineteen fields and the same parcel layout as
 * ScheduleQueueInfo, but as a separate type with its own CREATOR. writeToParcel fixes the order of
 * the fields, and the Parcel constructor reads them back in exactly that order. Fields are never
 * validated: the ints start at 0, and the Strings and the four Long times start as null. The
 * getters and setters only read and replace fields.
 */
package com.telvotra.httpservice.model.response.ScheduleQueue;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * @Describe 订座排队信息
 */

public class ScheduleQueueInsert implements Parcelable {

    /**
     * 订座排队 ID
     */
    private int scheduleQueueId;
    /**
     * 商家 ID
     */
    private int shopId;
    /**
     * 前面排队桌数
     */
    private int beforeIndex;
    /**
     * 排队/订座号
     */
    private String queueNo;
    /**
     * 通道来源
     */
    private String queueSource;
    /**
     * 排队状态
     */
    private String queueStatus;
    /**
     * 就餐人数
     */
    private int peoples;
    /**
     * 排队类型
     */
    private String queueType;
    /**
     * 取号人手机
     */
    private String takeUserMobile;
    /**
     * 取号人id
     */
    private int takeUserId;
    /**
     * 叫号操作人id
     */
    private int sendOperatorId;
    /**
     * 安排操作人id
     */
    private int seatDownOperatorId;
    /**
     * 过号操作人id
     */
    private int missingOperatorId;
    /**
     * 取消操作人id
     */
    private int cancelOperatorId;
    /**
     * 安排时间
     */
    private Long ownTime;
    /**
     * 就餐时间
     */
    private Long seatDownTime;
    /**
     * 过号时间
     */
    private Long missingTime;
    /**
     * 取消时间
     */
    private Long cancelTime;
    /**
     * 手机核对订座排队信息 url
     */
    private String checkScheduleUrl;


    /**
     * A primitive int, so it reads 0 both when unset and when set to 0. The other int getters in
     * this class behave the same way.
     */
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

    /**
     * Null until set, and a null time stays null through a parcel; unboxing the result into a long without a check throws
     * NullPointerException.
     */
    public Long getOwnTime() {
        return ownTime;
    }

    /**
     * Boxes the given long, so after any of the four time setters runs that time can no longer
     * hold null. A value of 0 stays 0.
     */
    public void setOwnTime(long ownTime) {
        this.ownTime = ownTime;
    }

    public Long getSeatDownTime() {
        return seatDownTime;
    }

    public void setSeatDownTime(long seatDownTime) {
        this.seatDownTime = seatDownTime;
    }

    public Long getMissingTime() {
        return missingTime;
    }

    public void setMissingTime(long missingTime) {
        this.missingTime = missingTime;
    }

    public Long getCancelTime() {
        return cancelTime;
    }

    public void setCancelTime(long cancelTime) {
        this.cancelTime = cancelTime;
    }

    public String getCheckScheduleUrl() {
        return checkScheduleUrl;
    }

    public void setCheckScheduleUrl(String checkScheduleUrl) {
        this.checkScheduleUrl = checkScheduleUrl;
    }

    /**
     * Returns 0 since nothing written here is a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order of these writes is the wire format. The Parcel constructor reads positionally,
        // so every write must keep its twin read at the same position. For example, if takeUserId
        // and sendOperatorId were written in swapped order, a record with 7 and 9 would arrive as
        // 9 and 7 without any error.
        dest.writeInt(this.scheduleQueueId);
        dest.writeInt(this.shopId);
        dest.writeInt(this.beforeIndex);
        // Null strings are allowed here, and readString hands them back as null.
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
        // The four Long times are written as values, so a null one is carried as null.
        dest.writeValue(this.ownTime);
        dest.writeValue(this.seatDownTime);
        dest.writeValue(this.missingTime);
        dest.writeValue(this.cancelTime);
        // Last write, matched by the last read in the constructor.
        dest.writeString(this.checkScheduleUrl);
    }

    /**
     * Creates an instance with all defaults, to be filled through setters.
     */
    public ScheduleQueueInsert() {
    }

    /**
     * Reads fields in exactly the order writeToParcel wrote them, using the same kind of read for
     * each slot. Any mismatch shifts every later value.
     */
    protected ScheduleQueueInsert(Parcel in) {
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
        // Times come back as values, so a time that was null when written is null again.
        this.ownTime = (Long) in.readValue(Long.class.getClassLoader());
        // The cast to Long fails with ClassCastException if the slot holds another type, which
        // happens once reads and writes drift out of order.
        this.seatDownTime = (Long) in.readValue(Long.class.getClassLoader());
        this.missingTime = (Long) in.readValue(Long.class.getClassLoader());
        this.cancelTime = (Long) in.readValue(Long.class.getClassLoader());
        this.checkScheduleUrl = in.readString();
    }

    /**
     * Parcelable lookup needs this public static final field to be named CREATOR.
     */
    public static final Parcelable.Creator<ScheduleQueueInsert> CREATOR = new Parcelable.Creator<ScheduleQueueInsert>() {
        @Override
        public ScheduleQueueInsert createFromParcel(Parcel source) {
            return new ScheduleQueueInsert(source);
        }

        @Override
        public ScheduleQueueInsert[] newArray(int size) {
            // Allocates a null-filled array of the requested size for the caller to populate.
            return new ScheduleQueueInsert[size];
        }
    };
}
