/*
 * Prints PrinterModel lists on a terminal's built-in printer through the Dralero device SDK. The
 * constructor starts SDK initialisation with this object as the callback, and onResult either
 * saves the terminal serial number or shows a toast. print checks the printer status first,
 * expands the list for the requested copies and passes it to printContent. printContent sends one
 * model to the device and moves to the next only from the device's finish callback, so models
 * print strictly in order. The listener is told of success after the last model, or of failure
 * where a model fails; onDestroy releases the SDK.
 */
package com.telvotra.app.common.printer.pos;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.Toast;

import com.dralero.cpay.midsdk.dev.DeviceFactory;
import com.dralero.cpay.midsdk.dev.EnumDeviceType;
import com.dralero.cpay.midsdk.dev.EnumSDKType;
import com.dralero.cpay.midsdk.dev.define.IPrinterDev;
import com.dralero.cpay.midsdk.dev.define.ISystemService;
import com.dralero.cpay.midsdk.dev.define.printer.EnumPrinterStatus;
import com.dralero.cpay.midsdk.dev.define.printer.PrintListener;
import com.dralero.cpay.midsdk.dev.define.printer.PrinterDataItem;
import com.telvotra.app.common.printer.OnPrintListener;
import com.telvotra.httpservice.constant.sharedPre.SharedPreUtil;

import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

class PrinterDralero implements IPosPrinter, DeviceFactory.InitCallback {

    public static final String TAG = PrinterDralero.class.getSimpleName();
    boolean isError;

    private Context mContext;

    PrinterDralero(Context context) {
        mContext = context;
        DeviceFactory factory = DeviceFactory.getInstance();
        // If print runs before the SDK can supply a printer, getStatus yields null and print
        // reports the not-initialised message.
        factory.init(mContext, EnumSDKType.CPAY_SDK, this);
    }

    @Override
    public void onDestroy() {
        DeviceFactory.getInstance().release();
        mContext = null;
    }

    @Override
    public void print(final List<PrinterModel> models, int copies, final OnPrintListener listener) {
        // Status is checked once before any copy prints; a null status, from a missing device or
        // an exception, counts as not OK.
        EnumPrinterStatus status = getStatus();
        if (status != EnumPrinterStatus.OK) {
            String message = getStatusMessage(status);
            if (listener != null) listener.onPrintResult(OnPrintListener.FAILURE, message);
        } else {
            Timber.d("ftw打印:" + models.toString());
            List<PrinterModel> allCopies = new ArrayList<>();
            // Copies below 1 still print once; for example, copies 3 with models [A, B] gives [A,
            // B, A, B, A, B], with the same model objects repeated.
            for (int i = 0; i < Math.max(1, copies); i++) allCopies.addAll(models);
            printContent(allCopies, 0, listener);
        }
    }

    @Override
    public void testConnet(OnPrintListener listener) {
        List<PrinterModel> models = new ArrayList<>();
        // The text splits into five printed lines, three text lines and two single-space lines,
        // because split drops the empty piece after the last newline.
        PrinterModel model = new PrinterModel("测试小票\n-------------\n设备正常！\n \n \n");
        model.setTextSize(PrinterModel.TextSize.BIG);
        model.setEmphasized(true);
        models.add(model);
        print(models, 1, listener);
    }

