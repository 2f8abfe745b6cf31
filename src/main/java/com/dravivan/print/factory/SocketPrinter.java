/*
 * Sends a job's ESC/POS bytes to a network printer over a fresh TCP connection for each job. Empty
 * content or a missing address fails before connecting, and I/O errors become
 * PRINTER_CONNECT_EXCEPTION.
 */
package com.dravivan.print.factory;

import com.dravivan.print.PrintBaseModel;
import com.dravivan.print.configs.WIFIPrinterConfig;
import com.dravivan.print.exception.PrintErrorEnum;
import com.dravivan.print.exception.PrintException;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;

/**
 * 网络打印机: 按配置的 ip 和端口建立 TCP 连接, 把任务的指令字节原样写出
 */
public class SocketPrinter implements IPrinter {
    /**
     * Connect timeout in milliseconds.
     */
    private static final int CONNECT_TIMEOUT = 5000;

    @Override
    public Boolean doPrint(PrintBaseModel pbm) throws PrintException {
        // The job's config must be a WIFIPrinterConfig; any other config throws here, and
        // PrintTaskManager reports that as a failure.
        WIFIPrinterConfig config = (WIFIPrinterConfig) pbm.getConfig();
        Object content = pbm.getPrintContent();
        // The content must be a non-empty byte array, as for a parsed block or a FeedLine.
        if (!(content instanceof byte[]) || ((byte[]) content).length == 0) {
            throw new PrintException(PrintErrorEnum.PRINT_CONTENT_EMPTY);
        }
        if (config.getWifiIpAddress() == null || config.getWifiPort() == null) {
            throw new PrintException(PrintErrorEnum.PRINTER_NOT_FOUND);
        }
        // try-with-resources closes the socket on success and when a write fails.
        try (Socket socket = new Socket()) {
            socket.connect(new InetSocketAddress(config.getWifiIpAddress(), config.getWifiPort()), CONNECT_TIMEOUT);
            OutputStream os = socket.getOutputStream();
            os.write((byte[]) content);
            os.flush();
        } catch (IOException e) {
            throw new PrintException(PrintErrorEnum.PRINTER_CONNECT_EXCEPTION, e);
        }
        // Returns only true; every failure is thrown.
        return true;
    }
}
