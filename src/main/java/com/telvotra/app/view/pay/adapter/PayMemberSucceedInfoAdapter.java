/*
 * Shows a list of name and info text pairs, one item_pay_member_info row per entry. The two public
 * fields of PayMemberSucceedInfo are bound straight into tv_name and tv_info.
 */
package com.telvotra.app.view.pay.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.telvotra.app.miniposlizi.R;

import java.util.List;

public class PayMemberSucceedInfoAdapter extends BaseQuickAdapter<PayMemberSucceedInfoAdapter.PayMemberSucceedInfo, BaseViewHolder> {


    public PayMemberSucceedInfoAdapter(@Nullable List<PayMemberSucceedInfo> data) {
        super(R.layout.item_pay_member_info, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, PayMemberSucceedInfo item) {
        helper.setText(R.id.tv_name, item.name);
        helper.setText(R.id.tv_info, item.info);
    }

    /**
     * Mutable holder read directly during binding, so field changes appear only after the list is
     * refreshed.
     */
    public static class PayMemberSucceedInfo {
        public String name;
        public String info;

        public PayMemberSucceedInfo(String name, String info) {
            this.name = name;
            this.info = info;
        }
    }
}
