/*
 * Drives a POS printer through the vendor SDK's capability service. The constructor binds to the
 * printer manager asynchronously, and print turns a list of PrinterModel rows into one
 * PrinterScript that it submits as a single job. Text rows are split on line breaks into separate
 * Text segments styled by getTxt, while barcode, QR code, bitmap and blank rows map to their SDK
 * objects. When count is greater than one, each successful job opens a main-thread dialog asking
 * whether to print the next copy, and it re-enters print with one fewer copy. printContent is a
 * row-by-row variant that chains one SDK call per row through the success callbacks.
 */
package com.telvotra.app.common.printer;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.Base64;

import com.blankj.utilcode.util.ToastUtils;
import com.framework.common.utils.AppManager;
import com.framework.view.widget.HorizontalActionDialog;
import com.newland.pospp.openapi.manager.CapabilityProviderServiceHelper;
import com.newland.pospp.openapi.manager.INewlandManagerCallback;
import com.newland.pospp.openapi.manager.INewlandPrintCallback;
import com.newland.pospp.openapi.manager.INewlandPrinterManager;
import com.newland.pospp.openapi.model.CapabilityProvider;
import com.newland.pospp.openapi.model.NewlandError;
import com.newland.pospp.openapi.model.PrinterScript;
import com.newland.pospp.openapi.model.printer.Align;
import com.newland.pospp.openapi.model.printer.Barcode;
import com.newland.pospp.openapi.model.printer.FontSize;
import com.newland.pospp.openapi.model.printer.Image;
import com.newland.pospp.openapi.model.printer.Qrcode;
import com.newland.pospp.openapi.model.printer.Text;
import com.telvotra.app.common.printer.pos.IPosPrinter;
import com.telvotra.app.common.printer.pos.PrinterModel;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

/**
 * 新大陆SDK的打印机
 */
public class PrinterNewland2 implements IPosPrinter {

    /**
     * Set only in the getPrinterManager success callback, so it stays null until binding
     * completes, or for good if binding fails; print checks it before anything else.
     */
    private INewlandPrinterManager manager;
    /**
     * Created once in the constructor and kept so that onDestroy can disconnect through the same
     * helper.
     */
    private CapabilityProviderServiceHelper helper;
    /**
     * The provider returned together with the manager, passed back on disconnect; it is still null
     * if onDestroy runs before the bind succeeds.
     */
    private CapabilityProvider mProvider;

    /**
     * Binding starts here, but the manager is only usable after the SDK callback fires, not when
     * the constructor returns.
     */
    public PrinterNewland2(Context context) {
        super();
        initSdkHelper(context);
    }

    /**
     * 初始化sdk
     */
    private void initSdkHelper(Context context) {
        helper = new CapabilityProviderServiceHelper(context);
        // The request is asynchronous, so a print call made right after construction finds manager
        // null and reports FAILURE.
        helper.getPrinterManager(new INewlandManagerCallback.INewlandPrinterCallback() {
            @Override
            public void onSuccess(INewlandPrinterManager iNewlandPrinterManager, CapabilityProvider capabilityProvider) {
                manager = iNewlandPrinterManager;
                mProvider = capabilityProvider;
            }

            @Override
            public void onError(NewlandError newlandError) {
                // On failure both fields stay null, so every later print takes the FAILURE branch.
                ToastUtils.showLong("未找到支持的基础服务");
                newlandError.printStackTrace();
            }
        });
    }

    /**
     * 销毁sdk
     */
    private void destroySdkHelper() {
        helper.disconnectCapabilityService(mProvider);
    }

    @Override
    public void onDestroy() {
        destroySdkHelper();
    }

