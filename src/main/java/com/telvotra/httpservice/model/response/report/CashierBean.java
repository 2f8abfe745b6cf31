/*
 * Holds a store cashier's staff id, full name and mobile, plus a checked flag that records whether
 * the entry is selected. This top-level class is separate from ClearDeviceBean.CashierBean, which
 * has its own fields.
 */
package com.telvotra.httpservice.model.response.report;

/**
 * 店铺收银员（交接班时选择）
 */
public class CashierBean {
    private String staffId;
    private String fullName;
    private String mobile;
    /**
     * Defaults to false for each new instance until setChecked is called.
     */
    private boolean checked;

    public CashierBean() {
    }

    public String getStaffId() {
        return staffId;
    }

    public void setStaffId(String staffId) {
        this.staffId = staffId;
    }

    public String getFullName() {
        return fullName;
    }

    public void setFullName(String fullName) {
        this.fullName = fullName;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
