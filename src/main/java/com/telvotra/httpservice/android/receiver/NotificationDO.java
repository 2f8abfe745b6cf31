package com.telvotra.httpservice.android.receiver;

import org.json.JSONObject;

/**
 * One notification as the push server sends it: its texts, the notification id and the extra
 * data. The content text carries the business message (a PushMessage in JSON).
 */
public class NotificationDO {
    private Integer msgId;
    private Integer nid;
    private String ticker;
    private String title;
    private String content;
    private JSONObject extras;

    /**
     * The push server's id of the message that carried this notification, as text, which tells a
     * pushed message from the notices the app makes itself; null when it has none.
     */
    public String getMsgId() {
        return msgId == null ? null : String.valueOf(msgId);
    }

    public void setMsgId(Integer msgId) {
        this.msgId = msgId;
    }

    public void setNid(Integer nid) {
        this.nid = nid;
    }

    public void setTicker(String ticker) {
        this.ticker = ticker;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setExtras(JSONObject extras) {
        this.extras = extras;
    }
}
