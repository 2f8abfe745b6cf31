/*
 * Drives a network receipt printer through a bound Xprinter service, behind the IPrinter
 * operations of connect, disconnect, print and status query. The constructor starts binding, and
 * each operation needs the binder that onServiceConnected delivers; while it is missing,
 * operations only log, except print, which also reports failure. connect records the connected
 * device id on success, and queryDeviceStatus and repeat connects answer from that id without
 * contacting the printer. print turns a list of PrinterModel items into printer command byte
 * chunks in getPrinterData and hands them to the service. Its outcome goes to a per-call listener,
 * while connection and status changes go to the single listener set through setOnConnectListener.
 */
package com.telvotra.app.common.printer.hpos;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.Bitmap;
import android.os.IBinder;

import com.telvotra.app.common.printer.OnConnetListener;
import com.telvotra.app.common.printer.OnPrintListener;
import com.telvotra.app.common.printer.OnPrinterListener;
import com.telvotra.app.common.printer.pos.PrinterModel;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicBoolean;

import net.xprinter.service.XprinterService;
import net.xprinter.utils.BitmapToByteData;
import net.xprinter.utils.DataForSendToPrinterXp58;
import net.xprinter.utils.DataForSendToPrinterXp80;
import net.xprinter.xpinterface.IMyBinder;
import net.xprinter.xpinterface.ProcessData;
import net.xprinter.xpinterface.UiExecute;

import timber.log.Timber;

class XPrinter implements IPrinter {

    /**
     * Id of the device whose connection last succeeded, or -1 when there is none; a failed connect
     * and either disconnect callback reset it.
     */
    private int currentConnectDeviceId = -1;
    // Set while a connection attempt is in progress
    private AtomicBoolean isConneting = new AtomicBoolean(false);

    /**
     * Binder to the Xprinter service, null until onServiceConnected delivers it and again after
     * onServiceDisconnected; each operation checks it before use.
     */
    private IMyBinder mXPrinterService;

    /**
     * Receives connection and status events; setOnConnectListener replaces it rather than adding
     * to it, and it may be null, so each use is guarded.
     */
    private OnPrinterListener listener;


