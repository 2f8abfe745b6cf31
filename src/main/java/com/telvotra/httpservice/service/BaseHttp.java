/*
 * Wraps remote calls into RxJava pipelines. Each public method gets a CommonAPI from
 * RetrofitManager and takes the Flowable of Response returned by one of its methods. It hands that
 * Flowable to a protected helper, which composes it with RxSchedulers.mainThread and subscribes a
 * BaseSubscriber or ProgressSubscriber wrapping the caller's CallBack. The helpers differ only in
 * whether they create a LoadingDialog through BaseApplication and which flag they pass to
 * newLoadingDialog; when a dialog exists, the same instance goes to both the transformer and the
 * subscriber. Every method returns the Disposable from subscribeWith, and subclasses reuse the
 * protected helpers with their own API interfaces.
 */
package com.telvotra.httpservice.service;

import android.text.TextUtils;

import com.framework.common.BaseApplication;
import com.framework.common.http.RetrofitManager;
import com.framework.view.widget.LoadingDialog;
import com.telvotra.httpservice.model.custom.HeartBeatEvent;
import com.telvotra.httpservice.model.request.goods.CommonGoodsRequest;
import com.telvotra.httpservice.model.response.Response;
import com.telvotra.httpservice.model.response.desk.ShopArea;
import com.telvotra.httpservice.model.response.desk.ShopDesk;
import com.telvotra.httpservice.model.response.device.Printer;
import com.telvotra.httpservice.model.response.goods.CategoriesGoods;
import com.telvotra.httpservice.model.response.goods.Category;
import com.telvotra.httpservice.model.response.goods.Goods;
import com.telvotra.httpservice.model.response.goods.Taste;
import com.telvotra.httpservice.model.response.shop.ShopConfig;
import com.telvotra.httpservice.model.response.shop.ShopSettingInfo;
import com.telvotra.httpservice.service.api.CommonAPI;
import com.telvotra.httpservice.service.core.CallBack;
import com.telvotra.httpservice.service.core.subscriber.BaseSubscriber;
import com.telvotra.httpservice.service.core.subscriber.ProgressSubscriber;
import com.telvotra.httpservice.service.core.subscriber.RxSchedulers;

