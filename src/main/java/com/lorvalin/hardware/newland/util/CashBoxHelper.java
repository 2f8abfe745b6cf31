/*
 * Empty class with no state or behavior, held by CashBoxHelperSingleTon.
 */
package com.lorvalin.hardware.newland.util;

public class CashBoxHelper {
}
