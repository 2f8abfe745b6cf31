/*
 * Drives the main screen's start-up loading: shop configuration and server clock offset, update
 * check, master device, payment methods, areas and desks, and recent orders. getSystemConfig is
 * the entry that, once per reload flag, fires the config, update and master-device requests
 * together; the other methods are called on their own. Results go into caches and SharedPreUtil
 * rather than being returned. getOrderList reads back the clock offset that getSystemData saves
 * and uses it to build its time window. Every request's subscription is passed to addHttpListener.
 */
package com.dravivan.hdpos.presenter.main;

import android.text.TextUtils;

import com.framework.common.utils.AppInfo;
import com.framework.common.utils.DataUtil;
import com.framework.presenter.BasePresentRx;
import com.telvotra.app.BaseApp;
import com.telvotra.httpservice.CommonInitBiz;
import com.telvotra.httpservice.cache.DeskCache;
import com.telvotra.httpservice.cache.GoodsCache;
import com.telvotra.httpservice.cache.PaymentConfigCache;
import com.telvotra.httpservice.cache.ShopSettingCache;
import com.telvotra.httpservice.constant.sharedPre.SharedPreUtil;
import com.telvotra.httpservice.model.push.PushAppUpdateContext;
import com.telvotra.httpservice.model.request.order.OrderInfoQueryParam;
import com.telvotra.httpservice.model.response.ListResponse;
import com.telvotra.httpservice.model.response.Response;
import com.telvotra.httpservice.model.response.desk.ShopArea;
import com.telvotra.httpservice.model.response.desk.ShopDesk;
import com.telvotra.httpservice.model.response.order.OrderInfo;
import com.telvotra.httpservice.model.response.pay.PaymentConfig;
import com.telvotra.httpservice.model.response.shop.ShopConfig;
import com.telvotra.httpservice.model.response.shop.ShopPosDevice;
import com.telvotra.httpservice.service.BaseHttp;
import com.telvotra.httpservice.service.OrderHttp;
import com.telvotra.httpservice.service.PaymentHttp;
import com.telvotra.httpservice.service.ShopHttp;
import com.telvotra.httpservice.service.TableHttp;
import com.telvotra.httpservice.service.core.CallbackSuccess;

import io.reactivex.disposables.Disposable;

import java.util.List;

public class HDMainPresent extends BasePresentRx<IHDMainContract.View> implements IHDMainContract.Presenter {


    public HDMainPresent(IHDMainContract.View view) {
        super(view);
    }

    @Override
    public void getSystemConfig() {
        // The flag is cleared before the requests start, so a second call while they run does
        // nothing; nothing here sets it back to true if they fail.
        if(GoodsCache.getInstance().isNeedReload()){
            GoodsCache.getInstance().setNeedReload(false);
            getSystemData();
            checkUpdate(false,false);
            setMasterPos2SharePre();
        }
    }
    @Override
    public void getSystemData() {
        final long startTime = System.currentTimeMillis();
        Disposable disposable =
                BaseHttp.getShopConfig(true, new CallbackSuccess<Response<ShopConfig>>() {
                    @Override
                    public void handlerSuccess(Response<ShopConfig> data) {
                        if (data.data.getCommonInfo() != null) {
                            long endTime = System.currentTimeMillis();
                            // Half the round trip estimates how old the server's timestamp is on
                            // arrival. Example: start 1000 and end 1400 give 200; with server time
                            // 1100, differ is (1400 - 1100) - 200 = 100, so the local clock runs
                            // 100 ms ahead.
                            long halfRoundTrip = (endTime - startTime) / 2;
                            // The server time is parsed only when it is all digits, so a malformed
                            // value leaves the saved offset as it was.
                            if(DataUtil.isDigitsOnly(data.data.getCommonInfo().getCurrentTime())){
                                long differ = (endTime - Long.parseLong(data.data.getCommonInfo().getCurrentTime())) - halfRoundTrip;
                                SharedPreUtil.saveNetDifferTime(differ);
                            } 
                        }
                        CommonInitBiz.getInstance().initConfig(data);
                        getView().onGetSystemInfoSuccess();
                    }

                    @Override
                    public void error(Throwable throwable) {
                        super.error(throwable);
                        // The view hears of the failure only when goods or service info is missing
                        // from cache; with both cached, the screen can go on with the older data.
                        if (GoodsCache.getInstance().getGoods() == null || ShopSettingCache.getInstance().getServiceInfo() == null) {
                            getView().getSystemDataFail();
                        }
                    }
                });
        addHttpListener(disposable);
    }

