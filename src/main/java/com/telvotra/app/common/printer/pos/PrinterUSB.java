/*
 * Drives a USB receipt printer through the posprinter service. The constructor binds the service,
 * and the service connection stores the binder. print writes only when the first USB path still
 * equals the one last connected and that connection succeeded. Otherwise it connects again with up
 * to ten attempts one second apart, and a successful connect calls print again. getPrinterData
 * turns the print models into command byte arrays. When more than one copy is asked for, each
 * successful print shows a main-thread dialog asking whether to print the next copy, and
 * confirming prints again with one copy fewer.
 */
package com.telvotra.app.common.printer.pos;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.os.IBinder;
import android.text.TextUtils;

import com.framework.common.utils.AppManager;
import com.framework.view.widget.HorizontalActionDialog;
import com.telvotra.app.common.printer.OnPrintListener;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import net.posprinter.posprinterface.IMyBinder;
import net.posprinter.posprinterface.ProcessData;
import net.posprinter.posprinterface.UiExecute;
import net.posprinter.service.PosprinterService;
import net.posprinter.utils.BitmapToByteData;
import net.posprinter.utils.PosPrinterDev;
import net.xprinter.utils.DataForSendToPrinterXp58;
import net.xprinter.utils.DataForSendToPrinterXp80;

import timber.log.Timber;

public class PrinterUSB implements IPosPrinter {
    private Context context;
    /**
     * Static and set only in onServiceConnected; until the bind completes it is null and connect
     * attempts report the service failure message.
     */
    public static IMyBinder binder;
    /**
     * Set true only by a successful connectUsbPort; cleared by a failed connect and by service
     * disconnection.
     */
    private boolean isConnet;
    /**
     * Used only by the public connect(); the print paths report to the listener passed to them.
     */
    private OnPrintListener printListener;

    /**
     * volatile so the double-checked creation in getInstance never hands out a partly built
     * object.
     */
    private static volatile PrinterUSB instance = null;

    /**
     * The first caller's Context is kept for binding, USB lookup and port connection.
     */
    public static PrinterUSB getInstance(Context context) {
        if (instance == null) {
            synchronized (PrinterUSB.class) {
                if (instance == null) {
                    instance = new PrinterUSB(context);
                }
            }
        }
        return instance;
    }

    /**
     * USB path of the port last connected; print compares it with the current first path to detect
     * a changed or removed printer.
     */
    private String usbDevice;

    private PrinterUSB(Context context) {
        this.context = context;
        Intent intent = new Intent(context, PosprinterService.class);
        // Binding completes asynchronously, so binder is still null when the constructor returns.
        context.bindService(intent, conn, Context.BIND_AUTO_CREATE);
    }

    public void registerListener(OnPrintListener printListener) {
        this.printListener = printListener;
    }

    public void unregisterListener() {
        this.printListener = null;
    }

