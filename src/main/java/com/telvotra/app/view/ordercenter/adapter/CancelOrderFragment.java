/*
 * Shows cancelled orders in a paged list with pull-to-refresh. Every load goes through the shared
 * order-center presenter with the CANCEL status and the desk from setDeskInfo. The first page
 * loads in delayLoadData, pull-down restarts at page 1, and pull-up asks for the next page.
 * Results come back through onOrdersListChanged and loadingFinish. Tapping a row opens the detail
 * screen for a result, and a RESULT_OK return makes onResume refresh that order. EventBus push
 * events either reload the list quietly or remove the pushed order from it.
 */
package com.telvotra.app.view.ordercenter.adapter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.framework.common.BaseApplication;
import com.framework.common.utils.StringFormat;
import com.framework.view.BaseFragment;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;
import com.telvotra.app.common.constants.Enum.STATUS_ORDER_STATISTIC;
import com.telvotra.app.miniposlizi.R;
import com.telvotra.app.presenter.ordercenter.IOrderCenterContract;
import com.telvotra.app.presenter.ordercenter.IOrderCenterFragmentView;
import com.telvotra.app.view.orderdetail.OrderDetailActivity;
import com.telvotra.httpservice.model.push.PushOrderChangedContext;
import com.telvotra.httpservice.model.response.desk.ShopDesk;
import com.telvotra.httpservice.model.response.order.OrderInfo;

import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 已取消的订单
 */

public class CancelOrderFragment extends BaseFragment<IOrderCenterContract.Presenter, IOrderCenterFragmentView> implements IOrderCenterFragmentView {

    /**
     * Request code for the detail screen; onActivityResult only acts on results carrying this
     * code.
     */
    private final int ORDER_DETAIL_RESULT = 1;

    private OrderStatusAdapter mAdapter;
    /**
     * Passed unchanged with every presenter request; it stays null until setDeskInfo is called.
     */
    private ShopDesk mDeskInfo;

    @BindView(R.id.srfl_order_center_order)
    SmartRefreshLayout mSrflRefresh;
    @BindView(R.id.rv_order_center_order)
    RecyclerView mRvOrder;

    /**
     * Page last requested: starts at 1, goes up by one on each load-more, and goes back to 1 on
     * pull-to-refresh.
     */
    int mPageNum = 1;

    /**
     * Order number returned by the detail screen and the flag telling onResume to refresh it; both
     * are set only in onActivityResult.
     */
    private String mOrderNo;
    private boolean resultFlag;

    /**
     * The fragment registers itself as the presenter's view here; the presenter itself is supplied
     * later through setPresenter, before any getPresent call can run.
     */
    public CancelOrderFragment() {
        setViewPresenter(this);
    }

    @Override
    protected int getLayoutID() {
        return R.layout.fragment_order_center;
    }

    public void setDeskInfo(ShopDesk deskInfo) {
        this.mDeskInfo = deskInfo;
    }

