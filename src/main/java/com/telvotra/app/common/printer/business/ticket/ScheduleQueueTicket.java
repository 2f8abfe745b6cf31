/*
 * Builds a queue-number slip for a waiting customer as a flat list of PrinterModel lines. It holds
 * the shop name read from shared preferences, the enlarged queue number, the tables ahead, the
 * time taken, the party size, a void-if-missed notice and a QR code for checking progress. A
 * support line and trailing blank space close the slip. createTicket calls the private add helpers
 * in a fixed order, each appending to the same list, so the call order is the print order.
 */
package com.telvotra.app.common.printer.business.ticket;

import android.graphics.Bitmap;
import android.text.TextUtils;

import com.framework.common.utils.DateUtil;
import com.telvotra.app.common.printer.business.ticket.base.SpliceTextAdapter;
import com.telvotra.app.common.printer.pos.PrinterModel;
import com.telvotra.app.common.utils.ImageUtils;
import com.telvotra.httpservice.constant.sharedPre.SharedPreUtil;
import com.telvotra.httpservice.model.response.ScheduleQueue.ScheduleQueueInfo;

import java.util.ArrayList;
import java.util.List;

public class ScheduleQueueTicket extends SpliceTextAdapter {
    public ScheduleQueueTicket() {
    }

    /**
     * entity must be non-null, since every getter is read without a check. Each call returns a new
     * list.
     */
    public List<PrinterModel> createTicket(ScheduleQueueInfo entity) {
        List<PrinterModel> printerModels = new ArrayList<>();

        String shopName = SharedPreUtil.getShopName();
        printerModels.add(new PrinterModel(printerCenter(shopName)));


        PrinterModel printerModel = new PrinterModel(printOneData("您的号码:" + entity.getQueueNo()));
        printerModel.setTextSize(PrinterModel.TextSize.BIG);

        printerModels.add(printerModel);

        // 您当前还有 100桌在等待
        addBeforeIndex(entity, printerModels);

        // 取号时间
        addOwnTime(entity, printerModels);

        // 就餐人数
        addPeople(entity, printerModels);

        // Besides the QR code, this adds the void-if-missed notice above it and the scan hint
        // below it.
        createQrCode(entity, printerModels);

        printerModels.add(new PrinterModel("排队系统由“示例餐饮”提供，技术支持或合作，请拨打热线 400-0000000"));
        // appendBaseLineSpace(3) from the adapter adds trailing space after the last text line.
        printerModels.add(new PrinterModel(appendBaseLineSpace(3)));
        return printerModels;
    }

    private void createQrCode(ScheduleQueueInfo entity, List<PrinterModel> printerModels) {
        printerModels.add(new PrinterModel("过号作废，请重新取号，谢谢合作"));

        // An empty or null check URL prints a centered failure message in place of the image, and
        // the scan hint still follows.
        if (!TextUtils.isEmpty(entity.getCheckScheduleUrl())) {
            // The QR bitmap is generated at 380 by 380 and attached to a QR model that also
            // carries the URL.
            Bitmap bitmap = ImageUtils.createQRImage(entity.getCheckScheduleUrl(), 380, 380);
            printerModels.add(PrinterModel.createQrCodeModel(entity.getCheckScheduleUrl()).setBitmap(bitmap));
        } else {
            printerModels.add(new PrinterModel(printerCenter("二维码获取失败")));
        }

        printerModels.add(new PrinterModel(printerCenter("扫一扫查进度")));
    }

    private void addPeople(ScheduleQueueInfo entity, List<PrinterModel> printerModels) {
        StringBuffer printStringBuffer = new StringBuffer();
        printStringBuffer.append("就餐人数:");
        printStringBuffer.append(entity.getPeoples());

        printerModels.add(new PrinterModel(printOneData(printStringBuffer.toString())));
    }

    private void addOwnTime(ScheduleQueueInfo entity, List<PrinterModel> printerModels) {
        StringBuffer printStringBuffer = new StringBuffer();
        printStringBuffer.append("取号时间:");
        // getOwnTime is formatted by DateUtil.getStringTime before being wrapped in printOneData.
        printStringBuffer.append(DateUtil.getStringTime(entity.getOwnTime()));

        printerModels.add(new PrinterModel(printOneData(printStringBuffer.toString())));
    }

    /**
     * Produces one line such as "您当前还有5桌在等待" when getBeforeIndex returns 5. The value is appended
     * as it is.
     */
    private void addBeforeIndex(ScheduleQueueInfo entity, List<PrinterModel> printerModels) {
        StringBuffer printStringBuffer = new StringBuffer();
        printStringBuffer.append("您当前还有");
        printStringBuffer.append(entity.getBeforeIndex());
        printStringBuffer.append("桌在等待");

        printerModels.add(new PrinterModel(printOneData(printStringBuffer.toString())));
    }
}
