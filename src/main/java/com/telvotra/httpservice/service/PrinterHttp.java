/*
 * Printer list, insert, delete and update requests, each built on a PrinterApi created by
 * getPrinterApi and passed to subscribeWithNoCancelLoading with the caller's CallBack, whose
 * Disposable is returned.
 */
package com.telvotra.httpservice.service;

import com.framework.common.http.RetrofitManager;
import com.telvotra.httpservice.model.response.Response;
import com.telvotra.httpservice.model.response.device.Printer;
import com.telvotra.httpservice.service.api.PrinterApi;
import com.telvotra.httpservice.service.core.CallBack;

import io.reactivex.disposables.Disposable;

import java.util.List;

/**
 * @Description 打印层接口
 */
public class PrinterHttp extends BaseHttp{

    public static PrinterApi getPrinterApi(){
        return RetrofitManager.getInstance().create(PrinterApi.class);
    }

    //获取打印机
    public static Disposable getPrinter(CallBack<Response<List<Printer>>> callBack){
        // The wrapper name differs from the endpoint: getPrinter calls listPrinter.
        return subscribeWithNoCancelLoading(getPrinterApi().listPrinter(),callBack);
    }

    //增加打印机
    public static Disposable insertPrinter(Printer printer, CallBack<Response<Integer>> callBack){
        // Insert reports an Integer result, while delete and update come back as Response<Object>,
        // so callers of those two get no typed payload.
        return subscribeWithNoCancelLoading(getPrinterApi().insertPrinter(printer),callBack);
    }

    //删除打印机
    public static Disposable deletePrinter(long printerId, CallBack<Response<Object>> callBack){
        return subscribeWithNoCancelLoading(getPrinterApi().deletePrinter(printerId),callBack);
    }

    //修改打印机
    public static  Disposable updatePrinter(Printer printer ,  CallBack<Response<Object>> callBack){
        return subscribeWithNoCancelLoading(getPrinterApi().updatePrinter(printer),callBack);
    }

}
