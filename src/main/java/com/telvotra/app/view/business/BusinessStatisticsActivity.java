/*
 * Shows takings statistics: header totals, one tab per payment type with its amount and count, and
 * a paged list of payment or refund flow records picked by a radio group. delayLoadData asks the
 * presenter for the upload flow lists, the report statistics and page 1 of payment flows. The
 * presenter answers through the set* callbacks, which fill the header, the tab figures and the
 * records list shared with the adapter. Tab changes, radio changes, pull-to-refresh and load-more
 * each reset or advance currentPage and currentType and request the matching flow kind. A response
 * to a fresh query rebuilds records from the held upload records filtered by type, then appends
 * the server page; a load-more response only appends.
 */
package com.telvotra.app.view.business;

import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.annotation.NonNull;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.framework.common.utils.DataUtil;
import com.framework.common.utils.DoubleUtil;
import com.framework.common.utils.StringFormat;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;
import com.telvotra.app.BasePosActivity;
import com.telvotra.app.miniposlizi.R;
import com.telvotra.app.presenter.business.BusinessStatisticsPresenter;
import com.telvotra.app.presenter.business.IBusinessStatisticsContract;
import com.telvotra.app.view.business.adapter.BusinessTradeRecordAdapter;
import com.telvotra.httpservice.cache.PayOrderCache;
import com.telvotra.httpservice.model.response.business.BusinessReportStatistics;
import com.telvotra.httpservice.model.response.business.PaymentReport;
import com.telvotra.httpservice.model.response.business.TradeFlowRecord;
import com.telvotra.httpservice.model.response.member.PagingListResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * The activity is its own contract View, tab listener and radio listener, and all three roles read
 * and write the same paging fields (currentType, currentPage, isLoadMore). Which request a handler
 * sends therefore depends on both the checked radio button and the selected tab at that moment.
 */
public class BusinessStatisticsActivity extends BasePosActivity<IBusinessStatisticsContract.Presenter, IBusinessStatisticsContract.View> implements IBusinessStatisticsContract.View, TabLayout.OnTabSelectedListener, RadioGroup.OnCheckedChangeListener {

    @BindView(R.id.tv_business_total_amount)
    TextView tvBusinessTotalAmount;
    @BindView(R.id.tv_gross_profit)
    TextView tvGrossProfit;
    @BindView(R.id.rg_flow)
    RadioGroup rgFlow;
    @BindView(R.id.tl_payment_type)
    TabLayout tlPaymentType;
    @BindView(R.id.rv_trade_record)
    RecyclerView rvTradeRecord;
    /**
     * Column header above the record list; onCheckedChanged swaps its text between the payment
     * type and refund type labels.
     */
    @BindView(R.id.tv_item_pay_way)
    TextView tvItemPayWay;
    @BindView(R.id.rb_payment_flow)
    RadioButton rbPaymentFlow;
    @BindView(R.id.rb_refund_flow)
    RadioButton rbRefundFlow;
    /**
     * Drives both pull-to-refresh and load-more; its no-more-data state is reset whenever the
     * query changes so that paging can start again.
     */
    @BindView(R.id.srl_business_statistics)
    SmartRefreshLayout srlBusinessStatistics;

    /**
     * Created lazily in setPresent so that every call returns the same instance.
     */
    private IBusinessStatisticsContract.Presenter presenter;
    /**
     * The eight tab views below are inflated in initView, one per tab. Each has its own name,
     * amount and count TextViews, held in the matching *PaymentName, *PaymentAmount and
     * *PaymentCount fields.
     */
    private View allPaymentView;
    private View cashView;
    private View bankCardView;
    private View wechatView;
    private View alipayView;
    private TextView allPaymentName;
    private TextView cashPaymentName;
    private TextView bankCardPaymentName;
    private TextView wechatPaymentName;
    private TextView alipayPaymentName;
    private TextView allPaymentAmount;
    private TextView allPaymentCount;
    private TextView cashPaymentAmount;
    private TextView cashPaymentCount;
    private TextView bankCardPaymentAmount;
    private TextView bankCardPaymentCount;
    private TextView wechatPaymentAmount;
    private TextView wechatPaymentCount;
    private TextView alipayPaymentAmount;
    private TextView alipayPaymentCount;
    private TextView unionPayPaymentName;
    private TextView unionPayPaymentAmount;
    private TextView unionPayPaymentCount;
    private TextView memberAmountPaymentName;
    private TextView memberAmountPaymentAmount;
    private TextView memberAmountPaymentCount;
    private TextView groupCouponPaymentName;
    private TextView groupCouponPaymentAmount;
    private TextView groupCouponPaymentCount;
    private View unionPayView;
    private View memberAmountView;
    private View groupCouponView;

