/*
 * Drives the main screen's startup and refresh work: each method fires HTTP or cache requests and
 * then either updates the view or writes results into shared caches and preferences. getSystemData
 * measures the offset between the device clock and the server clock and saves it. getOrderList
 * subtracts whatever offset was last saved to build its three-day window. The Disposable of each
 * HTTP-service call is passed to the base class's addHttpListener, including calls started inside
 * another request's callback.
 */
package com.telvotra.app.presenter.main;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import com.framework.common.utils.AppInfo;
import com.framework.common.utils.DataUtil;
import com.framework.common.utils.GsonUtil;
import com.framework.presenter.BasePresentRx;
import com.telvotra.app.BaseApp;
import com.telvotra.httpservice.CommonInitBiz;
import com.telvotra.httpservice.cache.DeskCache;
import com.telvotra.httpservice.cache.GoodsCache;
import com.telvotra.httpservice.cache.PaymentConfigCache;
import com.telvotra.httpservice.cache.ShopSettingCache;
import com.telvotra.httpservice.constant.ShopEnum;
import com.telvotra.httpservice.constant.sharedPre.SharedPreUtil;
import com.telvotra.httpservice.model.push.PushAppUpdateContext;
import com.telvotra.httpservice.model.request.order.OrderInfoQueryParam;
import com.telvotra.httpservice.model.response.ListResponse;
import com.telvotra.httpservice.model.response.Response;
import com.telvotra.httpservice.model.response.desk.ShopArea;
import com.telvotra.httpservice.model.response.desk.ShopDesk;
import com.telvotra.httpservice.model.response.order.OrderInfo;
import com.telvotra.httpservice.model.response.order.OrderInfoStatusCount;
import com.telvotra.httpservice.model.response.pay.PaymentConfig;
import com.telvotra.httpservice.model.response.shop.ShopConfig;
import com.telvotra.httpservice.model.response.shop.ShopPosDevice;
import com.telvotra.httpservice.model.response.takeout.PlatformStatus;
import com.telvotra.httpservice.model.response.takeout.TakeoutOrderCount;
import com.telvotra.httpservice.service.BaseHttp;
import com.telvotra.httpservice.service.OrderHttp;
import com.telvotra.httpservice.service.PaymentHttp;
import com.telvotra.httpservice.service.ShopHttp;
import com.telvotra.httpservice.service.TableHttp;
import com.telvotra.httpservice.service.TakeoutOrderHttp;
import com.telvotra.httpservice.service.UserHttp;
import com.telvotra.httpservice.service.core.CallbackSuccess;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class MainPresenter extends BasePresentRx<IMainContract.View> implements IMainContract.Presenter {

    public MainPresenter(IMainContract.View view) {
        super(view);
    }

    @Override
    public void registerPushService() {
    }

    @Override
    public String getOrderType() {
        // Decided from locally cached settings only; no request is made.
        return ShopSettingCache.getInstance().isEatFirst() ?
                "EAT_FIRST" : "PAY_FIRST";
    }

    /**
     * 获取系统设置 接口
     */
    @Override
    public void getSystemData() {
        // Captured before the request is sent so the callback can measure the full round trip.
        final long startTime = System.currentTimeMillis();
        Disposable disposable = BaseHttp.getShopConfig(true, new CallbackSuccess<Response<ShopConfig>>() {
            @Override
            public void handlerSuccess(Response<ShopConfig> data) {
                // The view hears of success first; the clock offset and CommonInitBiz.initConfig
                // then follow in this same callback.
                getView().getSystemDataSuccess();
                if (data.data.getCommonInfo() != null) {
                    long endTime = System.currentTimeMillis();
                    // Assumes the server stamped its time halfway through the round trip. For
                    // example, start 1000, end 1400 and server time 1100 give a half trip of 200
                    // and a differ of 1400 − 1100 − 200 = 100, meaning the device clock runs 100
                    // ms ahead.
                    long halfRoundTrip = (endTime - startTime) / 2;
                    // A server time that is not all digits skips the save, leaving any previously
                    // stored offset in place.
                    if (DataUtil.isDigitsOnly(data.data.getCommonInfo().getCurrentTime())) {
                        long differ = endTime - Long.parseLong(data.data.getCommonInfo().getCurrentTime()) - halfRoundTrip;
                        SharedPreUtil.saveNetDifferTime(differ);
                    }
                }
                CommonInitBiz.getInstance().initConfig(data);
            }

            @Override
            public void error(Throwable throwable) {
                super.error(throwable);
                // The failure reaches the view only when goods or service info are missing from
                // the caches. With both cached, the screen keeps running on cached data.
                if (GoodsCache.getInstance().getGoods() == null ||
                        ShopSettingCache.getInstance().getServiceInfo() == null){
                    getView().getSystemDataFail();
                }
            }
        });
        addHttpListener(disposable);
    }

    /**
     * check update
     */
    @Override
    public void checkUpdate(final boolean loading, final boolean showTip) {
        // Sends the installed version code as a string and the device serial number; the loading
        // flag is passed to ShopHttp unchanged.
        Disposable disposable = ShopHttp.getLastVersion(String.valueOf(AppInfo.getVerCode(BaseApp.getInstance())),
                SharedPreUtil.getSN(), loading, new CallbackSuccess<Response<PushAppUpdateContext>>() {
                    @Override
                    public void handlerSuccess(Response<PushAppUpdateContext> data) {
                        //需要更新
                        getView().needUpdateVersion(data.data, showTip);
                    }

                    @Override
                    public void handleBreak(String code, String message, Throwable throwable) {
                        //不需要提示时，任何失败都不提示
                        if (showTip) {
                            // When showTip is false the base handleBreak is skipped, so a silent
                            // background check reports no failure.
                            super.handleBreak(code, message, throwable);
                        }
                    }
                });
        addHttpListener(disposable);
    }

    @Override
    public void showLogoutDialog() {
        getView().showLogoutDialog();
    }

    @Override
    public void logout() {
        // logoutSuccess is reached only on a successful response; failures go to the base callback
        // handling.
        Disposable disposable = UserHttp.logout(new CallbackSuccess<Response<Object>>() {
            @Override
            public void handlerSuccess(Response<Object> data) {
                getView().logoutSuccess();
            }
        });
        addHttpListener(disposable);
    }

    @Override
    public void countOrderStatus() {

        Disposable disposable = OrderHttp.countOrderStatus(new CallbackSuccess<Response<List<OrderInfoStatusCount>>>() {
            @Override
            public void handlerSuccess(Response<List<OrderInfoStatusCount>> data) {
                getView().setOrderCount(data.data);
            }

            // Left empty with no super call, so any failure of the count request is dropped here.
            // The annotation silences the lint check for the missing super call.
            @SuppressLint("MissingSuperCall")
            @Override
            public void handleBreak(String code, String message, Throwable throwable) {

            }
        });
        addHttpListener(disposable);
    }

    //获取外卖 订单数量
    @Override
    public void takeoutOrderCount() {
        Disposable disposable = TakeoutOrderHttp.getTakeoutBindStatue(new CallbackSuccess<Response<ArrayList<PlatformStatus>>>() {
            @Override
            public void handlerSuccess(Response<ArrayList<PlatformStatus>> data) {
                // The loop stops at the first platform whose bindStatus is "1". A null response, a
                // null list or an empty list sends no count request.
                if (data != null && data.data != null) {
                    boolean bindStatus = false;
                    for (PlatformStatus status : data.data) {
                        if ("1".equals(status.getBindStatus())) {
                            bindStatus = true;
                            break;
                        }
                    }
                    if (bindStatus) {
                        Disposable takeoutCountDisposable = TakeoutOrderHttp.getOrderTotalCount(new CallbackSuccess<Response<TakeoutOrderCount>>() {
                            @Override
                            public void handlerSuccess(Response<TakeoutOrderCount> data) {
                                getView().setTakeoutOrderCount(data.data);
                            }
                        });
                        // The inner request is registered too, from inside the outer callback.
                        addHttpListener(takeoutCountDisposable);
                    }
                }
            }
        });
        addHttpListener(disposable);
    }

    @Override
    public void setMasterPos2SharePre() {
        Disposable disposable = ShopHttp.getListShopPosDevice(false, new CallbackSuccess<Response<List<ShopPosDevice>>>() {
            @Override
            public void handlerSuccess(Response<List<ShopPosDevice>> data) {
                // A null or empty device list leaves the stored main POS unchanged.
                if (data.data != null && !data.data.isEmpty()) {
                    if (data.data.size() == 1) {
                        // With exactly one device registered, this device's own serial number is
                        // stored as main POS, without checking its role.
                        SharedPreUtil.setMainPos(SharedPreUtil.getSN());
                    } else {
                        // With several devices, each one whose role is "MASTER" is written in
                        // turn, so if more than one matches, the last in list order wins. If none
                        // matches, nothing is written.
                        for (ShopPosDevice datum : data.data) {
                            if ("MASTER".equals(datum.deviceRole)) {
                                SharedPreUtil.setMainPos(datum.snNum);
                            }
                        }
                    }
                }
            }
        });
        addHttpListener(disposable);
    }

    @Override
    public void getPaymentMethod() {
        Disposable disposable = PaymentHttp.getPaymentConfig(false, new CallbackSuccess<Response<List<PaymentConfig>>>() {
            @Override
            public void handlerSuccess(Response<List<PaymentConfig>> data) {
                // The list is handed to PaymentConfigCache.put, and the view is not notified.
                PaymentConfigCache.put(data.data);
            }
        });
        addHttpListener(disposable);
    }

    /**
     * 获取 外卖绑定 状态
     */
    @Override
    public void getTakeoutBindStatus() {
        Disposable disposable = TakeoutOrderHttp.getTakeoutBindStatue(new CallbackSuccess<Response<ArrayList<PlatformStatus>>>() {
            @Override
            public void handlerSuccess(Response<ArrayList<PlatformStatus>> data) {
                // The platform list is saved to preferences as a Gson JSON string, with no view
                // call.
                SharedPreUtil.saveTakeoutBindStatus(GsonUtil.gson().toJson(data.data));
            }
        });
        addHttpListener(disposable);
    }

    /**
     * 获取桌台列表
     */
    @Override
    public void getShopDesks() {
        // The area and desk requests are sent together and complete independently. The cache can
        // therefore briefly hold new areas alongside old desks, or the reverse.
        addHttpListener(TableHttp.getShopAreas(new CallbackSuccess<Response<List<ShopArea>>>() {
            @Override
            public void handlerSuccess(Response<List<ShopArea>> data) {
                // A null or empty area list from the server clears the local area cache instead of
                // leaving old entries.
                if (data.data == null || data.data.isEmpty()) {
                    DeskCache.getInstance().deleteAreaCache();
                } else {
                    DeskCache.getInstance().insertOrUpdateAreas(data.data, true);
                }
            }
        }));

        addHttpListener(TableHttp.getShopDeskDetailsList(new CallbackSuccess<Response<List<ShopDesk>>>() {
            @Override
            public void handlerSuccess(Response<List<ShopDesk>> data) {
                if (data.data == null || data.data.isEmpty()){
                    // Same rule for desks: null or empty clears the desk cache; otherwise the list
                    // is merged into it.
                    DeskCache.getInstance().deleteDeskCache();
                } else {
                    DeskCache.getInstance().insertOrUpdateDesks(data.data,true,null);
                }
            }
        }));
    }

    /**
     * 获取所有待付款桌台
     */
    @Override
    public void getWaitPayShopDesk() {
        // Starts from the area list supplied by DeskCache. Areas with no desks awaiting payment
        // are dropped before the order checks.
        DeskCache.getInstance().getAllShopAreas(new CallbackSuccess<Response<List<ShopArea>>>() {
            @Override
            public void handlerSuccess(Response<List<ShopArea>> data) {
                if (data != null && data.data != null) {
                    //获取桌台列表
                    final List<ShopArea> newArray = new ArrayList<>();
                    // subscribeOn moves emission of the list onto the io scheduler. Because
                    // doOnNext and doOnComplete sit after observeOn, the per-area cache lookups
                    // and the order requests run on the Android main thread.
                    Flowable.fromIterable(data.data)
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribeOn(Schedulers.io())
                            .doOnNext(new Consumer<ShopArea>() {
                                @Override
                                public void accept(@NonNull ShopArea shopArea) throws Exception {
                                    // Queries this area's desks using a one-element status list
                                    // holding only the wait-for-pay status.
                                    List<ShopDesk> shopDesks = DeskCache.getInstance()
                                            .getShopDesksByAreaIdAndStatus(shopArea.getShopAreaId(),
                                                    Collections.singletonList(ShopEnum.TableStatus.getWaitForPayStatus()));
                                    if (shopDesks != null && !shopDesks.isEmpty()) {
                                        // The matching desks are set on the area object itself, so
                                        // the area instances from the cache response are changed.
                                        shopArea.setShopDesks(shopDesks);
                                        newArray.add(shopArea);
                                    }
                                }
                            })
                            .doOnComplete(new Action() {
                                @Override
                                public void run() throws Exception {
                                    // Runs once, after every area has been filtered, so newArray
                                    // is complete. One order request is sent for each desk that
                                    // has a non-empty order id.
                                    for (ShopArea area : newArray) {
                                        for (final ShopDesk desk : area.getShopDesks()) {
                                            if (!TextUtils.isEmpty(desk.getOrderId())) {
                                                // The order id is parsed with Long.parseLong, so it
                                                // must be a decimal number. The 1 and false
                                                // arguments are passed through to OrderHttp as they
                                                // stand.
                                                Disposable disposable = OrderHttp.getOrderInfoByOrderId(Long.parseLong(desk.getOrderId()), 1, false,
                                                        new CallbackSuccess<Response<OrderInfo>>() {
                                                            @Override
                                                            public void handlerSuccess(Response<OrderInfo> response) {
                                                                // When the server says the order is no longer
                                                                // WAIT_PAY, the desk is updated in the cache with
                                                                // the not-called status, keyed by the order's area
                                                                // desk id. Orders still waiting for payment leave
                                                                // their desk untouched.
                                                                if (response != null && response.data != null &&
                                                                        !"WAIT_PAY".equals(response.data.getOrderStatus())) {
                                                                    //更新桌台状态
                                                                    DeskCache.getInstance().updateDesks(String.valueOf(response.data.getDeskInfo().getAreaDeskId()),
                                                                            true, ShopEnum.CallStatus.NOT_CALL.getStatus());
                                                                }
                                                            }
                                                        });
                                                addHttpListener(disposable);
                                            }
                                        }
                                    }
                                }
                            })
                            .subscribe();


                }
            }
        });
    }

    @Override
    public void getOrderList() {
        // Builds one query for every order created in the last three days, measured in estimated
        // server time.
        OrderInfoQueryParam param = new OrderInfoQueryParam();
        param.setCurrentPage(1);
        // Subtracting the saved offset turns device time into estimated server time. An offset of
        // 100 with a device clock of 1,000,000 gives an end of 999,900.
        param.setEndCreateTime(String.valueOf(System.currentTimeMillis() - SharedPreUtil.getNetDifferTime()));
        // The start is 3 × 24 × 60 × 60 × 1000 = 259,200,000 ms, three days, before the same
        // estimated server time.
        param.setStartCreateTime(String.valueOf(System.currentTimeMillis() - SharedPreUtil.getNetDifferTime() - 3 * 24 * 60 * 60 * 1000L));
        // The merchant id is sent only when one is stored, and it must parse as a long.
        if (!TextUtils.isEmpty(SharedPreUtil.getMerchantId())) {
            param.setMerchantId(Long.parseLong(SharedPreUtil.getMerchantId()));
        }
        // Page 1 with a page size of Integer.MAX_VALUE asks for the whole window in a single page.
        param.setPageSize(Integer.MAX_VALUE);
        // The shop id follows the same rule as the merchant id: it is set only when stored.
        if (!TextUtils.isEmpty(SharedPreUtil.getShopId())) {
            param.setShopId(Long.parseLong(SharedPreUtil.getShopId()));
        }
        Disposable disposable = OrderHttp.listOrderInfo(param, true, new CallbackSuccess<Response<ListResponse<OrderInfo>>>() {
            @Override
            public void handlerSuccess(Response<ListResponse<OrderInfo>> response) {
                // A null payload passes null to buffOrders instead of a list. The second argument
                // is always null here.
                CommonInitBiz.getInstance().buffOrders(response.data != null ? response.data.getList() : null, null);
            }

            @Override
            public void error(Throwable throwable) {
                super.error(throwable);
                // A failure here reuses the settings-failure callback, so the view cannot tell
                // which load failed.
                getView().getSystemDataFail();
            }
        });
        addHttpListener(disposable);
    }
}
