/*
 * Request body holding only the cursor message id for a message pull.
 */
package com.telvotra.httpservice.model.request;

public class MessagePullQuery {
    public String cursorMsgId;
    public MessagePullQuery(String cursorMsgId) {
        this.cursorMsgId = cursorMsgId;
    }
}
