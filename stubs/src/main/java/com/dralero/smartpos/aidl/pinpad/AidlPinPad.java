// Stand-in for the device vendor's AIDL interface com.dralero.smartpos.aidl.pinpad.AidlPinPad (not on any registry): same calls, local binder only.
package com.dralero.smartpos.aidl.pinpad;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;
import android.os.Parcelable;

/**
 * 密码键盘; 输密参数为 PinInfo
 */
public interface AidlPinPad extends IInterface {
    boolean disperseMkey(byte[] key, byte tmkIndex) throws RemoteException;

    boolean downTMK(byte[] key, byte[] check, byte tmkIndex) throws RemoteException;

    boolean downloadKekEncryptedMKey(byte tekIndex, byte tmkIndex, byte[] key, byte[] check, int checkLen) throws RemoteException;

    boolean downTek(byte index, byte[] key, byte[] check) throws RemoteException;

    boolean downKEY(byte[] key) throws RemoteException;

    boolean disperseWkey(byte keyType, byte[] key, byte tmkIndex, byte index) throws RemoteException;

    byte[] getMac(MacInfo macInfo) throws RemoteException;

    byte[] getRandom() throws RemoteException;

    byte[] enCryptData(byte mode, byte index, byte[] iv, byte[] data) throws RemoteException;

    void stopGetPin() throws RemoteException;

    boolean display(String line1, String line2) throws RemoteException;

    void getPin(Parcelable pinInfo, PinPadInputPinCallback callback) throws RemoteException;

    void confirmGetPin() throws RemoteException;

    boolean open(int timeoutInSecond) throws RemoteException;

    boolean close() throws RemoteException;

    byte[] getHardWareSN() throws RemoteException;

    String getPinPadSn(int pinKeyboardId) throws RemoteException;

    String getPinPadSnFromProject(int keyType, int keyId) throws RemoteException;

    byte[] getMacForSNK(String keyIndex, String macData) throws RemoteException;

    /**
     * Unlike an AIDL-generated Stub, this one overrides no onTransact, so transactions from
     * another process are not dispatched to these methods.
     */
    abstract class Stub extends Binder implements AidlPinPad {
        private static final String DESCRIPTOR = "com.dralero.smartpos.aidl.pinpad.AidlPinPad";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static AidlPinPad asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            // A binder from another process gives null in this stub, unlike AIDL-generated code,
            // which wraps it in a Stub.Proxy.
            return iin instanceof AidlPinPad ? (AidlPinPad) iin : null;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
