package com.telvotra.httpservice;

/**
 * 数字及其在数组中的位置
 */
class ValueSet {

    /**
     * 当前数字
     */
    public int value;

    /**
     * 当前数字在数组当中的位置
     */
    public int pos;
}
