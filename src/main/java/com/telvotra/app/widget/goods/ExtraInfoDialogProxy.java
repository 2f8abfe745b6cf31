/*
 * Opens the goods dialogs for a cart and passes their results on. Each of the three dialogs is
 * created on first use and then reused, keeping the listener set at that first creation.
 * addGoodsMessage loads tastes through GoodsCache. For one item it opens the extra-info dialog
 * directly; for several it opens the selection dialog, whose onGoodsSelected callback leads to the
 * same extra-info dialog. Deletions reported by the selection dialog are relayed to the optional
 * OnGoodsDeletedListener.
 */
package com.telvotra.app.widget.goods;

import android.content.Context;
import android.widget.Toast;

import com.telvotra.app.miniposlizi.R;
import com.telvotra.app.widget.goods.dialog.AddCustomGoodsDialog;
import com.telvotra.app.widget.goods.dialog.AddGoodsMsgDialog;
import com.telvotra.app.widget.goods.dialog.SelectedGoodsDialog;
import com.telvotra.httpservice.cache.GoodsCache;
import com.telvotra.httpservice.model.custom.shoppingcar.SelectedGoods;
import com.telvotra.httpservice.model.response.goods.Goods;
import com.telvotra.httpservice.model.response.goods.Taste;

import java.util.ArrayList;
import java.util.List;

public class ExtraInfoDialogProxy implements SelectedGoodsDialog.OnSelectedGoodsListener {
    private Context context;
    private SelectedGoodsDialog selectedGoodsDialog;
    private AddCustomGoodsDialog addCustomGoodsDialog;
    private AddGoodsMsgDialog addGoodsMsgDialog;
    private AddGoodsMsgDialog.OnGoodsChangeListener onGoodsChangeListener;
    private OnGoodsDeletedListener onGoodsDeletedListener;

    public ExtraInfoDialogProxy(Context context, AddGoodsMsgDialog.OnGoodsChangeListener onGoodsChangeListener) {
        this.context = context;
        this.onGoodsChangeListener = onGoodsChangeListener;
    }

    public void setOnGoodsDeletedListener(OnGoodsDeletedListener onGoodsDeletedListener) {
        this.onGoodsDeletedListener = onGoodsDeletedListener;
    }

    /**
     * The listener is attached only when the dialog is first built; on later calls the argument is
     * not used.
     */
    public void showCustomGoodsDialog(AddCustomGoodsDialog.OnCreateCustomGoodsListener listener) {
        if (addCustomGoodsDialog == null) {
            addCustomGoodsDialog = new AddCustomGoodsDialog(context);
            addCustomGoodsDialog.setOnCreateCustomGoodsListener(listener);
        }
        addCustomGoodsDialog.show();
    }

    /**
     * A null list does nothing. On taste failure a toast is shown and no dialog opens; an empty
     * list takes the several-items branch.
     */
    public void addGoodsMessage(final List<SelectedGoods> selectedGoods) {
        if (selectedGoods != null) {
            GoodsCache.getInstance().getTaste(new GoodsCache.TasteCallback() {
                @Override
                public void whenReturnTasteSuccess(ArrayList<Taste> tastes) {
                    if (selectedGoods.size() == 1) {
                        showExtraInfoDialog(tastes, selectedGoods.get(0));
                    } else {
                        showSelectedGoodsDialog(selectedGoods, -1, false);
                    }
                }

                @Override
                public void whenReturnTasteFail() {
                    Toast.makeText(context, R.string.place_order_get_taste_fail, Toast.LENGTH_SHORT).show();
                }
            });
        }

    }

    /**
     * Reuses one dialog instance, showing it again with the new list, position and update flag.
     */
    public void showSelectedGoodsDialog(List<SelectedGoods> selectedGoods, int needChangePosition, boolean isNeedUpdateGoods) {
        if (selectedGoodsDialog == null) {
            selectedGoodsDialog = new SelectedGoodsDialog(context);
            selectedGoodsDialog.setOnSelectedGoodsListener(this);
        }
        selectedGoodsDialog.show(selectedGoods, needChangePosition, isNeedUpdateGoods);
    }

    private void showExtraInfoDialog(List<Taste> tastes, SelectedGoods selectedGoods) {
        if (addGoodsMsgDialog == null) {
            addGoodsMsgDialog = new AddGoodsMsgDialog(context);
            addGoodsMsgDialog.setOnGoodsChangeListener(onGoodsChangeListener);
        }
        // The cast requires tastes to be an ArrayList at runtime; the list from the GoodsCache
        // callback already is one.
        addGoodsMsgDialog.show((ArrayList<Taste>) tastes, selectedGoods);
    }

    @Override
    public void onGoodsSelected(SelectedGoods selectedGoods, List<Taste> tastes) {
        showExtraInfoDialog(tastes, selectedGoods);
    }

    @Override
    public void onGoodsDeleted(Goods deletedGoods, int changePosition) {
        if (onGoodsDeletedListener != null) {
            onGoodsDeletedListener.onGoodsDeleted(deletedGoods, changePosition);
        }
    }

    public interface OnGoodsDeletedListener {
        void onGoodsDeleted(Goods deletedGoods, int changePosition);
    }
}
