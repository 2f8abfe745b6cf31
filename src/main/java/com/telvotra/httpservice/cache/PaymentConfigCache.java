/*
 * Stores the payment channel configs as one JSON string in SharedPreUtil and keeps no copy in
 * memory. Every read parses that string again, and each lookup by payment type code works on a
 * fresh parse.
 */
package com.telvotra.httpservice.cache;

import android.text.TextUtils;

import com.framework.common.utils.GsonUtil;
import com.google.gson.reflect.TypeToken;
import com.telvotra.httpservice.constant.sharedPre.SharedPreUtil;
import com.telvotra.httpservice.model.response.pay.PaymentConfig;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * 用户支付通道信息
 */
public class PaymentConfigCache {
    private PaymentConfigCache() {
    }

    public static void put(List<PaymentConfig> config) {
        // Null or empty input is saved as an empty string, which get() turns back into an empty
        // list. So clear() and putting an empty list leave the same state.
        String json = "";
        if (config != null && !config.isEmpty()) {
            json = GsonUtil.gson().toJson(config);
        }
        SharedPreUtil.savePaymentConfig(json);
    }

    public static List<PaymentConfig> get() {
        List<PaymentConfig> paymentConfigs = new ArrayList<>();
        String json = SharedPreUtil.getPaymentConfig();
        if (!TextUtils.isEmpty(json)) {
            Type beanType = new TypeToken<ArrayList<PaymentConfig>>() {
            }.getType();
            paymentConfigs = GsonUtil.gson().fromJson(json, beanType);
        }
        return paymentConfigs;
    }

    /**
     * Returns the first config whose code matches, or null if none does.
     */
    public static PaymentConfig getPaymentConfigByPaymentType(int paymentTypeCode) {
        List<PaymentConfig> entityList = get();
        PaymentConfig matchedConfig = null;
        for (PaymentConfig paymentConfig : entityList) {
            if (paymentConfig.paymentTypeCode == paymentTypeCode) {
                matchedConfig = paymentConfig;
                break;
            }
        }
        return matchedConfig;
    }

    public static void clear() {
        put(null);
    }

}
