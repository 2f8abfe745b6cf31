/*
 * Binds a row that shows the diner-count label, a counter and a text block of per-person charges.
 * setCost must run before setPersonNumber or any counter change, because updateData iterates
 * customCostItems. Each update rebuilds the text from the items whose unit is "PEOPLE_MODE",
 * formatting the count times each price together with the price. Counter callbacks store the new
 * count and rebuild the text, except for a count of -1.
 */
package com.telvotra.app.view.orderdetail.helper;

import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.framework.common.utils.DataUtil;
import com.framework.common.utils.StringFormat;
import com.telvotra.app.miniposlizi.R;
import com.telvotra.app.widget.CounterView;
import com.telvotra.httpservice.model.response.order.OrderItem;

import java.util.ArrayList;

/**
 * @className: OrderContentExtraHelper
 * @packageName: com.telvotra.app.view.orderdetail.helper
 * @description: 订单内容额外信息视图
 */
public class OrderContentExtraHelper implements CounterView.OnCountChangedListener {

    private View mContentView;
    private TextView mTvName;
    private TextView mTvContent;
    private CounterView mCvCounter;
    /**
     * The person count, set either by setPersonNumber or by the counter callback.
     */
    private int count;
    private StringBuilder mBuilder;
    /**
     * The format strings are resolved once in the constructor. Index 3 is the name label and index
     * 0 is the per-line charge format.
     */
    private String[] mFormats;

    private ArrayList<OrderItem> customCostItems;

    public OrderContentExtraHelper(@NonNull View contentView) {
        mContentView = contentView;
        mTvName = (TextView) contentView.findViewById(R.id.tv_order_content_extra_food_name);
        mTvContent = (TextView) contentView.findViewById(R.id.tv_order_content_extra_specification);
        mCvCounter = (CounterView) contentView.findViewById(R.id.cv_order_content_extra_counter);
        // The counter allows 0 up to Integer.MAX_VALUE people.
        mCvCounter.setCountRange(0, Integer.MAX_VALUE);
        mCvCounter.setOnCountChangedListener(this);

        mFormats = new String[4];
        mFormats[0] = StringFormat.formatForRes(R.string.order_detail_price_person_format);
        mFormats[1] = StringFormat.formatForRes(R.string.order_detail_cover_charge);
        mFormats[2] = StringFormat.formatForRes(R.string.order_detail_flavour_cost);
        mFormats[3] = StringFormat.formatForRes(R.string.order_detail_dining_person_number);
        mBuilder = new StringBuilder(200);
    }

    public View getContentView() {
        return mContentView;
    }

    public void setCost(ArrayList<OrderItem> customCostItems) {
        this.customCostItems = customCostItems;
        updateData();
    }

    public void setPersonNumber(int number) {
        this.count = number;
        mCvCounter.setCount(count);
        updateData();
    }

    public int getPersonCount() {
        return this.count;
    }

    private void updateData() {
        mTvName.setText(mFormats[3]);

        if (mBuilder.length() > 0) {
            mBuilder.delete(0, mBuilder.length());
        }
        // Throws if customCostItems is still null, which happens when setCost has not been called.
        for (int i = 0; i < customCostItems.size(); i++) {
            OrderItem item = customCostItems.get(i);
            if (!TextUtils.isEmpty(item.getUnit())) {
                // 按人数计费的项目
                if ("PEOPLE_MODE".equals(item.getUnit())) {
                    mBuilder.append(item.getGoodsName());
                    float charge = DataUtil.fenToYuan(customCostItems.get(i).getSellPrice().intValue());
                    // With count 3 and a charge of 5.0, the format receives 15.0 and 5.0.
                    mBuilder.append(String.format(mFormats[0], count * charge, charge));
                    // The newline is skipped only when this item is the last in the list.
                    if (i != customCostItems.size() - 1) {
                        mBuilder.append("\n");
                    }
                }
            }
        }

        mTvContent.setText(mBuilder.toString());
        // The shared builder is emptied after use, so the next update starts from nothing.
        mBuilder.delete(0, mBuilder.length());
    }

    @Override
    public boolean onCountChanged(CounterView counter, int changedStatus, int count) {
        // A count of -1 returns true and leaves both count and text unchanged. Any other count is
        // stored, the text is redrawn and false is returned.
        if (count == -1) {
            return true;
        }
        this.count = count;
        updateData();
        return false;
    }
}
