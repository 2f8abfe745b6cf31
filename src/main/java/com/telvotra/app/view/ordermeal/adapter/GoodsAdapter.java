/*
 * Binds each Goods to a menu row showing its image, name, price text, tags, type label, sold-out
 * marker and cart quantity controls. convert computes shared flags once and passes them to private
 * set* helpers. Each helper rewrites every view it owns, so recycled rows keep no stale state. The
 * cart count is asked from the presenter per goods id, and two click targets are reported through
 * the base adapter's child-click listener. setShowMemberPrice and isSearchResult only change how
 * later binds render.
 */
package com.telvotra.app.view.ordermeal.adapter;

import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.framework.common.glide.GlideUtil;
import com.framework.common.utils.DataUtil;
import com.framework.common.utils.StringFormat;
import com.framework.common.utils.TextViewUtil;
import com.telvotra.app.common.utils.GetImageUrl;
import com.telvotra.app.miniposlizi.R;
import com.telvotra.app.presenter.ordermeal.IOrderMealContract;
import com.telvotra.app.widget.flowlayout.TagConfig;
import com.telvotra.app.widget.flowlayout.TagListLayout;
import com.telvotra.httpservice.cache.ShopSettingCache;
import com.telvotra.httpservice.constant.GoodEnum;
import com.telvotra.httpservice.model.response.goods.Goods;
import com.telvotra.httpservice.model.response.goods.Sku;
import com.telvotra.httpservice.model.response.goods.Tag;

import java.util.List;

public class GoodsAdapter extends BaseQuickAdapter<Goods, BaseViewHolder> {

    /**
     * Source of the per-goods cart count that setSelectedView reads.
     */
    private IOrderMealContract.Presenter presenter;
    /**
     * When true and product numbers are enabled in the shop settings, names are shown with the
     * goods number in front.
     */
    private boolean isSearchResult = false;
    /**
     * When false, member prices are never shown, even if they are present.
     */
    private boolean showMemberPrice = true;

    public GoodsAdapter(@Nullable List<Goods> data, IOrderMealContract.Presenter presenter) {
        super(R.layout.adapter_item_goods, data);
        this.presenter = presenter;
    }

    public void setShowMemberPrice(boolean showMemberPrice) {
        this.showMemberPrice = showMemberPrice;
    }

    public void isSearchResult(boolean searchResult) {
        isSearchResult = searchResult;
    }

    /**
     * Flags are derived once here. A null calcPriceMethod counts as having neither a method nor a
     * unit name, and a null or empty skuList or tags list counts as absent.
     */
    @Override
    protected void convert(BaseViewHolder helper, Goods item) {
        //是否是普通商品
        final boolean isNormalGoods = GoodEnum.TypeSku.isNormalGoods(item.skuType);
        //是否是套餐商品
        final boolean isPackageGoods = GoodEnum.TypeSku.isPackageGoods(item.skuType);
        //商品是否有计价方式
        final boolean hasCalMethod =
                item.calcPriceMethod != null && !TextUtils.isEmpty(item.calcPriceMethod.method);
        //计算方式是否有单位名称
        final boolean hasUnitName =
                item.calcPriceMethod != null && !TextUtils.isEmpty(item.calcPriceMethod.unitName);
        //是否有规格商品
        final boolean hasSkus =
                item.skuList != null && !item.skuList.isEmpty();
        //是否有标签
        final boolean hasTags =
                item.tags != null && !item.tags.isEmpty();

        setImageView(helper, item);
        // The goods number is prepended with no separator, so number "A12" and name "Rice" show
        // "A12Rice". This happens only for search results, when the shop setting allows it and the
        // number is non-empty.
        if (ShopSettingCache.getInstance().isProductNumEnable() && isSearchResult && !TextUtils.isEmpty(item.goodsNumber)) {
            helper.setText(R.id.tv_name, item.goodsNumber + item.goodsName);
        } else {
            helper.setText(R.id.tv_name, item.goodsName);
        }
        setPriceView(helper, item, isNormalGoods, isPackageGoods, hasSkus, hasUnitName);

        setTagLayout(helper, item, hasTags);

        setType(helper, item, isNormalGoods, isPackageGoods, hasCalMethod);

        setSellStatus(helper, item);

        setSelectedView(helper, item);

        // Clicks on the reduce button and the add-message view reach the adapter's item-child
        // click listener, not the item click listener.
        helper.addOnClickListener(R.id.iv_reduce)
                .addOnClickListener(R.id.tv_add_msg);
    }

