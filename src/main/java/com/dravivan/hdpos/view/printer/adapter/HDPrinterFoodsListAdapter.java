/*
 * Binds each Goods to a draggable list row showing its name and a checkbox whose state comes from
 * a caller-supplied SelectedState, keyed by the goods id.
 */
package com.dravivan.hdpos.view.printer.adapter;

import com.chad.library.adapter.base.BaseItemDraggableAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.telvotra.app.miniposlizi.R;
import com.telvotra.httpservice.model.response.goods.Goods;

import java.util.List;

public class HDPrinterFoodsListAdapter extends BaseItemDraggableAdapter<Goods, BaseViewHolder> {

    private SelectedState selectedState;

    public HDPrinterFoodsListAdapter(List<Goods> productBeans, SelectedState selectedState) {
        super(R.layout.hd_item_printer_foods_list, productBeans);
        this.selectedState = selectedState;
    }

    @Override
    protected void convert(BaseViewHolder helper, Goods product) {
        helper.setText(R.id.tv_title, product.goodsName);
        // Both branches set the checkbox because row views are reused. A null selectedState leaves
        // every row unchecked.
        if (selectedState != null && selectedState.isSelected(product.id)) {
            helper.setChecked(R.id.cb_selected, true);
        } else {
            helper.setChecked(R.id.cb_selected, false);
        }
    }

    /**
     * The host implements this callback, and only isSelected is consulted while binding rows.
     */
    public interface SelectedState {
        boolean isSelected(String goodsId);

        void changeSelectState(String goodsId);
    }
}
