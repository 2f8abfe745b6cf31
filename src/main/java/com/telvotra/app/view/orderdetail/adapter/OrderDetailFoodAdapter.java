/*
 * Shows the line items of one order. Each row has the dish name with type badges, unit price,
 * quantity, line total, specification, snack add-on, packing fee and flavor or remark tags. Money
 * fields arrive in hundredths and are multiplied by 0.01 before formatting. The order status given
 * to the constructor controls whether the kitchen-print row and its push button appear, and
 * whether the appended-dish badge is shown. One span helper is shared by all rows, so convert must
 * clear it before it builds each name.
 */
package com.telvotra.app.view.orderdetail.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.framework.common.utils.DoubleUtil;
import com.framework.common.utils.StringFormat;
import com.telvotra.app.common.helper.SpanTextViewHelper;
import com.telvotra.app.common.utils.OrderInfoSettingUtil;
import com.telvotra.app.miniposlizi.R;
import com.telvotra.app.widget.flowlayout.TagConfig;
import com.telvotra.app.widget.flowlayout.TagListLayout;
import com.telvotra.httpservice.model.response.order.OrderItem;
import com.telvotra.httpservice.model.response.order.OrderItemAttrValue;

public class OrderDetailFoodAdapter extends BaseQuickAdapter<OrderItem, BaseViewHolder> {
    /**
     * Holds the badge spans and the dish name for the row being bound; all rows reuse it.
     */
    private SpanTextViewHelper mSpanHelper;
    /**
     * Order status code, compared with "WAIT_REC" and "WAIT_PAY" for every row.
     */
    private String status;

    public OrderDetailFoodAdapter(String status) {
        super(R.layout.adapter_item_food_order);
        this.status = status;
        mSpanHelper = new SpanTextViewHelper();
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderItem item) {
        TextView tvFoodName = helper.getView(R.id.tv_food_order_name);
        TextView tvFoodUnit = helper.getView(R.id.tv_food_order_unit);
        TextView tvFoodCount = helper.getView(R.id.tv_food_order_count);
        TextView tvFoodPrice = helper.getView(R.id.tv_food_order_price);
        TextView tvFoodSpecification = helper.getView(R.id.tv_food_order_specification);
        LinearLayout snackLayout = helper.getView(R.id.ll_food_order_snack_layout);
        TextView tvFoodSnack = helper.getView(R.id.tv_food_order_snack);
        TextView tvFoodSnackPrice = helper.getView(R.id.tv_food_order_snack_price);
        RelativeLayout pickUpLayout = helper.getView(R.id.ll_food_order_pick_up_layout);
        TextView tvPickUpPrice = helper.getView(R.id.tv_food_order_pick_up_price);
        TextView tvPrintStatus = helper.getView(R.id.tv_print_status);

        if (item != null) {
            // The print row appears only for these two statuses. A positive print status shows a
            // gray success message, zero shows a red failure message, and a negative value hides
            // the row.
            if ("WAIT_REC".equals(status) || "WAIT_PAY".equals(status)) {
                if (item.getPrintIntStatus() > 0) {
                    // With this library's setGone, passing true makes the view visible and false
                    // hides it.
                    helper.setGone(R.id.rl_print_layout, true);
                    tvPrintStatus.setText("后厨打印成功");
                    tvPrintStatus.setTextColor(tvPrintStatus.getContext().getResources().getColor(R.color.g999999));
                } else if (item.getPrintIntStatus() == 0) {
                    helper.setGone(R.id.rl_print_layout, true);
                    tvPrintStatus.setText("后厨打印失败");
                    tvPrintStatus.setTextColor(tvPrintStatus.getContext().getResources().getColor(R.color.e03434));
                } else
                    helper.setGone(R.id.rl_print_layout, false);
                // The push button reports clicks through the adapter's child-click listener, but
                // only for these statuses.
                helper.addOnClickListener(R.id.tv_push_btn);
            }
            // Without this clear, badges and the name from the row bound before would pile up in
            // front of this name.
            mSpanHelper.clear();
            // The Boolean flags are checked for null first so that unboxing a missing value cannot
            // throw. Badges are added in the order 1 to 4, so their order in front of the name is
            // fixed.
            if (!"WAIT_REC".equals(status) && item.getAppendDishStatus() != null && item.getAppendDishStatus())
                OrderInfoSettingUtil.addFoodType(mSpanHelper, tvFoodName.getContext(), 1);
            if (item.getTempDishStatus() != null && item.getTempDishStatus())
                OrderInfoSettingUtil.addFoodType(mSpanHelper, tvFoodName.getContext(), 2);
            if ("PACK".equals(item.getPackStatus())) {
                OrderInfoSettingUtil.addFoodType(mSpanHelper, tvFoodName.getContext(), 3);
                pickUpLayout.setVisibility(View.VISIBLE);
                // Packing fee in hundredths, for example 150 shown as 1.5.
                tvPickUpPrice.setText(StringFormat.formatForRes(R.string.order_detail_price_format, DoubleUtil.mul(item.getPickUpPrice(), 0.01f)));
            } else
                pickUpLayout.setVisibility(View.GONE);
            if (item.getFreeDishStatus() != null && item.getFreeDishStatus())
                OrderInfoSettingUtil.addFoodType(mSpanHelper, tvFoodName.getContext(), 4);
            mSpanHelper.append(item.getGoodsName());
            tvFoodName.setText(mSpanHelper.build());
            // A null sell price counts as 0, and an empty unit falls back to a default unit
            // string.
            tvFoodUnit.setText(StringFormat.formatForRes(R.string.order_detail_unit_price_food_format, DoubleUtil.mul((item.getSellPrice() == null ? 0 : item.getSellPrice()), 0.01f), TextUtils.isEmpty(item.getUnit()) ? "份" : item.getUnit()));
            // Weighed items show the scaled weight, for example 1250 shown as x12.5; other items
            // show the sold volume.
            if (!TextUtils.isEmpty(item.getWeightStatus()) && "YES".equals(item.getWeightStatus()))
                tvFoodCount.setText("x".concat(DoubleUtil.formatHundredth(DoubleUtil.mul(item.getWeight(), 0.01))));
            else
                tvFoodCount.setText("x".concat(String.valueOf(item.getSellVolume())));
            tvFoodPrice.setText(StringFormat.formatForRes(R.string.order_detail_price_format, DoubleUtil.mul(item.getTotalAmount(), 0.01f)));
            if (!TextUtils.isEmpty(item.getSpecification())) {
                tvFoodSpecification.setVisibility(View.VISIBLE);
                tvFoodSpecification.setText(item.getSpecification());
            } else
                tvFoodSpecification.setVisibility(View.GONE);
            if (!TextUtils.isEmpty(item.getSnackContent())) {
                snackLayout.setVisibility(View.VISIBLE);
                tvFoodSnack.setText(item.getSnackContent());
                tvFoodSnackPrice.setText(StringFormat.formatForRes(R.string.order_detail_price_format, DoubleUtil.mul(item.getSnackTotalPrice(), 0.01f)));
            } else
                snackLayout.setVisibility(View.GONE);

            // Tags are rebuilt every time because the row view is recycled.
            setTagLayout(helper, item);
        }
    }

