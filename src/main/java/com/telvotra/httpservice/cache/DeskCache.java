package com.telvotra.httpservice.cache;

import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.framework.common.utils.GsonUtil;
import com.github.stuxuhai.jpinyin.PinyinException;
import com.github.stuxuhai.jpinyin.PinyinHelper;
import com.telvotra.httpservice.constant.ShopEnum;
import com.telvotra.httpservice.event.InsertOrUpdateDeskEvent;
import com.telvotra.httpservice.greendao.GreenDaoManager;
import com.telvotra.httpservice.greendao.auto.DBAreaDao;
import com.telvotra.httpservice.greendao.auto.DBDeskDao;
import com.telvotra.httpservice.model.db.DBArea;
import com.telvotra.httpservice.model.db.DBDesk;
import com.telvotra.httpservice.model.response.Response;
import com.telvotra.httpservice.model.response.desk.ShopArea;
import com.telvotra.httpservice.model.response.desk.ShopDesk;
import com.telvotra.httpservice.service.BaseHttp;
import com.telvotra.httpservice.service.core.CallbackSuccess;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.FlowableEmitter;
import io.reactivex.FlowableOnSubscribe;
import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.greendao.query.QueryBuilder;
import org.greenrobot.greendao.query.WhereCondition;

import timber.log.Timber;

/**
 * Description: 桌台Web操作缓存及其他操作
 */
public class DeskCache {

    private static volatile DeskCache Instance;

    /**
     * Double-checked locking; the volatile field makes sure other threads see a fully built
     * instance.
     */
    public static DeskCache getInstance() {
        if (null == Instance) {
            synchronized (DeskCache.class) {
                if (null == Instance) {
                    Instance = new DeskCache();
                }
            }
        }
        return Instance;
    }

    /**
     * The DAO is fetched from the session on every call, not kept in a field.
     */
    public DBDeskDao getDeskDao() {
        return GreenDaoManager.getInstance().getDaoSession().getDBDeskDao();
    }

    private DBAreaDao getAreaDao() {
        return GreenDaoManager.getInstance().getDaoSession().getDBAreaDao();
    }

    /**
     * The two deletions are scheduled on the io thread separately, with no ordering between them
     * and no signal when they finish. Use deleteDeskAndArea when the caller must wait.
     */
    public void delete() {
        deleteAreaCache();
        deleteDeskCache();
    }

