// Stand-in for the device vendor's AIDL interface com.dralero.smartpos.aidl.serialport.AidlSerialPort (not on any registry): same calls, local binder only.
package com.dralero.smartpos.aidl.serialport;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

/**
 * 串口
 */
public interface AidlSerialPort extends IInterface {
    void open(int baudRate) throws RemoteException;

    void close() throws RemoteException;

    void sendData(byte[] data) throws RemoteException;

    byte[] receiveData(int timeout) throws RemoteException;

    abstract class Stub extends Binder implements AidlSerialPort {
        private static final String DESCRIPTOR = "com.dralero.smartpos.aidl.serialport.AidlSerialPort";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static AidlSerialPort asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            // A remote binder gives null in this stub, unlike AIDL-generated code, which returns a
            // Stub.Proxy for it.
            return iin instanceof AidlSerialPort ? (AidlSerialPort) iin : null;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
