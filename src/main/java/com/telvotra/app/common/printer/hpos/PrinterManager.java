/*
 * Queues print jobs per device and drains them over one connection. enqueue adds a job on an io
 * thread and starts a connect when the device is not marked as connected. The printer's type-2
 * success event then hands scheduleNextTask to a serial single-thread executor. That method prints
 * the head job and, on success, calls itself for the next job until the queue is empty, at which
 * point it disconnects; a type-2 failure event instead empties the queue and notifies each job.
 * mConnectStatus, mConnectingMap and mPrinterIdToType hold per-device state shared by these paths,
 * and init must run before getInstance.
 */
package com.telvotra.app.common.printer.hpos;

import android.content.Context;
import android.util.Log;
import android.util.SparseIntArray;

import com.telvotra.app.common.printer.OnConnetListener;
import com.telvotra.app.common.printer.OnPrintListener;
import com.telvotra.app.common.printer.OnPrinterListener;
import com.telvotra.app.common.printer.pos.PrinterModel;
import com.telvotra.httpservice.constant.PrintEnum;
import com.telvotra.httpservice.model.response.device.Printer;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import timber.log.Timber;

public class PrinterManager implements OnPrinterListener {
    public static final String TAG = PrinterManager.class.getSimpleName();
    public static final int TYPE_XPRINTER = 1;
    public static final int TYPE_GPRINTER = 2;
    /**
     * One worker thread backs SerialExecutor, so queue drains for all devices run one at a time.
     */
    private static final ExecutorService THREAD_POOL_EXECUTOR = Executors.newSingleThreadExecutor();
    private static PrinterManager INSTANCE = null;
    private IPrinter mXPrinter;
    private IPrinter mGPrinter;
    /**
     * Each task submitted here starts only after the previous one has finished.
     */
    private SerialExecutor sDefaultExecutor = new SerialExecutor();

    private List<PrinterModel> testModel;
    private List<OnPrinterListener> listeners = new ArrayList<>();
    /**
     * deviceId → true after a code-0 status event; false after any other code or when a queue
     * drains empty. A missing entry counts as not connected.
     */
    private Map<Integer, Boolean> mConnectStatus = new ConcurrentHashMap<>();
    /**
     * Per-device FIFO of pending jobs; each list object is also the lock held while reading or
     * changing it.
     */
    private Map<Integer, List<PrinterObject>> mPrinterData = new ConcurrentHashMap<>();
    /**
     * SparseIntArray.get returns 0 for an unknown id, and getPrinter maps 0 to the XPrinter.
     */
    private SparseIntArray mPrinterIdToType = new SparseIntArray();
    /**
     * Marks a dial in progress so enqueue does not start a second one; any status event for the
     * device clears it.
     */
    private Map<Integer, Boolean> mConnectingMap = new ConcurrentHashMap<>();

    private PrinterManager(Context context) {
        mGPrinter = new GPrinter(context);
        mXPrinter = new XPrinter(context);
        mGPrinter.setOnConnectListener(this);
        mXPrinter.setOnConnectListener(this);
    }

    /**
     * Double-checked on PrinterManager.class; later calls return the first instance whatever
     * context they pass.
     */
    public static PrinterManager init(Context context) {
        if (INSTANCE == null) {
            synchronized (PrinterManager.class) {
                if (INSTANCE == null) {
                    INSTANCE = new PrinterManager(context);
                }
            }
        }

        return INSTANCE;
    }

    /**
     * Throws until init has run.
     */
    public static PrinterManager getInstance() {
        if (INSTANCE == null) {
            throw new RuntimeException("Please init PrinterManager at application started");
        }

        return INSTANCE;
    }

    public void queryDeviceStatus(Printer entity) {
        // A brand equal to the GPrinter id selects the GPrinter; every other brand, including
        // null, selects the XPrinter.
        IPrinter printer = getPrinter(PrintEnum.Brand.GPrinter.getId().equals(entity.getBrand()) ? TYPE_GPRINTER : TYPE_XPRINTER);
        printer.queryDeviceStatus(entity.getDeviceId());
    }

    public void addOnPrinterListener(OnPrinterListener listener) {
        listeners.add(listener);
    }

    public void removeOnPrinterListener(OnPrinterListener listener) {
        // Removes only the first entry identical (==) to the given listener.
        for (Iterator<OnPrinterListener> iterator = listeners.iterator(); iterator.hasNext(); ) {
            if (iterator.next() == listener) {
                iterator.remove();
                break;
            }
        }
    }

