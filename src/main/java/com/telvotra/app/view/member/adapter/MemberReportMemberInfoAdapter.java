/*
 * Lists members for a report, showing name, mobile number and registration time in the collect-row
 * layout, with the money view hidden. An empty name or mobile falls back to a string resource, and
 * the time text is followed by " 录入".
 */
package com.telvotra.app.view.member.adapter;

import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.framework.common.utils.DateUtil;
import com.framework.common.utils.TextViewUtil;
import com.telvotra.app.miniposlizi.R;
import com.telvotra.httpservice.model.response.member.MemberInfo;

import java.util.List;

public class MemberReportMemberInfoAdapter extends BaseQuickAdapter<MemberInfo, BaseViewHolder> {
    public MemberReportMemberInfoAdapter(@Nullable List<MemberInfo> data) {
        // This layout is shared with the recharge report rows, which fill tv_money; member rows
        // have no amount.
        super(R.layout.layout_adapter_member_report_collect, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MemberInfo item) {
        ((TextView) helper.getView(R.id.tv_name)).setText(TextUtils.isEmpty(item.getRealName()) ? mContext.getString(R.string.member_no_name) : item.getRealName());
        // Set to GONE on every bind, so the amount view never shows in this list.
        helper.getView(R.id.tv_money).setVisibility(View.GONE);//不显示金额
        ((TextView) helper.getView(R.id.tv_mobile)).setText(TextUtils.isEmpty(item.getMobile()) ? mContext.getString(R.string.member_no_bind_mobile) : item.getMobile());
        ((TextView) helper.getView(R.id.tv_time)).setText(TextViewUtil.valueOf(DateUtil.getStringTime(item.getRegisterDate(), "yyyy-MM-dd HH:mm:ss")) + " 录入");
    }
}
