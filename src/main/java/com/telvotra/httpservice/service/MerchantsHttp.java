/*
 * Sends merchant-side requests for the logged-in equipment list, equipment aliases and opening and
 * closing a cashier shift, through a MerchantsAPI created via RetrofitManager. All four use
 * subscribeWithCancelLoading, so each shows a dialog built with the cancel flag true and reports
 * to the caller's CallBack through ProgressSubscriber.
 */
package com.telvotra.httpservice.service;

import com.framework.common.http.RetrofitManager;
import com.telvotra.httpservice.model.request.CashierChangeAmount;
import com.telvotra.httpservice.model.response.Response;
import com.telvotra.httpservice.model.response.merchants.StoresEquipmentRecordModel;
import com.telvotra.httpservice.service.api.MerchantsAPI;
import com.telvotra.httpservice.service.core.CallBack;

import io.reactivex.disposables.Disposable;

import java.util.List;

/**
 * 商户端
 */
public class MerchantsHttp extends BaseHttp {
    public static MerchantsAPI getAPI() {
        return RetrofitManager.getInstance().create(MerchantsAPI.class);
    }

    public static Disposable getLoginEquipments(int status, int period, CallBack<Response<List<StoresEquipmentRecordModel>>> callBack) {
        // status and period are passed through as ints with no validation here.
        return subscribeWithCancelLoading(getAPI().getLoginEquipments(status, period), callBack);
    }

    public static Disposable updateShopEquipmentAlias(String sn, String alias, CallBack<Response<Object>> callBack) {
        return subscribeWithCancelLoading(getAPI().updateShopEquipmentAlias(sn, alias), callBack);
    }

    /**
     * 收银开班
     */
    public static Disposable startCashierAmount(CashierChangeAmount param, CallBack<Response<Object>> callBack) {
        // Opening and closing a shift send the same CashierChangeAmount type; the two methods
        // differ only in the API method they call.
        return subscribeWithCancelLoading(getAPI().startCashierAmount(param), callBack);
    }

    /**
     * 收银结班
     */
    public static Disposable endCashierAmount(CashierChangeAmount param, CallBack<Response<Object>> callBack) {
        return subscribeWithCancelLoading(getAPI().endCashierAmount(param), callBack);
    }
}
