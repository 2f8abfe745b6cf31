/*
 * Sends raw print bytes to network printers over TCP and tracks job outcomes. Jobs reach a printer
 * through the run loop, which polls printerQueue and requeues failures, or through doPrint, which
 * hands a PrintWorker to a single-thread executor and gets results back in onPrintResult. On both
 * paths a failing job is retried until five minutes have passed since its first attempt, then
 * reported as failed. The static print method serves both paths and allows only one send per ip
 * and port at a time.
 */
package com.telvotra.app.common.printer.socket;

import com.telvotra.app.common.printer.hpos.PrinterObject;
import com.telvotra.app.common.printer.pos.PrinterModel;
import com.telvotra.app.common.printer.socket.subs.IPrintDataMaker;
import com.telvotra.app.common.printer.socket.subs.PrintDataMakerFactory;
import com.telvotra.httpservice.model.response.device.Printer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.SocketAddress;
import java.util.HashMap;
import java.util.List;
import java.util.Observable;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

import timber.log.Timber;

public class SocketPrinter extends Observable implements Runnable, IPrintListener {

    private static final int PRINT_FAILED_TIME_OUT = 300 * 1000;
    /**
     * Upper bound for successQueue and failQueue; trimming after each add keeps them at no more
     * than 1999 entries.
     */
    private static final int MAX_CACHE_SIZE = 2000;

    /**
     * One lock per ip_port key, created on first use; the map itself is a plain HashMap, so it is
     * only read or written inside a block synchronized on it.
     */
    private static HashMap<String, Lock> connectLockMap = new HashMap<String, Lock>();
    /**
     * Consecutive failed sends per ip_port key, reset to 0 by any successful send; it selects the
     * connect timeout.
     */
    private static ConcurrentHashMap<String, Integer> failedCountMap = new ConcurrentHashMap<>();
    public volatile boolean isStop = false;
    public ConcurrentLinkedQueue<PrinterObject> printerQueue = new ConcurrentLinkedQueue<PrinterObject>();
    /**
     * Jobs from the run loop that failed for good, keyed by id; a later success for the same id
     * removes the entry.
     */
    public LruCache<Integer, PrinterObject> failMap = new LruCache<>();
    public LruCache<Integer, PrinterObject> successMap = new LruCache<>();
    public ConcurrentLinkedQueue<PrinterObject> successQueue = new ConcurrentLinkedQueue<>();
    public ConcurrentLinkedQueue<PrinterObject> failQueue = new ConcurrentLinkedQueue<>();

    protected ExecutorService executorService;

    public SocketPrinter() {
        executorService = Executors.newSingleThreadExecutor(new PrinterThreadFactory());
    }

    public void enqueue(PrinterObject po) {
        printerQueue.add(po);
    }

    public void doPrint(PrinterObject po) {
        PrintWorker worker = new PrintWorker(this, po);
        executorService.execute(worker);
    }

