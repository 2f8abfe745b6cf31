/*
 * Lists the entries that share the same goods, letting the user pick one to edit or delete one.
 * show fills the adapter from the given item's sameGoodsList. Clicking a row clones that entry and
 * fetches tastes from GoodsCache. It then passes the clone, the tastes and the row position to the
 * listener and closes the dialog. Deletions raised by the adapter are forwarded to the same
 * listener.
 */
package com.dravivan.hdpos.widget.HDOrderMeal;

import android.content.Context;
import android.graphics.Paint;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.framework.common.utils.CompatUtil;
import com.framework.common.utils.ScreenUtil;
import com.framework.view.widget.BaseDialog;
import com.framework.view.widget.recyclerview.HorizontalDividerItemDecoration;
import com.dravivan.hdpos.view.ordermeal.adapter.HDSelectedGoodsDialogAdapter;
import com.telvotra.app.miniposlizi.R;
import com.telvotra.httpservice.cache.GoodsCache;
import com.telvotra.httpservice.model.custom.shoppingcar.SelectedGoods;
import com.telvotra.httpservice.model.response.goods.Taste;

import java.util.ArrayList;
import java.util.List;

/**
 * Desc 选择同一商品窗口
 */
public class HDSelectedGoodsDialog extends BaseDialog implements View.OnClickListener {

    private TextView tvTitle;
    private HDSelectedGoodsDialogAdapter dialogAdapter;
    /**
     * The grouped item whose sameGoodsList is shown; it is passed back with each selection.
     */
    private SelectedGoods originSelectedGoods;
    private OnSelectedGoodsListener onSelectedGoodsListener;
    private boolean isDeletedMode = false;

    public HDSelectedGoodsDialog(Context context) {
        super(context, true);
    }

    public void setOnSelectedGoodsListener(OnSelectedGoodsListener onSelectedGoodsListener) {
        this.onSelectedGoodsListener = onSelectedGoodsListener;
    }

    @Override
    protected int getWidth() {
        // Sized the same way as the edit dialog: screen minus fixed margins.
        return ScreenUtil.getScreenWidth(getContext()) - 200;
    }

    @Override
    protected int getHeight() {
        return ScreenUtil.getScreenHeight(getContext()) - 60;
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
        // A transparent 10-pixel stroke makes the divider act as spacing between rows.
        Paint paint = new Paint();
        paint.setStrokeWidth(10f);
        paint.setColor(CompatUtil.getColor(context, android.R.color.transparent));
        HorizontalDividerItemDecoration decoration = new HorizontalDividerItemDecoration.Builder(context)
                .paint(paint).build();
        rvGoods.addItemDecoration(decoration);
        // Starts with no data; show supplies the rows.
        dialogAdapter = new HDSelectedGoodsDialogAdapter(null);
        rvGoods.setAdapter(dialogAdapter);

        dialogAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, final int position) {
                // The position is the adapter row clicked, and it is reported back as the index.
                SelectedGoods selectedGoods = ((HDSelectedGoodsDialogAdapter) adapter).getData().get(position);
                // The listener receives a clone rather than the list entry itself.
                final SelectedGoods cloneData = selectedGoods.clone();
                GoodsCache.getInstance().getTaste(new GoodsCache.TasteCallback() {
                    @Override
                    public void whenReturnTasteSuccess(ArrayList<Taste> taste) {
                        // The dialog closes after both a successful and a failed taste lookup.
                        if (onSelectedGoodsListener != null) {
                            onSelectedGoodsListener.onGoodsSelected(originSelectedGoods, cloneData, taste, position);
                        }
                        dismiss();
                    }

                    @Override
                    public void whenReturnTasteFail() {
                        Toast.makeText(getContext(), R.string.place_order_get_taste_fail, Toast.LENGTH_SHORT).show();
                        dismiss();
                    }
                });
            }
        });

        dialogAdapter.setOnGoodsDeletedListener(new HDSelectedGoodsDialogAdapter.OnGoodsDeletedListener() {
            @Override
            public void deletedGoods(SelectedGoods goods) {
                // Null goods are ignored rather than forwarded.
                if (goods != null && onSelectedGoodsListener != null) {
                    onSelectedGoodsListener.onSelectedGoodsDeleted(goods);
                }
            }
        });

    }

    /**
     * 功能描述:  显示相同商品窗口
     *
     * @param selectedGoods
     * @param position      下标
     * @param isDeletedMode 是否为删除模式
     */
    public void show(SelectedGoods selectedGoods, int position, boolean isDeletedMode) {
        // As in the edit dialog, super.show runs only when hidden, so repeated calls just replace
        // the content.
        if (!isShowing()) {
            super.show();
        }

        originSelectedGoods = selectedGoods;
        this.isDeletedMode = isDeletedMode;
        tvTitle.setText(R.string.goods_select_title);
        // Replaces all rows with the item's sameGoodsList.
        dialogAdapter.setNewData(selectedGoods.sameGoodsList);
    }

    @Override
    public void onClick(View v) {
        // Only the close icon is registered with this listener, so any click here closes the
        // dialog.
        dismiss();
    }

    public interface OnSelectedGoodsListener {
        void onGoodsSelected(SelectedGoods originSelectedGoods, SelectedGoods selectedGoods, List<Taste> tastes, int position);

        void onSelectedGoodsDeleted(SelectedGoods goods);
    }
}
