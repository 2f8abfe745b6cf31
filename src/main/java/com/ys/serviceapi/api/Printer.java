/*
 * Abstract receipt printer wrapper. A subclass supplies onSuccess and onFailed, builds content
 * through the append methods and then calls start. start hands the service a listener that maps
 * onFinish to onSuccess and onError to onFailed with the service's error code. The constructor
 * fetches and initializes the printer from DeviceHelper. The printer reference is static, so
 * constructing another Printer replaces the one every instance uses. The append and status methods
 * catch every exception, so with no printer they print a stack trace and do nothing. start and
 * cancel check for null first.
 */
package com.ys.serviceapi.api;

import android.graphics.Bitmap;
import android.os.RemoteException;

import com.ysepay.pos.deviceservice.aidl.IYPrinter;
import com.ysepay.pos.deviceservice.aidl.YAlignMent;
import com.ysepay.pos.deviceservice.aidl.YFontSize;
import com.ysepay.pos.deviceservice.aidl.YPrinterListener;

/**
 * <p>
 * 封装了调用接口的流程，如需获取打印结果,请实现PriterCallback方法
 */
public abstract class Printer implements PriterCallback {

    /**
     * Shared by all instances and overwritten by each constructor call, even with null.
     */
    private static IYPrinter iPrinter;

    private DeviceHelper deviceHelper = DeviceHelper.me();

    /**
     * Needs a connected service. If getPrinter returns null, init is skipped and start reports
     * onFailed(1).
     */
    public Printer() {
        try {
            iPrinter = getPrinter();
            if (iPrinter != null) {
                iPrinter.init();
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    protected IYPrinter getPrinter() {
        return deviceHelper.getPrinter();
    }

    //开始打印pos小票，无打印机时回调onFailed(1)
    public void start() {
        try {
            if (iPrinter != null) {
                // The service calls this stub through IPC, so onSuccess and onFailed run on a
                // binder thread, not on the caller's thread.
                iPrinter.start(new YPrinterListener.Stub() {
                    public void onFinish() throws RemoteException {
                        onSuccess();
                    }

                    public void onError(int error, String message) throws RemoteException {
                        // The service's error code goes to onFailed unchanged; the message is only
                        // printed.
                        onFailed(error);
                        System.out.println("打印结果：error = " + error + ", message = " + message);
                    }
                });
            } else {
                // Code 1 is used both here, when there is no printer, and below, when the start
                // call throws.
                onFailed(1);
            }
        } catch (Exception e) {
            e.printStackTrace();
            onFailed(1);
        }
    }

    //  取消打印
    public void cancel() {
        // If no printer was obtained, there is nothing to cancel.
        try {
            if (iPrinter != null) {
                iPrinter.cancel();
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }


    public int getStatus() {
        // Fallback of 2 is returned when the status call throws, including when no printer was
        // obtained.
        int ret = 2;
        try {
            ret = iPrinter.getStatus();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ret;

    }


    /**
     * Like every append method, a null printer or a remote failure only prints a stack trace and
     * returns normally.
     */
    public void appendBlankLine(int line) {
        try {
            iPrinter.appendBlankLine(line);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void startUnderline() {
        try {
            iPrinter.startUnderline();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void endUnderline() {
        try {
            iPrinter.endUnderline();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public void appendDottedline() {
        try {
            iPrinter.appendDottedline();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * The text overloads default to NORMAL size and LEFT alignment for whichever of the two the
     * caller leaves out.
     */
    public void appendText(String text) {
        try {
            iPrinter.appendText(YFontSize.NORMAL, YAlignMent.LEFT, text);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void appendText(YFontSize yfontsize, String text) {
        try {
            iPrinter.appendText(yfontsize, YAlignMent.LEFT, text);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void appendText(YAlignMent alignment, String text) {
        try {
            iPrinter.appendText(YFontSize.NORMAL, alignment, text);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void appendText(YFontSize yfontsize, YAlignMent alignment, String text) {
        try {
            iPrinter.appendText(yfontsize, alignment, text);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Same as appendText, with CENTER alignment in place of LEFT.
     */
    public void appendMidText(String value) {
        try {
            iPrinter.appendText(YFontSize.NORMAL, YAlignMent.CENTER, value);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void appendMidText(YFontSize yfontsize, String text) {
        try {
            iPrinter.appendText(yfontsize, YAlignMent.CENTER, text);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Passes both strings to one appendMultiText call on the service, with NORMAL size unless a
     * size is given.
     */
    public void appendMultiText(String leftText, String rightText) {
        try {
            iPrinter.appendMultiText(YFontSize.NORMAL, leftText, rightText);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void appendMultiText(YFontSize yfontsize, String leftText, String rightText) {
        try {
            iPrinter.appendMultiText(yfontsize, leftText, rightText);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * The image overloads default to LEFT alignment. The alignment-only form passes 0 for width
     * and height.
     */
    public void appendImage(int width, int height, Bitmap bitmap) {
        try {
            iPrinter.appendImage(width, height, YAlignMent.LEFT, bitmap);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void appendImage(YAlignMent alignment, Bitmap bitmap) {
        try {
            iPrinter.appendImage(0, 0, alignment, bitmap);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void appendImage(int width, int height, YAlignMent alignment, Bitmap bitmap) {
        try {
            iPrinter.appendImage(width, height, alignment, bitmap);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The two-argument barcode form passes 0 for width and height to the service.
     */
    public void appendBarCode(YAlignMent alignment, String content) {
        try {
            iPrinter.appendBarCode(0, 0, alignment, content);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void appendBarCode(int width, int height, YAlignMent alignment, String content) {
        try {
            iPrinter.appendBarCode(width, height, alignment, content);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * The two-argument form passes 0 as the size.
     */
    public void appendQrCode(YAlignMent alignment, String content) {
        try {
            iPrinter.appendQrCode(0, alignment, content);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void appendQrCode(int size, YAlignMent alignment, String content) {
        try {
            iPrinter.appendQrCode(size, alignment, content);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
