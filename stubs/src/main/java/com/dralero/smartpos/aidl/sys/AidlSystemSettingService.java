// Stand-in for the device vendor's AIDL interface com.dralero.smartpos.aidl.sys.AidlSystemSettingService (not on any registry): same calls, local binder only.
package com.dralero.smartpos.aidl.sys;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

/**
 * 终端系统设置
 */
public interface AidlSystemSettingService extends IInterface {
    void installApkBack(String apkPath, IPackageInstallListener listener) throws RemoteException;

    void uninstallApkBack(String packageName, IPackageUnInstallListener listener) throws RemoteException;

    void powerReboot() throws RemoteException;

    boolean setSystemTime(int second, int minute, int hour, int day, int month, int year) throws RemoteException;

    void openHID() throws RemoteException;

    void closeHID() throws RemoteException;

    void openWifi() throws RemoteException;

    void closeWifi() throws RemoteException;

    boolean mount() throws RemoteException;

    boolean umount() throws RemoteException;

    String readSerialNum() throws RemoteException;

    String getPsamNo() throws RemoteException;

    String getLocalIpAddress() throws RemoteException;

    void registerTouchListener(TouchListener listener) throws RemoteException;

    void unregisterTouchListener(TouchListener listener) throws RemoteException;

    String readStorageLog(int type, String startTime) throws RemoteException;

    void setLed(byte color, int brightness, int timeout) throws RemoteException;

    /**
     * Unlike an AIDL-generated Stub, this one overrides no onTransact, so transactions from
     * another process are not dispatched to these methods.
     */
    abstract class Stub extends Binder implements AidlSystemSettingService {
        private static final String DESCRIPTOR = "com.dralero.smartpos.aidl.sys.AidlSystemSettingService";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static AidlSystemSettingService asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            // A binder from another process gives null in this stub, unlike AIDL-generated code,
            // which wraps it in a Stub.Proxy.
            return iin instanceof AidlSystemSettingService ? (AidlSystemSettingService) iin : null;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
