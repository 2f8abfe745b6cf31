/*
 * Drives a network receipt printer through a bound XprinterService: the constructor binds the
 * service and keeps its IMyBinder, and each operation goes through that binder once it has
 * arrived. There are two call paths. The doConnect/doPrinter/tryDisconnect overrides report
 * outcomes through setPrinterStatus. The connect/disconnect/print/queryDeviceStatus methods report
 * through the OnPrinterListener given to setOnConnectListener, or through the call's
 * OnPrintListener. A job is turned into a list of printer command byte arrays by getPrinterData,
 * which is built only when the service asks for the data. The isConneting flag and
 * currentConnectDeviceId are shared by connect, disconnect and queryDeviceStatus, and the binder's
 * callbacks update them.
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
import com.telvotra.httpservice.model.response.device.Printer;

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

/**
 * function: Wi-Fi 打印机，通过 XprinterService 驱动 <br>
 */
class NXPrinter extends BasePrinter implements IPrinter {

    /**
     * Null until the service connection delivers an IMyBinder, and null again after the service
     * disconnects; each method checks it and takes a failure or no-op path while it is null.
     */
    private IMyBinder mXPrinterService;
    /**
     * Id whose network connect last succeeded through connect(); -1 means none. It is set and
     * cleared inside binder callbacks, so it changes some time after connect or disconnect
     * returns.
     */
    private int currentConnectDeviceId = -1;
    /**
     * Receives the type-2 connect/disconnect events and the type-1 status answers; while null,
     * these events are dropped.
     */
    private OnPrinterListener listener;

    /**
     * Lets only one connect() dial at a time; the caller that wins the compareAndSet sets it, and
     * a failed connect or disconnect() clears it.
     */
    private AtomicBoolean isConneting = new AtomicBoolean(false);

