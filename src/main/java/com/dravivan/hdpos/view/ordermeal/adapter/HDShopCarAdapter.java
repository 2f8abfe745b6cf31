/*
 * Binds each shopping-cart entry to a row: a name with coloured prefix tips, a count and line
 * total, SKU attributes, a snack line with its summed price, and remark and taste tags. convert
 * looks up the row's views into shared fields, then calls four helpers that all write into those
 * fields. The helpers therefore only work after convert has assigned the fields for the same row.
 * Sections with no data are set to GONE so a recycled row does not keep showing an earlier entry's
 * values.
 */
package com.dravivan.hdpos.view.ordermeal.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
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

public class HDShopCarAdapter extends BaseQuickAdapter<SelectedGoods, BaseViewHolder> {

    /**
     * These fields hold the views of whichever row is currently being bound and are overwritten on
     * every convert call.
     */
    private TagListLayout layoutTag;
    private TextView tvName;
    private TextView tvCount;
    private TextView tvTotalPrice;
    private TextView tvSkuAttr;
    private TextView tvSnack;
    private TextView tvSnackPrice;

    public HDShopCarAdapter(List<SelectedGoods> array) {
        super(R.layout.hd_item_shop_car, array);
    }

    @Override
    protected void convert(BaseViewHolder helper, SelectedGoods goods) {
        tvName = helper.getView(R.id.tv_food_name);
        tvCount = helper.getView(R.id.tv_food_count);
        tvTotalPrice = helper.getView(R.id.tv_food_total_price);
        tvSkuAttr = helper.getView(R.id.tv_sku_attr);
        tvSnack = helper.getView(R.id.tv_snack);
        tvSnackPrice = helper.getView(R.id.tv_snack_price);
        layoutTag = helper.getView(R.id.layout_tag);
        layoutTag.setSingleMode(false);

        if (goods != null) {
            setGoodsNameAndPrice(goods);
            setGoodsAttrContent(goods);
            setSnackContent(goods);
            setTasteContent(goods);
        }
    }

    /**
     * 设置小料数据
     *
     * @param goods {@link SelectedGoods}
     */
    private void setSnackContent(SelectedGoods goods) {
        // A null or empty snack list hides both the snack text and its price.
        if (goods.snacks == null || goods.snacks.isEmpty()) {
            tvSnack.setVisibility(View.GONE);
            tvSnackPrice.setVisibility(View.GONE);
        } else {
            tvSnack.setVisibility(View.VISIBLE);
            tvSnackPrice.setVisibility(View.VISIBLE);

            StringBuilder snackContent = new StringBuilder();
            int snackPrice = 0;
            boolean needAppendSeparator = false;
            // Prices are summed as integers, and a price that fails DataUtil.isDigitsOnly is left
            // out. For example, snacks priced "200" and "150" give 350.
            for (Snack snack : goods.snacks) {
                if (!TextUtils.isEmpty(snack.name)) {
                    if (needAppendSeparator) {
                        snackContent.append("/");
                    }
                    snackContent.append(snack.name);
                }
                // This is set after the first snack whatever its name, so a "/" goes before each
                // later non-empty name.
                needAppendSeparator = true;
                if (DataUtil.isDigitsOnly(snack.price)) {
                    snackPrice += Integer.parseInt(snack.price);
                }
            }
            tvSnack.setText(snackContent.toString());
            // The integer sum goes through fen2YuanToString and into the goods_price format
            // string.
            tvSnackPrice.setText(StringFormat.formatForRes(R.string.goods_price, DataUtil.fen2YuanToString(snackPrice)));
        }
    }

    /**
     * 设置菜品名称和价格
     *
     * @param goods {@link SelectedGoods}
     */
    private void setGoodsNameAndPrice(SelectedGoods goods) {
        int realPrice;
        String name = "";
        boolean hasPackagePrice = false;
        //当前是打包，显示打包标志
        if (GoodEnum.StatusPack.PACK == goods.statusPack) {
            // The pack prefix appears only when the bale-charge shop setting is open and has at
            // least one value. A packed item whose setting is closed gets no prefix.
            ShopSettingInfo shopSetting = ShopSettingCache.getInstance().get(ShopEnum.ShopSetting.BALE_CHARGE.getSettingCode());

            if (ShopEnum.OpenStatus.isOpen(shopSetting.getOpenStatus())) {
                List<ShopSettingValue> shopSettingValues = shopSetting.getShopSettingValues();
                if (shopSettingValues != null && !shopSettingValues.isEmpty()) {
                    hasPackagePrice = true;
                }
            }
            if (hasPackagePrice) {
                name = Constants.packageTip;
            }
        }
        // A non-empty tempName takes priority: tempName and tempPrice replace goodsName and price.
        // Prefixes stack in pack, temp, fee order, for example packageTip + tempTip + feeTip +
        // tempName.
        if (!TextUtils.isEmpty(goods.tempName)) {
            //临时菜
            if (goods.isFee) {
                name = name + Constants.tempTip + Constants.feeTip + goods.tempName;
            } else {
                name = name + Constants.tempTip + goods.tempName;
            }
            realPrice = goods.tempPrice;
        } else {
            if (goods.isFee) {
                name = name + Constants.feeTip + goods.goodsName;
            } else {
                name = name + goods.goodsName;
            }
            realPrice = goods.price;
        }

        tvName.setText(name);

        // indexOf finds each tip's first occurrence, and a missing tip gives -1, which
        // setNameColor skips. If the dish name itself contains a tip string, that occurrence can
        // be the one coloured.
        int packageTipIndex = name.indexOf(Constants.packageTip);
        int tempTipIndex = name.indexOf(Constants.tempTip);
        int feeTipIndex = name.indexOf(Constants.feeTip);

        int[] index = new int[]{packageTipIndex, tempTipIndex, feeTipIndex};
        setNameColor(tvName, index, Constants.TagGoodsNames, Constants.TagGoodsNameColors);

        double totalPrice;
        //称重类商品，需要特殊处理
        if (goods.isWeight) {
            // nums holds the weight in hundredths, e.g. 150 becomes 1.5. The total is the weight
            // times the unit price.
            double weight = goods.nums / 100.0F;
            // The weight is rounded by to2Double first, so the shown count and the price use the
            // same value.
            weight = DataUtil.to2Double(weight);
            tvCount.setText(String.valueOf(weight));
            totalPrice = weight * realPrice;
        } else {
            // A non-weighed item shows sameGoodsTotal and multiplies it by the unit price, for
            // example 3 × 1200 = 3600.
            tvCount.setText(String.valueOf(goods.sameGoodsTotal));
            totalPrice = goods.sameGoodsTotal * realPrice;
        }
        // The int cast drops any fraction, so a weighed total of 1.5 × 1999 = 2998.5 is shown from
        // 2998.
        tvTotalPrice.setText(StringFormat.formatForRes(R.string.goods_price, DataUtil.fen2YuanToString((int) totalPrice)));
    }

