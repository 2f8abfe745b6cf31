package com.newland.pospp.openapi.services;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;
import com.newland.pospp.openapi.model.ScannerContext;

/**
 * 扫码服务
 */
public interface INewlandScannerService extends IInterface {
    void scan(ScannerContext context, INewlandScanListener listener) throws RemoteException;

    abstract class Stub extends Binder implements INewlandScannerService {
        private static final String DESCRIPTOR = "com.newland.pospp.openapi.services.INewlandScannerService";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static INewlandScannerService asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            return iin instanceof INewlandScannerService ? (INewlandScannerService) iin : null;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
