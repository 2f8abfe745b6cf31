/*
 * Thin wrappers that fetch colours, strings and drawables and set view backgrounds through the
 * support library, so callers need no API-level checks.
 */
package com.framework.common.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.ColorRes;
import android.support.annotation.DrawableRes;
import android.support.annotation.StringRes;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewCompat;
import android.view.View;

/**
 * Resource look-ups that work the same on every API level.
 */
public class CompatUtil {

    /**
     * ContextCompat resolves the colour through the context's theme on platforms that support it.
     */
    public static int getColor(Context context, @ColorRes int colorRes) {
        return ContextCompat.getColor(context, colorRes);
    }

    public static String getString(Context context, @StringRes int stringRes) {
        return context.getString(stringRes);
    }

    public static Drawable getDrawable(Context context, @DrawableRes int drawableRes) {
        return ContextCompat.getDrawable(context, drawableRes);
    }

    /**
     * Looks the drawable up with the view's own context, then hands it to the Drawable overload.
     */
    public static void setBackground(View view, @DrawableRes int drawableRes) {
        setBackground(view, ContextCompat.getDrawable(view.getContext(), drawableRes));
    }

    public static void setBackground(View view, Drawable drawable) {
        // ViewCompat calls setBackground or the older setBackgroundDrawable according to the API
        // level; null clears the background.
        ViewCompat.setBackground(view, drawable);
    }
}
