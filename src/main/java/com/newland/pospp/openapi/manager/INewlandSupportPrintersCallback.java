package com.newland.pospp.openapi.manager;

import com.newland.pospp.openapi.model.NewlandError;
import com.newland.pospp.openapi.model.printer.PrinterIdentify;

import java.util.List;

/**
 * 获取支持的打印机回调
 *
 */
public interface INewlandSupportPrintersCallback {

    /**
     * 获取支持的打印机成功
     */
    void onSuccess(List<PrinterIdentify> printers);

    /**
     * 获取支持的打印机失败
     *
     * @param error
     */
    void onError(NewlandError error);
}
