/*
 * Sample wrapper for card reading. init fetches the card reader from DeviceHelper and registers a
 * remote listener that forwards every event to the caller's listener; start and cancel then act on
 * that reader. init must run first, since start and cancel use the reader it stores. Exceptions
 * are only printed and never passed back to the caller.
 */
package com.ys.serviceapi.api;

import android.os.RemoteException;

import com.ysepay.pos.deviceservice.aidl.IYCardReader;
import com.ysepay.pos.deviceservice.aidl.YReadCardListener;

/**
 * 读卡,用法示例
 */
public class CardReaderListener {
    /**
     * Static, so each init call replaces the reader used by every instance.
     */
    private static IYCardReader cardReader;

    private int timeout = 60;

    private YReadCardListener readCardListener;


    private DeviceHelper deviceHelper = DeviceHelper.me();

    protected IYCardReader getCardReader() {
        return deviceHelper.getCardReader();
    }

    public void init(int timeout, YReadCardListener yReadCardListener) {
        this.timeout = timeout;
        this.readCardListener = yReadCardListener;
        try {
            cardReader = getCardReader();
            // If no service is connected, getCardReader returns null and this call throws a
            // NullPointerException. The catch below handles it, and the reader stays null.
            cardReader.init(timeout, new YReadCardListener.Stub() {
                @Override
                public void onSucc(String result) throws RemoteException {
                    readCardListener.onSucc(result);
                }

                @Override
                public void onReading() throws RemoteException {
                    readCardListener.onReading();
                }

                @Override
                public void onTimeout() throws RemoteException {
                    readCardListener.onTimeout();
                }

                @Override
                public void onFailed() throws RemoteException {
                    readCardListener.onFailed();
                }

                @Override
                public void onErrored(int errorNo)
                        throws RemoteException {
                    readCardListener.onErrored(errorNo);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //在子线程中开始读卡
    public void start() {
        // Runs on a new thread each call, so the caller returns at once. A failure, including a
        // null reader, only prints a stack trace on that thread.
        new Thread() {
            public void run() {
                try {
                    cardReader.start();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }.start();
    }

    //取消读卡
    public void cancel() {
        try {
            cardReader.cancel();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


}
