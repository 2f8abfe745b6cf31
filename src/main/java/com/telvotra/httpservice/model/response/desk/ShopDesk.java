/*
 * Models one desk of a shop and passes it through a Parcel. It carries area and call details, lock
 * reason, member level, peoples and seatNum text, status values, an order link, merge fields and
 * client-side flags. ShopArea embeds a list of these and rebuilds them through CREATOR, so a
 * ShopDesk travels both inside an area's Parcel and on its own. writeToParcel and the protected
 * Parcel constructor share a strict sequence of 29 values of mixed types. A new field must be
 * appended at the same position in both, or every later read lands on the wrong bytes.
 */
package com.telvotra.httpservice.model.response.desk;

import android.os.Parcel;
import android.os.Parcelable;

public class ShopDesk implements Parcelable {

    /**
     * Same literal as ShopArea.STATUS_DEFAULT.
     */
    public static final String AREA_DEFAULT_STATUS = "DEFAULT";

    private String areaDefaultStatus;
    private String areaDeskId;
    private String callServiceWords;
    private String callStatus;
    private String deskName;
    private int deskOrder;
    private String lockReason;
    private int mediaId;
    private String memberRole;
    private int memberLevel;
    private String memberLevelName;
    private String peoples;
    /**
     * Kept as a long and moved with writeLong and readLong. Narrowing either side to int would
     * shift every value after it in the Parcel.
     */
    private long recTime;
    private String seatNum;
    private String shopAreaId;
    private int shopId;
    private String usedStatus;
    private String usedSubStatus;
    private String usedStatusName;
    private String orderId;
    private String orderNo;
    private String version;
    /**
     * Exposed through isCustomDesk() and setCustomDesk(). The Parcel stores it as the first of
     * three boolean bytes.
     */
    private boolean isCustomDesk;
    private String areaName;
    /**
     * Starts true for desks built with the no-argument constructor. A desk rebuilt from a Parcel
     * takes whatever byte was written instead, so this default does not carry over there.
     */
    private boolean isNormal = true;
    private String removeStatus;
    //并台状态
    private String parentId;
    /**
     * Explicitly false, which is also the Java default for a boolean field.
     */
    private boolean mergeFlag = false;
    private int level;

    /**
     * Leaves every field at its default, apart from isNormal, which starts true, and mergeFlag,
     * which is set to false.
     */
    public ShopDesk() {
    }

    public String getParentId() {
        return parentId;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }

    public boolean isMergeFlag() {
        return mergeFlag;
    }

