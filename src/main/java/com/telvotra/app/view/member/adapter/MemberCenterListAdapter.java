package com.telvotra.app.view.member.adapter;

import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.framework.common.utils.DateUtil;
import com.framework.common.utils.StringFormat;
import com.telvotra.app.miniposlizi.R;
import com.telvotra.httpservice.model.response.member.MemberInfo;

import java.util.List;

/**
 * 会员列表：账号（手机号）、入会时间、积分，与会员中心表头 item_member_list 同一布局。
 */
public class MemberCenterListAdapter extends BaseQuickAdapter<MemberInfo, BaseViewHolder> {

    public MemberCenterListAdapter(@Nullable List<MemberInfo> data) {
        super(R.layout.item_member_list, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MemberInfo item) {
        helper.setText(R.id.tv_mobile, TextUtils.isEmpty(item.getMobile()) ? mContext.getString(R.string.member_no_bind_mobile) : item.getMobile());
        helper.setText(R.id.tv_amount, DateUtil.getStringTime(item.getRegisterDate(), "yyyy-MM-dd HH:mm"));
        helper.setText(R.id.tv_points, StringFormat.formatForRes(R.string.member_points_format, item.getTotalCredit()));
        helper.setVisible(R.id.tv_points, true);
        helper.setVisible(R.id.im_right_arrow, true);
    }
}
