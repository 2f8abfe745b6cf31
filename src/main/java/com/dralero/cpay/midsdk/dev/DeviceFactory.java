/*
 * Binds to the terminal's device service and hands out device objects from the adapter manager
 * that the binding yields. init stores the context and SDK type in static fields, drops any
 * earlier binding through release, and binds with a ServiceConnection whose callbacks set or clear
 * the shared manager field and report to InitCallback. Every device getter goes through
 * requireManager, so devices are reachable only between a successful onServiceConnected and the
 * next disconnect or release.
 */
package com.dralero.cpay.midsdk.dev;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.dralero.cpay.midsdk.dev.adapter.BaseSDKDevManager;
import com.dralero.cpay.midsdk.dev.adapter.cpay.CpaySDKDevManager;
import com.dralero.cpay.midsdk.dev.common.exception.UnsupportDeviceException;
import com.dralero.cpay.midsdk.dev.common.utils.PrivateLogger;
import com.dralero.cpay.midsdk.dev.define.IPrinterDev;
import com.dralero.smartpos.aidl.sys.AidlDeviceManager;

/**
 * 设备入口: 绑定终端的设备服务, 连上后按设备类型取各设备。
 * 初始化结果经 InitCallback 回调; 未初始化成功时取设备抛出 IllegalStateException。
 */
public class DeviceFactory {
    private static final String TAG = DeviceFactory.class.getSimpleName();
    private static final PrivateLogger logger = PrivateLogger.getDefaultInstance();

    public interface InitCallback {
        void onResult(boolean isSuccess);
    }

    /**
     * Volatile so that the double-checked locking in getInstance publishes a fully built object;
     * the first caller creates it and later calls return the same one.
     */
    private static volatile DeviceFactory instance;
    /**
     * Static and read through getContext and getSdkType; both stay null until init runs, and
     * release does not reset them.
     */
    private static Context context;
    private static EnumSDKType sdkType;

    /**
     * Null whenever no service is connected; set in onServiceConnected, cleared on disconnect and
     * in release.
     */
    private BaseSDKDevManager manager;
    private ServiceConnection connection;

    public static DeviceFactory getInstance() {
        if (instance == null) {
            synchronized (DeviceFactory.class) {
                if (instance == null) {
                    instance = new DeviceFactory();
                }
            }
        }
        return instance;
    }

    public static Context getContext() {
        return context;
    }

    public static EnumSDKType getSdkType() {
        return sdkType;
    }

    /**
     * 绑定 sdkType 对应的设备服务。只有 CPAY_SDK 有适配层, 其他类型直接回调失败。
     */
    public void init(Context ctx, EnumSDKType type, final InitCallback callback) {
        // Prefers the application context, so the static field and the binding do not keep an
        // activity alive.
        context = ctx.getApplicationContext() == null ? ctx : ctx.getApplicationContext();
        sdkType = type;
        if (type != EnumSDKType.CPAY_SDK) {
            logger.warn(TAG, "不支持的SDK类型：" + type);
            if (callback != null) callback.onResult(false);
            return;
        }
        // Unbinds any earlier connection first, so calling init again does not stack bindings.
        release();
        connection = new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName name, IBinder service) {
                AidlDeviceManager deviceManager = AidlDeviceManager.Stub.asInterface(service);
                manager = deviceManager == null ? null : CpaySDKDevManager.getInstance(deviceManager);
                logger.info(TAG, "设备服务连接" + (manager == null ? "失败" : "成功"));
                if (callback != null) callback.onResult(manager != null);
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {
                logger.warn(TAG, "设备服务断开");
                // Only the manager is cleared and the callback is not called again; the connection
                // stays set, so a later init or release still unbinds it.
                manager = null;
            }
        };
        Intent intent = new Intent(type.getServiceAction());
        intent.setPackage(type.getPackageName());
        boolean bound = false;
        try {
            // bindService returns false when no matching service is found; a SecurityException is
            // logged and then handled the same way.
            bound = context.bindService(intent, connection, Context.BIND_AUTO_CREATE);
        } catch (SecurityException e) {
            logger.warn(TAG, "绑定设备服务失败，" + e.toString());
        }
        // On failure the callback runs synchronously inside init, and connection is dropped so
        // release will not try to unbind it.
        if (!bound) {
            connection = null;
            if (callback != null) callback.onResult(false);
        }
    }

    /**
     * 解绑设备服务
     */
    public void release() {
        // unbindService throws IllegalArgumentException for a connection that is not registered;
        // ignoring it lets release be called any number of times.
        if (connection != null && context != null) {
            try {
                context.unbindService(connection);
            } catch (IllegalArgumentException ignored) {
            }
        }
        connection = null;
        manager = null;
    }

    public IPrinterDev getPrinterDev() {
        return requireManager().getPrinterDev();
    }

    /**
     * Returns the raw device object for the caller to cast. With no manager this throws
     * IllegalStateException before the type is checked; a type with no case throws
     * UnsupportDeviceException.
     */
    public Object getDevice(EnumDeviceType type) {
        BaseSDKDevManager m = requireManager();
        switch (type) {
            case CARD_READER_DEV:
                return m.getCardReaderDev();
            case IC_CARD_DEV:
                return m.getIcCardDev();
            case RF_CARD_DEV:
                return m.getRfCardDev();
            case PINPAD_DEV:
                return m.getPinPadDev();
            case PBOC_SERVICE:
                return m.getPbocService();
            case SYSTEM_SERVICE:
                return m.getSystemService();
            case SERIAL_PORT_DEV:
                return m.getSerialPortDev();
            case PRINTER_DEV:
                return m.getPrinterDev();
            case OLED_DEV:
                return m.getOledDev();
            case PSAM_DEV:
                return m.getPsamCardDev();
            case SCANNER:
                return m.getScanner();
            default:
                throw new UnsupportDeviceException(String.valueOf(type));
        }
    }

    private BaseSDKDevManager requireManager() {
        if (manager == null) {
            throw new IllegalStateException("设备服务未连接");
        }
        return manager;
    }
}
