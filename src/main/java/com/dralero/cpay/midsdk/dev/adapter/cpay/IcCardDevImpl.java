/*
 * Wraps the remote IC card proxy behind the inherited IC card interface, using one shared instance
 * whose proxy is replaced on every getInstance call. Each method forwards to the proxy and turns a
 * RemoteException into a log entry plus a neutral result. That result is nothing for open, close
 * and halt, an empty array for reset and send, and false for getStatus.
 */
package com.dralero.cpay.midsdk.dev.adapter.cpay;

import android.os.RemoteException;

import com.dralero.cpay.midsdk.dev.define.AbsIcCardDev;
import com.dralero.smartpos.aidl.iccard.AidlICCard;

class IcCardDevImpl extends AbsIcCardDev {
    private static IcCardDevImpl instance;
    private AidlICCard icCard;

    public static IcCardDevImpl getInstance(AidlICCard icCard) {
        if (null == instance) {
            synchronized (IcCardDevImpl.class) {
                if (null == instance) {
                    instance = new IcCardDevImpl(icCard);
                }
            }
        }
        // This runs after the locked block on every call, so the first call sets the proxy twice
        // and later calls switch the shared instance to the new proxy.
        instance.icCard = icCard;//每次获取时更新远程服务对象
        return instance;
    }

    private IcCardDevImpl(AidlICCard icCard) {
        this.icCard = icCard;
    }

    @Override
    public void open() {
        try {
            icCard.open();
        } catch (RemoteException e) {
            logRemoteExp("打开IC卡设备失败");
        }
    }

    @Override
    public void close() {
        try {
            icCard.close();
        } catch (RemoteException e) {
            logRemoteExp("关闭IC卡设备失败");
        }
    }

    @Override
    public void halt() {
        try {
            icCard.halt();
        } catch (RemoteException e) {
            logRemoteExp("中断IC卡设备失败");
        }
    }

    @Override
    public byte[] reset() {
        byte[] data;
        try {
            data = icCard.reset();
            logger.info(TAG, "复位成功");
        } catch (RemoteException e) {
            logRemoteExp("复位IC卡设备失败");
            // An empty array marks failure, and callers cannot tell it apart from an empty reply.
            data = new byte[0];
        }
        return data;
    }

    @Override
    public boolean getStatus() {
        try {
            byte status = icCard.status();
            // Only a status byte of exactly 1 counts as present; every other value, and a failed
            // call, gives false.
            if (status == 1) {
                logger.info(TAG, "IC卡状态，" + status);
                return true;
            } else {
                return false;
            }
        } catch (RemoteException e) {
            logRemoteExp("获取IC卡状态失败");
            return false;
        }
    }

    @Override
    public byte[] send(byte[] data) {
        byte[] result;
        try {
            result = icCard.send(data);
            logger.info(TAG, "发送APDU指令成功");
        } catch (RemoteException e) {
            logRemoteExp("发送APDU指令失败");
            result = new byte[0];
        }
        return result;
    }
}
