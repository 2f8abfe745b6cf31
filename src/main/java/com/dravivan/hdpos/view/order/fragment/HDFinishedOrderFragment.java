/*
 * Lists finished orders with pull-to-refresh and paged load-more, fed by the order-center
 * presenter through the IHDOrderCenterFragmentView callbacks. The first load and load-more request
 * the page held in page through getOrderListToBuff. A pull refresh resets page to 1 and calls
 * requestOrderData. onOrdersListChanged then replaces or appends the adapter data and updates the
 * footer. While the view exists, EventBus order-change pushes either reload the list, for a
 * finished order, or remove the pushed order from it, for any other status. Tapping an item's
 * into-button opens the order detail screen with that order number.
 */
package com.dravivan.hdpos.view.order.fragment;

import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.framework.common.utils.IntentUtil;
import com.framework.view.BaseFragment;
import com.dravivan.hdpos.presenter.order.IHDOrderCenterContract;
import com.dravivan.hdpos.presenter.order.IHDOrderCenterFragmentView;
import com.dravivan.hdpos.view.order.HDOrderDetailActivity;
import com.dravivan.hdpos.view.order.adapter.HDOrderCenterAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;
import com.telvotra.app.common.constants.Enum.STATUS_ORDER_STATISTIC;
import com.telvotra.app.miniposlizi.R;
import com.telvotra.httpservice.model.push.PushOrderChangedContext;
import com.telvotra.httpservice.model.response.order.OrderInfo;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 描述：已完成订单列表Fragment
 */

public class HDFinishedOrderFragment extends BaseFragment<IHDOrderCenterContract.Presenter, IHDOrderCenterFragmentView> implements IHDOrderCenterFragmentView {


    @BindView(R.id.rv_order_center_order)
    RecyclerView rvOrderCenter;
    @BindView(R.id.srfl_order_center_order)
    SmartRefreshLayout srflOrderCenter;
    private HDOrderCenterAdapter adapter;
    /**
     * Current page of the list, starting at 1. Load-more increments it, and the first load and a
     * pull refresh reset it to 1; a finished-order push leaves it unchanged.
     */
    public int page = 1;

    public static HDFinishedOrderFragment newInstance() {
        Bundle args = new Bundle();
        HDFinishedOrderFragment fragment = new HDFinishedOrderFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public IHDOrderCenterFragmentView getViewPresent() {
        return this;
    }

    @Override
    protected int getLayoutID() {
        return R.layout.fragment_order_center;
    }


    @Override
    protected void delayLoadData() {
        super.delayLoadData();
        // The deferred first load always restarts from page 1.
        page = 1;
        getPresent().getOrderListToBuff(STATUS_ORDER_STATISTIC.FINISHED, page);
    }

    @Override
    protected void initView(View view, Bundle saveInstanceState) {
        // Registered before the view is set up and unregistered in onDestroyView, so pushes arrive
        // only while the view exists.
        EventBus.getDefault().register(this);
        super.initView(view, saveInstanceState);
        adapter = new HDOrderCenterAdapter(STATUS_ORDER_STATISTIC.FINISHED);
        rvOrderCenter.setHasFixedSize(true);
        rvOrderCenter.setAdapter(adapter);
        rvOrderCenter.setLayoutManager(new LinearLayoutManager(getContext()));
        rvOrderCenter.setItemAnimator(new DefaultItemAnimator());
        // Without a context the divider is skipped, because getResources needs the fragment
        // attached.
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
                // Incremented before the request. For example, with pages 1 to 3 loaded, the next
                // load-more asks for page 4.
                page++;
                getPresent().getOrderListToBuff(STATUS_ORDER_STATISTIC.FINISHED, page);
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                page = 1;
                // A pull refresh resets paging and reloads through requestOrderData instead of the
                // page-based call.
                getPresent().requestOrderData(STATUS_ORDER_STATISTIC.FINISHED, true, true);
            }
        });

        adapter.setOnItemChildClickListener((adapter, view1, position) -> {
            // The cast item supplies the order number, passed under key_string to the detail
            // screen.
            final OrderInfo orderInfo = (OrderInfo) adapter.getData().get(position);
            switch (view1.getId()) {
                case R.id.tv_into_btn:
                    Bundle bundle = new Bundle();
                    bundle.putString("key_string", orderInfo.getOrderNo());
                    IntentUtil.startActivityWithBundle(getContext(), HDOrderDetailActivity.class, bundle, false);
                    break;
                default:
                    break;
            }
        });
    }


    @Override
    public void onOrdersListChanged(STATUS_ORDER_STATISTIC updateStatus, List<OrderInfo> orders, boolean hasNext, boolean isRefreshing) {

        // Results can arrive after the view is unbound, when srflOrderCenter is null; they are
        // then dropped without touching the adapter.
        if (srflOrderCenter == null){
            return;
        }
        // A refresh result replaces the list and clears the no-more-data state so load-more works
        // again. Any other result is appended as the next page.
        if (isRefreshing) {
            srflOrderCenter.finishRefresh();
            srflOrderCenter.resetNoMoreData();
            adapter.setNewData(orders);
        } else {
            adapter.addData(orders);
        }
        // With no further page, the footer stops offering load-more until a refresh calls
        // resetNoMoreData.
        if (!hasNext) {
            srflOrderCenter.finishLoadmoreWithNoMoreData();
        }
    }

    @Override
    public void loadingFinish() {
        if (srflOrderCenter == null) {
            return;
        }
        // Ends whichever indicator is still running, header or footer, without changing the list
        // data.
        if (srflOrderCenter.isRefreshing()) {
            srflOrderCenter.finishRefresh();
        }
        if (srflOrderCenter.isLoading()) {
            srflOrderCenter.finishLoadmore();
        }
    }


    @Override
    public void onDestroyView() {
        // Pairs with the register call in initView, so this fragment stops receiving pushes once
        // its view is gone.
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receivePushMessage(PushOrderChangedContext event) {
        // A push saying an order finished reloads the list, but unlike a pull refresh it does not
        // reset page. Any other status removes that order from this list.
        if ("FINISHED".equals(event.getOrderStatus())) {
            getPresent().requestOrderData(STATUS_ORDER_STATISTIC.FINISHED, false, true);
        } else {
            // 订单状态已变更，从本列表移除
            if (adapter != null) {
                List<OrderInfo> list = adapter.getData();
                // Removes only the first order with the pushed number, then returns at once, so
                // the loop never continues over the changed list.
                for (OrderInfo orderInfo : list) {
                    if (event.getOrderNo().equals(orderInfo.getOrderNo())) {
                        list.remove(orderInfo);
                        adapter.notifyDataSetChanged();
                        return;
                    }
                }
            }
        }
    }
}
