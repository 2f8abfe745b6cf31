/*
 * Caches shop settings, server info and the member discount setting for the app in one
 * process-wide singleton. Shop settings sit in a static Hashtable keyed by setting code. They are
 * copied as JSON into a greenDAO table on the RxJava single scheduler and read back into memory
 * when a lookup misses. Server info is copied to shared preferences instead. Writes go through
 * put(), which can also post a delayed ShopSettingChangeEvent and raises the per-person fee flag.
 * The member discount setting is fetched from or sent to the member center over HTTP and kept in a
 * field.
 */
package com.telvotra.httpservice.cache;

import android.text.TextUtils;

import com.framework.common.utils.GsonUtil;
import com.google.gson.JsonSyntaxException;
import com.telvotra.httpservice.constant.ShopEnum;
import com.telvotra.httpservice.constant.sharedPre.SharedPreUtil;
import com.telvotra.httpservice.greendao.GreenDaoManager;
import com.telvotra.httpservice.greendao.auto.DBShopSettingDao;
import com.telvotra.httpservice.model.custom.ShopSettingChangeEvent;
import com.telvotra.httpservice.model.db.DBShopSetting;
import com.telvotra.httpservice.model.response.Response;
import com.telvotra.httpservice.model.response.device.Printer;
import com.telvotra.httpservice.model.response.member.MemberDiscountSettingEntity;
import com.telvotra.httpservice.model.response.shop.CommonInfo;
import com.telvotra.httpservice.model.response.shop.ShopSettingInfo;
import com.telvotra.httpservice.model.response.shop.ShopSettingValue;
import com.telvotra.httpservice.service.BaseHttp;
import com.telvotra.httpservice.service.MemberCenterHttp;
import com.telvotra.httpservice.service.core.CallbackSuccess;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.FlowableEmitter;
import io.reactivex.FlowableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Predicate;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.greendao.query.QueryBuilder;
import org.greenrobot.greendao.query.WhereCondition;
import org.reactivestreams.Subscriber;
import org.reactivestreams.Subscription;

import timber.log.Timber;

/**
 * 店铺配置缓存
 * 全局缓存，使用Hashtable保存在内存中，备份到数据库,数据库操作放io线程
 */
public final class ShopSettingCache {

    private static final String         TAG = "[ShopSettingCache]";

    /**
     * volatile is needed for the double-checked locking in getInstance(): without it another
     * thread could see the reference before the constructor's writes are visible.
     */
    private static volatile ShopSettingCache INSTANCE;

    /**
     * Static and shared by all threads that touch the cache (caller, io, single and main).
     * Hashtable synchronizes each single call. Keys are setting codes as decimal strings (code 12
     * is stored as "12") plus KEY_SERVICE_INFO. Values are ShopSettingInfo or CommonInfo, so
     * readers cast according to the key they used.
     */
    private static final Hashtable<String, Object> memoryCache = new
            Hashtable<>();

    private static final String KEY_CUSTOM_SETTING = "key_custom_fee";
    private static final String KEY_SERVICE_INFO   = "key_service_info";//服务器信息

    public static final String ENVIRONMENT_RELEASE = "prod";
    public static final String ENVIRONMENT_TEST    = "test";
    public static final String ENVIRONMENT_DEV     = "dev";

    // 当前有按人收费的配置
    private        boolean                     hasFeeByPeople          = false;//是否有按人计费的配置
   /**
    * null means "not loaded yet". getMemberDiscount() fetches over HTTP while it is null. A
    * successful fetch or update sets it, and clear() or cleanMemberDiscountSetting() sets it back
    * to null.
    */
   private        MemberDiscountSettingEntity mMemberDiscountSetting = null;   //会员折扣设置

    //单例
    private ShopSettingCache() {
    }

