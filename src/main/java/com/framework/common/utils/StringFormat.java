package com.framework.common.utils;

import android.content.Context;
import android.support.annotation.StringRes;

import com.framework.common.BaseApplication;

/**
 * Texts from the app's string resources.
 */
public class StringFormat {

    /**
     * The string resource resId, its format specifiers filled from args (String.format rules);
     * without args the resource text as it stands.
     */
    public static String formatForRes(@StringRes int resId, Object... args) {
        return formatForRes(BaseApplication.getInstance(), resId, args);
    }

    /** Like formatForRes(resId, args), with the resources of context. */
    public static String formatForRes(Context context, @StringRes int resId, Object... args) {
        String text = context.getString(resId);
        if (args == null || args.length == 0) {
            return text;
        }
        return String.format(text, args);
    }
}