    NXPrinter(final Context context) {
        Intent intent = new Intent(context, XprinterService.class);
        ServiceConnection mXPrinterServiceConnection = new ServiceConnection() {

            @Override
            public void onServiceConnected(ComponentName name, IBinder service) {
                // A binder of any other type is ignored, which leaves the field null.
                if (service instanceof IMyBinder) {
                    mXPrinterService = (IMyBinder) service;
                }
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {
                mXPrinterService = null;
            }
        };
        // Binding is asynchronous, so the binder is not there when the constructor returns; calls
        // made before onServiceConnected see a null binder.
        context.bindService(intent, mXPrinterServiceConnection, Context.BIND_AUTO_CREATE);
    }

    @Override
    protected Boolean doConnect(final PrinterObject po) {
        // The base class check runs first, and a false result there skips the dial.
        if (!super.doConnect(po)) {
            return false;
        }

        Printer printer = po.getPrinter();
        final String ipAddress = printer.getWifiIpAddress();
        final int port = printer.getWifiPort();

        if (mXPrinterService == null) {
            Timber.d("XPrinter connect fail : XPrinter is null. Connected IP Address = %1$s, Port = %2$s",
                    ipAddress, port);
            return false;
        } else {
            // The dial is asynchronous: true is returned as soon as it is issued, and the real
            // outcome arrives later as CONNECTED or CONNECT_FAILED through setPrinterStatus.
            mXPrinterService.connectNetPort(ipAddress, port, new UiExecute() {

                @Override
                public void onsucess() {
                    Timber.d("wifi打印-- connect to printer success.");
                    setPrinterStatus(PrinterStatusEnum.CONNECTED);
                }

                @Override
                public void onfailed() {
                    Timber.d("wifi打印-- connect to printer failure.");
                    setPrinterStatus(PrinterStatusEnum.CONNECT_FAILED);
                }
            });
        }

        return true;
    }

    @Override
    protected Boolean doPrinter(final PrinterObject po) {
        if (!super.doPrinter(po)) {
            return false;
        }
        if (mXPrinterService == null) {
            Timber.d("wifi打印-- XPrinter 打印失败: XPrinter is null.");
            return false;
        }
        Timber.d(Thread.currentThread().getName() + " do printing");
        // The job's bytes are not built here; the service pulls them through
        // processDataBeforeSend, and the outcome arrives as PRINT_SUCCESS or PRINT_FAILED.
        mXPrinterService.writeDataByYouself(new UiExecute() {

            @Override
            public void onsucess() {
                Timber.d("wifi打印-- XPrinter 打印成功 !");
                setPrinterStatus(PrinterStatusEnum.PRINT_SUCCESS);
            }

            @Override
            public void onfailed() {
                Timber.d("wifi打印-- XPrinter 打印失败 !");
                setPrinterStatus(PrinterStatusEnum.PRINT_FAILED);
            }
        }, new ProcessData() {

            @Override
            public List<byte[]> processDataBeforeSend() {
                return getPrinterData(po.getModels());
            }
        });
        return true;
    }

    @Override
    protected Boolean tryDisconnect(PrinterObject po) {
        if (!super.tryDisconnect(po)) {
            return false;
        }

        // Used only in the log message; the service closes whatever port it currently holds.
        int deviceId = 0;
        if (mXPrinterService == null) {
            Timber.d("wifi打印-- XPrinter disconnect fail : XPrinter is null. deviceID = %s", deviceId);
        } else {
            // Both outcomes set UN_CONNECT, so a failed close is still treated as disconnected.
            mXPrinterService.disconnectCurrentPort(new UiExecute() {

                @Override
                public void onsucess() {
                    setPrinterStatus(PrinterStatusEnum.UN_CONNECT);
                }

                @Override
                public void onfailed() {
                    setPrinterStatus(PrinterStatusEnum.UN_CONNECT);
                }
            });
        }
        return true;
    }

    @Override
    public void connect(final int deviceId, final String ipAddress, final int port, final OnConnetListener connetListener) {
        Timber.d("wifi打印-- start connect to printer.");
        // A repeat connect for the id that is already connected reports success (type 2, code 0)
        // at once, without dialing or touching the flag.
        if (currentConnectDeviceId == deviceId) {
            if (listener != null) {
                listener.onPrinterStatusChange(2, currentConnectDeviceId, 0, "连接成功");
            }
        } else {
            if (mXPrinterService == null) {
                Timber.d("XPrinter connect fail : XPrinter is null. deviceID = %1$s , Connected IP Address = %2$s, Port = %3$s",
                        deviceId, ipAddress, port);
                if (listener != null) {
                    listener.onPrinterStatusChange(2, deviceId, -1, "连接失败");
                }
            } else {
                // Polls once a second and blocks the calling thread while waiting. The flag is
                // claimed atomically when the wait ends. An interrupt ends the wait without dialing.
                // This flag stays set after a successful connect until disconnect() clears it. A
                // connect to a different id waits for that.
                while (!isConneting.compareAndSet(false, true)) {
                    try {
                        Thread.sleep(1000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                        Thread.currentThread().interrupt();
                        return;
                    }
                }
                mXPrinterService.connectNetPort(ipAddress, port, new UiExecute() {

                    @Override
                    public void onsucess() {
                        Timber.d("wifi打印-- connect to printer success.");
                        // Recorded only on success, so the early return above takes effect from
                        // the next call on.
                        currentConnectDeviceId = deviceId;
                        if (listener != null) {
                            listener.onPrinterStatusChange(2, currentConnectDeviceId, 0, "连接成功");
                        }
                    }

                    @Override
                    public void onfailed() {
                        // Cleared first, so a caller blocked in the wait loop can claim the flag
                        // and dial.
                        isConneting.set(false);
                        Timber.d("wifi打印-- connect to printer failure.");
                        currentConnectDeviceId = -1;
                        if (listener != null) {
                            listener.onPrinterStatusChange(2, deviceId, -1, "连接失败");
                        }
                    }
                });
            }
        }
    }

    @Override
    public void disconnect(final int deviceId) {
        // Cleared before anything else, so a connect() blocked in its polling loop can claim the
        // flag within about a second.
        isConneting.set(false);
        Timber.d("wifi打印-- disconnect printer : " + deviceId);
        if (listener != null) {
            // The disconnect event (type 2, code -1) goes out before the port is closed, and
            // currentConnectDeviceId keeps its old value until the callback below runs.
            listener.onPrinterStatusChange(2, deviceId, -1, "断开连接");
        }
        if (mXPrinterService == null) {
            Timber.d("wifi打印-- XPrinter disconnect fail : XPrinter is null. deviceID = %s", deviceId);
        } else {
            mXPrinterService.disconnectCurrentPort(new UiExecute() {

                @Override
                public void onsucess() {
                    // Reset on either outcome, so the next connect() for this id dials again
                    // instead of short-circuiting.
                    currentConnectDeviceId = -1;
                }

                @Override
                public void onfailed() {
                    currentConnectDeviceId = -1;
                }
            });
        }
    }

    @Override
    public void print(final int deviceId, final List<PrinterModel> models, final OnPrintListener listener) {
        Timber.d("wifi打印--准备打印 deviceId：" + deviceId);
        // A null or empty job returns without calling the listener at all.
        if (models == null || models.size() == 0) {
            return;
        }
        if (mXPrinterService == null) {
            Timber.d("wifi打印-- XPrinter 打印失败: XPrinter is null. deviceID = %s", deviceId);
            if (listener != null) {
                listener.onPrintResult(OnPrintListener.FAILURE, "打印失败");
            }
        } else {
            mXPrinterService.writeDataByYouself(new UiExecute() {

                @Override
                public void onsucess() {
                    Timber.d("wifi打印-- XPrinter 打印成功 !");
                    if (listener != null) {
                        listener.onPrintResult(OnPrintListener.SUCCESS, "打印成功");
                    }
                }

                @Override
                public void onfailed() {
                    Timber.d("wifi打印-- XPrinter 打印失败 !");
                    if (listener != null) {
                        listener.onPrintResult(OnPrintListener.FAILURE, "打印失败");
                    }
                }
            }, new ProcessData() {

                @Override
                public List<byte[]> processDataBeforeSend() {
                    return getPrinterData(models);
                }
            });
        }
    }

    /**
     * Builds the command stream: one initialize command; then, for each model, either its style
     * commands and text lines or a raster bitmap, followed by a line feed; and finally a forward
     * feed and a cut. Example: one TEXT model with content "A\nB" gives 1 + (6 style commands + 2
     * lines + 1 feed) + 2 = 12 arrays.
     */
    private List<byte[]> getPrinterData(final List<PrinterModel> models) {
        List<byte[]> list = new ArrayList<>();
        list.add(DataForSendToPrinterXp58.initializePrinter());
        for (PrinterModel model : models) {
            if (model.getType() == PrinterModel.Type.TEXT) {
                // String.split drops trailing empty strings, so "A\n" yields one line, while empty
                // content yields one empty line that still prints a newline.
                String[] content = model.getContent().split("\n");
                // Both branches send the same six commands and differ only in the values passed
                // for the print mode and the Chinese character mode.
                if (model.isTime) {
                    list.add(DataForSendToPrinterXp58.selectChineseCharModel());//选择汉字打印模式
                    list.add(DataForSendToPrinterXp58.selectCharacterSize(getTextSize(model.getTextSize())));//字符放大倍数
                    list.add(DataForSendToPrinterXp58.selectAlignment(getTextAlign(model.getAlign())));//对齐方式
                    list.add(DataForSendToPrinterXp58.selectPrintModel(0));
                    list.add(DataForSendToPrinterXp58.setChineseCharacterModel(0));  //设置汉字字符模式
                    list.add(DataForSendToPrinterXp58.setLineSpaceing(16));
                } else {
                    //打印样式设置
                    list.add(DataForSendToPrinterXp58.selectChineseCharModel());//选择汉字打印模式
                    list.add(DataForSendToPrinterXp58.selectCharacterSize(getTextSize(model.getTextSize())));//字符放大倍数
                    list.add(DataForSendToPrinterXp58.selectAlignment(getTextAlign(model.getAlign())));//对齐方式
                    list.add(DataForSendToPrinterXp58.selectPrintModel(56));
                    list.add(DataForSendToPrinterXp58.setChineseCharacterModel(12));  //设置汉字字符模式
                    list.add(DataForSendToPrinterXp58.setLineSpaceing(16));
                }
                for (String str : content) {
                    // Adds back the newline that split removed, so each piece prints on its own
                    // line.
                    str = String.format(Locale.getDefault(), "%s\n", str);
                    list.add(DataForSendToPrinterXp58.strTobytes(str));
                }
            } else if (model.getType() == PrinterModel.Type.BITMAP) {
                Bitmap bitmap = model.getBitmap();
                // Converted with dithering; a model of any type other than TEXT or BITMAP adds
                // only the feed below.
                list.add(DataForSendToPrinterXp58.printRasterBmp(0, bitmap, BitmapToByteData.BmpType.Dithering));
            }
            list.add(DataForSendToPrinterXp58.printAndFeedLine());
        }
        list.add(DataForSendToPrinterXp58.printAndFeedForward(0x01));
        // The cut command comes from DataForSendToPrinterXp80, while every other command in the
        // stream comes from DataForSendToPrinterXp58.
        list.add(DataForSendToPrinterXp80.selectCutPagerModerAndCutPager(0));
        return list;
    }

    /**
     * BIG maps to 2; every other value, including SMALL and null, maps to 1.
     */
    private int getTextSize(PrinterModel.TextSize textSize) {
        int size = 1;// normal
        if (textSize == PrinterModel.TextSize.SMALL) {
            size = 1;
        } else if (textSize == PrinterModel.TextSize.BIG) {
            size = 2;
        }
        return size;
    }

    /**
     * LEFT gives 0 and CENTER gives 1; anything else, including null, gives 2.
     */
    private int getTextAlign(PrinterModel.Align align) {
        int textAlign;
        if (align == PrinterModel.Align.LEFT) {
            textAlign = 0;
        } else if (align == PrinterModel.Align.CENTER) {
            textAlign = 1;
        } else {
            textAlign = 2;
        }
        return textAlign;
    }

    @Override
    public void queryDeviceStatus(int deviceId) {
        // No device is asked: the answer depends only on whether deviceId matches the id of the
        // last successful connect(), reported as a type-1 event with code 0 or -1.
        boolean whichConnect = deviceId == currentConnectDeviceId;
        if (listener != null) {
            listener.onPrinterStatusChange(1, deviceId, whichConnect ? 0 : -1, whichConnect ? "打印机 正常" : "打印机 脱机");
        }

    }

    @Override
    public void setOnConnectListener(OnPrinterListener listener) {
        this.listener = listener;
    }
}
