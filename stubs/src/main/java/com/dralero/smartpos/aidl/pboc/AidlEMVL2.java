// Stand-in for the device vendor's AIDL interface com.dralero.smartpos.aidl.pboc.AidlEMVL2 (not on any registry): same calls, local binder only.
package com.dralero.smartpos.aidl.pboc;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;
import android.os.Parcelable;

/**
 * EMV/PBOC 内核和检卡; 交易参数为 EmvTransData
 */
public interface AidlEMVL2 extends IInterface {
    void checkCard(boolean mag, boolean ic, boolean rf, int timeout, AidlCheckCardListener listener) throws RemoteException;

    void cancelCheckCard() throws RemoteException;

    boolean updateAID(int optFlag, String aid) throws RemoteException;

    boolean updateCAPK(int optFlag, String capk) throws RemoteException;

    boolean importAmount(String amount) throws RemoteException;

    boolean importAidSelectRes(int index) throws RemoteException;

    boolean importPin(String pin) throws RemoteException;

    boolean importUserAuthRes(boolean result) throws RemoteException;

    boolean importMsgConfirmRes(boolean result) throws RemoteException;

    boolean importECashTipConfirmRes(boolean result) throws RemoteException;

    boolean importConfirmCardInfoRes(boolean result) throws RemoteException;

    boolean importOnlineResp(boolean onlineSuccess, String respCode, String field55) throws RemoteException;

    int readKernelData(byte[] tags, byte[] buffer) throws RemoteException;

    boolean clearKernelICTransLog() throws RemoteException;

    void processPBOC(Parcelable transData, PBOCListener listener) throws RemoteException;

    void endPBOC() throws RemoteException;

    void abortPBOC() throws RemoteException;

    /**
     * Unlike an AIDL-generated Stub, this one overrides no onTransact, so transactions from
     * another process are not dispatched to these methods.
     */
    abstract class Stub extends Binder implements AidlEMVL2 {
        private static final String DESCRIPTOR = "com.dralero.smartpos.aidl.pboc.AidlEMVL2";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static AidlEMVL2 asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            // A binder from another process gives null in this stub, unlike AIDL-generated code,
            // which wraps it in a Stub.Proxy.
            return iin instanceof AidlEMVL2 ? (AidlEMVL2) iin : null;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
