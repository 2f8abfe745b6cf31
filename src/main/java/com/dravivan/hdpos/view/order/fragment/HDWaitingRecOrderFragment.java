/*
 * Shows the waiting-for-acceptance order list, using the same paging, pull-to-refresh and
 * presenter callback flow as the waiting-for-payment list. loadData picks between a server request
 * and a buffered page using this class's own static lastRefreshTime. The action button asks the
 * presenter to accept an order, and recOrderSuccess then removes that order by id. Push events
 * reload the list for WAIT_REC and otherwise remove one order by number, and a successful return
 * from the detail screen triggers a reload in onResume. Unlike the payment list, no pay-state
 * cache filtering is applied.
 */
package com.dravivan.hdpos.view.order.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.framework.view.BaseFragment;
import com.dravivan.hdpos.presenter.order.IHDOrderCenterContract;
import com.dravivan.hdpos.presenter.order.IHDOrderCenterFragmentView;
import com.dravivan.hdpos.view.order.HDOrderDetailActivity;
import com.dravivan.hdpos.view.order.adapter.HDOrderCenterAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;
import com.telvotra.app.common.constants.Enum;
import com.telvotra.app.miniposlizi.R;
import com.telvotra.httpservice.model.push.PushOrderChangedContext;
import com.telvotra.httpservice.model.response.order.OrderInfo;

import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 待接单
 */

public class HDWaitingRecOrderFragment extends BaseFragment<IHDOrderCenterContract.Presenter, IHDOrderCenterFragmentView> implements IHDOrderCenterFragmentView {
    @BindView(R.id.rv_order_center_order)
    RecyclerView rvOrderCenter;
    @BindView(R.id.srfl_order_center_order)
    SmartRefreshLayout srflOrderCenter;

    private HDOrderCenterAdapter adapter;
    private final int ORDER_DETAIL_RESULT = 1; // 从当前页面到达订单详情页面时需要的返回码