    /**
     * Only the first media id is used. With no ids the url stays null and Glide is given the
     * default food image.
     */
    private void setImageView(BaseViewHolder helper, Goods item) {
        String url = null;
        if (item.mediaIds != null && !item.mediaIds.isEmpty()) {
            url = GetImageUrl.getImageUrl(item.mediaIds.get(0).intValue(), 128, 72);
        }
        GlideUtil.getGlide(mContext, url, R.mipmap.img_default_food).into((ImageView) helper.getView(R.id.iv_food));
    }

    private void setTagLayout(BaseViewHolder helper, Goods item, boolean hasTags) {
        TagListLayout layoutTag = helper.getView(R.id.layout_tag);
        // Tags from the previous bind of a recycled view are removed before new ones are added.
        if (layoutTag.getChildCount() > 0) {
            layoutTag.removeAllTags();
        }

        // hasTag records whether anything was actually added, which can differ from hasTags: an
        // item whose only tags are member-price tags still ends with the layout hidden.
        boolean hasTag = false;
        // When the scoville value has a piquancy, its tag is added first, with its own color and
        // border, ahead of the item's own tags.
        if (GoodEnum.Piquancy.hasPiquancy(item.scoville)) {
            TagConfig tagConfig = new TagConfig(item.scoville, GoodEnum.Piquancy.getPiquancyString(item.scoville));
            tagConfig.setChecked(false);
            tagConfig.setTextResID(R.color.fa6666);
            tagConfig.setTextSize(9);
            tagConfig.setBackgroundResID(R.drawable.shape_stroke_fa6666);
            layoutTag.addTagConfig(tagConfig);

            hasTag = true;
        }

        if (hasTags) {
            for (Tag tag : item.tags) {
                // Member-price tags are never shown as chips.
                if (GoodEnum.TagType.isMemberPriceTag(tag.code)) continue;

                TagConfig tagConfig = new TagConfig(tag.id, tag.name);
                tagConfig.setChecked(false);
                tagConfig.setTextResID(R.color.g3fc688);
                tagConfig.setTextSize(9);
                tagConfig.setBackgroundResID(R.drawable.shape_stoke_3fc688);
                layoutTag.addTagConfig(tagConfig);

                hasTag = true;
            }
        }

        layoutTag.setVisibility(!hasTag ? View.GONE : View.VISIBLE);
    }

    /**
     * Branches are checked in order, so a weight-priced item shows the weight label even if it is
     * a package. Normal goods hide the label, and anything neither normal nor package is labelled
     * multi-specification.
     */
    private void setType(BaseViewHolder helper, Goods item, boolean isNormalGoods, boolean isPackageGoods, boolean hasCalMethod) {
        if (hasCalMethod && GoodEnum.CalculateMethod.isWeight(item.calcPriceMethod.method)) {
            //商品计量方式是按重量
            helper.setText(R.id.tv_type, R.string.goods_type_weight).setVisible(R.id.tv_type, true);
        } else if (isPackageGoods) {
            //套餐
            helper.setText(R.id.tv_type, "套餐").setVisible(R.id.tv_type, true);
        } else if (isNormalGoods) {
            //普通商品不需要显示标签
            helper.setVisible(R.id.tv_type, false);
        } else {
            //多规格
            helper.setText(R.id.tv_type, R.string.goods_type_multi_specification).setVisible(R.id.tv_type, true);
        }
    }

    /**
     * Goods count as on sale only when the shelve, sell and remove states all pass. In that case
     * the row background is made transparent and the sold-out label is hidden; otherwise the label
     * is shown.
     */
    private void setSellStatus(BaseViewHolder helper, Goods item) {
        if (GoodEnum.StatusAvailable.isAvailable(item.shelveState) &&
                GoodEnum.StatusSell.isAvailable(item.sellState) &&
                GoodEnum.StatusRemove.isAvailable(item.removeStatus)) {
            helper.setBackgroundRes(R.id.rl_item, android.R.color.transparent).setVisible(R.id.tv_sell_out, false);
        } else {
            helper.setVisible(R.id.tv_sell_out, true);
        }
    }

