/*
 * Routes each incoming push message by its subType string to a handler that parses the JSON in the
 * message context, updates local caches or preferences, starts HTTP follow-up requests and posts
 * the results on the default EventBus. handleMessage is the single entry point. It drops messages
 * whose id is already known, acknowledges a message when it asks for a callback, and records every
 * processed message in PushMessageCache. Follow-up requests for order printing and takeout details
 * run only on the device whose SN matches the message's masterPos, while the EventBus
 * notifications are posted on every device. Background work uses RxJava, and results are delivered
 * on the Android main thread.
 */
package com.dravivan.push;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.text.TextUtils;

import com.framework.common.utils.AppManager;
import com.framework.common.utils.GsonUtil;
import com.framework.common.utils.SharedPre;
import com.framework.view.widget.HorizontalActionDialog;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.lorvalin.hardware.xf.XFSpeech;
import com.telvotra.httpservice.OrderOperateUtils;
import com.telvotra.httpservice.cache.DeskCache;
import com.telvotra.httpservice.cache.MsgRemindCache;
import com.telvotra.httpservice.cache.PayOrderCache;
import com.telvotra.httpservice.cache.PaymentConfigCache;
import com.telvotra.httpservice.cache.PrinterCache;
import com.telvotra.httpservice.cache.PushMessageCache;
import com.telvotra.httpservice.cache.ShopCarCache;
import com.telvotra.httpservice.cache.ShopSettingCache;
import com.telvotra.httpservice.constant.ShopEnum;
import com.telvotra.httpservice.constant.intent.CommonIntent;
import com.telvotra.httpservice.constant.sharedPre.SharedPreConstants;
import com.telvotra.httpservice.constant.sharedPre.SharedPreUtil;
import com.telvotra.httpservice.model.custom.OrderPrintEvent;
import com.telvotra.httpservice.model.db.DBOrder;
import com.telvotra.httpservice.model.push.PushAppUpdateContext;
import com.telvotra.httpservice.model.push.PushDataContext;
import com.telvotra.httpservice.model.push.PushDeviceInvalidContext;
import com.telvotra.httpservice.model.push.PushMessage;
import com.telvotra.httpservice.model.push.PushOrderChangedContext;
import com.telvotra.httpservice.model.push.PushTableMessage;
import com.telvotra.httpservice.model.push.TakeoutOrderContext;
import com.telvotra.httpservice.model.response.Response;
import com.telvotra.httpservice.model.response.order.OrderInfo;
import com.telvotra.httpservice.model.response.syn.SynchronizedArray;
import com.telvotra.httpservice.model.response.syn.SynchronizedData;
import com.telvotra.httpservice.model.response.takeout.PlatformStatus;
import com.telvotra.httpservice.model.response.takeout.TakeoutOrderInfo;
import com.telvotra.httpservice.service.MessageHttp;
import com.telvotra.httpservice.service.OrderHttp;
import com.telvotra.httpservice.service.TakeoutOrderHttp;
import com.telvotra.httpservice.service.core.CallbackSuccess;

import io.reactivex.Flowable;
import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import org.greenrobot.eventbus.EventBus;

import timber.log.Timber;

public class PushMessageBiz {

    /**
     * Lazily created singleton. It is volatile so the double-checked locking in getInstance never
     * hands out a partly constructed object to another thread.
     */
    private volatile static PushMessageBiz Instance;

    /**
     * Double-checked locking: the unsynchronized null check keeps later calls lock-free, and the
     * second check inside the lock stops two racing threads from both creating an instance.
     */
    public static PushMessageBiz getInstance() {
        if (Instance == null) {
            synchronized (PushMessageBiz.class) {
                if (Instance == null) {
                    Instance = new PushMessageBiz();
                }
            }
        }
        return Instance;
    }

    /**
     * Private so that getInstance is the only way to obtain the shared instance.
     */
    private PushMessageBiz() {
    }

