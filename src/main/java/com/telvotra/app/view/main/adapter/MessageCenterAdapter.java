/*
 * Shows push messages as draggable rows, each with a title, alert text and receive time, and lets
 * the user expand a row and resend or kitchen-print the order it carries. Messages with a JPush id
 * are plain notices whose arrow only lengthens the alert text. All others are order messages. For
 * the matching type codes, their JSON context is parsed into a dine-in or takeout order, listed in
 * a nested RecyclerView, and printed through PrinterUtils or WifiPrinterUtils. A successful print
 * removes the message from PushMessageCache and from the adapter's data. The arrow's tag holds a
 * Boolean expanded flag, and the resend button's tag marks a resend in progress, which blocks
 * kitchen printing.
 */
package com.telvotra.app.view.main.adapter;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseItemDraggableAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.framework.common.utils.AppManager;
import com.framework.common.utils.DateUtil;
import com.framework.common.utils.GsonUtil;
import com.framework.view.widget.HorizontalActionDialog;
import com.telvotra.app.BaseApp;
import com.telvotra.app.common.printer.OnPrintListener;
import com.telvotra.app.common.printer.business.PrintData;
import com.telvotra.app.common.printer.business.PrinterUtils;
import com.telvotra.app.common.printer.business.WifiPrinterUtils;
import com.telvotra.app.miniposlizi.R;
import com.telvotra.httpservice.cache.PushMessageCache;
import com.telvotra.httpservice.model.push.PushMessage;
import com.telvotra.httpservice.model.response.order.OrderInfo;
import com.telvotra.httpservice.model.response.order.OrderItem;
import com.telvotra.httpservice.model.response.takeout.TakeoutFood;
import com.telvotra.httpservice.model.response.takeout.TakeoutOrderInfo;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import net.cachapa.expandablelayout.ExpandableLayout;

public class MessageCenterAdapter extends BaseItemDraggableAdapter<PushMessage, BaseViewHolder> {

    /**
     * Reassigned on every bind of an order row, so these fields hold only the adapter of the row
     * bound most recently. Each row's RecyclerView keeps its own adapter.
     */
    private MessageFoodItemsAdapter messageFoodAdapter;
    private MessageTakeoutFoodItemsAdapter messageTakeoutFoodAdapter;

    /**
     * Snapshot of the list given to the constructor. deleteMessage removes rows only from
     * getData(), not from here.
     */
    private List<PushMessage> items = new ArrayList<>();
    /**
     * Id of a message to expand on its next bind. convert clears it to 0 once a row with that id
     * is bound, so the auto-open happens once.
     */
    private long openId;

    public MessageCenterAdapter(List<PushMessage> data) {
        super(R.layout.adapter_message_item, data);
        // The data list must be non-null, since addAll is called on it.
        this.items.addAll(data);
    }

    /**
     * Looks the position up in the constructor-time snapshot rather than in getData().
     */
    public String getMsgId(int position) {
        return items.get(position).getMsgId();
    }


    public void setOpenId(long openId) {
        this.openId = openId;
    }

