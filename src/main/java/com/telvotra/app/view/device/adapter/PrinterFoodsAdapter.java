/*
 * Shows goods for the printer settings page with an image, name, first-SKU price, unit and a
 * selection mark, and supports filtering by name. allData keeps the full list from construction,
 * while the displayed list is replaced by each filter result. Selection is not stored here; each
 * bind asks the supplied SelectedState, and results of a filter are reported to an optional
 * FilterListener.
 */
package com.telvotra.app.view.device.adapter;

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

import java.util.ArrayList;
import java.util.List;

/**
 * 功能描述：打印机设置页面，菜品list适配器
 *
 */
public class PrinterFoodsAdapter extends BaseQuickAdapter<Goods, BaseViewHolder> implements Filterable {

    /**
     * A fixed copy of the constructor data that every filter searches. Later changes to the
     * displayed list do not reach it.
     */
    private List<Goods> allData = new ArrayList<>();

    private FilterListener mFilterListener;
    private SelectedState selectedState;

    public PrinterFoodsAdapter(List<Goods> data, SelectedState selectedState) {
        super(R.layout.adapter_item_printer_food, data);
        this.selectedState = selectedState;
        if (data != null) {
            allData.addAll(data);
        }
    }

    @Override
    protected void convert(BaseViewHolder helper, Goods item) {
        ImageView iv = helper.getView(R.id.iv_food);
        // A good without media ids requests image id 0. The image is requested at 90 by 45 dp
        // converted to pixels, with a default food image passed to GlideUtil.
        String url = GetImageUrl.getImageUrl(item.mediaIds == null || item.mediaIds.isEmpty() ? 0 : item.mediaIds.get(0).intValue(), ScreenUtil.dp2px(mContext, 90.0F), ScreenUtil.dp2px(mContext, 45.0F));
        GlideUtil.getGlide(mContext, url, R.mipmap.img_default_food).into(iv);

        helper.setText(R.id.tv_food_name, item.goodsName);
        // Only the first SKU's price is shown. Without SKUs the price text is "0".
        String price = item.skuList != null && item.skuList.size() > 0 ? item.skuList.get(0).sellPrice : "0";

        // The price text must be an integer string, or parseInt throws. It is converted with
        // NumberUtil, formatted with DoubleUtil and placed into the food price format string.
        helper.setText(R.id.tv_food_price, StringFormat.formatForRes(R.string.food_price_format, DoubleUtil.format(NumberUtil.convertPrice2UnitYuan(Integer.parseInt(price)))));
        // More than one SKU shows the multi-SKU unit text; otherwise "/" plus the pricing unit
        // name, for example "/kg" when unitName is "kg". In that case calcPriceMethod must not be
        // null.
        String unit = item.skuList != null && item.skuList.size() > 1 ? mContext.getString(R.string.food_sku_unit) : ("/" + item.calcPriceMethod.unitName);
        helper.setText(R.id.tv_food_unit, unit);

        // The multi-SKU badge takes priority over the weighed-goods badge. A single-SKU weighed
        // good shows the weight badge, and anything else hides it.
        if (item.skuList != null && item.skuList.size() > 1) {
            helper.setVisible(R.id.tv_food_multi_unit, true);
            helper.setText(R.id.tv_food_multi_unit, StringFormat.formatForRes(R.string.food_more_sku));
        } else if (GoodEnum.CalculateMethod.isWeight(item.calcPriceMethod.method)) {
            helper.setVisible(R.id.tv_food_multi_unit, true);
            helper.setText(R.id.tv_food_multi_unit, StringFormat.formatForRes(R.string.food_weight));
        } else {
            helper.setVisible(R.id.tv_food_multi_unit, false);
        }
        helper.setVisible(R.id.im_printer_select, true);
        // A selected good shows the v_black view and puts the select icon in its selected state.
        // Both are reset in the else branch because row views are reused.
        if (selectedState.isSelected(item.id)) {
            helper.setVisible(R.id.v_black, true);
            helper.getView(R.id.im_printer_select).setSelected(true);
        } else {
            helper.setVisible(R.id.v_black, false);
            helper.getView(R.id.im_printer_select).setSelected(false);
        }
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                List<Goods> data = new ArrayList<>();
                for (Goods vo : allData) {
                    if (vo.goodsName.contains(constraint)) {
                        data.add(vo);
                    }
                }
                FilterResults results = new FilterResults();
                results.count = data.size();
                results.values = data;
                return results;
            }

            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
                // Runs on the UI thread. A zero count shows the no-result view and any other count
                // hides it. The matches then replace the displayed data while allData is left
                // intact for later filters.
                @SuppressWarnings("unchecked")
                ArrayList<Goods> list = (ArrayList<Goods>) results.values;
                if (results.count == 0) {
                    if (mFilterListener != null)
                        mFilterListener.setNoResultVisibility(View.VISIBLE);
                } else {
                    if (mFilterListener != null)
                        mFilterListener.setNoResultVisibility(View.INVISIBLE);
                }
                replaceData(list);
            }
        };
    }

    public interface FilterListener {
        void setNoResultVisibility(int visibility);
    }

    /**
     * The adapter only calls isSelected with a good's id. changeSelectState is left for the code
     * handling clicks.
     */
    public interface SelectedState {
        boolean isSelected(String goid);

        void changeSelectState(String goid);
    }

    public void setFilterListener(FilterListener filterListener) {
        mFilterListener = filterListener;
    }
}
