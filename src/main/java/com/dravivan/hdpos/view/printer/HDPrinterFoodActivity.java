/*
 * Lets the user choose which goods are linked, using a two-pane picker with categories on the left
 * and the selected category's goods on the right. The caller passes the already-linked ids under
 * "key_array", and these seed selectedFoods, which holds every pick across all categories.
 * Choosing a category, or receiving categories from the presenter, reloads the right pane through
 * refushRightAdapter. Every change to the selection refreshes the select-all label. Save copies
 * the whole set into productIds and returns it with RESULT_OK, while confirming exit in the dialog
 * returns productIds as it was passed in.
 */
package com.dravivan.hdpos.view.printer;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.framework.view.BaseActivity;
import com.framework.view.widget.HorizontalActionDialog;
import com.dravivan.hdpos.presenter.printer.IPrinterFoodsContract;
import com.dravivan.hdpos.presenter.printer.PrinterFoodsPresent;
import com.dravivan.hdpos.view.printer.adapter.HDPrinterFoodsListAdapter;
import com.dravivan.hdpos.view.printer.adapter.HDPrinterFoodsTypeAdapter;
import com.telvotra.app.miniposlizi.R;
import com.telvotra.httpservice.model.response.goods.Category;
import com.telvotra.httpservice.model.response.goods.Goods;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * 关联菜品Activity
 */
public class HDPrinterFoodActivity extends BaseActivity<IPrinterFoodsContract.Presenter, IPrinterFoodsContract.View> implements IPrinterFoodsContract.View, HDPrinterFoodsListAdapter.SelectedState {

    @BindView(R.id.tv_select_all)
    TextView tvSelectAll;
    @BindView(R.id.rv_left)
    RecyclerView rvLeft;
    @BindView(R.id.rv_right)
    RecyclerView rvRight;

    HDPrinterFoodsTypeAdapter leftAdapter;
    HDPrinterFoodsListAdapter rightAdapter;
    /**
     * Ids of all chosen goods in every category, not just the visible one; as a HashSet it ignores
     * duplicate ids and keeps no order.
     */
    Set<String> selectedFoods = new HashSet<>();

    /**
     * Ids passed in by the caller; left untouched until save, so the exit dialog can hand back the
     * starting list.
     */
    ArrayList<String> productIds; //保存已有

    @NonNull
    @Override
    protected IPrinterFoodsContract.Presenter setPresent() {
        return new PrinterFoodsPresent(this);
    }

    @NonNull
    @Override
    protected IPrinterFoodsContract.View setViewPresent() {
        return this;
    }

    @Override
    protected int getContentViewID() {
        View view = findViewById(com.dravivan.print.R.id.layout_root);
        // The alpha byte of this ARGB colour makes the root background translucent black.
        view.setBackgroundColor(Color.parseColor("#79000000"));
        return R.layout.hd_activity_printer_food;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        // A missing extra gives null, so an empty list is put in its place for save to fill later.
        productIds = getIntent().getStringArrayListExtra("key_array");
        if (productIds == null) {
            productIds = new ArrayList<>();
        }

        if (productIds.size() > 0) {
            selectedFoods.addAll(productIds);
        }

        // Both adapters start without data; the lists fill once the presenter answers
        // getCategoriesData.
        leftAdapter = new HDPrinterFoodsTypeAdapter(null);
        rightAdapter = new HDPrinterFoodsListAdapter(null, this);
        rvLeft.setAdapter(leftAdapter);
        rvRight.setAdapter(rightAdapter);
        rvLeft.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        rvRight.setLayoutManager(new LinearLayoutManager(getApplicationContext()));

        // Switching category only reloads the right pane; picks in other categories stay in
        // selectedFoods.
        leftAdapter.setOnItemClickListener((adapter, view, position) -> {
            leftAdapter.setSelectedPosition(position);
            refushRightAdapter();
        });

        rightAdapter.setOnItemClickListener((adapter, view, position) -> {
            final Goods selectedCategory = rightAdapter.getData().get(position);
            changeSelectState(selectedCategory.id);
        });
        // The answer comes back through getCategoriesDataSuccess.
        getPresenter().getCategoriesData();
    }

