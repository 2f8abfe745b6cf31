/*
 * Shows a checkable list of food categories passed in through the "categoryArrary" intent extra,
 * and returns that list with its selection flags to the caller. initView reads the extra, and
 * initAdapter binds it to a CategoryAdapter that reports back through the two IPrinterListener
 * callbacks. The select-all check box pushes its state to every row. Row changes come back through
 * onCategorySelectAllChange, which updates the check box and the selected count. The back key and
 * the confirm button both end in finishWhenBack, so the caller gets the list however the screen
 * closes.
 */
package com.telvotra.app.view.report;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.framework.presenter.IBasePresenter;
import com.framework.presenter.IBaseView;
import com.framework.view.BaseActivity;
import com.telvotra.app.miniposlizi.R;
import com.telvotra.app.view.report.adapter.CategoryAdapter;
import com.telvotra.httpservice.model.response.goods.Category;

import java.util.ArrayList;

public class CateFoodSelectActivity extends BaseActivity implements CategoryAdapter.IPrinterListener {
    @Override
    @NonNull
    protected IBasePresenter setPresent() {
        return null;
    }

    @Override
    @NonNull
    protected IBaseView setViewPresent() {
        return null;
    }

    @Override
    protected int getContentViewID() {
        return R.layout.activity_cate_food_select;
    }

    /**
     * Handles both bound clicks. The check box has already toggled when this runs, so its new
     * state is applied to each row index through changeState, with true as the second argument.
     * Confirm returns the result.
     */
    @OnClick({R.id.cb_select_all,R.id.tv_make_sure})
    public void onViewClicked(View view){
        switch (view.getId()){
            case R.id.cb_select_all:
                if(mAllSelectedCb.isChecked()){
                    for(int i=0;i<mCategoryList.size();i++){
                        mCategoryAdapter.changeState(i,true,true);
                    }
                }else {
                    for(int i=0;i<mCategoryList.size();i++){
                        mCategoryAdapter.changeState(i,true,false);
                    }
                }
                break;
            case R.id.tv_make_sure:
                finishWhenBack();
                break;
        }
    }

    @BindView(R.id.rv_category)
    RecyclerView mCategoryRec;
    @BindView(R.id.cb_select_all)
    CheckBox mAllSelectedCb;
    @BindView(R.id.tv_category_selected_num)
    TextView mCategorySelectedNumTv;

    /**
     * Stays null when the intent has no such extra; initAdapter then builds no adapter.
     */
    private ArrayList<Category> mCategoryList;
    private CategoryAdapter mCategoryAdapter;
    private LinearLayoutManager mCategoryManager;//设置list

    public static final String CATEGORY_SELECTED = "category_selected";

    @Override
    protected void setUpToolbar() {
        super.setUpToolbar();
        getToolBarView().setTitleText("选择分类");
        getToolBarView().setBackPressed(this);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        mCategoryList = getIntent().getParcelableArrayListExtra("categoryArrary");
        initAdapter();
    }

    /**
     * Builds the adapter only for a non-null list. The layout manager is created once and reused
     * if this method runs again.
     */
    public void initAdapter() {
        if(mCategoryList!= null) {
            mCategoryAdapter = new CategoryAdapter(CateFoodSelectActivity.this, mCategoryList,this);
            if(mCategoryManager ==null){
                mCategoryManager= new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
            }
            mCategoryRec.setLayoutManager(mCategoryManager);
            mCategoryRec.setAdapter(mCategoryAdapter);
            mCategoryAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onCategorySelected(final Category category, final int position) {
        // A single-row tap passes false for both flags, unlike the select-all loop in
        // onViewClicked.
        mCategoryAdapter.changeState(position, false, false);
    }

    @Override
    public void onCategorySelectAllChange(boolean isAllSelected) {
        if(isAllSelected){
            mAllSelectedCb.setChecked(true);
        }else {
            mAllSelectedCb.setChecked(false);
        }
        int count = 0;
        for (Category category: mCategoryList) {
            if(category.isSelect){
                count +=1;
            }
        }
        mCategorySelectedNumTv.setText(count+"");
    }

    @Override
    public void onBackPressed() {
        finishWhenBack();
    }

    /**
     * Puts the adapter's current categories under CATEGORY_SELECTED with result code 100.
     * CateSalesPrintActivity checks only its request code, so back and confirm give the caller the
     * same result.
     */
    public void finishWhenBack(){
        Intent inIntent = new Intent();
        inIntent.putParcelableArrayListExtra(CATEGORY_SELECTED,mCategoryAdapter.getCategorys());
        CateFoodSelectActivity.this.setResult(100,inIntent);
        finish();
    }
}