    /**
     * Every view state is reset first because rows are recycled. updateArrow with false stores
     * Boolean false in the arrow's tag, so the click handlers' casts never see null. The detail
     * panel is then collapsed without animation.
     */
    @Override
    protected void convert(final BaseViewHolder helper, final PushMessage item) {
        final TextView tv_title = helper.getView(R.id.tv_title);
        final TextView tv_receivedTime = helper.getView(R.id.tv_receivedTime);
        final TextView tv_alert = helper.getView(R.id.tv_alert);
        final ImageButton ib_arrow = helper.getView(R.id.ib_arrow);
        final Button btn_print = helper.getView(R.id.btn_print);
        final Button btn_resend = helper.getView(R.id.btn_resend);
        final ExpandableLayout expandable_detail_content_layout = helper.getView(R.id.expandable_detail_content_layout);
        final LinearLayout layout_button = helper.getView(R.id.layout_button);
        if (item != null) {
            tv_title.setText(item.getTitle());
            tv_alert.setText(item.getAlert());
            tv_receivedTime.setText(DateUtil.convertTimeToFormat(item.getReceivedTime()));
            updateArrow(ib_arrow, false);
            expandable_detail_content_layout.collapse(false);
            // A JPush id marks a plain notification: no buttons, and the arrow toggles the alert
            // between 1 and 100 lines instead of opening the detail panel.
            if (item.getJPushMsgId() != null) {
                layout_button.setVisibility(View.GONE);
                tv_alert.setMaxLines(1);
                ib_arrow.setOnClickListener(new View.OnClickListener() { // 箭头
                    @Override
                    public void onClick(View v) {
                        if ((Boolean) ib_arrow.getTag()) {
                            tv_alert.setMaxLines(1);
                        } else {
                            tv_alert.setMaxLines(100);
                        }
                        updateArrow(ib_arrow, !(Boolean) ib_arrow.getTag());
                    }
                });
            } else {
                layout_button.setVisibility(View.VISIBLE);
                tv_alert.setMaxLines(2);
                ib_arrow.setOnClickListener(new View.OnClickListener() { // 箭头
                    @Override
                    public void onClick(View v) {
                        // The new state is read from the tag before updateArrow flips it, so the
                        // panel and the icon change together.
                        changedStatus(expandable_detail_content_layout, !(Boolean) ib_arrow.getTag());
                        updateArrow(ib_arrow, !(Boolean) ib_arrow.getTag());
                    }
                });
                // 订单信息
                setFoodInfoView(helper, item);
                // 重新推送
                btn_resend.setTag(false);
                // The tag is set true after printOrder has started, which marks a resend in
                // progress. The print callbacks set it back to false only on failure.
                btn_resend.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        printOrder(item, btn_resend);
                        btn_resend.setTag(true);
                    }
                });
                // 打印后厨
                btn_print.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Kitchen printing is refused with a toast while a resend is marked as in
                        // progress.
                        if ((Boolean) btn_resend.getTag()) {
                            BaseApp.showLongToast("正在重新推送，请稍后再试");
                        } else {
                            printKitchenTicket(item);
                        }
                    }
                });
            }
            // 新消息自动打开
            if (item.getId() == openId) {
                // A match opens the row in whichever form applies: the full alert text for a
                // notification, or the animated detail panel for an order message.
                if (item.getJPushMsgId() != null) {
                    ib_arrow.setImageResource(R.mipmap.ic_unfold);
                    tv_alert.setMaxLines(100);
                    ib_arrow.setTag(true);
                    updateArrow(ib_arrow, true);
                } else {
                    expandable_detail_content_layout.expand();
                    ib_arrow.setTag(true);
                    updateArrow(ib_arrow, true);
                }

                // Cleared so that later binds of the same row, such as after scrolling, do not
                // reopen it.
                openId = 0;
            }
        }
    }

    private void printKitchenTicket(final PushMessage item) {
        // Only type "-9000" messages are printed. Subtype "-9001" goes to the dine-in path and
        // "-9002" to the takeout path; any other combination does nothing.
        if ("-9000".equals(item.getType()) ) {
            if ("-9001".equals(item.getSubType())) {
                printOrderKitchenTicket(item);
            } else if ("-9002".equals(item.getSubType())) {
                printTakeoutOrderKitchenTicket(item);
            }
        }
    }

    //外卖打印后厨
    private void printTakeoutOrderKitchenTicket(final PushMessage item) {
        // The message context is parsed from JSON as TakeoutOrderInfo. Result codes other than
        // SUCCESS and FAILURE produce neither a toast nor a dialog.
        PrinterUtils.Builder builder = PrinterUtils.Builder.getTakeoutKitchenTickBuilder(GsonUtil.gson().fromJson(item.getContext(), TakeoutOrderInfo.class));
        builder.setOnPrintListener(new OnPrintListener() {
            @Override
            public void onPrintResult(int code, String msg) {
                if (code == OnPrintListener.SUCCESS) {
                    BaseApp.showLongToast("打印成功");
                    // Deletion happens inside the callback, so the row disappears only after the
                    // printer reports success.
                    deleteMessage(item);
                } else if (OnPrintListener.FAILURE == code) {
                    final HorizontalActionDialog d = new HorizontalActionDialog(AppManager.getInstance().getShowingActivity());
                    d.setDialogTitle("打印失败");
                    d.setDialogMessage(msg);
                    d.setNegative("忽略");
                    d.setPositive("重新打印");
                    d.setOnDialogClickListener(new HorizontalActionDialog.OnDialogClickListener() {
                        @Override
                        public boolean onPositive(HorizontalActionDialog dialog) {
                            // Retry re-enters this method directly with a fresh builder and
                            // listener, so each new failure can raise another dialog.
                            printTakeoutOrderKitchenTicket(item);
                            return false;
                        }

                        @Override
                        public boolean onNegative(HorizontalActionDialog dialog) {
                            return false;
                        }
                    });
                    d.show();
                }
            }
        });
        builder.printByPrinterModels(8);
    }

    // 堂食打印后厨
    private void printOrderKitchenTicket(final PushMessage item) {
        // Follows the same flow as the takeout kitchen print, but the context is parsed as
        // OrderInfo. The retry goes through printKitchenTicket, which dispatches again on type and
        // subtype.
        new PrinterUtils.Builder().setOrderInfo(GsonUtil.gson().fromJson(item.getContext(), OrderInfo.class))
                .setOnPrintListener(new OnPrintListener() {
                    @Override
                    public void onPrintResult(int code, String msg) {
                        if (code == OnPrintListener.SUCCESS) {
                            BaseApp.showLongToast("打印成功");
                            deleteMessage(item);
                        } else if (OnPrintListener.FAILURE == code) {
                            final HorizontalActionDialog d = new HorizontalActionDialog(AppManager.getInstance().getShowingActivity());
                            d.setDialogTitle("打印失败");
                            d.setDialogMessage(msg);
                            d.setNegative("忽略");
                            d.setPositive("重新打印");
                            d.setOnDialogClickListener(new HorizontalActionDialog.OnDialogClickListener() {
                                @Override
                                public boolean onPositive(HorizontalActionDialog dialog) {
                                    printKitchenTicket(item);
                                    return false;
                                }

                                @Override
                                public boolean onNegative(HorizontalActionDialog dialog) {
                                    return false;
                                }
                            });
                            d.show();
                        }
                    }
                }).printByOrderInfo(7, 1);
    }

    /**
     * Removes the message from PushMessageCache, then removes the first row with the same msgId
     * from the adapter data. The item's msgId must be non-null, because equals is called on it.
     * The break means rows with a duplicate id after the first are kept.
     */
    private void deleteMessage(PushMessage item) {
        PushMessageCache.getInstance().delete(item.getMsgId());
        Iterator<PushMessage> iterator = getData().iterator();
        while (iterator.hasNext()){
            PushMessage message = iterator.next();
            if (item.getMsgId().equals(message.getMsgId())) {
                iterator.remove();
                // notifyDataSetChanged rebinds the visible rows, which runs convert again for each
                // of them.
                notifyDataSetChanged();
                break;
            }
        }
    }

    // 打印小票
    private void printOrder(final PushMessage item, final Button btn_resend) {
        // The button is disabled and relabeled before dispatch. The ticket print callbacks
        // re-enable it and restore the resend label.
        btn_resend.setClickable(false);
        btn_resend.setText("正在推送");
        if ("-9000".equals(item.getType())) {
            if ("-9001".equals(item.getSubType())) {
                printOrderTicket(item, btn_resend);
            } else if ("-9002".equals(item.getSubType())) {
                printTakeoutOrderTicket(item, btn_resend);
            }
        }
    }

    // 外卖打印小票
    private void printTakeoutOrderTicket(final PushMessage item, final Button btn_resend) {
        WifiPrinterUtils.printTakeoutOrderTick(GsonUtil.gson().fromJson(item.getContext(), TakeoutOrderInfo.class), false, new OnPrintListener() {
            @Override
            public void onPrintResult(int code, String msg) {
                // The button is restored before either branch. Unlike the kitchen prints, every
                // code other than SUCCESS is treated as a failure here.
                btn_resend.setClickable(true);
                btn_resend.setText("重新推送");
                if (code == OnPrintListener.SUCCESS) {
                    BaseApp.showLongToast("推送成功");
                    deleteMessage(item);
                } else {
                    final HorizontalActionDialog d = new HorizontalActionDialog(AppManager.getInstance().getShowingActivity());
                    d.setDialogTitle("推送失败");
                    d.setDialogMessage(msg);
                    d.setNegative("忽略");
                    d.setPositive("重新推送");
                    d.setOnDialogClickListener(new HorizontalActionDialog.OnDialogClickListener() {
                        @Override
                        public boolean onPositive(HorizontalActionDialog dialog) {
                            // Retry goes back through printOrder, which disables the button again,
                            // and then marks the resend as in progress.
                            printOrder(item, btn_resend);
                            btn_resend.setTag(true);
                            return false;
                        }

                        @Override
                        public boolean onNegative(HorizontalActionDialog dialog) {
                            return false;
                        }
                    });
                    d.show();
                    // Cleared after the dialog is shown, so kitchen printing is allowed again
                    // while the dialog is open. Choosing retry sets it back to true.
                    btn_resend.setTag(false);
                }
            }
        });
    }

    // 堂食打印小票
    private void printOrderTicket(final PushMessage item, final Button btn_resend) {
        // Dine-in counterpart of printTakeoutOrderTicket: the context is parsed as OrderInfo, with
        // the same button, tag and dialog handling.
        WifiPrinterUtils.print(GsonUtil.gson().fromJson(item.getContext(), OrderInfo.class), false, new OnPrintListener() {
            @Override
            public void onPrintResult(int code, String msg) {
                btn_resend.setClickable(true);
                btn_resend.setText("重新推送");
                if (code == OnPrintListener.SUCCESS) {
                    BaseApp.showLongToast("推送成功");
                    deleteMessage(item);
                } else {
                    final HorizontalActionDialog d = new HorizontalActionDialog(AppManager.getInstance().getShowingActivity());
                    d.setDialogTitle("推送失败");
                    d.setDialogMessage(msg);
                    d.setNegative("忽略");
                    d.setPositive("重新推送");
                    d.setOnDialogClickListener(new HorizontalActionDialog.OnDialogClickListener() {
                        @Override
                        public boolean onPositive(HorizontalActionDialog dialog) {
                            printOrder(item, btn_resend);
                            btn_resend.setTag(true);
                            return false;
                        }

                        @Override
                        public boolean onNegative(HorizontalActionDialog dialog) {
                            return false;
                        }
                    });
                    d.show();
                    btn_resend.setTag(false);
                }
            }
        });
    }

    // 设置堂食与外卖订单列表详情
    public void setFoodInfoView(BaseViewHolder helper, PushMessage item) {
        RecyclerView messagePrintFailRecyclerView = helper.getView(R.id.rv_message_detail_food_list);
        messagePrintFailRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        messagePrintFailRecyclerView.setHasFixedSize(true);
        TextView table_num = helper.getView(R.id.table_num);
        // The label and the nested adapter are cleared first, so a recycled row does not show the
        // previous message's order when the type does not match.
        table_num.setText("");
        messagePrintFailRecyclerView.setAdapter(null);
        if ("-9000".equals(item.getType())) {
            if ("-9001".equals(item.getSubType())) {
                orderFoodInfoView(item,table_num, messagePrintFailRecyclerView);
            }else if ("-9002".equals(item.getSubType())) {
                takeoutOrderFoodInfoView(item,table_num, messagePrintFailRecyclerView);
            }
        }
    }

    // 设置外卖订单列表详情
    private void takeoutOrderFoodInfoView(PushMessage item, TextView table_num, RecyclerView messagePrintFailRecyclerView) {
        // With a null context, the table label and the list stay as cleared by setFoodInfoView.
        if (item.getContext() != null) {
            TakeoutOrderInfo info = GsonUtil.gson().fromJson(item.getContext(), TakeoutOrderInfo.class);
            // 外卖信息列表
            String deskName ="";
            // The label is "#" plus the day sequence plus the platform name chosen by
            // platformType, with an unknown-source name for anything but "0" or "1". For example,
            // daySeq 12 with type "1" gives "#12" followed by the type "1" name. A null daySeq
            // leaves the label empty.
            if (info.getDaySeq() != null){
                if ("0".equals(info.getPlatformType()) ){
                    deskName = "#"+info.getDaySeq()+" 美团外卖";
                }else if ("1".equals(info.getPlatformType()) ){
                    deskName = "#"+info.getDaySeq()+" 饿了么";
                }else {
                    deskName = "#"+info.getDaySeq()+" 未知来源";
                }
            }
            table_num.setText(deskName);

            // All foods are copied without filtering, unlike the dine-in list. A null food list
            // gives an empty adapter.
            List<TakeoutFood> foodItems = new ArrayList<>();
            if (info.getFoodVOs() != null) {
                List<TakeoutFood> list = info.getFoodVOs();
                for (TakeoutFood orderItem : list) {
                    foodItems.add(orderItem);
                }
            }
            messageTakeoutFoodAdapter = new MessageTakeoutFoodItemsAdapter(foodItems);
            messagePrintFailRecyclerView.setAdapter(messageTakeoutFoodAdapter);
        }
    }

    // 设置堂食列表详情
    private void orderFoodInfoView(PushMessage item,TextView table_num,RecyclerView messagePrintFailRecyclerView) {
        if (item.getContext() != null) {
            OrderInfo orderInfo = GsonUtil.gson().fromJson(item.getContext(), OrderInfo.class);
            // 订单信息列表
            String deskName ="";
            // The label falls back from the area desk name to the custom desk number, then to the
            // order sort. For example, an empty area name and custom number "A3" give "A3".
            // Without desk info the label stays empty.
            if (orderInfo.getDeskInfo() != null){
                if (!TextUtils.isEmpty(orderInfo.getDeskInfo().getAreaDeskName())){
                    deskName = orderInfo.getDeskInfo().getAreaDeskName();
                }else if (!TextUtils.isEmpty(orderInfo.getDeskInfo().getCustomDeskNumber())){
                    deskName = orderInfo.getDeskInfo().getCustomDeskNumber();
                }else {
                    deskName = orderInfo.getDeskInfo().getOrderSort();
                }
            }
            table_num.setText(deskName);
            List<OrderItem> foodItems = new ArrayList<>();
            if (orderInfo.getOrderItems() != null) {
                for (OrderItem orderItem : orderInfo.getOrderItems()) {
                    if (!PrintData.isFeedOrCoverChargeOrCustom(orderItem.getSkuId())) { // 不显示加料和餐位费和自定义
                        foodItems.add(orderItem);
                    }
                }
            }
            messageFoodAdapter = new MessageFoodItemsAdapter(foodItems);
            messagePrintFailRecyclerView.setAdapter(messageFoodAdapter);
        }
    }

    // 打开收起详情
    public static void changedStatus(ExpandableLayout container, boolean isShow) {
        // Both directions animate, unlike the reset in convert, which collapses without animation.
        if (isShow) {
            container.expand();
        } else {
            container.collapse();
        }
    }

    // 更改箭头方向
    public void updateArrow(ImageButton ib_arrow, boolean isShow) {
        // The tag is the only record of the expanded state. The arrow click handlers cast it to
        // Boolean and flip it, so it must be set before any click.
        ib_arrow.setTag(isShow);
        if (isShow) {
            // Expanded shows the fold icon and collapsed shows the unfold icon.
            ib_arrow.setImageResource(R.mipmap.ic_fold);
        } else {
            ib_arrow.setImageResource(R.mipmap.ic_unfold);
        }
    }

}
