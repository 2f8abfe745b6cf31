/*
 * Performs the app's process-wide setup and supplies the base framework with its base URL, design
 * size, request headers and OkHttp interceptors. In onCreate it stores itself as the singleton,
 * starts a kept-alive order sync service, binds the Wi-Fi print service through an AIDL proxy,
 * initializes logging, fonts, speech, database, crash reporting, printers and (on non-mobile
 * builds) a payment SDK, then registers for push. Print requests arrive as EventBus events on the
 * main thread and go to the printer helpers, with a retry dialog on failure. Push setup starts a
 * once-a-second poll on a main-looper handler that waits for a user id and then registers the
 * device with the server over MPush or the cloud push channel.
 */
package com.telvotra.app;

import android.annotation.SuppressLint;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.os.RemoteException;
import android.support.multidex.MultiDex;
import android.text.TextUtils;

import com.alibaba.sdk.android.push.CloudPushService;
import com.alibaba.sdk.android.push.CommonCallback;
import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory;
import com.blankj.utilcode.util.DeviceUtils;
import com.blankj.utilcode.util.Utils;
import com.framework.BuildConfig;
import com.framework.common.BaseApplication;
import com.framework.common.config.CrashReportingTree;
import com.framework.common.utils.AppInfo;
import com.framework.common.utils.AppManager;
import com.framework.common.utils.GsonUtil;
import com.framework.common.utils.StringFormat;
import com.framework.view.widget.HorizontalActionDialog;
import com.iflytek.cloud.SpeechUtility;
import com.dravivan.push.MyReceiver;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.squareup.leakcanary.LeakCanary;
import com.tencent.bugly.crashreport.CrashReport;
import com.uuzuche.lib_zxing.activity.ZXingLibrary;
import com.xdandroid.hellodaemon.DaemonEnv;
import com.ys.serviceapi.api.YSSDKManager;
import com.telvotra.app.common.helper.DeviceHelper;
import com.telvotra.app.common.printer.OnPrintListener;
import com.telvotra.app.common.printer.business.PrinterUtils;
import com.telvotra.app.common.printer.business.WifiPrinterUtils;
import com.telvotra.app.common.printer.pos.PrinterTask;
import com.telvotra.app.common.printer.wifi.PrinterManager;
import com.telvotra.app.common.printer.wifi.WifiPrinterService;
import com.telvotra.app.common.receiver.NetWorkStateReceiver;
import com.telvotra.app.common.service.SynchronizeOrderService;
import com.telvotra.app.miniposlizi.R;
import com.telvotra.app.miniposlizi.WifiPrintController;
import com.telvotra.httpservice.android.MPushManager;
import com.telvotra.httpservice.constant.PrintEnum;
import com.telvotra.httpservice.constant.sharedPre.SharedPreUtil;
import com.telvotra.httpservice.greendao.GreenDaoManager;
import com.telvotra.httpservice.model.custom.OrderPrintEvent;
import com.telvotra.httpservice.model.custom.PrintDeviceConfig;
import com.telvotra.httpservice.model.request.push.MsgRegisterRequest;
import com.telvotra.httpservice.model.response.Response;
import com.telvotra.httpservice.model.response.order.OrderInfo;
import com.telvotra.httpservice.model.response.takeout.TakeoutOrderInfo;
import com.telvotra.httpservice.service.MessageHttp;
import com.telvotra.httpservice.service.config.APIConstant;
import com.telvotra.httpservice.service.core.CallbackSuccess;
import com.telvotra.httpservice.service.core.interceptor.HeaderInterceptor;
import com.telvotra.httpservice.service.core.interceptor.ParamsInterceptor;
import com.telvotra.httpservice.service.core.interceptor.ResponseInterceptor;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import okhttp3.Interceptor;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import timber.log.Timber;

import uk.co.chrisjenx.calligraphy.CalligraphyConfig;

public class BaseApp extends BaseApplication implements NetWorkStateReceiver.OnNetWorkChangedListener, Runnable {

