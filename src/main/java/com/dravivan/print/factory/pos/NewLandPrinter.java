/*
 * Prints on the built-in Newland device through the DeviceManager from ConnUtils. The constructor
 * only registers the K21 driver and its connection parameters. The connection and the Printer
 * module are opened lazily in checkDeviceStatus, which doPrint calls first, so printer stays null
 * until a print is attempted. doPrint then checks the printer status and prints the items in
 * order. Font width, font height and line spacing come from each text item's zoom, and the first
 * non-SUCCESS result stops the run with a PrintException.
 */
package com.dravivan.print.factory.pos;

import android.content.Context;
import android.os.Handler;

import com.dravivan.print.PrintBaseModel;
import com.dravivan.print.exception.PrintException;
import com.dravivan.print.factory.IPrinter;
import com.dravivan.print.metadata.enums.HeightZoom;
import com.dravivan.print.metadata.enums.WidthZoom;
import com.dravivan.print.metadata.items.NewLandPrinterDataItem;
import com.newland.me.ConnUtils;
import com.newland.me.DeviceManager;
import com.newland.mtype.ConnectionCloseEvent;
import com.newland.mtype.ModuleType;
import com.newland.mtype.event.DeviceEventListener;
import com.newland.mtype.module.common.printer.FontSettingScope;
import com.newland.mtype.module.common.printer.FontType;
import com.newland.mtype.module.common.printer.LiteralType;
import com.newland.mtype.module.common.printer.Printer;
import com.newland.mtype.module.common.printer.PrinterResult;
import com.newland.mtype.module.common.printer.PrinterStatus;
import com.newland.mtypex.nseries.NSConnV100ConnParams;

import java.util.List;
import java.util.concurrent.TimeUnit;

import timber.log.Timber;

/**
 * 新大陆打印机 实现
 */
public class NewLandPrinter implements IPrinter, ICheck {
    /**
     * Obtained during field initialization, so it exists before the constructor body calls init on
     * it.
     */
    private DeviceManager deviceManager = ConnUtils.getDeviceManager();

    private Printer printer;

    public NewLandPrinter(Context context) {
        // The listener ignores connection-close events and gives no UI handler.
        deviceManager.init(context, "com.newland.me.K21Driver", new NSConnV100ConnParams(), new DeviceEventListener<ConnectionCloseEvent>() {
            @Override
            public void onEvent(ConnectionCloseEvent event, Handler handler) {

            }

            @Override
            public Handler getUIHandler() {
                return null;
            }
        });
    }


