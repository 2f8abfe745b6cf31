/*
 * Builds a food sales report for a date range as four printer blocks: a centered, tall, bold
 * title; the date range; a bold header row with separator; and a body with one name-and-quantity
 * row per report entry plus a total. Rows are laid out by the inherited printTwoData.
 */
package com.telvotra.app.common.printer.business.ticket;

import com.telvotra.app.common.printer.business.ticket.base.SpliceTextAdapter;
import com.telvotra.app.common.printer.pos.PrinterModel;
import com.telvotra.httpservice.model.response.report.MerchandiseReport;

import java.util.ArrayList;
import java.util.List;

public class MerchandiseTick extends SpliceTextAdapter {


    public List<PrinterModel> createTicket(String startDay,String endDay,List<MerchandiseReport> merchandiseReportList) {

        List<PrinterModel> printerModels = new ArrayList<>();
        StringBuffer titltBuffer = new StringBuffer();
        titltBuffer.append(printerCenter("美食销量"));
        PrinterModel titleModel = new PrinterModel(titltBuffer.toString()).setTextSize(PrinterModel.TextSize.HIGH).setEmphasized(true);
        printerModels.add(titleModel);

        StringBuffer timeBuffer = new StringBuffer();
        timeBuffer.append("报表时间：" + startDay).append("至" + endDay).append("\n\n");
        PrinterModel timeModel = new PrinterModel(timeBuffer.toString());
        printerModels.add(timeModel);

        StringBuffer columBuffer = new StringBuffer();
        columBuffer.append(printTwoData("名称", "销量/份"));
        columBuffer.append(LINE);
        PrinterModel cloumModel = new PrinterModel(columBuffer.toString()).setEmphasized(true);
        printerModels.add(cloumModel);

        StringBuffer bodyBuffer = new StringBuffer();
        // The total is accumulated as a float, so entries of 2 and 3 print the total as "5.0份",
        // and an empty list prints "0.0份".
        float sum=0;
        for (int i=0;i<merchandiseReportList.size();i++){
            MerchandiseReport food = merchandiseReportList.get(i);
            bodyBuffer.append(printTwoData(food.getGoodsName(),""+food.getSaleQuantity()));
            sum=sum+food.getSaleQuantity();
        }
        bodyBuffer.append(printTwoData("合计",""+sum+"份"));
        // Trailing blank lines feed paper past the last row.
        bodyBuffer.append(" \n"+" \n"+" \n"+" \n"+" \n");
        PrinterModel foodModel = new PrinterModel(bodyBuffer.toString());
        printerModels.add(foodModel);
        return printerModels;
    }
}
