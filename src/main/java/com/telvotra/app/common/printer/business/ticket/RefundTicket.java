/*
 * Builds the header and footer of a refund receipt as PrinterModel lists, through the two hooks
 * inherited from Ticket. The header holds a centered title, an optional barcode, an enlarged desk
 * line, then the merchant, order number and time. The footer holds totals, one line per payment
 * method and the refund amount. Models print in list order.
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

public class RefundTicket extends Ticket {
    @Override
    protected List<PrinterModel> getHeader(Context context, PrintData printData) {
        List<PrinterModel> printerModelList = new ArrayList<>();

        PrinterModel printerModel = PrinterModel.createStringModel(printerCenter(printData.title));
        printerModelList.add(printerModel);

        // The 380 by 90 barcode image and a blank spacer are added only when barCodeContent is
        // non-null. Otherwise the desk line follows the title directly.
        if (printData.barCodeContent != null) {
            Bitmap barcodeBitmap = ImageUtils.creatBarcode(context, printData.barCodeContent, 380,90, false);

            printerModelList.add(PrinterModel.createBarcodeModel(printData.barCodeContent).setBitmap(barcodeBitmap));
            printerModelList.add(PrinterModel.createBlankModel());
        }


        // This block is built here but added after the desk model, so the enlarged desk line
        // prints above the merchant name, order number and time.
        StringBuffer stringBuffer = new StringBuffer(printOneData(printData.merchantName))
                .append(printOneData("单号:" + printData.orderId))
                .append(printOneData("时间:" + DateUtil.getStringTime(printData.time)));

        printerModel = PrinterModel.createStringModel(printOneData("桌号:" + printData.deskName));
        printerModel.setTextSize(PrinterModel.TextSize.BIG);
        printerModelList.add(printerModel);

        printerModelList.add(PrinterModel.createStringModel(stringBuffer.toString()));

        return printerModelList;
    }


    @Override
    protected List<PrinterModel> getFooter(Context context, PrintData printData) {
        StringBuffer stringBuffer = new StringBuffer();
        stringBuffer.append(printTwoDataToRight("订单总计：", TicketUtils.getPrice(printData.totalPrice)));
        stringBuffer.append(printTwoDataToRight("优惠：", TicketUtils.getPrice(printData.disCountPrice, false)));
        // The payable amount is totalPrice minus disCountPrice. For example, a total of 5000 and a
        // discount of 800 give 4200 before TicketUtils.getPrice formats it.
        stringBuffer.append(printTwoDataToRight("应付：", TicketUtils.getPrice(printData.totalPrice - printData.disCountPrice)));

        // payMethods must be non-null. Each entry adds one line with its method name and received
        // amount, and an empty list adds none.
        for (PrintData.PayData payData : printData.payMethods) {
            stringBuffer.append(printTwoDataToRight(payData.getPayMethodName() + "：", TicketUtils.getPrice(payData.getReceivePrice())));
        }
        stringBuffer.append(printTwoDataToRight("退款：", TicketUtils.getPrice(printData.refundPrice)));

        List<PrinterModel> printerModelList = new ArrayList<>();
        printerModelList.add(PrinterModel.createStringModel(stringBuffer.toString()));
        return printerModelList;
    }
}
