/*
 * Adapts the SDK's PIN pad abstraction to a remote AidlPinPad service obtained from
 * AidlDeviceManager, choosing one of two device ids by whether the configured pad is internal or
 * external. Both getInstance and config bind the pinpadDev handle, and the remaining methods reach
 * the device through it, decoding hex strings into byte arrays and narrowing key indexes to bytes.
 * Key loading, MAC, random and encryption calls run checkIsConfiged first, and most methods report
 * a RemoteException as false or null instead of throwing. PIN entry is asynchronous: an AIDL
 * callback relays each entry event as a message to the inherited handler.
 */
package com.dralero.cpay.midsdk.dev.adapter.cpay;

import android.os.Build;
import android.os.RemoteException;
import android.text.TextUtils;

import com.dralero.cpay.midsdk.dev.common.utils.HexUtils;
import com.dralero.cpay.midsdk.dev.common.utils.MessageSender;
import com.dralero.cpay.midsdk.dev.define.AbsPinPadDev;
import com.dralero.cpay.midsdk.dev.define.IPinPadDev;
import com.dralero.cpay.midsdk.dev.define.pinpad.EnumDataEncryMode;
import com.dralero.cpay.midsdk.dev.define.pinpad.EnumMacType;
import com.dralero.cpay.midsdk.dev.define.pinpad.EnumPinPadType;
import com.dralero.cpay.midsdk.dev.define.pinpad.EnumWorkKeyType;
import com.dralero.cpay.midsdk.dev.define.pinpad.PinListener;
import com.dralero.cpay.midsdk.dev.define.pinpad.PinPadConfig;
import com.dralero.cpay.midsdk.dev.define.pinpad.PinParams;
import com.dralero.smartpos.aidl.pinpad.AidlPinPad;
import com.dralero.smartpos.aidl.pinpad.MacInfo;
import com.dralero.smartpos.aidl.pinpad.PinInfo;
import com.dralero.smartpos.aidl.pinpad.PinPadInputPinCallback;
import com.dralero.smartpos.aidl.sys.AidlDeviceManager;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

/**
 * Kept as one shared instance in the static field; each getInstance call swaps in the caller's
 * device manager and looks the pad up again, so every holder of the instance uses the latest
 * binding.
 */
class PinPadImpl extends AbsPinPadDev {

    // 基础设备模块
    private AidlDeviceManager deviceManager;
    private static PinPadImpl instance = null;
    private PinPadImpl(AidlDeviceManager deviceManager) {
        this.deviceManager = deviceManager;
    }


    /**
     * Remote pad handle, rebound by getInstance and config; it is null when the last lookup threw
     * a RemoteException.
     */
    private AidlPinPad pinpadDev;

    public static PinPadImpl getInstance(AidlDeviceManager deviceManager) {
        instance = instance == null ? new PinPadImpl(deviceManager) : instance;
        // 判断设备是否是切换了
        instance.deviceManager = deviceManager;
        // The pad type comes from the config the instance already holds, not from the caller; the
        // internal type maps to one device id and every other type to the second.
        EnumPinPadType type = instance.config.getType();
        try {
            if ( EnumPinPadType.PIN_PAD_TYPE_INTERNEL.equals(type)) {
                instance.pinpadDev = AidlPinPad.Stub.asInterface(deviceManager.getDevice(8197));
            } else {
                instance.pinpadDev = AidlPinPad.Stub.asInterface(deviceManager.getDevice(8198));
            }
        } catch (RemoteException e) {
            // On a failed lookup the handle is cleared and isConfig dropped, recording the failure
            // the same way config() does.
            instance.pinpadDev = null;
            instance.isConfig = false;
            e.printStackTrace();
        }
        return instance;
    }

    @Override
    public void config(PinPadConfig config) {
        this.config = config;
        try {
            // Cleared first so that a RemoteException during lookup leaves no handle for the
            // previous pad type behind.
            pinpadDev = null;
            if (EnumPinPadType.PIN_PAD_TYPE_INTERNEL.equals(config.getType())) {
                pinpadDev = AidlPinPad.Stub.asInterface(deviceManager.getDevice(8197));
            } else {
                pinpadDev = AidlPinPad.Stub.asInterface(deviceManager.getDevice(8198));
            }
            // Only reached when the lookup returned without throwing.
            this.isConfig = true;
        } catch (RemoteException e) {
            this.isConfig = false;
            logger.warn(TAG, "初始化密码键盘配置时，发生异常，" + e.toString());
        }
    }

