package com.newland.pospp.openapi.services;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;
import com.newland.pospp.openapi.model.NewlandError;
import com.newland.pospp.openapi.model.printer.PrinterIdentify;
import java.util.List;

/**
 * 可用打印机回调
 */
public interface INewlandSupportPrintersListener extends IInterface {
    void onSuccess(List<PrinterIdentify> printers) throws RemoteException;

    void onError(NewlandError error) throws RemoteException;

    abstract class Stub extends Binder implements INewlandSupportPrintersListener {
        private static final String DESCRIPTOR = "com.newland.pospp.openapi.services.INewlandSupportPrintersListener";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static INewlandSupportPrintersListener asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            return iin instanceof INewlandSupportPrintersListener ? (INewlandSupportPrintersListener) iin : null;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
