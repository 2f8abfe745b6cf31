// Stand-in for the Gprinter SDK AIDL interface com.gprinter.aidl.GpService (not on any registry): same calls, local binder only.
package com.gprinter.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

/**
 * 打印服务: 端口、状态查询和发送 Base64 编码的指令; 返回值为 GpCom.ERROR_CODE 的序号
 */
public interface GpService extends IInterface {
    int openPort(int printerId, int portType, String address, int port) throws RemoteException;

    void closePort(int printerId) throws RemoteException;

    int getPrinterConnectStatus(int printerId) throws RemoteException;

    int queryPrinterStatus(int printerId, int timeout, int requestCode) throws RemoteException;

    int getPrinterCommandType(int printerId) throws RemoteException;

    int sendEscCommand(int printerId, String b64) throws RemoteException;

    int sendLabelCommand(int printerId, String b64) throws RemoteException;

    abstract class Stub extends Binder implements GpService {
        private static final String DESCRIPTOR = "com.gprinter.aidl.GpService";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static GpService asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            // A binder from another process has no local interface, so this stub gives null,
            // whereas AIDL-generated code wraps such a binder in a proxy.
            return iin instanceof GpService ? (GpService) iin : null;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
