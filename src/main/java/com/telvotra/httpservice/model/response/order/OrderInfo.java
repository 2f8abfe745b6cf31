/*
 * Carries one order's fields, nested info objects and item lists, and moves them between Android
 * components through Parcelable. Numeric fields have String setter overloads that parse text and
 * fall back to 0 on bad input, and three amount getters turn null into 0. Several helpers read
 * orderItems and skip the COVER_CHARGE, CUSTOM, FEED and PACK_ITEM sku ids. They then pick out
 * items by received status, or by append status, print flag and version time. Two more helpers
 * turn successful pay flows and status "2" refunds into TradeFlowRecord entries marked APPLY, and
 * mergerGoods folds matching items into one entry. writeToParcel and the Parcel constructor must
 * keep the same field order.
 */
package com.telvotra.httpservice.model.response.order;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.telvotra.httpservice.constant.GoodEnum;
import com.telvotra.httpservice.constant.PayEnum;
import com.telvotra.httpservice.model.response.business.TradeFlowRecord;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

/**
 * 订单信息
 */

public class OrderInfo implements Parcelable {
    /**
     * 餐桌id
     */
    private Long areaDeskId;
    /**
     * 优惠金额
     */
    private Long benefitAmount;
    /**
     * 订单购买者信息
     */
    private OrderBuyerInfo buyerInfo;
    /**
     * 关闭状态
     */
    private String closeStatus;
    /**
     * 成本金额
     */
    private Long costAmount;
    /**
     * 自定义桌号
     */
    private String customDeskNumber;
    /**
     * 创建时间
     */
    private String createTime;
    /**
     * 切价标志
     */
    private String cutPriceFlag;
    /**
     * 餐桌信息
     */
    private OrderDeskInfo deskInfo;
    /**
     * 发票状态
     */
    private String invoiceStatus;
    /**
     * 会员id
     */
    private Long memberId;
    /**
     * 商家id
     */
    private Long merchantId;
    /**
     * 商家会员id
     */
    private Long merchantMemberId;
    /**
     * 最小切价
     */
    private Long minCutAmount;
    /**
     * 手机号
     */
    private String mobile;
    /**
     * 需要金额
     */
    private Long needAmount;
    /**
     * 订单id
     */
    private Long orderId;
    /**
     * 订单号
     */
    private String orderNo;
    /**
     * 订单来源
     */
    private String orderSource;
    /**
     * 订单状态
     */
    private String orderStatus;
    /**
     * 订单时间
     */
    private String orderTime;
    /**
     * 订单类型
     */
    private String orderType;
    /**
     * 打包状态
     */
    private String packStatus;
    /**
     * 订单业务类型
     */
    private String orderBizType;
    /**
     * 支付状态
     */
    private String payStatus;
    /**
     * 退款状态
     */
    private String refundStatus;
    /**
     * 实收金额
     */
    private Long payAmount;
    /**
     * 支付信息
     */
    private OrderPayInfo payInfo;
    /**
     * 就餐人数
     */
    private Integer peoples;
    /**
     * 人员信息
     */
    private OrderPersonInfo personInfo;
    /**
     * 取消订单原因信息
     */
    private OrderCancelReasonInfo cancelReasonInfo;
    /**
     * POS信息
     */
    private OrderPosInfo posInfo;
    /**
     * 接单时间
     */
    private String recTime;

    /**
     * 退款成功时间
     */
    private String refundEndTime;

    /**
     * 收银员完成支付时间
     */
    private String payFinishTime;

    /**
     * 支付成功时间
     */
    private String paySuccessTime;

    /**
     * 退款流水成功时间
     */
    private String refundSuccessTime;

    /**
     * 申请退款时间
     */
    private String refundApplyTime;

    /**
     * 取消订单时间
     */
    private String cancelTime;

    /**
     * 收银员完成支付用户名称
     */
    private String payFinishCashierName;

    /**
     * 收银员完成支付用户角色
     */
    private String payFinishCashierRoleName;
    /**
     * 退款金额
     */
    private Long refundAmount;
    /**
     * 备注
     */
    private String remark;
    /**
     * 移除状态
     */
    private String removeStatus;
    /**
     * 店铺id
     */
    private Long shopId;
    /**
     * 店铺信息
     */
    private OrderShopInfo shopInfo;
    /**
     * 流水号
     */
    private String snNum;
    /**
     * 总金额
     */
    private Long totalAmount;
    /**
     * 修改时间
     */
    private String updateTime;
    /**
     * 用户id
     */
    private Long userId;
    /**
     * 是否需要等待服务
     */
    private Boolean wait4Serving;

    /**
     * 订单优惠
     */
    private List<OrderDiscount> orderDiscounts;

    /**
     * 订单详情
     */
    private List<OrderItem> orderItems;

    /**
     * 推送的菜品
     */
    private List<OrderItem> pushOrderItems;

    /**
     * 删除的菜品
     */
    private List<OrderItem> deleteItems;

    /**
     * 修改的菜品
     */
    private List<OrderItem> modifyItems;

    /**
     * 追加的菜品
     */
    private List<OrderItem> appendItems;
    /**
     * 退款原因
     */
    private List<OrderRefundReasonInfo> refundReasonInfos;
    /**
     * 退款列表
     */
    private List<RefundOrderInfo> refundOrders;
    /**
     * 移除菜品id列表
     */
    private List<Long> removeOrderItemIds;

    /**
     * 选中的优惠
     */
    private String discountSelected;
    /**
     * 可用优惠
     */
    private List<DiscountType> discountTypes;
    /**
     * 是否为离线单
     */
    private boolean isOffline;

    /**
     * 打印机id
     */
    private Integer printerId;

    /**
     * Returns the stored discount choice string as is; nothing in this class parses it or checks
     * it against discountTypes.
     */
    public String getDiscountSelected() {
        return discountSelected;
    }