    @Override
    public void print(List<PrinterModel> data, int count, OnPrintListener listener) {
        // Before the SDK has bound, this shows a toast, reports FAILURE to the listener and
        // returns.
        if (manager == null) {
            // A missing manager gives both a toast and a FAILURE result, so callers without a
            // listener still see feedback.
            ToastUtils.showLong("找不到打印机");
            if (listener != null) {
                listener.onPrintResult(OnPrintListener.FAILURE, "找不到打印机");
            }
            return;
        }

        // Null or empty data reports SUCCESS with a message text and sends nothing to the printer.
        if (data == null || data.isEmpty()) {
            if (listener != null) {
                listener.onPrintResult(OnPrintListener.SUCCESS, "打印数据异常！");
            }
            return;
        }
        // Every row is collected into this one script, so the whole receipt goes to the printer in
        // a single print call.
        PrinterScript script = new PrinterScript();
        for (int i = 0; i < data.size(); i++) {
            PrinterModel model = data.get(i);
            PrinterModel.Type type = model.getType();
            if (type == PrinterModel.Type.TEXT) {
                // A text row without a size throws IllegalArgumentException and aborts the whole
                // print before anything is submitted, with no listener callback.
                assertNotNull(model.getTextSize(), "textSize == null");
                // Newlines are first turned into '|' so both act as one separator; this overwrites
                // the model's content, so a reprint of the same list sees the converted text.
                if (model.getContent().contains("\n")) {
                    String result = model.getContent().replaceAll("\n", "|");
                    model.setContent(result);
                }
                if (model.getContent().length() > 0) {
                    // Each '|' closes the piece collected so far as one Text segment and adds a
                    // "\r" segment for the break. For example "A|B|" gives A, \r, B, \r; "A||B"
                    // gives A, \r, \r, B, because empty pieces are skipped but every separator
                    // still emits a break.
                    if (model.getContent().contains("|")) {
                        StringBuffer sb = new StringBuffer("");
                        for (int k = 0; k < model.getContent().length(); k++) {

                            if ("|".equals(String.valueOf(model.getContent().charAt(k)))) {
                                if (!TextUtils.isEmpty(sb.toString())) {
                                    script.addText(getTxt(model, sb.toString()));
                                }
                                script.addText(getTxt(model, "\r"));
                                sb = new StringBuffer("");

                            } else {
                                sb.append(String.valueOf(model.getContent().charAt(k)));
                            }
                        }
                        // Emits the trailing piece after the last separator, which the loop alone
                        // would drop.
                        if (!TextUtils.isEmpty(sb.toString())) {
                            script.addText(getTxt(model, sb.toString()));
                        }
                    } else {
                        script.addText(getTxt(model, model.getContent()));
                    }
                }
            } else if (type == PrinterModel.Type.BARCODE) {
                Barcode barcode = new Barcode();
                barcode.setAlign(Align.CENTER);
                barcode.setBarcode(model.getContent());
                // Every barcode is centred with the same fixed width, whatever the content length.
                barcode.setWidth(380);
                script.addBarcode(barcode);
            } else if (type == PrinterModel.Type.QR_CODE) {
                Qrcode qrcode = new Qrcode();
                qrcode.setAlign(Align.CENTER);
                qrcode.setQrcode(model.getContent());
                // QR codes also use fixed level and width values, independent of the content.
                qrcode.setLevel(340);
                qrcode.setWidth(340);
                script.addQrcode(qrcode);
            } else if (type == PrinterModel.Type.BITMAP) {
                Image image = new Image();
                image.setAlign(Align.CENTER);
                // The bitmap is compressed and embedded inline as a base64 path; a null bitmap
                // makes bitmapToBase64 return null, so the path then ends in "null".
                image.setPath("base64://" + bitmapToBase64(model.getBitmap()));
                script.addImage(image);
            } else if (type == PrinterModel.Type.BLANK){
                // A blank row becomes one break segment that carries the row's alignment and size.
                script.addText(getTxt(model, "\r"));
            }
        }

        // Two trailing break segments feed the paper past the last row; createStringModel supplies
        // a model so getTxt fills in the style fields.
        script.addText(getTxt(PrinterModel.createStringModel("\r"), "\r"));
        script.addText(getTxt(PrinterModel.createStringModel("\r"), "\r"));
        // Copies still to print after this one. With count 3 this is 2; the dialog calls print
        // with 2, which leaves 1; that call leaves 0, so no further prompt. A count of 1 or less
        // never prompts.
        final int remainingTimes = count - 1;
        manager.print(null, script, new INewlandPrintCallback() {
            @Override
            public void onSuccess() {
                // SUCCESS is sent for each finished copy before any next-copy prompt.
                if (listener != null) {
                    listener.onPrintResult(OnPrintListener.SUCCESS, "打印成功");
                }
                if (remainingTimes > 0) {
                    showPrintNextDialog(data, remainingTimes, listener);
                }
            }

            @Override
            public void onError(NewlandError error) {
                // After an error no further copies are offered; the error reason from the SDK is
                // passed through as the message.
                if (listener != null) {
                    listener.onPrintResult(OnPrintListener.FAILURE, error.getReason());
                }
            }
        });

    }

