/*
 * Hosts the goods management screen: it loads the categories, builds one FoodFragment per category
 * in a tabbed ViewPager, and forwards the search box to every fragment. Loading shows from
 * initView until getCategoriesDataSuccess builds the pages. Pressing search sends the trimmed text
 * to all fragments, and emptying the box resets them all.
 */
package com.telvotra.app.view.food;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.framework.common.utils.StringFormat;
import com.telvotra.app.BasePosActivity;
import com.telvotra.app.miniposlizi.R;
import com.telvotra.app.presenter.food.FoodManagerPresenter;
import com.telvotra.app.presenter.food.IFoodManagerContract;
import com.telvotra.app.view.food.adapter.FoodManagerPagerAdapter;
import com.telvotra.httpservice.model.response.goods.Category;

import java.util.ArrayList;
import java.util.List;

public class FoodManagerActivity extends BasePosActivity<IFoodManagerContract.Presenter, IFoodManagerContract.View>
        implements IFoodManagerContract.View {

    @BindView(R.id.et_search_food_name)
    EditText mSearchEt;
    @BindView(R.id.tl_indicator)
    TabLayout mTablayout;
    @BindView(R.id.viewPager)
    ViewPager mViewPager;

    /** 声明Presenter */
    private IFoodManagerContract.Presenter presenter;

    /**
     * Filled by getCategoriesDataSuccess and used by search and the text watcher; until categories
     * arrive it is empty, so searching does nothing.
     */
    private List<FoodFragment> mFragments = new ArrayList<>();

    @NonNull @Override
    protected IFoodManagerContract.Presenter setPresent() {
        if (presenter == null) {
            presenter = new FoodManagerPresenter(getViewPresent());
        }
        return presenter;
    }

    @NonNull @Override
    protected IFoodManagerContract.View setViewPresent() {
        return this;
    }

    @Override protected int getContentViewID() {
        return R.layout.activity_food_manager;
    }

    @Override protected void setUpToolbar() {
        super.setUpToolbar();
        getToolBarView().setBackPressed(this);
        getToolBarView().setTitleText(StringFormat.formatForRes(R.string.food_manager_title));
    }

    @Override protected void delayLoadData() {
        super.delayLoadData();
        // Asks for the category list; the answer arrives in getCategoriesDataSuccess.
        getPresenter().getCategoriesData();
    }

    @Override protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        showLoading(true);
        mSearchEt.addTextChangedListener(new TextWatcher() {
            @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override public void afterTextChanged(Editable s) {
                // Acts only when the box becomes empty, so typing does not filter live; filtering
                // waits for the search button.
                if (s.length() == 0) {
                    for (FoodFragment fragment : mFragments) {
                        fragment.resetData();
                    }
                }
            }
        });
    }

    @OnClick(R.id.btn_search)
    public void search() {
        // Whitespace-only input trims to empty, and each fragment then shows its toast instead of
        // filtering.
        String searchText = mSearchEt.getText().toString().trim();
        for (FoodFragment fragment : mFragments) {
            fragment.search(searchText);
        }
    }

    @Override
    public void getCategoriesDataSuccess(List<Category> categories) {
        List<String> titles = new ArrayList<>();
        // Titles and fragments are added in the same loop, so tab i always names fragment i.
        for (Category category : categories) {
            titles.add(category.name);
            mFragments.add(FoodFragment.newInstance(category));
        }

        // More than four tabs scroll, e.g. five categories give a scrollable strip; up to four
        // share the width.
        if (titles.size() > 4) {
            mTablayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        } else {
            mTablayout.setTabMode(TabLayout.MODE_FIXED);
        }
        mTablayout.setupWithViewPager(mViewPager);
        FoodManagerPagerAdapter adapter = new FoodManagerPagerAdapter(getSupportFragmentManager(), titles,
                mFragments);

        mViewPager.setAdapter(adapter);
        // The limit equals the page count, so pages already created are kept rather than destroyed
        // when the user swipes away.
        mViewPager.setOffscreenPageLimit(mFragments.size());
        hideLoading();
    }
}