    public void setDiscountSelected(String discountSelected) {
        this.discountSelected = discountSelected;
    }

    /**
     * Returns the list field itself, so edits made through the returned list change this order's
     * discountTypes too.
     */
    public List<DiscountType> getDiscountTypes() {
        return discountTypes;
    }

    public void setDiscountTypes(List<DiscountType> discountTypes) {
        this.discountTypes = discountTypes;
    }

    public Long getAreaDeskId() {
        return areaDeskId;
    }

    /**
     * Parses text into the desk id. Null, empty or non-numeric text such as "A12" stores 0,
     * because Long.parseLong reports each of these with NumberFormatException.
     */
    public void setAreaDeskId(String areaDeskId) {
        try {
            this.areaDeskId = Long.parseLong(areaDeskId);
        } catch (NumberFormatException e) {
            this.areaDeskId = 0L;
        }
    }

    /**
     * Stores the boxed value unchanged, so null is kept and getAreaDeskId then returns null rather
     * than 0.
     */
    public void setAreaDeskId(Long areaDeskId) {
        this.areaDeskId = areaDeskId;
    }

    /**
     * Unlike most Long getters here, a null amount reads as 0, so callers can add or compare
     * without a null check; toString and writeToParcel still see the raw null.
     */
    public Long getBenefitAmount() {
        return benefitAmount == null ? 0L : benefitAmount;
    }

    /**
     * Text like "1500" stores 1500. "15.00" fails Long.parseLong and stores 0, so decimal text is
     * not rounded but dropped.
     */
    public void setBenefitAmount(String benefitAmount) {
        try {
            this.benefitAmount = Long.parseLong(benefitAmount);
        } catch (NumberFormatException e) {
            this.benefitAmount = 0L;
        }
    }

    /**
     * Null passed here is kept in the field, but getBenefitAmount reports it as 0.
     */
    public void setBenefitAmount(Long benefitAmount) {
        this.benefitAmount = benefitAmount;
    }

    public OrderBuyerInfo getBuyerInfo() {
        return buyerInfo;
    }

    public void setBuyerInfo(OrderBuyerInfo buyerInfo) {
        this.buyerInfo = buyerInfo;
    }

    public String getCloseStatus() {
        return closeStatus;
    }

    public void setCloseStatus(String closeStatus) {
        this.closeStatus = closeStatus;
    }

    /**
     * Returns the raw field, so a cost amount that was never set reads as null, not 0.
     */
    public Long getCostAmount() {
        return costAmount;
    }

    /**
     * Same parse-or-zero rule as the other String overloads: "-20" stores -20, while text with a
     * space before the digits, such as " 20", stores 0 because nothing is trimmed.
     */
    public void setCostAmount(String costAmount) {
        try {
            this.costAmount = Long.parseLong(costAmount);
        } catch (NumberFormatException e) {
            this.costAmount = 0L;
        }
    }

    public void setCostAmount(Long costAmount) {
        this.costAmount = costAmount;
    }

    public String getCustomDeskNumber() {
        return customDeskNumber;
    }

