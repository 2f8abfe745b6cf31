/*
 * Retrofit interface for the queue-number service. It takes a number, updates an entry, clears or
 * resets all queues, and looks entries up by id or by condition. getNum and updateScheduleQueue
 * share the ScheduleGetNumOrGetQueueStates body type. Each call returns a cold Flowable that sends
 * its request only on subscription.
 */
package com.telvotra.httpservice.service.api;

import com.telvotra.httpservice.model.request.scheduleQueue.ScheduleGetNumOrGetQueueStates;
import com.telvotra.httpservice.model.request.scheduleQueue.ScheduleQueueInfoQueryParam;
import com.telvotra.httpservice.model.response.ListResponse;
import com.telvotra.httpservice.model.response.Response;
import com.telvotra.httpservice.model.response.ScheduleQueue.ScheduleQueueInfo;

import io.reactivex.Flowable;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;

/**
 * cleanScheduleQueue and resetScheduleQueue are body-less POSTs that differ only in path.
 */
public interface IScheduleQueueAPI {
    /**
     * 新增一个排队数量
     *
     * @return 排号信息
     */
    @POST("schedule/queue/insertScheduleQueue")
    Flowable<Response<ScheduleQueueInfo>> getNum(@Body ScheduleGetNumOrGetQueueStates request);

    /**
     * 刷新数据状态
     */
    @POST("schedule/queue/updateScheduleQueue")
    Flowable<Response<Boolean>> updateScheduleQueue(@Body ScheduleGetNumOrGetQueueStates request);

    /**
     * 清除所有队列
     */
    @POST("schedule/queue/cleanScheduleQueue")
    Flowable<Response<Boolean>> cleanScheduleQueue();

    /**
     * 重置所有队列
     */
    @POST("schedule/queue/resetScheduleQueue")
    Flowable<Response<Boolean>> resetScheduleQueue();


    /**
     * The long id fills the {scheduleQueueId} path segment, so 15 gives
     * schedule/queue/findByScheduleQueueId/15. This is the only GET in the interface.
     */
    @GET("schedule/queue/findByScheduleQueueId/{scheduleQueueId}")
    Flowable<Response<ScheduleQueueInfo>> getScheduleQueueInfoByScheduleQueueId(@Path("scheduleQueueId") long scheduleQueueId);

    /**
     * 获取指定条件的排队列表
     *
     * @return 查询结果 ScheduleQueueInfo
     */
    @POST("schedule/queue/listByCondition")
    Flowable<Response<ListResponse<ScheduleQueueInfo>>> scheduleQueueInfolist(@Body ScheduleQueueInfoQueryParam scheduleQueueInfoQueryParam);
}
