/*
 * Order-taking screen split into a shopping cart fragment in fl_left and a goods list fragment in
 * fl_right. Both are built from the desk and order passed in. It also receives their callbacks. A
 * tap on a cart item opens the extra-info dialog proxy. Deletions and edits reported by the
 * dialogs or the remark pane are passed on to the cart, and to the goods list where it must change
 * too, so the two panes stay in step.
 */
package com.dravivan.hdpos.view.main.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.view.View;

import com.blankj.utilcode.util.FragmentUtils;
import com.framework.presenter.IBaseView;
import com.framework.view.BaseFragment;
import com.dravivan.hdpos.view.ordermeal.HDRemarkFragment;
import com.dravivan.hdpos.widget.HDOrderMeal.HDAddGoodsMsgDialog;
import com.dravivan.hdpos.widget.HDOrderMeal.HDExtraInfoDialogProxy;
import com.telvotra.app.miniposlizi.R;
import com.telvotra.app.presenter.IBasePresenter;
import com.telvotra.httpservice.model.custom.shoppingcar.SelectedGoods;
import com.telvotra.httpservice.model.response.desk.ShopDesk;
import com.telvotra.httpservice.model.response.order.OrderInfo;

public class HDOrderMealFragment extends BaseFragment<IBasePresenter, IBaseView>
        implements HDShopCarFragment.OnShopCarItemClickListener, HDRemarkFragment.SelectGoodsListener, HDExtraInfoDialogProxy.OnGoodsDeletedListener, HDAddGoodsMsgDialog.OnGoodsChangeListener {

    private HDGoodsListFragment goodsListFragment;
    private HDShopCarFragment shopcarFragment;
    private HDRemarkFragment remarkFragment;

    private ShopDesk shopDesk;
    private OrderInfo orderInfo;
    private HDExtraInfoDialogProxy extraInfoDialogProxy;

    public static HDOrderMealFragment newInstance(ShopDesk shopDesk, OrderInfo orderInfo) {
        // Either argument may be null. A null one is not stored, and handleArguments then reads
        // null for that key.
        Bundle args = new Bundle();
        if (null != shopDesk) {
            args.putParcelable("key_obj", shopDesk);
        }
        if (null != orderInfo) {
            args.putParcelable("key_obj_1", orderInfo);
        }
        HDOrderMealFragment fragment = new HDOrderMealFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void handleArguments(Bundle bundle) {
        super.handleArguments(bundle);
        shopDesk = bundle.getParcelable("key_obj");
        orderInfo = bundle.getParcelable("key_obj_1");
    }

    @Override
    protected int getLayoutID() {
        return R.layout.hd_fragment_order_meal;
    }

    @Override
    protected void initView(View view, Bundle saveInstanceState) {
        super.initView(view, saveInstanceState);
        // The child fragments are built from shopDesk and orderInfo, so handleArguments must
        // already have read them. The dialog proxy is built afterwards, and onShopCarItemClick
        // uses it.
        setDefaultFragment();
        extraInfoDialogProxy = new HDExtraInfoDialogProxy(view.getContext(), this);
        extraInfoDialogProxy.setOnGoodsDeletedListener(this);
    }

    @Override
    public void delayLoadData() {
        super.delayLoadData();

        // The goods list exists only after initView has called setDefaultFragment; before that, no
        // data is loaded.
        if(null != goodsListFragment) {
            goodsListFragment.loadData();
            setRefreshData(true);
        }
    }

    @Override
    protected void onUserVisible(boolean isVisibleToUser) {
        super.onUserVisible(isVisibleToUser);
        if (!isVisibleToUser) {
            resetData();
        }
    }

    public void resetData() {
        if (goodsListFragment != null) {
            goodsListFragment.resetData();
        }
    }

    //默认选中商品fragment
    private void setDefaultFragment() {
        // The child manager places both panes inside this fragment's own layout. The cart listener
        // is set before the cart is added.
        FragmentManager fm = getChildFragmentManager();
        shopcarFragment = HDShopCarFragment.newInstance(shopDesk, orderInfo);
        goodsListFragment = HDGoodsListFragment.newInstance(shopDesk, orderInfo);
        shopcarFragment.setListener(this);
        FragmentUtils.replace(fm, shopcarFragment, R.id.fl_left);
        FragmentUtils.replace(fm, goodsListFragment, R.id.fl_right);
    }

    public BaseFragment getShopCarFragment() {
        return shopcarFragment;
    }
    @Override
    public void onShopCarItemClick(SelectedGoods goods, int position) {
        extraInfoDialogProxy.addGoodsMessage(goods, position);
    }

    private SelectedGoods goods;

    /**
     * 删除商品回调
     *
     * @param goods
     */
    @Override
    public void deleteGoods(SelectedGoods goods) {
        // After the item is removed, the remark pane is taken down and the goods list is shown
        // again. saveGoods ends the same way, but it refreshes the cart instead of removing from
        // it.
        shopcarFragment.removeSelectedGoods(goods);
        this.goods = null;
        FragmentUtils.remove(remarkFragment);
        remarkFragment = null;
        FragmentUtils.show(goodsListFragment);
    }

    /**
     * 保存此份备注回调
     *
     * @param goods
     */
    @Override
    public void saveGoods(SelectedGoods goods) {
        shopcarFragment.updateShopCart();
        this.goods = null;
        FragmentUtils.remove(remarkFragment);
        remarkFragment = null;
        FragmentUtils.show(goodsListFragment);
    }




    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onSelectedGoodsDeleted(SelectedGoods selectedGoods) {
        // A deletion from the extra-info dialog updates both panes: the cart drops the item and
        // the goods list updates its view for it.
        shopcarFragment.removeSelectedGoodsToChange(selectedGoods);
        goodsListFragment.removeGoodsViewChange(selectedGoods);
    }

    @Override
    public void onGoodsChange(SelectedGoods goods, int position) {
        // The position argument is not used; the cart is updated from the goods object alone.
        shopcarFragment.updateChangeGoods(goods);
    }

    @Override
    public void deleteSelectedGoods(SelectedGoods goods) {
        // An item with no tastes, no pack status and no remark is removed as that exact entry.
        // Otherwise the cart's removeGoods, which takes no argument, is used; for example, an item
        // that has a remark takes the else branch. In both branches the goods list view is updated
        // afterwards.
        if (goods.tastes == null && goods.statusPack == null && goods.remark == null) {
            shopcarFragment.removeSelectedGoods(goods);
            this.goods=null;
            goodsListFragment.removeGoodsViewChange(goods);
        }else{
            shopcarFragment.removeGoods();
            goodsListFragment.removeGoodsViewChange(goods);
        }
    }
}
