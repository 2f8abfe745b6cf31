/*
 * Renders each Goods as a cell: name, tag chips, type label, availability styling, prices, an
 * optional goods number and a selected-count badge. convert works out the sku type, pricing
 * method, unit, sku-list and tag flags once and passes them to helper methods, which set the row's
 * views on each bind because holders are recycled. Order matters: setSellStatus makes both price
 * views visible before setPriceView hides those that do not apply. Prices arrive as digit strings
 * in fen and are turned into yuan text. The display switches take effect on the next bind of each
 * row.
 */
package com.dravivan.hdpos.view.ordermeal.adapter;

import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.framework.common.glide.GlideUtil;
import com.framework.common.utils.CompatUtil;
import com.framework.common.utils.DataUtil;
import com.framework.common.utils.StringFormat;
import com.framework.common.utils.TextViewUtil;
import com.dravivan.hdpos.presenter.ordermeal.IHDSelectedGoodsContract;
import com.telvotra.app.BaseApp;
import com.telvotra.app.common.utils.GetImageUrl;
import com.telvotra.app.miniposlizi.R;
import com.telvotra.app.widget.BadgeImageView;
import com.telvotra.app.widget.flowlayout.TagConfig;
import com.telvotra.app.widget.flowlayout.TagListLayout;
import com.telvotra.httpservice.constant.GoodEnum;
import com.telvotra.httpservice.model.response.goods.Goods;
import com.telvotra.httpservice.model.response.goods.Sku;
import com.telvotra.httpservice.model.response.goods.Tag;

import java.util.List;

public class HDGoodsAdapter extends BaseQuickAdapter<Goods, BaseViewHolder> {
    private int height;
    private IHDSelectedGoodsContract.Presenter presenter;
    private boolean isSearchResult = false;
    /**
     * Defaults to true; when false, every row shows only the sell price, whatever member price the
     * goods carries.
     */
    private boolean showMemberPrice = true;
    /**
     * The goods number is shown only when this is set and the goods has a non-empty number;
     * otherwise the view is INVISIBLE, so it keeps its space.
     */
    private boolean showGoodsNumber = false;

    public HDGoodsAdapter(@Nullable List<Goods> data, IHDSelectedGoodsContract.Presenter presenter) {
        super(R.layout.hd_item_goods_detail, data);
        this.presenter = presenter;
    }

    public void setShowMemberPrice(boolean showMemberPrice) {
        this.showMemberPrice = showMemberPrice;
    }

    public void setShowGoodsNumber(boolean showGoodsNumber) {
        this.showGoodsNumber = showGoodsNumber;
    }

    public void isSearchResult(boolean isSearchResult) {
        this.isSearchResult = isSearchResult;
    }

    @Override
    protected void convert(BaseViewHolder helper, Goods item) {
        boolean isNormalGoods = GoodEnum.TypeSku.isNormalGoods(item.skuType);
        boolean isPackageGoods = GoodEnum.TypeSku.isPackageGoods(item.skuType);
        // Both checks guard against a null calcPriceMethod, so setType and setPriceView may
        // dereference it once the matching flag is true.
        boolean hasPriceMethod = item.calcPriceMethod != null && !TextUtils.isEmpty(item.calcPriceMethod.method);
        boolean hasUnit = item.calcPriceMethod != null && !TextUtils.isEmpty(item.calcPriceMethod.unitName);
        boolean hasSkuList = item.skuList != null && !item.skuList.isEmpty();
        boolean hasTags = item.tags != null && !item.tags.isEmpty();
        // An empty name leaves tv_name as it was.
        if (!TextUtils.isEmpty(item.goodsName)) {
            helper.setText(R.id.tv_name, item.goodsName);
        }
        // 标签
        setTagLayout(helper, item, hasTags);
        // 显示类型
        setType(helper, item, isNormalGoods, isPackageGoods, hasPriceMethod);
        // 状态
        setSellStatus(helper, item);
        // 设置价格等信息
        setPriceView(helper, item, isNormalGoods, isPackageGoods, hasSkuList, hasUnit);
        //货号处理
        helper.getView(R.id.tv_number).setVisibility(showGoodsNumber && !TextUtils.isEmpty(item.goodsNumber) ? View.VISIBLE : View.INVISIBLE);
        ((TextView) helper.getView(R.id.tv_number)).setText(item.goodsNumber);
        // 商品选中数量
        setSelectedView(helper, item);
    }

    /**
     * A positive selectedCount is shown as the badge text, e.g. 3 shows "3"; otherwise the badge
     * is hidden and isSelect is reset to false, so a goods with count 0 is not left marked as
     * selected after binding.
     */
    private void setSelectedView(BaseViewHolder helper, Goods item) {
        int goodsCount = item.selectedCount;
        if (goodsCount > 0) {
            helper.setVisible(R.id.badge_view, true);
            ((BadgeImageView) helper.getView(R.id.badge_view)).setBadge(goodsCount + "");
        } else {
            if (item.isSelect && goodsCount <= 0) {
                item.isSelect = false;
            }
            helper.setVisible(R.id.badge_view, false);
        }
    }

