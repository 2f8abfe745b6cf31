/*
 * Serializable holder that groups a list of DeviceReceive entries with a host serial string and an
 * info string, through plain getters and setters with no validation.
 */
package com.telvotra.httpservice.model.response.device;

import java.io.Serializable;
import java.util.List;

/**
 *   电脑设备列表
 */
public class DeviceManage implements Serializable {

    private String posInfo;

    private List<DeviceReceive> posList;

    private String hostSnNum;

    public String getPosInfo() {
        return posInfo;
    }

    public void setPosInfo(String posInfo) {
        this.posInfo = posInfo;
    }

    public List<DeviceReceive> getPosList() {
        return posList;
    }

    /**
     * Keeps the caller's list itself, not a copy, so later changes to that list show through here.
     */
    public void setPosList(List<DeviceReceive> posList) {
        this.posList = posList;
    }

    public String getHostSnNum() {
        return hostSnNum;
    }

    public void setHostSnNum(String hostSnNum) {
        this.hostSnNum = hostSnNum;
    }

}
