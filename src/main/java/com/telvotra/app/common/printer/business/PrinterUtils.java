/*
 * Turns an order, caller-built PrintData or a ready list of printer models into printed tickets.
 * Callers fill a Builder through its static factories or setters, then call one of its print
 * methods with a ticket type. Each print method constructs a PrinterUtils whose constructor does
 * all the work at once, switching on the type to pick a formatter. Order-based tickets are
 * converted to PrintData and handed with a ticket class to TicketFactory, while kitchen tickets
 * and model lists go straight to the PrinterTask queue. Several types first report a print flag to
 * OrderHttp, and a type that the chosen constructor's switch does not list prints nothing.
 */
package com.telvotra.app.common.printer.business;

import android.content.Context;
import android.text.TextUtils;

import com.framework.common.utils.DataUtil;
import com.framework.common.utils.DateUtil;
import com.telvotra.app.BaseApp;
import com.telvotra.app.common.printer.OnPrintListener;
import com.telvotra.app.common.printer.business.factory.TicketFactory;
import com.telvotra.app.common.printer.business.ticket.CancelOrderTicket;
import com.telvotra.app.common.printer.business.ticket.KitchenTicket;
import com.telvotra.app.common.printer.business.ticket.OrderModifyTicket;
import com.telvotra.app.common.printer.business.ticket.OrderPaidTicket;
import com.telvotra.app.common.printer.business.ticket.OrderTicket;
import com.telvotra.app.common.printer.business.ticket.PayTicket;
import com.telvotra.app.common.printer.business.ticket.QuickPayTicket;
import com.telvotra.app.common.printer.business.ticket.RechargeMemberTicket;
import com.telvotra.app.common.printer.business.ticket.RefundTicket;
import com.telvotra.app.common.printer.business.ticket.ScheduleQueueTicket;
import com.telvotra.app.common.printer.business.ticket.TakeoutKitchenTicket;
import com.telvotra.app.common.printer.business.ticket.TakeoutTicket;
import com.telvotra.app.common.printer.pos.PrinterModel;
import com.telvotra.app.common.printer.pos.PrinterTask;
import com.telvotra.httpservice.cache.ShopSettingCache;
import com.telvotra.httpservice.constant.sharedPre.SharedPreUtil;
import com.telvotra.httpservice.model.response.ScheduleQueue.ScheduleQueueInfo;
import com.telvotra.httpservice.model.response.order.OrderInfo;
import com.telvotra.httpservice.model.response.order.OrderItem;
import com.telvotra.httpservice.model.response.takeout.TakeoutOrderInfo;
import com.telvotra.httpservice.service.OrderHttp;

import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.List;

