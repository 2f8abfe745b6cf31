/*
 * Holds a fixed list of EMV tags as an enum; each constant keeps its tag as hex text and can
 * return it as bytes.
 */
package com.dralero.cpay.midsdk.dev.define.pboc;

/**
 * 常用 EMV 标签
 */
public class EmvTag {
    public enum Tag {
        /**
         * Constants start with an underscore because Java names cannot begin with a digit.
         */
        _9F26("9F26"), _9F27("9F27"), _9F10("9F10"), _9F37("9F37"), _9F36("9F36"), _95("95"), _9A("9A"),
        _9C("9C"), _9F02("9F02"), _5F2A("5F2A"), _82("82"), _9F1A("9F1A"), _9F03("9F03"), _9F33("9F33"),
        _5A("5A"), _57("57"), _5F34("5F34"), _5F24("5F24");

        private final String value;

        Tag(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }

        /**
         * Decodes the same way as HexUtils.hexStringToByte for even lengths: "9F26" gives 0x9F,
         * 0x26, in a new array on each call.
         */
        public byte[] getByteValue() {
            byte[] bytes = new byte[value.length() / 2];
            for (int i = 0; i < bytes.length; i++) {
                bytes[i] = (byte) Integer.parseInt(value.substring(i * 2, i * 2 + 2), 16);
            }
            return bytes;
        }
    }
}
