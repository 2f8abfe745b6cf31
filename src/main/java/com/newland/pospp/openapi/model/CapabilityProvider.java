/*
 * Describes one provider of a capability: its CapabilityType plus a provider name, package name
 * and class name, carried across processes as a Parcelable. writeToParcel and the Parcel
 * constructor handle the four fields in the same order, type first and then the three strings, so
 * the two must always be changed together.
 */
package com.newland.pospp.openapi.model;

import android.os.Parcel;
import android.os.Parcelable;

public class CapabilityProvider implements Parcelable {
	private CapabilityType type;
	private String providerName;
	private String packageName;
	private String className;

	public CapabilityProvider() {
	}

	/**
	 * Stores the four values as given; none is checked, so any of them may be null.
	 */
	public CapabilityProvider(CapabilityType type, String providerName, String packageName, String className) {
		this.type = type;
		this.providerName = providerName;
		this.packageName = packageName;
		this.className = className;
	}

	/**
	 * Reads fields in the order writeToParcel writes them; the type is read with CapabilityType's
	 * class loader so the nested Parcelable can be resolved.
	 */
	protected CapabilityProvider(Parcel in) {
		type = in.readParcelable(CapabilityType.class.getClassLoader());
		providerName = in.readString();
		packageName = in.readString();
		className = in.readString();
	}

	public static final Creator<CapabilityProvider> CREATOR = new Creator<CapabilityProvider>() {
		@Override
		public CapabilityProvider createFromParcel(Parcel in) {
			return new CapabilityProvider(in);
		}

		@Override
		public CapabilityProvider[] newArray(int size) {
			return new CapabilityProvider[size];
		}
	};

	public String getPackageName() {
		return packageName;
	}

	/**
	 * Every setter returns this, so a provider can be assembled as new
	 * CapabilityProvider().setType(t).setProviderName(n) in one expression.
	 */
	public CapabilityProvider setPackageName(String packageName) {
		this.packageName = packageName;
		return this;
	}

	public String getClassName() {
		return className;
	}

	public CapabilityProvider setClassName(String className) {
		this.className = className;
		return this;
	}

	public CapabilityType getType() {
		return type;
	}

	public CapabilityProvider setType(CapabilityType type) {
		this.type = type;
		return this;
	}

	public String getProviderName() {
		return providerName;
	}

	public CapabilityProvider setProviderName(String providerName) {
		this.providerName = providerName;
		return this;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeParcelable(type, flags);
		dest.writeString(providerName);
		dest.writeString(packageName);
		dest.writeString(className);
	}

	@Override
	public String toString() {
		return "CapabilityProvider{" +
				"type=" + type +
				", providerName='" + providerName + '\'' +
				", packageName='" + packageName + '\'' +
				", className='" + className + '\'' +
				'}';
	}
}
