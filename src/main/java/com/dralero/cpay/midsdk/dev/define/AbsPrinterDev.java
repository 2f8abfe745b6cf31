/*
 * Base for printers that reports job outcomes to a PrintListener on the main thread. Subclasses
 * call onFinish, onOutOfPaper or onError, and each posts a code to handler. The handler clears the
 * listener and then invokes it, so a listener receives one outcome. onError turns known device
 * codes into readable text, and precheckStatus gives a printer that is not ready one short pause
 * before a job starts.
 */
package com.dralero.cpay.midsdk.dev.define;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.dralero.cpay.midsdk.dev.DeviceFactory;
import com.dralero.cpay.midsdk.dev.common.utils.MessageSender;
import com.dralero.cpay.midsdk.dev.define.printer.EnumPrinterStatus;
import com.dralero.cpay.midsdk.dev.define.printer.PrintListener;
import com.dralero.cpay.midsdk.dev.define.printer.PrinterDataItem;

public abstract class AbsPrinterDev implements IPrinterDev {
    /**
     * Milliseconds that precheckStatus waits when the printer status is not OK.
     */
    private static final long DELAY_BEGIN_PRINT = 300;
    protected Handler handler;// 线程切换
    protected PrintListener listener;
    protected boolean autoGoPaper;// 开启打印后，自动出纸
    protected boolean isBusy;// 记录打印机状态

    protected AbsPrinterDev() {
        initHandler();
    }

    private void initHandler() {
        handler = new Handler(DeviceFactory.getContext().getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                PrintListener l = listener;
                switch (msg.what) {
                    case 257:// 打印完成
                        listener = null;
                        if (l != null) {
                            l.onFinish();
                        }
                        break;
                    case 258:// 缺纸
                        listener = null;
                        if (l != null) {
                            // Out of paper is surfaced as error 513 with a fixed message.
                            l.onError(513, "打印机缺纸");
                        }
                        break;
                    case 259:// 异常
                        listener = null;
                        if (l != null) {
                            Bundle bundle = msg.getData();
                            // These defaults apply only when the message has no data. With data,
                            // missing keys give 0 and null.
                            int errCode = -1;
                            String errInfo = "未知错误";
                            if (bundle != null) {
                                errCode = bundle.getInt("KEY_ERROR_CODE");
                                errInfo = bundle.getString("KEY_ERROR_INFO");
                            }
                            l.onError(errCode, errInfo);
                        }
                        break;
                    default:
                        break;
                }
            }
        };
    }

    protected void onFinish() {
        logger.info(TAG, "打印完成");
        MessageSender.sendMessage(handler, 257);
    }

    protected void onError(int errorCode) {
        logger.warn(TAG, "打印错误，" + errorCode);
        String errInfo = "打印错误(" + errorCode + ")";
        // For example, 4102 or 4103 become the overheating text, 4115 the low-battery text and 256
        // the remote-service text. Any other code, say 7, keeps "打印错误(7)".
        if (errorCode == 256) {
            errInfo = "远程服务异常";
        } else if (errorCode == 4115) {
            errInfo = "低电量无法打印";
        } else {
            if (errorCode == 4102 || errorCode == 4103) {
                errInfo = "打印机过热无法打印";
            }
        }
        MessageSender.sendMessage(handler, 259, errorCode, errInfo);
    }

    protected void onOutOfPaper() {
        logger.warn(TAG, "打印机缺纸");
        MessageSender.sendMessage(handler, 258);
    }

    /**
     * 在启动打印任务前，尝试检查打印机状态<br>
     * 如果打印机状态不是ok，则延迟打印<br>
     */
    protected void precheckStatus() {
        EnumPrinterStatus status = getPrinterStatus();
        if (!status.equals(EnumPrinterStatus.OK)) {
            logger.warn(TAG, "打印机状态为" + status + "，延迟启动打印任务");
            // Blocks the calling thread for one delay and does not check the status again; an
            // interrupt is only printed.
            try {
                Thread.sleep(DELAY_BEGIN_PRINT);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }

    protected PrinterDataItem wrapItem() {
        // An item with empty text and word wrap on, for subclasses to fill.
        PrinterDataItem item = new PrinterDataItem("");
        item.setWordWrap(true);
        return item;
    }
}
