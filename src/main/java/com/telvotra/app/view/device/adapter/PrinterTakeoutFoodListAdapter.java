/*
 * Shows takeout goods as rows with a check box and a multi-SKU marker, and filters them by food
 * name. Each time a row is bound, its check state is read from the hosting activity's selected
 * goods. A row tap goes to the listener, which is expected to change that selection, and then
 * every row is rebound. A filter run replaces the adapter data with the matching goods, keeps that
 * list for getFilterData and then calls onFilterFinish.
 */
package com.telvotra.app.view.device.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.telvotra.app.miniposlizi.R;
import com.telvotra.app.view.device.PrinterTakeoutFoodActivity;
import com.telvotra.httpservice.model.response.takeout.TakeoutGoods;

import java.util.ArrayList;
import java.util.List;

public class PrinterTakeoutFoodListAdapter extends BaseQuickAdapter<TakeoutGoods,BaseViewHolder> implements Filterable, View.OnClickListener {
    /**
     * Holds the selection that decides each row's check box in convert.
     */
    PrinterTakeoutFoodActivity activity;
    private PrinterTakeoutFoodListAdapterListener listener ;
    /**
     * Null until the first filter result is published; after that it is the same list the adapter
     * shows.
     */
    private List<TakeoutGoods> filterData = null;

    public PrinterTakeoutFoodListAdapter(PrinterTakeoutFoodActivity activity) {
        super(R.layout.item_printer_takeout_food);
        this.activity = activity;
    }

    @Override
    protected void convert(BaseViewHolder helper, TakeoutGoods item) {
        CheckBox checkBox = helper.getView(R.id.checkBox);
        TextView name = (TextView) helper.getView(R.id.tv_name);
        final View sku = helper.getView(R.id.tv_sku);

        checkBox.setTag(item);
        // The box only displays state, so taps reach the row view and one click listener handles
        // the whole row.
        checkBox.setClickable(false);
        checkBox.setChecked(activity.getSelectedTakeoutGoods().contains(item));
        name.setText(item.getFoodName());

        // The SKU marker shows only for goods with two or more SKUs; a null list or a single SKU
        // hides it.
        if (item.getSkus() != null && item.getSkus().size() > 1){
            sku.setVisibility(View.VISIBLE);
        }else {
            sku.setVisibility(View.GONE);
        }
        // The row keeps its goods so onClick can tell which item was tapped.
        helper.getConvertView().setTag(item);
        helper.getConvertView().setOnClickListener(this);
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                // Each run builds its own list; getFilterData returns the list that was last
                // published.
                List<TakeoutGoods> filterData = new ArrayList<>();
                // getData() is whatever the last publish put in, so a new constraint searches only
                // the rows still shown, and an empty constraint keeps them all.
                if (TextUtils.isEmpty(constraint)) {
                    filterData.addAll(getData());
                } else {
                    for (TakeoutGoods vo : getData()) {
                        // Case-sensitive substring match, so "Rice" matches "Fried Rice" but not
                        // "fried rice".
                        if (vo.getFoodName().contains(constraint)) {
                            filterData.add(vo);
                        }
                    }
                }
                FilterResults results = new FilterResults();
                results.count = filterData.size();
                results.values = filterData;
                return results;
            }
            // Filter calls this on the main thread after performFiltering has finished in the
            // background, so the data swap and the callback happen on the UI thread.
            @Override
            protected void publishResults(CharSequence constraint, Filter.FilterResults results) {
                ArrayList<TakeoutGoods> paymentMethodVOs = (ArrayList<TakeoutGoods>) results.values;
                filterData = paymentMethodVOs;
                replaceData(paymentMethodVOs);
                if(listener !=null){
                    listener.onFilterFinish();
                }
            }
        };
    }

    @Override
    public void onClick(View v) {
        // With no listener set, a tap is ignored and nothing is redrawn.
        if (listener !=null){
            TakeoutGoods takeoutGoods = (TakeoutGoods)v.getTag();
            this.listener.onItemClick(takeoutGoods);
            // Rebinds every row so the check boxes show the selection as the listener left it.
            this.notifyDataSetChanged();
        }
    }

    public void setListener(PrinterTakeoutFoodListAdapterListener listener) {
        this.listener = listener;
    }

    public List<TakeoutGoods> getFilterData() {
        return filterData;
    }

    public interface PrinterTakeoutFoodListAdapterListener{
        void onItemClick(TakeoutGoods takeoutGoods);
        void onFilterFinish();
    }
}