    static {

        // The static block runs once, when the class loads and before any instance exists, so
        // every SmartRefreshLayout created later gets these header and footer factories with the
        // Translate spinner style.
        SmartRefreshLayout.setDefaultRefreshHeaderCreater((context, layout) -> new ClassicsHeader(context).setSpinnerStyle(SpinnerStyle.Translate));
        // This assigns a global static field, so it changes the footer's all-loaded text for every
        // list in the app.
        ClassicsFooter.REFRESH_FOOTER_ALLLOADED = "没有更多了";
        SmartRefreshLayout.setDefaultRefreshFooterCreater((context, layout) -> new ClassicsFooter(context).setSpinnerStyle(SpinnerStyle.Translate));
    }


    /**
     * Lazily loads the config from the JSON stored in shared preferences and caches it in the
     * field. If nothing is stored it returns null and tries the preferences again on the next
     * call.
     */
    public PrintDeviceConfig getPrintDeviceConfig() {
        if (printDeviceConfig == null) {
            String jsonString = SharedPreUtil.getLocalPrintDeviceInfo();
            if (!TextUtils.isEmpty(jsonString)) {
                printDeviceConfig = GsonUtil.gson().fromJson(jsonString, PrintDeviceConfig.class);
            }
        }
        return printDeviceConfig;
    }

    /**
     * 是否为热敏打印方式
     */
    public boolean isHotPrinter() {
        // Returns true only when a config exists and its print way code equals the thermal code. A
        // missing config gives false.
        boolean isHotPrinter = false;
        if (printDeviceConfig == null) {
            printDeviceConfig = getPrintDeviceConfig();
        }
        // The null check comes first because getPrintDeviceConfig returns null when no JSON has
        // been stored.
        if (null != printDeviceConfig && PrintEnum.PrintWay.THERMAL_PRINT.getCode() == printDeviceConfig.getPrintWay()) {
            isHotPrinter = true;
        }
        return isHotPrinter;
    }


    public void setPrintDeviceConfig(PrintDeviceConfig printDeviceConfig) {
        // This only replaces the cached value; the JSON in shared preferences is left as it is, so
        // a later fresh process reloads the stored config.
        this.printDeviceConfig = printDeviceConfig;
    }

    private PrintDeviceConfig printDeviceConfig;
    /**
     * Assigned in onCreate; getInstance throws until then.
     */
    private static BaseApp mApp;//全局上下文

    //开发大小尺寸
    @Override
    public int getDesignWidth() {
        // Reported to the base application as the reference width; together with getDesignHeight
        // it gives a 720 x 1280 reference size.
        return 720;
    }

    @Override
    public int getDesignHeight() {
        return 1280;
    }

    /**
     * Fails fast with a RuntimeException when called before onCreate has set mApp, for example
     * from a static initializer that runs during class loading.
     */
    public static BaseApp getInstance() {
        if (null == mApp) {
            throw new RuntimeException("NullPointException caught at BaseApplication");
        } else {
            return mApp;
        }
    }

    //requestBaseUrl
    @Override
    public String getBaseUrl() {
        // Reads the domain from the framework module's BuildConfig, while every other build flag
        // in this class comes from the app module's BuildConfig.
        return BuildConfig.DOMAIN_NAME;
    }

    //requestHeader
    @Override
    public HashMap<String, String> getRequestHeader(String requestMethod, long bodyLength) {

        // A fresh map is built for each request, so the timestamp is read per call. The software
        // name follows a precedence: the HD POS flag wins, then the mobile flag, else terminal;
        // with both flags false, lz-sname is the terminal name. lz-did and lz-sn both carry the
        // device SN.
        HashMap<String, String> requestHead = new HashMap<>();
        requestHead.put("lz-token", SharedPreUtil.getToken());
        if (com.telvotra.app.miniposlizi.BuildConfig.IS_HD_POS) {
            requestHead.put("lz-sname", APIConstant.SoftwareType.BIG_POS.getName());
        } else {
            if (com.telvotra.app.miniposlizi.BuildConfig.IS_MOBLIE) {
                requestHead.put("lz-sname", APIConstant.SoftwareType.ANDROID_POS.getName());
            } else {
                requestHead.put("lz-sname", APIConstant.SoftwareType.POS_TERMINAL.getName());
            }
        }
        requestHead.put("lz-did", SharedPreUtil.getSN());
        requestHead.put("lz-sversion", Build.VERSION.RELEASE);
        requestHead.put("lz-aversion", String.valueOf(AppInfo.getVerCode(this)));
        requestHead.put("lz-lat", APIConstant.HEAD_LAT);
        requestHead.put("lz-lng", APIConstant.HEAD_LNG);
        requestHead.put("lz-timestamp", String.valueOf(System.currentTimeMillis()));
        requestHead.put("lz-appkey", String.valueOf(System.currentTimeMillis()));
        requestHead.put("lz-sign", getSign(requestMethod, bodyLength));
        requestHead.put("lz-system", "mch");
        requestHead.put("lz-sn", SharedPreUtil.getSN());
        requestHead.put("lz-device-name", DeviceUtils.getModel());
        return requestHead;
    }

