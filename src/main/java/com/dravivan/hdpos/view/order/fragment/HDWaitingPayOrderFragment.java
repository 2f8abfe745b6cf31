/*
 * Shows the waiting-for-payment order list as a paged, pull-to-refresh list: the fragment asks the
 * presenter for pages, and the presenter hands them back through onOrdersListChanged. The first
 * load, in delayLoadData, either asks the server or reads a buffered page, depending on how long
 * ago lastRefreshTime was. Pull-to-refresh sets page back to 1, while load-more moves page forward
 * by one. After each update, orders found in PayOrderCache's pay-state list are removed from the
 * adapter. Push events either reload the list or drop one order from it, and a RESULT_OK return
 * from the detail screen sets hasResult so that the next onResume reloads.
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
import com.telvotra.httpservice.cache.PayOrderCache;
import com.telvotra.httpservice.model.push.PushOrderChangedContext;
import com.telvotra.httpservice.model.response.order.OrderInfo;

import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 待支付
 */

public class HDWaitingPayOrderFragment extends BaseFragment<IHDOrderCenterContract.Presenter, IHDOrderCenterFragmentView> implements IHDOrderCenterFragmentView {
    @BindView(R.id.rv_order_center_order)
    RecyclerView rvOrderCenter;
    @BindView(R.id.srfl_order_center_order)
    SmartRefreshLayout srflOrderCenter;

    private HDOrderCenterAdapter adapter;
    /**
     * Request code for the detail screen; onActivityResult only reacts when the returned request
     * code equals this value.
     */
    private final int ORDER_DETAIL_RESULT = 2;