    /**
     * Asks the presenter for the goods of leftAdapter's current category, shows them, then
     * recomputes the select-all label for this new page.
     */
    private void refushRightAdapter() {
        Category category = leftAdapter.getSelectedCategory();
        ArrayList<Goods> goods = getPresenter().getGoodsData(category);
        rightAdapter.replaceData(goods);
        refushSaveButton();
    }

    /**
     * The back key, the v_black area and the back icon all open the confirm dialog instead of
     * closing straight away.
     */
    @OnClick({R.id.v_black, R.id.iv_back})
    @Override
    public void onBackPressed() {
        showCloseDialog();
    }

    @Override
    public void onUpdateSuccess() {
        // Called from onClickedSave, after productIds has been replaced by the selection.
        Intent intent = new Intent();
        intent.putStringArrayListExtra("key_array", productIds);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    private void showCloseDialog() {
        HorizontalActionDialog dialog = new HorizontalActionDialog(this);
        dialog.setDialogTitle("提示");
        dialog.setDialogMessage("当前修改没有保存，确认要退出吗");
        dialog.setPositive("确认退出");
        dialog.setNegative("取消");
        dialog.setOnDialogClickListener(new HorizontalActionDialog.OnDialogClickListener() {
            @Override
            public boolean onNegative(HorizontalActionDialog dialog) {
                return false;
            }

            @Override
            public boolean onPositive(HorizontalActionDialog dialog) {
                // Confirming exit returns productIds unchanged, dropping every selection edit made
                // on this screen.
                Intent intent = new Intent();
                intent.putExtra("key_array", productIds);
                setResult(Activity.RESULT_OK, intent);
                HDPrinterFoodActivity.this.finish();
                return false;
            }
        });
        dialog.show();
    }


    @Override
    public void getCategoriesDataSuccess(List<Category> categories) {
        // Fills the categories, then loads the right pane for whichever category leftAdapter
        // reports as selected.
        leftAdapter.replaceData(categories);
        refushRightAdapter();
    }

    @Override
    public boolean isSelected(String productId) {
        // The goods adapter calls this through SelectedState to draw each row's check state.
        return selectedFoods.contains(productId);
    }

    @Override
    public void changeSelectState(String productId) {
        if (isSelected(productId)) {
            selectedFoods.remove(productId);
        } else {
            selectedFoods.add(productId);
        }
        // Redraws every row, because the adapter reads each row's state back through isSelected.
        rightAdapter.notifyDataSetChanged();
        refushSaveButton();
    }

    // Shows "select all" while any goods on the current page is unselected, otherwise "cancel all"
    private void refushSaveButton() {
        List<Goods> data = rightAdapter.getData();
        // Ids go into a set first, so goods listed twice are checked once; an empty page skips the
        // loop and ends with the cancel-all label.
        Set<String> pageSelectGoods = new HashSet<>();
        for (Goods datum : data) {
            pageSelectGoods.add(datum.id);
        }
        for (String pageSelectGood : pageSelectGoods) {
            boolean contains = selectedFoods.contains(pageSelectGood);
            if (!contains) {
                tvSelectAll.setText(R.string.hd_select_all);
                return;
            }
        }
        tvSelectAll.setText(R.string.hd_cancel_all);
    }

    @OnClick(R.id.tv_save)
    public void onClickedSave() {
        // Clear then addAll makes productIds exactly the selection, including goods in categories
        // not shown; its order follows HashSet iteration.
        productIds.clear();
        productIds.addAll(selectedFoods);
        onUpdateSuccess();
    }

    @OnClick(R.id.tv_select_all)
    public void onClickedSelectAll() {
        List<Goods> data = rightAdapter.getData();
        Set<String> pageSelectGoods = new HashSet<>();
        for (Goods datum : data) {
            pageSelectGoods.add(datum.id);
        }
        // The shown label picks the action: with page ids a and b and only a chosen, the label is
        // select all, so both are added; with both chosen it is cancel all, so both are removed,
        // and picks on other pages stay.
        if (tvSelectAll.getText().toString().equals(getResources().getString(R.string.hd_select_all))) {
            selectedFoods.addAll(pageSelectGoods);
        } else {
            selectedFoods.removeAll(pageSelectGoods);
        }
        rightAdapter.notifyDataSetChanged();
        refushSaveButton();
    }

}
