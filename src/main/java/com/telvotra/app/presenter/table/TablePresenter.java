/*
 * Builds the per-area desk status summary for the table screen from DeskCache, and refreshes that
 * cache from the server. getShopDesks starts two requests that rewrite the area and desk caches,
 * then after a fixed five-second delay calls getTable. getTable reads every cached area, groups
 * each area's desks into five counted status buckets and hands the finished list of
 * ShopAreaSummary objects to the view in one call. getShopSetting and getCustomSignTable are
 * separate one-shot loads that pass their results straight to the view. Each network subscription
 * is handed to addHttpListener from the base presenter.
 */
package com.telvotra.app.presenter.table;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.framework.common.utils.StringFormat;
import com.framework.presenter.BasePresentRx;
import com.telvotra.app.miniposlizi.R;
import com.telvotra.httpservice.cache.DeskCache;
import com.telvotra.httpservice.cache.ShopSettingCache;
import com.telvotra.httpservice.constant.ShopEnum;
import com.telvotra.httpservice.model.response.Response;
import com.telvotra.httpservice.model.response.desk.ShopArea;
import com.telvotra.httpservice.model.response.desk.ShopAreaDesk;
import com.telvotra.httpservice.model.response.desk.ShopAreaSummary;
import com.telvotra.httpservice.model.response.desk.ShopDesk;
import com.telvotra.httpservice.model.response.shop.ShopSettingInfo;
import com.telvotra.httpservice.service.BaseHttp;
import com.telvotra.httpservice.service.TableHttp;
import com.telvotra.httpservice.service.core.CallbackSuccess;

import io.reactivex.Flowable;
import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Presenter for ITableContract. When getTable meets missing area data it casts the view to Context
 * for a toast, so the view must be a Context subclass or that cast throws ClassCastException.
 */
public class TablePresenter extends BasePresentRx<ITableContract.View> implements ITableContract.Presenter {
    public TablePresenter(ITableContract.View view) {
        super(view);
    }