    /**
     * Builds the image URL from the first media id with the fixed arguments 128 and 72; with no
     * media ids the url stays null and GlideUtil gets the default food image resource alongside
     * it.
     */
    private void setImageView(BaseViewHolder helper, Goods item) {
        // 设置图片
        String url = null;
        if (item.mediaIds != null && !item.mediaIds.isEmpty()) {
            url = GetImageUrl.getImageUrl(item.mediaIds.get(0).intValue(), 128, 72);
        }
        GlideUtil.getGlide(mContext, url, R.mipmap.img_default_food).into((ImageView) helper.getView(R.id.iv_food));
    }

    /**
     * Clears old chips, then adds a red chip for a piquancy level keyed by scoville and a green
     * chip for each tag that is not a member-price tag; e.g. a spicy goods with tags [member
     * price, X] gets two chips. The layout is GONE when no chip was added.
     */
    private void setTagLayout(BaseViewHolder helper, Goods item, boolean hasTags) {
        boolean hadTagValue = false;
        TagListLayout tagLayout = (TagListLayout) helper.getView(R.id.layout_tag);
        if (tagLayout.getChildCount() > 0) {
            tagLayout.removeAllTags();
        }
        if (GoodEnum.Piquancy.hasPiquancy(item.scoville)) {
            hadTagValue = true;
            TagConfig tagConfig = new TagConfig(item.scoville, GoodEnum.Piquancy.getPiquancyString(item.scoville));
            tagConfig.setChecked(false);
            tagConfig.setTextResID(R.color.fa6666);
            tagConfig.setTextSize(9);
            tagConfig.setBackgroundResID(R.drawable.shape_stroke_fa6666);
            tagLayout.addTagConfig(tagConfig);
        }
        if (hasTags) {
            for (Tag tag : item.tags) {
                if (!GoodEnum.TagType.isMemberPriceTag(tag.code)) {
                    hadTagValue = true;
                    TagConfig tagConfig = new TagConfig(tag.id, tag.name);
                    tagConfig.setChecked(false);
                    tagConfig.setTextResID(R.color.g3fc688);
                    tagConfig.setTextSize(9);
                    tagConfig.setBackgroundResID(R.drawable.shape_stoke_3fc688);
                    tagLayout.addTagConfig(tagConfig);
                }
            }
        }
        tagLayout.setVisibility(hadTagValue ? View.VISIBLE : View.GONE);
    }

    /**
     * Label precedence: weight pricing wins over package, package over normal; normal goods get no
     * label and any other sku type is labelled multi-specification. A package priced by weight
     * therefore shows the weight label.
     */
    private void setType(BaseViewHolder helper, Goods item, boolean isNormalGoods, boolean isPackageGoods, boolean hasPriceMethod) {
        if (hasPriceMethod && GoodEnum.CalculateMethod.isWeight(item.calcPriceMethod.method)) {
            helper.setText(R.id.tv_type, R.string.goods_type_weight).setVisible(R.id.tv_type, true);
        } else if (isPackageGoods) {
            helper.setText(R.id.tv_type, "套餐").setVisible(R.id.tv_type, true);
        } else if (isNormalGoods) {
            helper.setVisible(R.id.tv_type, false);
        } else {
            helper.setText(R.id.tv_type, R.string.goods_type_multi_specification).setVisible(R.id.tv_type, true);
        }
    }

    /**
     * A goods counts as on sale only when its shelve, sell and remove states all pass; otherwise
     * it gets a dark background, the sold-out tag and white text. Both branches set the same
     * views, so a recycled row does not keep the other state's look.
     */
    private void setSellStatus(BaseViewHolder helper, Goods item) {
        if (GoodEnum.StatusAvailable.isAvailable(item.shelveState) &&
                GoodEnum.StatusSell.isAvailable(item.sellState) &&
                GoodEnum.StatusRemove.isAvailable(item.removeStatus)) {
            helper.setBackgroundRes(R.id.rl_item, R.drawable.selector_corners_4_solid_ffffff)
                    .setVisible(R.id.tv_sell_out, false)
                    .setVisible(R.id.tv_original_price, true)
                    .setVisible(R.id.tv_real_price, true)
                    .setTextColor(R.id.tv_name, CompatUtil.getColor(BaseApp.getInstance(), R.color.g2c2c2c))
                    .setTextColor(R.id.tv_original_price, CompatUtil.getColor(BaseApp.getInstance(), R.color.g2c2c2c))
                    .setTextColor(R.id.tv_real_price, CompatUtil.getColor(BaseApp.getInstance(), R.color.e03434));
        } else {
            helper.setBackgroundRes(R.id.rl_item, R.drawable.hd_shape_corners_4_solid_g80000000_no_stroke)
                    .setVisible(R.id.tv_sell_out, true)
                    .setVisible(R.id.tv_original_price, true)
                    .setVisible(R.id.tv_real_price, true)
                    .setTextColor(R.id.tv_name, CompatUtil.getColor(BaseApp.getInstance(), R.color.ffffff))
                    .setTextColor(R.id.tv_original_price, CompatUtil.getColor(BaseApp.getInstance(), R.color.ffffff))
                    .setTextColor(R.id.tv_real_price, CompatUtil.getColor(BaseApp.getInstance(), R.color.ffffff));
        }
    }

