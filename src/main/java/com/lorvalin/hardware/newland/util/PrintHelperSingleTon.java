package com.lorvalin.hardware.newland.util;

/**
 * Enum singleton holding the one PrintHelper that onCreate configures and get returns.
 */
enum PrintHelperSingleTon {
    INSTANCE ;

    PrintHelper helper;
    PrintHelperSingleTon(){
        helper = new PrintHelper() ;
    }
}
