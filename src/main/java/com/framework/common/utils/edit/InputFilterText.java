/*
 * Input filter that strips symbols and caps the field by weighted length, where ASCII characters
 * count 1 and all others count 2. The weight of dest is counted first. Filtered source characters
 * are then taken while the total stays within maxLen.
 */
package com.framework.common.utils.edit;

import android.text.InputFilter;
import android.text.Spanned;

import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

public class InputFilterText implements InputFilter {
    private int maxLen = Integer.MAX_VALUE;

    public InputFilterText(int maxLen) {
        this.maxLen = maxLen;
    }

    @Override
    public CharSequence filter(CharSequence origin, int start, int end,
                               Spanned dest, int dstart, int dend) {
        CharSequence text = stringFilter(origin.toString());
        int count = 0;
        int dlen;
        // ASCII字符计1，其他字符计2
        for (dlen = 0; count <= maxLen && dlen < dest.length(); dlen++) {
            if (dest.charAt(dlen) < '\u0080') {
                count++;
            } else {
                count += 2;
            }
        }
        CharSequence ret;
        if (count > maxLen)
            ret = dest.subSequence(0, dlen - 1);
        else {
            int slen;
            // For example, with maxLen 6, dest "ab中" weighs 4. In source "c国d", "c" brings the
            // count to 5 and "国" to 7, so the loop stops at slen 2 and the decrement keeps just
            // "c".
            for (slen = 0; count <= maxLen && slen < text.length(); slen++) {
                if (text.charAt(slen) < '\u0080') {
                    count++;
                } else {
                    count += 2;
                }
            }
            if (count > maxLen) {
                slen--;
            }
            ret = text.subSequence(0, slen);
        }

        return ret;
    }

    /**
     * @param str
     * @return 过滤特殊字符
     * @throws PatternSyntaxException
     */
    public static String stringFilter(String str)
            throws PatternSyntaxException {
        // Only ASCII letters, digits and CJK ideographs from U+4E00 to U+9FA5 are kept.
        String regEx = "[^a-zA-Z0-9\u4E00-\u9FA5]";
        Pattern p = Pattern.compile(regEx);
        return p.matcher(str).replaceAll("")
                .trim();
    }
}
