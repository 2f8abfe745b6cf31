/*
 * Wraps the OrderMealAPI endpoints: each method creates the API through getOrderMealAPI, builds
 * one call and returns the Disposable from an inherited subscribe helper.
 */
package com.telvotra.httpservice.service;

import com.framework.common.http.RetrofitManager;
import com.telvotra.httpservice.model.request.ordermeal.OutSellRequest;
import com.telvotra.httpservice.model.response.Response;
import com.telvotra.httpservice.model.response.member.MemberLoginInfo;
import com.telvotra.httpservice.service.api.OrderMealAPI;
import com.telvotra.httpservice.service.core.CallBack;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;

public class OrderMealHttp extends BaseHttp {
    public static OrderMealAPI getOrderMealAPI(){
        return RetrofitManager.getInstance().create(OrderMealAPI.class);
    }

    public static Disposable getMerchantMember(String mobile, CallBack<Response<MemberLoginInfo>> callBack){
        // Member lookup by mobile number uses the no-cancel loading helper, whereas the two sell
        // methods below use the cancel-loading one.
        return subscribeWithNoCancelLoading(getOrderMealAPI().getMerchantMember(mobile),callBack);
    }

    //出商品
    public static Disposable onOutSell(ArrayList<OutSellRequest> params, CallBack<Response<Boolean>> callBack){

        // The whole ArrayList of OutSellRequest goes out as one request; directSellGoods takes the
        // same list type but calls a different endpoint.
        return subscribeWithCancelLoading(getOrderMealAPI().onOutSell(params),callBack);
    }

    //确认出货
    public static Disposable directSellGoods(ArrayList<OutSellRequest> params, CallBack<Response<Boolean>> callBack){

        return subscribeWithCancelLoading(getOrderMealAPI().directSellGoods(params),callBack);
    }

}
