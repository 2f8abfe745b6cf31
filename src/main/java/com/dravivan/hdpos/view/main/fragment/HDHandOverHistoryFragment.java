/*
 * Shows a paged list of past cashier hand-overs that grows as the user scrolls. initView sets up
 * the list and asks the presenter for page 1, and each load-more gesture asks for the page after
 * pageNum. The presenter answers through loadShopCashiersSuccessed, which adds the rows, and
 * loadFinish, which stops the load-more indicator. pageNum counts pages received, so it moves only
 * when a response arrives. Tapping a row or the back arrow hands navigation to HDMoreFragment.
 */
package com.dravivan.hdpos.view.main.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.framework.common.utils.GsonUtil;
import com.framework.view.BaseFragment;
import com.dravivan.hdpos.presenter.main.HDHandOverHistoryPresenter;
import com.dravivan.hdpos.presenter.main.HDHandOverHistoryPresenterContract;
import com.dravivan.hdpos.view.main.adapter.HDHandOverHistoryAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.telvotra.app.miniposlizi.R;
import com.telvotra.httpservice.model.response.report.ShopCashiersBean;

import java.util.ArrayList;
import java.util.List;

public class HDHandOverHistoryFragment extends BaseFragment<HDHandOverHistoryPresenterContract.Presenter, HDHandOverHistoryPresenterContract.View>
        implements HDHandOverHistoryPresenterContract.View, HDHandOverHistoryAdapter.IHandoverHistoryListener {

    @BindView(R.id.rv_handover_history)
    RecyclerView mHandoverHistoyRec;
    @BindView(R.id.srfl_list)
    SmartRefreshLayout srfl_list;
    /**
     * pageNum is the number of pages already received and starts at 0, so the first request is for
     * page 1; pageSize is the row count asked for per request.
     */
    int pageNum = 0, pageSize = 10;

    private HDHandOverHistoryAdapter mHandoverHistoryAdapter;
    /**
     * The adapter is given this same list, so rows are added to it in place and the adapter is
     * notified, rather than the list being replaced.
     */
    List<ShopCashiersBean.ListBean> mHandoverHistoryDatas = new ArrayList<>();
    LinearLayoutManager mHandoverHistoryLayoutManger;

    public static HDHandOverHistoryFragment newInstance() {
        Bundle args = new Bundle();
        HDHandOverHistoryFragment fragment = new HDHandOverHistoryFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutID() {
        return R.layout.hd_fragment_hand_over_history;
    }

    @Override
    public HDHandOverHistoryPresenterContract.Presenter getPresent() {
        return new HDHandOverHistoryPresenter(this);
    }

    @Override
    public HDHandOverHistoryPresenterContract.View getViewPresent() {
        return this;
    }

    @Override
    protected void initView(View view, Bundle saveInstanceState) {
        super.initView(view, saveInstanceState);
        initAdapter();
        // Pull-to-refresh is off; the list only grows from the bottom through load-more.
        srfl_list.setEnableRefresh(false);
        // The page asked for is derived from pageNum, which changes only on success, so a load
        // that never reaches loadShopCashiersSuccessed asks for the same page again on the next
        // gesture.
        srfl_list.setOnLoadmoreListener(refreshlayout -> {
            getPresent().getShopCashiers(pageNum+1, pageSize);
        });
        getPresent().getShopCashiers(pageNum+1, pageSize);
    }

    void initAdapter() {
        mHandoverHistoryAdapter = new HDHandOverHistoryAdapter(getContext(), mHandoverHistoryDatas, this);
        mHandoverHistoryLayoutManger = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        mHandoverHistoyRec.setLayoutManager(mHandoverHistoryLayoutManger);
        mHandoverHistoyRec.setAdapter(mHandoverHistoryAdapter);
    }

    @OnClick({R.id.iv_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                // getInstance can return null, and then the back tap does nothing.
                if (HDMoreFragment.getInstance() != null) {
                    HDMoreFragment.getInstance().showHandOverReportFragment();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void loadShopCashiersSuccessed(ShopCashiersBean shopCashiersBean) {
        // Example: the first response moves pageNum from 0 to 1 and clears the list, and the
        // second moves it from 1 to 2 and appends. An empty or null response still advances
        // pageNum, but it turns off auto load-more, so reaching the end no longer starts a request
        // by itself.
        pageNum ++;
        if (1 == pageNum) {
            mHandoverHistoryDatas.clear();
        }
        if (null == shopCashiersBean || null == shopCashiersBean.getList() || shopCashiersBean.getList().isEmpty()) {
            srfl_list.setEnableAutoLoadmore(false);
        } else {
            mHandoverHistoryDatas.addAll(shopCashiersBean.getList());
        }
        // The adapter is notified on every response, so the clear done for page 1 shows even when
        // that page is empty.
        mHandoverHistoryAdapter.notifyDataSetChanged();
        Log.i("info", "--------------------" + GsonUtil.gson().toJson(shopCashiersBean));
    }

    @Override
    public void loadFinish() {
        srfl_list.finishLoadmore();
    }

    @Override
    public void onHandoverHistoryOnClick(ShopCashiersBean.ListBean bean) {
        HDMoreFragment.getInstance().showHandOverDetailFragment(bean);
    }
}
