/*
 * Shows one selected cart item: name with coloured prefixes, unit and line price, SKU attributes,
 * snacks, and a tag list of remark and tastes. Child views are inflated and looked up only in
 * onFinishInflate, so the view must come from an XML layout and setData must be called after
 * inflation. setData stores the item and then fills each part from it. Amounts are integers
 * formatted by DataUtil.fen2YuanToString.
 */
package com.telvotra.app.widget.goods;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.framework.common.utils.DataUtil;
import com.framework.common.utils.StringFormat;
import com.framework.common.utils.TextViewSpanValues;
import com.framework.common.utils.TextViewUtil;
import com.telvotra.app.miniposlizi.R;
import com.telvotra.app.widget.flowlayout.TagConfig;
import com.telvotra.app.widget.flowlayout.TagListLayout;
import com.telvotra.httpservice.cache.ShopSettingCache;
import com.telvotra.httpservice.constant.Constants;
import com.telvotra.httpservice.constant.GoodEnum;
import com.telvotra.httpservice.constant.ShopEnum;
import com.telvotra.httpservice.model.custom.shoppingcar.SelectedGoods;
import com.telvotra.httpservice.model.response.goods.Snack;
import com.telvotra.httpservice.model.response.goods.Taste;
import com.telvotra.httpservice.model.response.shop.ShopSettingInfo;
import com.telvotra.httpservice.model.response.shop.ShopSettingValue;

import java.util.ArrayList;
import java.util.List;

public class PlaceOrderItemView extends RelativeLayout {
    private TextView tvSkuAttr;
    private TextView tvName;
    private TextView tvPrice;
    private TextView tvCount;
    private TextView tvTotalPrice;
    private TextView tvSnack;
    private TextView tvSnackPrice;
    private TagListLayout layoutTag;
    private SelectedGoods goods;

    public PlaceOrderItemView(Context context) {
        super(context);
    }

    public PlaceOrderItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PlaceOrderItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // attachToRoot true puts the layout's children inside this view, so the lookups below find
        // them.
        View rootView = LayoutInflater.from(getContext()).inflate(R.layout.layout_place_order_item, this, true);