    @Override
    public List<Interceptor> getInterceptor() {
        // A new list on each call, in header, params, response order.
        List<Interceptor> interceptorList = new ArrayList<>();
        interceptorList.add(new HeaderInterceptor());
        interceptorList.add(new ParamsInterceptor());
        interceptorList.add(new ResponseInterceptor());
        return interceptorList;
    }

    @Override
    public boolean isDebug() {
        // Drives the Timber tree chosen in initTimber.
        return com.telvotra.app.miniposlizi.BuildConfig.ISDEBUG;
    }

    //初始化
    @Override
    public void onCreate() {
        // super.onCreate must run before anything else here. mApp is set next so that code reached
        // during the remaining steps can use getInstance.
        super.onCreate();


        mApp = this;
        // Steps run in order: daemon service, print service binding, library setup, scanner
        // display setup, and EventBus registration last, so print events are handled only after
        // the printers have been initialized.
        startDaemon();
        setupWifiPrintService();
        initialization();
        // 初始化条码扫描的屏幕
        ZXingLibrary.initDisplayOpinion(this);
        /*
           使用EventBus
         */
        EventBus.getDefault().register(this);

    }


    @Override
    public void onTerminate() {
        // Android only calls onTerminate in emulated process environments, so on real devices none
        // of this cleanup runs when the process is killed.
        super.onTerminate();
        // This mirrors the non-mobile condition used for the SDK login in initialization.
        if (!com.telvotra.app.miniposlizi.BuildConfig.IS_MOBLIE) {
            YSSDKManager.logout(getApplicationContext());
        }
        // myReceiver stays null unless the MPush path in setPushMsg created it.
        if (myReceiver != null) {
            unregisterReceiver(myReceiver);
        }

        EventBus.getDefault().unregister(this);
        AppManager.getInstance().finishAll();
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // The secondary dex files must be installed here, before onCreate, so that classes in them
        // can be loaded during startup.
        MultiDex.install(this);

    }

    /**
     * 开启 Service 守护进程,每 DAEMON_WAKE_UP_INTERVAL 毫秒检查一次是否被杀死
     */
    private void startDaemon() {
        // The daemon checks the service every DAEMON_WAKE_UP_INTERVAL ms (60000, one minute) and
        // restarts it if it was killed.
        DaemonEnv.initialize(this, SynchronizeOrderService.class, DAEMON_WAKE_UP_INTERVAL);
        DaemonEnv.startServiceMayBind(SynchronizeOrderService.class);
    }

    //基础功能初始化
    private void initialization() {

        //log
        initTimber();
        //字体
        CalligraphyConfig.initDefault(new CalligraphyConfig.Builder()
                .setDefaultFontPath("fonts/Helvetica.ttf")
                .setFontAttrId(R.attr.fontPath)
                .build());
        // Helpers are initialized with the application context before the printer setup below that
        // may depend on them.
        DeviceHelper.init(this);
        // The receiver is built with this class as its OnNetWorkChangedListener, so network
        // changes reach onNetWorkChanged.
        new NetWorkStateReceiver(this).register(this);
        //讯飞
        SpeechUtility.createUtility(this, "appid=" + com.telvotra.app.miniposlizi.BuildConfig.XF_APP_ID);
        //数据库
        GreenDaoManager.getInstance();
        CrashReport.initCrashReport(this);
        PrinterManager.init(this);
        Utils.init(this);
        PrinterTask.get(this);
        // The payment SDK login happens only on non-mobile builds; onTerminate logs out under the
        // same condition.
        if (!com.telvotra.app.miniposlizi.BuildConfig.IS_MOBLIE) {
            //银盛SDK登录
            YSSDKManager.login(getApplicationContext(), com.telvotra.app.miniposlizi.BuildConfig.YIN_SHENG_APP_KEY);//申请的AppKey
        }
        // Push registration comes last, after the libraries it relies on have been set up.
        registerPush();
    }

