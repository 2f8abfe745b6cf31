/*
 * Adapts the print library's result callback to java.util.Observable. The job's printer, models,
 * order ids and listener are wrapped in a PrinterObject at construction. Each SUCCESS or FAIL
 * result records the outcome on that object and passes it to the observers, and any other result
 * is ignored.
 */
package com.telvotra.app.common.printer.wifi;

import com.dravivan.print.IPrintListener;
import com.dravivan.print.PrintBaseModel;
import com.dravivan.print.PrintResult;
import com.dravivan.print.PrintResultEnum;
import com.telvotra.app.common.printer.OnPrintListener;
import com.telvotra.app.common.printer.hpos.PrinterObject;
import com.telvotra.app.common.printer.pos.PrinterModel;
import com.telvotra.httpservice.model.response.device.Printer;

import java.util.List;
import java.util.Observable;

public class WIFIPrintCallBack extends Observable implements IPrintListener {

    PrinterObject printerObject;

    public WIFIPrintCallBack(Printer entity, List<PrinterModel> models,
                             Long orderId, List<Long> orderItemIds,
                             final OnPrintListener onPrintListener) {
        this.printerObject = new PrinterObject(entity, models, orderId, orderItemIds, onPrintListener);
    }

    @Override
    public void onPrintResult(PrintResult printResult, PrintBaseModel printBaseModel) {
        // setChanged must come before notifyObservers, or Observable skips notifying. The same
        // PrinterObject is sent on every result, with its success flag overwritten.
        if (PrintResultEnum.SUCCESS == printResult.getPrintResult()) {
            printerObject.setPrintSuccess(true);
            setChanged();
            notifyObservers(printerObject);
        } else if (PrintResultEnum.FAIL == printResult.getPrintResult()) {
            printerObject.setPrintSuccess(false);
            setChanged();
            notifyObservers(printerObject);
        }
    }
}
