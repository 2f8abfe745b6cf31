/*
 * Binds one dish row of an order's detail view: a name prefixed with type markers, a quantity, a
 * price, optional specification, snack and packing lines, a flavour-and-remark tag line, and a
 * reprint prompt. Two settings come from outside and act on every row. setStatus takes an order
 * status string that decides whether the print prompt shows and whether add-on markers appear, and
 * setVisibleReduce shows or hides the reduce button. Both take effect when rows are next bound,
 * and one span builder shared by all rows is cleared at the start of each bind.
 */
package com.dravivan.hdpos.view.order.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.framework.common.utils.DoubleUtil;
import com.framework.common.utils.StringFormat;
import com.telvotra.app.common.helper.SpanTextViewHelper;
import com.telvotra.app.common.utils.OrderInfoSettingUtil;
import com.telvotra.app.miniposlizi.R;
import com.telvotra.httpservice.model.response.order.OrderItem;
import com.telvotra.httpservice.model.response.order.OrderItemAttrValue;

/**
 * 类描述：订单详情 菜品列表信息
 */
public class HDOrderDetailGoodsAdapter extends BaseQuickAdapter<OrderItem, BaseViewHolder> {
    /**
     * Order status string compared against WAIT_PAY, FINISHED and WAIT_REC. Any other value, null
     * included, hides the print prompt.
     */
    private String status;
    private SpanTextViewHelper mSpanHelper = new SpanTextViewHelper();

    /**
     * Whether the reduce button is shown. The default, false, hides it.
     */
    private boolean visible;

    public HDOrderDetailGoodsAdapter() {
        super(R.layout.hd_item_order_goods);
    }


