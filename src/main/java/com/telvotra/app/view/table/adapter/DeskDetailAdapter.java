/*
 * Shows desks through DeskDetailView and filters them by area name. performFiltering copies the
 * adapter's current list into mAllData unless that list is the one the last filter published. This
 * way each filter works on the full set rather than narrowing the previous result. publishResults
 * records the filtered list in mShownData and swaps it into the adapter.
 */
package com.telvotra.app.view.table.adapter;

import android.support.annotation.Nullable;
import android.widget.Filter;
import android.widget.Filterable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.telvotra.app.miniposlizi.R;
import com.telvotra.app.widget.desk.DeskDetailView;
import com.telvotra.httpservice.model.response.desk.ShopDesk;

import java.util.ArrayList;
import java.util.List;

/**
 * @Descripton 显示桌子的详细信息
 */
public class DeskDetailAdapter extends BaseQuickAdapter<ShopDesk, BaseViewHolder> implements Filterable {

    /**
     * mAllData is the full list that filters start from. mShownData is the last published result,
     * compared with mData to tell whether the list was replaced from outside.
     */
    private volatile List<ShopDesk> mAllData;
    private volatile List<ShopDesk> mShownData;

    public DeskDetailAdapter(@Nullable List<ShopDesk> data) {
        super(R.layout.adapter_item_desk_detail, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ShopDesk item) {
        DeskDetailView view = (DeskDetailView) helper.getView(R.id.deskView);
        view.setData(item);
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                List<ShopDesk> data = new ArrayList<>();
                // Filtering reads the full list last set from outside, not a previous filter result,
                // so each filter starts again from all desks.
                if (mAllData == null || mData != mShownData) {
                    mAllData = mData;
                }
                for (ShopDesk shopDesk : mAllData) {
                    // A case-sensitive substring match; an empty constraint matches every desk,
                    // because String.contains("") is true.
                    if (shopDesk.getAreaName().contains(constraint)) {  //筛选桌位
                        data.add(shopDesk);
                    }
                }
                FilterResults results = new FilterResults();
                results.count = data.size();
                results.values = data;
                return results;
            }

            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
                // performFiltering always stores an ArrayList in values, so this cast holds.
                ArrayList<ShopDesk> list = (ArrayList<ShopDesk>) results.values;
                mShownData = list;
                DeskDetailAdapter.this.setNewData(list);
            }
        };
    }
}
