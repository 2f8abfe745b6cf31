/*
 * Shows a scan-to-order settings screen: a checkbox and a status label bound from the layout, plus
 * a toolbar with a fixed Chinese title and a back action. Toggling the checkbox rewrites the
 * label, and nothing else is saved or sent. Both presenter factories return null, so the screen
 * has no presenter behind it.
 */
package com.telvotra.app.view.scancode;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import butterknife.BindView;

import com.framework.presenter.IBasePresenter;
import com.framework.presenter.IBaseView;
import com.framework.view.BaseActivity;
import com.telvotra.app.miniposlizi.R;

public class OrderScanCodeSettingActivity extends BaseActivity {

    @BindView(R.id.cb_order_scan_code_enable)
    CheckBox mScanCodeEnableCheckBox;

    @BindView(R.id.tv_order_scan_code_enable_state)
    TextView mScanCodeEnableState;


    @NonNull
    @Override
    protected IBasePresenter setPresent() {
        return null;
    }

    @NonNull
    @Override
    protected IBaseView setViewPresent() {
        return null;
    }

    @Override
    protected int getContentViewID() {
        return R.layout.activity_order_scan_code_setting;
    }

    @Override
    protected void setUpToolbar() {
        super.setUpToolbar();
        getToolBarView().setTitleText("扫码点餐设置");
        getToolBarView().setBackPressed(this);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        // The label changes only when the checked state changes. Until the first toggle, it keeps
        // the text the layout gives it.
        mScanCodeEnableCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    // Checking clears the label. Unchecking puts back the "not started" text.
                    mScanCodeEnableState.setText("");
                } else {
                    mScanCodeEnableState.setText("未启动");
                }
            }
        });
    }

}
