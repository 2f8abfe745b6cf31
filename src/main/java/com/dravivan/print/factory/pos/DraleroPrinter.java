/*
 * Prints on the built-in Dralero device through the cpay SDK's DeviceFactory. The constructor
 * starts SDK initialization and passes this object as the callback, and onResult sets isInited
 * from the outcome. doPrint refuses to print until isInited is true and the printer status is OK.
 * It then sends consecutive text items together in one printText call and prints each bitmap
 * centered. This object is also the PrintListener for every call: onFinish and onError write
 * printResult and errorMessage, which checkResult reads after each call.
 */
package com.dravivan.print.factory.pos;

import android.content.Context;

import com.dralero.cpay.midsdk.dev.DeviceFactory;
import com.dralero.cpay.midsdk.dev.EnumSDKType;
import com.dralero.cpay.midsdk.dev.define.IPrinterDev;
import com.dralero.cpay.midsdk.dev.define.printer.EnumPrinterStatus;
import com.dralero.cpay.midsdk.dev.define.printer.PrintListener;
import com.dralero.cpay.midsdk.dev.define.printer.PrinterDataItem;
import com.dravivan.print.PrintBaseModel;
import com.dravivan.print.exception.PrintException;
import com.dravivan.print.factory.IPrinter;
import com.dravivan.print.metadata.items.DraleroPrinterDataItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Dralero 打印实现类
 */
public class DraleroPrinter implements IPrinter, ICheck, DeviceFactory.InitCallback, PrintListener {
    /**
     * Stays false until onResult reports success. An exception during init also leaves it false.
     */
    protected Boolean isInited = false;

    /**
     * Starts true. Only the listener callbacks change it, and checkResult reads it after each
     * printText or printBmp.
     */
    protected Boolean printResult = true;

    protected String errorMessage = null;

    public DraleroPrinter(Context context) {
        initPrinter(context);
    }

    protected void initPrinter(Context context) {
        try {
            DeviceFactory deviceFactory = DeviceFactory.getInstance();
            deviceFactory.init(context, EnumSDKType.CPAY_SDK, this);
        } catch (Exception e) {
            isInited = false;
        }
    }

    @Override
    public Boolean checkDeviceStatus() throws PrintException {
        if (!isInited) {
            throw new PrintException("设备初始化异常");
        }
        EnumPrinterStatus status = getStatus();
        // A null status, returned when no printer device is available or the status query throws,
        // also fails this check.
        if (!EnumPrinterStatus.OK.equals(status)) { //设备异常
            throw new PrintException("设备连接异常");
        }
        return true;
    }

    @Override
    public Boolean checkPrintStatus() throws PrintException {
        return true;
    }

    @Override
    public Boolean doPrint(PrintBaseModel pbm) throws PrintException {
        IPrinterDev printerDev = null;
        try {
            DeviceFactory deviceFactory = DeviceFactory.getInstance();
            // If fetching the device fails, only the stack trace is printed and printerDev stays
            // null.
            printerDev = deviceFactory.getPrinterDev();
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            checkDeviceStatus();
            checkPrintStatus();
        } catch (PrintException printException) {
            throw printException;
        }

        // Raw cast: the model's content must hold DraleroPrinterDataItem objects, or get() below
        // throws ClassCastException.
        List<DraleroPrinterDataItem> dataItemList = (List) pbm.getPrintContent();
        int size = dataItemList.size();
        List<PrinterDataItem> textPrintDataList = new ArrayList<>();
        for (int inx = 0; inx < size; inx++) {
            DraleroPrinterDataItem printerDataItem = dataItemList.get(inx);
            // Example: items [text A, text B, bitmap C, text D] produce printText([A, B]), then
            // printBmp(C), then printText([D]) from the flush after the loop.
            if (printerDataItem.isText) {
                textPrintDataList.add(printerDataItem.getPrinterDataItem());
            } else {
                if (textPrintDataList.size() > 0) {
                    printerDev.printText(textPrintDataList, this);
                    try {
                        // Checked right after each call, so a failure reported by onError stops
                        // the rest of the list. Output already sent stays printed.
                        checkResult();
                    } catch (PrintException e) {
                        throw e;
                    }
                }
                // A fresh list starts after each bitmap, so text before the bitmap is never sent
                // again.
                textPrintDataList = new ArrayList<>();
                printerDev.printBmp(printerDataItem.getBitmap(), PrinterDataItem.Align.CENTER, this);
                try {
                    checkResult();
                } catch (PrintException e) {
                    throw e;
                }
            }
        }
        // Sends the text left after the last bitmap, or the whole list when it has no bitmaps.
        if (textPrintDataList.size() > 0) {
            printerDev.printText(textPrintDataList, this);
            try {
                checkResult();
            } catch (PrintException e) {
                throw e;
            }
        }
        return true;
    }

    @Override
    public void onResult(boolean isSuccess) {
        isInited = isSuccess;
    }

    @Override
    public void onFinish() {
        printResult = true;
    }

    @Override
    public void onError(int errorCode, String errorInfo) {
        printResult = false;
        errorMessage = errorInfo;
    }

    /**
     * 检查打印结果
     *
     * @return Boolean是否成功
     * @throws PrintException 打印异常
     */
    protected Boolean checkResult() throws PrintException {
        // The exception carries the errorInfo from the last onError.
        if (!printResult) {
            throw new PrintException(errorMessage);
        }
        return true;
    }

    /**
     * @return 打印机状态
     */
    private EnumPrinterStatus getStatus() {
        // Null means no printer device was returned or the status query threw.
        EnumPrinterStatus status = null;
        try {
            IPrinterDev printerDev = DeviceFactory.getInstance().getPrinterDev();
            if (printerDev != null) {
                status = printerDev.getPrinterStatus();
            }
        } catch (Exception e) {
        }
        return status;
    }

    /**
     * Maps a status to a user message: null means not initialized, and explicit messages exist for
     * no paper and overheating.
     */
    private String getStatusMessage(EnumPrinterStatus status) {
        if (status == null) {
            return "打印机未初始化！";
        } else if (EnumPrinterStatus.NO_PAPER == status) {
            return "打印机缺纸";
        } else if (EnumPrinterStatus.OVER_HEATER == status) {
            return "打印机过热";
        } else {
            return "打印机异常";
        }
    }
}