    @Override
    public boolean loadTMK(String tmkValue, String checkValue) {
        return loadTMK(config.getTmkIndex(), tmkValue, checkValue);
    }

    @Override
    public boolean loadTMK(int index, String tmkValue, String checkValue) {
        boolean result;
        if (tmkValue == null) {
            logger.warn(TAG, "发散主密钥失败，密钥值不能为空！");
            result = false;
        } else {
            checkIsConfiged();
            // The key and the optional check value go to the device as one array: a 16-byte key
            // followed by a 4-byte check value becomes a single 20-byte array, and without a check
            // value only the key bytes are sent.
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            try {
                baos.write(HexUtils.hexStringToByte(tmkValue));
                if (checkValue != null) {
                    baos.write(HexUtils.hexStringToByte(checkValue));
                }
            } catch (IOException e) {
                logger.warn(TAG, "发散主密钥失败，" + e.toString());
                // Returns directly, so disperseMkey is never called with a partly built array.
                return false;
            }
            final byte[] key = baos.toByteArray();
            try {
                // The cast keeps only the low 8 bits of the index, so an index of 200 reaches the
                // device as -56.
                result = pinpadDev.disperseMkey(key, (byte) index);
                logger.info(TAG, "发散主密钥结果，" + result);
            } catch (RemoteException e) {
                logger.warn(TAG, "发散主密钥失败，" + e.toString());
                result = false;
            }
        }
        return result;
    }

    @Override
    public boolean loadTMK2(String tmkValue, String checkValue) {

        boolean result = false;

        // The special path is taken only for an internal pad on a model whose name contains C960F
        // with its first and last letters in any of the four case combinations the condition
        // lists.
        String model = Build.MODEL;
        // 960F 针对密码键盘的版本中的发散方式有她自己的特征
        if(config.getType() == EnumPinPadType.PIN_PAD_TYPE_INTERNEL &&
                (model.contains("C960F") || model.contains("c960f") || model.contains("C960f") || model.contains("c960F"))){
            logger.warn(TAG, "960F Internal PINPAD");
            // This path calls downTMK with the TMK index alone; no TEK index is passed.
            result = loadTmkFor960Internal(config.getTmkIndex(), tmkValue, checkValue);
        } else {
            // Every other model or an external pad uses the configured TEK index together with the
            // configured TMK index.
            result = loadTMK2(config.getTekIndex(), config.getTmkIndex(), tmkValue, checkValue);
        }

        return result;
    }

    // 针对960f 密码版本的密码键盘发散
    private boolean loadTmkFor960Internal(int index, String tmkValue, String checkValue) {
        boolean result;
        if (tmkValue == null) {
            logger.warn(TAG, "发散主密钥失败，密钥值不能为空！");
            result = false;
        } else {
            checkIsConfiged();
            final byte[] check = checkValue == null ? null : HexUtils.hexStringToByte(checkValue);
            try {
                result = pinpadDev.downTMK(HexUtils.hexStringToByte(tmkValue), check, (byte) index);
                logger.info(TAG, "发散主密钥结果，" + result);
                // 下载TMK后立即关闭密码键盘
                this.close();
            } catch (RemoteException e) {
                logger.warn(TAG, "发散主密钥失败，" + e.toString());
                result = false;
            }
        }
        return result;
    }

    @Override
    public boolean loadTMK2(int tekIndex, int tmkIndex, String tmkValue, String checkValue) {
        boolean result;
        if (tmkValue == null) {
            logger.warn(TAG, "发散主密钥失败，密钥值不能为空！");
            result = false;
        } else {
            checkIsConfiged();
            logger.info(TAG, "TEK index：" + tekIndex + "==>TMK index：" + tmkIndex);
            // A null check value stays null instead of being decoded, and the length argument
            // below follows it.
            final byte[] check = checkValue == null ? null : HexUtils.hexStringToByte(checkValue);

            try {
                result = pinpadDev.downloadKekEncryptedMKey((byte) tekIndex, (byte) tmkIndex,
                        HexUtils.hexStringToByte(tmkValue), check, check == null ? 0 : 4);
                logger.info(TAG, "发散主密钥结果，" + result);
                // 下载TMK后立即关闭密码键盘
                this.close();
            } catch (RemoteException e) {
                logger.warn(TAG, "发散主密钥失败，" + e.toString());
                result = false;
            }
        }
        return result;
    }

    @Override
    public boolean loadTMK2(int tmkIndex, String tmkValue, String checkValue) {
        // Uses the configured TEK index, so callers only pick the TMK slot.
        return loadTMK2(config.getTekIndex(), tmkIndex, tmkValue, checkValue);
    }

