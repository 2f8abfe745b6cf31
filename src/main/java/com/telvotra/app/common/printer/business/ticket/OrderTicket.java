/*
 * Lays out an order ticket intended for payment before checkout. The header has the title, an
 * optional scan-to-pay QR code, the big table number and the merchant/order/time block. The footer
 * has the order remark, the total, a note that discounts are not yet applied, a separator and an
 * optional barcode at the very end. Only the header and footer are overridden here.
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

public class OrderTicket extends Ticket {

    @Override
    protected List<PrinterModel> getHeader(Context context, PrintData data) {
        List<PrinterModel> list = new ArrayList<>();
        PrinterModel title = PrinterModel.createStringModel(printerCenter(data.title));
        list.add(title);

        // The QR section prints only when there is content and the image is actually created; a
        // null bitmap from createQRImage drops both the code and its "scan to pay" caption.
        Bitmap bitmap = null;

        if (data.qrCodeContent != null){
            // The QR image is square, 380 by 380, unlike the 380 by 90 barcodes.
            bitmap = ImageUtils.createQRImage(data.qrCodeContent,380,380);
        }
        if (bitmap != null){
            list.add(PrinterModel.createQrCodeModel(data.qrCodeContent).setBitmap(bitmap));

            PrinterModel payCode = PrinterModel.createStringModel(printerCenter("扫码支付", "-"));
            list.add(payCode);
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
        if (!TextUtils.isEmpty(data.remark)){
            // A non-empty remark is followed by line spacing with a count of 2, which sets it
            // apart from the total below.
            stringBuffer.append("备注：").append(data.remark).append(appendBaseLineSpace(2));
        }
        stringBuffer.append(printTwoDataToRight("订单总计：", TicketUtils.getPrice(data.totalPrice)));
        stringBuffer.append(printerRight("(未含优惠，实际金额以结账为准)"));
        List<PrinterModel> list = new ArrayList<>();
        list.add(PrinterModel.createStringModel(stringBuffer.toString()));
        list.add(PrinterModel.createStringModel(LINE));

        // On this ticket the barcode is placed at the end of the footer, after the separator,
        // rather than in the header.
        if (data.barCodeContent != null) {
            Bitmap bitmap = ImageUtils.creatBarcode(context, data.barCodeContent, 380, 90, false);
            list.add(PrinterModel.createBarcodeModel(data.barCodeContent).setBitmap(bitmap));
            list.add(PrinterModel.createBlankModel());
        }

        return list;
    }
}
