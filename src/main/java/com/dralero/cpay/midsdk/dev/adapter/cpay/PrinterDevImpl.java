/*
 * Adapts the remote AidlPrinter service to AbsPrinterDev, running text, barcode, bitmap and
 * multi-part task printing on new worker threads. Single-job calls share the inherited isBusy
 * flag, the listener field and innerSingleTaskListener: a device completion first triggers a
 * two-line paper feed, and only that feed's completion reaches the base-class onFinish. Multi-part
 * PrintTask jobs go through PrintTaskController, which prints subtasks one at a time by chaining
 * from each device completion and reports the outcome to the caller on the main looper. One shared
 * instance exists, and each getInstance call replaces its printer binder.
 */
package com.dralero.cpay.midsdk.dev.adapter.cpay;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.RemoteException;

import com.dralero.cpay.midsdk.dev.DeviceFactory;
import com.dralero.cpay.midsdk.dev.common.utils.MessageSender;
import com.dralero.cpay.midsdk.dev.define.AbsPrinterDev;
import com.dralero.cpay.midsdk.dev.define.printer.EnumBarcodeType;
import com.dralero.cpay.midsdk.dev.define.printer.EnumGrayLevel;
import com.dralero.cpay.midsdk.dev.define.printer.EnumPrinterStatus;
import com.dralero.cpay.midsdk.dev.define.printer.PrintListener;
import com.dralero.cpay.midsdk.dev.define.printer.PrinterDataItem;
import com.dralero.cpay.midsdk.dev.define.printer.task.BarcodeTask;
import com.dralero.cpay.midsdk.dev.define.printer.task.BasePrintTask;
import com.dralero.cpay.midsdk.dev.define.printer.task.BitmapTask;
import com.dralero.cpay.midsdk.dev.define.printer.task.PrintTask;
import com.dralero.cpay.midsdk.dev.define.printer.task.StringTask;
import com.dralero.smartpos.aidl.printer.AidlPrinter;
import com.dralero.smartpos.aidl.printer.AidlPrinterStateChangeListener;
import com.dralero.smartpos.aidl.printer.PrintDataObject;

import java.util.ArrayList;
import java.util.List;

class PrinterDevImpl extends AbsPrinterDev {
    /**
     * Every device call goes through this binder and can throw RemoteException, which callers here
     * turn into an error callback, a status value or a log entry.
     */
    private AidlPrinter printerDev;

    private static PrinterDevImpl instance;

    /**
     * 单例，禁止外部创建对象
     */
    private PrinterDevImpl() {
    }

    /**
     * Double-checked creation of the single instance; the binder assignment sits outside the lock
     * and runs on every call, so the most recent argument is the one all holders of the instance
     * use.
     */
    public static PrinterDevImpl getInstance(AidlPrinter printerDev) {
        if (instance == null) {
            synchronized (PrinterDevImpl.class) {
                if (instance == null) {
                    instance = new PrinterDevImpl();
                }
            }
        }
        instance.printerDev = printerDev;

        return instance;
    }


    /**
     * 获取打印机状态
     * @return 打印机状态
     */
    @Override
    public EnumPrinterStatus getPrinterStatus() {
        EnumPrinterStatus deviceStatus;
        // A remote failure yields UNKNOWN_EXCEPTION instead of propagating, and the raw vendor
        // code is logged before it is mapped.
        try {
            int resultCode = printerDev.getPrinterState();
            logger.info(TAG, "打印机状态，" + resultCode);
            //通过转换接口将厂商状态码转换为枚举
            deviceStatus = EnumPrinterStatus.cpayCodeMapEnum(resultCode);
        } catch (RemoteException e) {
            logger.warn(TAG, "获取打印机状态失败，" + e.toString());
            deviceStatus = EnumPrinterStatus.UNKNOWN_EXCEPTION;
        }
        return deviceStatus;
    }