    /**
     * The outer check skips the lock once the instance exists. The inner check stops two threads
     * that both saw null from each building an instance.
     */
    public static ShopSettingCache getInstance() {
        if (INSTANCE == null) {
            synchronized (ShopSettingCache.class) {
                if (INSTANCE == null)
                    INSTANCE = new ShopSettingCache();
            }
        }
        return INSTANCE;
    }

    /**
     * Looks the DAO up on every call, so GreenDaoManager must have its session ready before any
     * database read or write here.
     */
    private DBShopSettingDao getShopSettingDAO() {
        return GreenDaoManager.getInstance().getDaoSession().getDBShopSettingDao();
    }

    //清除缓存的数据，包括内存的、db的
    public void clear() {
        // This also drops the server info. Shared preferences are not cleared here, so the next
        // getServiceInfo() reloads it from there.
        memoryCache.clear();
        // Forces the next getMemberDiscount() to fetch from the server again.
        cleanMemberDiscountSetting();

        //重置是否有按人收费的配置
        hasFeeByPeople = false;

        // Memory is cleared now, but the table is deleted later on the single database thread. A get() that
        // misses memory before the delete runs can still read the old row back into memory.
        Flowable.just(1).observeOn(Schedulers.single()).subscribe(new Consumer<Integer>() {
            @Override
            public void accept(@NonNull Integer integer) throws Exception {
                Timber.d("  删除店铺设置表");
                // Runs on the same single scheduler as the inserts in putShopSettingToDB(), so the
                // work is queued in order. Inserts queued before clear() run first and are then
                // deleted. Inserts queued after it survive.
                getShopSettingDAO().deleteAll();
            }
        });
    }

