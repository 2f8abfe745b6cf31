/*
 * Loads business statistics for a view. The summary report and the paged pay and refund flows for
 * the current day come from BusinessStatisticsHttp. The uploaded pay and refund flows come from
 * today's orders in PayOrderCache. The network calls return Disposables that are handed to
 * addHttpListener, while the cache-based streams are subscribed without being registered. Each
 * cached order holds JSON content that is parsed into OrderInfo and converted to flow records
 * before it reaches the view.
 */
package com.telvotra.app.presenter.business;

import android.text.TextUtils;

import com.framework.common.utils.DateUtil;
import com.framework.common.utils.GsonUtil;
import com.framework.presenter.BasePresentRx;
import com.telvotra.httpservice.cache.PayOrderCache;
import com.telvotra.httpservice.model.db.DBOrder;
import com.telvotra.httpservice.model.request.business.TradeFlowRecordQuery;
import com.telvotra.httpservice.model.response.Response;
import com.telvotra.httpservice.model.response.business.BusinessReportStatistics;
import com.telvotra.httpservice.model.response.business.TradeFlowRecord;
import com.telvotra.httpservice.model.response.member.PagingListResponse;
import com.telvotra.httpservice.model.response.order.OrderInfo;
import com.telvotra.httpservice.service.BusinessStatisticsHttp;
import com.telvotra.httpservice.service.core.CallbackSuccess;
import com.telvotra.httpservice.service.core.subscriber.RxSchedulers;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import timber.log.Timber;

public class BusinessStatisticsPresenter extends BasePresentRx<IBusinessStatisticsContract.View> implements IBusinessStatisticsContract.Presenter {


    public BusinessStatisticsPresenter(IBusinessStatisticsContract.View view) {
        super(view);
    }

    @Override
    public void getBusinessStatisticsData() {
        // Only success is handled here, and the response's data field goes to the view without a
        // null check.
        Disposable disposable = BusinessStatisticsHttp.getBusinessStatistics(new CallbackSuccess<Response<BusinessReportStatistics>>() {
            @Override
            public void handlerSuccess(Response<BusinessReportStatistics> data) {
                getView().setBusinessStatistics(data.data);
            }


        });
        // Hands the request's disposable to the base presenter through addHttpListener.
        addHttpListener(disposable);
    }

