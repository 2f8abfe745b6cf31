/*
 * Runs the member center screen: a statistics header, plus two tabs that switch one refresh area
 * between a member list and a recharge-record list. Work is split between this view and
 * MemberCenterPresenter. The activity asks the presenter for data, and the presenter answers
 * through setMemberManageStatistics, setMemberManageList, getMemberRechargeRecordsSuccess,
 * loadingFinish and searchMemberSuccess. Three buttons open a shared mobile-number dialog. Its
 * type code goes to searchMember and comes back with the result, which decides whether to open the
 * member detail screen or a recharge confirmation that leads to checkout. Results from child
 * screens either patch one member's credit, auto-refresh the list, or set a flag that makes
 * onResume reload everything.
 */
package com.telvotra.app.view.member;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.annotation.NonNull;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.InputType;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.framework.common.BaseApplication;
import com.framework.common.utils.IntentUtil;
import com.framework.common.utils.StringFormat;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;
import com.telvotra.app.BasePosActivity;
import com.telvotra.app.miniposlizi.R;
import com.telvotra.app.presenter.member.IMemberCenterContract;
import com.telvotra.app.presenter.member.impl.MemberCenterPresenter;
import com.telvotra.app.view.member.adapter.MemberCenterListAdapter;
import com.telvotra.app.view.member.adapter.MemberRechargeRecordAdapter;
import com.telvotra.app.view.member.dialog.MemberRechargeMsgDialog;
import com.telvotra.app.view.member.dialog.NormalCustomInputDialog;
import com.telvotra.app.view.pay.CashierActivity2;
import com.telvotra.httpservice.cache.PayOrderCache;
import com.telvotra.httpservice.constant.intent.Action;
import com.telvotra.httpservice.constant.intent.BundleValue;
import com.telvotra.httpservice.model.custom.PayModel;
import com.telvotra.httpservice.model.response.ListResponse;
import com.telvotra.httpservice.model.response.member.MemberInfo;
import com.telvotra.httpservice.model.response.member.MemberRechargeRecordEntity;
import com.telvotra.httpservice.model.response.member.MerchantMemberFlowStatisticResponse;
import com.telvotra.httpservice.model.response.member.PagingListResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * 会员中心
 */

public class MemberCenterActivity extends BasePosActivity<IMemberCenterContract.Presenter, IMemberCenterContract.View> implements IMemberCenterContract.View {


    public static int PAGE_SIZE = 30;
    @BindView(R.id.tv_today_add_member)
    TextView tvTodayAddMember;
    @BindView(R.id.tv_today_recharge)
    TextView tvTodayRecharge;
    @BindView(R.id.tv_mobile)
    TextView tvMobile;
    @BindView(R.id.tv_amount)
    TextView tvAmount;
    @BindView(R.id.tv_points)
    TextView tvPoints;

    @BindView(R.id.im_right_arrow)
    ImageView imRightArrow;
    @BindView(R.id.rv_member_manage_list)
    RecyclerView rvMemberManageList;
    @BindView(R.id.rv_recharge_record)
    RecyclerView rvRechargeRecord;
    @BindView(R.id.srfl_member_manage_list)
    SmartRefreshLayout srflMemberManageList;
    @BindView(R.id.view_item_member_list)
    View viewItemMemberList;
    @BindView(R.id.rb_member)
    RadioButton rbMember;
    @BindView(R.id.rb_recharge)
    RadioButton rbRecharge;
    @BindView(R.id.tv_new)
    TextView tvNew;
    @BindView(R.id.rg_item)
    RadioGroup rgItem;
    @BindView(R.id.rb_selected_desc)
    TextView rbSelectedDesc;
    /**
     * Backing list handed to mAdapter once in initView. setMemberManageList refills this same
     * instance, so the adapter sees new rows after notifyDataSetChanged without being given a new
     * list.
     */
    private List<MemberInfo> items;
    private MemberCenterListAdapter mAdapter;
    private MemberRechargeRecordAdapter memberRechargeRecordAdapter;
    /**
     * Set back to 0 whenever the member list is pulled to refresh.
     */
    public int page_num = 0;
    private IMemberCenterContract.Presenter mPresenter;
    /**
     * These three codes go to searchMember and come back in searchMemberSuccess. They choose the
     * confirm-button label in showRechargeDialog and what happens once a member is found.
     */
    private final int type_search = 0;//根据手机号查询下一步
    private final int type_check_recharge = 1;//根据手机号查询充值
    private final int type_recharge = 2;//给会员充值
    /**
     * Set in onActivityResult when a recharge flow ends with RESULT_FINISH. It is consumed in
     * onResume, so the reload runs once the screen is visible again.
     */
    private boolean reloadData = false;

