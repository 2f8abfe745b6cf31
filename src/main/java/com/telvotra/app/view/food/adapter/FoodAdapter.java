/*
 * Grid adapter for goods cards that also filters them by name. The constructor copies the first
 * list into items, and every filter reads from it. The filter publishes either the whole items
 * list or the name matches, both sorted by sellState in reverse string order, and reports empty
 * results through FilterListener. convert draws each card with its image, lowest sku price, unit
 * and tag. setFoodSellState flips one goods between available and sold out and re-sorts what is
 * shown.
 */
package com.telvotra.app.view.food.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.framework.common.glide.GlideUtil;
import com.framework.common.utils.DoubleUtil;
import com.framework.common.utils.ScreenUtil;
import com.framework.common.utils.StringFormat;
import com.telvotra.app.common.utils.GetImageUrl;
import com.telvotra.app.common.utils.NumberUtil;
import com.telvotra.app.miniposlizi.R;
import com.telvotra.httpservice.constant.GoodEnum;
import com.telvotra.httpservice.model.response.goods.Goods;
import com.telvotra.httpservice.model.response.goods.Sku;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class FoodAdapter extends BaseQuickAdapter<Goods, BaseViewHolder> implements Filterable {

    private FilterListener mFilterListener;
    /**
     * Source list for every filter, filled once from the constructor's list; filtering only
     * re-sorts it.
     */
    private List<Goods> items = new ArrayList<>();
    
    public FoodAdapter(List<Goods> data) {
        super(R.layout.adapter_item_food, data);
        // Copies references, so both lists hold the same Goods objects and a sell-state change on
        // a shown card is seen here too.
        this.items.addAll(data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Goods item) {
        // The sold-out mark shows only for SELL_OUT; sellState must be non-null here.
        helper.setVisible(R.id.iv_food_sell_out,
                item.sellState.equals(GoodEnum.StatusSell.SELL_OUT.getStatus()));

        // Only the first media id is used; with none, 0 is passed to GetImageUrl.
        int imgId = 0;
        if (item.mediaIds != null && !item.mediaIds.isEmpty()) {
            imgId = item.mediaIds.get(0);
        }

        ImageView iv = helper.getView(R.id.iv_food);
        // Requests the image at 90 by 45 dp, converted to pixels for this screen.
        String url = GetImageUrl.getImageUrl(imgId, ScreenUtil.dp2px(mContext, 90),
                ScreenUtil.dp2px(mContext, 45));
        GlideUtil.getGlide(mContext, url, R.mipmap.img_default_food).into(iv);

        helper.setText(R.id.tv_food_name, item.goodsName);

        // Shows the lowest sku price. Each sellPrice must parse as an int, or parseInt throws.
        // With a null or empty skuList, the price text is left empty.
        int price = Integer.MAX_VALUE;
        if (item.skuList != null) {
            for (Sku sku : item.skuList) {
                int i = Integer.parseInt(sku.sellPrice);
                if (i < price) {
                    price = i;
                }
            }
        }

        // For example, skus priced 1200 and 800 leave 800, which is converted and formatted;
        // Integer.MAX_VALUE never reaches the text because a null or empty list yields an empty
        // string.
        helper.setText(R.id.tv_food_price, item.skuList == null || item.skuList.isEmpty() ? ""
                : StringFormat.formatForRes(R.string.food_price_format,
                DoubleUtil.format(NumberUtil.convertPrice2UnitYuan(price))));
        String unit;
        // Several skus use the shared multi-sku unit text. Otherwise the unit is a slash before
        // calcPriceMethod.unitName, or before a default unit when the name is empty, so
        // calcPriceMethod must be non-null.
        if (item.skuList != null && item.skuList.size() > 1) {
            unit = mContext.getString(R.string.food_sku_unit);
        } else {
            unit = "/" + (TextUtils.isEmpty(item.calcPriceMethod.unitName) ? "份" : item.calcPriceMethod.unitName);
        }
        helper.setText(R.id.tv_food_unit, unit);

        // The branches below set visibility again with the text: multi-sku text wins, then the
        // weight text, otherwise the tag is hidden.
        helper.setVisible(R.id.tv_food_multi_unit, item.skuList != null && item.skuList.size() > 1);
        if (item.skuList != null && item.skuList.size() > 1) {
            helper.setVisible(R.id.tv_food_multi_unit, true);
            helper.setText(R.id.tv_food_multi_unit, StringFormat.formatForRes(R.string.food_more_sku));
        } else {
            if (GoodEnum.CalculateMethod.isWeight(item.calcPriceMethod.method)) {
                helper.setVisible(R.id.tv_food_multi_unit, true);
                helper.setText(R.id.tv_food_multi_unit, StringFormat.formatForRes(R.string.food_weight));
            } else {
                helper.setVisible(R.id.tv_food_multi_unit, false);
            }
        }
    }

    @Override public Filter getFilter() {
        // Builds a new Filter per call; performFiltering runs on the filter's worker thread and
        // publishResults on the main thread.
        return new Filter() {
            @Override protected FilterResults performFiltering(CharSequence constraint) {
                FilterResults results;
                // Empty text and the word all both return the items list itself, sorted in place;
                // any other text keeps goods whose name contains it as a case-sensitive substring,
                // so goodsName must be non-null.
                if (!TextUtils.isEmpty(constraint)) {
                    if (TextUtils.equals("all", constraint)) {
                        results = new FilterResults();
                        results.count = items.size();
                        Collections.sort(items, new Comparator<Goods>() {
                            @Override public int compare(Goods o1, Goods o2) {
                                return -o1.sellState.compareTo(o2.sellState);
                            }
                        });
                        results.values = items;

                    } else {
                        List<Goods> data = new ArrayList<>();
                        for (Goods vo : items) {
                            if (vo.goodsName.contains(constraint)) {
                                data.add(vo);
                            }
                        }
                        // 并按是否能售卖状态排序
                        Collections.sort(data, new Comparator<Goods>() {
                            @Override public int compare(Goods o1, Goods o2) {
                                return -o1.sellState.compareTo(o2.sellState);
                            }
                        });
                        results = new FilterResults();
                        results.count = data.size();
                        results.values = data;
                    }
                } else {
                    results = new FilterResults();
                    results.count = items.size();
                    Collections.sort(items, new Comparator<Goods>() {
                        @Override public int compare(Goods o1, Goods o2) {
                            return -o1.sellState.compareTo(o2.sellState);
                        }
                    });
                    results.values = items;
                }
                return results;
            }

            @Override protected void publishResults(CharSequence constraint, FilterResults results) {
                // The cast holds because both branches put an ArrayList in values.
                ArrayList<Goods> list = (ArrayList<Goods>) results.values;
                // Zero matches show the no-result tip, and replaceData still empties the grid; any
                // match hides the tip with INVISIBLE.
                if (results.count == 0) {
                    if (mFilterListener != null) {
                        mFilterListener.setNoResultVisibility(View.VISIBLE);
                    }
                } else {
                    if (mFilterListener != null) {
                        mFilterListener.setNoResultVisibility(View.INVISIBLE);
                    }
                }
                FoodAdapter.this.replaceData(list);
            }
        };
    }

    /**
     * Changes only the first goods with this id in the shown data: AVAILABLE becomes SELL_OUT, and
     * every other state becomes AVAILABLE. When no id matches, nothing is sorted or redrawn.
     */
    public void setFoodSellState(String foodId) {
        boolean flag = false;
        for (Goods vo : getData()) {
            if (vo.id.equals(foodId)) {
                if (TextUtils.equals(GoodEnum.StatusSell.AVAILABLE.getStatus(), vo.sellState)) {
                    // 售卖中将要切换到停售
                    vo.sellState = GoodEnum.StatusSell.SELL_OUT.getStatus();
                } else {
                    vo.sellState = GoodEnum.StatusSell.AVAILABLE.getStatus();
                }
                flag = true;
                break;
            }
        }
        if (flag) {
            // Re-sorts so the changed goods joins its state's group, then redraws every card.
            Collections.sort(getData(), new Comparator<Goods>() {
                @Override public int compare(Goods o1, Goods o2) {
                    return -o1.sellState.compareTo(o2.sellState);
                }
            });
            notifyDataSetChanged();
        }
    }

    public void setFilterListener(FilterListener filterListener) {
        mFilterListener = filterListener;
    }

    /**
     * Implemented by FoodFragment to show or hide its no-result tip.
     */
    public interface FilterListener {
        void setNoResultVisibility(int visible);
    }
}
