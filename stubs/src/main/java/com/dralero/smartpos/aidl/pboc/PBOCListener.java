// Stand-in for the device vendor's AIDL interface com.dralero.smartpos.aidl.pboc.PBOCListener (not on any registry): same calls, local binder only.
package com.dralero.smartpos.aidl.pboc;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

/**
 * PBOC 流程回调
 */
public interface PBOCListener extends IInterface {
    void requestImportAmount(int optionCode) throws RemoteException;

    void requestTipsConfirm(String tips) throws RemoteException;

    void requestAidSelect(int times, String[] aids) throws RemoteException;

    void requestEcashTipsConfirm() throws RemoteException;

    void onConfirmCardInfo(CardInfoData cardInfoData) throws RemoteException;

    void requestImportPin(int pinOption, boolean isLastInput, String amount) throws RemoteException;

    void requestUserAuth(int type, String certCode) throws RemoteException;

    void onRequestOnline() throws RemoteException;

    void onReadCardOffLineBalance(String firstAccountCurrencyCode, String firstAccountBalance, String secondAccountCurrencyCode, String secondAccountBalance) throws RemoteException;

    void onReadCardTransLog(CardTransLog[] cardTransLog) throws RemoteException;

    void onReadCardLoadLog(String atc, String checkCode, CardLoadLog[] cardLoadLogs) throws RemoteException;

    void onTransResult(byte transResult) throws RemoteException;

    void onError(int errorCode) throws RemoteException;

    /**
     * Unlike an AIDL-generated Stub, this one overrides no onTransact, so callbacks sent from
     * another process never reach these methods.
     */
    abstract class Stub extends Binder implements PBOCListener {
        private static final String DESCRIPTOR = "com.dralero.smartpos.aidl.pboc.PBOCListener";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static PBOCListener asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            // A remote binder gives null in this stub, unlike AIDL-generated code, which returns a
            // Stub.Proxy for it.
            return iin instanceof PBOCListener ? (PBOCListener) iin : null;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
