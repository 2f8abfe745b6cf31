// Stand-in for the device vendor's card info (not on any registry).
package com.dralero.smartpos.aidl.pboc;

/**
 * 内核读出的卡号
 */
public class CardInfoData {
    private String cardno;

    public CardInfoData(String cardno) {
        this.cardno = cardno;
    }

    public String getCardno() {
        return cardno;
    }
}
