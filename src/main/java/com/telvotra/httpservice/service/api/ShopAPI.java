/*
 * Declares account activation, verification-code, password and shop-device endpoints as a Retrofit
 * interface. Calls that post a code or password use @FormUrlEncoded form fields, so those values
 * go in the request body. The code-requesting GETs put the mobile number in the query string
 * instead.
 */
package com.telvotra.httpservice.service.api;

import com.telvotra.httpservice.model.push.PushAppUpdateContext;
import com.telvotra.httpservice.model.request.VersionUpdate;
import com.telvotra.httpservice.model.response.Response;
import com.telvotra.httpservice.model.response.shop.ShopExpiredTime;
import com.telvotra.httpservice.model.response.shop.ShopPosDevice;

import io.reactivex.Flowable;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface ShopAPI {
    @FormUrlEncoded
    @POST("user/activate/user")
    Flowable<Response<Object>> activateUser(@Field("mobile") String mobile, @Field("code") String code);

    @GET("user/activate/mobile/code")
    Flowable<Response<Object>> getActivateCode(@Query("mobile") String mobile);


    @GET("user/find/mobile/code")
    Flowable<Response<Object>> getFindCode(@Query("mobile") String mobile);

    @FormUrlEncoded
    @POST("user/validate/mobile/code")
    Flowable<Response<Object>> validateCode(@Field("mobile") String mobile, @Field("code") String code);

    /**
     * All four values, token included, are sent as form fields in the body; none appear in the
     * URL.
     */
    @FormUrlEncoded
    @POST("user/set/password")
    Flowable<Response<Object>> setPassWord(@Field("mobile") String mobile, @Field("password") String password, @Field("cPassword") String cPassword, @Field("token") String token);

    @GET("shop/pos/device/listShopPosDevice")
    Flowable<Response<List<ShopPosDevice>>> getListShopPosDevice();

    /**
     * posDeviceId goes in the query string of a POST, and the response payload is decoded as a
     * String.
     */
    @POST("shop/pos/device/setMasterDevice")
    Flowable<Response<String>> setMasterDevice(@Query("posDeviceId") long posDeviceId);

    @GET("shop/value/added/getShopExpiredTime")
    Flowable<Response<ShopExpiredTime>> getShopExpiredTime();

    /**
     * Sends the VersionUpdate object as the body and decodes the reply into a
     * PushAppUpdateContext.
     */
    @POST("opt/versions/checklastVersion")
    Flowable<Response<PushAppUpdateContext>> getLastVersion(@Body VersionUpdate versionUpdate);
}
