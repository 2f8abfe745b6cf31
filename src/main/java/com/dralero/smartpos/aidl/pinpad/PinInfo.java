/*
 * Carries a PIN-entry request across a Parcel: key index, input mode, card number, amount, length
 * limits, random string, encryption and card-check settings, and display flags. The base fields
 * use a fixed order in both directions. The trailing display flags depend on
 * CompactUtil.chonsePinInfo: 1 writes two flags, 2 writes three, and any other value writes none.
 * The map is written only when the version name sorts at or after "3.1.0". The reading constructor
 * infers which flags are present from the bytes left and fills defaults for the rest. getCardno
 * derives a card-number string according to cardNoDealType.
 */
package com.dralero.smartpos.aidl.pinpad;

import android.os.Build;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.Log;

import com.dralero.smartpos.util.CompactUtil;
import com.dralero.smartpos.util.Utility;

import java.util.HashMap;

public class PinInfo implements Parcelable {

	private byte wkIndex;
	private byte pinInputMode;
	private String cardno;
	private String amount;
	private int minLenth;
	private int maxLenth;
	private String random;
	private byte encryMode;
	private byte needCardCalc;// 0-不检测IC卡，1-检测IC卡返回， 2-检测ID B 卡), 3 M Check card
	private byte inputTimes;
	private boolean isCanclable;

	private boolean isBeep;


	/**
	 * Defaults to 1, so getCardno uses the rightmost-12-digits rule unless setCardNoDealType
	 * changes it.
	 */
	private int cardNoDealType = 1;

	private byte cancleType;
	private byte wMode; // 0:密文 1:明文

	private boolean isShowInputBox; // 是否显示在输入框内
	private boolean isRandomKeybord; // 是否为随机键盘
	private boolean isV8Mask; // 是否显示*密码
	private  HashMap<String,Object> map = new HashMap<String,Object>(); // 预留参数

	/**
	 * Flags not passed here stay false, and cardNoDealType and map keep their initializer values.
	 */
	public PinInfo(byte wkIndex, byte pinInputMode, String cardno,
			String amount, int minLenth, int maxLenth, String random,
			byte encryMode, byte needCardCalc, byte inputTimes) {
		super();
		this.wkIndex = wkIndex;
		this.pinInputMode = pinInputMode;
		this.cardno = cardno;
		this.amount = amount;
		this.minLenth = minLenth;
		this.maxLenth = maxLenth;
		this.random = random;
		this.encryMode = encryMode;
		this.needCardCalc = needCardCalc;
		this.inputTimes = inputTimes;
	}

	public boolean isShowInputBox() {
		return isShowInputBox;
	}

	public void setShowInputBox(boolean isShowInputBox) {
		this.isShowInputBox = isShowInputBox;
	}

	public boolean isRandomKeybord() {
		return isRandomKeybord;
	}

	public void setRandomKeybord(boolean isRandomKeybord) {
		this.isRandomKeybord = isRandomKeybord;
	}

	public byte getCancleType() {
		return cancleType;
	}

	public void setCancleType(byte cancleType) {
		this.cancleType = cancleType;
	}

