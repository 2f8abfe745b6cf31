/*
 * Shows a row of tab titles and marks the selected one with a line under it. Each bound row stores
 * its position as its tag. A tap on a different tab stores that position, rebinds all rows so only
 * that tab shows the line, and then tells the listener.
 */
package com.telvotra.app.view.device.adapter;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.telvotra.app.miniposlizi.R;

public class PrinterTakeoutFoodTabAdapter extends BaseQuickAdapter<String, BaseViewHolder> implements View.OnClickListener {
    /**
     * Starts at 0, so the first tab is marked before any tap.
     */
    private int selectedIndex ;
    private OnTabClickListener onTabClickListener;

    public void setOnTabClickListener(OnTabClickListener onTabClickListener) {
        this.onTabClickListener = onTabClickListener;
    }

    public PrinterTakeoutFoodTabAdapter() {
        super(R.layout.item_takeout_foods_tab);
    }

    @Override
    protected void convert(BaseViewHolder helper,String item) {
        // indexOf returns the first equal title, so two tabs with the same text both get the first
        // one's position.
        int index = getData().indexOf(item);
        helper.getConvertView().setOnClickListener(this);
        helper.getConvertView().setTag(index);
        TextView tvName = (TextView)helper.getView(R.id.tv_name);
        View viewLine = helper.getView(R.id.view_line);
        if (index == selectedIndex) {
            viewLine.setVisibility(View.VISIBLE);
        }else {
            viewLine.setVisibility(View.GONE);
        }
        tvName.setText(item);
    }

    @Override
    public void onClick(View v) {
        int index = (int)v.getTag();
        // Tapping the tab that is already selected neither redraws nor calls the listener.
        if (index != selectedIndex){
            selectedIndex = index;
            notifyDataSetChanged();
            if(onTabClickListener != null){
                onTabClickListener.onClick(index);
            }
        }
    }

    public interface OnTabClickListener{
        void onClick(int index);
    }

}