    /**
     * bindService returns before the service is connected, so operations called right after
     * construction see a null binder until onServiceConnected runs on the main thread.
     */
    XPrinter(Context context) {
        Intent intent = new Intent(context, XprinterService.class);
        ServiceConnection mXPrinterServiceConnection = new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName name, IBinder service) {
                // A binder of any other type is ignored, leaving the field null so later calls
                // take their binder-missing branch.
                if (service instanceof IMyBinder) {
                    mXPrinterService = (IMyBinder) service;
                }
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {
                mXPrinterService = null;
            }
        };
        context.bindService(intent, mXPrinterServiceConnection, Context.BIND_AUTO_CREATE);
    }

    @Override
    public void connect(final int deviceId, String ipAddress, int port, final OnConnetListener connetListener) {
        Timber.d("wifi打印-- start connect to printer.");
        // A repeat connect for the device already connected reports success at once without
        // touching the network.
        if (currentConnectDeviceId == deviceId) {
            if (listener != null) listener.onPrinterStatusChange(2, currentConnectDeviceId, 0, "连接成功");
        } else {
            // Without a binder the attempt is only logged and no listener hears about it.
            if (mXPrinterService == null) {
                Timber.d("XPrinter connect fail : XPrinter is null. deviceID = %1$s , Connected IP Address = %2$s, Port = %3$s",
                        deviceId, ipAddress, port);
            } else {
                // Blocks the calling thread, polling once a second, until a failed attempt or a
                // disconnect clears the flag. An interruption is logged and ends the call.
                while (isConneting.get()) {
                    try {
                        Thread.sleep(1000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                        Thread.currentThread().interrupt();
                        return;
                    }
                }
                // The flag is claimed before connectNetPort so that concurrent connect calls wait
                // in the loop above instead of opening a second port.
                isConneting.set(true);
                mXPrinterService.connectNetPort(ipAddress, port, new UiExecute() {
                    @Override
                    public void onsucess() {
                        Timber.d("wifi打印-- connect to printer success.");
                        // Recording the id makes later connect calls for this device take the
                        // immediate-success branch and makes queryDeviceStatus report the device
                        // as normal.
                        currentConnectDeviceId = deviceId;
                        if (listener != null) {
                            listener.onPrinterStatusChange(2, currentConnectDeviceId, 0, "连接成功");
                        }
                    }

                    @Override
                    public void onfailed() {
                        isConneting.set(false);
                        Timber.d("wifi打印-- connect to printer failure.");
                        currentConnectDeviceId = -1;
                        if (listener != null) {
                            // Reports the requested deviceId, since currentConnectDeviceId was
                            // just reset to -1.
                            listener.onPrinterStatusChange(2, deviceId, -1, "连接失败");
                        }
                    }
                });
            }
        }
    }

    @Override
    public void disconnect(int deviceId) {
        // Clearing the flag first releases any connect call waiting in its polling loop, even
        // before the port is closed.
        isConneting.set(false);
        Timber.d("wifi打印-- disconnect printer : " + deviceId);
        // The listener hears of the disconnect before the service closes the port, and whether or
        // not it succeeds in closing it.
        if (listener != null) listener.onPrinterStatusChange(2, deviceId, -1, "断开连接");
        if (mXPrinterService == null) {
            Timber.d("wifi打印-- XPrinter disconnect fail : XPrinter is null. deviceID = %s", deviceId);
        } else {
            // Both outcomes reset the id, so queryDeviceStatus then reports the device offline and
            // a later connect to it opens a new port.
            mXPrinterService.disconnectCurrentPort(new UiExecute() {
                @Override
                public void onsucess() {
                    //连接断开
                    currentConnectDeviceId = -1;
                }

                @Override
                public void onfailed() {
                    //连接断开
                    currentConnectDeviceId = -1;
                }
            });
        }
    }

    @Override
    public void print(int deviceId, final List<PrinterModel> models, final OnPrintListener listener) {
        // deviceId is only logged; the data goes to whichever port the service currently has open.
        Timber.d("wifi打印--准备打印 deviceId：" + deviceId);
        // A null or empty list returns without calling the listener.
        if(models != null && models.size() != 0){
            if (mXPrinterService == null) {
                Timber.d("wifi打印-- XPrinter 打印失败: XPrinter is null. deviceID = %s", deviceId);
                if (listener != null) listener.onPrintResult(OnPrintListener.FAILURE, "打印失败");
            } else {
                mXPrinterService.writeDataByYouself(new UiExecute() {
                    @Override
                    public void onsucess() {
                        Timber.d("wifi打印-- XPrinter 打印成功 !");
                        if (listener != null) listener.onPrintResult(OnPrintListener.SUCCESS, "打印成功");
                    }

                    @Override
                    public void onfailed() {
                        Timber.d("wifi打印-- XPrinter 打印失败 !");
                        if (listener != null) listener.onPrintResult(OnPrintListener.FAILURE, "打印失败");
                    }
                }, new ProcessData() {
                    @Override
                    public List<byte[]> processDataBeforeSend() {
                        // The service calls this to obtain the bytes it writes, so getPrinterData
                        // builds them from the captured models.
                        return getPrinterData(models);
                    }
                });
            }
        }
    }

    /**
     * Builds the command stream: one initialize chunk, then for each model its formatting
     * commands, its content and one line feed, then a final forward feed and a paper cut. For one
     * TEXT model with content "A\nB" that gives 1 + (6 formatting + 2 lines + 1 feed) + 2 = 12
     * chunks.
     */
    private List<byte[]> getPrinterData(List<PrinterModel> models) {

        List<byte[]> bytes = new ArrayList<>();

        bytes.add(DataForSendToPrinterXp58.initializePrinter());

        for (PrinterModel model : models) {
            if (model.getType() == PrinterModel.Type.TEXT) {
                // String.split drops trailing empty strings, so "A\nB\n" yields two lines, not
                // three.
                String[] source = model.getContent().split("\n");
                // The time branch and the regular branch differ only in the values passed to
                // selectPrintModel and setChineseCharacterModel.
                if (model.isTime) {
                    bytes.add(DataForSendToPrinterXp58.selectChineseCharModel());
                    bytes.add(DataForSendToPrinterXp58.selectCharacterSize(getTextSize(model.getTextSize())));
                    bytes.add(DataForSendToPrinterXp58.selectAlignment(getTextAlign(model.getAlign())));
                    bytes.add(DataForSendToPrinterXp58.selectPrintModel(0));
                    bytes.add(DataForSendToPrinterXp58.setChineseCharacterModel(0));
                    bytes.add(DataForSendToPrinterXp58.setLineSpaceing(16));
                } else {
                    bytes.add(DataForSendToPrinterXp58.selectChineseCharModel());
                    bytes.add(DataForSendToPrinterXp58.selectCharacterSize(getTextSize(model.getTextSize())));
                    bytes.add(DataForSendToPrinterXp58.selectAlignment(getTextAlign(model.getAlign())));
                    bytes.add(DataForSendToPrinterXp58.selectPrintModel(56));
                    bytes.add(DataForSendToPrinterXp58.setChineseCharacterModel(12));
                    bytes.add(DataForSendToPrinterXp58.setLineSpaceing(16));
                }
                // Each split line gets its newline back, so every line prints on its own row.
                for (String src : source)
                    bytes.add(DataForSendToPrinterXp58.strTobytes(String.format(Locale.getDefault(), "%s\n", src)));
            } else if (model.getType() == PrinterModel.Type.BITMAP) {
                Bitmap bitmap = model.getBitmap();
                // Bitmaps are rasterised with dithering; BARCODE, QR_CODE, BLANK and any other
                // type add no content, only the line feed below.
                bytes.add(DataForSendToPrinterXp58.printRasterBmp(0, bitmap, BitmapToByteData.BmpType.Dithering));
            }
            bytes.add(DataForSendToPrinterXp58.printAndFeedLine());
        }
        bytes.add(DataForSendToPrinterXp58.printAndFeedForward(1));
        bytes.add(DataForSendToPrinterXp80.selectCutPagerModerAndCutPager(66, 3));
        return bytes;
    }

    /**
     * Maps the model size to the character-size argument: BIG gives 2, while SMALL, any other size
     * and null give 1.
     */
    private int getTextSize(PrinterModel.TextSize textSize) {
        if (textSize == PrinterModel.TextSize.SMALL)
            return 1;
        else if (textSize == PrinterModel.TextSize.BIG)
            return 2;
        else
            return 1;
    }

    /**
     * Maps alignment to 0 for LEFT and 1 for CENTER; RIGHT, any other value and null all give 2.
     */
    private int getTextAlign(PrinterModel.Align align) {
        if (align == PrinterModel.Align.LEFT)
            return 0;
        else if (align == PrinterModel.Align.CENTER)
            return 1;
        else
            return 2;
    }

    @Override
    public void queryDeviceStatus(int deviceId) {
        // Answers from the cached id without querying the printer: status 0 with the normal
        // message for the connected device, and -1 with the offline message for any other.
        boolean isCurrentPrinter = deviceId == currentConnectDeviceId;
        if (listener != null)
            listener.onPrinterStatusChange(1, deviceId, isCurrentPrinter ? 0 : -1, isCurrentPrinter ? "打印机 正常" : "打印机 脱机");
    }

    @Override
    public void setOnConnectListener(OnPrinterListener onConnectListener) {
        // Replaces any earlier listener; passing null silences connection and status events.
        listener = onConnectListener;
    }
}
