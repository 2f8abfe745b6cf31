/*
 * Lists finished orders with pull-to-refresh and paged load-more, leaving every fetch to the
 * order-center presenter, which answers through onOrdersListChanged and loadingFinish. The page
 * field holds the last requested page: load-more increments it, and both a refresh and a push
 * about a finished order reset it to 1. Tapping an order opens the detail screen for a result. An
 * OK result stores the returned order number, and the next onResume asks the presenter to refresh
 * that order. From initView until onDestroyView it also receives order-change pushes from EventBus
 * on the main thread.
 */
package com.telvotra.app.view.ordercenter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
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
import com.telvotra.app.view.ordercenter.adapter.OrderStatusAdapter;
import com.telvotra.app.view.orderdetail.OrderDetailActivity;
import com.telvotra.httpservice.model.push.PushOrderChangedContext;
import com.telvotra.httpservice.model.response.desk.ShopDesk;
import com.telvotra.httpservice.model.response.order.OrderInfo;

import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FinishOrderFragment extends BaseFragment<IOrderCenterContract.Presenter, IOrderCenterFragmentView>
        implements IOrderCenterFragmentView {
    @BindView(R.id.srfl_order_center_order)
    SmartRefreshLayout mSrflRefresh;
    @BindView(R.id.rv_order_center_order)
    RecyclerView mRvOrder;

    /**
     * Set together with resultFlag in onActivityResult and consumed once in onResume, which then
     * clears the flag.
     */
    private String orderNo;
    private boolean resultFlag;
    private OrderStatusAdapter mAdapter;
    /**
     * Passed unchanged with every presenter request to scope the list; it stays null unless
     * setDeskInfo is called first.
     */
    private ShopDesk deskInfo;
    private final int ORDER_DETAIL_RESULT = 0x01;
    /**
     * Starts at 1. delayLoadData requests this page, so the first load is page 1.
     */
    int page = 1;

    /**
     * Registers this fragment as the presenter-facing view before any lifecycle method runs.
     */
    public FinishOrderFragment() {
        setViewPresenter(this);
    }

    @Override
    protected int getLayoutID() {
        return R.layout.fragment_order_center;
    }

    public void setDeskInfo(ShopDesk deskInfo) {
        this.deskInfo = deskInfo;
    }

    @Override
    protected void initView(View mRootView, Bundle saveInstanceState) {
        // Registration happens once per view creation and is paired with unregister in
        // onDestroyView.
        EventBus.getDefault().register(this);
        super.initView(mRootView, saveInstanceState);
        // Every row shows the same trade-success status text in the R.color.ff8700 colour, since
        // this tab only holds finished orders.
        mAdapter = new OrderStatusAdapter(R.string.item_order_real_payment_format)
                .setShowStatus(StringFormat.formatForRes(R.string.order_status_trade_success))
                .setType(0)
                .setStatusColor(getResources().getColor(R.color.ff8700));
        mRvOrder.setLayoutManager(new LinearLayoutManager(getContext()));
        mRvOrder.setNestedScrollingEnabled(false);
        mRvOrder.setHasFixedSize(true);
        mRvOrder.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // A position with no item shows a toast instead of opening the detail screen.
                OrderInfo data = mAdapter.getItem(position);
                if (data != null) {
                    Intent intent = new Intent();
                    Bundle bundle = new Bundle();
                    bundle.putString("key_code", data.getOrderNo());
                    intent.setClass(getContext(), OrderDetailActivity.class);
                    intent.putExtras(bundle);
                    startActivityForResult(intent,ORDER_DETAIL_RESULT);
                } else
                    BaseApplication.showShortToast(R.string.toast_common_no_date_for_operation);
            }
        });
        mSrflRefresh.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // Incremented before the request. Example: after the first load of page 1, the
                // first load-more asks for page 2.
                page++;
                getPresent().getOrderListToBuff(STATUS_ORDER_STATISTIC.FINISHED, deskInfo, page);
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Clears the no-more-data footer and rewinds paging so later load-mores continue
                // from page 2.
                mSrflRefresh.resetNoMoreData();
                page = 1;
                getPresent().requestRefresh(STATUS_ORDER_STATISTIC.FINISHED, deskInfo);
            }
        });
    }

    @Override
    protected void delayLoadData() {
        super.delayLoadData();
        getPresent().getOrderListToBuff(STATUS_ORDER_STATISTIC.FINISHED, deskInfo, page);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshes only the order returned by the detail screen, and only once per result.
        if (resultFlag){
            mSrflRefresh.resetNoMoreData();
            getPresent().refreshOrderList(orderNo,STATUS_ORDER_STATISTIC.FINISHED,deskInfo);
            resultFlag = false;
        }
    }

    @Override
    public void onOrdersListChanged(STATUS_ORDER_STATISTIC updateStatus, List<OrderInfo> orders, boolean hasNext, boolean isRefreshing, int updateCount) {
        if (mSrflRefresh != null) {
            // Refresh results replace the adapter data, while load-more results are appended after
            // the existing rows.
            if (isRefreshing) {
                mSrflRefresh.resetNoMoreData();
                mAdapter.setNewData(orders);
            } else {
                mAdapter.addData(orders);
            }
            // When the presenter reports no further pages, load-more ends with the no-more-data
            // state until the next refresh resets it.
            if (!hasNext) {
                mSrflRefresh.finishLoadmoreWithNoMoreData();
            }
        }
    }

    @Override
    public void loadingFinish(STATUS_ORDER_STATISTIC updateStatus) {
        // Ends whichever indicator is running. The null check covers calls arriving when the view
        // is not bound.
        if (mSrflRefresh != null) {
            if (mSrflRefresh.isRefreshing())
                mSrflRefresh.finishRefresh();
            if (mSrflRefresh.isLoading())
                mSrflRefresh.finishLoadmore();
        }
    }

    @Override
    public void getOrderInfoSuccess(OrderInfo orderInfo, boolean isPrint) {
    }

    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both the result code and the request code must match before the returned order number is
        // read.
        if (Activity.RESULT_OK == resultCode && ORDER_DETAIL_RESULT == requestCode){
            orderNo = data.getStringExtra("orderNo");
            resultFlag = true;
        }
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receivePushMessage(PushOrderChangedContext event) {
        // Comparing from the literal side keeps a null status from throwing. A newly finished
        // order reloads the whole list without a loading indicator.
        if ("FINISHED".equals(event.getOrderStatus())){
            page = 1;
            getPresent().requestRefreshNoLoading(STATUS_ORDER_STATISTIC.FINISHED, deskInfo);
        }else {
            if (mAdapter == null){
                return;
            }
            // Removing through the iterator avoids a ConcurrentModificationException on the
            // adapter's data list. Only the first order with a matching number is removed.
            Iterator<OrderInfo> iterator = mAdapter.getData().iterator();
            while (iterator.hasNext()){
                OrderInfo orderInfo = iterator.next();
                if (event.getOrderNo().equals(orderInfo.getOrderNo())){
                    iterator.remove();
                    mAdapter.notifyDataSetChanged();
                    break;
                }
            }
        }
    }
}
