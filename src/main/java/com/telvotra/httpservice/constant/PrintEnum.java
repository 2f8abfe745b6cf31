/*
 * Holds the four print enums, each pairing a constant with the code or id that is stored and a
 * display label. Only UsedPrinter can look up a constant from its stored code.
 */
package com.telvotra.httpservice.constant;

/**
 * 打印相关的枚举：本机使用的打印设备、打印机品牌、打印方式与纸宽。
 */
public final class PrintEnum {

    /**
     * 本机使用的打印设备；code 存在 PrintDeviceConfig.printType 与 SharedPre 中，-1 表示未选择
     */
    public enum UsedPrinter {
        InternalPrinter(0, "内置打印机"),
        USBPrinter(1, "USB打印机"),
        BluetoothPrinter(2, "蓝牙打印机"),
        InternetPrinter(3, "网络打印机");

        private int code;
        private String describe;

        UsedPrinter(int code, String describe) {
            this.code = code;
            this.describe = describe;
        }

        public int getCode() {
            return code;
        }

        public String getDescribe() {
            return describe;
        }

        /**
         * 未知的 code 返回 null
         */
        public static UsedPrinter get(int code) {
            // A linear scan of the four values. Example: get(2) gives BluetoothPrinter, and
            // get(-1), the not-selected value, gives null, which callers must handle.
            for (UsedPrinter usedPrinter : values()) {
                if (usedPrinter.code == code) {
                    return usedPrinter;
                }
            }
            return null;
        }
    }

    /**
     * 打印机品牌；id 存在 Printer.brand 与 PrintDeviceConfig.printerBrand 中
     */
    public enum Brand {
        /**
         * The id is the stored upper-case text and the name is the display label; Brand has no
         * lookup, so matching a stored id is up to callers.
         */
        GPrinter("GPRINTER", "佳博"),
        XPrinter("XPRINTER", "芯烨"),
        EPrinter("EPRINTER", "爱普生");

        private String id;
        private String name;

        Brand(String id, String name) {
            this.id = id;
            this.name = name;
        }

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }

    /**
     * 打印方式；0 表示未设置
     */
    public enum PrintWay {
        /**
         * Codes start at 1, which leaves 0 free to mean not set.
         */
        THERMAL_PRINT(1, "热敏打印"),
        STYLUS_PRINT(2, "针式打印");

        private int code;
        private String describe;

        PrintWay(int code, String describe) {
            this.code = code;
            this.describe = describe;
        }

        public int getCode() {
            return code;
        }

        public String getDescribe() {
            return describe;
        }
    }

    /**
     * 打印纸宽度（毫米），与 Printer.TicketSize 的取值一致；0 表示未设置
     */
    public enum PaperSize {
        /**
         * The code is the paper width in millimetres; for example, MM_80.getCode() is 80.
         */
        MM_58(58),
        MM_76(76),
        MM_80(80);

        private int code;

        PaperSize(int code) {
            this.code = code;
        }

        public int getCode() {
            return code;
        }
    }
}
