/*
 * Static helpers that reshape a card number. One derives a 16-character PAN field for online
 * transactions from a number of 13 or more characters. The other masks everything except the first
 * 6 and last 4 digits for display. Both return the input unchanged when it is empty or too short.
 */
package com.dralero.cpay.midsdk.dev.common.utils;

import android.text.TextUtils;

/**
 *数据格式化
 */
public class DataFormatter {
    private static final String TAG = DataFormatter.class.getSimpleName();
    private static final PrivateLogger logger = PrivateLogger.getDefaultInstance();

    /**
     * 获取标准PAN，取卡号从右数第2位到第13位的12位数给联机交易使用，前补4个0
     */
    public static String getPan(String cardNo){
        // 截取需要至少13位卡号
        if (TextUtils.isEmpty(cardNo) || cardNo.length() < 13) {
            // A null or empty number, or one shorter than 13 characters, only gets a warning and
            // is returned as is.
            logger.warn(TAG, "Get PAN failed, the cardNo is illegal");
        }else{
            int len = cardNo.length();
            if (cardNo == null){
                String zeroHead = "0000";
                cardNo = zeroHead + cardNo;
            }else {
                // Takes the 12 characters just before the last one. For example,
                // "6222021234567890" (length 16) gives substring(3, 15) = "202123456789", and then
                // "0000202123456789".
                cardNo = cardNo.substring(len - 1 - 12, len - 1);
                String zeroHead = "0000";
                cardNo = zeroHead + cardNo;
            }
        }

        return cardNo;
    }

    /**
     * 隐藏卡号，保留前6后4位明文，中间用*替代
     */
    public static String shieldCardNo(String cardNo) {
        if (!TextUtils.isEmpty(cardNo) && cardNo.length() >= 11) {
            String front = cardNo.substring(0, 6);
            String behind = cardNo.substring(cardNo.length() - 4, cardNo.length());
            StringBuilder sBuilder = new StringBuilder();
            sBuilder.append(front);
            // Masks length - 10 characters, so a 16-digit number gets 6 asterisks and an 11-digit
            // one gets 1.
            for(int i  = 0 ; i< cardNo.length()-10 ; i++){
                sBuilder.append("*");
            }
            sBuilder.append(behind);
            cardNo = sBuilder.toString();
        }
        return cardNo;
    }
}