    @Override
    protected void initView(View view, Bundle saveInstanceState) {
        // Registered here and unregistered in onDestroyView, so push events reach this fragment
        // only while its view exists.
        EventBus.getDefault().register(this);
        super.initView(view, saveInstanceState);
        // Each row uses the expected-payment format and shows the cancelled status text in grey.
        mAdapter = new OrderStatusAdapter(R.string.item_order_except_payment_format).setShowStatus(StringFormat.formatForRes(R.string.order_status_cancel)).setType(2).setStatusColor(getResources().getColor(R.color.g999999));
        mRvOrder.setLayoutManager(new LinearLayoutManager(getContext()));
        mRvOrder.setNestedScrollingEnabled(false);
        mRvOrder.setHasFixedSize(true);
        mRvOrder.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // A null item shows a toast instead of opening the detail screen.
                OrderInfo orderInfo = mAdapter.getItem(position);
                if(orderInfo != null) {
                    Intent intent = new Intent();
                    Bundle bundle = new Bundle();
                    bundle.putString("key_code", orderInfo.getOrderNo());
                    intent.setClass(getContext(), OrderDetailActivity.class);
                    intent.putExtras(bundle);
                    // Started from the fragment, so the result comes back to this fragment's
                    // onActivityResult with ORDER_DETAIL_RESULT.
                    startActivityForResult(intent, ORDER_DETAIL_RESULT);
                } else {
                    BaseApplication.showShortToast(R.string.toast_common_no_date_for_operation);
                }
            }
        });
        mSrflRefresh.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // The page number is advanced before the request, so the presenter receives the
                // page to fetch next.
                mPageNum++;
                getPresent().getOrderListToBuff(STATUS_ORDER_STATISTIC.CANCEL, mDeskInfo, mPageNum);
            }
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Clears the no-more-data state left by finishLoadmoreWithNoMoreData, so load-more
                // works again after a refresh.
                mSrflRefresh.resetNoMoreData();
                mPageNum = 1;
                getPresent().requestRefresh(STATUS_ORDER_STATISTIC.CANCEL, mDeskInfo);
            }
        });


    }

    @Override
    protected void delayLoadData() {
        super.delayLoadData();
        // First load; uses mPageNum, which is 1 unless a load-more has already run.
        getPresent().getOrderListToBuff(STATUS_ORDER_STATISTIC.CANCEL, mDeskInfo, mPageNum);
    }

    @Override
    public void onResume() {
        super.onResume();
        // True only after a RESULT_OK from the detail screen; the flag is cleared afterwards so
        // each result triggers one refresh of mOrderNo.
        if(resultFlag) {
            mSrflRefresh.resetNoMoreData();
            getPresent().refreshOrderList(mOrderNo, STATUS_ORDER_STATISTIC.CANCEL, mDeskInfo);
            resultFlag = false;
        }
    }

    @Override
    public void onOrdersListChanged(STATUS_ORDER_STATISTIC updateStatus, List<OrderInfo> orders, boolean isHasNext, boolean isRefreshing, int position) {
        // After unbind the bound views are null, so presenter callbacks that arrive after the view
        // is gone are ignored.
        if(mSrflRefresh != null){
            if(isRefreshing){
                // A refresh replaces the whole list and redraws every row.
                mAdapter.setNewData(orders);
                mAdapter.notifyDataSetChanged();
            } else {
                // The old row count becomes the insert start, and position is the number of rows
                // announced. For example, with 20 rows and a position of 10, rows 20 through 29
                // are reported as inserted.
                int originPositionStart = mAdapter.getItemCount();
                mAdapter.setNewData(orders);
                mAdapter.notifyItemRangeInserted(originPositionStart, position);
            }
            // With no next page, the footer stops offering load-more until resetNoMoreData runs on
            // the next refresh.
            if(!isHasNext){
                mSrflRefresh.finishLoadmoreWithNoMoreData();
            }
        }
    }

    @Override
    public void loadingFinish(STATUS_ORDER_STATISTIC updateStatus) {
        if(mSrflRefresh != null) {
            // Both states are checked because either gesture can lead here, and only the running
            // one is finished.
            if(mSrflRefresh.isRefreshing()){
                mSrflRefresh.finishRefresh();
            }
            if(mSrflRefresh.isLoading()) {
                mSrflRefresh.finishLoadmore();
            }
        }
    }

    @Override
    public void getOrderInfoSuccess(OrderInfo orderInfo, boolean isPrint) {
    }

    @Override
    public void onDestroyView() {
        // Pairs with the register call in initView.
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The "orderNo" extra is read only for a RESULT_OK from the detail request and is kept for
        // the refresh in onResume.
        if (Activity.RESULT_OK == resultCode && ORDER_DETAIL_RESULT == requestCode) {
            mOrderNo = data.getStringExtra("orderNo");
            resultFlag = true;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receivePushMessage(PushOrderChangedContext event) {
        Log.e("OrderPush", "event---->" + event.getOrderNo());
        // A CANCEL push reloads the list without a loading indicator; a push with any other status
        // removes the matching order from the shown rows.
        if ("CANCEL".equals(event.getOrderStatus())) {
            getPresent().requestRefreshNoLoading(STATUS_ORDER_STATISTIC.CANCEL, mDeskInfo);
        } else if (mAdapter != null) {
            // getData is the adapter's own list, so removing through its iterator edits the rows
            // shown, without a ConcurrentModificationException.
            Iterator<OrderInfo> it = mAdapter.getData().iterator();
            OrderInfo info;
            while (it.hasNext()) {
                info = it.next();

                if (event.getOrderNo().equals(info.getOrderNo())) {
                    it.remove();
                    mAdapter.notifyDataSetChanged();
                    // Stops at the first match, so one push removes at most one row.
                    break;
                }
            }
        }
    }
}
