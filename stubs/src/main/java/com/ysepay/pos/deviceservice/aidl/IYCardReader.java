// Stand-in for the YS terminal AIDL interface com.ysepay.pos.deviceservice.aidl.IYCardReader (not on any registry): same calls, local binder only.
package com.ysepay.pos.deviceservice.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

/**
 * 读卡器
 */
public interface IYCardReader extends IInterface {
    void init(int timeout, YReadCardListener listener) throws RemoteException;

    void start() throws RemoteException;

    void cancel() throws RemoteException;

    abstract class Stub extends Binder implements IYCardReader {
        private static final String DESCRIPTOR = "com.ysepay.pos.deviceservice.aidl.IYCardReader";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static IYCardReader asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            // A binder from another process gives null here, whereas AIDL-generated code would
            // wrap it in a Proxy.
            return iin instanceof IYCardReader ? (IYCardReader) iin : null;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
