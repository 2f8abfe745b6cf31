/*
 * Shows a cashier's payment records as a paged list that can be filtered by payment way. The
 * filter entries from getPayWayList fill rv_payWay. The first load in init, each click on another
 * way and each pull to load more all ask the presenter for a page through getPayRecord(way, page,
 * size). Replies come back through getPayRecordFinish, which fills recordList and then updates the
 * filter adapter's selected way. finishLoadmore stops the pull indicator. currentPage and the
 * adapter's selected way are the shared state that tells the next load-more request which page and
 * way to ask for.
 */
package com.dravivan.hdpos.view.cashier;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.framework.view.BaseActivity;
import com.dravivan.hdpos.presenter.cashier.HDCashierRecordPresenter;
import com.dravivan.hdpos.presenter.cashier.IHDCashierRecordContract;
import com.dravivan.hdpos.view.cashier.adapter.PayRecordListAdapter;
import com.dravivan.hdpos.view.cashier.adapter.PayWayListAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.telvotra.app.miniposlizi.R;
import com.telvotra.httpservice.constant.PayEnum;
import com.telvotra.httpservice.model.response.pay.PaymentFlow;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists payment records page by page, filtered by the way picked in rv_payWay. selectPayWay holds
 * the way last requested. The adapter's selection changes only when a page arrives, to the way
 * that page was requested for.
 */
public class HDQuickCashierRecordActivity extends BaseActivity<IHDCashierRecordContract.Presenter, IHDCashierRecordContract.View> implements IHDCashierRecordContract.View {


    @BindView(R.id.rv_payWay)
    RecyclerView rvPayWay;
    @BindView(R.id.rv_record)
    RecyclerView rvRecord;
    @BindView(R.id.refreshLayout_record)
    SmartRefreshLayout refreshLayoutRecord;

    private PayWayListAdapter payWayListAdapter;
    private PayRecordListAdapter recordListAdapter;

    /**
     * 当前分页参数
     */
    private int currentPage = 0;
    /**
     * Rows asked for per request; every getPayRecord call here passes this same value.
     */
    private int pageSize = 20;

    /**
     * Handed to the record adapter in initRecordListAdapter and afterwards only cleared or
     * appended to, never replaced, so notifyDataSetChanged shows its current contents.
     */
    private List<PaymentFlow.PayFlowVo> recordList = new ArrayList<>();

    /**
     * Way of the latest filter request.
     */
    private int selectPayWay;

    @NonNull
    @Override
    protected IHDCashierRecordContract.Presenter setPresent() {
        return new HDCashierRecordPresenter(this);
    }

    @NonNull
    @Override
    protected IHDCashierRecordContract.View setViewPresent() {
        return this;
    }

    @Override
    protected int getContentViewID() {
        return R.layout.hd_activity_cashier_record;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        init();
    }