public final class PrinterUtils {
    //下单
    public static final int TYPE_PLACE_ORDER_TICKET = 0;
    /**
     * Pay-first and eat-first order tickets; TYPE_PLACE_ORDER_TICKET chooses between these two
     * layouts from the shop's eat-first setting.
     */
    public static final int TYPE_PAY_FIRST_ORDER_TICKET = 1;
    public static final int TYPE_EAT_FIRST_ORDER_TICKET = 2;
    public static final int TYPE_MODIFY_ORDER_TICKET = 3;
    //退款
    public static final int TYPE_REFUND_TICKET = 4;
    //快速收银
    public static final int TYPE_QUICK_PAY_TICKET = 5;
    /**
     * Payment ticket printed with the PayTicket layout from PrintData the caller has already
     * built.
     */
    public static final int TYPE_ORDER_PAY_TICKET = 6;
    //厨打
    public static final int TYPE_KITCHEN_TICKET = 7;
    //外卖厨打模板
    public static final int TYPE_KITCHEN_TAKEOUT_TICKET = 8;
    //外卖模板
    public static final int TYPE_TAKEOUT_TICKET = 9;
    //充值会员
    public static final int TYPE_RECHARGE_MEMBER_TICKET = 10;
    //排号信息
    public static final int TYPE_SCHEDULE_QUEUE_TICKET = 11;
    //取消订单模板
    public static final int TYPE_CANCEL_ORDER_TICKET = 12;
    /**
     * Handles ticket types built from an OrderInfo. Place, pay-first, eat-first and refund tickets
     * first report flag value 2, 8, 2 or 16 for the order number, with no callback. Modify,
     * kitchen and cancel tickets report nothing. The PrintData and model-list types fall through
     * this switch and print nothing.
     */
    private PrinterUtils(Context context, int type, OrderInfo orderInfo, int printTimes, OnPrintListener onPrintListener) {
        SoftReference<OrderInfo> orderInfoSoftReference = new SoftReference<>(orderInfo);
        switch (type) {
            case TYPE_PLACE_ORDER_TICKET:
                // Place-order reports 2, the same value as eat-first, even when printOrder ends up
                // printing the pay-first layout.
                OrderHttp.syncOrderPrinterTicketFlag(orderInfoSoftReference.get().getOrderNo(), 2, null);
                printOrder(context, orderInfoSoftReference.get(), printTimes, onPrintListener);
                break;
            case TYPE_PAY_FIRST_ORDER_TICKET:
                OrderHttp.syncOrderPrinterTicketFlag(orderInfoSoftReference.get().getOrderNo(), 8, null);
                printPayFirstOrderTicket(context, orderInfoSoftReference.get(), printTimes, onPrintListener);
                break;
            case TYPE_EAT_FIRST_ORDER_TICKET:
                OrderHttp.syncOrderPrinterTicketFlag(orderInfoSoftReference.get().getOrderNo(), 2, null);
                printOrderTicket(context, orderInfoSoftReference.get(), printTimes, onPrintListener);
                break;
            case TYPE_MODIFY_ORDER_TICKET:
                printOrderModifyTicket(context, orderInfoSoftReference.get(), printTimes, onPrintListener);
                break;
            case TYPE_KITCHEN_TICKET:
                printKitchenTicket(context, orderInfoSoftReference.get(), printTimes, onPrintListener);
                break;
            case TYPE_REFUND_TICKET:
                OrderHttp.syncOrderPrinterTicketFlag(orderInfoSoftReference.get().getOrderNo(), 16, null);
                printRefundTicket(context, orderInfoSoftReference.get(), printTimes, onPrintListener);
                break;
            case TYPE_CANCEL_ORDER_TICKET:
                printCancelOrderTicket(context, orderInfoSoftReference.get(), printTimes, onPrintListener);
                break;
        }
    }

    /**
     * Handles tickets whose PrintData is already prepared, so no order parsing and no flag report
     * happen here; only the quick-pay and order-pay types print.
     */
    private PrinterUtils(Context context, int type, PrintData printData, int printTimes, OnPrintListener onPrintListener) {
        SoftReference<PrintData> orderInfoSoftReference = new SoftReference<>(printData);
        switch (type) {
            case TYPE_QUICK_PAY_TICKET:
                printQuickPayTicket(context, orderInfoSoftReference.get(), printTimes, onPrintListener);
                break;
            case TYPE_ORDER_PAY_TICKET:
                printPayOrderTicket(context, orderInfoSoftReference.get(), printTimes, onPrintListener);
                break;

        }
    }

    /**
     * All four listed types enqueue the given model list unchanged; the type only decides whether
     * anything prints at all.
     */
    private PrinterUtils(Context context, int type, List<PrinterModel> printerModels, int printTimes, OnPrintListener onPrintListener) {
        SoftReference<List<PrinterModel>> orderInfoSoftReference = new SoftReference<>(printerModels);
        switch (type) {
            case TYPE_KITCHEN_TAKEOUT_TICKET:
            case TYPE_TAKEOUT_TICKET:
            case TYPE_RECHARGE_MEMBER_TICKET:
            case TYPE_SCHEDULE_QUEUE_TICKET:
                printPrinterModel(context, orderInfoSoftReference.get(), printTimes, onPrintListener);
                break;
        }
    }


    private void printOrderPaidTicket(Context context, PrintData data, int printTimes, OnPrintListener onPrintListener) {
        TicketFactory factory = new TicketFactory();
        factory.print(context, data, OrderPaidTicket.class, printTimes, onPrintListener);
    }

    /**
     * Eat-first shops get the OrderTicket layout built by parseEatFirst; every other shop gets the
     * PayTicket layout built by parsePayFirst.
     */
    private void printOrder(Context context, OrderInfo data, int printTimes, OnPrintListener onPrintListener) {
        if (ShopSettingCache.getInstance().isEatFirst()) {
            printOrderTicket(context, data, printTimes, onPrintListener);
        } else {
            printPayFirstOrderTicket(context, data, printTimes, onPrintListener);
        }
    }

    /**
     * Each helper like this pairs one PrintData parser with one ticket class on a new
     * TicketFactory. printTimes and the listener are passed through unchanged.
     */
    private void printOrderTicket(Context context, OrderInfo data, int printTimes, OnPrintListener onPrintListener) {
        TicketFactory factory = new TicketFactory();
        factory.print(context, PrintData.parseEatFirst(data), OrderTicket.class, printTimes, onPrintListener);
    }

