/*
 * Shows a list of already chosen dishes in a dialog, in one of two modes picked on each show call.
 * In select mode, tapping a row loads tastes from GoodsCache and reports the dish with its tastes.
 * In delete mode, taps are ignored and each row's own delete action removes it. show stores the
 * mode in the dialog and hands the list, mode and delete position to the inner adapter, whose rows
 * report deletions through the same OnSelectedGoodsListener. The adapter copies that listener
 * once, in initView, so it must be set before initView runs for deletions to be reported.
 */
package com.telvotra.app.widget.goods.dialog;

import android.content.Context;
import android.graphics.Paint;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.framework.common.utils.CompatUtil;
import com.framework.common.utils.ScreenUtil;
import com.framework.view.widget.BaseDialog;
import com.framework.view.widget.recyclerview.HorizontalDividerItemDecoration;
import com.telvotra.app.miniposlizi.R;
import com.telvotra.app.widget.goods.SelectedGoodsItemView;
import com.telvotra.httpservice.cache.GoodsCache;
import com.telvotra.httpservice.model.custom.shoppingcar.SelectedGoods;
import com.telvotra.httpservice.model.response.goods.Goods;
import com.telvotra.httpservice.model.response.goods.Taste;

import java.util.ArrayList;
import java.util.List;

/**
 *<p/>
 *@description: 长按选中的菜品列表
 */
public class SelectedGoodsDialog extends BaseDialog implements BaseQuickAdapter.OnItemClickListener, View.OnClickListener {
    private TextView tvTitle;//标题抬头
    private OnSelectedGoodsListener onSelectedGoodsListener;
    private GoodsAdapter goodsAdapter;
    /**
     * Mirrors the adapter's delete flag; when true, onItemClick returns at once so a tap cannot
     * select a dish that is shown for deletion.
     */
    private boolean isDeletedMode = false;


    public SelectedGoodsDialog(Context context) {
        super(context, true);
    }

    public void setOnSelectedGoodsListener(OnSelectedGoodsListener onSelectedGoodsListener) {
        this.onSelectedGoodsListener = onSelectedGoodsListener;
    }

    @Override
    protected int getWidth() {
        // 60 less than the width ScreenUtil reports, leaving a margin beside the dialog; for
        // example a reported 1080 gives 1020.
        return ScreenUtil.getScreenWidth(getContext()) - 60;
    }

    @Override
    protected int getContentView() {
        return R.layout.dialog_select_goods;
    }

    @Override
    protected void initView() {
        super.initView();
        tvTitle = (TextView) findViewById(R.id.tv_title);
        ImageView ivClose = (ImageView) findViewById(R.id.iv_close);
        ivClose.setOnClickListener(this);

        RecyclerView rvGoods = (RecyclerView) findViewById(R.id.rv_select_goods);
        Context context = getContext();

        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        rvGoods.setLayoutManager(layoutManager);
        // A transparent paint with stroke width 10 lets the divider decoration space the rows
        // apart without drawing a visible line.
        Paint paint = new Paint();
        paint.setStrokeWidth(10f);
        paint.setColor(CompatUtil.getColor(context, android.R.color.transparent));
        rvGoods.addItemDecoration(new HorizontalDividerItemDecoration.Builder(context)
                      .paint(paint)
                      .build());
        // Starts empty; rows arrive later through setNewData in show.
        goodsAdapter = new GoodsAdapter(null);
        rvGoods.setAdapter(goodsAdapter);
        goodsAdapter.setOnItemClickListener(this);
        // Copies the listener held right now; a later setOnSelectedGoodsListener call updates the
        // dialog's field but not the adapter's, so row deletions would not be reported.
        goodsAdapter.setOnSelectedGoodsListener(onSelectedGoodsListener);
    }

    /**
     *
     * @param goodsList 选中的菜品列表
     * @param deletePosition 删除的下标
     * @param isDeleted true：长按删除模式 false：选中模式
     */
    public void show(List<SelectedGoods> goodsList, int deletePosition, boolean isDeleted) {
        // The dialog is opened only if it is hidden, so calling show again while it is open just
        // swaps the title, mode and rows in place.
        if (!isShowing()) {
            super.show();
        }
        isDeletedMode = isDeleted;
        tvTitle.setText(isDeleted ? R.string.goods_delete_title : R.string.goods_select_title);
        goodsAdapter.setNewData(goodsList, deletePosition, isDeleted);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        if (isDeletedMode) {
            return;
        }

        // Read before the asynchronous taste request so the callback reports the row that was
        // actually tapped.
        final SelectedGoods goods = ((GoodsAdapter) adapter).getData().get(position);
        GoodsCache.getInstance().getTaste(new GoodsCache.TasteCallback() {
            @Override
            public void whenReturnTasteSuccess(ArrayList<Taste> taste) {
                if (onSelectedGoodsListener != null) {
                    onSelectedGoodsListener.onGoodsSelected(goods, taste);
                }
                // The dialog closes whether or not a listener is set.
                dismiss();

            }

            @Override
            public void whenReturnTasteFail() {
                // On failure nothing reaches the listener; the user sees a short toast and the
                // dialog closes.
                Toast.makeText(getContext(), R.string.place_order_get_taste_fail, Toast.LENGTH_SHORT).show();
                dismiss();
            }
        });
    }

    @Override
    public void onClick(View v) {
        dismiss();
    }

    private static class GoodsAdapter extends BaseQuickAdapter<SelectedGoods, BaseViewHolder> {
        private OnSelectedGoodsListener onSelectedGoodsListener;
        private boolean isDeleted = false;
        /**
         * Passed unchanged to onGoodsDeleted for every row deleted until the next setNewData; it
         * is the value given to show, not the index of the removed row.
         */
        private int deletePosition = -1;

        GoodsAdapter(@Nullable List<SelectedGoods> data) {
            super(R.layout.adapter_item_select_good, data);
        }

        void setNewData(List<SelectedGoods> newData, int deletePosition, boolean isDeleted) {
            this.isDeleted = isDeleted;
            this.deletePosition = deletePosition;
            super.setNewData(newData);
        }

        void setOnSelectedGoodsListener(OnSelectedGoodsListener onSelectedGoodsListener) {
            this.onSelectedGoodsListener = onSelectedGoodsListener;
        }

        @Override
        protected void convert(final BaseViewHolder helper, final SelectedGoods item) {
            // Each row is a SelectedGoodsItemView that draws itself for the current mode and
            // raises its own delete event.
            SelectedGoodsItemView view = helper.getView(R.id.layout_goods);
            view.setData(item, isDeleted);
            view.setOnGoodsDeletedListener(new SelectedGoodsItemView.OnGoodsDeletedListener() {
                @Override
                public void deletedGoods(SelectedGoods goods) {
                    // getLayoutPosition is read when the delete fires, not at bind time, so after
                    // earlier removals have shifted rows up the right row is still removed.
                    remove(helper.getLayoutPosition());
                    if (onSelectedGoodsListener != null) {
                        // The listener receives the full Goods looked up in GoodsCache by the
                        // row's goodsID, not the SelectedGoods handed to this callback.
                        onSelectedGoodsListener.onGoodsDeleted(GoodsCache.getInstance()
                                      .getGoods(item.goodsID), deletePosition);
                    }

                }
            });
        }
    }

    public interface OnSelectedGoodsListener {
        public void onGoodsSelected(SelectedGoods selectedGoods, List<Taste> tastes);
        public void onGoodsDeleted(Goods deleteGoods, int deletePosition);
    }
}
