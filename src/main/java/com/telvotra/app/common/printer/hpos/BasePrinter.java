/*
 * Serializes print jobs for one printer. Callers add jobs with enQueue, and the thread running
 * run() checks the queue head every 100 ms, moving printerStatus through its connect, print and
 * disconnect phases by way of checkStatus. This class never sets the connected, success and
 * failure states itself; they arrive through setPrinterStatus, and checkStatus reacts to them on
 * the next tick. calcStatusTimeout times each waiting phase with one start timestamp per phase.
 * When a phase times out or a print succeeds, next() blocks the polling thread while it brings the
 * printer back to UN_CONNECT, then drops, retries or gives up on the head job.
 */
package com.telvotra.app.common.printer.hpos;

import java.util.Observable;
import java.util.concurrent.ConcurrentLinkedQueue;

import timber.log.Timber;

/**
 * Runs a polling state machine on its own thread. A job stays at the head of printerQueue until it
 * prints successfully or is given up. Status changes notify observers with the printer itself as the argument,
 * while a job that is given up notifies them with the PrinterObject.
 */
public class BasePrinter extends Observable implements Runnable {

    /**
     * Start timestamps in milliseconds, one per phase, where zero means the phase has not started.
     * Each calcStatusTimeout call stamps its own phase and zeroes the other five, so at most one
     * is non-zero afterwards.
     */
    protected long lastTryConnectTime;
    protected long lastSuccessConnectTime;
    protected long lastTryDisconnectTime;
    protected long lastPrintingTime;
    protected long lastPrintFailedTime;
    protected long lastConnnectFailedTime;
    /**
     * Head job being finished by next(). It is kept after it leaves the queue, so observers can
     * still read it through getLastPrinterObject.
     */
    protected PrinterObject lastPrinterObject;
    /**
     * Set to the queue head on every tick of run(), so it is null while the queue is empty. next()
     * clears it once the printer is back to UN_CONNECT.
     */
    protected PrinterObject currentPrinterObject;
    protected int tryPrinterCount;
    protected int tryConnectCount;
    //打印失败重试5分钟，超时后通知观察者
    private final static int PRINT_FAILED_TIME_OUT = 300 * 1000;
    protected ConcurrentLinkedQueue<PrinterObject> printerQueue = new ConcurrentLinkedQueue<PrinterObject>();
    /**
     * Default wait used when calcStatusTimeout gets a zero or negative timeout, and the limit for
     * the connecting and printing phases.
     */
    private final static int TIME_OUT = 15 * 1000;
    /**
     * Starts at UN_CONNECT, so the first queued job triggers doConnect on its first tick.
     */
    private PrinterStatusEnum printerStatus = PrinterStatusEnum.UN_CONNECT;

    /**
     * Resets the counters and the connect, success and disconnect stamps. The printing,
     * print-failed and connect-failed stamps are left alone; the next calcStatusTimeout call for a
     * different phase zeroes them.
     */
    protected void clearAllStatus() {
        this.tryConnectCount = 0;
        this.tryPrinterCount = 0;
        this.lastTryConnectTime = 0;
        this.lastSuccessConnectTime = 0;
        this.lastTryDisconnectTime = 0;
    }

    /**
     * Chooses which timestamp field calcStatusTimeout starts and tests.
     */
    enum StatusTimeEnum {
        TRY_CONNECTING_TIME,
        TRY_DISCONNECT_TIME,
        SUCCESS_CONNECT_TIME,
        CONNECT_FAILED,
        PRINTING_TIME,
        PRINT_FAILED_TIME
    }

