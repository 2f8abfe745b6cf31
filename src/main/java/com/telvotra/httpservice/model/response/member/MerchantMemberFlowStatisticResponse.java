/*
 * Carries member statistics: how many members were added, how many recharges happened and the
 * recharge total.
 */
package com.telvotra.httpservice.model.response.member;

/**
 * 会员新增与充值统计
 */
public class MerchantMemberFlowStatisticResponse {
    private int memberIncreaseNum;
    private int rechargeNum;
    /**
     * A long rather than an int, so the recharge total can go past the int limit of 2147483647.
     * All three fields default to 0 when they are not set.
     */
    private long rechargeAmount;

    public MerchantMemberFlowStatisticResponse() {
    }

    public int getMemberIncreaseNum() {
        return memberIncreaseNum;
    }

    public void setMemberIncreaseNum(int memberIncreaseNum) {
        this.memberIncreaseNum = memberIncreaseNum;
    }

    public int getRechargeNum() {
        return rechargeNum;
    }

    public void setRechargeNum(int rechargeNum) {
        this.rechargeNum = rechargeNum;
    }

    public long getRechargeAmount() {
        return rechargeAmount;
    }

    public void setRechargeAmount(long rechargeAmount) {
        this.rechargeAmount = rechargeAmount;
    }
}