    private ServiceConnection conn = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
            // A binder of another type is ignored and the previous value of binder stays.
            if (iBinder instanceof IMyBinder) {
                binder = (IMyBinder) iBinder;
                Timber.d("PrinterUSB xpritener binder:%s", "connected");
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName componentName) {
            // Clearing the path and flag makes the next print reconnect; the static binder itself
            // is left as it was.
            usbDevice = null;
            isConnet = false;
            Timber.d("PrinterUSB xpritener binder:%s", "disconnected");
        }
    };

    /**
     * A single connect attempt without retry that reports only to the registered listener.
     */
    public void connect() {
        usbDevice = getNowUsbDev();
        System.out.println("PrinterUSB usb device" + usbDevice);
        if (TextUtils.isEmpty(usbDevice)) {
            System.out.println("PrinterUSB 没有打印机");
            if (printListener != null)
                printListener.onPrintResult(OnPrintListener.FAILURE, "没有检测到打印机");
        } else if (binder != null) {
            binder.connectUsbPort(context, usbDevice, new UiExecute() {
                @Override
                public void onsucess() {
                    Timber.d("PrinterUSB isConnet = true;");
                    isConnet = true;
                    if (printListener != null)
                        printListener.onPrintResult(OnPrintListener.SUCCESS, "USB 连接成功");
                }

                @Override
                public void onfailed() {
                    Timber.d("PrinterUSB isConnet = false;");
                    isConnet = false;
                    if (printListener != null)
                        printListener.onPrintResult(OnPrintListener.FAILURE, "USB 连接失败");
                }
            });
        } else {
            if (printListener != null)
                printListener.onPrintResult(OnPrintListener.FAILURE, "连接USB打印机服务失败");
        }
    }

    /**
     * Each failed attempt schedules another after one second with retryTime reduced by one. From
     * print (retryTime 10) that gives up to 10 attempts, and only the failure of the attempt with
     * retryTime 1 is reported. A missing device or binder fails at once without retrying.
     */
    private void connect(int retryTime, final List<PrinterModel> model, final int times, final OnPrintListener listener) {
        usbDevice = getNowUsbDev();
        System.out.println("PrinterUSB usb device" + usbDevice);
        if (TextUtils.isEmpty(usbDevice)) {
            System.out.println("PrinterUSB 没有打印机");
            if (listener != null)
                listener.onPrintResult(OnPrintListener.FAILURE, "没有检测到打印机");
        } else if (binder != null) {
            binder.connectUsbPort(context, usbDevice, new UiExecute() {
                @Override
                public void onsucess() {
                    Timber.d("PrinterUSB isConnet = true;");
                    isConnet = true;
                    // After success usbDevice equals the current first path and isConnet is true,
                    // so this call normally goes straight to writing.
                    print(model, times, listener);
                }

                @Override
                public void onfailed() {
                    Timber.d("PrinterUSB isConnet = false;");
                    isConnet = false;
                    if (retryTime > 1) {
                        // RxJava's delay runs the retry on its default computation scheduler, not
                        // on the callback thread.
                        Observable.just(true).delay(1, TimeUnit.SECONDS).subscribe(new Consumer<Boolean>() {
                            @Override
                            public void accept(Boolean aBoolean) throws Exception {
                                connect(retryTime - 1, model, times, listener);
                            }
                        });
                    } else if (listener != null) {
                        listener.onPrintResult(OnPrintListener.FAILURE, "USB 连接失败");
                    }
                }
            });
        } else {
            if (listener != null)
                listener.onPrintResult(OnPrintListener.FAILURE, "连接USB打印机服务失败");
        }
    }

    private String getNowUsbDev() {
        // With several USB printers attached only the first listed path is used; null when none is
        // found.
        List<String> list_string = PosPrinterDev.GetUsbPathNames(context);
        if (list_string != null && list_string.size() >= 1) {
            return list_string.get(0);
        } else {
            return null;
        }
    }

    private boolean isSameString(String str1, String str2) {
        Timber.d("PrinterUSB old dev = %s", str1);
        Timber.d("PrinterUSB new dev = %s", str2);
        // A null on either side counts as different, so the first print after startup or
        // disconnection always connects first.
        if (str1 != null && str2 != null) {
            return str1.equals(str2);
        } else {
            return false;
        }
    }

    @Override
    public void onDestroy() {
        // Disconnect results are ignored, and the service is unbound only if a binder was ever
        // received.
        if (binder != null) {
            binder.disconnectCurrentPort(new UiExecute() {
                @Override
                public void onsucess() {
                }

                @Override
                public void onfailed() {
                }
            });
            context.unbindService(conn);
        }
    }

    @Override
    public void print(final List<PrinterModel> model, final int times, final OnPrintListener listener) {
        // Reconnects when the printer path changed, is gone, or the last connect failed; the
        // connect path calls print again on success.
        if (!isSameString(usbDevice, getNowUsbDev()) || !isConnet) {
            connect(10, model, times, listener);
            return;
        }
        if (!isConnet) {
            if (listener != null) {
                listener.onPrintResult(OnPrintListener.FAILURE, "连接打印机失败");
            }
            return;
        }

        if (binder == null) {
            if (listener != null) {
                listener.onPrintResult(OnPrintListener.FAILURE, "打印机初始化失败");
            }
            return;
        }
        Timber.d("PrinterUSB 当前打印机----" + usbDevice);
        //模式无关，自定义数据，写入
        binder.writeDataByYouself(new UiExecute() {
            @Override
            public void onsucess() {
                Timber.d("XPrinter 打印成功 !");
                if (listener != null) {
                    // SUCCESS is reported for every copy, so a listener may receive it several
                    // times for one job.
                    listener.onPrintResult(OnPrintListener.SUCCESS, "打印成功");
                }
                // times counts copies left. With times 3: print, dialog, print(times 2), dialog,
                // print(times 1), then no further dialog.
                if (times > 1) {
                    final int finalTimes = times - 1;
                    Observable.just(true).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(new Consumer<Boolean>() {
                        @Override
                        public void accept(@NonNull Boolean aBoolean) throws Exception {
                            // The dialog is attached to the activity currently showing. If show
                            // throws, the error is only logged, and no further copies are printed
                            // or reported.
                            HorizontalActionDialog dialog = new HorizontalActionDialog(AppManager.getInstance().getShowingActivity());
                            dialog.setDialogTitle("提示");
                            dialog.setDialogMessage("是否打印下一联");
                            dialog.setNegative("取消");
                            dialog.setPositive("打印");
                            dialog.setOnDialogClickListener(new HorizontalActionDialog.OnDialogClickListener() {
                                @Override
                                public boolean onPositive(HorizontalActionDialog dialog) {
                                    // Moves the next copy to an io thread so that connecting and
                                    // writing happen off the main thread.
                                    Observable.just(true).observeOn(Schedulers.io()).subscribeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Boolean>() {
                                        @Override
                                        public void accept(Boolean aBoolean) throws Exception {
                                            PrinterUSB.this.print(model, finalTimes, listener);
                                        }
                                    });

                                    return false;
                                }

                                @Override
                                public boolean onNegative(HorizontalActionDialog dialog) {
                                    if (listener != null) {
                                        // Tells the caller the remaining copies were skipped by
                                        // the user.
                                        listener.onPrintResult(OnPrintListener.CANCEL_NEXT_PRINT, "取消打印");
                                    }
                                    return false;
                                }
                            });
                            try {
                                dialog.show();
                            } catch (Exception e) {
                                Timber.e(e);
                            }
                        }
                    });
                }

            }

            @Override
            public void onfailed() {
                Timber.d("XPrinter 打印失败 !");
                if (listener != null) {
                    listener.onPrintResult(OnPrintListener.FAILURE, "打印失败");
                }
            }
        }, new ProcessData() {
            @Override
            public List<byte[]> processDataBeforeSend() {
                //小票数据
                return getPrinterData(model);
            }
        });
    }

    public boolean isConnet() {
        return this.isConnet;
    }

    private List<byte[]> getPrinterData(List<PrinterModel> models) {
        // Order of commands: printer init, then for each model its own commands followed by one
        // line feed, then a forward feed of 15 and a cut command. Model types other than the four
        // handled add only the line feed.
        List<byte[]> list = new ArrayList<>();

        list.add(DataForSendToPrinterXp58.initializePrinter());
        for (PrinterModel model : models) {
            if (model.getType() == PrinterModel.Type.TEXT) {
                // Text settings are resent for each text model, and every line is sent as its own
                // array ending in a newline.
                String[] source = model.getContent().split("\n");
                list.add(DataForSendToPrinterXp58.selectChineseCharModel());//选择字符打印模式
                list.add(DataForSendToPrinterXp58.selectCharacterSize(getTextSize(model.getTextSize())));//设置字体大小
                list.add(DataForSendToPrinterXp58.selectAlignment(getTextAlign(model.getAlign())));//设置对齐方式
                list.add(DataForSendToPrinterXp58.setLineSpaceing(16));
                for (int a = 0; a < source.length; a++) {
                    list.add(DataForSendToPrinterXp58.strTobytes(String.format(Locale.getDefault(), "%s\n", source[a])));
                }
            } else if (model.getType() == PrinterModel.Type.BITMAP
                    || model.getType() == PrinterModel.Type.BARCODE
                    || model.getType() == PrinterModel.Type.QR_CODE) {
                Bitmap bitmap = model.getBitmap();
                int w;
                // Images wider than 320 are scaled down to 320 keeping their aspect ratio;
                // narrower ones keep their size. Example: 640x200 gives w=320 and
                // h=(320/640)*200=100.
                int max = 320;
                if (bitmap.getWidth() > max) {
                    w = max;
                } else {
                    w = bitmap.getWidth();
                }
                // The float division keeps the width ratio from being truncated to 0 or 1 by
                // integer division.
                int h = (int) ((float) w / bitmap.getWidth() * bitmap.getHeight());
                // The scaled bitmap is thresholded into raster data and centred within a width of
                // 384.
                byte[] bmpByteArray = BitmapToByteData.rasterBmpToSendData(0, getZoomImage(bitmap, w, h), BitmapToByteData.BmpType.Threshold, BitmapToByteData.AlignType.Center, 384);
                list.add(bmpByteArray);
            }
            list.add(DataForSendToPrinterXp58.printAndFeedLine());
        }

        list.add(DataForSendToPrinterXp58.printAndFeedForward(15));
        list.add(DataForSendToPrinterXp80.selectCutPagerModerAndCutPager(66, 3));

        return list;
    }

    /**
     * BIG maps to 0x11; SMALL, any other size and null map to 0.
     */
    private int getTextSize(PrinterModel.TextSize textSize) {
        if (textSize == PrinterModel.TextSize.SMALL) {
            return 0;
        } else if (textSize == PrinterModel.TextSize.BIG) {
            return 0x11;
        }
        return 0;
    }

    /**
     * LEFT maps to 0 and CENTER to 1; every other value, null included, maps to 2.
     */
    private int getTextAlign(PrinterModel.Align align) {
        if (align == PrinterModel.Align.LEFT) {
            return 0;
        } else if (align == PrinterModel.Align.CENTER) {
            return 1;
        } else {
            return 2;
        }
    }

    /**
     * Returns null for a null or recycled bitmap or a non-positive target size, rather than
     * throwing.
     */
    public static Bitmap getZoomImage(Bitmap orgBitmap, double newWidth, double newHeight) {
        if (null == orgBitmap) {
            return null;
        }
        if (orgBitmap.isRecycled()) {
            return null;
        }
        if (newWidth <= 0 || newHeight <= 0) {
            return null;
        }
        float width = orgBitmap.getWidth();
        float height = orgBitmap.getHeight();
        Matrix matrix = new Matrix();
        // Each axis gets its own scale factor, so the aspect ratio is kept only if the caller
        // keeps it; 640 to 320 gives 0.5.
        float scaleWidth = ((float) newWidth) / width;
        float scaleHeight = ((float) newHeight) / height;
        matrix.postScale(scaleWidth, scaleHeight);
        // Filtering is on, which smooths the scaled image before it is thresholded.
        return Bitmap.createBitmap(orgBitmap, 0, 0, (int) width, (int) height, matrix, true);
    }

    @Override
    public void testConnet(OnPrintListener listener) {
        // A fixed one-copy ticket in large emphasized text; it goes through print, so the
        // reconnect-and-retry path applies to tests too.
        List<PrinterModel> models = new ArrayList<>();
        PrinterModel model1 = new PrinterModel("测试小票\n-------------\n设备正常！\n \n \n");
        model1.setTextSize(PrinterModel.TextSize.BIG);
        model1.setEmphasized(true);
        models.add(model1);

        print(models, 1, listener);
    }
}
