/*
 * Holds one member label: its own id, a label id, a name and the member it is attached to.
 */
package com.telvotra.httpservice.model.response.member;

/**
 * 会员标签；labelId 为 "add" 的一项是界面上的添加按钮
 */
public class MerchantLabel {
    private Integer id;
    private String labelId;
    private String labelName;
    private Long merchantMemberId;

    public MerchantLabel() {
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getLabelId() {
        return labelId;
    }

    public void setLabelId(String labelId) {
        this.labelId = labelId;
    }

    public String getLabelName() {
        return labelName;
    }

    public void setLabelName(String labelName) {
        this.labelName = labelName;
    }

    public Long getMerchantMemberId() {
        return merchantMemberId;
    }

    public void setMerchantMemberId(Long merchantMemberId) {
        this.merchantMemberId = merchantMemberId;
    }

    /**
     * Sets only labelId and leaves id, labelName and merchantMemberId null, so code that reads an
     * entry built this way must cope with a null name and null ids.
     */
    public MerchantLabel(String labelId) {
        this.labelId = labelId;
    }
}