    private void setSelectedView(BaseViewHolder helper, Goods item) {
        // The count is read from the presenter on each bind, so the row shows the cart as it was
        // at bind time.
        final int shoppingCarCount = presenter.getSelectedGoodsCount(item.id);
        final boolean weight = item.calcPriceMethod != null &&
                !TextUtils.isEmpty(item.calcPriceMethod.method) &&
                GoodEnum.CalculateMethod.isWeight(item.calcPriceMethod.method);
        View reduceView = helper.getView(R.id.iv_reduce);
        // The reduce button appears only for normal goods that are not priced by weight.
        reduceView.setVisibility(GoodEnum.TypeSku.isNormalGoods(item.skuType) && !weight ?
                View.VISIBLE : View.GONE);
        // The quantity block and the add-message view show only when the item is selected and the
        // cart holds at least one.
        if (item.isSelect && shoppingCarCount > 0) {
            helper.setVisible(R.id.ll_calculate, true)
                    .setText(R.id.tv_increase, String.valueOf(shoppingCarCount))
                    .setVisible(R.id.tv_add_msg, true);
        } else {
            if (item.isSelect && shoppingCarCount <= 0) {
                //最后一个商品从购物车中删除后数据不同步。
                item.isSelect = false;
            }
            helper.setVisible(R.id.ll_calculate, false).setVisible(R.id.tv_add_msg, false);
        }
    }

    /**
     * With no SKUs, both price views are hidden. Otherwise a unit suffix is built first. Normal
     * and package goods then take their prices from the first SKU, while other goods use the
     * item's own sellPrice and memberPrice with the per-SKU price strings.
     */
    private void setPriceView(BaseViewHolder helper,
                              Goods item,
                              boolean isNormalGoods,
                              boolean isPackageGoods,
                              boolean hasSkus, boolean hasUnitName) {
        if (!hasSkus) {
            helper.getView(R.id.tv_real_price).setVisibility(View.GONE);
            helper.getView(R.id.tv_original_price).setVisibility(View.GONE);
            helper.setVisible(R.id.tv_real_price, false);
        } else {
            String unitStr = "";
            // Package goods always use the package unit resource. Other goods use "/" plus the
            // unit name, such as "/kg", and fall back to the package unit resource.
            if (isPackageGoods) {
                unitStr = StringFormat.formatForRes(com.telvotra.httpservice.R.string.goods_package_unit);
            } else {
                if (hasUnitName) {
                    unitStr = "/" + item.calcPriceMethod.unitName;
                } else {
                    unitStr = StringFormat.formatForRes(com.telvotra.httpservice.R.string.goods_package_unit);
                }
            }
            if (isNormalGoods || isPackageGoods) {
                Sku sku = item.skuList.get(0);
                // A sellPrice that is not all digits is shown as 0 instead of failing to parse.
                final String priceStr = DataUtil.fen2YuanToString(
                        DataUtil.isDigitsOnly(sku.sellPrice) ? Integer.parseInt(sku.sellPrice) : 0L);
                // The member price replaces the main price only when showing is enabled and the
                // value is all digits and above zero. The regular price then moves to
                // tv_original_price.
                if (showMemberPrice && DataUtil.isDigitsOnly(sku.memberPrice) && Integer.parseInt(sku.memberPrice) > 0) {
                    final String memberPrice = DataUtil.fen2YuanToString((Integer.parseInt(sku.memberPrice)));
                    final String priceMemberStr = StringFormat.formatForRes(R.string.goods_member_price, memberPrice);
                    helper.setText(R.id.tv_real_price, priceMemberStr + unitStr)
                            .setVisible(R.id.tv_real_price, true)
                            .setText(R.id.tv_original_price, StringFormat.formatForRes(R.string.goods_price, priceStr))
                            .setVisible(R.id.tv_original_price, true);
                    // Only the unit suffix is recolored: with an 8-character member string and
                    // "/kg", characters 8 to 11 get g999999.
                    TextViewUtil.setColor((TextView) helper.getView(R.id.tv_real_price), priceMemberStr.length(),
                            priceMemberStr.length() + unitStr.length(), R.color.g999999);
                } else {
                    helper.setText(R.id.tv_real_price, StringFormat.formatForRes(R.string.goods_price, priceStr) + unitStr)
                            .setVisible(R.id.tv_real_price, true);
                    helper.getView(R.id.tv_original_price).setVisibility(View.GONE);
                }
            } else {
                final String sellPrice = DataUtil.fen2YuanToString(
                        DataUtil.isDigitsOnly(item.sellPrice) ? Integer.parseInt(item.sellPrice) : 0L);
                final String memberPrice;
                // An empty or "0" member price yields "", which suppresses the member display
                // below.
                if (!TextUtils.isEmpty(item.memberPrice) && !TextUtils.equals("0", item.memberPrice)) {
                    memberPrice = DataUtil.fen2YuanToString(Integer.parseInt(item.memberPrice));
                } else {
                    memberPrice = "";
                }
                final String priceForSkuStr = StringFormat.formatForRes(R.string.goods_price_for_sku, sellPrice);
                if (showMemberPrice && !TextUtils.isEmpty(memberPrice)) {
                    final String priceMemberStr = StringFormat.formatForRes(R.string.goods_member_price_for_sku, memberPrice);
                    helper.setText(R.id.tv_real_price, priceMemberStr + unitStr)
                            .setVisible(R.id.tv_real_price, true)
                            .setText(R.id.tv_original_price, priceForSkuStr)
                            .setVisible(R.id.tv_original_price, true);
                    TextViewUtil.setColor((TextView) helper.getView(R.id.tv_real_price), priceMemberStr.length(),
                            priceMemberStr.length() + unitStr.length(), R.color.g999999);
                } else {
                    helper.setText(R.id.tv_real_price, priceForSkuStr + unitStr)
                            .setVisible(R.id.tv_real_price, true);
                    helper.getView(R.id.tv_original_price).setVisibility(View.GONE);
                    // Here the price part, from 0 to the length of priceForSkuStr, is colored
                    // e03434, and the unit suffix keeps its default color.
                    TextViewUtil.setColor((TextView) helper.getView(R.id.tv_real_price), 0, priceForSkuStr.length(), R.color.e03434);
                }
            }
        }
    }


