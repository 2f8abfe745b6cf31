/*
 * Receives MPush broadcasts and turns received push payloads into PushMessage objects for
 * PushMessageBiz, while the other push events are only logged. A received message is acknowledged
 * by its id, unwrapped from nested JSON into a NotificationDO by fromJson, then decoded again with
 * Gson in processCustomMessage before being handed off. Parsing failures at either stage are
 * caught and the message is dropped, so a payload that cannot be read does not reach the business
 * handler.
 */
package com.dravivan.push;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.framework.common.utils.GsonUtil;
import com.mpush.api.Constants;
import com.telvotra.httpservice.android.MPush;
import com.telvotra.httpservice.android.receiver.NotificationDO;
import com.telvotra.httpservice.constant.sharedPre.SharedPreUtil;
import com.telvotra.httpservice.model.push.PushMessage;

import org.json.JSONObject;

import timber.log.Timber;

/**
 * 自定义接收器
 */
public class MyReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if ("com.mpush.MESSAGE_RECEIVED".equals(intent.getAction())) {
            byte[] content = intent.getByteArrayExtra("push_message");
            // A missing id defaults to 0, and only positive ids are acknowledged back to the
            // server.
            int msgId = intent.getIntExtra("push_message_id", 0);
            String message = new String(content, Constants.UTF_8);
            Timber.d("收到新的通知：%s", message);
            if (msgId > 0) {//返回ACK消息
                MPush.I.ack(msgId);
            }

            if(!TextUtils.isEmpty(message)){
                NotificationDO ndo = fromJson(message);
                // A null here means the JSON could not be read, and the message is skipped without
                // further handling.
                if(ndo != null) {
                    ndo.setMsgId(msgId);
                    processCustomMessage(context, ndo);
                }
            }
        } else if ("com.mpush.NOTIFICATION_OPENED".equals(intent.getAction())) {
            String extras = intent.getStringExtra("my_extra");
            Timber.d("通知被点击了， extras= %s", extras);
        } else if ("com.mpush.KICK_USER".equals(intent.getAction())) {
            Timber.d("用户被踢下线了");
        } else if ("com.mpush.BIND_USER".equals(intent.getAction())) {
            Timber.d("绑定用户:%s",intent.getStringExtra("user_id")+(intent.getBooleanExtra("bind_ret",false) ? "成功":"失败"));
        } else if ("com.mpush.UNBIND_USER".equals(intent.getAction())) {
            Timber.d("解绑用户:%s",intent.getBooleanExtra("bind_ret",false) ? "成功":"失败");
        } else if ("com.mpush.CONNECTIVITY_CHANGE".equals(intent.getAction())) {
            boolean isConnected = intent.getBooleanExtra("connect_state",false);
            Timber.d(isConnected?"MPUSH连接建立成功":"MPUSH连接断开");
        } else if ("com.mpush.HANDSHAKE_OK".equals(intent.getAction())) {
            Timber.d("MPUSH握手成功, 心跳:" + intent.getIntExtra("heartbeat", 0));
        }
    }

    private NotificationDO fromJson(String message){
        try{
            JSONObject messageDO = new JSONObject(message);
            if(messageDO != null){
                // The outer object's content field is itself a JSON string, so it is parsed a
                // second time; for example {"content":"{\"title\":\"T\"}"} yields title T, and nid
                // falls back to 1 when absent.
                JSONObject jo = new JSONObject(messageDO.optString("content"));
                NotificationDO ndo = new NotificationDO();
                ndo.setContent(jo.optString("content"));
                ndo.setTitle(jo.optString("title"));
                ndo.setTicker(jo.optString("ticker"));
                ndo.setNid(jo.optInt("nid",1));
                ndo.setExtras(jo.optJSONObject("extras"));
                return ndo;
            }
        }catch (Exception le){
            le.printStackTrace();
        }
        return null;
    }
    private void processCustomMessage(Context context, NotificationDO notificationDO) {
        if (TextUtils.isEmpty(notificationDO.getContent())) {
            return;
        }
        try {
            // The notification's content is a third JSON layer, which Gson deserializes into
            // PushMessage.
            PushMessage pushMessage = GsonUtil.gson().fromJson(notificationDO.getContent(), PushMessage.class);
            if(pushMessage != null){
                pushMessage.setAlert(pushMessage.getContent());
                pushMessage.setTitle(notificationDO.getTitle());
                pushMessage.setJPushMsgId(notificationDO.getMsgId());
                // Received time is shifted by the stored clock difference: with a local clock of
                // 1,000,000 ms and a difference of 300, the stored time is 999,700.
                pushMessage.setReceivedTime(System.currentTimeMillis() - SharedPreUtil.getNetDifferTime());
                PushMessageBiz.getInstance().handleMessage(context, pushMessage);
            }
        } catch (Exception e) {
            Timber.e("【消息推送】处理自定义消息发生异常 ：%s", e);
        }
    }
}
