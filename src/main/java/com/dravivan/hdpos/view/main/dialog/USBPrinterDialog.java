/*
 * Dialog that connects the USB printer, reports the result and offers a test print once connected.
 * initView binds the views, shows the current tip and wires both buttons. It then registers a
 * result listener on the shared USB printer and calls connect, and onStop unregisters that
 * listener. Success sets isUSBConnected and shows the test button, while failure clears the flag
 * and hides it. Both buttons notify UsedUsbPrinterListener, and the test button also starts a test
 * print and toasts its message.
 */
package com.dravivan.hdpos.view.main.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.framework.view.widget.BaseDialog;
import com.telvotra.app.BaseApp;
import com.telvotra.app.common.printer.OnPrintListener;
import com.telvotra.app.common.printer.business.PrinterUtils;
import com.telvotra.app.common.printer.pos.IPosPrinter;
import com.telvotra.app.common.printer.pos.PrinterTask;
import com.telvotra.app.common.printer.pos.PrinterUSB;
import com.telvotra.app.miniposlizi.R;
import com.telvotra.app.widget.CustomBackgroundTextView;

public class USBPrinterDialog extends BaseDialog implements View.OnClickListener {

    /**
     * Set only by the connect result callback, and false until a success arrives.
     */
    private boolean isUSBConnected = false;

    @BindView(R.id.tv_tips)
    TextView tvTips;
    @BindView(R.id.tv_test)
    CustomBackgroundTextView tvTest;
    @BindView(R.id.tv_close)
    CustomBackgroundTextView tvClose;
    private String tips = "";
    private UsedUsbPrinterListener usedUsbPrinterListener;


    public USBPrinterDialog(Context context,UsedUsbPrinterListener usedUsbPrinterListener) {
        super(context,false,false);
        this.usedUsbPrinterListener = usedUsbPrinterListener;
    }

    @Override
    protected int getGravity() {
        return Gravity.CENTER;
    }

    @Override
    protected int getContentView() {
        return R.layout.hd_dialog_usb_printer;
    }

    @Override
    protected void initView() {
        super.initView();
        // Views are bound against rootView here, so tvTips is null before initView and setTips
        // only stores the text until then.
        ButterKnife.bind(this, rootView);
        invalidateTip();
        tvTest.setOnClickListener(this);
        tvClose.setOnClickListener(this);
        // The printer from PrinterTask is cast to PrinterUSB, so getUsbPrinter must return that
        // type or the cast throws.
        IPosPrinter printer = PrinterTask.get(BaseApp.getInstance()).getUsbPrinter();
        ((PrinterUSB) printer).registerListener(new OnPrintListener() {
            @Override
            public void onPrintResult(int errorCode, String message) {
                if (errorCode == OnPrintListener.SUCCESS) {
                    isUSBConnected = true;
                    tvTips.setText("USB打印机连接成功！");
                    tvTest.setVisibility(View.VISIBLE);
                }else {
                    isUSBConnected = false;
                    tvTips.setText("USB打印机链接失败，请检查设备后重试可尝试拔出USB后再次插入。");
                    tvTest.setVisibility(View.GONE);
                }
            }
        });
        ((PrinterUSB) printer).connect();

    }

    @Override
    protected void onStop() {
        super.onStop();
        IPosPrinter printer = PrinterTask.get(BaseApp.getInstance()).getUsbPrinter();
        ((PrinterUSB) printer).unregisterListener();
    }

    /**
     * Returns this so the call can be chained after construction, e.g. new USBPrinterDialog(ctx,
     * l).setTips(text).
     */
    public USBPrinterDialog setTips(String tips) {
        this.tips = tips;
        invalidateTip();
        return this;
    }

    private void invalidateTip() {
        if (tvTips != null) {
            tvTips.setText(tips);
        }
    }

    public boolean isUSBConnected(){
        return isUSBConnected;
    }

    @Override
    public void onClick(View v) {
        // Neither button dismisses the dialog here; closing is left to the listener.
        switch (v.getId()){
            case R.id.tv_close:
                if (usedUsbPrinterListener != null){
                    usedUsbPrinterListener.onClose(this);
                }
                break;
            case R.id.tv_test:
                if (usedUsbPrinterListener != null){
                    usedUsbPrinterListener.onTest(this);
                }
                PrinterUtils.testUSBPrinter(BaseApp.getInstance(), new OnPrintListener() {
                    @Override
                    public void onPrintResult(int errorCode, String message) {
                        BaseApp.showLongToast(message);
                    }
                });
                break;
        }

    }

    public interface UsedUsbPrinterListener {
        void onClose(USBPrinterDialog dialog);
        void onTest(USBPrinterDialog dialog);
    }
}
