/*
 * Builds the header and footer print models for this ticket type by overriding Ticket's hooks. The
 * header holds the title, an optional barcode image with a blank model after it, a large
 * desk-number line and a block with merchant name, order id and formatted time. The footer holds
 * an optional remark, the order total and a closing LINE model.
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

/**
 * Description：顾客退点
 */

public class CancelOrderTicket extends Ticket {

    @Override
    protected List<PrinterModel> getHeader(Context context, PrintData data) {
        // 小票头部添加标题和条形码
        List<PrinterModel> list = new ArrayList<>();
        PrinterModel title = PrinterModel.createStringModel(printerCenter(data.title));
        list.add(title);
        // Only a null barCodeContent skips the barcode, so an empty string still goes to
        // creatBarcode.
        if (data.barCodeContent != null) {
            // The bitmap is requested at 380 by 90 and attached to a barcode model built from the
            // same content.
            Bitmap bitmap = ImageUtils.creatBarcode(context, data.barCodeContent, 380, 90, false);
            list.add(PrinterModel.createBarcodeModel(data.barCodeContent).setBitmap(bitmap));
            list.add(PrinterModel.createBlankModel());
        }
        //订单信息
        StringBuffer sb = new StringBuffer();
        // Each of the three values goes through printOneData on its own, and the pieces are joined
        // into one string model.
        sb.append(printOneData(data.merchantName)).append(printOneData("单号:" + data.orderId)).append(printOneData("时间:" + DateUtil.getStringTime(data.time)));
        // The desk model is built after the order text but is added to the list first, so it comes
        // right after the title or barcode block.
        PrinterModel desk = PrinterModel.createStringModel(printOneData("桌号:" + data.deskName)).setTextSize(PrinterModel.TextSize.BIG);
        PrinterModel orderMsg = PrinterModel.createStringModel(sb.toString());
        list.add(desk);
        list.add(orderMsg);
        return list;
    }

    @Override
    protected List<PrinterModel> getFooter(Context context, PrintData data) {
        StringBuilder res = new StringBuilder();
        // TextUtils.isEmpty is true for both null and "", so in either case the remark and its
        // spacing are left out.
        if (!TextUtils.isEmpty(data.remark)) {
            res.append("备注：");
            res.append(data.remark);
            // appendBaseLineSpace(2) is added only after a remark, to separate it from the total
            // that follows.
            res.append(appendBaseLineSpace(2));
        }
        res.append(printTwoDataToRight("订单总计：", TicketUtils.getPrice(data.totalPrice)));
        List<PrinterModel> printData = new ArrayList<>();
        printData.add(PrinterModel.createStringModel(res.toString()));
        // LINE is added as a separate model after the text model that holds the total.
        printData.add(PrinterModel.createStringModel(LINE));
        return printData;
    }
}
