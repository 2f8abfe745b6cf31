/*
 * Binds consume flows to rows and writes a total count into a text view looked up in the header.
 */
package com.telvotra.app.view.member.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.framework.common.utils.DataUtil;
import com.framework.common.utils.DateUtil;
import com.framework.common.utils.StringFormat;
import com.framework.common.utils.TextViewUtil;
import com.telvotra.app.miniposlizi.R;
import com.telvotra.httpservice.model.response.member.MemberConsumeFlowEntity;

import java.util.List;

/**
 * 会员消费记录：时间与消费金额，头部显示条数；行与充值、积分记录同一布局。
 */
public class MemberConsumeRecordAdapter extends BaseQuickAdapter<MemberConsumeFlowEntity, BaseViewHolder> {

    /**
     * Found in the header on first use and kept; null until a header containing tv_total exists.
     */
    private TextView textView;

    public MemberConsumeRecordAdapter(List<MemberConsumeFlowEntity> data) {
        super(R.layout.item_recycler_member_consume_record, data);
    }

    public void setTotal(int total) {
        // Called before a header is added, it changes nothing, and the lookup is tried again on
        // the next call.
        if (textView == null && getHeaderLayout() != null) {
            textView = (TextView) getHeaderLayout().findViewById(R.id.tv_total);
        }
        if (textView != null) {
            // The count is placed in front of the record_count text, so 12 comes out as 12
            // followed by that text.
            textView.setText(TextViewUtil.valueOf(total + StringFormat.formatForRes(R.string.record_count)));
        }
    }

    @Override
    protected void convert(BaseViewHolder helper, MemberConsumeFlowEntity item) {
        helper.setText(R.id.tv_time, DateUtil.getStringTime(item.getTradeTime(), "MM-dd HH:mm"));
        helper.setText(R.id.tv_money, StringFormat.formatForRes(R.string.common_RMB_flag) + DataUtil.fen2Yuan(item.getAmount()));
        // Compares the data index with the last one: with one header and 5 items, layout position
        // 5 gives index 4, the last row, which shows the long divider and hides the short one.
        boolean last = helper.getLayoutPosition() - getHeaderLayoutCount() == mData.size() - 1;
        helper.setGone(R.id.view_long_line, last);
        helper.setGone(R.id.view_short_line, !last);
    }
}
