package com.telvotra.app.common.utils;

import android.text.TextUtils;

public final class PhoneFormatCheckUtils {

    private PhoneFormatCheckUtils() {
    }

    /**
     * A mainland mobile number: 11 digits, "1" then 3 to 9.
     */
    public static boolean isPhoneLegal(String phone) {
        return !TextUtils.isEmpty(phone) && phone.matches("^1[3-9]\\d{9}$");
    }
}
