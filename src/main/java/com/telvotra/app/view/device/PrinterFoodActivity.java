/*
 * Lets the user choose which goods a printer is bound to, browsing them by category and narrowing
 * them by keyword. initView takes the Printer from the "key_obj" extra, seeds selectedFoods with
 * its product ids, sets up a horizontal category list and a two-column goods grid, and asks the
 * presenter for categories. getCategoriesDataSuccess fills the category list, and
 * refreshFoodsAdapter loads the chosen category's goods from the presenter and reapplies any saved
 * keyword. The goods adapter calls back through isSelected, changeSelectState and
 * setNoResultVisibility to read and toggle selectedFoods and to show the empty tip. Saving writes
 * the set into the printer and returns the printer as the result under the same extra key.
 */
package com.telvotra.app.view.device;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.framework.common.utils.StringFormat;
import com.framework.view.widget.ToolBarView;
import com.framework.view.widget.recyclerview.HorizontalDividerItemDecoration;
import com.framework.view.widget.recyclerview.VerticalDividerItemDecoration;
import com.telvotra.app.BasePosActivity;
import com.telvotra.app.miniposlizi.R;
import com.telvotra.app.presenter.device.IPrinterFoodContract;
import com.telvotra.app.presenter.device.PrinterFoodPresenter;
import com.telvotra.app.view.device.adapter.PrinterFoodsAdapter;
import com.telvotra.app.view.device.adapter.PrinterFoodsTypeAdapter;
import com.telvotra.httpservice.model.response.device.Printer;
import com.telvotra.httpservice.model.response.goods.Category;
import com.telvotra.httpservice.model.response.goods.Goods;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * 打印机店内菜品选择界面
 */
