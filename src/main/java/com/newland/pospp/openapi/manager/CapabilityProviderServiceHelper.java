/*
 * Connects an app to the device's capability manager service and to single capability provider
 * services as Android bound services, then wraps provider binders in typed managers. A manager
 * request runs getManager, then getCapabilityProviders (binding the manager first on a worker
 * thread when it is not yet connected), then the first matching provider, then
 * getCapabilityService, then getStandardManager, and ends in the caller's callback. The manager
 * wrapper and the callback chain are fields written by the connection callbacks. Provider
 * connections sit in a five-entry LRU cache keyed by CapabilityProvider and leave it on unbind or
 * disconnect. Every bind intent carries the API and SDK version extras.
 */
package com.newland.pospp.openapi.manager;

import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.util.Log;
import android.util.LruCache;

import com.newland.pospp.openapi.Constants;
import com.newland.pospp.openapi.model.CapabilityProvider;
import com.newland.pospp.openapi.model.CapabilityProviderFilter;
import com.newland.pospp.openapi.model.CapabilityType;
import com.newland.pospp.openapi.model.NewlandError;
import com.newland.pospp.openapi.services.INewlandCapabilityService;

import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * 能力提供者:服务助手,封装了 CapabilityManager 通信的工具类
 *
 */
public class CapabilityProviderServiceHelper {
    /**
     * Class-level rules: the manager connection calls back each callback handed to it, and
     * provider connections are cached per CapabilityProvider. All ServiceConnection callbacks
     * arrive on the main thread.
     */
    private static final String TAG = "CapProvServHelper";
    /**
     * Used for package queries and for binding; provider binds use it directly, while the manager
     * bind goes through its application context.
     */
    private Context context;
    /**
     * Null until the manager connection reports connected, and null again after it drops;
     * getCapabilityProviders reads it to choose between a direct query and a connect-then-query on
     * a worker thread.
     */
    private INewlandCapabilityManager capabilityManager;
    /**
     * Head of a chain that grows with every bindCapabilityManager(callback) call and is not
     * cleared anywhere in this class; while it is null, a manager disconnect triggers an automatic
     * rebind instead of a callback.
     */
    private CapabilityManagerConnectionCallback managerConnectionCallback;
    private ServiceConnection connection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            Log.d(TAG, "Connected to capability manager");

            // A new wrapper is built on every connect, so a reconnect replaces the old one.
            capabilityManager = new NewlandCapabilityManager(service);