    public static HDWaitingRecOrderFragment newInstance() {

        Bundle args = new Bundle();

        HDWaitingRecOrderFragment fragment = new HDWaitingRecOrderFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public int page = 1;// 加载第几页订单,默认为1

    @Override
    public IHDOrderCenterFragmentView getViewPresent() {
        return this;
    }

    @Override
    protected int getLayoutID() {
        return R.layout.fragment_order_center;
    }

    /**
     * Set in onActivityResult and then read and cleared in onResume, so the list reloads once
     * after returning from the detail screen.
     */
    private boolean hasResult = false;

    /**
     * Applies the same five-minute rule: if now is at least lastRefreshTime plus 300000 ms, it
     * asks the server; otherwise it reads page 1 from the buffer. Example: with lastRefreshTime
     * 2,000,000 and a current time of 2,400,000, 2,400,000 is greater than or equal to 2,300,000,
     * so the server is queried.
     */
    public void loadData() {
        page = 1;
        if (System.currentTimeMillis() >= lastRefreshTime + 300000) {
            getPresent().requestOrderData(Enum.STATUS_ORDER_STATISTIC.WAIT_FOR_ORDER, true, true);
        } else {
            getPresent().getOrderListToBuff(Enum.STATUS_ORDER_STATISTIC.WAIT_FOR_ORDER, page);
        }
    }

    /**
     * Static, and separate from the field of the same name in the payment fragment; at 0, the
     * first loadData always goes to the server.
     */
    public static long lastRefreshTime = 0;

    @Override
    protected void initView(View view, Bundle saveInstanceState) {
        // Paired with the unregister in onDestroyView.
        EventBus.getDefault().register(this);
        super.initView(view, saveInstanceState);
        adapter = new HDOrderCenterAdapter(Enum.STATUS_ORDER_STATISTIC.WAIT_FOR_ORDER);
        rvOrderCenter.setHasFixedSize(true);
        rvOrderCenter.setAdapter(adapter);
        rvOrderCenter.setLayoutManager(new LinearLayoutManager(getContext()));
        rvOrderCenter.setItemAnimator(new DefaultItemAnimator());
        if (getContext() != null) {
            rvOrderCenter.addItemDecoration(new HorizontalDividerItemDecoration.Builder(getContext())
                    .color(getResources().getColor(R.color.dddddd))
                    .sizeResId(R.dimen.px1)
                    .build());
        }
        rvOrderCenter.setNestedScrollingEnabled(false);
        srflOrderCenter.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // page is advanced before the request so that the next page is fetched.
                page++;
                getPresent().getOrderListToBuff(Enum.STATUS_ORDER_STATISTIC.WAIT_FOR_ORDER, page);
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                page = 1;
                getPresent().requestOrderData(Enum.STATUS_ORDER_STATISTIC.WAIT_FOR_ORDER, true, true);
            }
        });
        adapter.setOnItemChildClickListener((adapter, view1, position) -> {
            OrderInfo orderInfo = (OrderInfo) adapter.getData().get(position);
            if (view1.getId() == R.id.tv_into_btn) {
                Intent intent = new Intent(getContext(), HDOrderDetailActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("key_string", orderInfo.getOrderNo());
                intent.putExtras(bundle);
                startActivityForResult(intent, ORDER_DETAIL_RESULT);
            } else if (view1.getId() == R.id.tv_action_btn) {
                // Accepting is left to the presenter; the row is only removed later, through
                // recOrderSuccess.
                getPresent().recOrder(orderInfo);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();

        if (hasResult) {
            // This turns load-more back on in case an earlier final page had disabled it.
            srflOrderCenter.resetNoMoreData();
            page = 1;
            getPresent().requestOrderData(Enum.STATUS_ORDER_STATISTIC.WAIT_FOR_ORDER, false, true);
            hasResult = false;
        }
    }

    @Override
    public void onOrdersListChanged(Enum.STATUS_ORDER_STATISTIC updateStatus, List<OrderInfo> orders, boolean hasNext, boolean isRefresh) {
        // A refresh replaces the data and clears no-more-data; otherwise the new page is appended.
        if (isRefresh) {
            srflOrderCenter.finishRefresh();
            srflOrderCenter.resetNoMoreData();
            adapter.setNewData(orders);
        } else {
            adapter.addData(orders);
        }
        // With no next page, load-more stays off until a refresh resets it.
        if (!hasNext) {
            srflOrderCenter.finishLoadmoreWithNoMoreData();
        }
    }

    @Override
    public void loadingFinish() {
        // The field is null after unbinding, and then nothing is stopped.
        if (srflOrderCenter == null) {
            return;
        }
        if (srflOrderCenter.isRefreshing()) {
            srflOrderCenter.finishRefresh();
        }
        if (srflOrderCenter.isLoading()) {
            srflOrderCenter.finishLoadmore();
        }
    }

    public void recOrderSuccess(OrderInfo order) {//去除已经接单的订单
        // Matches by order id rather than order number, skips null items, and removes only the
        // first match.
        final Iterator<OrderInfo> iterator = adapter.getData().iterator();
        while (iterator.hasNext()) {
            final OrderInfo item = iterator.next();
            if (item != null && item.getOrderId().equals(order.getOrderId())) {
                iterator.remove();
                adapter.notifyDataSetChanged();
                return;
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only an OK result for this fragment's request code schedules a reload; other results go
        // to the superclass.
        if (Activity.RESULT_OK == resultCode && ORDER_DETAIL_RESULT == requestCode) {
            hasResult = true;
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receivePushMessage(PushOrderChangedContext event) {
        // WAIT_REC means a new order is waiting to be accepted, so page 1 is reloaded. Any other
        // status removes the first row with the pushed order number. The constant comes first so
        // that a null status does not throw.
        if ("WAIT_REC".equals(event.getOrderStatus())) {
            page = 1;
            getPresent().requestOrderData(Enum.STATUS_ORDER_STATISTIC.WAIT_FOR_ORDER, false, true);
        } else {
            if (adapter != null) {
                final Iterator<OrderInfo> iterator = adapter.getData().iterator();
                while (iterator.hasNext()) {
                    final OrderInfo item = iterator.next();
                    if (event.getOrderNo().equals(item.getOrderNo())) {
                        iterator.remove();
                        adapter.notifyDataSetChanged();
                        return;
                    }
                }
            }
        }
    }


}