    /**
     * 打印模块上的文本数据<br>
     * 本方法用异步的方式不断调度打印机，以完成列表数据的打印。<p>
     * 本方法依次连续不断的打印完列表中的所有数据，然后回调监听器
     *
     * @param dataList
     *            数据列表<br>
     * @param listener
     *            打印监听器<br>
     */
    @Override
    public synchronized void printText(final List<PrinterDataItem> dataList, PrintListener listener) {
        // A null listener or a busy printer returns with no callback at all, while an empty list
        // still completes through onFinish so the caller is not left waiting.
        if (listener == null || isBusy) {
            logger.warn(TAG, "打印失败，打印监听器为空或者设备忙碌");
            return;
        }

        if (dataList == null || dataList.size() == 0) {
            logger.warn(TAG, "数据为空，结束打印");
            listener.onFinish();
            return;
        }
        // Busy is claimed inside the synchronized method, so another synchronized print entry
        // arriving before the worker starts is rejected.
        isBusy = true;
        this.listener = listener;

        // The caller returns at once; precheckStatus and the remote call run on a new thread, and
        // the result arrives later through innerSingleTaskListener.
        new Thread(new Runnable() {
            @Override
            public void run() {
                //打印前检查状态
                precheckStatus();
                //将PrinterDataItem转化为PrintDataObject
                List<PrintDataObject> data = new ArrayList<>();

                //包装的item保证打印机能够正确换行
                data.add(wrapItem().convert2Cpay());

                // The wrap item goes first, then the caller's items in list order, so three items
                // reach the device as four objects.
                for (int i = 0; i < dataList.size(); ++i) {
                    data.add(dataList.get(i).convert2Cpay());
                }

                // Busy is set before the worker starts and again here, after precheckStatus.
                // autoGoPaper arms the trailing two-line feed in innerSingleTaskListener.
                isBusy = true;
                autoGoPaper = true;
                // A remote failure is reported as code 256, the code that PrintTaskController
                // labels as a remote service exception.
                try {
                    printerDev.printText(data, innerSingleTaskListener);
                } catch (RemoteException e) {
                    //远程服务异常
                    onError(256);
                }
            }
        }).start();

    }

    /**
     * 打印条码
     *
     * @param content
     *            条码数据
     * @param type
     *            条码的类型
     * @param listener
     *            打印监听器，如果为null，则忽略本次打印
     */
    @Override
    public synchronized void printBarCode(final String content, EnumBarcodeType type, PrintListener listener) {
        if (listener == null) {
            logger.warn(TAG, "打印失败，打印监听器为空");
            return;
        }

        if (isBusy) {
            logger.warn(TAG, "打印失败，打印机忙碌");
            return;
        }

        // A null content completes immediately through onFinish; an empty string is still sent to
        // the device.
        if (content == null) {
            logger.warn(TAG, "数据为空，结束打印");
            listener.onFinish();
            return;
        }
        isBusy = true;
        this.listener = listener;
        new Thread(new Runnable() {
            @Override
            public void run() {
                //打印前检查状态
                precheckStatus();
                // As in printText, autoGoPaper is armed so the device completion is followed by a
                // two-line feed before onFinish.
                isBusy = true;
                autoGoPaper = true;
                try {
                    printerDev.printBarCode(content, innerSingleTaskListener);
                } catch (RemoteException e) {
                    //远程服务异常
                    onError(256);
                }
            }
        }).start();
    }

    /**
     * 打印位图
     *
     * @param left
     *            左边距的偏移位置(相对位于图片原点)
     * @param width
     *            期望打印的位图宽度
     * @param height
     *            期望打印的位图高度
     * @param bmp
     *            位图数据
     * @param listener
     *            打印监听器，如果为null，则忽略本次打印
     */
    @Override
    public synchronized void printBmp(int left, int width, int height, final Bitmap bmp, PrintListener listener) {
        if (listener == null) {
            logger.warn(TAG, "打印失败，打印监听器为空");
            return;
        }

        if (isBusy) {
            logger.warn(TAG, "打印失败，打印机忙碌");
            return;
        }

        if (bmp == null) {
            logger.warn(TAG, "数据为空，结束打印");
            listener.onFinish();
            return;
        }

        isBusy = true;
        this.listener = listener;

        //限制在384点的打印宽度内
        if(width >= 384){
            width = 384;
            left = 0;
        } else {
            if(left + width >= 384){
                left = 384 - width;
            }
        }

        // Final copies are needed because the anonymous Runnable can only capture effectively
        // final values, and left and width were reassigned above.
        final int offset = left;
        final int bmpWidth = width;

        new Thread(new Runnable() {
            @Override
            public void run() {
                //打印前检查状态
                precheckStatus();
                isBusy = true;
                autoGoPaper = true;
                try {
                    printerDev.printBmp(offset, bmpWidth,
                            height, bmp, innerSingleTaskListener);
                } catch (RemoteException e) {
                    //远程服务异常
                    onError(256);
                }
            }
        }).start();
    }

