/*
 * Process-wide singleton that binds the remote device service and hands out its card reader,
 * printer, contactless card and SDK manager interfaces. init must be given a context before
 * bindService, which uses it. When the connection arrives, the callback stores the service, runs
 * the SDK login through ISDKManagerListener and registers a death watcher. Two flags track state:
 * isBindRequested records an accepted bind call and gates unbindService, while isBindService
 * records a live connection and is cleared on disconnect or binder death. Each getter asks the
 * stored service for a binder and wraps it, returning null when nothing is stored or the remote
 * call fails.
 */
package com.ys.serviceapi.api;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.RemoteException;
import android.util.Log;

import com.ysepay.pos.deviceservice.aidl.ISDKManager;
import com.ysepay.pos.deviceservice.aidl.IYCardReader;
import com.ysepay.pos.deviceservice.aidl.IYDeviceService;
import com.ysepay.pos.deviceservice.aidl.IYPrinter;
import com.ysepay.pos.deviceservice.aidl.YAidlRFCard;

/**
 * 设备服务帮助类
 */
public final class DeviceHelper {

    /**
     * Created eagerly when the class loads, so me() always returns this one instance.
     */
    private static DeviceHelper sInstance = new DeviceHelper();

    public static DeviceHelper me() {
        return sInstance;
    }

    /**
     * True only while connected. It is set in onServiceConnected and cleared by
     * onServiceDisconnected, by binder death and by unbindService.
     */
    private boolean isBindService = false;

    private boolean isBindRequested = false;

    private Context mContext;

    public void init(final Context context) {
        this.mContext = context;
    }

    public void bindService() {
        // Skipped only once connected; isBindRequested is not consulted here. mContext must
        // already be set by init.
        if (!isBindService) {
            Intent intent = new Intent(Constant.ACTION_DEVICE_SERVICE);
            intent.setPackage(Constant.PACKAGE_DEVICE_SERVICE);
            // The return value says only whether the bind request was accepted. The connection
            // itself arrives later through mConnection.
            boolean bindSucc = mContext.bindService(intent, mConnection, Context.BIND_AUTO_CREATE);
            if (bindSucc) {
                isBindRequested = true;
                System.out.println("-------------bind service success----------");
            } else {
                System.out.println("-------------bind service failed----------");
            }
        }
    }

    /**
     * Does nothing unless a bind request has been accepted.
     */
    public void unbindService() {
        if (isBindRequested) {
            System.out.println("-------------unbind service success----------");
            mContext.unbindService(mConnection);
            isBindRequested = false;
            isBindService = false;
        }
    }

    private String TAG = "YSAidlService";

    private void log(String msg) {
        Log.d(TAG, msg);
    }

    /**
     * Assigned only in onServiceConnected, and no other code here clears it. The getters check it
     * for null.
     */
    private IYDeviceService mDeviceService;

    private ServiceConnection mConnection = new ServiceConnection() {
        public void onServiceConnected(ComponentName name, IBinder service) {
            isBindService = true;
            // Converts the raw binder to the service interface. The SDK login that follows reads
            // APPID and packageName, which YSSDKManager.login sets.
            mDeviceService = IYDeviceService.Stub.asInterface(service);
            System.out.println("-------------onServiceConnected----------");

            //初始化设备服务
            ISDKManagerListener.login();

            // Watches the binder so the flag is also cleared if the service process dies.
            linkToDeath(service);
        }

        ;

        public void onServiceDisconnected(ComponentName name) {
            // Only the flag changes here. When the system restarts the service, onServiceConnected
            // runs again and repeats the SDK login.
            isBindService = false;
            System.out.println("-------------onServiceDisconnected----------");
        }

        private void linkToDeath(IBinder service) {
            try {
                service.linkToDeath(new IBinder.DeathRecipient() {
                    @Override
                    public void binderDied() {
                        isBindService = false;
                        System.out.println("-------------binder service is dead!!!----------");
                    }
                }, 0);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    };

    public IYDeviceService getDeviceService() {
        return mDeviceService;
    }

    /**
     * 获取刷卡器对象
     */
    public IYCardReader getCardReader() {
        // Returns null when no service is stored or the remote call throws, so callers must check.
        // The printer, contactless card and SDK manager getters follow the same pattern.
        IYCardReader cardReader = null;
        try {
            if (mDeviceService == null) {
                log("获取对象失败：IYDeviceService = " + mDeviceService);
            } else {
                IBinder binder = mDeviceService.getCardReader();
                cardReader = IYCardReader.Stub.asInterface(binder);
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return cardReader;
    }

    /**
     * 获取打印机对象
     */
    public IYPrinter getPrinter() {
        IYPrinter printer = null;
        try {
            if (mDeviceService == null) {
                log("获取对象失败：IYDeviceService = " + mDeviceService);
            } else {
                IBinder binder = mDeviceService.getPrinter();
                printer = IYPrinter.Stub.asInterface(binder);
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return printer;
    }

    /**
     * 获取非接卡对象
     */
    public YAidlRFCard getRFCard() {
        YAidlRFCard aidlRFCard = null;
        try {
            if (mDeviceService == null) {
                log("获取对象失败：IYDeviceService = " + mDeviceService);
            } else {
                IBinder binder = mDeviceService.getRFCard();
                aidlRFCard = YAidlRFCard.Stub.asInterface(binder);
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return aidlRFCard;
    }

    /**
     * 获取SDK管理对象
     */
    public ISDKManager getSDKManager() {
        ISDKManager iSDKManager = null;
        try {
            if (mDeviceService == null) {
                log("获取对象失败：IYDeviceService = " + mDeviceService);
            } else {
                IBinder binder = mDeviceService.getSDKManager();
                iSDKManager = ISDKManager.Stub.asInterface(binder);
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return iSDKManager;
    }


}
