/*
 * Fetches pages of queue history and clears the queue for the history screen, routing each
 * ScheduleQueueHttp reply to the view and registering both subscriptions with addHttpListener. The
 * presenter keeps no state of its own, and the caller supplies the query object for each request.
 */
package com.telvotra.app.presenter.schedulequeue;

import com.framework.presenter.BasePresentRx;
import com.telvotra.httpservice.model.request.scheduleQueue.ScheduleQueueInfoQueryParam;
import com.telvotra.httpservice.model.response.ListResponse;
import com.telvotra.httpservice.model.response.Response;
import com.telvotra.httpservice.model.response.ScheduleQueue.ScheduleQueueInfo;
import com.telvotra.httpservice.service.ScheduleQueueHttp;
import com.telvotra.httpservice.service.core.CallbackSuccess;

import io.reactivex.disposables.Disposable;

public class ScheduleQueueHistoryPresenter extends BasePresentRx<IScheduleQueueHistoryContract.View> implements IScheduleQueueHistoryContract.Presenter {


    public ScheduleQueueHistoryPresenter(IScheduleQueueHistoryContract.View view) {
        super(view);
    }

    @Override
    public void getQueueList(ScheduleQueueInfoQueryParam queueInfoQueryParam) {
        Disposable disposable = ScheduleQueueHttp.listScheduleQueueInfo(queueInfoQueryParam, new CallbackSuccess<Response<ListResponse<ScheduleQueueInfo>>>() {
            @Override
            public void handlerSuccess(Response<ListResponse<ScheduleQueueInfo>> data) {
                // A page arrives as the list plus hasNextPage. With no body only loading is ended,
                // and the finish override calls loadingFinish too.
                if(data != null && data.data != null){
                    getView().setQueueInfoList(data.data.list, data.data.hasNextPage);
                }else{
                    getView().loadingFinish();
                }
            }

            @Override
            public void finish() {
                getView().loadingFinish();
            }
        });
        addHttpListener(disposable);
    }

    @Override
    public void cleanScheduleQueue() {
        Disposable disposable = ScheduleQueueHttp.cleanScheduleQueue(new CallbackSuccess<Response<Boolean>>() {
            @Override
            public void handlerSuccess(Response<Boolean> data) {
                // Only a true result reaches cleanScheduleQueueSuccess, and false is dropped
                // without a view call.
                if (data.data) {
                    getView().cleanScheduleQueueSuccess(data.data);
                }
            }
        });
        addHttpListener(disposable);
    }
}
