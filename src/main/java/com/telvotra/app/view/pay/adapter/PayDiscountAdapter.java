/*
 * Binds order discounts into cashier rows. Each row shows the benefit amount as a negative yuan
 * value, a label chosen from the discount's type node, and an operate button whose text and
 * visibility depend on that type and on three flags. isChoice is fixed at construction. isPaying
 * and isHD are changed through setters and are read only inside convert, so a change reaches only
 * rows bound after it, and the caller must refresh the list for it to show. Taps on the operate
 * button go to the item-child click listener registered with the base adapter.
 */
package com.telvotra.app.view.pay.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.framework.common.utils.DataUtil;
import com.telvotra.app.miniposlizi.R;
import com.telvotra.httpservice.constant.OrderConstant;
import com.telvotra.httpservice.model.response.order.OrderDiscount;

import java.util.List;

public class PayDiscountAdapter extends BaseQuickAdapter<OrderDiscount, BaseViewHolder> {

    /**
     * When true, the operate button is gone on every row. This overrides every type-specific
     * visibility, including the forced one for wiping zero.
     */
    private boolean isPaying = false;
    /**
     * When true, the operate button is gone on every row except the wiping-zero type, which keeps
     * whatever visibility earlier steps gave it.
     */
    private boolean isHD = false;
    /**
     * Base visibility of the operate button: shown when true, gone when false. Type branches and
     * the two later flags may still override it.
     */
    private boolean isChoice;

    public PayDiscountAdapter(@LayoutRes int layoutResId, @Nullable List<OrderDiscount> data, boolean isChoice) {
        super(layoutResId, data);
        this.isChoice = isChoice;
    }

    /**
     * Same as the other constructor but with the fixed item_cashier_discount row layout.
     */
    public PayDiscountAdapter(@Nullable List<OrderDiscount> data, boolean isChoice) {
        super(R.layout.item_cashier_discount, data);
        this.isChoice = isChoice;
    }

    public boolean isHD() {
        return isHD;
    }

    public void setHD(boolean HD) {
        isHD = HD;
    }

    public boolean isPaying() {
        return isPaying;
    }

    public void setPaying(boolean paying) {
        isPaying = paying;
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderDiscount item) {
        // benefitAmount is read as a long in fen and turned into a yuan string before it is put
        // into pay_negative_format. A null amount would fail at longValue().
        helper.setText(R.id.tv_money, mContext.getString(R.string.pay_negative_format, DataUtil.fen2YuanToString(item.getBenefitAmount().longValue())));

        // Must come before the type branches and flag checks, since they override this base
        // visibility in order.
        helper.getView(R.id.tv_operate).setVisibility(isChoice ? View.VISIBLE : View.GONE);
        // A type node matching none of these branches gets an empty name and no button text.
        if (OrderConstant.ENUM_DISCOUNT_TYPE_NODE.FULL_CUT.getTypeNode().equals(item.getTypeNode())) {
            helper.setText(R.id.tv_name, R.string.preferential_reduction);
            helper.setText(R.id.tv_operate, R.string.toggle);
        } else if (OrderConstant.ENUM_DISCOUNT_TYPE_NODE.SINGLE_BARGAIN.getTypeNode().equals(item.getTypeNode())
                || OrderConstant.ENUM_DISCOUNT_TYPE_NODE.FULL_BARGAIN.getTypeNode().equals(item.getTypeNode())) {
            helper.setText(R.id.tv_name, R.string.bargain_discounts);
            helper.setText(R.id.tv_operate, R.string.toggle);
        } else if (OrderConstant.ENUM_DISCOUNT_TYPE_NODE.MEMBER_LEVEL.getTypeNode().equals(item.getTypeNode())) {
            //会员折扣
            helper.setText(R.id.tv_name, mContext.getString(R.string.pay_vip_discount_format, item.getAttach()));
            helper.setText(R.id.tv_operate, R.string.toggle);
        } else if (OrderConstant.ENUM_DISCOUNT_TYPE_NODE.MEMBER_PRICE.getTypeNode().equals(item.getTypeNode())) {
            //会员价
            helper.setText(R.id.tv_name, R.string.member_price);
            helper.setText(R.id.tv_operate, R.string.toggle);
        } else if (OrderConstant.ENUM_DISCOUNT_TYPE_NODE.ZERO.getTypeNode().equals(item.getTypeNode())) {
            //抹零
            helper.setText(R.id.tv_name, R.string.pay_wiping_zero);
            helper.setText(R.id.tv_operate, R.string.repeal);
            // Wiping zero is the only type whose button is forced visible, and it says repeal
            // instead of toggle, so it appears even when isChoice is false.
            helper.getView(R.id.tv_operate).setVisibility(View.VISIBLE);
        } else if (OrderConstant.ENUM_DISCOUNT_TYPE_NODE.TIME_DISCOUNT.getTypeNode().equals(item.getTypeNode())) {
            //限时折扣
            helper.setText(R.id.tv_name, R.string.time_discount);
            helper.setText(R.id.tv_operate, R.string.toggle);
        } else {
            helper.setText(R.id.tv_name, "");
        }
        // Placed after the type branches so paying mode wins even over the forced visibility of
        // wiping zero.
        if (isPaying) {
            helper.getView(R.id.tv_operate).setVisibility(View.GONE);
        }
        // Example: with isHD true, isPaying false and isChoice false, a full-cut row has no
        // button, while a wiping-zero row keeps its visible repeal button.
        if (isHD && !OrderConstant.ENUM_DISCOUNT_TYPE_NODE.ZERO.getTypeNode().equals(item.getTypeNode())) {
            helper.getView(R.id.tv_operate).setVisibility(View.GONE);
        }
        // Registered on every row; a button set to GONE receives no taps, so only visible buttons
        // reach the listener.
        helper.addOnClickListener(R.id.tv_operate);
    }

    @Override
    public void setOnItemChildClickListener(OnItemChildClickListener listener) {
        super.setOnItemChildClickListener(listener);
    }
}
