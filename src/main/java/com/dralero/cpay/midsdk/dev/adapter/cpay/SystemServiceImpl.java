/*
 * Bridges an abstract system-service interface to remote AIDL services obtained from a device
 * manager. getInstance looks up the settings, version and cash-box binders by numeric id and
 * stores them on one shared instance, so it must run before any other method uses those fields.
 * Most methods forward one remote call and turn a RemoteException into a printed stack trace plus
 * a false or null result. Install and uninstall report through InstallStatusListener callbacks
 * invoked from remote stubs, and touch listening registers a stub on an AsyncTask that forwards
 * each touch type to touchHandler. Driver update starts an activity through an Intent instead of a
 * remote call.
 */
package com.dralero.cpay.midsdk.dev.adapter.cpay;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.RemoteException;

import com.dralero.cpay.midsdk.dev.DeviceFactory;
import com.dralero.cpay.midsdk.dev.common.exception.UnsupportInterfaceException;
import com.dralero.cpay.midsdk.dev.common.utils.MessageSender;
import com.dralero.cpay.midsdk.dev.common.utils.Utils;
import com.dralero.cpay.midsdk.dev.define.AbsSystemService;
import com.dralero.cpay.midsdk.dev.define.system.EnumHardDriverType;
import com.dralero.cpay.midsdk.dev.define.system.EnumLedColor;
import com.dralero.cpay.midsdk.dev.define.system.GlobalTouchListener;
import com.dralero.cpay.midsdk.dev.define.system.InstallStatusListener;
import com.dralero.cpay.midsdk.dev.define.system.SoundEffectManager;
import com.dralero.smartpos.aidl.cashbox.AidlCashBox;
import com.dralero.smartpos.aidl.pinpad.AidlPinPad;
import com.dralero.smartpos.aidl.sys.AidlDeviceManager;
import com.dralero.smartpos.aidl.sys.AidlSystemSettingService;
import com.dralero.smartpos.aidl.sys.IPackageInstallListener;
import com.dralero.smartpos.aidl.sys.IPackageUnInstallListener;
import com.dralero.smartpos.aidl.sys.TouchListener;
import com.dralero.smartpos.aidl.version.AidlVersionHelper;

import java.io.File;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * <tt>SystemServiceImpl</tt> 提供操作系统服务的实现
 */
class SystemServiceImpl extends AbsSystemService {

    /**
     * Lazily created singleton; getInstance rebinds its service fields on every call, so the
     * fields reflect the device manager passed most recently.
     */
    private static SystemServiceImpl instance;
    /**
     * Backs install, time, HID, Wi-Fi, USB, serial, touch, log and LED calls; set only by
     * getInstance.
     */
    private AidlSystemSettingService systemService;
    /**
     * Source for every read*Ver method and, through readSysVer, for getModel.
     */
    private AidlVersionHelper versionService;
    /**
     * Kept so pin pad binders can be looked up at call time instead of being cached like the
     * others.
     */
    private AidlDeviceManager deviceManager;
    private AidlCashBox cashBoxDev;
    /**
     * Stub currently registered for touches, kept so the same object can later be unregistered.
     */
    private TouchListener innerTouchListener;
    /**
     * Background task that performs touch registration; cancelled and cleared on removal.
     */
    private AsyncTask<Void, Void, Void> touchTask;

    /**
     * 获取系统接口的对象
     */
    public static SystemServiceImpl getInstance(AidlDeviceManager deviceManager) {
        // Double-checked creation: the outer check skips the lock once the instance exists, the
        // inner one stops two threads that both saw null from each creating an object.
        if (instance == null) {
            synchronized (SystemServiceImpl.class) {
                if (instance == null) {
                    instance = new SystemServiceImpl();
                }
            }
        }

        // 获取系统设备服务
        instance.deviceManager = deviceManager;
        // All three lookups share one try, so a RemoteException from an earlier lookup leaves the
        // later fields with their previous values, null on the first call, and the error is only
        // printed.
        try {
            instance.systemService = AidlSystemSettingService.Stub.asInterface
                    (deviceManager.getDevice(8203));
            instance.versionService = AidlVersionHelper.Stub.asInterface
                    (deviceManager.getDevice(8222));
            instance.cashBoxDev = AidlCashBox.Stub.asInterface(deviceManager
                    .getDevice(8204));
        } catch (RemoteException e) {
            e.printStackTrace();
        }

        return instance;
    }


    /**
     * Private so the only way to obtain an instance is getInstance.
     */
    private SystemServiceImpl() {
        super();
    }

    @Override
    public boolean executeCmd(String shellCmd) {
        // Always throws; this adapter offers no shell execution.
        throw new UnsupportInterfaceException("ISystemService", "executeCmd(String cmd)");
    }

