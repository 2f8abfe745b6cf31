/*
 * Print payload for a WiFi printer, kept in the base PrintBaseModel. The first constructor builds
 * a WIFIPrinterConfig from the address and port, and the second takes a ready config.
 */
package com.telvotra.app.common.printer.wifi;

import com.dravivan.print.PrintBaseModel;
import com.dravivan.print.configs.IPrinterConfig;
import com.dravivan.print.configs.WIFIPrinterConfig;

public class WIFIPrintData extends PrintBaseModel {
    private String wifiIpAddress;
    private Integer wifiPort;

    public WIFIPrintData(String ipAddress, Integer port,
                         byte[] content) {
        super();
        // The address and port go into the config, not into this class's fields. Those fields stay
        // null unless their setters are called.
        IPrinterConfig printerConfig = new WIFIPrinterConfig();
        ((WIFIPrinterConfig) printerConfig).
                setWifiIpAddress(ipAddress);
        ((WIFIPrinterConfig) printerConfig).setWifiPort(port);
        setConfig(printerConfig);
        setPrintContent(content);
    }

    public WIFIPrintData(IPrinterConfig config,
                         byte[] content) {
        // The config and content are handed straight to the base constructor, and the WiFi fields
        // stay unset.
        super(config, content);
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
