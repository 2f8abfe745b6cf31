/*
 * Runs as a long-lived background work service that keeps locally cached orders and push messages
 * in step with the server. startWork starts two RxJava interval loops. The first fires every
 * minute and, while a login token is stored, refreshes queued orders, uploads pending orders and
 * pulls push messages from the saved cursor. The second fires at once and then daily, deleting the
 * orders the cache marks for removal. currentAsyDataArray holds the numbers of orders whose upload
 * is in flight, so a later tick does not resend them; stopWork disposes both loops, and
 * isWorkRunning is true only while both are live.
 */
package com.telvotra.app.common.service;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.framework.common.utils.GsonUtil;
import com.dravivan.push.PushMessageBiz;
import com.xdandroid.hellodaemon.AbsWorkService;
import com.telvotra.httpservice.OrderOperateUtils;
import com.telvotra.httpservice.cache.PayOrderCache;
import com.telvotra.httpservice.cache.PushMessageCache;
import com.telvotra.httpservice.constant.sharedPre.SharedPreUtil;
import com.telvotra.httpservice.model.db.DBOrder;
import com.telvotra.httpservice.model.push.PushMessage;
import com.telvotra.httpservice.model.push.SynPushMessage;
import com.telvotra.httpservice.model.push.SynPushMessages;
import com.telvotra.httpservice.model.request.MessagePullQuery;
import com.telvotra.httpservice.model.response.Response;
import com.telvotra.httpservice.model.response.order.OrderInfo;
import com.telvotra.httpservice.service.MessageHttp;
import com.telvotra.httpservice.service.OrderHttp;
import com.telvotra.httpservice.service.core.CallbackSuccess;

import io.reactivex.Flowable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import timber.log.Timber;

/**
 * 同步订单到服务器
 */
public class SynchronizeOrderService extends AbsWorkService{
    /**
     * Handle of the one-minute loop; null until startWork runs, disposed by stopService.
     */
    private Disposable intervalTaskDisposable;

    /**
     * Handle of the daily cleanup loop; null until startWork runs.
     */
    private Disposable orderDeleteTaskDisposable;

    /**
     * Order numbers whose upload has started but not finished. It is synchronized because the
     * interval thread adds to it while HTTP callbacks and io-scheduler workers remove from it.
     */
    private List<String> currentAsyDataArray = Collections.synchronizedList(new ArrayList<>());

    /**
     * Null checks let this run even when startWork never created the loops; cancelJobAlarmSub
     * comes from AbsWorkService.
     */
    public void stopService() {
        if(intervalTaskDisposable!=null) {
            intervalTaskDisposable.dispose();
        }
        if(orderDeleteTaskDisposable != null) {
            orderDeleteTaskDisposable.dispose();
        }
        //取消定时服务
        cancelJobAlarmSub();
    }

    @Override
    public Boolean shouldStopService(Intent intent, int flags, int startId) {
        return false;
    }
    @Override
    public void startWork(Intent intent, int flags, int startId) {
        // The minute loop waits a full minute before its first run, while the cleanup loop runs
        // immediately.
        intervalGetPushMsg();
        intervalGetOverdueOrder();
    }

    @Override
    public void stopWork(Intent intent, int flags, int startId) {
        stopService();
    }

    /**
     * Both handles must exist and be undisposed; if either loop was disposed, this reports false.
     */
    @Override
    public Boolean isWorkRunning(Intent intent, int flags, int startId) {
        //若还没有取消订阅，就说明任务仍在运行。
        return (intervalTaskDisposable != null && !intervalTaskDisposable.isDisposed())
                && (orderDeleteTaskDisposable != null && !orderDeleteTaskDisposable.isDisposed());
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent, Void alwaysNull) {
        return null;
    }

    @Override
    public void onServiceKilled(Intent rootIntent) {
        Timber.e("同步订单服务已被杀死，此日志仅做记录。");
    }


    /** 批量上传订单**/
    private void executeOrderSynchronize(){
        // getCurrentUploadOrders has already marked each returned order as in flight. The
        // null-parse and exception branches below unmark it here, and a parsed order is unmarked
        // later by uploadSynOrder's callbacks.
        List<DBOrder> dbOrders  = getCurrentUploadOrders();
        if (!dbOrders.isEmpty()) {
            // Orders are emitted on a new thread and handled on the io scheduler, so this method
            // returns before any upload starts, and the caller's try/catch does not see errors
            // raised inside the lambda.
            Flowable.fromIterable(dbOrders)
                    .subscribeOn(Schedulers.newThread())
                    .observeOn(Schedulers.io())
                    .subscribe(dbOrder -> {
                        if (!TextUtils.isEmpty(dbOrder.getContent())) {
                            try {
                                // The cached content is order JSON; a null result, such as from
                                // the JSON literal null, drops the in-flight mark without
                                // uploading.
                                OrderInfo orderInfo = GsonUtil.gson().fromJson(dbOrder.getContent(), OrderInfo.class);
                                if (orderInfo != null) {
                                    Timber.d("【上传订单】需要上传的订单数据ID : %s", dbOrder.getOrderNo());
                                    uploadSynOrder(orderInfo);
                                } else {
                                    if (currentAsyDataArray.contains(dbOrder.getOrderNo())) {
                                        currentAsyDataArray.remove(dbOrder.getOrderNo());
                                    }
                                }
                            } catch (Exception e) {
                                Timber.e("【上传订单】发生异常 ：%s", e);
                                currentAsyDataArray.remove(dbOrder.getOrderNo());
                            }
                        }
                    });
        }
    }

