/*
 * Connects the SDK's PBOC/EMV service to a remote AidlEMVL2 kernel. Public methods start, stop or
 * abort a card transaction and push the cardholder's answers (amount, AID choice, PIN,
 * confirmations, online response) back into the kernel. One static PBOCListener receives the
 * kernel's requests and results and re-emits each as an app broadcast with a Bundle of extras.
 * startProcess sets the running flag and launches the kernel flow on a new thread. Most import and
 * read methods return false or null unless that flag is set, so they only act between startProcess
 * and stopProcess or abortProcess. The instance is a singleton whose kernel handle is replaced on
 * every later getInstance call.
 */
package com.dralero.cpay.midsdk.dev.adapter.cpay;

import android.os.Bundle;
import android.os.RemoteException;
import android.text.TextUtils;

import com.dralero.cpay.midsdk.dev.DeviceFactory;
import com.dralero.cpay.midsdk.dev.EnumSDKType;
import com.dralero.cpay.midsdk.dev.common.utils.HexUtils;
import com.dralero.cpay.midsdk.dev.common.utils.TlvUtils;
import com.dralero.cpay.midsdk.dev.define.AbsPbocService;
import com.dralero.cpay.midsdk.dev.define.pboc.EmvTag;
import com.dralero.cpay.midsdk.dev.define.pboc.EnumAidCapkOperation;
import com.dralero.cpay.midsdk.dev.define.pboc.EnumOnlineResult;
import com.dralero.cpay.midsdk.dev.define.pboc.EnumPbocResultType;
import com.dralero.cpay.midsdk.dev.define.pboc.EnumTransResult;
import com.dralero.cpay.midsdk.dev.define.pboc.EnumTransType;
import com.dralero.cpay.midsdk.dev.define.pboc.TransParams;
import com.dralero.smartpos.aidl.pboc.AidlEMVL2;
import com.dralero.smartpos.aidl.pboc.CardInfoData;
import com.dralero.smartpos.aidl.pboc.CardLoadLog;
import com.dralero.smartpos.aidl.pboc.CardTransLog;
import com.dralero.smartpos.aidl.pboc.EmvTransData;
import com.dralero.smartpos.aidl.pboc.PBOCListener;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * PBOC模块实现类
 */
@SuppressWarnings("deprecation")
class PbocServiceImpl extends AbsPbocService {