    @Override
    public Boolean doPrint(PrintBaseModel pbm) throws PrintException {
        try {
            // False means the connect attempt threw but the state check still passed. That case is
            // reported as an initialization failure.
            if (!checkDeviceStatus()) {
                throw new PrintException("打印机初始化失败");
            }
            checkPrintStatus();
        } catch (PrintException printException) {
            throw printException;
        }
        // Raw cast: the items must be NewLandPrinterDataItem objects.
        List<NewLandPrinterDataItem> dataItemList = (List) pbm.getPrintContent();
        int size = dataItemList.size();
        for (int inx = 0; inx < size; inx++) {
            NewLandPrinterDataItem printerDataItem = dataItemList.get(inx);
            PrinterResult result;
            if (printerDataItem.isText) {
                // Zoom mapping: 1x1 uses line space 1 and normal fonts; 1 wide by 2 high uses
                // double height; 2 wide by 1 high uses double width; 2x2 doubles both, and all but
                // 1x1 use line space 2. Other zoom values change nothing, so the previous item's
                // settings stay on the printer.
                if (printerDataItem.getWidthZoom().equals(WidthZoom.MUL_1)) {
                    if (printerDataItem.getHeightZoom().equals(HeightZoom.MUL_1)) {
                        printer.setLineSpace(1);
                        printer.setFontType(LiteralType.CHINESE, FontSettingScope.WIDTH, FontType.NORMAL);
                        printer.setFontType(LiteralType.CHINESE, FontSettingScope.HEIGHT, FontType.NORMAL);
                    } else if (printerDataItem.getHeightZoom().equals(HeightZoom.MUL_2)) {
                        printer.setLineSpace(2);
                        printer.setFontType(LiteralType.CHINESE, FontSettingScope.WIDTH, FontType.NORMAL);
                        printer.setFontType(LiteralType.CHINESE, FontSettingScope.HEIGHT, FontType.DOUBLE);
                    }
                } else if (printerDataItem.getWidthZoom().equals(WidthZoom.MUL_2)) {
                    if (printerDataItem.getHeightZoom().equals(HeightZoom.MUL_1)) {
                        printer.setLineSpace(2);
                        printer.setFontType(LiteralType.CHINESE, FontSettingScope.WIDTH, FontType.DOUBLE);
                        printer.setFontType(LiteralType.CHINESE, FontSettingScope.HEIGHT, FontType.NORMAL);
                    } else if (printerDataItem.getHeightZoom().equals(HeightZoom.MUL_2)) {
                        printer.setLineSpace(2);
                        printer.setFontType(LiteralType.CHINESE, FontSettingScope.WIDTH, FontType.DOUBLE);
                        printer.setFontType(LiteralType.CHINESE, FontSettingScope.HEIGHT, FontType.DOUBLE);
                    }
                }
                // Each item, text or bitmap, gets up to 30 seconds.
                result = printer.print(printerDataItem.getText(), 30L, TimeUnit.SECONDS);
            } else {
                result = printer.print(0, printerDataItem.getBitmap(), 30L, TimeUnit.SECONDS);
            }
            // Any result other than SUCCESS stops the loop. Items already printed are not undone.
            if (!PrinterResult.SUCCESS.equals(result)) {
                throw new PrintException(result.toString());
            }
        }
        return true;
    }

    /**
     * 设备初始化
     */
    @Override
    public Boolean checkDeviceStatus() throws PrintException {
        Boolean success = true;
        DeviceManager.DeviceConnState deviceConnState = deviceManager.getDeviceConnState();
        // A connection is opened only in the DISCONNCECTED state. Any other state skips straight
        // to the CONNECTED check below.
        if (DeviceManager.DeviceConnState.DISCONNCECTED.equals(deviceConnState)) {// 设备与串口是否连接,如果没有连接就新建立连接
            try {
                deviceManager.connect();
                deviceManager.getDevice().setBundle(new NSConnV100ConnParams());
                // The printer module is fetched, initialized and set to line space 2 and density 1
                // only on this connect path, so later prints reuse it.
                printer = (Printer) deviceManager.getDevice().getStandardModule(ModuleType.COMMON_PRINTER);
                printer.init();
                printer.setLineSpace(2);
                printer.setDensity(1);
            } catch (Exception e) {
                // The exception is logged and swallowed. The state is still re-checked below,
                // which throws if the connection did not come up.
                success = false;
                Timber.e("NewLand printer init failure :%s",e.getMessage());
            }
        }
        // Re-read after the connect attempt, since the first read may have been DISCONNCECTED.
        deviceConnState = deviceManager.getDeviceConnState();
        if (!DeviceManager.DeviceConnState.CONNECTED.equals(deviceConnState)) {//连接不成功
            throw new PrintException("打印机连接状态异常");
        }
        return success;
    }

    /**
     * 打印机检查
     */
    @Override
    public Boolean checkPrintStatus() throws PrintException {
        // printer is null if no connect ever got as far as fetching the module.
        if (printer == null) {
            throw new PrintException("打印机初始化失败");
        }
        PrinterStatus status = printer.getStatus();
        // Any status other than NORMAL aborts the print, and its text becomes the exception
        // message.
        if (!PrinterStatus.NORMAL.equals(status)) {
            Timber.e("printer 状态错误，status=【%s】", status);
            throw new PrintException(status.toString());
        }
        return true;
    }
}
