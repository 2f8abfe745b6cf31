/*
 * Renders the food lines of an order inside a message row: the name with flag labels, the
 * quantity, the specification and a fixed push-failure text on every line. HDMessageAdapter and
 * HDMessageCenterAdapter build one per bind from an order's filtered items.
 */
package com.dravivan.hdpos.view.main.adapter;

import android.text.TextUtils;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.framework.common.utils.DoubleUtil;
import com.telvotra.app.common.helper.SpanTextViewHelper;
import com.telvotra.app.common.utils.OrderInfoSettingUtil;
import com.telvotra.app.miniposlizi.R;
import com.telvotra.httpservice.model.response.order.OrderItem;

import java.util.ArrayList;
import java.util.List;

public class HDMessageFoodItemsAdapter extends BaseQuickAdapter<OrderItem, BaseViewHolder> {

    /**
     * Copied at construction; rows are drawn from the base adapter's data, not from this list.
     */
    private List<OrderItem> items = new ArrayList<>();

    public HDMessageFoodItemsAdapter(List<OrderItem> data) {
        super(R.layout.hd_item_home_message_food, data);
        this.items.addAll(data);
    }

    @Override
    protected void convert(BaseViewHolder viewHolder, OrderItem item) {
        TextView tvFoodName = (TextView) viewHolder.getView(R.id.tv_food_order_name);
        TextView tvFoodCount = (TextView) viewHolder.getView(R.id.tv_food_order_count);
        TextView tvFoodSpecification = (TextView) viewHolder.getView(R.id.tv_food_order_specification);
        TextView tvSendFail = (TextView) viewHolder.getView(R.id.tv_send_fail);
        if (item != null) {
            initFoodName(tvFoodName, item);
            // Weighed items show the weight times 0.01, formatted by DoubleUtil.formatHundredth.
            // For example, a weight of 1250 gives 12.5 before formatting, and intValue drops any
            // fraction of the weight first. Other items show the sell volume, such as "x2".
            if (!TextUtils.isEmpty(item.getWeightStatus()) && "YES".equals(item.getWeightStatus())) {
                tvFoodCount.setText("x".concat(DoubleUtil.formatHundredth(DoubleUtil.mul(item.getWeight().intValue(), 0.01))));
            } else {
                tvFoodCount.setText("x".concat(String.valueOf(item.getSellVolume())));
            }
            tvSendFail.setText(mContext.getString(R.string.push_failure));
            tvFoodSpecification.setText(item.getSpecification());
        }
    }

    public void initFoodName(TextView tvFoodName, OrderItem item) {
        SpanTextViewHelper mSpanHelper = new SpanTextViewHelper();
        // Each true flag adds a label through OrderInfoSettingUtil.addFoodType with its own code,
        // always in the order append, temp, pack, free, and all before the name. The null checks
        // stop a missing Boolean from throwing on unboxing.
        if (item.getAppendDishStatus() != null && item.getAppendDishStatus()) {
            OrderInfoSettingUtil.addFoodType(mSpanHelper, tvFoodName.getContext(), 1);
        }

        if (item.getTempDishStatus() != null && item.getTempDishStatus()) {
            OrderInfoSettingUtil.addFoodType(mSpanHelper, tvFoodName.getContext(), 2);
        }
        if ("PACK".equals(item.getPackStatus())) {
            OrderInfoSettingUtil.addFoodType(mSpanHelper, tvFoodName.getContext(), 3);
        }
        if (item.getFreeDishStatus() != null && item.getFreeDishStatus()) {
            OrderInfoSettingUtil.addFoodType(mSpanHelper, tvFoodName.getContext(), 4);
        }
        mSpanHelper.append(item.getGoodsName());
        tvFoodName.setText(mSpanHelper.build());
    }
}
