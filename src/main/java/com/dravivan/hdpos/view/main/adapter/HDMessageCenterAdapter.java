/*
 * Binds push messages into message center rows showing a title, alert text and formatted receive
 * time. A message with a JPush id shows only a one-line alert. Any other message shows the order
 * detail panel, filled by setFoodInfoView from the order JSON in the message content, plus two
 * buttons. One button opens HDOrderDetailActivity for the parsed order id. The other prints a
 * kitchen ticket and, on success, removes the message from PushMessageCache and from the list.
 * Unlike HDMessageAdapter, there is no expand control: the panel is simply shown or hidden.
 */
package com.dravivan.hdpos.view.main.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.framework.common.utils.AppManager;
import com.framework.common.utils.DateUtil;
import com.framework.common.utils.GsonUtil;
import com.framework.view.widget.HorizontalActionDialog;
import com.dravivan.hdpos.view.order.HDOrderDetailActivity;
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

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class HDMessageCenterAdapter extends BaseQuickAdapter<PushMessage, BaseViewHolder> {

    /**
     * Copied once at construction. deleteMessage edits getData() instead, so this copy keeps
     * entries that were removed from the list.
     */
    private List<PushMessage> items = new ArrayList<>();
    private Context context;
    /**
     * Overwritten on each order-row bind, so it only holds the food adapter of the most recently
     * bound row.
     */
    private HDMessageFoodItemsAdapter messageFoodAdapter;

    public HDMessageCenterAdapter( List<PushMessage> data, Context context) {
        super(R.layout.hd_item_message_center, data);
        this.items.addAll(data);
        this.context = context;
    }


    /**
     * Runs for every bind of a possibly recycled holder, so visibility, max lines and listeners
     * are set again in both branches.
     */
    @Override
    protected void convert(BaseViewHolder helper, PushMessage item) {

        TextView tv_title = helper.getView(R.id.tv_title);
        TextView tv_receivedTime = helper.getView(R.id.tv_receivedTime);
        TextView tv_alert = helper.getView(R.id.tv_alert);
        TextView tv_print = helper.getView(R.id.tv_print);
        TextView tv_resend = helper.getView(R.id.tv_resend);
        LinearLayout layout_button = helper.getView(R.id.layout_button);
        LinearLayout messageDetail = (LinearLayout) helper.getView(R.id.ll_message_detail_order_content);

        if (item != null) {
            tv_title.setText(item.getTitle());
            tv_alert.setText(item.getAlert());
            tv_receivedTime.setText(DateUtil.convertTimeToFormat(item.getReceivedTime()));
            // A non-null JPush id hides the buttons and the order panel; all other messages are
            // treated as order messages.
            if (item.getJPushMsgId() != null) {
                layout_button.setVisibility(View.GONE);
                tv_alert.setMaxLines(1);
                messageDetail.setVisibility(View.GONE);
            } else {
                layout_button.setVisibility(View.VISIBLE);
                tv_alert.setMaxLines(2);
                messageDetail.setVisibility(View.VISIBLE);

                setFoodInfoView(helper, item);

                // Resetting the tag here gives the print listener a Boolean to cast and drops any
                // gate left by a previous row on this holder.
                tv_resend.setTag(false);
                tv_resend.setOnClickListener(v -> {
                    // A null parse result or a missing order id sends -1 as the id extra.
                    OrderInfo orderInfo = GsonUtil.gson().fromJson(item.getContext(), OrderInfo.class);
                    Bundle bundle = new Bundle();
                    bundle.putLong("id", orderInfo == null || orderInfo.getOrderId() == null ? -1 : orderInfo.getOrderId());
                    Intent intent = new Intent(context, HDOrderDetailActivity.class);
                    intent.putExtras(bundle);
                    context.startActivity(intent);
                });

                tv_print.setOnClickListener(v -> {
                    // A true tag means a resend job is in progress, so the kitchen print is
                    // refused with a toast.
                    if ((Boolean) tv_resend.getTag()) {
                        BaseApp.showLongToast("正在重新推送，请稍后再试");
                    } else {
                        printKitchenTicket(item);
                    }
                });
            }
        }
    }

    /**
     * Only the "-9000"/"-9001" type pair is printed; other messages are ignored without feedback.
     * The dialog's retry also passes through this check.
     */
    private void printKitchenTicket(PushMessage item) {
        if ("-9000".equals(item.getType())
                && "-9001".equals(item.getSubType())) {
            printOrderKitchenTicket(item);
        }
    }

    /**
     * Builds a kitchen ticket job from the freshly parsed order. Success shows a toast and deletes
     * the message, FAILURE offers a retry dialog on the showing activity, and other codes do
     * nothing.
     */
    private void printOrderKitchenTicket(PushMessage item) {
        new PrinterUtils.Builder()
                .setOrderInfo(GsonUtil.gson().fromJson(item.getContext(), OrderInfo.class))
                .setOnPrintListener((code, message) -> {
                    if (code == OnPrintListener.SUCCESS) {
                        BaseApp.showLongToast("打印成功");
                        deleteMessage(item);
                    } else if (OnPrintListener.FAILURE == code) {
                        HorizontalActionDialog horizontalActionDialog = new HorizontalActionDialog(AppManager.getInstance().getShowingActivity());
                        horizontalActionDialog.setDialogTitle("打印失败");
                        horizontalActionDialog.setDialogMessage(message);
                        horizontalActionDialog.setNegative("忽略");
                        horizontalActionDialog.setPositive("重新打印");
                        horizontalActionDialog.setOnDialogClickListener(new HorizontalActionDialog.OnDialogClickListener() {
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
                        horizontalActionDialog.show();
                    }
                })
                .printByOrderInfo(PrinterUtils.TYPE_KITCHEN_TICKET, 1);

    }

    /**
     * Removes the cache entry before the list entry. The loop stops at the first matching msgId,
     * so a later duplicate stays in the list, and with no match the view is not refreshed.
     */
    private void deleteMessage(PushMessage item) {
        PushMessageCache.getInstance().delete(item.getMsgId());
        Iterator<PushMessage> iter = getData().iterator();
        while (iter.hasNext()) {
            PushMessage model = iter.next();
            if (item.getMsgId().equals(model.getMsgId())) {
                iter.remove();
                notifyDataSetChanged();
                break;
            }
        }
    }

    /**
     * The resend view is locked and relabelled even when the type pair does not match; only the
     * print callback restores it.
     */
    private void printOrder(PushMessage item, TextView tv_resend) {
        tv_resend.setClickable(false);
        tv_resend.setText("正在推送");
        if ("-9000".equals(item.getType())
                && "-9001".equals(item.getSubType())) {
            printOrderTicket(item, tv_resend);
        }
    }

    /**
     * Whatever the result code, the callback first restores the resend label and clickability,
     * then deletes on success or opens a retry dialog.
     */
    private void printOrderTicket(PushMessage item, TextView tv_resend) {
        WifiPrinterUtils.print(GsonUtil.gson().fromJson(item.getContext(), OrderInfo.class), false, new OnPrintListener() {
            @Override
            public void onPrintResult(int code, String message) {
                tv_resend.setClickable(true);
                tv_resend.setText("重新推送");
                if (code == OnPrintListener.SUCCESS) {
                    BaseApp.showLongToast("推送成功");
                    deleteMessage(item);
                } else {
                    HorizontalActionDialog horizontalActionDialog = new HorizontalActionDialog(AppManager.getInstance().getShowingActivity());
                    horizontalActionDialog.setDialogTitle("推送失败");
                    horizontalActionDialog.setDialogMessage(message);
                    horizontalActionDialog.setNegative("忽略");
                    horizontalActionDialog.setPositive("重新推送");
                    horizontalActionDialog.setOnDialogClickListener(new HorizontalActionDialog.OnDialogClickListener() {
                        @Override
                        public boolean onPositive(HorizontalActionDialog dialog) {
                            // The gate is raised after the retry job starts and holds until that
                            // job's failure result clears it.
                            printOrder(item, tv_resend);
                            tv_resend.setTag(true);
                            return false;
                        }

                        @Override
                        public boolean onNegative(HorizontalActionDialog dialog) {
                            return false;
                        }
                    });
                    horizontalActionDialog.show();
                    // Runs right after the dialog is shown, clearing any gate set by an earlier
                    // retry.
                    tv_resend.setTag(false);
                }
            }
        });

    }


    /**
     * Clears the table label and detaches the old food adapter before refilling, so a reused
     * holder never shows stale order lines. Only the -9000/-9001 pair is refilled.
     */
    public void setFoodInfoView(BaseViewHolder helper, PushMessage item) {
        RecyclerView message_print_fail_recycler_view = helper.getView(R.id.rv_message_detail_food_list);
        message_print_fail_recycler_view.setLayoutManager(new LinearLayoutManager(mContext));
        message_print_fail_recycler_view.setHasFixedSize(true);
        TextView table_num = (TextView) helper.getView(R.id.table_num);
        table_num.setText("");
        message_print_fail_recycler_view.setAdapter(null);
        if ("-9000".equals(item.getType())
                && "-9001".equals(item.getSubType())) {
            orderFoodInfoView(item, table_num, message_print_fail_recycler_view);
        }

    }

    private void orderFoodInfoView(PushMessage item, TextView table_num, RecyclerView message_print_fail_recycler_view) {
        // With no JSON content, the row keeps the empty label and list set by setFoodInfoView.
        if (item.getContext() != null) {
            OrderInfo orderInfo = GsonUtil.gson().fromJson(item.getContext(), OrderInfo.class);
            String deskName = "";
            // The desk name falls back from area desk name to custom desk number to order sort.
            // For example, a blank area name with custom number "B2" gives "B2", and no desk info
            // keeps an empty label.
            if (orderInfo.getDeskInfo() != null) {
                if (!TextUtils.isEmpty(orderInfo.getDeskInfo().getAreaDeskName())) {
                    deskName = orderInfo.getDeskInfo().getAreaDeskName();
                } else if (!TextUtils.isEmpty(orderInfo.getDeskInfo().getCustomDeskNumber())) {
                    deskName = orderInfo.getDeskInfo().getCustomDeskNumber();
                } else {
                    deskName = orderInfo.getDeskInfo().getOrderSort();
                }
            }
            table_num.setText(deskName);
            List<OrderItem> foodItems = new ArrayList<>();
            if (orderInfo.getOrderItems() != null) {
                for (OrderItem foodItem : orderInfo.getOrderItems()) {
                    // Drops items whose skuId PrintData.isFeedOrCoverChargeOrCustom accepts, so
                    // only the remaining order lines are listed.
                    if (!PrintData.isFeedOrCoverChargeOrCustom(foodItem.getSkuId())) {
                        foodItems.add(foodItem);
                    }
                }
            }

            messageFoodAdapter = new HDMessageFoodItemsAdapter(foodItems);

            message_print_fail_recycler_view.setAdapter(messageFoodAdapter);
        }
    }

}