    @Override
    public void getTable() {
        // The area list comes from the cache, not the network. A null response or null list shows
        // a toast and leaves the view unchanged. An empty list still completes the stream and
        // sends an empty summary list to the view.
        DeskCache.getInstance().getAllShopAreas(new CallbackSuccess<Response<List<ShopArea>>>() {
            @Override
            public void handlerSuccess(Response<List<ShopArea>> data) {
                if (data == null || data.data == null) {
                    Toast.makeText((Context) getView(), R.string.table_array_is_empty2, Toast.LENGTH_SHORT).show();
                    return;
                }

                // Filled one entry per area, in the same order as the cached areas, and handed to
                // the view only after every area is processed.
                final List<ShopAreaSummary> newArray = new ArrayList<>();

                // subscribeOn moves emission to the io scheduler, but doOnNext and doOnComplete
                // come after observeOn. Each area's cache lookup and counting therefore run on the
                // Android main thread, one area at a time. Moving them above observeOn would put
                // that work and the list appends on the io thread.
                Flowable.fromIterable(data.data)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeOn(Schedulers.io())
                        .doOnNext(new Consumer<ShopArea>() {
                            @Override
                            public void accept(@NonNull ShopArea shopArea) throws Exception {
                                // Queried with only the ALL status type. The same list is then
                                // stored on the area and used for its desk total.
                                final List<ShopDesk> shopDesks = DeskCache.getInstance().getShopDesksByAreaIdAndStatus(shopArea.getShopAreaId(), Collections.singletonList(ShopEnum.TableStatus.ALL.getType()));
                                // Both branches add exactly one summary, so every cached area
                                // yields one entry. An area with no desks gets five buckets, all
                                // at zero.
                                if (shopDesks == null || shopDesks.isEmpty()) {
                                    ShopAreaSummary areaSummary = new ShopAreaSummary();
                                    // A null or empty result is replaced with a fresh empty list
                                    // and the total is set to the string "0", so the area never
                                    // carries a null desk list after this.
                                    shopArea.setShopDesks(new ArrayList<ShopDesk>());
                                    shopArea.setDeskTotal("0");
                                    areaSummary.setShopArea(shopArea);
                                    final List<ShopAreaDesk> areaDesks = new ArrayList<>();
                                    ShopAreaDesk free = new ShopAreaDesk();
                                    free.setUsedStatus(ShopEnum.TableStatus.FREE.getType());
                                    free.setUsedStatusName(StringFormat.formatForRes(ShopEnum.TableStatus.FREE.getStatusRes()));
                                    int integer1 = 0;
                                    ShopAreaDesk wait_rec = new ShopAreaDesk();
                                    wait_rec.setUsedStatus(ShopEnum.TableStatus.WAIT_REC.getType());
                                    wait_rec.setUsedStatusName(StringFormat.formatForRes(ShopEnum.TableStatus.WAIT_REC.getStatusRes()));
                                    int integer2 = 0;

                                    ShopAreaDesk wait_pay = new ShopAreaDesk();
                                    wait_pay.setUsedStatus(ShopEnum.TableStatus.WAIT_FOR_PAY.getType());
                                    wait_pay.setUsedStatusName(StringFormat.formatForRes(ShopEnum.TableStatus.WAIT_FOR_PAY.getStatusRes()));
                                    int integer3 = 0;
                                    ShopAreaDesk call = new ShopAreaDesk();
                                    call.setUsedStatus(ShopEnum.TableStatus.CALL_SERVICE.getType());
                                    call.setUsedStatusName(StringFormat.formatForRes(ShopEnum.TableStatus.CALL_SERVICE.getStatusRes()));
                                    int integer4 = 0;
                                    ShopAreaDesk merge = new ShopAreaDesk();
                                    merge.setUsedStatus(ShopEnum.TableExtraStatus.MERGE_DESK.getType());
                                    merge.setUsedStatusName(StringFormat.formatForRes(ShopEnum.TableExtraStatus.MERGE_DESK.getStatusRes()));
                                    int integer5 = 0;
                                    free.setDeskTotal(String.valueOf(integer1));
                                    wait_rec.setDeskTotal(String.valueOf(integer2));
                                    wait_pay.setDeskTotal(String.valueOf(integer3));
                                    call.setDeskTotal(String.valueOf(integer4));
                                    merge.setDeskTotal(String.valueOf(integer5));
                                    areaDesks.add(free);
                                    areaDesks.add(wait_rec);
                                    areaDesks.add(wait_pay);
                                    areaDesks.add(call);
                                    areaDesks.add(merge);
                                    // The bucket order is fixed: free, waiting to receive, waiting
                                    // for pay, call service, merged. The non-empty branch below
                                    // adds them in the same order.
                                    areaSummary.setShopAreaDesk(areaDesks);
                                    newArray.add(areaSummary);
                                } else {
                                    ShopAreaSummary areaSummary = new ShopAreaSummary();
                                    shopArea.setShopDesks(shopDesks);
                                    // The area total is the number of desks returned, including
                                    // desks whose status falls into no bucket.
                                    shopArea.setDeskTotal(String.valueOf(shopDesks.size()));
                                    areaSummary.setShopArea(shopArea);

                                    final List<ShopAreaDesk> areaDesks = new ArrayList<>();

                                    ShopAreaDesk free = new ShopAreaDesk();
                                    free.setUsedStatus(ShopEnum.TableStatus.FREE.getType());
                                    free.setUsedStatusName(StringFormat.formatForRes(ShopEnum.TableStatus.FREE.getStatusRes()));
                                    int integer1 = 0;

                                    ShopAreaDesk wait_rec = new ShopAreaDesk();
                                    wait_rec.setUsedStatus(ShopEnum.TableStatus.WAIT_REC.getType());
                                    wait_rec.setUsedStatusName(StringFormat.formatForRes(ShopEnum.TableStatus.WAIT_REC.getStatusRes()));
                                    int integer2 = 0;

                                    ShopAreaDesk wait_pay = new ShopAreaDesk();
                                    wait_pay.setUsedStatus(ShopEnum.TableStatus.WAIT_FOR_PAY.getType());
                                    wait_pay.setUsedStatusName(StringFormat.formatForRes(ShopEnum.TableStatus.WAIT_FOR_PAY.getStatusRes()));
                                    int integer3 = 0;

                                    ShopAreaDesk call = new ShopAreaDesk();
                                    call.setUsedStatus(ShopEnum.TableStatus.CALL_SERVICE.getType());
                                    call.setUsedStatusName(StringFormat.formatForRes(ShopEnum.TableStatus.CALL_SERVICE.getStatusRes()));
                                    int integer4 = 0;

                                    ShopAreaDesk merge = new ShopAreaDesk();
                                    merge.setUsedStatus(ShopEnum.TableExtraStatus.MERGE_DESK.getType());
                                    merge.setUsedStatusName(StringFormat.formatForRes(ShopEnum.TableExtraStatus.MERGE_DESK.getStatusRes()));
                                    int integer5 = 0;

                                    // Each desk adds to at most one use-status bucket, but the
                                    // call and merge checks are separate, so one desk can count in
                                    // up to three buckets. The bucket counts therefore need not
                                    // sum to the area total. Example: A free, B waiting for pay
                                    // with HAD_CALL, C merged and waiting to receive, D locked
                                    // gives free 1, wait_rec 1, wait_pay 1, call 1, merge 1, while
                                    // the total is 4.
                                    for (ShopDesk shopDesk : shopDesks) {
                                        // Matching uses TextUtils.equals, so a null used status
                                        // matches no branch and the desk stays out of every
                                        // use-status bucket.
                                        if (TextUtils.equals(shopDesk.getUsedStatus(), ShopEnum.TableStatus.FREE.getType())) {
                                            integer1++;
                                        } else if (TextUtils.equals(shopDesk.getUsedStatus(), ShopEnum.TableStatus.WAIT_ORDER.getType())) {
                                            // 不计入统计
                                        } else if (TextUtils.equals(shopDesk.getUsedStatus(), ShopEnum.TableStatus.WAIT_REC.getType())) {
                                            integer2++;
                                        } else if (TextUtils.equals(shopDesk.getUsedStatus(), ShopEnum.TableStatus.WAIT_FOR_PAY.getType())) {
                                            integer3++;
                                        } else if (TextUtils.equals(shopDesk.getUsedStatus(), ShopEnum.TableStatus.WAIT_DESK_CLEAN.getType())) {
                                            // 不计入统计
                                        } else if (TextUtils.equals(shopDesk.getUsedStatus(), ShopEnum.TableStatus.LOCKED.getType())) {
                                            // 不计入统计
                                        }
                                        // Call requests are counted by call status alone, whatever
                                        // the desk's use status.
                                        if (TextUtils.equals(shopDesk.getCallStatus(), ShopEnum.CallStatus.HAD_CALL.getStatus())) {
                                            integer4++;
                                        }
                                        // Merged desks count only when they are not free, so a
                                        // free desk that still carries the merge flag is ignored.
                                        if (shopDesk.isMergeFlag() && !TextUtils.equals(shopDesk.getUsedStatus(), ShopEnum.TableStatus.FREE.getType())) {
                                            integer5++;
                                        }
                                    }
                                    // Counts are stored as strings, like the area total.
                                    free.setDeskTotal(String.valueOf(integer1));
                                    wait_rec.setDeskTotal(String.valueOf(integer2));
                                    wait_pay.setDeskTotal(String.valueOf(integer3));
                                    call.setDeskTotal(String.valueOf(integer4));
                                    merge.setDeskTotal(String.valueOf(integer5));
                                    areaDesks.add(free);
                                    areaDesks.add(wait_rec);
                                    areaDesks.add(wait_pay);
                                    areaDesks.add(call);
                                    areaDesks.add(merge);
                                    areaSummary.setShopAreaDesk(areaDesks);
                                    newArray.add(areaSummary);
                                }
                            }
                        }).doOnComplete(new Action() {
                    // Runs once, after the last area, on the main thread, and passes the whole
                    // list in one call.
                    @Override
                    public void run() throws Exception {
                        //所有区域加载完成
                        getView().updateAreaDesk(newArray);
                    }
                }).subscribe();
            }
        });
    }

