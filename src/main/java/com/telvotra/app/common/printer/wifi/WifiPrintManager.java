/*
 * Prints an order's dishes to the shop's network printers. print() first syncs the order's item
 * print status, then checks that the kitchen printer setting exists and is switched on. It then
 * picks the target printers and lets distributionOrderItem fill each printer's selected-goods
 * list. Finally it turns each list into ticket models that are queued on PrinterManager. The
 * Printer objects' selected-goods lists are the state shared between these steps, so distribution
 * must run before any print2… call reads them. Each queued job's listener posts failures to
 * EventBus and passes every result to the caller's callback on the main thread.
 */
package com.telvotra.app.common.printer.wifi;

import android.os.RemoteException;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.framework.common.utils.DataUtil;
import com.framework.common.utils.GsonUtil;
import com.google.gson.Gson;
import com.telvotra.app.common.printer.OnPrintListener;
import com.telvotra.app.common.printer.business.ticket.KitchenTicket;
import com.telvotra.app.common.printer.business.ticket.TagTicket;
import com.telvotra.app.common.printer.hpos.PrinterModelsObject;
import com.telvotra.app.miniposlizi.callback.IPrintCallback;
import com.telvotra.httpservice.cache.PrinterCache;
import com.telvotra.httpservice.cache.ShopSettingCache;
import com.telvotra.httpservice.constant.ShopEnum;
import com.telvotra.httpservice.model.push.PushMessage;
import com.telvotra.httpservice.model.response.device.Printer;
import com.telvotra.httpservice.model.response.order.OrderInfo;
import com.telvotra.httpservice.model.response.order.OrderItem;
import com.telvotra.httpservice.model.response.order.OrderItemAttr;
import com.telvotra.httpservice.model.response.shop.ShopSettingInfo;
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

public class WifiPrintManager {
    /**
     * Uses no result callback and keeps EventBus reporting on, because the two-argument overload
     * passes sendEventBus as true.
     */
    public void print(OrderInfo orderInfo) throws RemoteException {
        print(orderInfo, null);
    }

    public void print(OrderInfo orderInfo, IPrintCallback onPrintListener) throws RemoteException {
        print(orderInfo, true, onPrintListener);
    }

    /**
     * The guards run in a fixed order and stop quietly. A null order only posts an event. A
     * missing setting only posts an event. A closed switch does neither. When there are no
     * printers, the callback is reached only if a configured printer was deleted. None of these
     * early returns reports success or failure through onPrintListener except that deleted-printer
     * case.
     */
    public void print(OrderInfo orderInfo, boolean sendEventBus, IPrintCallback onPrintListener) throws RemoteException {
        Timber.d("wifi打印--准备打印");
        if (orderInfo == null) {
            if (sendEventBus) {
                EventBus.getDefault().post(PushMessage.parseWifiPrinterError("没有正确获取到菜品信息", null));
            }
            Timber.d("wifi打印--orderInfo为null");
            return;
        }
        // The sync runs before the setting and switch checks, so item ids are sent even when
        // nothing ends up printed.
        OrderHttp.syncOrderItemPrintStatus(getAllOrderItemIds(orderInfo), null);
        //判断厨房打印机的设置是否是null
        if (!checkKitchenPrinterSetting(orderInfo, sendEventBus)) {
            return;
        }
        //判断厨房的开关是否是关闭的
        if (!kitchenPrinterIsOpen()) {
            return;
        }
        // When the order names a printer that is no longer cached, getPriters has already sent -1
        // to the callback and returns null, so this method just returns here.
        List<Printer> printers = getPriters(orderInfo, onPrintListener);
        if (printers == null || printers.size() == 0) {
            Timber.d("wifi打印--没有设置打印机");
            return;
        }
        //将所有要打印的菜进行集合
        distributionOrderItem(orderInfo, printers);
        for (Printer printer : printers) {
            // Every type other than TAG, including KITCHEN, DISH and any other type, goes to the
            // kitchen-ticket path.
            if (printer.getEnumType() != Printer.Type.TAG) {
                //普通票打印
                print2CommonPritener(orderInfo, sendEventBus, onPrintListener, printer);
            } else {
                print2TagPritener(orderInfo, sendEventBus, onPrintListener, printer);
            }
        }

    }

