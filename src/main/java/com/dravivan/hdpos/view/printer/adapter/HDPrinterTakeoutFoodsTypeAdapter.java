/*
 * Shows category names held as plain strings and bolds the row whose index equals position.
 * setSelectedPosition moves that mark and refreshes all rows.
 */
package com.dravivan.hdpos.view.printer.adapter;

import android.text.TextPaint;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseItemDraggableAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.telvotra.app.miniposlizi.R;

import java.util.List;

public class HDPrinterTakeoutFoodsTypeAdapter extends BaseItemDraggableAdapter<String, BaseViewHolder> {

    private int position = 0;

    public HDPrinterTakeoutFoodsTypeAdapter(List<String> data) {
        super(R.layout.hd_item_printer_foods_type, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String category) {
        TextView textView = helper.getView(R.id.tv_title);
        TextPaint paint = textView.getPaint();
        // Matching uses equals, so a repeated name is bolded only at its first index.
        if (getData().indexOf(category) == position) {
            paint.setFakeBoldText(true);
        } else {
            paint.setFakeBoldText(false);
        }
        // The literal entry 全部ALL is displayed with the common_all string resource. Every other
        // entry shows its own text.
        if ("全部ALL".equals(category)) {
            textView.setText(R.string.common_all);
        } else {
            textView.setText(category);
        }
    }

    public void setSelectedPosition(int position) {
        this.position = position;
        notifyDataSetChanged();
    }

    public String getSelectedCategory() {
        // Returns null for a null or empty list. Otherwise position must be a valid index.
        return getData() == null || getData().size() == 0 ? null : getData().get(position);
    }
}
