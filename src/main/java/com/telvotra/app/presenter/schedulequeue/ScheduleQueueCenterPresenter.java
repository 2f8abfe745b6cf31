/*
 * Drives the queue center screen by turning each contract call into a ScheduleQueueHttp request
 * and routing the reply back to the view held by BasePresentRx. Every method follows the same
 * path: it builds the parameter, starts the request with a CallbackSuccess, and registers the
 * returned Disposable through addHttpListener. Boolean replies reach the view only when true. A
 * failed status update is reported as a failure only when it carries code "0" together with the
 * cancelled-number message.
 */
package com.telvotra.app.presenter.schedulequeue;

import com.blankj.utilcode.util.ToastUtils;
import com.framework.presenter.BasePresentRx;
import com.telvotra.httpservice.constant.QueueEnum;
import com.telvotra.httpservice.model.request.scheduleQueue.ScheduleGetNumOrGetQueueStates;
import com.telvotra.httpservice.model.request.scheduleQueue.ScheduleQueueInfoQueryParam;
import com.telvotra.httpservice.model.response.ListResponse;
import com.telvotra.httpservice.model.response.Response;
import com.telvotra.httpservice.model.response.ScheduleQueue.ScheduleQueueInfo;
import com.telvotra.httpservice.service.ScheduleQueueHttp;
import com.telvotra.httpservice.service.core.CallbackSuccess;

import io.reactivex.disposables.Disposable;

public class ScheduleQueueCenterPresenter extends BasePresentRx<IScheduleQueueCenterContract.View> implements IScheduleQueueCenterContract.Presenter {

    public ScheduleQueueCenterPresenter(IScheduleQueueCenterContract.View view) {
        super(view);
    }

    public void updateScheduleQueue(int scheduleQueueId, String queueNo, QueueEnum.QueueStatusEnum status) {

        // Only the id and the status text are sent, and queueNo is used just for the toast.
        ScheduleGetNumOrGetQueueStates param = new ScheduleGetNumOrGetQueueStates();
        param.setScheduleQueueId(scheduleQueueId);
        param.setQueueStatus(status.getDescription());

        Disposable disposable = ScheduleQueueHttp.updateScheduleQueue(param, new CallbackSuccess<Response<Boolean>>() {
            @Override
            public void handlerSuccess(Response<Boolean> data) {
                // A false result neither toasts nor reaches the view, so
                // updateScheduleQueueSuccess is only ever called here with true.
                if (data.data) {
                    ToastUtils.showLong(queueNo + status.getDesc());
                    getView().updateScheduleQueueSuccess(data.data);
                }
            }

            @Override
            public void fail(String code, String msg) {
                super.fail(code, msg);
                // Other failures are left to the base callback's handling, and only this exact
                // code-and-message pair produces the cancelled toast and updateScheduleQueueFail.
                if (code.equals("0") && "该号码已取消".equals(msg)) {
                    ToastUtils.showLong("该号码已取消");
                    getView().updateScheduleQueueFail();
                }
            }
        });
        addHttpListener(disposable);
    }

    @Override
    public void getNum(String number) {
        ScheduleGetNumOrGetQueueStates param = new ScheduleGetNumOrGetQueueStates();
        // Integer.valueOf parses the party size, so "4" becomes 4, while a non-numeric string
        // throws NumberFormatException before any request starts.
        param.setPeoples(Integer.valueOf(number));
        Disposable subscribe = ScheduleQueueHttp.getNum(param, new CallbackSuccess<Response<ScheduleQueueInfo>>() {
            @Override
            public void handlerSuccess(Response<ScheduleQueueInfo> data) {
                ToastUtils.showLong("取号成功");
                // The same reply feeds the status callback first and then the ticket print.
                getView().getNumStatus(data.data);
                getView().printQueueTicket(data.data);
            }

            @Override
            public void fail(String code, String msg) {
                super.fail(code, msg);
            }
        });
        addHttpListener(subscribe);
    }

    @Override
    public void getQueueList(ScheduleQueueInfoQueryParam queueInfoQueryParam) {
        Disposable disposable = ScheduleQueueHttp.listScheduleQueueInfo(queueInfoQueryParam, new CallbackSuccess<Response<ListResponse<ScheduleQueueInfo>>>() {
            @Override
            public void handlerSuccess(Response<ListResponse<ScheduleQueueInfo>> data) {
                // A reply without a body still ends loading here, and the finish override calls
                // loadingFinish as well.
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
    public void resetScheduleQueue() {
        Disposable disposable = ScheduleQueueHttp.resetScheduleQueue(new CallbackSuccess<Response<Boolean>>() {
            @Override
            public void handlerSuccess(Response<Boolean> data) {
                if (data.data) {
                    getView().resetScheduleQueueSuccess(data.data);
                }
            }
        });
        addHttpListener(disposable);
    }
}
