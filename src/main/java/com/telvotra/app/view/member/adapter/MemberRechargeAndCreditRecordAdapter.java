/*
 * Lists member recharge and credit records in rows that show a short date, a signed points value
 * or a yuan amount, and a divider line. Only the last row gets the long divider. setTotal writes a
 * record count into a header view, which it finds by id the first time a header exists.
 */
package com.telvotra.app.view.member.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.framework.common.utils.DataUtil;
import com.framework.common.utils.DateUtil;
import com.framework.common.utils.StringFormat;
import com.framework.common.utils.TextViewUtil;
import com.telvotra.app.miniposlizi.R;
import com.telvotra.httpservice.model.response.member.MemberRechargeRecordEntity;

import java.util.List;

public class MemberRechargeAndCreditRecordAdapter extends BaseQuickAdapter<MemberRechargeRecordEntity, MemberRechargeAndCreditRecordAdapter.ViewHolder> {

    /**
     * Header total label, cached after the first successful lookup in setTotal and null until a
     * header layout is present.
     */
    private TextView textView;

    public MemberRechargeAndCreditRecordAdapter(List<MemberRechargeRecordEntity> datas) {
        super(R.layout.item_recycler_member_consume_record, datas);
    }

    @Override
    protected void convert(ViewHolder helper, MemberRechargeRecordEntity item) {
        // The row's position is found with indexOf, so with four records only the one at index 3
        // gets showLine true and the long divider.
        helper.setData(item, mData.indexOf(item) == mData.size() - 1);
    }

    /**
     * Calling this before a header is added does nothing; a later call looks up the label again. A
     * total of 12 displays as 12 followed by the record_count string.
     */
    public void setTotal(int total) {
        if (textView == null && getHeaderLayout() != null) {
            textView = (TextView) getHeaderLayout().findViewById(R.id.tv_total);
        }

        if (textView != null) {
            textView.setText(TextViewUtil.valueOf(total + StringFormat.formatForRes(R.string.record_count)));
        }
    }

    /**
     * Views are looked up directly with findViewById, so a layout lacking one of these ids leaves
     * that field null and setData would then throw.
     */
    static class ViewHolder extends BaseViewHolder {
        TextView tvTime, tvMoney;
        View viewShortLine, viewLongLine;

        public ViewHolder(View view) {
            super(view);
            tvTime = (TextView) view.findViewById(R.id.tv_time);
            tvMoney = (TextView) view.findViewById(R.id.tv_money);
            viewShortLine = view.findViewById(R.id.view_short_line);
            viewLongLine = view.findViewById(R.id.view_long_line);
        }

        public void setData(MemberRechargeRecordEntity item, boolean showLine) {
            // An empty time clears the text on a recycled row.
            if (!TextUtils.isEmpty(item.getCreateTime())) {
                // createTime must be a numeric string of epoch milliseconds; Long.parseLong throws
                // NumberFormatException on anything else.
                tvTime.setText(TextViewUtil.valueOf(DateUtil.getStringTime(Long.parseLong(item.getCreateTime()),
                        "MM-dd HH:mm")));
            } else {
                tvTime.setText("");
            }

            // Credit records show points with a sign; other records show the amount in yuan
            if (3100 == item.getTradeType()) {
                // With makeType 1200 the credit gets a minus sign, otherwise a plus, so 50 credits
                // shows as "-50" or "+50".
                if (1200 == item.getMakeType()) {
                    tvMoney.setText(TextViewUtil.valueOf("-" + item.getObtainCredit()));
                } else {
                    tvMoney.setText(TextViewUtil.valueOf("+" + item.getObtainCredit()));
                }
            } else {
                // Non-credit records show the RMB flag string followed by DataUtil.fen2Yuan of the
                // amount.
                tvMoney.setText(TextViewUtil.valueOf(StringFormat.formatForRes(R.string.common_RMB_flag) + DataUtil.fen2Yuan(item.getAmount())));
            }

            // Exactly one of the two lines is visible, so a recycled row never keeps the previous
            // row's divider.
            if (showLine) {
                viewLongLine.setVisibility(View.VISIBLE);
                viewShortLine.setVisibility(View.GONE);
            } else {
                viewLongLine.setVisibility(View.GONE);
                viewShortLine.setVisibility(View.VISIBLE);
            }
        }
    }
}