    /**
     * The same list instance is handed to the adapter in initView, so it is mutated in place and
     * followed by notifyDataSetChanged; assigning a new list here would leave the adapter showing
     * the old one.
     */
    private List<TradeFlowRecord> records = new ArrayList<>();
    private BusinessTradeRecordAdapter adapter;
    /**
     * Filled by setUploadPayFlows and setUploadRefundFlows; on a fresh query their entries are
     * placed ahead of the server page, filtered by currentType.
     */
    private List<TradeFlowRecord> uploadPayRecords = new ArrayList<>();
    private List<TradeFlowRecord> uploadRefundRecords = new ArrayList<>();
    /**
     * Stays null until setBusinessStatistics runs; onCheckedChanged reads it to redraw the tab
     * figures with payment or refund values.
     */
    private BusinessReportStatistics statistics;

    /**
     * Null means all payment types; otherwise a type code that is sent to the presenter and
     * compared with TradeFlowRecord.getPaymentTypeCode when filtering upload records.
     */
    private String currentType;
    /**
     * Page number of the last page shown, with 0 meaning none yet; every request asks for
     * currentPage + 1.
     */
    private int currentPage = 0;
    private int pageSize = 20;
    /**
     * Set by onLoadmore and cleared by the next flow response; it decides whether that response
     * appends to records or replaces them.
     */
    private boolean isLoadMore = false;

    @NonNull
    @Override
    protected IBusinessStatisticsContract.Presenter setPresent() {
        // Passes the view from getViewPresent to the new presenter; later calls skip creation and
        // return the cached one.
        if (presenter == null) {
            presenter = new BusinessStatisticsPresenter(getViewPresent());
        }
        return presenter;
    }

    @NonNull
    @Override
    protected IBusinessStatisticsContract.View setViewPresent() {
        return this;
    }

    @Override
    protected int getContentViewID() {
        return R.layout.activity_business_statistics;
    }

    @Override
    protected void setUpToolbar() {
        super.setUpToolbar();
        getToolBarView().setBackPressed(this);
        getToolBarView().setTitleText(StringFormat.formatForRes(R.string.business_statistics_title));
    }