    @Override
    public void run() {
        // Each pass handles at most one job and then sleeps 10 ms, so an empty queue costs one
        // poll every 10 ms rather than a busy spin.
        while (!isStop) {
            PrinterObject po = printerQueue.poll();
            if (po != null) {
                Printer printer = po.getPrinter();
                if (printer != null) {
                    List<PrinterModel> ls = po.getModels();
                    if (ls != null && ls.size() > 0) {
                        byte[] bytes = po.getCacheData();
                        if (bytes == null) {
                            IPrintDataMaker printDataMaker = PrintDataMakerFactory.create(printer);
                            bytes = printDataMaker.makePrintData(po.getModels());
                            po.setCacheData(bytes);
                        }
                        boolean success = false;
                        if (bytes != null) {
                            // With tryCount starting at 1 the inner loop makes one attempt; a
                            // failed attempt is followed by a 100 ms pause before the timeout
                            // check.
                            int tryCount = 1;
                            if (po.getPrintTime() <= 0) {
                                po.setPrintTime(System.currentTimeMillis());
                            }
                            while (tryCount > 0) {
                                Boolean result = print(printer.getWifiIpAddress(), printer.getWifiPort(), bytes);
                                if (result) {
                                    successMap.put(po.getId(), po);
                                    if (failMap.containsKey(po.getId())) {
                                        failMap.remove(po.getId());
                                    }
                                    success = true;
                                    po.setPrintSuccess(true);
                                    this.setChanged();
                                    this.notifyObservers(po);
                                    break;
                                }
                                tryCount--;
                                try {
                                    Thread.sleep(100);
                                } catch (InterruptedException e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                        if (!success) {
                            if (System.currentTimeMillis() - po.getPrintTime() >= PRINT_FAILED_TIME_OUT) {
                                failMap.put(po.getId(), po);
                                po.setPrintSuccess(false);
                                this.setChanged();
                                this.notifyObservers(po);
                            } else {
                                printerQueue.add(po);
                            }
                        }
                    }
                }
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public synchronized void onPrintResult(PrintResultEnum result, PrinterObject po) {
        if (po != null) {
            String s = null;
            switch (result) {
                case TRY_FAIL:
                    s = "订单id="+po.getOrderId() +",orderItemId="+po.getOrderItemIds()+"尝试打印失败，失败次数="+po.getTryPrinterCount();
                    doPrint(po);

                    break;
                case FAIL:
                    s = "订单id="+po.getOrderId() +",orderItemId="+po.getOrderItemIds()+"打印失败";
                    failQueue.add(po);
                    if (failQueue.size() >= MAX_CACHE_SIZE) {
                        failQueue.poll();
                    }
                    break;
                case SUCCESS:
                    s = "订单id="+po.getOrderId() +",orderItemId="+po.getOrderItemIds()+"打印成功";
                    successQueue.add(po);
                    if (successQueue.size() >= MAX_CACHE_SIZE) {
                        successQueue.poll();
                    }
                    break;
            }
            Timber.d(s);
        }
    }

    public static Boolean print(String ip, int port, byte[] data) {
        // Locks and failure counts are shared by every SocketPrinter because the key holds only
        // host and port; port 9100 on host h gives h_9100.
        String key = ip + "_" + port;
        Lock lock = null;
        synchronized (connectLockMap) {
            if (connectLockMap.containsKey(key)) {
                lock = connectLockMap.get(key);
            }
            if (lock == null) {
                lock = new ReentrantLock();
                connectLockMap.put(key, lock);
            }
        }
        Integer failedCount = 0;
        if (failedCountMap.containsKey(key)) {
            failedCount = failedCountMap.get(key);
        }
        Boolean flag = true;
        // tryLock does not wait: if another thread is already sending to the same printer, this
        // call returns false at once and counts as a failure.
        if (lock.tryLock()) {
            Socket socket = null;
            OutputStream os = null;
            try {
                socket = new Socket();
                //2.3 连接服务器
                //创建连接的主机地址
                SocketAddress socketAddress = new InetSocketAddress(ip, port);
                //连接到打印机，超时时间随连续失败次数递减
                socket.connect(socketAddress, calcTimeout(failedCount));
                //3. 向服务器发送信息
                os = socket.getOutputStream();
                // The data is written in one call and flushed before closing; no reply is read
                // from the printer, so success means only that the bytes were handed to the
                // socket.
                os.write(data);
                os.flush();
            } catch (IOException error) {
                flag = false;
                error.printStackTrace();
            } finally {
                try {
                    if (os != null) {
                        os.close();
                    }
                    if (socket != null) {
                        socket.close();
                    }
                } catch (IOException error) {
                    error.printStackTrace();
                }
                // Unlocking in finally, after the closes, releases the lock even when connecting
                // or writing throws.
                lock.unlock();
            }
        } else {
            flag = false;
        }
        // Example: three failures in a row leave the count at 3, so the next connect uses a 1000
        // ms timeout; one success resets it to 0 and the timeout to 5000 ms.
        if (!flag) {
            failedCount = failedCount + 1;
            failedCountMap.put(key, failedCount);
        } else {
            failedCountMap.put(key, 0);
        }
        return flag;
    }

    /**
     * Maps consecutive failures to a connect timeout in ms: 0 or less gives 5000, 1 to 3 gives
     * 1000, 4 or 5 gives 3000, and more than 5 gives 500.
     */
    private static int calcTimeout(int count) {
        int timeout = 5000;

        if (count > 0) {
            if (count > 5) {
                timeout = 500;
            } else if (count >= 1 && count <= 3) {
                timeout = 1000;
            } else if (count > 3 && count <= 5) {
                timeout = 3000;
            }
        }
        return timeout;
    }

}
