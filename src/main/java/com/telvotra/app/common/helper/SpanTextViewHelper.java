package com.telvotra.app.common.helper;

import android.support.annotation.ColorInt;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

/**
 * Builds a styled text piece by piece: append adds a piece, setColor colours the piece appended
 * last, build gives the text so far, clear starts again.
 */
public class SpanTextViewHelper {

    private final SpannableStringBuilder builder = new SpannableStringBuilder();
    private int lastStart;

    public SpanTextViewHelper append(CharSequence text) {
        lastStart = builder.length();
        if (text != null) {
            builder.append(text);
        }
        return this;
    }

    public SpanTextViewHelper setColor(@ColorInt int color) {
        if (builder.length() > lastStart) {
            builder.setSpan(new ForegroundColorSpan(color), lastStart, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return this;
    }

    public SpannableStringBuilder build() {
        return new SpannableStringBuilder(builder);
    }

    public SpanTextViewHelper clear() {
        builder.clear();
        builder.clearSpans();
        lastStart = 0;
        return this;
    }
}
