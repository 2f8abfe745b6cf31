/*
 * Implements the device manager on top of a remote device-manager proxy, held by one shared
 * instance. Most getters ask that proxy for a device binder by numeric id and wrap it in the
 * matching AIDL interface. They then hand it to the adapter's getInstance, which refreshes the
 * adapter's stored proxy. The pin pad, system service and PSAM adapters receive the manager itself
 * instead. A getter that catches an exception logs it and returns null, so callers must check for
 * null, and the scanner is not offered.
 */
package com.dralero.cpay.midsdk.dev.adapter.cpay;

import android.os.RemoteException;

import com.dralero.cpay.midsdk.dev.adapter.BaseSDKDevManager;
import com.dralero.cpay.midsdk.dev.common.exception.UnsupportDeviceException;
import com.dralero.cpay.midsdk.dev.define.ICardReaderDev;
import com.dralero.cpay.midsdk.dev.define.IIcCardDev;
import com.dralero.cpay.midsdk.dev.define.IOledDev;
import com.dralero.cpay.midsdk.dev.define.IPbocService;
import com.dralero.cpay.midsdk.dev.define.IPinPadDev;
import com.dralero.cpay.midsdk.dev.define.IPrinterDev;
import com.dralero.cpay.midsdk.dev.define.IPsamCardDev;
import com.dralero.cpay.midsdk.dev.define.IRfCardDev;
import com.dralero.cpay.midsdk.dev.define.IScanner;
import com.dralero.cpay.midsdk.dev.define.ISerialPortDev;
import com.dralero.cpay.midsdk.dev.define.ISystemService;
import com.dralero.smartpos.aidl.iccard.AidlICCard;
import com.dralero.smartpos.aidl.oled.AidlOled;
import com.dralero.smartpos.aidl.pboc.AidlEMVL2;
import com.dralero.smartpos.aidl.printer.AidlPrinter;
import com.dralero.smartpos.aidl.rfcard.AidlRFCard;
import com.dralero.smartpos.aidl.serialport.AidlSerialPort;
import com.dralero.smartpos.aidl.sys.AidlDeviceManager;

public final class CpaySDKDevManager extends BaseSDKDevManager {

    private static CpaySDKDevManager instance;
    /**
     * The stored manager is replaced when it is null or not equal to the one passed in, so all
     * later getters use the latest proxy.
     */
    public static CpaySDKDevManager getInstance(AidlDeviceManager manager) {
        if (null == instance) {
            instance = new CpaySDKDevManager(manager);
        }else if (null == instance.manager || !instance.manager.equals(manager)){
            instance.manager = manager;
        }
        return instance;
    }

    private AidlDeviceManager manager;
    private CpaySDKDevManager(AidlDeviceManager manager) {
        this.manager = manager;
    }

    @Override
    public ICardReaderDev getCardReaderDev() {
        CardReaderImpl dev = null;
        try {
            // The card reader and the PBOC service both use device id 8213, so they work with the
            // same remote object. Any Exception is caught here, not only RemoteException.
            dev = CardReaderImpl.getInstance(AidlEMVL2.Stub.asInterface(manager.getDevice(8213)));
        } catch (Exception e) {
            logger.error(TAG, "获取读卡设备异常，" + e.toString());
        }
        return dev;
    }

    @Override
    public IPinPadDev getPinPadDev() {
        return PinPadImpl.getInstance(manager);
    }

    @Override
    public IPrinterDev getPrinterDev() {
        PrinterDevImpl dev = null;
        try {
            // Only RemoteException is caught here, so any other exception, such as one from a null
            // manager, propagates to the caller.
            dev = PrinterDevImpl.getInstance(AidlPrinter.Stub.asInterface(manager.getDevice(8195)));
        } catch (RemoteException e) {
            logger.error(TAG, "获取打印机设备异常，" + e.toString());
        }
        return dev;
    }

    @Override
    public IPbocService getPbocService() {
        PbocServiceImpl service = null;
        try {
            service = PbocServiceImpl.getInstance(AidlEMVL2.Stub.asInterface(manager.getDevice(8213)));
        } catch (Exception e) {
            logger.error(TAG, "获取PBOC服务异常，" + e.toString());
        }
        return service;
    }

    @Override
    public ISystemService getSystemService() {
        return SystemServiceImpl.getInstance(manager);
    }

    @Override
    public ISerialPortDev getSerialPortDev() {
        SerialPortDevImpl dev = null;
        try {
            dev = SerialPortDevImpl.getInstance(AidlSerialPort.Stub.asInterface(manager.getDevice(8200)));
        } catch (RemoteException e) {
            logger.error(TAG, "获取串口设备异常，" + e.toString());
        }
        return dev;
    }

    @Override
    public IIcCardDev getIcCardDev() {
        IcCardDevImpl dev = null;
        try {
            dev = IcCardDevImpl.getInstance(AidlICCard.Stub.asInterface(manager.getDevice(8196)));
        } catch (RemoteException e) {
            logger.error(TAG, "获取IC卡设备异常，" + e.toString());
        }
        return dev;
    }

    @Override
    public IRfCardDev getRfCardDev() {
        RfCardDevImpl dev = null;
        try {
            dev = RfCardDevImpl.getInstance(AidlRFCard.Stub.asInterface(manager.getDevice(8199)));
        } catch (RemoteException e) {
            logger.error(TAG, "获取RF卡设备异常，" + e.toString());
        }
        return dev;
    }

    @Override
    public IOledDev getOledDev() {
        OledDevImpl dev = null;
        try {
            dev = OledDevImpl.getInstance(AidlOled.Stub.asInterface(manager.getDevice(8211)));
        } catch (RemoteException e) {
            // Unlike the other getters, a failure here is logged as a warning rather than as an
            // error.
            logger.warn(TAG, "获取辅屏设备异常，" + e.toString());
        }
        return dev;
    }

    @Override
    public IPsamCardDev getPsamCardDev(){
        return PsamCardDevImpl.getInstance(manager);
    }

    @Override
    public IScanner getScanner() {
        // Every call throws, so callers must not expect a scanner from this manager.
        throw new UnsupportDeviceException("IScanner");
    }

}
