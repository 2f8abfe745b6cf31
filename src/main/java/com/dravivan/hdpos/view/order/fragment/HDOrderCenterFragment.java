/*
 * Hosts five order-status tabs (waiting to accept, waiting to pay, finished, refund, cancelled) in
 * a ViewPager tied to a TabLayout, and acts as the view side of the order-center presenter.
 * Presenter callbacks arrive here with a status. getFragmentIndex turns that status into a tab
 * position, so the matching child page in pageAdapter gets the data or the loading-finished
 * signal. The first two tab titles are rewritten with live counts from getOrderCount, which runs
 * on first load and again on every order-change push received over EventBus between initView and
 * onDestroyView. It also opens the cashier screen and prints order tickets, offering a retry
 * dialog when printing fails.
 */
package com.dravivan.hdpos.view.order.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.framework.common.utils.AppManager;
import com.framework.common.utils.StringFormat;
import com.framework.view.BaseFragment;
import com.framework.view.widget.HorizontalActionDialog;
import com.dravivan.hdpos.presenter.order.HDOrderCenterPresenter;
import com.dravivan.hdpos.presenter.order.IHDOrderCenterContract;
import com.dravivan.hdpos.presenter.order.IHDOrderCenterFragmentView;
import com.dravivan.hdpos.view.order.adapter.HDOrderCenterPageAdapter;
import com.telvotra.app.common.constants.Enum;
import com.telvotra.app.common.printer.OnPrintListener;
import com.telvotra.app.common.printer.business.PrinterUtils;
import com.telvotra.app.common.printer.business.WifiPrinterUtils;
import com.telvotra.app.miniposlizi.R;
import com.telvotra.httpservice.cache.ShopSettingCache;
import com.telvotra.httpservice.constant.intent.CommonIntent;
import com.telvotra.httpservice.constant.sharedPre.SharedPreUtil;
import com.telvotra.httpservice.model.push.PushOrderChangedContext;
import com.telvotra.httpservice.model.response.order.OrderInfo;
import com.telvotra.httpservice.model.response.order.OrderInfoStatusCount;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HDOrderCenterFragment extends BaseFragment<IHDOrderCenterContract.Presenter, IHDOrderCenterContract.View> implements IHDOrderCenterContract.View,ViewPager.OnPageChangeListener{

    /**
     * Tab positions of the pages; WAIT_REC is position 0, the waiting-to-accept page, matching the
     * title order built in initView.
     */
    private static final int WAIT_REC = 0;
    private static final int WAIT_PAY = 1;
    private static final int REFUND = 3;

    @BindView(R.id.tv_amount_title)
    TextView tvAmountTitle;
    @BindView(R.id.tv_amount_title2)
    TextView tvAmountTitle2;
    @BindView(R.id.tv_table_title)
    TextView tvTableTitle;
    @BindView(R.id.tv_time_title)
    TextView tvTimeTitle;
    @BindView(R.id.iv_refresh)
    ImageView ivRefresh;
    @BindView(R.id.iv_search)
    ImageView ivSearch;
    @BindView(R.id.tl_order_center_tab)
    TabLayout tlOrderCenterTab;
    @BindView(R.id.vp_order_center)
    ViewPager vpOrderCenter;

    /**
     * Created in initView with the five titles and the presenter. Every lookup below fetches a
     * child page by position through it, so it must exist before delayLoadData runs or any
     * presenter callback arrives.
     */
    private HDOrderCenterPageAdapter pageAdapter;

    /**
     * The arguments bundle is empty; the fragment takes no parameters.
     */
    public static HDOrderCenterFragment newInstance() {
        Bundle args = new Bundle();
        HDOrderCenterFragment fragment = new HDOrderCenterFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public IHDOrderCenterContract.Presenter getPresent() {
        // Uses the presenter held by the base class and builds one bound to this view only when
        // the base returns none.
        IHDOrderCenterContract.Presenter presenter = super.getPresent();
        if (presenter == null) {
            presenter = new HDOrderCenterPresenter(this);
        }
        return presenter;
    }

    @Override
    protected int getLayoutID() {
        return R.layout.hd_fragment_order_center;
    }

    @Override
    protected void delayLoadData() {
        super.delayLoadData();
        // Refreshes the tab counts and loads only the first page's list here; the refund page, for
        // example, fetches its own list in its own delayLoadData.
        getPresent().getOrderCount();
        // The cast assumes position WAIT_REC holds the waiting-to-accept page; the null check
        // covers an adapter that hands back no page.
        HDWaitingRecOrderFragment orderFragment = (HDWaitingRecOrderFragment) pageAdapter.getItem(WAIT_REC);
        if(orderFragment != null){
            orderFragment.loadData();
        }
    }

    @Override
    protected void initView(View view, Bundle saveInstanceState) {
        // Registered here and unregistered in onDestroyView, so push events reach
        // receivePushMessage only while the view exists.
        EventBus.getDefault().register(this);
        super.initView(view, saveInstanceState);
        // Title order fixes the tab positions that getFragmentIndex, onViewClicked and
        // onPageSelected rely on: 0 accept, 1 pay, 2 finished, 3 refund, 4 cancel.
        List<String> titles = new ArrayList<>();
        titles.add(getString(R.string.order_status_wait_for_accepting));
        titles.add(getString(R.string.order_status_wait_for_payment));
        titles.add(getString(R.string.order_status_finished));
        titles.add(getString(R.string.order_status_refund));
        titles.add(getString(R.string.order_status_cancel));
        pageAdapter = new HDOrderCenterPageAdapter(getChildFragmentManager(),titles,getPresent());
        // A limit of 4 with five pages keeps every page alive on either side of the current one,
        // so switching tabs does not destroy the lists or their page counters.
        vpOrderCenter.setOffscreenPageLimit(4);
        vpOrderCenter.addOnPageChangeListener(this);
        tlOrderCenterTab.setupWithViewPager(vpOrderCenter);
        vpOrderCenter.setAdapter(pageAdapter);
    }

    @OnClick({R.id.iv_search, R.id.iv_refresh})
    public void onViewClicked(View view) {
        // Only the refresh icon has a branch; a search click falls through to default.
        switch (view.getId()) {
            case R.id.iv_refresh:
                // Refresh sets the current page's counter back to 1 before asking the presenter
                // for that status, so a later load-more continues from page 2. Example: on the
                // refund tab (position 3), the refund page's page becomes 1 and REFUND data is
                // requested.
                switch (vpOrderCenter.getCurrentItem()) {
                    case 0:
                        ((HDWaitingRecOrderFragment) pageAdapter.getItem(0)).page = 1;
                        getPresent().requestOrderData(Enum.STATUS_ORDER_STATISTIC.WAIT_FOR_ORDER, true, true);
                        break;
                    case 1:
                        ((HDWaitingPayOrderFragment) pageAdapter.getItem(1)).page = 1;
                        getPresent().requestOrderData(Enum.STATUS_ORDER_STATISTIC.WAIT_FOR_PAY, true, true);
                        break;
                    case 2:
                        ((HDFinishedOrderFragment) pageAdapter.getItem(2)).page = 1;
                        getPresent().requestOrderData(Enum.STATUS_ORDER_STATISTIC.FINISHED, true, true);
                        break;
                    case 3:
                        ((HDRefundOrderFragment) pageAdapter.getItem(3)).page = 1;
                        getPresent().requestOrderData(Enum.STATUS_ORDER_STATISTIC.REFUND, true, true);
                        break;
                    case 4:
                        ((HDCancelOrderFragment) pageAdapter.getItem(4)).page = 1;
                        getPresent().requestOrderData(Enum.STATUS_ORDER_STATISTIC.CANCEL, true, true);
                        break;
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onOrdersListChanged(Enum.STATUS_ORDER_STATISTIC updateStatus, List<OrderInfo> data, boolean hasMoreData, boolean isFirstPage) {
        // getFragmentIndex returns -1 for a status with no tab, and the update is then dropped.
        int index = getFragmentIndex(updateStatus);
        if (index != -1) {
            // Each page must implement IHDOrderCenterFragmentView for this cast to succeed.
            IHDOrderCenterFragmentView fragmentView = (IHDOrderCenterFragmentView) pageAdapter.getItem(index);
            fragmentView.onOrdersListChanged(updateStatus, data, hasMoreData, isFirstPage);
        }
    }

    @Override
    public void loadingFinish(Enum.STATUS_ORDER_STATISTIC updateStatus) {
        // Same routing as onOrdersListChanged; the chosen page stops its refresh or load-more
        // spinner.
        int index = getFragmentIndex(updateStatus);
        if (index != -1) {
            IHDOrderCenterFragmentView fragmentView = (IHDOrderCenterFragmentView) pageAdapter.getItem(index);
            fragmentView.loadingFinish();
        }
    }

    @Override
    public void recOrderSuccess(OrderInfo orderInfo) {
        // Accepting an order concerns only the waiting-to-accept page, so the result goes straight
        // to position WAIT_REC without a status lookup.
        HDWaitingRecOrderFragment fragmentView = (HDWaitingRecOrderFragment) pageAdapter.getItem(WAIT_REC);
        fragmentView.recOrderSuccess(orderInfo);;
    }

    @Override
    public void getOrderCountSuccess(List<OrderInfoStatusCount> data) {
        // A null or empty list resets both tabs to their plain titles in the else branch.
        if (data != null && !data.isEmpty()) {
            String waitRecOrderCount = null;
            String waitPayOrderCount = null;
            // Entries with an empty total are skipped; if the same status appears twice, the later
            // entry wins.
            for (OrderInfoStatusCount item : data) {
                if (!TextUtils.isEmpty(item.getTotal())) {
                    if (TextUtils.equals("WAIT_REC", item.getOrderStatus())) {
                        waitRecOrderCount = item.getTotal();
                    }
                    if (TextUtils.equals("WAIT_PAY", item.getOrderStatus())) {
                        waitPayOrderCount = item.getTotal();
                    }
                }
            }
            int recTotal = 0;
            int payTotal = 0;
            // Totals that are not all digits, such as "-2" or "3.0", leave the count at 0, as does
            // a status missing from the list.
            if (!TextUtils.isEmpty(waitRecOrderCount) && TextUtils.isDigitsOnly(waitRecOrderCount)) {
                recTotal = Integer.parseInt(waitRecOrderCount);
            }
            if (!TextUtils.isEmpty(waitPayOrderCount) && TextUtils.isDigitsOnly(waitPayOrderCount)) {
                payTotal = Integer.parseInt(waitPayOrderCount);
            }
            // Worked example: totals WAIT_REC "3" and WAIT_PAY "0" give recTotal 3, so tab 0 shows
            // the count format filled with 3, while payTotal 0 puts back the plain
            // waiting-for-payment title.
            if (recTotal > 0) {
                tlOrderCenterTab.getTabAt(0).setText(StringFormat.formatForRes(R.string.order_center_waiting_order_format, recTotal));
            }else{
                tlOrderCenterTab.getTabAt(0).setText(R.string.order_status_wait_for_accepting);
            }
            if (payTotal>0) {
                tlOrderCenterTab.getTabAt(1).setText(StringFormat.formatForRes(R.string.order_center_waiting_pay_format, payTotal));
            }else{
                tlOrderCenterTab.getTabAt(1).setText(R.string.order_status_wait_for_payment);
            }
        }else{
            tlOrderCenterTab.getTabAt(0).setText(R.string.order_status_wait_for_accepting);
            tlOrderCenterTab.getTabAt(1).setText(R.string.order_status_wait_for_payment);
        }
    }

    @Override
    public void gotoCashier(OrderInfo orderInfo) {
        // Stays empty when the order or its desk info is null; the cashier screen is opened in
        // either case.
        String tableName = "";
        if(orderInfo != null && orderInfo.getDeskInfo() != null){
            // Name priority: the area desk name when table mode is on, then the custom desk number
            // when custom signs are on, otherwise the order sort value, which is used even if
            // empty.
            if(!TextUtils.isEmpty(orderInfo.getDeskInfo().getAreaDeskName()) && ShopSettingCache.getInstance().isTableEnable()){
                tableName = orderInfo.getDeskInfo().getAreaDeskName();
            }else if(!TextUtils.isEmpty(orderInfo.getDeskInfo().getCustomDeskNumber()) && ShopSettingCache.getInstance().isCustomSignEnable()){
                tableName = orderInfo.getDeskInfo().getCustomDeskNumber();
            }else{
                tableName = orderInfo.getDeskInfo().getOrderSort();
            }
        }
        CommonIntent.gotoHDCashierActivity(this, 1234, orderInfo,tableName,false);
    }

    @Override
    public void gotoPrint(OrderInfo orderInfo) {
        // The copy count comes from shared preferences and is passed unchanged to every print
        // attempt, including retries.
        int totalNumber = SharedPreUtil.getPrintNum();
        int singlePrint = PrinterUtils.TYPE_PAY_FIRST_ORDER_TICKET;
        // Ticket type choice: an order with foods waiting to be accepted prints a modify ticket
        // listing those items as appended. Otherwise it prints the eat-first ticket when the shop
        // uses eat-first, and the pay-first ticket if not.
        if (orderInfo.hasRecFoods()) {
            orderInfo.setAppendItems(orderInfo.getWaitRecOrderItems());
            singlePrint = PrinterUtils.TYPE_MODIFY_ORDER_TICKET;
        } else {
            boolean isEatFirst = ShopSettingCache.getInstance().isEatFirst();
            if (isEatFirst) {
                singlePrint = PrinterUtils.TYPE_EAT_FIRST_ORDER_TICKET;//预打印
            }
        }
        //打印
        WifiPrinterUtils.print(orderInfo);
        // The Wi-Fi printer path runs first with the order. The ticket builder then prints the
        // chosen type, and only that second path is given a result listener here.
        print(singlePrint, totalNumber, orderInfo);
    }

    /**
     * Builds a fresh PrinterUtils builder for each attempt and hands it the order, a failure
     * listener, the ticket type and the copy count. A retry calls this method again with the same
     * three values, so each retry is a complete new attempt.
     */
    private void print(final int singlePrint, final int totalNumber, final OrderInfo orderInfo) {
        PrinterUtils.Builder builder = new PrinterUtils.Builder();
        OnPrintListener onPrintListener = new OnPrintListener() {
            @Override
            public void onPrintResult(int code, String msg) {
                // Only the FAILURE code gets a response; any other result code is ignored.
                if (OnPrintListener.FAILURE == code) {
                    //打印失败
                    // Posted to the main thread without the fragment's activity, which is gone
                    // once the user has left this screen; the dialog goes on the showing activity.
                    new Handler(Looper.getMainLooper()).post(() -> {
                        final HorizontalActionDialog horizontalActionDialog = new HorizontalActionDialog(AppManager.getInstance().getShowingActivity());
                        horizontalActionDialog.setDialogTitle("打印失败");
                        horizontalActionDialog.setDialogMessage(msg);
                        horizontalActionDialog.setNegative("忽略");
                        // Choosing 重新打印 calls print again, which can fail and raise another
                        // dialog, so retries go on until the user picks 忽略 or printing succeeds.
                        horizontalActionDialog.setPositive("重新打印");
                        horizontalActionDialog.setOnDialogClickListener(new HorizontalActionDialog.OnDialogClickListener() {
                            @Override
                            public boolean onPositive(HorizontalActionDialog horizontalActionDialog) {
                                //重新打印
                                print(singlePrint, totalNumber, orderInfo);
                                return false;
                            }

                            @Override
                            public boolean onNegative(HorizontalActionDialog horizontalActionDialog) {
                                //忽略
                                return false;
                            }
                        });
                        horizontalActionDialog.show();
                    });
                }
            }
        };
        builder.setOrderInfo(orderInfo).setOnPrintListener(onPrintListener).printByOrderInfo(singlePrint, totalNumber);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Column headers follow the tab. Finished shows order amount and paid amount with finish
        // time, and refund shows paid amount and refund amount with refund time. The other three
        // tabs hide the second amount column, with cancel showing the cancel time.
        switch (position){
            case 0:
                tvAmountTitle2.setVisibility(View.GONE);
                tvAmountTitle.setText(R.string.order_amount);
                tvTimeTitle.setText(R.string.takeout_order_time);
                break;
            case 1:
                tvAmountTitle2.setVisibility(View.GONE);
                tvAmountTitle.setText(R.string.order_amount);
                tvTimeTitle.setText(R.string.takeout_order_time);
                break;
            case 2:
                tvAmountTitle2.setVisibility(View.VISIBLE);
                tvAmountTitle.setText(R.string.order_amount);
                tvAmountTitle2.setText(R.string.trade_real_amount);
                tvTimeTitle.setText(R.string.takeout_order_finish_time);
                break;
            case 3:
                tvAmountTitle2.setVisibility(View.VISIBLE);
                tvAmountTitle.setText(R.string.trade_real_amount);
                tvAmountTitle2.setText(R.string.refund_order_refund_amount);
                tvTimeTitle.setText(R.string.refund_time);
                break;
            case 4:
                tvAmountTitle2.setVisibility(View.GONE);
                tvAmountTitle.setText(R.string.order_amount);
                tvTimeTitle.setText(R.string.takeout_order_cancel_time);
                break;
            default:
                break;
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /**
     * Maps a presenter status to its tab position, mirroring the title order in initView; any
     * other status yields -1.
     */
    private int getFragmentIndex(Enum.STATUS_ORDER_STATISTIC updateStatus){
        int index = -1;
        switch (updateStatus) {
            case WAIT_FOR_ORDER:
                index = 0;
                break;
            case WAIT_FOR_PAY:
                index = 1;
                break;
            case FINISHED:
                index = 2;
                break;
            case REFUND:
                index = 3;
                break;
            case CANCEL:
                index = 4;
                break;
            default:
                break;
        }
        return index;
    }

    @Override
    public void onDestroyView() {
        // Unregisters before the base class tears down the view, balancing the register call in
        // initView.
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receivePushMessage(PushOrderChangedContext context) {
        getPresent().getOrderCount();

    }
}
