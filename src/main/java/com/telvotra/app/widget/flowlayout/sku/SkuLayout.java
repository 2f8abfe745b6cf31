/*
 * Builds one row of selectable tags per SKU property inside the given container and works out
 * which property values can never lead to an available SKU. The constructor runs four steps in a
 * fixed order. recordTagSize counts how many SKU combinations each value takes part in, and
 * recordDisableTagSizes counts the unavailable SKUs per value. recordDisableForeverValue flags
 * values where the two counts are equal, and inflateSkuContent adds the rows. Tag clicks from
 * every row come back to this object through onTagClick.
 */
package com.telvotra.app.widget.flowlayout.sku;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.framework.common.utils.DataUtil;
import com.framework.common.utils.StringFormat;
import com.telvotra.app.miniposlizi.R;
import com.telvotra.app.widget.flowlayout.TagConfig;
import com.telvotra.app.widget.flowlayout.TagListLayout;
import com.telvotra.app.widget.flowlayout.TagView;
import com.telvotra.httpservice.constant.GoodEnum;
import com.telvotra.httpservice.model.response.goods.Goods;
import com.telvotra.httpservice.model.response.goods.Sku;
import com.telvotra.httpservice.model.response.goods.SkuProperty;
import com.telvotra.httpservice.model.response.goods.SkuValue;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SkuLayout implements TagListLayout.OnTagClickListener {
    private Context context;
    private Goods goods;
    private ViewGroup layoutSku;
    /**
     * Tag rows in the same order as goods.skuPropertyList, one per property.
     */
    private List<TagListLayout> skuLayoutList = new ArrayList<>();
    /**
     * Property ID to the number of SKU combinations each of its values belongs to; stays empty
     * unless there are exactly two or three properties.
     */
    private Map<String, Integer> tagSizes = new HashMap<>();
    /**
     * Property ID to a list of one-entry maps, each mapping a value ID to how many unavailable
     * SKUs use that value.
     */
    private Map<String, List<Map<String, Integer>>> disableTagSizes = new HashMap<>();
    /**
     * Value IDs whose unavailable count equals their property's combination count, so every
     * combination containing them is unavailable.
     */
    private List<String> disableForeverValueIDs = new ArrayList<>();
    private List<Sku> disableSku = new ArrayList<>();

    private OnSkuSelectedListener onSkuSelectedListener;

    public SkuLayout(final ViewGroup layoutSku, Goods goods) {
        this.layoutSku = layoutSku;
        this.context = layoutSku.getContext();
        this.goods = goods;
        // Order matters: recordDisableForeverValue compares the results of the two calls before
        // it.
        recordTagSize();
        recordDisableTagSizes();
        recordDisableForeverValue();
        inflateSkuContent(goods);
    }

    /**
     * A value of one property appears once with every value of the other properties, so its
     * combination count is the product of their value counts. With value counts [3, 2] the first
     * property gets 2 and the second 3; with [3, 2, 4] they get 8, 12 and 6. Any other number of
     * properties leaves tagSizes empty, and then no value is flagged.
     */
    private void recordTagSize() {
        if (goods.skuPropertyList == null) {
            return;
        }
        List<Integer> skuValueSizes = new ArrayList<>();
        List<String> skuPropertyIDs = new ArrayList<>();
        for (SkuProperty skuProperty : goods.skuPropertyList) {
            skuValueSizes.add(skuProperty.values.size());
            skuPropertyIDs.add(skuProperty.id);
        }

        // With two properties each one takes the other's count, hence the crossed indexes.
        if (skuValueSizes.size() == 2) {
            int size0 = skuValueSizes.get(1);
            int size1 = skuValueSizes.get(0);
            tagSizes.put(skuPropertyIDs.get(0), size0);
            tagSizes.put(skuPropertyIDs.get(1), size1);
        } else if (skuValueSizes.size() == 3) {
            int size0 = skuValueSizes.get(1) * skuValueSizes.get(2);
            int size1 = skuValueSizes.get(0) * skuValueSizes.get(2);
            int size2 = skuValueSizes.get(0) * skuValueSizes.get(1);
            tagSizes.put(skuPropertyIDs.get(0), size0);
            tagSizes.put(skuPropertyIDs.get(1), size1);
            tagSizes.put(skuPropertyIDs.get(2), size2);
        }
    }

    /**
     * For each unavailable SKU, adds one to the counter of every value it holds, grouped by the
     * value's property. If value red appears in two sold-out SKUs, its property's list holds
     * {red=2}.
     */
    private void recordDisableTagSizes() {
        for (Sku sku : goods.skuList) {
            if (!isSkuAvailable(sku)) {
                disableSku.add(sku);
                for (SkuValue value : sku.skuValues) {
                    // A property seen for the first time gets a new list, stored by the put at the
                    // end of this loop.
                    List<Map<String, Integer>> currentValueList = disableTagSizes.get(value.skuPropertyId);
                    if (currentValueList == null) {
                        currentValueList = new ArrayList<>();
                    }
                    boolean hadValue = false;
                    for (Map<String, Integer> currentValueMap : currentValueList) {
                        Integer count = currentValueMap.get(value.id);
                        if (count != null) {
                            hadValue = true;
                        }
                    }
                    if (hadValue) {
                        for (Map<String, Integer> currentValueMap : currentValueList) {
                            for (Map.Entry<String, Integer> valueEntry : currentValueMap.entrySet()) {
                                if (valueEntry.getKey().equals(value.id)) {
                                    Integer count = currentValueMap.get(value.id);
                                    if (count == null) {
                                        count = 1;
                                    } else {
                                        count++;
                                    }
                                    currentValueMap.put(value.id, count);
                                }
                            }
                        }
                    } else {
                        // First unavailable SKU for this value: start a new one-entry map at 1.
                        Map<String, Integer> currentValueMap = new HashMap<>();
                        currentValueMap.put(value.id, 1);
                        currentValueList.add(currentValueMap);
                    }
                    disableTagSizes.put(value.skuPropertyId, currentValueList);
                }
            }
        }
    }

    /**
     * For each property with unavailable values, finds the same property in tagSizes and flags
     * each value whose count reaches that property's combination count. With value counts [3, 2],
     * a value of the first property sits in 2 SKUs; if both are unavailable its count is 2, equal
     * to tagSizes, so its ID is added.
     */
    private void recordDisableForeverValue() {
        for (Map.Entry<String, List<Map<String, Integer>>> entry : disableTagSizes.entrySet()) {
            String skuPropertyID = entry.getKey();
            List<Map<String, Integer>> value = entry.getValue();
            for (Map.Entry<String, Integer> tagSizeEntry : tagSizes.entrySet()) {

                String tagSkuPropertyID = tagSizeEntry.getKey();
                Integer skuValueListSize = tagSizeEntry.getValue();

                if (tagSkuPropertyID.equals(skuPropertyID)) {
                    for (Map<String, Integer> disableCountMap : value) {
                        for (Map.Entry<String, Integer> disableCountEntry : disableCountMap.entrySet()) {
                            // Compares as int, since == on two Integer objects would test
                            // identity.
                            if (disableCountEntry.getValue().intValue() == skuValueListSize.intValue()) {
                                disableForeverValueIDs.add(disableCountEntry.getKey());
                            }
                        }
                    }
                    // Keys in tagSizes are unique, so no further entry can match this property.
                    break;
                }
            }
        }
    }

    /**
     * A SKU is available only when DataUtil accepts its stock text as digits, its sell state
     * passes GoodEnum.StatusSell.isAvailable, and the stock is -1 or above zero; rejected stock
     * text makes it unavailable.
     */
    private boolean isSkuAvailable(Sku sku) {
        boolean isAvailable = false;
        boolean isDigitsStock = DataUtil.isDigitsOnly(sku.stock);
        if (isDigitsStock) {
            int stock = Integer.parseInt(sku.stock);
            // -1 means unlimited stock
            boolean isStockEnough = stock == -1 || stock > 0;
            isAvailable = GoodEnum.StatusSell.isAvailable(sku.sellState);
            isAvailable = isAvailable && isStockEnough;
        }
        return isAvailable;
    }

    public void setOnSkuSelectedListener(OnSkuSelectedListener onSkuSelectedListener) {
        this.onSkuSelectedListener = onSkuSelectedListener;
    }

    private void inflateSkuContent(Goods goods) {
        if (goods != null && goods.skuPropertyList != null && !goods.skuPropertyList.isEmpty()) {
            for (SkuProperty property : goods.skuPropertyList) {
                inflateAttr(property);
            }
        }
    }

    /**
     * Adds one row for a property: its name as a label, then one tag per value carrying the
     * SkuValue as extra data. The row allows a single selection that a second tap cannot clear,
     * and every tag starts in the enabled style.
     */
    private void inflateAttr(SkuProperty property) {
        View skuContentView = View.inflate(context, R.layout.layout_goods_sku_content, null);
        TextView tvAttr = (TextView) skuContentView.findViewById(R.id.tv_sku_attr);
        tvAttr.setText(StringFormat.formatForRes(R.string.goods_sku_unit, property.name));
        TagListLayout tagLayout = (TagListLayout) skuContentView.findViewById(R.id.layout_sku_content);
        tagLayout.setSingleMode(true);
        tagLayout.setUnCancelMode(true);
        tagLayout.setOnTagClickListener(this);
        for (SkuValue item : property.values) {
            TagConfig<SkuValue> config = new TagConfig<>(item.id, item.value);
            config.setExtendData(item);
            config.setBackgroundResID(getSkuBackground(true));
            config.setTextResID(getSkuTextColor(true));
            config.setTextSize(getSkuTextSize());
            tagLayout.addTagConfig(config, true, 14, 10);
        }
        layoutSku.addView(skuContentView);
        skuLayoutList.add(tagLayout);
    }

    @Override
    public void onTagClick(TagListLayout root, TagView tagView, TagConfig tag) {
        changeRelativeAttr(tag);
    }

    private void changeRelativeAttr(TagConfig<List<SkuAttrTreeNode>> tag) {

    }

    /**
     * Restyles a tag from its own isEnable flag and redraws it in its row.
     */
    private void setCheckEnable(TagListLayout layout, TagConfig config) {
        config.setBackgroundResID(getSkuBackground(config.isEnable()));
        config.setTextResID(getSkuTextColor(config.isEnable()));
        layout.refreshTagView(config);
    }

    /**
     * Enabled tags use the selector drawable; disabled ones a fixed grey shape.
     */
    private int getSkuBackground(boolean isEnable) {
        return isEnable ? R.drawable.selector_sku : R.drawable.shape_corners_4_stroke_x2_solid_eeeeee;
    }

    private int getSkuTextColor(boolean isEnable) {
        return isEnable ? R.drawable.selector_sku_text : R.color.g999999;
    }

    private int getSkuTextSize() {
        return 14;
    }

    /**
     * Callback set through setOnSkuSelectedListener: one method receives a Sku, the other takes no
     * arguments.
     */
    public interface OnSkuSelectedListener {
        void onSkuSelected(Sku sku);

        void onSkuDisable();
    }
}
