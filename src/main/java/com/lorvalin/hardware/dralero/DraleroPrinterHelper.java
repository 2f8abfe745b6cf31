/*
 * Keeps one process-wide connection to the device service reached through LKL_SERVICE_ACTION in a
 * fixed package, and exposes the printer interface that service hands out. onCreate must come
 * first: it stores the context and listener on the singleton and starts binding. When the
 * connection comes up, the ServiceConnection asks the device service for the printer binder, sets
 * printerDev and the bound flag, then tells the listener. getPrintState reads the printer only
 * while that flag is set, and onDestroy unbinds through the saved context and drops printerDev.
 */
package com.lorvalin.hardware.dralero;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.RemoteException;
import android.util.Log;

import com.lorvalin.hardware.dralero.listener.ServiceBindingListener;
import com.lkl.cloudpos.aidl.AidlDeviceService;
import com.lkl.cloudpos.aidl.printer.AidlPrinter;

import timber.log.Timber;

/**
 * 行业打印机接口
 */
public class DraleroPrinterHelper {

    private static String TAG = DraleroPrinterHelper.class.getSimpleName();

    /**
     * Set true only once printerDev has been obtained in onServiceConnected; cleared on
     * disconnect, on a failed printer lookup and on unbind, and it gates getPrintState.
     */
    private boolean bindingPrintState = false;
    private Context context;
    /**
     * Null until the service connects, and again after onDestroy.
     */
    public AidlPrinter printerDev = null;
    private ServiceBindingListener bindingListener;

    private DraleroPrinterHelper() {
    }

    /**
     * The holder class creates INSTANCE the first time get() or onCreate touches it, by the rules
     * of class initialization.
     */
    private static class SingletonHolder {
        static final DraleroPrinterHelper INSTANCE = new DraleroPrinterHelper();
    }

    public static DraleroPrinterHelper get() {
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

    public synchronized void onDestroy() {
        // Uses the context saved by onCreate(); without it there is nothing to unbind.
        if (context != null) {
            unbindService(context);
        }
        context = null;
        printerDev = null;
    }


    /**
     * 服务绑定
     *
     * @param context
     */
    public void bindService(Context context) {

        try {
            Intent intent = new Intent();
            intent.setAction(DraleroSystemHelper.LKL_SERVICE_ACTION);
            // setPackage makes the intent explicit, since bindService throws on implicit service
            // intents from Android 5.0 on.
            intent.setPackage("com.lklcloudpos.midservice");

            // A true result only means binding was requested; printerDev is set later, when
            // onServiceConnected runs.
            boolean bingingState = context.bindService(intent, conn, Context.BIND_AUTO_CREATE);
            if (bingingState) {
                Log.d(TAG, "服务绑定成功");
            } else {
                Log.d(TAG, "服务绑定失败");
            }
        } catch (Exception e) {
            // Failures are only logged, so a caller learns of them solely through the listener not
            // being called.
            Timber.e("DraleroPrinterHelper bindService(Context context) 异常 %s", e);
            Log.d(TAG, "服务绑定失败");
        }

    }

    /**
     * 解绑服务
     *
     * @param context
     */
    public void unbindService(Context context) {
        try {
            // Throws IllegalArgumentException when conn is not registered, such as on a second
            // unbind; it is caught so the flag below is still cleared.
            context.unbindService(conn);
        } catch (IllegalArgumentException e) {
            Log.d(TAG, "服务未绑定", e);
        }
        bindingPrintState = false;
    }

    /**
     * 获取打印机状态
     *
     * @return 未绑定或接口异常时为 -1，否则为打印机返回的状态
     */
    public int getPrintState() {
        // -1 is returned when not bound, when printerDev is null, or when the remote call fails.
        int state = -1;
        try {
            if (bindingPrintState&&printerDev!=null)
                state = printerDev.getPrinterState();
        } catch (RemoteException e) {
            Timber.e("DraleroPrinterHelper getPrintState() 异常 %s", e);
        }
        return state;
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

                AidlDeviceService serviceManager = AidlDeviceService.Stub.asInterface(serviceBinder);
                try {

                    //连接打印机接口
                    printerDev = AidlPrinter.Stub.asInterface(serviceManager
                            .getPrinter());
                    // The flag is set before the listener runs, so the listener can call
                    // getPrintState right away.
                    bindingPrintState = true;
                    if (bindingListener != null)
                        bindingListener.onServiceConnected(name, serviceBinder);
                    Log.d(TAG, "绑定打印服务成功");
                } catch (RemoteException e) {
                    Timber.e("DraleroPrinterHelper onServiceConnected(ComponentName name, IBinder serviceBinder) 异常 %s", e);
                    // A failed printer lookup reaches the listener as a disconnect.
                    bindingPrintState = false;
                    if (bindingListener != null)
                        bindingListener.onServiceDisconnected(name);
                    Log.d(TAG, "绑定打印服务失败");
                }
            }
        }

        // 断开服务入口
        @Override
        public void onServiceDisconnected(ComponentName name) {
            // printerDev is kept, but with the flag false getPrintState returns -1.
            bindingPrintState = false;
            if (bindingListener != null)
                bindingListener.onServiceDisconnected(name);
            Log.d(TAG, "行业SDK服务断开了");
        }
    };
}