    private void printCancelOrderTicket(Context context, OrderInfo data, int printTimes, OnPrintListener onPrintListener) {
        TicketFactory factory = new TicketFactory();
        factory.print(context, PrintData.parseCancelOrder(data), CancelOrderTicket.class, printTimes, onPrintListener);
    }

    private void printPayFirstOrderTicket(Context context, OrderInfo data, int printTimes, OnPrintListener onPrintListener) {
        TicketFactory factory = new TicketFactory();
        factory.print(context, PrintData.parsePayFirst(data), PayTicket.class, printTimes, onPrintListener);
    }

    private void printOrderModifyTicket(Context context, OrderInfo data, int printTimes, OnPrintListener onPrintListener) {
        TicketFactory factory = new TicketFactory();
        factory.print(context, PrintData.parseChangeOrder(data), OrderModifyTicket.class, printTimes, onPrintListener);
    }

    /**
     * Same PayTicket layout as the pay-first order ticket, but the data comes from the caller
     * instead of being parsed from an order.
     */
    private void printPayOrderTicket(Context context, PrintData data, int printTimes, OnPrintListener onPrintListener) {
        TicketFactory factory = new TicketFactory();
        factory.print(context, data, PayTicket.class, printTimes, onPrintListener);
    }

    private void printRefundTicket(Context context, OrderInfo data, int printTimes, OnPrintListener onPrintListener) {
        TicketFactory factory = new TicketFactory();
        factory.print(context, PrintData.parseRefundOrder(data), RefundTicket.class, printTimes, onPrintListener);
    }

    private void printQuickPayTicket(Context context, PrintData data, int printTimes, OnPrintListener onPrintListener) {
        TicketFactory factory = new TicketFactory();
        factory.print(context, data, QuickPayTicket.class, printTimes, onPrintListener);
    }

    /**
     * A null order, or an order with a null or empty item list, prints nothing and leaves the
     * listener untouched. Each item whose print status is false is stamped with the order number
     * before it is passed on. If every item is already printed, the empty list still goes to
     * createTicket4MiniPos and the result is enqueued.
     */
    private void printKitchenTicket(Context context, OrderInfo orderInfo, int printTimes, OnPrintListener onPrintListener) {
        if (orderInfo != null) {
            List<OrderItem> printFood = new ArrayList<>();
            List<OrderItem> foods = orderInfo.getOrderItems();
            if (foods == null || foods.size() == 0) {
                return;
            }
            // only items not yet printed go to the kitchen
            for (OrderItem item : foods) {
                if (!item.getPrintStatus()) {
                    item.setOrderNo(orderInfo.getOrderNo());
                    printFood.add(item);
                }
            }
            KitchenTicket ticket = new KitchenTicket(null);
            String deskName;
            // Desk label precedence is: the area desk name if it is non-empty and tables are
            // enabled; otherwise the custom desk number if it is non-empty and custom signs are
            // enabled; otherwise the order sort value. For example, an empty area name with custom
            // signs on and number "12" gives "12".
            if (!TextUtils.isEmpty(orderInfo.getDeskInfo().getAreaDeskName()) &&
                    ShopSettingCache.getInstance().isTableEnable()) {
                deskName = orderInfo.getDeskInfo().getAreaDeskName();
            } else if (!TextUtils.isEmpty(orderInfo.getDeskInfo().getCustomDeskNumber()) &&
                    ShopSettingCache.getInstance().isCustomSignEnable()) {
                deskName = orderInfo.getDeskInfo().getCustomDeskNumber();
            } else {
                deskName = orderInfo.getDeskInfo().getOrderSort();
            }
            // A null head count becomes 0, and a null waiting flag becomes false.
            int people = orderInfo.getPeoples() == null ? 0 : orderInfo.getPeoples();
            boolean waiter = orderInfo.getWait4Serving() == null ? false : orderInfo.getWait4Serving();
            long time;
            // The order time is used only when it is non-empty and DataUtil.isInteger accepts it;
            // it is then parsed as a long. Any other value, such as "abc" or an empty string,
            // falls back to the current system time.
            if (!TextUtils.isEmpty(orderInfo.getOrderTime())) {
                if (DataUtil.isInteger(orderInfo.getOrderTime())) {
                    time = Long.parseLong(orderInfo.getOrderTime());
                } else {
                    time = System.currentTimeMillis();
                }
            } else {
                time = System.currentTimeMillis();
            }
            // The result is a list of model lists. The groups are concatenated in order with no
            // spacer between them, unlike Builder.setPrintModelList, and sent as one job with a
            // single print count.
            List<List<PrinterModel>> ticketList = ticket.createTicket4MiniPos(orderInfo, deskName, people, waiter, time, printFood);
            List<PrinterModel> printerModels = new ArrayList<>(ticketList.size());
            for (List<PrinterModel> models : ticketList) {
                printerModels.addAll(models);
            }
            PrinterTask.get(context).enqueue(printerModels, printTimes, onPrintListener);
        }
    }

