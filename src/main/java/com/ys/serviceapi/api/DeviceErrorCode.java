/*
 * Error codes in the 20001 to 20009 range for card reading and PBOC processing. Of these,
 * RFCardListener.start reports REMOTE_COMM_ERROR when the remote card call fails.
 */
package com.ys.serviceapi.api;

/**
 * 设备错误码定义
 */
public class DeviceErrorCode {

    public final static int OPEN_CARDREADER_ERROR = 20001; // 读卡器模块打开失败

    public final static int SWIPCARD_ONLY = 20002; // 启动只读取刷卡器的刷卡数据,但是却刷到IC卡

    public final static int REMOTE_COMM_ERROR = 20003; // 与远程进程通讯出错

    public final static int PBOC_ERROR = 20004; // PBOC处理失败

    public final static int PBOC_BUSY = 20005; // PBOC处理忙: 你可以再来一次

    public final static int SWIPER_DATA_ERROR = 20006; // 刷卡数据转码失败

    public final static int OPERATE_FLAG_ERROR = 20007; //参数与操作不匹配

    public final static int PBOC_FALLBACK = 20008;    //IC卡降级

    public final static int ICCARD_NO_FALLBACK = 20009;   //IC卡仅支持接触式交易
}