    /**
     * 从小到大
     *
     * @param skuList
     * @return 会员价～售价 return[0]会员价 return[1]售价
     */
    private String[] calculatePriceRange(List<Sku> skuList) {
        // Each slot is "" when every SKU value is 0, a single converted price when the lowest
        // equals the highest, and otherwise "lowest~highest". For example, sell prices 1200 and
        // 800 sort to [800, 1200] and give the two converted values joined by "~". The list must
        // be non-empty, since the first and last sorted entries are read.
        String[] price = new String[2];
        int[] memPrice = new int[skuList.size()];
        int[] price2 = new int[skuList.size()];

        Sku goodsSku = null;
        for (int i = 0; i < skuList.size(); i++) {
            goodsSku = skuList.get(i);
            // Non-digit prices count as 0, so a mix of 0 and 500 yields a range that starts at the
            // converted 0 rather than an empty string.
            memPrice[i] = DataUtil.isDigitsOnly(goodsSku.memberPrice) ? Integer.parseInt(goodsSku.memberPrice) : 0;
            price2[i] = DataUtil.isDigitsOnly(goodsSku.sellPrice) ? Integer.parseInt(goodsSku.sellPrice) : 0;
        }
        quickSort(memPrice);
        quickSort(price2);

        if (memPrice[0] == memPrice[memPrice.length - 1]) {
            if (memPrice[0] == 0) {
                price[0] = "";
            } else {
                price[0] = DataUtil.fen2YuanToString(memPrice[0]);
            }
        } else {
            price[0] = DataUtil.fen2YuanToString(memPrice[0]) + "~" + DataUtil.fen2YuanToString(memPrice[memPrice.length - 1]);
        }
        if (price2[0] == price2[price2.length - 1]) {
            if (price2[0] == 0) {
                price[1] = "";
            } else {
                price[1] = DataUtil.fen2YuanToString(price2[0]);
            }
        } else {
            price[1] = DataUtil.fen2YuanToString(price2[0]) + "~" + DataUtil.fen2YuanToString(price2[price2.length - 1]);
        }

        return price;
    }

    /**
     * Sorts the whole array in ascending order, in place.
     */
    private void quickSort(int[] arrays) {
        quickSort(arrays, 0, arrays.length - 1);
    }

    /**
     * Recurses on each side of the pivot's final index. A range of zero or one element ends the
     * recursion.
     */
    private void quickSort(int[] arrays, int left, int right) {
        if (left < right) {
            int pivot = partition(arrays, left, right);
            quickSort(arrays, left, pivot - 1);
            quickSort(arrays, pivot + 1, right);
        }
    }

    /**
     * Takes the first element as pivot and moves values across by filling the hole left behind.
     * For example, [3,1,2] becomes [2,1,3] and returns 2; the left part [2,1] then sorts to [1,2].
     */
    private int partition(int[] arrays, int left, int right) {
        int _left = left;
        int _right = right;

        int pivot = arrays[_left];
        while (_left < _right) {
            while (_left < _right && arrays[_right] >= pivot) {
                _right--;
            }
            if (_left < _right) {
                arrays[_left++] = arrays[_right];
            }
            while (_left < _right && arrays[_left] <= pivot) {
                _left++;
            }
            if (_left < _right) {
                arrays[_right--] = arrays[_left];
            }
        }
        // The pivot lands in the final hole, with nothing larger to its left and nothing smaller
        // to its right.
        arrays[_left] = pivot;
        return _left;

    }


}
