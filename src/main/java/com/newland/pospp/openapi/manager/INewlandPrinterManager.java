package com.newland.pospp.openapi.manager;

import com.newland.pospp.openapi.model.PrinterScript;
import com.newland.pospp.openapi.model.printer.Barcode;
import com.newland.pospp.openapi.model.printer.Image;
import com.newland.pospp.openapi.model.printer.PrinterIdentify;
import com.newland.pospp.openapi.model.printer.Qrcode;
import com.newland.pospp.openapi.model.printer.Text;

import java.util.HashMap;

/**
 * 打印服务，操作对象
 *
 */
public interface INewlandPrinterManager {

    /**
     * 获取支持的打印机
     * <p>
     *
     * @param callback 回调
     */
    void getSupportPrinters(INewlandSupportPrintersCallback callback);

    /**
     * 显示打印机管理界面
     * <p>
     *
     * @param callback 回调
     */
    void displayManageView(INewlandSupportPrintersCallback callback);

    /**
     * 打印脚本
     * <p>
     *
     * @param printer  打印机
     * @param script   打印脚本
     * @param callback 打印结果回调
     */
    void print(PrinterIdentify printer, PrinterScript script, INewlandPrintCallback callback);

    /**
     * 根据 模版名称 打印脚本
     * <p>
     *
     * @param printer       打印机
     * @param templateName  打印模版名称
     * @param templateParam 打印模版所需参数
     * @param callback      打印结果回调
     */
    void print(PrinterIdentify printer, String templateName, HashMap<String, String> templateParam, INewlandPrintCallback callback);

    /**
     * 打印文本
     * <p>
     *
     * @param printer  打印机
     * @param text     文本
     * @param callback 打印结果回调
     */
    void printText(PrinterIdentify printer, Text text, INewlandPrintCallback callback);

    /**
     * 打印二维码
     * <p>
     *
     * @param printer  打印机
     * @param qrcode   二维码对象
     * @param callback 打印结果回调
     */
    void printQrcode(PrinterIdentify printer, Qrcode qrcode, INewlandPrintCallback callback);

    /**
     * 打印条形码
     * <p>
     *
     * @param printer  打印机
     * @param barcode  一维码对象
     * @param callback 打印结果回调
     */
    void printBarcode(PrinterIdentify printer, Barcode barcode, INewlandPrintCallback callback);

    /**
     * 打印位图
     * <p>
     *
     * @param printer  打印机
     * @param image    位图对象
     * @param callback 打印结果回调
     */
    void printImage(PrinterIdentify printer, Image image, INewlandPrintCallback callback);

    /**
     * 走纸
     * <p>
     *
     * @param printer  打印机
     * @param height   走纸长度
     * @param callback 打印结果回调
     */
    void feedLine(PrinterIdentify printer, int height, INewlandPrintCallback callback);
}
