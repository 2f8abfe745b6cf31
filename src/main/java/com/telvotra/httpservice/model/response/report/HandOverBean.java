/*
 * Holds one shift handover record with getters and setters: shop, shift and staff ids as ints, and
 * the shift's start and end times as strings.
 */
package com.telvotra.httpservice.model.response.report;

public class HandOverBean {
	/**
	 * shiftEndTime :
	 * shiftStaffId : 3
	 * shiftStartTime :
	 * shopId : 1
	 * shopShiftId : 1
	 * staffId : 3
	 */

	private String shiftEndTime;
	/**
	 * An unset id stays 0 because these fields are primitive ints, while the String time fields
	 * stay null.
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
}
