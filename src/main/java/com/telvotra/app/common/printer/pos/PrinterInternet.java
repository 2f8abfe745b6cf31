/*
 * Turns a list of PrinterModel entries into one byte stream of printer commands and submits it to
 * PrintTaskManager as a network job for the configured ip and port. The ip and port live on a
 * shared singleton, so setIp must be called before print or testConnet, which otherwise only show
 * a toast. print builds the bytes model by model through putData, which grows the ByteBuffer when
 * it fills. It then attaches a CallBack that reports the result on the main thread and, while
 * copies remain, asks the user whether to print the next one and calls print again with one copy
 * fewer.
 */
package com.telvotra.app.common.printer.pos;

import android.graphics.Bitmap;
import android.text.TextUtils;

import com.framework.common.utils.AppManager;
import com.framework.view.widget.HorizontalActionDialog;
import com.dravivan.print.IPrintListener;
import com.dravivan.print.PrintBaseModel;
import com.dravivan.print.PrintResult;
import com.dravivan.print.PrintResultEnum;
import com.dravivan.print.PrintTaskManager;
import com.telvotra.app.BaseApp;
import com.telvotra.app.common.printer.OnPrintListener;
import com.telvotra.app.common.printer.socket.PrinterCommand;
import com.telvotra.app.common.printer.wifi.WIFIPrintData;
import com.telvotra.app.common.utils.ImageUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

import net.posprinter.utils.BitmapToByteData;

import timber.log.Timber;

public class PrinterInternet implements IPosPrinter {
    /**
     * Volatile so the double-checked locking in getInstance cannot publish a partly constructed
     * instance to another thread.
     */
    private static volatile PrinterInternet instance = null;
    /**
     * Null until setIp is called; print and testConnet refuse to run while it is null or empty.
     */
    private String ip;
    private int port = 9100;

    private PrinterInternet() {
    }

    public static PrinterInternet getInstance() {
        // The first check skips the lock once the instance exists, and the second check inside the
        // lock stops two racing threads from each creating one.
        if (instance == null) {
            synchronized (PrinterInternet.class) {
                if (instance == null) {
                    instance = new PrinterInternet();
                }
            }
        }
        return instance;
    }

    public String getIp() {
        return ip;
    }

    /**
     * Returns this so that calls like setIp(ip).setPort(port) can be chained; the value stays on
     * the shared instance for every later caller.
     */
    public PrinterInternet setIp(String ip) {
        this.ip = ip;
        return this;
    }

    public int getPort() {
        return port;
    }

    public PrinterInternet setPort(int port) {
        this.port = port;
        return this;
    }

