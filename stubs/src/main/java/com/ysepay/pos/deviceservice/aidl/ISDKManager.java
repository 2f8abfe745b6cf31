// Stand-in for the YS terminal AIDL interface com.ysepay.pos.deviceservice.aidl.ISDKManager (not on any registry): same calls, local binder only.
package com.ysepay.pos.deviceservice.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

/**
 * SDK 登录
 */
public interface ISDKManager extends IInterface {
    void init(String appId, String packageName) throws RemoteException;

    abstract class Stub extends Binder implements ISDKManager {
        private static final String DESCRIPTOR = "com.ysepay.pos.deviceservice.aidl.ISDKManager";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static ISDKManager asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            // A binder from another process gives null here, whereas AIDL-generated code would
            // wrap it in a Proxy.
            return iin instanceof ISDKManager ? (ISDKManager) iin : null;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
