/*
 * Lists the cart's selected goods on the order screen. Each SelectedGoods is handed to the row's
 * PlaceOrderItemView, which does all the rendering.
 */
package com.telvotra.app.view.ordermeal.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.telvotra.app.miniposlizi.R;
import com.telvotra.app.widget.goods.PlaceOrderItemView;
import com.telvotra.httpservice.model.custom.shoppingcar.SelectedGoods;

import java.util.List;

public class PlaceOrderGoodsAdapter extends BaseQuickAdapter<SelectedGoods, BaseViewHolder> {
    public PlaceOrderGoodsAdapter(List<SelectedGoods> array) {
        super(R.layout.adapter_item_place_order, array);
    }

    @Override
    protected void convert(BaseViewHolder helper, SelectedGoods item) {
        // The row layout must contain a PlaceOrderItemView under this id, or the cast fails.
        PlaceOrderItemView itemView = (PlaceOrderItemView) helper.getView(R.id.layout_place_order_item);
        itemView.setData(item);
    }
}
