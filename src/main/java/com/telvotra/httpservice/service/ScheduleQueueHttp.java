/*
 * Queue-number requests wrapped as static methods: each creates IScheduleQueueAPI through
 * getScheduleQueueApi, builds one call and passes it to plain subscribe with the caller's
 * CallBack, returning the Disposable. Every method here uses plain subscribe rather than a loading
 * variant.
 */
package com.telvotra.httpservice.service;

import com.framework.common.http.RetrofitManager;
import com.telvotra.httpservice.model.request.scheduleQueue.ScheduleGetNumOrGetQueueStates;
import com.telvotra.httpservice.model.request.scheduleQueue.ScheduleQueueInfoQueryParam;
import com.telvotra.httpservice.model.response.ListResponse;
import com.telvotra.httpservice.model.response.Response;
import com.telvotra.httpservice.model.response.ScheduleQueue.ScheduleQueueInfo;
import com.telvotra.httpservice.service.api.IScheduleQueueAPI;
import com.telvotra.httpservice.service.core.CallBack;

import io.reactivex.disposables.Disposable;

/**
 * @Description 预约排号层接口
 */
public class ScheduleQueueHttp extends BaseHttp{

    /**
     * Private, unlike the API getters in the sibling classes, so only this class's methods reach
     * the endpoint interface.
     */
    private static IScheduleQueueAPI getScheduleQueueApi(){
        return RetrofitManager.getInstance().create(IScheduleQueueAPI.class);
    }

    //获取已存排号信息列表
    public static Disposable listScheduleQueueInfo(ScheduleQueueInfoQueryParam params, CallBack<Response<ListResponse<ScheduleQueueInfo>>> callBack){
        return subscribe(getScheduleQueueApi().scheduleQueueInfolist(params),callBack);
    }

    //获取排号
    public static Disposable getNum(ScheduleGetNumOrGetQueueStates params, CallBack<Response<ScheduleQueueInfo>> callBack){
        // getNum and updateScheduleQueue take the same ScheduleGetNumOrGetQueueStates type but
        // send it to different endpoints.
        return subscribe(getScheduleQueueApi().getNum(params),callBack);
    }

    // 更新排号信息
    public static Disposable updateScheduleQueue(ScheduleGetNumOrGetQueueStates params, CallBack<Response<Boolean>> callBack){
        return subscribe(getScheduleQueueApi().updateScheduleQueue(params),callBack);
    }

    //查询排号详细信息
    public static Disposable getScheduleQueueInfoByScheduleQueueId(long scheduleQueueId, CallBack<Response<ScheduleQueueInfo>> callBack){
        return subscribe(getScheduleQueueApi().getScheduleQueueInfoByScheduleQueueId(scheduleQueueId),callBack);
    }

    //重置排号
    public static Disposable resetScheduleQueue(CallBack<Response<Boolean>> callBack){
        // resetScheduleQueue and cleanScheduleQueue take no arguments and differ only in the
        // endpoint called.
        return subscribe(getScheduleQueueApi().resetScheduleQueue(),callBack);
    }

    //清空排号
    public static Disposable cleanScheduleQueue(CallBack<Response<Boolean>> callBack){
        return subscribe(getScheduleQueueApi().cleanScheduleQueue(),callBack);
    }
}
