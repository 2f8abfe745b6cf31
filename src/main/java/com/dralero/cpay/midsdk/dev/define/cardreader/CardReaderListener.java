/*
 * Callback set for ICardReaderDev.beginReadCard; only onSuccess carries a CardInfo.
 */
package com.dralero.cpay.midsdk.dev.define.cardreader;

public interface CardReaderListener {
    void onSuccess(CardInfo cardInfo);

    void onFailure();

    void onTimeout();

    void onCanceled();

    void onError(int errorCode, String errorInfo);
}
