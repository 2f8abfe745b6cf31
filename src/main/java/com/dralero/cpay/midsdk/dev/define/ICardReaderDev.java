/*
 * Card detection contract: beginReadCard takes the card kinds to accept as an EnumReadCardType
 * plus a timeout, and reports through the success, failure, timeout, cancel or error methods of
 * CardReaderListener.
 */
package com.dralero.cpay.midsdk.dev.define;

import com.dralero.cpay.midsdk.dev.define.cardreader.CardReaderListener;
import com.dralero.cpay.midsdk.dev.define.cardreader.EnumReadCardType;

/**
 * 读卡器: 按方式检卡, 结果经监听器回到主线程
 */
public interface ICardReaderDev extends BaseInterface {
    void beginReadCard(EnumReadCardType readCardType, long timeout, CardReaderListener cardReaderListener);

    void stopReadCard();

    void toggleSoundEffect(boolean onOrOff);
}
