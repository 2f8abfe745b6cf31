/*
 * Mutable holder of options for IPbocService.startProcess. Fields start at FULL flow, the IC slot
 * and forced online, with the other flags false and reserve null. Setters accept any value, null
 * included, without checks.
 */
package com.dralero.cpay.midsdk.dev.define.pboc;

/**
 * PBOC 流程参数
 */
public class TransParams {
    /**
     * 流程: 完整或简易
     */
    public enum EnumFlow {
        FULL(1), SIMPLE(2);

        private final int cpayValue;

        EnumFlow(int cpayValue) {
            this.cpayValue = cpayValue;
        }

        /**
         * Returns 1 for FULL or 2 for SIMPLE as a byte.
         */
        public byte getCpayValue() {
            return (byte) cpayValue;
        }
    }

    /**
     * 卡槽: 接触或非接
     */
    public enum EnumSlot {
        IC(0), RF(1);

        private final int cpayValue;

        EnumSlot(int cpayValue) {
            this.cpayValue = cpayValue;
        }

        /**
         * Returns 0 for IC or 1 for RF as a byte.
         */
        public byte getCpay_Value() {
            return (byte) cpayValue;
        }
    }

    private EnumFlow flow = EnumFlow.FULL;
    private EnumSlot slot = EnumSlot.IC;
    /**
     * False unless set, like supportEc and supportSm.
     */
    private boolean requestAmtAfterCardNo;
    private boolean supportEc;
    private boolean supportSm;
    /**
     * Defaults to true, unlike the other boolean options.
     */
    private boolean forceOnline = true;
    /**
     * Stored and returned as the same array reference, so later changes to the caller's array show
     * up here.
     */
    private byte[] reserve;

    public EnumFlow getFlow() {
        return flow;
    }

    public void setFlow(EnumFlow flow) {
        this.flow = flow;
    }

    public EnumSlot getSlot() {
        return slot;
    }

    public void setSlot(EnumSlot slot) {
        this.slot = slot;
    }

    public boolean isRequestAmtAfterCardNo() {
        return requestAmtAfterCardNo;
    }

    public void setRequestAmtAfterCardNo(boolean requestAmtAfterCardNo) {
        this.requestAmtAfterCardNo = requestAmtAfterCardNo;
    }

    public boolean isSupportEc() {
        return supportEc;
    }

    public void setSupportEc(boolean supportEc) {
        this.supportEc = supportEc;
    }

    public boolean isSupportSm() {
        return supportSm;
    }

    public void setSupportSm(boolean supportSm) {
        this.supportSm = supportSm;
    }

    public boolean isForceOnline() {
        return forceOnline;
    }

    public void setForceOnline(boolean forceOnline) {
        this.forceOnline = forceOnline;
    }

    public byte[] getReserve() {
        return reserve;
    }

    public void setReserve(byte[] reserve) {
        this.reserve = reserve;
    }

    /**
     * Leaves out requestAmtAfterCardNo and reserve.
     */
    @Override
    public String toString() {
        return "TransParams{flow=" + flow + ", slot=" + slot + ", ec=" + supportEc + ", sm=" + supportSm
                + ", forceOnline=" + forceOnline + '}';
    }
}
