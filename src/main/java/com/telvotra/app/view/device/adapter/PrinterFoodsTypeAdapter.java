/*
 * Lists food categories with drag support and highlights one of them, the one at selectedPosition,
 * in bold red text. All other rows use normal dark text. The selected position is set from outside
 * and read back as a Category.
 */
package com.telvotra.app.view.device.adapter;

import android.graphics.Color;
import android.text.TextPaint;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseItemDraggableAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.telvotra.app.miniposlizi.R;
import com.telvotra.httpservice.model.response.goods.Category;

import java.util.List;

/**
 * 功能描述：打印机设置页面，菜品分类list适配器
 *
 */
public class PrinterFoodsTypeAdapter extends BaseItemDraggableAdapter<Category, BaseViewHolder> {

    /**
     * Defaults to the first row and is not checked against the data size.
     */
    private int selectedPosition = 0;

    public PrinterFoodsTypeAdapter(List<Category> data) {
        super(R.layout.item_printer_foods_type, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Category category) {
        TextView title = helper.getView(R.id.tv_title);
        title.setText(category.getName());
        TextPaint paint = title.getPaint();
        // The row index is found with indexOf, so if two categories are equal both show the
        // highlight state of the first one's index.
        if (getData().indexOf(category) == selectedPosition) {
            paint.setFakeBoldText(true);
            title.setTextColor(Color.parseColor("#e03434"));
        } else {
            paint.setFakeBoldText(false);
            title.setTextColor(Color.parseColor("#2c2c2c"));
        }
    }

    public void setSelectedPosition(int position) {
        this.selectedPosition = position;
        notifyDataSetChanged();
    }

    public Category getSelectedCategory() {
        // Returns null for an empty list; otherwise selectedPosition must be a valid index or get
        // throws.
        return getData().size() == 0 ? null : getData().get(selectedPosition);
    }
}