    /**
     * Returns true once the chosen phase has lasted at least timeout ms. The first call for a
     * phase stores the current time, and later calls compare against that stamp. For example, with
     * timeout 15000, a first call at 1000 ms stores 1000, a call at 9000 ms returns false, and one
     * at 16000 ms returns true because 15000 >= 15000. A call for another phase zeroes this stamp,
     * so switching phases restarts the clock.
     */
    protected Boolean calcStatusTimeout(PrinterObject po, StatusTimeEnum status, int timeout) {
        if (timeout <= 0) {
            timeout = TIME_OUT;
        }
        Long time = null;
        switch (status) {
            case PRINTING_TIME:
                this.lastTryConnectTime = 0;
                this.lastSuccessConnectTime = 0;
                this.lastTryDisconnectTime = 0;
                this.lastPrintFailedTime = 0;
                this.lastConnnectFailedTime = 0;
                if (lastPrintingTime <= 0) {
                    lastPrintingTime = System.currentTimeMillis();
                }
                time = System.currentTimeMillis() - lastPrintingTime;
                if (time >= timeout) {
                    return true;
                }
                break;
            case TRY_CONNECTING_TIME:
                this.lastSuccessConnectTime = 0;
                this.lastTryDisconnectTime = 0;
                this.lastPrintFailedTime = 0;
                this.lastPrintingTime = 0;
                this.lastConnnectFailedTime = 0;
                if (lastTryConnectTime <= 0) {
                    lastTryConnectTime = System.currentTimeMillis();
                }
                time = System.currentTimeMillis() - lastTryConnectTime;
                if (time >= timeout) {
                    return true;
                }
                break;
            case TRY_DISCONNECT_TIME:
                this.lastTryConnectTime = 0;
                this.lastSuccessConnectTime = 0;
                this.lastPrintFailedTime = 0;
                this.lastPrintingTime = 0;
                this.lastConnnectFailedTime = 0;
                if (lastTryDisconnectTime <= 0) {
                    lastTryDisconnectTime = System.currentTimeMillis();
                }
                time = System.currentTimeMillis() - lastTryDisconnectTime;
                if (time >= timeout) {
                    return true;
                }
                break;
            case CONNECT_FAILED:
                this.lastTryConnectTime = 0;
                this.lastSuccessConnectTime = 0;
                this.lastTryDisconnectTime = 0;
                this.lastPrintingTime = 0;
                this.lastPrintFailedTime = 0;
                if (lastConnnectFailedTime <= 0) {
                    lastConnnectFailedTime = System.currentTimeMillis();
                }
                time = System.currentTimeMillis() - lastConnnectFailedTime;
                if (time >= timeout) {
                    return true;
                }
                break;
            case SUCCESS_CONNECT_TIME:
                this.lastTryConnectTime = 0;
                this.lastConnnectFailedTime = 0;
                this.lastTryDisconnectTime = 0;
                this.lastPrintFailedTime = 0;
                this.lastPrintingTime = 0;
                if (lastSuccessConnectTime <= 0) {
                    lastSuccessConnectTime = System.currentTimeMillis();
                }
                time = System.currentTimeMillis() - lastSuccessConnectTime;
                if (time >= timeout) {
                    return true;
                }
                break;
            case PRINT_FAILED_TIME:
                this.lastTryConnectTime = 0;
                this.lastConnnectFailedTime = 0;
                this.lastSuccessConnectTime = 0;
                this.lastTryDisconnectTime = 0;
                this.lastPrintingTime = 0;
                if (lastPrintFailedTime <= 0) {
                    lastPrintFailedTime = System.currentTimeMillis();
                }
                time = System.currentTimeMillis() - lastPrintFailedTime;
                if (time >= timeout) {
                    return true;
                }
                break;
        }

        return false;
    }