    private void printPrinterModel(Context context, List<PrinterModel> printerModels, int printTimes, OnPrintListener onPrintListener) {
        PrinterTask.get(context).enqueue(printerModels, printTimes, onPrintListener);
    }

    /**
     * Enqueues a fixed three-model test slip exactly once: a title, the current time formatted by
     * DateUtil, and a dashed line followed by blank lines.
     */
    public static void testUSBPrinter(Context context, OnPrintListener onPrintListener) {
        List<PrinterModel> models = new ArrayList<>();
        models.add(new PrinterModel("测试小票\n"));
        models.add(new PrinterModel("时间：" + DateUtil.getStringTime(System.currentTimeMillis())));
        models.add(new PrinterModel("---------------\n \n \n"));
        PrinterTask.get(context).enqueue(models, 1, onPrintListener);
    }

    /**
     * Enqueues the caller's models directly, bypassing both the type switch and the Builder.
     */
    public static void printTest(Context context, List<PrinterModel> printerModels, int printTimes, OnPrintListener onPrintListener) {
        PrinterTask.get(context).enqueue(printerModels, printTimes, onPrintListener);
    }

    /**
     * Holds one source of print data (an order, PrintData or a model list) plus a listener. The
     * print method called must match the source that was set, because each reads only its own
     * reference. Order info and PrintData are held only through SoftReference, so they can be
     * cleared under memory pressure unless the caller still holds them.
     */
    public static class Builder {
        private SoftReference<PrintData> printDataSoftReference;
        private SoftReference<OrderInfo> orderInfoSoftReference;
        private SoftReference<List<PrinterModel>> printModelsSoftReference;
        // Keeps the model list reachable until it is printed.
        private List<PrinterModel> printModels;
        /**
         * Handed to every PrinterUtils this builder creates; it stays null if it is never set.
         */
        private OnPrintListener onPrintListener;

        /**
         * Builds takeout kitchen models from the order's food list and flattens them through
         * setPrintModelList, which adds a blank spacer after each group. Unlike the takeout ticket
         * builder, it reports no flag.
         */
        public static Builder getTakeoutKitchenTickBuilder(TakeoutOrderInfo takeoutOrderInfo) {
            Builder builder = new Builder();
            TakeoutKitchenTicket tick = new TakeoutKitchenTicket(null);
            List<List<PrinterModel>> printerModels = tick.createTicket(takeoutOrderInfo, takeoutOrderInfo.getFoodVOs());
            builder.setPrintModelList(printerModels);
            return builder;
        }

        /**
         * The takeout print flag is reported as soon as this builder is created, before anything
         * is printed and whether or not it is printed later.
         */
        public static Builder getTakeoutTickBuilder(TakeoutOrderInfo takeoutOrderInfo) {
            Builder builder = new Builder();
            TakeoutTicket tick = new TakeoutTicket();
            OrderHttp.syncTakeoutOrderPrinterTicketFlag(takeoutOrderInfo.getOrderId(), null);
            List<PrinterModel> printerModels = tick.createTicket(takeoutOrderInfo);
            builder.setPrintModels(printerModels);
            return builder;
        }

        /**
         * Reports flag 4 for the entity's order number at build time. The full entity constructor
         * does not set orderNo, so it must be set through its setter before this call.
         */
        public static Builder getRechargeMemberTicketBuilder(RechargeMemberPrintEntity entity) {
            Builder builder = new Builder();
            OrderHttp.syncOrderPrinterTicketFlag(entity.getOrderNo(), 4, null);
            RechargeMemberTicket tick = new RechargeMemberTicket();
            List<PrinterModel> printerModels = tick.createTicket(entity);
            builder.setPrintModels(printerModels);
            return builder;
        }

        /**
         * Queue-number ticket: the models are stored exactly as built, and no flag is reported.
         */
        public static Builder getScheduleQueueTicketBuilder(ScheduleQueueInfo entity) {
            Builder builder = new Builder();
            ScheduleQueueTicket tick = new ScheduleQueueTicket();
            List<PrinterModel> printerModels = tick.createTicket(entity);
            builder.setPrintModels(printerModels);
            return builder;
        }


