/*
 * Renders payment methods, each with a title string, an icon drawable and a cover view shown while
 * the method is disabled. PayMethod carries the resource ids and the PaymentTypeEnum for one
 * method, and it can hold child methods in a list that is created on demand.
 */
package com.dravivan.hdpos.view.cashier.adapter;

import android.support.annotation.DrawableRes;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.framework.common.utils.CompatUtil;
import com.telvotra.app.miniposlizi.R;
import com.telvotra.httpservice.constant.PayEnum;

import java.util.ArrayList;
import java.util.List;

public class CashierWayListAdapter extends BaseQuickAdapter<CashierWayListAdapter.PayMethod, BaseViewHolder> {

    public CashierWayListAdapter(@Nullable List<PayMethod> data) {
        super(R.layout.item_cashier_way, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, PayMethod item) {
        helper.setText(R.id.tv_name, item.getTitleRes());
        helper.setImageDrawable(R.id.iv_icon, CompatUtil.getDrawable(mContext, item.getIconRes()));
        // tv_cover is shown over items whose enable flag is false and hidden otherwise. Both
        // branches set it because row views are reused.
        if (item.enable) {
            helper.setVisible(R.id.tv_cover, false);
        } else {
            helper.setVisible(R.id.tv_cover, true);
        }

    }

    public static class PayMethod {

        public boolean enable = false;
        int titleRes;
        int iconRes;
        PayEnum.PaymentTypeEnum type;

        List<PayMethod> payMethods;

        public PayMethod(@StringRes int titleRes, @DrawableRes int iconRes, PayEnum.PaymentTypeEnum type, boolean enable) {
            this.titleRes = titleRes;
            this.iconRes = iconRes;
            this.enable = enable;
            this.type = type;
        }

        /**
         * Methods made with this constructor start disabled and show the cover until enable is set
         * to true.
         */
        public PayMethod(@StringRes int titleRes, @DrawableRes int iconRes, PayEnum.PaymentTypeEnum type) {
            this(titleRes, iconRes, type,false );
        }
        public PayEnum.PaymentTypeEnum getType() {
            return type;
        }

        public void addPayMethod(PayMethod payMethod) {
            // The child list is created on the first add, so getPayMethods returns null for a
            // method that never had a child added.
            if (payMethods == null) {
                payMethods = new ArrayList<>();
            }
            payMethods.add(payMethod);
        }

        public List<PayMethod> getPayMethods() {
            return payMethods;
        }

        public int getTitleRes() {
            return titleRes;
        }

        public int getIconRes() {
            return iconRes;
        }
    }

    public interface OnItemClickListener {
        void onClick(int position, PayMethod payPalModel);
    }
}
