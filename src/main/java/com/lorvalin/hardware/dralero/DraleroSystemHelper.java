/*
 * Binds to the device service found through LKL_SERVICE_ACTION and reads terminal information
 * through its system interface: merchant number, serial number, IMSI, IMEI, Android version and
 * the OS spec version. onCreate stores the context and listener on the singleton and binds, after
 * turning the action into an explicit intent by resolving it to exactly one installed service.
 * When the connection comes up, systemInf is fetched from the device service and
 * bindingSystemState is set before the listener is told. The getters call systemInf directly, so
 * they need the connection to have come up first. onDestroy unbinds with the saved context and
 * clears systemInf.
 */
package com.lorvalin.hardware.dralero;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.IBinder;
import android.os.RemoteException;
import android.util.Log;

import com.lorvalin.hardware.dralero.listener.ServiceBindingListener;
import com.lkl.cloudpos.aidl.AidlDeviceService;
import com.lkl.cloudpos.aidl.system.AidlMerListener;
import com.lkl.cloudpos.aidl.system.AidlSystem;

import java.util.List;

import timber.log.Timber;

/**
 * 行业sdk系统信息获取
 */
public class DraleroSystemHelper {

    /**
     * 本地服务的Action
     */
    public static final String LKL_SERVICE_ACTION = "lkl_cloudpos_mid_service";

    private static String TAG = DraleroSystemHelper.class.getSimpleName();

    private Context context;
    /**
     * Null until onServiceConnected fetches it and again after onDestroy; every getter
     * dereferences it without checking.
     */
    private AidlSystem systemInf = null;
    private ServiceBindingListener bindingListener;
    /**
     * True only between a successful system lookup and the next disconnect, unbind or failed
     * lookup; none of the getters read it.
     */
    public boolean bindingSystemState = false;

    private DraleroSystemHelper() {
    }

    private static class SingletonHolder {
        static final DraleroSystemHelper INSTANCE = new DraleroSystemHelper();
    }

    public static DraleroSystemHelper get() {
        return SingletonHolder.INSTANCE;
    }

    /**
     * 初始化
     *
     * @param context
     */
    public static synchronized void onCreate(Context context, ServiceBindingListener bindingListener) {
        // Each call overwrites the saved context and listener and binds again.
        SingletonHolder.INSTANCE.context = context;
        SingletonHolder.INSTANCE.bindingListener = bindingListener;
        SingletonHolder.INSTANCE.bindService(context);
    }

    /**
     * 服务绑定
     */
    public void bindService(Context context) {

        try {
            Intent intent = new Intent();
            intent.setAction(LKL_SERVICE_ACTION);
            // 转为显式Intent
            Intent explicit = getExplicitIntent(context, intent);
            if (explicit == null) {
                Log.e(TAG, "服务绑定失败，没有找到唯一的服务");
                return;
            }
            // A true result only means binding was requested; systemInf arrives later in
            // onServiceConnected.
            boolean bingingState = context.bindService(new Intent(explicit), conn, Context.BIND_AUTO_CREATE);
            if (bingingState) {
                Log.d(TAG, "服务绑定成功");
            } else {
                Log.d(TAG, "服务绑定失败");
            }
        } catch (Exception e) {
            // Any exception is logged, not rethrown.
            Log.e(TAG, "服务绑定异常", e);
        }
    }

    /**
     * 将隐式意图转换为显式意图
     *
     * @param context        上下文
     * @param implicitIntent 隐式意图
     * @return 显式意图，未找到唯一的服务时为 null
     */
    public static Intent getExplicitIntent(Context context,
                                           Intent implicitIntent) {
        PackageManager pm = context.getPackageManager();
        // Resolves the action against installed services with no extra flags.
        List<ResolveInfo> resolveInfos = pm.queryIntentServices(implicitIntent, 0);
        Intent explicitIntent;
        // 只有一个服务
        if (resolveInfos != null && resolveInfos.size() == 1) {
            ResolveInfo resolveInfo = resolveInfos.get(0);
            Log.d("PackageName", "" + resolveInfos.size());
            String packageName = resolveInfo.serviceInfo.packageName;
            String className = resolveInfo.serviceInfo.name;
            ComponentName component = new ComponentName(packageName, className);
            // Copying the implicit intent keeps its action and adds the resolved component.
            explicitIntent = new Intent(implicitIntent);
            explicitIntent.setComponent(component);
        } else {
            // 没有找到唯一的服务
            explicitIntent = null;
        }
        return explicitIntent;
    }

