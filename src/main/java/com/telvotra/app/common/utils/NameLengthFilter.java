package com.telvotra.app.common.utils;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * Limits a name to a length in which a Chinese (non-ASCII) character counts as two and any other
 * as one; input past the limit is cut.
 */
public class NameLengthFilter implements InputFilter {

    private final int maxLength;

    public NameLengthFilter(int maxLength) {
        this.maxLength = maxLength;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        int kept = length(dest, 0, dstart) + length(dest, dend, dest.length());
        int i = start;
        while (i < end) {
            int w = weight(source.charAt(i));
            if (kept + w > maxLength) {
                break;
            }
            kept += w;
            i++;
        }
        if (i == end) {
            return null;
        }
        return source.subSequence(start, i);
    }

    private static int length(CharSequence text, int from, int to) {
        int length = 0;
        for (int i = from; i < to; i++) {
            length += weight(text.charAt(i));
        }
        return length;
    }

    private static int weight(char c) {
        return c < 128 ? 1 : 2;
    }
}
