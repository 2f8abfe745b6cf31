/*
 * Coordinates the order screen's item-editing dialogs. addGoodsMessage loads tastes from
 * GoodsCache through a callback. It then opens the edit dialog directly for a single entry, or the
 * same-goods picker when several entries share the goods. The proxy listens to the picker,
 * forwarding picked entries to the edit dialog and deletions to its own listener. Each dialog is
 * created on first use and reused afterwards.
 */
package com.dravivan.hdpos.widget.HDOrderMeal;

import android.content.Context;
import android.widget.Toast;

import com.telvotra.app.miniposlizi.R;
import com.telvotra.app.widget.goods.dialog.AddCustomGoodsDialog;
import com.telvotra.httpservice.cache.GoodsCache;
import com.telvotra.httpservice.model.custom.shoppingcar.SelectedGoods;
import com.telvotra.httpservice.model.response.goods.Taste;

import java.util.ArrayList;
import java.util.List;

/**
 * <pre>
 * Desc 商品多选/口味/赠品/打包 Dialog
 * </pre>
 */
public class HDExtraInfoDialogProxy implements HDSelectedGoodsDialog.OnSelectedGoodsListener {

    private Context context;
    private HDSelectedGoodsDialog selectedGoodsDialog;
    private AddCustomGoodsDialog addCustomGoodsDialog;
    private HDAddGoodsMsgDialog addGoodsMsgDialog;
    private SelectedGoods originSelectedGoods;
    private OnGoodsDeletedListener onGoodsDeletedListener;
    /**
     * Given to the edit dialog when it is first created; the proxy itself does not call it.
     */
    private HDAddGoodsMsgDialog.OnGoodsChangeListener onGoodsChangeListener;

    public HDExtraInfoDialogProxy(Context context, HDAddGoodsMsgDialog.OnGoodsChangeListener onGoodsChangeListener) {
        this.context = context;
        this.onGoodsChangeListener = onGoodsChangeListener;
    }

    public void setOnGoodsDeletedListener(OnGoodsDeletedListener onGoodsDeletedListener) {
        this.onGoodsDeletedListener = onGoodsDeletedListener;
    }

    public void showCustomGoodsDialog(AddCustomGoodsDialog.OnCreateCustomGoodsListener onCreateCustomGoodsListener) {
        // The listener is attached only at creation, so a listener passed on later calls is not
        // used.
        if (addCustomGoodsDialog == null) {
            addCustomGoodsDialog = new AddCustomGoodsDialog(context);
            addCustomGoodsDialog.setOnCreateCustomGoodsListener(onCreateCustomGoodsListener);
        }
        addCustomGoodsDialog.show();
    }

    /**
     * 添加商品信息
     */
    public void addGoodsMessage(final SelectedGoods selectedGoods, final int position) {
        // A null item does nothing, and no taste lookup is made.
        if (selectedGoods != null) {
            GoodsCache.getInstance().getTaste(new GoodsCache.TasteCallback() {
                @Override
                public void whenReturnTasteSuccess(ArrayList<Taste> taste) {
                    // A total of 1 opens the edit dialog with a delete button. More than 1, with a
                    // list present, opens the picker at position -1, not in delete mode. Any other
                    // value, such as 0, shows nothing.
                    if (selectedGoods.sameGoodsTotal == 1) {
                        showExtraInfoDialog(taste, selectedGoods, position, true);
                    } else if (selectedGoods.sameGoodsList != null && selectedGoods.sameGoodsTotal > 1) { //弹出同一个商品选择列表
                        showSelectedGoodsDialog(selectedGoods, -1, false);
                    }
                }

                @Override
                public void whenReturnTasteFail() {
                    // On failure the user sees only a toast, and no dialog opens.
                    Toast.makeText(context, R.string.place_order_get_taste_fail, Toast.LENGTH_SHORT).show();
                }
            });
        }
    }

    /**
     * 显示商品选择列表
     *
     * @param selectedGoods
     * @param position
     * @param isDeletedMode
     */
    public void showSelectedGoodsDialog(SelectedGoods selectedGoods, int position, boolean isDeletedMode) {

        // The proxy registers itself so that picks and deletions from the picker come back here.
        if (selectedGoodsDialog == null) {
            selectedGoodsDialog = new HDSelectedGoodsDialog(context);
            selectedGoodsDialog.setOnSelectedGoodsListener(this);
        }

        selectedGoodsDialog.show(selectedGoods, position, isDeletedMode);

    }

    /**
     * 显示口味、赠品、打包 Dialog
     */
    private void showExtraInfoDialog(List<Taste> tastes, SelectedGoods selectedGoods, int position, boolean hasDelete) {
        if (addGoodsMsgDialog == null) {
            addGoodsMsgDialog = new HDAddGoodsMsgDialog(context);
            addGoodsMsgDialog.setOnGoodsChangeListener(onGoodsChangeListener);
        }
        // The cast relies on the list being an ArrayList, which is what the GoodsCache callbacks
        // deliver.
        addGoodsMsgDialog.show((ArrayList<Taste>) tastes, selectedGoods, position, hasDelete);
    }

    @Override
    public void onGoodsSelected(SelectedGoods originSelectedGoods, SelectedGoods selectedGoods, List<Taste> tastes, int position) {
        // A picked entry is edited without a delete button.
        showExtraInfoDialog(tastes, selectedGoods, position, false);
    }

    @Override
    public void onSelectedGoodsDeleted(SelectedGoods selectedGoods) {
        // Deletions are dropped when no listener is set.
        if (onGoodsDeletedListener != null) {
            onGoodsDeletedListener.onSelectedGoodsDeleted(selectedGoods);
        }
    }

    public interface OnGoodsDeletedListener {
        void onSelectedGoodsDeleted(SelectedGoods selectedGoods);
    }

}
