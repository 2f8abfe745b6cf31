/*
 * Base for card reader devices that turns detection results into one-shot listener callbacks on
 * the main thread. Subclasses call the protected notifiers such as findIcCard, timeout or error,
 * which post a message code with optional card or error data to handler. The handler plays a
 * success or failure sound when enabled, clears listener, then calls the matching
 * CardReaderListener method. Because each handled result drops the listener, a new read must
 * register a fresh listener to hear the next one.
 */
package com.dralero.cpay.midsdk.dev.define;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.RemoteException;

import com.dralero.cpay.midsdk.dev.DeviceFactory;
import com.dralero.cpay.midsdk.dev.common.utils.MessageSender;
import com.dralero.cpay.midsdk.dev.define.cardreader.CardInfo;
import com.dralero.cpay.midsdk.dev.define.cardreader.CardReaderListener;
import com.dralero.cpay.midsdk.dev.define.cardreader.EnumCardType;
import com.dralero.cpay.midsdk.dev.define.cardreader.EnumReadCardType;
import com.dralero.cpay.midsdk.dev.define.system.SoundEffectManager;

/**
 * 读卡器抽象类
 */
public abstract class AbsCardReaderDev implements ICardReaderDev {
    /**
     * Set by subclasses before a read. The handler nulls it on each result it dispatches, and
     * results arriving while it is null are dropped with a warning.
     */
    protected CardReaderListener listener;// 检卡回调
    /**
     * Stays null when DeviceFactory has no context at construction, because initHandler then
     * creates nothing.
     */
    protected Handler handler;// 回调封装

    // 音效管理
    protected SoundEffectManager soundManager;
    /**
     * Read at dispatch time, so toggling it also affects results already queued.
     */
    protected boolean soundEffectToggle = true;// 默认打开音效

    protected AbsCardReaderDev() {
        this.soundManager = SoundEffectManager.getInstance(DeviceFactory.getContext());
        initHandler();
    }

    private void initHandler() {
        if (DeviceFactory.getContext() != null) {
            handler = new Handler(DeviceFactory.getContext().getMainLooper()) {
                @Override
                public void handleMessage(Message msg) {
                    if (listener == null) {
                        logger.warn(TAG, "检卡回调为空");
                        return;
                    }

                    // Copied before listener is cleared, so the callback still reaches the
                    // registration that started this read. A listener set from inside the callback
                    // is not overwritten.
                    CardReaderListener l = listener;
                    int what = msg.what;
                    Bundle bundle = msg.getData();
                    // A message without data yields a null card, error code 0 and empty error
                    // text.
                    CardInfo card = bundle == null ? null : (CardInfo) bundle
                            .getSerializable("KEY_CARD_INFO");
                    int errorCode = bundle == null ? 0 : bundle
                            .getInt("KEY_ERROR_CODE");
                    String errorInfo = bundle == null ? "" : bundle
                            .getString("KEY_ERROR_INFO");
                    // Codes: 256 to 258 are success (257 contact IC, 258 contactless), 259
                    // timeout, 260 cancel, 261 failure, 262 error. Other codes are ignored and
                    // leave the listener in place.
                    switch (what) {
                        case 262:// 错误
                            listener = null;
                            if (soundEffectToggle) {
                                soundManager.playFailure();
                            }
                            l.onError(errorCode, errorInfo);
                            break;
                        case 259:// 超时
                            listener = null;
                            if (soundEffectToggle) {
                                soundManager.playFailure();
                            }
                            l.onTimeout();
                            break;
                        case 261:// 失败
                            listener = null;
                            if (soundEffectToggle) {
                                soundManager.playFailure();
                            }
                            l.onFailure();
                            break;
                        case 260:// 取消
                            listener = null;
                            if (soundEffectToggle) {
                                soundManager.playFailure();
                            }
                            l.onCanceled();
                            break;
                        case 257:// 发现接触式IC卡
                        case 258:// 发现非接卡
                        case 256:// 成功
                            listener = null;
                            if (soundEffectToggle) {
                                soundManager.playSuccess();
                            }
                            l.onSuccess(card);
                            break;
                        default:
                            break;
                    }
                }
            };
        }
    }

    /**
     * 控制音效开关
     */
    @Override
    public void toggleSoundEffect(boolean onOrOff) {
        soundEffectToggle = onOrOff;
    }

    /**
     * 获取音效开关状态
     */
    public boolean isSoundEffectOn() {
        return soundEffectToggle;
    }

    /**
     * 根据模式，检测刷卡、插卡、挥卡功能是否开启<br>
     *
     * @return 返回支持和是否开启的状态。长度为3，0-swipe，1-insert，2-swing
     */
    protected Boolean[] cardSupport(EnumReadCardType rcmd) {
        // A mode not matched by any case leaves all three entries null. For example, SWIPE_INSERT
        // gives [true, true, false].
        Boolean[] r = new Boolean[3];
        switch (rcmd) {
            case SWIPE:
                r[0] = true;
                r[1] = false;
                r[2] = false;
                break;
            case INSERT:
                r[0] = false;
                r[1] = true;
                r[2] = false;
                break;
            case SWING:
                r[0] = false;
                r[1] = false;
                r[2] = true;
                break;
            case SWIPE_INSERT:
                r[0] = true;
                r[1] = true;
                r[2] = false;
                break;
            case SWIPE_SWING:
                r[0] = true;
                r[1] = false;
                r[2] = true;
                break;
            case INSERT_SWING:
                r[0] = false;
                r[1] = true;
                r[2] = true;
                break;
            case ALL:
                r[0] = true;
                r[1] = true;
                r[2] = true;
                break;
        }
        return r;
    }

    /**
     * Dispatched as onFailure (261), not onError; the log text says the card may be swiped again.
     */
    protected void swipeCardFail() {
        MessageSender.sendMessage(handler, 261);
        logger.warn(TAG, "刷磁条卡失败，可重新刷卡！");
    }

    protected void findIcCard() {
        // The card info carries only the card type; no card data is read here.
        CardInfo card = new CardInfo(EnumCardType.IC_CARD);
        MessageSender.sendMessage(handler, 257, "KEY_CARD_INFO",
                card);
        logger.verbose(TAG, "检测到IC卡：" + card.toString());
    }

    protected void findRFCard() {
        CardInfo card = new CardInfo(EnumCardType.RF_CARD);
        MessageSender.sendMessage(handler, 258,
                "KEY_CARD_INFO", card);
        logger.verbose(TAG, "检测到非接卡：" + card.toString());
    }

    protected void timeout() {
        MessageSender.sendMessage(handler, 259);
        logger.warn(TAG, "读卡超时！");
    }

    protected void canceled() {
        MessageSender.sendMessage(handler, 260);
        logger.warn(TAG, "取消读卡！");
    }

    /**
     * The given errorCode goes only into the log; the listener receives -1 with the unknown-error
     * text.
     */
    protected void error(int errorCode) {
        MessageSender.sendMessage(handler, 262, -1, "未知错误");
        logger.warn(TAG, "读卡错误，错误码：" + errorCode);
    }

    /**
     * Remote service failures reach onError with code 256.
     */
    protected void remotionException(RemoteException e) {
        MessageSender.sendMessage(handler, 262, 256,
                "远程服务异常");
        logger.warn(TAG, "读卡异常，" + e.toString());
    }
}