    public void enqueue(final Printer entity, final List<PrinterModel> models, final
    OnPrintListener listener) {
        runOnSubThread(new Runnable() {

            @Override
            public void run() {
                // Uses the same class lock as init, so enqueue tasks run one at a time.
                synchronized (PrinterManager.class) {
                    final int type = PrintEnum.Brand.GPrinter.getId().equals(entity.getBrand()) ? TYPE_GPRINTER : TYPE_XPRINTER;
                    List<PrinterObject> lists = mPrinterData.get(entity.getDeviceId());

                    if (lists == null) {
                        lists = new ArrayList<>();
                        mPrinterData.put(entity.getDeviceId(), lists);
                    }
                    final boolean connected;
                    // The device's list is the lock that the drain and the flush hold, so the job
                    // and the connect status are read together.
                    synchronized (lists) {
                        lists.add(new PrinterObject(models, listener));
                        connected = mConnectStatus.get(entity.getDeviceId()) != null && mConnectStatus.get(entity
                                .getDeviceId());
                    }
                    mPrinterIdToType.put(entity.getDeviceId(), type);
                    // When the device is already marked as connected, no connect is started and
                    // the job simply stays queued.
                    if (!connected) {
                        connect(type, entity.getDeviceId(), entity.getWifiIpAddress(), entity
                                .getWifiPort(), listener);
                    }
                }
            }
        });
    }

    @Override
    public void onPrinterStatusChange(final int type, final int deviceId, final int code, final String msg) {
        Timber.d("type " + type + "  deviceId" + deviceId + "  code " + code + "  msg " +
                msg);
        // Every event, of any type, ends the connecting state and sets the connect status from
        // code.
        mConnectingMap.put(deviceId, false);
        mConnectStatus.put(deviceId, code == 0);
        // Type-2 events are handled here and are not forwarded to the registered listeners.
        if (type == 2) {
            if (code == 0) {
                // Draining runs on the serial executor, not on the thread that delivered the
                // event.
                sDefaultExecutor.execute(new Runnable() {

                    @Override
                    public void run() {
                        IPrinter printer = getPrinter(mPrinterIdToType.get(deviceId));
                        scheduleNextTask(printer, deviceId);
                    }
                });
            } else if (code == -1) {
                Timber.d("wifi打印--准备清除打印队列");
                List<PrinterObject> printerObjects = mPrinterData.get(deviceId);
                if (printerObjects == null) {
                    Timber.d("wifi打印--printerObjects == null 无需清除");
                    return;
                }
                synchronized (printerObjects) {
                    for (final Iterator<PrinterObject> iterator = printerObjects.iterator(); iterator.hasNext(); ) {
                        PrinterObject next = iterator.next();
                        Timber.d("wifi打印--正在清除打印队列");
                        if (next.getOnPrintListener() != null) {
                            // Each dropped job's listener gets the event's code and message on the
                            // calling thread, not on the main thread.
                            next.getOnPrintListener().onPrintResult(code, msg);
                        }
                        iterator.remove();
                    }
                }
                Timber.d("wifi打印--清除打印队列完成");
            }
        } else {
            // Events of other types, such as the type-1 answers to queryDeviceStatus, go to every
            // registered listener on the main thread.
            runOnMainThread(new Runnable() {

                @Override
                public void run() {
                    for (OnPrinterListener listener : listeners) {
                        listener.onPrinterStatusChange(type, deviceId, code, msg);
                    }
                }
            });
        }
    }

    private void scheduleNextTask(final IPrinter printer, final int deviceId) {
        // When deviceId is 19 and testModel is set, the test content is printed without a listener
        // and the device is disconnected, bypassing the queue.
        if (deviceId == 19 && testModel != null) {
            printer.print(deviceId, testModel, null);
            printer.disconnect(deviceId);
        } else {
            List<PrinterObject> lists = mPrinterData.get(deviceId);
            final PrinterObject remove;
            // Locks the device's list when one exists, and the manager itself otherwise.
            synchronized (lists != null ? lists : this) {
                if (lists == null || lists.isEmpty()) {
                    // Marking the device as unconnected makes the next enqueue dial again.
                    mConnectStatus.put(deviceId, false);
                    printer.disconnect(deviceId);
                    Log.d(TAG, "scheduleNextTask printer task finish");
                    return;
                }
                Log.d(TAG, "scheduleNextTask printer next task start");
                // Taken from the head, so jobs print in the order they were enqueued.
                remove = lists.remove(0);
            }
            printer.print(deviceId, remove.getModels(), new OnPrintListener() {

                @Override
                public void onPrintResult(final int code, final String message) {
                    // Only success continues the drain; after a failure, the rest of the queue
                    // waits and the connection is not closed here.
                    if (code == OnPrintListener.SUCCESS) {
                        scheduleNextTask(printer, deviceId);
                    }
                    // The job's own listener is posted only after the next job has been started.
                    final OnPrintListener onPrintListener = remove.getOnPrintListener();
                    if (onPrintListener != null) {
                        runOnMainThread(new Runnable() {

                            @Override
                            public void run() {
                                onPrintListener.onPrintResult(code, message);
                            }
                        });
                    }
                }
            });
        }
    }

