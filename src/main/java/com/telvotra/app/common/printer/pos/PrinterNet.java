/*
 * Builds receipt command bytes as a list in getPrinterData using the Xp58 command helpers, joins
 * them into one buffer with putData and submits a single WIFIPrintData job to PrintTaskManager.
 * Unlike PrinterInternet, it sends one initialize command for the whole job, splits text into
 * lines each followed by a feed, adds nothing for BLANK models, and ends the job with a feed and a
 * cut command. A shared singleton holds the ip and port, which must be set first. CallBack reports
 * each result on the main thread and repeats the job for the remaining copies after the user
 * confirms.
 */
package com.telvotra.app.common.printer.pos;

import android.graphics.Bitmap;
import android.graphics.Matrix;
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
import com.telvotra.app.common.printer.business.ticket.base.TicketUtils;
import com.telvotra.app.common.printer.wifi.WIFIPrintData;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import net.posprinter.utils.BitmapToByteData;
import net.xprinter.utils.DataForSendToPrinterXp58;
import net.xprinter.utils.DataForSendToPrinterXp80;

import timber.log.Timber;

public class PrinterNet implements IPosPrinter {
    private String ip;
    private int port = 9100;

    private PrinterNet() {
    }

    /**
     * Volatile so the double-checked locking in getInstance cannot publish a partly constructed
     * instance.
     */
    private static volatile PrinterNet instance = null;

    public String getIp() {
        return ip;
    }

    /**
     * Chainable, and stored on the shared instance, so it affects every later caller.
     */
    public PrinterNet setIp(String ip) {
        this.ip = ip;
        return this;
    }

    public int getPort() {
        return port;
    }

    public PrinterNet setPort(int port) {
        this.port = port;
        return this;
    }

    public static PrinterNet getInstance() {
        if (instance == null) {
            synchronized (PrinterNet.class) {
                if (instance == null) {
                    instance = new PrinterNet();
                }
            }
        }
        return instance;
    }

    @Override
    public void onDestroy() {

    }

    /**
     * times counts all copies including this one; CallBack asks before each extra copy and calls
     * print again with one fewer.
     */
    @Override
    public void print(List<PrinterModel> model, final int times, final OnPrintListener listener) {
        if (TextUtils.isEmpty(ip)) {
            BaseApp.showLongToast("请设置打印机ip");
            return;
        }
        List<byte[]> datas = getPrinterData(model);
        // The 1024 capacity is only a start, because putData returns a larger buffer when needed,
        // so the loop must reassign it.
        ByteBuffer buffer = ByteBuffer.allocate(1024);
        for (byte[] data : datas) {
            buffer = putData(buffer, data);
        }
        // flip sets the limit to the written length and rewinds the position, so get copies
        // exactly the bytes written.
        byte[] buf = new byte[buffer.position()];
        ((Buffer) buffer).flip();
        buffer.get(buf);
        WIFIPrintData data = new WIFIPrintData(ip, port, buf);
        // The job is set to the highest int priority, at most one try, and no retry.
        data.setPriority(Integer.MAX_VALUE);
        data.setMaxTryTimes(1);
        data.setTryAble(false);
        data.setListener(new CallBack(model, times, listener));

        PrintTaskManager.getInstance().printTask(data);
    }