    public static HDWaitingPayOrderFragment newInstance() {

        Bundle args = new Bundle();

        HDWaitingPayOrderFragment fragment = new HDWaitingPayOrderFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Set in onActivityResult and then read and cleared in onResume, so a reload happens once,
     * after the fragment is visible again.
     */
    private boolean hasResult = false;
    /**
     * One-based page index. It is reset to 1 by every full reload and incremented only by
     * load-more.
     */
    public int page = 1;

    @Override
    public IHDOrderCenterFragmentView getViewPresent() {
        return this;
    }

    @Override
    protected int getLayoutID() {
        return R.layout.fragment_order_center;
    }

    /**
     * Epoch milliseconds compared in delayLoadData; because it is static, all instances of this
     * class share one value. At its default of 0, the time check always passes, so the first load
     * goes to the server.
     */
    public static long lastRefreshTime = 0;

    @Override
    protected void delayLoadData() {
        super.delayLoadData();
        page = 1;
        // 300000 ms is five minutes. Example: with lastRefreshTime 1,000,000 and a current time of
        // 1,200,000, 1,200,000 is less than 1,300,000, so page 1 is read from the buffer instead.
        if (System.currentTimeMillis() >= lastRefreshTime + 300000) {
            getPresent().requestOrderData(Enum.STATUS_ORDER_STATISTIC.WAIT_FOR_PAY, true, true);
        } else {
            getPresent().getOrderListToBuff(Enum.STATUS_ORDER_STATISTIC.WAIT_FOR_PAY, page);
        }
    }

    @Override
    protected void initView(View view, Bundle saveInstanceState) {
        // Registered before the view is set up and unregistered in onDestroyView, so each created
        // view gets exactly one matching unregister.
        EventBus.getDefault().register(this);
        super.initView(view, saveInstanceState);
        adapter = new HDOrderCenterAdapter(Enum.STATUS_ORDER_STATISTIC.WAIT_FOR_PAY);
        rvOrderCenter.setHasFixedSize(true);
        rvOrderCenter.setAdapter(adapter);
        rvOrderCenter.setLayoutManager(new LinearLayoutManager(getContext()));
        rvOrderCenter.setItemAnimator(new DefaultItemAnimator());
        // The divider is skipped when the fragment has no context, because the Builder needs one.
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
                // page is advanced before the request so that the presenter is asked for the next
                // page.
                page++;
                getPresent().getOrderListToBuff(Enum.STATUS_ORDER_STATISTIC.WAIT_FOR_PAY, page);
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                page = 1;
                getPresent().requestOrderData(Enum.STATUS_ORDER_STATISTIC.WAIT_FOR_PAY, true, true);
            }
        });
        // The lambda's adapter parameter hides the field, and position indexes that adapter's data
        // list.
        adapter.setOnItemChildClickListener((adapter, view1, position) -> {
            OrderInfo orderInfo = (OrderInfo) adapter.getData().get(position);
            // The detail button opens the detail screen with the order number under "key_string";
            // the action button asks the presenter to look up the order with the "GO_TO_CASHIER"
            // tag.
            if (view1.getId() == R.id.tv_into_btn) {
                Intent intent = new Intent(getContext(), HDOrderDetailActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("key_string", orderInfo.getOrderNo());
                intent.putExtras(bundle);
                startActivityForResult(intent, ORDER_DETAIL_RESULT);
            } else if (view1.getId() == R.id.tv_action_btn) {
                getPresent().getOrderInfoByOrderNo(orderInfo.getOrderNo(), "GO_TO_CASHIER");
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        if (hasResult) {
            // A final page may have switched load-more off, so this turns it back on before the
            // reload.
            srflOrderCenter.resetNoMoreData();
            page = 1;
            // Unlike pull-to-refresh, this call passes false as the first flag.
            getPresent().requestOrderData(Enum.STATUS_ORDER_STATISTIC.WAIT_FOR_PAY, false, true);
            hasResult = false;
        }
    }

    @Override
    public void onOrdersListChanged(Enum.STATUS_ORDER_STATISTIC updateStatus, List<OrderInfo> orders, boolean hasNext, boolean isRefresh) {
        // A refresh replaces the adapter data and clears the no-more-data state; any other call
        // appends the page.
        if (isRefresh) {
            srflOrderCenter.finishRefresh();
            srflOrderCenter.resetNoMoreData();
            adapter.setNewData(orders);
        } else {
            adapter.addData(orders);
        }
        // For each cache entry, the adapter data is scanned and the first order with a matching
        // order number is removed. Example: with a cache of A, B and a list of A, C, B, the first
        // pass removes A and the second removes B, which leaves C.
        if (!PayOrderCache.getInstance().getOrderPayStateList().isEmpty() && adapter != null) {
            for (int i = 0; i < PayOrderCache.getInstance().getOrderPayStateList().size(); i++) {
                Iterator<OrderInfo> iterator = adapter.getData().iterator();
                while (iterator.hasNext()) {
                    final OrderInfo item = iterator.next();
                    if (PayOrderCache.getInstance().getOrderPayStateList().get(i).orderNo.equals(item.getOrderNo())) {
                        iterator.remove();
                        adapter.notifyDataSetChanged();
                        break;
                    }
                }
            }
        }
        // When the presenter reports no further page, load-more is disabled until resetNoMoreData
        // is called.
        if (!hasNext) {
            srflOrderCenter.finishLoadmoreWithNoMoreData();
        }
    }

    @Override
    public void loadingFinish() {
        // The view may already be unbound, which nulls this field, so the method returns early.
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

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a successful return from this fragment's detail request marks a reload; any other
        // result is passed to the superclass.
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
        // A WAIT_PAY status means an order joined this list, so page 1 is reloaded. Any other
        // status removes the first matching order number, because that order has left the list.
        // Putting the constant first means a null status falls into the removal branch instead of
        // throwing.
        if ("WAIT_PAY".equals(event.getOrderStatus())) {
            page = 1;
            getPresent().requestOrderData(Enum.STATUS_ORDER_STATISTIC.WAIT_FOR_PAY, false, true);
        } else {
            if (adapter != null) {
                Iterator<OrderInfo> iterator = adapter.getData().iterator();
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