	public PinInfo(Parcel source) {
		wkIndex = source.readByte();
		pinInputMode = source.readByte();
		cardno = source.readString();
		amount = source.readString();
		minLenth = source.readInt();
		maxLenth = source.readInt();
		random = source.readString();
		encryMode = source.readByte();
		needCardCalc = source.readByte();
		inputTimes = source.readByte();

		// The cast unboxes the Boolean that writeValue stored for this field.
		isCanclable =(boolean) source.readValue(Boolean.class.getClassLoader());
		isBeep = (boolean) source.readValue(Boolean.class.getClassLoader());

        cancleType = source.readByte();

        wMode = source.readByte();
        cardNoDealType = source.readInt();

        int dataPosition = source.dataPosition();

        int dataSize = source.dataSize();
        // dataA is the number of bytes the writer left after the fixed fields.
        int dataA = dataSize - dataPosition;

        int baseSize = 16;
        if ( Build.VERSION.RELEASE.equals("6.0") ) {
        	baseSize =  24;
        }

        // 根据剩余数据长度判断写入方写入了哪些字段
        Log.d("lhw2", "dataA:" + dataA);
        // Example with base 16: dataA 10 uses all defaults; dataA 30 is at most 32, so two flags
        // are read and isV8Mask is set to true; dataA 40 reads all three flags.
        if ( dataA <= baseSize ) {
        	isShowInputBox = true;
        	isRandomKeybord = false;
        	isV8Mask = true;
        } else if ( dataA <= baseSize + 16 ) {
        	isShowInputBox = (boolean) source.readValue(Boolean.class.getClassLoader());
        	isRandomKeybord = (boolean) source.readValue(Boolean.class.getClassLoader());
        	isV8Mask = true;
        } else {
        	isShowInputBox = (boolean) source.readValue(Boolean.class.getClassLoader());
        	isRandomKeybord = (boolean) source.readValue(Boolean.class.getClassLoader());
        	isV8Mask = (boolean) source.readValue(Boolean.class.getClassLoader());
        }

        // The map is read only when Utility.isMoreParam reports more data.
        if ( Utility.isMoreParam(source) ) {
        	map = source.readHashMap(HashMap.class.getClassLoader());
        }
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeByte(wkIndex);
		dest.writeByte(pinInputMode);
		dest.writeString(cardno);
		dest.writeString(amount);
		dest.writeInt(minLenth);
		dest.writeInt(maxLenth);
		dest.writeString(random);
		dest.writeByte(encryMode);
		dest.writeByte(needCardCalc);
		dest.writeByte(inputTimes);
		dest.writeValue( isCanclable );
		dest.writeValue( isBeep );
        // These writes must match the read order in the Parcel constructor.
        dest.writeByte( cancleType );
        dest.writeByte( wMode );
        dest.writeInt( cardNoDealType );

        // If chonsePinInfo throws, the exception is dropped and version stays 2, so all three
        // display flags are written.
        int version = 2;
        try {
			version = CompactUtil.instance(null).chonsePinInfo();
		} catch (Exception e) {
		}

        Log.d("Lql", version + "");
        switch (version) {
		case 1 :
			dest.writeValue( isShowInputBox );
			dest.writeValue( isRandomKeybord );
			break;
		case 2 :
            dest.writeValue( isShowInputBox );
            dest.writeValue( isRandomKeybord );
            dest.writeValue( isV8Mask );
			break;
		default:
			break;
		}


        // This is a plain String comparison: "3.10.0" sorts after "3.1.0", but "10.0.0" sorts
        // before it.
        if ( CompactUtil.instance(null).getVerionName().compareTo("3.1.0") >= 0 ) {
        	dest.writeMap(map);
        }

	}

	public static final Parcelable.Creator< PinInfo> CREATOR = new Creator< PinInfo>() {
		
		public PinInfo createFromParcel(Parcel source) {
			return new PinInfo(source);
		}

		public PinInfo[] newArray(int size) {
			return null;
		}
	};

	public byte getWkIndex() {
		return wkIndex;
	}

	public void setWkIndex(byte wkIndex) {
		this.wkIndex = wkIndex;
	}

	public byte getPinInputMode() {
		return pinInputMode;
	}

	public void setPinInputMode(byte pinInputMode) {
		this.pinInputMode = pinInputMode;
	}

