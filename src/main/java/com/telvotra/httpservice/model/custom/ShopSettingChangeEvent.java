/*
 * Carries one integer setting code, given at construction and replaceable through the setter. No
 * code here checks what the value means.
 */
package com.telvotra.httpservice.model.custom;

public class ShopSettingChangeEvent {
    private int settingCode;

    public ShopSettingChangeEvent(int settingCode) {
        this.settingCode = settingCode;
    }

    public int getSettingCode() {
        return settingCode;
    }

    public void setSettingCode(int settingCode) {
        this.settingCode = settingCode;
    }
}
