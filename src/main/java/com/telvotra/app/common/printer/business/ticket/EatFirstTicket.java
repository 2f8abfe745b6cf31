/*
 * Builds header and footer print models for a deprecated ticket layout. The header has the same
 * order as CancelOrderTicket's: title, optional barcode with a blank model, a large desk line,
 * then merchant, order id and time. Here the header text is joined with literal newlines, and the
 * footer holds only the order total, with no remark and no LINE.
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

@Deprecated
public class EatFirstTicket extends Ticket {

    @Override
    protected List<PrinterModel> getHeader(Context context, PrintData data) {
        // 小票头部添加标题和条形码
        List<PrinterModel> list = new ArrayList<>();
        PrinterModel title = PrinterModel.createStringModel(printerCenter(data.title));
        list.add(title);
        // As in CancelOrderTicket, only a null barCodeContent skips the barcode and the blank
        // model after it.
        if (data.barCodeContent != null) {
            Bitmap bitmap = ImageUtils.creatBarcode(context, data.barCodeContent, 380, 90, false);
            list.add(PrinterModel.createBarcodeModel(data.barCodeContent)
                    .setBitmap(bitmap));
            list.add(PrinterModel.createBlankModel());
        }
        //订单信息
        PrinterModel orderMsg = PrinterModel.createStringModel(
                data.merchantName + "\n单号:" + data.orderId + "\n时间:" + DateUtil.getStringTime(data.time));
        // String concatenation turns a null deskName, merchantName or orderId into the text "null"
        // on the ticket.
        PrinterModel desk = PrinterModel.createStringModel("桌号:" + data.deskName).setTextSize(PrinterModel.TextSize.BIG);
        list.add(desk);
        list.add(orderMsg);
        return list;
    }

    @Override
    protected List<PrinterModel> getFooter(Context context, PrintData data) {
        // TicketUtils.getPrice formats totalPrice, and printTwoDataToRight pairs it with the label
        // as one string.
        String total = printTwoDataToRight("订单总计：", TicketUtils.getPrice(data.totalPrice));
        List<PrinterModel> printData = new ArrayList<>();
        printData.add(PrinterModel.createStringModel(total));
        return printData;
    }
}
