/*
 * Does the same row binding as the goods list adapter, but for TakeoutGoods: the food name is the
 * label and the food id is the key passed to SelectedState.
 */
package com.dravivan.hdpos.view.printer.adapter;

import com.chad.library.adapter.base.BaseItemDraggableAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.telvotra.app.miniposlizi.R;
import com.telvotra.httpservice.model.response.takeout.TakeoutGoods;

import java.util.List;

public class HDPrinterTakeoutFoodsListAdapter extends BaseItemDraggableAdapter<TakeoutGoods, BaseViewHolder> {

    private SelectedState selectedState;

    public HDPrinterTakeoutFoodsListAdapter(List<TakeoutGoods> productBeans, SelectedState selectedState) {
        super(R.layout.hd_item_printer_foods_list, productBeans);
        this.selectedState = selectedState;
    }

    @Override
    protected void convert(BaseViewHolder helper, TakeoutGoods product) {
        helper.setText(R.id.tv_title, product.getFoodName());
        // The checkbox is set either way, so a recycled row never keeps the previous item's check.
        if (selectedState != null && selectedState.isSelected(product.getFoodId())) {
            helper.setChecked(R.id.cb_selected, true);
        } else {
            helper.setChecked(R.id.cb_selected, false);
        }
    }

    /**
     * This interface is separate from the goods list adapter's, so a host serving both must
     * implement each one.
     */
    public interface SelectedState {
        boolean isSelected(String goodsId);

        void changeSelectState(String goodsId);
    }
}
