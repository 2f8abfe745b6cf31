/*
 * Lists past shift handovers and opens the detail screen for one of them. initView asks the
 * presenter for the first page and sets up the adapter. loadShopCashiersSuccessed passes the
 * returned list to the adapter. When the adapter reports a tap through IHandoverHistoryListener,
 * the activity starts HandOverDetailActivity with the tapped bean.
 */
package com.telvotra.app.view.report;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.ToastUtils;
import com.framework.view.BaseActivity;
import com.telvotra.app.miniposlizi.R;
import com.telvotra.app.presenter.report.HandOverHistoryPresenter;
import com.telvotra.app.presenter.report.HandOverHistoryPresenterContract;
import com.telvotra.app.view.report.adapter.HandOverHistoryAdapter;
import com.telvotra.httpservice.model.response.report.ShopCashiersBean;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description: 交接班历史界面
 */
public class HandOverHistoryActivity extends BaseActivity<HandOverHistoryPresenterContract.Presenter, HandOverHistoryPresenterContract.View> implements HandOverHistoryPresenterContract.View, HandOverHistoryAdapter.IHandoverHistoryListener {

    @BindView(R.id.rv_handover_history)
    RecyclerView mHandoverHistoryRec;//交接班历史Rec

    private HandOverHistoryAdapter mHandoverHistoryAdapter;
    private LinearLayoutManager mHandoverHistoryLayoutManager;
    /**
     * Page index and page size sent with the request in initView. The first request asks for page
     * 0 with 10 rows.
     */
    int pageNum = 0;
    int pageSize = 10;

    //交接班历史数据
    private List<ShopCashiersBean.ListBean> mHandoverHistorys = new ArrayList<>();

    @NonNull
    @Override
    protected HandOverHistoryPresenterContract.Presenter setPresent() {
        return new HandOverHistoryPresenter(this);
    }

    @NonNull
    @Override
    protected HandOverHistoryPresenterContract.View setViewPresent() {
        return null;
    }

    @Override
    protected int getContentViewID() {
        return R.layout.activity_hand_over_history;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        getPresenter().getShopCashiers(pageNum, pageSize);
        initAdapter();
    }

    @Override
    protected void setUpToolbar() {
        super.setUpToolbar();
        getToolBarView().setTitleText("交接班历史");
        getToolBarView().setBackPressed(this);
    }

    public void initAdapter() {
        mHandoverHistoryLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        // The activity is passed twice: once as the context and once as the click listener that
        // receives row taps.
        mHandoverHistoryAdapter = new HandOverHistoryAdapter(this, mHandoverHistorys, this);
        mHandoverHistoryRec.setLayoutManager(mHandoverHistoryLayoutManager);
        mHandoverHistoryRec.setAdapter(mHandoverHistoryAdapter);
    }

    @Override
    public void loadShopCashiersSuccessed(ShopCashiersBean shopCashiersBean) {
        // A null response shows the "no history data" toast and leaves the list unchanged.
        if (shopCashiersBean != null) {
            mHandoverHistoryAdapter.addDataAll(shopCashiersBean.getList());
        } else {
            ToastUtils.showShort("暂无历史数据");
        }
    }

    @Override
    public void onHandoverHistoryOnClick(ShopCashiersBean.ListBean bean) {
        Intent intent = new Intent(this, HandOverDetailActivity.class);
        // The bean is stored as a Serializable under "cashier", the key that
        // HandOverDetailActivity reads back in its initView.
        intent.putExtra("cashier", bean);
        startActivity(intent);
    }
}
