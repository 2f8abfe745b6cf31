package com.newland.pospp.openapi.services;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;
import com.newland.pospp.openapi.model.NewlandError;
import com.newland.pospp.openapi.model.DeviceInfo;

/**
 * 设备信息回调
 */
public interface INewlandDeviceInfoListener extends IInterface {
    void onSuccess(DeviceInfo deviceInfo) throws RemoteException;

    void onError(NewlandError error) throws RemoteException;

    abstract class Stub extends Binder implements INewlandDeviceInfoListener {
        private static final String DESCRIPTOR = "com.newland.pospp.openapi.services.INewlandDeviceInfoListener";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static INewlandDeviceInfoListener asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            return iin instanceof INewlandDeviceInfoListener ? (INewlandDeviceInfoListener) iin : null;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
