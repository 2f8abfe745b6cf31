/*
 * Renders each order item on an order-change screen as one row with unit price, specification,
 * snack add-on, flavour and remark tags, quantity, and a name prefixed by type markers, and lets
 * the user reduce quantities. Tapping the reduce button either passes the item to the
 * OnFoodCountEmptyListener (weighed items, or ordinary items at quantity 1) or opens a count
 * dialog that writes the new quantity into the OrderItem and refreshes the list. Prices, snack
 * totals and weights are held as integers in hundredths and scaled by 0.01 for display. The
 * adapter mutates the bound OrderItem objects in place, so the caller's data list is the shared
 * state. Dialogs are created lazily once and reused, with a new listener capturing the current
 * item each time one opens.
 */
package com.telvotra.app.view.orderdetail.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.framework.common.BaseApplication;
import com.framework.common.utils.DoubleUtil;
import com.framework.common.utils.StringFormat;
import com.framework.view.widget.LoadingDialog;
import com.telvotra.app.common.helper.SpanTextViewHelper;
import com.telvotra.app.common.utils.OrderInfoSettingUtil;
import com.telvotra.app.miniposlizi.R;
import com.telvotra.app.widget.ChangeCountDialog;
import com.telvotra.app.widget.CounterView;
import com.telvotra.app.widget.ModifyGoodsWeightDialog;
import com.telvotra.app.widget.flowlayout.TagConfig;
import com.telvotra.app.widget.flowlayout.TagListLayout;
import com.telvotra.app.widget.goods.dialog.AddGoodsMsgDialog;
import com.telvotra.httpservice.cache.GoodsCache;
import com.telvotra.httpservice.constant.GoodEnum;
import com.telvotra.httpservice.model.custom.shoppingcar.SelectedGoods;
import com.telvotra.httpservice.model.response.goods.Taste;
import com.telvotra.httpservice.model.response.order.OrderItem;
import com.telvotra.httpservice.model.response.order.OrderItemAttr;
import com.telvotra.httpservice.model.response.order.OrderItemAttrValue;

import java.util.ArrayList;

public class ChangedOrderFoodAdapter extends BaseQuickAdapter<OrderItem, BaseViewHolder> {
    /**
     * Receives items whose quantity should go to zero or be handled by the screen; every call site
     * checks it for null, so without a listener those cases are silently ignored.
     */
    private OnFoodCountEmptyListener mListener;

    /**
     * One span builder shared by all rows; each use starts with clear(), so text from the previous
     * row or the previous label never leaks into the next build.
     */
    private SpanTextViewHelper mSpanHelper;
    private OnFoodSizeChangeListener foodSizeListener;
    private String[] mFormats;
    private AddGoodsMsgDialog addGoodsMsgDialog;
    private ChangeCountDialog changeCountDialog;
    /**
     * Order status given at construction; convert compares it with "WAIT_PAY" to decide whether
     * the appended-dish marker is shown.
     */
    private String status = "";
    /**
     * Loading dialog shown at the start of the extra-info change handler and dismissed once the
     * item has been updated and the list refreshed.
     */
    private LoadingDialog dialog;
    private ModifyGoodsWeightDialog modifyGoodsWeightDialog;

    public ChangedOrderFoodAdapter(String status) {
        super(R.layout.adapter_item_order_changed);
        this.status = status;
        dialog = BaseApplication.getInstance().newLoadingDialog(false);
        mFormats = new String[7];
        mFormats[0]
            = StringFormat.formatForRes(R.string.order_detail_unit_price_food_format);
        mFormats[1]
            = StringFormat.formatForRes(R.string.order_detail_price_format);
        mFormats[2]
            = StringFormat.formatForRes(R.string.order_detail_price_person_format);
        mFormats[3]
            = StringFormat.formatForRes(R.string.order_detail_cover_charge);
        mFormats[4]
            = StringFormat.formatForRes(R.string.order_detail_flavour_cost);
        mFormats[5]
            = StringFormat.formatForRes(R.string.order_detail_dining_person_number);
        mSpanHelper = new SpanTextViewHelper();

    }

    /**
     * Returns the adapter so the setter can be chained onto the constructor call.
     */
    public ChangedOrderFoodAdapter setOnFoodCountChangedListener(OnFoodCountEmptyListener listener) {
        mListener = listener;
        return this;
    }

