/*
 * Shows the refund-status page of the order center as a pull-to-refresh, paged list, and opens an
 * order's detail screen on tap. The first lazy load and the user's gestures ask the shared
 * presenter for refund orders. The activity forwards the presenter's refund-status callbacks to
 * the page at index 3, and they arrive through onOrdersListChanged and loadingFinish. The page
 * counter is shared by load-more, refresh and push handling, and deskInfo goes with every request.
 * Returning from a detail screen with a result refreshes the list in onResume.
 */
package com.telvotra.app.view.ordercenter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.framework.common.BaseApplication;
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

public class RefundOrderFragment extends BaseFragment<IOrderCenterContract.Presenter, IOrderCenterFragmentView>
        implements IOrderCenterFragmentView {
    @BindView(R.id.srfl_order_center_order)
    SmartRefreshLayout mSrflRefresh;
    @BindView(R.id.rv_order_center_order)
    RecyclerView mRvOrder;
    private OrderStatusAdapter mAdapter;
    private ShopDesk deskInfo;
    /**
     * Set in onActivityResult and consumed in onResume, so the refresh for a changed order runs
     * once the fragment is back in front.
     */
    private boolean resultFlag;
    private String orderNo;
    private final int ORDER_DETAIL_RESULT = 1;
    /**
     * One-based number of the page last requested; load-more raises it and refreshes reset it to
     * 1.
     */
    int page = 1;

    @Override
    protected int getLayoutID() {
        return R.layout.fragment_order_center;
    }

    public RefundOrderFragment() {
        super();
        // Registers itself as the view type the base class works with.
        setViewPresenter(this);
    }

    /**
     * Should be set before the first load, because every presenter request passes it; null passes
     * no desk.
     */
    public void setDeskInfo(ShopDesk deskInfo) {
        this.deskInfo = deskInfo;
    }

    @Override
    protected void initView(View view, Bundle saveInstanceState) {
        EventBus.getDefault().register(this);
        super.initView(view, saveInstanceState);
        mAdapter = new OrderStatusAdapter(R.string.item_order_refund_payment_format)
                .setType(1)
                .setPriceFormatDesc(R.string.item_order_refund_payment_format);
        mRvOrder.setLayoutManager(new LinearLayoutManager(getContext()));
        mRvOrder.setNestedScrollingEnabled(false);
        mRvOrder.setHasFixedSize(true);
        mRvOrder.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                OrderInfo item = mAdapter.getItem(position);
                if (item != null) {
                    Intent intent = new Intent();
                    Bundle bundle = new Bundle();
                    bundle.putString("key_code", item.getOrderNo());
                    intent.setClass(getContext(), OrderDetailActivity.class);
                    intent.putExtras(bundle);
                    startActivityForResult(intent, ORDER_DETAIL_RESULT);
                } else {
                    BaseApplication.showShortToast(R.string.toast_common_no_date_for_operation);
                }
            }
        });
        mSrflRefresh.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // The counter advances before the request, so with page 1 loaded this asks for
                // page 2.
                page++;
                getPresent().getOrderListToBuff(STATUS_ORDER_STATISTIC.REFUND, deskInfo, page);
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Clears the no-more-data state so load-more works again after the refresh, and
                // restarts paging at 1.
                mSrflRefresh.resetNoMoreData();
                page = 1;
                getPresent().requestRefresh(STATUS_ORDER_STATISTIC.REFUND, deskInfo);
            }
        });
    }

    @Override
    protected void delayLoadData() {
        super.delayLoadData();
        // First data load for this page, using the current counter, which is 1 unless already
        // changed.
        getPresent().getOrderListToBuff(STATUS_ORDER_STATISTIC.REFUND, deskInfo, page);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (resultFlag) {
            mSrflRefresh.resetNoMoreData();
            // Reloads with the order number returned by the detail screen, then clears the flag so
            // later resumes do not refresh again.
            getPresent().refreshOrderList(orderNo, STATUS_ORDER_STATISTIC.REFUND, deskInfo);
            resultFlag = false;
        }
    }

    @Override
    public void onOrdersListChanged(STATUS_ORDER_STATISTIC updateStatus, List<OrderInfo> orders, boolean hasNext,
                                    boolean isRefreshing, int updateCount) {
        // Null once the views are gone, in which case the update is dropped.
        if (mSrflRefresh != null) {
            // A refresh replaces the rows and re-enables load-more; any other update appends. A
            // false hasNext then locks the footer into its no-more-data state.
            if (isRefreshing) {
                mSrflRefresh.resetNoMoreData();
                mAdapter.setNewData(orders);
            } else {
                mAdapter.addData(orders);
            }
            if (!hasNext) {
                mSrflRefresh.finishLoadmoreWithNoMoreData();
            }
        }
    }

    @Override
    public void loadingFinish(STATUS_ORDER_STATISTIC updateStatus) {
        if (mSrflRefresh != null) {
            // 停止前置位刷新
            if (mSrflRefresh.isRefreshing()) {
                mSrflRefresh.finishRefresh();
            }
            // 停止载入更多
            if (mSrflRefresh.isLoading()) {
                mSrflRefresh.finishLoadmore();
            }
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
        FragmentActivity activity = getActivity();
        // Only an OK result for the detail request code marks the list for refresh, and data must
        // then be non-null.
        if (Activity.RESULT_OK == resultCode) {
            switch (requestCode) {
                case ORDER_DETAIL_RESULT:
                    orderNo = data.getStringExtra("orderNo");
                    resultFlag = true;
                    break;
                default:
                    break;
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receivePushMessage(PushOrderChangedContext event) {
        // A push for a refund-status order reloads from page 1 without the loading indicator. A
        // push for any other status removes the first row with the same order number, if one is
        // present.
        if (STATUS_ORDER_STATISTIC.REFUND.name().equals(event.getOrderStatus())) {
            page = 1;
            getPresent().requestRefreshNoLoading(STATUS_ORDER_STATISTIC.REFUND, deskInfo);
        } else {
            if (mAdapter != null) {
                Iterator<OrderInfo> it = mAdapter.getData().iterator();
                while (it.hasNext()) {
                    OrderInfo info = it.next();
                    if (event.getOrderNo().equals(info.getOrderNo())) {
                        it.remove();
                        mAdapter.notifyDataSetChanged();
                        break;
                    }
                }
            }
        }
    }
}