    @Override
    public boolean loadAUK(int index, String aukValue, String checkValue) {
        // Stores the AUK through the TEK-plus-TMK path at the given index; the 960F branch of the
        // no-index overload is never taken here.
        return loadTMK2(index, aukValue, checkValue);
    }

    @Override
    public boolean loadTEK(String tekValue, String checkValue) {
        return loadTEK(config.getTekIndex(), tekValue, checkValue);
    }

    @Override
    public boolean loadTEK(int index, String tekValue, String checkValue) {
        boolean result;
        if (tekValue == null) {
            logger.warn(TAG, "发散TEK失败，密钥值不能为空！");
            result = false;
        } else {
            // Unlike the TMK2 and work key loaders, the pad is left open after this download.
            checkIsConfiged();
            final byte[] key = HexUtils.hexStringToByte(tekValue);
            final byte[] check = checkValue == null ? null : HexUtils.hexStringToByte(checkValue);
            try {
                result = pinpadDev.downTek((byte)index, key, check);
                logger.info(TAG, "发散TEK结果：" + result);
            } catch (RemoteException e) {
                logger.warn(TAG, "发散TEK失败，" + e.toString());
                result = false;
            }
        }
        return result;
    }

    @Override
    public boolean loadKEK(String kekValue) {
        boolean result;
        if (kekValue == null) {
            logger.warn(TAG, "发散KEK失败，密钥值不能为空！");
            result = false;
        } else {
            checkIsConfiged();
            try {
                // Only the decoded key bytes are sent: no slot index and no check value.
                result = pinpadDev.downKEY(HexUtils.hexStringToByte(kekValue));
                logger.info(TAG, "发散KEK结果：" + result);
            } catch (RemoteException e) {
                e.printStackTrace();
                logger.warn(TAG, "发散KEK失败，" + e.toString());
                result = false;
            }
        }
        return result;
    }

    @Override
    public boolean loadWorkKey(EnumWorkKeyType type, String keyValue, String checkValue) {

        if (type == null || keyValue == null) {
            logger.warn(TAG, "发散工作密钥失败，请指定工作密钥类型和密钥值");
            return false;
        }
        checkIsConfiged();
        boolean bOK;
        // Same layout as loadTMK: decoded key bytes followed by decoded check bytes when a check
        // value is given.
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        try {
            baos.write(HexUtils.hexStringToByte(keyValue));
            if (checkValue != null) {
                baos.write(HexUtils.hexStringToByte(checkValue));
            }
        } catch (IOException e) {
            logger.warn(TAG, "发散工作密钥失败，" + e.toString());
            return false;
        }
        int tmkIndex = config.getTmkIndex();
        // Stays 0 for any work key type other than PIK, MAK or TDK, so such keys target slot 0.
        int index = 0;
        switch (type) {
            case PIK:
                index = config.getPikIndex();
                break;
            case MAK:
                index = config.getMakIndex();
                break;
            case TDK:
                index = config.getTdkIndex();
                break;
            default:
                break;
        }
        byte[] value = baos.toByteArray();
        try {
            // The type's cpay value selects the key kind on the device; the TMK slot always comes
            // from the config.
            bOK = pinpadDev.disperseWkey((byte) type.getCpayValue(), value, (byte) tmkIndex, (byte) index);
            // 下载工作密钥后立即关闭密码键盘
            close();
            logger.info(TAG, "发散工作密钥" + type + "结果，" + bOK);
        } catch (RemoteException e) {
            logger.warn(TAG, "发散工作密钥失败，" + e.toString());
            bOK = false;
        }
        return bOK;
    }

    @Override
    public String getMac(EnumMacType type, String macBlock, byte[] randomNumber) {
        String result;
        if (type == null || macBlock == null) {
            logger.warn(TAG, "mac计算失败，算法类型和MacBlock不能为空");
            result = null;
        } else {
            checkIsConfiged();
            final byte index = (byte) config.getMakIndex();
            final byte methodType = (byte) type.getCpayValue();
            // The mode byte depends only on whether a random number is supplied, and without one
            // the random field becomes an empty string rather than null.
            final byte mode = randomNumber == null ? (byte) -128 : (byte) -127;
            final String ran = randomNumber == null ? "" : HexUtils.bytesToHexString(randomNumber);
            final MacInfo macInfo = new MacInfo(index, methodType, mode, macBlock, ran);
            try {
                byte[] macResult = pinpadDev.getMac(macInfo);
                // A null reply turns into an empty string while a RemoteException gives null, so
                // callers can tell the two apart.
                result = macResult == null ? "" : HexUtils.bytesToHexString(macResult);
            } catch (RemoteException e) {
                logger.warn(TAG, "获取MAC计算结果失败，" + e.toString());
                result = null;
            }
        }
        return result;
    }