    @Override
    protected void delayLoadData() {
        // Four presenter requests go out together and their answers come back through separate
        // callbacks. Only upload records already held when the first flow page arrives are placed
        // ahead of it.
        getPresenter().getUploadPayFlows();
        getPresenter().getUploadRefundFlows();
        getPresenter().getBusinessStatisticsData();
        // Null type with page 1 (0 + 1) matches the initial state: payment radio checked and tab 0
        // selected.
        getPresenter().getBusinessStatisticsPayFlows(null, currentPage + 1, pageSize);
        PayOrderCache.getInstance().getAllOrder();
        super.delayLoadData();
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        // Checked before setListener runs, so no onCheckedChanged fires here; the first list load
        // comes only from delayLoadData.
        rbPaymentFlow.setChecked(true);

        LayoutInflater inflater = LayoutInflater.from(this);
        // Every tab uses the same item layout, inflated without a parent; each inflation is a
        // separate view tree, so the findViewById lookups below resolve to that tab's own
        // TextViews.
        allPaymentView = inflater.inflate(R.layout.item_business_statistics_payment_mode, null);
        allPaymentName = allPaymentView.findViewById(R.id.tv_trade_payment_name);
        allPaymentAmount = allPaymentView.findViewById(R.id.tv_trade_amount);
        allPaymentCount = allPaymentView.findViewById(R.id.tv_trade_count);
        allPaymentName.setText(R.string.trade_payment_all);

        cashView = inflater.inflate(R.layout.item_business_statistics_payment_mode, null);
        cashPaymentName = cashView.findViewById(R.id.tv_trade_payment_name);
        cashPaymentAmount = cashView.findViewById(R.id.tv_trade_amount);
        cashPaymentCount = cashView.findViewById(R.id.tv_trade_count);
        cashPaymentName.setText(R.string.trade_payment_cash);

        bankCardView = inflater.inflate(R.layout.item_business_statistics_payment_mode, null);
        bankCardPaymentName = bankCardView.findViewById(R.id.tv_trade_payment_name);
        bankCardPaymentAmount = bankCardView.findViewById(R.id.tv_trade_amount);
        bankCardPaymentCount = bankCardView.findViewById(R.id.tv_trade_count);
        bankCardPaymentName.setText(R.string.trade_payment_bank_card);

        alipayView = inflater.inflate(R.layout.item_business_statistics_payment_mode, null);
        alipayPaymentName = alipayView.findViewById(R.id.tv_trade_payment_name);
        alipayPaymentAmount = alipayView.findViewById(R.id.tv_trade_amount);
        alipayPaymentCount = alipayView.findViewById(R.id.tv_trade_count);
        alipayPaymentName.setText(R.string.trade_payment_alipay);

        wechatView = inflater.inflate(R.layout.item_business_statistics_payment_mode, null);
        wechatPaymentName = wechatView.findViewById(R.id.tv_trade_payment_name);
        wechatPaymentAmount = wechatView.findViewById(R.id.tv_trade_amount);
        wechatPaymentCount = wechatView.findViewById(R.id.tv_trade_count);
        wechatPaymentName.setText(R.string.trade_payment_wechat);

        unionPayView = inflater.inflate(R.layout.item_business_statistics_payment_mode, null);
        unionPayPaymentName = unionPayView.findViewById(R.id.tv_trade_payment_name);
        unionPayPaymentAmount = unionPayView.findViewById(R.id.tv_trade_amount);
        unionPayPaymentCount = unionPayView.findViewById(R.id.tv_trade_count);
        unionPayPaymentName.setText(R.string.trade_payment_union_pay);

        memberAmountView = inflater.inflate(R.layout.item_business_statistics_payment_mode, null);
        memberAmountPaymentName = memberAmountView.findViewById(R.id.tv_trade_payment_name);
        memberAmountPaymentAmount = memberAmountView.findViewById(R.id.tv_trade_amount);
        memberAmountPaymentCount = memberAmountView.findViewById(R.id.tv_trade_count);
        memberAmountPaymentName.setText(R.string.trade_payment_member_amount);

        groupCouponView = inflater.inflate(R.layout.item_business_statistics_payment_mode, null);
        groupCouponPaymentName = groupCouponView.findViewById(R.id.tv_trade_payment_name);
        groupCouponPaymentAmount = groupCouponView.findViewById(R.id.tv_trade_amount);
        groupCouponPaymentCount = groupCouponView.findViewById(R.id.tv_trade_count);
        groupCouponPaymentName.setText(R.string.trade_payment_meituan_coupon);

        // The order of these addTab calls fixes tab positions 0 to 7, which onTabSelected and
        // onCheckedChanged map to type codes (0 null, 1 "5", 2 "4", 3 "2", 4 "1", 5 "3", 6 "8", 7
        // "10"). Reordering tabs means changing those switches too. The tab listener is attached
        // only later in setListener, so adding tabs here sends no request.
        tlPaymentType.addTab(tlPaymentType.newTab().setCustomView(allPaymentView));
        tlPaymentType.addTab(tlPaymentType.newTab().setCustomView(cashView));
        tlPaymentType.addTab(tlPaymentType.newTab().setCustomView(bankCardView));
        tlPaymentType.addTab(tlPaymentType.newTab().setCustomView(wechatView));
        tlPaymentType.addTab(tlPaymentType.newTab().setCustomView(alipayView));
        tlPaymentType.addTab(tlPaymentType.newTab().setCustomView(unionPayView));
        tlPaymentType.addTab(tlPaymentType.newTab().setCustomView(memberAmountView));
        tlPaymentType.addTab(tlPaymentType.newTab().setCustomView(groupCouponView));

        // Type 1 matches the payment radio checked above; the adapter is given the records field
        // itself, which the flow callbacks later refill.
        adapter = new BusinessTradeRecordAdapter(records, 1);
        rvTradeRecord.setHasFixedSize(true);
        rvTradeRecord.setAdapter(adapter);
        rvTradeRecord.setLayoutManager(new LinearLayoutManager(this));
        rvTradeRecord.setItemAnimator(new DefaultItemAnimator());
        // Listeners go on last so the default radio check and the tab setup above send no
        // requests.
        setListener();
    }

