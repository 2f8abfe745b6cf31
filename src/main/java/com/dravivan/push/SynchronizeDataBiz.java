/*
 * Applies server data-change records to local caches. A list of SynchronizedData entries is walked
 * asynchronously, each entry's operation logs are filtered, and the remaining logs are routed by
 * data type and subtype to the goods, shop-setting, desk, taste or expiry-time handlers. A
 * separate path, handleAll, refetches the whole shop config and, on success, stores the sync
 * cursor and clears the in-memory cursor values. Cursor state lives in shared preferences and in a
 * timestamp-keyed map held by the single instance, so all callers share it.
 */
package com.dravivan.push;

import android.text.TextUtils;
import android.util.LongSparseArray;

import com.framework.common.utils.GsonUtil;
import com.telvotra.httpservice.CommonInitBiz;
import com.telvotra.httpservice.cache.DeskCache;
import com.telvotra.httpservice.cache.GoodsCache;
import com.telvotra.httpservice.cache.ShopSettingCache;
import com.telvotra.httpservice.constant.sharedPre.SharedPreUtil;
import com.telvotra.httpservice.model.response.Response;
import com.telvotra.httpservice.model.response.shop.ShopConfig;
import com.telvotra.httpservice.model.response.shop.ShopExpiredTime;
import com.telvotra.httpservice.model.response.syn.OperateData;
import com.telvotra.httpservice.model.response.syn.SynchronizedData;
import com.telvotra.httpservice.service.BaseHttp;
import com.telvotra.httpservice.service.ShopHttp;
import com.telvotra.httpservice.service.core.CallbackSuccess;

import io.reactivex.Flowable;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import timber.log.Timber;

