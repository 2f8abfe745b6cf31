/*
 * Shows the system screen-off timeout and lets the user set it to Integer.MAX_VALUE, which this
 * screen treats as never sleeping. setDataView reads the setting into screenOffTime, marks the
 * switch as selected for that value and formats the tip text. It runs at start, after a successful
 * write, and on each resume, so changes made in system settings appear on return. Clicking an
 * already selected switch opens display settings instead of writing a value.
 */
package com.telvotra.app.view.main;

import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.framework.common.utils.StringFormat;
import com.framework.presenter.IBaseView;
import com.framework.view.BaseActivity;
import com.telvotra.app.miniposlizi.R;
import com.telvotra.app.presenter.BasePresenter;
import com.telvotra.app.presenter.IBasePresenter;

public class SleeperActivity extends BaseActivity<IBasePresenter, IBaseView> implements IBaseView {

    @BindView(R.id.iv_switch)
    ImageView ivSwitch;
    @BindView(R.id.tv_tips)
    TextView tvTips;

    /**
     * Starts at 0; a failed read in setDataView leaves the previous value in place.
     */
    int screenOffTime = 0;

    @NonNull
    @Override
    protected IBasePresenter setPresent() {
        return new BasePresenter<>(this);
    }

    @NonNull
    @Override
    protected IBaseView setViewPresent() {
        return this;
    }

    @Override
    protected void setUpToolbar() {
        super.setUpToolbar();
        getToolBarView().setTitleText(StringFormat.formatForRes(R.string.dormancy_time_set));
        getToolBarView().setBackPressed(this);
    }

    @Override
    protected int getContentViewID() {
        return R.layout.activity_sleeper;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        setDataView();
    }


    private void setDataView() {
        try {
            screenOffTime = Settings.System.getInt(getContentResolver(),
                    Settings.System.SCREEN_OFF_TIMEOUT);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The switch counts as on only for exactly Integer.MAX_VALUE; any finite timeout shows it
        // off.
        ivSwitch.setSelected(Integer.MAX_VALUE == screenOffTime);
        // 0 means nothing was read yet, so the tip shows a dash.
        if (screenOffTime == 0){
            tvTips.setText(getString(R.string.the_sleep_time, "-", ""));
        }else if (Integer.MAX_VALUE == (screenOffTime)){
            tvTips.setText(getString(R.string.the_sleep_time, "永不", ""));
        }else {
            // Uses minutes for a minute or more and seconds otherwise, with integer division:
            // 120000 shows 2 minutes, 90000 shows 1 minute, and 30000 shows 30 seconds.
            if (screenOffTime >= 60000){
                tvTips.setText(getString(R.string.the_sleep_time, String.valueOf(screenOffTime / 60000), "分钟"));
            }else {
                tvTips.setText(getString(R.string.the_sleep_time, String.valueOf(screenOffTime / 1000), "秒"));
            }
        }
    }

    @OnClick(R.id.iv_switch)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_switch:

                // Turning never-sleep off is left to the system display settings, since this
                // screen has no other timeout to choose.
                if (ivSwitch.isSelected()){
                    Intent intent=new Intent("android.settings.DISPLAY_SETTINGS");
                    startActivity(intent);
                }else {
                    if (Integer.MAX_VALUE != (screenOffTime)){
                        try {
                            // Writing system settings needs the write-settings permission; without
                            // it putInt throws and the failure toast shows.
                            Settings.System.putInt(getContentResolver(),
                                    Settings.System.SCREEN_OFF_TIMEOUT, Integer.MAX_VALUE);
                            setDataView();
                        } catch (Exception e) {
                            ToastUtils.showLong("设置失败");
                            e.printStackTrace();
                        }
                    }
                }
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Rereads on every return, for example after the display settings screen closes.
        setDataView();
    }
}
