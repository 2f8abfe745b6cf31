/*
 * Base for terminal system services. Device identity values come straight from android.os.Build,
 * TelephonyManager and the installed SDK package. Features this base cannot provide throw
 * UnsupportInterfaceException until a subclass overrides them. Two main-thread handlers turn
 * messages from subclasses into listener callbacks: one for install results and one for touch
 * events. Both handlers are built in field initializers, so DeviceFactory must already hold a
 * context whenever a subclass is instantiated.
 */
package com.dralero.cpay.midsdk.dev.define;

import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.telephony.TelephonyManager;

import com.dralero.cpay.midsdk.MidLayerVersion;
import com.dralero.cpay.midsdk.dev.DeviceFactory;
import com.dralero.cpay.midsdk.dev.EnumSDKType;
import com.dralero.cpay.midsdk.dev.common.exception.UnsupportInterfaceException;
import com.dralero.cpay.midsdk.dev.common.utils.Utils;
import com.dralero.cpay.midsdk.dev.define.system.EnumLedColor;
import com.dralero.cpay.midsdk.dev.define.system.GlobalTouchListener;
import com.dralero.cpay.midsdk.dev.define.system.InstallStatusListener;

/**
 * 系统服务抽象类
 */
public abstract class AbsSystemService implements ISystemService {
    private static final Uri APN_URI = Uri.parse("content://telephony/carriers");// 常量
    protected InstallStatusListener installListener;
    protected GlobalTouchListener touchListener;

    @Override
    public String getManufactureName() {
        // Only the CPAY SDK type has a maker name here; every other type throws.
        if (DeviceFactory.getSdkType() == EnumSDKType.CPAY_SDK) {
            return "Dralero";
        } else {
            throw new UnsupportInterfaceException("ISystemService", "getManufactureName");
        }
    }

    @Override
    public String getAndroidOSVersion() {
        return android.os.Build.VERSION.RELEASE;
    }

    @Override
    public String getAndroidRomVersion() {
        // Returns the display build ID as the ROM version.
        return Build.DISPLAY;
    }

    @Override
    public String getModel() {
        return Build.MODEL;
    }

    @Override
    public String getSDKVersion() {
        // Reports the version name of the installed package that belongs to the current SDK type,
        // as looked up by Utils.
        String packageName = DeviceFactory.getSdkType().getPackageName();
        return Utils.getInstalledVersionName(DeviceFactory.getContext(), packageName);
    }

    @Override
    public String getCpayMidLayerVersion() {
        return MidLayerVersion.getVersionName();
    }

    @Override
    public String getIMSI() {
        // Reading the subscriber ID needs Android's phone-state permission, and TelephonyManager
        // returns null when no SIM is present.
        TelephonyManager tm = (TelephonyManager) DeviceFactory.getContext()
                .getSystemService(Context.TELEPHONY_SERVICE);
        return tm.getSubscriberId();
    }

    @Override
    public String getIMEI() {
        TelephonyManager tm = (TelephonyManager) DeviceFactory.getContext()
                .getSystemService(Context.TELEPHONY_SERVICE);
        return tm.getDeviceId();
    }

    @Override
    public boolean popCashBox() {
        throw new UnsupportInterfaceException("ISystemService", "popCashBox");
    }

    @Override
    public String getVendorCode() {
        throw new UnsupportInterfaceException("ISystemService", "getVendorCode");
    }

    @Override
    public void setLed(EnumLedColor color, int time, int interval) {
        throw new UnsupportInterfaceException("ISystemService",
                "setLed(EnumLedColor color, int time, int interval)");
    }

    /**
     * Throws rather than logging, so the calling method ends the same way the unsupported methods
     * above do.
     */
    protected void logUnsupportInfo(String methodName) {
        throw new UnsupportInterfaceException("ISystemService", methodName);
    }

    protected Handler installStatusHandler = new Handler(DeviceFactory.getContext()
            .getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {

            // Code 257 reports a finished install with its package name, and 258 an install error.
            // The listener is released only after its callback, so it serves a single install.
            switch (msg.what) {
                case 257:
                    if (installListener != null) {
                        String packageName = msg.getData().getString("KEY_PACKAGE_NAME");
                        installListener.onFinished(packageName);
                        installListener = null;// 释放回调
                    }
                    break;
                case 258:
                    if (installListener != null) {
                        int code = msg.getData().getInt("KEY_ERROR_CODE");
                        String msgInfo = msg.getData().getString("KEY_ERROR_INFO");
                        installListener.onError(code, msgInfo);
                        installListener = null;// 释放回调
                    }
                    break;
                default:
                    break;
            }
        }
    };


    /**
     * Forwards msg.what as the touch value. The listener is kept for every later event, and
     * nothing is delivered while it is null.
     */
    protected Handler touchHandler = new Handler(DeviceFactory.getContext().getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (touchListener != null) {
                touchListener.onTouch(msg.what);
            }
        }
    };

    /**
     * {@inheritDoc}
     *
     * @see com.dralero.cpay.midsdk.dev.define.ISystemService#updateDriver(String)
     */
    @Override
    public void updateDriver(String filePath) {
        throw new UnsupportInterfaceException("ISystemService", "updateDriver(String filePath)");
    }

}