        tvSkuAttr = (TextView) rootView.findViewById(R.id.tv_sku_attr);
        tvPrice = (TextView) rootView.findViewById(R.id.tv_price);
        tvName = (TextView) rootView.findViewById(R.id.tv_name);
        tvCount = (TextView) rootView.findViewById(R.id.tv_count);
        tvTotalPrice = (TextView) rootView.findViewById(R.id.tv_total_price);
        tvSnack = (TextView) rootView.findViewById(R.id.tv_snack);
        tvSnackPrice = (TextView) rootView.findViewById(R.id.tv_snack_price);
        layoutTag = (TagListLayout) rootView.findViewById(R.id.layout_tag);
        // The tag list allows more than one selected tag.
        layoutTag.setSingleMode(false);
    }

    /**
     * Every helper reads this.goods, so it must be assigned before they run.
     */
    public void setData(SelectedGoods goods) {
        this.goods = goods;

        setGoodsNameAndPrice();
        setGoodsAttrContent();
        setSnackContent();
        setTasteContent();
    }

    /**
     * The name is built from prefixes. The package tip is added only when statusPack is PACK and
     * the bale-charge shop setting is open with at least one value. The temp tip follows when
     * tempName is set, and the fee tip when isFee. tempName and tempPrice replace goodsName and
     * price when tempName is not empty.
     */
    private void setGoodsNameAndPrice() {
        String name = "";
        String showPrice;
        int realPrice = 0;
        boolean isPack = false;
        if (GoodEnum.StatusPack.PACK == goods.statusPack) {
            ShopSettingInfo shopSetting = ShopSettingCache.getInstance().get(ShopEnum.ShopSetting.BALE_CHARGE.getSettingCode());
            boolean isOpen = ShopEnum.OpenStatus.isOpen(shopSetting.getOpenStatus());
            if (isOpen) {
                List<ShopSettingValue> shopSettingValues = shopSetting.getShopSettingValues();
                if (shopSettingValues != null && !shopSettingValues.isEmpty()) {
                    isPack = true;
                }
            }
            if (isPack) {
                name += Constants.packageTip;
            }
        }
        if (!TextUtils.isEmpty(goods.tempName)) {
            if (goods.isFee) {
                name += Constants.tempTip + Constants.feeTip + goods.tempName;
            } else {
                name += Constants.tempTip + goods.tempName;
            }
            realPrice = goods.tempPrice;
            showPrice = DataUtil.fen2YuanToString(goods.tempPrice) + goods.unit;
        } else {
            if (goods.isFee) {
                name += Constants.feeTip + goods.goodsName;
            } else {
                name += goods.goodsName;
            }
            realPrice = goods.price;
            showPrice = DataUtil.fen2YuanToString(goods.price) + goods.unit;
        }
        tvName.setText(name);
        tvPrice.setText(StringFormat.formatForRes(R.string.goods_price, showPrice));

        // indexOf gives -1 for an absent prefix. The order package, temp, fee has to match
        // Constants.TagGoodsNames and TagGoodsNameColors, because setNameColor pairs them by
        // position.
        int packageTipIndex = name.indexOf(Constants.packageTip);
        int tempTipIndex = name.indexOf(Constants.tempTip);
        int feeTipIndex = name.indexOf(Constants.feeTip);
        int[] index = new int[]{packageTipIndex, tempTipIndex, feeTipIndex};

        setNameColor(tvName, index, Constants.TagGoodsNames, Constants.TagGoodsNameColors);

        double totalPrice;
        // Weighed goods keep nums in hundredths: nums 250 shows 2.5, and with a price of 1200 the
        // total is 3000.
        if (goods.isWeight) {
            double weight = goods.nums / 100f;
            weight = DataUtil.to2Double(weight);
            tvCount.setText(String.valueOf(weight));
            totalPrice = weight * realPrice;
        } else {
            tvCount.setText(String.valueOf(goods.sameGoodsTotal));
            totalPrice = goods.sameGoodsTotal * realPrice;
        }
        // The cast drops any fraction: weight 1.25 at price 333 gives 416.25, shown from 416.
        tvTotalPrice.setText(StringFormat.formatForRes(R.string.goods_price, DataUtil.fen2YuanToString((int) totalPrice)));
    }

    /**
     * Colours each found prefix from its start index for the length of its text; when no prefix is
     * found the text is left unstyled.
     */
    private void setNameColor(TextView view, int[] tipIndex, String[] contents, int[] colors) {
        List<TextViewSpanValues> values = new ArrayList<>();
        for (int i = 0; i < tipIndex.length; i++) {
            if (tipIndex[i] != -1) {
                TextViewSpanValues value = new TextViewSpanValues();
                value.colorRes = colors[i];
                value.colorStartPosition = tipIndex[i];
                value.colorEndPosition = tipIndex[i] + contents[i].length();
                values.add(value);
            }
        }
        if (!values.isEmpty()) {
            TextViewUtil.setColorAndSize(view, values.toArray(new TextViewSpanValues[0]));
        }
    }

    /**
     * The attribute line is hidden when the item has no attribute text.
     */
    private void setGoodsAttrContent() {
        String attrContent = goods.getContentForShoppingCarView();
        if (TextUtils.isEmpty(attrContent)) {
            tvSkuAttr.setVisibility(View.GONE);
        } else {
            tvSkuAttr.setVisibility(View.VISIBLE);
            tvSkuAttr.setText(attrContent);
        }
    }

    /**
     * Hides both snack views when there are no snacks. Otherwise names are joined with "/" and
     * prices are summed only if DataUtil accepts them as digits, so prices "200", "abc", "150"
     * total 350.
     */
    private void setSnackContent() {
        if (goods.snacks == null || goods.snacks.isEmpty()) {
            tvSnack.setVisibility(GONE);
            tvSnackPrice.setVisibility(GONE);
        } else {
            tvSnack.setVisibility(View.VISIBLE);
            tvSnackPrice.setVisibility(View.VISIBLE);
            StringBuilder snackContent = new StringBuilder();
            int snackPrice = 0;
            boolean needAppendSeparator = false;
            for (Snack snack : goods.snacks) {
                if (!TextUtils.isEmpty(snack.name)) {
                    if (needAppendSeparator) {
                        snackContent.append("/");
                    }
                    snackContent.append(snack.name);
                }
                needAppendSeparator = true;
                if (DataUtil.isDigitsOnly(snack.price)) {
                    snackPrice += Integer.parseInt(snack.price);
                }
            }
            tvSnack.setText(snackContent.toString());
            tvSnackPrice.setText(StringFormat.formatForRes(R.string.goods_price, DataUtil.fen2YuanToString(snackPrice)));
        }
    }

    private void setTasteContent() {
        // Clearing first makes a repeated setData replace the tags instead of adding to them.
        layoutTag.removeAllTags();
        if (!TextUtils.isEmpty(goods.remark)) {
            // The remark, when present, comes first with ID "0", ahead of the tastes.
            TagConfig<Taste> config = new TagConfig<>("0", goods.remark);
            // All tags use the false style: grey background with white text.
            config.setBackgroundResID(getSkuBackground(false));
            config.setTextResID(getSkuTextColor(false));
            config.setTextSize(getSkuTextSize());
            layoutTag.addTagConfig(config, false, 14, 10);
        }
        if (goods.tastes != null && !goods.tastes.isEmpty()) {
            for (Taste item : goods.tastes) {
                TagConfig<Taste> config = new TagConfig<>(item.getMerchandiseFlavorId(), item.getTheFlavor());
                config.setExtendData(item);
                config.setBackgroundResID(getSkuBackground(false));
                config.setTextResID(getSkuTextColor(false));
                config.setTextSize(getSkuTextSize());
                layoutTag.addTagConfig(config, false, 14, 10);
            }
        }
    }

    /**
     * Enabled style is a white outlined shape, disabled a grey filled one; only false is passed in
     * this class.
     */
    private int getSkuBackground(boolean enable) {
        return enable ? R.drawable.shape_corners_4_stroke_x2_solid_white : R.drawable.shape_corners_2_solid_cccccc;
    }

    private int getSkuTextColor(boolean enable) {
        return enable ? android.R.color.black : android.R.color.white;
    }

    private int getSkuTextSize() {
        return 14;
    }
}
