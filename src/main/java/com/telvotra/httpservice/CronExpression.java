package com.telvotra.httpservice;

import java.text.ParseException;
import java.util.Date;

/**
 * 商品调价计划的 cron 表达式（秒 分 时 日 月 周 [年]）。解析与匹配交给 Quartz 的 CronExpression。
 */
public class CronExpression {

    private final org.quartz.CronExpression expression;

    /**
     * 表达式写错时抛 ParseException
     */
    public CronExpression(String cronExpression) throws ParseException {
        if (cronExpression == null) {
            throw new ParseException("cron expression is null", 0);
        }
        expression = new org.quartz.CronExpression(cronExpression);
    }

    /**
     * 该时刻（精确到秒）是否落在表达式内
     */
    public boolean isSatisfiedBy(Date date) {
        return expression.isSatisfiedBy(date);
    }
}
