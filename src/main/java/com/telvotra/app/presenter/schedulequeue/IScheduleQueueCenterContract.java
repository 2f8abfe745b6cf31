/*
 * Defines the two sides of the queue center screen. The presenter side issues requests to change
 * an entry's status, take a number, list entries and reset the queue. The view side receives each
 * outcome, including a page of entries with a next-page flag and the data for a ticket to print.
 */
package com.telvotra.app.presenter.schedulequeue;

import com.framework.presenter.IBasePresenter;
import com.framework.presenter.IBaseView;
import com.telvotra.httpservice.constant.QueueEnum;
import com.telvotra.httpservice.model.request.scheduleQueue.ScheduleQueueInfoQueryParam;
import com.telvotra.httpservice.model.response.ScheduleQueue.ScheduleQueueInfo;

import java.util.List;

public interface IScheduleQueueCenterContract {

    interface View extends IBaseView {
        void setQueueInfoList(List<ScheduleQueueInfo> list, boolean hasNextPage);

        void loadingFinish();

        void updateScheduleQueueSuccess(boolean isSuccess);

        void updateScheduleQueueFail();

        void getNumStatus(ScheduleQueueInfo data);

        void resetScheduleQueueSuccess(boolean isSuccess);

        void printQueueTicket(ScheduleQueueInfo data);
    }

    interface Presenter extends IBasePresenter {
        void updateScheduleQueue(int queueId, String queueNo, QueueEnum.QueueStatusEnum status);

        /**
         * number is passed as text, and implementations parse it as an integer party size.
         */
        void getNum(String number);

        void getQueueList(ScheduleQueueInfoQueryParam queueInfoQueryParam);

        void resetScheduleQueue();
    }
}
