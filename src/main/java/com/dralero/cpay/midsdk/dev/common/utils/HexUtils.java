/*
 * Converts between byte arrays and upper-case hex text, two characters per byte; bcd2str is the
 * same conversion under another name.
 */
package com.dralero.cpay.midsdk.dev.common.utils;

/**
 * 十六进制字符串与字节数组互转
 */
public class HexUtils {
    private static final char[] DIGITS = "0123456789ABCDEF".toCharArray();

    public static String bytesToHexString(byte[] bytes) {
        if (bytes == null) {
            return null;
        }
        StringBuilder sb = new StringBuilder(bytes.length * 2);
        for (byte b : bytes) {
            // The mask removes sign extension: byte 0xA5 shifts to 0xFFFFFFFA, which masks to 0xA
            // and gives 'A', then the low nibble 5, so the result is "A5".
            sb.append(DIGITS[(b >> 4) & 0x0F]).append(DIGITS[b & 0x0F]);
        }
        return sb.toString();
    }

    public static String bcd2str(byte[] bytes) {
        return bytesToHexString(bytes);
    }

    /**
     * 奇数长度时前补 0; 空串返回空数组
     */
    public static byte[] hexStringToByte(String hex) {
        if (hex == null) {
            return null;
        }
        if (hex.length() % 2 != 0) {
            hex = "0" + hex;
        }
        byte[] result = new byte[hex.length() / 2];
        for (int i = 0; i < result.length; i++) {
            // A pair that is not hex throws NumberFormatException; values above 0x7F, such as "BC"
            // (188), wrap to negative bytes in the cast.
            result[i] = (byte) Integer.parseInt(hex.substring(i * 2, i * 2 + 2), 16);
        }
        return result;
    }
}
