/*
 * Lets the user choose which takeout dishes a printer handles for one platform, and stores that
 * choice on the printer as JSON. initView reads the platform type and the printer from the intent,
 * delayLoadData asks the presenter for goods, and getTakeoutGoodsSuccess fills the category tabs
 * and the list from TakeoutFoodsCache and restores the earlier selection. Tab clicks, searches,
 * item clicks and the select-all box all edit or reflect the shared selectedTakeoutGoods set, and
 * refreshCheckBoxAndNum keeps the box and the count in step with it. Saving serializes the set
 * onto the printer and returns the printer to the caller.
 */
package com.telvotra.app.view.device;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.framework.common.utils.GsonUtil;
import com.framework.common.utils.StringFormat;
import com.framework.view.widget.ToolBarView;
import com.telvotra.app.BasePosActivity;
import com.telvotra.app.miniposlizi.R;
import com.telvotra.app.presenter.device.IPrinterTakeoutFoodContract;
import com.telvotra.app.presenter.device.PrinterTakeoutFoodPresenter;
import com.telvotra.app.view.device.adapter.PrinterTakeoutFoodListAdapter;
import com.telvotra.app.view.device.adapter.PrinterTakeoutFoodTabAdapter;
import com.telvotra.httpservice.cache.TakeoutFoodsCache;
import com.telvotra.httpservice.model.response.device.Printer;
import com.telvotra.httpservice.model.response.device.TakeoutEntity;
import com.telvotra.httpservice.model.response.takeout.TakeoutGoods;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

