/*
 * Lists recharge records for a report in the shared collect-row layout, showing the member's name
 * or a no-name string, the amount formatted into a price resource, the mobile number or a
 * no-mobile string, and the creation time down to seconds.
 */
package com.telvotra.app.view.member.adapter;

import android.support.annotation.Nullable;
import android.text.TextUtils;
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

public class MemberReportRechargeAdapter extends BaseQuickAdapter<MemberRechargeRecordEntity, BaseViewHolder> {
    public MemberReportRechargeAdapter(@Nullable List<MemberRechargeRecordEntity> data) {
        // The same layout as the member-info report, but here tv_money stays visible and carries
        // the amount from DataUtil.fen2YuanToString.
        super(R.layout.layout_adapter_member_report_collect, data);
    }

    /**
     * Long.parseLong throws if createTime is not numeric; an empty createTime shows no time.
     */
    @Override
    protected void convert(BaseViewHolder helper, MemberRechargeRecordEntity item) {
        ((TextView) helper.getView(R.id.tv_name)).setText(TextUtils.isEmpty(item.getRealName()) ? mContext.getString(R.string.member_no_name) : item.getRealName());
        ((TextView) helper.getView(R.id.tv_money)).setText(StringFormat.formatForRes(R.string.food_price_format, DataUtil.fen2YuanToString(item.getAmount())));
        ((TextView) helper.getView(R.id.tv_mobile)).setText(TextUtils.isEmpty(item.getMobile()) ? mContext.getString(R.string.member_no_bind_mobile) : item.getMobile());
        ((TextView) helper.getView(R.id.tv_time)).setText(TextUtils.isEmpty(item.getCreateTime()) ? "" : TextViewUtil.valueOf(DateUtil.getStringTime(Long.parseLong(item.getCreateTime()), "yyyy-MM-dd HH:mm:ss")));
    }
}
