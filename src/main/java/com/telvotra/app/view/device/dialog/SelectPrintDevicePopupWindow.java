/*
 * Full-width popup for choosing among internal, USB, Bluetooth and network printers. The
 * constructor stores the current printer and the USB and Bluetooth states, then inflates and sets
 * the layout. init then looks up the views, styles them from that state and wires their clicks, in
 * that order, because the styling and wiring need the views found first. A tap on any of the four
 * entries sends the matching UsedPrinter to the callback, if one is set, and closes the window.
 */
package com.telvotra.app.view.device.dialog;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telvotra.app.miniposlizi.R;
import com.telvotra.httpservice.BuildConfig;
import com.telvotra.httpservice.constant.PrintEnum.UsedPrinter;

/**
 * Describe:选择打印设备
 */
public class SelectPrintDevicePopupWindow extends PopupWindow implements View.OnClickListener {

    private RelativeLayout rl_internal_printer;
    private TextView tv_internal_printer;
    private TextView tv_usb_printer;
    private TextView tv_bluetooth_printer;
    private TextView tv_internet_printer;

    private ImageView iv_internal_printer;
    private ImageView iv_usb_printer;
    private ImageView iv_bluetooth_printer;
    private ImageView iv_internet_printer;

    private SelectPrintDeviceCallBack callBack;

    /**
     * The printer in use when the popup opens; null leaves every entry unhighlighted.
     */
    private UsedPrinter selectPrinter;
    //usb连接状态  主板
    private boolean isConnUsb;
    //蓝牙连接状态
    private boolean isOpenBluetooth;

    public SelectPrintDevicePopupWindow(Context context, UsedPrinter selectPrinter, boolean isConnUsb, boolean isOpenBluetooth) {
        super(context);
        this.selectPrinter = selectPrinter;
        this.isConnUsb  = isConnUsb;
        this.isOpenBluetooth = isOpenBluetooth;
        // Height fits the content and width fills the parent.
        setHeight(RelativeLayout.LayoutParams.WRAP_CONTENT);
        setWidth(RelativeLayout.LayoutParams.MATCH_PARENT);
        this.setBackgroundDrawable(new ColorDrawable(context.getResources().getColor(R.color.ffffff)));//设置背景图片
        View view = View.inflate(context, R.layout.view_select_print_device, null);
        setContentView(view);
        // Touches outside the popup are delivered to it, so the window can be closed by tapping
        // elsewhere.
        setOutsideTouchable(true);
        setAnimationStyle(R.style.popwindow_translate_anim);//添加动画
        // Must follow setContentView, because init finds every child view through
        // getContentView().
        init();
    }


    private void init() {
        rl_internal_printer = (RelativeLayout) getContentView().findViewById(R.id.rl_internal_printer);

        tv_internal_printer = (TextView) getContentView().findViewById(R.id.tv_internal_printer);
        tv_usb_printer = (TextView) getContentView().findViewById(R.id.tv_usb_printer);
        tv_bluetooth_printer = (TextView) getContentView().findViewById(R.id.tv_bluetooth_printer);
        tv_internet_printer = (TextView) getContentView().findViewById(R.id.tv_internet_printer);

        iv_internal_printer = (ImageView) getContentView().findViewById(R.id.iv_internal_printer);
        iv_usb_printer = (ImageView) getContentView().findViewById(R.id.iv_usb_printer);
        iv_bluetooth_printer = (ImageView) getContentView().findViewById(R.id.iv_bluetooth_printer);
        iv_internet_printer = (ImageView) getContentView().findViewById(R.id.iv_internet_printer);

        initViewData();
        initListener();
    }