    /**
     * Expects a non-null pushMessage. Its steps run in a fixed order: duplicate check, optional
     * acknowledgement, shop-id guard, subType dispatch, cache insert, then notice. Handlers run on
     * the calling thread, and any async work they start finishes later.
     */
    public void handleMessage(Context context, PushMessage pushMessage) {
        // A message whose msgId PushMessageCache already reports is ignored completely. It gets no
        // callback, no handler and no second cache insert.
        if (!PushMessageCache.getInstance().hadSameMessage(pushMessage.getMsgId())) {
            // The server acknowledgement is sent before the shop-id guard, so a message can be
            // acknowledged and still be dropped by the guard below.
            if (TextUtils.equals("1", pushMessage.getIsNeedCallBack())) {
                MessageHttp.callback(pushMessage.getMsgId(), pushMessage.getReceivedTime(), null);
            }
            boolean isNotice = false;
            if (pushMessage.getSubType() != null) {
                // With no shop id stored, the method returns before insertOrUpdate. The message is
                // neither handled nor recorded in PushMessageCache.
                if (TextUtils.isEmpty(SharedPreUtil.getShopId())) {
                    return;
                }
                // The subType is compared as a string. An unlisted value matches no case, so the
                // message is only recorded in the cache with isNotice false.
                switch (pushMessage.getSubType()) {
                    case "1201":
                        deviceInvalid(pushMessage, true);
                        break;
                    case "1202":
                        deviceInvalid(pushMessage, false);
                        break;
                    // This is the only subType that always becomes a notice. The others that can
                    // become a notice depend on a MsgRemindCache flag.
                    case "101":
                        isNotice = true;
                        break;
                    // The notice flag depends on the reminder setting, but the desk update in
                    // tableChanged runs whether or not the reminder is enabled.
                    case "401":
                        if (MsgRemindCache.getInstance().isReciveCallMsg()) {
                            isNotice = true;
                        }
                        tableChanged(pushMessage);
                        break;
                    case "601":
                        if (MsgRemindCache.getInstance()
                                .isReciveSelfCheckoutMsg()) {
                            isNotice = true;
                        }
                        handleH5PayOrder(pushMessage);
                        break;
                    case "602":
                        if (MsgRemindCache.getInstance()
                                .isReciveStoreCreditMsg()) {
                            isNotice = true;
                        }
                        break;
                    case "603":
                        if (MsgRemindCache.getInstance()
                                .isReciveSelfHelpOrderMsg()) {
                            isNotice = true;
                        }
                        handleH5PlaceOrder(pushMessage);
                        break;
                    case "604": //监听服务端订单变更通知
                        orderChanged(pushMessage);
                        break;
                    case "605": //H5自助下单设置-单独语音设置
                        if (MsgRemindCache.getInstance()
                                .isReciveSelfHelpOrderMsg()) {
                            playVoice(context, pushMessage);
                        }
                        // Like 603, this subType also goes through handleH5PlaceOrder. The
                        // difference is that its voice is played right here instead of through
                        // isNotice, so the PushMessage itself is never posted to EventBus and is
                        // cached with isNotice false.
                        handleH5PlaceOrder(pushMessage);
                        break;
                    // This subType only plays the voice when the setting allows it. It does no
                    // order handling and never becomes a notice.
                    case "606":
                        if (MsgRemindCache.getInstance()
                                .isReciveSelfHelpOrderMsg()) {
                            playVoice(context, pushMessage);
                        }
                        break;
                    // This subType drops the cached member discount setting and does nothing else.
                    case "301":
                        ShopSettingCache.getInstance().cleanMemberDiscountSetting();
                        break;
                    case "1101":
                        synData(pushMessage);
                        break;
                    // The app update is skipped when BuildConfig.IS_HD_POS is true. The message is
                    // still recorded in the cache.
                    case "1001":
                        if (!BuildConfig.IS_HD_POS) {
                            appUpdate(pushMessage);
                        }
                        break;
                    // The voice is played directly when the delivery reminder is enabled, so it is
                    // not counted as a notice. The takeout order handling runs regardless of that
                    // setting.
                    case "1301":
                        if (MsgRemindCache.getInstance().isReciveDeliveryOrderMsg()) {
                            playVoice(context, pushMessage);
                        }
                        takeoutOrderChanged(pushMessage);
                        break;
                    case "1302":
                        takeoutPlatformChanged(pushMessage);
                        break;
                }
            } else {
                // A message without a subType is logged. It still falls through to insertOrUpdate,
                // so it is recorded as a non-notice message.
                Timber.e("【消息推送】获取到的消息业务类型(PushMessage.subType)为空");
            }
            // The message is recorded after its handler has run, and isNotice is stored with it.
            // Handlers that start async work may still be running at this point.
            PushMessageCache.getInstance().insertOrUpdate(pushMessage, isNotice);
            // For a notice, the spoken alert plays first and then the PushMessage object itself is
            // posted for subscribers.
            if (isNotice) {
                playVoice(context, pushMessage);
                EventBus.getDefault().post(pushMessage);
            }

        }
    }