    @NonNull
    private Set<Long> getAllOrderItemIds(OrderInfo orderInfo) {
        Set<Long> listItemId = new HashSet<>();
        if (orderInfo.getAppendItems() != null && orderInfo.getAppendItems().size() > 0) {
            for (OrderItem orderItem : orderInfo.getAppendItems()) {
                listItemId.add(orderItem.getOrderItemId());
            }
        }
        if (orderInfo.getOrderItems() != null && orderInfo.getOrderItems().size() > 0) {
            for (OrderItem orderItem : orderInfo.getOrderItems()) {
                listItemId.add(orderItem.getOrderItemId());
            }
        }
        return listItemId;
    }

    /**
     * 将要打印的每道保存到打印机菜单集合里
     */
    private void distributionOrderItem(OrderInfo orderInfo, List<Printer> printers) {
        List<Printer> kitchenPrinters = new ArrayList<>();
        List<Printer> tagPrinters = new ArrayList<>();
        List<Printer> dishPrinters = new ArrayList<>();
        for (Printer printer : printers) {
            Printer.Type type = printer.getEnumType();
            if (type == Printer.Type.KITCHEN) {
                kitchenPrinters.add(printer);
            } else if (type == Printer.Type.TAG) {
                tagPrinters.add(printer);
            } else if (type == Printer.Type.DISH) {
                dishPrinters.add(printer);
            }
        }
        // The items are copied into a new list so that removing already-printed items does not
        // change the order's own list.
        List<OrderItem> goodsList = new ArrayList<>();
        goodsList.addAll(orderInfo.getOrderItems() == null ? new ArrayList<OrderItem>() : orderInfo.getOrderItems());

        Iterator<OrderItem> iterator = goodsList.iterator();
        while (iterator.hasNext()) {
            OrderItem next = iterator.next();
            if (next.getPrintStatus()) {
                iterator.remove();
            }
        }

        for (OrderItem goods : goodsList) {
            Timber.d("wifi打印-- 获取到的OrderItem 信息：%s",goods.toString());
            // A null temp-dish flag counts as a normal dish. Combos and temporary dishes skip
            // product matching entirely, since they have no product binding.
            if (isCombo(goods) || (goods.getTempDishStatus() != null && goods.getTempDishStatus())) {
                //该食物为临时菜或者套餐 打印到第一台后厨打印机和第一台传菜打印机
                if (kitchenPrinters.size() > 0) {
                    kitchenPrinters.get(0).getSelectedGoodses().add(goods);
                    Timber.d("wifi打印-- 该食物为临时菜、套餐、双拼其中一种，添加到第一台厨房打印机：%s",goods.getGoodsName());
                }
                if (dishPrinters.size() > 0) {
                    dishPrinters.get(0).getSelectedGoodses().add(goods);
                }
            } else {
                // An item with a null goodsId in this branch matches no printer and is not
                // printed.
                if (goods.getGoodsId() != null) {
                    for (Printer printer : printers) {
                        List<String> productIds = printer.getProductIds();
                        if (productIds != null) {
                            // The loop does not break after a match. If a printer lists the same
                            // productId twice, the item is added to that printer twice and printed
                            // twice.
                            for (String productId : productIds) {
                                if (goods.getGoodsId().equals(productId)) {
                                    printer.getSelectedGoodses().add(goods);
                                    Timber.d("wifi打印-- 菜品名："+goods.getGoodsName()+"将要打印到 打印机名字："+printer.getName());
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * 判断厨房打印机的设置是否存在
     *
     * @param orderInfo
     * @param sendEventBus
     * @return
     */
    private boolean checkKitchenPrinterSetting(OrderInfo orderInfo, boolean sendEventBus) {
        ShopSettingInfo kitchenPrinterSetting = ShopSettingCache.getInstance().
                get(ShopEnum.ShopSetting.KITCHEN_PRINTER.getSettingCode());
        if (kitchenPrinterSetting == null) {
            if (sendEventBus) {
                EventBus.getDefault().post(PushMessage.parseWifiPrinterError("获取厨房打印机配置失败", orderInfo));
            }
            Timber.d("wifi打印--打印机配置都没有，我还打个鬼啊");
            return false;
        }
        return true;
    }

    /**
     * 判断厨房打印机的开关
     *
     * @return
     */
    private boolean kitchenPrinterIsOpen() {
        ShopSettingInfo kitchenPrinterSetting = ShopSettingCache.getInstance().
                get(ShopEnum.ShopSetting.KITCHEN_PRINTER.getSettingCode());
        if (kitchenPrinterSetting == null) {
            return false;
        }
        Timber.d("wifi打印--开启状态为 ：%s",kitchenPrinterSetting.getOpenStatus());
        if (ShopEnum.OpenStatus.isOpen(kitchenPrinterSetting.getOpenStatus())) {
            return true;
        }
        return false;
    }

    /**
     * 获取打印机列表
     *
     * @param orderInfo
     * @param onPrintListener
     * @return
     * @throws RemoteException
     */
    private List<Printer> getPriters(OrderInfo orderInfo, IPrintCallback onPrintListener) throws RemoteException {
        List<Printer> printers = null;
        //OrderInfo 里面printerId是空  订单没有设置打印机 打印所有打印机
        if (orderInfo.getPrinterId() != null) {
            Printer printer = PrinterCache.getInstance().get(orderInfo.getPrinterId());
            if (printer != null) {
                printers = new ArrayList<Printer>();
                printers.add(printer);
            } else {
                Timber.d("wifi打印--该打印机已经被删除");
                if (onPrintListener != null) {
                    onPrintListener.onPrintResult(-1, "打印机已被删除");
                }
            }
        } else {
            printers = PrinterCache.getInstance().get();
        }
        return printers;
    }

    /**
     * Builds kitchen tickets for any printer that is not a tag printer. A printer with no selected
     * goods is only logged.
     */
    private void print2CommonPritener(OrderInfo orderInfo, boolean sendEventBus, IPrintCallback onPrintListener, final Printer printer) {
        PrinterManager manager = PrinterManager.getInstance();
        if (printer.getSelectedGoodses().size() != 0) {
            List<PrinterModelsObject> printerModels = createPrinterModelsFromPrinterData(orderInfo, printer);
            for (int i = 0; i < printerModels.size(); i++) {
                final PrinterModelsObject printerModel = printerModels.get(i);
                // The copy for index i carries only the i-th selected item. This pairs each model
                // with the item at the same position, so a failure event names the dish of that
                // job.
                final OrderInfo info = conversionOrderInfo(orderInfo, printer, i);
                OnPrintListener listener = new OnPrintListener() {
                    @Override
                    public void onPrintResult(int code, final String message) {
                        // The failure event is posted only for FAILURE. The callback below still
                        // receives every code, success included.
                        if (code == OnPrintListener.FAILURE) {
                            Timber.d("wifi打印-- (%s) 出错原因：%s", printer.getName(), message);
                            if (sendEventBus) {
                                sendPrinterFailureEvenBus(info, printer, message);
                            }
                        }
                        Timber.d("WifiPrinter onPrintListener onPrintResult:{ code:%s,message:%s}", code, message);
                        // The work is moved through an io thread and then observed on the Android
                        // main thread, so onPrintListener always runs on the main thread,
                        // whichever thread PrinterManager reports from.
                        Observable.just(true).subscribeOn(Schedulers.io())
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
                // Each model becomes its own queued job under the same order id, so one printer
                // can receive several jobs for one order.
                manager.enqueue(printer, printerModel, orderInfo.getOrderId(), listener);
            }
        } else {
            Timber.d("wifi打印-- 该打印机（打印机id：%d   %s）没有需要打印的菜", printer.getPrinterId(), printer.getName());
        }
    }

    /**
     * This mirrors print2CommonPritener but builds tag tickets. A printer with nothing selected is
     * skipped without a log.
     */
    private void print2TagPritener(OrderInfo orderInfo, boolean sendEventBus, IPrintCallback onPrintListener, final Printer printer) {
        PrinterManager manager = PrinterManager.getInstance();
        if (printer.getSelectedGoodses().size() != 0) {
            List<PrinterModelsObject> printerModels = createTagTicketModelsFromPrinterData(orderInfo, printer);
            for (int i = 0; i < printerModels.size(); i++) {
                final PrinterModelsObject printerModel = printerModels.get(i);
                final OrderInfo info = conversionOrderInfo(orderInfo, printer, i);
                OnPrintListener listener = new OnPrintListener() {
                    @Override
                    public void onPrintResult(int code, final String message) {
                        if (code == OnPrintListener.FAILURE) {
                            Timber.d("wifi打印-- (%s) 出错原因：%s", printer.getName(), message);
                            if (sendEventBus) {
                                sendPrinterFailureEvenBus(info, printer, message);
                            }
                        }
                        Timber.d("WifiPrinter onPrintListener onPrintResult:{ code:%s,message:%s}", code, message);
                        Observable.just(true).subscribeOn(Schedulers.io())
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
                manager.enqueue(printer, printerModel, orderInfo.getOrderId(), listener);
            }
        }

    }

    /**
     * An item counts as a combo when any of its attributes has the code "PACKAGE". It returns
     * false for a null item or a null attribute list.
     */
    private boolean isCombo(OrderItem goods) {
        if (goods != null && goods.getItemAttrList() != null) {
            for (OrderItemAttr orderItemAttr : goods.getItemAttrList()) {
                if ("PACKAGE".equals(orderItemAttr.getAttrCode())) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 生成厨房票的打印模型
     *
     * @param orderInfo
     * @param printer
     * @return
     */
    private List<PrinterModelsObject> createPrinterModelsFromPrinterData(OrderInfo orderInfo, Printer printer) {
        KitchenTicket kitchenTicket = new KitchenTicket(printer.getPrinterId());
        String deskName = null;
        long time;
        //桌位编号
        if (orderInfo.getDeskInfo() != null) {
            if (!TextUtils.isEmpty(orderInfo.getDeskInfo().getAreaDeskName())
                    && ShopSettingCache.getInstance().isTableEnable()) {
                deskName = orderInfo.getDeskInfo().getAreaDeskName();
            } else if (!TextUtils.isEmpty(orderInfo.getDeskInfo().getCustomDeskNumber())
                    && ShopSettingCache.getInstance().isCustomSignEnable()) {
                deskName = orderInfo.getDeskInfo().getCustomDeskNumber();
            } else {
                deskName = orderInfo.getDeskInfo().getOrderSort();
            }
        }
        if (orderInfo.getAppendItems() == null || orderInfo.getAppendItems().isEmpty()) {
            if (!TextUtils.isEmpty(orderInfo.getOrderTime())) {

                if (DataUtil.isInteger(orderInfo.getOrderTime())) {
                    time = Long.parseLong(orderInfo.getOrderTime());
                } else {
                    time = System.currentTimeMillis();
                }
            } else {
                time = System.currentTimeMillis();
            }
        } else {
            if (!TextUtils.isEmpty(orderInfo.getUpdateTime())) {
                if (DataUtil.isInteger(orderInfo.getUpdateTime())) {
                    time = Long.parseLong(orderInfo.getUpdateTime());
                } else {
                    time = System.currentTimeMillis();
                }
            } else {
                time = System.currentTimeMillis();
            }
        }
        return kitchenTicket.createTicket(orderInfo, deskName, orderInfo.getPeoples(),
                orderInfo.getWait4Serving(), time, printer.getSelectedGoodses());
    }

    /**
     * 复制订单信息，菜品列表只保留该打印机的第i道菜
     */
    private OrderInfo conversionOrderInfo(OrderInfo orderInfo, Printer printer, int i) {
        OrderInfo info;
        if (orderInfo == null) {
            info = null;
            Timber.e("网络打印机获取orderinfo失败，导致evenBus不能发送");
        } else {
            Gson gson = GsonUtil.gson();
            info = gson.fromJson(gson.toJson(orderInfo), orderInfo.getClass());
            List<OrderItem> orderItems = info.getOrderItems();
            orderItems.clear();
            orderItems.add(printer.getSelectedGoodses().get(i));
        }
        return info;
    }

    /**
     * 发送打印失败的事件
     */
    private void sendPrinterFailureEvenBus(OrderInfo orderInfo, Printer printer, String message) {
        Timber.v("sendPrinterFailureEvenBus");
        orderInfo.setPrinterId(printer.getPrinterId());
        EventBus.getDefault().post(PushMessage.parseWifiPrinterError(String.format("(%s) 出错原因：%s", printer.getName(), message), orderInfo));
    }

    /**
     * Uses the same desk-name fallback as the kitchen ticket, but tag tickets take no time value.
     */
    private List<PrinterModelsObject> createTagTicketModelsFromPrinterData(OrderInfo orderInfo, Printer printer) {
        TagTicket ticket = new TagTicket();
        String deskName = null;
        if (orderInfo.getDeskInfo() != null) {
            if (!TextUtils.isEmpty(orderInfo.getDeskInfo().getAreaDeskName())
                    && ShopSettingCache.getInstance().isTableEnable()) {
                deskName = orderInfo.getDeskInfo().getAreaDeskName();
            } else if (!TextUtils.isEmpty(orderInfo.getDeskInfo().getCustomDeskNumber())
                    && ShopSettingCache.getInstance().isCustomSignEnable()) {
                deskName = orderInfo.getDeskInfo().getCustomDeskNumber();
            } else {
                deskName = orderInfo.getDeskInfo().getOrderSort();
            }
        }
        return ticket.createTagTicket(deskName, orderInfo.getPeoples(), orderInfo.getWait4Serving(), printer.getSelectedGoodses());
    }

}