    /**
     * Notified after a quantity is actually changed through the count dialog or the counter
     * listener, so the screen can update totals.
     */
    public void setOnFoodSizeChangedListener(OnFoodSizeChangeListener listener) {
        this.foodSizeListener = listener;
    }





    @Override
    protected void convert(BaseViewHolder helper, OrderItem item) {
        TextView tvUnitName = helper.getView(R.id.tv_count);
        TextView tvName = helper.getView(R.id.tv_order_changed_food_name);
        TextView tvUnitPrice = helper.getView(R.id.tv_order_changed_food_unit_price);
        TextView tvSpecification = helper.getView(R.id.tv_order_changed_specification);
        TextView tvPack = helper.getView(R.id.tv_order_changed_pack);
        TextView tvPackPrice = helper.getView(R.id.tv_order_changed_pack_price);
        LinearLayout snackLayout = helper.getView(R.id.ll_order_change_snack_layout);
        TextView tvFoodSnack = helper.getView(R.id.tv_change_order_snack);
        TextView tvFoodSnackPrice = helper.getView(R.id.tv_change_order_snack_price);
        // The listener is attached again on every bind so it captures the item now shown in this
        // recycled row; the position is read with getAdapterPosition at click time, not at bind
        // time.
        helper.getView(R.id.iv_reduce).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A weighed item (weight status "YES") is never reduced step by step here: any tap
                // hands the whole item to the listener.
                if (!TextUtils.isEmpty(item.getWeightStatus()) && "YES".equals(item.getWeightStatus())) {
                    //称重菜
                    if (mListener != null) {
                        mListener.onFoodCountEmpty(helper.getAdapterPosition(), item);
                    }
                } else {
                    //普通菜
                    if (item.getChangedVolume() == 1) {
                        if (mListener != null) {
                            mListener.onFoodCountEmpty(helper.getAdapterPosition(), item);
                        }
                    } else {
                        showReduceCountDialog(helper.getAdapterPosition(), item);
                    }
                }
            }
        });
        if (item != null) {
            // Example: sellPrice 1250 becomes 12.5 in the price format with the item's unit; a
            // null price shows 0 and an empty unit falls back to the default unit label.
            tvUnitPrice.setText(String.format(mFormats[0],
                DoubleUtil.mul((item.getSellPrice() == null ? 0.0F : item.getSellPrice()), 0.01F),
                TextUtils.isEmpty(item.getUnit()) ? "份" : item.getUnit()));
            // Visibility is set on both branches because rows are recycled and a view hidden or
            // shown for an earlier item would otherwise keep that state.
            if (!TextUtils.isEmpty(item.getSpecification())) {
                tvSpecification.setVisibility(View.VISIBLE);
                tvSpecification.setText(item.getSpecification());
            } else{
                tvSpecification.setVisibility(View.GONE);
            }

            if (!TextUtils.isEmpty(item.getSnackContent())) {
                snackLayout.setVisibility(View.VISIBLE);
                tvFoodSnack.setText(item.getSnackContent());
                // The snack total is also stored in hundredths, so it is scaled by 0.01 before
                // formatting.
                tvFoodSnackPrice.setText(StringFormat.formatForRes(R.string.order_detail_price_format,
                    DoubleUtil.mul(item.getSnackTotalPrice(), 0.01F)));
            } else {
                snackLayout.setVisibility(View.GONE);
            }

            //口味
            TagListLayout tagListLayout = helper.getView(R.id.tll_order_changed_tag);
            //口味 备注
            setTagLayout(tagListLayout, item);
            //称重菜数量
            if (!TextUtils.isEmpty(item.getWeightStatus()) && "YES".equals(item.getWeightStatus())) {

                // For a weighed item changedVolume holds hundredths of the unit, e.g. 150 is shown
                // as 1.5 through formatHundredth, followed by a space and the unit, with a colour
                // set after each part.
                mSpanHelper.clear();
                mSpanHelper.append(DoubleUtil.formatHundredth(DoubleUtil.mul(item.getChangedVolume(), 0.01)));
                mSpanHelper.setColor(mContext.getResources().getColor(R.color.g2c2c2c));

                mSpanHelper.append(" ");
                mSpanHelper.append(item.getUnit());
                mSpanHelper.setColor(mContext.getResources().getColor(R.color.g999999));
                tvUnitName.setText(mSpanHelper.build());
            } else {
                // An ordinary item shows its changed quantity as a plain integer.
                tvUnitName.setText(String.valueOf(item.getChangedVolume()));
            }

            // The name label is rebuilt from scratch: markers first, then the goods name.
            mSpanHelper.clear();
            // The appended-dish marker appears only on orders in WAIT_PAY status, while the
            // temporary and pack markers appear whatever the status.
            if ("WAIT_PAY".equals(status)){
                //加菜
                if (item.getAppendDishStatus()!=null&&item.getAppendDishStatus()) {
                    OrderInfoSettingUtil.addFoodType(mSpanHelper, mContext, 1);
                }
            }
            //临时
            if (item.getTempDishStatus()!=null&&item.getTempDishStatus()) {
                OrderInfoSettingUtil.addFoodType(mSpanHelper, mContext, 2);
            }
            //打包
            if ("PACK".equals(item.getPackStatus())) {
                OrderInfoSettingUtil.addFoodType(mSpanHelper, mContext, 3);
            }
            mSpanHelper.append(item.getGoodsName());
            mSpanHelper.setColor(mContext.getResources().getColor(R.color.g2c2c2c));
            tvName.setText(mSpanHelper.build());
        }
    }

    /**
     * Rebuilds the flavour and remark tags for one row: one unchecked tag per flavour value, keyed
     * by its value id, plus one tag holding the remark text when a remark exists.
     */
    private void setTagLayout(TagListLayout tagListLayout, OrderItem item) {
        // Tags are removed first because the layout belongs to a recycled row and would otherwise
        // accumulate tags from earlier items.
        tagListLayout.removeAllTags();
        // getFlavorList() is dereferenced directly, so the item must supply a non-null list.
        if (item.getFlavorList().size() > 0 || !TextUtils.isEmpty(item.getRemark())) {
            tagListLayout.setVisibility(View.VISIBLE);
            for (OrderItemAttrValue taste : item.getFlavorList()) {
                TagConfig tagConfig = new TagConfig<>(
                    String.valueOf(taste.getAttrValueId()), taste.getAttrValueName());
                tagConfig.setChecked(false);
                tagConfig.setTextResID(R.color.ffffff);
                tagConfig.setTextSize(12);
                tagConfig.setBackgroundResID(R.drawable.shape_corners_4_stroke_x2_solid_cccccc);
                tagListLayout.addTagConfig(tagConfig, false, 6, 10);

            }
            if (!TextUtils.isEmpty(item.getRemark())) {
                TagConfig tagConfig = new TagConfig<>();
                tagConfig.setTitle(item.getRemark());
                tagConfig.setChecked(false);
                tagConfig.setTextResID(R.color.ffffff);
                tagConfig.setTextSize(12);
                tagConfig.setBackgroundResID(R.drawable.shape_corners_4_stroke_x2_solid_cccccc);
                tagListLayout.addTagConfig(tagConfig, false, 6, 10);
            }
        }

    }


    /**
     * Loads tastes through GoodsCache's callback and opens the extra-info dialog with them on
     * success; on failure nothing happens.
     */
    private void show(OrderItem item) {
            GoodsCache.getInstance().getTaste(new GoodsCache.TasteCallback() {
                @Override
                public void whenReturnTasteSuccess(ArrayList<Taste> tastes) {
                    showExtraInfoDialog(tastes, item);
                }

                @Override
                public void whenReturnTasteFail() {

                }
            });

    }
    /**
     * Lets the user enter a new weight for a weighed item and stores it in hundredths; the dialog
     * is created once and gets a new listener capturing this item on each call.
     */
    private void showModifyWeightDialog(int position, OrderItem item) {
        if (modifyGoodsWeightDialog == null) {
            modifyGoodsWeightDialog = new ModifyGoodsWeightDialog(mContext, true);
        }
        modifyGoodsWeightDialog.setDialogListener(new ModifyGoodsWeightDialog.DialogListener() {
            @Override
            public void onCancel() {

            }

            @Override
            public void onConfirm(float weight) {
                // Converts the entered weight to hundredths with rounding, e.g. 1.234 becomes 123
                // and 0.004 becomes 0.
                int integerWeight = Math.round(weight * 100);
                // An unchanged weight does nothing; a result of zero or less goes to the listener
                // instead of being stored.
                if (item != null && item.getChangedVolume() != integerWeight) {

                    if (integerWeight > 0) {
                        item.setChangedVolume(integerWeight);
                        notifyDataSetChanged();
                    } else {
                        if (mListener != null) {
                            mListener.onFoodCountEmpty(position, item);
                        }
                    }
                }
            }
        });
        // The starting value shown comes from getWeight() in hundredths, which must be non-null
        // for intValue() to succeed.
        modifyGoodsWeightDialog.show(item.getGoodsName(), item.getUnit(), DoubleUtil.formatHundredth(DoubleUtil.mul(item.getWeight().intValue(), 0.01)));
    }

    /**
     * Opens the count dialog preset to the item's current quantity; button labels are set only
     * when the dialog is first created, while the count, listener and title are set on every call.
     */
    private void showReduceCountDialog(int position, OrderItem item) {
        if (changeCountDialog == null) {
            changeCountDialog = new ChangeCountDialog(mContext, false);
            changeCountDialog.setPositive(R.string.dialog_action_confirm);
            changeCountDialog.setNegative(R.string.dialog_action_cancel);
        }
        changeCountDialog.setCount(item.getChangedVolume());
        changeCountDialog.setOnDialogClickListener(new ChangeCountDialog.OnDialogClickListener() {
            @Override
            public boolean onPositive(ChangeCountDialog dialog, int count) {
                // Only a different count acts: 0 goes to the listener and leaves the stored
                // quantity unchanged, any other value is written to the item, and both paths
                // refresh the list and notify the size listener.
                if (count != item.getChangedVolume()) {
                    if (count == 0)   {
                        if (mListener != null) {
                            mListener.onFoodCountEmpty(position, item);
                        }
                    } else {
                        item.setChangedVolume(count);
                    }
                    notifyDataSetChanged();
                    if (foodSizeListener != null) {
                        foodSizeListener.onFoodSizeChange();
                    }
                }
                return false;
            }

            @Override
            public boolean onNegative(ChangeCountDialog dialog) {
                return false;
            }
        });
        changeCountDialog.setDialogTitle(item.getGoodsName()).show();


    }

    /**
     * Applies edits from the goods-info dialog (free status, pack status, remark, flavours) back
     * onto the item and calls setChange(true) when something differs; items with isNewAppend() set
     * are never marked changed.
     */
    private void showExtraInfoDialog(ArrayList<Taste> tastes, OrderItem item) {
        if (addGoodsMsgDialog == null) {
            addGoodsMsgDialog = new AddGoodsMsgDialog(mContext);
        }
        addGoodsMsgDialog.setOnGoodsChangeListener(new AddGoodsMsgDialog.OnGoodsChangeListener() {
            @Override
            public void onGoodsChange(SelectedGoods goods) {
                dialog.show();
                // Whichever branch runs, an item that is not newly appended is marked changed at
                // this point, so the later comparisons can only confirm that mark.
                if (item.getFreeDishStatus() && goods.isFee) {
                    if (!item.isNewAppend()) {
                        item.setChange(true);
                    }
                } else {
                    if (!item.isNewAppend()) {
                        item.setChange(true);
                    }
                }
                item.setFreeDishStatus(goods.isFee);
                if (goods.statusPack == GoodEnum.StatusPack.UN_PACK) {
                    if (!"UN_PACK".equals(item.getPackStatus())) {
                        if (!item.isNewAppend()) {
                            item.setChange(true);
                        }
                    }
                    item.setPackStatus("UN_PACK");
                } else {
                    if (!"PACK".equals(item.getPackStatus())) {
                        if (!item.isNewAppend()) {
                            item.setChange(true);
                        }
                    }
                    item.setPackStatus("PACK");
                }
                // A non-appended item is marked changed when both remarks are non-empty and
                // differ, and also whenever either remark is empty, including when both are.
                if (!TextUtils.isEmpty(item.getRemark()) && !TextUtils.isEmpty(goods.remark)) {

                    if (!item.getRemark().equals(goods.remark)) {
                        if (!item.isNewAppend()) {
                            item.setChange(true);
                        }
                    }
                } else {
                    if (!item.isNewAppend()) {
                        item.setChange(true);
                    }
                }
                item.setRemark(goods.remark);
                boolean tasteChanged = false;
                // A different number of flavours alone is enough to mark the item changed.
                if (goods.tastes.size() != item.getTaste().size()) {
                    //变更了数量
                    if (!item.isNewAppend()) {
                        item.setChange(true);
                    }
                }
                // A fresh value list replaces the values of every FLAVOR attribute on the item.
                ArrayList<OrderItemAttrValue> orderItemAttrValues = new ArrayList<>();
                if (item.getTaste().size() > 0) {
                    //本身有口味
                    for (Taste taste : goods.tastes) {
                        for (Taste target : item.getTaste()) {

                            // tasteChanged is set as soon as any chosen flavour id differs from any existing
                            // flavour id.
                            if (!taste.getMerchandiseFlavorId()
                                .equals(target.getMerchandiseFlavorId())) {
                                tasteChanged = true;
                            }

                        }
                        OrderItemAttrValue addTaste = new OrderItemAttrValue();
                        addTaste.setAttrValueId(taste.getMerchandiseFlavorId());
                        addTaste.setAttrValueName(taste.getTheFlavor());
                        orderItemAttrValues.add(addTaste);
                    }

                    for (OrderItemAttr itemAttr : item.getItemAttrList()) {
                        if ("FLAVOR".equals(itemAttr.getAttrCode())) {

                            itemAttr.setItemAttrValueList(orderItemAttrValues);
                        }
                    }

                } else {
                    //本身没有口味
                    if (goods.tastes.size() > 0) {
                        tasteChanged = true;
                    }
                    boolean hasFlavorAttr = false;
                    for (OrderItemAttr itemAttr : item.getItemAttrList()) {
                        if ("FLAVOR".equals(itemAttr.getAttrCode())) {
                            hasFlavorAttr = true;
                            // The still-empty list is attached first and filled below; since it is
                            // the same object, the attribute ends up holding the chosen flavours.
                            itemAttr.setItemAttrValueList(orderItemAttrValues);
                        }
                    }
                    for (Taste taste : goods.tastes) {
                        OrderItemAttrValue addTaste = new OrderItemAttrValue();
                        addTaste.setAttrValueId(taste.getMerchandiseFlavorId());
                        addTaste.setAttrValueName(taste.getTheFlavor());
                        orderItemAttrValues.add(addTaste);
                    }
                    // If the item has no FLAVOR attribute and tastes were chosen, a new FLAVOR
                    // attribute holding them is appended to the item.
                    if (!hasFlavorAttr && orderItemAttrValues.size() > 0) {
                        OrderItemAttr itemAttr = new OrderItemAttr();
                        itemAttr.setAttrId("-88802");
                        itemAttr.setAttrCode("FLAVOR");
                        itemAttr.setItemAttrValueList(orderItemAttrValues);
                        item.getItemAttrList().add(itemAttr);
                    }

                }
                if (tasteChanged) {
                    if (!item.isNewAppend()) {
                        item.setChange(true);
                    }
                }
                // Refresh the rows before dismissing the loading dialog shown at the start of this
                // handler.
                notifyDataSetChanged();
                dialog.dismiss();
            }
        });
        // The dialog opens preset with the item's current selection as SelectedGoods.
        addGoodsMsgDialog.show(tastes, item.getSelectedGoods());
    }

    /**
     * Callbacks from the adapter to its screen; within this adapter only onFoodCountEmpty is
     * called.
     */
    public interface OnFoodCountEmptyListener {
        void onFoodCountEmpty(int position, OrderItem item);

        void onInputCountError(int position, OrderItem item);

        void onNewFoodAppended(OrderItem item);
    }

    public interface OnFoodSizeChangeListener{
        void onFoodSizeChange();
    }

    /**
     * Counter callback bound to a fixed row position, read back through getItem(position) when the
     * count changes.
     */
    private class MyOnCountChangedListener implements CounterView.OnCountChangedListener {
        private int position;

        public MyOnCountChangedListener(int position) {
            this.position = position;
        }

        @Override
        public boolean onCountChanged(CounterView view, int changedStatus, int viewOldCount) {
            boolean result = false;
            // -1: count was decreased
            if (changedStatus == -1 && viewOldCount < view.getMinCount()) {
                if (mListener != null) {
                    mListener.onFoodCountEmpty(position, getItem(position));
                }
                result = true;
            } else {
                OrderItem item = getItem(position);
                if (item != null) {
                    // A count above the originally sold quantity is rejected with a toast and
                    // returns true; otherwise it is stored and the size listener is notified.
                    if (viewOldCount > item.getSellVolume()) {
                        BaseApplication.showShortToast("不可超出已点数量");
                        result = true;
                    } else {
                        item.setChangedVolume(viewOldCount);
                        if (foodSizeListener != null) {
                            foodSizeListener.onFoodSizeChange();
                        }
                    }
                }
            }
            return result;
        }
    }


}
