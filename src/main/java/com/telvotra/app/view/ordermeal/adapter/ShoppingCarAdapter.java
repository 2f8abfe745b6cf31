/*
 * Binds each selected-goods entry of the shopping cart list into a ShoppingCarView row. The
 * presenter arrives through the constructor, while the dialog proxy and change listener come later
 * through setters. convert hands all three to every row as that row is bound. A setter called
 * after rows are on screen therefore reaches only rows bound afterwards, not rows already shown.
 */
package com.telvotra.app.view.ordermeal.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.telvotra.app.miniposlizi.R;
import com.telvotra.app.presenter.ordermeal.IOrderMealContract;
import com.telvotra.app.widget.goods.ExtraInfoDialogProxy;
import com.telvotra.app.widget.goods.IShoppingCarChangeListener;
import com.telvotra.app.widget.goods.ShoppingCarView;
import com.telvotra.httpservice.model.custom.shoppingcar.SelectedGoods;

import java.util.List;

public class ShoppingCarAdapter extends BaseQuickAdapter<SelectedGoods, BaseViewHolder> {
    private IOrderMealContract.Presenter presenter;
    private ExtraInfoDialogProxy extraInfoDialogProxy;
    /**
     * Null until setShoppingCarChangeListener is called; convert passes it to each row as it is,
     * null included.
     */
    private IShoppingCarChangeListener shoppingCarChangeListener;

    public ShoppingCarAdapter(@Nullable List<SelectedGoods> data, IOrderMealContract.Presenter presenter) {
        super(R.layout.adapter_item_shopping_car, data);
        this.presenter = presenter;
    }

    public void setExtraInfoDialogProxy(ExtraInfoDialogProxy extraInfoDialogProxy) {
        this.extraInfoDialogProxy = extraInfoDialogProxy;
    }

    public void setShoppingCarChangeListener(IShoppingCarChangeListener shoppingCarChangeListener) {
        this.shoppingCarChangeListener = shoppingCarChangeListener;
    }

    @Override
    protected void convert(BaseViewHolder helper, SelectedGoods item) {
        ShoppingCarView mShoppingCarView = helper.getView(R.id.shoppingCarView);
        mShoppingCarView.setData(item);
        // getLayoutPosition gives the row's index at bind time, and the row view keeps it as its
        // current position.
        mShoppingCarView.setCurrentPos(helper.getLayoutPosition());
        mShoppingCarView.setPresenter(presenter);
        mShoppingCarView.setShoppingCarChangeListener(shoppingCarChangeListener);
        mShoppingCarView.setExtraInfoDialogProxy(extraInfoDialogProxy);
    }
}
