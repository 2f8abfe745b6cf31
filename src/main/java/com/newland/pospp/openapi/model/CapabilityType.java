/*
 * Lists the kinds of capability a provider can offer, each bound to the fully qualified name of
 * its service interface, and lets a constant travel inside a Parcel.
 */
package com.newland.pospp.openapi.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.newland.pospp.openapi.services.INewlandAuthorizedService;
import com.newland.pospp.openapi.services.INewlandBasicService;
import com.newland.pospp.openapi.services.INewlandCardReaderService;
import com.newland.pospp.openapi.services.INewlandPrinterService;
import com.newland.pospp.openapi.services.INewlandScannerService;
import com.newland.pospp.openapi.services.INewlandTransactionService;

public enum CapabilityType implements Parcelable {
	/**
	 * 授权服务
	 */
	AUTHORIZED(INewlandAuthorizedService.class.getName()),
	/**
	 * 基础服务
	 */
	BASIC(INewlandBasicService.class.getName()),
	/**
	 * 业务交易服务
	 */
	TRANSACTION(INewlandTransactionService.class.getName()),
	/**
	 * 打印服务
	 */
	PRINTER(INewlandPrinterService.class.getName()),
	/**
	 * 读卡器服务
	 */
	CARD_READER(INewlandCardReaderService.class.getName()),
	/**
	 * 扫码服务
	 */
	SCANNER(INewlandScannerService.class.getName());

	CapabilityType(String value) {
		this.value = value;
	}

	private String value;

	/**
	 * Returns the interface class name captured at construction, for example the name of
	 * INewlandPrinterService for PRINTER.
	 */
	public String type() {
		return value;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// Writes the constant through Java serialization; enum constants serialize by name, so
		// createFromParcel gets back the same singleton rather than a copy.
		dest.writeSerializable(this);
	}

	@Override
	public int describeContents() {
		return 0;
	}

	public static final Creator<CapabilityType> CREATOR = new Creator<CapabilityType>() {
		@Override
		public CapabilityType createFromParcel(Parcel in) {
			return (CapabilityType) in.readSerializable();
		}

		@Override
		public CapabilityType[] newArray(int size) {
			return new CapabilityType[size];
		}
	};
}
