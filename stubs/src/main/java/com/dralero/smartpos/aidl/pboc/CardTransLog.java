// Stand-in for the device vendor's card log record (not on any registry).
package com.dralero.smartpos.aidl.pboc;

/**
 * 卡片交易日志的一条
 */
public class CardTransLog {
    private String amount;
    private String date;
    private String time;

    public CardTransLog(String amount, String date, String time) {
        this.amount = amount;
        this.date = date;
        this.time = time;
    }

    public String getAmount() {
        return amount;
    }

    public String getDate() {
        return date;
    }

    public String getTime() {
        return time;
    }
}
