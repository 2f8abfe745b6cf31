/*
 * Holds a merchant id and the name of a member discount type as a string, and can be copied with
 * clone.
 */
package com.telvotra.httpservice.model.response.member;

/**
 * 商户会员优惠设置：按会员价或按会员等级折扣
 */
public class MemberDiscountSettingEntity implements Cloneable {
    private String merchantId;
    /**
     * Kept as a String rather than a Java enum, so any value that is set is stored without a check
     * against a fixed set.
     */
    private String memberDiscountTypeEnum;

    public MemberDiscountSettingEntity() {
    }

    public String getMerchantId() {
        return merchantId;
    }

    public void setMerchantId(String merchantId) {
        this.merchantId = merchantId;
    }

    public String getMemberDiscountTypeEnum() {
        return memberDiscountTypeEnum;
    }

    public void setMemberDiscountTypeEnum(String memberDiscountTypeEnum) {
        this.memberDiscountTypeEnum = memberDiscountTypeEnum;
    }

    @Override
    public MemberDiscountSettingEntity clone() {
        MemberDiscountSettingEntity copy = null;
        try {
            copy = (MemberDiscountSettingEntity) super.clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
        return copy;
    }
}
