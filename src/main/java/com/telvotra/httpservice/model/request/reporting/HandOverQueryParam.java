/*
 * Query parameters for a shift hand-over report: shop id, shop shift id, staff id and shift staff
 * id as ints, and shift start and end times as strings, each with a plain getter and setter. No
 * setter checks its value, so any int or string, including null, is stored as given.
 */
package com.telvotra.httpservice.model.request.reporting;

import android.os.Parcel;
import android.os.Parcelable;

public class HandOverQueryParam implements Parcelable {
    private String shiftEndTime;
    /**
     * Int ids default to 0 and the time strings to null until their setters are called.
     */
    private int shiftStaffId;
    private String shiftStartTime;
    private int shopId;
    private int shopShiftId;
    private int staffId;

    public String getShiftEndTime() {
        return shiftEndTime;
    }

    public void setShiftEndTime(String shiftEndTime) {
        this.shiftEndTime = shiftEndTime;
    }

    public int getShiftStaffId() {
        return shiftStaffId;
    }

    public void setShiftStaffId(int shiftStaffId) {
        this.shiftStaffId = shiftStaffId;
    }

    public String getShiftStartTime() {
        return shiftStartTime;
    }

    public void setShiftStartTime(String shiftStartTime) {
        this.shiftStartTime = shiftStartTime;
    }

    public int getShopId() {
        return shopId;
    }

    public void setShopId(int shopId) {
        this.shopId = shopId;
    }

    public int getShopShiftId() {
        return shopShiftId;
    }

    public void setShopShiftId(int shopShiftId) {
        this.shopShiftId = shopShiftId;
    }

    public int getStaffId() {
        return staffId;
    }

    public void setStaffId(int staffId) {
        this.staffId = staffId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

    }
}
