// Stand-in for the Gprinter SDK print service (not on any registry): network ports (type 3) are real TCP
// connections to the printer's ip:port; connection changes and status answers are broadcast as the SDK does
// ("action.connect.status", "device.real.status"). Other port types are refused.
package com.gprinter.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.util.Base64;

import com.gprinter.aidl.GpService;
import com.gprinter.command.GpCom;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.SocketTimeoutException;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class GpPrintService extends Service {
    private static final int STATE_NONE = 0;
    private static final int STATE_CONNECTING = 2;
    private static final int STATE_CONNECTED = 3;
    private static final int BROADCAST_FAILED = 4;
    private static final int BROADCAST_CONNECTED = 5;

    private final Map<Integer, Socket> ports = new ConcurrentHashMap<>();
    private final Map<Integer, Integer> states = new ConcurrentHashMap<>();

    private final GpService.Stub binder = new GpService.Stub() {
        @Override
        public int openPort(final int printerId, int portType, final String address, final int port) {
            if (portType != 3 || address == null || port <= 0) {
                return GpCom.ERROR_CODE.INVALID_DEVICE_PARAMETERS.ordinal();
            }
            if (ports.containsKey(printerId)) {
                return GpCom.ERROR_CODE.DEVICE_ALREADY_OPEN.ordinal();
            }
            states.put(printerId, STATE_CONNECTING);
            connectStatus(printerId, STATE_CONNECTING);
            new Thread(() -> {
                try {
                    Socket socket = new Socket();
                    socket.connect(new InetSocketAddress(address, port), 5000);
                    ports.put(printerId, socket);
                    states.put(printerId, STATE_CONNECTED);
                    connectStatus(printerId, BROADCAST_CONNECTED);
                } catch (IOException e) {
                    states.put(printerId, STATE_NONE);
                    connectStatus(printerId, BROADCAST_FAILED);
                }
            }).start();
            return GpCom.ERROR_CODE.SUCCESS.ordinal();
        }

        @Override
        public void closePort(int printerId) {
            Socket socket = ports.remove(printerId);
            states.put(printerId, STATE_NONE);
            if (socket != null) {
                try {
                    socket.close();
                } catch (IOException ignored) {
                }
                connectStatus(printerId, STATE_NONE);
            }
        }

        @Override
        public int getPrinterConnectStatus(int printerId) {
            Integer state = states.get(printerId);
            return state == null ? STATE_NONE : state;
        }

        /**
         * 发 DLE EOT 1 查询, 在 timeout 毫秒内等答复: 脱机位(0x08)为 0 时报 0(正常), 否则报 1(脱机); 没有答复报 0x10(超时)
         */
        @Override
        public int queryPrinterStatus(final int printerId, final int timeout, int requestCode) {
            final Socket socket = ports.get(printerId);
            if (socket == null) {
                return GpCom.ERROR_CODE.PORT_IS_NOT_OPEN.ordinal();
            }
            new Thread(() -> {
                int status;
                try {
                    OutputStream os = socket.getOutputStream();
                    os.write(new byte[]{0x10, 0x04, 0x01});
                    os.flush();
                    socket.setSoTimeout(timeout);
                    InputStream in = socket.getInputStream();
                    int reply = in.read();
                    status = reply < 0 ? 0x10 : (reply & 0x08) == 0 ? 0 : 1;
                } catch (SocketTimeoutException e) {
                    status = 0x10;
                } catch (IOException e) {
                    status = 1;
                }
                Intent intent = new Intent("device.real.status");
                intent.putExtra("action.printer.real.status", status);
                intent.putExtra("action.printer.id", printerId);
                sendBroadcast(intent);
            }).start();
            return GpCom.ERROR_CODE.SUCCESS.ordinal();
        }

        /**
         * 0 小票(ESC)指令
         */
        @Override
        public int getPrinterCommandType(int printerId) {
            // This stub always answers 0 (ESC), whatever printer is connected, while the SDK's
            // service reports the command type of the connected printer.
            return 0;
        }

        @Override
        public int sendEscCommand(int printerId, String b64) {
            return send(printerId, b64);
        }

        @Override
        public int sendLabelCommand(int printerId, String b64) {
            return send(printerId, b64);
        }
    };

    private int send(int printerId, String b64) {
        Socket socket = ports.get(printerId);
        if (socket == null) {
            return GpCom.ERROR_CODE.PORT_IS_NOT_OPEN.ordinal();
        }
        try {
            OutputStream os = socket.getOutputStream();
            os.write(Base64.decode(b64, Base64.DEFAULT));
            os.flush();
            return GpCom.ERROR_CODE.SUCCESS.ordinal();
        } catch (IOException e) {
            return GpCom.ERROR_CODE.PORT_IS_DISCONNECT.ordinal();
        }
    }

    private void connectStatus(int printerId, int status) {
        Intent intent = new Intent("action.connect.status");
        intent.putExtra("connect.status", status);
        intent.putExtra("printer.id", printerId);
        sendBroadcast(intent);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }
}
