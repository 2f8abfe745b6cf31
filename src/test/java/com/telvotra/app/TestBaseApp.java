package com.telvotra.app;

import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.ResolveInfo;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import com.framework.common.http.RetrofitManager;
import com.mpush.api.Client;
import com.telvotra.httpservice.android.MPush;
import com.xdandroid.hellodaemon.AbsWorkService;

import io.reactivex.disposables.Disposable;
import okhttp3.OkHttpClient;

import org.robolectric.Robolectric;
import org.robolectric.TestLifecycleApplication;
import org.robolectric.android.controller.ServiceController;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static org.robolectric.Shadows.shadowOf;

/**
 * The app under Robolectric (Robolectric picks it up by name for the manifest's BaseApp).
 * Robolectric hands a bound service connection no binder; Android would create the service the
 * manifest declares and pass on what its onBind returns, so binding through the application does
 * that here (once per service, as the service then lives on).
 * Each test runs as a new start of the app: when it ends, its screens and services go and so does
 * what the app keeps in static fields (Robolectric keeps classes loaded from one test to the next,
 * where a new process would start without them).
 */
public class TestBaseApp extends BaseApp implements TestLifecycleApplication {

    /** The app's singletons: a new process has none of them yet. */
    private static final String[] SINGLETONS = {
            "com.telvotra.httpservice.cache.PushMessageCache", "com.telvotra.httpservice.cache.UserCache",
            "com.telvotra.httpservice.cache.GoodsCache", "com.telvotra.httpservice.cache.PrinterCache",
            "com.telvotra.httpservice.cache.MsgRemindCache", "com.telvotra.httpservice.cache.TakeoutFoodsCache",
            "com.telvotra.httpservice.cache.PayOrderCache", "com.telvotra.httpservice.cache.OrderCache",
            "com.telvotra.httpservice.cache.ShopSettingCache", "com.telvotra.httpservice.cache.ShopCarCache",
            "com.telvotra.httpservice.cache.DeskCache", "com.telvotra.httpservice.greendao.GreenDaoManager",
            "com.dravivan.push.SynchronizeDataBiz", "com.dravivan.print.PrintTaskManager",
            "com.telvotra.app.common.printer.wifi.PrinterManager", "com.telvotra.app.common.printer.socket.PrinterJobManager",
            "com.telvotra.app.common.printer.hpos.PrinterManager", "com.telvotra.app.common.printer.hpos.PrinterService",
            "com.telvotra.app.common.printer.pos.PrinterTask", "com.telvotra.app.common.printer.pos.PrinterNet",
            "com.telvotra.app.common.printer.pos.PrinterInternet", "com.telvotra.app.common.printer.pos.PrinterUSB",
            "com.dravivan.bluetooth.BluetoothPrinter", "com.lorvalin.hardware.xf.XFSpeech",
            "com.telvotra.app.view.main.dialog.QrcodeDialog", "com.telvotra.app.view.main.dialog.PaymentCodeDialog",
            "com.dravivan.hdpos.view.main.fragment.HDMoreFragment", "org.greenrobot.eventbus.EventBus",
    };
    /** Static tables and marks of the app that a new process starts empty or at zero. */
    private static final String[] TABLES = {
            "com.telvotra.httpservice.cache.ShopSettingCache", "com.telvotra.app.common.printer.socket.PrinterJobManager",
            "com.telvotra.app.common.printer.socket.SocketPrinter", "com.telvotra.app.common.printer.socket.subs.PrintDataMakerFactory",
            "com.dravivan.print.factory.PrinterFactory", "com.framework.common.http.RetrofitManager",
            "com.telvotra.app.view.ordercenter.WaitingOrderFragment", "com.telvotra.app.view.ordercenter.WaitingPaymentFragment",
            "com.dravivan.hdpos.view.order.fragment.HDWaitingPayOrderFragment",
            "com.dravivan.hdpos.view.order.fragment.HDWaitingRecOrderFragment",
            "com.telvotra.app.presenter.pay.CashierPresenter", "com.dravivan.hdpos.presenter.cashier.HDCashierPresenter",
            "com.telvotra.app.view.member.MemberDataActivity",
    };

