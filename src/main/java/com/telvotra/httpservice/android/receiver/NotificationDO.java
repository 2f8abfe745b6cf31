package com.telvotra.httpservice.android.receiver;

import org.json.JSONObject;

/**
 * One notification as the push server sends it: its texts, the notification id and the extra
 * data. The content text carries the business message (a PushMessage in JSON).
 */
public class NotificationDO {
    private String msgId;
    private Integer nid;
    private String ticker;
    private String title;
    private String content;
    private JSONObject extras;

    public String getMsgId() {
        return msgId;
    }

    public void setMsgId(String msgId) {
        this.msgId = msgId;
    }

    public Integer getNid() {
        return nid;
    }

    public void setNid(Integer nid) {
        this.nid = nid;
    }

    public String getTicker() {
        return ticker;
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

    public JSONObject getExtras() {
        return extras;
    }

    public void setExtras(JSONObject extras) {
        this.extras = extras;
    }
}
