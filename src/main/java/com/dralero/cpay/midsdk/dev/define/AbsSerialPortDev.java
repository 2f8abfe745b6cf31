/*
 * Base for serial port devices that keeps one AsyncTask reference for subclasses to manage.
 */
package com.dralero.cpay.midsdk.dev.define;

import android.os.AsyncTask;

public abstract class AbsSerialPortDev implements ISerialPortDev{
    protected AsyncTask receiveTask;

    protected AbsSerialPortDev() {
    }
}
