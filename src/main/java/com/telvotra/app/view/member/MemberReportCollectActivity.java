/*
 * Shows either a member recharge record list or a member list in one RecyclerView, chosen by the
 * "request_type" extra read in handleIntent. The toolbar's right button lets the user search a
 * member by mobile number. getData picks the presenter call from the request type and the shared
 * currentPage. The presenter answers through setMemberManageList or
 * getMemberRechargeRecordsSuccess, which build the matching adapter on the first answer and later
 * replace or append rows, and through refreshFinish, which stops the pull indicators. A found
 * member or a tapped row opens MemberDetailActivity with the member id; in recharge mode it also
 * passes "extra_current_item" set to 1.
 */
package com.telvotra.app.view.member;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.InputType;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.framework.common.BaseApplication;
import com.framework.common.utils.StringFormat;
import com.framework.view.BaseActivity;
import com.framework.view.widget.ToolBarView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;
import com.telvotra.app.miniposlizi.R;
import com.telvotra.app.presenter.member.IMemberReportCollectContract;
import com.telvotra.app.presenter.member.impl.MemberReportCollectPresenter;
import com.telvotra.app.view.member.adapter.MemberReportMemberInfoAdapter;
import com.telvotra.app.view.member.adapter.MemberReportRechargeAdapter;
import com.telvotra.app.view.member.dialog.NormalCustomInputDialog;
import com.telvotra.httpservice.model.response.ListResponse;
import com.telvotra.httpservice.model.response.member.MemberInfo;
import com.telvotra.httpservice.model.response.member.MemberRechargeRecordEntity;
import com.telvotra.httpservice.model.response.member.PagingListResponse;

/**
 * 会员报表、会员统计、会员管理搜索页面
 */

