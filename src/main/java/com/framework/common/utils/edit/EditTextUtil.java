/*
 * Static helpers that give an EditText a single input filter each: text capped by weighted length,
 * digits only, or a decimal capped at a maximum with two places.
 */
package com.framework.common.utils.edit;

import android.text.InputFilter;
import android.widget.EditText;

public class EditTextUtil {

    public static void setTextRules(EditText editText, int maxLength) {
        editText.setFilters(new InputFilter[]{new InputFilterText(maxLength)});
    }

    public static void setPriceRules(EditText editText) {
        // setFilters replaces the whole filter array, so any earlier filter, such as a maxLength
        // one, is dropped.
        editText.setFilters(new InputFilter[]{new InputFilterDecimal(999999.99, 2, "输入的最大金额不能大于")});
    }

    public static void setWeightRules(EditText editText) {
        editText.setFilters(new InputFilter[]{new InputFilterDecimal(999.99, 2, "输入的最大重量不能大于")});
    }

    public static void setNegativeIntegerRules(EditText editText, int maxLength) {
        editText.setFilters(new InputFilter[]{new InputFilterInteger(maxLength)});
    }
}
