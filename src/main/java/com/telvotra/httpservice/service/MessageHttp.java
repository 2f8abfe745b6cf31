/*
 * Covers push registration, receipt acknowledgements and sync through a MessageApi created via
 * RetrofitManager. Every method uses the inherited subscribe, so none shows a loading dialog.
 * registerAlicloud and callback read the device serial from SharedPreUtil.getSN() at call time
 * rather than taking it from the caller. Sync comes in two forms: a cursor string for data, or a
 * MessagePullQuery for messages.
 */
package com.telvotra.httpservice.service;

import com.framework.common.http.RetrofitManager;
import com.telvotra.httpservice.constant.sharedPre.SharedPreUtil;
import com.telvotra.httpservice.model.push.SynPushMessages;
import com.telvotra.httpservice.model.request.MessagePullQuery;
import com.telvotra.httpservice.model.request.push.MsgRegisterRequest;
import com.telvotra.httpservice.model.response.Response;
import com.telvotra.httpservice.model.response.syn.SynchronizedArray;
import com.telvotra.httpservice.service.api.MessageApi;
import com.telvotra.httpservice.service.core.CallBack;

import io.reactivex.disposables.Disposable;

/**
 * description：消息 http
 */

public class MessageHttp extends BaseHttp {

    private static MessageApi getMessageApi() {
        return RetrofitManager.getInstance().create(MessageApi.class);
    }


    /**
     * 告诉服务器设备已经注册了阿里云推送
     */
    public static Disposable registerAlicloud(String registerID, CallBack<Response<Object>> callBack) {
        // "4" is a fixed second argument sent with every registration, between the serial and
        // registerID.
        return subscribe(getMessageApi().registerAlicloud(SharedPreUtil.getSN(), "4", registerID), callBack);
    }

    /**
     * 向服务器注册推送
     */
    public static Disposable registerPush(MsgRegisterRequest msgRegisterRequest, CallBack<Response<Object>> callBack) {
        return subscribe(getMessageApi().registerPush(msgRegisterRequest), callBack);
    }

    /**
     * 告诉服务器已经收到推送消息
     *
     * @param messageId      消息id
     * @param receiverTimeMs 接收时间
     */
    public static Disposable callback(String messageId, long receiverTimeMs, CallBack<Response<Object>> callBack) {
        // The serial is read fresh for each acknowledgement; messageId and receiverTimeMs are
        // forwarded unchanged.
        return subscribe(getMessageApi().callback(SharedPreUtil.getSN(), messageId, receiverTimeMs), callBack);
    }

    /**
     * 按游标同步数据
     *
     * @param cursorValue 游标
     */
    public static Disposable synData(String cursorValue, boolean getCurrentCursorValue, CallBack<Response<SynchronizedArray>> callBack) {
        // getCurrentCursorValue is forwarded as-is alongside the cursor; the returned
        // SynchronizedArray reaches callBack without inspection here.
        return subscribe(getMessageApi().synData(cursorValue, getCurrentCursorValue), callBack);
    }

    public static Disposable synMsg(MessagePullQuery messagePullQuery, CallBack<Response<SynPushMessages>> callBack) {
        // Pulls messages with a MessagePullQuery rather than a cursor string, and the result
        // arrives as SynPushMessages.
        return subscribe(getMessageApi().synMsg(messagePullQuery), callBack);
    }
}