public class PrinterTakeoutFoodActivity extends BasePosActivity<IPrinterTakeoutFoodContract.Presenter, IPrinterTakeoutFoodContract.View>
        implements IPrinterTakeoutFoodContract.View, PrinterTakeoutFoodTabAdapter.OnTabClickListener, PrinterTakeoutFoodListAdapter.PrinterTakeoutFoodListAdapterListener {
    @BindView(R.id.rv_tab)
    RecyclerView rvTab;
    @BindView(R.id.rv_list)
    RecyclerView rvList;
    @BindView(R.id.et_keyword)
    EditText etKeyword;
    @BindView(R.id.tv_search)
    TextView tvSearch;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.checkbox_all)
    CheckBox checkboxAll;
    @BindView(R.id.tv_select_num)
    TextView tvSelectNum;
    PrinterTakeoutFoodTabAdapter tabAdapter;
    PrinterTakeoutFoodListAdapter listAdapter;
    Printer printer;
    /**
     * Platform key, "0" or "1". It picks both the cache partition and the printer JSON field. If
     * the extras lack the key it becomes null, and neither field is read or written.
     */
    String type = "0";
    /**
     * Name of the category whose goods the list shows.
     */
    private String title;
    /**
     * Search text. It is null until the first search; after that every reload runs the filter,
     * even with an empty string.
     */
    String keyword;
    //已勾选的数据
    HashSet<TakeoutGoods> selectedTakeoutGoods = new HashSet<>();

    @Override
    protected void setUpToolbar() {
        super.setUpToolbar();
        getToolBarView().setBackPressed(this);
        getToolBarView().setRightText("保存");
        getToolBarView().setOnRightClickListener(new ToolBarView.OnBarRightClickListener() {
            @Override
            public void onRightClick(View v) {
                // Builds the saved entity from the whole selection across all categories, not just
                // the visible list. For a dish A with skus s1 and s2, foodIds gets A, skuIds gets
                // s1 and s2, and names gets A once because the set drops the repeat. A dish with a
                // null or empty sku list adds its id but no name.
                TakeoutEntity takeoutEntity = new TakeoutEntity();
                ArrayList<String> foodids = new ArrayList<>();
                ArrayList<String> skuids = new ArrayList<>();
                HashSet<String> names = new HashSet<>();
                for (TakeoutGoods item : selectedTakeoutGoods) {
                    foodids.add(item.getFoodId());//菜品id
                    List<TakeoutGoods.SkusBean> skus = item.getSkus();
                    if (skus != null) {
                        for (TakeoutGoods.SkusBean skusBean : skus) {
                            skuids.add(skusBean.getSkuId());//规格id
                            names.add(item.getFoodName());//菜品名称
                        }
                    }
                }
                takeoutEntity.setFoodIds(foodids);
                takeoutEntity.setSkuIds(skuids);
                takeoutEntity.setNamse(new ArrayList<>(names));

                //外卖设置 "0" 是美团, "1" 是饿了么
                if ("0".equals(type)) {
                    printer.setMeituanProducts(GsonUtil.gson().toJson(takeoutEntity));
                } else if ("1".equals(type)) {
                    printer.setElemeProducts(GsonUtil.gson().toJson(takeoutEntity));
                }

                // Goes straight to the success path without a presenter call. If the goods have
                // not loaded yet, the set is empty and empty lists are saved.
                onUpdateSuccess();
            }
        });
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            type = bundle.getString("key_string");
            printer = (Printer) bundle.getSerializable("key_obj");
        }
        // Without a printer there is nothing to edit or save into, so the screen closes before any
        // views are wired.
        if (printer == null) {
            finish();
            return;
        }

        //设置标题
        if("0".equals(type)){
            getToolBarView().setTitleText("选择美团美食");
        }else  if("1".equals(type)){
            getToolBarView().setTitleText("选择饿了么美食");
        }

        checkboxAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The click has already toggled the box, so isChecked is the new state. Only the
                // goods now visible (the filtered list when one exists) are added or removed, and
                // selections in other categories stay as they are.
                List<TakeoutGoods> tempGoods;
                List<TakeoutGoods> filterData = listAdapter.getFilterData();
                if (filterData != null) {
                    tempGoods = filterData;
                } else {
                    tempGoods = listAdapter.getData();
                }

                if (checkboxAll.isChecked()) {
                    selectedTakeoutGoods.addAll(tempGoods);
                } else {
                    selectedTakeoutGoods.removeAll(tempGoods);
                }
                listAdapter.notifyDataSetChanged();
                tvSelectNum.setText(String.format(getResources().getString(R.string.printer_selected_num), selectedTakeoutGoods.size()));
            }
        });


        tvName.setText(StringFormat.formatForRes(R.string.printer_name, printer.getName()));
        rvTab.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        rvList.setLayoutManager(new LinearLayoutManager(this));
        tabAdapter = new PrinterTakeoutFoodTabAdapter();
        listAdapter = new PrinterTakeoutFoodListAdapter(this);

        rvTab.setAdapter(tabAdapter);
        rvList.setAdapter(listAdapter);
        tabAdapter.setOnTabClickListener(this);

        listAdapter.setListener(this);
    }

    @Override
    protected void delayLoadData() {
        super.delayLoadData();
        getPresenter().getTakeoutGoodsByType(type);
    }

    @Override
    @NonNull
    protected IPrinterTakeoutFoodContract.Presenter setPresent() {
        return new PrinterTakeoutFoodPresenter(this);
    }

    @Override
    @NonNull
    protected IPrinterTakeoutFoodContract.View setViewPresent() {
        return this;
    }

    @Override
    protected int getContentViewID() {
        return R.layout.activity_printer_takeout_food;
    }

    @Override
    public void getTakeoutGoodsSuccess(List<TakeoutGoods> takeoutGoods) {
        // The list passed in is not used; tabs and goods come from the cache for this type. Tab
        // order follows the set's iteration, and the first name becomes the category shown at
        // start. If the cache has no names, no tabs, no list and no restored selection appear.
        HashSet<String> categoryNames = TakeoutFoodsCache.getInstance().getCategoryNames(type);
        if (categoryNames != null) {
            List<String> tabs = new ArrayList<>(categoryNames);
            tabAdapter.addData(tabs);
            tabAdapter.notifyDataSetChanged();

            if (tabs.size() > 0) {
                title = tabs.get(0);
                //默认显示第一个分类
                ArrayList<TakeoutGoods> dataList = TakeoutFoodsCache.getInstance().getDatasByCategoryName(type, title);
                listAdapter.replaceData(dataList);
            }

            //获取历史勾选的数据
            getHistorySelected();
            //刷新勾选状态
            refreshCheckBoxAndNum();
        }
    }

    @Override
    public void onUpdateSuccess() {
        // The printer goes back under the same key it arrived with, carrying whichever products
        // JSON was rewritten.
        Intent data = new Intent();
        data.putExtra("key_obj", printer);
        setResult(RESULT_OK, data);
        finish();
    }

    //获取历史勾选的数据
    private void getHistorySelected() {
        String printerjson = null;
        TakeoutEntity takeoutEntity = null;
        if ("0".equals(type)) {
            printerjson = printer.getMeituanProducts();//美团商品json
        } else if ("1".equals(type)) {
            printerjson = printer.getElemeProducts();//饿了么商品json
        }
        if (!TextUtils.isEmpty(printerjson)) {
            takeoutEntity = GsonUtil.gson().fromJson(printerjson, TakeoutEntity.class);
        }
        // Only saved food ids are matched, against the full list the cache keeps under its
        // all-goods category, so selections in every tab are restored. Saved sku ids are ignored,
        // so the next save lists every sku of a restored dish. Matching relies on TakeoutGoods
        // equality.
        ArrayList<TakeoutGoods> dataList = TakeoutFoodsCache.getInstance().getDatasByCategoryName(type, "全部ALL");
        if (dataList != null && takeoutEntity != null) {
            List<String> foodIds = takeoutEntity.getFoodIds();//菜品ID
            if(foodIds != null){
                for (TakeoutGoods takeoutGoods : dataList) {
                    if (foodIds.contains(takeoutGoods.getFoodId())) {
                        selectedTakeoutGoods.add(takeoutGoods);
                    }
                }
            }
        }
    }


    //初始化Intent
    public static Intent getOpenPrinterTakeoutFoodActivityIntent(Activity activity, Printer printer, boolean isMeituan) {
        // The extra keys and the "0"/"1" values must match what initView reads.
        Intent intent = new Intent();
        intent.putExtra("key_obj", printer);
        intent.putExtra("key_string", isMeituan ? "0" : "1");
        intent.setClass(activity, PrinterTakeoutFoodActivity.class);
        return intent;
    }

    @Override
    public void onClick(int pos) {
        title = tabAdapter.getData().get(pos);
        refreshData2GoodsView();
        refreshCheckBoxAndNum();
    }

    //刷新当前右侧张列表
    private void refreshData2GoodsView() {
        // The adapter's own list is emptied and refilled in place with the chosen category's
        // goods.
        listAdapter.getData().clear();
        ArrayList<TakeoutGoods> dataList = TakeoutFoodsCache.getInstance().getDatasByCategoryName(type, title);
        listAdapter.getData().addAll(dataList);
        if (keyword != null) {
            //如果当前有关键字过滤 会自动通知adapter刷新
            listAdapter.getFilter().filter(keyword);
        } else {
            listAdapter.notifyDataSetChanged();
        }
    }

    //刷新全选按钮的状态
    private void refreshCheckBoxAndNum() {
        // Works on what the list shows: the filtered list when one exists, or else the whole
        // category.
        List<TakeoutGoods> goods;
        List<TakeoutGoods> filterData = listAdapter.getFilterData();
        if (filterData != null) {
            goods = filterData;
        } else {
            goods = listAdapter.getData();
        }
        checkboxAll.setChecked(false);
        // The box ends up checked only when every shown item is selected. With three shown and all
        // selected, the loop reaches index two and checks the box; one missing item leaves it
        // unchecked, and so does an empty list. The count shows the size of the whole selection.
        for (int i = 0; i < goods.size(); i++) {
            if (!selectedTakeoutGoods.contains(goods.get(i))) {
                checkboxAll.setChecked(false);
                break;
            }
            if (i == goods.size() - 1) {
                checkboxAll.setChecked(true);
            }
        }
        tvSelectNum.setText(String.format(getResources().getString(R.string.printer_selected_num), selectedTakeoutGoods.size()));
    }

    @OnClick(R.id.tv_search)
    public void onViewClicked() {
        //开始过滤
        keyword = etKeyword.getText().toString().trim();
        // Reloads the current category and filters it by the new keyword.
        refreshData2GoodsView();
    }

    @Override
    public void onItemClick(TakeoutGoods data) {
        // Toggles membership, so a second click on the same item deselects it.
        boolean contains = selectedTakeoutGoods.contains(data);
        if (contains) {
            selectedTakeoutGoods.remove(data);
        } else {
            selectedTakeoutGoods.add(data);
        }
        refreshCheckBoxAndNum();
    }

    @Override
    public void onFilterFinish() {
        // Refreshes the box and the count against the filtered list.
        refreshCheckBoxAndNum();
    }

    /**
     * Returns the live set rather than a copy, so changes made through it end up in what is saved.
     */
    public HashSet<TakeoutGoods> getSelectedTakeoutGoods() {
        return selectedTakeoutGoods;
    }

}
