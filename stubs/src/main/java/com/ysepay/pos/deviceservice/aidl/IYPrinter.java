// Stand-in for the YS terminal AIDL interface com.ysepay.pos.deviceservice.aidl.IYPrinter (not on any registry): same calls, local binder only.
package com.ysepay.pos.deviceservice.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;
import android.graphics.Bitmap;

/**
 * 内置打印机: append* 排版, start 打印, 完成或出错经回调通知
 */
public interface IYPrinter extends IInterface {
    void init() throws RemoteException;

    void start(YPrinterListener listener) throws RemoteException;

    void cancel() throws RemoteException;

    int getStatus() throws RemoteException;

    void appendBlankLine(int line) throws RemoteException;

    void startUnderline() throws RemoteException;

    void endUnderline() throws RemoteException;

    void appendDottedline() throws RemoteException;

    void appendText(YFontSize fontSize, YAlignMent alignment, String text) throws RemoteException;

    void appendMultiText(YFontSize fontSize, String leftText, String rightText) throws RemoteException;

    void appendImage(int width, int height, YAlignMent alignment, Bitmap bitmap) throws RemoteException;

    void appendBarCode(int width, int height, YAlignMent alignment, String content) throws RemoteException;

    void appendQrCode(int size, YAlignMent alignment, String content) throws RemoteException;

    abstract class Stub extends Binder implements IYPrinter {
        private static final String DESCRIPTOR = "com.ysepay.pos.deviceservice.aidl.IYPrinter";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static IYPrinter asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            // A binder from another process gives null here, where AIDL-generated code wraps it in
            // a Proxy; this Stub also has no onTransact, so remote calls reach nothing.
            return iin instanceof IYPrinter ? (IYPrinter) iin : null;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