    @Override
    public void getUploadPayFlows() {
        // The flag is true here. getUploadRefundFlows passes false and converts with
        // orderToRefundFlow instead.
        List<DBOrder> dbOrders = PayOrderCache.getInstance().getTodayUploadArray(true);
        // An empty cache list produces no view calls at all.
        if (!dbOrders.isEmpty()) {
            // Orders are emitted on a new thread and consumed on the main thread. The view is
            // called once per order, not once with the whole list.
            Flowable.fromIterable(dbOrders).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<DBOrder>() {
                        @Override
                        public void accept(@NonNull DBOrder s) throws Exception {
                            // Orders with empty content are skipped without any log entry.
                            if (!TextUtils.isEmpty(s.getContent())) {
                                // A parse failure is caught inside accept, so only that order is
                                // dropped and later orders still reach the view.
                                try {
                                    OrderInfo orderInfo = GsonUtil.gson().fromJson(s.getContent(), OrderInfo.class);
                                    if (orderInfo != null) {

                                        List<TradeFlowRecord> list = orderInfo.orderToPayFlow();
                                        // With three cached orders this line runs three times, and
                                        // each call carries only that order's records.
                                        getView().setUploadPayFlows(list);
                                    }
                                } catch (Exception e) {
                                    Timber.e(e.getMessage());
                                }
                            }
                        }
                    });
        }
    }

    @Override
    public void getUploadRefundFlows() {
        // false selects the refund side of today's uploaded orders.
        List<DBOrder> dbOrders = PayOrderCache.getInstance().getTodayUploadArray(false);
        // Logs the cached orders, or a placeholder when the list is null, before deciding whether
        // to subscribe.
        if (dbOrders != null) {
            Timber.e("ftw[getUploadRefundFlows]:%s", dbOrders.toString());
        } else {
            Timber.e("ftw[getUploadRefundFlows]:%s", "空");
        }
        // Both a null list and an empty list end here with no view calls.
        if (dbOrders != null && !dbOrders.isEmpty()) {
            Flowable.fromIterable(dbOrders).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<DBOrder>() {
                        @Override
                        public void accept(@NonNull DBOrder s) throws Exception {
                            if (!TextUtils.isEmpty(s.getContent())) {
                                try {
                                    OrderInfo orderInfo = GsonUtil.gson().fromJson(s.getContent(), OrderInfo.class);
                                    if (orderInfo != null) {

                                        // Same parsing path as the pay flows, but converted with
                                        // orderToRefundFlow and delivered to setUploadRefundFlows.
                                        List<TradeFlowRecord> list = orderInfo.orderToRefundFlow();
                                        getView().setUploadRefundFlows(list);
                                    }
                                } catch (Exception e) {
                                    Timber.e(e.getMessage());
                                }
                            }
                        }
                    });
        }
    }

    @Override
    public void getBusinessStatisticsPayFlows(String type, int currentPage, int pageSize) {
        // Builds a query for today only, filtered by the payment type code passed in.
        TradeFlowRecordQuery param = new TradeFlowRecordQuery();
        param.setPaymentTypeCode(type);
        // Start and end come from two separate clock reads. Both are formatted to day precision,
        // so the time-of-day bounds from dayBegin and dayEnd are dropped and the two strings
        // normally hold the same date.
        Date start = DateUtil.dayBegin(new Date(System.currentTimeMillis()));
        Date end = DateUtil.dayEnd(new Date(System.currentTimeMillis()));
        // SimpleDateFormat uses the device's default time zone and locale here.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        String startTime = sdf.format(start);
        String endTime = sdf.format(end);
        param.setStartTime(startTime);
        param.setEndTime(endTime);

        // When the scheduler reports cancellation, the view's loadingFinish is called. The success
        // path does not call loadingFinish.
        Disposable disposable = BusinessStatisticsHttp.getBusinessStatisticsPayFlows(param, currentPage,pageSize, new RxSchedulers.OnSchedulerCancelListener() {
            @Override
            public void onSchedulerCancel() {
                getView().loadingFinish();
            }
        }, new CallbackSuccess<Response<PagingListResponse<TradeFlowRecord>>>() {
            @Override
            public void handlerSuccess(Response<PagingListResponse<TradeFlowRecord>> data) {
                // The page payload is passed on unchanged. The page position is set only by
                // currentPage and pageSize on the request.
                getView().setBusinessStatisticsPayFlows(data.data);
            }
        });
        addHttpListener(disposable);
    }

    @Override
    public void getBusinessStatisticsRefundFlows(String type, int currentPage, int pageSize) {

        // Same today-only query as getBusinessStatisticsPayFlows, sent to the refund endpoint.
        TradeFlowRecordQuery param = new TradeFlowRecordQuery();
        param.setPaymentTypeCode(type);
        Date start = DateUtil.dayBegin(new Date(System.currentTimeMillis()));
        Date end = DateUtil.dayEnd(new Date(System.currentTimeMillis()));
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        String startTime = sdf.format(start);
        String endTime = sdf.format(end);
        param.setStartTime(startTime);
        param.setEndTime(endTime);
        Disposable disposable = BusinessStatisticsHttp.getBusinessStatisticsRefundFlows(param, currentPage,pageSize, new RxSchedulers.OnSchedulerCancelListener() {
            @Override
            public void onSchedulerCancel() {
                getView().loadingFinish();
            }
        }, new CallbackSuccess<Response<PagingListResponse<TradeFlowRecord>>>() {
            @Override
            public void handlerSuccess(Response<PagingListResponse<TradeFlowRecord>> data) {
                getView().setBusinessStatisticsRefundFlows(data.data);
            }
        });
        addHttpListener(disposable);
    }
}