    private void runOnMainThread(final Runnable runnable) {
        // Emits one value and, through observeOn, runs the runnable on the Android main thread.
        Observable.just(true)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Consumer<Boolean>() {

                    @Override
                    public void accept(@NonNull Boolean aBoolean) throws
                            Exception {
                        runnable.run();
                    }
                });
    }

    private void runOnSubThread(final Runnable runnable) {
        // Same pattern, except that the runnable runs on an RxJava io thread.
        Observable.just(true)
                .observeOn(Schedulers.io())
                .subscribeOn(Schedulers.io())
                .subscribe(new Consumer<Boolean>() {

                    @Override
                    public void accept(@NonNull Boolean aBoolean) throws
                            Exception {
                        runnable.run();
                    }
                });
    }

    private void connect(final int type, final int deviceId, String ipAddress, int port, final
    OnPrintListener onPrintListener) {
        // Skips the dial when one is already marked as in progress for this device.
        if (mConnectingMap.get(deviceId) == null || !mConnectingMap.get(deviceId)) {
            Log.d(TAG, "start to connect printer:" + deviceId);
            mConnectingMap.put(deviceId, true);
            IPrinter printer = getPrinter(type);
            printer.connect(deviceId, ipAddress, port, new OnConnetListener() {

                @Override
                public void onConnet(int code, String message) {
                    // On failure, the head job of the device's queue is dropped and the failure is
                    // posted to the main thread for the listener passed to this call.
                    if (code == OnConnetListener.FAILURE) {
                        List<PrinterObject> lists = mPrinterData.get(deviceId);
                        if (lists != null) {
                            synchronized (lists) {
                                if (lists.size() > 0) {
                                    lists.remove(0);
                                }
                            }
                        }
                        runOnMainThread(new Runnable() {

                            @Override
                            public void run() {
                                if (onPrintListener != null) {
                                    onPrintListener.onPrintResult(OnPrintListener.FAILURE, "连接打印机失败");
                                }
                            }
                        });
                    }
                }
            });
        }
    }

    private IPrinter getPrinter(int type) {
        // Any type other than TYPE_GPRINTER, including 0, gives the XPrinter.
        return type == TYPE_GPRINTER ? mGPrinter : mXPrinter;
    }

    /**
     * Runs tasks one after another: each task is wrapped so that finishing it polls the next one.
     * mActive being null means nothing is running, so execute starts the chain.
     */
    private static class SerialExecutor implements Executor {

        final ArrayDeque<Runnable> mTasks = new ArrayDeque<>();
        Runnable mActive;

        @Override
        public synchronized void execute(final Runnable r) {
            mTasks.offer(new Runnable() {

                @Override
                public void run() {
                    try {
                        r.run();
                    } finally {
                        // Placed in finally so that a task that throws still lets the queue
                        // advance.
                        scheduleNext();
                    }
                }
            });
            if (mActive == null) {
                scheduleNext();
            }
        }

        synchronized void scheduleNext() {
            if ((mActive = mTasks.poll()) != null) {
                THREAD_POOL_EXECUTOR.execute(mActive);
            }
        }
    }

    /**
     * One queued job: the models to print and the listener for its result, which may be null.
     */
    class PrinterObject {
        private List<PrinterModel> models;
        private OnPrintListener onPrintListener;

        public PrinterObject(List<PrinterModel> models, OnPrintListener onPrintListener) {
            this.models = models;
            this.onPrintListener = onPrintListener;
        }

        public List<PrinterModel> getModels() {
            return models;
        }

        public void setModels(List<PrinterModel> models) {
            this.models = models;
        }

        public OnPrintListener getOnPrintListener() {
            return onPrintListener;
        }

        public void setOnPrintListener(OnPrintListener onPrintListener) {
            this.onPrintListener = onPrintListener;
        }
    }
}
