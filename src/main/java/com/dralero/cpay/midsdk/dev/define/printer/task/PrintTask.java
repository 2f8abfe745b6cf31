/*
 * Holds print tasks in a linked list in the order they were added and hands them out by index.
 * copy builds a new queue that shares the same task objects. When the source holds at least one
 * task, copy also appends one StringTask of three empty, word-wrapped items. A null source gives
 * null, and an empty source gives an empty queue without that extra task.
 */
package com.dralero.cpay.midsdk.dev.define.printer.task;

import com.dralero.cpay.midsdk.dev.define.printer.PrinterDataItem;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * 打印任务队列，先进先出
 */
public class PrintTask {

    // 打印任务队列
    private LinkedList<BasePrintTask> taskContainer = new LinkedList<>();

    /**
     * 添加打印任务
     */
    public boolean addTask(BasePrintTask task) {
        if (task != null) {
            taskContainer.add(task);
            return true;
        } else {
            return false;
        }
    }

    /** 获取待打印任务总数 */
    public int getTaskCounts() {
        return taskContainer.size();
    }

    /**
     * 依次获取目标下标位置的打印任务
     * 
     * @param index 下标位置，0为第一个任务
     * @return 由addTask添加的打印任务
     */
    public BasePrintTask getTask(int index) {
        int counts = getTaskCounts();
        // Only the upper bound is checked, so an index equal to or past the count returns null,
        // while a negative index reaches LinkedList.get, which throws IndexOutOfBoundsException.
        if (index < counts) {
            return taskContainer.get(index);
        }
        return null;
    }

    /** 复制任务队列，非空时在末尾追加三行空行 */
    public static PrintTask copy(PrintTask old) {
        PrintTask task;
        if (old == null) {
            task = null;
        } else {
            task = new PrintTask();
            if (old.getTaskCounts() == 0) {
                return task;
            }
            for (int i = 0; i < old.getTaskCounts(); i++) {
                // 仅复制任务引用，不做深复制
                task.addTask(old.getTask(i));
            }

            List<PrinterDataItem> extra = new ArrayList<>();
            for (int i = 0; i < 3; i++) {
                // 追加空行
                extra.add(wrapItem());
            }
            // The three blank lines go in as a single task, so a source of 2 tasks yields a copy
            // of 3.
            task.addTask(new StringTask(extra));
        }
        return task;
    }

    /**
     * Builds an item with empty text and word wrap turned on, used as one blank line.
     */
    private static PrinterDataItem wrapItem() {
        PrinterDataItem item = new PrinterDataItem("");
        item.setWordWrap(true);
        return item;
    }

}
