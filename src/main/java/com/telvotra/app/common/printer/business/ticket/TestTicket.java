/*
 * Builds a short sample ticket for checking line spacing. It makes one row each with the one-,
 * two- and three-column helpers from SpliceTextAdapter, and wraps each row in its own string
 * model.
 */
package com.telvotra.app.common.printer.business.ticket;

import com.telvotra.app.common.printer.business.ticket.base.SpliceTextAdapter;
import com.telvotra.app.common.printer.pos.PrinterModel;

import java.util.ArrayList;
import java.util.List;

public class TestTicket extends SpliceTextAdapter {



    /**
     * Returns a new list of three models in one-, two- and three-column order. No settings or
     * order data are read here.
     */
    public List<PrinterModel> testLineSpacingModel(){
        List<PrinterModel> printerModels = new ArrayList<>();

        StringBuffer previewBuffer = new StringBuffer();
        previewBuffer.append( printOneData("这是测试打印一列基本行距的"));
        printerModels.add(PrinterModel.createStringModel(previewBuffer.toString()));

        StringBuffer previewBuffer2 = new StringBuffer();
        previewBuffer2.append( printTwoData("这是测试打印二列基本行距的","2"));
        printerModels.add(PrinterModel.createStringModel(previewBuffer2.toString()));

        StringBuffer previewBuffer3 = new StringBuffer();
        previewBuffer3.append( printThreeData("这是测试打印三","列基本行距的","3"));
        printerModels.add(PrinterModel.createStringModel(previewBuffer3.toString()));


        return printerModels;

    }


}
