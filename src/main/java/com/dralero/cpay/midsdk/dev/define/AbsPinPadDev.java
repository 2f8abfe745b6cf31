/*
 * Base for PIN pad devices that relays keypad events to a PinListener on the main thread.
 * Subclasses post message codes to getHandler(). For each terminal event (confirm, cancel,
 * timeout, errors), the handler reads the current listener, clears it and then calls it. Key-press
 * progress (257) keeps the listener registered, so each entered character is reported.
 * Configuration defaults to a fresh PinPadConfig until a subclass changes it and sets isConfig.
 */
package com.dralero.cpay.midsdk.dev.define;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.dralero.cpay.midsdk.dev.DeviceFactory;
import com.dralero.cpay.midsdk.dev.define.pinpad.PinListener;
import com.dralero.cpay.midsdk.dev.define.pinpad.PinPadConfig;

public abstract class AbsPinPadDev implements IPinPadDev {
    private PinListener listener;// 回调事件
    private Handler handler;// 事件分发
    protected PinPadConfig config = new PinPadConfig();// 默认配置
    protected boolean isConfig;// 是否被配置过

    protected AbsPinPadDev() {
        initHandler();
    }

    public PinPadConfig getConfig() {
        return config;
    }


    private void initHandler() {
        // Needs DeviceFactory to hold a context at construction; there is no null check here.
        handler = new Handler(DeviceFactory.getContext().getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                int what = msg.what;
                Bundle data = msg.getData();
                PinListener l = getListener();

                switch (what) {
                    case 257:// 输密回调
                        // Only a count of entered characters is passed; a message without data
                        // reports 0.
                        int pinLength = data == null ? 0 : data.getInt("KEY_PIN_LENGTH");
                        if (l != null) {
                            l.onReadingPin(pinLength);
                        }
                        break;
                    case 262:// 异常回调
                        // Without data, the code is -1 and the text is empty.
                        int errorCode = data == null ? -1 : data
                                .getInt("KEY_ERROR_CODE");
                        String errorInfo = data == null ? "" : data
                                .getString("KEY_ERROR_INFO");
                        setListener(null);
                        if (l != null) {
                            l.onError(errorCode, errorInfo);
                        }
                        break;
                    case 260:// 确认回调
                        setListener(null);
                        // The PIN block travels as a serializable byte array under KEY_PIN_BLOCK;
                        // missing data hands null to onConfirm.
                        byte[] pinBlock = data == null ? null : (byte[]) data
                                .getSerializable("KEY_PIN_BLOCK");
                        if (l != null) {
                            l.onConfirm(pinBlock);
                        }
                        break;
                    case 258:// 取消回调
                        setListener(null);
                        if (l != null) {
                            l.onCanceled();
                        }
                        break;
                    case 261:// 超时回调
                        setListener(null);
                        if (l != null) {
                            l.onTimeout();
                        }
                        break;
                    case 259:// 未知异常回调
                        setListener(null);
                        if (l != null) {
                            l.onError(-1, "未知异常");
                        }
                        break;
                    default:

                        break;
                }
            }
        };
    }

    protected PinListener getListener() {
        return listener;
    }

    protected void setListener(PinListener listener) {
        this.listener = listener;
    }

    protected Handler getHandler() {
        return handler;
    }

    /**
     * Opens the device with the configured baud rate on every call, default or not. The warning
     * only notes that defaults are in use.
     */
    protected void checkIsConfiged() {
        open(config.getBaudRate());
        if (!isConfig) {
            logger.warn(TAG, "未配置密码键盘参数，默认参数为" + config.toString());
        }
    }
}