    /**
     * One static callback object is passed to every processPBOC call and holds no state of its
     * own. Each callback only logs and forwards its arguments as broadcast extras, and the answers
     * to the request broadcasts come back through the import methods of the outer class, such as
     * importAmount for REQUEST_AMOUNT.
     */
    private static PBOCListener listener = new PBOCListener.Stub() {

        @Override
        public void requestImportAmount(int optionCode) throws RemoteException {

            // The amount type is logged in hex but stored in the Bundle as the raw int, so
            // optionCode 16 logs "10" while KEY_AMT_TYPE holds 16.
            logger.info(TAG, "请求输入金额，金额类别" + Integer.toHexString(optionCode));

            Bundle bundle = new Bundle();
            bundle.putInt("KEY_AMT_TYPE", optionCode);

            sendBroadcast("com.dralero.cpay.sdk.action.PBOC.REQUEST_AMOUNT", bundle);
        }

        @Override
        public void requestTipsConfirm(String tips) throws RemoteException {

            logger.info(TAG, "请求提示信息确认，" + tips);

            Bundle bundle = new Bundle();
            bundle.putString("KEY_TIPS", tips);

            sendBroadcast("com.dralero.cpay.sdk.action.PBOC.REQUEST_TIPS_CONFIRM", bundle);
        }

        @Override
        public void requestAidSelect(int times, String[] aids) throws RemoteException {

            logger.info(TAG, "请求多应用选择");

            // A null AID array only skips the logging; the null array is still put under KEY_AIDS.
            if (aids != null) {
                for (String aid : aids) {
                    logger.verbose(TAG, aid);
                }
            }

            Bundle bundle = new Bundle();
            bundle.putInt("KEY_AID_SELECT_TIMES", times);
            bundle.putStringArray("KEY_AIDS", aids);

            sendBroadcast("com.dralero.cpay.sdk.action.PBOC.REQUEST_AID_SELECT", bundle);
        }

        @Override
        public void requestEcashTipsConfirm() throws RemoteException {

            logger.info(TAG, "请求电子现金确认");

            sendBroadcast("com.dralero.cpay.sdk.action.PBOC.REQUEST_EC_TIPS_CONFIRM", null);
        }

        @Override
        public void onConfirmCardInfo(CardInfoData cardInfoData) throws RemoteException {

            String cardNo = null;
            if (cardInfoData != null && cardInfoData.getCardno() != null) {
                // replace strips every 'F' anywhere in the string, not just padding at the end, so
                // "1234FF" becomes "1234". When there is no card info, KEY_CARD_INFO is broadcast
                // as null.
                cardNo = cardInfoData.getCardno().replace("F", "");
            }

            logger.info(TAG, "请求卡号信息确认，" + cardNo);

            Bundle bundle = new Bundle();
            bundle.putString("KEY_CARD_INFO", cardNo);

            sendBroadcast("com.dralero.cpay.sdk.action.PBOC.REQUEST_CARD_INFO_CONFIRM", bundle);
        }

        @Override
        public void requestImportPin(int pinOption, boolean isLastInput, String amount) throws RemoteException {

            logger.info(TAG, "请求PIN输入");

            // Only option 3 maps to offline. Every other value, including unknown ones, sets
            // KEY_PIN_TYPE true, which means online. The receiver later passes this back as the
            // inverse through importPIN's isOffline flag.
            boolean isOnlinePin = pinOption != 3;

            Bundle bundle = new Bundle();
            bundle.putBoolean("KEY_PIN_TYPE", isOnlinePin);
            bundle.putBoolean("KEY_PIN_LAST_FLAG", isLastInput);
            bundle.putString("KEY_AMOUNT", amount);

            sendBroadcast("com.dralero.cpay.sdk.action.PBOC.REQUEST_PIN", bundle);
        }

        @Override
        public void requestUserAuth(int type, String certCode) throws RemoteException {

            logger.info(TAG, "请求持卡人身份认证");

            Bundle bundle = new Bundle();
            bundle.putInt("KEY_ACCOUNT_TYPE", type);
            bundle.putString("KEY_ACCOUNT_NO", certCode);

            sendBroadcast("com.dralero.cpay.sdk.action.PBOC.REQUEST_USER_AUTH", bundle);
        }

        @Override
        public void onRequestOnline() throws RemoteException {

            logger.info(TAG, "请求联机交易");

            sendBroadcast("com.dralero.cpay.sdk.action.PBOC.REQUEST_ONLINE", null);
        }

        @Override
        public void onReadCardOffLineBalance(String firstAccountCurrencyCode,
                                             String firstAccountBalance, String secondAccountCurrencyCode, String secondAccountBalance) throws RemoteException {

            logger.info(TAG, "读取卡片脱机余额成功");

            Bundle bundle = new Bundle();
            bundle.putString("KEY_FIRST_EC_CODE", firstAccountCurrencyCode);
            bundle.putString("KEY_FIRST_EC_BALANCE", firstAccountBalance);
            bundle.putString("KEY_SECOND_EC_CODE", secondAccountCurrencyCode);
            bundle.putString("KEY_SECOND_EC_BALANCE", secondAccountBalance);

            sendBroadcast("com.dralero.cpay.sdk.action.PBOC.RETURN_CARD_OFFLINE_BALANCE", bundle);
        }

        @Override
        public void onReadCardTransLog(CardTransLog[] cardTransLog) throws RemoteException {

            logger.info(TAG, "读取卡片交易日志成功");

            Bundle bundle = new Bundle();

            ArrayList<com.dralero.cpay.midsdk.dev.define.pboc.CardTransLog> transLogList = new ArrayList<>();

            // A null log array yields an empty list under KEY_TRANS_RESULT's sibling key
            // KEY_TRANS_LOG, not a missing key. Each AIDL entry is wrapped in the SDK's own
            // parcelable CardTransLog so it can travel in the Bundle.
            if (cardTransLog != null) {
                for (int i = 0; i < cardTransLog.length; i++) {
                    transLogList.add(new com.dralero.cpay.midsdk.dev.define.pboc.CardTransLog(cardTransLog[i]));
                }
            }

            bundle.putParcelableArrayList("KEY_TRANS_LOG", transLogList);

            sendBroadcast("com.dralero.cpay.sdk.action.PBOC.RETURN_CARD_TRANS_LOG", bundle);
        }

        @Override
        public void onReadCardLoadLog(String atc, String checkCode, CardLoadLog[] cardLoadLogs) throws RemoteException {

            logger.info(TAG, "读取卡片圈存日志成功");

            Bundle bundle = new Bundle();
            ArrayList<com.dralero.cpay.midsdk.dev.define.pboc.CardLoadLog> loadLogList = new ArrayList<>();

            // Same wrapping as the transaction log. atc and checkCode are only received here and
            // do not go into the Bundle.
            if (cardLoadLogs != null) {
                for (int i = 0; i < cardLoadLogs.length; i++) {
                    loadLogList.add(new com.dralero.cpay.midsdk.dev.define.pboc.CardLoadLog(cardLoadLogs[i]));
                }
            }

            bundle.putParcelableArrayList("KEY_LOAD_LOG", loadLogList);

            sendBroadcast("com.dralero.cpay.sdk.action.PBOC.RETURN_CARD_LOAD_LOG", bundle);
        }

        @Override
        public void onTransResult(byte transResult) throws RemoteException {

            // toHexString sign-extends the byte, so (byte) 0x80 logs "ffffff80", and
            // KEY_TRANS_RESULT stores the same sign-extended value, -128.
            logger.info(TAG, "交易结果返回，" + Integer.toHexString(transResult));

            EnumTransResult transResultType = EnumTransResult.valueMapEnum(EnumSDKType.CPAY_SDK, transResult);

            Bundle bundle = new Bundle();
            bundle.putInt("KEY_TRANS_RESULT", transResult);

            // APPROVE and REFUSE broadcast without extras. OTHER and ABORT share TRADE_TERMINATED,
            // and FALLBACK and OTHERINTERFACES share NEED_CHANGE_READ_CARD_TYPE; those four carry
            // KEY_TRANS_RESULT so receivers can tell the causes apart. Any other enum value
            // broadcasts nothing.
            switch (transResultType) {
                case TRANS_RESULT_APPROVE: {
                    logger.warn(TAG, "交易批准");
                    sendBroadcast("com.dralero.cpay.sdk.action.PBOC.TRADE_APPROVED", null);
                }
                break;
                case TRANS_RESULT_REFUSE: {
                    logger.warn(TAG, "交易拒绝");
                    sendBroadcast("com.dralero.cpay.sdk.action.PBOC.TRADE_REFUSED", null);
                }
                break;
                case TRANS_RESULT_OTHER: {
                    logger.warn(TAG, "其它==>" + transResult);
                    sendBroadcast("com.dralero.cpay.sdk.action.PBOC.TRADE_TERMINATED", bundle);
                }
                break;
                case TRANS_RESULT_ABORT: {
                    logger.warn(TAG, "交易终止");
                    sendBroadcast("com.dralero.cpay.sdk.action.PBOC.TRADE_TERMINATED", bundle);
                }
                break;
                case TRANS_RESULT_FALLBACK: {
                    logger.warn(TAG, "交易降级");
                    sendBroadcast("com.dralero.cpay.sdk.action.PBOC.NEED_CHANGE_READ_CARD_TYPE", bundle);
                }
                break;
                case TRANS_RESULT_OTHERINTERFACES: {
                    logger.warn(TAG, "请采用其它应用界面");
                    sendBroadcast("com.dralero.cpay.sdk.action.PBOC.NEED_CHANGE_READ_CARD_TYPE", bundle);
                }
                break;

                default:
            }
        }

        @Override
        public void onError(int errorCode) throws RemoteException {

            // The decoded error text goes only to the log; the ERROR broadcast carries no extras,
            // so receivers cannot see the code.
            logger.warn(TAG, "PBOC错误：" + parseError(errorCode));

            sendBroadcast("com.dralero.cpay.sdk.action.PBOC.ERROR", null);
        }

        private String parseError(int errorCode) {

            // Codes outside 1 to 9 keep this default text with the number appended, so code 12
            // logs the unknown-error message ending in "12".
            String error = "未知错误，" + errorCode;

            switch (errorCode) {
                case 1: {
                    error = "IC卡设备异常";
                }
                break;
                case 2: {
                    error = "RF卡设备异常";
                }
                break;
                case 3: {
                    error = "磁条卡设备异常";
                }
                break;
                case 4: {
                    error = "EMV内核通讯出错";
                }
                break;
                case 5: {
                    error = "EMV内核执行出错";
                }
                break;
                case 6: {
                    error = "未知的EMV事件";
                }
                break;
                case 7: {
                    error = "参数错误";
                }
                break;
                case 8: {
                    error = "读取内核数据失败";
                }
                break;
                case 9: {
                    error = "内核忙错误";
                }
                break;
                default:
                    break;
            }
            return error;
        }

    };

