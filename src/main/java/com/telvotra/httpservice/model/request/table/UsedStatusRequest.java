/*
 * Holds the four strings of a desk usage-status request, and its getters and setters store and
 * return them unchanged. Nothing is validated, so any field can be null or empty.
 */
package com.telvotra.httpservice.model.request.table;

/**
 * @Describe 检查使用状态
 */

public class UsedStatusRequest {
    /**
     * 区域桌台 ID
     */
    private String areaDeskId;

    /**
     * Carries no description, and like the other fields it is kept exactly as the caller set it.
     */
    private String lockReason;
    /**
     * 台号状态
     */
    private String usedStatus;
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

    public String getLockReason() {
        return lockReason;
    }

    public void setLockReason(String lockReason) {
        this.lockReason = lockReason;
    }

    public String getUsedStatus() {
        return usedStatus;
    }

    public void setUsedStatus(String usedStatus) {
        this.usedStatus = usedStatus;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }
}
