// Stand-in for the device vendor's AIDL interface com.dralero.smartpos.aidl.printer.AidlPrinterStateChangeListener (not on any registry): same calls, local binder only.
package com.dralero.smartpos.aidl.printer;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

/**
 * 打印结果回调
 */
public interface AidlPrinterStateChangeListener extends IInterface {
    void onPrintFinish() throws RemoteException;

    void onPrintError(int errorCode) throws RemoteException;

    void onPrintOutOfPaper() throws RemoteException;

    /**
     * Unlike an AIDL-generated Stub, this one overrides no onTransact, so print callbacks sent
     * from another process never arrive.
     */
    abstract class Stub extends Binder implements AidlPrinterStateChangeListener {
        private static final String DESCRIPTOR = "com.dralero.smartpos.aidl.printer.AidlPrinterStateChangeListener";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static AidlPrinterStateChangeListener asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            return iin instanceof AidlPrinterStateChangeListener ? (AidlPrinterStateChangeListener) iin : null;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
