// Stand-in for the Xprinter SDK service (not on any registry): its binder really connects to the network
// printer's ip:port and writes the commands it is handed; results come back on the main thread.
package net.xprinter.service;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import net.xprinter.xpinterface.IMyBinder;
import net.xprinter.xpinterface.ProcessData;
import net.xprinter.xpinterface.UiExecute;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.util.List;

public class XprinterService extends Service {
    private final PrinterBinder binder = new PrinterBinder();

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    public static class PrinterBinder extends Binder implements IMyBinder {
        private final Handler main = new Handler(Looper.getMainLooper());
        private Socket socket;

        @Override
        public void connectNetPort(final String ip, final int port, final UiExecute execute) {
            new Thread(() -> {
                boolean ok;
                try {
                    close();
                    Socket s = new Socket();
                    s.connect(new InetSocketAddress(ip, port), 5000);
                    socket = s;
                    ok = true;
                } catch (IOException e) {
                    ok = false;
                }
                report(execute, ok);
            }).start();
        }

        @Override
        public void disconnectCurrentPort(UiExecute execute) {
            new Thread(() -> {
                close();
                report(execute, true);
            }).start();
        }

        @Override
        public void writeDataByYouself(final UiExecute execute, final ProcessData processData) {
            new Thread(() -> {
                boolean ok = false;
                Socket s = socket;
                if (s != null) {
                    try {
                        OutputStream os = s.getOutputStream();
                        List<byte[]> data = processData.processDataBeforeSend();
                        if (data != null) {
                            for (byte[] bytes : data) {
                                os.write(bytes);
                            }
                        }
                        os.flush();
                        ok = true;
                    } catch (IOException e) {
                        ok = false;
                    }
                }
                report(execute, ok);
            }).start();
        }

        private synchronized void close() {
            if (socket != null) {
                try {
                    socket.close();
                } catch (IOException ignored) {
                }
                socket = null;
            }
        }

        private void report(final UiExecute execute, final boolean ok) {
            if (execute != null) {
                main.post(() -> {
                    if (ok) {
                        execute.onsucess();
                    } else {
                        execute.onfailed();
                    }
                });
            }
        }
    }
}
