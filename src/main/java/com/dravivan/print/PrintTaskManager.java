/*
 * Prints jobs one by one on a single background thread, taking the highest priority first and,
 * within a priority, the earliest submitted. A block job with no content is first parsed into
 * device data, then sent to the printer chosen for its config. A success is reported once. A
 * failure bumps the try count and is reported as TRY_FAIL and queued again while tries remain,
 * otherwise it is reported as FAIL.
 */
package com.dravivan.print;

import com.dravivan.print.factory.IPrinter;
import com.dravivan.print.factory.PrinterFactory;
import com.dravivan.print.metadata.PrintBlock;
import com.dravivan.print.metadata.parsers.IParser;
import com.dravivan.print.metadata.parsers.PrintBlockParserFactory;

import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.atomic.AtomicLong;

/**
 * 打印任务队列: 任务按优先级(高者先, 同级先到先打)在一个后台线程上逐个打印。
 * 块任务先由解析器转为设备数据, 再交给按连接方式取得的打印机。失败的任务在允许重试且
 * 未用完次数时报告 TRY_FAIL 并重新入队, 否则报告 FAIL。
 */
public class PrintTaskManager {
    /**
     * Volatile so the double-checked locking in getInstance never exposes a half-built manager.
     */
    private static volatile PrintTaskManager instance;

    private final PriorityBlockingQueue<Task> queue = new PriorityBlockingQueue<>();
    /**
     * Each submission takes the next number, which breaks priority ties in submission order.
     */
    private final AtomicLong sequence = new AtomicLong();

    public static PrintTaskManager getInstance() {
        if (instance == null) {
            synchronized (PrintTaskManager.class) {
                if (instance == null) {
                    instance = new PrintTaskManager();
                }
            }
        }
        return instance;
    }

    private PrintTaskManager() {
        // A single worker means jobs never print concurrently; as a daemon it does not keep the
        // process alive.
        Thread worker = new Thread(this::loop, "print-task-manager");
        worker.setDaemon(true);
        worker.start();
    }

    public void printTask(PrintBaseModel task) {
        if (task != null) {
            // The queue is unbounded, so put never blocks the caller; a null task is ignored.
            queue.put(new Task(task, sequence.getAndIncrement()));
        }
    }

    private void loop() {
        while (true) {
            Task task;
            try {
                // Blocks until a job is available; an interrupt ends the worker for good.
                task = queue.take();
            } catch (InterruptedException e) {
                return;
            }
            execute(task.model);
        }
    }

    @SuppressWarnings("unchecked")
    private void execute(PrintBaseModel model) {
        String message;
        try {
            // Parses only when content is still null, so a retried block keeps its parsed data.
            if (model instanceof PrintBlock && model.getPrintContent() == null) {
                IParser parser = new PrintBlockParserFactory().create(model.getConfig());
                if (parser != null) {
                    parser.parse(model);
                }
            }
            IPrinter printer = PrinterFactory.create(model.getConfig());
            if (printer == null) {
                message = "找不到打印机";
            } else if (Boolean.TRUE.equals(printer.doPrint(model))) {
                // An exception thrown by the listener on success is only logged, so it cannot turn
                // a printed job into a retry.
                try {
                    notify(model, new PrintResult(PrintResultEnum.SUCCESS, "打印成功"));
                } catch (Exception listenerError) {
                    listenerError.printStackTrace();
                }
                return;
            } else {
                message = "打印失败";
            }
        } catch (Exception e) {
            message = e.getMessage();
        }
        // Example: with maxTryTimes 3 and tryAble true, the counts 1 and 2 retry and 3 fails for
        // good; with tryAble false the first failure is final.
        model.setTryTimes(model.getTryTimes() + 1);
        if (model.isTryAble() && model.getTryTimes() < model.getMaxTryTimes()) {
            notify(model, new PrintResult(PrintResultEnum.TRY_FAIL, message));
            // Queued again with a new sequence number, so it goes behind jobs of the same priority
            // that were already waiting.
            printTask(model);
        } else {
            notify(model, new PrintResult(PrintResultEnum.FAIL, message));
        }
    }

    private void notify(PrintBaseModel model, PrintResult result) {
        if (model.getListener() != null) {
            model.getListener().onPrintResult(result, model);
        }
    }

    private static class Task implements Comparable<Task> {
        final PrintBaseModel model;
        final long seq;

        Task(PrintBaseModel model, long seq) {
            this.model = model;
            this.seq = seq;
        }

        @Override
        public int compareTo(Task o) {
            if (model.getPriority() != o.model.getPriority()) {
                // Operands are reversed so a higher priority sorts first; priority is read at
                // compare time, so it must not change while the job is queued.
                return Integer.compare(o.model.getPriority(), model.getPriority());
            }
            return Long.compare(seq, o.seq);
        }
    }
}