    public void setCustomDeskNumber(String customDeskNumber) {
        this.customDeskNumber = customDeskNumber;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getCutPriceFlag() {
        return cutPriceFlag;
    }

    public void setCutPriceFlag(String cutPriceFlag) {
        this.cutPriceFlag = cutPriceFlag;
    }

    public OrderDeskInfo getDeskInfo() {
        return deskInfo;
    }

    public void setDeskInfo(OrderDeskInfo deskInfo) {
        this.deskInfo = deskInfo;
    }

    public String getInvoiceStatus() {
        return invoiceStatus;
    }

    public void setInvoiceStatus(String invoiceStatus) {
        this.invoiceStatus = invoiceStatus;
    }

    public Long getMemberId() {
        return memberId;
    }

    public void setMemberId(Long memberId) {
        this.memberId = memberId;
    }

    public Long getMerchantId() {
        return merchantId;
    }

    public void setMerchantId(Long merchantId) {
        this.merchantId = merchantId;
    }

    public Long getMerchantMemberId() {
        return merchantMemberId;
    }

    public void setMerchantMemberId(Long merchantMemberId) {
        this.merchantMemberId = merchantMemberId;
    }

    /**
     * Returns null when unset; only the String setter turns bad input into 0.
     */
    public Long getMinCutAmount() {
        return minCutAmount;
    }

    /**
     * Parses the minimum cut amount. A value past the long range, such as a 20-digit string, fails
     * parsing and stores 0.
     */
    public void setMinCutAmount(String minCutAmount) {
        try {
            this.minCutAmount = Long.parseLong(minCutAmount);
        } catch (NumberFormatException e) {
            this.minCutAmount = 0L;
        }
    }

    public void setMinCutAmount(Long minCutAmount) {
        this.minCutAmount = minCutAmount;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    /**
     * Null reads as 0 here, so code that tests for 0 cannot tell an unset amount from a real zero.
     */
    public Long getNeedAmount() {
        return needAmount == null ? 0L : needAmount;
    }

    /**
     * "+300" stores 300, since Long.parseLong accepts a leading plus sign, while an empty string
     * stores 0.
     */
    public void setNeedAmount(String needAmount) {
        try {
            this.needAmount = Long.parseLong(needAmount);
        } catch (NumberFormatException e) {
            this.needAmount = 0L;
        }
    }

    public void setNeedAmount(Long needAmount) {
        this.needAmount = needAmount;
    }

    public Long getOrderId() {
        return orderId;
    }

    public void setOrderId(Long orderId) {
        this.orderId = orderId;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public String getOrderSource() {
        return orderSource;
    }

    public void setOrderSource(String orderSource) {
        this.orderSource = orderSource;
    }

    public String getOrderStatus() {
        return orderStatus;
    }

    public void setOrderStatus(String orderStatus) {
        this.orderStatus = orderStatus;
    }

    public String getOrderTime() {
        return orderTime;
    }

    public void setOrderTime(String orderTime) {
        this.orderTime = orderTime;
    }

    public String getOrderType() {
        return orderType;
    }

    public void setOrderType(String orderType) {
        this.orderType = orderType;
    }

    public String getPackStatus() {
        return packStatus;
    }

    public void setPackStatus(String packStatus) {
        this.packStatus = packStatus;
    }

    public String getOrderBizType() {
        return orderBizType;
    }

    public void setOrderBizType(String orderBizType) {
        this.orderBizType = orderBizType;
    }

    public String getPayStatus() {
        return payStatus;
    }

    public void setPayStatus(String payStatus) {
        this.payStatus = payStatus;
    }

    public String getRefundStatus() {
        return refundStatus;
    }

    public void setRefundStatus(String refundStatus) {
        this.refundStatus = refundStatus;
    }

    /**
     * Returns null when never set, unlike getTotalAmount and getNeedAmount.
     */
    public Long getPayAmount() {
        return payAmount;
    }

    /**
     * Empty or non-numeric text becomes 0, so after this call a parse failure and a real zero
     * payment look the same.
     */
    public void setPayAmount(String payAmount) {
        try {
            this.payAmount = Long.parseLong(payAmount);
        } catch (NumberFormatException e) {
            this.payAmount = 0L;
        }
    }

    public void setPayAmount(Long payAmount) {
        this.payAmount = payAmount;
    }

    public OrderPayInfo getPayInfo() {
        return payInfo;
    }

    public void setPayInfo(OrderPayInfo payInfo) {
        this.payInfo = payInfo;
    }

    /**
     * Returns the raw Integer, which is null when never set or when null was passed to the Integer
     * overload.
     */
    public Integer getPeoples() {
        return peoples;
    }

    /**
     * Uses Integer.parseInt, so the range is int: "3000000000" overflows it and stores 0, while
     * "4" stores 4.
     */
    public void setPeoples(String peoples) {
        try {
            this.peoples = Integer.parseInt(peoples);
        } catch (NumberFormatException e) {
            this.peoples = 0;
        }
    }

    public void setPeoples(Integer peoples) {
        this.peoples = peoples;
    }

    public OrderPersonInfo getPersonInfo() {
        return personInfo;
    }

    public void setPersonInfo(OrderPersonInfo personInfo) {
        this.personInfo = personInfo;
    }

    public OrderPosInfo getPosInfo() {
        return posInfo;
    }

    public void setPosInfo(OrderPosInfo posInfo) {
        this.posInfo = posInfo;
    }

    public String getRecTime() {
        return recTime;
    }

    public void setRecTime(String recTime) {
        this.recTime = recTime;
    }

    /**
     * Returns null when unset. orderToRefundFlow does not read this field; it takes the amount
     * from each refund order.
     */
    public Long getRefundAmount() {
        return refundAmount;
    }

    /**
     * Parse-or-zero like the other String setters: "0050" stores 50, as leading zeros are
     * accepted.
     */
    public void setRefundAmount(String refundAmount) {
        try {
            this.refundAmount = Long.parseLong(refundAmount);
        } catch (NumberFormatException e) {
            this.refundAmount = 0L;
        }
    }

    public void setRefundAmount(Long refundAmount) {
        this.refundAmount = refundAmount;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getRemoveStatus() {
        return removeStatus;
    }

    public void setRemoveStatus(String removeStatus) {
        this.removeStatus = removeStatus;
    }

    public Long getShopId() {
        return shopId;
    }

    public void setShopId(Long shopId) {
        this.shopId = shopId;
    }

    public OrderShopInfo getShopInfo() {
        return shopInfo;
    }

    public void setShopInfo(OrderShopInfo shopInfo) {
        this.shopInfo = shopInfo;
    }

    public String getSnNum() {
        return snNum;
    }

    public void setSnNum(String snNum) {
        this.snNum = snNum;
    }

    /**
     * Null reads as 0, matching getBenefitAmount and getNeedAmount.
     */
    public Long getTotalAmount() {
        return totalAmount == null ? 0L : totalAmount;
    }

    /**
     * Parses the total. A string such as "1e3" is not a plain integer to Long.parseLong and stores
     * 0.
     */
    public void setTotalAmount(String totalAmount) {
        try {
            this.totalAmount = Long.parseLong(totalAmount);
        } catch (NumberFormatException e) {
            this.totalAmount = 0L;
        }
    }

    public void setTotalAmount(Long totalAmount) {
        this.totalAmount = totalAmount;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public Long getUserId() {
        return userId;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    /**
     * Returns the boxed flag, which is null unless set, so a caller that unboxes it directly must
     * handle null first.
     */
    public Boolean getWait4Serving() {
        return wait4Serving;
    }

    public void setWait4Serving(Boolean wait4Serving) {
        this.wait4Serving = wait4Serving;
    }

    public List<OrderDiscount> getOrderDiscounts() {
        return orderDiscounts;
    }

    public void setOrderDiscounts(List<OrderDiscount> orderDiscounts) {
        this.orderDiscounts = orderDiscounts;
    }

    /**
     * Returns the live list, not a copy. hasRecFoods, getAppendOrderItems and getWaitRecOrderItems
     * all read it through this getter, and a null list makes them return false or an empty list.
     */
    public List<OrderItem> getOrderItems() {
        return orderItems;
    }

    /**
     * A null list is accepted and kept; writeTypedList and createTypedArrayList carry a null list
     * across a parcel as null.
     */
    public void setOrderItems(List<OrderItem> orderItems) {
        this.orderItems = orderItems;
    }

    /**
     * The push, delete, modify and append lists are only stored, printed and parceled here; none
     * of the helper methods below read them.
     */
    public List<OrderItem> getPushOrderItems() {
        return pushOrderItems;
    }

    public void setPushOrderItems(List<OrderItem> pushOrderItems) {
        this.pushOrderItems = pushOrderItems;
    }

    public List<OrderItem> getDeleteItems() {
        return deleteItems;
    }

    public void setDeleteItems(List<OrderItem> deleteItems) {
        this.deleteItems = deleteItems;
    }

    public List<OrderItem> getModifyItems() {
        return modifyItems;
    }

    public void setModifyItems(List<OrderItem> modifyItems) {
        this.modifyItems = modifyItems;
    }

    public List<OrderItem> getAppendItems() {
        return appendItems;
    }

    public void setAppendItems(List<OrderItem> appendItems) {
        this.appendItems = appendItems;
    }

    public List<OrderRefundReasonInfo> getRefundReasonInfos() {
        return refundReasonInfos;
    }

    public void setRefundReasonInfos(List<OrderRefundReasonInfo> refundReasonInfos) {
        this.refundReasonInfos = refundReasonInfos;
    }

    /**
     * Source list for orderToRefundFlow, returned as the same reference the field holds.
     */
    public List<RefundOrderInfo> getRefundOrders() {
        return refundOrders;
    }

    public void setRefundOrders(List<RefundOrderInfo> refundOrders) {
        this.refundOrders = refundOrders;
    }

    /**
     * Null only on an instance that never had it set. The Parcel constructor always creates a
     * list, so a null written to a parcel comes back as an empty list.
     */
    public List<Long> getRemoveOrderItemIds() {
        return removeOrderItemIds;
    }

    public void setRemoveOrderItemIds(List<Long> removeOrderItemIds) {
        this.removeOrderItemIds = removeOrderItemIds;
    }

    /**
     * Primitive flag, so it is false by default and never null, unlike wait4Serving.
     */
    public boolean isOffline() {
        return isOffline;
    }

    public void setOffline(boolean offline) {
        isOffline = offline;
    }

    public Integer getPrinterId() {
        return printerId;
    }

    public void setPrinterId(Integer printerId) {
        this.printerId = printerId;
    }

    /**
     * Time fields are kept as raw strings and never parsed in this class; the only time
     * orderToPayFlow parses comes from each pay flow, not from these fields.
     */
    public String getRefundEndTime() {
        return refundEndTime;
    }

    public void setRefundEndTime(String refundEndTime) {
        this.refundEndTime = refundEndTime;
    }

    public String getPayFinishTime() {
        return payFinishTime;
    }

    public void setPayFinishTime(String payFinishTime) {
        this.payFinishTime = payFinishTime;
    }

    public String getPaySuccessTime() {
        return paySuccessTime;
    }

    public void setPaySuccessTime(String paySuccessTime) {
        this.paySuccessTime = paySuccessTime;
    }

    public String getRefundSuccessTime() {
        return refundSuccessTime;
    }

    public void setRefundSuccessTime(String refundSuccessTime) {
        this.refundSuccessTime = refundSuccessTime;
    }

    public String getCancelTime() {
        return cancelTime;
    }

    public void setCancelTime(String cancelTime) {
        this.cancelTime = cancelTime;
    }

    public String getPayFinishCashierName() {
        return payFinishCashierName;
    }

    public void setPayFinishCashierName(String payFinishCashierName) {
        this.payFinishCashierName = payFinishCashierName;
    }

    public String getPayFinishCashierRoleName() {
        return payFinishCashierRoleName;
    }

    public void setPayFinishCashierRoleName(String payFinishCashierRoleName) {
        this.payFinishCashierRoleName = payFinishCashierRoleName;
    }

    public String getRefundApplyTime() {
        return refundApplyTime;
    }

    public void setRefundApplyTime(String refundApplyTime) {
        this.refundApplyTime = refundApplyTime;
    }

    public OrderCancelReasonInfo getCancelReasonInfo() {
        return cancelReasonInfo;
    }

    public void setCancelReasonInfo(OrderCancelReasonInfo cancelReasonInfo) {
        this.cancelReasonInfo = cancelReasonInfo;
    }

    /**
     * Prints the raw fields, not the getter values, so unset amounts show as null rather than 0;
     * nested objects and lists print through their own toString.
     */
    @Override
    public String toString() {
        return "OrderInfo{" +
                "areaDeskId=" + areaDeskId +
                ", benefitAmount=" + benefitAmount +
                ", buyerInfo=" + buyerInfo +
                ", closeStatus='" + closeStatus + '\'' +
                ", costAmount=" + costAmount +
                ", customDeskNumber='" + customDeskNumber + '\'' +
                ", createTime='" + createTime + '\'' +
                ", cutPriceFlag='" + cutPriceFlag + '\'' +
                ", deskInfo=" + deskInfo +
                ", invoiceStatus='" + invoiceStatus + '\'' +
                ", memberId=" + memberId +
                ", merchantId=" + merchantId +
                ", merchantMemberId=" + merchantMemberId +
                ", minCutAmount=" + minCutAmount +
                ", mobile='" + mobile + '\'' +
                ", needAmount=" + needAmount +
                ", orderId=" + orderId +
                ", orderNo='" + orderNo + '\'' +
                ", orderSource='" + orderSource + '\'' +
                ", orderStatus='" + orderStatus + '\'' +
                ", orderTime='" + orderTime + '\'' +
                ", orderType='" + orderType + '\'' +
                ", packStatus='" + packStatus + '\'' +
                ", orderBizType='" + orderBizType + '\'' +
                ", payStatus='" + payStatus + '\'' +
                ", refundStatus='" + refundStatus + '\'' +
                ", payAmount=" + payAmount +
                ", payInfo=" + payInfo +
                ", peoples=" + peoples +
                ", personInfo=" + personInfo +
                ", cancelReasonInfo=" + cancelReasonInfo +
                ", posInfo=" + posInfo +
                ", recTime='" + recTime + '\'' +
                ", refundEndTime='" + refundEndTime + '\'' +
                ", payFinishTime='" + payFinishTime + '\'' +
                ", paySuccessTime='" + paySuccessTime + '\'' +
                ", refundSuccessTime='" + refundSuccessTime + '\'' +
                ", refundApplyTime='" + refundApplyTime + '\'' +
                ", cancelTime='" + cancelTime + '\'' +
                ", payFinishCashierName='" + payFinishCashierName + '\'' +
                ", payFinishCashierRoleName='" + payFinishCashierRoleName + '\'' +
                ", refundAmount=" + refundAmount +
                ", remark='" + remark + '\'' +
                ", removeStatus='" + removeStatus + '\'' +
                ", shopId=" + shopId +
                ", shopInfo=" + shopInfo +
                ", snNum='" + snNum + '\'' +
                ", totalAmount=" + totalAmount +
                ", updateTime='" + updateTime + '\'' +
                ", userId=" + userId +
                ", wait4Serving=" + wait4Serving +
                ", orderDiscounts=" + orderDiscounts +
                ", orderItems=" + orderItems +
                ", pushOrderItems=" + pushOrderItems +
                ", deleteItems=" + deleteItems +
                ", modifyItems=" + modifyItems +
                ", appendItems=" + appendItems +
                ", refundReasonInfos=" + refundReasonInfos +
                ", refundOrders=" + refundOrders +
                ", removeOrderItemIds=" + removeOrderItemIds +
                ", discountSelected='" + discountSelected + '\'' +
                ", discountTypes=" + discountTypes +
                ", isOffline=" + isOffline +
                ", printerId=" + printerId +
                '}';
    }

    /**
     * Leaves every object field null and isOffline false; the defaulting getters and the parse
     * setters are what turn missing amounts into 0.
     */
    public OrderInfo() {

    }

    /**
     * @return true 有已取餐
     */
    public  boolean  hasRecFoods(){
        // Starts false, so an order with no items, or only special sku items, reports no received
        // food.
        boolean  hasRecFood=false;
        // Guards against a null list; an empty list skips the loop and keeps the false result.
        if(getOrderItems()!=null){
            for(OrderItem orderItem:getOrderItems()){
                // Converted to int so it can be compared with == against the GoodEnum ids.
                int skuId = orderItem.getSkuId().intValue();
                // Items with the COVER_CHARGE, CUSTOM, FEED or PACK_ITEM sku ids are left out, so
                // an order holding only those reports false even if they are marked received.
                boolean isSpecial = skuId == GoodEnum.GoodsSkuID.COVER_CHARGE.getId()
                        || skuId == GoodEnum.GoodsSkuID.CUSTOM.getId()
                        || skuId == GoodEnum.GoodsSkuID.FEED.getId()
                        || skuId == GoodEnum.GoodsSkuID.PACK_ITEM.getId();
                if (!isSpecial) {
                    // The first non-special item whose received status is true ends the scan;
                    // later items are not read.
                    if(orderItem.getRecStatus()){
                        hasRecFood=true;
                        break;
                    }
                }
            }
        }
        return hasRecFood;
    }

    /**
     * 获取所有加菜信息(or新增菜品)
     * @return
     */
    public ArrayList<OrderItem> getAppendOrderItems(String requestOrderUpdatedTime){
        // A null or empty request time leaves this at 0. No version time above 0 then passes the
        // guard, so lastOrderVersionTime stays 0.
        // Only appended items whose version time is exactly 0 are returned.
        Long currOrderUpdatedTime = 0L;
        // Non-empty text must parse as a long here. Unlike the setters, a NumberFormatException is
        // not caught, so it leaves this method.
        if (!TextUtils.isEmpty(requestOrderUpdatedTime)) {
            currOrderUpdatedTime = Long.parseLong(requestOrderUpdatedTime);
        }
        // Holds the largest version time seen so far that is not after the request time. It starts
        // at 0, so it stays 0 when no version qualifies.
        Long lastOrderVersionTime = 0L;
        ArrayList<OrderItem> arrayList = new ArrayList<>();
        // With no items the result is an empty list.
        if(getOrderItems() != null){
            // Gathers every appended, print-pending item across all versions; the second loop
            // narrows this down to one version.
            List<OrderItem> addItems = new ArrayList<>();
            for (OrderItem orderItem : getOrderItems()) {
                int skuId = orderItem.getSkuId().intValue();
                boolean isSpecial = skuId == GoodEnum.GoodsSkuID.COVER_CHARGE.getId()
                        || skuId == GoodEnum.GoodsSkuID.CUSTOM.getId()
                        || skuId == GoodEnum.GoodsSkuID.FEED.getId()
                        || skuId == GoodEnum.GoodsSkuID.PACK_ITEM.getId();
                if (!isSpecial) {
                    // A null append status counts as not appended.
                    boolean isAppendDish = orderItem.getAppendDishStatus() != null && orderItem.getAppendDishStatus();
                    // Only items whose print flag equals -1 are gathered; any other value is
                    // skipped.
                    boolean shouldPrint = orderItem.getPrintFlag().intValue() == -1;
                    if (isAppendDish && shouldPrint) {
                        addItems.add(orderItem);
                        //存在多次加菜  只打印最后一次加菜信息
                        if (orderItem.getOrderVersionTime() != null
                                && lastOrderVersionTime < orderItem.getOrderVersionTime()
                                && orderItem.getOrderVersionTime() <= currOrderUpdatedTime) {
                            // Several rounds of added dishes can exist, and only the latest round
                            // not after the request time is printed, whatever the list order.
                            // Example: request time 150 and versions 100, 200, 300. Only 100 is
                            // not after 150, so 100 is kept.
                            lastOrderVersionTime = orderItem.getOrderVersionTime();
                        }
                    }
                }
            }
            // A second pass is needed because the chosen version is known only after every item
            // has been seen. Items from other versions, and items with a null version time, are
            // dropped here.
            for (OrderItem orderItem : addItems) {
                // equals compares the Long values. Using == on two Long objects compares
                // references and can miss equal times above the small range Java caches for boxed
                // values.
                if (lastOrderVersionTime.equals(orderItem.getOrderVersionTime())) {
                    arrayList.add(orderItem);
                }
            }
        }
        // Returned items keep their order from orderItems.
        return arrayList;
    }

    /**
     * 获取所有待接餐信息
     * @return
     */
    public ArrayList<OrderItem> getWaitRecOrderItems(){
        // A new list is built on each call, so callers may add or remove entries without touching
        // orderItems; the item objects themselves are shared.
        ArrayList<OrderItem> arrayList = new ArrayList<>();
        if(getOrderItems() != null){
            for (OrderItem orderItem : getOrderItems()) {
                // Uses the same four special sku ids as hasRecFoods, so both methods agree on
                // which items count.
                int skuId = orderItem.getSkuId().intValue();
                boolean isSpecial = skuId == GoodEnum.GoodsSkuID.COVER_CHARGE.getId()
                        || skuId == GoodEnum.GoodsSkuID.CUSTOM.getId()
                        || skuId == GoodEnum.GoodsSkuID.FEED.getId()
                        || skuId == GoodEnum.GoodsSkuID.PACK_ITEM.getId();
                if (!isSpecial) {
                    // Received status false puts the item in the result. This is the opposite of
                    // the test in hasRecFoods, so for non-special items the two methods split the
                    // same list.
                    boolean hasNotRec = !orderItem.getRecStatus();
                    if (hasNotRec) {
                        arrayList.add(orderItem);
                    }
                }
            }
        }
        return arrayList;
    }

    /**
     * 将支付订单转化为流水
     * @return
     */
    public List<TradeFlowRecord> orderToPayFlow(){
        // Starts empty; with no pay info, or no pay flows, this empty list is returned.
        List<TradeFlowRecord> tradeFlowRecords = new ArrayList<>();
        // All three checks must pass before the loop; an empty flow list gives the same empty
        // result as a missing one.
        if (getPayInfo() != null && getPayInfo().getPayFlowList() != null && !getPayInfo().getPayFlowList().isEmpty()) {
            for (OrderPayFlow payFlow: getPayInfo().getPayFlowList()) {
                // Compares the enum constant name with the flow's status text, so the status must
                // equal PAY_SUCCESS exactly, case included. A null status fails the test without
                // error.
                if(PayEnum.PayStatusEnum.PAY_SUCCESS.name().equals(payFlow.getPayStatus())){
                    // Flows for which isSyncScuuess is true are skipped, so only unsynced
                    // successful payments become records.
                    if(!payFlow.isSyncScuuess()){
                        TradeFlowRecord tradeFlowRecord = new TradeFlowRecord();
                        // Every record takes this order's order number, not a number from the
                        // flow.
                        tradeFlowRecord.setOrderNo(getOrderNo());
                        tradeFlowRecord.setPayAmount(payFlow.getAmount());
                        // Every record takes its trade time from its own payFlow. That text must
                        // parse as a long, or Long.parseLong throws and no list is returned.
                        tradeFlowRecord.setTradeTime(Long.parseLong(payFlow.getTradeTime()));
                        // valueOf needs the exact constant name. A code that names no constant
                        // throws IllegalArgumentException and a null code throws
                        // NullPointerException, and either one ends the whole conversion.
                        PayEnum.PaymentTypeEnum paymentTypeEnum = PayEnum.PaymentTypeEnum.valueOf(payFlow.getPaymentTypeCode());
                        // The record stores the enum's own code as text, not the name that came
                        // with the flow.
                        tradeFlowRecord.setPaymentTypeCode(String.valueOf(paymentTypeEnum.getCode()));
                        tradeFlowRecord.setStatus("APPLY");
                        // Records follow the order of the flows in the pay flow list.
                        tradeFlowRecords.add(tradeFlowRecord);
                    }
                }
            }
        }
        return tradeFlowRecords;
    }

    /**
     * 将退款订单转为流水
     * @return
     */
    public List<TradeFlowRecord> orderToRefundFlow(){
        // Reads refundOrders only; this order's own refundAmount field is not used.
        List<TradeFlowRecord> tradeFlowRecords = new ArrayList<>();
        if(getRefundOrders() != null && !getRefundOrders().isEmpty()){
            for (RefundOrderInfo refundOrder: getRefundOrders()) {
                // Only refund orders whose status is the string "2" are converted; any other
                // value, and null, is skipped.
                if("2".equals(refundOrder.getStatus())) {
                    TradeFlowRecord tradeFlowRecord = new TradeFlowRecord();
                    tradeFlowRecord.setOrderNo(getOrderNo());
                    // Amount, refund time and payment type code are copied from the refund order
                    // as they are. Unlike orderToPayFlow, no parsing or enum lookup happens here.
                    tradeFlowRecord.setRefundAmount(refundOrder.getRefundAmount());
                    tradeFlowRecord.setRefundTime(refundOrder.getRefundTime());
                    tradeFlowRecord.setPaymentTypeCode(refundOrder.getPaymentTypeCode());
                    tradeFlowRecord.setStatus("APPLY");
                    tradeFlowRecords.add(tradeFlowRecord);
                }
            }
        }
        return tradeFlowRecords;
    }


    /**
     *
     * @param orderItemLis
     * @return 合并相同的商品
     */

    public List<OrderItem> mergerGoods(List<OrderItem> orderItemLis) {
        // Builds a new list of cloned entries, so the input list itself is never reordered or
        // resized.
        List<OrderItem> mergerGoods = new ArrayList<>();  //合并相同菜品后的列表
        // A null input gives an empty list; an empty input gives one too, through the loop.
        if (orderItemLis == null) {
            return mergerGoods;
        }
        for (OrderItem orderItem : orderItemLis) {
            //针对称重商品独立打印
            if (!TextUtils.isEmpty(orderItem.getWeightStatus())
                    && "YES".equals(orderItem.getWeightStatus())) {
                // Items whose weight status is "YES" each get their own entry and skip the search
                // below, so two matching weighed items stay as two entries.
                OrderItem mergerGoodsItem = orderItem.clone();
                // The clone's id list is replaced by a new one holding only this item's id.
                List<Long> orderItemIds = new ArrayList<>();
                orderItemIds.add(orderItem.getOrderItemId());
                mergerGoodsItem.setOrderItemIds(orderItemIds);
                mergerGoods.add(mergerGoodsItem);
                continue;
            }
            // Scans the entries built so far. The first entry that isSameOrder accepts takes this
            // item, and break stops any further matching.
            boolean isSame = false;
            Iterator<OrderItem> iterator = mergerGoods.iterator();
            while (iterator.hasNext()) {
                OrderItem goods = iterator.next();
                if (goods.isSameOrder(orderItem)) {
                    isSame = true;
                    // Appends the id without a duplicate check, unlike the new-entry path below.
                    goods.getOrderItemIds().add(orderItem.getOrderItemId());

                    //当打印状态为0时，设置为0
                    if (orderItem.getPrintIntStatus() == 0) {
                        // One merged item with print status 0 is enough to set the entry to 0.
                        // Other statuses never overwrite it, so the entry keeps the first item's
                        // status unless a 0 appears.
                        goods.setPrintIntStatus(0);
                    }

                    // The count rises by one per merged item, whatever that item's own sell volume
                    // is. Example: a first item with sell volume 1 and two later matches gives 3.
                    Integer sellVolume = goods.getSellVolume();
                    goods.setSellVolume(++sellVolume);
                    // Amounts are summed across the group: three matching items of 800 each end as
                    // one entry with total 2400.
                    goods.setTotalAmount(goods.getTotalAmount() + orderItem.getTotalAmount());
                    break;
                }
            }
            if (!isSame) {
                // No match was found, so the item is cloned to start a new entry that later items
                // can merge into.
                OrderItem mergerGoodsItem = orderItem.clone();
                List<Long> orderItemIds = new ArrayList<>();
                orderItemIds.add(orderItem.getOrderItemId());

                // The clone may already carry an id list. If it has none, one is created so the
                // add below does not hit null.
                if (mergerGoodsItem.getOrderItemIds() == null) {
                    mergerGoodsItem.setOrderItemIds(new ArrayList<Long>());
                }
                mergerGoodsItem.getOrderItemIds().addAll(orderItemIds);
                //orderItemIds存在重复，去重复
                Set<Long> set = new HashSet<>();
                // Duplicates are removed through a HashSet: ids [5, 7, 5] become two ids, but
                // their order then follows the set, not the original list.
                set.addAll(mergerGoodsItem.getOrderItemIds());
                mergerGoodsItem.setOrderItemIds(new ArrayList<>(set));

                mergerGoods.add(mergerGoodsItem);
            }
        }
        // Entries appear in the order each group first shows up in the input.
        return mergerGoods;
    }


    @Override
    public int describeContents() {
        // 0 means the parcel holds no file descriptors from this object.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue is used for boxed numbers and Boolean, so null values survive the round trip;
        // writeString handles null strings the same way.
        dest.writeValue(this.areaDeskId);
        dest.writeValue(this.benefitAmount);
        // Nested objects are written through their own Parcelable code and are read back with
        // their class loaders.
        dest.writeParcelable(this.buyerInfo, flags);
        dest.writeString(this.closeStatus);
        dest.writeValue(this.costAmount);
        dest.writeString(this.customDeskNumber);
        dest.writeString(this.createTime);
        dest.writeString(this.cutPriceFlag);
        dest.writeParcelable(this.deskInfo, flags);
        dest.writeString(this.invoiceStatus);
        dest.writeValue(this.memberId);
        dest.writeValue(this.merchantId);
        dest.writeValue(this.merchantMemberId);
        dest.writeValue(this.minCutAmount);
        dest.writeString(this.mobile);
        dest.writeValue(this.needAmount);
        dest.writeValue(this.orderId);
        dest.writeString(this.orderNo);
        dest.writeString(this.orderSource);
        dest.writeString(this.orderStatus);
        dest.writeString(this.orderTime);
        dest.writeString(this.orderType);
        dest.writeString(this.packStatus);
        dest.writeString(this.orderBizType);
        dest.writeString(this.payStatus);
        dest.writeString(this.refundStatus);
        dest.writeValue(this.payAmount);
        dest.writeParcelable(this.payInfo, flags);
        dest.writeValue(this.peoples);
        dest.writeParcelable(this.personInfo, flags);
        dest.writeParcelable(this.cancelReasonInfo, flags);
        dest.writeParcelable(this.posInfo, flags);
        dest.writeString(this.recTime);
        dest.writeString(this.refundEndTime);
        dest.writeString(this.payFinishTime);
        dest.writeString(this.paySuccessTime);
        dest.writeString(this.refundSuccessTime);
        dest.writeString(this.refundApplyTime);
        dest.writeString(this.cancelTime);
        dest.writeString(this.payFinishCashierName);
        dest.writeString(this.payFinishCashierRoleName);
        dest.writeValue(this.refundAmount);
        dest.writeString(this.remark);
        dest.writeString(this.removeStatus);
        dest.writeValue(this.shopId);
        dest.writeParcelable(this.shopInfo, flags);
        dest.writeString(this.snNum);
        dest.writeValue(this.totalAmount);
        dest.writeString(this.updateTime);
        dest.writeValue(this.userId);
        dest.writeValue(this.wait4Serving);
        // Typed lists write only the item data, so the reader must use the matching CREATOR in the
        // same slot.
        dest.writeTypedList(this.orderDiscounts);
        dest.writeTypedList(this.orderItems);
        dest.writeTypedList(this.pushOrderItems);
        dest.writeTypedList(this.deleteItems);
        dest.writeTypedList(this.modifyItems);
        dest.writeTypedList(this.appendItems);
        dest.writeTypedList(this.refundReasonInfos);
        dest.writeTypedList(this.refundOrders);
        // A List<Long> has no CREATOR, so writeList stores each element with its type tag.
        dest.writeList(this.removeOrderItemIds);
        dest.writeString(this.discountSelected);
        dest.writeTypedList(this.discountTypes);
        // The primitive boolean is written as one byte, 1 or 0, and read back by testing for
        // non-zero.
        dest.writeByte(this.isOffline ? (byte) 1 : (byte) 0);
        dest.writeValue(this.printerId);
    }

    /**
     * Reads fields in exactly the order writeToParcel wrote them. A field added, removed or moved
     * in one method but not the other shifts every later read.
     */
    protected OrderInfo(Parcel in) {
        // The cast is needed because readValue returns Object; Long's class loader is passed for
        // the type lookup.
        this.areaDeskId = (Long) in.readValue(Long.class.getClassLoader());
        this.benefitAmount = (Long) in.readValue(Long.class.getClassLoader());
        this.buyerInfo = in.readParcelable(OrderBuyerInfo.class.getClassLoader());
        this.closeStatus = in.readString();
        this.costAmount = (Long) in.readValue(Long.class.getClassLoader());
        this.customDeskNumber = in.readString();
        this.createTime = in.readString();
        this.cutPriceFlag = in.readString();
        this.deskInfo = in.readParcelable(OrderDeskInfo.class.getClassLoader());
        this.invoiceStatus = in.readString();
        this.memberId = (Long) in.readValue(Long.class.getClassLoader());
        this.merchantId = (Long) in.readValue(Long.class.getClassLoader());
        this.merchantMemberId = (Long) in.readValue(Long.class.getClassLoader());
        this.minCutAmount = (Long) in.readValue(Long.class.getClassLoader());
        this.mobile = in.readString();
        this.needAmount = (Long) in.readValue(Long.class.getClassLoader());
        this.orderId = (Long) in.readValue(Long.class.getClassLoader());
        this.orderNo = in.readString();
        this.orderSource = in.readString();
        this.orderStatus = in.readString();
        this.orderTime = in.readString();
        this.orderType = in.readString();
        this.packStatus = in.readString();
        this.orderBizType = in.readString();
        this.payStatus = in.readString();
        this.refundStatus = in.readString();
        this.payAmount = (Long) in.readValue(Long.class.getClassLoader());
        this.payInfo = in.readParcelable(OrderPayInfo.class.getClassLoader());
        this.peoples = (Integer) in.readValue(Integer.class.getClassLoader());
        this.personInfo = in.readParcelable(OrderPersonInfo.class.getClassLoader());
        this.cancelReasonInfo = in.readParcelable(OrderCancelReasonInfo.class.getClassLoader());
        this.posInfo = in.readParcelable(OrderPosInfo.class.getClassLoader());
        this.recTime = in.readString();
        this.refundEndTime = in.readString();
        this.payFinishTime = in.readString();
        this.paySuccessTime = in.readString();
        this.refundSuccessTime = in.readString();
        this.refundApplyTime = in.readString();
        this.cancelTime = in.readString();
        this.payFinishCashierName = in.readString();
        this.payFinishCashierRoleName = in.readString();
        this.refundAmount = (Long) in.readValue(Long.class.getClassLoader());
        this.remark = in.readString();
        this.removeStatus = in.readString();
        this.shopId = (Long) in.readValue(Long.class.getClassLoader());
        this.shopInfo = in.readParcelable(OrderShopInfo.class.getClassLoader());
        this.snNum = in.readString();
        this.totalAmount = (Long) in.readValue(Long.class.getClassLoader());
        this.updateTime = in.readString();
        this.userId = (Long) in.readValue(Long.class.getClassLoader());
        this.wait4Serving = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.orderDiscounts = in.createTypedArrayList(OrderDiscount.CREATOR);
        this.orderItems = in.createTypedArrayList(OrderItem.CREATOR);
        this.pushOrderItems = in.createTypedArrayList(OrderItem.CREATOR);
        this.deleteItems = in.createTypedArrayList(OrderItem.CREATOR);
        this.modifyItems = in.createTypedArrayList(OrderItem.CREATOR);
        this.appendItems = in.createTypedArrayList(OrderItem.CREATOR);
        this.refundReasonInfos = in.createTypedArrayList(OrderRefundReasonInfo.CREATOR);
        this.refundOrders = in.createTypedArrayList(RefundOrderInfo.CREATOR);
        // readList fills an existing list, so one is created first; this is why a list written as
        // null comes back empty, not null.
        this.removeOrderItemIds = new ArrayList<>();
        in.readList(this.removeOrderItemIds, Long.class.getClassLoader());
        this.discountSelected = in.readString();
        this.discountTypes = in.createTypedArrayList(DiscountType.CREATOR);
        this.isOffline = in.readByte() != 0;
        this.printerId = (Integer) in.readValue(Integer.class.getClassLoader());
    }

    /**
     * Android uses this public static CREATOR to rebuild an OrderInfo from a Parcel; it must keep
     * this name.
     */
    public static final Parcelable.Creator<OrderInfo> CREATOR = new Parcelable.Creator<OrderInfo>() {
        @Override
        public OrderInfo createFromParcel(Parcel source) {
            // Delegates to the protected Parcel constructor above, which applies the reading
            // order.
            return new OrderInfo(source);
        }

        @Override
        public OrderInfo[] newArray(int size) {
            // Returns an array of the requested size filled with nulls, as the Parcelable.Creator
            // contract asks.
            return new OrderInfo[size];
        }
    };


}
