/*
 * Wraps a remote AidlRFCard as an AbsRfCardDev. getInstance keeps one shared object and points it
 * at the card passed in, and each method forwards one call to that card. A RemoteException never
 * escapes; it is logged through logRemoteExp. After such a failure, open, close and halt simply
 * return, reset and send return an empty array, getStatus returns false and readCardType returns
 * null. Successful reset and send results are logged as hex, and read card types by name.
 */
package com.dralero.cpay.midsdk.dev.adapter.cpay;

import android.os.RemoteException;

import com.dralero.cpay.midsdk.dev.common.utils.HexUtils;
import com.dralero.cpay.midsdk.dev.define.AbsRfCardDev;
import com.dralero.cpay.midsdk.dev.define.cardreader.EnumCardType;
import com.dralero.smartpos.aidl.rfcard.AidlRFCard;

class RfCardDevImpl extends AbsRfCardDev {

    private static RfCardDevImpl instance;

    /**
     * The card is rebound on every call, even when the instance already exists, so all users share
     * the most recently passed card.
     */
    public static RfCardDevImpl getInstance(AidlRFCard rfCard) {
        if (instance == null) {
            synchronized (RfCardDevImpl.class) {
                if (instance == null) {
                    instance = new RfCardDevImpl();
                }
            }
        }
        instance.rfCard = rfCard;
        return instance;
    }

    private AidlRFCard rfCard;

    /**
     * 申明私有的构造方法
     */
    private RfCardDevImpl() {
    }

    @Override
    public void open() {
        // Failures are only logged, so the caller gets no signal that the card did not open.
        try {
            rfCard.open();
        } catch (RemoteException e) {
            logRemoteExp("打开RF卡设备失败");
        }
    }

    @Override
    public void close() {
        try {
            rfCard.close();
        } catch (RemoteException e) {
            logRemoteExp("关闭RF卡设备失败");
        }
    }

    @Override
    public void halt() {
        try {
            rfCard.halt();
        } catch (RemoteException e) {
            logRemoteExp("中断RF卡设备失败");
        }
    }

    @Override
    public byte[] reset() {
        byte[] response = null;
        try {
            response = rfCard.reset();
            logger.info(TAG, "复位成功，" + HexUtils.bytesToHexString(response));
        } catch (RemoteException e) {
            logRemoteExp("复位RF卡设备失败");
            // An empty array marks a failed remote call; a null returned by the remote itself is
            // passed through unchanged.
            response = new byte[0];
        }
        return response;
    }

    @Override
    public boolean getStatus() {
        // Any status other than 1, or a failed call, reports no card.
        boolean isExist = false;
        try {
            byte status = rfCard.status();
            // 1 表示有卡
            if (status == 1) {
                logger.info(TAG, "RF卡状态，" + status);
                isExist = true;
            }
        } catch (RemoteException e) {
            logRemoteExp("获取RF卡状态失败");
        }
        return isExist;
    }

    @Override
    public byte[] send(byte[] apdu) {
        byte[] response = null;
        try {
            response = rfCard.send(apdu);
            logger.info(TAG, "发送APDU指令成功，" + HexUtils.bytesToHexString(response));
        } catch (RemoteException e) {
            logRemoteExp("发送APDU指令失败");
            // Same contract as reset: the remote's answer on success, an empty array on
            // RemoteException.
            response = new byte[0];
        }
        return response;
    }

    @Override
    public EnumCardType readCardType() {
        EnumCardType type = null;
        try {
            int ret = rfCard.readCardType();
            // Maps the remote's numeric type to EnumCardType; for example ret 16 gives RF_MIFARE1
            // and ret 4 gives RF_ISO15693. Any value not listed leaves type null, the same result
            // as a failed call.
            switch (ret) {
                case 1:
                    type = EnumCardType.RF_ISO14443_A;
                    break;
                case 2:
                    type = EnumCardType.RF_ISO14443_B;
                    break;
                case 16:
                    type = EnumCardType.RF_MIFARE1;
                    break;
                case 8:
                    type = EnumCardType.RF_ICODE1;
                    break;
                case 4:
                    type = EnumCardType.RF_ISO15693;
                    break;
                default:
                    break;
            }
            // Logged even when no case matched, in which case the message ends in null.
            logger.info(TAG, "检测到RF卡片类型，" + type);
        } catch (RemoteException e) {
            logRemoteExp("检测RF卡片类型失败");
        }
        return type;
    }
}
