/*
 * Binds order dish rows in a list. Each row shows the dish name with status tags in front, a
 * quantity, its specification, its snack content and a fixed push-failure label. convert reads the
 * row's views and fills them from one OrderItem, and hands the name to initFoodName, which builds
 * a fresh span on every call.
 */
package com.telvotra.app.view.main.adapter;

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

public class MessageFoodItemsAdapter extends BaseQuickAdapter<OrderItem, BaseViewHolder> {
    private List<OrderItem> items = new ArrayList<>();

    public MessageFoodItemsAdapter(List<OrderItem> data) {
        super(R.layout.adapter_item_message_food, data);
        items.addAll(data);
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderItem item) {
        TextView tvFoodName = helper.getView(R.id.tv_food_order_name);
        TextView tvFoodCount = helper.getView(R.id.tv_food_order_count);
        TextView tvFoodSpecification = helper.getView(R.id.tv_food_order_specification);
        TextView tvFoodSnack = helper.getView(R.id.tv_food_order_snack);
        TextView tvSendFail = helper.getView(R.id.tv_send_fail);
        if (item != null) {
            initFoodName(tvFoodName, item);
            // Only a weight status of exactly "YES" counts as weighed; any other value, including
            // null, shows the sell volume instead.
            if (!TextUtils.isEmpty(item.getWeightStatus()) && "YES".equals(item.getWeightStatus())) {
                // The weight is cut to an int and then scaled by 0.01, so a weight of 250 becomes
                // 2.5 before it is formatted to hundredths and prefixed with "x".
                tvFoodCount.setText("x".concat(DoubleUtil.formatHundredth(DoubleUtil.mul(item.getWeight().intValue(), 0.01))));
            } else {
                tvFoodCount.setText("x".concat(String.valueOf(item.getSellVolume())));
            }
            tvSendFail.setText(mContext.getString(R.string.push_failure));
            tvFoodSpecification.setText(item.getSpecification());
            tvFoodSnack.setText(item.getSnackContent());
        }
    }

    // Prefixes the name with tags: 1 appended, 2 temporary, 3 packed, 4 free
    public void initFoodName(TextView tvFoodName, OrderItem item) {
        // A new helper per call keeps tags from a previously bound row from carrying over into
        // this one.
        SpanTextViewHelper mSpanHelper = new SpanTextViewHelper();
        // A null status flag counts as false, so the tag is skipped.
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

        // The name is appended after all tags, so any tags come first, in their fixed order.
        mSpanHelper.append(item.getGoodsName());
        tvFoodName.setText(mSpanHelper.build());
    }
}
