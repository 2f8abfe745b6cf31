/*
 * Shows one desk's orders that are waiting for payment. Tapping an order's button fetches the
 * order and opens the cashier, unless PayOrderCache already records it as paid, in which case a
 * dialog offers a refresh. Data goes through the presenter from getPresent(), with WAIT_FOR_PAY
 * pages delivered to onOrdersListChanged and spinners stopped in loadingFinish. Each delivered
 * page is filtered against the cached payment states. The page field is shared by the refresh,
 * load-more, delayed-load, dialog and push paths. EventBus registration runs from initView to
 * onDestroyView, and deskInfo must be set before data loads.
 */
package com.telvotra.app.view.ordercenter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.framework.common.BaseApplication;
import com.framework.common.utils.StringFormat;
import com.framework.view.BaseFragment;
import com.framework.view.widget.SingleActionDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;
import com.telvotra.app.common.constants.Enum.STATUS_ORDER_STATISTIC;
import com.telvotra.app.miniposlizi.R;
import com.telvotra.app.presenter.ordercenter.IOrderCenterContract;
import com.telvotra.app.presenter.ordercenter.IOrderCenterFragmentView;
import com.telvotra.app.view.ordercenter.adapter.OrderActionAdapter;
import com.telvotra.app.view.orderdetail.OrderDetailActivity;
import com.telvotra.httpservice.cache.PayOrderCache;
import com.telvotra.httpservice.constant.PayEnum;
import com.telvotra.httpservice.constant.intent.CommonIntent;
import com.telvotra.httpservice.model.custom.OrderPayStateEntity;
import com.telvotra.httpservice.model.push.PushOrderChangedContext;
import com.telvotra.httpservice.model.response.desk.ShopDesk;
import com.telvotra.httpservice.model.response.order.OrderInfo;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class WaitingPaymentFragment extends BaseFragment<IOrderCenterContract.Presenter, IOrderCenterFragmentView>
        implements IOrderCenterFragmentView, OrderActionAdapter.OnBtnClickListener {

    /**
     * Static timestamp for the five-minute check in delayLoadData; it is separate from
     * WaitingOrderFragment's field of the same name.
     */
    public static long lastRefreshTime = 0;
    private final int ORDER_DETAIL_RESULT = 1;
    @BindView(R.id.srfl_order_center_order)
    SmartRefreshLayout mSrflRefresh;
    @BindView(R.id.rv_order_center_order)
    RecyclerView mRvOrder;
    private String orderNo;
    private OrderActionAdapter mAdapter;
    private ShopDesk deskInfo;
    /**
     * Created on first use in showRefreshDialog and reused after that.
     */
    private SingleActionDialog refreshDialog;
    private boolean resultFlag;

    public WaitingPaymentFragment() {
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
    protected void initView(View view, Bundle saveInstanceState) {
        EventBus.getDefault().register(this);
        super.initView(view, saveInstanceState);
        mAdapter = new OrderActionAdapter()
                .setOnBtnClickListener(this);
        // Each row's button shows the payment label.
        mAdapter.setShowStatus(StringFormat.formatForRes(R.string.item_order_payment));
        mRvOrder.setLayoutManager(new LinearLayoutManager(getContext()));
        mRvOrder.setNestedScrollingEnabled(false);
        mRvOrder.setHasFixedSize(true);
        mRvOrder.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                OrderInfo info = mAdapter.getItem(position);
                if (info != null) {
                    Intent intent = new Intent();
                    Bundle bundle = new Bundle();
                    bundle.putString("key_code", info.getOrderNo());
                    intent.setClass(getContext(), OrderDetailActivity.class);
                    intent.putExtras(bundle);
                    startActivityForResult(intent, ORDER_DETAIL_RESULT);
                } else {
                    BaseApplication.showShortToast(R.string.toast_common_no_date_for_operation);
                }
            }
        });

        // As in the waiting-order list, load-more asks for page + 1, and pull-to-refresh resets to
        // page 1 with a full refresh.
        mSrflRefresh.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                page++;
                getPresent().getOrderListToBuff(STATUS_ORDER_STATISTIC.WAIT_FOR_PAY, deskInfo, page);
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                mSrflRefresh.resetNoMoreData();
                page = 1;
                getPresent().requestRefresh(STATUS_ORDER_STATISTIC.WAIT_FOR_PAY, deskInfo);
            }
        });
    }

    int page = 1;

    @Override
    protected void delayLoadData() {
        super.delayLoadData();
        // Same five-minute window: 300000 ms or more since lastRefreshTime means a full refresh
        // from page 1, and anything less re-reads the current page.
        if (System.currentTimeMillis() >= lastRefreshTime + 5 * 60 * 1000) {
            page = 1;
            getPresent().requestRefresh(STATUS_ORDER_STATISTIC.WAIT_FOR_PAY, deskInfo);
        } else {
            getPresent().getOrderListToBuff(STATUS_ORDER_STATISTIC.WAIT_FOR_PAY, deskInfo, page);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Unlike the waiting-order list, this path asks refreshOrderList for the order returned by
        // the detail screen and leaves page unchanged.
        if (resultFlag) {
            mSrflRefresh.resetNoMoreData();
            getPresent().refreshOrderList(orderNo, STATUS_ORDER_STATISTIC.WAIT_FOR_PAY, deskInfo);
            resultFlag = false;
        }
    }

    @Override
    public void onBtnClick(View view, int position) {
        OrderInfo order = mAdapter.getItem(position);

        // Scans the cached payment states for an entry with this order number and PAY_SUCCESS
        // status. A match means the row is out of date, so the refresh dialog is shown. Otherwise
        // the order is fetched with isPrint false, and getOrderInfoSuccess opens the cashier.
        boolean isPayed = false;
        ArrayList<OrderPayStateEntity> list = PayOrderCache.getInstance().getOrderPayStateList();
        for (OrderPayStateEntity entity : list) {
            if (TextUtils.equals(order.getOrderNo(), entity.orderNo) && PayEnum.PayStatusEnum.PAY_SUCCESS.getStatus() == entity.payState) {
                isPayed = true;
                break;
            }
        }

        if (isPayed) {
            showRefreshDialog();
        } else {
            getPresent().getOrderInfoByOrderNo(order.getOrderNo(), false);
        }
    }

    @Override
    public void onOrdersListChanged(STATUS_ORDER_STATISTIC updateStatus, List<OrderInfo> orders, boolean hasNext, boolean isRefreshing,int updateCount) {

        if (mSrflRefresh == null) return;
        if (isRefreshing) {
            mSrflRefresh.resetNoMoreData();
            mAdapter.setNewData(orders);
        } else {
            mAdapter.addData(orders);
        }

        // Drop orders that already have a cached payment state
        if (!PayOrderCache.getInstance().getOrderPayStateList().isEmpty() && mAdapter != null) {
            // Each cached entry removes at most one adapter row, because the inner break ends only
            // the inner loop. For example, with cached A and B and adapter rows [A, C, B], the
            // result is [C]. Removing during the for-each is safe only because the loop breaks
            // right after.
            for (int i = 0; i < PayOrderCache.getInstance().getOrderPayStateList().size(); i++) {
                for (OrderInfo orderInfo : mAdapter.getData()) {
                    if (PayOrderCache.getInstance().getOrderPayStateList().get(i).orderNo.equals(orderInfo.getOrderNo())) {
                        mAdapter.getData().remove(orderInfo);
                        mAdapter.notifyDataSetChanged();
                        break;
                    }
                }
            }
        }

        // hasNext comes from the presenter and does not depend on how many rows the filter
        // removed.
        if (!hasNext)
            mSrflRefresh.finishLoadmoreWithNoMoreData();
    }

    @Override
    public void loadingFinish(STATUS_ORDER_STATISTIC updateStatus) {
        if (mSrflRefresh == null) return;
        if (mSrflRefresh.isRefreshing())
            mSrflRefresh.finishRefresh();

        if (mSrflRefresh.isLoading())
            mSrflRefresh.finishLoadmore();
    }

    @Override
    public void getOrderInfoSuccess(OrderInfo orderInfo, boolean isPrint) {
        // A null order shows a toast. A non-null order opens the cashier only for the non-print
        // request from onBtnClick.
        if (orderInfo != null) {
            if (!isPrint) {
                CommonIntent.gotoCashierActivity(getActivity(), orderInfo, false);
            }
        } else {
            BaseApplication.showShortToast(R.string.toast_common_no_date_for_operation);
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        getActivity();
        // Only an OK result from the detail request sets the flag that onResume acts on.
        if (Activity.RESULT_OK == resultCode && ORDER_DETAIL_RESULT == requestCode) {
            orderNo = data.getStringExtra("orderNo");
            resultFlag = true;
        }
    }

    public void showRefreshDialog() {

        if (refreshDialog == null) {
            refreshDialog = new SingleActionDialog(getContext());
        }
        refreshDialog.setDialogMessage(R.string.order_detail_order_status_change);
        refreshDialog.setPositive(R.string.dialog_action_refresh);
        // Not cancelable, so the dialog closes only through its refresh action.
        refreshDialog.setCancelable(false);
        refreshDialog.setOnDialogClickListener(new SingleActionDialog.OnDialogClickListener() {
            @Override
            public boolean onPositive(SingleActionDialog dialog) {
                // Refresh clears the no-more-data state and reloads from page 1, which replaces
                // the out-of-date rows.
                mSrflRefresh.resetNoMoreData();
                page = 1;
                getPresent().requestRefresh(STATUS_ORDER_STATISTIC.WAIT_FOR_PAY, deskInfo);
                return false;
            }
        });
        refreshDialog.show();
    }

    @Override
    public void onDestroyView() {
        // Unregisters before the base class tears the view down.
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receivePushMessage(PushOrderChangedContext event) {
        // A "WAIT_PAY" push clears the no-more-data state and reloads page 1 without a loading
        // indicator. Other statuses remove the matching row, and the loop breaks right after the
        // removal.
        if ("WAIT_PAY".equals(event.getOrderStatus())) {
            mSrflRefresh.resetNoMoreData();
            page = 1;
            getPresent().requestRefreshNoLoading(STATUS_ORDER_STATISTIC.WAIT_FOR_PAY, deskInfo);
        } else if (mAdapter != null) {
            for (OrderInfo orderInfo : mAdapter.getData()) {
                if (event.getOrderNo().equals(orderInfo.getOrderNo())) {
                    mAdapter.getData().remove(orderInfo);
                    mAdapter.notifyDataSetChanged();
                    break;
                }
            }
        }
    }
}
