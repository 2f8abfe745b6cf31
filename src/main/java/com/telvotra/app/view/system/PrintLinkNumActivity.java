/*
 * Lets the user choose how many copies to print, from one to five, with one option highlighted at
 * a time. initView reads the stored count and selects it. Each tap selects its count and stores it
 * right away through SharedPreUtil, so the choice persists even if no result is delivered. On back
 * press or destroy, the current count is put into the launching intent under RESULT and returned
 * with RESULT_CODE.
 */
package com.telvotra.app.view.system;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.framework.common.utils.StringFormat;
import com.framework.presenter.IBasePresenter;
import com.framework.presenter.IBaseView;
import com.telvotra.app.BasePosActivity;
import com.telvotra.app.miniposlizi.R;
import com.telvotra.httpservice.constant.sharedPre.SharedPreUtil;

public class PrintLinkNumActivity extends BasePosActivity {
    @BindView(R.id.tv_print_link_one)
    TextView mOneLink;
    @BindView(R.id.tv_print_link_two)
    TextView mTwoLink;
    @BindView(R.id.tv_print_link_three)
    TextView mThreeLink;
    @BindView(R.id.tv_print_link_four)
    TextView mFourLink;
    @BindView(R.id.tv_print_link_five)
    TextView mFiveLink;
    /**
     * Starts at 2, but initView overwrites it at once with the stored count.
     */
    private int current = 2;
    /**
     * A custom result code of 3 rather than RESULT_OK, so the caller must check for this value.
     */
    public static final int RESULT_CODE = 3 ;
    public static final String RESULT = "print_num_setting_result";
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
        return R.layout.activity_print_link_num;
    }

    @Override
    protected void setUpToolbar() {
        super.setUpToolbar();
        getToolBarView().setTitleText(StringFormat.formatForRes(R.string.pos_print_num));
        getToolBarView().setBackPressed(this);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        int num = SharedPreUtil.getPrintNum();
        select(num);
    }

    @OnClick({R.id.tv_print_link_one, R.id.tv_print_link_two, R.id.tv_print_link_three, R.id.tv_print_link_four, R.id.tv_print_link_five})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_print_link_one:
                select(1);
                break;
            case R.id.tv_print_link_two:
                select(2);
                break;
            case R.id.tv_print_link_three:
                select(3);
                break;
            case R.id.tv_print_link_four:
                select(4);
                break;
            case R.id.tv_print_link_five:
                select(5);
                break;
        }
    }

    /**
     * Stores the count before updating the views, then clears all five options and highlights the
     * one for num; for example, select(3) stores 3 and only the third option ends up selected. A
     * num outside 1 to 5 is still stored and reported but leaves no option highlighted.
     */
    private void select(int num){
        current = num;
        SharedPreUtil.setPrintNum(num);
        mOneLink.setSelected(false);
        mTwoLink.setSelected(false);
        mThreeLink.setSelected(false);
        mFourLink.setSelected(false);
        mFiveLink.setSelected(false);
        switch (num){
            case 1:
                mOneLink.setSelected(true);
                break;
            case 2:
                mTwoLink.setSelected(true);
                break;
            case 3:
                mThreeLink.setSelected(true);
                break;
            case 4:
                mFourLink.setSelected(true);
                break;
            case 5:
                mFiveLink.setSelected(true);
                break;
        }

    }


    @Override
    public void onBackPressed() {
        // The result is set on the intent that started this screen, before finish, so the caller
        // receives current in onActivityResult.
        Intent intent = getIntent();
        intent.putExtra(RESULT, current);
        setResult(RESULT_CODE, intent);
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Intent intent = getIntent();
        intent.putExtra(RESULT,current);
        setResult(RESULT_CODE, intent);
        finish();
    }
}
