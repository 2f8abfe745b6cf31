package com.telvotra.app.view.main.adapter;

import android.text.TextUtils;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.telvotra.app.miniposlizi.R;
import com.telvotra.httpservice.model.response.takeout.TakeoutFood;

import java.util.ArrayList;
import java.util.List;

/**
 * Each row is one takeout dish. Empty fields clear the view rather than keeping its old text.
 */
public class MessageTakeoutFoodItemsAdapter extends BaseQuickAdapter<TakeoutFood, BaseViewHolder> {
    private List<TakeoutFood> items = new ArrayList<>();

    public MessageTakeoutFoodItemsAdapter(List<TakeoutFood> data) {
        super(R.layout.adapter_item_message_takeout_food, data);
        items.addAll(data);
    }


    @Override
    protected void convert(BaseViewHolder helper, TakeoutFood item) {
        TextView tvFoodName = helper.getView(R.id.tv_food_order_name);
        TextView tvFoodCount = helper.getView(R.id.tv_food_order_count);
        TextView tvFoodSpecification = helper.getView(R.id.tv_food_order_specification);
        TextView tvSendFail = helper.getView(R.id.tv_send_fail);
        if (item != null) {
            tvSendFail.setText(mContext.getString(R.string.push_failure));
            // An empty name or quantity clears the view's existing text.
            if (!TextUtils.isEmpty(item.getFoodName())) {
                tvFoodName.setText(item.getFoodName());
            } else {
                tvFoodName.setText("");
            }
            if (!TextUtils.isEmpty(item.getQuantity())) {
                tvFoodCount.setText(item.getQuantity());
            } else {
                tvFoodCount.setText("");
            }
            // Specs and property are joined with "+", so "Large" and "Spicy" become "Large+Spicy".
            // Either one alone is shown as is, and if both are empty the view is cleared.
            if (!TextUtils.isEmpty(item.getFoodSpecs())) {
                if (!TextUtils.isEmpty(item.getFoodProperty())) {
                    tvFoodSpecification.setText(String.valueOf(item.getFoodSpecs() + "+" + item.getFoodProperty()));
                } else {
                    tvFoodSpecification.setText(item.getFoodSpecs());
                }
            } else {
                if (!TextUtils.isEmpty(item.getFoodProperty())) {
                    tvFoodSpecification.setText(item.getFoodProperty());
                } else {
                    tvFoodSpecification.setText("");
                }
            }

        }
    }

}
