/*
 * Wraps a Printer taken from an IM81Device behind one process-wide instance held by
 * PrintHelperSingleTon. onCreate must run first: it stores the context and device, fetches the
 * printer and configures it. get throws until both the context and the device are set. Each print
 * call first reads the status through onStatue and prints only when it is NORMAL; otherwise it
 * maps the status to a matching PrinterResult without printing. onDestroy clears the context and
 * printer, so the next onCreate reconfigures, and onStatue refetches the printer from the device
 * it kept.
 */
package com.lorvalin.hardware.newland.util;

import android.content.Context;
import android.graphics.Bitmap;

import com.lorvalin.hardware.newland.device.IM81Device;
import com.lorvalin.hardware.newland.event.PrinterListener;
import com.newland.mtype.module.common.printer.FontSettingScope;
import com.newland.mtype.module.common.printer.FontType;
import com.newland.mtype.module.common.printer.LiteralType;
import com.newland.mtype.module.common.printer.Printer;
import com.newland.mtype.module.common.printer.PrinterResult;
import com.newland.mtype.module.common.printer.PrinterStatus;
import com.newland.mtype.module.common.printer.ThrowType;

import java.util.concurrent.TimeUnit;

public class PrintHelper implements PrinterListener{
    private Context context ;
    private IM81Device im81Device ;
    public Printer printer = null ;

    public Printer getPrinter() {
        return printer;
    }

    public static synchronized void onCreate(Context context, IM81Device iM81Device) {
        // Only the first call, or the first after onDestroy, configures anything; later calls
        // while a context is set do nothing.
        if ( PrintHelperSingleTon.INSTANCE.helper.context == null){
            PrintHelper helper = PrintHelperSingleTon.INSTANCE.helper;
            helper.context = context ;

            // onDestroy never clears the device, so once one is stored a later call's device
            // argument is ignored.
            if (helper.im81Device == null) {
                helper.im81Device = iM81Device;
            }
            if ( helper.printer == null){
                helper.printer = helper.im81Device.getPrinter();
            }
            // Sets line space 3 here, while the lazy path in onStatue sets 2.
            helper.printer.init();
            helper.printer.setLineSpace(3);
            helper.printer.setDensity(1);
        }
    }
    public static synchronized PrintHelper get(){
        // Also throws after onDestroy, since that clears the context, until onCreate runs again.
        if ( PrintHelperSingleTon.INSTANCE.helper.context == null || PrintHelperSingleTon.INSTANCE.helper.im81Device == null){
            throw new RuntimeException("not regist");
        }

        return PrintHelperSingleTon.INSTANCE.helper;
    }
    public synchronized void onDestroy(){
        if (context != null){
            context = null ;
        }
        if ( printer != null ){
            printer = null ;
        }
    }
    @Override
    public PrinterResult printString(String strings) {
        PrinterResult printerResult = null;
        try {
            // onStatue runs again for each branch, so the status is read up to four times; any
            // status other than the four listed gives BUSY.
            if (PrinterStatus.NORMAL.equals(onStatue())) {
                // Passes a 30-second timeout to the print call.
                printerResult = printer.print(strings, 30L, TimeUnit.SECONDS);
            }else if(PrinterStatus.OUTOF_PAPER.equals(onStatue())){
                printerResult = PrinterResult.OUTOF_PAPER;
            }else if ( PrinterStatus.HEAT_LIMITED.equals(onStatue()))
            {
                printerResult = PrinterResult.HEAT_LIMITED;
            }else if ( PrinterStatus.FLASH_READWRITE_ERROR.equals(onStatue())){
                printerResult = PrinterResult.FLASH_READWRITE_ERROR ;
            }else {
                printerResult = PrinterResult.BUSY ;
            }

        } catch (Exception e) {
            e.printStackTrace();
            // Any exception becomes GENERAL_ERROR, including the null device hit by onStatue when
            // onCreate never ran.
            printerResult = PrinterResult.GENERAL_ERROR;
        }
        return printerResult;
    }

    @Override
    public void setFontType(int doubleSize) {
        try {
            if (PrinterStatus.NORMAL.equals(onStatue())) {
                // A value of 1 sets double height and width for Chinese text, and any other value
                // sets normal size; nothing changes unless the status is NORMAL, and failures are
                // only logged.
                if (1 == doubleSize) {
                    printer.setFontType(LiteralType.CHINESE, FontSettingScope.HEIGHT, FontType.DOUBLE);
                    printer.setFontType(LiteralType.CHINESE, FontSettingScope.WIDTH, FontType.DOUBLE);
                } else {
                    printer.setFontType(LiteralType.CHINESE, FontSettingScope.HEIGHT, FontType.NORMAL);
                    printer.setFontType(LiteralType.CHINESE, FontSettingScope.WIDTH, FontType.NORMAL);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void paperThrow(int lineCount) {
        try {
            // Unlike the print calls, this skips the status check; an exception such as a null
            // printer is only logged.
            printer.paperThrow(ThrowType.BY_LINE, lineCount);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public PrinterResult printBimap(Bitmap bitmap) {
        PrinterResult printerResult = null;
        try {
            if (PrinterStatus.NORMAL.equals(onStatue())) {
                // Uses the same status mapping and 30-second timeout as printString, with a bitmap
                // instead of text.
                printerResult = printer.print(0, bitmap, 30L, TimeUnit.SECONDS);
            }else if(PrinterStatus.OUTOF_PAPER.equals(onStatue())){
                printerResult = PrinterResult.OUTOF_PAPER;
            }else if ( PrinterStatus.HEAT_LIMITED.equals(onStatue()))
            {
                printerResult = PrinterResult.HEAT_LIMITED;
            }else if ( PrinterStatus.FLASH_READWRITE_ERROR.equals(onStatue())){
                printerResult = PrinterResult.FLASH_READWRITE_ERROR ;
            }else {
                printerResult = PrinterResult.BUSY ;
            }
        } catch (Exception e) {
            e.printStackTrace();
            printerResult = PrinterResult.GENERAL_ERROR;
        }
        return printerResult;
    }
    @Override
    public PrinterStatus onStatue() {

        // Refetches the printer after onDestroy or when it was never set, using line space 2
        // rather than the 3 set by onCreate; with no stored device this throws.
        if (printer == null){
            printer = im81Device.getPrinter() ;
            printer.init();
            printer.setLineSpace(2);
            printer.setDensity(1);
        }
        return printer.getStatus();
    }
}