    private void leakCanary() {
        if (isDebug()) {
            LeakCanary.install(this);
        }
    }

    //log
    private void initTimber() {
        // Debug builds log to logcat; other builds plant CrashReportingTree instead.
        if (isDebug()) {
            Timber.plant(new Timber.DebugTree());
        } else {
            Timber.plant(new CrashReportingTree());
        }
    }

    //JPush推送
    private void initJPush() {
    }


    //签名
    private String getSign(String url, long requestTimeMillis) {
        {
            Date d = new Date();
            String time = String.valueOf(d.getTime());
        }

        return "";
    }

    /*
       触发打印
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void printOrder(OrderPrintEvent event) {

        // Shared by all branches except the Wi-Fi one. On FAILURE it shows a dialog on the
        // activity currently showing, and its positive button calls printOrder again with the same
        // event, so a retry that fails again opens a new dialog.
        OnPrintListener onPrintListener = new OnPrintListener() {
            @Override
            public void onPrintResult(int code, String errorMsg) {
                if (OnPrintListener.FAILURE == code) {
                    HorizontalActionDialog dialog = new HorizontalActionDialog(AppManager.getInstance().getShowingActivity());
                    dialog.setDialogTitle("提示");
                    dialog.setDialogMessage(errorMsg);
                    dialog.setNegative("取消");
                    dialog.setPositive("打印");
                    dialog.setOnDialogClickListener(new HorizontalActionDialog.OnDialogClickListener() {
                        @Override
                        public boolean onPositive(HorizontalActionDialog dialog) {
                            printOrder(event);
                            return false;
                        }

                        @Override
                        public boolean onNegative(HorizontalActionDialog dialog) {
                            return false;
                        }
                    });
                    dialog.show();
                }
            }
        };

        // Each case prints one copy of its ticket type. For example, EVENT_PRINT_PAY prints the
        // pay-first ticket, and an unknown type prints nothing.
        switch (event.getEventType()) {
            case OrderPrintEvent.EVENT_PRINT_ORDER:
                new PrinterUtils.Builder().setOrderInfo(event.getOrderInfo()).setOnPrintListener(onPrintListener).printByOrderInfo(PrinterUtils.TYPE_PLACE_ORDER_TICKET, 1);
                break;
            case OrderPrintEvent.EVENT_PRINT_PAY:
                new PrinterUtils.Builder().setOrderInfo(event.getOrderInfo()).setOnPrintListener(onPrintListener).printByOrderInfo(PrinterUtils.TYPE_PAY_FIRST_ORDER_TICKET, 1);
                break;
            case OrderPrintEvent.EVENT_PRINT_APPEND:
                // The items appended at the event's time are written onto the OrderInfo carried by
                // the event before the modify ticket is printed. A retry recomputes them from the
                // same time.
                OrderInfo orderInfo = event.getOrderInfo();
                orderInfo.setAppendItems(orderInfo.getAppendOrderItems(event.getTime()));
                new PrinterUtils.Builder().setOrderInfo(orderInfo).setOnPrintListener(onPrintListener).printByOrderInfo(PrinterUtils.TYPE_MODIFY_ORDER_TICKET, 1);
                break;
            case OrderPrintEvent.EVENT_PRINT_WIFI:
                // Passes no listener, so a Wi-Fi print failure shows no retry dialog.
                WifiPrinterUtils.print(event.getOrderInfo(), null);
                break;
            default:
                break;
        }


    }

    /**
     * 外卖推送
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void printOrder(TakeoutOrderInfo orderInfo) {
        // The takeout ticket is first sent to the Wi-Fi printers with no listener, then a builder
        // handles the other printer models.
        Timber.v("收到外卖推送： %s", orderInfo.toString());
        WifiPrinterUtils.printTakeoutOrderTick(orderInfo, true, null);
        PrinterUtils.Builder builder = PrinterUtils.Builder.getTakeoutTickBuilder(orderInfo);
        // The listener stays attached to this builder, so a retry that fails again shows another
        // dialog.
        builder.setOnPrintListener((code, errorMsg) -> {
            if (code == OnPrintListener.FAILURE) {
                HorizontalActionDialog dialog = new HorizontalActionDialog(AppManager.getInstance().getShowingActivity());
                dialog.setDialogTitle("提示");
                dialog.setDialogMessage(errorMsg);
                dialog.setNegative("取消");
                dialog.setPositive("打印");
                dialog.setOnDialogClickListener(new HorizontalActionDialog.OnDialogClickListener() {
                    @Override
                    public boolean onPositive(HorizontalActionDialog dialog) {
                        // observeOn(Schedulers.io()) makes the subscriber, and therefore the retry
                        // print, run on an IO thread. subscribeOn only affects the emission of the
                        // single value.
                        Observable.just(true)
                                .observeOn(Schedulers.io())
                                .subscribeOn(AndroidSchedulers.mainThread())
                                .subscribe(aBoolean -> {
                                    builder.printByPrinterModels(PrinterUtils.TYPE_TAKEOUT_TICKET, 1);
                                });
                        return false;

                    }

                    @Override
                    public boolean onNegative(HorizontalActionDialog dialog) {
                        return false;
                    }
                });
                dialog.show();
            }
        });

        // The first attempt runs on the main thread, because the event is delivered with
        // ThreadMode.MAIN.
        builder.printByPrinterModels(PrinterUtils.TYPE_TAKEOUT_TICKET, 1);


    }

    @Override
    public void onNetWorkChanged(int netType, boolean isConnected) {
        // Only logs the network type; a type that matches no case logs nothing.
        switch (netType) {
            case NetWorkStateReceiver.NET_NONE:
                Timber.d("当前网络为 无");
                break;
            case NetWorkStateReceiver.NET_MOBILE:
                Timber.d("当前网络为 手机流量");
                break;
            case NetWorkStateReceiver.NET_WIFI:
                Timber.d("当前网络为 wifi");
                break;
            case 6:
                Timber.d("当前网络为 手机流量+WIFI");
                break;
        }
    }

    /**
     * Proxy to the Wi-Fi print service; it is set on connect and cleared when the binder dies.
     */
    private WifiPrintController wifiPrintController;
    /**
     * Cleared on disconnect but not in binderDied, which is why print checks the proxy as well as
     * this flag.
     */
    private boolean wifiPrintProcessConnected;
    /**
     * When the service's binder dies, this unlinks itself, drops the stale proxy and binds again,
     * so printing resumes after the next onServiceConnected.
     */
    private IBinder.DeathRecipient deathRecipient = new IBinder.DeathRecipient() {
        @Override
        public void binderDied() {
            Timber.e("WifiPrintController binderDied");
            if (wifiPrintController != null) {
                wifiPrintController.asBinder().unlinkToDeath(this, 0);
                wifiPrintController = null;
            }
            setupWifiPrintService();
        }
    };

