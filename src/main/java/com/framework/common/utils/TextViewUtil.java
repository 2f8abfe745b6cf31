package com.framework.common.utils;

import android.graphics.drawable.Drawable;
import android.support.annotation.ColorRes;
import android.support.annotation.DrawableRes;
import android.support.v4.content.ContextCompat;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.widget.EditText;
import android.widget.TextView;

import com.framework.common.utils.edit.InputFilterDecimal;

import android.text.InputFilter;

/**
 * Small helpers for TextViews: text of values, compound drawables and coloured stretches.
 * Drawable positions are 0 left, 1 right, 2 top, 3 bottom.
 */
public class TextViewUtil {

    /** The text of a value, "" for null. */
    public static String valueOf(Object value) {
        return value == null ? "" : String.valueOf(value);
    }

    /**
     * Shows drawableRes at position (0 left, 1 right, 2 top, 3 bottom) and no other compound
     * drawable; a drawableRes of -1 or 0 leaves the view without one.
     */
    public static void setDrawable(TextView textView, @DrawableRes int drawableRes, int position) {
        Drawable[] drawables = new Drawable[4];
        if (drawableRes != -1 && drawableRes != 0 && position >= 0 && position < 4) {
            drawables[position] = ContextCompat.getDrawable(textView.getContext(), drawableRes);
        }
        setDrawables(textView, drawables);
    }

    /** Shows drawable at position (0 left, 1 right, 2 top, 3 bottom) and no other. */
    public static void setDrawable(TextView textView, Drawable drawable, int position) {
        Drawable[] drawables = new Drawable[4];
        if (position >= 0 && position < 4) {
            drawables[position] = drawable;
        }
        setDrawables(textView, drawables);
    }

    /** The resources in order left, right, top, bottom; missing ones show nothing. */
    public static void setDrawables(TextView textView, @DrawableRes int... drawableRes) {
        Drawable[] drawables = new Drawable[4];
        for (int i = 0; i < drawableRes.length && i < 4; i++) {
            if (drawableRes[i] != -1 && drawableRes[i] != 0) {
                drawables[i] = ContextCompat.getDrawable(textView.getContext(), drawableRes[i]);
            }
        }
        setDrawables(textView, drawables);
    }

    /**
     * Drawables in order left, right, top, bottom (nulls show nothing). A drawable without bounds
     * gets its intrinsic size.
     */
    public static void setDrawables(TextView textView, Drawable[] drawables) {
        Drawable[] d = new Drawable[4];
        for (int i = 0; i < drawables.length && i < 4; i++) {
            d[i] = drawables[i];
            if (d[i] != null && d[i].getBounds().isEmpty()) {
                d[i].setBounds(0, 0, d[i].getIntrinsicWidth(), d[i].getIntrinsicHeight());
            }
        }
        textView.setCompoundDrawables(d[0], d[2], d[1], d[3]);
    }

    public static void clearDrawable(TextView textView) {
        textView.setCompoundDrawables(null, null, null, null);
    }

    /** Colours [start, end) of the text in colorRes. */
    public static void setColor(TextView textView, int start, int end, @ColorRes int colorRes) {
        TextViewSpanValues values = new TextViewSpanValues();
        values.colorRes = colorRes;
        values.colorStartPosition = start;
        values.colorEndPosition = end;
        setColorAndSize(textView, values);
    }

    /** One stretch [start, end) in colorRes at sizePx. */
    public static TextViewSpanValues getSpanValues(int sizePx, @ColorRes int colorRes, int start, int end) {
        TextViewSpanValues values = new TextViewSpanValues();
        values.colorRes = colorRes;
        values.colorStartPosition = start;
        values.colorEndPosition = end;
        values.sizeValue = sizePx;
        values.sizeStartPosition = start;
        values.sizeEndPosition = end;
        return values;
    }

    /** Applies every stretch to the view's current text; stretches outside the text are clipped. */
    public static void setColorAndSize(TextView textView, TextViewSpanValues... spanValues) {
        CharSequence text = textView.getText();
        SpannableString spannable = new SpannableString(text == null ? "" : text);
        int length = spannable.length();
        for (TextViewSpanValues values : spanValues) {
            if (values == null) {
                continue;
            }
            if (values.colorRes != 0) {
                int start = clip(values.colorStartPosition, length);
                int end = clip(values.colorEndPosition, length);
                if (start < end) {
                    int color = ContextCompat.getColor(textView.getContext(), values.colorRes);
                    spannable.setSpan(new ForegroundColorSpan(color), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
            if (values.sizeValue > 0) {
                int start = clip(values.sizeStartPosition, length);
                int end = clip(values.sizeEndPosition, length);
                if (start < end) {
                    spannable.setSpan(new AbsoluteSizeSpan(values.sizeValue), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
        }
        textView.setText(spannable);
    }

    /** Lets the field take amounts up to maxPrice with at most two decimals. */
    public static void setEditTextMaxPriceRules(EditText editText, double maxPrice) {
        editText.setFilters(new InputFilter[]{new InputFilterDecimal(maxPrice, 2)});
    }

    private static int clip(int position, int length) {
        return Math.max(0, Math.min(position, length));
    }
}
