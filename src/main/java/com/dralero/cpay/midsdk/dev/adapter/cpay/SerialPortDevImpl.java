/*
 * Exposes a remote AidlSerialPort as an AbsSerialPortDev through one shared instance whose port is
 * replaced on each getInstance call. open, close, send and the blocking receive(int) forward to
 * the port and log a RemoteException instead of throwing it. receive(int, DataReceiver) starts an
 * AsyncTask that keeps calling receive(int) in the background and hands each non-null chunk to the
 * receiver through onProgressUpdate. onReceiving and receiveTask track that single loop, and close
 * or a newer receive stops it through releaseOldReceiver.
 */
package com.dralero.cpay.midsdk.dev.adapter.cpay;

import android.os.AsyncTask;
import android.os.RemoteException;

import com.dralero.cpay.midsdk.dev.common.utils.HexUtils;
import com.dralero.cpay.midsdk.dev.define.AbsSerialPortDev;
import com.dralero.cpay.midsdk.dev.define.serialport.DataReceiver;
import com.dralero.cpay.midsdk.dev.define.serialport.EnumRate;
import com.dralero.smartpos.aidl.serialport.AidlSerialPort;

class SerialPortDevImpl extends AbsSerialPortDev {

    private static SerialPortDevImpl instance;

    public static SerialPortDevImpl getInstance(AidlSerialPort serialPortDev) {
        if (instance == null) {
            synchronized (SerialPortDevImpl.class) {
                if (instance == null) {
                    instance = new SerialPortDevImpl();
                }
            }
        }
        instance.serialPort = serialPortDev;
        return instance;
    }

    private AidlSerialPort serialPort;

    /**
     * 申明私有的构造方法
     */
    private SerialPortDevImpl() {

    }


    @Override
    public void open(EnumRate rate) {
        // A null rate returns before any remote call, so the port is left as it was.
        if (rate == null) {
            logger.warn(TAG, "打开失败，波特率为空");
            return;
        }

        logger.info(TAG, "打开串口设备==>" + rate.getValue());
        try {
            serialPort.open(rate.getValue());
        } catch (RemoteException e) {
            logger.warn(TAG, "打开失败，" + e.toString());
        }
    }

    @Override
    public void close() {
        logger.info(TAG, "关闭串口设备");

        try {
            // The receive loop is told to stop before the port is closed; a read already in
            // progress may still return afterwards.
            releaseOldReceiver();
            serialPort.close();
        } catch (RemoteException e) {
            logger.warn(TAG, "关闭失败，" + e.toString());
        }
    }

    @Override
    public void send(byte[] data) {
        logger.debug(TAG, "串口发送数据==>" + (data == null ? "null" : HexUtils.bytesToHexString(data)));
        try {
            serialPort.sendData(data);
        } catch (RemoteException e) {
            logger.warn(TAG, "发送数据失败，" + e.toString());
        }
    }

    @Override
    public byte[] receive(int timeout) {
        // null means either a failed call or a null from the remote; the background loop skips
        // both.
        byte[] response = null;
        try {
            response = serialPort.receiveData(timeout);
        } catch (RemoteException e) {
            logger.warn(TAG, "接收数据失败，" + e.toString());
        }
        return response;
    }

    @Override
    public void receive(final int timeout, final DataReceiver receiver) {
        if (receiver == null) {
            logger.warn(TAG, "接收数据失败，数据接收器为空");
            return;
        }

        //每次只允许一个连续接收的任务
        if (onReceiving) {
            releaseOldReceiver();
        }
        // Set right after releasing the old loop, so that loop cannot rely on the flag and stops
        // because its task was cancelled.
        onReceiving = true;
        receiveTask = new AsyncTask<Void, byte[], Void>() {
            @Override
            protected Void doInBackground(Void... params) {

                // The loop tests onReceiving and whether this task was cancelled. Once close or a new
                // receive clears or cancels it, the loop ends after the current read returns, which
                // can take up to timeout.
                while (onReceiving && !isCancelled()) {
                    // Calls the outer blocking receive(int), so each pass waits on the remote read
                    // and swallows a RemoteException before looping again.
                    byte[] result = receive(timeout);
                    if (result != null) {
                        logger.debug(TAG, HexUtils.bytesToHexString(result));
                        // publishProgress passes the chunk from the background thread to
                        // onProgressUpdate.
                        publishProgress(result);
                    }
                }

                return null;
            }

            @Override
            protected void onProgressUpdate(byte[]... values) {
                super.onProgressUpdate(values);
                if (values != null && values.length > 0) {
                    // One array is published per publishProgress call, so values[0] is the chunk
                    // just read.
                    receiver.onReceived(values[0]);
                }
            }
        }.execute();
    }

    /**
     * volatile because the background loop reads it while close and receive write it from the
     * calling thread.
     */
    private volatile boolean onReceiving;

    /**
     * 释放老的接收器
     */
    private void releaseOldReceiver() {
        onReceiving = false;
        if (receiveTask != null && !receiveTask.isCancelled()) {
            // cancel(true) also requests interruption of the worker thread; the loop exits at its
            // next isCancelled check.
            receiveTask.cancel(true);
        }
        // Cleared so that a later release, such as close after close, finds no task to cancel.
        receiveTask = null;
    }
}