    private void initViewData(){

        // The internal printer row appears only when the IS_MOBLIE build flag is false.
        if (!BuildConfig.IS_MOBLIE){
            rl_internal_printer.setVisibility(View.VISIBLE);
        }else {
            rl_internal_printer.setVisibility(View.GONE);
        }

        // A disabled TextView keeps its click listener but does not fire onClick, so the USB entry
        // can be chosen only while USB is connected; the internal and network entries are never
        // disabled here.
        if (isConnUsb){
            tv_usb_printer.setText(R.string.hd_usb_printer);
            tv_usb_printer.setTextColor(getContentView().getResources().getColor(R.color.g2c2c2c));
            tv_usb_printer.setEnabled(true);
        }else {
            tv_usb_printer.setText(R.string.usb_printer2);
            tv_usb_printer.setTextColor(getContentView().getResources().getColor(R.color.cccccc));
            tv_usb_printer.setEnabled(false);
        }

        // Same rule for Bluetooth: when it is off, the entry shows the alternate text in the
        // cccccc colour and ignores taps.
        if (isOpenBluetooth){
            tv_bluetooth_printer.setText(R.string.bluetooth_printer);
            tv_bluetooth_printer.setTextColor(getContentView().getResources().getColor(R.color.g2c2c2c));
            tv_bluetooth_printer.setEnabled(true);
        }else {
            tv_bluetooth_printer.setText(R.string.bluetooth_printer2);
            tv_bluetooth_printer.setTextColor(getContentView().getResources().getColor(R.color.cccccc));
            tv_bluetooth_printer.setEnabled(false);
        }


        // Runs after the enabled styling, so the chosen entry's e03434 colour replaces the g2c2c2c
        // or cccccc set above. A selected but disabled USB or Bluetooth entry is highlighted yet
        // still cannot be tapped.
        if (selectPrinter !=null){
            if (UsedPrinter.InternalPrinter == selectPrinter){
                tv_internal_printer.setTextColor(getContentView().getResources().getColor(R.color.e03434));
                iv_internal_printer.setVisibility(View.VISIBLE);
            }else if (UsedPrinter.USBPrinter == selectPrinter){
                tv_usb_printer.setTextColor(getContentView().getResources().getColor(R.color.e03434));
                iv_usb_printer.setVisibility(View.VISIBLE);
            }else if (UsedPrinter.BluetoothPrinter == selectPrinter){
                tv_bluetooth_printer.setTextColor(getContentView().getResources().getColor(R.color.e03434));
                iv_bluetooth_printer.setVisibility(View.VISIBLE);
            }else if (UsedPrinter.InternetPrinter == selectPrinter){
                tv_internet_printer.setTextColor(getContentView().getResources().getColor(R.color.e03434));
                iv_internet_printer.setVisibility(View.VISIBLE);
            }

        }
    }

    /**
     * Only the four text entries listen for taps; the check images and the internal row container
     * do not.
     */
    private void initListener(){
        tv_internal_printer.setOnClickListener(this);
        tv_usb_printer.setOnClickListener(this);
        tv_bluetooth_printer.setOnClickListener(this);
        tv_internet_printer.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Each case maps a view id to its printer kind, so a tap on the Bluetooth text reports
        // BluetoothPrinter.
        switch (v.getId()){
            case R.id.tv_bluetooth_printer:
                if (callBack != null){
                    callBack.callback(UsedPrinter.BluetoothPrinter);
                }
                break;
            case R.id.tv_internal_printer:
                if (callBack != null){
                    callBack.callback(UsedPrinter.InternalPrinter);
                }
                break;
            case R.id.tv_internet_printer:
                if (callBack != null){
                    callBack.callback(UsedPrinter.InternetPrinter);
                }
                break;
            case R.id.tv_usb_printer:
                if (callBack != null){
                    callBack.callback(UsedPrinter.USBPrinter);
                }
                break;
        }
        // Runs for every tap this listener receives, so the popup closes whether or not a callback
        // is set.
        dismiss();
    }


    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        setBackgroundAlpha(0.5f);
        super.showAtLocation(parent, gravity, x, y);
    }

    @Override
    public void dismiss() {
        setBackgroundAlpha(1f);
        super.dismiss();
    }

    public void setBackgroundAlpha(float bgAlpha) {
    }



    /**
     * Set this before the user taps an entry; a tap made while it is null only closes the popup.
     */
    public void setCallBack(SelectPrintDeviceCallBack callBack) {
        this.callBack = callBack;
    }



    /**
     * Receives the chosen printer kind once per tap, before the popup is dismissed.
     */
    public interface SelectPrintDeviceCallBack {
        void callback(UsedPrinter usedPrinter);
    }
}
