/*
 * Serializable record of one device, holding a serial string, an online flag stored as an int and
 * an equipment id, with an empty constructor and one that sets all three fields.
 */
package com.telvotra.httpservice.model.response.device;

import java.io.Serializable;

public class DeviceReceive implements Serializable {

    private String snNum;

    /**
     * Kept as a plain int with no range check, so any value a caller sets is stored.
     */
    private int isOnline;

    private int equipmentId;

    public String getSnNum() {
        return snNum;
    }

    public void setSnNum(String snNum) {
        this.snNum = snNum;
    }

    public int getIsOnline() {
        return isOnline;
    }

    public void setIsOnline(int isOnline) {
        this.isOnline = isOnline;
    }

    public int getEquipmentId() {
        return equipmentId;
    }

    public void setEquipmentId(int equipmentId) {
        this.equipmentId = equipmentId;
    }

    public DeviceReceive(){

    }

    /**
     * The third argument is stored in equipmentId, so the value passed as posDeviceId is what
     * getEquipmentId later returns.
     */
    public DeviceReceive(String snNum, int isOnline, int posDeviceId) {
        this.snNum = snNum;
        this.isOnline = isOnline;
        this.equipmentId = posDeviceId;
    }

    @Override
    public String toString() {
        return "DeviceReceive{" +
                "snNum='" + snNum + '\'' +
                ", isOnline=" + isOnline +
                ", equipmentId=" + equipmentId +
                '}';
    }
}