    private void init() {
        initPayWayAdapter();
        initRecordListAdapter();

        // Only pull-up loading is on, and it starts only when the user pulls; a fresh page 1 comes
        // from a filter click instead.
        refreshLayoutRecord.setEnableRefresh(false);
        refreshLayoutRecord.setEnableLoadmore(true);
        refreshLayoutRecord.setEnableAutoLoadmore(false);
        refreshLayoutRecord.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // Asks for the page after the last one received, using the way whose rows are on
                // screen. For example, after page 2 has arrived for a way, this requests page 3 of
                // that same way, even while a click on another way still awaits its reply.
                getPresenter().getPayRecord(payWayListAdapter.getSelectPayWay(), currentPage + 1, pageSize);
            }
        });

        // First load is page 1 for way 0, which is also the filter adapter's starting selection,
        // so a reply for way 0 needs no highlight change.
        getPresenter().getPayRecord(0, 1, pageSize);
    }

    private void initPayWayAdapter() {
        // The filter entries are fixed, one item per PayFlowVo built by getPayWayList.
        payWayListAdapter = new PayWayListAdapter(getPayWayList());
        rvPayWay.setAdapter(payWayListAdapter);
        rvPayWay.setLayoutManager(new LinearLayoutManager(this));
        rvPayWay.setHasFixedSize(true);
        rvPayWay.setItemAnimator(new DefaultItemAnimator());
        payWayListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                PaymentFlow.PayFlowVo payFlowVo = payWayListAdapter.getItem(position);
                assert payFlowVo != null;
                // A click on the way already highlighted does nothing, and any other way restarts
                // from page 1. The highlight is left for getPayRecordFinish to move once that page
                // arrives.
                if (payWayListAdapter.getSelectPayWay() != payFlowVo.paymentTypeCode) {
                    //选择了条目再获取数据
                    selectPayWay = payFlowVo.paymentTypeCode;
                    getPresenter().getPayRecord(selectPayWay, 1, pageSize);
                }
            }
        });
    }

    private void initRecordListAdapter() {
        recordListAdapter = new PayRecordListAdapter(recordList);
        rvRecord.setAdapter(recordListAdapter);
        rvRecord.setLayoutManager(new LinearLayoutManager(this));
        rvRecord.setHasFixedSize(true);
        rvRecord.setItemAnimator(new DefaultItemAnimator());
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        onBackPressed();
    }


    /**
     * Builds the filter entries in display order. The first keeps whatever paymentTypeCode a new
     * PayFlowVo holds, and the next four take their codes from PaymentTypeEnum in the order
     * listed.
     */
    private List<PaymentFlow.PayFlowVo> getPayWayList() {
        List<PaymentFlow.PayFlowVo> data = new ArrayList<>();
        PaymentFlow.PayFlowVo payFlowVo = new PaymentFlow.PayFlowVo();
        data.add(payFlowVo);

        payFlowVo = new PaymentFlow.PayFlowVo();
        payFlowVo.paymentTypeCode = PayEnum.PaymentTypeEnum.PAYMENT_TYPE_CASH.getCode();
        data.add(payFlowVo);

        payFlowVo = new PaymentFlow.PayFlowVo();
        payFlowVo.paymentTypeCode = PayEnum.PaymentTypeEnum.PAYMENT_TYPE_WECHAT.getCode();
        data.add(payFlowVo);

        payFlowVo = new PaymentFlow.PayFlowVo();
        payFlowVo.paymentTypeCode = PayEnum.PaymentTypeEnum.PAYMENT_TYPE_ALIPAY.getCode();
        data.add(payFlowVo);

        payFlowVo = new PaymentFlow.PayFlowVo();
        payFlowVo.paymentTypeCode = PayEnum.PaymentTypeEnum.PAYMENT_TYPE_SWIPECARD.getCode();
        data.add(payFlowVo);

        return data;
    }

    @Override
    public void getPayRecordFinish(int payTypeId, PaymentFlow paymentFlow) {
        if (paymentFlow != null) {
            // The page number comes from the reply, not the request, so load-more continues from
            // what was returned. Page 1 means a first load or a new filter, and the old rows are
            // dropped before adding. For later pages, a null or empty list leaves the rows as they
            // were, but the view is still refreshed.
            currentPage = paymentFlow.pageNo;
            if (1 == currentPage) {
                recordList.clear();
            }
            if (paymentFlow.list != null && !paymentFlow.list.isEmpty()) {
                recordList.addAll(paymentFlow.list);
            }
            recordListAdapter.notifyDataSetChanged();

            // The highlight moves to the way of the page just shown, so the list and the
            // highlight stay in step.
            if (payWayListAdapter.getSelectPayWay() != payTypeId) {
                payWayListAdapter.setSelectPayWay(payTypeId);
                payWayListAdapter.notifyDataSetChanged();
            }
        } else {
            // A null reply changes neither rows, page nor highlight, so the next load-more repeats
            // the same request.
            ToastUtils.showLong(R.string.common_no_data);
        }
    }

    @Override
    public void finishLoadmore() {
        // Stops the load-more indicator of refreshLayoutRecord; getPayRecordFinish does not stop
        // it itself.
        refreshLayoutRecord.finishLoadmore();
    }
}
