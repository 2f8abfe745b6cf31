/*
 * Shows the takeout orders waiting to be accepted in a pull-to-refresh list, loads pages through
 * the presenter, and turns its accept, cancel and batch-accept callbacks into changes to that
 * list. The adapter's list is the shared state: presenter callbacks, tap handlers and pushed order
 * events all edit it in place. batchOrder keeps the orders last sent for batch accepting, so later
 * push events can print their tickets. setBindStatus must be called before initView, which reads
 * it to either wire up loading or show the unbound tip with refresh turned off. A single accept
 * prints at once; batch accepts print as each push event reports them.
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
import com.framework.common.BaseApplication;
import com.framework.common.utils.AppManager;
import com.framework.common.utils.IntentUtil;
import com.framework.view.BaseFragment;
import com.framework.view.widget.HorizontalActionDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;
import com.telvotra.app.BaseApp;
import com.telvotra.app.common.constants.Enum.TAKEOUT_ORDER_TYPE;
import com.telvotra.app.common.printer.OnPrintListener;
import com.telvotra.app.common.printer.business.PrinterUtils;
import com.telvotra.app.common.printer.business.WifiPrinterUtils;
import com.telvotra.app.miniposlizi.R;
import com.telvotra.app.presenter.takeoutorder.ITakeoutOrderCenterContract;
import com.telvotra.app.presenter.takeoutorder.ITakeoutOrderCenterFragmentView;
import com.telvotra.app.view.takeoutorder.adapter.TakeoutOrderWaitRecOrDispatchAdapter;
import com.telvotra.app.widget.SelectCancelReasonDialog;
import com.telvotra.httpservice.model.push.TakeoutOrderContext;
import com.telvotra.httpservice.model.response.takeout.TakeoutOrderInfo;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 外卖订单待接单、待出供
 */