    //服务器信息，缓存
    public void putServiceInfo(final CommonInfo info) {
        // Memory and preferences are written later, on the main thread, not during this call. A
        // getServiceInfo() made right after can still return the previous value.
        Flowable.just(info).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<CommonInfo>() {
            @Override
            public void accept(@NonNull CommonInfo commonInfo) throws Exception {
                Timber.d("服务器信息==%s", GsonUtil.gson().toJson(commonInfo));
                memoryCache.put(KEY_SERVICE_INFO, commonInfo);
                // Saved as JSON so getServiceInfo() can rebuild the object after memory is cleared
                // or the process restarts.
                SharedPreUtil.saveServiceInfo(GsonUtil.gson().toJson(commonInfo));
            }
        });
    }

    // 内存中没有时从SP读取
    public CommonInfo getServiceInfo() {
        CommonInfo info;
        Object object = memoryCache.get(KEY_SERVICE_INFO);
        if (object != null) {
            info = CommonInfo.class.cast(object);
        }
        else {
            // On a memory miss the stored JSON is parsed. If it parses to null, nothing is cached,
            // null is returned, and the next call reads preferences again.
            String json = SharedPreUtil.getServiceInfo();
            info = GsonUtil.gson().fromJson(json, CommonInfo.class);
            if (info != null)
                memoryCache.put(KEY_SERVICE_INFO, info);
        }
        return info;
    }

    //全部店铺设置，缓存(不包括自定义费用设置)
    public void putAllSystem(List<ShopSettingInfo> shopSetting, final
    boolean notify) {
        // The filter runs on the calling thread and each put() runs on the io thread. Settings
        // matched by isCustomSetting() (usedType FEE and type CUSTOM) never reach memory or the
        // database from here.
        Flowable.fromIterable(shopSetting).filter(new Predicate<ShopSettingInfo>() {
            @Override
            public boolean test(@NonNull ShopSettingInfo shopSettingInfo) throws Exception {
                return !isCustomSetting(shopSettingInfo);
            }
        }).observeOn(Schedulers.io()).subscribe(new Consumer<ShopSettingInfo>() {
            @Override
            public void accept(@NonNull ShopSettingInfo shopSettingInfo) throws Exception {
                Timber.d("存储店铺设置==%s", shopSettingInfo.getSettingName());
                // Each put() queues its own database write and, when notify is true, its own
                // delayed event. A batch of five settings posts five change events.
                put(shopSettingInfo.getSettingCode(), shopSettingInfo, notify);
            }
        });
    }

    //变更设置IDs
    public void putChangedSettings(List<String> ids, final boolean notify) {
        // Only a non-empty list is passed on to putAllSystem() with the same notify flag. A null
        // or empty result leaves the cache unchanged.
        BaseHttp.getShopSettingByIDs(ids, new
                CallbackSuccess<Response<List<ShopSettingInfo>>>() {
                    @Override
                    public void handlerSuccess(Response<List<ShopSettingInfo>> data) {
                        if (data.data != null && !data.data.isEmpty()) {
                            putAllSystem(data.data, notify);
                        }
                    }
                });
    }

    //变更打印机设置
    public void updataPrinterSetting(List<String> ids) {
        // A null or empty list does nothing. Otherwise one request is sent per ID, and each
        // response updates PrinterCache on its own, in whatever order they come back.
        if (ids != null && ids.size() > 0) {
            for (String id : ids) {
                BaseHttp.getPrinterByID(id, new
                        CallbackSuccess<Response<Printer>>() {
                            @Override
                            public void handlerSuccess(Response<Printer> data) {
                                if (data.data != null) {
                                    // Three cases. A removed printer is dropped from PrinterCache
                                    // by its ID. A printer with no content is stored as the server
                                    // sent it. Otherwise the content JSON is parsed as a full
                                    // Printer, and its ID, name, remove status and shop ID are
                                    // taken from the server record.
                                    if (Printer.RemoveStatus.REMOVED.getName().equals(data.data.getRemoveStatus())) {
                                        PrinterCache.getInstance().remove(data.data.getPrinterId());
                                    }
                                    else if (TextUtils.isEmpty(data.data.getContent())) {
                                        PrinterCache.getInstance().updateOrAdd(data.data);
                                    }
                                    else {
                                        Printer printer = null;
                                        try {
                                            printer = GsonUtil.gson().fromJson(data.data.getContent(), Printer.class);
                                            printer.setPrinterId(data.data.getPrinterId());
                                            printer.setName(data.data.getName());
                                            printer.setRemoveStatus(data.data.getRemoveStatus());
                                            printer.setShopId(data.data.getShopId());
                                        } catch (JsonSyntaxException e) {
                                            // Malformed content falls back to the server record.
                                            // The finally block stores whichever printer was
                                            // built.
                                            printer = data.data;
                                            e.printStackTrace();
                                        } finally {
                                            PrinterCache.getInstance().updateOrAdd(printer);
                                        }
                                    }
                                }
                            }
                        });
            }
        }
    }

    //全部店铺设置，缓存(不包括自定义费用设置)
    public void putAllSystemSynchronize(List<ShopSettingInfo> shopSetting, final boolean notify) {
        // This is the same filter as putAllSystem, but memory is written on the caller's thread.
        // The database write still goes to the single database thread.
        for (ShopSettingInfo data : shopSetting) {
            // Unlike putAllSystem(), memory already holds every non-custom setting when this loop
            // returns, because put() writes memory on the caller's thread.
            if (!isCustomSetting(data)) {
                Timber.d("存储店铺设置==%s", data.getSettingName());
                put(data.getSettingCode(), data, notify);
            }
        }
    }

    /**
     * The order is: memory is written at once, the database write goes to the single database thread, and the
     * change event is optional. hasFeeByPeople is only ever set to true here. Only clear() and
     * setNonFeeByPeople() reset it.
     */
    public void put(int settingCode, final ShopSettingInfo shopSettingInfo, boolean notify) {
        Timber.d("店铺配置信息保存到内存==%s", GsonUtil.gson().toJson(shopSettingInfo));
        // The key comes from the settingCode argument, not from the info, so callers must pass the
        // info's own code. Hashtable rejects a null value, so shopSettingInfo must not be null
        // here.
        memoryCache.put(String.valueOf(settingCode), shopSettingInfo);
        // No callback is given, so a failed database write is only lost in the subscriber.
        putShopSettingToDB(shopSettingInfo, null);
        if (notify) {
            Timber.d("有待推送的店铺配置变更 %s ", settingCode);
            // Waits one second, then posts on the main thread. The event carries only the code, so
            // subscribers read the new value from this cache, where memory already holds it.
            Flowable.just(settingCode).delay(1, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread()).subscribeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Integer>() {
                @Override
                public void accept(@NonNull Integer settingCode) throws Exception {
                    Timber.d("店铺配置变更 %s 推送", settingCode);
                    EventBus.getDefault().post(new ShopSettingChangeEvent(settingCode));
                }
            });
        }
        if (shopSettingInfo != null) {
            // The flag is raised by an open COVER_CHARGE setting, or by an open custom fee setting
            // that has a PEOPLE-mode value made only of digits and above zero. "5" counts; "0" and
            // "2.5" do not. A digit string too large for an int makes parseInt throw out of put().
            if (shopSettingInfo.getSettingCode() == ShopEnum.ShopSetting.COVER_CHARGE.getSettingCode() && ShopEnum.OpenStatus.isOpen(shopSettingInfo.getOpenStatus())) {
                hasFeeByPeople = true;
            }
            else if (ShopEnum.ShopSettingType.isCustom(shopSettingInfo.getType()) && ShopEnum.ShopSettingUsedType.isFee(shopSettingInfo.getUsedType()) && ShopEnum.OpenStatus.isOpen(shopSettingInfo.getOpenStatus())) {
                if (shopSettingInfo.getShopSettingValues() != null && !shopSettingInfo.getShopSettingValues().isEmpty()) {
                    for (ShopSettingValue value : shopSettingInfo.getShopSettingValues()) {
                        //按人收费的自定义费用
                        if (TextUtils.equals(value.getFeeMode(), ShopEnum.ShopSettingFeeMode.PEOPLE.getMode())) {
                            //配置了人头费，并需要有费用标识
                            if (!TextUtils.isEmpty(value.getValue()) && TextUtils.isDigitsOnly(value.getValue()) && Integer.parseInt(value.getValue()) > 0) {
                                hasFeeByPeople = true;
                                break;
                            }
                        }
                    }
                }
            }
        }
    }

    //缓存到数据库中
    public void putShopSettingToDB(final ShopSettingInfo shopSettingInfo, final CallBack<ShopSettingInfo> callBack) {
        // The insert runs on the single scheduler, which keeps it in order with the deleteAll() in
        // clear(). The callback is then called on the main thread.
        Flowable.create(new FlowableOnSubscribe<ShopSettingInfo>() {
            @Override
            public void subscribe(FlowableEmitter<ShopSettingInfo> e) throws Exception {
                Timber.d("店铺配置信息保存到数据库==%s", GsonUtil.gson().toJson(shopSettingInfo));
                // The whole info is stored as JSON. Reads in this class find rows through the
                // SettingCode column and rebuild the info only from that JSON.
                getShopSettingDAO().insertOrReplace(new DBShopSetting(shopSettingInfo.getSettingCode(), shopSettingInfo.getUsedType(), shopSettingInfo.getType(), shopSettingInfo.getUsedType(), GsonUtil.gson().toJson(shopSettingInfo)));
                e.onNext(shopSettingInfo);
                e.onComplete();
            }
        }, BackpressureStrategy.BUFFER).subscribeOn(Schedulers.single()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<ShopSettingInfo>() {
            @Override
            public void onSubscribe(Subscription s) {
                // The source emits at most one item, so a demand of one is enough.
                s.request(1);
            }

            @Override
            public void onNext(ShopSettingInfo shopSettingInfo) {
                if (callBack != null)
                    callBack.success(shopSettingInfo);
            }

            @Override
            public void onError(Throwable t) {
                // An exception from the insert arrives here and is wrapped for the callback. With
                // no callback it is dropped.
                if (callBack != null)
                    callBack.fail(new Exception(t));
            }

            @Override
            public void onComplete() {

            }
        });
    }

    //这里从磁盘会有IO耗时操作，所以不要在主线程中调用数据库操作
    public ShopSettingInfo get(int settingCode) {
        ShopSettingInfo info;

        // Memory is checked first. On a miss the first matching database row is parsed and cached,
        // on the caller's thread. Because null is never cached, each lookup of a missing code
        // queries the database again.
        Object object = memoryCache.get(String.valueOf(settingCode));
        if (object != null) {
            info = ShopSettingInfo.class.cast(object);
        }
        else {
            QueryBuilder<DBShopSetting> queryBuilder = getShopSettingDAO().queryBuilder();
            WhereCondition condition = DBShopSettingDao.Properties.SettingCode.eq(settingCode);
            List<DBShopSetting> shopSettings = queryBuilder.where(condition).list();
            if (shopSettings != null && shopSettings.size() > 0) {
                String json = shopSettings.get(0).getShopSettingInfoJson();
                info = GsonUtil.gson().fromJson(json, ShopSettingInfo.class);
                memoryCache.put(String.valueOf(settingCode), info);
            }
            else {
                info = null;
                Timber.e("从数据库获取店铺配置信息-失败");
            }
        }
        return info;
    }

    //调用端在主线程上回调
    public void getAll(final List<Integer> settingCodes, final CacheListener listener) {
        // Filled on the main thread and handed over in onComplete(). Order follows settingCodes
        // with missing codes skipped: for codes [3, 7, 9] with 7 absent, the listener gets the
        // settings for 3 and 9. If a lookup throws, the stream ends in onError(), which does
        // nothing, so the listener is not called.
        final List<ShopSettingInfo> customShopSetting = new ArrayList<>();
        Flowable.create(new FlowableOnSubscribe<ShopSettingInfo>() {
            @Override
            public void subscribe(FlowableEmitter<ShopSettingInfo> e) throws Exception {
                for (Integer settingCode : settingCodes) {
                    ShopSettingInfo shopSettingInfo = get(settingCode);
                    // 不能发射null，没有的配置直接跳过
                    if (shopSettingInfo != null)
                        e.onNext(shopSettingInfo);
                }
                e.onComplete();
            }
        }, BackpressureStrategy.BUFFER).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<ShopSettingInfo>() {

            private Subscription subscription;

            @Override
            public void onSubscribe(Subscription s) {
                // This demand is large enough that every emitted setting is delivered without
                // further requests.
                s.request(Integer.MAX_VALUE);
            }

            @Override
            public void onNext(ShopSettingInfo shopSettingInfo) {
                if (shopSettingInfo != null)
                    customShopSetting.add(shopSettingInfo);
            }

            @Override
            public void onError(Throwable t) {
            }

            @Override
            public void onComplete() {
                listener.getCaches(customShopSetting);
            }
        });
    }

    //从数据库加载到内存
    public ShopSettingInfo getFromDisk(int settingCode) {
        // Unlike get(), this ignores memory and always queries the database on the caller's
        // thread. A found row replaces the memory entry.
        ShopSettingInfo info;
        QueryBuilder<DBShopSetting> queryBuilder = getShopSettingDAO().queryBuilder();
        WhereCondition condition = DBShopSettingDao.Properties.SettingCode.eq(settingCode);
        List<DBShopSetting> shopSettings = queryBuilder.where(condition).list();
        if (shopSettings != null && shopSettings.size() > 0) {
            String json = shopSettings.get(0).getShopSettingInfoJson();
            info = GsonUtil.gson().fromJson(json, ShopSettingInfo.class);
            memoryCache.put(String.valueOf(settingCode), info);
        }
        else {
            info = null;
            Timber.e("从数据库获取店铺配置信息-失败");
        }
        return info;
    }

    public void getFromDisk(final int settingCode, final CallBack<ShopSettingInfo> callBack) {
        // Runs the disk read on the io thread. A missing row becomes onError(). The emitter
        // ignores the onComplete() that follows an error, so the callback gets exactly one success
        // or one failure on the main thread.
        Flowable.create(new FlowableOnSubscribe<ShopSettingInfo>() {
            @Override
            public void subscribe(FlowableEmitter<ShopSettingInfo> e) throws Exception {
                ShopSettingInfo shopSettingInfo = getFromDisk(settingCode);
                if (shopSettingInfo != null) {
                    memoryCache.put(String.valueOf(settingCode), shopSettingInfo);
                    e.onNext(shopSettingInfo);
                }
                else {
                    e.onError(new Exception("从数据库获取店铺配置信息-失败"));
                }
                e.onComplete();
            }
        }, BackpressureStrategy.BUFFER).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<ShopSettingInfo>() {

            @Override
            public void onSubscribe(Subscription s) {
                s.request(Integer.MAX_VALUE);
            }

            @Override
            public void onNext(ShopSettingInfo shopSettingInfo) {
                if (callBack != null) {
                    if (shopSettingInfo != null) {
                        callBack.success(shopSettingInfo);
                    }
                    else {
                        callBack.fail(new Exception("从数据库获取店铺配置信息-失败"));
                    }
                }
            }

            @Override
            public void onError(Throwable t) {
                if (callBack != null)
                    callBack.fail(new Exception(t));
            }

            @Override
            public void onComplete() {

            }
        });
    }

    //从数据库重新加载到内存
    public void resetFromDisk(List<ShopSettingInfo> shopSetting) {
        // The list supplies only setting codes. Each code starts its own background reload, so the
        // new content comes from the database, not from these objects.
        Flowable.fromIterable(shopSetting).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<ShopSettingInfo>() {
            @Override
            public void accept(@NonNull ShopSettingInfo shopSettingInfo) throws Exception {
                Timber.d("需重置店铺设置==%s", shopSettingInfo.getSettingCode());
                resetFromDisk(shopSettingInfo.getSettingCode());
            }
        });
    }

    //从数据库重新加载到内存
    public void resetFromDisk(final int settingCode) {
        // The emitted item is discarded: the only effect is that getFromDisk() refreshes memory.
        // If there is no row, the memory entry stays as it was.
        Flowable.create(new FlowableOnSubscribe<ShopSettingInfo>() {
            @Override
            public void subscribe(FlowableEmitter<ShopSettingInfo> e) throws Exception {
                ShopSettingInfo shopSettingInfo = getFromDisk(settingCode);
                // 不能发射null，没有的配置直接跳过
                if (shopSettingInfo != null)
                    e.onNext(shopSettingInfo);
                e.onComplete();
            }
        }, BackpressureStrategy.BUFFER).subscribeOn(Schedulers.io()).subscribe();
    }

    //是否有按人收费的配置
    public boolean isHasFeeByPeople() {
        return hasFeeByPeople;
    }

    //重置是否有按人收费的配置
    public void setNonFeeByPeople() {
         hasFeeByPeople = false;
    }

    /**
     * Returns false when the setting is absent. On a memory miss it may query the database on the
     * calling thread through get().
     */
    public boolean isTableEnable() {
        boolean result = false;
        ShopSettingInfo settingInfo = get(ShopEnum.ShopSetting.TABLE.getSettingCode());
        if (settingInfo != null) {
            result = ShopEnum.OpenStatus.isOpen(settingInfo.getOpenStatus());
        }
        return result;
    }

    public boolean isTableAreaEnable() {
        boolean result = false;
        ShopSettingInfo settingInfo = get(ShopEnum.ShopSetting.AREA.getSettingCode());
        if (settingInfo != null) {
            result = ShopEnum.OpenStatus.isOpen(settingInfo.getOpenStatus());
        }
        return result;
    }

    public boolean isTableStatusEnable() {
        boolean result = false;
        ShopSettingInfo settingInfo = get(ShopEnum.ShopSetting.STATUS.getSettingCode());
        if (settingInfo != null) {
            result = ShopEnum.OpenStatus.isOpen(settingInfo.getOpenStatus());
        }
        return result;
    }

    //自定义订单取单号是否启用
    public boolean isCustomSignEnable() {
        boolean result = false;
        ShopSettingInfo settingInfo = get(ShopEnum.ShopSetting.CUSTOM_NUMBER.getSettingCode());
        if (settingInfo != null) {
            result = ShopEnum.OpenStatus.isOpen(settingInfo.getOpenStatus());
        }
        return result;
    }

    //是否是先吃后付
    public boolean isEatFirst() {
        // Defaults to true when the setting is missing or has no value marked default. The first
        // default value decides the result.
        boolean result = true;
        ShopSettingInfo settingInfo = get(ShopEnum.ShopSetting.BUSINESS.getSettingCode());
        if (settingInfo != null && settingInfo.getShopSettingValues() != null && !settingInfo.getShopSettingValues().isEmpty()) {
            //默认的配置项
            for (ShopSettingValue value : settingInfo.getShopSettingValues()) {
                if (ShopEnum.ShopSettingDefaultStatus.isDefault(value.getDefaultStatus())) {
                    //值
                    result = ShopEnum.BusinessMode.isEatFirst(value.getValue());
                    break;
                }
            }
        }
        return result;
    }

    public boolean isEatFirst(String orderType) {
        // Checks only the given order type string and does not consult the cache.
        return "EAT_FIRST".equals(orderType);
    }

    //商品编号是否启用
    public boolean isProductNumEnable() {
        boolean result = false;
        ShopSettingInfo settingInfo = get(ShopEnum.ShopSetting.PRODUCT_NUM.getSettingCode());
        if (settingInfo != null) {
            result = ShopEnum.OpenStatus.isOpen(settingInfo.getOpenStatus());
        }
        return result;
    }

    //是否自动接单
    public boolean isAutoTakeOrder() {
        // Defaults to false when the setting is missing or has no value marked default. The first
        // default value decides the result.
        boolean result = false;
        ShopSettingInfo settingInfo = get(ShopEnum.ShopSetting.POS_SETTING.getSettingCode());
        if (settingInfo != null && settingInfo.getShopSettingValues() != null && !settingInfo.getShopSettingValues().isEmpty()) {
            //默认的配置项
            for (ShopSettingValue value : settingInfo.getShopSettingValues()) {
                if (ShopEnum.ShopSettingDefaultStatus.isDefault(value.getDefaultStatus())) {
                    //值
                    result = ShopEnum.AutoTakeOrderMode.isAuto(value.getValue());
                    break;
                }
            }
        }
        return result;
    }

    //打包费
    public String getPackagePrice() {
        // Returns "0" when the setting or a default value is missing. Otherwise it returns the
        // default value's raw string as stored.
        String price = "0";
        ShopSettingInfo settingInfo = get(ShopEnum.ShopSetting.BALE_CHARGE.getSettingCode());
        if (settingInfo != null && settingInfo.getShopSettingValues() != null && !settingInfo.getShopSettingValues().isEmpty()) {
            //默认的配置项
            for (ShopSettingValue value : settingInfo.getShopSettingValues()) {
                if (ShopEnum.ShopSettingDefaultStatus.isDefault(value.getDefaultStatus())) {
                    //值
                    price = value.getValue();
                    break;
                }
            }
        }
        return price;
    }

    /**
     * 是否是自定义费用设置
     */
    private boolean isCustomSetting(ShopSettingInfo shopSettingInfo) {
        // TextUtils.equals treats nulls as non-matching, so a setting with a null used type or
        // null type is never treated as custom.
        return TextUtils.equals(shopSettingInfo.getUsedType(), ShopEnum.ShopSettingUsedType.FEE.getType()) && (TextUtils.equals(shopSettingInfo.getType(), ShopEnum.ShopSettingType.CUSTOM.getType()));
    }


    /**
     * In putShopSettingToDB() and getFromDisk(int, CallBack), these methods are called on the main
     * thread.
     */
    public interface CallBack<T> {
        void success(T obj);

        void fail(Exception exception);
    }

    /**
     * getAll() calls this once on the main thread, with only the settings that were found.
     */
    public interface CacheListener {
        void getCaches(List<ShopSettingInfo> cachedShopSettings);
    }

    public interface MemberDiscountSettingListener {
        void operationSuccess( MemberDiscountSettingEntity discountSetting );

        void operationFail();
    }


    /**
     * After the first successful fetch, later calls return at once from memory. Callers always
     * receive the result of clone(), and a null clone is reported as a failure. While nothing is
     * cached, each call sends its own request.
     */
    public void getMemberDiscount( MemberDiscountSettingListener callback ) {
        if ( mMemberDiscountSetting == null ) {
            MemberCenterHttp.getMerchantMemberDiscountSetting( new CallbackSuccess<Response< MemberDiscountSettingEntity >>() {
                @Override
                public void handlerSuccess( Response< MemberDiscountSettingEntity > data ) {
                    if ( data.data != null ) {
                        mMemberDiscountSetting = data.data;
                        MemberDiscountSettingEntity row = mMemberDiscountSetting.clone();
                        if ( row != null ) {
                            if ( callback != null ) {
                                callback.operationSuccess( row );
                            }
                        }
                        else {
                            if ( callback != null ) {
                                callback.operationFail();
                            }
                        }
                    }
                    else {
                        if ( callback != null ) {
                            callback.operationFail();
                        }
                    }
                }

                @Override
                public void fail( String code, String message ) {
                    // The base class's handling runs first, then the caller is told the request
                    // failed.
                    super.fail( code, message );
                    if ( callback != null ) {
                        callback.operationFail();
                    }
                }

                @Override
                public void error( Throwable throwable ) {
                    super.error( throwable );
                    if ( callback != null ) {
                        callback.operationFail();
                    }
                }
            } );
        }
        else {
            if ( callback != null ) {
                callback.operationSuccess( mMemberDiscountSetting.clone() );
            }
        }
    }


    /**
     * A null setting fails at once without a request. After the server accepts the update, the
     * field holds the passed object itself, and the callback gets a clone of it.
     */
    public void updateMemberDiscount( final MemberDiscountSettingEntity memberDiscountSetting,
                                      final MemberDiscountSettingListener callback ) {
        if ( memberDiscountSetting == null ) {
            Timber.e( TAG+"updateMemberDiscount-------->memberDiscountSetting is null" );
            if ( callback != null ) {
                callback.operationFail();
            }
        }
        else {
            MemberCenterHttp.setMerchantMemberDiscountSetting(
                    memberDiscountSetting,
                    new CallbackSuccess< Response< Object >>() {
                        @Override
                        public void handlerSuccess( Response< Object > data ) {
                            mMemberDiscountSetting = memberDiscountSetting;
                            MemberDiscountSettingEntity row = mMemberDiscountSetting.clone();
                            if ( row != null ) {
                                if ( callback != null ) {
                                    callback.operationSuccess( row );
                                }
                            }
                            else {
                                if ( callback != null ) {
                                    callback.operationFail();
                                }
                            }
                        }

                        @Override
                        public void fail( String code, String message ) {
                            super.fail( code, message );
                            if ( callback != null ) {
                                callback.operationFail();
                            }
                        }

                        @Override
                        public void error( Throwable throwable ) {
                            super.error( throwable );
                            if ( callback != null ) {
                                callback.operationFail();
                            }
                        }
                    } );
        }
    }


    /**
     * The next getMemberDiscount() will fetch from the server.
     */
    public void cleanMemberDiscountSetting() {
        mMemberDiscountSetting = null;
    }

}
