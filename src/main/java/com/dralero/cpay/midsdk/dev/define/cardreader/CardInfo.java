/*
 * Result of card detection. The card type is fixed at construction and has no setter, while the
 * card number, expiry, service code, the three tracks and the formatted track data start null and
 * are filled by setters. Because it is Serializable, it can travel in a Bundle through the
 * Serializable overload of MessageSender.
 */
package com.dralero.cpay.midsdk.dev.define.cardreader;

import java.io.Serializable;

/**
 * 检到的卡: 卡类型, 磁条卡还带卡号、有效期和磁道数据
 */
public class CardInfo implements Serializable {
    private EnumCardType cardType;
    private String cardNo;
    private String expDate;
    private String serviceCode;
    private String track1;
    private String track2;
    private String track3;
    /**
     * Null until setFormatTrackData is called; no code here derives it from the track fields.
     */
    private String formatTrackData;

    public CardInfo(EnumCardType cardType) {
        this.cardType = cardType;
    }

    public EnumCardType getCardType() {
        return cardType;
    }

    public String getCardNo() {
        return cardNo;
    }

    public void setCardNo(String cardNo) {
        this.cardNo = cardNo;
    }

    public String getExpDate() {
        return expDate;
    }

    public void setExpDate(String expDate) {
        this.expDate = expDate;
    }

    public String getServiceCode() {
        return serviceCode;
    }

    public void setServiceCode(String serviceCode) {
        this.serviceCode = serviceCode;
    }

    public String getTrack1() {
        return track1;
    }

    public void setTrack1(String track1) {
        this.track1 = track1;
    }

    public String getTrack2() {
        return track2;
    }

    public void setTrack2(String track2) {
        this.track2 = track2;
    }

    public String getTrack3() {
        return track3;
    }

    public void setTrack3(String track3) {
        this.track3 = track3;
    }

    public String getFormatTrackData() {
        return formatTrackData;
    }

    public void setFormatTrackData(String formatTrackData) {
        this.formatTrackData = formatTrackData;
    }

    /**
     * Leaves out the track data and service code, so logging an instance shows only the type,
     * number and expiry.
     */
    @Override
    public String toString() {
        return "CardInfo{cardType=" + cardType + ", cardNo=" + cardNo + ", expDate=" + expDate + '}';
    }
}
