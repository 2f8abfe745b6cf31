/*
 * Shows takeout orders being delivered in a pull-to-refresh list and keeps that list current from
 * presenter results and pushed order events. initView wires the adapter, the item clicks that open
 * the order detail, and the refresh and load-more gestures, which all ask the presenter for the
 * DISTRIBUTION_ING list. The presenter answers through loadOrderListResult,
 * loadTakeoutOrderDetailResult and loadingFinish. receivePushMessage drops an order already
 * listed, or fetches it for the top of the list. setBindStatus must be called before the view is
 * created, because initView and delayLoadData read the flag.
 */
package com.telvotra.app.view.takeoutorder;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.framework.common.utils.IntentUtil;
import com.framework.view.BaseFragment;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;
import com.telvotra.app.common.constants.Enum;
import com.telvotra.app.miniposlizi.R;
import com.telvotra.app.presenter.takeoutorder.ITakeoutOrderCenterContract;
import com.telvotra.app.presenter.takeoutorder.ITakeoutOrderCenterFragmentView;
import com.telvotra.app.view.takeoutorder.adapter.TakeoutOrderDispatchingOrFinishedOrCancelAdapter;
import com.telvotra.httpservice.model.push.TakeoutOrderContext;
import com.telvotra.httpservice.model.response.takeout.TakeoutOrderInfo;

import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DistributionTakeoutFragment extends BaseFragment<ITakeoutOrderCenterContract.Presenter, ITakeoutOrderCenterFragmentView>
        implements ITakeoutOrderCenterFragmentView {
    @BindView(R.id.rv_order_center_order)
    RecyclerView rvOrderCenter;
    @BindView(R.id.srfl_order_center_order)
    SmartRefreshLayout srflOrderCenter;
    /**
     * When false, the fragment shows the "not bound" tip, disables refresh and load-more, and
     * requests nothing.
     */
    private boolean bindStatus;
    /**
     * Shared by the "not bound" and "no data" tips; its text is set before each attach.
     */
    private View mEmptyView;

    private TakeoutOrderDispatchingOrFinishedOrCancelAdapter adapter;

    public DistributionTakeoutFragment() {
        // Registers this fragment with the base class as the presenter's view.
        setViewPresenter(this);
    }

    public void setBindStatus(boolean bindStatus) {
        this.bindStatus = bindStatus;
    }

    @Override
    protected int getLayoutID() {
        return R.layout.fragment_order_center;
    }

    @Override
    protected void initView(View view, Bundle saveInstanceState) {
        // Paired with the unregister in onDestroyView; a second register without it makes EventBus
        // throw.
        EventBus.getDefault().register(this);
        super.initView(view, saveInstanceState);
        adapter = new TakeoutOrderDispatchingOrFinishedOrCancelAdapter();
        rvOrderCenter.setHasFixedSize(true);
        rvOrderCenter.setLayoutManager(new LinearLayoutManager(getContext()));
        rvOrderCenter.setNestedScrollingEnabled(false);
        rvOrderCenter.setAdapter(adapter);
        // attachToRoot is false because the adapter attaches this view itself when the list is
        // empty.
        mEmptyView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_takeout_order_center_empty,
                rvOrderCenter, false);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter mAdapter, View view, int position) {
                TakeoutOrderInfo orderInfo = adapter.getItem(position);
                Bundle bundle = new Bundle();
                // The order id is passed to the detail screen under the key "id".
                bundle.putString("id", orderInfo.getOrderId());
                IntentUtil.startActivityWithBundle(getContext(), TakeoutOrderDetailActivity.class, bundle, false);
            }
        });
        srflOrderCenter.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                getPresent().getTakeoutOrderList(Enum.TAKEOUT_ORDER_TYPE.DISTRIBUTION_ING, true);
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Resets the no-more-data state left by an earlier last page, so load-more is
                // possible again.
                srflOrderCenter.resetNoMoreData();
                getPresent().getTakeoutOrderList(Enum.TAKEOUT_ORDER_TYPE.DISTRIBUTION_ING, false);
            }
        });
        // With no binding, the empty view carries the "not bound" tip and both gestures stay off.
        if (!bindStatus) {
            ((TextView)mEmptyView.findViewById(R.id.tv_tips)).setText(R.string.takeout_order_no_bind);
            adapter.setEmptyView(mEmptyView);
            srflOrderCenter.setEnableRefresh(false);
            srflOrderCenter.setEnableLoadmore(false);
        }
    }

    @Override
    protected void delayLoadData() {
        super.delayLoadData();
        // Only a bound fragment requests the first page.
        if (bindStatus) {
            getPresent().getTakeoutOrderList(Enum.TAKEOUT_ORDER_TYPE.DISTRIBUTION_ING, false);
        }
    }

    @Override
    public void loadOrderListResult(List<TakeoutOrderInfo> orderInfoList, boolean hasNext, boolean isLoadMore) {
        // A refresh replaces the list and, when the result is null or empty, attaches the "no
        // data" tip; a load-more appends to what is shown.
        if (!isLoadMore) {
            if (orderInfoList == null || orderInfoList.isEmpty()) {
                ((TextView)mEmptyView.findViewById(R.id.tv_tips)).setText(R.string.takeout_order_no_data);
                adapter.setEmptyView(mEmptyView);
            }
            adapter.setNewData(orderInfoList);
        } else {
            adapter.addData(orderInfoList);
        }
        // Keeps load-more off until the next refresh calls resetNoMoreData.
        if (!hasNext) {
            srflOrderCenter.finishLoadmoreWithNoMoreData();
        }
    }

    @Override
    public void loadTakeoutOrderDetailResult(TakeoutOrderInfo orderInfo) {
        // Does nothing before initView has created the adapter; otherwise the order is inserted at
        // the top and the whole list is redrawn.
        if (adapter != null) {
            adapter.getData().add(0, orderInfo);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void loadingFinish() {
        // Stops the refresh and load-more indicators independently, whichever is active.
        if (srflOrderCenter.isRefreshing()) {
            srflOrderCenter.finishRefresh();
        }
        if (srflOrderCenter.isLoading()) {
            srflOrderCenter.finishLoadmore();
        }
    }

    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receivePushMessage(TakeoutOrderContext event) {
        // Runs on the main thread. For example, with orders [A, B] and an event for A, A is
        // removed and [B] is redrawn; if the removal empties the list, the "no data" tip is
        // attached.
        boolean foundInList = false;
        if (adapter != null) {
            Iterator iterator = adapter.getData().iterator();
            while (iterator.hasNext()) {
                TakeoutOrderInfo orderInfo = (TakeoutOrderInfo) iterator.next();
                if (orderInfo.getOrderId().equals(event.getOrderId())) {
                    foundInList = true;
                    // The removal goes through the iterator so the loop does not fail, and only
                    // the first order with that id is removed.
                    iterator.remove();
                    if (adapter.getData().isEmpty()) {
                        ((TextView)mEmptyView.findViewById(R.id.tv_tips)).setText(R.string.takeout_order_no_data);
                        adapter.setEmptyView(mEmptyView);
                    }
                    adapter.notifyDataSetChanged();
                    break;
                }
            }
        }
        // An order not in the list is fetched only for status "4". Its detail then comes back
        // through loadTakeoutOrderDetailResult.
        if (!foundInList && "4".equals(event.getStatus())) {
            getPresent().getTakeoutOrderDetail(Enum.TAKEOUT_ORDER_TYPE.DISTRIBUTION_ING, event.getOrderId());
        }
    }

}
