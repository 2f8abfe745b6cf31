// Stand-in for the Newland terminal SDK (not on any registry): called members only; the printer writes to target/pos-printer/newland.txt.
package com.newland.mtype.module.common.printer;

public enum PrinterResult {
    SUCCESS, OUTOF_PAPER, HEAT_LIMITED, FLASH_READWRITE_ERROR, BUSY, GENERAL_ERROR
}
