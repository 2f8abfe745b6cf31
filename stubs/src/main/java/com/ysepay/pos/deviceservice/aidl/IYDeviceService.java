// Stand-in for the YS terminal AIDL interface com.ysepay.pos.deviceservice.aidl.IYDeviceService (not on any registry): same calls, local binder only.
package com.ysepay.pos.deviceservice.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

/**
 * 银盛终端设备服务: 取各设备
 */
public interface IYDeviceService extends IInterface {
    IBinder getCardReader() throws RemoteException;

    IBinder getPrinter() throws RemoteException;

    IBinder getRFCard() throws RemoteException;

    IBinder getSDKManager() throws RemoteException;

    abstract class Stub extends Binder implements IYDeviceService {
        private static final String DESCRIPTOR = "com.ysepay.pos.deviceservice.aidl.IYDeviceService";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static IYDeviceService asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            // A binder from another process gives null here, whereas AIDL-generated code would
            // wrap it in a Proxy.
            return iin instanceof IYDeviceService ? (IYDeviceService) iin : null;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
