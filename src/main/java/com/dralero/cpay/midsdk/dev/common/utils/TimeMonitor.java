/*
 * Measures elapsed wall-clock time at checkpoints. start() creates an instance and stamps both the
 * start time and the last-checkpoint time. Each addLog logs, in seconds, the time since the
 * previous checkpoint and since start. endLog logs and then restarts both clocks. Entries go to
 * error level once the total reaches the threshold, and each is prefixed with the instance hash
 * code so interleaved monitors can be told apart.
 */
package com.dralero.cpay.midsdk.dev.common.utils;

import android.util.Log;

/**
 * 耗时监视器
 */
public class TimeMonitor {
    private static final String TAG = TimeMonitor.class.getSimpleName();
    /**
     * Threshold in milliseconds: with 20, a checkpoint 25 ms after start is logged with Log.e.
     */
    private static final long DEF_THRESHOLD = 20;
    private long threshold = DEF_THRESHOLD;
    private long start;// 开始时间
    private long last;// 上次时间

    private TimeMonitor() {
    }

    /**
     * 开始监视
     */
    public static TimeMonitor start() {
        TimeMonitor timeMonitor = new TimeMonitor();
        timeMonitor.start = timeMonitor.last = System.currentTimeMillis();
        Log.d(TAG, format(timeMonitor, "Time monitor is launching"));
        return timeMonitor;
    }

    /**
     * 输出日志
     */
    public void addLog(String tag) {
        long now = System.currentTimeMillis();
        long total = now - start;
        long span = now - last;
        last = now;

        if (total >= threshold) {
            Log.e(TAG, format(this, "[" + tag + "]距离上次耗时==>" + span / 1000.0f + "==>总耗时："
                    + total / 1000.0f));
        } else {
            Log.d(TAG, format(this, "[" + tag + "]距离上次耗时==>" + span / 1000.0f + "==>总耗时："
                    + total / 1000.0f));
        }
    }

    /**
     * 结束时打出日志，并重置
     */
    public void endLog(String tag){
        addLog(tag);
        reset();
    }

    /**
     * 重置计时器
     */
    public void reset() {
        start = last = System.currentTimeMillis();
    }

    private static String format(TimeMonitor timeMonitor, String info) {
        return "[" + timeMonitor.hashCode() + "]" + "==>" + info;
    }
}