    /**
     * 解绑服务
     *
     * @param context
     */
    public void unbindService(Context context) {
        try {
            // IllegalArgumentException means conn was not registered; it is caught so the flag
            // below is still cleared.
            context.unbindService(conn);
        } catch (IllegalArgumentException e) {
            Log.d(TAG, "服务未绑定", e);
        }
        bindingSystemState = false;
    }

    /**
     * 获取商户号
     *
     * @return
     */
    public String getMerNum() {
        // A one-element array lets the anonymous listener store a value the enclosing method can
        // return, because a captured local cannot be reassigned.
        final String merNum[] = new String[1];
        try {
            // 查询商户号
            systemInf.getMerMsg(new AidlMerListener.Stub() {

                @Override
                public void onSuccess(String merNo, String merInfo)
                        throws RemoteException {
                    merNum[0] = merNo;
                }

                @Override
                public void onFail(int code) throws RemoteException {
                    Log.d(TAG, "读取商户号失败，错误代码" + code);
                }
            });
        } catch (RemoteException e) {
            Timber.e("DraleroSystemHelper getMerNum() 异常 %s", e);
        }

        // Returns whatever onSuccess stored before getMerMsg returned; if the service reports
        // failure, throws, or calls back later, the result is null.
        return merNum[0];
    }

    /**
     * 获取终端序列号
     *
     * @return
     */
    public String getTerminalSn() {
        // Each getter below returns null when the remote call throws RemoteException, after
        // printing the stack trace.
        String result = null;
        try {
            // 获取序列号
            result = systemInf.getSerialNo();

        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 获取IMSI
     *
     * @return
     */
    public String getIMSI() {
        String result = null;
        try {
            result = systemInf.getIMSI();

        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 获取IMEI
     *
     * @return
     */
    public String getIMEI() {
        String result = null;
        try {
            result = systemInf.getIMEI();

        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 获取Android系统版本
     *
     * @return
     */
    public String getAndroidOsVersion() {
        String result = null;
        try {
            result = systemInf.getAndroidOsVersion();

        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 获取LKL OS规范版本
     *
     * @return
     */
    public String getLKLOSSpecsVersion() {
        String result = null;
        try {
            result = systemInf.getLKLOSSpecsVersion();

        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 服务绑定
     */
    private ServiceConnection conn = new ServiceConnection() {
        // 连接到服务入口
        @Override
        public void onServiceConnected(ComponentName name, IBinder serviceBinder) {
            Log.d(TAG, "行业SDK服务连接成功");
            if (serviceBinder != null) {
                //连接DeviceService
                AidlDeviceService serviceManager = AidlDeviceService.Stub.asInterface(serviceBinder);

                try {
                    //获取系统服务接口
                    systemInf = AidlSystem.Stub.asInterface(serviceManager
                            .getSystemService());
                    // The flag is set before the listener runs, so the listener can use the
                    // getters at once.
                    bindingSystemState = true;
                    if (bindingListener != null)
                        bindingListener.onServiceConnected(name, serviceBinder);
                    Log.d(TAG, "绑定系统服务接口正常");
                } catch (RemoteException e) {
                    Timber.e("DraleroSystemHelper onServiceConnected(ComponentName name, IBinder serviceBinder) 异常 %s", e);
                    // A failed system lookup reaches the listener as a disconnect.
                    bindingSystemState = false;
                    if (bindingListener != null)
                        bindingListener.onServiceDisconnected(name);
                    Log.d(TAG, "绑定系统服务接口异常");
                }
            }
        }

        // 断开服务入口
        @Override
        public void onServiceDisconnected(ComponentName name) {
            // systemInf is not cleared here; a getter called now goes to a dead binder, whose
            // RemoteException makes it return null.
            bindingSystemState = false;
            if (bindingListener != null)
                bindingListener.onServiceDisconnected(name);
            Log.d(TAG, "行业SDK服务断开了");
        }
    };

    /**
     * 解绑服务并释放资源
     */
    public synchronized void onDestroy() {
        // Uses the context saved by onCreate(); without it there is nothing to unbind. systemInf
        // is cleared afterwards.
        if (context != null) {
            unbindService(context);
        }
        context = null;
        // Cleared after unbinding so the helper holds no reference to the remote interface.
        systemInf = null;
    }

}