    public void deleteDeskAndArea(final CallBack<Boolean> callBack) {
        // Desks are deleted before areas, one after the other on the io thread; the callback then
        // runs on the main thread and must not be null.
        Flowable.create(new FlowableOnSubscribe<Boolean>() {
            @Override
            public void subscribe(FlowableEmitter<Boolean> e) throws Exception {
                Timber.d("  删除桌台数据库");
                getDeskDao().deleteAll();
                Timber.d("  删除区域数据库");
                getAreaDao().deleteAll();
                e.onNext(true);
                e.onComplete();
            }
        }, BackpressureStrategy.BUFFER)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(@NonNull Boolean res) throws Exception {
                        callBack.success(res);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(@NonNull Throwable t) throws Exception {
                        callBack.fail(t instanceof Exception ? (Exception) t : null);
                    }
                });
    }

    public void deleteDeskCache() {
        Flowable.just(1).subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(new Consumer<Integer>() {
                    @Override
                    public void accept(@NonNull Integer integer) throws Exception {
                        Timber.d("  删除桌台数据库");
                        getDeskDao().deleteAll();
                    }
                });
    }

    public void deleteAreaCache() {
        Flowable.just(1).subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(new Consumer<Integer>() {
                    @Override
                    public void accept(@NonNull Integer integer) throws Exception {
                        Timber.d("  删除区域数据库");
                        getAreaDao().deleteAll();
                    }
                });
    }

    /**
     * The delete is queued on the io thread, so the row may still exist when this method returns.
     */
    public void deleteDeskByAreaDeskId(final String id) {
        Flowable.just(1).subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(new Consumer<Integer>() {
                    @Override
                    public void accept(@NonNull Integer integer) throws Exception {
                        Timber.d("  从数据库删除id=" + id+" 的桌台");
                        DBDesk dbDesk = new DBDesk();
                        dbDesk.setDeskID(id);
                        getDeskDao().delete(dbDesk);
                    }
                });
    }

    /**
     * 删除数据库拼桌
     */
    public void deleteMergeDesk(final ShopDesk deleteDesk) {
        // Only virtual desks (level above 0) are deleted here; a real desk is logged and left
        // untouched.
        if (deleteDesk.getLevel() <= 0) {
            Timber.e("传进来的桌台不是拼桌虚拟出来的桌台！不操作数据库！");
        } else {
            Observable.create(new ObservableOnSubscribe<ShopDesk>() {
                @Override
                public void subscribe(ObservableEmitter<ShopDesk> e) throws Exception {
                    // The delete, the sibling scan and the parent update run in one transaction,
                    // so other readers never see the virtual desk gone while the parent still
                    // carries its merge flag.
                    getDeskDao().getSession().runInTx(new Runnable() {
                        @Override
                        public void run() {
                            String parentId = deleteDesk.getParentId();
                            DBDesk delDesk = new DBDesk();
                            delDesk.setDeskID(deleteDesk.getAreaDeskId());
                            getDeskDao().delete(delDesk);
                            List<ShopDesk> virtualDesks = new ArrayList<>();
                            ShopDesk parentShopDesk = null;
                            // This query runs after the delete, so the desk being removed is no
                            // longer counted among its siblings. Only non-custom desks are
                            // scanned.
                            List<DBDesk> dbDesks = getDeskDao().queryBuilder()
                                    .where(DBDeskDao.Properties.IsCustomDesk.eq(false))
                                    .orderAsc(DBDeskDao.Properties.DeskID).list();
                            if (dbDesks != null)
                                for (DBDesk dbDesk : dbDesks) {
                                    if (!TextUtils.isEmpty(dbDesk.getDeskJson())) {
                                        ShopDesk shopDesk = GsonUtil.gson().fromJson(dbDesk.getDeskJson(), ShopDesk.class);
                                        if (shopDesk != null) {
                                            if (TextUtils.equals(shopDesk.getParentId(), parentId) && shopDesk.getLevel() > 0) {
                                                // 同一父桌台下的虚拟桌台
                                                virtualDesks.add(shopDesk);
                                            }
                                            if (TextUtils.equals(shopDesk.getAreaDeskId(), parentId)) {
                                                // 找到父桌台
                                                parentShopDesk = shopDesk;
                                            }
                                        }
                                    }
                                }
                            // The parent's merge flag is cleared only when it is found and no
                            // virtual desk with the same parent ID is left. If the parent row is
                            // missing, nothing else changes.
                            if (parentShopDesk != null && virtualDesks.isEmpty()) {
                                // 如果父桌台以下没有虚拟桌台,认为已经全部删除
                                parentShopDesk.setMergeFlag(false);
                                insertOrUpdateDesk(parentShopDesk);
                            }
                            e.onNext(deleteDesk);
                            e.onComplete();
                        }
                    });
                }
            })
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<ShopDesk>() {
                        @Override
                        public void onSubscribe(Disposable d) {

                        }

                        @Override
                        public void onNext(ShopDesk shopDesk) {
                            // The event carries an empty list, so listeners get no desk data from
                            // it and must reload whatever they show.
                            EventBus.getDefault().post(new InsertOrUpdateDeskEvent(Collections.<ShopDesk>emptyList()));
                        }

                        @Override
                        public void onError(Throwable e) {

                        }

                        @Override
                        public void onComplete() {

                        }
                    });
        }

    }

    /**
     * 增加或者更新桌台信息
     */
    public void insertOrUpdateDesks(final List<ShopDesk> shopDesks, final boolean clearCache, @Nullable final CallBack callBack) {
        Observable.create(new ObservableOnSubscribe<List<ShopDesk>>() {
            @Override
            public void subscribe(ObservableEmitter<List<ShopDesk>> emitter) throws Exception {
                // With clearCache, every desk is deleted before the new ones are written, and this
                // is not one transaction, so a reader can see the table empty or half filled.
                if (clearCache) {
                    getDeskDao().deleteAll();
                }
                for (ShopDesk shopDesk : shopDesks) {
                    insertOrUpdateDesk(shopDesk);
                }
                emitter.onNext(shopDesks);
                emitter.onComplete();
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<List<ShopDesk>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(List<ShopDesk> shopDesks) {
                        if (callBack != null) {
                            callBack.success(shopDesks);
                        }
                        // The event is posted after the callback, on the main thread, with the
                        // same list that was saved.
                        EventBus.getDefault().post(new InsertOrUpdateDeskEvent(shopDesks));
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (callBack != null) {
                            // Failures reach the callback as fail(null), so the cause is not
                            // passed on.
                            callBack.fail(null);
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }

    /**
     * 更新桌台状态
     *
     * @param deskId    桌台ID
     * @param isReset   是否重置
     * @param callState 呼叫状态
     */
    public void updateDesks(String deskId, final boolean isReset, final String callState) {
        // The lookup runs on the calling thread; only the per-row changes move to the io thread.
        QueryBuilder<DBDesk> queryBuilder = getDeskDao().queryBuilder();
        WhereCondition deskIDCondition = DBDeskDao.Properties.DeskID.eq(deskId);
        List<DBDesk> dbDesks = queryBuilder.where(deskIDCondition).list();
        Flowable.fromIterable(dbDesks).subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(new Consumer<DBDesk>() {
                    @Override
                    public void accept(@NonNull DBDesk dbDesk) throws Exception {
                        if (!TextUtils.isEmpty(dbDesk.getDeskJson())) {
                            ShopDesk shopDesk = GsonUtil.gson().fromJson(dbDesk.getDeskJson(), ShopDesk.class);
                            // With isReset, a virtual merged desk is deleted (which may clear its
                            // parent's merge flag), a real merged desk loses its order and parent
                            // link but keeps its merge flag, and an unmerged desk loses its order.
                            // Every reset desk becomes free with no sub status. Without isReset
                            // only the call status changes.
                            if (isReset) {
                                if (shopDesk.isMergeFlag()) {
                                    if (shopDesk.getLevel() > 0) {
                                        // 虚拟桌台
                                        deleteMergeDesk(shopDesk);
                                    } else {
                                        // 真实桌台
                                        shopDesk.setCustomDesk(false);
                                        shopDesk.setOrderNo("");
                                        shopDesk.setOrderId("");
                                        shopDesk.setMergeFlag(shopDesk.isMergeFlag());
                                        shopDesk.setParentId("");
                                        shopDesk.setUsedStatus(ShopEnum.TableStatus.FREE.getType());
                                        shopDesk.setUsedSubStatus(ShopEnum.TableSubStatus.NONE.getStatus());
                                        shopDesk.setCallStatus(callState);
                                        // Saving goes through insertOrUpdateDesks, so each change
                                        // also posts InsertOrUpdateDeskEvent.
                                        insertOrUpdateDesks(Collections.singletonList(shopDesk), false, null);
                                    }
                                } else {
                                    shopDesk.setCustomDesk(false);
                                    shopDesk.setOrderNo("");
                                    shopDesk.setOrderId("");
                                    shopDesk.setUsedStatus(ShopEnum.TableStatus.FREE.getType());
                                    shopDesk.setUsedSubStatus(ShopEnum.TableSubStatus.NONE.getStatus());
                                    shopDesk.setCallStatus(callState);
                                    insertOrUpdateDesks(Collections.singletonList(shopDesk), false, null);
                                }
                            } else {
                                shopDesk.setCallStatus(callState);
                                insertOrUpdateDesks(Collections.singletonList(shopDesk), false, null);
                            }
                        }
                    }
                });
    }

    public ShopDesk getDeskById(final String deskId) {
        QueryBuilder<DBDesk> queryBuilder = getDeskDao().queryBuilder();
        WhereCondition deskIDCondition = DBDeskDao.Properties.DeskID.eq(deskId);
        List<DBDesk> dbDesks = queryBuilder.where(deskIDCondition).list();
        for (DBDesk dbDesk : dbDesks) {
            if (TextUtils.equals(deskId, dbDesk.getDeskID())) {
                // Returns the first row whose ID matches exactly, or null when there is none.
                return GsonUtil.gson().fromJson(dbDesk.getDeskJson(), ShopDesk.class);
            }
        }
        return null;
    }

    /**
     * Runs on the calling thread. A desk that is not stored is skipped, and update() writes only
     * an existing row.
     */
    public void updateDeskNormal(final String deskId, final boolean isNormal) {
        try {
            ShopDesk shopDesk = getDeskById(deskId);
            if (shopDesk != null) {
                shopDesk.setNormal(isNormal);
                final DBDesk dbDesk = new DBDesk(shopDesk.getAreaDeskId(),
                        shopDesk.getShopAreaId(),
                        shopDesk.getDeskName(),
                        TextUtils.isEmpty(shopDesk.getDeskName()) ? "" : PinyinHelper.getShortPinyin(shopDesk.getDeskName()),
                        shopDesk.isCustomDesk(),
                        GsonUtil.gson().toJson(shopDesk));
                getDeskDao().update(dbDesk);
            }
        } catch (PinyinException ex) {
            Timber.e("  保存桌台出错: %1$s", ex.getMessage());
        }

    }

    /**
     * 增加或者更新桌台某个桌台信息
     */
    public void insertOrUpdateDesk(final ShopDesk shopDesk) {
        try {
            // A desk marked as removed is deleted instead of saved; a removed desk that was never
            // stored changes nothing.
            if (TextUtils.equals(shopDesk.getRemoveStatus(), ShopEnum.DeskRemoveStatus.REMOVED.getRemoveStatus())) {
                if (isDeskExist(shopDesk.getAreaDeskId())) {
                    DBDesk dbDesk = new DBDesk();
                    dbDesk.setDeskID(shopDesk.getAreaDeskId());
                    getDeskDao().delete(dbDesk);
                }
            } else {
                // The normal flag already stored wins over the incoming one, so the local display
                // state survives refreshes from the server.
                if (isDeskExist(shopDesk.getAreaDeskId())) {
                    ShopDesk storedDesk = getDeskById(shopDesk.getAreaDeskId());
                    //保存正常显示状态
                    shopDesk.setNormal(storedDesk.isNormal());
                }
                final DBDesk dbDesk = new DBDesk(shopDesk.getAreaDeskId(),
                        shopDesk.getShopAreaId(),
                        shopDesk.getDeskName(),
                        TextUtils.isEmpty(shopDesk.getDeskName()) ? "" : PinyinHelper.getShortPinyin(shopDesk.getDeskName()),
                        shopDesk.isCustomDesk(),
                        GsonUtil.gson().toJson(shopDesk));
                getDeskDao().insertOrReplace(dbDesk);
            }
        } catch (PinyinException ex) {
            Timber.e("  保存桌台出错: %1$s", ex.getMessage());
        }
    }

    public boolean isDeskExist(String deskId) {
        QueryBuilder<DBDesk> queryBuilder = getDeskDao().queryBuilder();
        WhereCondition deskIDCondition = DBDeskDao.Properties.DeskID.eq(deskId);
        List<DBDesk> dbDesks = queryBuilder.where(deskIDCondition).list();
        return dbDesks != null && !dbDesks.isEmpty();
    }

    public boolean isOrderExist(String deskId, String orderNo) {
        QueryBuilder<DBDesk> queryBuilder = getDeskDao().queryBuilder();
        WhereCondition deskIDCondition = DBDeskDao.Properties.DeskID.eq(deskId);
        List<DBDesk> dbDesks = queryBuilder.where(deskIDCondition).list();
        if (dbDesks != null)
            for (DBDesk dbDesk : dbDesks) {
                if (!TextUtils.isEmpty(dbDesk.getDeskJson())) {
                    ShopDesk shopDesk = GsonUtil.gson().fromJson(dbDesk.getDeskJson(), ShopDesk.class);
                    // orderNo must not be null; a stored desk with no order number never matches.
                    if (orderNo.equals(shopDesk.getOrderNo())) {
                        return true;
                    }
                }
            }
        return false;
    }


    /**
     * 从数据库拿全部桌台数据
     */
    public void getAllShopDesks(final boolean isCustomDesk, final CallbackSuccess<Response<List<ShopDesk>>> callbackSuccess) {
        Observable.create(new ObservableOnSubscribe<List<ShopDesk>>() {
            @Override
            public void subscribe(ObservableEmitter<List<ShopDesk>> emitter) throws Exception {
                try {
                    List<ShopDesk> shopDesks = new ArrayList<>();
                    // Only desks whose custom flag equals isCustomDesk are read, ordered by desk
                    // ID, and then regrouped so virtual desks follow their parents.
                    List<DBDesk> dbDesks = getDeskDao().queryBuilder()
                            .where(DBDeskDao.Properties.IsCustomDesk.eq(isCustomDesk))
                            .orderAsc(DBDeskDao.Properties.DeskID).list();
                    if (dbDesks != null)
                        for (DBDesk dbDesk : dbDesks) {
                            if (!TextUtils.isEmpty(dbDesk.getDeskJson())) {
                                ShopDesk shopDesk = GsonUtil.gson().fromJson(dbDesk.getDeskJson(), ShopDesk.class);
                                if (shopDesk != null) {
                                    shopDesks.add(shopDesk);
                                }
                            }
                        }
                    emitter.onNext(sortMergeDesk(shopDesks));
                    emitter.onComplete();
                } catch (Exception ex) {
                    // Any read or parse failure goes to the callback's error; finish is called
                    // only after a success.
                    emitter.onError(ex);
                }
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<List<ShopDesk>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(List<ShopDesk> shopDesks) {
                        Timber.d("  从数据库中获取桌台数据成功,记录条数 : %1$s 条", shopDesks.size());
                        Timber.d("  从数据库中获取桌台数据成功,数据 : %1$s ", shopDesks.toString());
                        Response<List<ShopDesk>> response = new Response<>();
                        response.data = shopDesks;
                        callbackSuccess.handlerSuccess(response);
                    }

                    @Override
                    public void onError(Throwable e) {
                        Timber.e("  从数据库中获取桌台数据失败 失败原因: %1$s", e.getMessage());
                        callbackSuccess.error(e);
                    }

                    @Override
                    public void onComplete() {
                        callbackSuccess.finish();
                    }
                });
    }

    public void searchShopDesks(final String key, final CallbackSuccess<Response<List<ShopDesk>>> callbackSuccess) {
        Observable.create(new ObservableOnSubscribe<List<ShopDesk>>() {
            @Override
            public void subscribe(ObservableEmitter<List<ShopDesk>> emitter) throws Exception {
                try {
                    List<ShopDesk> shopDesks = new ArrayList<>();
                    QueryBuilder<DBDesk> queryBuilder = getDeskDao().queryBuilder();
                    // The key goes into a LIKE pattern, so % or _ inside it also act as wildcards.
                    // An empty key matches every desk that has a name.
                    WhereCondition keyCondition = DBDeskDao.Properties.DeskName.like("%" + key + "%");
                    List<DBDesk> dbDesks = queryBuilder.where(keyCondition)
                            .orderAsc(DBDeskDao.Properties.DeskID).list();
                    if (dbDesks != null)
                        for (DBDesk dbDesk : dbDesks) {
                            if (!TextUtils.isEmpty(dbDesk.getDeskJson())) {
                                ShopDesk shopDesk = GsonUtil.gson().fromJson(dbDesk.getDeskJson(), ShopDesk.class);
                                if (shopDesk != null) {
                                    shopDesks.add(shopDesk);
                                }
                            }
                        }
                    emitter.onNext(shopDesks);
                    emitter.onComplete();
                } catch (Exception ex) {
                    emitter.onError(ex);
                }
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<List<ShopDesk>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(List<ShopDesk> shopDesks) {
                        Timber.d("  从数据库中获取桌台数据成功,记录条数 : %1$s 条", shopDesks.size());
                        Response<List<ShopDesk>> response = new Response<>();
                        response.data = shopDesks;
                        callbackSuccess.handlerSuccess(response);
                    }

                    @Override
                    public void onError(Throwable e) {
                        Timber.e("  从数据库中获取桌台数据失败 失败原因: %1$s", e.getMessage());
                        callbackSuccess.error(e);
                    }

                    @Override
                    public void onComplete() {
                        callbackSuccess.finish();
                    }
                });
    }


    public void searchShopDesks(final String areaID, final String key, final CallbackSuccess<Response<List<ShopDesk>>> callbackSuccess) {
        Observable.create(new ObservableOnSubscribe<List<ShopDesk>>() {
            @Override
            public void subscribe(ObservableEmitter<List<ShopDesk>> emitter) throws Exception {
                try {
                    List<ShopDesk> shopDesks = new ArrayList<>();
                    QueryBuilder<DBDesk> queryBuilder = getDeskDao().queryBuilder();
                    // Both conditions must hold: the desk is in the given area and its name
                    // contains the key.
                    WhereCondition areaIDCondition = DBDeskDao.Properties.ShopAreaId.eq(areaID);
                    WhereCondition keyCondition = DBDeskDao.Properties.DeskName.like("%" + key + "%");
                    List<DBDesk> dbDesks = queryBuilder.where(areaIDCondition, keyCondition)
                            .orderAsc(DBDeskDao.Properties.DeskID).list();
                    if (dbDesks != null)
                        for (DBDesk dbDesk : dbDesks) {
                            if (!TextUtils.isEmpty(dbDesk.getDeskJson())) {
                                ShopDesk shopDesk = GsonUtil.gson().fromJson(dbDesk.getDeskJson(), ShopDesk.class);
                                if (shopDesk != null) {
                                    shopDesks.add(shopDesk);
                                }
                            }
                        }
                    emitter.onNext(shopDesks);
                    emitter.onComplete();
                } catch (Exception ex) {
                    emitter.onError(ex);
                }
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<List<ShopDesk>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(List<ShopDesk> shopDesks) {
                        Timber.d("  从数据库中获取桌台数据成功,记录条数 : %1$s 条", shopDesks.size());
                        Response<List<ShopDesk>> response = new Response<>();
                        response.data = shopDesks;
                        callbackSuccess.handlerSuccess(response);
                    }

                    @Override
                    public void onError(Throwable e) {
                        Timber.e("  从数据库中获取桌台数据失败 失败原因: %1$s", e.getMessage());
                        callbackSuccess.error(e);
                    }

                    @Override
                    public void onComplete() {
                        callbackSuccess.finish();
                    }
                });
    }


    /**
     * 根据桌台区域ID查询对应区域下的桌台
     *
     * @param areaID 桌台区域ID
     */
    public List<ShopDesk> getShopDesksByAreaIdAndStatus(String areaID, List<String> status) {
        List<ShopDesk> shopDesks = new ArrayList<>();
        QueryBuilder<DBDesk> queryBuilder = getDeskDao().queryBuilder();
        WhereCondition areaIDCondition = DBDeskDao.Properties.ShopAreaId.eq(areaID);
        List<DBDesk> dbDesks = queryBuilder.where(areaIDCondition)
                .orderAsc(DBDeskDao.Properties.DeskID).list();
        if (dbDesks != null) {
            // If status contains ALL, every desk in the area is returned and the other values are
            // ignored. status must not be null.
            if (status.contains(ShopEnum.TableStatus.ALL.getType())) {
                for (DBDesk dbDesk : dbDesks) {
                    if (!TextUtils.isEmpty(dbDesk.getDeskJson())) {
                        ShopDesk shopDesk = GsonUtil.gson().fromJson(dbDesk.getDeskJson(), ShopDesk.class);
                        if (shopDesk != null) {
                            shopDesks.add(shopDesk);
                        }
                    }
                }
            } else {
                for (DBDesk dbDesk : dbDesks) {
                    if (!TextUtils.isEmpty(dbDesk.getDeskJson())) {
                        ShopDesk shopDesk = GsonUtil.gson().fromJson(dbDesk.getDeskJson(), ShopDesk.class);
                        if (shopDesk != null) {
                            if (status.contains(shopDesk.getUsedStatus())) {
                                //状态一致
                                shopDesks.add(shopDesk);
                            } else {
                                //判断是否是呼叫状态
                                if (status.contains(ShopEnum.TableStatus.CALL_SERVICE.getType())
                                        && TextUtils.equals(shopDesk.getCallStatus(), ShopEnum.CallStatus.HAD_CALL.getStatus())) {
                                    shopDesks.add(shopDesk);
                                }
                            }
                        }
                    }
                }
            }
        }
        Timber.d("  从数据库中获取桌台数据成功,数据 : %1$s ", shopDesks.toString());
        // The result is regrouped so each virtual desk follows its parent.
        return sortMergeDesk(shopDesks);
    }


    /**
     * 根据区域ID  获取该区域下拼桌桌台数据
     */
    public List<ShopDesk> getShopDesksByAreaIdAndMergeDeskStatus(String areaID) {
        List<ShopDesk> shopDesks = new ArrayList<>();
        QueryBuilder<DBDesk> queryBuilder = getDeskDao().queryBuilder();
        WhereCondition areaIDCondition = DBDeskDao.Properties.ShopAreaId.eq(areaID);
        List<DBDesk> dbDesks = queryBuilder.where(areaIDCondition)
                .orderAsc(DBDeskDao.Properties.DeskID).list();
        if (dbDesks != null) {
            for (DBDesk dbDesk : dbDesks) {
                if (!TextUtils.isEmpty(dbDesk.getDeskJson())) {
                    ShopDesk shopDesk = GsonUtil.gson().fromJson(dbDesk.getDeskJson(), ShopDesk.class);
                    // Both real and virtual desks carrying the merge flag are kept; the regroup
                    // below then places each virtual desk after its parent.
                    if (shopDesk != null && shopDesk.isMergeFlag()) {
                        shopDesks.add(shopDesk);
                    }
                }
            }
        }
        Timber.d("  从数据库中获取桌台数据成功,数据 : %1$s ", shopDesks.toString());
        return sortMergeDesk(shopDesks);
    }

    /**
     * 增加或者更新某个桌台区域信息
     */
    private void insertOrUpdateArea(ShopArea shopArea) {
        // The area ID is the stored key, and the whole area is kept as JSON.
        final DBArea dbArea = new DBArea(shopArea.getShopAreaId(), GsonUtil.gson().toJson(shopArea));
        getAreaDao().insertOrReplace(dbArea);
    }

    /**
     * 增加或者更新桌台区域所有信息
     */
    public void insertOrUpdateAreas(List<ShopArea> shopAreas, boolean clearCache) {

        // The area table is cleared at once on the calling thread, while the new areas are written
        // later on the io thread. Between the two, readers see no areas.
        if (clearCache) {
            getAreaDao().deleteAll();
        }
        // Each area is written separately with insertOrReplace, so an area ID already stored is
        // overwritten.
        Flowable.fromIterable(shopAreas)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(new Consumer<ShopArea>() {
                    @Override
                    public void accept(@NonNull ShopArea shopArea) throws Exception {
                        insertOrUpdateArea(shopArea);
                    }
                });
    }

    /**
     * 从数据库拿全部桌台区域数据
     */
    public void getAllShopAreas(final CallbackSuccess<Response<List<ShopArea>>> callbackSuccess) {
        Observable.create(new ObservableOnSubscribe<List<ShopArea>>() {
            @Override
            public void subscribe(ObservableEmitter<List<ShopArea>> emitter) throws Exception {
                try {
                    List<ShopArea> shopAreas = new ArrayList<>();
                    // Areas come back in the order the table returns them; no sort is applied.
                    List<DBArea> dbAreas = getAreaDao().queryBuilder().list();
                    if (dbAreas != null)
                        for (DBArea dbArea : dbAreas) {
                            if (!TextUtils.isEmpty(dbArea.getAreaJson())) {
                                ShopArea shopArea = GsonUtil.gson().fromJson(dbArea.getAreaJson(), ShopArea.class);
                                if (shopArea != null) {
                                    shopAreas.add(shopArea);
                                }
                            }
                        }
                    emitter.onNext(shopAreas);
                    emitter.onComplete();
                } catch (Exception ex) {
                    emitter.onError(ex);
                }
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<List<ShopArea>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(List<ShopArea> shopAreas) {
                        Timber.d("  从数据库中获取桌台区域数据成功,记录条数 : %1$s 条", shopAreas.size());
                        Response<List<ShopArea>> response = new Response<>();
                        response.data = shopAreas;
                        callbackSuccess.handlerSuccess(response);
                    }

                    @Override
                    public void onError(Throwable e) {
                        Timber.e("  从数据库中获取桌台区域数据失败 失败原因: %1$s", e.getMessage());
                        callbackSuccess.error(e);
                    }

                    @Override
                    public void onComplete() {
                        callbackSuccess.finish();
                    }
                });
    }

    /**
     * 从服务端获取并更新桌台区域信息
     */
    public void updateAreaByIDs(List<String> areaIds) {
        BaseHttp.getAreaByIds(areaIds, new CallbackSuccess<Response<List<ShopArea>>>() {
            @Override
            public void handlerSuccess(Response<List<ShopArea>> data) {
                // An empty or missing result leaves the stored areas untouched, and the cache is
                // not cleared, so areas left out of the reply stay stored.
                if (data.data != null && !data.data.isEmpty()) {
                    insertOrUpdateAreas(data.data, false);
                }
            }
        });
    }

    /**
     * 从服务端获取并更新桌台信息
     */
    public void updateDeskByIDs(List<String> deskIds) {
        BaseHttp.getDeskByIds(deskIds, new CallbackSuccess<Response<List<ShopDesk>>>() {
            @Override
            public void handlerSuccess(Response<List<ShopDesk>> data) {
                // An empty or missing result changes nothing; returned desks are merged into the
                // cache without clearing it.
                if (data.data != null && !data.data.isEmpty()) {
                    insertOrUpdateDesks(data.data, false, null);
                }
            }
        });
    }

    /**
     * success and fail run on the main thread when called from this class; fail may receive null.
     */
    public interface CallBack<T> {
        void success(T obj);

        void fail(Exception ex);
    }

    /**
     * Pulls every virtual desk (level above 0) out of the list, then puts each one back right
     * after its parent or after the run of virtual desks that follows that parent. The list passed
     * in is changed in place and the same instance is returned. Example: [A, B, A-1 (parent A),
     * A-2 (parent A)] becomes [A, B] with held aside; A-1 lands after A giving [A, A-1,
     * B], then A-2 lands after A-1 giving [A, A-1, A-2, B].
     */
    public List<ShopDesk> sortMergeDesk(List<ShopDesk> deskList) {
        List<ShopDesk> virtualDesks = new ArrayList<>();
        int i;
        //剔除虚拟桌台
        for (i = 0; i < deskList.size(); i++) {
            if (deskList.get(i).getLevel() > 0) {
                virtualDesks.add(deskList.remove(i));
                // Removing shifts the next element into slot i, so i is stepped back to check that
                // element too.
                --i;
            }
        }
        for (ShopDesk virtualDesk : virtualDesks) {
            boolean isAdd = false;
            for (i = 0; i < deskList.size(); i++) {
                // A match on either the parent's own ID or a sibling's parent ID lets a virtual
                // desk follow siblings already placed, which keeps them in their input order.
                if (TextUtils.equals(virtualDesk.getParentId(), deskList.get(i).getAreaDeskId())
                        || TextUtils.equals(virtualDesk.getParentId(), deskList.get(i).getParentId())) {
                    // Skips ahead while the following desk is virtual, so the insert goes after
                    // the last one in the run; this check looks only at level, not at which parent
                    // that desk belongs to.
                    if (i + 1 < deskList.size() && deskList.get(i + 1).getLevel() > 0) {
                        //当前桌台的下一个桌台还是虚拟桌台则继续循环
                        continue;
                    }
                    deskList.add(i + 1, virtualDesk);
                    isAdd = true;
                    break;
                }
            }
            // A virtual desk whose parent and siblings are absent from the list goes to the end,
            // so no desk is dropped.
            if (!isAdd) deskList.add(virtualDesk);
        }
        return deskList;
    }
}