    @Override
    protected void convert(BaseViewHolder helper, OrderItem item) {
        TextView tvFoodName = helper.getView(R.id.tv_food_order_name);
        TextView tvFoodCount = helper.getView(R.id.tv_food_order_count);
        TextView tvFoodPrice = helper.getView(R.id.tv_food_order_price);
        TextView tvFoodSpecification = helper.getView(R.id.tv_food_order_specification);
        LinearLayout snackLayout = helper.getView(R.id.ll_food_order_snack_layout);
        TextView tvFoodSnack = helper.getView(R.id.tv_food_order_snack);
        TextView tvFoodSnackPrice = helper.getView(R.id.tv_food_order_snack_price);
        RelativeLayout pickUpLayout = helper.getView(R.id.ll_food_order_pick_up_layout);
        TextView tvPickUpPrice = helper.getView(R.id.tv_food_order_pick_up_price);

        // The reduce button's click is registered on every row, but the button can only be tapped
        // when visible is true.
        helper.addOnClickListener(R.id.iv_reduce);
        helper.setGone(R.id.iv_reduce, visible);

        if (null != item) {
            mSpanHelper.clear();
            // WAIT_PAY and FINISHED share the same print logic. A print status above 0 shows a
            // grey reprint prompt after success, exactly 0 shows a red reprint prompt after
            // failure, and a negative status hides the prompt. Example: -1 hides it, and 0 shows
            // the failure text.
            if ("WAIT_PAY".equals(status)) {
                TextView tvPushPrint = helper.getView(R.id.tv_push_print);
                //待收款打印状态
                if (item.getPrintIntStatus() > 0) {
                    //打印成功
                    helper.setGone(R.id.tv_push_print, true);
                    tvPushPrint.setText(R.string.print_success_and_reprint);
                    tvPushPrint.setTextColor(tvPushPrint.getContext().getResources().getColor(R.color.g999999));
                } else if (item.getPrintIntStatus() == 0) {
                    //打印失败
                    helper.setGone(R.id.tv_push_print, true);
                    tvPushPrint.setText(R.string.print_fail_and_reprint);
                    tvPushPrint.setTextColor(tvPushPrint.getContext().getResources().getColor(R.color.e03434));
                } else {
                    //无需打印
                    helper.setGone(R.id.tv_push_print, false);
                }
                helper.addOnClickListener(R.id.tv_push_print);
            } else if ("FINISHED".equals(status)) {
                //已完成打印状态
                TextView tvPushPrint = helper.getView(R.id.tv_push_print);
                if (item.getPrintIntStatus() > 0) {
                    //打印成功
                    helper.setGone(R.id.tv_push_print, true);
                    tvPushPrint.setText(R.string.print_success_and_reprint);
                    tvPushPrint.setTextColor(tvPushPrint.getContext().getResources().getColor(R.color.g999999));
                } else if (item.getPrintIntStatus() == 0) {
                    //打印失败
                    helper.setGone(R.id.tv_push_print, true);
                    tvPushPrint.setText(R.string.print_fail_and_reprint);
                    tvPushPrint.setTextColor(tvPushPrint.getContext().getResources().getColor(R.color.e03434));
                } else {
                    //无需打印
                    helper.setGone(R.id.tv_push_print, false);
                }
                helper.addOnClickListener(R.id.tv_push_print);
            } else {
                helper.setGone(R.id.tv_push_print, false);
            }


            // Markers are appended before the name in a fixed order: add-on (1), temporary (2),
            // packed (3), free (4). The add-on marker is left out while the order is in WAIT_REC,
            // and null Boolean flags count as false.
            if (!"WAIT_REC".equals(status) && item.getAppendDishStatus() != null && item
                    .getAppendDishStatus()) {
                //加菜
                //未接单 无加菜
                OrderInfoSettingUtil.addFoodType(mSpanHelper, tvFoodName.getContext(), 1);
            }
            if (item.getTempDishStatus() != null && item.getTempDishStatus()) {
                //临时菜
                OrderInfoSettingUtil.addFoodType(mSpanHelper, tvFoodName.getContext(), 2);
            }
            // The packing-fee line is shown only for PACK items and hidden otherwise, so a
            // recycled row never keeps a previous item's fee.
            if ("PACK".equals(item.getPackStatus())) {
                //外卖
                OrderInfoSettingUtil.addFoodType(mSpanHelper, tvFoodName.getContext(), 3);
                //打包费用
                pickUpLayout.setVisibility(View.VISIBLE);
                tvPickUpPrice.setText(StringFormat.formatForRes(R.string.order_detail_price_format, DoubleUtil.mul(item
                        .getPickUpPrice(), 0.01f)));
            }else{
                pickUpLayout.setVisibility(View.GONE);
            }
            if (item.getFreeDishStatus() != null && item.getFreeDishStatus()) {
                //赠菜
                OrderInfoSettingUtil.addFoodType(mSpanHelper, tvFoodName.getContext(), 4);
            }
            mSpanHelper.append(item.getGoodsName());

            tvFoodName.setText(mSpanHelper.build());


            // Weighed items show the weight scaled by 0.01 and passed through formatHundredth; for
            // example, a weight of 150 is scaled to 1.5 before formatting. Other items show
            // changedVolume as text.
            if(!TextUtils.isEmpty(item.getWeightStatus()) && "YES".equals(item.getWeightStatus())){
                tvFoodCount.setText(DoubleUtil.formatHundredth(DoubleUtil.mul(item.getWeight(),0.01)));
            }else{
                tvFoodCount.setText(String.valueOf(item.getChangedVolume()));
            }

            // The row price is the item's totalAmount scaled by 0.01; for example, 2800 becomes
            // 28.
            tvFoodPrice.setText(StringFormat.formatForRes(R.string.order_detail_price_format, DoubleUtil.mul(item.getTotalAmount(), 0.01f)));

            // The specification, snack, packing and tag views are each set one way or the other,
            // visible or gone, because row views are reused between items.
            if (!TextUtils.isEmpty(item.getSpecification())) {
                tvFoodSpecification.setVisibility(View.VISIBLE);
                tvFoodSpecification.setText(item.getSpecification());
            }else{
                tvFoodSpecification.setVisibility(View.GONE);
            }

            // 小吃
            if (!TextUtils.isEmpty(item.getSnackContent())) {
                // The snack line appears only when snack text exists, and its price is the snack
                // total scaled by 0.01.
                snackLayout.setVisibility(View.VISIBLE);
                tvFoodSnack.setText(item.getSnackContent());
                tvFoodSnackPrice.setText(StringFormat.formatForRes(R.string.order_detail_price_format, DoubleUtil.mul(item
                        .getSnackTotalPrice(), 0.01f)));
            } else {
                snackLayout.setVisibility(View.GONE);
            }

            setTagLayout(helper, item);

        }


    }

    /**
     * Only stores the flag. Rows already on screen change only when they are bound again.
     */
    public void setVisibleReduce(boolean visible) {
        this.visible = visible;
    }


    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * Joins flavour names with the ideographic comma U+3001 and then appends the remark, after
     * another U+3001 when flavours precede it. The view is hidden when there is neither.
     */
    private void setTagLayout(BaseViewHolder helper, OrderItem item) {
        TextView tvTab = helper.getView(R.id.tv_food_order_tags);
        // A remark alone is enough to show the line, even with a null or empty flavour list.
        if ((item.getFlavorList() != null && item.getFlavorList().size() > 0) || !TextUtils.isEmpty(item.getRemark())) {
            //有口味或备注
            StringBuilder builder = new StringBuilder();
            tvTab.setVisibility(View.VISIBLE);
            if (item.getFlavorList() != null) {
                for (int i = 0; i < item.getFlavorList().size(); i++) {
                    OrderItemAttrValue tag = item.getFlavorList().get(i);
                    builder.append(tag.getAttrValueName());
                    // The separator goes between flavours only, never after the last one.
                    if (i != item.getFlavorList().size() - 1) {
                        builder.append("\u3001");
                    }
                }
            }
            if (!TextUtils.isEmpty(item.getRemark())) {
                // Example: flavours A and B with remark R give A、B、R, while a remark alone gives
                // just R.
                if (builder.length() > 0) {
                    builder.append("\u3001");
                }
                builder.append(item.getRemark());
            }
            tvTab.setText(builder.toString());

        } else {
            tvTab.setVisibility(View.GONE);
        }
    }
}
