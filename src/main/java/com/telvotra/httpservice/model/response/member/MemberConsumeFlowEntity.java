/*
 * Carries one member consumption record: the flow and order identifiers, the member it belongs to,
 * an amount in cents, a trade time, a trade type and a remark. All of them are set and read
 * through plain accessors.
 */
package com.telvotra.httpservice.model.response.member;

/**
 * 会员消费流水，金额单位为分
 */
public class MemberConsumeFlowEntity {
    private String flowId;
    /**
     * This is a boxed Long, so it stays null when no member id is set, unlike the primitive amount
     * and tradeTime, which default to 0.
     */
    private Long merchantMemberId;
    private String orderNo;
    /**
     * A long count of cents, so 1250 means 12.50 in the currency unit.
     */
    private long amount;
    private long tradeTime;
    private String tradeType;
    private String remark;

    public MemberConsumeFlowEntity() {
    }

    public String getFlowId() {
        return flowId;
    }

    public void setFlowId(String flowId) {
        this.flowId = flowId;
    }

    public Long getMerchantMemberId() {
        return merchantMemberId;
    }

    public void setMerchantMemberId(Long merchantMemberId) {
        this.merchantMemberId = merchantMemberId;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public long getAmount() {
        return amount;
    }

    public void setAmount(long amount) {
        this.amount = amount;
    }

    public long getTradeTime() {
        return tradeTime;
    }

    public void setTradeTime(long tradeTime) {
        this.tradeTime = tradeTime;
    }

    public String getTradeType() {
        return tradeType;
    }

    public void setTradeType(String tradeType) {
        this.tradeType = tradeType;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }
}
