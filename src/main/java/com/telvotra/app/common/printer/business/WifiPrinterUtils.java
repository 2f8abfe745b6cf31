/*
 * Routes restaurant orders and takeout orders to network printers as kitchen, dish and tag
 * tickets, and sends test prints. Both order flows first require the kitchen-printer shop setting
 * to exist and be open. They then take either the single printer named by the order or every
 * cached printer, fill each printer's selected-goods list with the items it should print, build
 * tickets from that list and enqueue each ticket with PrinterManager. Those selected lists live on
 * the Printer objects themselves, so matching must finish before ticket building reads them. Each
 * enqueue wraps the caller's listener: a failure can post an EventBus error carrying a one-item
 * copy of the order, and every result is handed to the caller on the Android main thread.
 */
package com.telvotra.app.common.printer.business;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.framework.common.utils.DataUtil;
import com.framework.common.utils.GsonUtil;
import com.google.gson.Gson;
import com.telvotra.app.BaseApp;
import com.telvotra.app.common.printer.OnPrintListener;
import com.telvotra.app.common.printer.business.ticket.KitchenTicket;
import com.telvotra.app.common.printer.business.ticket.TagTicket;
import com.telvotra.app.common.printer.business.ticket.TakeoutKitchenTicket;
import com.telvotra.app.common.printer.hpos.PrinterModelsObject;
import com.telvotra.app.common.printer.pos.PrinterModel;
import com.telvotra.app.common.printer.pos.PrinterTask;
import com.telvotra.app.common.printer.wifi.PrinterManager;
import com.telvotra.httpservice.cache.PrinterCache;
import com.telvotra.httpservice.cache.ShopSettingCache;
import com.telvotra.httpservice.constant.PrintEnum;
import com.telvotra.httpservice.constant.ShopEnum;
import com.telvotra.httpservice.model.push.PushMessage;
import com.telvotra.httpservice.model.response.device.Printer;
import com.telvotra.httpservice.model.response.device.TakeoutEntity;
import com.telvotra.httpservice.model.response.order.OrderInfo;
import com.telvotra.httpservice.model.response.order.OrderItem;
import com.telvotra.httpservice.model.response.order.OrderItemAttr;
import com.telvotra.httpservice.model.response.shop.ShopSettingInfo;
import com.telvotra.httpservice.model.response.takeout.TakeoutFood;
import com.telvotra.httpservice.model.response.takeout.TakeoutOrderInfo;
import com.telvotra.httpservice.service.OrderHttp;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;

import timber.log.Timber;

/**
 * Stateless holder of static print helpers; all shared data comes from PrinterCache,
 * ShopSettingCache and the Printer objects they return.
 */
public class WifiPrinterUtils {


    /**
     * Private so the helpers are only reached statically.
     */
    private WifiPrinterUtils() {
    }

