// Stand-in for the YS terminal AIDL interface com.ysepay.pos.deviceservice.aidl.YPrinterListener (not on any registry): same calls, local binder only.
package com.ysepay.pos.deviceservice.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

/**
 * 打印结果回调
 */
public interface YPrinterListener extends IInterface {
    void onFinish() throws RemoteException;

    void onError(int error, String message) throws RemoteException;

    abstract class Stub extends Binder implements YPrinterListener {
        private static final String DESCRIPTOR = "com.ysepay.pos.deviceservice.aidl.YPrinterListener";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static YPrinterListener asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            // A binder from another process gives null here, whereas AIDL-generated code would
            // wrap it in a Proxy.
            return iin instanceof YPrinterListener ? (YPrinterListener) iin : null;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
