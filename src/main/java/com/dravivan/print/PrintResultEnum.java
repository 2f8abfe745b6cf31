package com.dravivan.print;

/**
 * TRY_FAIL: 本次失败, 任务会再次尝试; FAIL: 尝试次数用完, 最终失败
 */
public enum PrintResultEnum {
    SUCCESS,
    TRY_FAIL,
    FAIL
}
