/*
 * Binds push messages into draggable list rows, each with a title, alert text, a formatted receive
 * time and an arrow button. A message with a JPush id gets a plain row, where the arrow switches
 * the alert between one line and full text. Any other message gets an expandable order panel,
 * filled by setFoodInfoView from the order JSON in the message content, plus two buttons. One
 * button opens HDOrderDetailActivity for the parsed order id. The other prints a kitchen ticket
 * and, on success, removes the message from PushMessageCache and from the list. Row state lives in
 * view tags: the arrow's tag holds the expanded flag, and the resend view's tag gates printing.
 */
package com.dravivan.hdpos.view.main.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseItemDraggableAdapter;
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

import net.cachapa.expandablelayout.ExpandableLayout;

public class HDMessageAdapter extends BaseItemDraggableAdapter<PushMessage, BaseViewHolder> {

    /**
     * Filled once from the constructor's list. deleteMessage removes entries from getData(), not
     * from this copy, so the two can differ after a successful print.
     */
    private List<PushMessage> items = new ArrayList<>();
    private Context context;
    /**
     * Replaced on every bind of an order row, so it only refers to the food adapter of the most
     * recently bound row.
     */
    private HDMessageFoodItemsAdapter messageFoodAdapter;

    public HDMessageAdapter(List<PushMessage> data, Context context) {
        super(R.layout.hd_item_home_message, data);
        this.items.addAll(data);
        this.context = context;
    }


