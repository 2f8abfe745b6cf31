/*
 * Shows the cancelled takeout orders in a pull-to-refresh list and keeps that list current from
 * presenter results and pushed order events. initView wires the adapter, the item clicks that open
 * the order detail, and the refresh and load-more gestures, which all ask the presenter for the
 * CANCEL list. The presenter answers through loadOrderListResult, loadTakeoutOrderDetailResult and
 * loadingFinish. receivePushMessage removes a matching order, or asks for its detail so it is
 * inserted at the top. setBindStatus must be called before the view is created, because initView
 * and delayLoadData both read the flag.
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
import com.telvotra.app.BaseApp;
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

public class CancelTakeoutFragment extends BaseFragment<ITakeoutOrderCenterContract.Presenter, ITakeoutOrderCenterFragmentView>
        implements ITakeoutOrderCenterFragmentView {
    @BindView(R.id.rv_order_center_order)
    RecyclerView rvOrderCenter;
    @BindView(R.id.srfl_order_center_order)
    SmartRefreshLayout srflOrderCenter;
    /**
     * When false, the fragment shows the "not bound" tip, disables both gestures and never
     * requests data.
     */
    private boolean bindStatus;
    /**
     * A single empty view is reused for both the "not bound" tip and the "no data" tip, so its
     * text is rewritten each time it is attached.
     */
    private View mEmptyView;

    private TakeoutOrderDispatchingOrFinishedOrCancelAdapter adapter;

    public CancelTakeoutFragment() {
        // Hands this fragment to the base class as the view the presenter reports back to.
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
        // Registered here and unregistered in onDestroyView, so each created view has exactly one
        // subscription; registering twice without that unregister makes EventBus throw.
        EventBus.getDefault().register(this);
        super.initView(view, saveInstanceState);
        adapter = new TakeoutOrderDispatchingOrFinishedOrCancelAdapter();
        rvOrderCenter.setHasFixedSize(true);
        rvOrderCenter.setLayoutManager(new LinearLayoutManager(getContext()));
        rvOrderCenter.setNestedScrollingEnabled(false);
        rvOrderCenter.setAdapter(adapter);
        // Parented to the RecyclerView only for layout parameters; attachToRoot is false because
        // the adapter attaches it as its empty view.
        mEmptyView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_takeout_order_center_empty,
                rvOrderCenter, false);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter mAdapter, View view, int position) {
                TakeoutOrderInfo orderInfo = adapter.getItem(position);
                Bundle bundle = new Bundle();
                // The detail screen receives the order id under the key "id".
                bundle.putString("id", orderInfo.getOrderId());
                IntentUtil.startActivityWithBundle(getContext(), TakeoutOrderDetailActivity.class, bundle, false);
            }
        });
        srflOrderCenter.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                getPresent().getTakeoutOrderList(Enum.TAKEOUT_ORDER_TYPE.CANCEL, true);
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Clears any earlier "no more data" state so load-more works again after a
                // refresh.
                srflOrderCenter.resetNoMoreData();
                getPresent().getTakeoutOrderList(Enum.TAKEOUT_ORDER_TYPE.CANCEL, false);
            }
        });
        // Runs after the listeners are set, so an unbound fragment still has listeners but its
        // gestures are switched off.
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
        // Loads the first page only when bound; an unbound fragment keeps its "not bound" empty
        // view.
        if (bindStatus) {
            getPresent().getTakeoutOrderList(Enum.TAKEOUT_ORDER_TYPE.CANCEL, false);
        }
    }

    @Override
    public void loadOrderListResult(List<TakeoutOrderInfo> orderInfoList, boolean hasNext, boolean isLoadMore) {
        // A refresh replaces the whole list and shows the "no data" tip when the result is null or
        // empty; a load-more only appends.
        if (!isLoadMore) {
            if (orderInfoList == null || orderInfoList.isEmpty()) {
                ((TextView)mEmptyView.findViewById(R.id.tv_tips)).setText(R.string.takeout_order_no_data);
                adapter.setEmptyView(mEmptyView);
            }
            adapter.setNewData(orderInfoList);
        } else {
            adapter.addData(orderInfoList);
        }
        // Puts the layout into its no-more-data state until the next refresh resets it.
        if (!hasNext) {
            srflOrderCenter.finishLoadmoreWithNoMoreData();
        }
    }

    @Override
    public void loadTakeoutOrderDetailResult(TakeoutOrderInfo orderInfo) {
        // The adapter is null before initView, so a detail result arriving earlier is dropped.
        // Otherwise the order is inserted at index 0, the top of the list.
        if (adapter != null) {
            adapter.getData().add(0, orderInfo);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void loadingFinish() {
        // Ends whichever indicator is running, so one call serves both refresh and load-more
        // results.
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
        // Delivered on the main thread, so the adapter's list is changed on the UI thread. For
        // example, with orders [A, B] and an event for B, B is removed and [A] remains; with [A]
        // and an event for A, the list becomes empty and the "no data" tip is shown.
        boolean foundInList = false;
        if (adapter != null) {
            Iterator iterator = adapter.getData().iterator();
            while (iterator.hasNext()) {
                TakeoutOrderInfo orderInfo = (TakeoutOrderInfo) iterator.next();
                if (orderInfo.getOrderId().equals(event.getOrderId())) {
                    foundInList = true;
                    BaseApp.showShortToast("接单成功");
                    // Removing through the iterator avoids a ConcurrentModificationException, and
                    // the break stops after the first matching id.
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
        // An order not already in the list is fetched only for status "5". The fetched detail
        // later arrives through loadTakeoutOrderDetailResult.
        if (!foundInList && "5".equals(event.getStatus())) {
            getPresent().getTakeoutOrderDetail(Enum.TAKEOUT_ORDER_TYPE.CANCEL, event.getOrderId());
        }
    }

}
