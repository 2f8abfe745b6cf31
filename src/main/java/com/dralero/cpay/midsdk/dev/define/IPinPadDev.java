/*
 * PIN pad contract covering key loading, MAC and data encryption, and PIN entry through a
 * listener. Key-loading overloads either take an explicit index or leave the slot out, and each
 * reports success as a boolean.
 */
package com.dralero.cpay.midsdk.dev.define;

import com.dralero.cpay.midsdk.dev.define.pinpad.EnumDataEncryMode;
import com.dralero.cpay.midsdk.dev.define.pinpad.EnumMacType;
import com.dralero.cpay.midsdk.dev.define.pinpad.EnumWorkKeyType;
import com.dralero.cpay.midsdk.dev.define.pinpad.PinListener;
import com.dralero.cpay.midsdk.dev.define.pinpad.PinPadConfig;
import com.dralero.cpay.midsdk.dev.define.pinpad.PinParams;

/**
 * 密码键盘: 密钥装载、加密和输密
 */
public interface IPinPadDev extends BaseInterface {
    void config(PinPadConfig config);

    boolean loadTMK(String tmkValue, String checkValue);

    boolean loadTMK(int index, String tmkValue, String checkValue);

    boolean loadTMK2(String tmkValue, String checkValue);

    boolean loadTMK2(int tekIndex, int tmkIndex, String tmkValue, String checkValue);

    boolean loadTMK2(int tmkIndex, String tmkValue, String checkValue);

    boolean loadAUK(int index, String aukValue, String checkValue);

    boolean loadTEK(String tekValue, String checkValue);

    boolean loadTEK(int index, String tekValue, String checkValue);

    boolean loadKEK(String kekValue);

    /**
     * EnumWorkKeyType selects PIK, MAK or TDK; the MAC and data calls take their algorithm as
     * EnumMacType and EnumDataEncryMode.
     */
    boolean loadWorkKey(EnumWorkKeyType type, String keyValue, String checkValue);

    String getMac(EnumMacType type, String macBlock, byte[] randomNumber);

    byte[] getRandom();

    byte[] encryData(EnumDataEncryMode mode, byte[] IV, String dataBlock);

    byte[] encryData(int index, EnumDataEncryMode mode, byte[] IV, String dataBlock);

    void cancelGetPin();

    boolean display(String line1, String line2);

    /**
     * Results come back through PinListener rather than a return value; confirmPin and
     * cancelGetPin are separate calls for an entry that is under way.
     */
    void getPin(PinParams params, PinListener listener);

    void confirmPin();

    boolean open(int timeoutInSecond);

    boolean close();

    byte[] getHardWareSN();

    byte[] getMacForSNK(String keyIndex, String macData);
}