    @Override
    public void silentInstall(String apkPath, final InstallStatusListener listener) {
        // With no listener the outcome could not be reported, so the call logs and does nothing.
        if (listener == null) {
            logger.warn(TAG, "静默安装监听器不能为空");
            return;
        }

        // Checked before the file so a missing remote service is reported as 256 even for a bad
        // path.
        if (systemService == null) {
            listener.onError(256, "远程服务异常");
            return;
        }

        // The existence check runs locally, reporting 258 before the remote service is asked to
        // install anything.
        File apkFile = new File(apkPath);
        if (!apkFile.exists()) {
            listener.onError(258, "文件不存在");
            return;
        }

        // Read before installing and captured as final so both callbacks can name the package in
        // logs and in onFinished.
        final String pkgName = Utils.getPackageName(DeviceFactory.getContext(), apkPath);
        try {
            // The outcome arrives through this stub's callbacks, which the remote side invokes on
            // a binder thread, so the listener may run off the caller's thread.
            systemService.installApkBack(apkPath, new IPackageInstallListener.Stub() {
                @Override
                public void onInstallFinished() throws RemoteException {
                    logger.info(TAG, "静默安装成功，" + pkgName);
                    if (listener != null) listener.onFinished(pkgName);
                }

                @Override
                public void onInstallError(int errCode) throws RemoteException {
                    // The remote error code is only logged; the listener always receives -1 with a
                    // generic message.
                    logger.warn(TAG, "静默安装失败，" + pkgName + "，错误码：" + errCode);
                    if (listener != null) listener.onError(-1, "未知错误");
                }
            });
        } catch (RemoteException e) {
            // A failed remote call maps to the same code 256 as a missing service.
            listener.onError(256, "远程服务异常");
        }

    }

    @Override
    public void silentUninstall(final String pkgName, final InstallStatusListener listener) {
        if (listener == null) {
            logger.warn(TAG, "静默卸载监听器不能为空");
            return;
        }

        // A package counts as installed when a version name can be read for it; null leads to
        // error 259 without contacting the service.
        boolean isPkgExist = Utils.getInstalledVersionName(DeviceFactory.getContext(), pkgName) != null;
        if (!isPkgExist) {
            listener.onError(259, "应用未安装");
            return;
        }

        try {
            // Same callback pattern as silentInstall; success hands the package name back through
            // onFinished.
            systemService.uninstallApkBack(pkgName, new IPackageUnInstallListener.Stub() {
                @Override
                public void onRemoveFinished() throws RemoteException {
                    listener.onFinished(pkgName);

                }

                @Override
                public void onRemoveError(int errCode) throws RemoteException {
                    logger.warn(TAG, "静默卸载失败，" + pkgName + "，错误码：" + errCode);
                    listener.onError(-1, "未知错误");
                }
            });
        } catch (RemoteException e) {
            listener.onError(256, "远程服务异常");
        }
    }

    @Override
    public void reboot() {
        try {
            // A failed reboot request is only logged; the caller gets no result.
            systemService.powerReboot();
        } catch (RemoteException e) {
            logger.warn(TAG, "重启失败，" + e.toString());
        }
    }

    @Override
    public boolean updateSysTime(String dateTime) {
        boolean isSuccess = true;
        // Fewer than 14 characters cannot fill the pattern's four-digit year plus five two-digit
        // fields, so it is rejected before parsing.
        if (dateTime == null || dateTime.length() < 14) {
            isSuccess = false;
            logger.warn(TAG, "日期格式不合法");
        } else {
            // Parsed in the device's default time zone; SimpleDateFormat is lenient by default, so
            // an out-of-range field such as month 13 rolls into the next year instead of failing,
            // and text after the 14 digits is ignored.
            DateFormat dateFormat = new SimpleDateFormat("yyyyMMddHHmmss");
            Calendar calendar;
            try {
                Date date = dateFormat.parse(dateTime);
                calendar = Calendar.getInstance();
                calendar.setTime(date);
            } catch (ParseException e) {
                isSuccess = false;
                e.printStackTrace();
                logger.warn(TAG, "日期格式不合法，" + e.toString());
                // Returns here because calendar would be unassigned in the next block.
                return isSuccess;
            }

            try {
                // Calendar.MONTH is zero-based, so January reads 0 and is sent as 1; the remote
                // setter takes fields from second up to year in that order.
                int month = calendar.get(Calendar.MONTH);
                isSuccess = systemService.setSystemTime(calendar.get(Calendar.SECOND),
                        calendar.get(Calendar.MINUTE), calendar.get(Calendar.HOUR_OF_DAY),
                        calendar.get(Calendar.DATE), month + 1, calendar.get(Calendar.YEAR));
            } catch (RemoteException e) {
                isSuccess = false;
                e.printStackTrace();
                logger.warn(TAG, "日期更新失败，" + e.toString());
            }
        }

        return isSuccess;
    }

