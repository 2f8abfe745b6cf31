/*
 * Input filter that keeps an EditText's text a non-negative decimal no greater than mMaxValue,
 * with at most mPointLength digits after the point. Each keystroke is checked against the text it
 * would produce. If that text is over the maximum, a toast names the limit and the edit is refused
 * by returning the replaced range of dest unchanged. Returning null accepts the source as typed,
 * and returning "" drops it.
 */
package com.framework.common.utils.edit;

import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.widget.Toast;

import com.framework.common.BaseApplication;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import timber.log.Timber;

public class InputFilterDecimal implements InputFilter {

    /**
     * 小数点数后两位
     */
    private static final int POINT_LENGTH = 2;
    /**
     * 最大金额100000
     */
    private static final int MAX_VALUE = 100000;
    /**
     * These defaults of a 100000 maximum and two places are kept only by the no-argument
     * constructor.
     */
    private double mMaxValue = MAX_VALUE;
    private int mPointLength = 2;
    /**
     * This is the prefix of the toast. When it is empty, a generic message is used instead, and
     * the maximum is appended in both cases.
     */
    private String mTipsText;

    private Pattern digitsPattern;

    public InputFilterDecimal() {
        digitsPattern = Pattern.compile("[0-9]*");
    }

    public InputFilterDecimal(double maxValue, int pointLength) {
        mMaxValue = maxValue;
        mPointLength = pointLength;
        digitsPattern = Pattern.compile("[0-9]*");
    }

    public InputFilterDecimal(double maxValue, int pointLength, String tipsText) {
        mPointLength = pointLength;
        mMaxValue = maxValue;
        mTipsText = tipsText;
        digitsPattern = Pattern.compile("[0-9]*");
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        // dest.toString();原始文本 source.toString();输入要替换的文本;

        String oldText = dest.toString();
        Timber.d(oldText);
        // 删除等特殊字符，直接返回
        if ("".equals(source.toString())) {
            return null;
        }
        Matcher m = digitsPattern.matcher(source);
        // 已经存在小数点的情况下，只能输入数字
        if (oldText.contains(".")) {
            if (!m.matches()) {
                return "";
            }
        } else {
            // 未输入小数点的情况下，可以输入小数点和数字
            if (!m.matches() && !source.equals(".")) {
                return null;
            }
            // 第一个字符如果是小数点，不允许输入
            if (oldText.length() <= 0 && source.equals(".")) {
                return "";
            }
        }

        // 验证删除等按键
        if (source.toString().equals("")) {
            return null;
        }
        // 验证输入金额的大小
        String sumText = oldText.substring(0, dstart) + source.toString() + oldText.substring(dend);
        double sumDouble = Double.parseDouble(sumText);
        if (sumDouble > mMaxValue) {
            Toast.makeText(BaseApplication.getInstance().getApplicationContext(), TextUtils.isEmpty(mTipsText) ? "输入的最大值不能大于" + mMaxValue : mTipsText + mMaxValue, Toast.LENGTH_SHORT).show();
            return dest.subSequence(dstart, dend);
        }

        // This blocks a point after a whole number equal to the maximum. With the default 100000,
        // typing "." after "100000" parses to 100000 and is refused.
        if (sumDouble == mMaxValue && (source.toString().equals("."))) {
            Toast.makeText(BaseApplication.getInstance().getApplicationContext(), TextUtils.isEmpty(mTipsText) ? "输入的最大值不能大于" + mMaxValue : mTipsText + mMaxValue, Toast.LENGTH_SHORT).show();
            return dest.subSequence(dstart, dend);
        }
        // 验证小数点精度，保证小数点后只能输入两位
        if (oldText.contains(".")) {
            int index = oldText.indexOf(".");
            // This counts the digits after the point once the edit lands. With "12.34" and a key
            // at the end, index is 2 and dend is 5, so 3 exceeds 2 and the key is dropped. Edits
            // before the point give a negative length and pass.
            int length = dend - index;
            if (length > mPointLength) {
                return dest.subSequence(dstart, dend);
            }
        }
        // 以0开头时，只允许接小数点
        if (oldText.startsWith("0")) {
            if (oldText.startsWith("0.") || source.equals(".")) {
                if (oldText.startsWith("0.0") && source.equals("0")) {
                    return "1";
                } else {
                    return source.subSequence(start, end);
                }
            } else {
                return ".";
            }
        }
        return source.subSequence(start, end);

    }

}
