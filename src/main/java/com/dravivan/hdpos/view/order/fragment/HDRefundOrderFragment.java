/*
 * Shows the refund order list as one page of the order center, paging through it with a
 * pull-to-refresh and load-more layout. The page counter starts at 1 in delayLoadData, is raised
 * by load-more, and is set back to 1 by refresh, by a refund push, or by the parent screen writing
 * the public field. Results come back through onOrdersListChanged and loadingFinish, which the
 * parent routes here. Order-change pushes over EventBus either reload the list or drop an order
 * that left it.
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
import com.telvotra.app.common.constants.Enum;
import com.telvotra.app.miniposlizi.R;
import com.telvotra.httpservice.model.push.PushOrderChangedContext;
import com.telvotra.httpservice.model.response.order.OrderInfo;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HDRefundOrderFragment extends BaseFragment<IHDOrderCenterContract.Presenter,IHDOrderCenterFragmentView> implements IHDOrderCenterFragmentView {

    @BindView(R.id.rv_order_center_order)
    RecyclerView rvOrderCenter;
    @BindView(R.id.srfl_order_center_order)
    SmartRefreshLayout srflOrderCenter;

    private HDOrderCenterAdapter adapter;

    public static HDRefundOrderFragment newInstance() {
        Bundle args = new Bundle();
        HDRefundOrderFragment fragment = new HDRefundOrderFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Next page number to request; it is public so the parent's refresh icon can reset it to 1
     * before requesting data.
     */
    public int page = 1;

    @Override
    public IHDOrderCenterFragmentView getViewPresent() {
        // The page serves as its own view for the base class.
        return this;
    }


    @Override
    protected int getLayoutID() {
        return R.layout.fragment_order_center;
    }

    @Override
    protected void delayLoadData() {
        super.delayLoadData();
        // First load always starts from page 1 through getOrderListToBuff, unlike refresh, which
        // goes through requestOrderData.
        page = 1;
        getPresent().getOrderListToBuff(Enum.STATUS_ORDER_STATISTIC.REFUND,page);
    }

    @Override
    protected void initView(View view, Bundle saveInstanceState) {
        EventBus.getDefault().register(this);
        super.initView(view, saveInstanceState);
        adapter = new HDOrderCenterAdapter(Enum.STATUS_ORDER_STATISTIC.REFUND);
        rvOrderCenter.setHasFixedSize(true);
        rvOrderCenter.setLayoutManager(new LinearLayoutManager(getContext()));
        rvOrderCenter.setItemAnimator(new DefaultItemAnimator());
        // The divider builder needs a context, so the divider is skipped when the fragment has
        // none.
        if (getContext() != null) {
            rvOrderCenter.addItemDecoration(new HorizontalDividerItemDecoration.Builder(getContext())
                    .color(getResources().getColor(R.color.dddddd))
                    .sizeResId(R.dimen.px1)
                    .build());
        }
        rvOrderCenter.setNestedScrollingEnabled(false);
        rvOrderCenter.setAdapter(adapter);

        srflOrderCenter.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // Example: after the first page, page goes from 1 to 2 and page 2 is requested;
                // refresh sets it back to 1.
                page ++;
                getPresent().getOrderListToBuff(Enum.STATUS_ORDER_STATISTIC.REFUND, page);
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                page = 1;
                getPresent().requestOrderData(Enum.STATUS_ORDER_STATISTIC.REFUND, true, true);
            }
        });

        // Only the tv_into_btn child opens the detail screen, passing the order number under
        // "key_string".
        adapter.setOnItemChildClickListener((adapter, view1, position) -> {
            OrderInfo orderInfo = (OrderInfo) adapter.getData().get(position);
            int id = view1.getId();
            if (id == R.id.tv_into_btn) {
                Bundle bundle = new Bundle();
                bundle.putString("key_string", orderInfo.getOrderNo());
                IntentUtil.startActivityWithBundle(getContext(), HDOrderDetailActivity.class, bundle, false);
            }
        });
    }

    @Override
    public void onOrdersListChanged(Enum.STATUS_ORDER_STATISTIC updateStatus, List<OrderInfo> data, boolean hasMoreData, boolean isFirstPage) {
        // A first page replaces the list and clears the no-more-data state so load-more works
        // again; later pages are appended.
        if (isFirstPage) {
            srflOrderCenter.finishRefresh();
            srflOrderCenter.resetNoMoreData();
            adapter.setNewData(data);
        } else {
            adapter.addData(data);
        }
        // When no more data remains, load-more is closed so no request goes past the end.
        if (!hasMoreData) {
            srflOrderCenter.finishLoadmoreWithNoMoreData();
        }
    }

    @Override
    public void loadingFinish() {
        // srflOrderCenter is null once the bindings are cleared, so a late callback returns early.
        if (srflOrderCenter == null) {
            return;
        }
        if (srflOrderCenter.isRefreshing()) {
            srflOrderCenter.finishRefresh();
        }

        // Ends whichever spinner is running, refresh or load-more.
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
    public void receivePushMessage(PushOrderChangedContext context) {

        // A push for a refund order reloads the first page. A push in any other status removes
        // that order number from this list, treating it as having left the refund tab.
        if ("REFUND".equals(context.getOrderStatus())) {
            page = 1;
            getPresent().requestOrderData(Enum.STATUS_ORDER_STATISTIC.REFUND, false, true);
        } else {
            if (adapter != null) {
                for (OrderInfo data : adapter.getData()) {
                    if (context.getOrderNo().equals(data.getOrderNo())) {
                        adapter.getData().remove(data);
                        // Stopping right after the removal keeps the for-each loop from going on
                        // over the list it just changed.
                        adapter.notifyDataSetChanged();
                        break;
                    }
                }
            }
        }
    }
}
