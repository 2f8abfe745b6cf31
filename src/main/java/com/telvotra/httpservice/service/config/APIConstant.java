/*
 * Gathers the fixed values the HTTP layer sends or compares against, plus an enum describing each
 * terminal type. The response codes are strings because they are matched with String.equals, as
 * ResponseInterceptor does for the expired code.
 */
package com.telvotra.httpservice.service.config;

/**
 * 接口常量：请求头里的定位与终端类型。
 */
public class APIConstant {
    /**
     * 请求头 lz-lat、lz-lng：本应用不取定位，固定送 0
     */
    public static final String HEAD_LAT = "0";
    public static final String HEAD_LNG = "0";

    /**
     * 响应 code：成功
     */
    public static final String CODE_SUCCESS = "1";
    /**
     * 响应 code：token 无效或已过期，需要重新登录
     */
    public static final String CODE_TOKEN_EXPIRED = "401";

    /**
     * 终端软件类型。name 作请求头 lz-sname，code 与设备列表的 equipmentType 对应，
     * didPrefix 把设备序列号拼成设备 id（lz-did）。
     */
    public enum SoftwareType {
        /**
         * The third argument is a format pattern: formatting "AP%s" with serial number "123" gives
         * the device id "AP123".
         */
        ANDROID_POS(1, "android_pos", "AP%s"),
        IOS_POS(2, "ios_pos", "IP%s"),
        BIG_POS(3, "big_pos", "BP%s"),
        POS_TERMINAL(4, "pos_terminal", "PT%s");

        private int code;
        private String name;
        private String didPrefix;

        SoftwareType(int code, String name, String didPrefix) {
            this.code = code;
            this.name = name;
            this.didPrefix = didPrefix;
        }

        public int getCode() {
            return code;
        }

        public String getName() {
            return name;
        }

        public String getDidPrefix() {
            return didPrefix;
        }
    }
}