    @Override
    public byte[] getRandom() {
        checkIsConfiged();
        byte[] random;
        try {
            random = pinpadDev.getRandom();
        } catch (RemoteException e) {
            logger.warn(TAG, "获取随机数失败，" + e.toString());
            random = null;
        }
        return random;
    }

    @Override
    public byte[] encryData(EnumDataEncryMode mode, byte[] IV, String dataBlock) {
        return encryData(config.getTdkIndex(), mode, IV, dataBlock);
    }

    @Override
    public byte[] encryData(int index, EnumDataEncryMode mode, byte[] IV, String dataBlock) {
        checkIsConfiged();// CBC 或者 ECB 怎么处理？
        byte[] result;
        try {
            // The flag is 1 exactly when an IV is given; the data block is decoded from hex before
            // sending.
            byte is_random = (IV == null ? (byte)0 : (byte)1);
            result = pinpadDev.enCryptData(is_random, (byte)index, IV, HexUtils.hexStringToByte(dataBlock));

            if (result == null) {
                logger.warn(TAG, "加密数据失败");
            }else{
                logger.info(TAG, "加密数据成功");
            }

        } catch (RemoteException e) {
            logger.warn(TAG, "加密数据失败，" + e.toString());
            // A RemoteException yields null, as a null reply does.
            result = null;
        }
        return result;
    }

    @Override
    public void cancelGetPin() {
        try {
            pinpadDev.stopGetPin();
        } catch (RemoteException e) {
            logger.warn(TAG, "取消pin输入失败，" + e.toString());
        }
    }

    @Override
    public boolean display(String line1, String line2) {
        boolean result;
        // Internal pads are rejected before checkIsConfiged and without any remote call.
        if (EnumPinPadType.PIN_PAD_TYPE_INTERNEL.equals(config.getType())) {
            logger.warn(TAG, "非外置密码键盘不支持显示内容");
            result = false;
        } else {
            checkIsConfiged();
            try {
                result = pinpadDev.display(line1, line2);
                logger.info(TAG, "外置密码键盘显示结果，" + result);
            } catch (RemoteException e) {
                logger.warn(TAG, "外置密码键盘显示失败，" + e.toString());
                result = false;
            }
        }
        return result;
    }

