/*
 * Shows the category list with one highlighted entry: a selected row gets red text and a visible
 * bottom line, any other row grey text with the line hidden. Selection lives on each Category's
 * isSelect flag. setSelected moves the mark and redraws, and getSelectCategory reads it back.
 */
package com.dravivan.hdpos.view.ordermeal.adapter;

import android.support.annotation.Nullable;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.telvotra.app.BaseApp;
import com.telvotra.app.miniposlizi.R;
import com.telvotra.httpservice.model.response.goods.Category;

import java.util.List;

public class HDClassificationAdapter extends BaseQuickAdapter<Category, BaseViewHolder> {
    private Category curCategory;
    private OnClickClassificationListener onClickClassificationListener;


    public HDClassificationAdapter(@Nullable List<Category> data) {
        super(R.layout.hd_item_order_classification, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Category item) {
        if (item.isSelect) {
            helper.setTextColor(R.id.tv_classification, BaseApp.getInstance().getApplicationContext().getResources().getColor(R.color.e03434));
        } else {
            helper.setTextColor(R.id.tv_classification, BaseApp.getInstance().getApplicationContext().getResources().getColor(R.color.g999999));
        }
        helper.setText(R.id.tv_classification, item.name);
        helper.getView(R.id.view_bottom_line).setVisibility(item.isSelect() ? View.VISIBLE : View.INVISIBLE);

    }

    /**
     * An out-of-range index is ignored and keeps the current selection. Only the first marked item
     * is cleared, so one selection holds only if at most one was marked before; e.g. index 0
     * marked, setSelected(2) clears 0, marks 2, and redraws the whole list.
     */
    public void setSelected(int index) {
        if (index < 0 || index >= getData().size()) {
            return;
        }
        for (Category oldItem : getData()) {
            if (oldItem.isSelect) {
                oldItem.isSelect = false;
                break;
            }
        }
        Category selectItem = getData().get(index);
        selectItem.isSelect = true;
        notifyDataSetChanged();
    }

    /**
     * Returns the first category with isSelect set, or null when none is marked or the list is
     * empty.
     */
    public Category getSelectCategory() {
        for (Category category : getData()) {
            if (category.isSelect) {
                return category;
            }
        }
        return null;
    }

    public interface OnClickClassificationListener {
        void onClickClassification(Category data);
    }

    public void setOnClickClassificationListener(OnClickClassificationListener onClickClassificationListener) {
        this.onClickClassificationListener = onClickClassificationListener;
    }
}
