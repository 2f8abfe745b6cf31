/*
 * Pins DateUtil's formatting and parsing, day bounds, range checks and duration wording. The
 * expected texts depend on the default time zone, so setUp sets Asia/Shanghai for each test and
 * tearDown restores the previous zone, which keeps the JVM-wide setting from leaking into other
 * tests. Cases built from System.currentTimeMillis() are judged against the clock while the test
 * runs.
 */
package com.framework.common.utils;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import java.util.Date;
import java.util.TimeZone;

public class DateUtilTest {

    /**
     * The L suffix keeps multiples such as 31 * DAY in long arithmetic.
     */
    private static final long DAY = 24 * 60 * 60 * 1000L;

    private TimeZone saved;

    @Before
    public void setUp() {
        saved = TimeZone.getDefault();
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Shanghai"));
    }

    @After
    public void tearDown() {
        TimeZone.setDefault(saved);
    }

    @Test
    public void formatsAndParsesInTheDeviceZone() {
        long t = 1546300800000L; // 2019-01-01 08:00:00 in Shanghai
        assertEquals("2019-01-01 08:00:00", DateUtil.getStringTime(t));
        assertEquals("2019-01-01 08:00", DateUtil.stampToDateYMDHm(t));
        assertEquals("2019-01-01 08:00:00", DateUtil.getStringTime(String.valueOf(t)));
        // A value that is not a number is returned as given.
        assertEquals("会员", DateUtil.getStringTime("会员", "yyyy"));
        assertEquals(t, DateUtil.getLongTime("2019-01-01 08:00", "yyyy-MM-dd HH:mm"));
        // Unparsable text parses to 0.
        assertEquals(0, DateUtil.getLongTime("soon", "yyyy-MM-dd"));
    }

    @Test
    public void dayBoundsCoverTheWholeDay() {
        Date noon = new Date(1546315200000L); // 2019-01-01 12:00
        assertEquals("2019-01-01 00:00:00.000", DateUtil.getStringTime(DateUtil.dayBegin(noon).getTime(), "yyyy-MM-dd HH:mm:ss.SSS"));
        // The day end is inclusive down to the last millisecond.
        assertEquals("2019-01-01 23:59:59.999", DateUtil.getStringTime(DateUtil.dayEnd(noon).getTime(), "yyyy-MM-dd HH:mm:ss.SSS"));
        assertTrue(DateUtil.isToday(new Date()));
        assertFalse(DateUtil.isToday(new Date(System.currentTimeMillis() - DAY)));
        assertTrue(DateUtil.isBeforeToday(new Date(System.currentTimeMillis() - DAY)));
    }

    @Test
    public void checksQueryRanges() {
        long start = 1546300800000L;
        // The test pins checkTime's codes: 17 when the start is after the end, 51 for a span of
        // exactly 30 days, and 34 once the span is 1 ms longer.
        assertEquals(17, DateUtil.checkTime(start + 1, start));
        assertEquals(51, DateUtil.checkTime(start, start + 30 * DAY));
        assertEquals(34, DateUtil.checkTime(start, start + 30 * DAY + 1));
        // isInAfterDay includes the day limit itself: 31 days passes, while 31 days and 1 ms does
        // not.
        assertTrue(DateUtil.isInAfterDay(start, start + 31 * DAY, 31));
        assertFalse(DateUtil.isInAfterDay(start, start + 31 * DAY + 1, 31));
        // The extra minute keeps the case past three days while the test runs.
        assertTrue(DateUtil.isBeforeThreeDay(System.currentTimeMillis() - 3 * DAY - 60000));
        assertFalse(DateUtil.isBeforeThreeDay(System.currentTimeMillis() - 2 * DAY));
    }

    @Test
    public void measuresDurations() {
        // Between the two times lie 1 day, 2 hours, 3 minutes and 4 seconds, returned as Longs in
        // that order.
        assertArrayEquals(new Object[]{1L, 2L, 3L, 4L},
                DateUtil.getDistanceTimes("2019-01-01 08:00:00", "2019-01-02 10:03:04"));
        assertEquals("1小时5分钟", DateUtil.convertMissingOrSeatedTimeFormat(0L, 65 * 60 * 1000L));
        assertEquals("2天3小时", DateUtil.convertMissingOrSeatedTimeFormat(0L, 2 * DAY + 3 * 60 * 60 * 1000L));
        assertEquals("0分钟", DateUtil.convertMissingOrSeatedTimeFormat(null, 5L));
        assertEquals("刚刚", DateUtil.convertTimeToFormat(System.currentTimeMillis() - 1000));
        assertEquals("5分钟前", DateUtil.convertTimeToFormat(System.currentTimeMillis() - 5 * 60 * 1000 - 1000));
        assertEquals("0:00", DateUtil.convert5MinTimeToFormat(System.currentTimeMillis() - 10 * 60 * 1000));
        assertEquals("昨天", DateUtil.getxDaysAgoTime(new Date(System.currentTimeMillis() - DAY)));
    }
}