    /**
     * Wires the radio group, the tab strip and the refresh layout to this activity; each one
     * issues a flow request based on the current radio, tab and page fields.
     */
    private void setListener() {
        rgFlow.setOnCheckedChangeListener(this);
        tlPaymentType.addOnTabSelectedListener(this);
        srlBusinessStatistics.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // Set before the request so the response handler appends the page instead of
                // rebuilding the list.
                isLoadMore = true;
                int id = rgFlow.getCheckedRadioButtonId();
                if (id == R.id.rb_payment_flow) {
                    // Keeps the current type filter and asks for the next page; for example, after
                    // page 2 has been shown currentPage is 2, so page 3 is requested.
                    getPresenter().getBusinessStatisticsPayFlows(currentType, currentPage + 1, pageSize);
                } else {
                    getPresenter().getBusinessStatisticsRefundFlows(currentType, currentPage + 1, pageSize);
                }
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Re-enables load-more, which may have been switched off by a no-more-data finish,
                // then resets currentPage so the request below asks for page 1 and the response
                // takes the rebuild path.
                srlBusinessStatistics.resetNoMoreData();
                currentPage = 0;
                int id = rgFlow.getCheckedRadioButtonId();
                if (id == R.id.rb_payment_flow) {
                    getPresenter().getBusinessStatisticsPayFlows(currentType, currentPage + 1, pageSize);
                } else {
                    getPresenter().getBusinessStatisticsRefundFlows(currentType, currentPage + 1, pageSize);
                }
            }
        });
    }

    @Override
    public void setBusinessStatistics(BusinessReportStatistics statistics) {
        this.statistics = statistics;
        // statistics must be non-null, as it is dereferenced here straight away. Header amounts
        // are multiplied by 0.01 before DoubleUtil.format; a received amount of 12345 becomes
        // 123.45.
        tvBusinessTotalAmount.setText(String.valueOf(DoubleUtil.format((double) statistics.getReceivedAmount() * 0.01)));
        tvGrossProfit.setText(String.valueOf(DoubleUtil.format((double) statistics.getProfitAmount() * 0.01)));
        // A null payment list leaves the tab figures untouched while the header totals above are
        // still shown.
        if (statistics.getPaymentReportVOS() != null) {
            for (PaymentReport payment : statistics.getPaymentReportVOS()) {
                // Switching on a String throws a NullPointerException for a null code, so each
                // report needs a code. Codes outside the listed set fill the all-payments tab, and
                // if several such reports come in, the last one written stays. Only payment
                // figures are shown here; refund figures are applied in onCheckedChanged.
                switch (payment.getPaymentTypeCode()) {
                    case "1":
                        // The amount goes through DataUtil.fenToYuan into the trade_amount_format
                        // string and the count into trade_pay_num; each case below fills its tab
                        // the same way.
                        alipayPaymentAmount.setText(StringFormat.formatForRes(R.string.trade_amount_format, DataUtil.fenToYuan(payment.getPayAmount())));
                        alipayPaymentCount.setText(StringFormat.formatForRes(R.string.trade_pay_num, payment.getPayNums()));
                        break;
                    case "2":
                        wechatPaymentAmount.setText(StringFormat.formatForRes(R.string.trade_amount_format, DataUtil.fenToYuan(payment.getPayAmount())));
                        wechatPaymentCount.setText(StringFormat.formatForRes(R.string.trade_pay_num, payment.getPayNums()));
                        break;
                    case "3":
                        unionPayPaymentAmount.setText(StringFormat.formatForRes(R.string.trade_amount_format, DataUtil.fenToYuan(payment.getPayAmount())));
                        unionPayPaymentCount.setText(StringFormat.formatForRes(R.string.trade_pay_num, payment.getPayNums()));
                        break;
                    case "4":
                        bankCardPaymentAmount.setText(StringFormat.formatForRes(R.string.trade_amount_format, DataUtil.fenToYuan(payment.getPayAmount())));
                        bankCardPaymentCount.setText(StringFormat.formatForRes(R.string.trade_pay_num, payment.getPayNums()));
                        break;
                    case "5":
                        cashPaymentAmount.setText(StringFormat.formatForRes(R.string.trade_amount_format, DataUtil.fenToYuan(payment.getPayAmount())));
                        cashPaymentCount.setText(StringFormat.formatForRes(R.string.trade_pay_num, payment.getPayNums()));
                        break;
                    case "8":
                        memberAmountPaymentAmount.setText(StringFormat.formatForRes(R.string.trade_amount_format, DataUtil.fenToYuan(payment.getPayAmount())));
                        memberAmountPaymentCount.setText(StringFormat.formatForRes(R.string.trade_pay_num, payment.getPayNums()));
                        break;
                    case "10":
                        groupCouponPaymentAmount.setText(StringFormat.formatForRes(R.string.trade_amount_format, DataUtil.fenToYuan(payment.getPayAmount())));
                        groupCouponPaymentCount.setText(StringFormat.formatForRes(R.string.trade_pay_num, payment.getPayNums()));
                        break;
                    default:
                        allPaymentAmount.setText(StringFormat.formatForRes(R.string.trade_amount_format, DataUtil.fenToYuan(payment.getPayAmount())));
                        allPaymentCount.setText(StringFormat.formatForRes(R.string.trade_pay_num, payment.getPayNums()));
                        break;
                }
            }
        }
    }

    @Override
    public void setUploadPayFlows(List<TradeFlowRecord> records) {
        // Each call appends, so entries from repeated calls add up. They are not shown until the
        // next fresh payment query rebuilds records.
        uploadPayRecords.addAll(records);
    }

    @Override
    public void setUploadRefundFlows(List<TradeFlowRecord> records) {
        // Refund counterpart of setUploadPayFlows; read only by fresh refund queries.
        uploadRefundRecords.addAll(records);
    }

    @Override
    public void setBusinessStatisticsPayFlows(PagingListResponse<TradeFlowRecord> listResponse) {
        if (isLoadMore) {
            isLoadMore = false;
            // currentPage still holds the last page shown, so equality with the total page count
            // means the list was already complete. With 3 pages, after page 3 currentPage is 3;
            // the next load-more response matches, so load-more is closed and the response is
            // dropped with records left as they were.
            if (currentPage == listResponse.getPages()) {
                srlBusinessStatistics.finishLoadmoreWithNoMoreData();
                return;
            }
        } else {
            // Fresh query path: the list is rebuilt, starting with the held upload records for the
            // current type.
            records.clear();
            // Resets the adapter to payment rows, since a fresh payment page can follow refund
            // rows.
            adapter.setType(1);
            if (currentType == null) {
                // With no type filter every held upload payment record goes in; otherwise only
                // those whose code equals currentType do.
                records.addAll(uploadPayRecords);
            } else {
                for (TradeFlowRecord record : uploadPayRecords) {
                    if (currentType.equals(record.getPaymentTypeCode())) {
                        records.add(record);
                    }
                }
            }
        }
        // Taken from the response page number rather than incremented locally, so the next
        // load-more asks for the page after the one the server actually returned.
        currentPage = listResponse.getPageNo();
        // Server records come after any upload records added above, on both the fresh and the
        // load-more path.
        records.addAll(listResponse.getList());
        adapter.notifyDataSetChanged();
    }

    @Override
    public void setBusinessStatisticsRefundFlows(PagingListResponse<TradeFlowRecord> listResponse) {
        if (isLoadMore) {
            isLoadMore = false;
            if (currentPage == listResponse.getPages()) {
                srlBusinessStatistics.finishLoadmoreWithNoMoreData();
                return;
            }
        } else {
            records.clear();
            adapter.setType(2);
            if (currentType == null) {
                records.addAll(uploadRefundRecords);
            } else {
                for (TradeFlowRecord record : uploadRefundRecords) {
                    if (currentType.equals(record.getPaymentTypeCode())) {
                        records.add(record);
                    }
                }
            }
        }
        currentPage = listResponse.getPageNo();
        records.addAll(listResponse.getList());
        adapter.notifyDataSetChanged();
    }

    @Override
    public void loadingFinish() {
        if (srlBusinessStatistics.isLoading()) {
            srlBusinessStatistics.finishLoadmore();
        }
        if (srlBusinessStatistics.isRefreshing()) {
            srlBusinessStatistics.finishRefresh();
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
        switch (checkedId) {
            // By the time this callback runs the group already reports checkedId as checked, so
            // the inner rgFlow tests in this case take the payment branch.
            case R.id.rb_payment_flow:
                srlBusinessStatistics.resetNoMoreData();
                adapter.setType(1);
                tvItemPayWay.setText(R.string.trade_payment_type);
                // The same position-to-code mapping as onTabSelected, so the selected tab keeps
                // its filter when the flow kind changes; for example, tab 2 gives code "4", which
                // setBusinessStatistics maps to the bank card views.
                switch (tlPaymentType.getSelectedTabPosition()) {
                    case 0:
                        currentPage = 0;
                        currentType = null;
                        if (rgFlow.getCheckedRadioButtonId() == rbPaymentFlow.getId()) {
                            getPresenter().getBusinessStatisticsPayFlows(currentType, currentPage + 1, pageSize);
                        } else {
                            getPresenter().getBusinessStatisticsRefundFlows(currentType, currentPage + 1, pageSize);
                        }
                        break;
                    case 1:
                        currentPage = 0;
                        currentType = "5";
                        if (rgFlow.getCheckedRadioButtonId() == rbPaymentFlow.getId()) {
                            getPresenter().getBusinessStatisticsPayFlows(currentType, currentPage + 1, pageSize);
                        } else {
                            getPresenter().getBusinessStatisticsRefundFlows(currentType, currentPage, pageSize);
                        }
                        break;
                    case 2:
                        currentPage = 0;
                        currentType = "4";
                        if (rgFlow.getCheckedRadioButtonId() == rbPaymentFlow.getId()) {
                            getPresenter().getBusinessStatisticsPayFlows(currentType, currentPage + 1, pageSize);
                        } else {
                            getPresenter().getBusinessStatisticsRefundFlows(currentType, currentPage + 1, pageSize);
                        }
                        break;
                    case 3:
                        currentPage = 0;
                        currentType = "2";
                        if (rgFlow.getCheckedRadioButtonId() == rbPaymentFlow.getId()) {
                            getPresenter().getBusinessStatisticsPayFlows(currentType, currentPage + 1, pageSize);
                        } else {
                            getPresenter().getBusinessStatisticsRefundFlows(currentType, currentPage + 1, pageSize);
                        }
                        break;
                    case 4:
                        currentPage = 0;
                        currentType = "1";
                        if (rgFlow.getCheckedRadioButtonId() == rbPaymentFlow.getId()) {
                            getPresenter().getBusinessStatisticsPayFlows(currentType, currentPage + 1, pageSize);
                        } else {
                            getPresenter().getBusinessStatisticsRefundFlows(currentType, currentPage + 1, pageSize);
                        }
                        break;
                    case 5:
                        currentPage = 0;
                        currentType = "3";
                        if (rgFlow.getCheckedRadioButtonId() == rbPaymentFlow.getId()) {
                            getPresenter().getBusinessStatisticsPayFlows(currentType, currentPage + 1, pageSize);
                        } else {
                            getPresenter().getBusinessStatisticsRefundFlows(currentType, currentPage + 1, pageSize);
                        }
                        break;
                    case 6:
                        currentPage = 0;
                        currentType = "8";
                        if (rgFlow.getCheckedRadioButtonId() == rbPaymentFlow.getId()) {
                            getPresenter().getBusinessStatisticsPayFlows(currentType, currentPage + 1, pageSize);
                        } else {
                            getPresenter().getBusinessStatisticsRefundFlows(currentType, currentPage + 1, pageSize);
                        }
                        break;
                    case 7:
                        currentPage = 0;
                        currentType = "10";
                        if (rgFlow.getCheckedRadioButtonId() == rbPaymentFlow.getId()) {
                            getPresenter().getBusinessStatisticsPayFlows(currentType, currentPage + 1, pageSize);
                        } else {
                            getPresenter().getBusinessStatisticsRefundFlows(currentType, currentPage + 1, pageSize);
                        }
                        break;
                    default:
                        break;
                }

                // statistics arrive asynchronously and may not be loaded yet
                if (statistics == null || statistics.getPaymentReportVOS() == null) {
                    break;
                }
                // Puts payment figures back on the tabs, undoing refund figures shown while the
                // refund radio was checked; codes outside the listed set again go to the
                // all-payments tab.
                for (PaymentReport payment : statistics.getPaymentReportVOS()) {
                    switch (payment.getPaymentTypeCode()) {
                        case "1":
                            alipayPaymentAmount.setText(StringFormat.formatForRes(R.string.trade_amount_format, DataUtil.fenToYuan(payment.getPayAmount())));
                            alipayPaymentCount.setText(StringFormat.formatForRes(R.string.trade_pay_num, payment.getPayNums()));
                            break;
                        case "2":
                            wechatPaymentAmount.setText(StringFormat.formatForRes(R.string.trade_amount_format, DataUtil.fenToYuan(payment.getPayAmount())));
                            wechatPaymentCount.setText(StringFormat.formatForRes(R.string.trade_pay_num, payment.getPayNums()));
                            break;
                        case "3":
                            unionPayPaymentAmount.setText(StringFormat.formatForRes(R.string.trade_amount_format, DataUtil.fenToYuan(payment.getPayAmount())));
                            unionPayPaymentCount.setText(StringFormat.formatForRes(R.string.trade_pay_num, payment.getPayNums()));
                            break;
                        case "4":
                            bankCardPaymentAmount.setText(StringFormat.formatForRes(R.string.trade_amount_format, DataUtil.fenToYuan(payment.getPayAmount())));
                            bankCardPaymentCount.setText(StringFormat.formatForRes(R.string.trade_pay_num, payment.getPayNums()));
                            break;
                        case "5":
                            cashPaymentAmount.setText(StringFormat.formatForRes(R.string.trade_amount_format, DataUtil.fenToYuan(payment.getPayAmount())));
                            cashPaymentCount.setText(StringFormat.formatForRes(R.string.trade_pay_num, payment.getPayNums()));
                            break;
                        case "8":
                            memberAmountPaymentAmount.setText(StringFormat.formatForRes(R.string.trade_amount_format, DataUtil.fenToYuan(payment.getPayAmount())));
                            memberAmountPaymentCount.setText(StringFormat.formatForRes(R.string.trade_pay_num, payment.getPayNums()));
                            break;
                        case "10":
                            groupCouponPaymentAmount.setText(StringFormat.formatForRes(R.string.trade_amount_format, DataUtil.fenToYuan(payment.getPayAmount())));
                            groupCouponPaymentCount.setText(StringFormat.formatForRes(R.string.trade_pay_num, payment.getPayNums()));
                            break;
                        default:
                            allPaymentAmount.setText(StringFormat.formatForRes(R.string.trade_amount_format, DataUtil.fenToYuan(payment.getPayAmount())));
                            allPaymentCount.setText(StringFormat.formatForRes(R.string.trade_pay_num, payment.getPayNums()));
                            break;
                    }
                }

                break;
            // Mirrors the payment case with adapter type 2 and the refund type header; here the
            // inner rgFlow tests take the refund branch.
            case R.id.rb_refund_flow:
                srlBusinessStatistics.resetNoMoreData();
                adapter.setType(2);
                tvItemPayWay.setText(R.string.trade_refund_type);
                // Same tab-position-to-type mapping as above.
                switch (tlPaymentType.getSelectedTabPosition()) {
                    case 0:
                        currentPage = 0;
                        currentType = null;
                        if (rgFlow.getCheckedRadioButtonId() == rbPaymentFlow.getId()) {
                            getPresenter().getBusinessStatisticsPayFlows(currentType, currentPage + 1, pageSize);
                        } else {
                            getPresenter().getBusinessStatisticsRefundFlows(currentType, currentPage + 1, pageSize);
                        }
                        break;
                    case 1:
                        currentPage = 0;
                        currentType = "5";
                        if (rgFlow.getCheckedRadioButtonId() == rbPaymentFlow.getId()) {
                            getPresenter().getBusinessStatisticsPayFlows(currentType, currentPage + 1, pageSize);
                        } else {
                            getPresenter().getBusinessStatisticsRefundFlows(currentType, currentPage + 1, pageSize);
                        }
                        break;
                    case 2:
                        currentPage = 0;
                        currentType = "4";
                        if (rgFlow.getCheckedRadioButtonId() == rbPaymentFlow.getId()) {
                            getPresenter().getBusinessStatisticsPayFlows(currentType, currentPage + 1, pageSize);
                        } else {
                            getPresenter().getBusinessStatisticsRefundFlows(currentType, currentPage + 1, pageSize);
                        }
                        break;
                    case 3:
                        currentPage = 0;
                        currentType = "2";
                        if (rgFlow.getCheckedRadioButtonId() == rbPaymentFlow.getId()) {
                            getPresenter().getBusinessStatisticsPayFlows(currentType, currentPage + 1, pageSize);
                        } else {
                            getPresenter().getBusinessStatisticsRefundFlows(currentType, currentPage + 1, pageSize);
                        }
                        break;
                    case 4:
                        currentPage = 0;
                        currentType = "1";
                        if (rgFlow.getCheckedRadioButtonId() == rbPaymentFlow.getId()) {
                            getPresenter().getBusinessStatisticsPayFlows(currentType, currentPage + 1, pageSize);
                        } else {
                            getPresenter().getBusinessStatisticsRefundFlows(currentType, currentPage + 1, pageSize);
                        }
                        break;
                    case 5:
                        currentPage = 0;
                        currentType = "3";
                        if (rgFlow.getCheckedRadioButtonId() == rbPaymentFlow.getId()) {
                            getPresenter().getBusinessStatisticsPayFlows(currentType, currentPage + 1, pageSize);
                        } else {
                            getPresenter().getBusinessStatisticsRefundFlows(currentType, currentPage + 1, pageSize);
                        }
                        break;
                    case 6:
                        currentPage = 0;
                        currentType = "8";
                        if (rgFlow.getCheckedRadioButtonId() == rbPaymentFlow.getId()) {
                            getPresenter().getBusinessStatisticsPayFlows(currentType, currentPage + 1, pageSize);
                        } else {
                            getPresenter().getBusinessStatisticsRefundFlows(currentType, currentPage + 1, pageSize);
                        }
                        break;
                    case 7:
                        currentPage = 0;
                        currentType = "10";
                        if (rgFlow.getCheckedRadioButtonId() == rbPaymentFlow.getId()) {
                            getPresenter().getBusinessStatisticsPayFlows(currentType, currentPage + 1, pageSize);
                        } else {
                            getPresenter().getBusinessStatisticsRefundFlows(currentType, currentPage + 1, pageSize);
                        }
                        break;
                    default:
                        break;
                }

                // statistics arrive asynchronously and may not be loaded yet
                if (statistics == null || statistics.getPaymentReportVOS() == null) {
                    break;
                }
                // Uses getRefundAmount and getRefundNums with the same formats and views, so while
                // refunds are checked the tab labels show refund totals.
                for (PaymentReport payment : statistics.getPaymentReportVOS()) {
                    switch (payment.getPaymentTypeCode()) {
                        case "1":
                            alipayPaymentAmount.setText(StringFormat.formatForRes(R.string.trade_amount_format, DataUtil.fenToYuan(payment.getRefundAmount())));
                            alipayPaymentCount.setText(StringFormat.formatForRes(R.string.trade_pay_num, payment.getRefundNums()));
                            break;
                        case "2":
                            wechatPaymentAmount.setText(StringFormat.formatForRes(R.string.trade_amount_format, DataUtil.fenToYuan(payment.getRefundAmount())));
                            wechatPaymentCount.setText(StringFormat.formatForRes(R.string.trade_pay_num, payment.getRefundNums()));
                            break;
                        case "3":
                            unionPayPaymentAmount.setText(StringFormat.formatForRes(R.string.trade_amount_format, DataUtil.fenToYuan(payment.getRefundAmount())));
                            unionPayPaymentCount.setText(StringFormat.formatForRes(R.string.trade_pay_num, payment.getRefundNums()));
                            break;
                        case "4":
                            bankCardPaymentAmount.setText(StringFormat.formatForRes(R.string.trade_amount_format, DataUtil.fenToYuan(payment.getRefundAmount())));
                            bankCardPaymentCount.setText(StringFormat.formatForRes(R.string.trade_pay_num, payment.getRefundNums()));
                            break;
                        case "5":
                            cashPaymentAmount.setText(StringFormat.formatForRes(R.string.trade_amount_format, DataUtil.fenToYuan(payment.getRefundAmount())));
                            cashPaymentCount.setText(StringFormat.formatForRes(R.string.trade_pay_num, payment.getRefundNums()));
                            break;
                        case "8":
                            memberAmountPaymentAmount.setText(StringFormat.formatForRes(R.string.trade_amount_format, DataUtil.fenToYuan(payment.getRefundAmount())));
                            memberAmountPaymentCount.setText(StringFormat.formatForRes(R.string.trade_pay_num, payment.getRefundNums()));
                            break;
                        case "10":
                            groupCouponPaymentAmount.setText(StringFormat.formatForRes(R.string.trade_amount_format, DataUtil.fenToYuan(payment.getRefundAmount())));
                            groupCouponPaymentCount.setText(StringFormat.formatForRes(R.string.trade_pay_num, payment.getRefundNums()));
                            break;
                        default:
                            allPaymentAmount.setText(StringFormat.formatForRes(R.string.trade_amount_format, DataUtil.fenToYuan(payment.getRefundAmount())));
                            allPaymentCount.setText(StringFormat.formatForRes(R.string.trade_pay_num, payment.getRefundNums()));
                            break;
                    }
                }

                break;
        }
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        switch (tab.getPosition()) {
            // Tab 0 clears the filter, so both the server request and the upload record filtering
            // cover every type.
            case 0:
                currentPage = 0;
                currentType = null;
                if (rgFlow.getCheckedRadioButtonId() == rbPaymentFlow.getId()) {
                    getPresenter().getBusinessStatisticsPayFlows(currentType, currentPage + 1, pageSize);
                } else {
                    getPresenter().getBusinessStatisticsRefundFlows(currentType, currentPage + 1, pageSize);
                }
                // Runs after the request is sent; a no-more-data state left from the previous
                // filter would otherwise block load-more for the new one.
                srlBusinessStatistics.resetNoMoreData();
                break;
            // Tab 1 uses code "5", the same code that setBusinessStatistics writes into the cash
            // tab, so the list matches the tab's figures.
            case 1:
                currentPage = 0;
                currentType = "5";
                if (rgFlow.getCheckedRadioButtonId() == rbPaymentFlow.getId()) {
                    getPresenter().getBusinessStatisticsPayFlows(currentType, currentPage + 1, pageSize);
                } else {
                    getPresenter().getBusinessStatisticsRefundFlows(currentType, currentPage + 1, pageSize);
                }
                srlBusinessStatistics.resetNoMoreData();
                break;
            case 2:
                currentPage = 0;
                currentType = "4";
                if (rgFlow.getCheckedRadioButtonId() == rbPaymentFlow.getId()) {
                    getPresenter().getBusinessStatisticsPayFlows(currentType, currentPage + 1, pageSize);
                } else {
                    getPresenter().getBusinessStatisticsRefundFlows(currentType, currentPage + 1, pageSize);
                }
                srlBusinessStatistics.resetNoMoreData();
                break;
            case 3:
                currentPage = 0;
                currentType = "2";
                if (rgFlow.getCheckedRadioButtonId() == rbPaymentFlow.getId()) {
                    getPresenter().getBusinessStatisticsPayFlows(currentType, currentPage + 1, pageSize);
                } else {
                    getPresenter().getBusinessStatisticsRefundFlows(currentType, currentPage + 1, pageSize);
                }
                srlBusinessStatistics.resetNoMoreData();
                break;
            case 4:
                currentPage = 0;
                currentType = "1";
                if (rgFlow.getCheckedRadioButtonId() == rbPaymentFlow.getId()) {
                    getPresenter().getBusinessStatisticsPayFlows(currentType, currentPage + 1, pageSize);
                } else {
                    getPresenter().getBusinessStatisticsRefundFlows(currentType, currentPage + 1, pageSize);
                }
                srlBusinessStatistics.resetNoMoreData();
                break;
            case 5:
                currentPage = 0;
                currentType = "3";
                if (rgFlow.getCheckedRadioButtonId() == rbPaymentFlow.getId()) {
                    getPresenter().getBusinessStatisticsPayFlows(currentType, currentPage + 1, pageSize);
                } else {
                    getPresenter().getBusinessStatisticsRefundFlows(currentType, currentPage + 1, pageSize);
                }
                srlBusinessStatistics.resetNoMoreData();
                break;
            case 6:
                currentPage = 0;
                currentType = "8";
                if (rgFlow.getCheckedRadioButtonId() == rbPaymentFlow.getId()) {
                    getPresenter().getBusinessStatisticsPayFlows(currentType, currentPage + 1, pageSize);
                } else {
                    getPresenter().getBusinessStatisticsRefundFlows(currentType, currentPage + 1, pageSize);
                }
                srlBusinessStatistics.resetNoMoreData();
                break;
            case 7:
                currentPage = 0;
                currentType = "10";
                if (rgFlow.getCheckedRadioButtonId() == rbPaymentFlow.getId()) {
                    getPresenter().getBusinessStatisticsPayFlows(currentType, currentPage + 1, pageSize);
                } else {
                    getPresenter().getBusinessStatisticsRefundFlows(currentType, currentPage + 1, pageSize);
                }
                srlBusinessStatistics.resetNoMoreData();
                break;
            default:
                break;
        }
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
        // ignored
    }

    /**
     * Selecting the tab that is already selected sends no request; pull-to-refresh reloads the
     * current filter.
     */
    @Override
    public void onTabReselected(TabLayout.Tab tab) {
        // ignored
    }
}
