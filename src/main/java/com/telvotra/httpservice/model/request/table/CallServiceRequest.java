/*
 * Holds the three strings of a desk call request: the area desk id, the call status and a version.
 * Each getter returns the field as stored, and it stays null until its setter runs. No value is
 * checked or converted.
 */
package com.telvotra.httpservice.model.request.table;

/**
 * @Describe 呼叫服务
 */
public class CallServiceRequest {
    /**
     * 区域桌台 ID
     */
    private String areaDeskId;
    /**
     * 呼叫状态
     */
    private String callStatus;
    /**
     * 版本号
     */
    private String version;

    public String getAreaDeskId() {
        return areaDeskId;
    }

    public void setAreaDeskId(String areaDeskId) {
        this.areaDeskId = areaDeskId;
    }

    public String getCallStatus() {
        return callStatus;
    }

    public void setCallStatus(String callStatus) {
        this.callStatus = callStatus;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }
}