    /**
     * Builds one styled Text segment. Alignment falls back to LEFT for anything other than CENTER
     * or RIGHT, null included, and size falls back to NORMAL for anything other than BIG or HIGH.
     * The same size applies to both Latin and Chinese fonts, and a null model yields a Text with
     * no fields set.
     */
    private Text getTxt(PrinterModel model, String txt) {
        Text text = new Text();
        if (model != null) {

            PrinterModel.TextSize textSize = model.getTextSize();
            if (PrinterModel.Align.CENTER == model.getAlign()) {
                text.setAlign(Align.CENTER);
            } else if (PrinterModel.Align.RIGHT == model.getAlign()) {
                text.setAlign(Align.RIGHT);
            } else {
                text.setAlign(Align.LEFT);
            }
            if (model.isEmphasized()) {
                text.setBold(true);
            } else {
                text.setBold(false);
            }
            if (textSize == PrinterModel.TextSize.BIG) {
                text.setEnFontSize(FontSize.LARGE);
                text.setChFontSize(FontSize.LARGE);
            } else if (textSize == PrinterModel.TextSize.HIGH) {
                text.setEnFontSize(FontSize.LARGE_H);
                text.setChFontSize(FontSize.LARGE_H);
            } else {
                text.setEnFontSize(FontSize.NORMAL);
                text.setChFontSize(FontSize.NORMAL);
            }
            text.setUnderline(false);
            text.setTxt(txt);

        }
        return text;
    }