    private final Map<ComponentName, IBinder> binders = new HashMap<>();
    private final List<ServiceController<? extends Service>> services = new ArrayList<>();

    @Override
    public boolean bindService(Intent intent, ServiceConnection connection, int flags) {
        // the service lives on the main thread: a bind from another thread is made there, so the
        // service is created before the connection is handed its binder
        if (Looper.myLooper() != Looper.getMainLooper()) {
            new Handler(Looper.getMainLooper()).post(() -> bindService(intent, connection, flags));
            return true;
        }
        bindAsAndroid(intent);
        return super.bindService(intent, connection, flags);
    }

    private void bindAsAndroid(Intent intent) {
        ResolveInfo info = getPackageManager().resolveService(intent, 0);
        if (info == null) {
            return;
        }
        ComponentName name = new ComponentName(info.serviceInfo.packageName, info.serviceInfo.name);
        if (!binders.containsKey(name)) {
            try {
                Class<? extends Service> type = Class.forName(name.getClassName()).asSubclass(Service.class);
                ServiceController<? extends Service> service = Robolectric.buildService(type, intent).create();
                services.add(service);
                binders.put(name, service.get().onBind(intent));
            } catch (ClassNotFoundException e) {
                throw new IllegalStateException(e);
            }
        }
        shadowOf(this).setComponentNameAndServiceForBindServiceForIntent(intent, name, binders.get(name));
    }

    /** The app starts as in a new process, also after a test of another application class. */
    @Override
    public void onCreate() {
        forgetStaticState();
        super.onCreate();
    }

    @Override
    public void beforeTest(Method method) {
    }

    @Override
    public void prepareTest(Object test) {
    }

    /** The test's end stops the app as the end of its process would. */
    @Override
    public void afterTest(Method method) {
        Screens.closeAll();
        for (ServiceController<? extends Service> service : services) {
            if (service.get() instanceof AbsWorkService) {
                ((AbsWorkService) service.get()).stopWork(null, 0, 0);
            }
            service.destroy();
        }
        // requests still on their way end with the app, before another test's backend can answer them
        ((OkHttpClient) RetrofitManager.getInstance().callFactory()).dispatcher().cancelAll();
        Screens.awaitRequests();
        forgetStaticState();
    }

    private static void forgetStaticState() {
        try {
            // the push channel's one client of the process, with the context it delivers to
            for (String name : new String[]{"client", "context"}) {
                Field field = MPush.class.getDeclaredField(name);
                field.setAccessible(true);
                if (field.get(MPush.I) instanceof Client) {
                    ((Client) field.get(MPush.I)).stop();
                }
                field.set(MPush.I, null);
            }
            for (String name : SINGLETONS) {
                Class<?> type = Class.forName(name);
                for (Field field : type.getDeclaredFields()) {
                    if (isStatic(field) && field.getType() == type) {
                        field.setAccessible(true);
                        field.set(null, null);
                    }
                }
            }
            for (String name : TABLES) {
                for (Field field : Class.forName(name).getDeclaredFields()) {
                    if (!isStatic(field)) {
                        continue;
                    }
                    field.setAccessible(true);
                    if (field.getType() == long.class) {
                        field.setLong(null, 0);
                    } else if (field.getType() == boolean.class) {
                        field.setBoolean(null, false);
                    } else if (field.get(null) instanceof Map) {
                        for (Object value : ((Map<?, ?>) field.get(null)).values()) {
                            if (value instanceof Disposable) {
                                ((Disposable) value).dispose();
                            }
                        }
                        ((Map<?, ?>) field.get(null)).clear();
                    } else if (field.get(null) instanceof Collection) {
                        ((Collection<?>) field.get(null)).clear();
                    } else if (!Modifier.isFinal(field.getModifiers()) && !field.getType().isPrimitive()
                            && !field.getType().isEnum() && field.getType() != String.class) {
                        field.set(null, null);
                    }
                }
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** A static field that the app changes as it runs: not final, or a table. */
    private static boolean isStatic(Field field) {
        return Modifier.isStatic(field.getModifiers()) && (!Modifier.isFinal(field.getModifiers())
                || Map.class.isAssignableFrom(field.getType()) || Collection.class.isAssignableFrom(field.getType()));
    }
}
