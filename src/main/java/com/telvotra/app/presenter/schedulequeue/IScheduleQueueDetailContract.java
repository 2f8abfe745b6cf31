/*
 * Contract between the single-entry detail screen and its presenter. The presenter loads one entry
 * by id, changes its status, takes a number or resets the queue, and the view receives each
 * result.
 */
package com.telvotra.app.presenter.schedulequeue;

import com.framework.presenter.IBasePresenter;
import com.framework.presenter.IBaseView;
import com.telvotra.httpservice.constant.QueueEnum;
import com.telvotra.httpservice.model.response.ScheduleQueue.ScheduleQueueInfo;

public interface IScheduleQueueDetailContract {

    interface View extends IBaseView {
        /**
         * Unlike the center contract, a status change reports back which status was applied.
         */
        void updateScheduleQueueSuccess(boolean isSuccess, QueueEnum.QueueStatusEnum status);

        void updateScheduleQueueFail();

        void getNumStatus(ScheduleQueueInfo data);

        void onQueueInfoDetailResult(ScheduleQueueInfo data);

        void resetScheduleQueueSuccess(boolean isSuccess);

    }

    interface Presenter extends IBasePresenter {
        void updateScheduleQueue(int queueId, String queueNo, QueueEnum.QueueStatusEnum status);

        void getNum(String number);

        void getScheduleQueueDetail(long queueId);

        void resetScheduleQueue();
    }
}