    // Prints one model at a time, continuing with the next one when the device reports completion
    private void printContent(final List<PrinterModel> models, final int currentLine, final OnPrintListener listener) {
        // An index past the end ends the chain with success; a null or empty list counts as
        // already finished, so success is reported without printing anything.
        if (models == null || models.isEmpty() || models.size() <= currentLine) {
            if (listener != null) listener.onPrintResult(OnPrintListener.SUCCESS, "打印成功");
            return;
        }
        IPrinterDev printerDev;
        // If the SDK cannot supply the device, the stack trace is printed and the listener is
        // never called.
        try {
            printerDev = DeviceFactory.getInstance().getPrinterDev();
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        if (isError) {
        }

        final PrinterModel model = models.get(currentLine);
        // A null type, or null content for text, throws IllegalArgumentException instead of being
        // skipped.
        assertNotNull(model.getType(), "type == null");
        PrinterModel.Type type = model.getType();
        // LEFT and RIGHT map directly, while CENTER, null and any other value map to CENTER; the
        // bitmap branch ignores this and always prints centred.
        final PrinterDataItem.Align align = model.getAlign() == PrinterModel.Align.LEFT ? PrinterDataItem.Align.LEFT
                : model.getAlign() == PrinterModel.Align.RIGHT ? PrinterDataItem.Align.RIGHT : PrinterDataItem.Align.CENTER;
        // A type that matches none of the branches sends nothing and calls no listener, so the
        // chain stops there without a result.
        if (type == PrinterModel.Type.TEXT) {
            String content = model.getContent();
            assertNotNull(content, "content == null");
            String[] split = content.split("\n");

            // Each line becomes its own PrinterDataItem with the model's alignment and a font size
            // chosen from its text size, and the whole block goes in one printText call.
            List<PrinterDataItem> items = new ArrayList<>();
            for (String s : split) {
                PrinterDataItem item = new PrinterDataItem(s);
                item.setBold(false);
                item.setAlign(align);
                if (model.getTextSize() == PrinterModel.TextSize.BIG)
                    item.setFontSize(-2);
                else if (model.getTextSize() == PrinterModel.TextSize.HIGH)
                    item.setFontSize(-3);
                else
                    item.setFontSize(8);
                items.add(item);
            }
            printerDev.printText(items, new PrintListener() {
                @Override
                public void onFinish() {
                    // Recursing only from onFinish keeps the next model from being sent until the
                    // device has finished this one.
                    printContent(models, currentLine + 1, listener);
                }

                @Override
                public void onError(int code, String msg) {
                    // On error the chain stops: no later model prints and success is never
                    // reported.
                    if (listener != null) listener.onPrintResult(OnPrintListener.FAILURE, msg);
                }

            });
        } else if (type == PrinterModel.Type.BITMAP
                || type == PrinterModel.Type.BARCODE
                || type == PrinterModel.Type.QR_CODE) {
            // BARCODE and QR_CODE models print from their bitmap just like BITMAP ones; a null
            // bitmap fails the job and ends the chain.
            Bitmap bitmap = model.getBitmap();
            if (bitmap == null) {
                isError = true;
                if (listener != null) listener.onPrintResult(OnPrintListener.FAILURE, "位图为空，打印失败");
            } else {
                printerDev.printBmp(bitmap, PrinterDataItem.Align.CENTER, new PrintListener() {
                    @Override
                    public void onFinish() {
                        printContent(models, currentLine + 1, listener);
                    }

                    @Override
                    public void onError(int code, String msg) {
                        isError = true;
                        if (listener != null) listener.onPrintResult(OnPrintListener.FAILURE, msg);
                    }

                });
            }
        } else if (type == PrinterModel.Type.BLANK) {
            List<PrinterDataItem> items = new ArrayList<>();
            // One single-space line, aligned as the model asks, stands in for the blank model.
            PrinterDataItem item = new PrinterDataItem(" ");
            item.setBold(false);
            item.setAlign(align);
            item.setFontSize(8);
            items.add(item);
            printerDev.printText(items, new PrintListener() {
                @Override
                public void onFinish() {
                    printContent(models, currentLine + 1, listener);
                }

                @Override
                public void onError(int code, String msg) {
                    isError = true;
                    if (listener != null) listener.onPrintResult(OnPrintListener.FAILURE, msg);
                }

            });
        }

    }

    private void assertNotNull(Object object, String msg) {
        if (object == null) throw new IllegalArgumentException(msg);
    }

    /**
     * Returns null when the device is missing or the SDK throws, which getStatusMessage reports as
     * not initialised.
     */
    private EnumPrinterStatus getStatus() {
        EnumPrinterStatus status = null;
        try {
            IPrinterDev dev = DeviceFactory.getInstance().getPrinterDev();
            if (dev != null) status = dev.getPrinterStatus();
        } catch (Exception ignored) {}
        return status;
    }

    /**
     * Only null, NO_PAPER and OVER_HEATER get specific messages; every other non-OK status shares
     * the generic printer-error message.
     */
    private String getStatusMessage(EnumPrinterStatus status) {
        String message;
        if (status == null) {
            message = "打印机未初始化！";
        } else if (EnumPrinterStatus.NO_PAPER == status) {
            message = "打印机缺纸，请添加打印纸后继续打印";
        } else if (EnumPrinterStatus.OVER_HEATER == status) {
            message = "打印机过热";
        } else {
            message = "打印机异常";
        }
        return message;
    }


    @Override
    public void onResult(boolean isSuccess) {
        // On successful init the terminal serial number is read from the system service and stored
        // with SharedPreUtil; on failure only a toast is shown.
        if (isSuccess) {
            ISystemService service = (ISystemService) DeviceFactory.getInstance().getDevice(EnumDeviceType.SYSTEM_SERVICE);
            String sn = service.getTerminalSn();
            SharedPreUtil.saveSN(sn);
        } else {
            Toast.makeText(mContext, "设备初始化失败", Toast.LENGTH_SHORT).show();
        }
    }
}
