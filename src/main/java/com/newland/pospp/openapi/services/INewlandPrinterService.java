/*
 * Lets an app list printers, open a printer management screen, and print, all across Binder.
 * Stub.asInterface returns the local service or a Proxy. Each Proxy method writes the interface
 * token, then its arguments in a fixed order, then the listener binder, and sends them under its
 * own code. Stub.onTransact reads back in that exact order and calls the implementation. Listing
 * and the management screen report through INewlandSupportPrintersListener; both print calls
 * report through INewlandPrinterServiceListener. The reply only carries success or an exception,
 * never printer results.
 */
package com.newland.pospp.openapi.services;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;
import com.newland.pospp.openapi.model.PrinterScript;
import com.newland.pospp.openapi.model.printer.PrinterIdentify;
import java.util.Map;

/**
 * 打印服务
 */
public interface INewlandPrinterService extends IInterface {
    /**
     * The supported printers come back through the listener, not as a return value.
     */
    void getSupportPrinters(INewlandSupportPrintersListener listener) throws RemoteException;

    /**
     * Takes the same listener type as getSupportPrinters, so the outcome of the management screen
     * is reported in the same shape as a printer listing.
     */
    void displayManageView(INewlandSupportPrintersListener listener) throws RemoteException;

    /**
     * identify picks the printer and script holds the content. Either may be null, since each is
     * sent behind its own presence flag.
     */
    void printByScript(PrinterIdentify identify, PrinterScript script, INewlandPrinterServiceListener listener) throws RemoteException;

    /**
     * filePath and params are sent as a plain string and a map. Unlike identify, they carry no
     * presence flag.
     */
    void printByXml(PrinterIdentify identify, String filePath, Map<String, String> params, INewlandPrinterServiceListener listener) throws RemoteException;

    abstract class Stub extends Binder implements INewlandPrinterService {
        private static final String DESCRIPTOR = "com.newland.pospp.openapi.services.INewlandPrinterService";
        /**
         * One code per method, counted up from FIRST_CALL_TRANSACTION in declaration order, so
         * printByXml is FIRST_CALL_TRANSACTION + 3. Inserting a method shifts the later codes on
         * both sides.
         */
        static final int TRANSACTION_getSupportPrinters = IBinder.FIRST_CALL_TRANSACTION;
        static final int TRANSACTION_displayManageView = IBinder.FIRST_CALL_TRANSACTION + 1;
        static final int TRANSACTION_printByScript = IBinder.FIRST_CALL_TRANSACTION + 2;
        static final int TRANSACTION_printByXml = IBinder.FIRST_CALL_TRANSACTION + 3;

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static INewlandPrinterService asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            return iin instanceof INewlandPrinterService ? (INewlandPrinterService) iin : new Proxy(obj);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                case INTERFACE_TRANSACTION:
                    reply.writeString(DESCRIPTOR);
                    return true;
                case TRANSACTION_getSupportPrinters: {
                    data.enforceInterface(DESCRIPTOR);
                    // A null binder yields a null listener. Otherwise the result is a local Stub
                    // or a Proxy, depending on the caller's process.
                    INewlandSupportPrintersListener listener = INewlandSupportPrintersListener.Stub.asInterface(data.readStrongBinder());
                    getSupportPrinters(listener);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_displayManageView: {
                    data.enforceInterface(DESCRIPTOR);
                    INewlandSupportPrintersListener listener = INewlandSupportPrintersListener.Stub.asInterface(data.readStrongBinder());
                    displayManageView(listener);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_printByScript: {
                    data.enforceInterface(DESCRIPTOR);
                    // identify must be read before script, because Proxy writes them in that
                    // order. Each has its own flag, so identify may be null while script is not.
                    PrinterIdentify identify = data.readInt() != 0 ? PrinterIdentify.CREATOR.createFromParcel(data) : null;
                    PrinterScript script = data.readInt() != 0 ? PrinterScript.CREATOR.createFromParcel(data) : null;
                    INewlandPrinterServiceListener listener = INewlandPrinterServiceListener.Stub.asInterface(data.readStrongBinder());
                    printByScript(identify, script, listener);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_printByXml: {
                    data.enforceInterface(DESCRIPTOR);
                    PrinterIdentify identify = data.readInt() != 0 ? PrinterIdentify.CREATOR.createFromParcel(data) : null;
                    // Read right after identify, where Proxy wrote it; a null path stays null.
                    String filePath = data.readString();
                    // readHashMap resolves any Parcelable values with the class loader of the
                    // concrete Stub subclass. String keys and values need no loader.
                    Map<String, String> params = data.readHashMap(getClass().getClassLoader());
                    INewlandPrinterServiceListener listener = INewlandPrinterServiceListener.Stub.asInterface(data.readStrongBinder());
                    // The map is passed to the implementation exactly as read, with no check on
                    // its contents.
                    printByXml(identify, filePath, params, listener);
                    reply.writeNoException();
                    return true;
                }
                default:
                    return super.onTransact(code, data, reply, flags);
            }
        }

        private static class Proxy implements INewlandPrinterService {
            private final IBinder remote;

            Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            @Override
            public void getSupportPrinters(INewlandSupportPrintersListener listener) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeStrongBinder(listener != null ? listener.asBinder() : null);
                    remote.transact(TRANSACTION_getSupportPrinters, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void displayManageView(INewlandSupportPrintersListener listener) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeStrongBinder(listener != null ? listener.asBinder() : null);
                    remote.transact(TRANSACTION_displayManageView, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void printByScript(PrinterIdentify identify, PrinterScript script, INewlandPrinterServiceListener listener) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    if (identify != null) {
                        // Each Parcelable argument is preceded by 1 if present or 0 if null.
                        // onTransact reads this int to decide whether to call the CREATOR.
                        data.writeInt(1);
                        identify.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    if (script != null) {
                        data.writeInt(1);
                        script.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    // The listener always goes last, after all data arguments, to match the read
                    // order in onTransact.
                    data.writeStrongBinder(listener != null ? listener.asBinder() : null);
                    remote.transact(TRANSACTION_printByScript, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void printByXml(PrinterIdentify identify, String filePath, Map<String, String> params, INewlandPrinterServiceListener listener) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    if (identify != null) {
                        data.writeInt(1);
                        identify.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    data.writeString(filePath);
                    // writeMap writes the entry count and then each key and value. onTransact
                    // reads it back with readHashMap in the same position.
                    data.writeMap(params);
                    data.writeStrongBinder(listener != null ? listener.asBinder() : null);
                    remote.transact(TRANSACTION_printByXml, data, reply, 0);
                    // The print outcome goes to the listener; readException here only reports a
                    // failure raised while the service handled the request.
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }
}
