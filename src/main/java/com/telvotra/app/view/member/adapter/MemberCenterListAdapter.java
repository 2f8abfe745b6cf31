/*
 * Binds each MemberInfo to a row of the member list layout and opens the credit exchange screen
 * when that row's exchange button is tapped. The points text and arrow are forced visible because
 * MemberRechargeRecordAdapter uses the same layout and hides them.
 */
package com.telvotra.app.view.member.adapter;

import android.app.Activity;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.framework.common.utils.DateUtil;
import com.framework.common.utils.StringFormat;
import com.telvotra.app.miniposlizi.R;
import com.telvotra.app.view.member.MemberExchangeCreditActivity;
import com.telvotra.httpservice.model.response.member.MemberInfo;

import java.util.List;

/**
 * 会员列表：账号（手机号）、积分、入会时间。行上的"积分兑换"打开积分兑换页，
 * 结果（position、newCredit）回到会员中心按请求码 1 更新这一行的积分。
 */
public class MemberCenterListAdapter extends BaseQuickAdapter<MemberInfo, BaseViewHolder> {

    /** MemberCenterActivity 处理积分兑换结果的请求码。 */
    private static final int REQUEST_EXCHANGE_CREDIT_CODE = 1;

    public MemberCenterListAdapter(@Nullable List<MemberInfo> data) {
        super(R.layout.item_member_list, data);
    }

    @Override
    protected void convert(final BaseViewHolder helper, final MemberInfo item) {
        helper.setText(R.id.tv_mobile, TextUtils.isEmpty(item.getMobile()) ? mContext.getString(R.string.member_no_bind_mobile) : item.getMobile());
        // tv_amount holds the registration time here, not an amount; the ids come from the shared
        // layout.
        helper.setText(R.id.tv_amount, DateUtil.getStringTime(item.getRegisterDate(), "yyyy-MM-dd HH:mm"));
        helper.setText(R.id.tv_points, StringFormat.formatForRes(R.string.member_points_format, item.getTotalCredit()));
        helper.setVisible(R.id.tv_points, true);
        helper.setVisible(R.id.im_right_arrow, true);
        // A new listener is set on each bind so it captures this row's item and holder; the
        // position is read when tapped, not when bound.
        helper.getView(R.id.tv_exchange_credit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, MemberExchangeCreditActivity.class);
                // Adapter position minus header rows gives the index in the data list: with one
                // header, the row at adapter position 3 sends 2.
                intent.putExtra("position", helper.getAdapterPosition() - getHeaderLayoutCount());
                intent.putExtra("merchantMemberId", item.getMerchantMemberId());
                intent.putExtra("credit", item.getTotalCredit());
                intent.putExtra("mobile", item.getMobile());
                ((Activity) mContext).startActivityForResult(intent, REQUEST_EXCHANGE_CREDIT_CODE);
            }
        });
    }
}
