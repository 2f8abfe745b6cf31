/*
 * Walks BER-TLV bytes in a single pass and collects each top-level tag and its value as hex
 * strings, in order of appearance; constructed values are kept whole rather than parsed further.
 */
package com.dralero.cpay.midsdk.dev.common.utils;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * BER-TLV 解析: 标签(十六进制)对应值(十六进制)
 */
public class TlvUtils {
    /**
     * Null text gives an empty map, because the byte overload stops at once on null data.
     */
    public static Map<String, String> tlvToMap(String hex) {
        return tlvToMap(HexUtils.hexStringToByte(hex));
    }

    public static Map<String, String> tlvToMap(byte[] data) {
        Map<String, String> map = new LinkedHashMap<>();
        int pos = 0;
        while (data != null && pos < data.length) {
            int tagStart = pos;
            // 低 5 位全 1 时标签有后续字节, 后续字节最高位为 1 时继续
            if ((data[pos++] & 0x1F) == 0x1F) {
                while (pos < data.length && (data[pos] & 0x80) == 0x80) {
                    pos++;
                }
                // Steps past the last tag byte, the one whose high bit is clear: the bytes 9F 26
                // give the tag "9F26".
                pos++;
            }
            String tag = HexUtils.bytesToHexString(java.util.Arrays.copyOfRange(data, tagStart, pos));
            // A tag with no length byte after it ends parsing and is not stored.
            if (pos >= data.length) {
                break;
            }
            int len = data[pos++] & 0xFF;
            // Long form: the bytes 81 90 give count 1 and len 0x90, which is 144 bytes.
            if ((len & 0x80) == 0x80) {
                int count = len & 0x7F;
                len = 0;
                for (int i = 0; i < count && pos < data.length; i++) {
                    len = (len << 8) | (data[pos++] & 0xFF);
                }
            }
            // A value longer than the remaining data is cut at the end; a repeated tag overwrites
            // the earlier value in the map.
            int end = Math.min(pos + len, data.length);
            map.put(tag, HexUtils.bytesToHexString(java.util.Arrays.copyOfRange(data, pos, end)));
            pos = end;
        }
        return map;
    }
}