    /**
     * 打印位图，快速打印模式（同步），
     * 在调用此接口时，请勿调用其他打印接口，不同步完成同步方法导致其他打印调用失效
     *
     * @param bitmap   位图数据
     * @param align    位图打印的位置
     * @param listener 打印监听器，如果为null，则忽略本次打印
     */
    @Override
    public void printBmp(final Bitmap bitmap, final PrinterDataItem.Align align, PrintListener listener) {
        // Unlike the other print entry points, this one is not synchronized and neither checks nor
        // sets isBusy, yet it overwrites the shared listener field.
        if (listener == null) {
            logger.warn(TAG, "打印失败，打印监听器为空");
            return;
        }

        if (bitmap == null) {
            logger.warn(TAG, "数据为空，结束打印");
            listener.onFinish();
            return;
        }

        this.listener = listener;
        new Thread(new Runnable() {
            @Override
            public void run() {
                // LEFT maps to 0, RIGHT to 2, and any other value, including null, to 1.
                int cpayAlign = 1;
                if (PrinterDataItem.Align.LEFT.equals(align)){
                    cpayAlign = 0;
                } else if (PrinterDataItem.Align.RIGHT.equals(align)){
                    cpayAlign = 2;
                }

                try {
                    // The sync result is fed into the shared single-task listener. Code 0 means
                    // done and 4104 means out of paper. This path does not set isBusy or
                    // autoGoPaper, so whether a paper feed follows depends on autoGoPaper's
                    // current value. On RemoteException the listener gets an error callback.
                    int resultCode = printerDev.printBmpFastSync(bitmap, cpayAlign);
                    logger.debug(TAG, "位图快速打印，结果返回：" + resultCode);
                    if(resultCode == 0){
                        innerSingleTaskListener.onPrintFinish();
                    } else if(resultCode == 4104) {
                        //缺纸
                        innerSingleTaskListener.onPrintOutOfPaper();
                    } else {
                        // Any other result code is passed on unchanged as the error code.
                        innerSingleTaskListener.onPrintError(resultCode);
                    }
                } catch (RemoteException e) {
                    e.printStackTrace();
                    //远程服务异常
                    onError(256);
                }
            }
        }).start();
    }

    /**
     * 设置打印灰度等级
     *
     * @param level 打印浓度
     */
    @Override
    public void setPrintGray(EnumGrayLevel level) {
        try {
            // The enum is converted to the vendor value before the call; a remote failure is only
            // logged and the caller gets no signal.
            printerDev.setPrinterGray(level.getCpayValue());
        } catch (RemoteException e) {
            logger.warn(TAG, "设置打印灰度失败，" + e.toString());
        }
    }

    /**
     * 走纸若干行
     *
     * @param lines 行数
     */
    @Override
    public void goPaper(int lines) {
        // This overload notifies no PrintListener and does not touch autoGoPaper; its callbacks
        // only clear busy and log the outcome.
        AidlPrinterStateChangeListener listener = new AidlPrinterStateChangeListener.Stub() {
            @Override
            public void onPrintFinish() throws RemoteException {
                isBusy = false;
                logger.info(TAG, "走纸完成");
            }

            @Override
            public void onPrintError(int errorCode) throws RemoteException {
                isBusy = false;
                logger.info(TAG, "走纸失败，错误码：" + errorCode);
            }

            @Override
            public void onPrintOutOfPaper() throws RemoteException {
                isBusy = false;
                logger.warn(TAG, "走纸失败，打印机缺纸");
            }
        };
        goPaper(lines, listener);
    }

