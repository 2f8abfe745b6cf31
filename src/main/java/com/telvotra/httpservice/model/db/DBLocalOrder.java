/*
 * Holds one locally kept order: its number and id, the order detail content as a string, order and
 * refund status strings, the table name, refund and total amounts, several payment and newness
 * flags, and three timestamps. It has no logic. The fifteen-argument constructor sets every field,
 * and the empty one leaves them at Java defaults (null, 0, false). Boolean fields use getIsX and
 * setIsX accessors.
 */
package com.telvotra.httpservice.model.db;

public class DBLocalOrder {
    //订单号
    private String orderNo;
    //订单Id
    private String orderId;
    //订单详情内容
    private String content;
    //订单状态
    private String orderStatus;
    //退款状态
    private String refundStatus;
    private String tableName;//台号或桌号
    /**
     * Stored as a long like amount; nothing in this class checks that it stays within amount or
     * above zero.
     */
    private long refundAmount;
    private long amount;//订单的总金额
    private boolean isNew;//是否是新单
    private boolean isPay;//订单是否已经支付
    /**
     * The dates are plain long values with no conversion in this class; 0 is what the empty
     * constructor leaves.
     */
    private long createDate;//下单时间
    private long newPayDate;//新单显示红色字体的时间
    private boolean isThirdPartyApkPay;//是否是第三方支付
    private boolean isPayOrder;//是否是支付订单

    private long syncDate;//同步时间

    /**
     * Arguments are positional with runs of the same type, such as refundAmount and amount, isNew
     * and isPay, and createDate and newPayDate. A swapped pair compiles and silently stores the
     * wrong value in each field.
     */
    public DBLocalOrder(String orderNo, String orderId, String content, String orderStatus, String refundStatus, String tableName, long refundAmount, long amount, boolean isNew, boolean isPay, long createDate, long newPayDate, boolean isThirdPartyApkPay, boolean isPayOrder, long syncDate) {
        this.orderNo = orderNo;
        this.orderId = orderId;
        this.content = content;
        this.orderStatus = orderStatus;
        this.refundStatus = refundStatus;
        this.tableName = tableName;
        this.refundAmount = refundAmount;
        this.amount = amount;
        this.isNew = isNew;
        this.isPay = isPay;
        this.createDate = createDate;
        this.newPayDate = newPayDate;
        this.isThirdPartyApkPay = isThirdPartyApkPay;
        this.isPayOrder = isPayOrder;
        this.syncDate = syncDate;
    }

    public DBLocalOrder() {
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getOrderStatus() {
        return orderStatus;
    }

    public void setOrderStatus(String orderStatus) {
        this.orderStatus = orderStatus;
    }

    public String getRefundStatus() {
        return refundStatus;
    }

    public void setRefundStatus(String refundStatus) {
        this.refundStatus = refundStatus;
    }

    public String getTableName() {
        return tableName;
    }

    public void setTableName(String tableName) {
        this.tableName = tableName;
    }

    public long getRefundAmount() {
        return refundAmount;
    }

    public void setRefundAmount(long refundAmount) {
        this.refundAmount = refundAmount;
    }

    public long getAmount() {
        return amount;
    }

    public void setAmount(long amount) {
        this.amount = amount;
    }

    /**
     * Boolean getters use getIsX naming so they pair with the setIsX setters; new boolean fields
     * should follow the same pattern to keep the pairs matched.
     */
    public boolean getIsNew() {
        return isNew;
    }

    public void setIsNew(boolean isNew) {
        this.isNew = isNew;
    }

    public boolean getIsPay() {
        return isPay;
    }

    public void setIsPay(boolean isPay) {
        this.isPay = isPay;
    }

    public long getCreateDate() {
        return createDate;
    }

    public void setCreateDate(long createDate) {
        this.createDate = createDate;
    }

    public long getNewPayDate() {
        return newPayDate;
    }

    public void setNewPayDate(long newPayDate) {
        this.newPayDate = newPayDate;
    }

    public boolean getIsThirdPartyApkPay() {
        return isThirdPartyApkPay;
    }

    public void setIsThirdPartyApkPay(boolean isThirdPartyApkPay) {
        this.isThirdPartyApkPay = isThirdPartyApkPay;
    }

    public boolean getIsPayOrder() {
        return isPayOrder;
    }

    public void setIsPayOrder(boolean isPayOrder) {
        this.isPayOrder = isPayOrder;
    }

    public long getSyncDate() {
        return syncDate;
    }

    public void setSyncDate(long syncDate) {
        this.syncDate = syncDate;
    }

}
