/*
 * Declares the member lookup and goods-sale endpoints as Retrofit calls that return
 * Flowable-wrapped Responses.
 */
package com.telvotra.httpservice.service.api;

import com.telvotra.httpservice.model.request.ordermeal.OutSellRequest;
import com.telvotra.httpservice.model.response.Response;
import com.telvotra.httpservice.model.response.member.MemberLoginInfo;

import io.reactivex.Flowable;

import java.util.ArrayList;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface OrderMealAPI {
    /**
     * The mobile number is placed in the URL path and URL-encoded; Retrofit rejects a null mobile
     * with an IllegalArgumentException instead of sending a request.
     */
    @GET("member/findMerchantMember/{mobile}")
    Flowable<Response<MemberLoginInfo>> getMerchantMember(@Path("mobile") String mobile);

    @POST("merchandise/goods/onOutSell")
    Flowable<Response<Boolean>> onOutSell(@Body ArrayList<OutSellRequest> outSellRequests);

    @POST("merchandise/goods/directSellGoods")
    Flowable<Response<Boolean>> directSellGoods(@Body ArrayList<OutSellRequest> outSellRequests);

}
