/*
 * Settings for one scan request, a scanner type plus two flags, sent across processes as a
 * Parcelable; hasView starts true and focusLight false when the no-argument constructor is used.
 */
package com.newland.pospp.openapi.model;

import android.os.Parcel;
import android.os.Parcelable;

public class ScannerContext implements Parcelable {
	private ScannerType type;
	private boolean hasView = true;

	public ScannerContext() {
	}

	private boolean focusLight = false;

	/**
	 * Package-private so only CREATOR and this package construct from a Parcel; reads fields in
	 * writeToParcel's order.
	 */
	ScannerContext(Parcel in) {
		type = in.readParcelable(ScannerType.class.getClassLoader());
		hasView = in.readByte() != 0;
		focusLight = in.readByte() != 0;
	}

	public ScannerType getType() {
		return type;
	}

	public ScannerContext setType(ScannerType type) {
		this.type = type;
		return this;
	}

	public boolean isHasView() {
		return hasView;
	}

	public ScannerContext setHasView(boolean hasView) {
		this.hasView = hasView;
		return this;
	}

	public boolean isFocusLight() {
		return focusLight;
	}

	public ScannerContext setFocusLight(boolean focusLight) {
		this.focusLight = focusLight;
		return this;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeParcelable(type, flags);
		// Booleans go out as one byte each, 1 for true and 0 for false, and any nonzero byte reads
		// back as true.
		dest.writeByte((byte) (hasView ? 1 : 0));
		dest.writeByte((byte) (focusLight ? 1 : 0));
	}

	public static final Creator<ScannerContext> CREATOR = new Creator<ScannerContext>() {
		@Override
		public ScannerContext createFromParcel(Parcel in) {
			return new ScannerContext(in);
		}

		@Override
		public ScannerContext[] newArray(int size) {
			return new ScannerContext[size];
		}
	};
}
