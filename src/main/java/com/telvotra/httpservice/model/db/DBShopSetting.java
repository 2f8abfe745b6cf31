/*
 * Holds one shop setting record: its integer setting code, open status, type and used-type
 * strings, and the full setting as a JSON string. It is a plain holder with getters and setters
 * only.
 */
package com.telvotra.httpservice.model.db;

public class DBShopSetting {

    //开关状态
    private String openStatus;
    //配置项
    private int settingCode;
    //类型
    private String type;
    //使用类型
    private String usedType;
    //设置信息json
    private String shopSettingInfoJson;

    public DBShopSetting() {
    }

    /**
     * The constructor takes settingCode first, ahead of openStatus, which differs from the field
     * declaration order. The String arguments after it are positional, so type must come before
     * usedType and the JSON last.
     */
    public DBShopSetting(int settingCode, String openStatus, String type, String usedType, String shopSettingInfoJson) {
        this.settingCode = settingCode;
        this.openStatus = openStatus;
        this.type = type;
        this.usedType = usedType;
        this.shopSettingInfoJson = shopSettingInfoJson;
    }


    public String getOpenStatus() {
        return openStatus;
    }

    public void setOpenStatus(String openStatus) {
        this.openStatus = openStatus;
    }

    public int getSettingCode() {
        return settingCode;
    }

    public void setSettingCode(int settingCode) {
        this.settingCode = settingCode;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getUsedType() {
        return usedType;
    }

    public void setUsedType(String usedType) {
        this.usedType = usedType;
    }

    public String getShopSettingInfoJson() {
        return shopSettingInfoJson;
    }

    public void setShopSettingInfoJson(String shopSettingInfoJson) {
        this.shopSettingInfoJson = shopSettingInfoJson;
    }
}
