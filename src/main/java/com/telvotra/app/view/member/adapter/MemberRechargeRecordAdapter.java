/*
 * Binds recharge records to rows of the shared member list layout and tracks a page number for
 * loading more.
 */
package com.telvotra.app.view.member.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.framework.common.utils.DataUtil;
import com.framework.common.utils.DateUtil;
import com.framework.common.utils.StringFormat;
import com.telvotra.app.miniposlizi.R;
import com.telvotra.httpservice.model.response.member.MemberRechargeRecordEntity;

import java.util.List;

/**
 * 会员中心最近充值记录：账号、充值金额、充值时间，与会员列表同一布局。
 * currentPage 是下一次加载更多要请求的页码：setNewData 回到第 1 页，每收到一页 setCurrentPage(true) 前进一页。
 */
public class MemberRechargeRecordAdapter extends BaseQuickAdapter<MemberRechargeRecordEntity, BaseViewHolder> {

    private int currentPage = 1;

    public MemberRechargeRecordAdapter(@Nullable List<MemberRechargeRecordEntity> data, Context context) {
        super(R.layout.item_member_list, data);
        // Stores the context in the base class's mContext, which convert uses for the no-mobile
        // string.
        this.mContext = context;
    }

    @Override
    public void setNewData(@Nullable List<MemberRechargeRecordEntity> data) {
        currentPage = 1;
        super.setNewData(data);
    }

    /**
     * Passing false leaves the page unchanged, so the same page is asked for again.
     */
    public void setCurrentPage(boolean pageLoaded) {
        if (pageLoaded) {
            currentPage++;
        }
    }

    public int getCurrentPage() {
        return currentPage;
    }

    @Override
    protected void convert(BaseViewHolder helper, MemberRechargeRecordEntity item) {
        helper.setText(R.id.tv_mobile, TextUtils.isEmpty(item.getMobile()) ? mContext.getString(R.string.member_no_bind_mobile) : item.getMobile());
        helper.setText(R.id.tv_points, StringFormat.formatForRes(R.string.food_price_format, DataUtil.fen2YuanToString(item.getAmount())));
        helper.setVisible(R.id.tv_points, true);
        // A createTime made only of digits is parsed as a number and formatted; anything else,
        // including an empty string, is shown as it is, null leaves the text empty, and more than
        // 19 digits overflow a long and make parseLong throw NumberFormatException.
        if (!TextUtils.isEmpty(item.getCreateTime()) && TextUtils.isDigitsOnly(item.getCreateTime())) {
            helper.setText(R.id.tv_amount, DateUtil.getStringTime(Long.parseLong(item.getCreateTime()), "yyyy-MM-dd HH:mm"));
        } else {
            helper.setText(R.id.tv_amount, item.getCreateTime());
        }
        // This layout's arrow and exchange button belong to member rows, so recharge rows hide
        // both.
        helper.setGone(R.id.im_right_arrow, false);
        helper.setGone(R.id.tv_exchange_credit, false);
    }
}
