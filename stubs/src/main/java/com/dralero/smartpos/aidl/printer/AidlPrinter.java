// Stand-in for the device vendor's AIDL interface com.dralero.smartpos.aidl.printer.AidlPrinter (not on any registry): same calls, local binder only.
package com.dralero.smartpos.aidl.printer;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;
import android.graphics.Bitmap;
import java.util.List;

/**
 * 终端内置打印机: 状态 0 正常, 4104 缺纸
 */
public interface AidlPrinter extends IInterface {
    int getPrinterState() throws RemoteException;

    void printText(List<PrintDataObject> data, AidlPrinterStateChangeListener listener) throws RemoteException;

    void printBarCode(String content, AidlPrinterStateChangeListener listener) throws RemoteException;

    void printBmp(int offset, int width, int height, Bitmap bitmap, AidlPrinterStateChangeListener listener) throws RemoteException;

    int printBmpFastSync(Bitmap bitmap, int align) throws RemoteException;

    void setPrinterGray(int gray) throws RemoteException;

    abstract class Stub extends Binder implements AidlPrinter {
        private static final String DESCRIPTOR = "com.dralero.smartpos.aidl.printer.AidlPrinter";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static AidlPrinter asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            // A binder from another process gives null in this stub, unlike AIDL-generated code,
            // which wraps it in a Stub.Proxy and forwards each call.
            return iin instanceof AidlPrinter ? (AidlPrinter) iin : null;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