    /**
     * 走纸操作，两个参数
     *
     * @param lines    走纸行数
     * @param listener 走纸监听器
     */
    private void goPaper(int lines, final AidlPrinterStateChangeListener listener) {
        // Counts below 1 become 1, so goPaper(0) or goPaper(-3) still feeds one line, while
        // goPaper(5) sends five wrap items in a single printText call.
        final int copyCount = lines < 1 ? 1 : lines;

        // The busy check runs on the calling thread before the worker starts;
        // innerSingleTaskListener clears isBusy just before calling here, so the trailing feed is
        // not refused.
        if (isBusy){
            logger.warn(TAG, "走纸失败，打印机忙碌中");
            return;
        }

        new Thread(new Runnable() {
            @Override
            public void run() {
                //打印前检查状态
                precheckStatus();
                List<PrintDataObject> dataList = new ArrayList<>();

                //将几次走纸合并成一次打印
                for (int i = 0; i < copyCount; ++i)
                    dataList.add(wrapItem().convert2Cpay());

                // Busy is set only after precheckStatus, and is cleared on remote failure because
                // no device callback will arrive to clear it.
                isBusy = true;
                try {
                    printerDev.printText(dataList, listener);
                } catch (RemoteException e) {
                    isBusy = false;
                    logger.warn(TAG, "走纸失败，远程服务异常");
                }
            }
        }).start();
    }


    /**
     * 打印任务<br>
     *     本接口对外交互不阻塞，调用请注意执行的线程
     * @param printTask 待打印任务
     * @param listener 打印监听器
     */
    @Override
    public synchronized void print(PrintTask printTask, PrintListener listener) {
        // A null task or listener returns with no callback; start repeats the busy check.
        if(printTask == null || listener == null){
            logger.warn(TAG, "打印失败，任务或者监听器为空");
            return;
        }
        if(isBusy){
            logger.warn(TAG, "打印失败，打印机忙碌");
            return;
        }

        // Each call builds a new controller, so its subtask index, listeners and handler are never
        // shared with an earlier job, while isBusy is.
        PrintTaskController pt = new PrintTaskController(printTask, listener);
        pt.start();

    }

    /**
     * 打印任务控制类
     */
    private class PrintTaskController {
        //任务
        PrintTask task;
        /**
         * The caller's listener; release nulls it, so taskHandler reads it once per message before
         * releasing.
         */
        PrintListener taskListener;
        /**
         * 打印任务中子任务的个数
         */
        int taskCounts;
        /**
         * 当前打印的子任务的索引
         */
        int taskIndex;

        /**
         * Drives the subtask chain: each device completion advances taskIndex and starts the next
         * subtask, and the first error or out-of-paper clears busy and stops the chain. With three
         * subtasks, the finishes of index 0 and 1 start index 1 and 2; the finish of index 2 makes
         * taskIndex 3, which is not below 3, so ALL_PRINT_FINISH is posted.
         */
        AidlPrinterStateChangeListener taskInnerListener = new AidlPrinterStateChangeListener.Stub() {
            @Override
            public void onPrintFinish() throws RemoteException {
                logger.info(TAG, "任务" + (taskIndex + 1) + "已打印完成");
                taskIndex++;
                //总任务是否结束
                if (taskIndex < taskCounts){
                    printTask(task.getTask(taskIndex));
                } else {
                    isBusy = false;
                    logger.info(TAG, "所有任务都已打印完成");
                    MessageSender.sendMessage(taskHandler, MSG_TASK_ALL_PRINT_FINISH);
                }
            }

            @Override
            public void onPrintError(int errorCode) throws RemoteException {
                isBusy = false;
                logger.warn(TAG, "任务" + (taskIndex) + "打印错误，" + errorCode);
                String errorInfo = "打印错误(" + errorCode + ")";
                // Codes 256, 4115, 4102 and 4103 get specific text; any other code keeps the
                // generic text that carries the number.
                if(errorCode == 256){
                    errorInfo = "远程服务异常";
                } else if(errorCode == 4115){
                    errorInfo = "低电量无法打印";
                } else if(errorCode == 4102 || errorCode == 4103){
                    errorInfo = "打印机过热无法打印";
                }

                MessageSender.sendMessage(taskHandler, MSG_TASK_PRINT_ERROR, errorCode, errorInfo);
            }

            @Override
            public void onPrintOutOfPaper() throws RemoteException {
                isBusy = false;
                logger.warn(TAG, "任务" + taskIndex + "打印机缺纸");
                MessageSender.sendMessage(taskHandler, MSG_TASK_PRINT_OUTOFPAPER);
            }
        };