    private void setTagLayout(BaseViewHolder helper, OrderItem item) {
        final TagListLayout layout = (TagListLayout) helper.getView(R.id.tll_food_order_tags);
        // All old tags are removed first; otherwise a recycled layout would keep the tags of an
        // earlier item.
        layout.removeAllTags();

        // The flavor list must not be null, since its size is read directly. The layout is hidden
        // only when there are no flavors and no remark.
        if (item.getFlavorList().size() <= 0 && TextUtils.isEmpty(item.getRemark())) {
            layout.setVisibility(View.GONE);
        } else {
            layout.setVisibility(View.VISIBLE);
            for (OrderItemAttrValue attrValue : item.getFlavorList()) {
                // Each flavor tag uses the attribute value id as its key and the value name as its
                // text.
                TagConfig tagConfig = new TagConfig<>(String.valueOf(attrValue.getAttrValueId()), attrValue.getAttrValueName());
                tagConfig.setChecked(false);
                tagConfig.setTextResID(R.color.ffffff);
                tagConfig.setTextSize(12);
                tagConfig.setBackgroundResID(R.drawable.shape_corners_4_stroke_x2_solid_cccccc);
                layout.addTagConfig(tagConfig, false, 6, 10);
            }
            // The remark, if present, is added after all flavors as one more tag with the same
            // style.
            if (!TextUtils.isEmpty(item.getRemark())) {
                TagConfig tagConfig = new TagConfig();
                tagConfig.setTitle(item.getRemark());
                tagConfig.setChecked(false);
                tagConfig.setTextResID(R.color.ffffff);
                tagConfig.setTextSize(12);
                tagConfig.setBackgroundResID(R.drawable.shape_corners_4_stroke_x2_solid_cccccc);
                layout.addTagConfig(tagConfig, false, 6, 10);
            }
        }
    }
}
