// Stand-in for the device vendor's AIDL interface com.dralero.smartpos.aidl.oled.AidlOled (not on any registry): same calls, local binder only.
package com.dralero.smartpos.aidl.oled;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

/**
 * 辅助显示屏
 */
public interface AidlOled extends IInterface {
    boolean show(String line1, String line2) throws RemoteException;

    boolean clear() throws RemoteException;

    abstract class Stub extends Binder implements AidlOled {
        private static final String DESCRIPTOR = "com.dralero.smartpos.aidl.oled.AidlOled";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static AidlOled asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            // A remote binder gives null in this stub, unlike AIDL-generated code, which returns a
            // Stub.Proxy for it.
            return iin instanceof AidlOled ? (AidlOled) iin : null;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