    @Override
    public void getPin(final PinParams params, final PinListener listener) {
        if (params == null || listener == null) {
            logger.warn(TAG, "获取PIN输入的参数和监听器不能为空！");
            return;
        }
        checkIsConfiged();
        // The listener is registered before the remote request starts, so it is in place before
        // any callback can arrive.
        setListener(listener);
        byte index = (byte) config.getPikIndex();
        // Input mode 1 means a random number accompanies the request and is also sent as a hex
        // string below.
        byte inputMode = params.getRandom() == null ? 0 : (byte) 1;
        String panBlock = params.getPan();
        // A null, empty or under-13-character PAN is replaced by a fixed 13-digit value, which
        // also keeps the masked substrings in the debug log from going out of range.
        if (TextUtils.isEmpty(panBlock) || panBlock.length() < 13) {
            logger.warn(TAG, "PanBlock = " + panBlock + "，此卡号非法！");
            panBlock = "1234567890123";
        }
        String amount = params.getAmount();
        int minLen = config.getMinLen();
        int maxLen = config.getMaxLen();
        String random = params.getRandom() == null ? null : HexUtils.bytesToHexString(params.getRandom());
        byte encryMode = (byte) params.getMode().getCpayValue();
        // Because the fallback above never leaves panBlock null, this flag is always 1.
        byte needCard = panBlock == null ? (byte) 0 : (byte) 1;
        // A single allowed input maps to 0 and any other count to 1.
        byte inputTimes = params.getInputTimes() == 1 ? (byte) 0 : (byte) 1;
        PinInfo info = new PinInfo(index, inputMode, panBlock, amount,
                minLen, maxLen, random, encryMode,
                needCard, inputTimes);


        // 设置是否允许取消
        info.setCanclable(params.isCancelByPressKey());

        // The PAN is masked to its first 6 and last 4 characters: the fallback value 1234567890123
        // logs as 123456****0123.
        logger.debug(TAG, "index = " + index + "  inputMode = " + inputMode + "  pan = " +
                panBlock.substring(0, 6) + "****" + panBlock.substring(panBlock.length() - 4) +
                "  amount = " + amount + "  minlen = " + minLen + "  maxLen = " + maxLen + "  random = " +
                random + "  encryMode = " + encryMode + "  needCard = " + needCard + "  inputTimes = " + inputTimes);

        // Each callback method posts a distinct message what-value to the inherited handler;
        // length, PIN block and error details travel as message payload.
        PinPadInputPinCallback callback = new PinPadInputPinCallback.Stub() {
            @Override
            public void onReadingPin(int len, String passwordStr) throws RemoteException {
                logger.info(IPinPadDev.TAG, "正在读取PIN输入，当前长度" + len);
                // The current entered length goes under the key KEY_PIN_LENGTH so the receiver can
                // update its display.
                MessageSender.sendMessage(PinPadImpl.this.getHandler(), 257, "KEY_PIN_LENGTH", len);
            }

            @Override
            public void onReadPinCancel() throws RemoteException {
                logger.info(IPinPadDev.TAG, "取消读PIN");
                MessageSender.sendMessage(PinPadImpl.this.getHandler(), 258);
            }

            @Override
            public void onReadPinException() throws RemoteException {
                logger.warn(IPinPadDev.TAG, "读PIN异常");
                MessageSender.sendMessage(PinPadImpl.this.getHandler(), 259);
            }

            @Override
            public void onReadPinSuccess(byte[] pinblock) throws RemoteException {
                logger.info(IPinPadDev.TAG, "读PIN成功");
                // The encrypted PIN block is delivered under KEY_PIN_BLOCK; it is never logged
                // here.
                MessageSender.sendMessage(PinPadImpl.this.getHandler(), 260, "KEY_PIN_BLOCK", pinblock);
            }

            @Override
            public void onReadPinTimeout() throws RemoteException {
                logger.warn(IPinPadDev.TAG, "获取PIN输入超时");
                MessageSender.sendMessage(PinPadImpl.this.getHandler(), 261);
            }

            @Override
            public void onError(int errCode, String msg) throws RemoteException {
                logger.warn(IPinPadDev.TAG, "获取PIN输入时错误，错误码：" + errCode + "错误信息：" + msg);
                // Both the error code and message are forwarded unchanged.
                MessageSender.sendMessage(PinPadImpl.this.getHandler(), 262, errCode, msg);
            }
        };
        try {
            pinpadDev.getPin(info, callback);
        } catch (RemoteException e) {
            logger.warn(TAG, "执行PIN输入失败，" + e.toString());
            // A failure to start entry posts the same message as onReadPinException, so the
            // listener sees a single exception path.
            MessageSender.sendMessage(getHandler(), 259);
        }
    }

    @Override
    public void confirmPin() {
        try {
            pinpadDev.confirmGetPin();
        } catch (RemoteException e) {
            logger.warn(TAG, "手动确认PIN输入失败，" + e.toString());
        }
    }

    @Override
    public boolean open(int timeoutInSecond) {
        // Stays false when the remote call throws, so callers see failure instead of an exception.
        boolean opened = false;
        try {
            opened = pinpadDev.open(timeoutInSecond);
            logger.info(TAG, "正在开启密码键盘：" + timeoutInSecond + "==>" + opened);
        } catch (RemoteException e) {
            logger.warn(TAG, "开启密码键盘失败，" + e.toString());
        }
        return opened;
    }

    @Override
    public boolean close() {
        boolean result;
        try {
            // A RemoteException is logged and reported as false.
            result = pinpadDev.close();
        } catch (RemoteException e) {
            logger.warn(TAG, "关闭密码键盘失败，" + e.toString());
            result = false;
        }
        return result;
    }

    @Override
    public byte[] getHardWareSN() {
        byte[] hardWareSN;
        try {
            // Returns null when the remote call throws.
            hardWareSN = pinpadDev.getHardWareSN();
        } catch (RemoteException e) {
            hardWareSN = null;
            e.printStackTrace();
        }
        return  hardWareSN;
    }

    @Override
    public byte[] getMacForSNK(String keyIndex, String macData) {
        byte[] result;
        try {
            // The key index and data are passed through as strings without hex decoding; a
            // RemoteException yields null.
            result =  pinpadDev.getMacForSNK(keyIndex,macData);
        } catch (RemoteException e) {
            result = null;
            e.printStackTrace();
        }
        return result;
    }

}
