/*
 * Lists selected goods in a dialog, one row per entry, showing goodsName or tempName when
 * goodsName is empty. Each row's delete icon removes the first entry of the adapter's list and
 * refreshes every row. It then hands the row's goods to the registered listener, with
 * sameGoodsList set to the remaining list and sameGoodsTotal set to that list's size.
 */
package com.dravivan.hdpos.view.ordermeal.adapter;

import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.telvotra.app.miniposlizi.R;
import com.telvotra.httpservice.model.custom.shoppingcar.SelectedGoods;

import java.util.List;

public class HDSelectedGoodsDialogAdapter extends BaseQuickAdapter<SelectedGoods, BaseViewHolder> {
    
    List<SelectedGoods> mDataList;
    private TextView tvName;
    private ImageView ivDelete;
    private OnGoodsDeletedListener onGoodsDeletedListener;
    
    public void setOnGoodsDeletedListener(OnGoodsDeletedListener onGoodsDeletedListener) {
        this.onGoodsDeletedListener = onGoodsDeletedListener;
    }
    
    public HDSelectedGoodsDialogAdapter(@Nullable List<SelectedGoods> data) {
        super(R.layout.hd_item_layout_select_good, data);
        mDataList = data;
    }
    
    
    @Override
    protected void convert(BaseViewHolder helper, SelectedGoods goods) {
        tvName = helper.getView(R.id.tv_goods_name);
        ivDelete = helper.getView(R.id.iv_delete_good);
        if (goods != null) {
            tvName.setText(TextUtils.isEmpty(goods.goodsName) ? goods.tempName : goods.goodsName);
            // The click always removes index 0, not the clicked position, so any row's icon
            // shortens the list by one. With three entries, one click leaves two and reports
            // sameGoodsTotal 2.
            ivDelete.setOnClickListener((view)->{
                // The size check keeps remove(0) from throwing once the list is empty.
                if(mData.size() > 0){
                    mData.remove(0);
                    notifyDataSetChanged();
                    if (null != onGoodsDeletedListener) {
                        // This assigns the adapter's live list by reference, so later removals
                        // also show through goods.sameGoodsList.
                        goods.sameGoodsList = mData;
                        goods.sameGoodsTotal = mData.size();
                        onGoodsDeletedListener.deletedGoods(goods);
                    }
                }
            });
        }
    }
    
    public interface OnGoodsDeletedListener {
        void deletedGoods(SelectedGoods goods);
        
    }
    
}