    /**
     * Handles both kinds of device message. The invalid flag decides only whether local caches and
     * sync cursors are wiped. In both cases a dialog is shown once the login screen is up, and the
     * app is sent to login.
     */
    private void deviceInvalid(final PushMessage pushMessage, final boolean invalid) {
        try {
            // The message text is chosen in order: alert, then the context remark, then a built-in
            // default. For example, an empty alert with a context remark of "X" shows "X", and an
            // empty alert with no context shows the default text.
            String msg = pushMessage.getAlert();
            if (!TextUtils.isEmpty(pushMessage.getContext())) {
                PushDeviceInvalidContext context = GsonUtil.gson()
                        .fromJson(pushMessage.getContext(), PushDeviceInvalidContext.class);
                // The remark is used only when the alert is empty. A non-empty alert always takes
                // precedence, even when the context parses.
                if (context != null && TextUtils.isEmpty(pushMessage.getAlert())) {
                    msg = context.getRemark();
                }
            }
            // This also covers a context that parses but has an empty remark.
            if (TextUtils.isEmpty(msg)) {
                msg = "设备已被踢除下线，请重新登录。";
            }
            // A final copy is needed because the anonymous Observer below reads the message text
            // after this method has returned.
            final String finalMsg = msg;

            // The wait runs on its own new thread and the dialog is shown on the main thread. The
            // dialog therefore appears only after gotoLogin (called below, outside this chain) has
            // brought a login activity to the front.
            Observable.create(new ObservableOnSubscribe<Boolean>() {
                @Override
                public void subscribe(ObservableEmitter<Boolean> e) throws Exception {
                    boolean isLogout = false;
                    // The loop keeps polling the showing activity, with no delay and no limit,
                    // until its class name matches one of the two login activities. Only then does
                    // it emit.
                    do {
                        Activity topActivity = AppManager.getInstance().getShowingActivity();
                        if (topActivity != null) {
                            ComponentName componentName = topActivity.getComponentName();
                            if (TextUtils.equals(componentName.getClassName(),
                                    "com.telvotra.app.view.login.LoginActivity") || TextUtils.equals(componentName
                                    .getClassName(), "com.dravivan.hdpos.view.login.HDLoginActivity")) {
                                isLogout = true;
                            }
                        }
                    } while (!isLogout);
                    // A single true value is emitted once a login screen is showing. The value
                    // itself is ignored and only acts as the trigger for the dialog.
                    e.onNext(true);
                    e.onComplete();
                }
            }).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread()).subscribe(new
                    Observer<Boolean>() {
                @Override
                public void onSubscribe(Disposable d) {

                }

                @Override
                public void onNext(Boolean aBoolean) {
                    // The dialog is attached to whatever activity is showing when onNext runs,
                    // which at that moment is the detected login screen.
                    HorizontalActionDialog dialog = new HorizontalActionDialog(AppManager.getInstance()
                            .getShowingActivity());
                    dialog.setDialogTitle("提示");
                    dialog.setDialogMessage(finalMsg);
                    dialog.setPositive("确定");
                    dialog.setNegativeShow(false);
                    // Both callbacks return false and do no work of their own, so any closing of
                    // the dialog is left to HorizontalActionDialog.
                    dialog.setOnDialogClickListener(new HorizontalActionDialog.OnDialogClickListener() {
                        @Override
                        public boolean onPositive(HorizontalActionDialog dialog) {
                            return false;
                        }

                        @Override
                        public boolean onNegative(HorizontalActionDialog dialog) {
                            return false;
                        }
                    });
                    dialog.show();
                }

                @Override
                public void onError(Throwable e) {

                }

                @Override
                public void onComplete() {

                }
            });
            // The wipe runs right after subscribe returns, while the polling thread may still be
            // waiting. It clears the printer, cart, payment-config and pay-order caches and blanks
            // both sync cursors.
            if (invalid) {
                PrinterCache.getInstance().clear();
                ShopCarCache.getInstance().clear();
                PaymentConfigCache.clear();
                PayOrderCache.getInstance().deleteAll();
                // Blanking the sync cursor makes the next synData treat it as empty, so syncing
                // restarts from "0".
                SharedPre.putString(SharedPreConstants.KEY_SYN_DATA_CURSOR, "");
                SharedPre.putString(SharedPreConstants.KEY_MESSAGE_CURSOR, "");
            }
        } catch (Exception e) {
            Timber.e("【消息推送】获取到设备相关业务【subType-%1$s】推送时发生异常： %2$s", pushMessage.getSubType(), e);
        }
        // This call sits outside the try block, so the jump to login also happens when parsing or
        // clearing throws. That jump is also what lets the polling loop above finish.
        CommonIntent.gotoLogin();
    }

    /**
     * Posts the parsed order context to every device. Only the device whose SN equals the
     * message's masterPos fetches the full order and asks for a payment print. An empty context or
     * an order number that is null or empty stops the work early.
     */
    private void handleH5PayOrder(PushMessage pushMessage) {
        try {
            if (!TextUtils.isEmpty(pushMessage.getContext())) {
                final PushOrderChangedContext orderChangedContext = GsonUtil.gson().fromJson(pushMessage.getContext
                        (), PushOrderChangedContext.class);
                if (orderChangedContext != null) {
                    // This post happens on every device, before the order number and masterPos
                    // checks.
                    EventBus.getDefault().post(orderChangedContext);
                    if (!TextUtils.isEmpty(orderChangedContext.getOrderNo())) {
                        if (TextUtils.equals(SharedPreUtil.getSN(), pushMessage.getMasterPos())) {
                            OrderHttp.getOrderInfoByOrderNo(orderChangedContext.getOrderNo(), Integer.MAX_VALUE, false,
                                    new CallbackSuccess<Response<OrderInfo>>() {
                                        @Override
                                        public void handlerSuccess(Response<OrderInfo> data) {
                                            // A response with no data does nothing, so no print
                                            // event is posted.
                                            if (data != null && data.data != null) {
                                                EventBus.getDefault().post(new OrderPrintEvent(data.data,
                                                        orderChangedContext.getUpdateTime(), OrderPrintEvent.EVENT_PRINT_PAY
                                                ));
                                            }
                                        }
                                    });
                        }
                    }
                }
            }
        } catch (Exception e) {
            Timber.e("【消息推送】获取到订单变更【subType-%1$s】推送时发生异常： %2$s", pushMessage.getSubType(), e);
        }
    }

    /**
     * Works like handleH5PayOrder, with one extra rule: the fetch and the printing also need the
     * shop's auto-take-order setting to be on. After the fetch, exactly one of three print events
     * is chosen, and a WiFi print event always follows it.
     */
    private void handleH5PlaceOrder(PushMessage pushMessage) {
        try {
            if (!TextUtils.isEmpty(pushMessage.getContext())) {
                final PushOrderChangedContext orderChangedContext = GsonUtil.gson().fromJson(pushMessage.getContext
                        (), PushOrderChangedContext.class);
                if (orderChangedContext != null) {
                    EventBus.getDefault().post(orderChangedContext);
                    if (!TextUtils.isEmpty(orderChangedContext.getOrderNo())) {
                        // Both conditions must hold. With auto-take-order off, the context is
                        // still posted above, but nothing is printed on any device.
                        if (ShopSettingCache.getInstance().isAutoTakeOrder() && TextUtils.equals(
                                SharedPreUtil.getSN(), pushMessage.getMasterPos())) {
                            OrderHttp.getOrderInfoByOrderNo(orderChangedContext.getOrderNo(), Integer.MAX_VALUE, false,
                                    new CallbackSuccess<Response<OrderInfo>>() {
                                        @Override
                                        public void handlerSuccess(Response<OrderInfo> data) {
                                            if (data != null && data.data != null) {
                                                // The choice is made in order. If items were
                                                // appended since the pushed updateTime, an APPEND
                                                // print is sent. Otherwise, if the order type is
                                                // eat-first, a full ORDER print is sent. Otherwise a
                                                // PAY print is sent.
                                                if (!data.data.getAppendOrderItems(orderChangedContext.getUpdateTime
                                                        ()).isEmpty()) {
                                                    EventBus.getDefault().post(new OrderPrintEvent(data.data,
                                                            orderChangedContext.getUpdateTime(), OrderPrintEvent.EVENT_PRINT_APPEND
                                                    ));
                                                } else if (ShopSettingCache.getInstance().isEatFirst(data.data
                                                        .getOrderType())) {
                                                    EventBus.getDefault().post(new OrderPrintEvent(data.data,
                                                            orderChangedContext.getUpdateTime(), OrderPrintEvent.EVENT_PRINT_ORDER
                                                    ));
                                                } else {
                                                    EventBus.getDefault().post(new OrderPrintEvent(data.data,
                                                            orderChangedContext.getUpdateTime(), OrderPrintEvent.EVENT_PRINT_PAY
                                                    ));
                                                }
                                                // This event is posted after whichever print event
                                                // was chosen, so each fetched order yields two
                                                // OrderPrintEvents.
                                                EventBus.getDefault().post(new OrderPrintEvent(data.data,
                                                        orderChangedContext.getUpdateTime(), OrderPrintEvent.EVENT_PRINT_WIFI
                                                ));
                                            }
                                        }
                                    });
                        }
                    }
                }
            }
        } catch (Exception e) {
            Timber.e("【消息推送】获取到订单变更【subType-%1$s】推送时发生异常： %2$s", pushMessage.getSubType(), e);
        }
    }

    /**
     * Merges a pushed order change into PayOrderCache on an io thread, then posts the context on
     * the main thread. The cached order is marked NEED_UPDATE and not detailed, so its full data
     * is expected to be reloaded elsewhere.
     */
    private void orderChanged(final PushMessage pushMessage) {
        try {
            if (!TextUtils.isEmpty(pushMessage.getContext())) {
                final PushOrderChangedContext orderChangedContext = GsonUtil.gson().fromJson(pushMessage.getContext
                        (), PushOrderChangedContext.class);
                if (orderChangedContext != null) {
                    Flowable.fromCallable(new Callable<DBOrder>() {
                        @Override
                        public DBOrder call() throws Exception {
                            DBOrder order = null;
                            // An order not yet in the cache is always created from the push data
                            // alone. An existing order is replaced only when the pushed updateTime
                            // is newer.
                            if (PayOrderCache.getInstance().isExist(orderChangedContext.getOrderNo())) {
                                order = PayOrderCache.getInstance().getOrderToOrderNo(orderChangedContext
                                        .getOrderNo());
                                long updateTime = 0;
                                try {
                                    // An updateTime that cannot be parsed leaves the value at 0.
                                    // Then order.getUpdateTime() < 0 is false for any non-negative
                                    // stored time, so the cached order stays as it is.
                                    updateTime = Long.parseLong(orderChangedContext.getUpdateTime());
                                } catch (NumberFormatException e) {
                                    e.printStackTrace();
                                }
                                // The comparison is strict: with a stored 1000 and a pushed 1000,
                                // nothing is written, while a pushed 1001 replaces the order.
                                if (order.getUpdateTime() < updateTime) {
                                    OrderInfo orderInfo = null;
                                    try {
                                        // If the stored JSON fails to parse, orderInfo stays null
                                        // and pushMessageToOrderInfo starts from a new OrderInfo.
                                        // Only the pushed fields survive in that case.
                                        orderInfo = GsonUtil.gson().fromJson(order.getContent(), OrderInfo.class);
                                    } catch (JsonSyntaxException e) {
                                        e.printStackTrace();
                                    }
                                    order = OrderOperateUtils.createDbOrder(pushMessageToOrderInfo(orderInfo,
                                            orderChangedContext));
                                    order.setIsDetails(false);
                                    order.setNeedOperateState(DBOrder.EnumOperateState.NEED_UPDATE.getState());
                                    PayOrderCache.getInstance().buffOrder(order);
                                }
                            } else {
                                OrderInfo orderInfo = pushMessageToOrderInfo(null, orderChangedContext);
                                order = OrderOperateUtils.createDbOrder(orderInfo);
                                order.setIsDetails(false);
                                order.setNeedOperateState(DBOrder.EnumOperateState.NEED_UPDATE.getState());
                                PayOrderCache.getInstance().buffOrder(order);
                            }
                            return order;
                        }
                    }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new
                            Consumer<DBOrder>() {
                                @Override
                                public void accept(DBOrder order) throws Exception {
                                    // The context is posted only after the cache write has
                                    // finished, so subscribers that read PayOrderCache see the
                                    // merged order.
                                    EventBus.getDefault().post(orderChangedContext);
                                }
                            });
                }
            }
        } catch (Exception e) {
            Timber.e("【消息推送】获取到订单变更【subType-%1$s】推送时发生异常： %2$s", pushMessage.getSubType(), e);
        }
    }

    /**
     * Overwrites the listed fields of orderInfo with the pushed values and returns it. The
     * caller's object is changed in place; a new OrderInfo is created only when null is passed.
     * Any field not listed here keeps its earlier value.
     */
    public OrderInfo pushMessageToOrderInfo(OrderInfo orderInfo, @NonNull PushOrderChangedContext
            orderChangedContext) {
        if (orderInfo == null) {
            orderInfo = new OrderInfo();
        }
        orderInfo.setAreaDeskId(orderChangedContext.getAreaDeskId());
        orderInfo.setBenefitAmount(orderChangedContext.getBenefitAmount());
        orderInfo.setCostAmount(orderChangedContext.getCostAmount());
        orderInfo.setCustomDeskNumber(orderChangedContext.getCustomDeskNumber());
        orderInfo.setInvoiceStatus(orderChangedContext.getInvoiceStatus());
        orderInfo.setNeedAmount(orderChangedContext.getNeedAmount());
        orderInfo.setOrderBizType(orderChangedContext.getOrderBizType());
        orderInfo.setOrderNo(orderChangedContext.getOrderNo());
        orderInfo.setOrderSource(orderChangedContext.getOrderSource());
        orderInfo.setOrderStatus(orderChangedContext.getOrderStatus());
        orderInfo.setOrderType(orderChangedContext.getOrderType());
        orderInfo.setPackStatus(orderChangedContext.getPackStatus());
        orderInfo.setPayAmount(orderChangedContext.getPayAmount());
        orderInfo.setPayStatus(orderChangedContext.getPayStatus());
        orderInfo.setPeoples(orderChangedContext.getPeoples());
        orderInfo.setRefundAmount(orderChangedContext.getRefundAmount());
        orderInfo.setRefundStatus(orderChangedContext.getRefundStatus());
        orderInfo.setTotalAmount(orderChangedContext.getTotalAmount());
        orderInfo.setUpdateTime(orderChangedContext.getUpdateTime());
        orderInfo.setMinCutAmount(orderChangedContext.getMinCutAmount());
        return orderInfo;
    }

    /**
     * The reverse of pushMessageToOrderInfo. It fills a given or new context from an order and
     * turns the numeric fields into strings with String.valueOf.
     */
    public PushOrderChangedContext orderInfoToPushMessage(@NonNull OrderInfo orderInfo,
                                                          PushOrderChangedContext orderChangedContext) {
        if (orderChangedContext == null) {
            orderChangedContext = new PushOrderChangedContext();
        }
        // The areaDeskId is null-checked so that a missing id stays null rather than being turned
        // into text by String.valueOf.
        orderChangedContext.setAreaDeskId(orderInfo.getAreaDeskId() == null ? null : String.valueOf(orderInfo
                .getAreaDeskId()));
        orderChangedContext.setBenefitAmount(String.valueOf(orderInfo.getBenefitAmount()));
        orderChangedContext.setCostAmount(String.valueOf(orderInfo.getCostAmount()));
        orderChangedContext.setCustomDeskNumber(orderInfo.getCustomDeskNumber());
        orderChangedContext.setInvoiceStatus(orderInfo.getInvoiceStatus());
        orderChangedContext.setNeedAmount(String.valueOf(orderInfo.getNeedAmount()));
        orderChangedContext.setOrderBizType(orderInfo.getOrderBizType());
        orderChangedContext.setOrderNo(orderInfo.getOrderNo());
        orderChangedContext.setOrderSource(orderInfo.getOrderSource());
        orderChangedContext.setOrderStatus(orderInfo.getOrderStatus());
        orderChangedContext.setOrderType(orderInfo.getOrderType());
        orderChangedContext.setPackStatus(orderInfo.getPackStatus());
        orderChangedContext.setPayAmount(String.valueOf(orderInfo.getPayAmount()));
        orderChangedContext.setPayStatus(orderInfo.getPayStatus());
        orderChangedContext.setPeoples(String.valueOf(orderInfo.getPeoples()));
        orderChangedContext.setRefundAmount(String.valueOf(orderInfo.getRefundAmount()));
        orderChangedContext.setRefundStatus(orderInfo.getRefundStatus());
        orderChangedContext.setTotalAmount(String.valueOf(orderInfo.getTotalAmount()));
        orderChangedContext.setUpdateTime(orderInfo.getUpdateTime());
        orderChangedContext.setMinCutAmount(String.valueOf(orderInfo.getMinCutAmount()));
        return orderChangedContext;
    }

    /**
     * Acts only on table messages whose call status equals HAD_CALL. It updates that desk in
     * DeskCache and posts the message. Any other status is ignored.
     */
    private void tableChanged(PushMessage pushMessage) {
        try {
            if (!TextUtils.isEmpty(pushMessage.getContext())) {
                PushTableMessage pushTableMessage = GsonUtil.gson().fromJson(pushMessage.getContext(),
                        PushTableMessage.class);
                if (pushTableMessage != null) {
                    // The isEmpty check runs first so that a missing status never reaches the
                    // equals comparison.
                    if (!TextUtils.isEmpty(pushTableMessage.getCallStatusEnum()) && ShopEnum.CallStatus.HAD_CALL
                            .getStatus().equals(pushTableMessage.getCallStatusEnum())) {
                        DeskCache.getInstance()
                                .updateDesks(pushTableMessage.getDeskId(), false, ShopEnum.CallStatus.HAD_CALL
                                        .getStatus());
                        EventBus.getDefault().post(pushTableMessage);
                    }
                }
            }
        } catch (Exception e) {
            Timber.e("【消息推送】获取到订单变更【subType-%1$s】推送时发生异常： %2$s", pushMessage.getSubType(), e);
        }
    }

    /**
     * Starts an incremental data sync when the pushed context has a non-empty cursorValue. The
     * request uses the locally stored cursor, not the pushed one, and moves the stored cursor
     * forward only on success.
     */
    private void synData(PushMessage pushMessage) {
        try {
            if (!TextUtils.isEmpty(pushMessage.getContext())) {
                PushDataContext dataContext = GsonUtil.gson().fromJson(pushMessage.getContext(), PushDataContext.class);
                if (!TextUtils.isEmpty(dataContext.getCursorValue())) {
                    String synDataCursor = SharedPreUtil.getSynDataCursor();
                    // The first sync, or one after deviceInvalid has blanked the cursor, starts
                    // from "0". That value is saved before the request is sent.
                    if (TextUtils.isEmpty(synDataCursor)) {
                        synDataCursor = "0";
                        SharedPreUtil.saveSynDataCursor(synDataCursor);
                    }
                    MessageHttp.synData(synDataCursor, true, new CallbackSuccess<Response<SynchronizedArray>>() {
                        @Override
                        public void handlerSuccess(Response<SynchronizedArray> data) {

                            if (data.data != null) {
                                if (!TextUtils.isEmpty(data.data.getLastCursorValue())) {
                                    // The new cursor is saved before the data is applied, so the
                                    // next sync continues after this batch even while it is still
                                    // being processed.
                                    SharedPreUtil.saveSynDataCursor(data.data.getLastCursorValue());
                                }
                                // A server request to refresh everything takes precedence over the
                                // incremental array, which is ignored in that case.
                                if (data.data.needRefreshAll()) {
                                    SynchronizeDataBiz.getInstance().handleAll(data.data.getLastCursorValue());
                                } else {
                                    List<SynchronizedData> synchronizedData = data.data.getSynchronizedArray();
                                    if (synchronizedData != null && !synchronizedData.isEmpty()) {
                                        SynchronizeDataBiz.getInstance().handleSynDataArray(synchronizedData);
                                    } else {
                                        Timber.e("【同步数据】获取到的同步数据(SynchronizedData)为空");
                                    }
                                }
                            }
                        }

                        // The failure handler has an empty body and does not call super. On
                        // failure the stored cursor is left unchanged, so a later sync push asks
                        // again from the same point.
                        @Override
                        @SuppressLint("MissingSuperCall")
                        public void handleBreak(String code, String message, Throwable throwable) {
                        }
                    });
                }
            }
        } catch (Exception e) {
            Timber.e("【消息推送】获取到数据同步推送时发生异常： %s", e);
        }
    }

    /**
     * Posts every parsed takeout context. Only when isOrders equals 1 does the master device fetch
     * the full takeout order and post it.
     */
    private void takeoutOrderChanged(PushMessage pushMessage) {
        try {
            if (!TextUtils.isEmpty(pushMessage.getContext())) {
                final TakeoutOrderContext orderChangedContext = GsonUtil.gson().fromJson(pushMessage.getContext
                        (), TakeoutOrderContext.class);
                if (orderChangedContext != null) {
                    EventBus.getDefault().post(orderChangedContext);
                    if (orderChangedContext.getIsOrders() == 1) {
                        if (TextUtils.equals(
                                SharedPreUtil.getSN(), pushMessage.getMasterPos())) {
                            //请求完整订单信息
                            TakeoutOrderHttp.getTakeoutOrderDetailsByOrderIdWithNoLoading(orderChangedContext
                                    .getOrderId(), new CallbackSuccess<Response<TakeoutOrderInfo>>() {
                                @Override
                                public void handlerSuccess(Response<TakeoutOrderInfo> data) {

                                    // The fetched TakeoutOrderInfo is posted as its own event,
                                    // separate from the context posted earlier.
                                    EventBus.getDefault().post(data.data);
                                }
                            });
                        }
                    }
                }
            }
        } catch (Exception e) {
            Timber.e("【消息推送】获取到外卖订单变更【subType-%1$s】推送时发生异常： %2$s", pushMessage.getSubType(), e);
        }
    }

    /**
     * Keeps the takeout bind status list in shared preferences up to date. The pushed entry is
     * merged in by platformType and the whole list is saved back as JSON.
     */
    private void takeoutPlatformChanged(PushMessage pushMessage) {
        try {
            if (!TextUtils.isEmpty(pushMessage.getContext())) {
                final PlatformStatus statusChangedContext = GsonUtil.gson().fromJson(pushMessage.getContext(),
                        PlatformStatus.class);
                if (statusChangedContext != null) {
                    EventBus.getDefault().post(statusChangedContext);
                    String bindStatus = SharedPreUtil.getTakeoutBindStatus();
                    // When nothing parses from the stored string, status is null and a fresh
                    // one-entry list is started below.
                    ArrayList<PlatformStatus> status = GsonUtil.gson().fromJson(bindStatus, new TypeToken<List<PlatformStatus>>() {}
                            .getType());
                    if (status != null) {
                        boolean found = false;
                        for (PlatformStatus platformStatus : status) {
                            // The pushed platformType is the receiver of equals. The first entry
                            // that matches has only its bindStatus replaced. For example, with a
                            // stored list [A:0], a push of A:1 gives [A:1], and a push of B:1
                            // gives [A:0, B:1].
                            if ((statusChangedContext.getPlatformType()).equals(platformStatus.getPlatformType())) {
                                platformStatus.setBindStatus(statusChangedContext.getBindStatus());
                                found = true;
                                break;
                            }
                        }
                        if (!found) {
                            status.add(statusChangedContext);
                        }
                    } else {
                        status = new ArrayList<>();
                        status.add(statusChangedContext);
                    }
                    // The list is saved in every branch, including when the list is new, so the
                    // preference always holds the merged result.
                    SharedPreUtil.saveTakeoutBindStatus(GsonUtil.gson().toJson(status));
                }
            }
        } catch (Exception e) {
            Timber.e("【消息推送】获取到外卖订单变更【subType-%1$s】推送时发生异常： %2$s", pushMessage.getSubType(), e);
        }
    }

    /**
     * Hands the parsed update context to CommonIntent.appUpdate. An empty or unparsable context
     * does nothing beyond logging.
     */
    private void appUpdate(PushMessage pushMessage) {
        try {
            if (!TextUtils.isEmpty(pushMessage.getContext())) {
                final PushAppUpdateContext updateContext = GsonUtil.gson().fromJson(pushMessage.getContext
                        (), PushAppUpdateContext.class);
                if (updateContext != null) {
                    CommonIntent.appUpdate(updateContext, false);
                }
            }
        } catch (Exception e) {
            Timber.e("【消息推送】获取到app更新推送时发生异常： %s", e);
        }
    }


    /**
     * Speaks the message's scream text through the XFSpeech instance that getInstance returns for
     * the given context. It is used both for notices and for the subTypes that play a voice
     * directly.
     */
    private void playVoice(Context context, PushMessage pushMessage) {
        XFSpeech.getInstance(context).play(pushMessage.getScream());
    }

}
