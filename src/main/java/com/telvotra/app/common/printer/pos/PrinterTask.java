/*
 * Sends receipt print jobs to the printer that the device settings name, and runs them one at a
 * time. Construction picks a built-in printer from the device manufacturer and also obtains the
 * USB printer singleton. enqueue reads the saved device config when the job runs and chooses the
 * internal, USB, network or Bluetooth printer from it. testPrinter takes the printer type and
 * address directly and calls testConnet instead. Both push work through SerialExecutor onto one
 * background thread. Print results are posted back to the main thread.
 */
package com.telvotra.app.common.printer.pos;

import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.os.Build;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.framework.common.utils.DataUtil;
import com.framework.common.utils.GsonUtil;
import com.dravivan.bluetooth.BluetoothPrinter;
import com.telvotra.app.common.printer.OnPrintListener;
import com.telvotra.httpservice.constant.PrintEnum;
import com.telvotra.httpservice.constant.sharedPre.SharedPreUtil;
import com.telvotra.httpservice.model.custom.PrintDeviceConfig;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayDeque;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import timber.log.Timber;

public class PrinterTask {

    /**
     * One worker thread shared by every SerialExecutor task; the executor hands it only one task
     * at a time.
     */
    private static final ExecutorService THREAD_POOL_EXECUTOR = Executors.newSingleThreadExecutor();

    /**
     * Lazily created singleton; only the Context passed to the first get call is used.
     */
    private static PrinterTask INSTANCE = null;

    /**
     * Queue through which both enqueue and testPrinter run, so a test waits behind any pending
     * print jobs.
     */
    private SerialExecutor sDefaultExecutor = new SerialExecutor();

    /**
     * Stays null on devices the manufacturer switch does not match, in which case InternalPrinter
     * jobs report -1.
     */
    private IPosPrinter printer;
    private IPosPrinter usbPrinter;

    /**
     * Double-checked creation; after the first call the context argument is ignored.
     */
    public static PrinterTask get(Context context) {
        if (INSTANCE == null) {
            synchronized (PrinterTask.class) {
                if (INSTANCE == null) {
                    INSTANCE = new PrinterTask(context);
                }
            }
        }
        return INSTANCE;
    }

    private PrinterTask(Context context) {
        refreshPrinter(context);
    }


    private void refreshPrinter(Context context) {
        // Upper-casing lets the listed manufacturer names match in any case; an N900 model
        // reporting UNKNOWN also gets PrinterNewland.
        switch (Build.MANUFACTURER.toUpperCase()) {
            case "NEWLAND":
                printer = new PrinterNewland(context);
                break;
            case "DRALERO":
                printer = new PrinterDralero(context);
                break;
            case "ROCKCHIP":
                printer = new PrinterRockchip(context);
                break;
            case "UNKNOWN":
                if ("N900".equals(Build.MODEL)) {
                    printer = new PrinterNewland(context);
                }
                break;
        }
        if (printer == null) {
            Timber.w("当前设备不属于新大陆或升腾，初始化打印机失败，当前设备MANUFACTURER：%s", Build.MANUFACTURER);
        }

        // The USB printer is set up on every device, whatever the manufacturer.
        usbPrinter = PrinterUSB.getInstance(context);
    }