    /**
     * Sends all models as a single job. times is the total number of copies including this one;
     * each further copy needs the user's confirmation in CallBack.
     */
    @Override
    public void print(List<PrinterModel> models, final int times, final OnPrintListener listener) {
        if (TextUtils.isEmpty(ip)) {
            BaseApp.showLongToast("请设置打印机ip");
            return;
        }
        // The starting capacity is only a guess, because putData may return a new, larger buffer;
        // that is why every call reassigns buffer.
        ByteBuffer buffer = ByteBuffer.allocate(1024);
        byte[] datas, buf;
        for (PrinterModel model : models) {
            // Each model starts with its own initializePrinter command, followed by the settings
            // that model needs.
            buffer = putData(buffer, PrinterCommand.initializePrinter());
            PrinterModel.Type type = model.getType();
            if (type == PrinterModel.Type.BLANK || type == PrinterModel.Type.TEXT) {
                buffer = putData(buffer, PrinterCommand.selectChineseCharModel());
                // getTextSize maps SMALL, HIGH and null to 1 and BIG to 2.
                buffer = putData(buffer, PrinterCommand.selectCharacterSize(getTextSize(model.getTextSize())));
                buffer = putData(buffer, PrinterCommand.selectAlignment(getTextAlign(model.getAlign())));
                buffer = putData(buffer, PrinterCommand.selectPrintModel(0));
                buffer = putData(buffer, PrinterCommand.setChineseCharacterModel(0));
                buffer = putData(buffer, PrinterCommand.setLineSpaceing(16));
                if (type == PrinterModel.Type.TEXT) {
                    buffer = putData(buffer, PrinterCommand.strTobytes(model.getContent()));
                } else {
                    // BLANK models ignore their content and print a fixed spacer of space,
                    // newline, space, newline.
                    buffer = putData(buffer, PrinterCommand.strTobytes(" \n \n"));
                }
            } else if (type == PrinterModel.Type.QR_CODE || type == PrinterModel.Type.BITMAP
                    || type == PrinterModel.Type.BARCODE) {
                // Image types require a non-null bitmap; with a null one, getWidth below throws a
                // NullPointerException.
                Bitmap bitmap = model.getBitmap();
                int maxWidth = 350;
                int tagWidth;
                // Only wider images are scaled down, keeping the aspect ratio; a 700x200 bitmap
                // becomes 350 wide and (350/700)*200 = 100 high, while a 300x300 bitmap keeps its
                // size.
                if (bitmap.getWidth() > maxWidth) {
                    tagWidth = maxWidth;
                } else {
                    tagWidth = bitmap.getWidth();
                }
                int tagHeight = (int) ((tagWidth / (float) bitmap.getWidth()) * bitmap.getHeight());
                bitmap = ImageUtils.getZoomImage(bitmap, tagWidth, tagHeight);
                // Converts the scaled bitmap into raster command bytes, using threshold conversion
                // and centre alignment, with 384 passed as the width argument.
                datas = BitmapToByteData.rasterBmpToSendData(0, bitmap, BitmapToByteData.BmpType.Threshold,
                        BitmapToByteData.AlignType.Center, 384);
                buffer = putData(buffer, datas);
            }
        }

        // position() equals the number of bytes written; flip sets the limit to it and the
        // position to 0, so get fills buf exactly, with no unused tail from the buffer's capacity.
        buf = new byte[buffer.position()];
        ((Buffer) buffer).flip();
        buffer.get(buf);
        WIFIPrintData data = new WIFIPrintData(ip, port, buf);
        // Each job gets a new CallBack that carries this call's models, copy count and listener,
        // so a later reprint resends the same list.
        data.setTryAble(false);
        data.setListener(new CallBack(models, times, listener));
        PrintTaskManager.getInstance().printTask(data);

    }

    /**
     * Appends data, and when it does not fit, builds a buffer of exactly the written size plus
     * len. For example, with position 1000 in a 1024 buffer, a 50-byte array gives a new 1050-byte
     * buffer that is full, so every later non-empty put allocates again. Callers must use the
     * returned buffer, not the one they passed.
     */
    protected ByteBuffer putData(ByteBuffer buffer, byte[] data) {
        int len = data.length;
        if (buffer.remaining() < len) {
            int size = buffer.position();
            ((Buffer) buffer).flip();
            byte[] bytes = new byte[size];
            buffer.get(bytes);
            ByteBuffer temp = ByteBuffer.allocate(size + len);
            temp.put(bytes);
            temp.put(data);
            buffer = temp;
        } else {
            buffer.put(data);
        }
        return buffer;
    }

    @Override
    public void onDestroy() {
    }

    /**
     * Holds the state of one job so that a successful print can start the next copy with the same
     * models and listener.
     */
    class CallBack implements IPrintListener {
        private List<PrinterModel> models;
        private int times;
        private OnPrintListener listener;

        public CallBack(List<PrinterModel> models, int times, OnPrintListener listener) {
            this.models = models;
            this.times = times;
            this.listener = listener;
        }

