/*
 * Gives every thread it creates the name socket-printer-thread, used for SocketPrinter's single
 * print executor.
 */
package com.telvotra.app.common.printer.socket;

import android.support.annotation.NonNull;

import java.util.concurrent.ThreadFactory;

public class PrinterThreadFactory implements ThreadFactory {
    @Override
    public Thread newThread(@NonNull Runnable r) {
        return new Thread(r, "socket-printer-thread");
    }
}
