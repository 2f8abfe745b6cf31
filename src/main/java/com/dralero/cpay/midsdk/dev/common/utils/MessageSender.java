/*
 * Posts device results to a caller-supplied Handler, either as a bare what code or with one value
 * in the message's data Bundle. Each overload does nothing when the handler is null, so the result
 * is then dropped silently. The receiver reads back the key that was passed in, or KEY_ERROR_CODE
 * and KEY_ERROR_INFO for the error form.
 */
package com.dralero.cpay.midsdk.dev.common.utils;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import java.io.Serializable;

/**
 * 把设备回调转成 Handler 消息; 错误码和错误信息放在 KEY_ERROR_CODE / KEY_ERROR_INFO
 */
public class MessageSender {
    public static void sendMessage(Handler handler, int what) {
        if (handler != null) {
            handler.sendEmptyMessage(what);
        }
    }

    public static void sendMessage(Handler handler, int what, int errorCode, String errorInfo) {
        if (handler != null) {
            // obtainMessage takes a pooled Message already targeted at this handler; a fresh
            // Bundle per call keeps messages from sharing data.
            Message msg = handler.obtainMessage(what);
            Bundle bundle = new Bundle();
            bundle.putInt("KEY_ERROR_CODE", errorCode);
            bundle.putString("KEY_ERROR_INFO", errorInfo);
            msg.setData(bundle);
            handler.sendMessage(msg);
        }
    }

    public static void sendMessage(Handler handler, int what, String key, int value) {
        if (handler != null) {
            Message msg = handler.obtainMessage(what);
            Bundle bundle = new Bundle();
            bundle.putInt(key, value);
            msg.setData(bundle);
            handler.sendMessage(msg);
        }
    }

    public static void sendMessage(Handler handler, int what, String key, Serializable value) {
        if (handler != null) {
            Message msg = handler.obtainMessage(what);
            Bundle bundle = new Bundle();
            bundle.putSerializable(key, value);
            msg.setData(bundle);
            handler.sendMessage(msg);
        }
    }
}
