/*
 * Shows a paged, pull-to-refresh list of finished takeout orders: requests go through the
 * presenter with the FINISH type, and results come back through loadOrderListResult,
 * loadTakeoutOrderDetailResult and loadingFinish. The bindStatus flag decides the mode: when it is
 * set, data is loaded; when it is not, a not-bound notice replaces the list and refresh is turned
 * off. While the view exists, the fragment listens on the EventBus for order push messages. A
 * pushed order that is already listed is removed, while an unlisted order with status "6" triggers
 * a detail fetch, and that order is then inserted at the top. Tapping a row opens the detail
 * screen for that order id.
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
import com.telvotra.app.common.constants.Enum.TAKEOUT_ORDER_TYPE;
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

public class FinishTakeoutFragment extends BaseFragment<ITakeoutOrderCenterContract.Presenter, ITakeoutOrderCenterFragmentView> implements ITakeoutOrderCenterFragmentView {

    private TakeoutOrderDispatchingOrFinishedOrCancelAdapter adapter;
    @BindView(R.id.rv_order_center_order)
    RecyclerView rvOrderCenter;
    @BindView(R.id.srfl_order_center_order)
    SmartRefreshLayout srflOrderCenter;
    /**
     * Read in initView and delayLoadData, so setBindStatus must be called before the view is
     * created; left false, the fragment never loads orders.
     */
    private boolean bindStatus;
    private View mEmptyView;

    public FinishTakeoutFragment() {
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
        // Paired with the unregister in onDestroyView, so push messages arrive only while the view
        // exists; receivePushMessage still guards against a null adapter.
        EventBus.getDefault().register(this);
        super.initView(view, saveInstanceState);
        adapter = new TakeoutOrderDispatchingOrFinishedOrCancelAdapter();
        rvOrderCenter.setHasFixedSize(true);
        rvOrderCenter.setLayoutManager(new LinearLayoutManager(getContext()));
        rvOrderCenter.setNestedScrollingEnabled(false);
        rvOrderCenter.setAdapter(adapter);
        // One empty view is inflated and reused; each place that shows it first rewrites tv_tips,
        // so it carries either the not-bound or the no-data message.
        mEmptyView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_takeout_order_center_empty, rvOrderCenter, false);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter mAdapter, View view, int position) {
                TakeoutOrderInfo orderInfo = adapter.getItem(position);
                Bundle bundle = new Bundle();
                bundle.putString("id", orderInfo.getOrderId());
                IntentUtil.startActivityWithBundle(getContext(), TakeoutOrderDetailActivity.class, bundle, false);
            }
        });

        srflOrderCenter.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // Passing true marks a load-more, so loadOrderListResult appends; the refresh
                // below passes false, so the list is replaced.
                getPresent().getTakeoutOrderList(TAKEOUT_ORDER_TYPE.FINISH, true);
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Clears any earlier no-more-data state so load-more works again after a refresh.
                srflOrderCenter.resetNoMoreData();
                getPresent().getTakeoutOrderList(TAKEOUT_ORDER_TYPE.FINISH, false);
            }
        });
        // When unbound, the notice is shown and both gestures are disabled, so no request can
        // start from this screen.
        if(!bindStatus) {
            TextView tv_tips = (TextView) mEmptyView.findViewById(R.id.tv_tips);
            tv_tips.setText(R.string.takeout_order_no_bind);
            adapter.setEmptyView(mEmptyView);
            srflOrderCenter.setEnableRefresh(false);
            srflOrderCenter.setEnableLoadmore(false);
        }
    }

    @Override
    protected void delayLoadData() {
        super.delayLoadData();
        if(bindStatus) {
            getPresent().getTakeoutOrderList(TAKEOUT_ORDER_TYPE.FINISH, false);
        }
    }

    @Override
    public void loadOrderListResult(List<TakeoutOrderInfo> orderInfoList, boolean hasNext, boolean isLoadMore) {
        // On a refresh, a null or empty result first installs the no-data empty view, so
        // setNewData then shows that message instead of a blank list.
        if (!isLoadMore) {
            if (orderInfoList == null || orderInfoList.isEmpty()) {
                TextView tv_tips = (TextView) mEmptyView.findViewById(R.id.tv_tips);
                tv_tips.setText(R.string.takeout_order_no_data);
                adapter.setEmptyView(mEmptyView);
            }
            adapter.setNewData(orderInfoList);
        } else {
            adapter.addData(orderInfoList);
        }
        // Once the server reports no further page, load-more stays locked until the next refresh
        // resets it.
        if (!hasNext) {
            srflOrderCenter.finishLoadmoreWithNoMoreData();
        }
    }

    @Override
    public void loadTakeoutOrderDetailResult(TakeoutOrderInfo orderInfo) {
        if(adapter != null) {
            // Inserting at index 0 puts the newly fetched order first; no duplicate check here,
            // because receivePushMessage requests a detail only for ids not already listed.
            adapter.getData().add(0, orderInfo);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void loadingFinish() {
        // Called after either request kind, so each indicator is stopped only if it is active.
        if(srflOrderCenter.isRefreshing()) {
            srflOrderCenter.finishRefresh();
        }
        if(srflOrderCenter.isLoading()) {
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
        boolean isSelfOp = false;
        if(adapter != null) {
            Iterator<TakeoutOrderInfo> it = adapter.getData().iterator();
            while (it.hasNext()) {
                TakeoutOrderInfo orderInfo = it.next();
                // For example, with a list of [A, B], a push for B removes B and leaves [A], and
                // no detail is fetched.
                if(orderInfo.getOrderId().equals(event.getOrderId())) {
                    isSelfOp = true;
                    it.remove();
                    // Removing the last order switches the screen to the no-data message.
                    if(adapter.getData().isEmpty()) {
                        TextView tv_tips = (TextView) mEmptyView.findViewById(R.id.tv_tips);
                        tv_tips.setText(R.string.takeout_order_no_data);
                        adapter.setEmptyView(mEmptyView);
                    }
                    adapter.notifyDataSetChanged();
                    break;
                }
            }
        }
        // Only a push for an unlisted order with status "6" fetches its detail; a listed order is
        // removed whatever its status.
        if(!isSelfOp && "6".equals(event.getStatus())) {
            getPresent().getTakeoutOrderDetail(TAKEOUT_ORDER_TYPE.FINISH, event.getOrderId());
        }
    }
}