    /**
     * PbocDev接口
     */
    private AidlEMVL2 pbocDev;

    /**
     * Singleton shared by all callers of getInstance; it is created lazily on the first call.
     */
    private static PbocServiceImpl instance;

    /**
     * The first call builds the instance. Each later call reuses it but rebinds pbocDev to the
     * given handle and refreshes context from DeviceFactory, so the last caller's handle is used
     * by every method.
     */
    public static PbocServiceImpl getInstance(AidlEMVL2 pbocDev) {
        if (instance == null) {
            instance = new PbocServiceImpl(pbocDev);
        } else {
            instance.pbocDev = pbocDev;
            instance.context = DeviceFactory.getContext();
        }

        return instance;
    }

    private PbocServiceImpl(AidlEMVL2 pbocDev) {
        this.pbocDev = pbocDev;

    }

    @Override
    public boolean updateAID(EnumAidCapkOperation operationType, String aidValue) {

        // A null operation type logs and returns false. CLEAR is the only operation allowed with a
        // null aidValue; any other operation with null is rejected before reaching the kernel.
        // This method does not check the running flag, so parameters can be loaded outside a
        // transaction.
        if (operationType == null) {
            logger.warn(TAG, "更新AID操作类型不能为空");
        } else if (operationType.equals(EnumAidCapkOperation.CLEAR) || aidValue != null) {

            boolean result = false;

            try {
                // A RemoteException leaves result false, so the caller sees a failure and the
                // failure log line.
                result = pbocDev.updateAID(operationType.getCpay_optFlag(), aidValue);
            } catch (RemoteException e) {
                e.printStackTrace();
            }

            if (result) {
                logger.debug(TAG, operationType + " AID成功" + "-" + aidValue);
            } else {
                logger.warn(TAG, operationType + " AID失败！" + aidValue);
            }
            return result;
        } else {
            logger.warn(TAG, operationType + "AID时，aid参数不能为空");
        }

        return false;
    }

