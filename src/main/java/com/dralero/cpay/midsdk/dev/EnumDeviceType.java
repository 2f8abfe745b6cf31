package com.dralero.cpay.midsdk.dev;

/**
 * 设备类型枚举
 *
 */

public enum EnumDeviceType {
    /**
     * 读卡器
     */
    CARD_READER_DEV,

    /**
     * IC卡
     */
    IC_CARD_DEV,

    /**
     * 非接
     */
    RF_CARD_DEV,

    /**
     * 密码键盘
     */
    PINPAD_DEV,

    /**
     * PBOC服务
     */
    PBOC_SERVICE,

    /**
     * 系统服务
     */
    SYSTEM_SERVICE,

    /**
     * 串口服务
     */
    SERIAL_PORT_DEV,

    /**
     * 打印机
     */
    PRINTER_DEV,

    /**
     * 辅助屏服务
     */
    OLED_DEV,

    /**
     * PSAM卡
     */
    PSAM_DEV,

    /**
     * 扫码头
     */
    SCANNER
}
