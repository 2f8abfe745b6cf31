/*
 * Holds identification and version strings for a terminal, twelve in all, and passes them across
 * processes as a Parcelable. Every field is a String that may be null, and the setters return the
 * instance so fields can be filled in a chain. writeToParcel and the Parcel constructor must walk
 * the fields in exactly the same order, since Parcel data carries no field names and a mismatch
 * would shift every later value into the wrong field.
 */
package com.newland.pospp.openapi.model;

import android.os.Parcel;
import android.os.Parcelable;

public class DeviceInfo implements Parcelable {
	private String sn;
	/**
	 * 客户序列号(Customer Serial Number)
	 */
	private String csn;
	/**
	 * 可信SE安全单元Chip ID
	 * (Chip id, TUSN)
	 */
	private String tusn;
	/**
	 * (HardwareID)
	 */
	private String hardwareID;
	/**
	 * 硬件配置
	 */
	private String hardwareConfig;

	/**
	 * 基带版本
	 */
	private String baseBandVersion;

	/**
	 * SE应用版本
	 */
	private String seApp;

	/**
	 * SE固件版本
	 */
	private String seFw;

	/**
	 * SEBoot版本
	 */
	private String seBoot;

	/**
	 * OS固件版本
	 */
	private String osFw;
	/**
	 * 系统固件ID
	 */
	private String sysFwID;

	/**
	 * 客户ID
	 */
	private String customerID;

	/**
	 * Leaves every field null; callers fill in what they know through the chained setters.
	 */
	public DeviceInfo() {
	}

	public String getSn() {
		return sn;
	}

	/**
	 * Like every setter here, returns this so calls such as new DeviceInfo().setSn(a).setCsn(b)
	 * can be chained.
	 */
	public DeviceInfo setSn(String sn) {
		this.sn = sn;
		return this;
	}

	public String getCsn() {
		return csn;
	}

	public DeviceInfo setCsn(String csn) {
		this.csn = csn;
		return this;
	}

	public String getTusn() {
		return tusn;
	}

	public DeviceInfo setTusn(String tusn) {
		this.tusn = tusn;
		return this;
	}

	public String getHardwareID() {
		return hardwareID;
	}

	public DeviceInfo setHardwareID(String hardwareID) {
		this.hardwareID = hardwareID;
		return this;
	}

	public String getHardwareConfig() {
		return hardwareConfig;
	}

	public DeviceInfo setHardwareConfig(String hardwareConfig) {
		this.hardwareConfig = hardwareConfig;
		return this;
	}

	public String getBaseBandVersion() {
		return baseBandVersion;
	}

	public DeviceInfo setBaseBandVersion(String baseBandVersion) {
		this.baseBandVersion = baseBandVersion;
		return this;
	}

	public String getSeApp() {
		return seApp;
	}

	public DeviceInfo setSeApp(String seApp) {
		this.seApp = seApp;
		return this;
	}

	public String getSeFw() {
		return seFw;
	}

	public DeviceInfo setSeFw(String seFw) {
		this.seFw = seFw;
		return this;
	}

	public String getSeBoot() {
		return seBoot;
	}

	public DeviceInfo setSeBoot(String seBoot) {
		this.seBoot = seBoot;
		return this;
	}

	public String getOsFw() {
		return osFw;
	}

	public DeviceInfo setOsFw(String osFw) {
		this.osFw = osFw;
		return this;
	}

	public String getSysFwID() {
		return sysFwID;
	}

	public DeviceInfo setSysFwID(String sysFwID) {
		this.sysFwID = sysFwID;
		return this;
	}

	public String getCustomerID() {
		return customerID;
	}

	public DeviceInfo setCustomerID(String customerID) {
		this.customerID = customerID;
		return this;
	}

	/**
	 * Reads the twelve strings in the order writeToParcel writes them, from sn through customerID.
	 */
	protected DeviceInfo(Parcel in) {
		sn = in.readString();
		csn = in.readString();
		tusn = in.readString();
		hardwareID = in.readString();
		hardwareConfig = in.readString();
		baseBandVersion = in.readString();
		seApp = in.readString();
		seFw = in.readString();
		seBoot = in.readString();
		osFw = in.readString();
		sysFwID = in.readString();
		customerID = in.readString();
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// The order here is the layout read back by the Parcel constructor; adding a field means
		// putting it at the same place in both methods.
		dest.writeString(sn);
		dest.writeString(csn);
		dest.writeString(tusn);
		dest.writeString(hardwareID);
		dest.writeString(hardwareConfig);
		dest.writeString(baseBandVersion);
		dest.writeString(seApp);
		dest.writeString(seFw);
		dest.writeString(seBoot);
		dest.writeString(osFw);
		dest.writeString(sysFwID);
		dest.writeString(customerID);
	}

	/**
	 * Used by Parcel to rebuild DeviceInfo objects and typed arrays of them.
	 */
	public static final Creator<DeviceInfo> CREATOR = new Creator<DeviceInfo>() {
		@Override
		public DeviceInfo createFromParcel(Parcel in) {
			return new DeviceInfo(in);
		}

		@Override
		public DeviceInfo[] newArray(int size) {
			return new DeviceInfo[size];
		}
	};
}
