package com.telvotra.httpservice;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * <h1>交易号生成类</h1>
 */
public class TradeNoUtil {

    /**
     * 生成订单号.
     *
     * @return 订单号 "SD" + [yyyyMMddHHmmssSSS] + 8位随机数
     */
    public static String genOrderNo() {
        return "SD" + genTradeNo();
    }

    /**
     * 生成支付号.
     * <p>
     * 订单号后加3位随机数, 再把 SD 换成 SP (不含 S 时把 D 换成 P)
     * </p>
     */
    public static String genPayTradeNo(String orderTradeNo) {
        // A null order number gives a null pay number.
        if (null == orderTradeNo) {
            return null;
        }
        StringBuilder tradeNo = new StringBuilder();
        tradeNo.append(orderTradeNo);
        tradeNo.append(getRandomNum(3));
        String finalTradeNo = tradeNo.toString();
        // Only "SD" is swapped. A string that has an S but no "SD" comes back unchanged apart from
        // the suffix, for example "SD123" plus "457" gives "SP123457".
        if (finalTradeNo.contains("S")) {
            return finalTradeNo.replace("SD", "SP");
        } else {
            // Every D in the string becomes P, not just the first one.
            return finalTradeNo.replace("D", "P");
        }
    }

    /**
     * 生成退款号.
     * <p>
     * 支付号后加3位随机数, 再把 SP 换成 SR (不含 S 时把 P 换成 R)
     * </p>
     */
    public static String genRefundTradeNo(String payTradeNo) {
        if (null == payTradeNo) {
            return null;
        }
        StringBuilder tradeNo = new StringBuilder();
        tradeNo.append(payTradeNo);
        tradeNo.append(getRandomNum(3));
        String finalTradeNo = tradeNo.toString();
        if (finalTradeNo.contains("S")) {
            return finalTradeNo.replace("SP", "SR");
        } else {
            return finalTradeNo.replace("P", "R");
        }
    }

    /**
     * 生成交易号.
     *
     * @return 交易号 [yyyyMMddHHmmssSSS] + 8位随机数
     */
    private static String genTradeNo() {
        // A new formatter is made on each call because SimpleDateFormat is not thread-safe.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMddHHmmssSSS");
        return dateFormat.format(new Date()) + getRandomNum(8);
    }

    /**
     * 获取随机数: 获取一个不断重复的随机数; 直到位数足够;
     *
     * @param length : 想要的位数;
     * @return "" (位数小于1) or long类型的随机数 转成的字符串;
     */
    public static String getRandomNum(int length) {
        String random;
        // A length below 1 returns an empty string.
        if (length < 1) {
            random = "";
        } else {
            long randomNumber = 0;
            long minNum = 1;
            long maxNum = 1;
            // minNum is 10^(length-1) and maxNum is 10^length. For length 3 these are 100 and
            // 1000.
            for (int i = 0; i < length - 1; i++) {
                minNum *= 10;
            }
            for (int i = 0; i < length; i++) {
                maxNum *= 10;
            }

            // Draws are retried until the value is above minNum, so length 3 yields 101 to 999,
            // always exactly length digits.
            while (randomNumber <= minNum) {
                randomNumber = (long) (Math.random() * maxNum);
            }

            random = Long.toString(randomNumber);
        }

        return random;
    }

}
