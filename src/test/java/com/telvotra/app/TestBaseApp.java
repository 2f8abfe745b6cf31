package com.telvotra.app;

import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.ResolveInfo;
import android.content.res.AssetFileDescriptor;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import com.framework.common.http.RetrofitManager;
import com.mpush.api.Client;
import com.telvotra.app.miniposlizi.R;
import com.telvotra.httpservice.android.MPush;
import com.xdandroid.hellodaemon.AbsWorkService;

import io.reactivex.disposables.Disposable;
import okhttp3.OkHttpClient;

import org.robolectric.Robolectric;
import org.robolectric.TestLifecycleApplication;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.sound.sampled.AudioFileFormat;
import javax.sound.sampled.AudioSystem;
import javax.sound.sampled.UnsupportedAudioFileException;

import static org.robolectric.Shadows.shadowOf;

/**
 * The app under Robolectric (Robolectric picks it up by name for the manifest's BaseApp).
 * Robolectric hands a bound service connection no binder and runs no service the app starts;
 * Android would create the service the manifest declares (once, as the service then lives on),
 * pass on what its onBind returns and hand it each start command, so binding and starting through
 * the application do that here.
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
    private final Map<ComponentName, ServiceController<? extends Service>> services = new LinkedHashMap<>();
    private int startId;

    @Override
    public ComponentName startService(Intent intent) {
        ComponentName name = resolve(intent);
        if (name == null) {
            return super.startService(intent);
        }
        // as a bind, a start from another thread reaches the service on the main thread
        if (Looper.myLooper() != Looper.getMainLooper()) {
            new Handler(Looper.getMainLooper()).post(() -> startService(intent));
        } else {
            service(name, intent).onStartCommand(intent, 0, ++startId);
        }
        return name;
    }

    @Override
    public ComponentName startForegroundService(Intent intent) {
        return startService(intent);
    }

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
        ComponentName name = resolve(intent);
        if (name == null) {
            return;
        }
        if (!binders.containsKey(name)) {
            binders.put(name, service(name, intent).onBind(intent));
        }
        shadowOf(this).setComponentNameAndServiceForBindServiceForIntent(intent, name, binders.get(name));
    }

    private ComponentName resolve(Intent intent) {
        ResolveInfo info = getPackageManager().resolveService(intent, 0);
        return info == null ? null : new ComponentName(info.serviceInfo.packageName, info.serviceInfo.name);
    }

    /** The manifest's service, created the first time it is started or bound. */
    private Service service(ComponentName name, Intent intent) {
        if (!services.containsKey(name)) {
            try {
                Class<? extends Service> type = Class.forName(name.getClassName()).asSubclass(Service.class);
                services.put(name, Robolectric.buildService(type, intent).create());
            } catch (ClassNotFoundException e) {
                throw new IllegalStateException(e);
            }
        }
        return services.get(name).get();
    }

    /** The app starts as in a new process, also after a test of another application class. */
    @Override
    public void onCreate() {
        forgetStaticState();
        registerRawSounds();
        super.onCreate();
    }

    /**
     * Robolectric's media player plays only sounds it has media info for, and names a sound read
     * through a file descriptor by that descriptor, a new one at each opening: the app's raw sounds
     * are registered by where they lie in the app's package, with their length.
     */
    private void registerRawSounds() {
        DataSource.setFileDescriptorTransform((fd, offset) -> "raw@" + offset);
        try {
            for (Field field : R.raw.class.getFields()) {
                try (AssetFileDescriptor sound = getResources().openRawResourceFd(field.getInt(null));
                     InputStream in = new BufferedInputStream(sound.createInputStream())) {
                    AudioFileFormat format = AudioSystem.getAudioFileFormat(in);
                    ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(sound.getFileDescriptor(), sound.getStartOffset(), sound.getLength()),
                            new ShadowMediaPlayer.MediaInfo((int) (format.getFrameLength() * 1000 / format.getFormat().getFrameRate()), 0));
                }
            }
        } catch (ReflectiveOperationException | IOException | UnsupportedAudioFileException e) {
            throw new IllegalStateException(e);
        }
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
        for (ServiceController<? extends Service> service : services.values()) {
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