    @Override
    public boolean updateCAPK(EnumAidCapkOperation operationType, String capkValue) {

        // Follows the same rules as updateAID: null type fails, only CLEAR accepts a null value, a
        // remote error yields false, and the running flag is not checked.
        if (operationType == null) {
            logger.warn(TAG, "更新CAPK操作类型不能为空");
        } else if (operationType.equals(EnumAidCapkOperation.CLEAR) || capkValue != null) {

            boolean result = false;

            try {
                result = pbocDev.updateCAPK(operationType.getCpay_optFlag(), capkValue);
            } catch (RemoteException e) {
                e.printStackTrace();
            }

            if (result) {
                logger.info(TAG, operationType + " CAPK成功" + capkValue);
            } else {
                logger.warn(TAG, operationType + " CAPK失败！" + capkValue);
            }

            return result;

        } else {
            logger.warn(TAG, operationType + "CAPK时，capk参数不能为空");
        }
        return false;
    }

    @Override
    public boolean importAmount(String amount) {

        // Returns false without calling the kernel when no transaction is running, which guards
        // answers to a REQUEST_AMOUNT broadcast that arrive after stopProcess.
        if (!isPbocRunning()) {
            return false;
        }

        boolean result = false;

        try {
            result = pbocDev.importAmount(amount);
        } catch (RemoteException e) {
            e.printStackTrace();
        }

        if (result) {
            logger.info(TAG, "导入金额[" + amount + "]成功");
        } else {
            logger.warn(TAG, "导入金额[" + amount + "]失败！");
        }

        return result;
    }

