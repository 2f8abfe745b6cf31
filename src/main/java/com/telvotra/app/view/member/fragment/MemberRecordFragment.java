/*
 * Shows one member's record history (consumption, recharge-count or top-up records, per the
 * constant comments) in a list whose kind is fixed by recordType. newInstance stores the record
 * type and member id, and onCreate restores them from the fragment arguments. initView builds the
 * matching adapter with a header row. show() asks the presenter for records when the list holds at
 * most one item. The presenter replies through the contract's View callbacks: consumption results
 * fill consumeRecordsList, while recharge and top-up results both pass through
 * getFlowRecordsListSuccess into flowRecordsList.
 */
package com.telvotra.app.view.member.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.framework.view.BaseFragment;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.telvotra.app.miniposlizi.R;
import com.telvotra.app.presenter.member.IMemberDetailContract;
import com.telvotra.app.view.member.adapter.MemberConsumeRecordAdapter;
import com.telvotra.app.view.member.adapter.MemberRechargeAndCreditRecordAdapter;
import com.telvotra.app.view.orderdetail.OrderDetailActivity;
import com.telvotra.httpservice.model.response.ListResponse;
import com.telvotra.httpservice.model.response.member.MemberAccountEntity;
import com.telvotra.httpservice.model.response.member.MemberConsumeFlowEntity;
import com.telvotra.httpservice.model.response.member.MemberRechargeRecordEntity;
import com.telvotra.httpservice.model.response.member.MerchantLabel;
import com.telvotra.httpservice.model.response.member.MerchantMemberInfo;
import com.telvotra.httpservice.model.response.member.PagingListResponse;

import java.util.ArrayList;
import java.util.List;