    private void setupWifiPrintService() {
        // BIND_AUTO_CREATE creates the service if it is not running. The binding is made both at
        // startup and after a binder death.
        bindService(new Intent(this, WifiPrinterService.class), serviceConnection, Context.BIND_AUTO_CREATE);
    }

    private ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            // Links the death recipient to the new binder so a later death triggers a rebind. If
            // the binder is already dead, linkToDeath throws RemoteException, and that is only
            // logged.
            wifiPrintController = WifiPrintController.Stub.asInterface(service);
            wifiPrintProcessConnected = true;
            try {
                wifiPrintController.asBinder().linkToDeath(deathRecipient, 0);
            } catch (RemoteException e) {
                Timber.e("WifiPrintController linkToDeath catch Exception : %s", e);
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            // The proxy is kept and the binding stays in place, so when the system reconnects,
            // onServiceConnected replaces the proxy and links the recipient again.
            wifiPrintProcessConnected = false;
        }
    };

    public void print(OrderInfo orderInfo) {
        // The proxy is copied to a local so that binderDied setting the field to null between the
        // check and the call cannot cause a NullPointerException. When the service is not
        // connected, the order is silently not printed.
        WifiPrintController controller = wifiPrintController;
        if (wifiPrintProcessConnected && controller != null) {
            try {
                controller.print(orderInfo);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 60 * 1000 ms = 60000 ms, one minute.
     */
    private static final int DAEMON_WAKE_UP_INTERVAL = 60 * 1000;//守护进程检查间隔,单位为毫秒


    public static final String[] SNS = {"hzh9999",
            "YP610000000666",
            "N9NL10093828",
            "171109606",
            "02d060d10934e38e",
            "N9NL10244374",
            "N9NL100254862",
            "52039463e8f2432f",
            "N9NL10244337",
            "N9NL10244339",
            "ZB10000000000",
            "N9NL451552"
    };

    //推送注册
    public void registerPush() {

        /*
         * 初始化SDK基本配置
         */
        PushServiceFactory.init(this);
        /**
         * 应用开启后绑定alicloud push
         */
        CloudPushService pushService = PushServiceFactory.getCloudPushService();
        // On success the cloud channel is marked ready and polling starts, unless the MPush branch
        // below has already started it. On failure the error is only logged, so this path starts
        // no polling.
        pushService.register(this, new CommonCallback() {
            @Override
            public void onSuccess(String response) {
                Timber.e("【AliCloud Push】 >>> init cloudchannel success %s", pushService.getDeviceId());
                initALiPush = true;
                if (!initMpush) {
                    handlerPushMsg();
                }
            }

            @Override
            public void onFailed(String errorCode, String errorMessage) {
                Timber.e("AliCloud Push >>> init cloudchannel failed -- errorcode:" + errorCode + " -- errorMessage:" + errorMessage);
            }
        });

        // This check runs synchronously. If it finishes before the register callback arrives,
        // initMpush is already true and the callback does not post the poll a second time.
        if (TextUtils.equals(SharedPreUtil.getThirdPlatformType(), "MPUSH")) {
            initMpush = true;
            handlerPushMsg();
        }
    }

    /**
     * Readiness flags read by setPushMsg to pick the registration path.
     */
    private boolean initALiPush = false;
    private boolean initMpush = false;
    private static boolean isInitAliCloud = false;
    /**
     * Every poll and every retry below is posted to this handler, so all of them run on the main
     * thread.
     */
    private static Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
        }
    };

    public void handlerPushMsg() {
        // Posts this Runnable after 1000 ms; run then calls setPushMsg.
        handler.postDelayed(this, 1000);
    }


    @Override
    public void run() {
        setPushMsg();
    }

    public void setPushMsg() {
        // Until a user id is stored, this re-posts itself every second with no limit.
        if (TextUtils.isEmpty(SharedPreUtil.getUserId())) {
            handler.postDelayed(this, 1000);
        } else {


            // The MPush path needs both the stored type and initMpush. If the type is "MPUSH" but
            // initMpush is false and the cloud channel is ready, the cloud path is used instead.
            if (TextUtils.equals(SharedPreUtil.getThirdPlatformType(), "MPUSH") && initMpush) {

                // The receiver object is reused, but registerReceiver runs every time this path is
                // reached.
                if (myReceiver == null) {
                    myReceiver = new MyReceiver();
                }
                IntentFilter intentFilter = new IntentFilter();
                intentFilter.addAction("com.mpush.MESSAGE_RECEIVED");
                intentFilter.addAction("com.mpush.CONNECTIVITY_CHANGE");
                intentFilter.addAction("com.mpush.KICK_USER");
                intentFilter.addAction("com.mpush.HANDSHAKE_OK");
                intentFilter.addAction("com.mpush.BIND_USER");
                intentFilter.addAction("com.mpush.UNBIND_USER");
                // With this category, only broadcasts that carry it match the filter.
                intentFilter.addCategory("com.telvotra.app.miniposlizi");
                registerReceiver(myReceiver, intentFilter);

                String url = "http://alloc.example";
                // The push client is initialized with the same account alias that is sent to the
                // server below.
                MPushManager.initPush(this, url, getAccount());
                Timber.d("链接的网络域名 %s", url);


                // The SN is used as both the device SN and the register id.
                MsgRegisterRequest msgRegisterRequest = new MsgRegisterRequest();
                msgRegisterRequest.setSn(SharedPreUtil.getSN());
                msgRegisterRequest.setRegisterId(SharedPreUtil.getSN());
                msgRegisterRequest.setThirdPlatformTypeEnum("MPUSH");
                msgRegisterRequest.setUserAlias(getAccount());
                MessageHttp.registerPush(msgRegisterRequest, new CallbackSuccess<Response<Object>>() {
                    @Override
                    public void handlerSuccess(Response<Object> data) {
                        Timber.d("【 MPush】 和服务器绑定推送ID成功");
                        handler.removeCallbacks(BaseApp.this);
                    }

                    @Override
                    @SuppressLint("MissingSuperCall")
                    public void handleBreak(String errorCode, String errorMsg, Throwable throwable) {
                        // A failed server call is repeated every second with the same request and
                        // callback, with no limit, until handlerSuccess runs.
                        handler.postDelayed(() -> MessageHttp.registerPush(msgRegisterRequest, this), 1000);
                    }
                });
                // Pending retries are cleared as soon as the request is sent. handleBreak only
                // repeats the server request, so a failed registration does not start polling again.
                handler.removeCallbacks(this);
            } else {
                // When neither push channel is ready, nothing is re-posted and polling ends
                // without a registration.
                if (initALiPush) {
                    final CloudPushService pushService = PushServiceFactory.getCloudPushService();
                    // The result of binding the account is only logged; the server registration
                    // below does not wait for it.
                    pushService.bindAccount(getAccount(), new CommonCallback() {
                        @Override
                        public void onSuccess(String s) {
                            Timber.d("【AliCloud Push】绑定阿里云账户成功,账户名称>>>%s", getAccount());
                        }

                        @Override
                        public void onFailed(String s, String s1) {
                            Timber.e("【AliCloud Push】绑定阿里云账户失败>>> %1$s >>> %2$s", s, s1);
                        }

                    });
                    // Sends the cloud push device id to the server; on failure, handleBreak
                    // repeats the call every second, as on the MPush path.
                    MessageHttp.registerAlicloud(pushService.getDeviceId(), new CallbackSuccess<Response<Object>>() {

                        @Override
                        public void handlerSuccess(Response<Object> data) {
                            Timber.d("【AliCloud Push】 和服务器绑定阿里云推送ID成功");
                            handler.removeCallbacks(BaseApp.this);
                        }

                        @Override
                        @SuppressLint("MissingSuperCall")
                        public void handleBreak(String errorCode, String errorMsg, Throwable throwable) {
                            handler.postDelayed(() -> MessageHttp.registerAlicloud(pushService.getDeviceId(), this), 1000);
                        }
                    });
                    // As on the MPush path, polling ends once the requests are sent; a failed
                    // server request is repeated on its own.
                    handler.removeCallbacks(this);
                }
            }
        }
    }


    /**
     * Builds the push alias from a string resource template, a software type code and the user id.
     * It uses the same flag precedence as the request header: HD POS first, then mobile, else
     * terminal. Within setPushMsg it is only reached after the user id check has passed.
     */
    public String getAccount() {
        String str;
        if (com.telvotra.app.miniposlizi.BuildConfig.IS_HD_POS) {
            str = StringFormat.formatForRes(R.string.common_set_push, APIConstant.SoftwareType.BIG_POS.getCode(), SharedPreUtil.getUserId());
        } else {
            if (com.telvotra.app.miniposlizi.BuildConfig.IS_MOBLIE) {
                str = StringFormat.formatForRes(R.string.common_set_push, APIConstant.SoftwareType.ANDROID_POS.getCode(), SharedPreUtil.getUserId());
            } else {
                str = StringFormat.formatForRes(R.string.common_set_push, APIConstant.SoftwareType.POS_TERMINAL.getCode(), SharedPreUtil.getUserId());
            }
        }
        return str;
    }

    /**
     * Created lazily on the MPush path and unregistered in onTerminate only when it has been set.
     */
    private MyReceiver myReceiver;

}
