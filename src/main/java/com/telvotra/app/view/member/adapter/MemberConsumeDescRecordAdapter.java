/*
 * Shows a member's consume records as rows, each with a formatted trade date and a yuan amount,
 * listing no more than the first five records.
 */
package com.telvotra.app.view.member.adapter;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.framework.common.utils.DateUtil;
import com.framework.common.utils.DoubleUtil;
import com.telvotra.app.miniposlizi.R;
import com.telvotra.httpservice.model.response.member.MemberConsumeRecord;

import java.util.Date;
import java.util.List;

public class MemberConsumeDescRecordAdapter extends BaseQuickAdapter<MemberConsumeRecord, MemberConsumeDescRecordAdapter.ViewHolder> {
    public MemberConsumeDescRecordAdapter(@Nullable List<MemberConsumeRecord> data) {
        super(R.layout.adapter_item_member_trede_record_list, data);
    }

    @Override
    protected void convert(ViewHolder helper, MemberConsumeRecord item) {
        // getTradeTime is read as epoch milliseconds and handed to DateUtil.getxDaysAgoTime for
        // the displayed text.
        String date = DateUtil.getxDaysAgoTime(new Date(item.getTradeTime()));
        helper.tvTradeDate.setText(date);
        // The amount is scaled by 0.01 before formatting, so 1250 becomes 12.5, is passed to
        // DoubleUtil.format, and shows after a "¥" prefix.
        helper.tvTradeAmount.setText(String.valueOf("¥" + DoubleUtil.format(item.getAmount() * 0.01)));
    }

    /**
     * Caps the row count at five without touching the list: 8 records give 5, 3 give 3, and a null
     * list gives 0.
     */
    @Override
    public int getItemCount() {
        int count = 0;
        List<MemberConsumeRecord> items = getData();
        if (items != null) {
            if (items.size() > 5) {
                count = 5;
            } else {
                count = items.size();
            }
        }
        return count;
    }

    class ViewHolder extends BaseViewHolder {


        @BindView(R.id.tv_trade_date)
        TextView tvTradeDate;
        @BindView(R.id.tv_trade_amount)
        TextView tvTradeAmount;
        public ViewHolder(View view) {
            super(view);
            // Binding fills tvTradeDate and tvTradeAmount, which convert dereferences directly.
            ButterKnife.bind(this, view);
        }
    }
}