    @Override
    public boolean importAidSelectResult(int index) {

        if (!isPbocRunning()) {
            return false;
        }

        boolean result = false;

        try {
            // The index is forwarded unchanged, so its base and range are whatever the kernel
            // accepts for the AIDs sent in the REQUEST_AID_SELECT broadcast.
            result = pbocDev.importAidSelectRes(index);
        } catch (RemoteException e) {
            e.printStackTrace();
        }

        if (result) {
            logger.info(TAG, "导入AID应用选择[" + index + "]成功");
        } else {
            logger.warn(TAG, "导入AID应用选择[" + index + "]失败！");
        }

        return result;
    }

    @Override
    public boolean importPIN(boolean isOffline, String pin) {

        if (!isPbocRunning()) {
            return false;
        }

        boolean result = false;

        try {
            // Only the offline case sends the caller's pin. For online PIN the pin argument is
            // ignored and the fixed string constant below is passed to the kernel instead.
            if (isOffline) {
                result = pbocDev.importPin(pin);
            } else {
                result = pbocDev.importPin("26888888FFFFFFFF");
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }

        String pinType = isOffline ? "脱机密码" : "联机密码";
        if (result) {
            logger.info(TAG, "导入" + pinType + "成功");
        } else {
            logger.warn(TAG, "导入" + pinType + "失败");
        }

        return result;
    }

    @Override
    public boolean importResult(EnumPbocResultType type, boolean isSucc) {

        if (!isPbocRunning()) {
            return false;
        }

        boolean result = false;

        // The null check runs after the running check, so a null type returns false when no
        // transaction is running and throws IllegalArgumentException only while one is running.
        if (type == null) {
            throw new IllegalArgumentException("需要导入的结果类型不能为空");
        }

        try {
            // Each result type maps to its own kernel import call, matching the USER_AUTH,
            // TIPS_CONFIRM, EC_TIPS_CONFIRM and CARD_INFO_CONFIRM broadcasts. Any type not listed
            // leaves result false and logs a failure.
            switch (type) {
                case USER_AUTH: {
                    result = pbocDev.importUserAuthRes(isSucc);
                }
                break;
                case MSG_CONFIRM: {
                    result = pbocDev.importMsgConfirmRes(isSucc);
                }
                break;
                case EC_TIP_CONFIRM: {
                    result = pbocDev.importECashTipConfirmRes(isSucc);
                }
                break;
                case CARD_INFO_CONFIRM: {
                    result = pbocDev.importConfirmCardInfoRes(isSucc);
                }
                break;
                default:
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }

        if (result) {
            logger.info(TAG, "导入" + type + "操作结果[" + isSucc + "]成功");
        } else {
            logger.warn(TAG, "导入" + type + "操作结果[" + isSucc + "]失败");
        }

        return result;
    }

    @Override
    public boolean importOnlineResult(boolean isOnlineSucc, EnumOnlineResult onlineRet, String field55) {

        if (!isPbocRunning()) {
            return false;
        }

        if (onlineRet == null) {
            throw new IllegalArgumentException("联机响应结果不能为空");
        }

        // Success here means only that the remote call did not throw; any value importOnlineResp
        // might return is not inspected.
        try {
            pbocDev.importOnlineResp(isOnlineSucc, onlineRet.getResCode(), field55);
            logger.info(TAG, "导入联机响应结果成功");
        } catch (RemoteException e) {
            e.printStackTrace();
            logger.warn(TAG, "导入联机响应结果失败");
            return false;
        }

        return true;
    }

    @Override
    public boolean importOnlineResult(boolean onlineSuccess, String field55) {
        if (!isPbocRunning()) {
            return false;
        } else {
            try {
                // The response code is taken from the last two bytes of tag 91 in field 55. For
                // example, a tag 91 value ending in "3030" gives authCode "3030", which becomes
                // bytes 0x30 0x30 and the String "00" passed to the kernel. The length check
                // requires at least four hex digits.
                Map<String, String> tags = TlvUtils.tlvToMap(field55);
                String tag91 = tags.get("91");
                if (!TextUtils.isEmpty(tag91) && tag91.length()>3) {
                    String authCode = tag91.substring(tag91.length()-4,tag91.length());
                    pbocDev.importOnlineResp(onlineSuccess, new String(HexUtils.hexStringToByte(authCode)), field55);
                    logger.info(TAG, "导入联机响应结果成功");
                } else {
                    // When tag 91 is absent or shorter than four digits, the refused code is sent,
                    // while onlineSuccess and field55 are still forwarded as given.
                    logger.warn(TAG, "TAG91 == " + tag91 + ", is illegal");
                    pbocDev.importOnlineResp(onlineSuccess, EnumOnlineResult.ONLINE_REFUSED.getResCode(), field55);
                }
            } catch (RemoteException e) {
                e.printStackTrace();
                logger.warn(TAG, "导入联机响应结果失败");
                return false;
            }

            return true;
        }
    }

    @Override
    public Map<String, String> readKernelData(List<EmvTag.Tag> tags) {
        // Packs the tag list into one byte array with convertTagList and reuses the byte-array
        // overload, so it has the same running check and null returns.
        return readKernelData(convertTagList(tags));
    }

    @Override
    public Map<String, String> readKernelData(byte[] tags) {
        if (!isPbocRunning()) {
            return null;
        } else {
            // The kernel writes into a fixed 1024-byte buffer. A negative size is logged and gives
            // null. A size above 1024 makes arraycopy throw, which is caught and also gives null.
            // A size of 0 produces an empty array that is still passed to the TLV parser.
            byte[] buf = new byte[1024];
            byte[] realBuff = null;
            int size = 0;

            try {
                size = pbocDev.readKernelData(tags, buf);
                if (size >= 0) {
                    realBuff = new byte[size];
                    System.arraycopy(buf, 0, realBuff, 0, size);
                    logger.info(TAG, "Kernel data：" + HexUtils.bcd2str(realBuff));
                } else {
                    logger.warn(TAG, "Kernel data illegal , returned size is " + size);
                }

                if (realBuff == null) {
                    return null;
                }
            } catch (Exception e) {
                e.printStackTrace();

                logger.warn(TAG, "读取内核数据失败，" + e.toString());

                return null;
            }

            try {
                // A TLV parse failure also returns null, so callers cannot tell a parse failure
                // from a read failure or a stopped transaction.
                Map<String, String> ret = TlvUtils.tlvToMap(realBuff);
                logger.info(TAG, "读取内核数据成功");

                return ret;
            } catch (Exception e) {
                logger.warn(TAG, "读取内核数据失败，" + e.toString());

                return null;
            }
        }
    }

    @Override
    public String readTlvKernelData(byte[] tags) {
        if (!isPbocRunning()) {
            return null;
        } else {
            byte[] buf = new byte[1024];
            int size = 0;

            String ret = null;

            try {
                // Unlike readKernelData, the size is not checked. A negative size throws
                // NegativeArraySizeException, and a size over 1024 makes arraycopy throw; both are
                // caught and leave ret null. On success the raw TLV bytes come back as an unparsed
                // hex string.
                size = pbocDev.readKernelData(tags, buf);
                byte[] realBuff = new byte[size];
                System.arraycopy(buf, 0, realBuff, 0, size);
                ret = HexUtils.bytesToHexString(realBuff);

                logger.info(TAG, "Kernel data：" + ret);

            } catch (Exception e) {
                e.printStackTrace();

                logger.warn(TAG, "读取内核数据失败，" + e.toString());
            }

            return ret;
        }
    }

    /**
     * Concatenates each tag's byte encoding in list order; tags encoded as {0x9F, 0x02} and {0x5A}
     * give 9F 02 5A. ByteArrayOutputStream does not fail on write, and the catch only satisfies
     * OutputStream's declared IOException.
     */
    private byte[] convertTagList(List<EmvTag.Tag> tags) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        for (EmvTag.Tag tag : tags) {
            try {
                baos.write(tag.getByteValue());
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        return baos.toByteArray();
    }

    @Override
    public boolean clearICTransLog() {
        // No running check is made. A RemoteException is swallowed and reported as false through
        // the failure log.
        boolean result = false;

        try {
            result = pbocDev.clearKernelICTransLog();
        } catch (RemoteException e) {
            // do nothing
        }

        if (result) {
            logger.info(TAG, "清空内核交易日志成功");
        } else {
            logger.warn(TAG, "清空内核交易日志失败！");
        }
        return result;
    }

    @Override
    public void startProcess(final EnumTransType type, final TransParams transParams) {
        // The flag is set before the thread starts, so imports triggered by the kernel's first
        // callbacks already pass the isPbocRunning gate.
        setPbocRunning(true);

        final EmvTransData transData = new EmvTransData();
        transData.setTranstype(type.getCpay_Value());

        int position;

        // The amount is requested at position 2 when it should come after the card number is read,
        // and at position 1 otherwise.
        if (transParams.isRequestAmtAfterCardNo()) {
            position = 2;
        } else {
            position = 1;
        }
        transData.setTransTypeSimpleFlow(true);
        transData.setRequestAmtPosition((byte) position);
        transData.setIsEcashEnable(transParams.isSupportEc());
        transData.setIsSmEnable(transParams.isSupportSm());
        transData.setIsForceOnline(transParams.isForceOnline());
        transData.setEMVFlow(transParams.getFlow().getCpayValue());
        transData.setSlotType(transParams.getSlot().getCpay_Value());
        transData.setResv(transParams.getReserve());

        // processPBOC runs on a new thread, so startProcess returns at once and all progress
        // arrives through the static listener's broadcasts. A RemoteException here is only logged,
        // and no error broadcast is sent.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {

                    logger.info(TAG, "开始PBOC流程，交易类型" + type.getCpay_Value() + "，" + transParams.toString());

                    pbocDev.processPBOC(transData, listener);
                } catch (RemoteException e) {
                    logger.warn(TAG, "开始PBOC流程失败");
                }
            }
        }).start();
    }

    @Override
    public void stopProcess() {
        // The flag is cleared before endPBOC, so later imports and reads return false even if the
        // remote call throws.
        setPbocRunning(false);

        try {
            pbocDev.endPBOC();
            logger.info(TAG, "结束PBOC流程成功");
        } catch (RemoteException e) {
            logger.warn(TAG, "结束PBOC流程失败，" + e.toString());
        }
    }

    @Override
    public void abortProcess() {
        // Same order as stopProcess: the flag is cleared first, then abortPBOC is called, and a
        // remote failure is logged at info level.
        setPbocRunning(false);

        try {
            pbocDev.abortPBOC();
            logger.info(TAG, "终止PBOC流程成功");
        } catch (RemoteException e) {
            logger.info(TAG, "终止PBOC流程失败，" + e.toString());
        }
    }

}
