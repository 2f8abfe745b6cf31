/*
 * Handles finished print jobs sent as PrinterObject notifications and keeps the server's per-item
 * print flags and the desk bell in step. The job's printSuccess flag picks the path. On success it
 * reports SUCCESS, sends the job's item ids for an increment and refetches the order. On failure
 * it reports FAILURE, sends the ids of the printer's selected goods for a decrement and refetches.
 * Each refetch recounts the order's items, stores in DeskCache whether the desk is normal, then
 * posts a refresh event. Arguments of any other type are ignored.
 */
package com.telvotra.app.common.printer.hpos;

import android.text.TextUtils;

import com.dravivan.hdpos.view.desk.event.RefreshDesksPrintStatusEvent;
import com.telvotra.app.common.printer.OnPrintListener;
import com.telvotra.httpservice.cache.DeskCache;
import com.telvotra.httpservice.model.response.Response;
import com.telvotra.httpservice.model.response.order.OrderDeskInfo;
import com.telvotra.httpservice.model.response.order.OrderInfo;
import com.telvotra.httpservice.model.response.order.OrderItem;
import com.telvotra.httpservice.service.OrderHttp;
import com.telvotra.httpservice.service.core.CallbackSuccess;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

import org.greenrobot.eventbus.EventBus;

import timber.log.Timber;

public class SocketPrinterObserver implements Observer {

    @Override
    public void update(Observable o, Object arg) {
        Timber.d("打印失败监听收到消息");
        if (arg == null) {
            return;
        }
        if (!(arg instanceof PrinterObject)) {
            return;
        }

        // This flag, set before the notification, is the only thing used to tell success from
        // failure.
        boolean printSuccess = ((PrinterObject) arg).isPrintSuccess();
        if (printSuccess) {//打印成功处理
            final PrinterObject printerObject = (PrinterObject) arg;
            final OnPrintListener onPrintListener = printerObject.getOnPrintListener();
            //回调打印结果
            if (onPrintListener != null) {
                // Whatever the order of observeOn and subscribeOn, the listener runs on the
                // Android main thread.
                io.reactivex.Observable.just(true).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(
                        new Consumer<Boolean>() {
                            @Override
                            public void accept(Boolean aBoolean) throws Exception {
                                onPrintListener.onPrintResult(OnPrintListener.SUCCESS, "打印成功");
                            }
                        });
            }

            List<Long> orderItemIds = printerObject.getOrderItemIds();
            // Without item ids the method stops after the callback, so no increment or refetch
            // takes place.
            if (orderItemIds == null || orderItemIds.size() == 0)
                return;
            final List<Long> inIds = new ArrayList<>();
            inIds.addAll(orderItemIds);

            // The refetch waits for the increment to succeed, so the recount sees the new flags.
            OrderHttp.syncOrderItemPrintFlag4incr(inIds, new CallbackSuccess<Response<Boolean>>() {
                @Override
                public void handlerSuccess(Response<Boolean> data) {
                    getOrderInfo(printerObject.getOrderId());
                }
            });
        } else {
            final OnPrintListener onPrintListener = ((PrinterObject) arg).getOnPrintListener();

            // On failure the order is refetched only after the decrement below succeeds, so the
            // desk bell uses the updated flags.
            final PrinterObject failedObject = (PrinterObject) arg;
            if (onPrintListener != null) {
                io.reactivex.Observable.just(true).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(
                        new Consumer<Boolean>() {
                            @Override
                            public void accept(Boolean aBoolean) throws Exception {
                                onPrintListener.onPrintResult(OnPrintListener.FAILURE, "连接失败");
                            }
                        });
            }

            // On failure, the ids to decrement come from the printer's selected goods, not from
            // the job's orderItemIds; getPrinter() must be non-null here.
            List<OrderItem> selectedGoodses = ((PrinterObject) arg).getPrinter().getSelectedGoodses();
            final List<Long> inIds = new ArrayList<>();
            if (selectedGoodses != null) {
                for (OrderItem item : selectedGoodses) {

                    // An entry with a non-empty id list adds all of those ids, otherwise its
                    // single id; for example, [21, 22] and a bare 23 give [21, 22, 23].
                    if (item.getOrderItemIds() != null && item.getOrderItemIds().size() > 0) {
                        inIds.addAll(item.getOrderItemIds());
                    } else {
                        inIds.add(item.getOrderItemId());
                    }
                }
                OrderHttp.syncOrderItemPrintFlag4decr(inIds, new CallbackSuccess<Response<Boolean>>() {
                    @Override
                    public void handlerSuccess(Response<Boolean> data) {
                        getOrderInfo(failedObject.getOrderId());
                    }
                });
            } else {
                // With no selected goods nothing is decremented, but the bell is still recomputed
                // whether or not there is a listener.
                getOrderInfo(failedObject.getOrderId());
            }
        }
    }

