/*
 * Base for device screens. It fetches the card reader and printer from the shared DeviceHelper on
 * each call, and binds an output text view inside a scroll view that clearOutput empties on the
 * main thread.
 */
package com.ys.serviceapi.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.widget.ScrollView;
import android.widget.TextView;

import com.ys.serviceapi.R;
import com.ys.serviceapi.api.DeviceHelper;
import com.ysepay.pos.deviceservice.aidl.IYCardReader;
import com.ysepay.pos.deviceservice.aidl.IYPrinter;

/**
 * 所有和设备有关的Activity的父类
 */
public abstract class DeviceActivity extends BaseActivity {

    /**
     * Process-wide helper instance. Its getCardReader and getPrinter return null until the device
     * service is connected.
     */
    private DeviceHelper deviceHelper = DeviceHelper.me();

    private TextView tvOutput;

    private ScrollView scrollView;

    @Override
    protected void onBindView(Bundle savedInstanceState) {
        // The layout inflated in onCreateView must contain R.id.tvOutput and R.id.scrollView, or
        // tvOutput and scrollView stay null.
        this.tvOutput = bindViewById(R.id.tvOutput);
        this.scrollView = bindViewById(R.id.scrollView);
    }

    protected IYCardReader getCardReader() {
        return deviceHelper.getCardReader();
    }

    protected IYPrinter getPrinter() {
        return deviceHelper.getPrinter();
    }

    private Handler mHandler = new Handler(Looper.getMainLooper());

    protected void clearOutput() {
        // 清空输出
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                tvOutput.setText("");
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        scrollView.fullScroll(ScrollView.FOCUS_DOWN);
                    }
                }, 50);
            }
        });
    }
}
