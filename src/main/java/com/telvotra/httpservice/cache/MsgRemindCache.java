/*
 * Keeps the message-reminder bitmask in memory and unpacks it into 32 boolean flags, so callers
 * can ask whether each kind of message should trigger a reminder. The singleton loads the mask
 * from SharedPreUtil once on first use. setReminder replaces the mask and rebuilds the flags. Each
 * isRecive getter reads one fixed slot and logs whether it is on or off.
 */
package com.telvotra.httpservice.cache;

import android.text.TextUtils;

import com.framework.common.utils.DataUtil;
import com.telvotra.httpservice.constant.sharedPre.SharedPreUtil;

import timber.log.Timber;

/**
 * 消息提醒：32bits（有32种开关变量，可以用其中的一些控制消息是否提醒）
 * 判断消息是否需要提醒：
 * <p>
 * 从后向前数 第一位表示: 店铺收款码
 * 从后向前数 第二位表示: 外卖订单
 * 从后向前数 第三位表示: 自助结账
 * 从后向前数 第四位表示: 自助下单
 * 从后向前数 第五位表示: 呼叫服务
 */

public class MsgRemindCache {
    /**
     * -1 means "not loaded yet". The field initializer runs before the constructor body, so the
     * check at construction always passes and the stored value is always read.
     */
    private int reminder = -1;
    private boolean[] reciveMsg = new boolean[32];

    private static volatile MsgRemindCache Instance;

    private MsgRemindCache() {
        if (reminder < 0) {
            reminder = SharedPreUtil.getReminder();
            setAllReciveMsg();
        }
    }

    public static MsgRemindCache getInstance() {
        if (Instance == null) {
            synchronized (MsgRemindCache.class) {
                if (Instance == null) {
                    Instance = new MsgRemindCache();
                }
            }
        }
        return Instance;
    }

    public void setReminder(int reminder) {
        // Only the in-memory value and flags change here; nothing is written back to
        // SharedPreUtil.
        this.reminder = reminder;
        setAllReciveMsg();
    }

    private void setAllReciveMsg() {
        String reminderStr = DataUtil.toFullBinaryString2(reminder);//长度永远凑足32位
        // Reversing the string puts the lowest bit at index 0, so slot i matches bit i counted
        // from the right. For example, reminder 5 (binary 101) turns on slots 0 and 2 (store
        // payment code and self checkout) and leaves slot 1 (delivery) off.
        reminderStr = TextUtils.getReverse(reminderStr, 0, reminderStr.length()).toString();
        for (int i = 0; i < reminderStr.length(); i++) {
            boolean isRecive = Integer.valueOf(reminderStr.substring(i, i + 1)) == 1;
            reciveMsg[i] = isRecive;
        }
    }

    public int getReminder() {
        return reminder;
    }

    public boolean isReciveCallMsg() {
        boolean flag = reciveMsg[4];
        Timber.e("呼叫服务提醒>>>%s", flag ? "开启" : "关闭");
        return flag;
    }

    public boolean isReciveSelfHelpOrderMsg() {
        boolean flag = reciveMsg[3];
        Timber.e("自助下单提醒>>>%s", flag ? "开启" : "关闭");
        return flag;
    }

    public boolean isReciveSelfCheckoutMsg() {
        boolean flag = reciveMsg[2];
        Timber.e("自助结账提醒>>>%s", flag ? "开启" : "关闭");
        return flag;
    }

    public boolean isReciveDeliveryOrderMsg() {
        boolean flag = reciveMsg[1];
        Timber.e("外卖订单提醒>>>%s", flag ? "开启" : "关闭");
        return flag;
    }

    public boolean isReciveStoreCreditMsg() {
        boolean flag = reciveMsg[0];
        Timber.e("店铺收款码收款提醒>>>%s", flag ? "开启" : "关闭");
        return flag;
    }
}
