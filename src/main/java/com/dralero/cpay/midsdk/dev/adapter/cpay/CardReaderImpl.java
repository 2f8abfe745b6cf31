/*
 * Adapts the card check of the remote EMV L2 service to the inherited card reader interface. One
 * shared instance wraps the remote proxy, and getInstance swaps that proxy on every call.
 * beginReadCard checks its arguments and stores the listener. It then asks the service, from a
 * worker thread, to check for cards. The service's callbacks are forwarded to the inherited
 * handler or to the inherited helper methods, and stopReadCard asks the service to cancel the
 * pending check.
 */
package com.dralero.cpay.midsdk.dev.adapter.cpay;

import android.os.RemoteException;

import com.dralero.cpay.midsdk.dev.common.utils.HexUtils;
import com.dralero.cpay.midsdk.dev.common.utils.MessageSender;
import com.dralero.cpay.midsdk.dev.define.AbsCardReaderDev;
import com.dralero.cpay.midsdk.dev.define.BaseInterface;
import com.dralero.cpay.midsdk.dev.define.ICardReaderDev;
import com.dralero.cpay.midsdk.dev.define.cardreader.CardInfo;
import com.dralero.cpay.midsdk.dev.define.cardreader.CardReaderListener;
import com.dralero.cpay.midsdk.dev.define.cardreader.EnumCardType;
import com.dralero.cpay.midsdk.dev.define.cardreader.EnumReadCardType;
import com.dralero.smartpos.aidl.pboc.AidlCheckCardListener;
import com.dralero.smartpos.aidl.pboc.AidlEMVL2;
import com.dralero.smartpos.aidl.pboc.ParcelableTrackData;

class CardReaderImpl extends AbsCardReaderDev {

    private static CardReaderImpl instance;

    /**
     * Later calls keep the same object but point it at the proxy passed in, so a reference
     * obtained earlier also switches to the latest remote service.
     */
    public static CardReaderImpl getInstance(AidlEMVL2 pbocDev) {
        if (null == instance) {
            instance = new CardReaderImpl(pbocDev);
        }else {  //每次获取时更新远程服务对象
            instance.pbocDev = pbocDev;
        }
        return instance;
    }

    private AidlEMVL2 pbocDev;
    private CardReaderImpl(AidlEMVL2 pbocDev) {
        this.pbocDev = pbocDev;
    }

    @Override
    public void beginReadCard(final EnumReadCardType readCardType, final long timeout, CardReaderListener cardReaderListener) {
        logger.info(TAG, "开始读卡");
        // Timeouts of 1000 or less are rejected, so 1000 fails and 1001 passes. The listener may
        // itself be the missing argument, which is why it is null-checked before code 257 is
        // reported.
        if (null == readCardType || timeout <= 1000 || null == cardReaderListener) {
            logger.warn(TAG, "读卡失败，参数错误！");
            if (soundEffectToggle) {
                soundManager.playFailure();
            }
            if (null != cardReaderListener){
                cardReaderListener.onError(257, "参数错误");
            }
            return;
        }

        if (soundEffectToggle) {
            soundManager.playPinEffect();
        }

        // The listener is stored in the inherited field before the check starts, replacing any
        // listener left from an earlier read.
        listener = cardReaderListener;
        // The three flags from the inherited cardSupport mapping are passed, in order, as the
        // first three checkCard arguments.
        final Boolean[] supports = cardSupport(readCardType);
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Thread.sleep(200);  //延时后再开始检卡
                    // The long timeout is cast to int, so it must fit in an int to reach the
                    // service unchanged. The callbacks below run on a Binder thread of this
                    // process, not on the worker thread.
                    pbocDev.checkCard(supports[0], supports[1], supports[2], (int)timeout, new AidlCheckCardListener.Stub() {
                        @Override
                        public void onFindMagCard(ParcelableTrackData parcelableTrackData) throws RemoteException {
                            CardInfo card = new CardInfo(EnumCardType.MAG_CARD);
                            card.setCardNo(parcelableTrackData.getCardNo());
                            // Track bytes are decoded with the platform default charset, and every
                            // '=' separator becomes 'D', so 1234=5678 is reported as 1234D5678.
                            card.setTrack1(new String(parcelableTrackData.getFirstTrackData()).replace("=", "D"));
                            card.setTrack2(new String(parcelableTrackData.getSecondTrackData()).replace("=", "D"));
                            card.setTrack3(new String(parcelableTrackData.getThirdTrackData()).replace("=", "D"));
                            card.setExpDate(parcelableTrackData.getExpireDate());
                            card.setServiceCode(parcelableTrackData.getServiceCode());
                            // The encrypted track data is kept as a hex string.
                            card.setFormatTrackData(HexUtils.bytesToHexString(parcelableTrackData.getTrackDataEncrypeData()));
                            BaseInterface.logger.verbose(ICardReaderDev.TAG, "检测到磁条卡：" + card.toString());

                            // The card is not passed to the listener here. It is posted to the
                            // inherited handler with code 256 under the key KEY_CARD_INFO.
                            MessageSender.sendMessage(handler, 256, "KEY_CARD_INFO", card);
                        }

                        @Override
                        public void onSwipeCardFail() throws RemoteException {
                            CardReaderImpl.this.swipeCardFail();
                        }

                        @Override
                        public void onFindICCard() throws RemoteException {
                            CardReaderImpl.this.findIcCard();
                        }

                        @Override
                        public void onFindRFCard() throws RemoteException {
                            CardReaderImpl.this.findRFCard();
                        }

                        @Override
                        public void onTimeout() throws RemoteException {
                            CardReaderImpl.this.timeout();
                        }

                        @Override
                        public void onCanceled() throws RemoteException {
                            CardReaderImpl.this.canceled();
                        }

                        @Override
                        public void onError(int errorCode) throws RemoteException {
                            CardReaderImpl.this.error(errorCode);
                        }
                    });
                } catch (RemoteException e) {
                    // A failed remote call goes to the inherited remotionException handling, and
                    // an interrupted delay is reported as error -2.
                    remotionException(e);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                    CardReaderImpl.this.error(-2);
                }
            }
        }).start();
    }

    @Override
    public void stopReadCard() {
        try {
            logger.info(TAG, "取消读卡");
            pbocDev.cancelCheckCard();
        } catch (RemoteException e) {
            logger.warn(TAG, "取消读卡时发生异常，" + e.toString());
            // The listener is cleared only when the cancel call itself fails; after a successful
            // call it stays set.
            listener = null;
        }
    }
}
