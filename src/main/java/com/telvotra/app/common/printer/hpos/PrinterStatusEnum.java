/*
 * States a printer reports; PrinterObserver acts only on PRINT_SUCCESS.
 */
package com.telvotra.app.common.printer.hpos;

public enum PrinterStatusEnum {

    UN_CONNECT,
    CONNECTING,
    CONNECTED,
    CONNECT_FAILED,


    PRINTING,
    PRINT_SUCCESS,
    PRINT_FAILED,

    DISCONNECTING
}