    /**
     * Only the success callback is handled; when the response carries data, the bell is recomputed
     * on an io thread.
     */
    private void getOrderInfo(Long orderId) {
        OrderHttp.getOrderInfoByOrderId(orderId, Integer.MAX_VALUE, false, new CallbackSuccess<Response<OrderInfo>>() {
            @Override
            public void handlerSuccess(@NonNull final Response<OrderInfo> data) {
                Flowable.just(1).subscribeOn(Schedulers.io()).observeOn(Schedulers.io())
                        .subscribe(new Consumer<Integer>() {
                            @Override
                            public void accept(@NonNull Integer i) throws Exception {
                                Timber.d("  更新桌台铃铛");
                                if (data.data != null) {
                                    changeDeskRangStatus(data.data);
                                }
                            }
                        });
            }
        });
    }

    /**
     * Expands the order into per-unit entries and marks the desk not normal if any entry has print
     * status 0; items matching either of the two sku id values below are left out.
     */
    private void changeDeskRangStatus(OrderInfo orderInfo) {
        List<OrderItem> itemList = orderInfo.getOrderItems();
        if (itemList != null) {
            List<OrderItem> items = new ArrayList<>();
            for (int i = 0; i < itemList.size(); i++) {
                OrderItem item = itemList.get(i);
                if (item.getSkuId().intValue() == -999908 || item.getSkuId().intValue() == -999907) {
                } else if (!TextUtils.isEmpty(item.getWeightStatus()) && "YES".equals(item.getWeightStatus())) {
                    if (item.getPrintFlag() == null) {
                        item.setPrintIntStatus(-1);
                    } else if (item.getPrintFlag() == -1) {
                        item.setPrintIntStatus(-1);
                    } else if (item.getPrintFlag() == 0) {
                        item.setPrintIntStatus(0);
                    } else {
                        item.setPrintIntStatus(item.getPrintFlag());
                    }
                    items.add(item);
                } else {
                    // Every other item counts once per unit sold; a volume of 0 adds nothing.
                    int totalCount = item.getSellVolume();
                    int printCount = 0;
                    if (item.getPrintFlag() == null) {
                        printCount = -1;
                    } else {
                        printCount = item.getPrintFlag();
                    }
                    // Units get status 1 while printCount lasts and 0 after that: volume 3 with
                    // flag 2 sets 1, 1, 0, and a null or -1 flag sets -1 each time. The same
                    // object is added on every pass, so all of its entries carry the last status.
                    for (int j = 0; j < totalCount; j++) {
                        item.setChangedVolume(1);
                        item.setTotalAmount(item.getSellPrice());

                        if (printCount == -1) {
                            item.setPrintIntStatus(-1);
                        } else if (printCount == 0) {
                            item.setPrintIntStatus(0);
                        } else {
                            item.setPrintIntStatus(1);
                            printCount--;
                        }
                        items.add(item);
                    }
                }
            }

            // Stays true when no entry is at 0, including when the list is empty.
            boolean isNorMal = true;
            for (OrderItem item : items) {
                if (item.getPrintIntStatus() == 0) {
                    isNorMal = false;
                    break;
                }
            }
            OrderDeskInfo orderDeskInfo = orderInfo.getDeskInfo();
            if (orderDeskInfo != null) {
                Long areaDeskId = orderDeskInfo.getAreaDeskId();
                // With no desk info or desk id, the computed state is discarded.
                if (areaDeskId != null) {
                    changeDeskRingStatus(isNorMal, String.valueOf(orderDeskInfo.getAreaDeskId()));
                }
            }
        }
    }

    /**
     * 变更桌台餐铃
     *
     * @param isNorMal
     * @param areaDeskId
     */
    private void changeDeskRingStatus(boolean isNorMal, String areaDeskId) {
        // The cache is written before the event, so subscribers that reread it on the event get
        // the new state.
        DeskCache.getInstance().updateDeskNormal(areaDeskId, isNorMal);
        EventBus.getDefault().post(new RefreshDesksPrintStatusEvent(areaDeskId));
    }

}
