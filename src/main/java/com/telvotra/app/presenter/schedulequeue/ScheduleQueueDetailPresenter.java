/*
 * Backs the queue detail screen with the same request pattern as the center presenter. Each method
 * builds its parameter, starts a ScheduleQueueHttp call with a CallbackSuccess and registers the
 * Disposable through addHttpListener. It loads one entry by id, resets the queue, changes an
 * entry's status and takes a number, reporting each result to the view from BasePresentRx. Replies
 * are filtered before the view sees them: boolean results pass only when true, and the detail
 * passes only when both the response and its body are present.
 */
package com.telvotra.app.presenter.schedulequeue;

import com.blankj.utilcode.util.ToastUtils;
import com.framework.presenter.BasePresentRx;
import com.telvotra.httpservice.constant.QueueEnum;
import com.telvotra.httpservice.model.request.scheduleQueue.ScheduleGetNumOrGetQueueStates;
import com.telvotra.httpservice.model.response.Response;
import com.telvotra.httpservice.model.response.ScheduleQueue.ScheduleQueueInfo;
import com.telvotra.httpservice.service.ScheduleQueueHttp;
import com.telvotra.httpservice.service.core.CallbackSuccess;

import io.reactivex.disposables.Disposable;

public class ScheduleQueueDetailPresenter extends BasePresentRx<IScheduleQueueDetailContract.View> implements IScheduleQueueDetailContract.Presenter {

    public ScheduleQueueDetailPresenter(IScheduleQueueDetailContract.View view) {
        super(view);
    }

    @Override
    public void resetScheduleQueue() {
        Disposable disposable = ScheduleQueueHttp.resetScheduleQueue(new CallbackSuccess<Response<Boolean>>() {
            @Override
            public void handlerSuccess(Response<Boolean> data) {
                // A false reset result is dropped with no view call, so the view hears only of
                // successes.
                if (data.data) {
                    getView().resetScheduleQueueSuccess(data.data);
                }
            }
        });

        addHttpListener(disposable);
    }

    @Override
    public void getScheduleQueueDetail(long scheduleQueueId) {
        Disposable disposable = ScheduleQueueHttp.getScheduleQueueInfoByScheduleQueueId(scheduleQueueId, new CallbackSuccess<Response<ScheduleQueueInfo>>() {
            @Override
            public void handlerSuccess(Response<ScheduleQueueInfo> data) {
                // A missing response or body leaves the view without any callback.
                if (data != null && data.data != null) {
                    getView().onQueueInfoDetailResult(data.data);
                }
            }
        });

        addHttpListener(disposable);
    }

    @Override
    public void updateScheduleQueue(int scheduleQueueId, String queueNo, QueueEnum.QueueStatusEnum status) {
        ScheduleGetNumOrGetQueueStates param = new ScheduleGetNumOrGetQueueStates();
        param.setScheduleQueueId(scheduleQueueId);
        // The request carries getDescription(), while the toast below uses getDesc(), which is a
        // separate accessor of the same status.
        param.setQueueStatus(status.getDescription());


        Disposable disposable = ScheduleQueueHttp.updateScheduleQueue(param, new CallbackSuccess<Response<Boolean>>() {
            @Override
            public void handlerSuccess(Response<Boolean> data) {
                if (data.data) {
                    ToastUtils.showLong(queueNo + status.getDesc());
                    // The status is passed along with the result, as the detail contract's view
                    // signature requires.
                    getView().updateScheduleQueueSuccess(data.data, status);
                }
            }

            @Override
            public void fail(String code, String msg) {
                super.fail(code, msg);
                // Only code "0" with the cancelled-number message triggers the fail callback, and
                // other failures stop at the base handling.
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
        // number must hold a decimal integer, so "2" gives 2, and anything else makes
        // Integer.valueOf throw before the request.
        param.setPeoples(Integer.valueOf(number));
        Disposable disposable = ScheduleQueueHttp.getNum(param, new CallbackSuccess<Response<ScheduleQueueInfo>>() {
            @Override
            public void handlerSuccess(Response<ScheduleQueueInfo> data) {
                ToastUtils.showLong("取号成功");
                // Unlike the center presenter, no ticket print follows here.
                getView().getNumStatus(data.data);
            }

            @Override
            public void fail(String code, String msg) {
                super.fail(code, msg);
            }
        });

        addHttpListener(disposable);

    }

}