    @Override
    public void setMemberManageStatistics(@NonNull MerchantMemberFlowStatisticResponse statisticData) {

        // Converting to String keeps a numeric count from reaching the setText overload that reads
        // its argument as a resource id.
        tvTodayAddMember.setText(String.valueOf(statisticData.getMemberIncreaseNum()));
        tvTodayRecharge.setText(String.valueOf(statisticData.getRechargeNum()));

    }

    @Override
    public void setMemberManageList(List<MemberInfo> memberManageData) {
        // Both spinners are stopped because this list can arrive after either a pull-to-refresh or
        // a load-more.
        srflMemberManageList.finishRefresh();
        srflMemberManageList.finishLoadmore();
        // Each response replaces the whole list rather than appending. A null or empty response
        // leaves it empty, so the "最近无新增会员" empty view shows.
        items.clear();
        if (memberManageData != null && !memberManageData.isEmpty()) {
            items.addAll(memberManageData);
        }
        mAdapter.notifyDataSetChanged();

    }

    @Override
    public void getMemberRechargeRecordsSuccess(ListResponse<MemberRechargeRecordEntity> listResponse) {
        srflMemberManageList.finishRefresh();
        srflMemberManageList.finishLoadmore();
        // The recharge adapter is built lazily on the first response, so that page becomes its
        // initial data. Its RecyclerView, empty view and click handler are set up only here, once.
        if (memberRechargeRecordAdapter == null) {
            memberRechargeRecordAdapter = new MemberRechargeRecordAdapter(listResponse.getList(), this);
            rvRechargeRecord.setLayoutManager(new LinearLayoutManager(this));
            rvRechargeRecord.setHasFixedSize(true);
            rvRechargeRecord.setAdapter(memberRechargeRecordAdapter);
            memberRechargeRecordAdapter.bindToRecyclerView(rvRechargeRecord);
            TextView textView = (TextView) LayoutInflater.from(this).inflate(R.layout.layout_no_table_hint, null, false);
            textView.setText("最近无充值记录");
            memberRechargeRecordAdapter.setEmptyView(textView);
            memberRechargeRecordAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    Intent intent = new Intent(getApplicationContext(), MemberDetailActivity.class);
                    // The position indexes the recharge adapter's current data, and the member id
                    // is passed as a String under "memberId".
                    intent.putExtra("memberId", String.valueOf(memberRechargeRecordAdapter.getData().get(position).getMerchantMemberId()));
                    //显示充值记录
                    intent.putExtra("extra_current_item", 1);
                    MemberCenterActivity.this.startActivityForResult(intent, REQUEST_EXCHANGE_CREDIT_CODE);
                }
            });
            // The load-more and tab-switch code read the adapter's getCurrentPage as the next page
            // to request. setCurrentPage(true) is called each time a page is accepted.
            memberRechargeRecordAdapter.setCurrentPage(true);

        } else {
            // Page 1 replaces the data, as on refresh or a reload after recharge, and later pages
            // append. A later page that is null or empty changes neither the data nor the page
            // state.
            if (listResponse.pageNo == 1) {
                memberRechargeRecordAdapter.setNewData(listResponse.getList());
                memberRechargeRecordAdapter.setCurrentPage(true);
            } else {
                if (listResponse.getList() != null && !listResponse.getList().isEmpty()) {
                    memberRechargeRecordAdapter.addData(listResponse.getList());
                    memberRechargeRecordAdapter.setCurrentPage(true);
                }
            }
        }

    }

    @Override
    public void loadingFinish() {
        // Each finish call is guarded so that only the spinner actually running is stopped.
        if (srflMemberManageList.isRefreshing()) {
            srflMemberManageList.finishRefresh();
        }
        if (srflMemberManageList.isLoading()) {
            srflMemberManageList.finishLoadmore();
        }
    }

    @NonNull
    @Override
    protected IMemberCenterContract.Presenter setPresent() {
        // Created once and cached. The mPresenter calls in this class and the instance returned
        // here are therefore the same object.
        if (mPresenter == null) {
            mPresenter = new MemberCenterPresenter(getViewPresent());
        }
        return mPresenter;
    }

    @NonNull
    @Override
    protected IMemberCenterContract.View setViewPresent() {
        // The activity is its own contract view, so presenter callbacks land on the methods above.
        return this;
    }

    @Override
    protected int getContentViewID() {
        return R.layout.activity_member_manage;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        items = new ArrayList<>();
        // The adapter wraps the shared items list, which starts empty until the first
        // setMemberManageList call.
        mAdapter = new MemberCenterListAdapter(items);
        rvMemberManageList.setHasFixedSize(true);
        rvMemberManageList.setAdapter(mAdapter);
        rvMemberManageList.setLayoutManager(new LinearLayoutManager(this));
        rvMemberManageList.setItemAnimator(new DefaultItemAnimator());
        // Adds a one-pixel divider between member rows.
        rvMemberManageList.addItemDecoration(new HorizontalDividerItemDecoration.Builder(this).color(getResources().getColor(R.color.dddddd)).sizeResId(R.dimen.px1).build());
        mAdapter.bindToRecyclerView(rvMemberManageList);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(getApplicationContext(), MemberDetailActivity.class);
                intent.putExtra("memberId", String.valueOf(mAdapter.getData().get(position).getMerchantMemberId()));
                MemberCenterActivity.this.startActivityForResult(intent, REQUEST_EXCHANGE_CREDIT_CODE);
            }
        });
        TextView textView = (TextView) LayoutInflater.from(this).inflate(R.layout.layout_no_table_hint, null, false);
        textView.setText("最近无新增会员");
        mAdapter.setEmptyView(textView);
        // One refresh layout serves both tabs, so each callback branches on which radio button is
        // checked.
        srflMemberManageList.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                if (rbRecharge.isChecked()) {
                    // Load-more on the recharge tab asks for the adapter's current page, or page 1
                    // if no response has built the adapter yet. On the member tab the whole list
                    // is fetched again with no page argument.
                    getPresenter().getMemberRechargeRecords(memberRechargeRecordAdapter == null ? 1 : memberRechargeRecordAdapter.getCurrentPage());
                } else
                    mPresenter.getMemberManageList();
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                if (rbRecharge.isChecked()) {
                    getPresenter().getMemberRechargeRecords(1);
                } else {
                    // Clears any earlier no-more-data state so load-more works again after a
                    // refresh.
                    srflMemberManageList.resetNoMoreData();
                    page_num = 0;
                    mPresenter.getMemberManageList();
                }
            }
        });

        rgItem.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                switch (checkedId) {
                    case R.id.rb_member://会员切换
                        checkRbMember();
                        break;
                    case R.id.rb_recharge://充值切换
                        checkRbRecharge();
                        break;
                }
            }
        });

        // Called directly because the checked-change listener fires only on a change, not for the
        // default selection.
        checkRbMember();//默认选中会员

    }

    public void checkRbMember() {
        rvMemberManageList.setVisibility(View.VISIBLE);
        rvRechargeRecord.setVisibility(View.GONE);
        tvMobile.setText(getString(R.string.member_account));
        // INVISIBLE rather than GONE keeps the column's space, so the header stays aligned with
        // the member rows.
        tvPoints.setVisibility(View.INVISIBLE);
        tvAmount.setText(R.string.member_add_time);
        imRightArrow.setVisibility(View.INVISIBLE);
        rbSelectedDesc.setText(R.string.member_new_add_for_7);
    }

    public void checkRbRecharge() {
        // Records are fetched only when the tab has nothing loaded yet. Switching back to a filled
        // tab just shows the existing rows without a new request.
        if (memberRechargeRecordAdapter == null || memberRechargeRecordAdapter.getData().isEmpty()) {
            getPresenter().getMemberRechargeRecords(memberRechargeRecordAdapter == null ? 1 : memberRechargeRecordAdapter.getCurrentPage());

        }
        rvMemberManageList.setVisibility(View.GONE);
        rvRechargeRecord.setVisibility(View.VISIBLE);
        tvMobile.setText(R.string.member_account);
        tvPoints.setText(R.string.recharge_amount);
        tvPoints.setVisibility(View.VISIBLE);
        tvAmount.setText(R.string.recharge_time);
        imRightArrow.setVisibility(View.GONE);
        rbSelectedDesc.setText(R.string.member_recharge_for_7);
    }

    @Override
    protected void delayLoadData() {
        // Loads the member list and the statistics. onResume calls this again after a finished
        // recharge, before it also reloads recharge page 1.
        mPresenter.getMemberManageList();
        mPresenter.getMemberManageStatistics();
        super.delayLoadData();
    }

    @Override
    protected void setUpToolbar() {
        super.setUpToolbar();
        getToolBarView().setBackPressed(this);
        getToolBarView().setTitleText(StringFormat.formatForRes(R.string.member_manage_title));
    }

    @OnClick({R.id.tv_more_data, R.id.tv_add_member, R.id.tv_check_member, R.id.tv_check_charge, R.id.tv_member_recharge})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_more_data:
                Intent intent = new Intent(this, MemberReportCollectActivity.class);
                // The member tab sends 8194 and the recharge tab sends 8193 as "request_type", so
                // the report screen matches the tab currently selected.
                intent.putExtra("request_type", rbMember.isChecked() ? 8194 : 8193);
                startActivity(intent);
                break;
            case R.id.tv_add_member:
                IntentUtil.startActivityForResult(this, AddMemberActivity.class, REQUEST_ADD_MEMBER, false);
                break;
            case R.id.tv_check_member:
                showRechargeDialog(type_search);
                break;
            case R.id.tv_check_charge:
                showRechargeDialog(type_check_recharge);
                break;
            case R.id.tv_member_recharge:
                showRechargeDialog(type_recharge);
                break;
        }
    }

    private NormalCustomInputDialog rechargeDialog;

    private void showRechargeDialog(int type) {
        // The dialog is built and configured once, then reused. The listener below is set again on
        // every call because it captures the current type.
        if (rechargeDialog == null) {
            rechargeDialog = new NormalCustomInputDialog(this, true);
            rechargeDialog.setHint("");
            rechargeDialog.setTitle(getString(R.string.member_input_mobile));
            rechargeDialog.setMaxLenth(11);
            rechargeDialog.setAboutLabel(false);
            rechargeDialog.setType(InputType.TYPE_CLASS_NUMBER);
        }
        rechargeDialog.setDialogListener(new NormalCustomInputDialog.DialogListener() {
            @Override
            public void onConfirm(String text) {
                if (TextUtils.isEmpty(text)) {
                    BaseApplication.showLongToast(R.string.member_please_input_mobile);
                    return;
                }
                // Empty input and input shorter than 11 characters are rejected with a toast, and
                // the dialog stays open. For example, "1234567" (7 characters) stops here and
                // searchMember is not called.
                if (text.length() < 11) {
                    BaseApplication.showLongToast(R.string.member_please_input_current_mobile);
                    return;
                }
                rechargeDialog.dismiss();
                getPresenter().searchMember(text, type);
            }
        });
        rechargeDialog.show();
        // Clearing after show keeps a number typed for an earlier action from appearing in the
        // reused dialog.
        rechargeDialog.getEtLabel().setText(null);
        // Member search and recharge lookup get the "check" label, while a recharge gets the
        // "continue to next step" label.
        rechargeDialog.setConfirmText(getString(type == type_check_recharge || type == type_search ? R.string.member_center_check_right : R.string.member_continue_next));
    }

    /**
     * REQUEST_ADD_MEMBER and REQUEST_EXCHANGE_CREDIT_CODE are the request codes onActivityResult
     * tells apart. Both member-list and recharge-record clicks use REQUEST_EXCHANGE_CREDIT_CODE.
     */
    public final static int REQUEST_ADD_MEMBER = 0;
    private static final int REQUEST_EXCHANGE_CREDIT_CODE = 1;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK is routed by request code. The RESULT_FINISH branch below applies
        // whatever the request code is, including the checkout started with code 100.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUEST_ADD_MEMBER:
                    srflMemberManageList.autoRefresh();
                    break;
                case REQUEST_EXCHANGE_CREDIT_CODE:
                    // A missing position defaults to -1, which skips the update, and the row is
                    // changed only if the credit differs. For example, position 3 with newCredit
                    // 120 on a row holding 100 sets it to 120 and redraws.
                    int position = data.getIntExtra("position", -1);
                    int newCredit = data.getIntExtra("newCredit", 0);
                    if (position != -1 && mAdapter.getData().get(position).getTotalCredit() != newCredit) {
                        mAdapter.getData().get(position).setTotalCredit(newCredit);
                        mAdapter.notifyDataSetChanged();
                    }
                    break;
                default:
                    break;
            }
        } else if (resultCode == RechargeMemberSuccessActivity.RESULT_FINISH) {
            // The reload is deferred to onResume, where the flag is read.
            reloadData = true;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The flag is cleared before reloading so the reload runs once, not on every later resume.
        if (reloadData) {
            reloadData = false;
            delayLoadData();
            getPresenter().getMemberRechargeRecords(1);
        }
    }

    @Override
    public void searchMemberSuccess(PagingListResponse<MemberInfo> pagingListResponse, int type) {
        // Only the first match is used. A null or empty result shows a not-found toast instead.
        if (pagingListResponse != null && pagingListResponse.getList() != null && !pagingListResponse.getList().isEmpty()) {
            MemberInfo memberInfo = pagingListResponse.getList().get(0);
            switch (type) {
                case type_search://手机号查询会员成功 下一步
                    Intent intent = new Intent(this, MemberDetailActivity.class);
                    intent.putExtra("memberId", String.valueOf(memberInfo.getMerchantMemberId()));
                    startActivity(intent);
                    break;
                case type_check_recharge://手机号查询会员成功 查询充值记录
                    Intent rechargeRecordsIntent = new Intent(this, MemberDetailActivity.class);
                    rechargeRecordsIntent.putExtra("extra_current_item", 1);
                    rechargeRecordsIntent.putExtra("memberId", String.valueOf(memberInfo.getMerchantMemberId()));
                    startActivity(rechargeRecordsIntent);
                    break;
                case type_recharge:
                    // The confirmation dialog is created once. Its listener uses the MemberInfo
                    // the dialog hands back, not the one captured when it was built.
                    if (memberRechargeMsgDialog == null) {
                        memberRechargeMsgDialog = new MemberRechargeMsgDialog(this);
                        memberRechargeMsgDialog.setOnClickConfirmListener(new MemberRechargeMsgDialog.OnClickConfirmListener() {
                            @Override
                            public void onConfirm(MemberInfo memberInfo) {
                                gotoRechargeMember(memberInfo);
                                memberRechargeMsgDialog.dismiss();
                            }
                        });
                    }
                    memberRechargeMsgDialog.show();
                    // Data is set after show on each call, so the reused dialog displays the
                    // member just found.
                    memberRechargeMsgDialog.setData(memberInfo);
                    break;
            }
        } else {
            BaseApplication.showLongToast(R.string.member_not_search_mobile);
        }
    }

    private MemberRechargeMsgDialog memberRechargeMsgDialog;

    /**
     * 充值直接进收银支付方式
     */
    public void gotoRechargeMember(MemberInfo memberInfo) {
        // The PayModel is stored in the PayOrderCache singleton before checkout starts, with the
        // member-recharge type and orderInfo left null. The bundle repeats that type and also
        // carries the cashier type and the selected member.
        PayModel payModel = new PayModel();
        payModel.type = BundleValue.TypePay.TYPE_MEMBER_RECHARGE.getType();
        payModel.orderInfo = null;
        PayOrderCache.getInstance().setCurrentPayModel(payModel);
        Bundle bundle = new Bundle();
        bundle.putInt("key_type", BundleValue.TypePay.TYPE_MEMBER_RECHARGE.getType());
        bundle.putString("key_string", StringFormat.formatForRes(R.string.member_center_recharge));
        bundle.putInt("key_cashier_type", CashierActivity2.CASHIER_TYPE_MEMBER_RECHARGE);
        bundle.putParcelable("key_member_info", memberInfo);
        // Launched for result with request code 100, which the switch in onActivityResult does not
        // handle. Only a RESULT_FINISH result coming back from this flow has an effect, and it
        // triggers the reload in onResume.
        IntentUtil.startActivityWithBundleForResult(this, Action.ACTION_CHECKOUT, bundle, 100, false);
    }
}