        @Override
        public void onPrintResult(PrintResult result, PrintBaseModel data) {
            // subscribeOn(io) only moves the trivial emission, while observeOn(mainThread) runs
            // accept on the main thread, where the listener callbacks and the dialog are handled.
            Observable.just(true).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(new Consumer<Boolean>() {
                @Override
                public void accept(Boolean aBoolean) throws Exception {
                    // Only FAIL and SUCCESS are checked, so any other result value reaches neither
                    // branch and the listener hears nothing.
                    if (result.getPrintResult().equals(PrintResultEnum.FAIL)) {
                        if (listener != null) {
                            listener.onPrintResult(OnPrintListener.FAILURE, "打印失败");
                        }
                    } else if (result.getPrintResult().equals(PrintResultEnum.SUCCESS)) {
                        if (listener != null) {
                            listener.onPrintResult(OnPrintListener.SUCCESS, "打印成功");
                        }
                        // With times = 3, the first success asks about copy two; confirming prints
                        // with times 2, whose success asks about copy three; that print runs with
                        // times 1, so its success shows no dialog.
                        if (times - 1 > 0) {
                            // The dialog is attached to whichever activity AppManager reports as
                            // showing at the moment the result arrives.
                            HorizontalActionDialog dialog = new HorizontalActionDialog(AppManager.getInstance().getShowingActivity());
                            dialog.setDialogTitle("提示");
                            dialog.setDialogMessage("是否打印下一联");
                            dialog.setNegative("取消");
                            dialog.setPositive("打印");
                            dialog.setOnDialogClickListener(new HorizontalActionDialog.OnDialogClickListener() {
                                @Override
                                public boolean onPositive(HorizontalActionDialog dialog) {
                                    // observeOn(io) makes the reprint, with its bitmap scaling and
                                    // byte building, run off the main thread after the user
                                    // confirms.
                                    Observable.just(true).observeOn(Schedulers.io()).subscribeOn(AndroidSchedulers.mainThread()).subscribe(
                                            new Consumer<Boolean>() {
                                                @Override
                                                public void accept(Boolean aBoolean) throws Exception {
                                                    print(models, times - 1, listener);
                                                }
                                            });
                                    return false;
                                }

                                @Override
                                public boolean onNegative(HorizontalActionDialog dialog) {
                                    if (listener != null) {
                                        listener.onPrintResult(OnPrintListener.CANCEL_NEXT_PRINT, "取消打印");
                                    }
                                    return false;
                                }
                            });
                            // If show throws, the exception is only logged, and the listener gets
                            // neither a further print nor the cancel notice.
                            try {
                                dialog.show();
                            }catch (Exception e){
                                Timber.e(e);
                            }
                        }
                    }
                }
            });


        }

    }

    /**
     * Prints two text models once: a large header and a left-aligned block with the current ip and
     * port followed by blank lines.
     */
    @Override
    public void testConnet(OnPrintListener onPrintListener) {
        if (TextUtils.isEmpty(ip)) {
            BaseApp.showLongToast("请设置打印机ip");
            return;
        }
        List<PrinterModel> models = new ArrayList<>();
        PrinterModel model = new PrinterModel("测试小票\n" + "-------------\n" + "设备正常！");
        model.setTextSize(PrinterModel.TextSize.BIG);
        model.setEmphasized(true);
        models.add(model);

        model = new PrinterModel(String.format("打印机IP地址：%s\n打印机端口：%s \n \n \n", ip, port));
        model.setAlign(PrinterModel.Align.LEFT);
        models.add(model);

        print(models, 1, onPrintListener);
    }

    /**
     * LEFT maps to 0 and CENTER to 1; RIGHT and null both fall through to 2.
     */
    private static int getTextAlign(PrinterModel.Align textAlign) {
        if (textAlign == PrinterModel.Align.LEFT) {
            return 0;
        } else if (textAlign == PrinterModel.Align.CENTER) {
            return 1;
        }
        return 2;
    }

    /**
     * SMALL gives 1 and BIG gives 2; HIGH and null also give 1, so they print like SMALL.
     */
    private static int getTextSize(PrinterModel.TextSize textSize) {
        if (textSize == PrinterModel.TextSize.SMALL) {
            return 1;
        } else if (textSize == PrinterModel.TextSize.BIG) {
            return 2;
        }
        return 1;
    }
}
