package com.newland.pospp.openapi.services;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;
import com.newland.pospp.openapi.model.PrinterScript;
import com.newland.pospp.openapi.model.printer.PrinterIdentify;
import java.util.Map;

/**
 * 打印服务
 */
public interface INewlandPrinterService extends IInterface {
    void getSupportPrinters(INewlandSupportPrintersListener listener) throws RemoteException;

    void displayManageView(INewlandSupportPrintersListener listener) throws RemoteException;

    void printByScript(PrinterIdentify identify, PrinterScript script, INewlandPrinterServiceListener listener) throws RemoteException;

    void printByXml(PrinterIdentify identify, String filePath, Map<String, String> params, INewlandPrinterServiceListener listener) throws RemoteException;

    abstract class Stub extends Binder implements INewlandPrinterService {
        private static final String DESCRIPTOR = "com.newland.pospp.openapi.services.INewlandPrinterService";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static INewlandPrinterService asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            return iin instanceof INewlandPrinterService ? (INewlandPrinterService) iin : null;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
