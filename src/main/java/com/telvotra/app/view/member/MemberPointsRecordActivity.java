/*
 * Shows points records as a paged list with pull-to-refresh and load-more. The refresh layout's
 * listener asks the presenter for page 1 on refresh, or for page_num on load-more.
 * setPointsRecordData receives each page and ends whichever gesture was running. It then replaces
 * the list after a refresh or appends otherwise, advances page_num, and turns off load-more once
 * the list holds the reported total.
 */
package com.telvotra.app.view.member;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.framework.common.utils.StringFormat;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;
import com.telvotra.app.BasePosActivity;
import com.telvotra.app.miniposlizi.R;
import com.telvotra.app.presenter.member.IMemberPointsRecordContract;
import com.telvotra.app.presenter.member.impl.MemberPointsRecordPresenter;
import com.telvotra.app.view.member.adapter.MemberPointsRecordListAdapter;
import com.telvotra.httpservice.model.response.member.MemberFlowRecordsEntity;
import com.telvotra.httpservice.model.response.member.PagingListResponse;

import java.util.ArrayList;
import java.util.List;

public class MemberPointsRecordActivity extends BasePosActivity<IMemberPointsRecordContract.Presenter, IMemberPointsRecordContract.View> implements IMemberPointsRecordContract.View {
    /**
     * Number of records requested per page by every load.
     */
    public static int PAGE_SIZE = 30;
    @BindView(R.id.rv_member_credit_record_list)
    RecyclerView rvMemberCreditRecordList;
    @BindView(R.id.srfl_member_manage_list)
    SmartRefreshLayout srflMemberManageList;
    /**
     * The next page to request, starting at 1. A refresh asks for page 1, and each response then
     * sets it.
     */
    public int page_num = 1;
    private List<MemberFlowRecordsEntity> items;
    private MemberPointsRecordListAdapter mAdapter;
    private IMemberPointsRecordContract.Presenter presenter;

    @Override
    public void setPointsRecordData(PagingListResponse recordData) {
        // During a refresh the old rows are dropped only if data arrived, so a failed refresh
        // keeps the current list.
        if (srflMemberManageList.isRefreshing()) {
            if (recordData != null) {
                items.clear();
            }
            srflMemberManageList.finishRefresh();
            // Turns load-more back on after a refresh, since an earlier page may already have
            // reached the end.
            if (srflMemberManageList.isLoadmoreFinished()) {
                srflMemberManageList.setLoadmoreFinished(false);
            }
        }
        if (srflMemberManageList.isLoading()) {
            srflMemberManageList.finishLoadmore();
        }
        if (recordData != null) {
            // The next page comes from the page number the response reports, not from the one
            // requested.
            page_num = recordData.getPageNo() + 1;
            items.addAll(recordData.getList());
            mAdapter.notifyDataSetChanged();
            // With a total of 65 and 30 per page, the list grows to 30, then 60, then 65 rows, and
            // only the third page turns off load-more.
            if (items.size() == recordData.getTotal()) {
                srflMemberManageList.setLoadmoreFinished(true);
            }
        }
    }

    @NonNull
    @Override
    protected IMemberPointsRecordContract.Presenter setPresent() {
        if (presenter == null) {
            presenter = new MemberPointsRecordPresenter(getViewPresent());
        }
        return presenter;
    }

    @NonNull
    @Override
    protected IMemberPointsRecordContract.View setViewPresent() {
        return this;
    }

    @Override
    protected int getContentViewID() {
        return R.layout.activity_member_points_record;
    }

    @Override
    protected void setUpToolbar() {
        super.setUpToolbar();
        getToolBarView().setBackPressed(this);
        getToolBarView().setTitleText(StringFormat.formatForRes(R.string.member_points_title));
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        // The adapter is built from this list, and setPointsRecordData clears or extends the list
        // before notifying the adapter.
        items = new ArrayList<>();
        mAdapter = new MemberPointsRecordListAdapter(items);
        rvMemberCreditRecordList.setHasFixedSize(true);
        rvMemberCreditRecordList.setAdapter(mAdapter);
        rvMemberCreditRecordList.setLayoutManager(new LinearLayoutManager(this));
        rvMemberCreditRecordList.setItemAnimator(new DefaultItemAnimator());

        srflMemberManageList.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                presenter.getPointsRecordData(page_num, PAGE_SIZE);
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // page_num is not reset here; it becomes 2 when the page-1 response arrives.
                presenter.getPointsRecordData(1, PAGE_SIZE);
            }
        });
        // The first load runs outside any refresh or load-more gesture, so setPointsRecordData
        // simply appends page 1.
        presenter.getPointsRecordData(page_num, PAGE_SIZE);
    }
}
