/*
 * Builds the two 500 ms slide animations used to hide a view downward and bring it back. Offsets
 * are relative to the view's own size, so 1.0 means one full view height below its laid-out
 * position.
 */
package com.telvotra.app.common.utils;

import android.view.animation.TranslateAnimation;

public class AnimationUtils {

    /**
     * 平移动画:从当前位置向下移出
     */
    public static TranslateAnimation moveToViewBottom() {
        // X stays fixed while Y runs from 0 to one view height.
        TranslateAnimation mHiddenAction = new TranslateAnimation(
                TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
                TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
                TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
                TranslateAnimation.RELATIVE_TO_SELF, 1.0f);
        mHiddenAction.setDuration(500);
        return mHiddenAction;
    }

    /**
     * 平移动画:从下方移回原位置
     */
    public static TranslateAnimation moveToViewLocation() {
        // Mirror of the hide animation: starts one height below and ends at the laid-out position.
        TranslateAnimation mHiddenAction = new TranslateAnimation(
                TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
                TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
                TranslateAnimation.RELATIVE_TO_SELF, 1.0f,
                TranslateAnimation.RELATIVE_TO_SELF, 0f);
        mHiddenAction.setDuration(500);
        return mHiddenAction;
    }
}
