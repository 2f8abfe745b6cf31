/*
 * Carries EMV transaction options across a Parcel as single bytes, with booleans written as 1 or
 * 0. writeToParcel and the Parcel constructor use the same fixed field order. Two trailing parts
 * are optional. isOnlyOffline is written only when CompactUtil.choseTransData returns 1, and the
 * map only when CompactUtil's version name sorts at or after "3.1.0". The reader does not know
 * what the writer chose, so it decides on isOnlyOffline from the bytes left in the Parcel and on
 * the map from Utility.isMoreParam.
 */
package com.dralero.smartpos.aidl.pboc;

import android.os.Build;
import android.os.Parcel;
import android.os.Parcelable;

import com.dralero.smartpos.util.CompactUtil;
import com.dralero.smartpos.util.Utility;

import java.util.HashMap;

/**
 * 交易数据invoke对象
 */

public class EmvTransData implements Parcelable {
    private byte transtype;//交易类型
    private byte requestAmtPosition;//需要输入金额的位置
    private boolean isEcashEnable;//是否支持电子现金
    private boolean isSmEnable;//是否支持国密交易


    private boolean isForceOnline;//是否强制联机
    private byte EMVFlow;//EMV流程
    private byte slotType;//卡槽类型
    /**
     * Written with writeByteArray and read back into this 3-byte array.
     */
    private byte[] Resv = new byte[3];//预留字段

    private boolean isTransTypeSimpleFlow = false; //简单流程
    private boolean isConfirmCardNo;  // 是否确认卡号
    private boolean isOnlyOffline = false;  // 是否支持仅脱机交易


    /**
     * Starts empty and is replaced only when the reader finds a map or setMap is called.
     */
    private HashMap<String, Object> map = new HashMap<String, Object>();

    public EmvTransData() {

    }



    private EmvTransData(Parcel in) {
        transtype = in.readByte();
        requestAmtPosition = in.readByte();
        isEcashEnable = in.readByte() == 1 ? true : false;
        isSmEnable = in.readByte() == 1 ? true : false;

        isForceOnline = in.readByte() == 1 ? true : false;
        EMVFlow = in.readByte();
        slotType = in.readByte();
        // The field initializer has already made a 3-byte array before this body runs, so this
        // branch is not taken here.
        if (Resv == null) {
            Resv = new byte[3];
        }
        // readByteArray fills the existing array and throws if the written length differs from its
        // length, so a Resv of other than 3 bytes cannot be read back here.
        in.readByteArray(Resv);
        isTransTypeSimpleFlow = in.readByte() == 1 ? true : false;
        isConfirmCardNo = in.readByte() == 1 ? true : false;

        // Example: dataSize 40, position 20 and base 16 give remainSize 4, which is above 0, so
        // one more byte is read as isOnlyOffline.
        int baseSize = 16;
        // The match is on the exact string "6.0", so a release such as "6.0.1" keeps the base of
        // 16.
        if (Build.VERSION.RELEASE.equals("6.0")) {
            baseSize = 24;
        }
        int remainSize = in.dataSize() - in.dataPosition() - baseSize;

        // With nothing beyond the base size left, isOnlyOffline keeps its default of false.
        if (remainSize > 0) {
            isOnlyOffline = in.readByte() == 1 ? true : false;
        }

        if (Utility.isMoreParam(in)) {
            map = in.readHashMap(HashMap.class.getClassLoader());
        }

    }

    public byte getTranstype() {
        return transtype;
    }

    public void setTranstype(byte transtype) {
        this.transtype = transtype;
    }

    public byte getRequestAmtPosition() {
        return requestAmtPosition;
    }

    public void setRequestAmtPosition(byte requestAmtPosition) {
        this.requestAmtPosition = requestAmtPosition;
    }


    public boolean getIsEcashEnable() {
        return isEcashEnable;
    }

    public void setIsEcashEnable(boolean isEcashEnable) {
        this.isEcashEnable = isEcashEnable;
    }


    public boolean getIsSmEnable() {
        return isSmEnable;
    }

    public void setIsSmEnable(boolean isSmEnable) {
        this.isSmEnable = isSmEnable;
    }


    public boolean getIsForceOnline() {
        return isForceOnline;
    }

    public void setIsForceOnline(boolean isForceOnline) {
        this.isForceOnline = isForceOnline;
    }

    public byte getEMVFlow() {
        return EMVFlow;
    }

    public void setEMVFlow(byte EMVFlow) {
        this.EMVFlow = EMVFlow;
    }

    public byte getSlotType() {
        return slotType;
    }

    public void setSlotType(byte slotType) {
        this.slotType = slotType;
    }

    public byte[] getResv() {
        return Resv;
    }

    public void setResv(byte[] resv) {
        // The array is stored as given, and writeToParcel writes whatever length it has.
        Resv = resv;
    }


    public boolean isTransTypeSimpleFlow() {
        return isTransTypeSimpleFlow;
    }


    public void setTransTypeSimpleFlow(boolean transTypeSimpleFlow) {
        this.isTransTypeSimpleFlow = transTypeSimpleFlow;
    }


    public void setConfirmCardNo( boolean isConfirmCardNo ) {
        this.isConfirmCardNo = isConfirmCardNo;
    }

    public boolean isConfirmCardNo() {
        return isConfirmCardNo;
    }

    public boolean isOnlyOffline() {
        return isOnlyOffline;
    }

    public void setOnlyOffline(boolean isOnlyOffline) {
        this.isOnlyOffline = isOnlyOffline;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // These writes must stay in the same order as the reads in the Parcel constructor, or
        // every later field is read from the wrong place.
        dest.writeByte(transtype);
        dest.writeByte(requestAmtPosition);
        dest.writeByte(isEcashEnable ? (byte) 1 : (byte) 0);
        dest.writeByte(isSmEnable ? (byte) 1 : (byte) 0);

        dest.writeByte(isForceOnline ? (byte) 1 : (byte) 0);
        dest.writeByte(EMVFlow);
        dest.writeByte(slotType);
        dest.writeByteArray(Resv);
        dest.writeByte(isTransTypeSimpleFlow ? (byte) 1 : (byte) 0);
        dest.writeByte(isConfirmCardNo ? (byte) 1 : (byte) 0);

        // If choseTransData throws, the exception is dropped and version stays 2, which skips the
        // isOnlyOffline byte.
        int version = 2;
        try {
            version = CompactUtil.instance(null).choseTransData();
        } catch (Exception e) {
        }

        if (version == 1) {
            dest.writeByte(isOnlyOffline ? (byte) 1 : (byte) 0);
        }

        // This is a plain String comparison, not numeric, and it is outside the try block. For
        // example, "3.10.0" compares as greater than "3.1.0" because '0' sorts after '.', but
        // "10.0.0" compares as less because '1' sorts before '3'.
        if (CompactUtil.instance(null).getVerionName().compareTo("3.1.0") >= 0) {
            dest.writeMap(map);
        }
    }

    public static final Creator<EmvTransData> CREATOR = new Creator<EmvTransData>() {
        public EmvTransData createFromParcel(Parcel source) {
            return new EmvTransData(source);
        }

        public EmvTransData[] newArray(int size) {
            return new EmvTransData[size];
        }
    };

    public void setMap(HashMap<String, Object> map) {
        this.map = map;
    }

    public HashMap<String, Object> getMap() {
        return map;
    }
}