    @Override
    public void getCustomSignTable() {
        // The first argument is passed as true. The cached desk list is forwarded to the view
        // unchanged.
        DeskCache.getInstance().getAllShopDesks(true, new CallbackSuccess<Response<List<ShopDesk>>>() {
            @Override
            public void handlerSuccess(Response<List<ShopDesk>> data) {
                getView().updateCustomSignDesk(data.data);
            }
        });
    }

    @Override
    public void getShopSetting() {
        // Settings come from the network. On success they are passed to ShopSettingCache with the
        // flag false before the view is notified.
        Disposable disposable = BaseHttp.getShopSetting(new CallbackSuccess<Response<List<ShopSettingInfo>>>() {
            @Override
            public void handlerSuccess(Response<List<ShopSettingInfo>> data) {
                ShopSettingCache.getInstance().putAllSystemSynchronize(data.data, false);
                getView().getShopSettingSuccess(data.data);
            }

            @Override
            public void error(Throwable t) {
                // The inherited error handling runs first, then the view is told the load failed.
                super.error(t);
                getView().getShopSettingFail();
            }
        });
        // Handed to addHttpListener, as are the two request subscriptions and the timer in
        // getShopDesks.
        this.addHttpListener(disposable);
    }

    @Override
    public void getShopDesks() {
        // 获取区域
        Disposable areasDisposable = TableHttp.getShopAreas(new CallbackSuccess<Response<List<ShopArea>>>() {
            @Override
            public void handlerSuccess(Response<List<ShopArea>> res) {
                // A null or empty area list deletes the cached areas rather than keeping the old
                // ones. Otherwise the list is inserted or updated with the flag true.
                if (res.data == null || res.data.isEmpty()) {
                    DeskCache.getInstance().deleteAreaCache();
                } else {
                    DeskCache.getInstance().insertOrUpdateAreas(res.data, true);
                }
            }
        });
        addHttpListener(areasDisposable);

        // 获取桌台详情列表
        Disposable desksDisposable = TableHttp.getShopDeskDetailsList(new CallbackSuccess<Response<List<ShopDesk>>>() {
            @Override
            public void handlerSuccess(Response<List<ShopDesk>> data) {
                // Desks follow the same rule: a non-empty list is inserted or updated, and a null
                // or empty one deletes the desk cache.
                if (data.data != null && !data.data.isEmpty()) {
                    DeskCache.getInstance().insertOrUpdateDesks(data.data, true, null);
                } else {
                    DeskCache.getInstance().deleteDeskCache();
                }
            }
        });
        addHttpListener(desksDisposable);

        // The timer is not chained to the two requests above. getTable runs five seconds after
        // this call whether or not they have finished, and reads whatever the caches hold at that
        // moment.
        Observable<Long> observable = Observable.timer(5, TimeUnit.SECONDS);
        Observer<Long> observer = new Observer<Long>() {
            @Override
            public void onSubscribe(Disposable d) {
                // The timer's Disposable goes through addHttpListener, like the two request
                // subscriptions.
                addHttpListener(d);

            }

            @Override
            public void onNext(Long value) {
                // Observable.timer emits a single value, by default on RxJava's computation
                // scheduler. getTable therefore runs once per getShopDesks call, and the emitted
                // value is ignored.
                getTable();
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        };
        observable.subscribe(observer);
    }
}