        /**
         * The subtask count is read from the copy rather than from the caller's task.
         */
        PrintTaskController(PrintTask task, PrintListener listener) {
            //拷贝一份任务
            this.task = PrintTask.copy(task);
            this.taskCounts = this.task.getTaskCounts();
            this.taskListener = listener;
        }


        /**
         * 启动
         */
        void start(){
            // Zero subtasks finish at once through onFinish on the calling thread, not through
            // taskHandler. Otherwise busy is claimed before the first subtask starts.
            if(taskCounts == 0){
                if(taskListener != null){
                    taskListener.onFinish();
                }
                logger.warn(TAG, "打印任务数为0，不进行打印");
            } else {
                if(isBusy){
                    logger.warn(TAG, "打印失败，打印机忙碌");
                } else {
                    //开始执行第一个任务
                    taskIndex = 0;
                    isBusy = true;
                    printTask(task.getTask(taskIndex));
                }
            }
        }


        /**
         * 根据类型打印子任务
         * @param task 子任务
         */
        void printTask(final BasePrintTask task){
            // Each subtask runs on its own new thread, and busy is set again before precheckStatus
            // so it holds for the whole subtask.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    logger.debug(TAG, "开始打印任务" + (taskIndex + 1) + "==>"
                            + "总任务数：" + taskCounts + "==>" + "任务类型"
                            + (task == null ?  "null" : task.getClass().getSimpleName()));
                    //打印之前先将打印的忙状态设置好
                    isBusy = true;
                    //检查，当前是否能打印
                    precheckStatus();
                    if(task instanceof StringTask){
                        //文本任务
                        List<PrinterDataItem> data = ((StringTask) task).getData();
                        List<PrintDataObject> dataList = new ArrayList<>();

                        //包装的item保证打印机能够正确换行
                        if(taskIndex == 0) {
                            PrintDataObject pdo = new PrintDataObject("");
                            pdo.setWordWrap(true);
                            dataList.add(pdo);
                        }
                        for (int i = 0; i < data.size(); ++i) {
                            dataList.add(data.get(i).convert2Cpay());
                        }

                        try {
                            printerDev.printText(dataList, taskInnerListener);
                        } catch (RemoteException e) {
                            e.printStackTrace();
                            MessageSender.sendMessage(taskHandler, MSG_TASK_PRINT_ERROR);
                        }
                    } else if(task instanceof BitmapTask){
                        //位图任务
                        BitmapTask bTask = (BitmapTask) task;
                        try {
                            PrinterDataItem.Align align = bTask.getAlign();
                            int cpayAlign = 1;
                            if (PrinterDataItem.Align.LEFT.equals(align)){
                                cpayAlign = 0;
                            } else if (PrinterDataItem.Align.RIGHT.equals(align)){
                                cpayAlign = 2;
                            }

                            // The fast bitmap call is synchronous, so its result is fed straight
                            // into taskInnerListener on this worker thread. A result of 0 starts
                            // the next subtask from here, and 4104 is treated as out of paper.
                            int resultCode = printerDev.printBmpFastSync(bTask.getData(), cpayAlign);
                            logger.debug(TAG, "位图快速打印，结果返回：" + resultCode);
                            if(resultCode == 0){
                                taskInnerListener.onPrintFinish();
                            } else if(resultCode == 4104) {
                                //缺纸
                                taskInnerListener.onPrintOutOfPaper();
                            } else {
                                taskInnerListener.onPrintError(resultCode);
                            }

                        } catch (RemoteException e) {
                            e.printStackTrace();
                            // This catch posts code -1 with a remote-service text, while the text
                            // subtask's catch posts the error message without a code or text,
                            // leaving taskHandler to its defaults.
                            MessageSender.sendMessage(taskHandler, MSG_TASK_PRINT_ERROR, -1, "远程服务异常");
                        }
                    } else if(task instanceof BarcodeTask){
                        BarcodeTask bTask = (BarcodeTask) task;
                        try {
                            printerDev.printBarCode(bTask.getData(), taskInnerListener);
                        } catch (RemoteException e) {
                            e.printStackTrace();
                            MessageSender.sendMessage(taskHandler, MSG_TASK_PRINT_ERROR, -1, "远程服务异常");
                        }
                    } else {
                        // An unrecognized type, including a null subtask, clears busy and posts no
                        // message, so the chain ends here.
                        logger.warn(TAG, "未知类型的任务，不进行打印");
                        //未知任务类型，不进行打印
                        isBusy = false;
                    }
                }
            }).start();

        }


        /**
         * Message codes passed only between taskInnerListener and taskHandler within this
         * controller.
         */
        private final static int MSG_TASK_ALL_PRINT_FINISH = 257;
        private final static int MSG_TASK_PRINT_OUTOFPAPER = 258;
        private final static int MSG_TASK_PRINT_ERROR = 259;

        /**
         * The handler is bound to the main looper of DeviceFactory's context when the controller
         * is built, so the caller's PrintListener is always called on that looper, whatever thread
         * reported the result.
         */
        Handler taskHandler = new Handler(DeviceFactory.getContext().getMainLooper()){

            @Override
            public void handleMessage(Message msg) {
                // The listener is captured first because release, called in every case below,
                // nulls taskListener.
                PrintListener listener = taskListener;
                switch (msg.what){
                    case MSG_TASK_ALL_PRINT_FINISH:
                        release();
                        if(listener != null) listener.onFinish();
                        break;
                    case MSG_TASK_PRINT_OUTOFPAPER:
                        release();
                        //513：打印机缺纸
                        if(listener != null) listener.onError(513, "打印机缺纸");
                        break;

                    case MSG_TASK_PRINT_ERROR:
                        release();
                        if(listener != null){
                            Bundle extra = msg.getData();
                            int errorCode = -1;
                            String errorInfo = "未知错误";
                            if(extra != null){
                                // Absent keys keep the default code and text above.
                                errorCode = extra.getInt("KEY_ERROR_CODE", errorCode);
                                errorInfo = extra.getString("KEY_ERROR_INFO", errorInfo);
                            }
                            listener.onError(errorCode, errorInfo);
                        }
                        break;
                }
            }
        };

        /**
         * Run once per terminal message, before the caller is notified; afterward the controller
         * holds no task copy, listeners or handler.
         */
        private void release(){
            task = null;
            taskListener = null;
            taskInnerListener = null;
            taskHandler = null;
        }
    }


    /**
     * 内部监听器，单任务监听器，即每次打印完一个任务之后的回调，因为所有的打印接口对于
     * 设备来说都是打印一个任务，然后根据打印任务的内容来判断之后应该怎么调用打印机打印，
     * 所以整个类使用一个监听器，监听每次任务完成的情况，如果完成了，可以根据情况再次
     * 调度打印机。
     */
     private AidlPrinterStateChangeListener innerSingleTaskListener = new AidlPrinterStateChangeListener.Stub() {
        @Override
        public void onPrintFinish() throws RemoteException {
            // Completion has two phases. The first finish, with autoGoPaper true, clears the flag
            // and feeds two lines using this same listener. That feed's finish finds the flag
            // false, calls the base onFinish and re-arms the flag for the next job. Busy is
            // cleared first so the busy check in goPaper passes.
            isBusy = false;
            if (autoGoPaper){
                autoGoPaper = false;
                goPaper(2, innerSingleTaskListener);
            } else {
                PrinterDevImpl.this.onFinish();
                autoGoPaper = true;
            }
        }

        @Override
        public void onPrintError(int errorCode) throws RemoteException {
            // An error during either the print or the trailing feed ends the job here, and
            // autoGoPaper is left as it is.
            isBusy = false;
            PrinterDevImpl.this.onError(errorCode);
        }

        @Override
        public void onPrintOutOfPaper() throws RemoteException {
            // Out of paper is reported through the base class, separately from other error codes.
            isBusy = false;
            PrinterDevImpl.this.onOutOfPaper();
        }
    };

}
