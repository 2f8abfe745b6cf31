/*
 * Lays out a quick-payment receipt that has no table number and no goods. The header has the
 * title, an optional barcode and the merchant/order/time block, and the body is null. The footer
 * lists the payable amount, each payment method's amount and the paid amount.
 */
package com.telvotra.app.common.printer.business.ticket;

import android.content.Context;
import android.graphics.Bitmap;

import com.framework.common.utils.DateUtil;
import com.telvotra.app.common.printer.business.PrintData;
import com.telvotra.app.common.printer.business.ticket.base.TicketUtils;
import com.telvotra.app.common.printer.pos.PrinterModel;
import com.telvotra.app.common.utils.ImageUtils;

import java.util.ArrayList;
import java.util.List;

public class QuickPayTicket extends Ticket {

    @Override
    protected List<PrinterModel> getHeader(Context context, PrintData data) {
        List<PrinterModel> list = new ArrayList<>();
        PrinterModel title = PrinterModel.createStringModel(printerCenter(data.title));
        list.add(title);
        if (data.barCodeContent != null) {
            Bitmap bitmap = ImageUtils.creatBarcode(context, data.barCodeContent, 380, 90, false);
            list.add(PrinterModel.createBarcodeModel(data.barCodeContent).setBitmap(bitmap));
            list.add(PrinterModel.createBlankModel());
        }

        StringBuffer stringBuffer = new StringBuffer(printOneData(data.merchantName));
        stringBuffer.append(printOneData("单号:" + data.orderId));
        stringBuffer.append(printOneData("时间:" + DateUtil.getStringTime(data.time)));
        list.add(PrinterModel.createStringModel(stringBuffer.toString()));
        return list;
    }

    /**
     * Returns null rather than an empty list, so this ticket supplies no body models.
     */
    @Override
    protected List<PrinterModel> getBody(Context context, PrintData data) {
        return null;
    }

    @Override
    protected List<PrinterModel> getFooter(Context context, PrintData data) {
        StringBuffer stringBuffer = new StringBuffer();
        // Payable and paid are both the total minus the discount; for example, 5000 minus 500
        // prints 4500 on both lines, whatever the payment methods add up to.
        stringBuffer.append(printTwoDataToRight("应付：", TicketUtils.getPrice(data.totalPrice - data.disCountPrice)));
        for (PrintData.PayData payData : data.payMethods) {
            // Method names are printed exactly as given, with no cash fallback, and payMethods
            // must not be null.
            stringBuffer.append(printTwoDataToRight(payData.getPayMethodName() + "：", TicketUtils.getPrice(payData.getReceivePrice())));
        }
        stringBuffer.append(printTwoDataToRight("实付：", TicketUtils.getPrice(data.totalPrice - data.disCountPrice)));


        List<PrinterModel> list = new ArrayList<>();
        list.add(PrinterModel.createStringModel(stringBuffer.toString()));
        return list;
    }
}