public class MemberReportCollectActivity extends BaseActivity<IMemberReportCollectContract.Presenter, IMemberReportCollectContract.View>
    implements IMemberReportCollectContract.View, OnRefreshLoadmoreListener, BaseQuickAdapter.OnItemClickListener {

    /**
     * Values of the "request_type" extra. Any other value makes getData request nothing, and the
     * title and right-hand text fall to the member-list strings.
     */
    public static final int REQUEST_TYPE_RECHARGE = 0x2001;
    public static final int REQUEST_TYPE_CONSUME = 0x2002;

    @BindView(R.id.tv_record_num)
    TextView              tvRecordNum;
    @BindView(R.id.smart_refresh_layout)
    SmartRefreshLayout    smartRefreshLayout;
    @BindView(R.id.recycler_view)
    RecyclerView          recyclerView;

    /**
     * Mode read in handleIntent; it is REQUEST_TYPE_RECHARGE when the intent has no "request_type"
     * extra.
     */
    private int request_type;
    private NormalCustomInputDialog           rechargeDialog;
    private MemberReportRechargeAdapter       memberReportRechargeAdapter;
    private MemberReportMemberInfoAdapter     memberReportMemberInfoAdapter;

    /**
     * Next page to request for paged loads. Pull-to-refresh resets it to 1, and a result advances
     * it only when it came back with a full page of 20.
     */
    private int                               currentPage    = 1;

    /**
     * Member whose recharges are listed. 0, which is also the value when the extra is missing,
     * means recharges of all members, loaded page by page.
     */
    private int                               memberId;

    @NonNull
    @Override
    protected IMemberReportCollectContract.Presenter setPresent() {
        return new MemberReportCollectPresenter(this);
    }

    @NonNull
    @Override
    protected IMemberReportCollectContract.View setViewPresent() {
        return this;
    }

    @Override
    protected int getContentViewID() {
        return R.layout.activity_member_report_collect;
    }

    @Override
    protected void handleIntent(Intent intent) {
        super.handleIntent(intent);
        request_type = intent.getIntExtra("request_type", REQUEST_TYPE_RECHARGE);
        memberId = intent.getIntExtra("request_member_id", 0);
    }

    @Override
    protected void setUpToolbar() {
        super.setUpToolbar();
        getToolBarView().setBackPressed(this);
        // Recharge mode gets the recharge-record title and check text, and any other mode gets the
        // list title and search text. The right button opens the same mobile-number dialog in both
        // modes.
        getToolBarView().setTitleText(StringFormat.formatForRes(request_type == REQUEST_TYPE_RECHARGE ? R.string.member_recharge_record : R.string.member_list));
        getToolBarView().setRightText(StringFormat.formatForRes(request_type == REQUEST_TYPE_RECHARGE ? R.string.member_center_check_right : R.string.member_center_search));
        getToolBarView().setOnRightClickListener(new ToolBarView.OnBarRightClickListener() {
            @Override
            public void onRightClick(View view) {
                showRechargeDialog();
            }
        });
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);

        // 刷新监听
        smartRefreshLayout.setRefreshHeader(new ClassicsHeader(this));
        smartRefreshLayout.setRefreshFooter(new ClassicsFooter(this));
        // Load-more starts off; the result callbacks switch it on only after a full page arrives.
        smartRefreshLayout.setEnableLoadmore(false);
        smartRefreshLayout.setOnRefreshLoadmoreListener(this);
    }

    @Override
    protected void delayLoadData() {
        super.delayLoadData();
        // The first load is started here, after initView has set up the refresh layout that the
        // result callbacks use.
        getData();
    }

    private void getData(){
        //会员管理充值记录
        if (request_type == REQUEST_TYPE_RECHARGE) {
            if (memberId != 0) {
                // For one member, all records are requested as page 1 with size Integer.MAX_VALUE,
                // so no paging happens; the hasMore check in the callback also keeps load-more off
                // in this case.
                getPresenter().getMemberRechargeRecords(String.valueOf(memberId), 1, Integer.MAX_VALUE);
            } else {
                // All members' recharges, fetched by the current page number.
                getPresenter().getMemberRechargeRecords(currentPage);
            }
        }
        // 会员统计详情
        else if (request_type == REQUEST_TYPE_CONSUME) {
            // Page size 20 matches the threshold that setMemberManageList uses to decide whether
            // more pages exist.
            getPresenter().getMemberManageList("", currentPage, 20);
        }
    }

    private void showRechargeDialog() {
        // The dialog is built and wired once; later calls only show it again.
        if (rechargeDialog == null) {
            rechargeDialog = new NormalCustomInputDialog(this, true);
            rechargeDialog.setHint("");
            rechargeDialog.setTitle(getString(R.string.member_input_mobile));
            rechargeDialog.setMaxLenth(11);
            rechargeDialog.setAboutLabel(false);
            rechargeDialog.setType(InputType.TYPE_CLASS_NUMBER);//check input type
            rechargeDialog.setConfirmStr(getString(R.string.dialog_action_confirm));
            rechargeDialog.setDialogListener(new NormalCustomInputDialog.DialogListener() {
                @Override
                public void onConfirm(String inputStr) {
                    // Empty input, or input shorter than 11 characters, only shows a toast and
                    // leaves the dialog open; for example "1380013" (7 characters) is rejected.
                    if (TextUtils.isEmpty(inputStr)) {
                        BaseApplication.showLongToast(R.string.member_please_input_mobile);
                        return;
                    }
                    if (inputStr.length() < 11) {
                        BaseApplication.showLongToast(R.string.member_please_input_current_mobile);
                        return;
                    }
                    // The dialog closes before the search, and the answer arrives in
                    // searchMemberSuccess.
                    rechargeDialog.dismiss();
                    getPresenter().searchMember(inputStr);
                }
            });
        }
        rechargeDialog.show();
        // The field is cleared after showing so that a reopened dialog does not keep the previous
        // number.
        rechargeDialog.getEtLabel().setText(null);
    }

    @Override
    public void setMemberManageList(PagingListResponse<MemberInfo> data) {
        // Shows the server's total count, not the number of rows loaded so far.
        tvRecordNum.setText(StringFormat.formatForRes(R.string.common_member, data.getTotal()));

        // The first answer creates the adapter with its list and wires the RecyclerView, so that
        // list is not added a second time. Later answers replace the rows for page 1 (a refresh)
        // and append them for any other page.
        if (memberReportMemberInfoAdapter == null) {
            memberReportMemberInfoAdapter = new MemberReportMemberInfoAdapter(data.getList());
            recyclerView.setHasFixedSize(true);
            recyclerView.setLayoutManager(new LinearLayoutManager(this));
            recyclerView.setAdapter(memberReportMemberInfoAdapter);
            memberReportMemberInfoAdapter.bindToRecyclerView(recyclerView);
            // The empty-state text is inflated without a parent and handed to the adapter to show
            // when the list has no rows.
            TextView textView = (TextView) LayoutInflater.from(this).inflate(R.layout.layout_no_table_hint, null, false);
            textView.setText(R.string.common_no_data);
            memberReportMemberInfoAdapter.setEmptyView(textView);
            memberReportMemberInfoAdapter.setOnItemClickListener(this);
        } else {
            if (data.getPageNo() == 1) {
                memberReportMemberInfoAdapter.setNewData(data.getList());
            } else {
                memberReportMemberInfoAdapter.addData(data.getList());
            }
        }

        // 当列表完全显示，不提供下拉
        boolean hasMore = data.getList() != null && data.getList().size() >= 20;
        // A full page means there may be more. For example, 20 rows turn load-more on and move
        // currentPage from 1 to 2. 7 rows turn it off and leave currentPage unchanged, so the next
        // load asks for the same page again.
        smartRefreshLayout.setEnableLoadmore(hasMore);
        // 变更下次展示需要展示的页面
        currentPage += hasMore ? 1 : 0;
    }

    @Override
    public void getMemberRechargeRecordsSuccess(ListResponse<MemberRechargeRecordEntity> data) {
        // Unlike the member list, this response's total and page number are read as fields.
        tvRecordNum.setText(StringFormat.formatForRes(R.string.common_record, data.total));
        if (memberReportRechargeAdapter == null) {
            memberReportRechargeAdapter = new MemberReportRechargeAdapter(data.getList());
            recyclerView.setHasFixedSize(true);
            recyclerView.setLayoutManager(new LinearLayoutManager(this));
            recyclerView.setAdapter(memberReportRechargeAdapter);
            memberReportRechargeAdapter.bindToRecyclerView(recyclerView);
            TextView textView = (TextView) LayoutInflater.from(this).inflate(R.layout.layout_no_table_hint, null, false);
            textView.setText(R.string.common_no_data);
            memberReportRechargeAdapter.setEmptyView(textView);
            memberReportRechargeAdapter.setOnItemClickListener(this);
        } else {
            if (data.pageNo == 1) {
                memberReportRechargeAdapter.setNewData(data.getList());
            } else {
                memberReportRechargeAdapter.addData(data.getList());
            }
        }

        // 当列表完全显示，不提供下拉
        boolean hasMore = memberId == 0 && data.getList() != null && data.getList().size() >= 20;
        // hasMore also requires memberId == 0, so a single member's list never enables load-more,
        // even with 20 or more rows.
        smartRefreshLayout.setEnableLoadmore(hasMore);
        // 变更下次展示需要展示的页面
        currentPage += hasMore ? 1 : 0;
    }

    @Override
    public void searchMemberSuccess(PagingListResponse<MemberInfo> memberInfoPagingListResponse) {
        // A null response, a null list or an empty list each mean no match, and only a toast is
        // shown.
        if (memberInfoPagingListResponse == null || memberInfoPagingListResponse.getList() == null || memberInfoPagingListResponse.getList().isEmpty()) {
            BaseApplication.showLongToast(R.string.member_not_search_mobile);
            return;
        }

        // Only the first match is opened, even when several members come back.
        MemberInfo member = memberInfoPagingListResponse.getList().get(0);
        // Recharge mode passes "extra_current_item" 1; consume mode opens the detail without it;
        // any other mode opens nothing.
        if (request_type == REQUEST_TYPE_RECHARGE) {
            Intent intent = new Intent(getApplicationContext(), MemberDetailActivity.class);
            intent.putExtra("extra_current_item", 1);
            intent.putExtra("memberId", String.valueOf(member.getMerchantMemberId()));
            startActivity(intent);
        }

        else if (request_type == REQUEST_TYPE_CONSUME) {
            Intent intent = new Intent(getApplicationContext(), MemberDetailActivity.class);
            intent.putExtra("memberId", String.valueOf(member.getMerchantMemberId()));
            startActivity(intent);
        }
    }

    @Override
    public void refreshFinish() {
        // Both indicators are stopped because the same callback ends either a pull refresh or a
        // load-more.
        smartRefreshLayout.finishRefresh();
        smartRefreshLayout.finishLoadmore();
    }

    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
        // currentPage was already advanced by the last full page, so this requests the next one.
        getData();
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // The reset comes before getData so that page 1 is requested and its answer replaces the
        // rows instead of appending them.
        currentPage = 1;
        getData();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Position indexes the adapter that belongs to the current mode: the recharge adapter in
        // recharge mode and the member adapter in consume mode.
        if (request_type == REQUEST_TYPE_RECHARGE) {
            Intent intent = new Intent(getApplicationContext(), MemberDetailActivity.class);
            intent.putExtra("extra_current_item", 1);
            intent.putExtra("memberId", String.valueOf(memberReportRechargeAdapter.getData().get(position).getMerchantMemberId()));
            startActivity(intent);
        }

        else if (request_type == REQUEST_TYPE_CONSUME) {
            Intent intent = new Intent(getApplicationContext(), MemberDetailActivity.class);
            intent.putExtra("memberId", String.valueOf(memberReportMemberInfoAdapter.getData().get(position).getMerchantMemberId()));
            startActivity(intent);
        }
    }
}