public class WaitManageTakeoutFragment extends BaseFragment<ITakeoutOrderCenterContract.Presenter, ITakeoutOrderCenterFragmentView>
        implements ITakeoutOrderCenterFragmentView,
        TakeoutOrderWaitRecOrDispatchAdapter.OnOperationClickListener {
    /**
     * Created in initView, so methods that check it for null do nothing before the view exists;
     * confirmBatchOrder and the click handlers use it unchecked.
     */
    private TakeoutOrderWaitRecOrDispatchAdapter adapter;
    @BindView(R.id.rv_order_center_order)
    RecyclerView rvOrderCenter;
    @BindView(R.id.srfl_order_center_order)
    SmartRefreshLayout srflOrderCenter;

    /**
     * When true, tapping a waiting order toggles its selection instead of opening the detail
     * screen.
     */
    private boolean isBatchOperation;
    private View mEmptyView;

    /**
     * False keeps the list unloaded and shows the no-bind tip with refresh and load-more switched
     * off.
     */
    private boolean bindStatus;
    /**
     * Filled by confirmBatchOrder and kept after the batch result arrives, so receivePushMessage
     * can still find batch orders to print; it is cleared only by the next confirmBatchOrder.
     */
    private ArrayList<TakeoutOrderInfo> batchOrder = new ArrayList<>();
    private SelectCancelReasonDialog selectCancelReasonDialog;

    /**
     * Registers this fragment as the view the presenter reports to, before any lifecycle call
     * runs.
     */
    public WaitManageTakeoutFragment() {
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
        // Paired with the unregister in onDestroyView, so push events reach this fragment only
        // while its views exist.
        EventBus.getDefault().register(this);
        super.initView(view, saveInstanceState);

        adapter = new TakeoutOrderWaitRecOrDispatchAdapter().setOnOperationClickListener(this);
        rvOrderCenter.setHasFixedSize(true);
        rvOrderCenter.setLayoutManager(new LinearLayoutManager(getContext()));
        rvOrderCenter.setNestedScrollingEnabled(false);
        rvOrderCenter.setAdapter(adapter);
        // Inflated once and reused; its tip text is rewritten each time it is shown, with either
        // the no-bind or the no-data message.
        mEmptyView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_takeout_order_center_empty,
                rvOrderCenter, false);

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter mAdapter, View view, int position) {
                TakeoutOrderInfo orderInfo = adapter.getItem(position);
                if (isBatchOperation) {
                    // Only orders still in the waiting status can be selected; taps on other
                    // orders do nothing in batch mode.
                    if (TAKEOUT_ORDER_TYPE.WAIT_OPERATION.getValueStr().equals(orderInfo.getStatus())) {
                        if (orderInfo.isSelected()) {
                            orderInfo.setSelected(false);
                        } else {
                            orderInfo.setSelected(true);
                        }
                        adapter.notifyDataSetChanged();
                    }
                } else {
                    // 跳转详情
                    Bundle bundle = new Bundle();
                    bundle.putString("id", orderInfo.getOrderId());
                    IntentUtil.startActivityWithBundle(getContext(),
                            TakeoutOrderDetailActivity.class, bundle, false);
                }
            }
        });

        // Load-more asks for the next page, and refresh starts again from the first page;
        // resetNoMoreData re-enables load-more after an earlier last page.
        srflOrderCenter.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                getPresent().getTakeoutOrderList(TAKEOUT_ORDER_TYPE.WAIT_OPERATION, true);
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                srflOrderCenter.resetNoMoreData();
                getPresent().getTakeoutOrderList(TAKEOUT_ORDER_TYPE.WAIT_OPERATION, false);
            }
        });

        // Runs after the listeners are set, so turning refresh off here overrides them; with no
        // binding the fragment stays on the tip, and delayLoadData skips loading.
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
        // First page load, only when bound; later pages come from the refresh layout's gestures.
        if (bindStatus) {
            getPresent().getTakeoutOrderList(TAKEOUT_ORDER_TYPE.WAIT_OPERATION, false);
        }
    }

    @Override
    public void loadOrderListResult(List<TakeoutOrderInfo> orderInfoList, boolean hasNext, boolean isLoadMore) {
        // A fresh page replaces the list, and an empty one first sets the no-data tip so the
        // adapter shows it instead of a blank list; a load-more page is appended.
        if (!isLoadMore) {
            if (orderInfoList == null || orderInfoList.isEmpty()) {
                ((TextView) mEmptyView.findViewById(R.id.tv_tips)).setText(R.string.takeout_order_no_data);
                adapter.setEmptyView(mEmptyView);
            }
            adapter.setNewData(orderInfoList);
        } else {
            adapter.addData(orderInfoList);
        }

        // Marks the end of the data so further load-more gestures stop; onRefresh clears this
        // mark.
        if (!hasNext) {
            srflOrderCenter.finishLoadmoreWithNoMoreData();
        }
    }

    @Override
    public void loadTakeoutOrderDetailResult(TakeoutOrderInfo orderInfo) {
        // Push events can request a detail before the view is built; without an adapter the result
        // is dropped.
        if (adapter == null) {
            return;
        }

        // 待接单类型
        if ("1".equals(orderInfo.getStatus())) {
            // Inserting at index 0 puts the newly pushed order at the top of the list.
            adapter.getData().add(0, orderInfo);
            adapter.notifyDataSetChanged();
        }
    }


    @Override
    public void loadingFinish() {
        // Called after either kind of load, so it ends whichever indicator is active.
        if (srflOrderCenter.isRefreshing()) {
            srflOrderCenter.finishRefresh();
        }
        if (srflOrderCenter.isLoading()) {
            srflOrderCenter.finishLoadmore();
        }
    }

    /**
     * Leaving batch mode clears every waiting order's selection so the next batch starts empty;
     * entering it keeps any existing selections.
     */
    public void batchOperation(boolean isBatchOperation) {
        this.isBatchOperation = isBatchOperation;
        if (adapter != null) {
            adapter.setEnableBatchOperation(isBatchOperation);
            if (!isBatchOperation) {
                for (TakeoutOrderInfo orderInfo : adapter.getData()) {
                    if (TAKEOUT_ORDER_TYPE.WAIT_OPERATION.getValueStr().equals(orderInfo.getStatus())) {
                        orderInfo.setSelected(false);
                    }
                }
                adapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * 批量确认订单返回
     */
    public void batchConfirmOrderResult() {
        // Leaves batch mode and marks each order in batchOrder as in progress; batchOrder itself
        // is kept for the push events that print those orders.
        isBatchOperation = false;

        BaseApp.showShortToast("批量操作完成");
        if (adapter != null) {
            for (TakeoutOrderInfo orderInfo : adapter.getData()) {
                if (batchOrder.contains(orderInfo)) {
                    orderInfo.setStatus(TAKEOUT_ORDER_TYPE.OPERATION_ING.getValueStr());
                }
            }
            adapter.setEnableBatchOperation(isBatchOperation);
        }
    }

    /**
     * 确认订单返回
     */
    public void confirmOrderResult(TakeoutOrderInfo orderInfo) {
        BaseApp.showShortToast("接单成功");
        if (adapter != null) {
            // Matches by order id, so the result need not be the same object as the list entry.
            for (TakeoutOrderInfo data : adapter.getData()) {
                if (orderInfo.getOrderId().equals(data.getOrderId())) {
                    data.setStatus(TAKEOUT_ORDER_TYPE.OPERATION_ING.getValueStr());
                }
            }
            adapter.notifyDataSetChanged();
            // Printing happens here only for a single accept; batch accepts print from
            // receivePushMessage.
            printTicket2NetPrinterAndPos(orderInfo);
        }
    }

    /**
     * Sends the ticket to the network printer, then to the POS printer. Only the POS print reports
     * back. A failure offers a retry that reuses the same builder and listener, so a failed retry
     * shows the dialog again.
     */
    private void printTicket2NetPrinterAndPos(final TakeoutOrderInfo orderInfo) {
        // 1.打印网络
        WifiPrinterUtils.printTakeoutOrderTick(orderInfo, true, null);
        // 2.打印POS
        final PrinterUtils.Builder builder = PrinterUtils.Builder.getTakeoutTickBuilder(orderInfo);
        builder.setOnPrintListener(new OnPrintListener() {
            @Override
            public void onPrintResult(int code, String content) {
                // A code of -1 offers a dialog to retry the POS print. The retry runs on an io
                // thread because of observeOn.
                if (code == OnPrintListener.FAILURE) {
                    // Attached to whatever activity AppManager reports as showing, rather than to
                    // this fragment's activity.
                    HorizontalActionDialog dialog = new HorizontalActionDialog(AppManager.getInstance().getShowingActivity());
                    dialog.setDialogTitle("提示");
                    dialog.setDialogMessage(content);
                    dialog.setNegative("取消");
                    dialog.setPositive("打印");
                    dialog.setOnDialogClickListener(new HorizontalActionDialog.OnDialogClickListener() {
                        @Override
                        public boolean onPositive(HorizontalActionDialog dialog) {
                            Observable.just(true).observeOn(Schedulers.io())
                                    .subscribeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Boolean>() {
                                @Override
                                public void accept(Boolean aBoolean) throws Exception {
                                    builder.printByPrinterModels(PrinterUtils.TYPE_TAKEOUT_TICKET, 1);
                                }
                            });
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
        builder.printByPrinterModels(PrinterUtils.TYPE_TAKEOUT_TICKET, 1);
    }

    /**
     * 订单取消返回
     */
    public void cancelOrderResult(String orderId) {
        BaseApp.showShortToast("订单取消成功");
        if (adapter != null) {
            // Removes only the first entry with this id, then shows the no-data tip if the list
            // has become empty.
            Iterator<TakeoutOrderInfo> iterator = adapter.getData().iterator();
            while (iterator.hasNext()) {
                TakeoutOrderInfo orderInfo = iterator.next();
                if (orderInfo.getOrderId().equals(orderId)) {
                    iterator.remove();
                    if (adapter.getData().isEmpty()) {
                        ((TextView) mEmptyView.findViewById(R.id.tv_tips)).setText(R.string.takeout_order_no_data);
                        adapter.setEmptyView(mEmptyView);
                    }
                    adapter.notifyDataSetChanged();
                    break;
                }
            }
        }
    }

    /**
     * Collects the selected waiting orders and sends them to the presenter. Returns false after a
     * toast when none are selected, and true once the request is sent.
     */
    public boolean confirmBatchOrder() {
        batchOrder.clear();
        for (TakeoutOrderInfo data : adapter.getData()) {
            if (TAKEOUT_ORDER_TYPE.WAIT_OPERATION.getValueStr().equals(data.getStatus()) && data.isSelected()) {
                batchOrder.add(data);
            }
        }

        if (batchOrder.size() <= 0) {
            BaseApplication.showShortToast("请选择需要确认的订单");
            return false;
        }

        getPresent().batchConfirmOrder(batchOrder);
        return true;
    }


    @Override
    public void onCancelClick(View view, int position) {
        TakeoutOrderInfo orderInfo = adapter.getItem(position);
        showSelectCancelReasonDialog(orderInfo);
    }

    private void showSelectCancelReasonDialog(TakeoutOrderInfo orderInfo) {
        // Created once and reused; its order id, channel and listener are reset on each open, so a
        // cancel always targets the order last tapped.
        if (selectCancelReasonDialog == null) {
            selectCancelReasonDialog = new SelectCancelReasonDialog(getContext());
        }
        selectCancelReasonDialog.setChannelType(orderInfo.getPlatformType());
        selectCancelReasonDialog.setOrderId(orderInfo.getOrderId());
        selectCancelReasonDialog.setOnClickFinishListener(new SelectCancelReasonDialog.OnClickFinishListener() {
            @Override
            public void onClick(String orderId, String reasonCode, String reason) {
                // The argument order differs from the listener's: reason comes before reasonCode.
                getPresent().cancelOrder(orderId, reason, reasonCode);
            }

        });
        selectCancelReasonDialog.show();
    }

    @Override
    public void onTakeClick(View view, int position) {
        TakeoutOrderInfo orderInfo = adapter.getItem(position);
        getPresent().confirmOrder(orderInfo);
    }


    @Override
    public void onDestroyView() {
        // Unregistering before super keeps receivePushMessage from editing views that are being
        // torn down.
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    /**
     * Runs on the main thread because it edits the adapter list. A pushed id already in the list
     * marks that order as already handled, so it is removed. A batch order reported with status
     * "2" gets its ticket printed. An unknown id with status "1" is fetched and later prepended by
     * loadTakeoutOrderDetailResult.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receivePushMessage(TakeoutOrderContext event) {
        // Stays false when the adapter is null, so a status "1" event still requests details, and
        // loadTakeoutOrderDetailResult then drops the result.
        boolean foundInList = false;
        if (adapter != null) {
            Iterator<TakeoutOrderInfo> iterator = adapter.getData().iterator();
            while (iterator.hasNext()) {
                TakeoutOrderInfo orderInfo = iterator.next();
                // 订单已处理
                if (orderInfo.getOrderId().equals(event.getOrderId())) {
                    foundInList = true;
                    iterator.remove();
                    if (adapter.getData().isEmpty()) {
                        ((TextView) mEmptyView.findViewById(R.id.tv_tips)).setText(R.string.takeout_order_no_data);
                        adapter.setEmptyView(mEmptyView);
                    }
                    adapter.notifyDataSetChanged();
                    break;
                }
            }

            // Searches batchOrder rather than the list, because any matching list entry was just
            // removed above.
            for (TakeoutOrderInfo orderInfo : batchOrder) {
                if (orderInfo.getOrderId().equals(event.getOrderId()) &&
                        "2".equals(event.getStatus())) {
                    printTicket2NetPrinterAndPos(orderInfo);
                    break;
                }
            }
        }

        // 新的待接单
        if (!foundInList && "1".equals(event.getStatus())) {
            getPresent().getTakeoutOrderDetail(TAKEOUT_ORDER_TYPE.WAIT_OPERATION, event.getOrderId());
        }
    }
}
