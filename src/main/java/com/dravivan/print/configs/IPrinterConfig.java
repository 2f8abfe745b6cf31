/*
 * Describes how to reach a printer: by link type and, for built-in printers, by device maker.
 */
package com.dravivan.print.configs;

/**
 * 打印机通信配置: 连接方式和(内置打印机的)设备厂商
 */
public interface IPrinterConfig {

    enum LinkType {
        INNER, USB, WIFI, BLUE_TOOTH
    }

    enum DeviceType {
        NEW_LAND, DRALERO, ROCK_CHIP, OTHER
    }

    LinkType getLinkType();

    DeviceType getDeviceType();
}