        /**
         * Rewrites the given order in place before storing it. Regular goods are merged with
         * mergerGoods, and feed, cover-charge or custom items (as judged by
         * PrintData.isFeedOrCoverChargeOrCustom on the SKU id) are appended after them unmerged.
         * The append, push, modify and delete lists are each replaced by their merged form. The
         * caller's object is changed, so later reads of it see the merged lists.
         */
        public Builder setOrderInfo(OrderInfo orderInfo) {
            List<OrderItem> feedOrCoverChargeOrCustomlist = new ArrayList<>();
            List<OrderItem> foodList = new ArrayList<>();
            for (OrderItem orderItem : orderInfo.getOrderItems()) {
                if (!PrintData.isFeedOrCoverChargeOrCustom(orderItem.getSkuId())) {
                    foodList.add(orderItem);
                } else {
                    feedOrCoverChargeOrCustomlist.add(orderItem);
                }
            }
            foodList = orderInfo.mergerGoods(foodList);
            // Special items follow the merged goods and keep their original relative order.
            foodList.addAll(feedOrCoverChargeOrCustomlist);
            orderInfo.setOrderItems(foodList);

            orderInfo.setAppendItems(orderInfo.mergerGoods(orderInfo.getAppendItems()));
            orderInfo.setPushOrderItems(orderInfo.mergerGoods(orderInfo.getPushOrderItems()));
            orderInfo.setModifyItems(orderInfo.mergerGoods(orderInfo.getModifyItems()));
            orderInfo.setDeleteItems(orderInfo.mergerGoods(orderInfo.getDeleteItems()));
            orderInfoSoftReference = new SoftReference<>(orderInfo);
            return this;
        }

        public Builder setOnPrintListener(OnPrintListener onPrintListener) {
            this.onPrintListener = onPrintListener;
            return this;
        }

        public Builder setPrintData(PrintData data) {
            printDataSoftReference = new SoftReference<>(data);
            return this;

        }

        /**
         * Unlike the fluent setters, this returns nothing. It keeps a strong field and a soft
         * reference to the same list, so the list cannot be cleared before printing.
         */
        public void setPrintModels(List<PrinterModel> printerModels) {
            printModels = printerModels;
            printModelsSoftReference = new SoftReference<>(printerModels);
        }

        /**
         * Concatenates the groups and adds a " \n \n" spacer model after each one; for example,
         * groups of 3 and 2 models give 3+1+2+1 = 7 models. A null argument gives an empty list
         * rather than null.
         */
        public void setPrintModelList(List<List<PrinterModel>> printerModels) {
            List<PrinterModel> cList = new ArrayList<>();
            if (printerModels != null) {
                for (List<PrinterModel> printerModelList : printerModels) {
                    cList.addAll(printerModelList);
                    cList.add(new PrinterModel(" \n \n"));
                }
            }
            printModels = cList;
            printModelsSoftReference = new SoftReference<>(cList);
        }

        /**
         * Uses the application context from BaseApp. The constructor prints immediately, and the
         * returned instance exposes no further methods.
         */
        public PrinterUtils printByOrderInfo(int type, int printTimes) {
            return new PrinterUtils(BaseApp.getInstance().getApplicationContext(), type, orderInfoSoftReference.get(), printTimes, onPrintListener);

        }

        public PrinterUtils printByPrintData(int type, int printTimes) {
            return new PrinterUtils(BaseApp.getInstance().getApplicationContext(), type, printDataSoftReference.get(), printTimes, onPrintListener);
        }

        /**
         * Overloads without printTimes use the copy count stored by SharedPreUtil.getPrintNum.
         */
        public PrinterUtils printByOrderInfo(int type) {
            return printByOrderInfo(type, SharedPreUtil.getPrintNum());

        }

        public PrinterUtils printByPrintData(int type) {
            return printByPrintData(type, SharedPreUtil.getPrintNum());
        }

        public PrinterUtils printByPrinterModels(int type) {
            return printByPrinterModels(type, SharedPreUtil.getPrintNum());
        }

        /**
         * Reads the soft reference set by setPrintModels or setPrintModelList; the strong
         * printModels field keeps its referent alive.
         */
        public PrinterUtils printByPrinterModels(int type, int printTimes) {
            return new PrinterUtils(BaseApp.getInstance().getApplicationContext(), type, printModelsSoftReference.get(), printTimes, onPrintListener);
        }
    }

}
