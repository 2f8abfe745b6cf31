package com.telvotra.app.widget;

import android.support.annotation.DrawableRes;
import android.support.annotation.StringRes;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * One slot of a {@link PieButtonLayout}: its icon, optional label, and the switch value that tells
 * the click handler which slot was pressed. Created by {@link PieButtonLayout#makeItem}.
 */
public class PieItem {

    private final int imageRes;
    private final int textRes;
    private final int mSwitch;

    FrameLayout view;
    ImageView icon;
    TextView bubble;
    TextView bottomNum;

    PieItem(@DrawableRes int imageRes, @StringRes int textRes, int mSwitch) {
        this.imageRes = imageRes;
        this.textRes = textRes;
        this.mSwitch = mSwitch;
    }

    public int getImageRes() {
        return imageRes;
    }

    public int getTextRes() {
        return textRes;
    }

    public int getmSwitch() {
        return mSwitch;
    }
}
