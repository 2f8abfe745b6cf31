/*
 * Hosts the goods detail screen. It reads a goods item, its selected-goods record and a list
 * position from the launching intent, then builds a detail fragment and a remark fragment from
 * them and adds both to the layout. The detail fragment reports cancel or submit back through the
 * click listener this activity implements. Cancel only closes the screen. Submit returns a
 * selected-goods object to the caller as an OK result. The presenter created here is handed to the
 * detail fragment, so the fragment works through the activity's presenter.
 */
package com.dravivan.hdpos.view.ordermeal;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;

import com.blankj.utilcode.util.FragmentUtils;
import com.framework.presenter.IBaseView;
import com.framework.view.BaseActivity;
import com.dravivan.hdpos.presenter.ordermeal.HDOrderMealPresenter;
import com.dravivan.hdpos.presenter.ordermeal.IHDOrderMealContract;
import com.telvotra.app.miniposlizi.R;
import com.telvotra.httpservice.model.custom.shoppingcar.SelectedGoods;
import com.telvotra.httpservice.model.response.goods.Goods;

public class HDGoodsDetailActivity extends BaseActivity<IHDOrderMealContract.Presenter, IBaseView> implements IBaseView, HDGoodsDetailFragment.GoodsDetailViewClickListener {

    HDGoodsDetailFragment fragmentGoodsDetail;
    HDRemarkFragment fragmentRemark;
    private Goods goods;
    private SelectedGoods selectedGoods;
    private int position;

    @Override
    @NonNull
    protected IBaseView setViewPresent() {
        return this;
    }

    @Override
    @NonNull
    protected IHDOrderMealContract.Presenter setPresent() {
        return new HDOrderMealPresenter();
    }

    @Override
    protected int getContentViewID() {
        return R.layout.hd_activity_goods_detail;
    }

    @Override
    protected void handleIntent(Intent bundle) {
        super.handleIntent(bundle);
        goods = bundle.getParcelableExtra("key_obj");
        selectedGoods = bundle.getParcelableExtra("key_obj_1");
        // The position falls back to 0 when the launching intent carries no "key_position" extra.
        position = bundle.getIntExtra("key_position", 0);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);

        fragmentGoodsDetail = HDGoodsDetailFragment.newInstance(goods, position);
        fragmentGoodsDetail.setPresenter(getPresenter());
        fragmentGoodsDetail.setGoodsDetailViewClickListener(this);

        // The remark fragment gets show=false, so its top and action bars are hidden. It also gets
        // a null listener, so its save and delete calls reach no one.
        fragmentRemark = HDRemarkFragment.newInstance(selectedGoods, false, null);
        FragmentUtils.add(getSupportFragmentManager(), fragmentRemark, R.id.fragment_remark);
        FragmentUtils.add(getSupportFragmentManager(), fragmentGoodsDetail, R.id.fragment_goods_detail);
    }

    @Override
    public void onGoodsCancel() {
        finish();
    }

    @Override
    public void onGoodsSubmit(Goods goods, int currentPos, SelectedGoods selectedGoods) {
        //增加或更新选中 商品
        Intent intent = new Intent();
        // The caller receives the selectedGoods passed in by the fragment, not this activity's
        // field. The goods and currentPos arguments are not used.
        intent.putExtra("key_array", selectedGoods);
        setResult(RESULT_OK, intent);
        finish();
    }
}