    public void setMergeFlag(boolean mergeFlag) {
        this.mergeFlag = mergeFlag;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public boolean isNormal() {
        return isNormal;
    }

    public void setNormal(boolean normal) {
        isNormal = normal;
    }

    public String getRemoveStatus() {
        return removeStatus;
    }

    public void setRemoveStatus(String removeStatus) {
        this.removeStatus = removeStatus;
    }

    public String getAreaDefaultStatus() {
        return areaDefaultStatus;
    }

    public void setAreaDefaultStatus(String areaDefaultStatus) {
        this.areaDefaultStatus = areaDefaultStatus;
    }

    public String getAreaDeskId() {
        return areaDeskId;
    }

    public void setAreaDeskId(String areaDeskId) {
        this.areaDeskId = areaDeskId;
    }

    public String getCallServiceWords() {
        return callServiceWords;
    }

    public void setCallServiceWords(String callServiceWords) {
        this.callServiceWords = callServiceWords;
    }

    public String getCallStatus() {
        return callStatus;
    }

    public void setCallStatus(String callStatus) {
        this.callStatus = callStatus;
    }

    public String getDeskName() {
        return deskName;
    }

    public void setDeskName(String deskName) {
        this.deskName = deskName;
    }

    public int getDeskOrder() {
        return deskOrder;
    }

    public void setDeskOrder(int deskOrder) {
        this.deskOrder = deskOrder;
    }

    public String getLockReason() {
        return lockReason;
    }

    public void setLockReason(String lockReason) {
        this.lockReason = lockReason;
    }

    public int getMediaId() {
        return mediaId;
    }

    public void setMediaId(int mediaId) {
        this.mediaId = mediaId;
    }

    public String getMemberRole() {
        return memberRole;
    }

    public void setMemberRole(String memberRole) {
        this.memberRole = memberRole;
    }

    public int getMemberLevel() {
        return memberLevel;
    }

    public void setMemberLevel(int memberLevel) {
        this.memberLevel = memberLevel;
    }

    public String getMemberLevelName() {
        return memberLevelName;
    }

    public void setMemberLevelName(String memberLevelName) {
        this.memberLevelName = memberLevelName;
    }

    public String getPeoples() {
        return peoples;
    }

    public void setPeoples(String peoples) {
        this.peoples = peoples;
    }

    public long getRecTime() {
        return recTime;
    }

    public void setRecTime(long recTime) {
        this.recTime = recTime;
    }

    public String getSeatNum() {
        return seatNum;
    }

    public void setSeatNum(String seatNum) {
        this.seatNum = seatNum;
    }

    public String getShopAreaId() {
        return shopAreaId;
    }

    public void setShopAreaId(String shopAreaId) {
        this.shopAreaId = shopAreaId;
    }

    public int getShopId() {
        return shopId;
    }

    public void setShopId(int shopId) {
        this.shopId = shopId;
    }

    public String getUsedStatus() {
        return usedStatus;
    }

    public void setUsedStatus(String usedStatus) {
        this.usedStatus = usedStatus;
    }

    public String getUsedSubStatus() {
        return usedSubStatus;
    }

    public void setUsedSubStatus(String usedSubStatus) {
        this.usedSubStatus = usedSubStatus;
    }

    public String getUsedStatusName() {
        return usedStatusName;
    }

    public void setUsedStatusName(String usedStatusName) {
        this.usedStatusName = usedStatusName;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getAreaName() {
        return areaName;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }

    public boolean isCustomDesk() {
        return isCustomDesk;
    }

    public void setCustomDesk(boolean customDesk) {
        isCustomDesk = customDesk;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }


    /**
     * Lists all 29 fields, including the client-side flags, in an order that differs from the
     * Parcel order. It has no effect on parceling.
     */
    @Override
    public String toString() {
        return "ShopDesk{" +
                "areaDefaultStatus='" + areaDefaultStatus + '\'' +
                ", areaDeskId='" + areaDeskId + '\'' +
                ", callServiceWords='" + callServiceWords + '\'' +
                ", callStatus='" + callStatus + '\'' +
                ", deskName='" + deskName + '\'' +
                ", deskOrder=" + deskOrder +
                ", lockReason='" + lockReason + '\'' +
                ", mediaId=" + mediaId +
                ", memberRole='" + memberRole + '\'' +
                ", memberLevel=" + memberLevel +
                ", memberLevelName='" + memberLevelName + '\'' +
                ", peoples='" + peoples + '\'' +
                ", recTime=" + recTime +
                ", seatNum='" + seatNum + '\'' +
                ", shopAreaId='" + shopAreaId + '\'' +
                ", shopId=" + shopId +
                ", usedStatus='" + usedStatus + '\'' +
                ", usedSubStatus='" + usedSubStatus + '\'' +
                ", usedStatusName='" + usedStatusName + '\'' +
                ", orderId='" + orderId + '\'' +
                ", orderNo='" + orderNo + '\'' +
                ", version='" + version + '\'' +
                ", areaName='" + areaName + '\'' +
                ", isCustomDesk=" + isCustomDesk +
                ", isNormal=" + isNormal +
                ", parentId='" + parentId + '\'' +
                ", mergeFlag=" + mergeFlag +
                ", level=" + level +
                ", removeStatus='" + removeStatus + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        // Zero, since no field holds a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeString also records null, so a desk whose areaDefaultStatus is null reads back as
        // null rather than as an empty string.
        dest.writeString(this.areaDefaultStatus);
        dest.writeString(this.areaDeskId);
        dest.writeString(this.callServiceWords);
        dest.writeString(this.callStatus);
        dest.writeString(this.deskName);
        // Int fields such as deskOrder must be read back with readInt at this same point in the
        // sequence. Reading one with readString would consume bytes meant for the fields after it.
        dest.writeInt(this.deskOrder);
        dest.writeString(this.lockReason);
        dest.writeInt(this.mediaId);
        dest.writeString(this.memberRole);
        dest.writeInt(this.memberLevel);
        dest.writeString(this.memberLevelName);
        dest.writeString(this.peoples);
        dest.writeLong(this.recTime);
        dest.writeString(this.seatNum);
        dest.writeString(this.shopAreaId);
        dest.writeInt(this.shopId);
        dest.writeString(this.usedStatus);
        dest.writeString(this.usedSubStatus);
        dest.writeString(this.usedStatusName);
        dest.writeString(this.orderId);
        dest.writeString(this.orderNo);
        dest.writeString(this.version);
        dest.writeString(this.areaName);
        // The three booleans are stored as bytes. If isCustomDesk is true, 1 is written and the
        // constructor's != 0 test turns it back into true; any other non-zero byte would also read
        // as true.
        dest.writeByte(this.isCustomDesk ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isNormal ? (byte) 1 : (byte) 0);
        // removeStatus, parentId, mergeFlag and level close the sequence. A new field appended
        // after level, in both this method and the constructor, leaves every existing position
        // unchanged.
        dest.writeString(this.removeStatus);
        dest.writeString(this.parentId);
        dest.writeByte(this.mergeFlag ? (byte) 1 : (byte) 0);
        dest.writeInt(this.level);
    }

    /**
     * Reads the values back in exactly the order writeToParcel wrote them. Field initializers such
     * as isNormal = true run first and are then overwritten by the parceled values.
     */
    protected ShopDesk(Parcel in) {
        this.areaDefaultStatus = in.readString();
        this.areaDeskId = in.readString();
        this.callServiceWords = in.readString();
        this.callStatus = in.readString();
        this.deskName = in.readString();
        this.deskOrder = in.readInt();
        this.lockReason = in.readString();
        this.mediaId = in.readInt();
        this.memberRole = in.readString();
        this.memberLevel = in.readInt();
        this.memberLevelName = in.readString();
        this.peoples = in.readString();
        this.recTime = in.readLong();
        this.seatNum = in.readString();
        this.shopAreaId = in.readString();
        this.shopId = in.readInt();
        this.usedStatus = in.readString();
        this.usedSubStatus = in.readString();
        this.usedStatusName = in.readString();
        this.orderId = in.readString();
        this.orderNo = in.readString();
        this.version = in.readString();
        this.areaName = in.readString();
        this.isCustomDesk = in.readByte() != 0;
        this.isNormal = in.readByte() != 0;
        this.removeStatus = in.readString();
        this.parentId = in.readString();
        // Uses the same byte test, so a false written as 0 comes back false.
        this.mergeFlag = in.readByte() != 0;
        this.level = in.readInt();
    }

    /**
     * The framework, and ShopArea through createTypedArrayList, call createFromParcel once for
     * each desk. newArray returns a typed array of the requested size, filled with nulls.
     */
    public static final Parcelable.Creator<ShopDesk> CREATOR = new Parcelable.Creator<ShopDesk>() {
        @Override
        public ShopDesk createFromParcel(Parcel source) {
            return new ShopDesk(source);
        }

        @Override
        public ShopDesk[] newArray(int size) {
            return new ShopDesk[size];
        }
    };
}