    public void enqueue(final List<PrinterModel> models, final int times, final OnPrintListener listener) {
        sDefaultExecutor.execute(() -> {
            IPosPrinter currentPrinter = null;

            // The config is read when the queued task runs, not when enqueue is called, so a
            // changed device setting applies to jobs still waiting.
            String jsonString = SharedPreUtil.getLocalPrintDeviceInfo();
            PrintDeviceConfig printDeviceConfig = null;
            if(!TextUtils.isEmpty(jsonString)){
                printDeviceConfig = GsonUtil.gson().fromJson(jsonString, PrintDeviceConfig.class);
            }
            // An empty or missing saved config ends the job with result -1 and nothing printed.
            if(printDeviceConfig==null){
                callbackOnMainThread(listener,-1,"该设备暂不支持打印");
                return;
            }

            // A print type that matches none of the four branches leaves currentPrinter null and
            // reports -1 below.
            PrintEnum.UsedPrinter usedPrinter = PrintEnum.UsedPrinter.get(printDeviceConfig.getPrintType());
            if (PrintEnum.UsedPrinter.InternalPrinter == usedPrinter) {
                currentPrinter = printer;
            } else if(PrintEnum.UsedPrinter.USBPrinter==usedPrinter){
                currentPrinter = usbPrinter;
            } else if (PrintEnum.UsedPrinter.InternetPrinter == usedPrinter) {
                currentPrinter = PrinterNet.getInstance().setIp(printDeviceConfig.getPrintIP())
                        .setPort(DataUtil.toInt(printDeviceConfig.getPrintIPPort()));
            }else if (PrintEnum.UsedPrinter.BluetoothPrinter == usedPrinter) {
                currentPrinter = BluetoothPrinter.getInstance().setBluetoothDevice(printDeviceConfig.getBluetoothDevice());
            }
            if (currentPrinter == null) {
                callbackOnMainThread(listener,-1,"该设备暂不支持打印");
                return;
            }
            // The runnable returns once print returns, so the next queued job can start before
            // this printer has reported its result.
            currentPrinter.print(models, times, (result, message) -> callbackOnMainThread(listener,result,message));
        });
    }

    public PrinterUSB getUsbPrinter() {
        // The cast holds because refreshPrinter assigns only PrinterUSB.getInstance to usbPrinter.
        return (PrinterUSB) usbPrinter;
    }

    /**
     * 测试打印设备
     */
    public void testPrinter(PrintEnum.UsedPrinter usedPrinter, String ip, int port, BluetoothDevice bluetoothDevice , OnPrintListener listener) {
        sDefaultExecutor.execute(() -> {
            IPosPrinter currentPrinter = null;
            if (PrintEnum.UsedPrinter.InternalPrinter == usedPrinter) {
                currentPrinter = printer;
            } else if(PrintEnum.UsedPrinter.USBPrinter==usedPrinter){
                currentPrinter = usbPrinter;
            }  else if (PrintEnum.UsedPrinter.InternetPrinter == usedPrinter) {
                currentPrinter = PrinterNet.getInstance().setIp(ip).setPort(port);
            }else if (PrintEnum.UsedPrinter.BluetoothPrinter == usedPrinter) {
                currentPrinter = BluetoothPrinter.getInstance().setBluetoothDevice(bluetoothDevice);
            }
            if (currentPrinter == null) {
                callbackOnMainThread(listener,-1,"该设备暂不支持打印");
                return;
            }
            // The listener is passed through unwrapped, so test results arrive on whatever thread
            // the printer uses rather than the main thread.
            currentPrinter.testConnet(listener);
        });
    }


    /**
     * Emits one item and runs the callback on the Android main thread. A null listener drops the
     * result.
     */
    private void callbackOnMainThread(OnPrintListener listener,int resultCode,String resultMsg) {
        Observable.just(true)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(aBoolean -> {
                    if (listener != null) {
                        listener.onPrintResult(resultCode, resultMsg);
                    }
                });
    }

    /**
     * Runs submitted tasks strictly one after another. Each task is wrapped so that finishing it
     * starts the next one, and a non-null mActive means a task is queued on or running in the
     * worker.
     */
    private static class SerialExecutor implements Executor {
        final ArrayDeque<Runnable> mTasks = new ArrayDeque<>();
        Runnable mActive;

        /**
         * Synchronized together with scheduleNext, so adding a task and checking mActive cannot
         * interleave with a finishing task; an idle executor starts the new task at once.
         */
        public synchronized void execute(@NonNull final Runnable r) {
            mTasks.offer(new Runnable() {
                public void run() {
                    try {
                        r.run();
                    } finally {
                        // In finally so the chain continues even if a task throws.
                        scheduleNext();
                    }
                }
            });
            if (mActive == null) {
                scheduleNext();
            }
        }

        synchronized void scheduleNext() {
            // When the queue is empty, poll returns null and clears mActive, so the next execute
            // call restarts the chain.
            if ((mActive = mTasks.poll()) != null) {
                THREAD_POOL_EXECUTOR.execute(mActive);
            }
        }
    }
}