    /**
     * 显示交互对话框
     */
    private void showPrintNextDialog(final List<PrinterModel> data, final int count, final OnPrintListener listener) {
        // SDK callbacks may arrive off the main thread; observeOn moves the dialog's creation onto
        // the Android main thread, where views must be built.
        Observable.just(true)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(aBoolean -> {
                    // The dialog is hosted by the activity that AppManager returns; if show
                    // throws, the error is only logged and the listener gets no further callback.
                    HorizontalActionDialog dialog = new HorizontalActionDialog(AppManager.getInstance().getShowingActivity());
                    dialog.setDialogTitle("提示");
                    dialog.setDialogMessage("是否打印下一联");
                    dialog.setNegative("取消");
                    dialog.setPositive("打印");
                    dialog.setOnDialogClickListener(new HorizontalActionDialog.OnDialogClickListener() {
                        @Override
                        public boolean onPositive(HorizontalActionDialog dialog) {
                            // observeOn moves the reprint back onto an io thread, so script
                            // building and the SDK call run off the main thread.
                            Observable.just(true)
                                    .observeOn(Schedulers.io())
                                    .subscribeOn(AndroidSchedulers.mainThread())
                                    .subscribe(aBoolean1 -> {
                                        // count here already holds the remaining copies, and print
                                        // decrements it again to decide whether to prompt after
                                        // this copy.
                                        print(data, count, listener);
                                    });
                            return false;
                        }

                        @Override
                        public boolean onNegative(HorizontalActionDialog dialog) {
                            // Declining sends CANCEL_NEXT_PRINT, separate from the SUCCESS already
                            // reported for the finished copy.
                            if (listener != null) {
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
                });
    }

    /**
     * 打印内容
     */
    private void printContent(final List<PrinterModel> data, final int line, final int count, final OnPrintListener listener) {
        // Ends the row chain: once line is past the last row, or data is empty, SUCCESS is
        // reported and the same next-copy prompt as in print is offered.
        if (data == null || data.isEmpty() || data.size() <= line) {
            if (listener != null) {
                listener.onPrintResult(OnPrintListener.SUCCESS, "打印成功");
            }
            final int remainingTimes = count - 1;
            if (remainingTimes > 0) {
                Observable.just(true)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeOn(Schedulers.io())
                        .subscribe(new Consumer<Boolean>() {
                            @Override
                            public void accept(@NonNull Boolean aBoolean) throws Exception {
                                HorizontalActionDialog dialog = new HorizontalActionDialog(AppManager.getInstance().getShowingActivity());
                                dialog.setDialogTitle("提示");
                                dialog.setDialogMessage("是否打印下一联");
                                dialog.setNegative("取消");
                                dialog.setPositive("打印");
                                dialog.setOnDialogClickListener(new HorizontalActionDialog.OnDialogClickListener() {
                                    @Override
                                    public boolean onPositive(HorizontalActionDialog dialog) {
                                        Observable.just(true)
                                                .observeOn(Schedulers.io())
                                                .subscribeOn(AndroidSchedulers.mainThread())
                                                .subscribe(new Consumer<Boolean>() {
                                                    @Override
                                                    public void accept(Boolean aBoolean) throws Exception {
                                                        // remainingTimes is already one less than count, and
                                                        // print subtracts one more.
                                                        print(data, remainingTimes, listener);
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
                                    dialog.show();
                                } catch (Exception e) {
                                    Timber.e(e);
                                }
                            }
                        });
            }
            return;
        }

        // Each row is sent as its own SDK call whose success callback calls printContent with line
        // + 1, so rows print strictly in order and an error stops the chain at that row.
        PrinterModel model = data.get(line);
        // A row without a type throws here; for rows after the first this happens inside an SDK
        // success callback rather than in the caller's frame.
        assertNotNull(model.getType(), "type == null");
        PrinterModel.Type type = model.getType();
        if (type == PrinterModel.Type.TEXT) {
            assertNotNull(model.getTextSize(), "textSize == null");
            PrinterModel.TextSize textSize = model.getTextSize();
            Text text = new Text();
            if (PrinterModel.Align.CENTER == model.getAlign()) {
                text.setAlign(Align.CENTER);
            } else if (PrinterModel.Align.RIGHT == model.getAlign()) {
                text.setAlign(Align.RIGHT);
            } else {
                text.setAlign(Align.LEFT);
            }
            if (model.isEmphasized()) {
                text.setBold(true);
            } else {
                text.setBold(false);
            }
            if (textSize == PrinterModel.TextSize.BIG) {
                text.setEnFontSize(FontSize.LARGE);
                text.setChFontSize(FontSize.LARGE);
            } else if (textSize == PrinterModel.TextSize.HIGH) {
                text.setEnFontSize(FontSize.LARGE_H);
                text.setChFontSize(FontSize.LARGE_H);
            } else {
                text.setEnFontSize(FontSize.NORMAL);
                text.setChFontSize(FontSize.NORMAL);
            }
            text.setUnderline(false);
            text.setTxt(model.getContent());
            // Unlike print, newlines become carriage returns inside a single Text instead of
            // separate segments, and '|' is left as it is.
            if (text.getTxt().contains("\n")) {
                String result = text.getTxt().replaceAll("\n", "\r");
                text.setTxt(result);
            }
            manager.printText(null, text, new INewlandPrintCallback() {
                @Override
                public void onSuccess() {
                    printContent(data, line + 1, count, listener);
                }

                @Override
                public void onError(NewlandError error) {
                    if (listener != null) {
                        listener.onPrintResult(OnPrintListener.FAILURE, error.getReason());
                    }
                }
            });

        } else if (type == PrinterModel.Type.BARCODE) {
            Barcode barcode = new Barcode();
            barcode.setAlign(Align.CENTER);
            barcode.setBarcode(model.getContent());
            barcode.setWidth(380);
            manager.printBarcode(null, barcode, new INewlandPrintCallback() {
                @Override
                public void onSuccess() {
                    printContent(data, line + 1, count, listener);
                }

                @Override
                public void onError(NewlandError error) {
                    if (listener != null) {
                        listener.onPrintResult(OnPrintListener.FAILURE, error.getReason());
                    }
                }
            });
        } else if (type == PrinterModel.Type.QR_CODE) {
            Qrcode qrcode = new Qrcode();
            qrcode.setAlign(Align.CENTER);
            qrcode.setQrcode(model.getContent());
            qrcode.setLevel(340);
            qrcode.setWidth(340);
            manager.printQrcode(null, qrcode, new INewlandPrintCallback() {
                @Override
                public void onSuccess() {
                    printContent(data, line + 1, count, listener);
                }

                @Override
                public void onError(NewlandError error) {
                    if (listener != null) {
                        listener.onPrintResult(OnPrintListener.FAILURE, error.getReason());
                    }
                }
            });
        } else if (type == PrinterModel.Type.BITMAP) {
            Image image = new Image();
            image.setAlign(Align.CENTER);
            image.setPath("base64://" + bitmapToBase64(model.getBitmap()));
            manager.printImage(null, image, new INewlandPrintCallback() {
                @Override
                public void onSuccess() {
                    printContent(data, line + 1, count, listener);
                }

                @Override
                public void onError(NewlandError error) {
                    if (listener != null) {
                        listener.onPrintResult(OnPrintListener.FAILURE, error.getReason());
                    }
                }
            });
        } else if (type == PrinterModel.Type.BLANK) {
            // A blank row feeds exactly one line before moving on to the next row.
            manager.feedLine(null, 1, new INewlandPrintCallback() {
                @Override
                public void onSuccess() {
                    printContent(data, line + 1, count, listener);
                }

                @Override
                public void onError(NewlandError error) {
                    if (listener != null) {
                        listener.onPrintResult(OnPrintListener.FAILURE, error.getReason());
                    }
                }
            });
        }


    }

    @Override
    public void testConnet(OnPrintListener listener) {
        // A fixed large bold test receipt goes through the normal print path, so the listener gets
        // the same SUCCESS or FAILURE as a real job, including FAILURE before the SDK has bound.
        // print splits its newlines into separate lines, and the lines holding only a space still
        // print as segments.
        List<PrinterModel> dataList = new ArrayList<>();
        PrinterModel model;
        model = new PrinterModel("测试小票\n------------- \n设备正常！\n \n \n");
        model.setTextSize(PrinterModel.TextSize.BIG);
        model.setEmphasized(true);
        dataList.add(model);
        print(dataList, 1, listener);
    }

    /**
     * Reports a missing value as an unchecked IllegalArgumentException instead of a listener
     * result.
     */
    private void assertNotNull(Object obj, String msg) {
        if (obj == null) {
            throw new IllegalArgumentException(msg);
        }
    }


    /**
     * Bitmap转String(base64)
     *
     * @param bitmap 位图
     * @return {@link String}
     */
    public static String bitmapToBase64(Bitmap bitmap) {
        // Returns null for a null bitmap or when the stream throws; otherwise the image is JPEG at
        // quality 100, Base64-encoded with the DEFAULT flag, which wraps long output with line
        // breaks.
        String result = null;
        ByteArrayOutputStream baos = null;
        try {
            if (bitmap != null) {
                baos = new ByteArrayOutputStream();
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);

                // Closing a ByteArrayOutputStream leaves its buffer intact, so toByteArray after
                // close still returns the written bytes.
                baos.flush();
                baos.close();

                byte[] bitmapBytes = baos.toByteArray();
                result = Base64.encodeToString(bitmapBytes, Base64.DEFAULT);
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                // Flushing and closing again in finally also covers the exception path; a repeated
                // close on a ByteArrayOutputStream has no effect.
                if (baos != null) {
                    baos.flush();
                    baos.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return result;
    }
}