	public String getCardno() {

		// Sixteen '0' characters are returned for a null or empty card number and for any
		// cardNoDealType other than 0, 1 or 2.
		String pan = "0000000000000000";

		if ( TextUtils.isEmpty(cardno) ) {
			return pan;
		}

		// This branch overwrites the cardno field with the space-free, possibly padded value.
		// Example: "6222 0212 3456 7890 123" becomes 19 digits, indexEnd is 18 and indexStart is
		// 6, so substring(6,18) is "123456789012" and the result is "0000123456789012".
		if ( 1 == cardNoDealType ) {
			if (cardno.replaceAll(" ", "").trim().length() < 13) {
				// A short number is left-padded with zeros to 13 digits, so the 12-digit window
				// before the last digit always fits; 10 digits gain 3 zeros.
				cardno = "0000000000000".substring(0, 13 - cardno.replaceAll(" ", "").trim().length()) + cardno.replaceAll(" ", "").trim();
			}
			cardno = cardno.replaceAll(" ", "");
			int indexEnd  = cardno.length() - 1;
			int indexStart = indexEnd - 12;
			pan = cardno.substring( indexStart ,indexEnd );
			pan = "0000" + pan;
		} else if (0 == cardNoDealType ) {
			// This branch also overwrites the cardno field. Example: "123456" is right-padded with
			// F to "123456FFFFFFFFFF", substring(3,15) gives "456FFFFFFFFF", and the result is
			// "0000456FFFFFFFFF".
			cardno = cardno.replaceAll(" ", "");
			while (cardno.length() < 16) {
				cardno = cardno + "F";
			}
			pan = cardno.substring(3, 15);

			pan = "0000" + pan;
		} else if ( 2 == cardNoDealType ) {

			// The stored card number is returned as is, spaces included.
			pan = cardno;
		}

		return pan;
	}

	public void setCardno(String cardno) {
		this.cardno = cardno;
	}

	public String getAmount() {
		return amount;
	}

	public void setAmount(String amount) {
		this.amount = amount;
	}

	public int getMinLenth() {
		return minLenth;
	}

	public void setMinLenth(int minLenth) {
		this.minLenth = minLenth;
	}

	public int getMaxLenth() {
		return maxLenth;
	}

	public void setMaxLenth(int maxLenth) {
		this.maxLenth = maxLenth;
	}

	public String getRandom() {
		return random;
	}

	public void setRandom(String random) {
		this.random = random;
	}

	/**
	 * 卡号类型获取
	 */
	public int getCardNoDealType ( ) {
		return cardNoDealType;
	}

	public byte getEncryMode() {
		return encryMode;
	}

	public void setEncryMode(byte encryMode) {
		this.encryMode = encryMode;
	}

	/**
	 *
	 * @return 0-不检测IC卡，1-检测IC卡返回， 2-检测ID B 卡), 3 M Check card
	 */
	public byte getNeedCardCalc() {
		return needCardCalc;
	}

	public void setNeedCardCalc(byte needCardCalc) {
		this.needCardCalc = needCardCalc;
	}

	public byte getInputTimes() {
		return inputTimes;
	}

	public void setInputTimes(byte inputTimes) {
		this.inputTimes = inputTimes;
	}

    /**
     * 设置getCardno中对卡号的处理方式
     * @param cardNoDealType 卡号类型
     * 			0:去空格后补F至16位，取第4到15位，前补4个0
     * 			1:取除校验位外最右12位，前补4个0
     * 			2:原卡号
     */
    public void setCardNoDealType(int cardNoDealType) {
		this.cardNoDealType = cardNoDealType;
	}

	public boolean isCanclable() {
		return isCanclable;
	}

	public void setCanclable(boolean isCanclable) {
		this.isCanclable = isCanclable;
	}

	public boolean isBeep() {
		return isBeep;
	}

	public void isBeep(boolean isBeep) {
		this.isBeep = isBeep;
	}

	public byte getwMode() {
		return wMode;
	}

	public void setwMode(byte wMode) {
		this.wMode = wMode;
	}

	public boolean isV8Mask() {
		return isV8Mask;
	}

	public void setV8Mask(boolean isV8Mask) {
		this.isV8Mask = isV8Mask;
	}

	public HashMap<String, Object> getMap() {
		return map;
	}

	public void setMap(HashMap<String, Object> map) {
		this.map = map;
	}
}