    /**
     * Without skus both price views are hidden. The unit is the package-unit resource for
     * packages, otherwise "/" plus the pricing unit name, falling back to the same resource.
     * Normal and package goods take prices from their first sku, all others from goods-level
     * prices.
     */
    private void setPriceView(BaseViewHolder helper, Goods item, boolean isNormalGoods, boolean isPackageGoods, boolean hasSkuList, boolean hasUnit) {
        if (!hasSkuList) {
            helper.getView(R.id.tv_real_price).setVisibility(View.GONE);
            helper.getView(R.id.tv_original_price).setVisibility(View.GONE);
            helper.setVisible(R.id.tv_real_price, false);
        } else {
            String unit;
            if (isPackageGoods) {
                unit = StringFormat.formatForRes(com.telvotra.httpservice.R.string.goods_package_unit);
            } else {
                if (hasUnit) {
                    unit = "/" + item.calcPriceMethod.unitName;
                } else {
                    unit = StringFormat.formatForRes(com.telvotra.httpservice.R.string.goods_package_unit);
                }
            }
            if (isNormalGoods || isPackageGoods) {
                // Only the first sku is read; a sellPrice that is not all digits is shown as 0.
                Sku sku = item.skuList.get(0);
                String memberPrice;
                String sellPrice;
                sellPrice = DataUtil.fen2YuanToString(DataUtil.isDigitsOnly(sku.sellPrice) ? Integer.parseInt(sku.sellPrice) : 0);
                // The member price is shown only when enabled, all digits and above zero; e.g.
                // sellPrice "1500" with memberPrice "1200" shows the member text for 1200 fen plus
                // the unit, and the sell price for 1500 fen in the original-price view.
                if (showMemberPrice && DataUtil.isDigitsOnly(sku.memberPrice) && Integer.parseInt(sku.memberPrice) > 0) {
                    memberPrice = DataUtil.fen2YuanToString(Integer.parseInt(sku.memberPrice));
                    String firstString = StringFormat.formatForRes(R.string.goods_member_price, memberPrice);
                    helper.setText(R.id.tv_real_price, firstString + unit)
                            .setVisible(R.id.tv_real_price, true)
                            .setText(R.id.tv_original_price, StringFormat.formatForRes(R.string.goods_price, sellPrice))
                            .setVisible(R.id.tv_original_price, true);
                    // Recolours only the unit suffix grey: the span starts at the end of the
                    // member text and runs the unit's length.
                    TextViewUtil.setColor((TextView) helper.getView(R.id.tv_real_price), firstString.length(), firstString.length() + unit.length(), R.color.g999999);
                } else {
                    // Without a member price the sell price and unit share one view and the
                    // original-price view is hidden.
                    helper.setText(R.id.tv_real_price, StringFormat.formatForRes(R.string.goods_price, sellPrice) + unit);
                    helper.getView(R.id.tv_original_price).setVisibility(View.GONE);
                }
            } else {
                // Multi-specification goods use goods-level prices. A sellPrice that is not all
                // digits shows as 0.
                String sellPrice = DataUtil.fen2YuanToString(DataUtil.isDigitsOnly(item.sellPrice) ? Integer.parseInt(item.sellPrice) : 0);
                String memberPrice;
                // The member price counts as absent when empty or exactly "0"; it then stays "",
                // and the branch below shows only the sell price.
                if (!TextUtils.isEmpty(item.memberPrice) && !TextUtils.equals("0", item.memberPrice)) {
                    memberPrice = DataUtil.fen2YuanToString(Integer.parseInt(item.memberPrice));
                } else {
                    memberPrice = "";
                }
                String firstString = StringFormat.formatForRes(R.string.goods_price_for_sku, sellPrice);
                if (showMemberPrice && !TextUtils.isEmpty(memberPrice)) {
                    String secondString = StringFormat.formatForRes(R.string.goods_member_price_for_sku, memberPrice);
                    helper.setText(R.id.tv_real_price, secondString + unit)
                            .setVisible(R.id.tv_real_price, true)
                            .setText(R.id.tv_original_price, firstString)
                            .setVisible(R.id.tv_original_price, true);
                    // The unit after the member text is greyed; the original-price view gets the
                    // sell-price text without a unit.
                    TextViewUtil.setColor((TextView) helper.getView(R.id.tv_real_price), secondString.length(), secondString.length() + unit.length(), R.color.g999999);
                } else {
                    helper.setText(R.id.tv_real_price, firstString + unit);
                    helper.getView(R.id.tv_original_price).setVisibility(View.GONE);
                    // Here the sell-price text is coloured red over its own length, and the unit
                    // after it keeps the view's own colour.
                    TextViewUtil.setColor((TextView) helper.getView(R.id.tv_real_price), 0, firstString.length(), R.color.e03434);
                }
            }
        }
    }
}