    /** 需要更新的订单**/
    private void executeOrderUpdate() {
        // Each order the cache lists for refresh gets its own detail request on the io scheduler;
        // an empty list sends nothing.
        List<DBOrder> dbOrders  = PayOrderCache.getInstance().getUpdateArray();
        if (!dbOrders.isEmpty()) {
            Timber.e("ftwwww更新-------------------------size:%d--------------------", dbOrders.size());
            Flowable.fromIterable(dbOrders)
                    .subscribeOn(Schedulers.newThread())
                    .observeOn(Schedulers.io())
                    .subscribe(dbOrder -> {
                        updateOrder(dbOrder.getOrderNo());
            });
        }
    }

    /** 单个单据提交**/
    private void uploadSynOrder(OrderInfo orderInfo) {
        // Sends one order per request. A response counts as success only when data.data is Boolean
        // true; null or false just unmarks the order, so getCurrentUploadOrders may pick it again
        // on a later tick.
        OrderHttp.syncOrder(Collections.singletonList(orderInfo),false, new CallbackSuccess<Response<Boolean>>() {
            @Override
            public void handlerSuccess(Response<Boolean> data) {
                if (data.data != null && data.data){
                    if (currentAsyDataArray.contains(orderInfo.getOrderNo())) {
                        currentAsyDataArray.remove(orderInfo.getOrderNo());
                    }
                    //同步成功后记录同步时间，标记为无需处理并写回缓存
                    DBOrder dbOrder = PayOrderCache.getInstance().getOrderToOrderNo(orderInfo.getOrderNo());
                    // Writes the sync time and the NONE state back through buffOrder; if the cache
                    // no longer has this number, nothing is written.
                    if (dbOrder != null) {
                        dbOrder.setSyncDate(System.currentTimeMillis());
                        dbOrder.setNeedOperateState(DBOrder.EnumOperateState.NONE.getState());
                        PayOrderCache.getInstance().buffOrder(dbOrder);
                    }
                } else {
                    currentAsyDataArray.remove(orderInfo.getOrderNo());
                }
            }
            @SuppressLint("MissingSuperCall")
            @Override
            public void handleBreak(String code, String message, Throwable throwable) {
                // On a network or server failure only the in-flight mark is cleared, and the
                // cached order stays unchanged.
                if (currentAsyDataArray.contains(orderInfo.getOrderNo())) {
                    currentAsyDataArray.remove(orderInfo.getOrderNo());
                }
            }
        });
    }

    /** 更新订单 **/
    private void updateOrder(String orderNo){
        // Only a success handler is given here. A response with null data is logged and the cache
        // is left as it is.
        OrderHttp.getOrderInfoByOrderNo(orderNo, Integer.MAX_VALUE, false, new CallbackSuccess<Response<OrderInfo>>() {
            @Override
            public void handlerSuccess(Response<OrderInfo> response) {
                if (response.data == null) {
                    Timber.e("updateOrder return data is null");
                } else {
                    // The fetched order replaces the cached copy through buffOrder, flagged as
                    // holding full details.
                    DBOrder dbOrder = OrderOperateUtils.createDbOrder(response.data);
                    //设置成详情
                    dbOrder.setIsDetails(true);
                    PayOrderCache.getInstance().buffOrder(dbOrder);
                }
            }
        });
    }

