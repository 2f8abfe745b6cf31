/*
 * Lays out the header and footer of a ticket printed once an order is paid. The header repeats the
 * title, optional barcode, big table number and merchant/order/time block used by the other order
 * tickets, and the footer prints only the order total. There is no getBody override here, so the
 * body is whatever Ticket itself supplies.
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

public class OrderPaidTicket extends Ticket {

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



        // This is added before the merchant block built above, so the table number prints first,
        // on its own, in BIG text.
        list.add(PrinterModel.createStringModel(printOneData("桌号:" + data.deskName)).setTextSize(PrinterModel.TextSize.BIG));
        list.add(PrinterModel.createStringModel(stringBuffer.toString()));

        return list;
    }

    @Override
    protected List<PrinterModel> getFooter(Context context, PrintData data) {
        // The total is printed as it is, with no discount subtracted.
        String toRight = printTwoDataToRight("订单总计：", TicketUtils.getPrice(data.totalPrice));
        List<PrinterModel> list = new ArrayList<>();
        list.add(PrinterModel.createStringModel(toRight));
        return list;
    }
}
