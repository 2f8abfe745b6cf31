/*
 * Static facade over the service's contactless card interface. Every method first fetches the card
 * object again from DeviceHelper, so it uses the current connection, and then makes one remote
 * call. Exceptions never propagate. start reports them to the listener, call and readDataBlock
 * return null, the block write and value methods return false, and the rest only print a stack
 * trace.
 */
package com.ys.serviceapi.api;

import com.ysepay.pos.deviceservice.aidl.YAidlRFCard;
import com.ysepay.pos.deviceservice.aidl.YPowerOnRFCardListener;

public class RFCardListener {

    /**
     * Static and replaced on each call. When no service is connected it becomes null, and the
     * following call throws; the catch handles that.
     */
    private static YAidlRFCard aidlRFCard;

    /**
     * 获取设备服务的非接卡对象
     */
    private static void init() {
        aidlRFCard = DeviceHelper.me().getRFCard();

    }

    /**
     * Any exception, including a null card object when not connected, is printed and reported to
     * the listener through onError with REMOTE_COMM_ERROR.
     */
    public static void start(final int[] rfCardType, int timeout,
                             YPowerOnRFCardListener yPowerOnRFCardListener) {
        try {
            init();
            // The listener is passed straight to the service, which reports the power-on result
            // through it.
            aidlRFCard.powerOn(rfCardType, timeout, yPowerOnRFCardListener);
        } catch (Exception e) {
            e.printStackTrace();
            try {
                // Nested try, so a listener that throws in onError is printed instead of escaping
                // start.
                yPowerOnRFCardListener.onError(DeviceErrorCode.REMOTE_COMM_ERROR);
            } catch (Exception e1) {
                e1.printStackTrace();
            }
        }
    }

    public static void cancel() {
        try {
            init();
            aidlRFCard.cancel();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void powerOff(int timeout) {
        try {
            init();
            aidlRFCard.powerOff(timeout);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns what the service's call gives back, or null when any exception occurs.
     */
    public static byte[] call(byte[] send, long timeout) {
        byte[] data = null;
        try {
            init();
            data = aidlRFCard.call(send, timeout);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return data;
    }

    /**
     * Returns nothing, so failures only show up as printed exceptions. The write, increment and
     * decrement calls return false when they fail.
     */
    public static void authenticateByExtendKey(int rfKeyMode, byte[] serialNumber,
                                               int blockNo, byte[] key) {
        try {
            init();
            aidlRFCard.authenticateByExtendKey(rfKeyMode, serialNumber, blockNo, key);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * true means only that the remote call returned without an exception.
     */
    public static boolean writeDataBlock(int blockNo, byte[] data) {
        try {
            init();
            aidlRFCard.writeDataBlock(blockNo, data);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Null when the call throws, including when no service is connected.
     */
    public static byte[] readDataBlock(int blockNo) {
        byte[] data = null;
        try {
            init();
            data = aidlRFCard.readDataBlock(blockNo);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return data;
    }

    public static boolean incrementOperation(int blockNo, byte[] value) {
        try {
            init();
            aidlRFCard.incrementOperation(blockNo, value);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    public static boolean decrementOperation(int blockNo, byte[] value) {
        try {
            init();
            aidlRFCard.decrementOperation(blockNo, value);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }
}