import io.reactivex.Flowable;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public class BaseHttp {
    /**
     * Asks RetrofitManager's shared instance to create a CommonAPI on every call; no field holds
     * it here, and every request method below goes through this.
     */
    private static CommonAPI getCommonAPI() {
        return RetrofitManager.getInstance().create(CommonAPI.class);
    }

    /**
     * No dialog is involved: the flowable uses the application-only overload of mainThread and is
     * delivered through BaseSubscriber to callBack.
     */
    protected static <T> Disposable subscribe(Flowable<Response<T>> flowable, CallBack<Response<T>> callBack) {
        return flowable
                .compose(RxSchedulers.<Response<T>>mainThread(BaseApplication.getInstance()))
                .subscribeWith(new BaseSubscriber<>(callBack));
    }

    /**
     * Passes false as the cancelLoading flag to newLoadingDialog; getShopSetting, getGoods and
     * addMember, among others, use this path.
     */
    protected static <T> Disposable subscribeWithNoCancelLoading(Flowable<Response<T>> flowable, CallBack<Response<T>> callBack) {
        return subscribeWithLoading(flowable, false, callBack);
    }

    /**
     * Creates the dialog with the flag true and gives that one instance to both the scheduler
     * transformer and ProgressSubscriber, matching subscribeWithLoading(flowable, true, callBack).
     */
    protected static <T> Disposable subscribeWithCancelLoading(Flowable<Response<T>> flowable, CallBack<Response<T>> callBack) {
        LoadingDialog loadingDialog = BaseApplication.getInstance().newLoadingDialog(true);
        return flowable
                .compose(RxSchedulers.<Response<T>>mainThread(BaseApplication.getInstance(), loadingDialog))
                .subscribeWith(new ProgressSubscriber<>(loadingDialog, callBack));
    }

    /**
     * Same as the two-argument overload, but also hands onSchedulerCancelListener to mainThread,
     * so the caller's listener reaches RxSchedulers together with the dialog.
     */
    protected static <T> Disposable subscribeWithCancelLoading(Flowable<Response<T>> flowable, RxSchedulers.OnSchedulerCancelListener onSchedulerCancelListener, CallBack<Response<T>> callBack) {
        LoadingDialog loadingDialog = BaseApplication.getInstance().newLoadingDialog(true);
        return flowable
                .compose(RxSchedulers.<Response<T>>mainThread(BaseApplication.getInstance(), loadingDialog, onSchedulerCancelListener))
                .subscribeWith(new ProgressSubscriber<>(loadingDialog, callBack));
    }

    /**
     * Private core of the dialog variants; the dialog is built before composing, so both the
     * transformer and ProgressSubscriber receive the same existing object.
     */
    private static <T> Disposable subscribeWithLoading(Flowable<Response<T>> flowable, boolean cancelLoading, CallBack<Response<T>> callBack) {
        LoadingDialog loadingDialog = BaseApplication.getInstance().newLoadingDialog(cancelLoading);
        return flowable
                .compose(RxSchedulers.<Response<T>>mainThread(BaseApplication.getInstance(), loadingDialog))
                .subscribeWith(new ProgressSubscriber<>(loadingDialog, callBack));
    }

    /**
     * showLoading picks the helper: true shows a dialog created with the flag false, false
     * subscribes with no dialog at all.
     */
    public static Disposable getShopConfig(boolean showLoading, CallBack<Response<ShopConfig>> callBack) {
        return showLoading ? subscribeWithNoCancelLoading(getCommonAPI().getConfig(), callBack) : subscribe(getCommonAPI().getConfig(), callBack);
    }

    public static Disposable getShopSetting(CallBack<Response<List<ShopSettingInfo>>> callBack) {
        return subscribeWithNoCancelLoading(getCommonAPI().getShopSetting(), callBack);
    }

    public static Disposable getShopSettingByIDs(List<String> ids, CallBack<Response<List<ShopSettingInfo>>> callBack) {
        return subscribe(getCommonAPI().getShopSettingByIDs(ids), callBack);
    }


    public static Disposable getPrinterByID(String printerID, CallBack<Response<Printer>> callBack) {
        return subscribe(getCommonAPI().getPrinterByID(printerID), callBack);
    }

    public static Disposable updateShopSetting(List<ShopSettingInfo> shopSettingInfoList, CallBack<Response<List<ShopSettingInfo>>> callBack) {
        return subscribeWithNoCancelLoading(getCommonAPI().updateShopSetting(shopSettingInfoList), callBack);
    }

    /**
     * 分类与商品均在此接口一起返回
     */
    public static Disposable getGoods(CallBack<Response<CategoriesGoods>> callBack) {
        return subscribeWithNoCancelLoading(getCommonAPI().getGoodsAndCategories(), callBack);
    }

    public static Disposable getGoodsByIds(CommonGoodsRequest commonGoodsRequest, CallBack<Response<List<Goods>>> callBack) {
        return subscribe(getCommonAPI().getGoodsByIds(commonGoodsRequest), callBack);
    }

    public static Disposable getCategoryByIds(List<String> ids, CallBack<Response<List<Category>>> callBack) {
        return subscribe(getCommonAPI().getCategoryByIds(ids), callBack);
    }

    public static Disposable getTaste(CallBack<Response<ArrayList<Taste>>> callBack) {
        return subscribeWithNoCancelLoading(getCommonAPI().getTaste(), callBack);
    }

    /**
     * Converts string ids to Longs before calling the API. A null or empty list yields no ids, and
     * entries that are null, empty or contain a non-digit are skipped; for example ["12", "a3",
     * "", "7"] becomes [12, 7]. The request is still sent when nothing survives, with an empty
     * list.
     */
    public static Disposable getAreaByIds(List<String> ids, CallBack<Response<List<ShopArea>>> callBack) {
        List<Long> areaIds = new ArrayList<>();
        if (ids != null && !ids.isEmpty()) {
            for (int i = 0; i < ids.size(); i++) {
                String idStr = ids.get(i);
                if (!TextUtils.isEmpty(idStr) && TextUtils.isDigitsOnly(idStr)) {
                    // A digits-only string too long for a long, such as twenty nines, makes
                    // Long.parseLong throw NumberFormatException here, before any request is
                    // built.
                    areaIds.add(Long.parseLong(idStr));
                }
            }
        }
        return subscribe(getCommonAPI().getAreaByIds(areaIds), callBack);
    }

    /**
     * Filters and converts ids exactly as getAreaByIds does, including the same exception for
     * over-long digit strings.
     */
    public static Disposable getDeskByIds(List<String> ids, CallBack<Response<List<ShopDesk>>> callBack) {
        List<Long> deskIds = new ArrayList<>();
        if (ids != null && !ids.isEmpty()) {
            for (int i = 0; i < ids.size(); i++) {
                String idStr = ids.get(i);
                if (!TextUtils.isEmpty(idStr) && TextUtils.isDigitsOnly(idStr)) {
                    deskIds.add(Long.parseLong(idStr));
                }
            }
        }
        return subscribe(getCommonAPI().getDeskByIds(deskIds), callBack);
    }

    /**
     * Sent with no dialog, through the plain subscribe helper.
     */
    public static Disposable heartBeat(HeartBeatEvent heartBeatEvent, CallBack<Response<Object>> callBack) {
        return subscribe(getCommonAPI().heartBeat(heartBeatEvent), callBack);
    }

    /**
     * Calls subscribeWithLoading directly with true, which behaves like subscribeWithCancelLoading
     * without a listener.
     */
    public static Disposable addOrUpdateReminder(int reminderCount, CallBack<Response<Object>> callBack) {
        return subscribeWithLoading(getCommonAPI().addOrUpdateReminder(reminderCount), true, callBack);
    }
}
