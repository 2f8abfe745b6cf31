/*
 * Lists an order's extra charges, labelling each one as charged per person, per desk or per order
 * and showing its price. setPerson supplies the head count used to total per-person charges. One
 * SpanTextViewHelper is reused to build every row's name.
 */
package com.dravivan.hdpos.view.cashier.adapter;

import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.framework.common.utils.DataUtil;
import com.framework.common.utils.StringFormat;
import com.telvotra.app.common.helper.SpanTextViewHelper;
import com.telvotra.app.miniposlizi.R;
import com.telvotra.httpservice.model.response.order.OrderItem;

import java.util.List;

public class OtherChargesListAdapter extends BaseQuickAdapter<OrderItem, BaseViewHolder> {

    private SpanTextViewHelper spanHelper = new SpanTextViewHelper();
    /**
     * Head count for PEOPLE_MODE rows. It starts at 0, so a per-person charge totals 0 until
     * setPerson is called.
     */
    private int person;
    public void setPerson(int person){
        this.person = person;
    }

    public OtherChargesListAdapter(@Nullable List<OrderItem> data) {
        super(R.layout.item_other_charges_list, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderItem item) {
        // intValue drops any fractional part of the sell price before the value is widened to
        // long, so the multiplication below is done in long.
        long fee = item.getSellPrice().intValue();
        // The helper is shared by all rows, so it is emptied before each build; otherwise the
        // previous row's text would carry over.
        spanHelper.clear();

        //注意顺序,unit为按人收费时
        if (!TextUtils.isEmpty(item.getUnit()) && "PEOPLE_MODE".equals(item.getUnit())) {
            // A negative count skips this block: tv_name is not set and the price stays the unit
            // price. Example: a unit price of 200 with person 3 is labelled with 200 and priced
            // 600.
            if (person >= 0) {

                //name 按人收费的时候,需要添加一个 “（按人）”字符，如：“茶位费（按人）”，价格只显示单价:¥2.00
                spanHelper.append(String.format(StringFormat.formatForRes(R.string.other_charges_value), item.getGoodsName(), DataUtil.fen2YuanToString(fee), StringFormat.formatForRes(R.string.common_person)));
                helper.setText(R.id.tv_name, spanHelper.build());
                fee = fee * person;
            }
        } else if (!TextUtils.isEmpty(item.getUnit()) && "DESK_MODE".equals(item.getUnit())) {

            //name 按桌收费的时候,需要添加一个 “（按桌）”字符，如：“开瓶费（按桌）”，价格只显示单价:¥2.00
            spanHelper.append(String.format(StringFormat.formatForRes(R.string.other_charges_value), item.getGoodsName(), DataUtil.fen2YuanToString(fee), StringFormat.formatForRes(R.string.common_desk)));
            helper.setText(R.id.tv_name, spanHelper.build());
        } else if (!TextUtils.isEmpty(item.getUnit()) && "ORDER_MODE".equals(item.getUnit())) {

            //name 按单收费,需要添加一个 “（按单）”字符，如：“餐具费（按单）”，价格只显示单价:¥2.00
            spanHelper.append(String.format(StringFormat.formatForRes(R.string.other_charges_value), item.getGoodsName(), DataUtil.fen2YuanToString(fee), StringFormat.formatForRes(R.string.common_order)));
            helper.setText(R.id.tv_name, spanHelper.build());
        } else {
            helper.setText(R.id.tv_name, "");
        }
        // Per-person rows show the total here; the other units show the unit price. Units outside
        // the three modes clear the name.
        helper.setText(R.id.tv_price, mContext.getString(R.string.food_price_format, DataUtil.fen2YuanToString(fee)));
    }
}