/**
 * 【同步数据】同步数据类
 */
 class SynchronizeDataBiz {

    /**
     * Lazily created singleton; the volatile field and the second null check inside the lock make
     * concurrent first calls create only one instance.
     */
    private static volatile SynchronizeDataBiz Instance = null;

    public static SynchronizeDataBiz getInstance(){
        if(Instance == null){
            synchronized (SynchronizeDataBiz.class){
                if(Instance == null){
                    Instance = new SynchronizeDataBiz();
                }
            }
        }
        return Instance;
    }
    /**
     * Cursor values recorded while changes are being handled, keyed by the time they were added;
     * two adds in the same millisecond share a key, so the later value replaces the earlier one.
     */
    private LongSparseArray<String> currentHandleCursorValues = new LongSparseArray<>();

    private SynchronizeDataBiz() {
    }

    void addCurrentHandleCursorValue(String currentHandleCursorValue){
        currentHandleCursorValues.put(System.currentTimeMillis(), currentHandleCursorValue);
    }

    String getLastCursorValue(){
        return SharedPreUtil.getSynDataCursor();
    }

    void setLastCursorValue(String lastCursorValue){
        SharedPreUtil.saveSynDataCursor(lastCursorValue);
    }

    /**
     * Only handleAll clears these values, and only after its config request succeeds.
     */
    private void removeHandleCursorValue(){
        currentHandleCursorValues.clear();
    }

    /**
     * The cursor passed in is saved only inside handlerSuccess, so it is stored only when the
     * config request reports success.
     */
    void handleAll(final String lastCursorValue){
//    获取程序最新配置信息
        BaseHttp.getShopConfig(false, new CallbackSuccess<Response<ShopConfig>>() {
            @Override
            public void handlerSuccess(Response<ShopConfig> data) {
                SharedPreUtil.saveSynDataCursor(lastCursorValue);
                removeHandleCursorValue();
                CommonInitBiz.getInstance().initConfig(data);
            }
        });
    }

    void handleSynDataArray(final List<SynchronizedData> synchronizedData){
        // range emits the indices 0 to size-1. subscribeOn moves emission to a new thread, and
        // observeOn delivers each index in order on another new thread. This method therefore
        // returns at once, and an empty list emits nothing.
        Flowable.range(0, synchronizedData.size()).observeOn(Schedulers.newThread()).subscribeOn(Schedulers.newThread()).
                subscribe(new Consumer<Integer>() {
                    @Override
                    public void accept(@NonNull Integer index) throws Exception {
                        // Each entry starts its own Flowable in handleSynData, so logs from
                        // different entries may be processed at the same time.
                        handleSynData(synchronizedData.get(index));
                    }
                });
    }

    /***
     * 处理单条同步数据
     *
     * @param synchronizedData
     */
    private void handleSynData(SynchronizedData synchronizedData) {
        // An entry is dropped whole if it is null, has no operation logs or has no data type.
        if (synchronizedData == null) {
            Timber.e("【同步数据】获取到的同步数据(SynchronizedData)为空");
            return;
        }
        //数据操作记录为空
        if (synchronizedData.getOperationLogs() == null || synchronizedData.getOperationLogs().isEmpty()){
            Timber.e("【同步数据】获取到的同步数据的数据操作记录(SynchronizedData.operationLogs)为空。%s", GsonUtil.gson().toJson(synchronizedData));
            return;
        }
        if(TextUtils.isEmpty(synchronizedData.getDataType())){
            Timber.e("【同步数据】获取到的同步数据的数据类型(SynchronizedData.dataType)为空。%s", GsonUtil.gson().toJson(synchronizedData));
            return;
        }
        final List<OperateData> operationLogs = synchronizedData.getOperationLogs();
        // Logs are handled in index order on a new thread; a log that fails a check is logged and
        // skipped without stopping the later ones.
        Flowable.range(0, operationLogs.size()).observeOn(Schedulers.newThread()).subscribeOn(Schedulers.newThread()).
                subscribe(new Consumer<Integer>() {
                    @Override
                    public void accept(@NonNull Integer index) throws Exception {
                        OperateData operateData = operationLogs.get(index);
                        if (operateData == null) {
                            Timber.e("【同步数据】获取到的同步数据的数据操作记录(OperateData)为空");
                        } else if (TextUtils.equals("0", operateData.getOperationType())) {
                            Timber.d("【同步数据】获取到的同步数据[%s]不需要处理", GsonUtil.gson().toJson(operateData));
                        } else if (TextUtils.isEmpty(operateData.getDataType())) {
                            Timber.e("【同步数据】获取到的同步数据的数据类型(OperateData.dataType)为空。%s", GsonUtil.gson().toJson(operateData));
                        } else if (TextUtils.isEmpty(operateData.getSubDataType())) {
                            Timber.d("【同步数据】获取到的同步数据的数据类型(OperateData.subDataType)为空。%s", GsonUtil.gson().toJson(operateData));
                        } else {
                            handleOperateData(operateData);
                        }
                    }
                });
    }

    /***
     * 按数据类型分发操作记录
     *
     * @param operateData
     */
    private void handleOperateData(OperateData operateData){
        // Only data types 1, 6 and 8 are acted on; every other value falls through to the empty
        // default.
        switch (operateData.getDataType()){
            case "1"://美食数据变更;
                handleGoodsChanged(operateData.getSubDataType(), operateData.getDataId());
                break;
            case "6"://店铺数据变更;
                handleShopDataChanged(operateData.getSubDataType(), operateData.getDataId());
                break;
            case "8"://基础数据变更;
                handleBaseDataChanged(operateData.getSubDataType());
                break;
            case "2":
            case "3":
            case "4":
            case "5":
            case "7":
            default:
                break;
        }
    }

    /***
     * 美食类数据变更
     *
     * @param type
     */
    private void handleGoodsChanged(String type,String id){
        try {
            // An empty id skips the change entirely. A comma list is split: "12,15" gives [12, 15]
            // and "12" gives a single-element list. String.split drops trailing empty entries, so
            // "12,15," also gives [12, 15], while "12,,15" keeps an empty middle entry.
            if(!TextUtils.isEmpty(id)){
                List<String> ids = null;
                if(id.contains(",")){
                    ids = Arrays.asList(id.split(","));
                }else{
                    ids = Collections.singletonList(id);
                }
                // Subtype 1 updates individual goods and subtype 2 updates categories, both using
                // the same ids; other subtypes do nothing.
                switch (type){
                    case "1"://单个美食数据变更;
                        GoodsCache.getInstance().updateGoods(ids);
                        break;
                    case "2"://分类商品变更;
                        GoodsCache.getInstance().updateCategory(ids);
                        break;
                    case "3":
                    case "4":
                    default:
                        break;
                }
            }
        }catch (Exception e){
            Timber.e("【同步数据】【处理美食数据变更】发生异常 %s", e);
        }
    }

    /***
     * 店铺类数据变更
     *
     * @param type
     */
    private void handleShopDataChanged(String type,String id){
        try {
            // Ids are parsed as in handleGoodsChanged, and an empty id skips every subtype,
            // including 3, which does not use the ids.
            if(!TextUtils.isEmpty(id)){
                List<String> ids = null;
                if(id.contains(",")){
                    ids = Arrays.asList(id.split(","));
                }else{
                    ids = Collections.singletonList(id);
                }
                switch (type){
                    case "1":
                        // Subtypes 1, 6 and 7 pass false as the second argument of
                        // putChangedSettings, while subtypes 4 and 5 pass true.
                        ShopSettingCache.getInstance().putChangedSettings(ids, false);
                        break;
                    case "3"://门店收费功能变更;
                        handleFunctionChange();
                        break;
                    case "4":
                        ShopSettingCache.getInstance().putChangedSettings(ids, true);
                        break;
                    case "5":
                        ShopSettingCache.getInstance().putChangedSettings(ids, true);
                        break;
                    case "6":
                        ShopSettingCache.getInstance().putChangedSettings(ids, false);
                        break;
                    case "7":
                        ShopSettingCache.getInstance().putChangedSettings(ids, false);
                        break;
                    case "8"://打印机设置变更;
                        ShopSettingCache.getInstance().updataPrinterSetting(ids);
                        break;
                    case "9"://桌位数据变更;
                        DeskCache.getInstance().updateDeskByIDs(ids);

                        break;
                    case "10"://区域数据变更通知;
                        DeskCache.getInstance().updateAreaByIDs(ids);
                        break;
                    case "2":
                    default:
                        break;
                }
            }
        }catch (Exception e){
            Timber.e("【同步数据】【处理店铺数据变更】发生异常 %s", e);
        }
    }

    private void handleFunctionChange(){
        // Requests the shop expiry time asynchronously and posts the returned ShopExpiredTime to
        // the default EventBus; a response without data posts nothing.
        ShopHttp.getShopExpiredTime(new CallbackSuccess<Response<ShopExpiredTime>>() {
            @Override
            public void handlerSuccess(Response<ShopExpiredTime> data) {
                if(data.data!=null){
                    EventBus.getDefault().post(data.data);
                }
            }
        });
    }
    /***
     * 基础类数据变更
     *
     * @param type
     */
    private void handleBaseDataChanged(String type){
        // Only subtype 2 acts, by passing null to GoodsCache.setTastes; the other subtypes are
        // ignored.
        switch (type){
            case "2"://基础数据口味设置变更;
                GoodsCache.getInstance().setTastes(null);
                break;
            case "1":
            case "3":
            case "4":
            case "5":
            default:
                break;
        }
    }
}
