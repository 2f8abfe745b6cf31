/*
 * Shows one desk's orders that are waiting to be accepted, and lets the user accept an order, open
 * its detail screen, pull to refresh and page further down. Data goes through the presenter from
 * getPresent(): the fragment asks it for pages of WAIT_FOR_ORDER orders, and it calls back
 * onOrdersListChanged to fill the adapter and loadingFinish to stop the refresh layout's spinners.
 * The page field is shared by the refresh, load-more, delayed-load, resume and push paths, which
 * either reset it to 1 or advance it. EventBus registration in initView and unregistration in
 * onDestroyView set the span during which order-status pushes change the list. deskInfo goes into
 * every presenter request, so setDeskInfo must be called before data loads.
 */
package com.telvotra.app.view.ordercenter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.framework.common.BaseApplication;
import com.framework.common.utils.StringFormat;
import com.framework.view.BaseFragment;
import com.framework.view.widget.HorizontalActionDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;
import com.telvotra.app.common.constants.Enum.STATUS_ORDER_STATISTIC;
import com.telvotra.app.common.constants.Enum.STATUS_PROCESS_ORDER;
import com.telvotra.app.common.printer.OnPrintListener;
import com.telvotra.app.miniposlizi.R;
import com.telvotra.app.presenter.ordercenter.IOrderCenterContract;
import com.telvotra.app.presenter.ordercenter.IOrderCenterFragmentView;
import com.telvotra.app.view.ordercenter.adapter.OrderActionAdapter;
import com.telvotra.app.view.orderdetail.OrderDetailActivity;
import com.telvotra.httpservice.model.push.PushOrderChangedContext;
import com.telvotra.httpservice.model.response.desk.ShopDesk;
import com.telvotra.httpservice.model.response.order.OrderInfo;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class WaitingOrderFragment extends BaseFragment<IOrderCenterContract.Presenter, IOrderCenterFragmentView>
        implements IOrderCenterFragmentView, OrderActionAdapter.OnBtnClickListener {


    /**
     * Millisecond timestamp that delayLoadData checks against a five-minute window. It is static,
     * so all instances of this fragment share it. While it stays 0, that check always chooses a
     * full refresh.
     */
    public static long lastRefreshTime = 0;
    /**
     * Request code for the detail screen; onActivityResult reacts only to results that carry this
     * code.
     */
    private final int ORDER_DETAIL_RESULT = 1;
    @BindView(R.id.srfl_order_center_order)
    SmartRefreshLayout mSrflRefresh;
    @BindView(R.id.rv_order_center_order)
    RecyclerView mRvOrder;
    private OrderActionAdapter mAdapter;
    /**
     * Desk filter passed unchanged to every presenter request; it is null until setDeskInfo is
     * called.
     */
    private ShopDesk deskInfo;
    /**
     * Order number returned by the detail screen, stored in onActivityResult.
     */
    private String orderNo;
    /**
     * Set when the detail screen returns RESULT_OK, and consumed once in onResume to reload from
     * page 1.
     */
    private boolean resultFlag;

    public WaitingOrderFragment() {
        // Registers this fragment as the presenter's view, so presenter callbacks such as
        // onOrdersListChanged reach it.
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

        // Pairs with the unregister in onDestroyView, so push events arrive only while this view
        // exists.
        EventBus.getDefault().register(this);
        super.initView(view, saveInstanceState);
        // Each row shows the accept label, and taps on a row's button go to onBtnClick.
        mAdapter = new OrderActionAdapter()
                .setShowStatus(StringFormat.formatForRes(R.string.order_operation_accept_order))
                .setOnBtnClickListener(this);
        mRvOrder.setHasFixedSize(true);
        mRvOrder.setLayoutManager(new LinearLayoutManager(getContext()));
        mRvOrder.setNestedScrollingEnabled(false);
        mRvOrder.setAdapter(mAdapter);

        // Tapping a row opens the order detail screen with the order number under "key_code". The
        // result comes back through onActivityResult under ORDER_DETAIL_RESULT.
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

        // Load-more increments page before it asks for that page, so the first load-more after a
        // refresh requests page 2. Pull-to-refresh clears the no-more-data state and returns to
        // page 1 before a full refresh.
        mSrflRefresh.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                page++;
                getPresent().getOrderListToBuff(STATUS_ORDER_STATISTIC.WAIT_FOR_ORDER, deskInfo, page);
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                mSrflRefresh.resetNoMoreData();
                page = 1;
                getPresent().requestRefresh(STATUS_ORDER_STATISTIC.WAIT_FOR_ORDER, deskInfo);
            }
        });
    }

    /**
     * Index of the last requested page; 1 is the first page.
     */
    int page = 1;

    @Override
    protected void delayLoadData() {
        super.delayLoadData();

        // 5 * 60 * 1000 is 300000 ms. For example, if lastRefreshTime is 1000000 and now is
        // 1200000, then 1200000 < 1300000, so the current page is read through getOrderListToBuff
        // instead of a full refresh. At 1300000 or later, page resets to 1 and requestRefresh
        // runs.
        if (System.currentTimeMillis() >= lastRefreshTime + 5 * 60 * 1000) {
            page = 1;
            getPresent().requestRefresh(STATUS_ORDER_STATISTIC.WAIT_FOR_ORDER, deskInfo);
        } else {
            getPresent().getOrderListToBuff(STATUS_ORDER_STATISTIC.WAIT_FOR_ORDER, deskInfo, page);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // After the detail screen returns OK, the list reloads from page 1 with the no-more-data
        // state cleared. Clearing the flag stops later resumes from reloading again.
        if (resultFlag) {
            mSrflRefresh.resetNoMoreData();
            page = 1;
            getPresent().getOrderListToBuff(STATUS_ORDER_STATISTIC.WAIT_FOR_ORDER, deskInfo, page);
            resultFlag = false;
        }
    }

    @Override
    public void onBtnClick(View view, int position) {
        // The accept button asks the presenter to process this row's order as ACCEPT_ORDER. A
        // missing item shows a toast instead.
        OrderInfo order = mAdapter.getItem(position);

        if (order != null) {
            getPresent().onProcessOrder(order, STATUS_PROCESS_ORDER.ACCEPT_ORDER);
        } else {
            BaseApplication.showShortToast(R.string.toast_common_no_date_for_operation);
        }
    }

    @Override
    public void onOrdersListChanged(STATUS_ORDER_STATISTIC updateStatus, List<OrderInfo> orders, boolean hasNext, boolean isRefreshing,int updateCount) {
        // Presenter callbacks can arrive after unbind has nulled the bound views, so nothing is
        // touched then.
        if (mSrflRefresh == null) return;
        // A refresh replaces the adapter contents, and any other load appends the page. When
        // hasNext is false, load-more stays disabled until resetNoMoreData is called by a refresh.
        if (isRefreshing) {
            mSrflRefresh.resetNoMoreData();
            mAdapter.setNewData(orders);
        } else {
            mAdapter.addData(orders);
        }
        if (!hasNext)
            mSrflRefresh.finishLoadmoreWithNoMoreData();
    }

    @Override
    public void loadingFinish(STATUS_ORDER_STATISTIC updateStatus) {
        if (mSrflRefresh == null) return;
        // Stops whichever indicator is running, since one callback serves both refresh and
        // load-more.
        if (mSrflRefresh.isRefreshing())
            mSrflRefresh.finishRefresh();

        if (mSrflRefresh.isLoading())
            mSrflRefresh.finishLoadmore();
    }

    @Override
    public void getOrderInfoSuccess(OrderInfo orderInfo, boolean isPrint) {
        // Printing starts only when isPrint is true. A FAILURE code opens a dialog titled "print
        // failed" with the message and Ignore and Reprint buttons. Reprint calls this method again
        // with the same order, which repeats the print and can show another dialog on another
        // failure. Other result codes show nothing.
        if (isPrint) {

            getPresent().print(getContext(), orderInfo, new OnPrintListener() {
                @Override
                public void onPrintResult(int code, String msg) {
                    if (OnPrintListener.FAILURE == code) {
                        HorizontalActionDialog dialog = new HorizontalActionDialog(getContext());
                        dialog.setDialogTitle("打印失败");
                        dialog.setDialogMessage(msg);
                        dialog.setNegative("忽略");
                        dialog.setPositive("重新打印");
                        dialog.setOnDialogClickListener(new HorizontalActionDialog.OnDialogClickListener() {
                            @Override
                            public boolean onPositive(HorizontalActionDialog dialog) {
                                getOrderInfoSuccess(orderInfo, isPrint);
                                return false;
                            }

                            @Override
                            public boolean onNegative(HorizontalActionDialog dialog) {
                                return false;
                            }
                        });
                        dialog.show();
                    }
                }
            });
        }
    }


    @Override
    public void onDestroyView() {
        // Unregisters before the base class tears the view down, so no push handler runs against
        // released views.
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result from the detail request sets the flag that onResume acts on.
        if (Activity.RESULT_OK == resultCode && ORDER_DETAIL_RESULT == requestCode) {
            orderNo = data.getStringExtra("orderNo");
            resultFlag = true;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receivePushMessage(PushOrderChangedContext event) {
        // A "WAIT_REC" push reloads page 1 through requestRefreshNoLoading. Any other status
        // removes the matching order from the adapter, if present. The loop breaks right after
        // removing it, so iteration never continues over the changed list.
        if ("WAIT_REC".equals(event.getOrderStatus())) {
            page = 1;
            getPresent().requestRefreshNoLoading(STATUS_ORDER_STATISTIC.WAIT_FOR_ORDER, deskInfo);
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
