package com.dravivan.print.factory.pos;

import a1088sdk.PrnDspA1088;

import android.content.Context;

import com.dravivan.print.PrintBaseModel;
import com.dravivan.print.exception.PrintErrorEnum;
import com.dravivan.print.exception.PrintException;
import com.dravivan.print.factory.IPrinter;
import com.dravivan.print.metadata.items.RockchipPrinterDataItem;

import java.util.List;

/**
 * Performs no status checks: both ICheck methods return null and doPrint calls neither. Errors
 * show up only as non-zero results from the SDK calls: negative ones, or the printer's status
 * (cover open, out of paper).
 */
public class RockchipPrinter implements IPrinter, ICheck {
    private PrnDspA1088 printer = null;

    public RockchipPrinter(Context context) {
        printer = new PrnDspA1088(context);
        printer.SetUSBSendOneByOne(false);
    }

    @Override
    public Boolean checkDeviceStatus() throws PrintException {
        return null;
    }

    @Override
    public Boolean checkPrintStatus() throws PrintException {
        return null;
    }

    @Override
    public Boolean doPrint(PrintBaseModel pbm) throws PrintException {
        List<RockchipPrinterDataItem> dataItemList = (List) pbm.getPrintContent();
        int size = dataItemList.size();
        for (int inx = 0; inx < size; inx++) {
            RockchipPrinterDataItem printerDataItem = dataItemList.get(inx);
            int result = -1;
            if (printerDataItem.isText) {
                result = printer.PRN_PrintText(printerDataItem.getText(), printerDataItem.getAlignType(), printerDataItem.getFontType(), printerDataItem.getFontSize());
            } else {
                result = printer.PRN_PrintBitmap(printerDataItem.getBitmap(), 4, 1);
            }
            // Any non-zero return stops the list with a generic unknown error; items already sent
            // are not undone.
            if (result != 0) {
                throw new PrintException(PrintErrorEnum.PRINT_UNKNOWN_EXCEPTION);
            }
        }
        return true;
    }
}
