/*
 * Models one push notification as an Android Parcelable record. Two static factories build
 * print-failure messages on the device itself: each gives the message an id made from the current
 * time plus a random suffix, stamps the received time, and sets type SYS_PRINT_FAILURE with a more
 * specific subtype. cloneMessage copies most fields from this instance into another one.
 * writeToParcel and the Parcel constructor must read and write the same fields in the same order.
 * isRead and isNotice each have two accessor pairs that act on the same field.
 */
package com.telvotra.httpservice.model.push;

import android.os.Parcel;
import android.os.Parcelable;

import com.framework.common.utils.GsonUtil;
import com.telvotra.httpservice.model.response.order.OrderInfo;
import com.telvotra.httpservice.model.response.takeout.TakeoutOrderInfo;

/**
 * 推送消息数据源
 */
public class PushMessage implements Parcelable {
    public static final String NEED_CALLBACK = "1";
    /**
     * Boxed so it can be null; writeValue and readValue keep that null across a Parcel.
     */
    private Long id;
    private String msgId;
    private String type;
    private String subType;
    private String isNeedCallBack;
    private String scream;
    private String context;
    private String expireTime;
    /**
     * Epoch milliseconds. The factories below set it to the moment the message is built.
     */
    private long receivedTime;
    private String shopId;//店铺id
    private String masterPos;//是否主pos
    private String title;
    private String alert;
    private String content;
    private String jPushMsgId;
    private boolean isNotice = false;//是否要通知处理
    private boolean isRead = false;//是否已读
    public PushMessage() {
    }

    public String getMasterPos() {
        return masterPos;
    }

    public void setMasterPos(String masterPos) {
        this.masterPos = masterPos;
    }

    public boolean isNotice() {
        return isNotice;
    }

    public void setNotice(boolean notice) {
        isNotice = notice;
    }



    /**
     * 美食推送厨房的异常处理
     */
    public static PushMessage parseWifiPrinterError(String errorMsg, OrderInfo orderInfo){
        PushMessage pushMessage = new PushMessage();
        // randomId is 0 to 999 and is not zero-padded before it is appended. If currentTimeMillis
        // is 5000 and randomId is 42, msgId is "500042". If randomId is 7, msgId is "50007", so
        // the id length varies.
        int randomId = (int) (Math.random() * 1000);
        pushMessage.setMsgId(String.valueOf(System.currentTimeMillis())+randomId);
        pushMessage.setTitle("美食推送厨房失败");
        pushMessage.setAlert(errorMsg);
        // Content repeats the alert text. The takeout factory below does not set content, so
        // content stays null there.
        pushMessage.setContent(errorMsg);
        // The order is stored as Gson JSON in context. With a null order, context is left null.
        if (orderInfo!=null)
            pushMessage.setContext(GsonUtil.gson().toJson(orderInfo));
        // This message is built locally, so its received time is the time it was created.
        pushMessage.setReceivedTime(System.currentTimeMillis());
        // Subtype "-9001" under type "-9000".
        pushMessage.setSubType(PushMessageType.BIZ_PRINT_ORDER_FAILURE);
        pushMessage.setType(PushMessageType.SYS_PRINT_FAILURE);
        return pushMessage;
    }

    /**
     * 外卖美食推送厨房的异常处理
     */
    public static PushMessage parseWifiPrinterTakeoutTickError(String errorMsg, TakeoutOrderInfo orderInfo){
        PushMessage pushMessage = new PushMessage();
        int randomId = (int) (Math.random() * 1000);
        pushMessage.setMsgId(String.valueOf(System.currentTimeMillis())+randomId);
        pushMessage.setTitle("外卖美食推送厨房失败");
        // Sets only the alert from errorMsg. Content is not set, unlike in parseWifiPrinterError.
        pushMessage.setAlert(errorMsg);
        if (orderInfo!=null)
            pushMessage.setContext(GsonUtil.gson().toJson(orderInfo));
        pushMessage.setReceivedTime(System.currentTimeMillis());
        // Subtype "-9002" under the same type "-9000" as the dine-in failure.
        pushMessage.setSubType(PushMessageType.BIZ_PRINT_TAKEOUT_ORDER_FAILURE);
        pushMessage.setType(PushMessageType.SYS_PRINT_FAILURE);
        return pushMessage;
    }


    /**
     * Copies from this instance into the argument, overwriting thirteen of its fields. The target
     * keeps its own id, shopId, masterPos and isRead, because those are not copied.
     */
    public void cloneMessage(PushMessage message){
        message.setJPushMsgId(this.getJPushMsgId());
        message.setReceivedTime(this.getReceivedTime());
        message.setAlert(this.getAlert());
        message.setTitle(this.getTitle());
        message.setContext(this.getContext());
        message.setExpireTime(this.getExpireTime());
        message.setIsNeedCallBack(this.getIsNeedCallBack());
        message.setNotice(this.isNotice());
        message.setMsgId(this.getMsgId());
        message.setScream(this.getScream());
        message.setType(this.getType());
        message.setSubType(this.getSubType());
        message.setContent(this.getContent());
    }