    /**
     * The takeout flow runs the setting checks, picks printers, copies matching foods into each
     * printer's selected takeout list according to the platform type, then builds and enqueues
     * tickets per printer.
     */
    public static void printTakeoutOrderTick(final TakeoutOrderInfo takeoutOrderInfo, final boolean sendEventBus, final OnPrintListener onPrintListener) {

        Timber.d("wifi打印--准备打印");
        // A missing kitchen-printer setting stops here, and the error event is posted only when
        // sendEventBus is true.
        if (!checkKitchenPrinterSetting(takeoutOrderInfo, sendEventBus)) return;
        // This second check reads the same setting and also requires its open status; it returns
        // without posting an event or calling the listener.
        if (!kitchenPrinterIsOpen()) return;
        // 保存的打印机全部取出来
        final List<Printer> kitchenPrinters = getPriters(takeoutOrderInfo, onPrintListener);
        // A null list means the order named a printer id missing from the cache, and getPriters
        // has already reported FAILURE to the listener; an empty cache returns silently.
        if (kitchenPrinters == null || kitchenPrinters.size() == 0) {
            Timber.d("wifi打印--获取符合要求的打印机数量为0");
            return;
        }

        final String platformType = takeoutOrderInfo.getPlatformType();


        // A food is matched by sku id first and by food name as a fallback, and foods without a
        // sku id are matched by name only. For example, a printer storing skuIds ["A1"] and names
        // ["Noodles"] takes a food with sku "B2" named "Noodles" by name, and skips a food with
        // sku "B2" named "Rice". The same food can be added to several printers.
        if ("0".equals(platformType)) {
            //设置打印机中的商品信息
            List<TakeoutFood> foodInfos = takeoutOrderInfo.getFoodVOs();
            for (Printer printer : kitchenPrinters) {
                if (!TextUtils.isEmpty(printer.getMeituanProducts())) {
                    // The printer keeps its product selection as a JSON string, which is parsed
                    // into a TakeoutEntity; printers with no string or no skuIds get no foods
                    // added here.
                    TakeoutEntity selectedTakeoutGoodses = GsonUtil.gson().fromJson(printer.getMeituanProducts(), TakeoutEntity.class);
                    if (selectedTakeoutGoodses != null && selectedTakeoutGoodses.getSkuIds() != null) {
                        //遍历商品信息；根据商品的id和name判断是否跟打印机中的私有化数据相同
                        for (TakeoutFood goods : foodInfos) {
                            if (!TextUtils.isEmpty(goods.getSkuId())) {
                                if (selectedTakeoutGoodses.getSkuIds().contains(goods.getSkuId())) {
                                    printer.addSelectedTakeoutGoodses(goods);
                                } else if (selectedTakeoutGoodses.getNames().contains(goods.getFoodName())) {
                                    printer.addSelectedTakeoutGoodses(goods);
                                }
                            } else {
                                if (selectedTakeoutGoodses.getNames().contains(goods.getFoodName())) {
                                    printer.addSelectedTakeoutGoodses(goods);
                                }
                            }

                        }
                    }
                }
            }


        } else if ("1".equals(platformType)) {
            // The same matching as above, except that for platform type "1" the printer's
            // selection is read from getElemeProducts.
            List<TakeoutFood> foodInfos = takeoutOrderInfo.getFoodVOs();
            for (Printer printer : kitchenPrinters) {
                if (!TextUtils.isEmpty(printer.getElemeProducts())) {
                    TakeoutEntity selectedTakeoutGoodses = GsonUtil.gson().fromJson(printer.getElemeProducts(), TakeoutEntity.class);
                    if (selectedTakeoutGoodses != null && selectedTakeoutGoodses.getSkuIds() != null) {
                        //遍历商品信息；根据商品的id和name判断是否跟打印机中的私有化数据相同
                        for (TakeoutFood goods : foodInfos) {
                            if (!TextUtils.isEmpty(goods.getSkuId())) {
                                if (selectedTakeoutGoodses.getSkuIds().contains(goods.getSkuId())) {
                                    printer.addSelectedTakeoutGoodses(goods);
                                } else if (selectedTakeoutGoodses.getNames().contains(goods.getFoodName())) {
                                    printer.addSelectedTakeoutGoodses(goods);
                                }
                            } else {
                                if (selectedTakeoutGoodses.getNames().contains(goods.getFoodName())) {
                                    printer.addSelectedTakeoutGoodses(goods);
                                }
                            }
                        }
                    }
                }
            }

        } else {
            // Any other platform type is logged as an error and nothing is enqueued; the listener
            // is not called.
            Timber.e("wifi打印-- 订单来源ID ：%s", platformType);
            return;
        }


        // 逐个查找每个打印机应该打印的食物
        //打印 拿到打印机selectedGoodses集合对应的数据 调用塞进队列
        PrinterManager printerManager = PrinterManager.getInstance();
        // Every printer in the list gets a ticket build here, including printers that matched no
        // foods. The ticket creator may return several model lists, and each list is enqueued as
        // its own job.
        for (Printer kitchenPrinter : kitchenPrinters) {
            List<List<PrinterModel>> ticks = createTakeoutOrderKitchenTicks(takeoutOrderInfo, kitchenPrinter);
            for (int i = 0; i < ticks.size(); i++) {
                final List<PrinterModel> printerModel = ticks.get(i);
                final Printer finalKitchenPrinter = kitchenPrinter;
                // The copy is taken when the job is enqueued, so a failure event reports the order
                // as it was then, reduced to the food at the same index as the ticket.
                final TakeoutOrderInfo info = conversionTakeoutOrderInfo(takeoutOrderInfo, kitchenPrinter, i);
                OnPrintListener lisener = new OnPrintListener() {
                    @Override
                    public void onPrintResult(final int code, final String message) {
                        // Only FAILURE triggers the log and the optional event; every code,
                        // including success, is still passed on to the caller below.
                        if (code == OnPrintListener.FAILURE) {
                            Timber.d("wifi打印-- (%s) 出错原因：%s", finalKitchenPrinter.getName(), message);
                            if (sendEventBus) {
                                sendPrinterFailureEvenBus(info, finalKitchenPrinter, message);
                            }
                        }
                        Timber.d("WifiPrinter onPrintListener onPrintResult:{ code:%s,message:%s}", code, message);
                        // Emitting on the io scheduler and observing on
                        // AndroidSchedulers.mainThread makes the caller's listener run on the main
                        // thread, whatever thread PrinterManager reports from.
                        Observable.just(true)
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new Consumer<Boolean>() {
                                    @Override
                                    public void accept(Boolean aBoolean) throws Exception {

                                        if (onPrintListener != null) {
                                            onPrintListener.onPrintResult(code, message);
                                        }
                                    }
                                });
                    }
                };
                // Dine-in tickets pass the order id to enqueue, but this call passes -1L and null.
                printerManager.enqueue(kitchenPrinter, printerModel, -1L, null, lisener);
            }


        }


    }

    /**
     * Reads getSelectedTakeoutGoodses, so it only sees foods after printTakeoutOrderTick has run
     * the matching for this printer.
     */
    private static List<List<PrinterModel>> createTakeoutOrderKitchenTicks(TakeoutOrderInfo takeoutOrderInfo, Printer printer) {
        TakeoutKitchenTicket takeoutKitchenTicket = new TakeoutKitchenTicket(printer.getPrinterId());
        List<TakeoutFood> goodsInfoVOs = printer.getSelectedTakeoutGoodses();
        return takeoutKitchenTicket.createTicket(takeoutOrderInfo, goodsInfoVOs);
    }


    /**
     * Same as the listener overload with no listener; error events are still posted.
     */
    public static void print(@NonNull OrderInfo orderInfo) {
        print(orderInfo, null);
    }

    /**
     * 打印小票Wifi
     *
     * @param orderInfo
     * @param onPrintListener
     */
    public static void print(@NonNull OrderInfo orderInfo, OnPrintListener onPrintListener) {
        // Error events are always enabled for this overload.
        print(orderInfo, true, onPrintListener);
    }

    /**
     * @param orderInfo       需要打印的订单对象
     * @param sendEventBus    当打印出错是，是否需要通过eventbus发送打印异常信息的对象
     * @param onPrintListener
     */
    public static void print(@NonNull final OrderInfo orderInfo, final boolean sendEventBus, final OnPrintListener onPrintListener) {

        // The flow is to sync item print status, check settings, pick printers, merge and reorder
        // the item lists, distribute items to printers, then print each printer through the tag
        // path or the common path.
        Timber.d("wifi打印--准备打印");
        // A null order posts an error event with no order attached (when enabled) and stops before
        // any printer lookup.
        if (null == orderInfo) {
            if (sendEventBus) {
                EventBus.getDefault().post(PushMessage.parseWifiPrinterError("没有正确获取到菜品信息", null));
            }
            Timber.d("wifi打印--orderInfo为null");
            return;

        }
        // The print-status sync is sent before the setting checks, so it runs even when printing
        // is then abandoned. Its ids come from the append and order items only.
        OrderHttp.syncOrderItemPrintStatus(getAllOrderItemIds(orderInfo), null);
        if (!checkKitchenPrinterSetting(orderInfo, sendEventBus)) return;
        if (!kitchenPrinterIsOpen()) return;

        // 保存的打印机全部取出来
        final List<Printer> kitchenPrinters = getPriters(orderInfo, onPrintListener);
        // Null means the order's own printer was missing from the cache and the listener was
        // already told; an empty cache just logs.
        if (kitchenPrinters == null || kitchenPrinters.size() == 0) {
            Timber.d("wifi打印--没有设置打印机");
            return;
        }

        //过滤每份要打印的商品数据


        final OrderInfo finalOrderInfo = orderInfo;


        // Items whose sku PrintData.isFeedOrCoverChargeOrCustom accepts are kept out of
        // mergerGoods and appended after its result, so they always end up at the end of the order
        // items.
        final List<OrderItem> feedOrCoverChargeOrCustomlist = new ArrayList<>();
        List<OrderItem> listOldGoods = new ArrayList<>();
        for (OrderItem orderItem : finalOrderInfo.getOrderItems()) {
            if (PrintData.isFeedOrCoverChargeOrCustom(orderItem.getSkuId())) {
                feedOrCoverChargeOrCustomlist.add(orderItem);
            } else {
                listOldGoods.add(orderItem);
            }
        }
        // mergerGoods gets only the regular items, and its returned list is what the special items
        // are appended to.
        listOldGoods = finalOrderInfo.mergerGoods(listOldGoods);
        listOldGoods.addAll(feedOrCoverChargeOrCustomlist);
        finalOrderInfo.setOrderItems(listOldGoods);

        //处理appenditems
        finalOrderInfo.setAppendItems(finalOrderInfo.mergerGoods(finalOrderInfo.getAppendItems()));

        //处理收银端推送的orderItems
        finalOrderInfo.setPushOrderItems(finalOrderInfo.mergerGoods(finalOrderInfo.getPushOrderItems()));

        //--本次点菜的所有需要进行的修改订单信息

        finalOrderInfo.setModifyItems(finalOrderInfo.mergerGoods(finalOrderInfo.getModifyItems()));


        //--本次点菜的所有需要退的菜品信息
        finalOrderInfo.setDeleteItems(finalOrderInfo.mergerGoods(finalOrderInfo.getDeleteItems()));

        // Must run after the merging above, because it reads the push, append and order item lists
        // and fills each printer's selected-goods list that the print paths consume.
        distributionOrderItem(orderInfo, kitchenPrinters);

        for (Printer kitchenPrinter : kitchenPrinters) {

            // Only TAG printers use the tag ticket; KITCHEN, DISH and any other type all go
            // through the common kitchen-ticket path.
            if (kitchenPrinter.getEnumType() != Printer.Type.TAG) {

                print2CommonPritener(orderInfo, sendEventBus, onPrintListener, kitchenPrinter);

            } else {

                print2TagPritener(orderInfo, sendEventBus, onPrintListener, kitchenPrinter);

            }

        }

    }

    @NonNull
    private static Set<Long> getAllOrderItemIds(OrderInfo orderInfo) {
        Set<Long> listItemId = new HashSet<>();
        if (null != orderInfo.getAppendItems() && orderInfo.getAppendItems().size() > 0) {
            for (OrderItem orderItem : orderInfo.getAppendItems()) {
                listItemId.add(orderItem.getOrderItemId());
            }
        }
        if (null != orderInfo.getOrderItems() && orderInfo.getOrderItems().size() > 0) {
            for (OrderItem orderItem : orderInfo.getOrderItems()) {
                listItemId.add(orderItem.getOrderItemId());
            }
        }
        return listItemId;
    }

    /**
     * Adds each unprinted item to the selected-goods list of every printer that should print it,
     * using the item type and the printer's product ids.
     */
    private static void distributionOrderItem(@NonNull OrderInfo orderInfo, List<Printer> printers) {
        List<Printer> printers_kitchen = new ArrayList<>();
        List<Printer> printers_tag = new ArrayList<>();
        List<Printer> printers_dish = new ArrayList<>();
        // Printers whose type is not KITCHEN, TAG or DISH go into no bucket, but they still take
        // part in the product-id matching below.
        for (Printer printer : printers) {

            Printer.Type type = printer.getEnumType();
            if (type == Printer.Type.KITCHEN) {
                printers_kitchen.add(printer);
            } else if (type == Printer.Type.TAG) {
                printers_tag.add(printer);
            } else if (type == Printer.Type.DISH) {
                printers_dish.add(printer);
            }
        }

        // 优先取推送的商品，其次取追加的商品，最后取订单商品
        List<OrderItem> orderItems_KS = new ArrayList<>();
        // Only one source is used. For example, an order with three order items and one append
        // item distributes only the append item, and any non-empty push list overrides both.
        if (null != orderInfo.getPushOrderItems() && !orderInfo.getPushOrderItems().isEmpty()) {
            orderItems_KS.addAll(orderInfo.getPushOrderItems());
        } else if (null != orderInfo.getAppendItems() && orderInfo.getAppendItems().size() > 0) {
            orderItems_KS.addAll(orderInfo.getAppendItems());
        } else {
            orderItems_KS.addAll(orderInfo.getOrderItems() == null ? new ArrayList<OrderItem>() : orderInfo.getOrderItems());
        }

        //删除已打印的商品
        Iterator<OrderItem> iterator = orderItems_KS.iterator();
        // Items already marked printed are dropped; a null printStatus counts as not printed.
        while (iterator.hasNext()) {
            OrderItem orderItem = iterator.next();
            if (null != orderItem.getPrintStatus() && orderItem.getPrintStatus()) {
                iterator.remove();
            }
        }

        for (OrderItem goodsInfoVO : orderItems_KS) {

            Timber.d("wifi打印-- 获取到的OrderItem 信息：%s", goodsInfoVO.toString());

            // 套餐或临时菜添加到第一台厨房打印机和第一台传菜打印机
            if (isCombo(goodsInfoVO) || (goodsInfoVO.getTempDishStatus() != null && goodsInfoVO.getTempDishStatus())) {
                if (printers_kitchen.size() > 0) {
                    printers_kitchen.get(0).getSelectedGoodses().add(goodsInfoVO);
                    Timber.d("wifi打印-- 该食物为临时菜、套餐、双拼其中一种，添加到第一台厨房打印机：%s", goodsInfoVO.getGoodsName());
                }
                if (printers_dish.size() > 0) {
                    printers_dish.get(0).getSelectedGoodses().add(goodsInfoVO);
                }
            } else {

                // An item with a null goods id reaches no printer. The goods id is compared with
                // each product id string, so an id listed twice on one printer adds the item
                // twice.
                if (null != goodsInfoVO.getGoodsId()) {
                    for (Printer printer : printers) {

                        List<String> productIds = printer.getProductIds();
                        if (productIds != null) {
                            for (String id : productIds) {
                                if (goodsInfoVO.getGoodsId().equals(id)) {
                                    printer.getSelectedGoodses().add(goodsInfoVO);

                                    Timber.d("wifi打印-- 菜品名：" + goodsInfoVO.getGoodsName() + "将要打印到 打印机名字：" + printer.getName());
                                }
                            }
                        }
                    }
                }


            }

        }

    }


    /**
     * A tag printer with an empty selection is skipped without logging or calling the listener.
     * Otherwise each tag ticket object becomes one queue job tagged with the order id.
     */
    private static void print2TagPritener(final OrderInfo orderInfo, final boolean sendEventBus, final OnPrintListener onPrintListener, final Printer tagPrinter) {
        // 逐个查找每个打印机应该打印的食物
        //打印 拿到打印机selectedGoodses集合对应的数据 调用塞进队列
        PrinterManager printerManager = PrinterManager.getInstance();
        if (tagPrinter.getSelectedGoodses().size() != 0) {

            List<PrinterModelsObject> ticks = createTagTicketModelsFromPrinterData(orderInfo, tagPrinter);
            final Printer finalKitchenPrinter = tagPrinter;
            for (int i = 0; i < ticks.size(); i++) {
                PrinterModelsObject printerModel = ticks.get(i);

                // The failure copy keeps only the selected item at the same index as this ticket,
                // or no item when the index runs past the selection.
                final OrderInfo info = conversionOrderInfo(orderInfo, tagPrinter, i);
                OnPrintListener lisener = new OnPrintListener() {
                    @Override
                    public void onPrintResult(final int code, final String message) {
                        if (code == OnPrintListener.FAILURE) {
                            Timber.d("wifi打印-- (%s) 出错原因：%s", tagPrinter.getName(), message);

                            if (sendEventBus) {
                                sendPrinterFailureEvenBus(info, tagPrinter, message);
                            }
                        }

                        Timber.d("WifiPrinter onPrintListener onPrintResult:{ code:%s,message:%s}", code, message);
                        // The result is relayed to the caller on the main thread, as in the other
                        // print paths.
                        Observable.just(true)
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new Consumer<Boolean>() {
                                    @Override
                                    public void accept(Boolean aBoolean) throws Exception {
                                        if (onPrintListener != null) {
                                            onPrintListener.onPrintResult(code, message);
                                        }

                                    }
                                });

                    }
                };
                // This overload takes a PrinterModelsObject and the order id, unlike the takeout
                // path's list-of-models call.
                printerManager.enqueue(finalKitchenPrinter, printerModel, orderInfo.getOrderId(), lisener);
            }


        }
    }

    /**
     * A kitchen, dish or other non-tag printer with an empty selection only logs. Otherwise
     * kitchen-ticket objects are built from its selection and each is enqueued separately.
     */
    private static void print2CommonPritener(OrderInfo orderInfo, final boolean sendEventBus, final OnPrintListener onPrintListener, final Printer kitchenPrinter) {
        // 逐个查找每个打印机应该打印的食物
        //打印 拿到打印机selectedGoodses集合对应的数据 调用塞进队列
        PrinterManager printerManager = PrinterManager.getInstance();
        if (kitchenPrinter.getSelectedGoodses().size() == 0) {

            Timber.d("wifi打印-- 该打印机（打印机id：%d   %s）没有需要打印的菜", kitchenPrinter.getPrinterId(), kitchenPrinter.getName());
        } else {

            // 厨打逻辑
            List<PrinterModelsObject> ticks = createPrinterModelsFromPrinterData(orderInfo, kitchenPrinter);
            final Printer finalKitchenPrinter = kitchenPrinter;
            for (int i = 0; i < ticks.size(); i++) {
                final PrinterModelsObject printerModel = ticks.get(i);

                // Built per ticket before enqueueing, so the failure event describes this printer
                // and the item at the ticket's index.
                final OrderInfo info = conversionOrderInfo(orderInfo, kitchenPrinter, i);
                OnPrintListener lisener = new OnPrintListener() {
                    @Override
                    public void onPrintResult(final int code, final String message) {
                        if (code == OnPrintListener.FAILURE) {
                            Timber.d("wifi打印-- (%s) 出错原因：%s", kitchenPrinter.getName(), message);

                            if (sendEventBus) {
                                sendPrinterFailureEvenBus(info, kitchenPrinter, message);
                            }
                        }

                        Timber.d("WifiPrinter onPrintListener onPrintResult:{ code:%s,message:%s}", code, message);
                        Observable.just(true)
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new Consumer<Boolean>() {
                                    @Override
                                    public void accept(Boolean aBoolean) throws Exception {
                                        if (onPrintListener != null) {
                                            onPrintListener.onPrintResult(code, message);
                                        }

                                    }
                                });

                    }
                };
                // Each job carries the order id of the order passed in.
                printerManager.enqueue(finalKitchenPrinter, printerModel, orderInfo.getOrderId(), lisener);
            }


        }
    }


    /**
     * When the order names a printer id, the result is a one-element list from the cache. If that
     * printer is not cached, the result is null and FAILURE is reported straight to the listener
     * on the calling thread. Without an id, the result is the full cached printer list.
     */
    private static List<Printer> getPriters(OrderInfo orderInfo, OnPrintListener onPrintListener) {
        List<Printer> kitchenPrinters = null;
        if (orderInfo.getPrinterId() != null) {
            Printer singlePrinter = PrinterCache.getInstance().get(orderInfo.getPrinterId());
            if (singlePrinter != null) {
                kitchenPrinters = new ArrayList<Printer>();
                kitchenPrinters.add(singlePrinter);
            } else {

                Timber.d("wifi打印--该打印机已经被删除");
                if (onPrintListener != null) {
                    onPrintListener.onPrintResult(OnPrintListener.FAILURE, "打印机已被删除");
                }

            }

        } else {

            kitchenPrinters = PrinterCache.getInstance().get();

        }


        return kitchenPrinters;
    }


    /**
     * Takeout twin of the lookup above, with the same null, single-printer and full-cache cases.
     */
    private static List<Printer> getPriters(TakeoutOrderInfo takeoutOrderInfo, OnPrintListener onPrintListener) {
        List<Printer> kitchenPrinters = null;
        if (takeoutOrderInfo.getPrinterId() != null) {
            Printer singlePrinter = PrinterCache.getInstance().get(takeoutOrderInfo.getPrinterId());
            if (singlePrinter != null) {
                kitchenPrinters = new ArrayList<Printer>();
                kitchenPrinters.add(singlePrinter);
            } else {

                Timber.d("wifi打印--该打印机已经被删除");
                if (onPrintListener != null) {
                    onPrintListener.onPrintResult(OnPrintListener.FAILURE, "打印机已被删除");
                }

            }

        } else {

            kitchenPrinters = PrinterCache.getInstance().get();

        }


        return kitchenPrinters;
    }

    /**
     * Returns false when the kitchen-printer setting is absent, and otherwise whatever
     * ShopEnum.OpenStatus.isOpen says about its status; it never posts an event.
     */
    private static boolean kitchenPrinterIsOpen() {
        ShopSettingInfo kitchenSettingInfo = ShopSettingCache.getInstance().get(ShopEnum.ShopSetting.KITCHEN_PRINTER.getSettingCode());
        if (kitchenSettingInfo == null) {
            return false;
        } else {

            Timber.d("wifi打印--开启状态为 ：%s", kitchenSettingInfo.getOpenStatus());
            return ShopEnum.OpenStatus.isOpen(kitchenSettingInfo.getOpenStatus());


        }

    }

    //检查厨房打印机设置
    private static boolean checkKitchenPrinterSetting(@NonNull OrderInfo orderInfo, boolean sendEventBus) {
        // Checks only that the setting exists, not its open status, and posts the dine-in order
        // with the error so the receiver can identify it.
        ShopSettingInfo kitchenPrinterSetting = ShopSettingCache.getInstance().get(ShopEnum.ShopSetting.KITCHEN_PRINTER.getSettingCode());
        if (null == kitchenPrinterSetting) {
            if (sendEventBus) {
                EventBus.getDefault().post(PushMessage.parseWifiPrinterError("获取厨房打印机配置失败", orderInfo));
            }

            Timber.d("wifi打印--打印机配置都没有，我还打个鬼啊");
            return false;
        } else {

            return true;
        }

    }

    //检查厨房打印机设置
    private static boolean checkKitchenPrinterSetting(@NonNull TakeoutOrderInfo orderInfo, boolean sendEventBus) {
        // Same existence check; the event for takeout carries no order object.
        ShopSettingInfo kitchenPrinterSetting = ShopSettingCache.getInstance().get(ShopEnum.ShopSetting.KITCHEN_PRINTER.getSettingCode());
        if (null == kitchenPrinterSetting) {
            if (sendEventBus) {
                EventBus.getDefault().post(PushMessage.parseWifiPrinterError("获取厨房打印机配置失败", null));
            }

            Timber.d("wifi打印--打印机配置都没有，我还打个鬼啊");
            return false;
        } else {

            return true;
        }

    }

    /**
     * Returns a copy of the order whose order items hold only the printer's selected item at
     * itemNum. For example, ticket index 2 on a printer with two selected items gives a copy with
     * an empty item list. Other lists on the copy, such as append items, keep their copied
     * contents.
     */
    private static OrderInfo conversionOrderInfo(OrderInfo orderInfo, Printer printer, int itemNum) {
        OrderInfo finalOrderInfo;
        if (orderInfo == null) {
            finalOrderInfo = null;
            Timber.e("网络打印机获取orderinfo失败，导致evenBus不能发送");
        } else {

            Gson gson = GsonUtil.gson();
            // A Gson round trip through the runtime class builds a separate object, so clearing
            // its item list below leaves the caller's order untouched.
            finalOrderInfo = gson.fromJson(gson.toJson(orderInfo), orderInfo.getClass());

            List<OrderItem> selectedGoodses = finalOrderInfo.getOrderItems();
            selectedGoodses.clear();
            if (printer.getSelectedGoodses() != null && printer.getSelectedGoodses().size() > itemNum) {
                selectedGoodses.add(printer.getSelectedGoodses().get(itemNum));
            }
        }
        return finalOrderInfo;
    }

    /**
     * Takeout version of the copy above: the order is round-tripped through Gson and its foodVOs
     * list is replaced by at most one selected food.
     */
    private static TakeoutOrderInfo conversionTakeoutOrderInfo(TakeoutOrderInfo orderInfo, Printer printer, int itemNum) {
        TakeoutOrderInfo finalOrderInfo;
        if (orderInfo == null) {
            finalOrderInfo = null;
            Timber.e("网络打印机获取orderinfo失败，导致evenBus不能发送");
        } else {

            Gson gson = GsonUtil.gson();
            finalOrderInfo = gson.fromJson(gson.toJson(orderInfo), orderInfo.getClass());

            List<TakeoutFood> selectedGoodses = finalOrderInfo.getFoodVOs();
            selectedGoodses.clear();
            // This takes the food at itemNum from this printer's selected foods, or no food when
            // itemNum is past the end.
            if (printer.getSelectedTakeoutGoodses() != null && printer.getSelectedTakeoutGoodses().size() > itemNum) {
                selectedGoodses.add(printer.getSelectedTakeoutGoodses().get(itemNum));
            }
        }
        return finalOrderInfo;
    }


    /**
     * Only ever receives the per-ticket copy here, so setting the printer id tags that copy rather
     * than the caller's order before it is posted with the printer name and reason.
     */
    private static void sendPrinterFailureEvenBus(OrderInfo orderInfo, Printer printer, String errorMassage) {
        Timber.v("sendPrinterFailureEvenBus");
        orderInfo.setPrinterId(printer.getPrinterId());
        EventBus.getDefault().post(PushMessage.parseWifiPrinterError(String.format("(%s) 出错原因：%s", printer.getName(), errorMassage), orderInfo));
    }

    /**
     * Same as above, but posts through the takeout-specific error factory.
     */
    private static void sendPrinterFailureEvenBus(TakeoutOrderInfo orderInfo, Printer printer, String errorMassage) {
        Timber.v("sendPrinterFailureEvenBus");
        orderInfo.setPrinterId(printer.getPrinterId());
        EventBus.getDefault().post(PushMessage.parseWifiPrinterTakeoutTickError(String.format("(%s) 出错原因：%s", printer.getName(), errorMassage), orderInfo));
    }

    // 将数据存储为对象
    private static List<PrinterModelsObject> createPrinterModelsFromPrinterData(OrderInfo orderInfo, Printer kitchenPrinter) {
        // The desk label prefers the area desk name when it is non-empty and tables are enabled,
        // then the custom desk number when it is non-empty and custom signs are enabled, and
        // finally the order sort value. A missing desk info leaves the label null.
        KitchenTicket kitchenTicket = new KitchenTicket(kitchenPrinter.getPrinterId());
        String deskInfo = null;
        if (orderInfo.getDeskInfo() != null) {
            if (!TextUtils.isEmpty(orderInfo.getDeskInfo().getAreaDeskName())
                    && ShopSettingCache.getInstance().isTableEnable()
                    ) {
                deskInfo = orderInfo.getDeskInfo().getAreaDeskName();
            } else if (!TextUtils.isEmpty(orderInfo.getDeskInfo().getCustomDeskNumber())
                    && ShopSettingCache.getInstance().isCustomSignEnable()) {
                deskInfo = orderInfo.getDeskInfo().getCustomDeskNumber();
            } else {
                deskInfo = orderInfo.getDeskInfo().getOrderSort();
            }
        }
        // Add-on prints use updateTime and first-time prints use orderTime. A value that
        // DataUtil.isInteger accepts is parsed as the timestamp (e.g. "12345" gives 12345); an
        // empty or non-numeric value falls back to the current time.
        long timestamp = 0L;
        if (orderInfo.getAppendItems() != null && !orderInfo.getAppendItems().isEmpty()) {//如果是添加食物的打单

            if (!TextUtils.isEmpty(orderInfo.getUpdateTime())) {

                if (DataUtil.isInteger(orderInfo.getUpdateTime())) {
                    timestamp = Long.parseLong(orderInfo.getUpdateTime());
                } else {
                    timestamp = System.currentTimeMillis();
                }

            } else {
                timestamp = System.currentTimeMillis();
            }
        } else {
            if (!TextUtils.isEmpty(orderInfo.getOrderTime())) {
                if (DataUtil.isInteger(orderInfo.getOrderTime())) {
                    timestamp = Long.parseLong(orderInfo.getOrderTime());
                } else {
                    timestamp = System.currentTimeMillis();
                }
            } else {
                timestamp = System.currentTimeMillis();
            }
        }

        // The ticket content comes from this printer's selected goods filled by
        // distributionOrderItem, not from the order's own item lists.
        return kitchenTicket.createTicket(orderInfo, deskInfo, orderInfo.getPeoples(), orderInfo.getWait4Serving(), timestamp, kitchenPrinter.getSelectedGoodses());
    }

    /**
     * 标签
     *
     * @param orderInfo
     * @param kitchenPrinter
     * @return
     */
    private static List<PrinterModelsObject> createTagTicketModelsFromPrinterData(OrderInfo orderInfo, Printer kitchenPrinter) {
        // Uses the same desk-label rule as the kitchen ticket, but passes no printer id and no
        // timestamp.
        TagTicket kitchenTicket = new TagTicket();
        String deskInfo = null;
        if (orderInfo.getDeskInfo() != null) {
            if (!TextUtils.isEmpty(orderInfo.getDeskInfo().getAreaDeskName())
                    && ShopSettingCache.getInstance().isTableEnable()
                    ) {
                deskInfo = orderInfo.getDeskInfo().getAreaDeskName();
            } else if (!TextUtils.isEmpty(orderInfo.getDeskInfo().getCustomDeskNumber())
                    && ShopSettingCache.getInstance().isCustomSignEnable()) {
                deskInfo = orderInfo.getDeskInfo().getCustomDeskNumber();
            } else {
                deskInfo = orderInfo.getDeskInfo().getOrderSort();
            }
        }





        return kitchenTicket.createTagTicket(deskInfo, orderInfo.getPeoples(), orderInfo.getWait4Serving(), kitchenPrinter.getSelectedGoodses());
    }

    /**
     * True when any attribute has code "PACKAGE"; a null item or null attribute list counts as not
     * a combo.
     */
    private static boolean isCombo(OrderItem goodsInfo) {
        if (goodsInfo != null) {
            if (goodsInfo.getItemAttrList() != null) {
                for (OrderItemAttr orderItemAttr : goodsInfo.getItemAttrList()) {
                    if ("PACKAGE".equals(orderItemAttr.getAttrCode())) {
                        return true;
                    }
                }
            }
        }

        return false;
    }

    /**
     * 测试网络打印
     *
     * @param printer
     */
    public static void testWifiPritener(Printer printer, OnPrintListener onPrintListener) {

        // Bypasses the shop-setting checks and PrinterManager's queue, and sends a test print to
        // the printer's IP and port through PrinterTask, with the listener passed unchanged.
        Timber.d("准备测试打印机");
        PrinterTask.get(BaseApp.getInstance()).testPrinter(PrintEnum.UsedPrinter.InternetPrinter, printer.getWifiIpAddress(), printer.getWifiPort(), null, onPrintListener);
    }


}
