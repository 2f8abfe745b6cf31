/*
 * Static entry points for table (desk) management requests. Each public method gets a TableAPI
 * implementation from the shared RetrofitManager and calls one endpoint with its arguments. It
 * then passes the resulting stream and the caller's CallBack to a BaseHttp subscription helper and
 * returns that helper's Disposable. Results reach the caller only through the CallBack, and no
 * state is kept between calls.
 */
package com.telvotra.httpservice.service;

import com.framework.common.http.RetrofitManager;
import com.telvotra.httpservice.constant.ShopEnum;
import com.telvotra.httpservice.model.request.table.CallServiceRequest;
import com.telvotra.httpservice.model.request.table.ChangeDeskRequest;
import com.telvotra.httpservice.model.request.table.UsedStatusRequest;
import com.telvotra.httpservice.model.response.Response;
import com.telvotra.httpservice.model.response.desk.ShopArea;
import com.telvotra.httpservice.model.response.desk.ShopAreaSummary;
import com.telvotra.httpservice.model.response.desk.ShopCustomDesk;
import com.telvotra.httpservice.model.response.desk.ShopDesk;
import com.telvotra.httpservice.service.api.TableAPI;
import com.telvotra.httpservice.service.core.CallBack;

import io.reactivex.disposables.Disposable;

import java.util.List;

/**
 * Describe:关于桌位的管理
 */

public class TableHttp extends BaseHttp{

    /**
     * Asks the RetrofitManager singleton for a TableAPI implementation on every call. This class
     * caches nothing, so any reuse depends on RetrofitManager.
     */
    private static TableAPI getTableAPI() {
        return RetrofitManager.getInstance().create(TableAPI.class);
    }

    /**
     * 区域列表
     */
    public static Disposable getShopAreaList(CallBack<Response<List<ShopAreaSummary>>> callBack) {
        return subscribeWithCancelLoading(getTableAPI().getShopAreaList(), callBack);
    }

    /**
     * 按区域和状态获取桌位列表
     */
    public static Disposable getShopDeskListByAreaAndStatus(String shopAreaId, String status, CallBack<Response<List<ShopDesk>>> callBack) {
        // Both shopAreaId and status are forwarded unchanged. What an empty or null value means is
        // therefore decided by TableAPI and the server, not here.
        return subscribeWithCancelLoading(getTableAPI().getShopDeskListByAreaAndStatus(shopAreaId, status), callBack);
    }

    /**
     * 按状态获取区域桌位列表
     */
    public static Disposable getShopDeskListByStatus(List<String> usedStatus, CallBack<Response<List<ShopArea>>> callBack) {
        // Takes a list of status values, unlike getShopDeskListByAreaAndStatus which takes one. It
        // is typed to yield ShopArea items rather than ShopDesk.
        return subscribeWithCancelLoading(getTableAPI().getShopDeskListByStatus(usedStatus), callBack);
    }

    /**
     * 修改桌位状态
     */
    public static Disposable updateShopDeskStatus(UsedStatusRequest usedStatus, CallBack<Response<Object>> callBack) {
        return subscribeWithCancelLoading(getTableAPI().updateShopDeskStatus(usedStatus), callBack);
    }

    /**
     * 设置桌位开台后状态
     * @param areaDeskId 桌位id
     * @param usedStatus 桌位子状态
     * @param callBack CallBack
     */
    public static Disposable updateShopDeskSubStatus(String areaDeskId, ShopEnum.TableSubStatus usedStatus, CallBack<Response<Object>> callBack) {
        // The enum is converted with getStatus() before the endpoint is called. A null usedStatus
        // therefore throws a NullPointerException here, and no request is built.
        return subscribeWithCancelLoading(getTableAPI().updateShopDeskSubStatus(areaDeskId, usedStatus.getStatus()), callBack);
    }

    /**
     * 呼叫服务
     */
    public static Disposable updateShopDeskCallService(CallServiceRequest callServiceRequest, CallBack<Response<Object>> callBack) {
        return subscribeWithCancelLoading(getTableAPI().updateShopDeskCallService(callServiceRequest), callBack);
    }

    /**
     * 换桌
     */
    public static Disposable changeDesk(ChangeDeskRequest changeDeskRequest, CallBack<Response<Object>> callBack) {
        return subscribeWithCancelLoading(getTableAPI().changeDesk(changeDeskRequest), callBack);
    }

    /**
     * 自定义桌位
     */
    public static Disposable getShopCustomDeskList(CallBack<Response<List<ShopCustomDesk>>> callBack) {
        return subscribeWithCancelLoading(getTableAPI().getShopCustomDeskList(), callBack);
    }

    /**
     * 桌位查询
     *
     * @param shopAreaId 区域id
     * @param tableName  模糊查询条件
     * @param callBack   callBack
     */
    public static Disposable searchDesk(String shopAreaId, String tableName, CallBack<Response<List<ShopDesk>>> callBack) {
        return subscribeWithCancelLoading(getTableAPI().searchDesk(shopAreaId, tableName), callBack);
    }

    /**
     * 桌位详情列表
     */
    public static Disposable getShopDeskDetailsList(CallBack<Response<List<ShopDesk>>> callBack) {
        // Uses subscribe instead of subscribeWithCancelLoading, unlike the methods above;
        // getShopAreas below does the same.
        return subscribe(getTableAPI().getShopDeskDetailsList(), callBack);
    }

    /**
     * 区域&桌位列表
     */
    public static Disposable getShopAreas(CallBack<Response<List<ShopArea>>> callBack) {
        return subscribe(getTableAPI().getShopAreas(), callBack);
    }

}
