/*
 * Lists Category entries in a draggable list and draws the row at index position in fake bold.
 * setSelectedPosition moves that mark and redraws every row, and getSelectedCategory returns the
 * entry at that index.
 */
package com.dravivan.hdpos.view.printer.adapter;

import android.text.TextPaint;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseItemDraggableAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.telvotra.app.miniposlizi.R;
import com.telvotra.httpservice.model.response.goods.Category;

import java.util.List;

public class HDPrinterFoodsTypeAdapter extends BaseItemDraggableAdapter<Category, BaseViewHolder> {

    private int position = 0;

    public HDPrinterFoodsTypeAdapter(List<Category> data) {
        super(R.layout.hd_item_printer_foods_type, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Category category) {
        TextView textView = helper.getView(R.id.tv_title);
        textView.setText(category.getName());
        TextPaint paint = textView.getPaint();
        // indexOf uses equals, so if equal entries repeat, only the first one is bolded. The else
        // branch clears bold left over on a reused row.
        if (getData().indexOf(category) == position) {
            paint.setFakeBoldText(true);
        } else {
            paint.setFakeBoldText(false);
        }
    }

    public void setSelectedPosition(int position) {
        this.position = position;
        notifyDataSetChanged();
    }

    public Category getSelectedCategory() {
        // Returns null for an empty list. Otherwise position must be a valid index into the data.
        return getData().size() == 0 ? null : getData().get(position);
    }
}
