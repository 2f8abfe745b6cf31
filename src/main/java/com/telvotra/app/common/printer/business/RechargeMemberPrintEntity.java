/*
 * Holds the values printed on one member recharge receipt, which is passed to RechargeMemberTicket
 * and read by the builder that reports the order's print flag. The money and time fields are
 * longs, and there is no validation or derived logic. Consistency between the balances is left
 * entirely to whoever fills the entity.
 */
package com.telvotra.app.common.printer.business;

public class RechargeMemberPrintEntity {
    private long rechargeTime;
    private String shopName;
    private String memberName;
    private String memberPhone;
    /**
     * Balance before, amount added and balance after are stored independently; nothing here checks
     * that before plus recharge equals after. For example, 500, 200 and 700 would be consistent,
     * but 500, 200 and 600 would be accepted just the same.
     */
    private long beforeRecharge;
    private long recharge;
    private long afterRecharge;
    private String rechargeNo;
    private String orderNo;

    /**
     * Leaves the numbers at 0 and the strings null, for filling through the setters.
     */
    public RechargeMemberPrintEntity() {

    }

    /**
     * Sets every field except orderNo, which stays null until setOrderNo is called.
     */
    public RechargeMemberPrintEntity(long rechargeTime, String shopName, String memberName, String memberPhone, long beforeRecharge, long recharge, long afterRecharge, String rechargeNo) {
        this.rechargeTime = rechargeTime;
        this.shopName = shopName;
        this.memberName = memberName;
        this.memberPhone = memberPhone;
        this.beforeRecharge = beforeRecharge;
        this.recharge = recharge;
        this.afterRecharge = afterRecharge;
        this.rechargeNo = rechargeNo;
    }

    public long getRechargeTime() {
        return rechargeTime;
    }

    public void setRechargeTime(long rechargeTime) {
        this.rechargeTime = rechargeTime;
    }

    public String getShopName() {
        return shopName;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public String getMemberName() {
        return memberName;
    }

    public void setMemberName(String memberName) {
        this.memberName = memberName;
    }

    public String getMemberPhone() {
        return memberPhone;
    }

    public void setMemberPhone(String memberPhone) {
        this.memberPhone = memberPhone;
    }

    public long getBeforeRecharge() {
        return beforeRecharge;
    }

    public void setBeforeRecharge(long beforeRecharge) {
        this.beforeRecharge = beforeRecharge;
    }

    public long getRecharge() {
        return recharge;
    }

    public void setRecharge(long recharge) {
        this.recharge = recharge;
    }

    public long getAfterRecharge() {
        return afterRecharge;
    }

    public void setAfterRecharge(long afterRecharge) {
        this.afterRecharge = afterRecharge;
    }

    public String getRechargeNo() {
        return rechargeNo;
    }

    public void setRechargeNo(String rechargeNo) {
        this.rechargeNo = rechargeNo;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

}