    /**
     * 不同的内容设置不定色
     *
     * @param view    text文本
     * @param index   所在索引
     * @param content 文本内容
     * @param color   文本颜色
     */
    private void setNameColor(TextView view, int[] index, String[] content, int[] color) {
        List<TextViewSpanValues> localTextViewSpanValues = new ArrayList<>();
        // index, content and color are read at the same position i. Entry i of content and color
        // must therefore describe tip i, which setGoodsNameAndPrice passes in pack, temp, fee
        // order.
        for (int i = 0; i < index.length; i++) {
            if (index[i] != -1) {
                TextViewSpanValues textViewSpanValues = new TextViewSpanValues();
                textViewSpanValues.colorRes = color[i];
                textViewSpanValues.colorStartPosition = index[i];
                // The span covers the tip's characters. For example, a tip of length 2 found at
                // index 0 gives start 0 and end 2.
                textViewSpanValues.colorEndPosition = index[i] + content[i].length();
                localTextViewSpanValues.add(textViewSpanValues);
            }
        }
        // TextViewUtil is called only when at least one tip was found, so a plain name keeps the
        // unstyled text set by setText.
        if (!localTextViewSpanValues.isEmpty()) {
            TextViewUtil.setColorAndSize(view, localTextViewSpanValues.toArray(new TextViewSpanValues[0]));
        }
    }

    /**
     * 设置SKU属性文字
     *
     * @param goods {@link SelectedGoods}
     */
    private void setGoodsAttrContent(SelectedGoods goods) {
        String attrContent = goods.getContentForShoppingCarView();
        // Null or empty attribute text from getContentForShoppingCarView hides the SKU line.
        if (TextUtils.isEmpty(attrContent)) {
            tvSkuAttr.setVisibility(View.GONE);
        } else {
            tvSkuAttr.setVisibility(View.VISIBLE);
            tvSkuAttr.setText(attrContent);
        }
    }

    /**
     * 设置菜品口味数据
     *
     * @param goods {@link SelectedGoods}
     */
    private void setTasteContent(SelectedGoods goods) {
        // The tag layout is cleared first so tags from an earlier entry bound to this recycled row
        // do not remain alongside the new ones.
        layoutTag.removeAllTags();

        // The remark becomes the first tag, with id "0", ahead of any taste tags.
        if (!TextUtils.isEmpty(goods.remark)) {
            TagConfig<Taste> tagConfig = new TagConfig<>("0",
                    goods.remark
            );
            tagConfig.setBackgroundResID(getSkuBackground(false));
            tagConfig.setTextResID(getSkuTextColor(false));
            tagConfig.setTextSize(getSkuTextSize());
            layoutTag.addTagConfig(tagConfig, false, 12, 4);
        }
        if (goods.tastes != null && !goods.tastes.isEmpty()) {
            for (Taste item : goods.tastes) {
                // Each taste tag takes its id and text from the flavor and keeps the Taste object
                // as extend data.
                TagConfig<Taste> tagConfig = new TagConfig<>(item.getMerchandiseFlavorId(), item.getTheFlavor());
                tagConfig.setExtendData(item);
                tagConfig.setBackgroundResID(getSkuBackground(false));
                tagConfig.setTextResID(getSkuTextColor(false));
                tagConfig.setTextSize(getSkuTextSize());
                layoutTag.addTagConfig(tagConfig, false, 12, 4);
            }
        }
    }


    /**
     * 菜品属性背景
     *
     * @param checked 是否选择
     * @return 背景资源ID
     */
    private int getSkuBackground(boolean checked) {
        // Every caller in this adapter passes false, so rows show the unchecked background and
        // white text.
        return !checked ? R.drawable.shape_corners_2_solid_cccccc : R.drawable.shape_corners_4_stroke_x2_solid_white;
    }

    /**
     * 菜品属性文字颜色
     *
     * @param checked 是否选择
     * @return 颜色资源ID
     */
    private int getSkuTextColor(boolean checked) {
        return !checked ? android.R.color.white : android.R.color.black;
    }

    /**
     * 菜品属性文字大小
     *
     * @return {@link Integer}
     */
    private int getSkuTextSize() {
        return 14;
    }
}
