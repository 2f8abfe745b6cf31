/*
 * Package-private enum singleton whose INSTANCE creates one CashBoxHelper.
 */
package com.lorvalin.hardware.newland.util;

enum CashBoxHelperSingleTon {
    INSTANCE;
    CashBoxHelper helper;

    CashBoxHelperSingleTon(){
        helper = new CashBoxHelper();
    }
}
