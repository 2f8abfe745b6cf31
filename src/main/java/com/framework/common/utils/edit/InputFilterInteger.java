/*
 * Input filter that keeps only digits and caps the field at maxLen characters. Text inserted at
 * position 0 is remembered in firstChar. While that text is "0", every insertion after the start
 * is dropped, so a leading zero cannot be followed by more digits.
 */
package com.framework.common.utils.edit;

import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

public class InputFilterInteger implements InputFilter {
    private int maxLen = Integer.MAX_VALUE;
    /**
     * This state is kept across calls and holds the filtered text last inserted at the start of
     * the field.
     */
    private String firstChar;

    public InputFilterInteger(int maxLen) {
        this.maxLen = maxLen;
    }

    @Override
    public CharSequence filter(CharSequence origin, int start, int end,
                               Spanned dest, int dstart, int dend) {
        CharSequence text = stringFilter(origin.toString());
        String destText = dest.toString();
        if (dstart == 0) firstChar = text.toString();
        CharSequence ret;
        if (TextUtils.equals(this.firstChar, "0") && dstart > 0)
            ret = "";
        else {
            int count = 0;
            int dlen;
            // Stops at maxLen + 1, so count ends as the smaller of the current length and maxLen +
            // 1.
            for (dlen = 0; count <= maxLen && dlen < destText.length(); dlen++, count++)
                ;
            if (count > maxLen)
                ret = dest.subSequence(0, dlen - 1);
            else {
                int slen;
                // Source digits are taken one by one while the total stays within maxLen. With
                // maxLen 5, dest "123" and input "4567", the loop ends with count 6 and slen 3,
                // and the decrement below yields "45".
                for (slen = 0; count <= maxLen && slen < text.length(); slen++, count++) ;
                if (count > maxLen) {
                    slen--;
                }
                ret = text.subSequence(0, slen);
            }
        }

        return ret;
    }

    /**
     * @param str
     * @return 全为数字时原样返回，否则去掉非数字字符
     * @throws PatternSyntaxException
     */
    public static String stringFilter(String str)
            throws PatternSyntaxException {
        String regEx = "[^0-9]";
        Pattern p = Pattern.compile(regEx);
        Matcher m = p
                .matcher(str);
        if (m.find()) {
            // Strips every non-digit character, so "12a3" becomes "123".
            return m.replaceAll("")
                    .trim();
        }
        return str;
    }
}
