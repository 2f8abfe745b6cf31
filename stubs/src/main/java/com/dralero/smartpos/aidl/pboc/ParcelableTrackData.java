// Stand-in for the device vendor's magnetic track data (not on any registry).
package com.dralero.smartpos.aidl.pboc;

/**
 * 磁条卡磁道数据
 */
public class ParcelableTrackData {
    /**
     * Never set here, so getters give null or empty arrays, unlike the vendor's card data.
     */
    private String cardNo;
    private String expireDate;
    private String serviceCode;
    private byte[] firstTrackData = new byte[0];
    private byte[] secondTrackData = new byte[0];
    private byte[] thirdTrackData = new byte[0];
    private byte[] trackDataEncrypeData = new byte[0];

    public String getCardNo() {
        return cardNo;
    }

    public String getExpireDate() {
        return expireDate;
    }

    public String getServiceCode() {
        return serviceCode;
    }

    public byte[] getFirstTrackData() {
        return firstTrackData;
    }

    public byte[] getSecondTrackData() {
        return secondTrackData;
    }

    public byte[] getThirdTrackData() {
        return thirdTrackData;
    }

    public byte[] getTrackDataEncrypeData() {
        return trackDataEncrypeData;
    }
}
