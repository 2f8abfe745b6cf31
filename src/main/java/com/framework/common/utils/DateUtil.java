package com.framework.common.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Date formatting and date arithmetic in the device's time zone. Times are epoch milliseconds.
 */
public class DateUtil {

    private static final String DEFAULT_PATTERN = "yyyy-MM-dd HH:mm:ss";

    private static final long MINUTE = 60 * 1000L;
    private static final long HOUR = 60 * MINUTE;
    private static final long DAY = 24 * HOUR;

    /** Result of checkTime: the start lies after the end. */
    private static final int CHECK_START_AFTER_END = 17;
    /** Result of checkTime: the range is longer than 30 days. */
    private static final int CHECK_OUT_OF_RANGE = 34;
    /** Result of checkTime: the range is accepted. */
    private static final int CHECK_VALID = 51;

    public static String getStringTime(long time) {
        return getStringTime(time, DEFAULT_PATTERN);
    }

    public static String getStringTime(long time, String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(time));
    }

    /** Like getStringTime(long), for a time stamp given as text; other text comes back as it is. */
    public static String getStringTime(String time) {
        return getStringTime(time, DEFAULT_PATTERN);
    }

    /**
     * Like getStringTime(long, String), for a time stamp given as text; text that is no number
     * comes back as it is ("" for null).
     */
    public static String getStringTime(String time, String pattern) {
        if (time == null) {
            return "";
        }
        try {
            return getStringTime(Long.parseLong(time.trim()), pattern);
        } catch (NumberFormatException e) {
            return time;
        }
    }

    public static String getDate(long time, String pattern) {
        return getStringTime(time, pattern);
    }

    /** "yyyy-MM-dd HH:mm" of a time stamp. */
    public static String stampToDateYMDHm(long time) {
        return getStringTime(time, "yyyy-MM-dd HH:mm");
    }

    /** The time a text in the given pattern stands for; 0 when it does not parse. */
    public static long getLongTime(String text, String pattern) {
        if (text == null) {
            return 0;
        }
        try {
            return new SimpleDateFormat(pattern, Locale.getDefault()).parse(text).getTime();
        } catch (ParseException e) {
            return 0;
        }
    }

    /** 00:00:00.000 of the day of date. */
    public static Date dayBegin(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTime();
    }

    /** 23:59:59.999 of the day of date. */
    public static Date dayEnd(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(dayBegin(date));
        calendar.add(Calendar.DAY_OF_MONTH, 1);
        calendar.add(Calendar.MILLISECOND, -1);
        return calendar.getTime();
    }

    public static boolean isToday(Date date) {
        return daysBetween(date.getTime(), System.currentTimeMillis()) == 0;
    }

    /** True when date lies on a day before today. */
    public static boolean isBeforeToday(Date date) {
        return date.before(dayBegin(new Date()));
    }

    /** True when time lies more than three days (72 hours) before now. */
    public static boolean isBeforeThreeDay(long time) {
        return System.currentTimeMillis() - time > 3 * DAY;
    }

    /** True when end lies no more than days days after start. */
    public static boolean isInAfterDay(long start, long end, int days) {
        return end - start <= days * DAY;
    }

    /**
     * Checks a query range: CHECK_START_AFTER_END (17) when start is after end, CHECK_OUT_OF_RANGE
     * (34) when the range is longer than 30 days, else CHECK_VALID (51).
     */
    public static int checkTime(long start, long end) {
        if (start > end) {
            return CHECK_START_AFTER_END;
        }
        if (end - start > 30 * DAY) {
            return CHECK_OUT_OF_RANGE;
        }
        return CHECK_VALID;
    }

    /**
     * The time between two texts of the default pattern, as {days, hours, minutes, seconds}
     * (Longs; hours below 24, minutes and seconds below 60). Unparsable texts count as 0.
     */
    public static Object[] getDistanceTimes(String start, String end) {
        long diff = Math.abs(getLongTime(end, DEFAULT_PATTERN) - getLongTime(start, DEFAULT_PATTERN));
        long days = diff / DAY;
        long hours = diff % DAY / HOUR;
        long minutes = diff % HOUR / MINUTE;
        long seconds = diff % MINUTE / 1000;
        return new Object[]{days, hours, minutes, seconds};
    }

    /**
     * How long ago a message came: "刚刚" under a minute, "N分钟前" under an hour, "N小时前" the
     * same day, "昨天 HH:mm" the day before, else "yyyy-MM-dd HH:mm".
     */
    public static String convertTimeToFormat(long time) {
        long now = System.currentTimeMillis();
        long diff = now - time;
        if (diff < MINUTE) {
            return "刚刚";
        }
        if (diff < HOUR) {
            return diff / MINUTE + "分钟前";
        }
        long days = daysBetween(time, now);
        if (days == 0) {
            return diff / HOUR + "小时前";
        }
        if (days == 1) {
            return "昨天 " + getStringTime(time, "HH:mm");
        }
        return getStringTime(time, "yyyy-MM-dd HH:mm");
    }

    /** How long since time, e.g. "5分钟", "2小时3分钟", "1天2小时". */
    public static String convertDistanceTimeDifferenceFormat(long time) {
        return durationText(System.currentTimeMillis() - time);
    }

    /**
     * Time left of the five minutes after time, as "M:SS" (e.g. "4:05"); "0:00" once they have
     * passed.
     */
    public static String convert5MinTimeToFormat(long time) {
        long left = Math.max(0, time + 5 * MINUTE - System.currentTimeMillis());
        long seconds = (left + 999) / 1000;
        return String.format(Locale.getDefault(), "%d:%02d", seconds / 60, seconds % 60);
    }

    /** How long since time, e.g. "12分钟"; "0分钟" when time is null. */
    public static String convertTimeDifferenceFormat(Long time) {
        return durationText(time == null ? 0 : System.currentTimeMillis() - time);
    }

    /** How long from start to end, e.g. "1小时5分钟"; "0分钟" when either is null. */
    public static String convertMissingOrSeatedTimeFormat(Long start, Long end) {
        return durationText(start == null || end == null ? 0 : end - start);
    }

    /** "今天", "昨天" or "N天前" for a day before. */
    public static String getxDaysAgoTime(Date date) {
        long days = daysBetween(date.getTime(), System.currentTimeMillis());
        if (days <= 0) {
            return "今天";
        }
        if (days == 1) {
            return "昨天";
        }
        return days + "天前";
    }

    private static String durationText(long millis) {
        long diff = Math.max(0, millis);
        long days = diff / DAY;
        long hours = diff % DAY / HOUR;
        long minutes = diff % HOUR / MINUTE;
        if (days > 0) {
            return days + "天" + hours + "小时";
        }
        if (hours > 0) {
            return hours + "小时" + minutes + "分钟";
        }
        return minutes + "分钟";
    }

    /** Calendar days from the day of from to the day of to. */
    private static long daysBetween(long from, long to) {
        Calendar a = Calendar.getInstance();
        a.setTime(dayBegin(new Date(from)));
        Calendar b = Calendar.getInstance();
        b.setTime(dayBegin(new Date(to)));
        long diff = b.getTimeInMillis() - a.getTimeInMillis();
        // Rounding absorbs the hour a daylight-saving change adds or removes.
        return Math.round(diff / (double) DAY);
    }
}
