/*
 * A process-wide printer manager that hands print jobs to PrinterJobManager and reacts to printer
 * status events. For G printer events, code 0 drains that device's queued jobs in mPrinterData one
 * at a time on a serial executor. Code -1 fails and clears that device's queue. Events of any
 * other type are passed on, on the main thread, to the registered listeners. Connection state is
 * kept per device id in mConnectStatus and mConnectingMap. init must run before getInstance.
 */
package com.telvotra.app.common.printer.wifi;

import android.content.Context;
import android.util.Log;
import android.util.SparseIntArray;

import com.telvotra.app.common.printer.OnConnetListener;
import com.telvotra.app.common.printer.OnPrintListener;
import com.telvotra.app.common.printer.OnPrinterListener;
import com.telvotra.app.common.printer.hpos.PrinterModelsObject;
import com.telvotra.app.common.printer.pos.PrinterModel;
import com.telvotra.app.common.printer.socket.PrinterJobManager;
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

    /**
     * Every SerialExecutor posts its tasks to this one thread, so queue draining never runs in
     * parallel.
     */
    private static final ExecutorService THREAD_POOL_EXECUTOR = Executors.newSingleThreadExecutor();
    public static final String TAG = PrinterManager.class.getSimpleName();
    public static final int TYPE_XPRINTER = 1;
    public static final int TYPE_GPRINTER = 2;

    /**
     * Wraps drain tasks so that each one starts only after the previous one has finished.
     */
    private SerialExecutor sDefaultExecutor = new SerialExecutor();

    private static PrinterManager INSTANCE = null;
    private List<OnPrinterListener> listeners = new ArrayList<OnPrinterListener>();
    private IPrinter mGPrinter;
    private IPrinter mXPrinter;
    /**
     * When not null, this replaces the queue drain for device 19 in scheduleNextTask.
     */
    private List<PrinterModel> testModel;
    // 打印机连接标识
    private Map<Integer, Boolean> mConnectStatus = new ConcurrentHashMap<>();
    // 打印数据
    private Map<Integer, List<PrinterObject>> mPrinterData = new ConcurrentHashMap<>();
    // 打印机ID对应的打印机类型
    private SparseIntArray mPrinterIdToType = new SparseIntArray();
    // 打印机是否正在连接
    private Map<Integer, Boolean> mConnectingMap = new HashMap<>();

    /**
     * The context is not kept.
     */
    private PrinterManager(Context context) {
    }

    /**
     * The first call creates the instance and later calls return that same one. The context passed
     * to a later call has no effect.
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
     * Throws if init has not been called yet, rather than creating the instance lazily.
     */
    public static PrinterManager getInstance() {
        if (INSTANCE == null) {
            throw new RuntimeException("Please init PrinterManager at application started");
        }
        return INSTANCE;
    }

    /**
     * A brand equal to the GPrinter id selects the G printer. Any other brand, including null,
     * selects the X printer.
     */
    public void queryDeviceStatus(Printer entity) {
        IPrinter printer = getPrinter(PrintEnum.Brand.GPrinter.getId().equals(entity.getBrand())
                ? PrinterManager.TYPE_GPRINTER : PrinterManager.TYPE_XPRINTER);
        if (printer != null) {
            printer.queryDeviceStatus(entity.getDeviceId());
        }
    }

    public void addOnPrinterListener(OnPrinterListener listener) {
        // A listener already registered is not added again, so one removal always drops it.
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeOnPrinterListener(OnPrinterListener listener) {
        // Matches by reference (==), not equals. A listener is registered at most once, so the
        // first match is the only one.
        for (Iterator<OnPrinterListener> its = listeners.iterator(); its.hasNext(); ) {
            if (its.next() == listener) {
                its.remove();
                break;
            }
        }
    }

    /**
     * Delegates to PrinterJobManager, and nothing is added to mPrinterData here. The overload
     * below does the same with a model list and order item ids.
     */
    public void enqueue(final Printer entity, final PrinterModelsObject printerModelsObject,
                        Long orderId, final OnPrintListener onPrintListener) {
        PrinterJobManager.getInstance().enqueue(entity, printerModelsObject, orderId, onPrintListener);
    }

    public void enqueue(final Printer entity, final List<PrinterModel> models,
                        Long orderId, List<Long> orderItemIds,
                        final OnPrintListener onPrintListener) {
        PrinterJobManager.getInstance().enqueue(entity,models,orderId,orderItemIds, onPrintListener);
    }

    @Override
    public void onPrinterStatusChange(int type, final int deviceId, final int code, final String msg) {
        Timber.d("type " + type + "  deviceId" +deviceId +" "
        +" code " + code + "  msg "+msg);
        mConnectingMap.put(deviceId, false);
        mConnectStatus.put(deviceId, code == 0);

        if (type == TYPE_GPRINTER) {
            if (code == 0) {
                sDefaultExecutor.execute(new Runnable() {
                    public void run() {
                        // A device with no type entry gets 0, which getPrinter maps to the X
                        // printer. If that printer is null, nothing is drained.
                        IPrinter printer = getPrinter(mPrinterIdToType.get(deviceId));
                        if (printer != null) {
                            scheduleNextTask(printer, deviceId);
                        }
                    }
                });
            } else if (code == -1) {
                Timber.d("wifi打印--准备清除打印队列");
                List<PrinterObject> printerObjects = mPrinterData.get(deviceId);
                if (printerObjects == null) {
                    Timber.d("wifi打印--printerObjects == null 无需清除");
                } else {
                    Iterator<PrinterObject> it = printerObjects.iterator();
                    while (it.hasNext()) {
                        PrinterObject printerObject = it.next();
                        Timber.d("wifi打印--正在清除打印队列");
                        if (printerObject.getOnPrintListener() != null) {
                            printerObject.getOnPrintListener().onPrintResult(code, msg);
                        }
                        it.remove();
                    }
                    Timber.d("wifi打印--清除打印队列完成");
                }
            }
        } else {
            // G printer events never reach the registered listeners. Only other types are relayed,
            // with their original arguments.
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

    /**
     * Pops the head job and prints it. A successful result calls this method again, so a queue [A,
     * B] prints A, then B, then finds the queue empty and disconnects. If A fails the chain stops
     * there: B stays queued and the device stays connected.
     */
    private void scheduleNextTask(final IPrinter printer, final int deviceId) {
        if (deviceId==19 && testModel != null){
            // Prints with no result listener and disconnects at once, without looking at the
            // queue.
            printer.print(deviceId,testModel,null);
            printer.disconnect(deviceId);
        } else {
            List<PrinterObject> lists = mPrinterData.get(deviceId);
            if (lists != null && !lists.isEmpty()) {
                Log.d(TAG, "scheduleNextTask printer next task start");
                // The job is removed before printing so that the recursive call on success takes
                // the next job, not this one.
                final PrinterObject remove = lists.remove(0);
                printer.print(deviceId, remove.getModels(), new OnPrintListener() {
                    @Override
                    public void onPrintResult(final int code, final String message) {
                        // The next job is started before this job's listener is posted to the main
                        // thread. A listener therefore may run while the following print is
                        // already under way.
                        if (code == OnPrintListener.SUCCESS) {
                            scheduleNextTask(printer, deviceId);
                        }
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
            } else {
                // An empty or missing queue marks the device disconnected and closes the
                // connection.
                mConnectStatus.put(deviceId, false);
                printer.disconnect(deviceId);
                Log.d(TAG, "scheduleNextTask printer task finish");
            }
        }
    }

    /**
     * The Observable is subscribed on an io thread and its item is observed on the Android main
     * thread. The runnable therefore runs asynchronously on the main thread, even if the caller is
     * already on it.
     */
    private void runOnMainThread(final Runnable runnable) {
        Observable.just(true).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(@NonNull Boolean aBoolean) throws Exception {
                        runnable.run();
                    }
                });
    }

    /**
     * Same pattern as runOnMainThread, but the runnable runs on an RxJava io thread.
     */
    private void runOnSubThread(final Runnable runnable) {
        Observable.just(true).observeOn(Schedulers.io()).subscribeOn(Schedulers.io())
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(@NonNull Boolean aBoolean) throws Exception {
                        runnable.run();
                    }
                });
    }

    /**
     * Pairs one job's print models with the listener that receives that job's result.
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

    /**
     * Starts a connection unless one is already in progress for this device. The in-progress flag
     * is cleared only by onPrinterStatusChange.
     */
    private void connect(final int type, final int deviceId, final String ipAddress, final int port, final OnPrintListener onPrintListener) {
        // No entry counts as not connecting.
        if (mConnectingMap.get(deviceId) == null || !mConnectingMap.get(deviceId)) {
            Log.d(TAG, "start to connect printer:" + deviceId);
            mConnectingMap.put(deviceId, true);
            IPrinter printer = getPrinter(type);
            printer.connect(deviceId, ipAddress, port, new OnConnetListener() {
                @Override
                public void onConnet(int code, String message) {
                    // Only a FAILURE result is handled here. A successful connection is expected
                    // to arrive as a status change.
                    if (code==OnConnetListener.FAILURE) {
                        // The first queued job for the device is dropped. The listener passed in
                        // is then told of the failure on the main thread.
                        if (mPrinterData.get(deviceId) != null && mPrinterData.get(deviceId).size() > 0) {
                            mPrinterData.get(deviceId).remove(0);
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

    /**
     * Any type other than TYPE_GPRINTER, including the 0 that SparseIntArray returns for unknown
     * ids, maps to the X printer.
     */
    private IPrinter getPrinter(int type) {
        return type == TYPE_GPRINTER ? mGPrinter : mXPrinter;
    }

    /**
     * Serial executor built on the shared single-thread pool. Each task is wrapped so that
     * finishing it, even by throwing, polls the next task. mActive is null only while the queue is
     * idle.
     */
    private static class SerialExecutor implements Executor {
        final ArrayDeque<Runnable> mTasks = new ArrayDeque<>();
        Runnable mActive;

        public synchronized void execute(final Runnable r) {
            mTasks.offer(new Runnable() {
                public void run() {
                    try {
                        r.run();
                    } finally {
                        scheduleNext();
                    }
                }
            });
            // The chain is started only when idle. Otherwise the running task's finally block will
            // reach this task.
            if (mActive == null) {
                scheduleNext();
            }
        }

        /**
         * Sets mActive to null when the queue is empty, so the next execute call restarts the
         * chain.
         */
        synchronized void scheduleNext() {
            if ((mActive = mTasks.poll()) != null) {
                THREAD_POOL_EXECUTOR.execute(mActive);
            }
        }
    }
}