public class PrinterFoodActivity extends BasePosActivity<IPrinterFoodContract.Presenter, IPrinterFoodContract.View>
        implements ToolBarView.OnBarRightClickListener, IPrinterFoodContract.View, PrinterFoodsAdapter.SelectedState,
        PrinterFoodsAdapter.FilterListener {

    @BindView(R.id.rv_indicator)
    RecyclerView rvIndicator;

    @BindView(R.id.rv_content)
    RecyclerView rvContent;

    @BindView(R.id.et_search_food_name)
    EditText mSearchEt;

    @BindView(R.id.tv_tips)
    TextView mTipTv;

    /**
     * Printer being edited: read from the starting intent and sent back in the result under
     * "key_obj".
     */
    private Printer printer;
    /**
     * Last trimmed search text. It is null until the first search, and refreshFoodsAdapter
     * reapplies it so the filter survives a change of category.
     */
    private String keyWord;

    PrinterFoodsTypeAdapter typeAdapter;
    PrinterFoodsAdapter foodAdapter;
    /**
     * Chosen product ids. Because this is a set, duplicate ids in the printer's list collapse into
     * one, and the order is not kept when the ids are written back.
     */
    Set<String> selectedFoods = new HashSet<>();


    @NonNull
    @Override
    protected IPrinterFoodContract.Presenter setPresent() {
        return new PrinterFoodPresenter(this);
    }

    @NonNull
    @Override
    protected IPrinterFoodContract.View setViewPresent() {
        return this;
    }

    @Override
    protected int getContentViewID() {
        return R.layout.activity_printer_food;
    }


    @Override
    protected void setUpToolbar() {
        super.setUpToolbar();
        getToolBarView().setBackPressed(this);
        getToolBarView().setTitleText(StringFormat.formatForRes(R.string.food_manager_title));
        getToolBarView().setRightText(StringFormat.formatForRes(R.string.save));
        getToolBarView().setOnRightClickListener(this);
    }

    @Override
    protected void delayLoadData() {
        // Requests categories here as well as in initView; each successful response replaces the
        // category list and reloads the grid.
        super.delayLoadData();
        getPresenter().getCategoriesData();
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        printer = (Printer) getIntent().getSerializableExtra("key_obj");
        // With no printer the screen closes, and the else branch skips all adapter setup, so
        // nothing below touches a null printer.
        if (printer == null) {
            finish();
        } else {
            // A null id list leaves the selection empty.
            if (printer.getProductIds() != null) {
                selectedFoods.addAll(printer.getProductIds());
            }

            typeAdapter = new PrinterFoodsTypeAdapter(null);
            rvIndicator.setAdapter(typeAdapter);
            rvIndicator.setLayoutManager(new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.HORIZONTAL, false));
            // Marks the tapped category and reloads the grid with its goods.
            typeAdapter.setOnItemClickListener((adapter, view, position) -> {
                typeAdapter.setSelectedPosition(position);
                refreshFoodsAdapter();
            });

            foodAdapter = new PrinterFoodsAdapter(null, this);
            rvContent.setAdapter(foodAdapter);
            rvContent.setLayoutManager(new GridLayoutManager(getApplicationContext(), 2));
            rvContent.setItemAnimator(new DefaultItemAnimator());

            rvContent.addItemDecoration(new HorizontalDividerItemDecoration.Builder(getApplicationContext()).color(Color.TRANSPARENT)
                    .sizeResId(R.dimen.px10).build());
            rvContent.addItemDecoration(new VerticalDividerItemDecoration.Builder(getApplicationContext()).color(Color.TRANSPARENT)
                    .sizeResId(R.dimen.px20).build());

            // Looks up the id at the tapped position in the adapter's current data and toggles
            // whether it is selected.
            foodAdapter.setOnItemClickListener((adapter, view, position) -> changeSelectState(foodAdapter.getData().get(position).id));

            foodAdapter.setFilterListener(this);

            getPresenter().getCategoriesData();
        }

    }


    @OnClick(R.id.tv_search)
    public void search() {
        // Trimmed, so " rice " and "rice" filter the same way; the text is kept so it can be
        // reapplied later.
        keyWord = mSearchEt.getText().toString().trim();
        foodAdapter.getFilter().filter(keyWord);
    }


    /**
     * Builds the intent this screen expects; the printer must be Serializable to travel under
     * "key_obj".
     */
    public static Intent getCallingIntent(Context mContext, Printer printer) {
        Intent intent = new Intent(mContext, PrinterFoodActivity.class);
        intent.putExtra("key_obj", printer);
        return intent;
    }


    @Override
    public void onRightClick(View v) {
        // Copies the set into a new list for the printer; no request is made here, and the result
        // is returned straight away.
        printer.setProductIds(new ArrayList<>(selectedFoods));
        onUpdateSuccess();
    }


    @Override
    public void onUpdateSuccess() {
        Intent intent = new Intent();
        // The caller receives the updated printer under the same key it used to send it.
        intent.putExtra("key_obj", printer);
        setResult(Activity.RESULT_OK, intent);
        this.finish();
    }


    @Override
    public void getCategoriesDataSuccess(List<Category> categories) {
        typeAdapter.replaceData(categories);
        refreshFoodsAdapter();
    }


    private void refreshFoodsAdapter() {
        // A null category (for example, an empty category list) shows the no-result tip and leaves
        // the grid as it was.
        Category category = typeAdapter.getSelectedCategory();
        if (category == null) {
            mTipTv.setVisibility(View.VISIBLE);
            mTipTv.setText(R.string.food_search_no_result);
        } else {
            mTipTv.setVisibility(View.GONE);
            ArrayList<Goods> goodsList = getPresenter().getGoodsData(category);
            foodAdapter.replaceData(goodsList);
            // The new data arrives unfiltered, so the saved keyword is applied again; an empty
            // keyword shows the whole category.
            if (!TextUtils.isEmpty(keyWord)) {
                foodAdapter.getFilter().filter(keyWord);
            }
        }
    }

    @Override
    public boolean isSelected(String productId) {
        return selectedFoods.contains(productId);
    }

    @Override
    public void changeSelectState(String productId) {
        if (isSelected(productId)) {
            selectedFoods.remove(productId);
        } else {
            selectedFoods.add(productId);
        }
        // Redraws every cell, because cells read their checked state through isSelected rather
        // than from stored item data.
        foodAdapter.notifyDataSetChanged();
    }

    @Override
    public void setNoResultVisibility(int visible) {
        // The adapter passes a View visibility constant, and the tip text is set again so it
        // always shows the no-result message.
        mTipTv.setVisibility(visible);
        mTipTv.setText(R.string.food_search_no_result);
    }

}
