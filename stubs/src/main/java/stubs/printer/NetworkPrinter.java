// Stand-in for a network (WiFi/Ethernet) receipt printer: listens on 127.0.0.1 (port from the system property
// pos.printer.port, default 9100), takes ESC/POS bytes as a real one does, answers the status queries, and writes
// each job to target/printer/<n>.bin with a decoded text copy <n>.txt so a ticket can be read.
package stubs.printer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.SocketTimeoutException;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/**
 * 一个连接即一个打印任务(对方关闭连接时结束)。
 * 状态查询 DLE EOT n(10 04 n)答 0x12(在线、无错、有纸), GS r n(1D 72 n)答 0x00。
 */
public final class NetworkPrinter implements AutoCloseable {
    private final ServerSocket server;
    private final PrintJobFiles files;
    private final BlockingQueue<File> jobs = new LinkedBlockingQueue<>();
    private volatile boolean running = true;

    private NetworkPrinter(int port, File dir) throws IOException {
        files = new PrintJobFiles(dir);
        server = new ServerSocket(port, 50, InetAddress.getByName("127.0.0.1"));
        Thread accept = new Thread(this::acceptLoop, "network-printer-" + getPort());
        accept.setDaemon(true);
        accept.start();
    }

    /**
     * 在 127.0.0.1:port 上开始监听(port 为 0 时取空闲端口), 任务写到 dir
     */
    public static NetworkPrinter start(int port, File dir) throws IOException {
        return new NetworkPrinter(port, dir);
    }

    public static void main(String[] args) throws Exception {
        int port = Integer.getInteger("pos.printer.port", 9100);
        File dir = new File(System.getProperty("pos.printer.out", "target/printer"));
        NetworkPrinter printer = start(port, dir);
        System.out.println("网络打印机替身: 127.0.0.1:" + printer.getPort() + "，小票写到 " + dir.getAbsolutePath());
        while (true) {
            File job = printer.takeJob(Long.MAX_VALUE);
            System.out.println("打印完成: " + job.getPath());
        }
    }

    public int getPort() {
        return server.getLocalPort();
    }

    /**
     * 等下一个打印完的任务, 返回其文字文件; 超时返回 null
     */
    public File takeJob(long timeoutMillis) throws InterruptedException {
        return jobs.poll(timeoutMillis, TimeUnit.MILLISECONDS);
    }

    @Override
    public void close() throws IOException {
        running = false;
        server.close();
    }

    private void acceptLoop() {
        while (running) {
            try {
                Socket socket = server.accept();
                Thread t = new Thread(() -> serve(socket), "network-printer-job");
                t.setDaemon(true);
                t.start();
            } catch (IOException e) {
                if (!running) {
                    return;
                }
            }
        }
    }

    private void serve(Socket socket) {
        ByteArrayOutputStream job = new ByteArrayOutputStream();
        try (Socket s = socket) {
            s.setSoTimeout(30000);
            InputStream in = s.getInputStream();
            OutputStream out = s.getOutputStream();
            int prev2 = -1;
            int prev = -1;
            int b;
            while ((b = in.read()) != -1) {
                job.write(b);
                // This reply goes out once the byte after DLE EOT has arrived, whatever that byte
                // is. It always reports online, no error and paper present, whereas a real printer
                // answers with its current state.
                if (prev2 == 0x10 && prev == 0x04) {
                    out.write(0x12);
                    out.flush();
                } else if (prev2 == 0x1D && prev == 0x72) {
                    // GS r always gets 0x00 here, meaning paper is present, whatever the real
                    // supply would be.
                    out.write(0x00);
                    out.flush();
                }
                prev2 = prev;
                prev = b;
            }
        } catch (SocketTimeoutException ignored) {
            // 对方不再发送也不关闭: 已收到的部分照样出纸
        } catch (IOException e) {
            return;
        }
        // Output is written only now, after the connection closes or stays idle for 30 seconds,
        // whereas a real printer prints as the bytes come in.
        byte[] data = job.toByteArray();
        if (hasContent(data)) {
            save(data);
        }
    }

    /**
     * 只含状态查询的连接不出纸
     */
    private static boolean hasContent(byte[] data) {
        int i = 0;
        while (i < data.length) {
            if ((data[i] & 0xFF) == 0x10) {
                i += EscPosText.commandLength(data, i);
            } else {
                return true;
            }
        }
        return false;
    }

    private void save(byte[] data) {
        File txt = files.save(data);
        if (txt != null) {
            jobs.add(txt);
        }
    }
}
