/*
 * Error type for the open API that carries an integer code and an optional reason and can be sent
 * across processes as a Parcelable. Codes are grouped by their high byte: 0x01xx for capability
 * lookup, 0x02xx for device-related errors, 0x10xx and 0x14xx for card reading, 0x11xx for
 * printing, 0x12xx for scanning, 0x13xx for payment and 0x15xx for authorization. The code is
 * fixed at construction, while the reason can be replaced later through setReason.
 */
package com.newland.pospp.openapi.model;

import android.os.Parcel;
import android.os.Parcelable;

public class NewlandError extends Throwable implements Parcelable {

	public static final int CAPABILITY_NOT_FOUND = 0x0101;
	public static final int CAPABILITY_METHOD_NOT_FOUND = 0x0102;
	public static final int CAPABILITY_UNAVAILABLE = 0x0103;
	public static final int CAPABILITY_METHOD_PARAMS_ERROR = 0x0104;

	public static final int DEVICE_COLLECT_FAILED = 0x0201;
	public static final int OBJECT_NOT_FOUND = 0x0202;
	public static final int DEVICE_UNSUPPORT = 0x0203;

	public static final int AUTHORIZATION_TOKEN_ERROR = 0x1501;

	//Print:0X11xx

	public static final int PRINT_FAILED = 0x1101;
	public static final int PRINT_CONNECT_FAILED = 0x1102;
	public static final int PRINT_PARSE_FAILED = 0x1103;
	public static final int PRINT_OUTOF_PAPER = 0x1104;
	public static final int PRINT_HEAT_LIMITED = 0x1105;
	public static final int PRINT_BUSY = 0x1106;
	public static final int PRINT_USER_CANCEL = 0x1107;

	//CardReader:0X10xx, 0X14xx
	public static final int CARD_NOT_PRESENTED = 0x1001;
	public static final int CARD_READER_FAILURE = 0x1002;
	public static final int CARD_READER_TIMEOUT = 0x1003;
	public static final int CARD_CANCELED = 0x1004;

	public static final int CARD_READER_UNSUPPORT = 0x1401;
	public static final int CARD_READER_CANNT_OPEN = 0x1402;
	public static final int CARD_READER_SWIPE_ERROR = 0x1403;
	public static final int CARD_READER_SWIPE_TIMEOUT = 0x1404;

	//Scanner :0X12xx
	public static final int SCANNER_FAILED = 0x1201;
	public static final int SCANNER_CANCELED = 0x1202;
	public static final int SCANNER_TIMEOUT = 0x1203;
	public static final int SCANNER_UNSUPPORT = 0x1204;

	public  static final int PAYMENT_FAILED=0X1301;
	public  static final int PAYMENT_TRANS_NOT_FOUND=0X1303;
	public  static final int PAYMENT_QUERY_TRANS_FAILED=0X1304;
	public  static final int PAYMENT_CANCEL=0X1302;
	public  static final int PAYMENT_NULL_REFNO=0X1305;
	public  static final int PAYMENT_NULL_TYPE=0X1304;
	public  static final int PAYMENT_NULL_APPROVALCODE=0X1306;
	public  static final int PAYMENT_REPEAT_REFERENCEID=0X1303;

	/**
	 * Kept apart from Throwable's message: no constructor passes it to super, so getMessage does
	 * not return it and callers read it through getReason.
	 */
	private String reason;

	private final int code;

	/**
	 * Leaves both reason and cause null.
	 */
	public NewlandError(int code) {
		this.code = code;
	}

	public NewlandError(int code, Throwable cause) {
		super(cause);
		this.code = code;
	}

	public NewlandError(int code, String reason, Throwable cause) {
		super(cause);
		this.code = code;
		this.reason = reason;
	}

	public NewlandError(int code, String reason) {
		this.code = code;
		this.reason = reason;
	}

	public int getCode() {
		return code;
	}

	public String getReason() {
		return reason;
	}

	public NewlandError setReason(String reason) {
		this.reason = reason;
		return this;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// Writes code, reason, then the cause returned by getCause through Java serialization,
		// matching the read order in CREATOR.
		dest.writeInt(code);
		dest.writeString(reason);
		dest.writeSerializable(getCause());
	}

	public static final Creator<NewlandError> CREATOR = new Creator<NewlandError>() {
		@Override
		public NewlandError createFromParcel(Parcel in) {
			int code = in.readInt();
			String reason = in.readString();
			Throwable t;
			// Reading the serialized cause can throw; the exception is then kept as the cause
			// itself so the code and reason still arrive in the rebuilt error.
			try {
				 t = (Throwable) in.readSerializable();
			} catch (Exception e) {
				t = e;
			}
			return new NewlandError(code, reason, t);
		}

		@Override
		public NewlandError[] newArray(int size) {
			return new NewlandError[size];
		}
	};
}
