/*
 * Lays out a payment receipt. The header matches the other order tickets. The footer works out the
 * payable amount from the total and the discount, lists each payment method with the amount it
 * received, and adds a change line when cash was taken. It ends with the paid amount in HIGH text,
 * and the body is inherited.
 */
package com.telvotra.app.common.printer.business.ticket;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;

import com.framework.common.utils.DateUtil;
import com.telvotra.app.common.printer.business.PrintData;
import com.telvotra.app.common.printer.business.ticket.base.TicketUtils;
import com.telvotra.app.common.printer.pos.PrinterModel;
import com.telvotra.app.common.utils.ImageUtils;

import java.util.ArrayList;
import java.util.List;

public class PayTicket extends Ticket {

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



        list.add(PrinterModel.createStringModel(printOneData("桌号:" + data.deskName)).setTextSize(PrinterModel.TextSize.BIG));
        list.add(PrinterModel.createStringModel(stringBuffer.toString()));

        return list;
    }


    @Override
    protected List<PrinterModel> getFooter(Context context, PrintData data) {

        StringBuilder stringBuffer = new StringBuilder();
        // Payable is the total minus the discount; for example, 10000 minus 1500 gives 8500. This
        // value feeds the payable line, the change calculation and the final paid line.
        long payablePrice = data.totalPrice - data.disCountPrice;

        long receivedPrice = 0; //总共收到的金额
        long nocashcount = 0;

        stringBuffer.append(printTwoDataToRight("订单总计：", TicketUtils.getPrice(data.totalPrice)));
        stringBuffer.append(printTwoDataToRight("优惠：", TicketUtils.getPrice(data.disCountPrice, false)));
        stringBuffer.append(printTwoDataToRight("应付：", TicketUtils.getPrice(payablePrice)));
        // payMethods is iterated with no null check, so it must be a list, though it may be empty.
        // A method with an empty name is printed as cash and is treated as cash.
        for (PrintData.PayData payData : data.payMethods) {
            String method = payData.getPayMethodName();
            if (TextUtils.isEmpty(method)) {
                method = "现金";
            }
            stringBuffer.append(printTwoDataToRight(method + "：", TicketUtils.getPrice(payData.getReceivePrice())));
            // The amount from every method, cash or not, adds to the received total that the
            // change is computed from.
            receivedPrice += payData.getReceivePrice();
            if (!"现金".equals(method)) {
                nocashcount += payData.getReceivePrice();
            }
        }

        // Change is shown only when cashReceivePrice is positive, and it equals received minus
        // payable; for example, 10000 received against 8500 payable gives 1500.
        if (data.cashReceivePrice > 0) {
            stringBuffer.append(printTwoDataToRight("找零：", TicketUtils.getPrice(receivedPrice - payablePrice)));
        }


        List<PrinterModel> list = new ArrayList<>();
        list.add(PrinterModel.createStringModel(stringBuffer.toString()));
        // The paid line shows the payable amount, not the sum received, and is a separate model so
        // it can use HIGH text.
        list.add(PrinterModel.createStringModel(printTwoDataToRight("实付：", TicketUtils.getPrice(payablePrice))).setTextSize(PrinterModel.TextSize.HIGH));
        return list;
    }
}
