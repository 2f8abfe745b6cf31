/*
 * Report, shift handover, authorization code and cashier queries, each a static method that
 * creates ReportAPI through getReportAPI, builds one call and returns the Disposable from a
 * BaseHttp subscribe helper. getClearDeviceData is the only method here that uses plain subscribe;
 * every other method uses subscribeWithCancelLoading. Several wrappers rename their endpoint, so
 * the API method called is not always the one the wrapper name suggests.
 */
package com.telvotra.httpservice.service;

import com.framework.common.http.RetrofitManager;
import com.telvotra.httpservice.model.request.reporting.HandOverQueryParam;
import com.telvotra.httpservice.model.request.reporting.MerchandiseReportQueryParam;
import com.telvotra.httpservice.model.request.reporting.VerifyParam;
import com.telvotra.httpservice.model.response.Response;
import com.telvotra.httpservice.model.response.report.CashierBean;
import com.telvotra.httpservice.model.response.report.CheckCashierResponse;
import com.telvotra.httpservice.model.response.report.ClearDeviceBean;
import com.telvotra.httpservice.model.response.report.HandOverBean;
import com.telvotra.httpservice.model.response.report.HandOverOrderBillBean;
import com.telvotra.httpservice.model.response.report.MerchandiseReport;
import com.telvotra.httpservice.model.response.report.ShopCashiersBean;
import com.telvotra.httpservice.service.api.ReportAPI;
import com.telvotra.httpservice.service.core.CallBack;

import io.reactivex.disposables.Disposable;

import java.util.List;

/**
 * @Description 报表
 */
public class ReportHttp extends BaseHttp{
    public static ReportAPI getReportAPI(){
        return RetrofitManager.getInstance().create(ReportAPI.class);
    }
    //清机
    public static Disposable getClearDeviceData(Integer type,CallBack<Response<ClearDeviceBean>> callBack){
        // type is a boxed Integer forwarded as is; the result is a ClearDeviceBean, the same type
        // several trade and cashier queries below return.
        return subscribe(getReportAPI().getClearDeviceData(type),callBack);
    }

    //清机打印成功
    public static Disposable postPrintClearDeviceSuccess(long printSeq, CallBack<Response<String>> callBack){
        // printSeq is a long here, while getDailyEnd below takes its printSeq as a String together
        // with an authCode.
        return subscribeWithCancelLoading(getReportAPI().postPrintClearDeviceSuccess(printSeq),callBack);
    }

    //日结
    public static Disposable getDailyEnd(String printSeq, String authCode, CallBack<Response<String>> callBack){
        return subscribeWithCancelLoading(getReportAPI().getDailyEnd(printSeq, authCode),callBack);
    }

    //账单核对
    public static Disposable checkBill(CallBack<Response<String>> callBack){
        return subscribeWithCancelLoading(getReportAPI().checkBill(),callBack);
    }

    //交接-订单账单
    public static Disposable handOverOrderBill(CallBack<Response<HandOverOrderBillBean>> callBack){
        return subscribeWithCancelLoading(getReportAPI().handOverOrderBill(),callBack);
    }

    //交接
    public static Disposable handOver(HandOverQueryParam shopShiftVO, CallBack<Response<HandOverBean>> callBack){
        // Forwards the HandOverQueryParam to the postHandOver endpoint.
        return subscribeWithCancelLoading(getReportAPI().postHandOver(shopShiftVO),callBack);
    }

    //商品销量排行
    public static Disposable queryMerchandiseTopNSale(MerchandiseReportQueryParam param, CallBack<Response<List<MerchandiseReport>>> callBack){
        return subscribeWithCancelLoading(getReportAPI().queryMerchandiseTopNSale(param),callBack);
    }
    
    //生成授权码
    public static Disposable queryAuthorizationCode(CallBack<Response<String>> callBack){
        // The wrapper name differs from the endpoint: it calls getAuthorizationCode and delivers
        // the code as a String.
        return subscribeWithCancelLoading(getReportAPI().getAuthorizationCode(),callBack);
    }

    //校验授权码
    public static Disposable verifyAuthorizationCode(VerifyParam param , String operation ,  CallBack<Response<Boolean>> callBack){
        // VerifyParam and operation are forwarded together, and the outcome arrives as a Boolean.
        return subscribeWithCancelLoading(getReportAPI().verifyAuthorizationCode(param, operation),callBack);
    }

    //按日期查询交易
    public static Disposable queryTradeReport(String startDate, String endDate, CallBack<Response<ClearDeviceBean>> callBack){
        // Overloaded with the long form below: two Strings reach the date-based getTradeReport and
        // two longs reach the time-range one. Java resolves this by argument types, so numeric
        // literals pick the time overload.
        return subscribeWithCancelLoading(getReportAPI().getTradeReport(startDate, endDate),callBack);
    }

    //按时间段查询交易
    public static Disposable queryTradeReport(long tradeTimeBegin, long tradeTimeEnd, CallBack<Response<ClearDeviceBean>> callBack){
        return subscribeWithCancelLoading(getReportAPI().getTradeReport(tradeTimeBegin, tradeTimeEnd),callBack);
    }

    //收银员id交接
    public static Disposable queryStaffIdHandOver(final String staffId,final CallBack<Response<ClearDeviceBean>> callBack){
        // Calls getStaffIdHandOver; queryStaffIdHandOverAfterHandover below takes the same id but
        // calls getStaffIdHandOverAfterHandover.
        return subscribeWithCancelLoading(getReportAPI().getStaffIdHandOver(staffId),callBack);
    }

    /**
     * 交接完后 收银机交接
     */
    public static Disposable queryStaffIdHandOverAfterHandover(final String staffId,final CallBack<Response<ClearDeviceBean>> callBack){
        return subscribeWithCancelLoading(getReportAPI().getStaffIdHandOverAfterHandover(staffId),callBack);
    }


    //查询收银员列表
    public static Disposable queryCashiers(CallBack<Response<List<CashierBean>>> callBack){
        return subscribeWithCancelLoading(getReportAPI().getCashiers(),callBack);
    }

    //分页查询门店收银员
    public static Disposable queryShopCashierss(int pageNum, int pageSize, CallBack<Response<ShopCashiersBean>> callBack){
        // pageNum and pageSize go to getShopCashiers with no bounds check in this method.
        return subscribeWithCancelLoading(getReportAPI().getShopCashiers(pageNum,pageSize),callBack);
    }

    /**
     * 当前收银员查询 归集明细
     */
    public static Disposable queryCollectDetailByCashierId(final String cashierId,final CallBack<Response<ClearDeviceBean>> callBack){
        // Calls getCashierCollectDetail with the cashier id.
        return subscribeWithCancelLoading(getReportAPI().getCashierCollectDetail(cashierId),callBack);
    }

    /**
     * 验证当前收银员是否超过支付限额
     */
    public static Disposable checkCashier(String tradeAmount, CallBack<Response<CheckCashierResponse>> callBack){
        // tradeAmount travels as a String, so any formatting of the amount is left to the caller
        // and the server.
        return subscribeWithCancelLoading(getReportAPI().checkCashier(tradeAmount),callBack);
    }

}
