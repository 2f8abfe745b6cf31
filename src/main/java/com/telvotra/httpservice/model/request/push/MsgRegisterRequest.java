/*
 * Holds the four strings a push registration sends: sn, a registration id, a third-party platform
 * type string and a user alias. Each setter stores its value as given, and nothing fills defaults,
 * so unset fields stay null.
 */
package com.telvotra.httpservice.model.request.push;

/**
 * 推送注册
 */
public class MsgRegisterRequest {
    private String sn;
    private String registerId;
    private String thirdPlatformTypeEnum;
    private String userAlias;

    public MsgRegisterRequest() {
    }

    public String getSn() {
        return sn;
    }

    public void setSn(String sn) {
        this.sn = sn;
    }

    public String getRegisterId() {
        return registerId;
    }

    public void setRegisterId(String registerId) {
        this.registerId = registerId;
    }

    public String getThirdPlatformTypeEnum() {
        return thirdPlatformTypeEnum;
    }

    public void setThirdPlatformTypeEnum(String thirdPlatformTypeEnum) {
        this.thirdPlatformTypeEnum = thirdPlatformTypeEnum;
    }

    public String getUserAlias() {
        return userAlias;
    }

    public void setUserAlias(String userAlias) {
        this.userAlias = userAlias;
    }
}