    @Override
    public void run() {
        while (true) {
            // The job is peeked, not polled, so it is only removed by next() after success or once
            // it is given up.
            PrinterObject po = printerQueue.peek();
            currentPrinterObject = po;
            if (po != null) {
                // The print time is stamped only once, so retries keep the first-attempt time that
                // next() compares with PRINT_FAILED_TIME_OUT.
                if (po.getPrintTime() <= 0) {
                    po.setPrintTime(System.currentTimeMillis());
                }

                // This call can block for several seconds when it ends in next(), and no other
                // queue work happens on this thread during that time.
                checkStatus(po);

            }

            try {
                // Polling interval, so timeouts are checked roughly every 100 ms.
                Thread.sleep(100);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * 将打印对象添加进打印机队列
     *
     * @param po
     */
    public boolean enQueue(PrinterObject po) {
        // contains decides duplicates by equality, so a job already in the queue is neither added
        // again nor counted. count rises by one for each accepted add and falls in next() after a
        // successful print.
        boolean b = false;
        if (po != null && !printerQueue.contains(po)) {
            po.count++;
            Timber.d("添加进队列：%s", po.hashCode() + " count:" + po.count);
            b = printerQueue.add(po);
        }

        return b;
    }

    /**
     * Each tick performs at most one action for the current status. Until another caller reports
     * CONNECTED, PRINT_SUCCESS, PRINT_FAILED or CONNECT_FAILED through setPrinterStatus, the
     * CONNECTING and PRINTING branches just wait out TIME_OUT.
     */
    protected boolean checkStatus(PrinterObject po) {
        Boolean result = false;
        switch (printerStatus) {

            case UN_CONNECT://尝试连接打印机
                doConnect(po);
                break;
            case CONNECTING://正在连接中
                //循环指定时间，未连接成功跳转到下一个打印
                if (calcStatusTimeout(po, StatusTimeEnum.TRY_CONNECTING_TIME, TIME_OUT)) {
                    this.next(true);
                }
                break;
            case CONNECT_FAILED:
                //循环指定时间，未连接成功跳转到下一个打印
                if (calcStatusTimeout(po, StatusTimeEnum.CONNECT_FAILED, 20)) {
                    this.next(true);
                }
                break;
            case CONNECTED:
                //执行打印
                doPrinter(po);

                break;
            case PRINTING:
                //循环指定时间，未打印成功跳转到下一个打印
                if (calcStatusTimeout(po, StatusTimeEnum.PRINTING_TIME, TIME_OUT)) {
                    this.next(true);
                }
                break;
            case PRINT_SUCCESS:

                this.next(false);
                break;
            case PRINT_FAILED:
                //循环指定时间，未打印成功跳转到下一个打印
                if (calcStatusTimeout(po, StatusTimeEnum.PRINT_FAILED_TIME, 20)) {
                    this.next(true);
                }
                break;
            case DISCONNECTING:
                // Reached only if another caller sets DISCONNECTING, because next() does not
                // return until the status is UN_CONNECT.
                if (calcStatusTimeout(po, StatusTimeEnum.TRY_DISCONNECT_TIME, 2000)) {
                    this.next(true);
                }
                break;
        }

        return result;
    }

    public PrinterStatusEnum getPrinterStatus() {
        return printerStatus;
    }

    /**
     * Synchronized compare-and-set, so setting the status it already has neither logs nor notifies
     * observers.
     */
    public synchronized void setPrinterStatus(PrinterStatusEnum printerStatus) {
        if (!this.printerStatus.equals(printerStatus)) {
            this.printerStatus = printerStatus;
            Timber.d("打印机状态改变，当前状态=" + printerStatus.name());
            this.setChanged();
            this.notifyObservers(this);
        }


    }


    /**
     * 尝试连接打印机
     *
     * @param po
     */
    protected Boolean doConnect(PrinterObject po) {
        Boolean result = false;
        // Returns false without any notification when already CONNECTING. Otherwise it moves to
        // CONNECTING, which checkStatus then times against TIME_OUT.
        if (PrinterStatusEnum.CONNECTING.equals(this.printerStatus)) {
            result = false;
        } else {
            this.setPrinterStatus(PrinterStatusEnum.CONNECTING);
            result = true;
        }

        return result;
    }


    /**
     * 执行打印
     *
     * @param po
     */
    protected Boolean doPrinter(PrinterObject po) {
        Boolean result = false;
        // Returns false when already PRINTING, so repeated CONNECTED ticks cannot restart
        // printing. Otherwise it moves to PRINTING, which checkStatus times against TIME_OUT.
        if (PrinterStatusEnum.PRINTING.equals(this.printerStatus)) {
            result = false;
        } else {

            this.setPrinterStatus(PrinterStatusEnum.PRINTING);
            Timber.d("打印进行中....");
            if (this.currentPrinterObject != null) {
                Timber.d("打印中：%s", currentPrinterObject.hashCode());
            }
            result = true;
        }

        return result;
    }


    protected Boolean tryDisconnect(PrinterObject po) {
        Boolean result = false;
        // Does nothing when already DISCONNECTING or UN_CONNECT, so next() notifies a
        // DISCONNECTING change only from a status other than these two.
        if (PrinterStatusEnum.DISCONNECTING.equals(this.printerStatus)) {
            result = false;
        } else if (PrinterStatusEnum.UN_CONNECT.equals(this.printerStatus)) {
            result = false;
        } else {
            this.setPrinterStatus(PrinterStatusEnum.DISCONNECTING);
            result = true;
        }

        return result;
    }

    public PrinterObject getLastPrinterObject() {
        return lastPrinterObject;
    }

    public void setLastPrinterObject(PrinterObject lastPrinterObject) {
        this.lastPrinterObject = lastPrinterObject;
    }


    public PrinterObject getCurrentPrinterObject() {
        return currentPrinterObject;
    }

    public void setCurrentPrinterObject(PrinterObject currentPrinterObject) {
        this.currentPrinterObject = currentPrinterObject;
    }


    /**
     * 打印机断开连接，打印状态不生效
     *
     * @return
     */

    protected PrinterObject next(Boolean failed) {
        // checkStatus reaches this only with the non-null head that run() peeked, so po is that
        // same job.
        PrinterObject po = printerQueue.peek();
        Timber.d("移除当前打印对象,printerObject=%s", po.toString());
        lastPrinterObject = po;
        //等待5.5秒后再尝试断开连接
        Long time = System.currentTimeMillis();
        // Holds the polling thread for 5.5 s in 200 ms sleeps before disconnecting. The queue is
        // not read meanwhile, so every finished job costs at least 5.5 s.
        while (System.currentTimeMillis() - time < 5500) {

            try {
                Thread.sleep(200);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        // Clearing here, before tryDisconnect, means the next job starts its connect phase with
        // fresh counters and stamps.
        this.clearAllStatus();
        this.tryDisconnect(lastPrinterObject);
        time = System.currentTimeMillis();
        // The loop exits once the status is UN_CONNECT, either because another caller sets it or
        // because the loop forces it after 600 ms. Each pass that does not find UN_CONNECT sleeps
        // 200 ms, so the forced case ends after about 600 ms.
        while (true) {
            if (System.currentTimeMillis() - time >= 600) {
                this.setPrinterStatus(PrinterStatusEnum.UN_CONNECT);
            }
            if (PrinterStatusEnum.UN_CONNECT.equals(this.printerStatus)) {
                currentPrinterObject = null;
                if (lastPrinterObject != null) {
                    // On failure within the time limit the job is not polled here, so it stays at
                    // the head of the queue and run() retries it. enQueue finds it already queued
                    // and adds nothing.
                    if (failed) {
                        // Worked case: a job first tried at 0 ms that fails at 100 000 ms stays
                        // queued for another attempt. A failure at 310 000 ms passes the 300 000
                        // ms limit, so observers receive the job and it is removed.
                        if ((System.currentTimeMillis() - lastPrinterObject.getPrintTime()) >= PRINT_FAILED_TIME_OUT) {
                            this.setChanged();
                            this.notifyObservers(lastPrinterObject);
                            this.printerQueue.poll();
                        } else {
                            this.enQueue(lastPrinterObject);
                        }
                    } else {
                        // This removes the head peeked above. Only this line and the give-up branch
                        // take jobs out of the queue.
                        this.printerQueue.poll();
                        lastPrinterObject.count--;
                        Timber.d("队列中扔掉：%s", lastPrinterObject.hashCode() + " count:" + lastPrinterObject.count);
                    }
                }

                break;
            } else {
                try {
                    Thread.sleep(200);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }

        // Returns the finished job, which is still at the head of the queue after a failure within
        // the time limit.
        return lastPrinterObject;
    }

    public static void main(String[] args) {
    }
}
