/*
 * Shows the goods of one category as a two-column grid, lets the user search them, and switches a
 * dish between sold out and on sale. The category arrives through the arguments bundle and is read
 * in initView. Each time the page becomes visible, the presenter loads its goods, and they come
 * back through getGoodsSuccessed. Search text from the host activity is stored and filtered
 * through FoodAdapter, which reports empty results through setNoResultVisibility. A tap opens
 * FoodOutSellDialog; its confirm goes to the presenter, and a successful change returns through
 * onChangeFoodSellState.
 */
package com.telvotra.app.view.food;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.framework.common.BaseApplication;
import com.framework.view.BaseFragment;
import com.framework.view.widget.recyclerview.HorizontalDividerItemDecoration;
import com.framework.view.widget.recyclerview.VerticalDividerItemDecoration;
import com.telvotra.app.miniposlizi.R;
import com.telvotra.app.presenter.food.FoodPresenter;
import com.telvotra.app.presenter.food.IFoodContract;
import com.telvotra.app.view.food.adapter.FoodAdapter;
import com.telvotra.httpservice.model.response.goods.Category;
import com.telvotra.httpservice.model.response.goods.Goods;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class FoodFragment extends BaseFragment<IFoodContract.Presenter, IFoodContract.View> implements
        FoodAdapter.FilterListener, IFoodContract.View, BaseQuickAdapter.OnItemClickListener {

    /**
     * Bundle key under which newInstance stores the category and initView reads it back.
     */
    public static final String KEY_GOODS_VO = "key_goods_vo";

    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.tv_tips)
    TextView mTipTv;

    private FoodAdapter mFoodAdapter;
    /**
     * Keeps the decorations from being added again on each reload, where they would stack and
     * widen the gaps.
     */
    private boolean hadAddDecoration = false;

    /**
     * Category whose goods this page loads; it is null until initView reads the arguments.
     */
    private Category category;
    /** The active search, run again whenever the goods come. */
    private String searchText;

    /**
     * The view is registered before the presenter is built, because the presenter is given
     * getViewPresent() as its view.
     */
    public FoodFragment() {
        setViewPresenter(this);
        setPresenter(new FoodPresenter(getViewPresent()));
    }

    public static FoodFragment newInstance(Category category) {
        FoodFragment foodFragment = new FoodFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable(KEY_GOODS_VO, category);
        foodFragment.setArguments(bundle);
        return foodFragment;
    }

    @Override
    protected int getLayoutID() {
        return R.layout.fragment_food;
    }

    @Override
    protected void initView(View view, Bundle saveInstanceState) {
        super.initView(view, saveInstanceState);
        category = getArguments().getParcelable(KEY_GOODS_VO);
    }

    @Override
    protected void onUserVisible(boolean isVisibleToUser) {
        super.onUserVisible(isVisibleToUser);
        // Runs on every show, not only the first, so each visit fetches the goods again; nothing
        // is requested while no presenter is set.
        if (isVisibleToUser && presenter != null) {
            getPresent().getGoodsData(category);
        }
    }

    /**
     * Empty text only shows a toast and keeps the previous search. Before the first load there is
     * no adapter, so the text is just stored, and getGoodsSuccessed applies it once the grid is
     * built.
     */
    public void search(String searchText) {
        if (TextUtils.isEmpty(searchText)) {
            BaseApplication.showShortToast("请输入搜索内容");
        } else if (mFoodAdapter == null) {
            this.searchText = searchText;
        } else {
            this.searchText = searchText;
            mFoodAdapter.getFilter().filter(searchText);
        }
    }

    /**
     * Clears the stored search so later reloads are not filtered, then filters with the word all,
     * which FoodAdapter answers with the full, re-sorted list.
     */
    public void resetData() {
        searchText = null;
        if (mFoodAdapter != null) {
            mFoodAdapter.getFilter().filter("all");
        }
    }

    @Override
    public void setNoResultVisibility(int visible) {
        // Called by FoodAdapter after each filter, with VISIBLE when nothing matched and INVISIBLE
        // otherwise.
        mTipTv.setVisibility(visible);
        mTipTv.setText(R.string.food_search_no_result);
    }


    @Override
    public void onChangeFoodSellState(boolean status, Goods goods) {
        // Only a successful change is mirrored locally: the adapter flips the goods with this id
        // and re-sorts, without a reload.
        if (status) {
            mFoodAdapter.setFoodSellState(goods.id);
        }
    }

    @Override
    public void getGoodsSuccessed(List<Goods> goodsData) {
        // Sorts by sellState in reverse string order so goods with the same state sit together;
        // the adapter keeps this order after filters and state changes.
        Collections.sort(goodsData, new Comparator<Goods>() {
            @Override public int compare(Goods o1, Goods o2) {
                return -o1.sellState.compareTo(o2.sellState);
            }
        });
        // The adapter and layout manager are created on the first result only. Later reloads swap
        // the data and run the active search again.
        if (mFoodAdapter == null) {
            mFoodAdapter = new FoodAdapter(goodsData);
            mFoodAdapter.setFilterListener(this);
            mFoodAdapter.setOnItemClickListener(this);
            mRecyclerView.setAdapter(mFoodAdapter);
            mRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));
            mRecyclerView.setItemAnimator(new DefaultItemAnimator());
            if (searchText != null) {
                mFoodAdapter.getFilter().filter(searchText);
            }
        } else {
            mFoodAdapter.setNewData(goodsData);
            if (searchText != null) {
                mFoodAdapter.getFilter().filter(searchText);
            }
        }

        if (!hadAddDecoration) {
            mRecyclerView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(getContext())
                    .color(Color.TRANSPARENT)
                    .sizeResId(R.dimen.px10)
                    .build());
            mRecyclerView.addItemDecoration(new VerticalDividerItemDecoration.Builder(getContext())
                    .color(Color.TRANSPARENT)
                    .sizeResId(R.dimen.px20)
                    .build());
            hadAddDecoration = true;
        }
        // Covers a category with no goods; a search with no match is reported through
        // setNoResultVisibility instead.
        if (goodsData == null || goodsData.isEmpty()) {
            mTipTv.setVisibility(View.VISIBLE);
        } else {
            mTipTv.setVisibility(View.GONE);
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The item comes from the adapter's current, possibly filtered, list, so the position
        // matches the card that was tapped.
        Goods vo = (Goods) adapter.getItem(position);
        FoodOutSellDialog dialog = new FoodOutSellDialog(getContext(), true, vo);
        dialog.setCallBack(new FoodOutSellDialog.OnFoodChangeStateListener() {
            @Override public void changeGoodsSellState(Goods goods) {
                // The presenter performs the change, and its outcome comes back through
                // onChangeFoodSellState.
                getPresent().changeFoodSellState(goods);
            }
        });
        dialog.show();
    }

    @Override public void onDestroyView() {
        super.onDestroyView();
    }
}
