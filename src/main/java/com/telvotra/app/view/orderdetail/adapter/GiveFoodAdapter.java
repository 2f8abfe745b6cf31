/*
 * Shows order items that can be picked as free dishes: each row shows the name, the specification,
 * a selection icon and a quantity. The base class holds which positions are selected, and convert
 * picks the icon from that state. onCountChanged stores a new count on a selected item, or drops
 * the item from the selection when the count leaves the valid range. The row position is stored as
 * a view tag so that callbacks can find the item again.
 */
package com.telvotra.app.view.orderdetail.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.framework.common.utils.DoubleUtil;
import com.framework.common.utils.StringFormat;
import com.telvotra.app.BaseMultiSelectedAdapter;
import com.telvotra.app.miniposlizi.R;
import com.telvotra.app.widget.CounterView;
import com.telvotra.httpservice.model.response.order.OrderItem;

public class GiveFoodAdapter extends BaseMultiSelectedAdapter<OrderItem, BaseViewHolder> implements View.OnClickListener, CounterView.OnCountChangedListener {
    private String mWeightFormat;
    /**
     * Index 0 is the icon for a selected row and index 1 is the icon for an unselected row;
     * convert relies on this order.
     */
    private Drawable[] mSelectedDraws;

    public GiveFoodAdapter(Context context) {
        super(R.layout.adapter_item_give_food);
        mWeightFormat = StringFormat.formatForRes(R.string.give_food_count_format);
        mSelectedDraws = new Drawable[2];
        mSelectedDraws[0] = context.getResources().getDrawable(R.mipmap.ic_check_red_tp_circle_red);
        mSelectedDraws[1] = context.getResources().getDrawable(R.mipmap.ic_tp_circle_gray);
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderItem item) {
        ImageView ivSelected = (ImageView) helper.getView(R.id.iv_give_food_selected);
        TextView tvName = (TextView) helper.getView(R.id.tv_give_food_name);
        TextView tvSpecification = (TextView) helper.getView(R.id.tv_give_food_specification);
        CounterView view = (CounterView) helper.getView(R.id.cv_give_food_counter);
        TextView tvCount = (TextView) helper.getView(R.id.tv_give_food_count);
        // The adapter position is stored as a tag so that click handling can map the view back to
        // its row.
        ivSelected.setTag(helper.getAdapterPosition());
        tvName.setText(item.getGoodsName());
        tvSpecification.setText(item.getSpecification());
        tvCount.setVisibility(View.VISIBLE);
        // weight is stored in hundredths of a unit
        if (!TextUtils.isEmpty(item.getWeightStatus()) && "YES".equals(item.getWeightStatus()))
            tvCount.setText(String.valueOf(DoubleUtil.formatHundredth(DoubleUtil.mul(item.getWeight(), 0.01))+item.getUnit()));
        else
            tvCount.setText(String.valueOf("x"+item.getSellVolume()));
        // Only the icon depends on the selection state; the count text is shown in both branches.
        if (isItemSelected(helper.getAdapterPosition())) {
            ivSelected.setImageDrawable(mSelectedDraws[0]);
            tvCount.setVisibility(View.VISIBLE);
        } else {
            ivSelected.setImageDrawable(mSelectedDraws[1]);
        }
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    public boolean onCountChanged(CounterView counter, int changedStatus, int count) {
        // The counter's tag must hold an Integer position, or the unboxing cast fails.
        int position = (int) counter.getTag();
        if (isItemSelected(position)) {
            OrderItem item = getItem(position);
            if (item != null) {
                // A count is accepted only between 1 and the sold volume. With a volume of 3, a
                // count of 0 or 4 unselects the item and clears its free-dish flag.
                if (count >= 1 && count <= getItem(position).getSellVolume())
                    item.setChangedVolume(count);
                else {
                    unselectedItem(position);
                    getItem(position).setFreeDishStatus(false);
                    return true;
                }
            }
        }
        // Also returns false when the position is not selected or has no item, so true means only
        // that the item was dropped.
        return false;
    }
}
