/*
 * Holds one order record for storage: its number, detail content string, payment flags,
 * timestamps, shop id, business type, status, an operation state, a details flag, and the area
 * desk id and name. needOperateState stores the int from EnumOperateState.getState rather than the
 * enum itself, so turning it back into a constant means matching it against each constant's state.
 * The class has no logic beyond accessors and a toString. The sixteen-argument constructor sets
 * every field.
 */
package com.telvotra.httpservice.model.db;

public class DBOrder {
    //订单号
    private String orderNo;
    //订单详情内容
    private String content;
    private boolean isPay;//订单是否已经支付
    private long createDate;//下单时间
    private long newPayDate;//新单显示红色字体的时间
    private boolean isThirdPartyApkPay;//是否是第三方支付
    private boolean isPayOrder;//是否是支付订单

    private long syncDate;//同步时间
    private String shopId;
    private String orderBizType;//订单业务场景类型
    private long updateTime;//订单最后更新时间
    private String orderStatus;//订单状态
    /**
     * EnumOperateState maps NONE to 0, NEED_UPDATE to 1 and NEED_SYNC to 2; the setter accepts any
     * int without checking it.
     */
    private int needOperateState;//此单的操作状态，见EnumOperateState
    private boolean isDetails;//是否详情,true=详情，false=仅轮廓
    private String areaDeskId;
    private String areaDeskName;


    /**
     * Sixteen positional arguments include adjacent runs of the same type, such as
     * isThirdPartyApkPay and isPayOrder, shopId and orderBizType, and areaDeskId and areaDeskName,
     * so a swapped pair compiles without warning.
     */
    public DBOrder(String orderNo, String content, boolean isPay, long createDate, long newPayDate, boolean isThirdPartyApkPay, boolean isPayOrder, long syncDate, String shopId, String orderBizType, long updateTime, String orderStatus, int needOperateState, boolean isDetails, String areaDeskId, String areaDeskName) {
        this.orderNo = orderNo;
        this.content = content;
        this.isPay = isPay;
        this.createDate = createDate;
        this.newPayDate = newPayDate;
        this.isThirdPartyApkPay = isThirdPartyApkPay;
        this.isPayOrder = isPayOrder;
        this.syncDate = syncDate;
        this.shopId = shopId;
        this.orderBizType = orderBizType;
        this.updateTime = updateTime;
        this.orderStatus = orderStatus;
        this.needOperateState = needOperateState;
        this.isDetails = isDetails;
        this.areaDeskId = areaDeskId;
        this.areaDeskName = areaDeskName;
    }

    /**
     * Leaves every field at its Java default, so needOperateState starts at 0, the value of NONE.
     */
    public DBOrder() {

    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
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

    public String getShopId() {
        return shopId;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }

    public String getOrderBizType() {
        return orderBizType;
    }

    public void setOrderBizType(String orderBizType) {
        this.orderBizType = orderBizType;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    public String getOrderStatus() {
        return orderStatus;
    }

    public void setOrderStatus(String orderStatus) {
        this.orderStatus = orderStatus;
    }

    public int getNeedOperateState() {
        return needOperateState;
    }

    public void setNeedOperateState(int needOperateState) {
        this.needOperateState = needOperateState;
    }

    public boolean getIsDetails() {
        return isDetails;
    }

    public void setIsDetails(boolean isDetails) {
        this.isDetails = isDetails;
    }


    /**
     * The output covers every field up to isDetails, including the full content string; areaDeskId
     * and areaDeskName are not part of it.
     */
    @Override
    public String toString() {
        return "DBOrder{" +
                "orderNo='" + orderNo + '\'' +
                ", content='" + content + '\'' +
                ", isPay=" + isPay +
                ", createDate=" + createDate +
                ", newPayDate=" + newPayDate +
                ", isThirdPartyApkPay=" + isThirdPartyApkPay +
                ", isPayOrder=" + isPayOrder +
                ", syncDate=" + syncDate +
                ", shopId='" + shopId + '\'' +
                ", orderBizType='" + orderBizType + '\'' +
                ", updateTime=" + updateTime +
                ", orderStatus='" + orderStatus + '\'' +
                ", needOperateState=" + needOperateState +
                ", isDetails=" + isDetails +
                '}';
    }

    public String getAreaDeskId() {
        return areaDeskId;
    }

    public void setAreaDeskId(String areaDeskId) {
        this.areaDeskId = areaDeskId;
    }

    public String getAreaDeskName() {
        return areaDeskName;
    }

    public void setAreaDeskName(String areaDeskName) {
        this.areaDeskName = areaDeskName;
    }

    /**
     * Each constant pairs the int kept in needOperateState with a human-readable description.
     */
    public enum EnumOperateState {
        NONE(0, "正常"),
        NEED_UPDATE(1, "需要更新"),
        NEED_SYNC(2, "需要同步");

        /**
         * Both values are fixed at declaration, and this enum has no lookup from an int back to a
         * constant.
         */
        EnumOperateState(int state, String describe) {
            this.state = state;
            this.describe = describe;
        }

        private int state;
        private String describe;

        /**
         * This is the value to write into needOperateState; for example, NEED_SYNC.getState()
         * gives 2.
         */
        public int getState() {
            return state;
        }

        public String getDescribe() {
            return describe;
        }
    }
}
