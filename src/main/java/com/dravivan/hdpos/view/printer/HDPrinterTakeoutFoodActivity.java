/*
 * Lets the user pick takeout foods from two linked lists: category names on the left and the foods
 * of the selected category on the right. Intent extras supply the platform type ("0" or "1") and a
 * TakeoutEntity whose food ids seed the shared selectedFoods set. Tapping a food toggles its id in
 * that set, and the select-all label is recomputed after every change. The presenter loads the
 * goods, then getTakeoutGoodsSuccess fills both lists from TakeoutFoodsCache. Saving walks every
 * cached food of the type, writes the selected food ids, sku ids and names into the entity, and
 * returns it with RESULT_OK.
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
import com.dravivan.hdpos.view.printer.adapter.HDPrinterTakeoutFoodsListAdapter;
import com.dravivan.hdpos.view.printer.adapter.HDPrinterTakeoutFoodsTypeAdapter;
import com.telvotra.app.miniposlizi.R;
import com.telvotra.app.presenter.device.IPrinterTakeoutFoodContract;
import com.telvotra.app.presenter.device.PrinterTakeoutFoodPresenter;
import com.telvotra.httpservice.cache.TakeoutFoodsCache;
import com.telvotra.httpservice.model.response.device.TakeoutEntity;
import com.telvotra.httpservice.model.response.takeout.TakeoutGoods;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class HDPrinterTakeoutFoodActivity extends BaseActivity<IPrinterTakeoutFoodContract.Presenter, IPrinterTakeoutFoodContract.View>
        implements
        IPrinterTakeoutFoodContract.View, HDPrinterTakeoutFoodsListAdapter.SelectedState {

    /**
     * Read from the "key_obj" extra and replaced by an empty entity when missing, so onClickedSave
     * always has an object to write into.
     */
    TakeoutEntity takeoutEntity;
    /**
     * Key for every TakeoutFoodsCache lookup; init overwrites it from the "key_string" extra, so
     * this default holds only until then.
     */
    String type = "0";
    @BindView(R.id.tv_select_all)
    TextView tvSelectAll;
    @BindView(R.id.rv_left)
    RecyclerView rvLeft;
    @BindView(R.id.rv_right)
    RecyclerView rvRight;

    /**
     * Selected food ids across all categories; it persists while switching categories because only
     * the right list's data is replaced.
     */
    Set<String> selectedFoods = new HashSet<>();
    HDPrinterTakeoutFoodsTypeAdapter leftAdapter;
    HDPrinterTakeoutFoodsListAdapter rightAdapter;
    private String title;

    @NonNull
    @Override
    protected IPrinterTakeoutFoodContract.Presenter setPresent() {
        return new PrinterTakeoutFoodPresenter(this);
    }

    @NonNull
    @Override
    protected IPrinterTakeoutFoodContract.View setViewPresent() {
        return this;
    }

    @Override
    protected int getContentViewID() {
        View root = findViewById(com.dravivan.print.R.id.layout_root);
        // The colour string is ARGB, so the root gets black at alpha 0x79 (121 of 255, about 47%).
        root.setBackgroundColor(Color.parseColor("#79000000"));
        return R.layout.hd_activity_printer_food;
    }

    @Override
    protected void delayLoadData() {
        // The loaded goods arrive in getTakeoutGoodsSuccess.
        getPresenter().getTakeoutGoodsByType(type);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        init();
    }

    private void init() {
        // The type must be read before getHitsorySelected and any cache lookup, since all of them
        // key on it; an unrecognised type leaves the toolbar title unchanged.
        type = getIntent().getStringExtra("key_string");
        takeoutEntity = getIntent().getParcelableExtra("key_obj");
        if ("0".equals(type)) {
            getToolBarView().setTitleText("选择美团美食");
        } else if ("1".equals(type)) {
            getToolBarView().setTitleText("选择饿了么美食");
        }
        if (takeoutEntity == null) {
            takeoutEntity = new TakeoutEntity();
        }
        // Seeds selectedFoods before the adapters exist, so the first render already shows the
        // saved ids as selected.
        getHitsorySelected();
        // Both adapters start empty; getTakeoutGoodsSuccess fills them once loading finishes.
        leftAdapter = new HDPrinterTakeoutFoodsTypeAdapter(null);
        rightAdapter = new HDPrinterTakeoutFoodsListAdapter(null, this);
        rvLeft.setAdapter(leftAdapter);
        rvRight.setAdapter(rightAdapter);
        rvLeft.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        rvRight.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        leftAdapter.setOnItemClickListener((adapter, view, position) -> {
            leftAdapter.setSelectedPosition(position);
            refushRightAdapter();
        });
        rightAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Uses the tapped row's position in the current right-list data to find the food id to
            // toggle.
            changeSelectState(rightAdapter.getData().get(position).getFoodId());
        });
    }

    private void getHitsorySelected() {
        TakeoutFoodsCache.getInstance().getDatasByCategoryName(type, "全部ALL");
        if (takeoutEntity != null) {
            List<String> foodId = takeoutEntity.getFoodIds();
            if (foodId != null) {
                // Duplicate ids collapse because selectedFoods is a set.
                selectedFoods.addAll(foodId);
            }
        }
    }

    @Override
    public void getTakeoutGoodsSuccess(List<TakeoutGoods> datas) {
        // The categories come from the cache rather than from datas; a null set of names leaves
        // both lists empty.
        HashSet<String> categoryNames = TakeoutFoodsCache.getInstance().getCategoryNames(type);
        if (categoryNames != null) {
            ArrayList<String> arrayList = new ArrayList<>(categoryNames);
            // The catch-all label goes at index 0 so the first row lists every food of the type,
            // which also makes the size check below always true.
            arrayList.add(0, "全部ALL");
            leftAdapter.addData(arrayList);
            leftAdapter.notifyDataSetChanged();
            if (arrayList.size() > 0) {
                this.title = arrayList.get(0);
                ArrayList<TakeoutGoods> takeoutGoods = TakeoutFoodsCache.getInstance().getDatasByCategoryName(type, this.title);
                rightAdapter.replaceData(takeoutGoods);
            }
            // Reloads the right list for the left adapter's own selected category and updates the
            // select-all label.
            refushRightAdapter();
        }
    }

    private void refushRightAdapter() {
        String category = leftAdapter.getSelectedCategory();
        ArrayList<TakeoutGoods> takeoutGoods = TakeoutFoodsCache.getInstance().getDatasByCategoryName(type, category);
        rightAdapter.replaceData(takeoutGoods);
        refushSaveButton();
    }

    @Override
    @OnClick({R.id.iv_back, R.id.v_black})
    public void onBackPressed() {
        // The back key, the back icon and the v_black area all come here, so leaving by any of
        // them asks for confirmation first.
        showCloseDialog();
    }

    @Override
    public void onUpdateSuccess() {
        Intent intent = new Intent();
        // Reached after onClickedSave has written the selection into the entity.
        intent.putExtra("key_obj", takeoutEntity);
        setResult(RESULT_OK, intent);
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
                Intent intent = new Intent();
                // Confirming also returns RESULT_OK with the entity, which still holds what it
                // held on entry unless save ran.
                intent.putExtra("key_obj", takeoutEntity);
                setResult(RESULT_OK, intent);
                finish();
                return false;
            }
        });
        dialog.show();
    }

    private void refushSaveButton() {
        List<TakeoutGoods> data = rightAdapter.getData();
        // Collects the ids on the current page; the label becomes cancel-all only if every one is
        // selected. Example: page {a, b} with selected {a} stops at b with false and shows
        // select-all.
        Set<String> pageSelectGoods = new HashSet<>();
        for (TakeoutGoods datum : data) {
            pageSelectGoods.add(datum.getFoodId());
        }
        // An empty page counts as fully selected
        boolean saveSelectedState = true;
        for (String pageSelectGood : pageSelectGoods) {
            saveSelectedState = selectedFoods.contains(pageSelectGood);
            if (!saveSelectedState) {
                break;
            }
        }
        if (!saveSelectedState) {
            tvSelectAll.setText(R.string.hd_select_all);
        } else {
            tvSelectAll.setText(R.string.hd_cancel_all);
        }
    }

    @OnClick(R.id.tv_save)
    public void onClickedSave() {
        final ArrayList<String> ids = new ArrayList<>();
        final ArrayList<String> skus = new ArrayList<>();
        final HashSet<String> names = new HashSet<>();
        // Walks the catch-all category so selections from every category are written, in cache
        // order; selected ids missing from the cache are dropped.
        ArrayList<TakeoutGoods> takeoutGoods = TakeoutFoodsCache.getInstance().getDatasByCategoryName(type, "全部ALL");
        if (takeoutGoods != null && !takeoutGoods.isEmpty()) {
            for (TakeoutGoods selectedTakeoutGood : takeoutGoods) {
                if (selectedFoods.contains(selectedTakeoutGood.getFoodId())) {
                    ids.add(selectedTakeoutGood.getFoodId());
                    List<TakeoutGoods.SkusBean> skuList = selectedTakeoutGood.getSkus();
                    if (skuList != null) {
                        for (TakeoutGoods.SkusBean skusBean : skuList) {
                            skus.add(skusBean.getSkuId());
                            // The name is added once per sku but the set keeps one copy; a food
                            // whose sku list is null adds its id but no sku or name. Example: a
                            // food with 3 skus adds 3 sku ids and 1 name.
                            names.add(selectedTakeoutGood.getFoodName());
                        }
                    }
                }
            }
        }
        takeoutEntity.setFoodIds(ids);
        takeoutEntity.setSkuIds(skus);
        // The names come from a HashSet, so their order does not follow the order of the ids.
        takeoutEntity.setNamse(new ArrayList<>(names));
        onUpdateSuccess();
    }

    @OnClick(R.id.tv_select_all)
    public void onClickedSelectAll() {
        List<TakeoutGoods> data = rightAdapter.getData();
        Set<String> pageSelectGoods = new HashSet<>();
        for (TakeoutGoods datum : data) {
            pageSelectGoods.add(datum.getFoodId());
        }
        // The label text chosen by refushSaveButton decides whether the page's ids are added or
        // removed.
        if (tvSelectAll.getText().toString().equals(getResources().getString(R.string.hd_select_all))) {
            selectedFoods.addAll(pageSelectGoods);
        } else {
            selectedFoods.removeAll(pageSelectGoods);
        }
        rightAdapter.notifyDataSetChanged();
        refushSaveButton();
    }


    public static Intent getOpenHDPrinterTakeoutFoodActivityIntent(Activity activity, TakeoutEntity takeoutEntity, boolean isMeituan) {
        Intent intent = new Intent();
        intent.putExtra("key_obj", takeoutEntity);
        // A true isMeituan gives type "0" and false gives "1", the values init checks.
        intent.putExtra("key_string", isMeituan ? "0" : "1");
        intent.setClass(activity, HDPrinterTakeoutFoodActivity.class);
        return intent;
    }

    @Override
    public boolean isSelected(String productId) {
        // The right adapter calls this to decide each row's selected state.
        return selectedFoods.contains(productId);
    }

    @Override
    public void changeSelectState(String productId) {
        if (isSelected(productId)) {
            selectedFoods.remove(productId);
        } else {
            selectedFoods.add(productId);
        }
        // Redraws the rows and the label so both match the updated set.
        rightAdapter.notifyDataSetChanged();
        refushSaveButton();
    }
}
