package com.framework.common.utils;

import android.view.View;
import android.view.ViewGroup;

import com.framework.common.BaseApplication;

/**
 * Scales sizes drawn for the design width (BaseApplication.getDesignWidth) to this screen.
 */
public class LayoutMatchUtils {

    /**
     * The view's layout params with the height set to designHeight design pixels scaled by screen
     * width / design width: 208 on a 720 design shows as 416px on a 1440px wide screen.
     */
    public static ViewGroup.LayoutParams setViewHeightByWidth(View view, float designHeight) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params == null) {
            params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0);
        }
        int screenWidth = ScreenUtil.getScreenWidth(view.getContext());
        int designWidth = BaseApplication.getInstance().getDesignWidth();
        params.height = Math.round(designHeight * screenWidth / designWidth);
        return params;
    }
}
