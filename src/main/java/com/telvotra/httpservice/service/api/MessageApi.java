/*
 * Declares the push-message and data-sync endpoints as a Retrofit interface; each returns a
 * Flowable of the Response wrapper, which sends its request on subscription.
 */
package com.telvotra.httpservice.service.api;

import com.telvotra.httpservice.model.push.SynPushMessages;
import com.telvotra.httpservice.model.request.MessagePullQuery;
import com.telvotra.httpservice.model.request.push.MsgRegisterRequest;
import com.telvotra.httpservice.model.response.Response;
import com.telvotra.httpservice.model.response.syn.SynchronizedArray;

import io.reactivex.Flowable;

import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface MessageApi {

    @POST("message/device/syncMsg")
    Flowable<Response<SynPushMessages>> synMsg(@Body MessagePullQuery messagePullQuery);

    /**
     * receivedTime is a long written as decimal text in the query string; no time conversion
     * happens here.
     */
    @POST("message/push/callback")
    Flowable<Response<Object>> callback(@Query("sn")String sn
                                        , @Query("msgId")String msgId
                                        , @Query("receivedTime")long receivedTime);
    /**
     * cursorValue is passed through as a string, and a null cursor is left out of the query rather
     * than sent empty; getValue goes as the text true or false.
     */
    @POST("datalog/pullSynchroData")
    Flowable<Response<SynchronizedArray>> synData(@Query("cursorValue") String cursorValue,
                                                  @Query("getValue") boolean getValue);

    @POST("message/aliyun/register")
    Flowable<Response<Object>> registerAlicloud(@Query("sn")String sn
                                                , @Query("terminalType")String terminalType
                                                , @Query("registerId")String registerId);

    @POST("message/v2/register")
    Flowable<Response<Object>> registerPush(@Body MsgRegisterRequest request);

}