            //已连接上设备能力管理服务
            if (managerConnectionCallback != null) {
                managerConnectionCallback.onConnected(CapabilityProviderServiceHelper.this);
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            Log.d(TAG, "Disconnected from capability manager");

            // Clearing it sends later getCapabilityProviders calls down the connect-then-query
            // path until the next connect.
            capabilityManager = null;

            //与能力设备管理服务断开连接
            if (managerConnectionCallback != null) {
                managerConnectionCallback.onDisconnected(CapabilityProviderServiceHelper.this);
            } else {
                //重新连接
                bindCapabilityManager();
            }
        }
    };
    /**
     * Holds at most 5 providers; putting a sixth drops the least recently used entry from the map,
     * and disconnectCapabilityService can only unbind entries still in it.
     */
    private LruCache<CapabilityProvider, CustomServiceConnection> cache = new LruCache<>(5);

    public CapabilityProviderServiceHelper(Context context) {
        this.context = context;
    }

    /**
     * 绑定设备能力管理器
     */
    public void bindCapabilityManager() {

        // The service interface's class name serves as the action, so any installed package
        // exporting a service for that action can match.
        PackageManager pm = context.getPackageManager();
        Intent intent = new Intent();
        intent.setAction(INewlandCapabilityService.class.getName());
        List<ResolveInfo> resolveInfos = pm.queryIntentServices(intent,
                PackageManager.MATCH_DEFAULT_ONLY | PackageManager.GET_META_DATA);
        //只绑定查找到的第一个设备能力管理服务
        if (resolveInfos.size() > 0) {
            // Only the first match is used. With no match the method returns without binding and
            // no callback fires, so a waiting tryConnectAndGetProvider runs out its 10-second wait
            // and reports error 257.
            ResolveInfo info = resolveInfos.get(0);
            String packageName = info.serviceInfo.packageName;
            String className = info.serviceInfo.name;

            Intent capabilityIntent = new Intent();
            capabilityIntent.setAction(INewlandCapabilityService.class.getName());
            capabilityIntent.setClassName(packageName, className);
            //关于API 版本号
            capabilityIntent.putExtra(Constants.EXTRA_KEY_API_VERSION, Constants.API_VERSION);
            capabilityIntent.putExtra(Constants.EXTRA_KEY_SDK_VERSION, Constants.SDK_VERSION);

            // Binding through the application context keeps the connection independent of the
            // lifecycle of whatever Context was passed to the constructor.
            context.getApplicationContext().bindService(capabilityIntent, connection, Context.BIND_AUTO_CREATE);
        }
    }

    /**
     * 绑定设备能力管理器
     *
     * @param callback 建立绑定服务成功后 回调
     */
    public synchronized void bindCapabilityManager(final CapabilityManagerConnectionCallback callback) {
        // An earlier callback is kept and called first, so a caller's callback and each request
        // still waiting in tryConnectAndGetProvider hear of the connection too.
        final CapabilityManagerConnectionCallback earlier = this.managerConnectionCallback;
        // Callbacks run in the order they were registered: after calls with A, then B, then C,
        // onConnected runs A, B, C. A null callback passed while an earlier one exists would make
        // the wrapper throw when it reaches it.
        this.managerConnectionCallback = earlier == null ? callback : new CapabilityManagerConnectionCallback() {
            @Override
            public void onConnected(CapabilityProviderServiceHelper helper) {
                earlier.onConnected(helper);
                callback.onConnected(helper);
            }

            @Override
            public void onDisconnected(CapabilityProviderServiceHelper helper) {
                earlier.onDisconnected(helper);
                callback.onDisconnected(helper);
            }
        };
        // Binds again on every call, even when a connection already exists; the new callback then
        // hears only of later connect events.
        bindCapabilityManager();
    }

    /**
     * 获取能力管理器,注意,如果没有通过 {@link #bindCapabilityManager(CapabilityManagerConnectionCallback)} 连接到
     * 能力管理器之前用此获取对象将是 null,如果连接断开了重新绑定的时候或者绑定能力管理器 {@link #bindCapabilityManager()}
     * 的时候推荐以 {@link CapabilityManagerConnectionCallback#onConnected(CapabilityProviderServiceHelper)} 为准
     *
     * @return
     */
    public INewlandCapabilityManager getCapabilityServiceManager() {
        // May be null before the first connect and after a disconnect.
        return capabilityManager;
    }

    /**
     * 获取可以提供能力服务的列表
     *
     * @param filter
     * @param listener
     */
    public void getCapabilityProviders(CapabilityProviderFilter filter, INewlandCapabilityManagerListener listener) {
        // A null listener makes the call do nothing, since there is nowhere to deliver providers
        // or errors.
        if (listener == null) {
            return;
        }
        if (capabilityManager == null) {
            // Without a manager the query waits for a bind on a separate thread instead of failing
            // at once.
            tryConnectAndGetProvider(filter, listener);
        } else {
            capabilityManager.getCapabilityProviders(filter, listener);
        }
    }

    /**
     * 尝试连接设备能力服务然后获取设备提供者列表
     *
     * @param filter
     * @param listener
     */
    private void tryConnectAndGetProvider(final CapabilityProviderFilter filter,
                                          final INewlandCapabilityManagerListener listener) {
        // The wait runs off the main thread: if it ran there, onServiceConnected could not be
        // delivered until the 10-second wait had run out.
        new Thread(new Runnable() {
            boolean isConnected = false;
            private Handler handler;

            private void runOnUI(Runnable runnable) {
                if (handler == null) {
                    handler = new Handler(Looper.getMainLooper());//默认主线程的 Looper
                }
                handler.post(runnable);
            }

            @Override
            public void run() {
                final CountDownLatch latch = new CountDownLatch(1);
                // This callback joins the permanent chain; its countDown releases the wait below
                // as soon as the manager connects.
                bindCapabilityManager(new CapabilityManagerConnectionCallback() {
                    @Override
                    public void onConnected(CapabilityProviderServiceHelper helper) {
                        isConnected = true;
                        latch.countDown();
                    }

                    @Override
                    public void onDisconnected(CapabilityProviderServiceHelper helper) {
                        isConnected = false;
                    }
                });
                try {
                    // The boolean result is ignored. A timeout or an interrupt both leave
                    // isConnected false, which selects the error branch.
                    latch.await(10, TimeUnit.SECONDS);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }

                if (!isConnected) {//连接设备能力管理失败
                    // Error code 257, with a reason naming the service interface that could not be
                    // bound.
                    final NewlandError result = new NewlandError(257);
                    StringBuilder builder = new StringBuilder();
                    builder.append("绑定服务失败 : ").append(INewlandCapabilityService.class.getName());
                    result.setReason(builder.toString());
                    // The failure is posted to the main looper, so the listener sees it on the UI
                    // thread.
                    runOnUI(new Runnable() {
                        @Override
                        public void run() {
                            listener.onError(result);
                        }
                    });
                } else {
                    // On success the query goes out from this worker thread through the freshly
                    // set manager wrapper.
                    capabilityManager.getCapabilityProviders(filter, listener);
                }
            }
        }).start();
    }

    /**
     * 获取指定类型的服务
     *
     * @param provider 服务提供商
     * @param callback
     * @return
     */
    public IBinder getCapabilityService(final CapabilityProvider provider,
                                        final ProviderConnectionCallback callback) {

        // A cache hit reuses the first connection: once it is connected, the callback passed now is
        // handed its service at once; while it is still connecting, the callback passed now is
        // called along with the earlier one. Binding is asynchronous, so the first call returns
        // null and the binder arrives via callback.onConnected.
        CustomServiceConnection customServiceConnection = cache.get(provider);
        //缓存中没有默认实现
        if (customServiceConnection == null) {
            Intent capabilityIntent = new Intent();
            //使用各个服务提供商的能力类型作为 Action
            customServiceConnection = new CustomServiceConnection(provider, callback);
            // The entry goes into the cache before binding, so repeat calls made before the
            // connect complete take the still-connecting branch instead of binding a second
            // connection object.
            cache.put(provider, customServiceConnection);
            // The provider's capability type string is the action, and the explicit package and
            // class pick the exact service.
            capabilityIntent.setAction(provider.getType().type());
            capabilityIntent.setClassName(provider.getPackageName(), provider.getClassName());
            //关于API 版本号
            capabilityIntent.putExtra(Constants.EXTRA_KEY_API_VERSION, Constants.API_VERSION);
            capabilityIntent.putExtra(Constants.EXTRA_KEY_SDK_VERSION, Constants.SDK_VERSION);
            // Binds with the helper's own context, not the application context.
            context.bindService(capabilityIntent, customServiceConnection, Context.BIND_AUTO_CREATE);
        } else if (customServiceConnection.getService() == null) {
            if (callback != null) {
                final ProviderConnectionCallback earlier = customServiceConnection.callback;
                // The same chaining as for the manager: earlier callbacks run first, then the one
                // passed now.
                customServiceConnection.callback = earlier == null ? callback : new ProviderConnectionCallback() {
                    @Override
                    public void onConnected(CapabilityProvider provider, IBinder service) {
                        earlier.onConnected(provider, service);
                        callback.onConnected(provider, service);
                    }

                    @Override
                    public void onDisconnected(CapabilityProvider provider) {
                        earlier.onDisconnected(provider);
                        callback.onDisconnected(provider);
                    }
                };
            }
            Intent capabilityIntent = new Intent();
            //使用各个服务提供商的能力类型作为 Action
            capabilityIntent.setAction(provider.getType().type());
            capabilityIntent.setClassName(provider.getPackageName(), provider.getClassName());
            //关于API 版本号
            capabilityIntent.putExtra(Constants.EXTRA_KEY_API_VERSION, Constants.API_VERSION);
            capabilityIntent.putExtra(Constants.EXTRA_KEY_SDK_VERSION, Constants.SDK_VERSION);
            // bindService is called again with the cached connection object while it is still
            // pending.
            context.bindService(capabilityIntent, customServiceConnection, Context.BIND_AUTO_CREATE);
        } else if (callback != null) {
            // Already connected: the callback fires right here, on the caller's thread, before
            // this method returns.
            callback.onConnected(provider, customServiceConnection.getService());
        }

        // Null unless the provider was already connected; callers should rely on onConnected.
        return customServiceConnection.getService();
    }

    /**
     * 切断指定能力服务
     *
     * @param provider 能力提供者
     */
    public void disconnectCapabilityService(CapabilityProvider provider) {
        // A null provider or one that is not in the cache is ignored.
        if (provider != null) {
            CustomServiceConnection customServiceConnection = cache.get(provider);
            if (customServiceConnection != null) {
                // unbindService does not call onServiceDisconnected, so the stored callback is not
                // told; removing the entry makes the next getCapabilityService bind afresh.
                context.unbindService(customServiceConnection);//切断服务
                cache.remove(provider);//从缓存中移除
            }
        }
    }

    /**
     * 获取标准能力服务管理类
     *
     * @param type 能力类型
     * @param service 能力服务
     * @return 标准能力服务管理类,例如支付服务的管理器 {@link INewlandTransactionManager}
     */
    @SuppressWarnings("unchecked")
    public <T> T getStandardManager(CapabilityType type, IBinder service) {
        // Stays null for a null type or a type with no case below.
        T manager = null;
        if (type != null) {
            switch (type) {
                //支付
                case TRANSACTION:
                    // The cast is unchecked: asking for T as INewlandPrinterManager with type
                    // TRANSACTION compiles but throws ClassCastException at the caller's
                    // assignment.
                    manager = (T) NewlandTransactionManager.newInstance(service);
                    break;
                case BASIC:
                    manager = (T) NewlandBasicManager.newInstance(service);
                    break;
                //打印机
                case PRINTER:
                    manager = (T) NewlandPrinterManger.newInstance(service);
                    break;
                //读卡器
                case CARD_READER:
                    manager = (T) NewlandCardReaderManager.newInstance(service);
                    break;
                //扫码器
                case SCANNER:
                    manager = (T) NewlandScannerManager.newInstance(service);
                    break;
                case AUTHORIZED:
                    manager = (T) NewlandAuthorizedManager.newInstance(service);
                default:
            }
        }
        return manager;
    }

    /**
     * 泛型管理器,增强 代码复用
     *
     * @param type 服务类型
     * @param callback 回调函数 {@link INewlandManagerCallback}
     * @param <T>
     */
    private <T> void getManager(final CapabilityType type, final INewlandManagerCallback<T> callback) {
        // A null callback skips the whole lookup.
        if (callback != null) {
            CapabilityProviderFilter filter = new CapabilityProviderFilter(type);
            getCapabilityProviders(filter, new INewlandCapabilityManagerListener() {
                @Override
                public void onSuccess(List<CapabilityProvider> providerList) {
                    // An empty provider list is reported as CAPABILITY_NOT_FOUND along with the
                    // type string.
                    if (providerList.isEmpty()) {
                        callback.onError(new NewlandError(NewlandError.CAPABILITY_NOT_FOUND, "未找到能力提供者 : " + type.type()));
                        return;
                    }
                    //取出符合条件的 提供者列表中的第一个
                    final CapabilityProvider provider = providerList.get(0);
                    // On a cache hit with a live service, onConnected runs right inside this call.
                    getCapabilityService(provider, new ProviderConnectionCallback() {
                        @Override
                        public void onConnected(CapabilityProvider provider, IBinder service) {

                            // The type is read from the connected provider, so the manager class
                            // follows what the provider reports.
                            T manager = getStandardManager(provider.getType(), service);
                            callback.onSuccess(manager, provider);
                        }

                        // A provider disconnect is not passed on to the manager callback.
                        @Override
                        public void onDisconnected(CapabilityProvider provider) {

                        }
                    });
                }

                @Override
                public void onError(NewlandError error) {
                    // Errors from the provider query, including 257 from a failed manager bind, go
                    // straight to the caller.
                    callback.onError(error);
                }
            });
        }
    }

    /**
     * 获取支付管理类的管理器
     *
     * @param callback
     */
    public void getTransactionManager(final INewlandManagerCallback.INewlandTransactionCallback callback) {
        // Each typed getter fixes the capability type, so the generic T in getManager matches the
        // callback's manager interface.
        getManager(CapabilityType.TRANSACTION, callback);
    }

    /**
     * 获取基础能力管理类的管理器
     *
     * @param callback
     */
    public void getBasicManager(final INewlandManagerCallback.INewlandBasicCallback callback) {
        getManager(CapabilityType.BASIC, callback);
    }

    /**
     * 获取读卡器能力管理类的管理器
     *
     * @param callback
     */
    public void getCardReaderManager(final INewlandManagerCallback.INewlandCardReaderCallback callback) {
        getManager(CapabilityType.CARD_READER, callback);
    }

    /**
     * 获取打印能力管理类的管理器
     *
     * @param callback
     */
    public void getPrinterManager(final INewlandManagerCallback.INewlandPrinterCallback callback) {
        getManager(CapabilityType.PRINTER, callback);
    }

    /**
     * 获取扫码能力管理类的管理器
     *
     * @param callback
     */
    public void getScannerManager(final INewlandManagerCallback.INewlandScannerCallback callback) {
        getManager(CapabilityType.SCANNER, callback);
    }

    /**
     * 获取授权能力管理类
     *
     * @param callback
     */
    public void getAuthorizedManager(final INewlandManagerCallback.INewlandAuthorizedCallback callback) {
        getManager(CapabilityType.AUTHORIZED, callback);
    }

    /**
     * 初始化崩溃上报
     */
    public static void initCrashReport(Application app) {
        // Static and needs no connection: the basic manager is built without a binder.
        NewlandBasicManager.newInstance(null).initCrashReport(app);
    }

    /**
     * 能力服务的连接,缓存已连接的服务
     */
    private class CustomServiceConnection implements ServiceConnection {

        private static final String TAG = "CustomServiceConnection";
        private CapabilityProvider provider;
        private IBinder service;
        /**
         * May be replaced by a chaining wrapper in getCapabilityService while the connection is
         * still pending.
         */
        private ProviderConnectionCallback callback;

        public CustomServiceConnection(CapabilityProvider provider, ProviderConnectionCallback callback) {
            this.provider = provider;
            this.callback = callback;
        }

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            Log.d(TAG, "custom tender Service is now connected for " + provider.toString());
            // A non-null service is what getCapabilityService checks to treat this connection as
            // ready.
            this.service = service;
            if (callback != null) {
                callback.onConnected(provider, service);
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            Log.d(TAG, "custom tender has unexpectedly disconnected for " + provider.toString());
            this.service = null;
            // Dropped from the cache so the next request for this provider binds a new connection.
            cache.remove(provider);
            if (callback != null) {
                callback.onDisconnected(provider);
            }
        }

        public IBinder getService() {
            return service;
        }
    }

    /**
     * 能力管理器连接的回调
     *
     */
    public interface CapabilityManagerConnectionCallback {

        /**
         * 已连接上设备能力管理服务
         */
        public void onConnected(CapabilityProviderServiceHelper helper);

        /**
         * 与能力设备管理服务断开连接
         */
        public void onDisconnected(CapabilityProviderServiceHelper helper);
    }

    /**
     * 提供商连接的回调
     *
     */
    public interface ProviderConnectionCallback {

        /**
         * 已连接上提供商 指定类型的服务
         */
        public void onConnected(CapabilityProvider provider, IBinder service);

        /**
         * 与提供商 指定类型的服务 断开连接
         */
        public void onDisconnected(CapabilityProvider provider);
    }

}
