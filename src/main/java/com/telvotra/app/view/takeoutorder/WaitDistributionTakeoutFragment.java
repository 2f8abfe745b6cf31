/*
 * Shows the takeout orders waiting for dispatch as a paged list, asking the presenter for
 * WAIT_DISTRIBUTION orders and receiving the results through the view callbacks. A refresh
 * replaces the list and a load-more appends to it. A tap on a row opens the order detail. A tap on
 * the dispatch button stores that order in orderInfo and asks for the delivery men. Either dialog
 * then leads to a delivering request for the stored order, after which the list reloads. Pushed
 * order events remove a listed order or fetch one and put it at the top.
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
import com.telvotra.app.miniposlizi.R;
import com.telvotra.app.presenter.takeoutorder.ITakeoutOrderCenterContract;
import com.telvotra.app.presenter.takeoutorder.ITakeoutOrderCenterFragmentView;
import com.telvotra.app.view.takeoutorder.adapter.TakeoutOrderWaitRecOrDispatchAdapter;
import com.telvotra.app.widget.AddDeliveryManDialog;
import com.telvotra.app.widget.SelectDeliveryManDialog;
import com.telvotra.httpservice.model.push.TakeoutOrderContext;
import com.telvotra.httpservice.model.response.takeout.DeliveryMan;
import com.telvotra.httpservice.model.response.takeout.TakeoutOrderInfo;

import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import static com.telvotra.app.common.constants.Enum.TAKEOUT_ORDER_TYPE.WAIT_DISTRIBUTION;

public class WaitDistributionTakeoutFragment extends BaseFragment<ITakeoutOrderCenterContract.Presenter, ITakeoutOrderCenterFragmentView>
        implements ITakeoutOrderCenterFragmentView, TakeoutOrderWaitRecOrDispatchAdapter.OnDistributionClickListener, AddDeliveryManDialog.OnSaveClickListener, SelectDeliveryManDialog.OnSelectDeliveryManListener {

    @BindView(R.id.rv_order_center_order)
    RecyclerView rvOrderCenter;
    @BindView(R.id.srfl_order_center_order)
    SmartRefreshLayout srflOrderCenter;

    private TakeoutOrderWaitRecOrDispatchAdapter adapter;
    private AddDeliveryManDialog addDeliveryManDialog;
    private SelectDeliveryManDialog selectDeliveryManDialog;
    /**
     * The order whose dispatch button was tapped last; onSelect and onSaveDeliveryManResult act on
     * it later.
     */
    private TakeoutOrderInfo orderInfo;
    /**
     * Read in initView and delayLoadData, so setBindStatus must be called before the view is
     * built; the default false shows the unbound tip and never fetches.
     */
    private boolean bindStatus;

    /**
     * One view reused for both the unbound tip and the no-data tip; only its tv_tips text changes.
     */
    private View mEmptyView;

    public WaitDistributionTakeoutFragment() {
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
        // Registered here and unregistered in onDestroyView, so pushes reach receivePushMessage
        // only while this view exists.
        EventBus.getDefault().register(this);
        super.initView(view, saveInstanceState);
        adapter = new TakeoutOrderWaitRecOrDispatchAdapter().setOnDistributionClickListener(this);
        rvOrderCenter.setHasFixedSize(true);
        rvOrderCenter.setLayoutManager(new LinearLayoutManager(getContext()));
        rvOrderCenter.setNestedScrollingEnabled(false);
        rvOrderCenter.setAdapter(adapter);
        mEmptyView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_takeout_order_center_empty, rvOrderCenter, false);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Uses the fragment's adapter field; the callback parameter of the same name hides
                // it.
                TakeoutOrderInfo orderInfo = WaitDistributionTakeoutFragment.this.adapter.getItem(position);
                Bundle bundle = new Bundle();
                bundle.putString("id", orderInfo.getOrderId());
                IntentUtil.startActivityWithBundle(getContext(), TakeoutOrderDetailActivity.class, bundle, false);
            }
        });
        srflOrderCenter.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // true marks a load-more, so loadOrderListResult appends instead of replacing.
                getPresent().getTakeoutOrderList(WAIT_DISTRIBUTION, true);
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Clears the flag set by finishLoadmoreWithNoMoreData so paging works again after
                // a refresh.
                srflOrderCenter.resetNoMoreData();
                getPresent().getTakeoutOrderList(WAIT_DISTRIBUTION, false);
            }
        });
        // When unbound, paging is switched off and delayLoadData skips the fetch, so the list
        // stays empty under this tip.
        if (!bindStatus) {
            ((TextView) mEmptyView.findViewById(R.id.tv_tips)).setText(R.string.takeout_order_no_bind);
            adapter.setEmptyView(mEmptyView);
            srflOrderCenter.setEnableRefresh(false);
            srflOrderCenter.setEnableLoadmore(false);
        }
    }

    @Override
    protected void delayLoadData() {
        super.delayLoadData();
        if (bindStatus) {
            getPresent().getTakeoutOrderList(WAIT_DISTRIBUTION, false);
        }
    }

    @Override
    public void loadOrderListResult(List<TakeoutOrderInfo> orderInfoList, boolean hasNext, boolean isLoadMore) {
        // A refresh sets the no-data tip before setNewData, so a null or empty result shows it; a
        // load-more only appends.
        if (!isLoadMore) {
            if (orderInfoList == null || orderInfoList.isEmpty()) {
                ((TextView) mEmptyView.findViewById(R.id.tv_tips)).setText(R.string.takeout_order_no_data);
                adapter.setEmptyView(mEmptyView);
            }
            adapter.setNewData(orderInfoList);
        } else {
            adapter.addData(orderInfoList);
        }
        // With no next page, load-more stays off until the next refresh resets it.
        if (!hasNext) {
            srflOrderCenter.finishLoadmoreWithNoMoreData();
        }
    }

    @Override
    public void loadTakeoutOrderDetailResult(TakeoutOrderInfo orderInfo) {
        if (adapter != null) {
            // A pushed order fetched through its detail goes first, above the orders already
            // listed.
            adapter.getData().add(0, orderInfo);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void loadingFinish() {
        // Each indicator is finished only if it is running, so one call covers both refresh and
        // load-more.
        if (srflOrderCenter.isRefreshing()) {
            srflOrderCenter.finishRefresh();
        }
        if (srflOrderCenter.isLoading()) {
            srflOrderCenter.finishLoadmore();
        }
    }

    @Override
    public void onBtnClick(View view, int position) {
        // Keeps the order for the dialog callbacks that come after the delivery men are loaded.
        orderInfo = adapter.getData().get(position);
        getPresent().getDeliveryMenList();
    }

    public void setDeliveryMenList(List<DeliveryMan> deliveryMen) {
        // For example, 0 delivery men opens the add dialog and 3 open the select dialog.
        if (deliveryMen == null || deliveryMen.isEmpty()) {
            showAddDeliveryManDialog();
        } else {
            showSelectDeliveryManDialog(deliveryMen);
        }
    }

    public void onSaveDeliveryManResult(String name, String phone) {
        // A newly saved delivery man is used at once to dispatch the stored order.
        addDeliveryManDialog.dismiss();
        if (orderInfo != null) {
            getPresent().delivering(orderInfo.getPlatformType(), name, phone, orderInfo.getOrderId(), orderInfo.getOrderId());
        }
    }

    public void onDeliveringResult(String orderId) {
        // The toast is shown only when the result matches the stored order, but the list reloads
        // in every case so the dispatched order drops out.
        if (orderId.equals(orderInfo.getOrderId())) {
            BaseApp.showShortToast("订单配送中");
        }
        getPresent().getTakeoutOrderList(WAIT_DISTRIBUTION, false);
    }

    private void showAddDeliveryManDialog() {
        // Created once and reused; the listener is attached only at creation.
        if (addDeliveryManDialog == null) {
            addDeliveryManDialog = new AddDeliveryManDialog(getContext());
            addDeliveryManDialog.setOnSaveClickListener(this);
        }
        addDeliveryManDialog.show();
    }

    private void showSelectDeliveryManDialog(List<DeliveryMan> deliveryMen) {
        if (selectDeliveryManDialog == null) {
            selectDeliveryManDialog = new SelectDeliveryManDialog(getContext());
            // The select dialog's add entry opens the same shared add dialog.
            selectDeliveryManDialog.setAddDeliveryManListener(new SelectDeliveryManDialog.OnAddDeliveryManListener() {
                @Override
                public void onClick() {
                    showAddDeliveryManDialog();
                }
            });
            selectDeliveryManDialog.setSelectDeliveryManListener(this);
        }
        selectDeliveryManDialog.show();
        // The list is handed over after show, on every call, so the dialog shows the latest
        // delivery men.
        selectDeliveryManDialog.setData(deliveryMen);
    }

    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receivePushMessage(TakeoutOrderContext event) {
        // Drop the pushed order if it is listed; otherwise fetch it when its status is "2"
        boolean remove = false;
        // Stops at the first order whose ID matches, removing it through the iterator while
        // looping.
        if (adapter != null) {
            Iterator<TakeoutOrderInfo> iterator = adapter.getData().iterator();
            while (iterator.hasNext()) {
                TakeoutOrderInfo orderInfo = iterator.next();
                if (orderInfo.getOrderId().equals(event.getOrderId())) {
                    remove = true;
                    iterator.remove();
                    // Removing the last row brings back the no-data tip.
                    if (adapter.getData().isEmpty()) {
                        ((TextView) mEmptyView.findViewById(R.id.tv_tips)).setText(R.string.takeout_order_no_data);
                        adapter.setEmptyView(mEmptyView);
                    }
                    adapter.notifyDataSetChanged();
                    break;
                }
            }
        }
        // A listed order is only removed and is never fetched again by this push.
        if (!remove && "2".equals(event.getStatus())) {
            getPresent().getTakeoutOrderDetail(WAIT_DISTRIBUTION, event.getOrderId());
        }
    }

    @Override
    public void onSave(String name, String phone) {
        // The presenter saves the delivery man; onSaveDeliveryManResult then closes the dialog and
        // starts dispatch.
        getPresent().saveDeliveryMan(name, phone);
    }

    @Override
    public void onSelect(String name, String phone) {
        // Nothing is sent if no dispatch button has been tapped yet.
        if (orderInfo != null) {
            getPresent().delivering(orderInfo.getPlatformType(), name, phone, orderInfo.getOrderId(), orderInfo.getOrderId());
        }
    }
}