    @Override
    public void checkUpdate(boolean showLoading, final boolean showTip) {
        Disposable disposable =
                ShopHttp.getLastVersion(String.valueOf(AppInfo.getVerCode(BaseApp.getInstance())), SharedPreUtil.getSN(), showLoading, new CallbackSuccess<Response<PushAppUpdateContext>>() {
                    @Override
                    public void handlerSuccess(Response<PushAppUpdateContext> data) {
                        getView().needUpdateVersion(data.data, showTip);
                    }

                    @Override
                    public void handleBreak(String code, String message, Throwable throwable) {
                        // A background check with showTip false shows nothing on a break; only a
                        // check with showTip true uses the default break handling.
                        if (showTip) {
                            super.handleBreak(code, message, throwable);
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
                // A null or empty list leaves the stored main device unchanged.
                if(data.data!=null&&!data.data.isEmpty()){
                    // With one device listed, this device's own SN is stored as main, whatever
                    // role the server gives it.
                    if (data.data.size() == 1) {
                        SharedPreUtil.setMainPos(SharedPreUtil.getSN());
                    } else {
                        // The loop has no break: if several devices report MASTER, the last in
                        // list order is stored; if none does, nothing is stored.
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
        // 获取支付方式配置
        Disposable paymentConfig = PaymentHttp.getPaymentConfig(false, new CallbackSuccess<Response<List<PaymentConfig>>>() {
            @Override
            public void handlerSuccess(Response<List<PaymentConfig>> data) {
                PaymentConfigCache.put(data.data);
            }
        });
        addHttpListener(paymentConfig);
    }

    @Override
    public void getShopDesks() {
        // Areas and desks are requested at the same time, and their callbacks may arrive in either
        // order; the overload taking a callback chains them instead.
        Disposable paymentConfig = TableHttp.getShopAreas(new CallbackSuccess<Response<List<ShopArea>>>() {
            @Override
            public void handlerSuccess(Response<List<ShopArea>> data) {
                if (data.data != null && !data.data.isEmpty()) {
                    DeskCache.getInstance().insertOrUpdateAreas(data.data,true);
                } else {
                    DeskCache.getInstance().deleteAreaCache();
                }
            }
        });
        addHttpListener(paymentConfig);
        Disposable deskPlaceConfig = TableHttp.getShopDeskDetailsList(new CallbackSuccess<Response<List<ShopDesk>>>() {
            @Override
            public void handlerSuccess(Response<List<ShopDesk>> data) {
                if (data.data != null && !data.data.isEmpty()) {
                    // The callback does nothing, so the result of the desk cache write is not
                    // reported anywhere.
                    DeskCache.getInstance().insertOrUpdateDesks(data.data,true,new DeskCache.CallBack(){

                        @Override
                        public void success(Object result) {

                        }

                        @Override
                        public void fail(Exception e) {

                        }
                    });
                } else {
                    DeskCache.getInstance().deleteDeskCache();
                }

            }
        });
        addHttpListener(deskPlaceConfig);
    }

    @Override
    public void getShopDesks(final DeskCache.CallBack callBack) {
        // Desks are requested only after areas come back non-empty, so callBack hears a single
        // outcome: the desk cache write's result, or fail(null) when either list is empty.
        Disposable paymentConfig = TableHttp.getShopAreas(new CallbackSuccess<Response<List<ShopArea>>>() {
            @Override
            public void handlerSuccess(Response<List<ShopArea>> data) {
                if (data.data != null && !data.data.isEmpty()) {
                    DeskCache.getInstance().insertOrUpdateAreas(data.data,true);
                    addHttpListener(TableHttp.getShopDeskDetailsList(new CallbackSuccess<Response<List<ShopDesk>>>() {
                        @Override
                        public void handlerSuccess(Response<List<ShopDesk>> data) {
                            if (data.data != null && !data.data.isEmpty()) {
                                DeskCache.getInstance().insertOrUpdateDesks(data.data,true,callBack);
                            } else {
                                DeskCache.getInstance().deleteDeskCache();
                                // fail gets null because there is no exception to pass, so callers
                                // must accept a null argument.
                                callBack.fail(null);
                            }
                        }
                    }));
                } else {
                    DeskCache.getInstance().deleteAreaCache();
                    callBack.fail(null);
                }
            }
        });
        addHttpListener(paymentConfig);
    }

    @Override
    public void getOrderList() {
        // The window uses server time estimated from the saved offset. End is now, and start is
        // 259200000 ms earlier (3 × 86400000, three days).
        OrderInfoQueryParam param = new OrderInfoQueryParam();
        param.setCurrentPage(1);
        //开始时间
        param.setStartCreateTime(String.valueOf((System.currentTimeMillis()-SharedPreUtil.getNetDifferTime())-259200000L));
		//结束时间,查询最近3天订单
        param.setEndCreateTime(String.valueOf((System.currentTimeMillis()-SharedPreUtil.getNetDifferTime())));
        // The merchant and shop ids are set only when a value is saved; Long.parseLong needs a
        // string of digits.
        if (!TextUtils.isEmpty(SharedPreUtil.getMerchantId())) {
            param.setMerchantId(Long.parseLong(SharedPreUtil.getMerchantId()));
        }
        // Integer.MAX_VALUE as the page size asks for the whole three-day window in page 1.
        param.setPageSize(Integer.MAX_VALUE);
        if (!TextUtils.isEmpty(SharedPreUtil.getShopId())) {
            param.setShopId(Long.parseLong(SharedPreUtil.getShopId()));
        }
        Disposable disposable = OrderHttp.listOrderInfo(param, true, new CallbackSuccess<Response<ListResponse<OrderInfo>>>() {
            @Override
            public void handlerSuccess(Response<ListResponse<OrderInfo>> response) {
                CommonInitBiz.getInstance().buffOrders(response.data!=null?response.data.getList():null, null);
            }

            @Override
            public void error(Throwable throwable) {
                super.error(throwable);
                // A failed order list is reported through the same system-data failure that the
                // config request uses.
                getView().getSystemDataFail();
            }
        });
        addHttpListener(disposable);
    }

}