    /**
     * Called on every bind, including for recycled holders, so each branch resets the views it
     * uses before it wires new listeners.
     */
    @Override
    protected void convert(BaseViewHolder helper, PushMessage item) {

        TextView tv_title = helper.getView(R.id.tv_title);
        TextView tv_receivedTime = helper.getView(R.id.tv_receivedTime);
        TextView tv_alert = helper.getView(R.id.tv_alert);
        ImageButton ib_arrow = helper.getView(R.id.ib_arrow);
        TextView tv_print = helper.getView(R.id.tv_print);
        TextView tv_resend = helper.getView(R.id.tv_resend);
        final ExpandableLayout expandable_detail_content_layout = helper.getView(R.id.expandable_detail_content_layout);
        LinearLayout layout_button = helper.getView(R.id.layout_button);

        if (item != null) {
            tv_title.setText(item.getTitle());
            tv_alert.setText(item.getAlert());
            tv_receivedTime.setText(DateUtil.convertTimeToFormat(item.getReceivedTime()));
            // A recycled holder may still show an earlier row's expanded state. The arrow is
            // therefore reset to folded and the panel closed without animation before any listener
            // reads the tag.
            updateArrow(ib_arrow, false);
            expandable_detail_content_layout.collapse(false);
            // A non-null JPush id selects the plain notice row: no buttons, no order panel, and
            // only the alert text can be unfolded.
            if (item.getJPushMsgId() != null) {
                layout_button.setVisibility(View.GONE);
                tv_alert.setMaxLines(1);
                ib_arrow.setOnClickListener(v -> {
                    // The Boolean cast relies on updateArrow always storing a Boolean tag, and
                    // true means unfolded. A click on an unfolded row returns the alert to one
                    // line; otherwise the alert gets up to 100 lines.
                    if ((boolean) ib_arrow.getTag()) {
                        tv_alert.setMaxLines(1);
                    } else {
                        tv_alert.setMaxLines(100);
                    }
                    updateArrow(ib_arrow, !(boolean) ib_arrow.getTag());
                });
            } else {
                layout_button.setVisibility(View.VISIBLE);
                tv_alert.setMaxLines(2);
                ib_arrow.setOnClickListener(v -> {
                    // Both calls negate the tag before updateArrow stores the new value. If
                    // updateArrow ran first, changedStatus would read the flipped tag and move the
                    // panel the wrong way.
                    changedStatus(expandable_detail_content_layout, !(boolean) ib_arrow.getTag());
                    updateArrow(ib_arrow, !(boolean) ib_arrow.getTag());
                });

                setFoodInfoView(helper, item);

                // Reset on every bind so the print listener's Boolean cast always finds a value
                // and a reused holder does not carry a blocking true from another row.
                tv_resend.setTag(false);
                tv_resend.setOnClickListener(v -> {
                    // If the content parses to null or has no order id, the detail activity
                    // receives id -1.
                    OrderInfo orderInfo = GsonUtil.gson().fromJson(item.getContext(), OrderInfo.class);
                    Bundle bundle = new Bundle();
                    bundle.putLong("id", orderInfo == null || orderInfo.getOrderId() == null ? -1 : orderInfo.getOrderId());
                    Intent intent = new Intent(context, HDOrderDetailActivity.class);
                    intent.putExtras(bundle);
                    context.startActivity(intent);
                });

                tv_print.setOnClickListener(v -> {
                    // While the resend tag is true, printing is refused with a toast instead of
                    // starting another job for the same message.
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
     * Only type "-9000" with subtype "-9001" prints; any other pair returns without feedback. The
     * dialog's retry button comes back through here, so the check runs on every attempt.
     */
    private void printKitchenTicket(PushMessage item) {
        if ("-9000".equals(item.getType())
                && "-9001".equals(item.getSubType())) {
            printOrderKitchenTicket(item);
        }
    }

    /**
     * Parses the order again on each attempt and starts a kitchen ticket job. SUCCESS shows a
     * toast and deletes the message, FAILURE opens a retry dialog on the activity AppManager
     * reports as showing, and any other code is ignored.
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
     * Deletes from PushMessageCache by id first, then removes only the first list entry with the
     * same id and refreshes the list. If no entry matches, the cache entry is still gone but no
     * refresh happens. A null msgId on the passed message throws NullPointerException at equals.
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
     * Locks the resend view and sets its in-progress label before the type check. Only the print
     * callback unlocks it, so for any other type pair the view stays locked with that label.
     */
    private void printOrder(PushMessage item, TextView tv_resend) {
        tv_resend.setClickable(false);
        tv_resend.setText("正在推送");
        if ("-9000".equals(item.getType())
                && "-9001".equals(item.getSubType())) {
            printOrderTicket(item, tv_resend);
        }
    }

    private void printOrderTicket(PushMessage item, TextView tv_resend) {
        // The callback always restores the resend view's label and clickability. It then deletes
        // the message on SUCCESS or shows a retry dialog for any other code.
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
                            // Setting the tag to true after restarting the job makes the print
                            // button refuse until a later failure result sets it back to false.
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
                    // Clears the gate raised by an earlier retry. A success leaves the tag
                    // unchanged because that path removes the message instead.
                    tv_resend.setTag(false);
                }
            }
        });

    }


    /**
     * The table label and food list are emptied first so a recycled holder never shows another
     * order's data; only the -9000/-9001 pair is refilled.
     */
    public void setFoodInfoView(BaseViewHolder helper, PushMessage item) {
        RecyclerView message_print_fail_recycler_view = helper.getView(R.id.rv_message_detail_food_list);
        message_print_fail_recycler_view.setLayoutManager(new LinearLayoutManager(mContext));
        message_print_fail_recycler_view.setHasFixedSize(true);
        TextView table_num = helper.getView(R.id.table_num);
        table_num.setText("");
        message_print_fail_recycler_view.setAdapter(null);
        if ("-9000".equals(item.getType())
                && "-9001".equals(item.getSubType())) {
            orderFoodInfoView(item, table_num, message_print_fail_recycler_view);
        }

    }

    /**
     * This does nothing when the message has no JSON content. In that case the table label and
     * food list stay as cleared by setFoodInfoView.
     */
    private void orderFoodInfoView(PushMessage item, TextView table_num, RecyclerView message_print_fail_recycler_view) {
        if (item.getContext() != null) {
            OrderInfo orderInfo = GsonUtil.gson().fromJson(item.getContext(), OrderInfo.class);
            String deskName = "";
            // The label takes the first non-empty value among area desk name and custom desk
            // number, and otherwise the order sort. For example, an empty area name with custom
            // number "A3" gives "A3". With no desk info the label stays empty.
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
                    // Items whose skuId PrintData.isFeedOrCoverChargeOrCustom accepts are left
                    // out. A null item list yields an empty food adapter.
                    if (!PrintData.isFeedOrCoverChargeOrCustom(foodItem.getSkuId())) {
                        foodItems.add(foodItem);
                    }
                }
            }

            messageFoodAdapter = new HDMessageFoodItemsAdapter(foodItems);

            message_print_fail_recycler_view.setAdapter(messageFoodAdapter);
        }
    }

    /**
     * 改变ExpandableLayout状态
     *
     * @param expandableLayout 被改变的控件
     * @param flag             改变成何种状态
     */
    public static void changedStatus(ExpandableLayout expandableLayout, boolean flag) {
        // Static and stateless. It animates by default, unlike the unanimated collapse used while
        // binding.
        if (flag) {
            expandableLayout.expand();
        } else {
            expandableLayout.collapse();
        }
    }

    /**
     * 改变箭头状态
     *
     * @param ib_arrow        被改变的控件
     * @param isSelectArrowUp 改变成何种状态
     */
    public void updateArrow(ImageButton ib_arrow, boolean isSelectArrowUp) {
        // The tag is the only record of a row's expanded state, and every arrow listener reads it
        // back, so it must stay a Boolean. True shows the launch icon; false shows the fold icon.
        ib_arrow.setTag(isSelectArrowUp);
        if (isSelectArrowUp) {
            ib_arrow.setImageResource(R.drawable.vector_icon_common_launch);
        } else {
            ib_arrow.setImageResource(R.drawable.vector_icon_common_fold);
        }
    }

}
