/*
 * Holds one synced push message in public fields: id, title, content and extra payload string.
 */
package com.telvotra.httpservice.model.push;

public class SynPushMessage {
    /**消息id*/
    public String msgId ;
    /**消息标题*/
    public String msgTitle ;
    /**消息内容*/
    public String msgContent ;

    /**消息实体数据*/
    public String extraContent ;

}
