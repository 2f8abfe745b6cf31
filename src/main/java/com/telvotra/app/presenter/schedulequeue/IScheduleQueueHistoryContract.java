/*
 * Contract for the queue history screen. The presenter fetches pages of entries with a query
 * object and clears the queue, and the view receives the page, the next-page flag, the end of
 * loading and the clear outcome.
 */
package com.telvotra.app.presenter.schedulequeue;

import com.framework.presenter.IBasePresenter;
import com.framework.presenter.IBaseView;
import com.telvotra.httpservice.model.request.scheduleQueue.ScheduleQueueInfoQueryParam;
import com.telvotra.httpservice.model.response.ScheduleQueue.ScheduleQueueInfo;

import java.util.List;

public interface IScheduleQueueHistoryContract {

    interface View extends IBaseView {
        void setQueueInfoList(List<ScheduleQueueInfo> list, boolean hasNextPage);

        void loadingFinish();

        void cleanScheduleQueueSuccess(boolean isSuccess);

    }

    interface Presenter extends IBasePresenter {
        void getQueueList(ScheduleQueueInfoQueryParam queueInfoQueryParam);

        void cleanScheduleQueue();
    }
}
