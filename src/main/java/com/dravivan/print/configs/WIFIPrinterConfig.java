/*
 * Describes a network printer by IP address and port; the link type is always WIFI and the device
 * type OTHER.
 */
package com.dravivan.print.configs;

/**
 * 网络打印机: ip 和端口
 */
public class WIFIPrinterConfig implements IPrinterConfig {
    private String wifiIpAddress;
    /**
     * Integer, so an unset port stays null and SocketPrinter reports PRINTER_NOT_FOUND.
     */
    private Integer wifiPort;

    @Override
    public LinkType getLinkType() {
        return LinkType.WIFI;
    }

    @Override
    public DeviceType getDeviceType() {
        return DeviceType.OTHER;
    }

    public String getWifiIpAddress() {
        return wifiIpAddress;
    }

    public void setWifiIpAddress(String wifiIpAddress) {
        this.wifiIpAddress = wifiIpAddress;
    }

    public Integer getWifiPort() {
        return wifiPort;
    }

    public void setWifiPort(Integer wifiPort) {
        this.wifiPort = wifiPort;
    }
}