    /**
     * On overflow, grows to exactly the written size plus len: with 1000 bytes written into 1024,
     * a 50-byte array yields a full 1050-byte buffer, so each later non-empty put reallocates.
     * Always use the returned buffer.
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

    /**
     * Builds the whole job as separate command arrays in print order, beginning with a single
     * initializePrinter for all models.
     */
    private List<byte[]> getPrinterData(List<PrinterModel> models) {
        List<byte[]> datas = new ArrayList<>();
        datas.add(DataForSendToPrinterXp58.initializePrinter());
        for (PrinterModel model : models) {
            if (model.getType() == PrinterModel.Type.TEXT) {
                // String.split drops trailing empty strings, so "a\nb\n\n" yields two lines, while
                // the empty content that getContent returns for null yields one empty line.
                String[] strings = model.getContent().split("\n");
                datas.add(DataForSendToPrinterXp58.selectChineseCharModel());
                datas.add(DataForSendToPrinterXp58.selectCharacterSize(getTextSize(model.getTextSize())));
                datas.add(DataForSendToPrinterXp58.selectAlignment(getTextAlign(model.getAlign())));
                // Uses line spacing 12, where PrinterInternet uses 16.
                datas.add(DataForSendToPrinterXp58.setLineSpaceing(12));
                for (String str : strings) {
                    // Each line gets its newline back, since split removed it, and is followed by
                    // a one-line feed.
                    datas.add(DataForSendToPrinterXp58.strTobytes(String.format(Locale.getDefault(), "%s\n", str)));
                    datas.add(DataForSendToPrinterXp58.printAndFeedForward(1));
                }
            } else if (model.getType() == PrinterModel.Type.BITMAP || model.getType() == PrinterModel.Type.BARCODE || model.getType() == PrinterModel.Type.QR_CODE) {
                // Must be non-null, or getWidth throws; the barcode and QR factories in
                // PrinterModel set no bitmap.
                Bitmap bitmap = model.getBitmap();
                int maxWidth = 320;
                int tagWidth;
                if (bitmap.getWidth() > maxWidth) {
                    tagWidth = maxWidth;
                } else {
                    tagWidth = bitmap.getWidth();
                }
                // Wider images shrink to 320 with the aspect ratio kept: 640x480 becomes 320x240,
                // and narrower images keep their size.
                int tagHeight = (int) ((tagWidth / (float) bitmap.getWidth()) * bitmap.getHeight());
                // The raster width comes from TicketUtils.getBitmapPageWidth(), where
                // PrinterInternet passes a fixed 384.
                byte[] sendData = BitmapToByteData.rasterBmpToSendData(0, getZoomImage(bitmap, tagWidth, tagHeight), BitmapToByteData.BmpType.Threshold, BitmapToByteData.AlignType.Center, TicketUtils.getBitmapPageWidth());
                datas.add(sendData);
                datas.add(DataForSendToPrinterXp58.printAndFeedForward(1));
            }

        }
        // The job ends with an extra feed and then the cut command from the Xp80 helpers, called
        // with the arguments 66 and 3.
        datas.add(DataForSendToPrinterXp58.printAndFeedForward(1));
        datas.add(DataForSendToPrinterXp80.selectCutPagerModerAndCutPager(66, 3));
        return datas;
    }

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
            // observeOn(mainThread) makes accept run on the main thread, where the listener is
            // called and the dialog is shown.
            Observable.just(true).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(new Consumer<Boolean>() {
                @Override
                public void accept(Boolean aBoolean) throws Exception {
                    // Only SUCCESS counts; every other result value is reported to the listener as
                    // FAILURE.
                    if (result.getPrintResult().equals(PrintResultEnum.SUCCESS)) {
                        if (listener != null) {
                            listener.onPrintResult(OnPrintListener.SUCCESS, "打印成功");
                        }
                        // A dialog appears only while copies remain; with times = 2 one more copy
                        // can be confirmed, and that job runs with times 1 and asks nothing.
                        if (times - 1 > 0) {
                            // The dialog uses whichever activity AppManager reports as showing
                            // when the result arrives.
                            HorizontalActionDialog dialog = new HorizontalActionDialog(AppManager.getInstance().getShowingActivity());
                            dialog.setDialogTitle("提示");
                            dialog.setDialogMessage("是否打印下一联");
                            dialog.setNegative("取消");
                            dialog.setPositive("打印");
                            dialog.setOnDialogClickListener(new HorizontalActionDialog.OnDialogClickListener() {
                                @Override
                                public boolean onPositive(HorizontalActionDialog dialog) {
                                    // observeOn(io) runs the reprint, including bitmap scaling and
                                    // byte building, off the main thread.
                                    Observable.just(true).observeOn(Schedulers.io()).subscribeOn(AndroidSchedulers.mainThread()).subscribe(
                                            new Consumer<Boolean>() {
                                                @Override
                                                public void accept(Boolean aBoolean) throws Exception {
                                                    // times - 1 becomes the copy count of the new job,
                                                    // which starts its own CallBack.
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
                            try {
                                // An exception from show is only logged, and the listener then
                                // gets no further notice about the remaining copies.
                                dialog.show();
                            } catch (Exception e) {
                                Timber.e(e);
                            }
                        }
                    } else {
                        if (listener != null) {
                            listener.onPrintResult(OnPrintListener.FAILURE, "打印失败");
                        }
                    }
                }
            });
        }
    }

    /**
     * LEFT maps to 0 and CENTER to 1; RIGHT and null fall through to 2.
     */
    private int getTextAlign(PrinterModel.Align textAlign) {
        if (textAlign == PrinterModel.Align.LEFT) {
            return 0;
        } else if (textAlign == PrinterModel.Align.CENTER) {
            return 1;
        }
        return 2;
    }

    /**
     * 获取文字大小
     *
     * @param textSize
     * @return
     */
    private int getTextSize(PrinterModel.TextSize textSize) {
        // SMALL maps to 0 and BIG to 17 (16 + 1); HIGH and null map to 1.
        if (textSize == PrinterModel.TextSize.SMALL) {
            return 0; // 正常大小
        } else if (textSize == PrinterModel.TextSize.BIG) {
            return 16 + 1;
        }
        return 1;
    }


    /*** 缩放图片，参数无效时返回null
     * @param orgBitmap
     * @param newWidth
     * @param newHeight
     * @return
     */
    public static Bitmap getZoomImage(Bitmap orgBitmap, double newWidth,
                                      double newHeight) {
        // Returns null for a null or recycled bitmap and for non-positive sizes, so getPrinterData
        // receives null in those cases and passes it on.
        if (null == orgBitmap) {
            return null;
        }
        if (orgBitmap.isRecycled()) {
            return null;
        }
        if (newWidth <= 0 || newHeight <= 0) {
            return null;
        }
        // 获取这个图片的宽和高
        float width = orgBitmap.getWidth();
        float height = orgBitmap.getHeight();
        // 创建操作图片用的matrix对象
        Matrix matrix = new Matrix();
        // 计算宽高缩放率
        float scaleWidth = ((float) newWidth) / width;
        float scaleHeight = ((float) newHeight) / height;
        // 缩放图片动作
        matrix.postScale(scaleWidth, scaleHeight);
        // Scales the whole source area through the matrix, and true enables filtering while
        // scaling.
        Bitmap bitmap = Bitmap.createBitmap(orgBitmap, 0, 0, (int) width,
                (int) height, matrix, true);
        return bitmap;
    }


    /**
     * Prints a large header and a left-aligned ip and port block once. The block's trailing " \n
     * \n \n" splits into lines made of a single space, which split keeps, so they come out as
     * blank lines.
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
}
