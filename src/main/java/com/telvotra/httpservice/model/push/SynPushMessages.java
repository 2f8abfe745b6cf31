/*
 * Holds a batch of synced push messages plus a cursor message id.
 */
package com.telvotra.httpservice.model.push;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SynPushMessages {
    /**
     * 同步消息id
     */
    public String cursorMsgId;

    /**
     * Gson fills this list from the JSON key detailVOList, not from the field name.
     */
    @SerializedName("detailVOList")
    public List<SynPushMessage> pushMessageList;

}