    @Override
    public void openHID() {
        try {
            // HID open and close failures are only printed; neither method reports a result.
            systemService.openHID();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void closeHID() {
        try {
            systemService.closeHID();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void updateHardDriver(EnumHardDriverType driveType) {
        // Always throws; driver updates by type are not offered here.
        throw new UnsupportInterfaceException("ISystemService",
                "updateHardDriver(EnumHardDriverType type)");
    }

    @Override
    public boolean openWifi() {
        boolean isSuccess;
        try {
            // Success means only that the remote call returned without an exception; the service
            // gives no status, and closeWifi works the same way.
            systemService.openWifi();
            isSuccess = true;
        } catch (RemoteException e) {
            isSuccess = false;
            e.printStackTrace();
        }


        return isSuccess;
    }

    @Override
    public boolean closeWifi() {
        try {
            systemService.closeWifi();
            return true;
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return false;
    }

    @Override
    public boolean mountUSB() {
        boolean isSuccess = false;
        try {
            // Returns the service's own result; false also covers a remote failure.
            isSuccess = systemService.mount();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return isSuccess;
    }

    @Override
    public boolean unmountUSB() {
        boolean isSuccess = false;
        try {
            isSuccess = systemService.umount();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return isSuccess;
    }

    @Override
    public String getTerminalSn() {
        String sn = null;
        try {
            // Null when the remote call fails, as with the PSAM number and IP address getters
            // below.
            sn = systemService.readSerialNum();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return sn;
    }

    @Override
    public String getPinPadSN() {
        String pinPadSn = null;
        try {
            // Looks up a fresh pin pad binder on each call and asks for keyboard id 0, so this
            // matches getPinPadSN(0).
            AidlPinPad pinPadDev = AidlPinPad.Stub.asInterface
                    (deviceManager.getDevice(8197));
            pinPadSn = pinPadDev.getPinPadSn(0);
        } catch (RemoteException e) {
            e.printStackTrace();
        }

        return pinPadSn;
    }

    @Override
    public String getPinPadSN(int pinKeybroadId) {
        String sn = null;
        try {
            AidlPinPad pinPadDev = AidlPinPad.Stub.asInterface
                    (deviceManager.getDevice(8197));
            sn = pinPadDev.getPinPadSn(pinKeybroadId);
        } catch (RemoteException e) {
            e.printStackTrace();
        }

        return sn;
    }

    @Override
    public String getSpecialPinPadSn(int keyType, int keyId) {
        String sn = null;
        try {
            AidlPinPad pinPadDev = AidlPinPad.Stub.asInterface
                    (deviceManager.getDevice(8197));
            // Serial lookup keyed by key type and key id instead of a keyboard id.
            sn = pinPadDev.getPinPadSnFromProject(keyType, keyId);
        } catch (RemoteException e) {
            e.printStackTrace();
        }

        return sn;
    }

    @Override
    public String getPsamCardNo() {
        String psamCardNo = null;
        try {
            psamCardNo = systemService.getPsamNo();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return psamCardNo;
    }

    @Override
    public String getIpAddr() {
        String ipAddr = null;
        try {
            ipAddr = systemService.getLocalIpAddress();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return ipAddr;
    }

    @Override
    public String getMacAddr() {
        return "null";
    }

    @Override
    public void addGlobalTouchListener(final GlobalTouchListener listener) {
        // A null listener is logged and ignored, leaving any existing registration in place.
        if (listener == null) {
            logger.warn(TAG, "注册屏幕监听失败，监听器为空");
            return;
        }

        // removeGlobalTouchListener ignores its argument and unregisters innerTouchListener, so
        // this clears whichever stub was registered last and keeps at most one registration.
        removeGlobalTouchListener(this.touchListener);

        // Assignment and registration both happen in doInBackground, so touchListener may still be
        // null when this method returns.
        touchTask = new AsyncTask<Void, Void, Void>() {
            @Override
            protected Void doInBackground(Void... voids) {

                touchListener = listener;
                innerTouchListener = new TouchListener.Stub() {
                    @Override
                    public void onTouch(int type) throws RemoteException {
                        // Each touch type is posted to touchHandler as a message, so the listener
                        // is served on that handler's thread rather than the binder thread.
                        MessageSender.sendMessage(touchHandler, type);
                    }

                    @Override
                    public void onError() throws RemoteException {
                        logger.warn(TAG, "屏幕触摸监听发生错误");
                    }
                };

                try {
                    systemService.registerTouchListener(innerTouchListener);
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
                return null;
            }
        };
        touchTask.execute();
    }

    @Override
    public void removeGlobalTouchListener(GlobalTouchListener listener) {
        try {
            // On the first call innerTouchListener is still null, so the service is asked to
            // unregister null.
            systemService.unregisterTouchListener(innerTouchListener);
            touchListener = null;
            // cancel(true) may interrupt the background thread if registration is still running;
            // on a task that has already finished it returns false.
            if (touchTask != null && !touchTask.isCancelled()) {
                boolean status = touchTask.cancel(true);
                logger.info("test", "Remove touch task==>" + status);
            }
            // Cleared so the next add starts from no task.
            touchTask = null;
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    @Override
    public String readStorageLog(int type, String startTime, int limit) {
        String totalLog = null;
        try {
            totalLog = systemService.readStorageLog(type, startTime);
            // Truncates to at most limit characters, so a 500-character log with limit 200 returns
            // its first 200; limit 0 gives an empty string, and a negative limit makes substring
            // throw.
            if (totalLog != null && totalLog.length() > limit) {
                totalLog = totalLog.substring(0, limit);
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return totalLog;
    }

    @Override
    public String readSysVer() {
        String version = null;
        try {
            // Every read*Ver method returns null when the remote call fails, which getModel turns
            // into unKnown.
            version = versionService.readSysVer();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return version;
    }

    @Override
    public String readMidVer() {
        String version = null;
        try {
            version = versionService.readMidVer();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return version;
    }

    @Override
    public String readM3Ver() {
        String version = null;
        try {
            version = versionService.readM3Ver();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return version;
    }

    @Override
    public String readK21Ver() {
        String version = null;
        try {
            version = versionService.readK21Ver();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return version;
    }

    @Override
    public String readEmvVer() {
        String version = null;
        try {
            version = versionService.readEmvVer();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return version;
    }

    @Override
    public String readBaseSdkVer() {
        String version = null;
        try {
            // readBaseSdkVer reads the service's base platform version.
            version = versionService.readBasePlatformVer();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return version;
    }

    @Override
    public void beep(Context context, int soundId) {
        // Ids 0, 1 and 2 select the success, failure and error sounds; any other id plays nothing.
        switch (soundId) {
            case 0:
                SoundEffectManager.getInstance(context).playSuccess();
                break;
            case 1:
                SoundEffectManager.getInstance(context).playFailure();
                break;
            case 2:
                SoundEffectManager.getInstance(context).playError();
                break;
            default:
                break;
        }
    }

    @Override
    public String getModel() {
        // The model comes from substrings of the system version in this order: a version
        // containing V8_V4 also contains V8, so the longer token is tested first. Matching is case
        // sensitive, so a version containing 960e7 returns 960F but 960E7 falls through to
        // unKnown.
        String version = readSysVer();
        if (version == null) {
            return "unKnown";
        } else if (version.contains("V8_V4")) {
            return "V8_V4";
        } else if (version.contains("V8")) {
            return "V8";
        } else if (version.contains("K9")) {
            return "K9";
        } else if (version.contains("960e5")) {
            return "960E5.X";
        } else if (version.contains("960e6")) {
            return "960E6.X";
        } else if (version.contains("960e7")) {
            return "960F";
        } else {
            return "unKnown";
        }
    }

    @Override
    public boolean popCashBox() {
        boolean isSuccess;
        try {
            // False when the remote call fails.
            isSuccess = cashBoxDev.popCashBox();
        } catch (RemoteException e) {
            isSuccess = false;
            e.printStackTrace();
        }
        return isSuccess;
    }

    @Override
    public void setLed(EnumLedColor ledColor, int brightness, int timeout) {
        try {
            // The colour is sent as its enum ordinal cast to a byte; a null colour sends 0, the
            // same value as the first constant.
            systemService.setLed((ledColor == null) ? (byte) 0 : (byte) ledColor.ordinal(), brightness, timeout);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void updateDriver(String zipFilePath) {
        // The upgrade is handed to whatever activity handles this action, carrying the paths in
        // extras.
        Intent intent = new Intent(
                "dralero.device.upgrade");
        Bundle bundle = new Bundle();
        // A path containing OsUpdate is passed under zippathOs and any other under zippath; when
        // the file is missing, zippath is put explicitly as null while the activity is still
        // started.
        boolean isOsUpdate = zipFilePath.contains("OsUpdate");
        File file = new File(zipFilePath);// 固件升级
        if (file.exists()) {
            if (isOsUpdate) {
                bundle.putString("zippathOs", zipFilePath);
            } else {
                bundle.putString("zippath", zipFilePath);
            }
        } else {
            bundle.putString("zippath", null);
        }

        // The log path is fixed and sent with every request.
        bundle.putString("logpath", "mnt/sdcard/log");
        intent.putExtras(bundle);
        // Needed because the context from DeviceFactory need not be an Activity, and starting an
        // activity from a non-Activity context requires a new task.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Context context = DeviceFactory.getContext();
        // With no context nothing is started and the caller gets no signal.
        if (context != null) {
            context.startActivity(intent);
        }
    }
}