    public boolean isRead() {
        return isRead;
    }

    public void setRead(boolean read) {
        isRead = read;
    }


    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getId() {
        return id;
    }

    public String getMsgId() {
        return this.msgId;
    }

    public void setMsgId(String msgId) {
        this.msgId = msgId;
    }

    public String getType() {
        return this.type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getSubType() {
        return this.subType;
    }

    public void setSubType(String subType) {
        this.subType = subType;
    }

    public String getIsNeedCallBack() {
        return this.isNeedCallBack;
    }

    public void setIsNeedCallBack(String isNeedCallBack) {
        this.isNeedCallBack = isNeedCallBack;
    }

    public String getScream() {
        return this.scream;
    }

    public void setScream(String scream) {
        this.scream = scream;
    }

    public String getContext() {
        return this.context;
    }

    public void setContext(String context) {
        this.context = context;
    }

    public String getExpireTime() {
        return this.expireTime;
    }

    public void setExpireTime(String expireTime) {
        this.expireTime = expireTime;
    }

    public long getReceivedTime() {
        return this.receivedTime;
    }

    public void setReceivedTime(long receivedTime) {
        this.receivedTime = receivedTime;
    }

    public String getTitle() {
        return this.title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getAlert() {
        return this.alert;
    }

    public void setAlert(String alert) {
        this.alert = alert;
    }

    public String getJPushMsgId() {
        return jPushMsgId;
    }

    public void setJPushMsgId(String jPushMsgId) {
        this.jPushMsgId = jPushMsgId;
    }

    /**
     * Same field as isRead() and setRead(). Both pairs read and write isRead.
     */
    public boolean getIsRead() {
        return this.isRead;
    }

    public void setIsRead(boolean isRead) {
        this.isRead = isRead;
    }

    /**
     * Same field as isNotice() and setNotice(). Both pairs read and write isNotice.
     */
    public boolean getIsNotice() {
        return this.isNotice;
    }

    public void setIsNotice(boolean isNotice) {
        this.isNotice = isNotice;
    }


    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written into the Parcel.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(this.id);
        dest.writeString(this.msgId);
        dest.writeString(this.type);
        dest.writeString(this.subType);
        dest.writeString(this.isNeedCallBack);
        dest.writeString(this.scream);
        dest.writeString(this.context);
        dest.writeString(this.expireTime);
        dest.writeLong(this.receivedTime);
        dest.writeString(this.masterPos);
        dest.writeString(this.shopId);
        dest.writeString(this.title);
        dest.writeString(this.alert);
        dest.writeString(this.content);
        dest.writeString(this.jPushMsgId);
        dest.writeByte(this.isNotice ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isRead ? (byte) 1 : (byte) 0);
    }

    protected PushMessage(Parcel in) {
        // readValue needs a class loader to rebuild the boxed Long, which may be null.
        this.id = (Long) in.readValue(Long.class.getClassLoader());
        this.msgId = in.readString();
        this.type = in.readString();
        this.subType = in.readString();
        this.isNeedCallBack = in.readString();
        this.scream = in.readString();
        this.context = in.readString();
        this.expireTime = in.readString();
        this.receivedTime = in.readLong();
        this.masterPos = in.readString();
        this.shopId = in.readString();
        this.title = in.readString();
        this.alert = in.readString();
        this.content = in.readString();
        this.jPushMsgId = in.readString();
        // Any nonzero byte reads back as true, which matches the 1/0 written above.
        this.isNotice = in.readByte() != 0;
        this.isRead = in.readByte() != 0;
    }

    /**
     * masterPos is not a parameter, so it stays null after this constructor.
     */
    public PushMessage(Long id, String msgId, String type, String subType, String isNeedCallBack, String scream, String context, String expireTime, long receivedTime, String shopId, String title, String alert, String content, String jPushMsgId, boolean isNotice, boolean isRead) {
        this.id = id;
        this.msgId = msgId;
        this.type = type;
        this.subType = subType;
        this.isNeedCallBack = isNeedCallBack;
        this.scream = scream;
        this.context = context;
        this.expireTime = expireTime;
        this.receivedTime = receivedTime;
        this.shopId = shopId;
        this.title = title;
        this.alert = alert;
        this.content = content;
        this.jPushMsgId = jPushMsgId;
        this.isNotice = isNotice;
        this.isRead = isRead;
    }

    /**
     * Android uses this to rebuild PushMessage instances and arrays from a Parcel. It delegates to
     * the protected Parcel constructor.
     */
    public static final Parcelable.Creator<PushMessage> CREATOR = new Parcelable.Creator<PushMessage>() {
        @Override
        public PushMessage createFromParcel(Parcel source) {
            return new PushMessage(source);
        }

        @Override
        public PushMessage[] newArray(int size) {
            return new PushMessage[size];
        }
    };

    public String getShopId() {
        return shopId;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }
}