public class MemberRecordFragment extends BaseFragment<IMemberDetailContract.Presenter, IMemberDetailContract.View>
        implements IMemberDetailContract.View, OnLoadmoreListener {

    //消费记录
    public static final int RECORD_TYPE_CONSUME = 0x1001;
    //充次记录
    public static final int RECORD_TYPE_RECHARGE = 0x1002;
    //充值记录
    public static final int RECORD_TYPE_CREDIT = 0x1003;


    /**
     * Filled by ButterKnife from R.layout.fragment_member_record when the view is bound, so it is
     * only usable from initView onward.
     */
    @BindView(R.id.rv_list)
    RecyclerView rvList;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    /**
     * Bundle keys written in newInstance and read back in onCreate; both places must use the same
     * key.
     */
    private static final String ARG_RECORD_TYPE = "record_type";
    private static final String ARG_MEMBER_ID = "member_id";

    /**
     * Picks both the adapter in initRecordAdapter and the presenter call in show and onLoadmore;
     * any value other than RECORD_TYPE_CONSUME or RECORD_TYPE_RECHARGE is treated as a top-up
     * (credit) request.
     */
    private int recordType;
    private String memberId;

    /**
     * show sets this to Integer.MAX_VALUE, so a single request asks for every record at once.
     */
    private int pageSize;
    /**
     * Zero means "first load": requests go out for page currentPage + 1 (page 1), and the success
     * handlers clear the old list only while this is 0. This class only ever assigns 0 to it.
     */
    private int currentPage;

    private MemberConsumeRecordAdapter consumeRecordAdapter;
    /**
     * Handed to consumeRecordAdapter in initRecordAdapter; the click handler reads the order
     * number from it by position.
     */
    private ArrayList<MemberConsumeFlowEntity> consumeRecordsList = new ArrayList<>();

    private MemberRechargeAndCreditRecordAdapter flowRecordAdapter;
    /**
     * Used by both recharge and top-up types; one instance shows only one of them because
     * recordType is fixed per fragment.
     */
    private ArrayList<MemberRechargeRecordEntity> flowRecordsList = new ArrayList<>();


    @Override
    protected int getLayoutID() {
        return R.layout.fragment_member_record;
    }


    @Override
    public IMemberDetailContract.View getViewPresent() {
        return this;
    }

    public int getRecordType() {
        return recordType;
    }

    public void setRecordType(int recordType) {
        this.recordType = recordType;
    }

    public String getMemberId() {
        return memberId;
    }

    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }


    /**
     * The presenter, record type and member id are set through setters on the new instance. The
     * record type and member id are also kept in fragment arguments so they survive recreation.
     */
    public static MemberRecordFragment newInstance(IMemberDetailContract.Presenter present, int recordType,String memberId) {

        MemberRecordFragment contentFragment = new MemberRecordFragment();
        contentFragment.setPresenter(present);
        contentFragment.setRecordType(recordType);
        contentFragment.setMemberId(memberId);
        Bundle args = new Bundle();
        args.putInt(ARG_RECORD_TYPE, recordType);
        args.putString(ARG_MEMBER_ID, memberId);
        contentFragment.setArguments(args);
        return contentFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments take precedence over the setter values, so a fragment rebuilt by the system
        // without newInstance still gets its type and member id.
        Bundle args = getArguments();
        if (args != null && args.containsKey(ARG_RECORD_TYPE)) {
            recordType = args.getInt(ARG_RECORD_TYPE);
            memberId = args.getString(ARG_MEMBER_ID);
        }
    }


    @Override
    protected void initView(View mRootView, Bundle saveInstanceState) {
        super.initView(mRootView, saveInstanceState);

        init();
    }

    private void init() {
        // Every pull gesture starts disabled; load-more is switched on only after a non-null
        // consumption result arrives.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setEnableLoadmore(false);
        refreshLayout.setEnableAutoLoadmore(false);

        // The adapter must exist before data arrives, because the success callbacks call setTotal
        // and notifyDataSetChanged on it without a null check.
        initRecordAdapter();
        initData();
        initListener();
    }

    private void initData() {
    }

    private void initListener() {
    }


    private void initRecordAdapter() {
        if (RECORD_TYPE_CONSUME == recordType) {
            consumeRecordAdapter = new MemberConsumeRecordAdapter(consumeRecordsList);
            rvList.setAdapter(consumeRecordAdapter);
            // Only the consumption list opens a detail screen: it passes the row's order number
            // under "key_code", the same key FinishOrderFragment uses for OrderDetailActivity.
            consumeRecordAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    if (RECORD_TYPE_CONSUME == recordType){
                        if (RECORD_TYPE_CONSUME == recordType) {
                            Intent intent = new Intent();
                            Bundle bundle = new Bundle();
                            bundle.putString("key_code", consumeRecordsList.get(position).getOrderNo());
                            intent.setClass(getActivity(), OrderDetailActivity.class);
                            intent.putExtras(bundle);

                            startActivity(intent);
                        }
                    }
                }
            });
            consumeRecordAdapter.addHeaderView(
                    LayoutInflater.from(getActivity()).inflate(R.layout.include_total, null, false));
        } else {
            flowRecordAdapter = new MemberRechargeAndCreditRecordAdapter(flowRecordsList);
            rvList.setAdapter(flowRecordAdapter);

            flowRecordAdapter.addHeaderView(
                    LayoutInflater.from(getActivity()).inflate(R.layout.include_total, null, false));
        }

        // Layout manager and animator are applied after the adapter. Both types use a plain
        // vertical list.
        rvList.setHasFixedSize(true);
        rvList.setLayoutManager(new LinearLayoutManager(getActivity()));
        rvList.setItemAnimator(new DefaultItemAnimator());
    }

    public void show(){
        // Without a presenter nothing is requested, and the list keeps whatever it holds.
        if (getPresent() == null) {
            return;
        }
        pageSize = Integer.MAX_VALUE;
        if (RECORD_TYPE_CONSUME == recordType) {
            // Fetches only when the list has 0 or 1 entries. Example: a list already holding 12
            // consumption records sends no request, while an empty one requests page 1 with page
            // size Integer.MAX_VALUE.
            if (consumeRecordsList == null || consumeRecordsList.size() <= 1) {
                currentPage = 0;
                getPresent().getMemberConsumeRecords(this, memberId, currentPage + 1, pageSize);
            }
        } else if (RECORD_TYPE_RECHARGE == recordType) {
            if (flowRecordsList == null || flowRecordsList.size() <= 1) {
                currentPage = 0;
                getPresent().getMemberRechargeRecords(this, memberId, currentPage + 1, pageSize);
            }
        } else {
            if (flowRecordsList == null || flowRecordsList.size() <= 1) {
                currentPage = 0;
                getPresent().getMemberCreditRecords(this, memberId, currentPage + 1, pageSize);
            }
        }
    }


    /**
     * Requests page currentPage + 1 of the current record type with the page size set by show.
     */
    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
        if (RECORD_TYPE_CONSUME == recordType) {
            getPresent().getMemberConsumeRecords(this, memberId, currentPage + 1, pageSize);
        } else if (RECORD_TYPE_RECHARGE == recordType) {
            getPresent().getMemberRechargeRecords(this, memberId, currentPage + 1, pageSize);
        } else {
            getPresent().getMemberCreditRecords(this, memberId, currentPage + 1, pageSize);
        }
    }


    @Override
    public void setMemberInfo(MerchantMemberInfo data) {

    }

    @Override
    public void getMemberAccountSuccess(MemberAccountEntity data) {

    }

    @Override
    public void getMemberInfoSuccess(MerchantMemberInfo infoEntity) {

    }

    @Override
    public void updateMemberRemarkSuccess(String remark) {

    }

    @Override
    public void getMemberRechargeRecordsSuccess(ListResponse<MemberRechargeRecordEntity> data) {
        // A null response leaves the list and the adapter untouched. No total is updated.
        if (null != data) {
            getFlowRecordsListSuccess(data);
        }
    }

    @Override
    public void getMemberRechargeRecordsFinish() {

    }

    @Override
    public void getMemberCreditRecordsSuccess(ListResponse<MemberRechargeRecordEntity> data) {
        if (null != data) {
            getFlowRecordsListSuccess(data);
        }
    }

    /**
     * Three outcomes. On the first load with no items, the list is cleared. With items, the list
     * is cleared first on the first load and the items are appended. An empty later page changes
     * nothing. Example: currentPage 0 and 3 items gives a list of 3 and a total of 3.
     */
    private void getFlowRecordsListSuccess(ListResponse<MemberRechargeRecordEntity> data) {
        if ((data.getList() == null || data.getList().isEmpty()) && currentPage == 0) {
            flowRecordsList.clear();
        } else {
            if (data.getList() != null && !data.getList().isEmpty()) {
                if (currentPage == 0) {
                    flowRecordsList.clear();
                }
                flowRecordsList.addAll(data.getList());
            }
        }
        // The header total is the count of records held locally, not a server-side count.
        flowRecordAdapter.setTotal(flowRecordsList.size());
        flowRecordAdapter.notifyDataSetChanged();
    }

    @Override
    public void getMemberCreditRecordsFinish() {

    }

    @Override
    public void getMemberConsumeRecordsSuccess(PagingListResponse<MemberConsumeFlowEntity> data) {

        // A null consumption response turns load-more off and keeps the current list.
        if (null == data) {
            refreshLayout.setEnableLoadmore(false);
        } else {
            if (currentPage == 0) {
                consumeRecordsList.clear();
            }

            if (data.getList() != null && !data.getList().isEmpty()) {
                consumeRecordsList.addAll(data.getList());
            }
            consumeRecordAdapter.setTotal(consumeRecordsList.size());
            consumeRecordAdapter.notifyDataSetChanged();

            // Load-more is re-enabled after any non-null response, even one with an empty list.
            refreshLayout.setEnableLoadmore(true);
        }
    }

    @Override
    public void getMemberConsumeRecordsFinish() {
        // Runs after each consumption request, so the load-more indicator stops whether or not
        // data came back.
        refreshLayout.finishLoadmore();
    }

    @Override
    public void getShopMemberLabelSuccess(List<MerchantLabel> datas) {

    }

    @Override
    public void getMemberLabelSuccess(List<MerchantLabel> datas) {

    }

    @Override
    public void delMemberLabelSuccess(MerchantLabel label) {

    }

    @Override
    public void attachMemberLabelSuccess(MerchantLabel label) {

    }

    @Override
    public void addMemberLabelSuccess(MerchantLabel label) {

    }
}