    /**
     * Builds this tick's batch from the cache's upload list, skipping numbers already in flight
     * and marking the rest. Example: the cache lists A, B and C while B is still uploading from
     * the previous minute; the result is [A, C] and the set becomes {A, B, C}. A null or empty
     * cache list gives an empty result.
     */
    private List<DBOrder> getCurrentUploadOrders() {
        List<DBOrder> preUploadOrderArray = PayOrderCache.getInstance().getUploadArray();
        List<DBOrder> uploadOrderArray = new ArrayList<>();

        if(preUploadOrderArray!=null && !preUploadOrderArray.isEmpty()) {
            Timber.d("ftw未同步1:%s",preUploadOrderArray.toString());
        } else {
            Timber.d("ftw未同步1:空");
        }

        if (preUploadOrderArray != null && !preUploadOrderArray.isEmpty()) {
            for (DBOrder dbOrder : preUploadOrderArray) {
                //过滤已经存在的数据
                if (!currentAsyDataArray.contains(dbOrder.getOrderNo())) {
                    currentAsyDataArray.add(dbOrder.getOrderNo());
                    uploadOrderArray.add(dbOrder);
                    Timber.d("【上传订单】需要上传的订单数据ID : %s", dbOrder.getOrderNo());
                }
            }
        }
        return uploadOrderArray;
    }

    /**
     * 每分钟执行一次：更新订单、上传订单、拉取推送消息
     */
    private void intervalGetPushMsg() {
        // First tick comes one minute after subscription, then one tick per minute. A tick with no
        // stored token skips update, upload and message pull alike.
        intervalTaskDisposable = Flowable.interval(1, TimeUnit.MINUTES, Schedulers.newThread())
            .observeOn(Schedulers.io())
            .subscribeOn(Schedulers.newThread())
            .subscribe(aLong -> {
                if (TextUtils.isEmpty(SharedPreUtil.getToken())) {
                    Timber.d("token>>>%s", "失败,token为null");
                } else {
                    Timber.d("【更新订单】开始查找需要更新的订单数据");
                    // Each step has its own try/catch, so an exception thrown while starting the
                    // update does not stop the upload or the message pull.
                    try {
                        executeOrderUpdate();
                    } catch (Exception e) {
                        Timber.d("【更新订单】异常 %s", e.getMessage());
                    }

                    //查询执行的订单->执行上传
                    Timber.d("【上传订单】开始查找需要上传的订单数据");
                    try {
                        executeOrderSynchronize();
                    } catch (Exception e) {
                        Timber.d("【上传订单】异常 %s", e.getMessage());
                    }

                    // Pulls the messages after the saved cursor.
                    MessageHttp.synMsg(new MessagePullQuery(SharedPreUtil.getSynPushCursor()), new CallbackSuccess<Response<SynPushMessages>>() {
                        @Override
                        public void handlerSuccess(Response<SynPushMessages> data) {
                            if (data == null || data.data == null) {
                                return;
                            }
                            //更新游标
                            SharedPreUtil.saveSynPushCursor(data.data.cursorMsgId);
                            if (data.data.pushMessageList == null || data.data.pushMessageList.isEmpty()) {
                                return;
                            }
                            for (SynPushMessage msg : data.data.pushMessageList) {
                                // Messages lacking extra content or an id are skipped, as are ids
                                // PushMessageCache already holds.
                                if(TextUtils.isEmpty(msg.extraContent) || TextUtils.isEmpty(msg.msgId)){
                                    continue;
                                }
                                //判重
                                if(PushMessageCache.getInstance().hadSameMessage(msg.msgId)){
                                    continue;
                                }
                                // extraContent holds the PushMessage JSON; alert, id and title are
                                // taken from the outer message, the receive time is now (as MyReceiver).
                                PushMessage pushMessage = GsonUtil.gson().fromJson(msg.extraContent, PushMessage.class);
                                pushMessage.setAlert(msg.msgContent);
                                pushMessage.setMsgId(msg.msgId);
                                pushMessage.setTitle(msg.msgTitle);
                                // Adjusts the local clock by the stored network time difference.
                                pushMessage.setReceivedTime(System.currentTimeMillis() - SharedPreUtil.getNetDifferTime());
                                PushMessageBiz.getInstance().handleMessage(getApplicationContext(), pushMessage);
                            }
                        }
                        // Pull failures are ignored; the cursor is unchanged, so the next tick
                        // asks from the same point.
                        @SuppressLint("MissingSuperCall")
                        @Override
                        public void handleBreak(String code, String message, Throwable throwable) {
                        }
                    });
            }
        });
    }

    /** 检查离线订单
     * 清除需要删除的过时订单
     * */
    private void intervalGetOverdueOrder(){
        //立即执行，执行周期为一天
        orderDeleteTaskDisposable = Flowable.interval(0, 1, TimeUnit.DAYS,Schedulers.newThread())
            .observeOn(Schedulers.io())
            .subscribeOn(Schedulers.newThread())
            .subscribe(aLong -> {
                Timber.d("【删除过时订单】开始查找过时的订单数据");
                // The cache decides which orders are overdue; this tick only hands that list back
                // to delOrders.
                List<DBOrder> dbOrders = PayOrderCache.getInstance().getNeedDeleteArray();
                PayOrderCache.getInstance().delOrders(dbOrders);
            });
    }
}
