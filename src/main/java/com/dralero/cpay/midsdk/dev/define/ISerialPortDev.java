/*
 * Serial port contract opened at an EnumRate; data is read either by a receive call that returns
 * bytes within a timeout or by one that hands them to a DataReceiver.
 */
package com.dralero.cpay.midsdk.dev.define;

import com.dralero.cpay.midsdk.dev.define.serialport.DataReceiver;
import com.dralero.cpay.midsdk.dev.define.serialport.EnumRate;

/**
 * 串口
 */
public interface ISerialPortDev extends BaseInterface {
    void open(EnumRate rate);

    void close();

    void send(byte[] data);

    byte[] receive(int timeout);

    void receive(int timeout, DataReceiver receiver);
}
