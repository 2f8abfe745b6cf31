/*
 * Terminal system contract gathering identity and version queries, package install and removal,
 * clock setting, Wi-Fi, USB and peripheral switches, LED and beep control, and a global touch
 * listener.
 */
package com.dralero.cpay.midsdk.dev.define;

import android.content.Context;

import com.dralero.cpay.midsdk.dev.define.system.EnumHardDriverType;
import com.dralero.cpay.midsdk.dev.define.system.EnumLedColor;
import com.dralero.cpay.midsdk.dev.define.system.GlobalTouchListener;
import com.dralero.cpay.midsdk.dev.define.system.InstallStatusListener;

/**
 * 系统服务: 终端信息、安装、时间、外设开关等
 */
public interface ISystemService extends BaseInterface {
    String getManufactureName();

    String getAndroidOSVersion();

    String getAndroidRomVersion();

    String getModel();

    String getSDKVersion();

    String getCpayMidLayerVersion();

    String getIMSI();

    String getIMEI();

    /**
     * Boolean results report whether the requested action succeeded.
     */
    boolean popCashBox();

    String getVendorCode();

    void setLed(EnumLedColor color, int brightness, int timeout);

    void updateDriver(String filePath);

    boolean executeCmd(String shellCmd);

    /**
     * Install and uninstall report their outcome through InstallStatusListener instead of a return
     * value.
     */
    void silentInstall(String apkPath, InstallStatusListener listener);

    void silentUninstall(String pkgName, InstallStatusListener listener);

    void reboot();

    boolean updateSysTime(String dateTime);

    void openHID();

    void closeHID();

    void updateHardDriver(EnumHardDriverType driveType);

    boolean openWifi();

    boolean closeWifi();

    boolean mountUSB();

    boolean unmountUSB();

    String getTerminalSn();

    String getPinPadSN();

    /**
     * The no-argument form names no pad; the other forms name the pad by id, or by a key type and
     * key id.
     */
    String getPinPadSN(int pinKeybroadId);

    String getSpecialPinPadSn(int keyType, int keyId);

    String getPsamCardNo();

    String getIpAddr();

    String getMacAddr();

    void addGlobalTouchListener(GlobalTouchListener listener);

    void removeGlobalTouchListener(GlobalTouchListener listener);

    String readStorageLog(int type, String startTime, int limit);

    /**
     * Each read*Ver method returns one component's version as a string.
     */
    String readSysVer();

    String readMidVer();

    String readM3Ver();

    String readK21Ver();

    String readEmvVer();

    String readBaseSdkVer();

    void beep(Context context, int soundId);
}
