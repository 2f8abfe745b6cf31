/*
 * Runs the takeout order centre screen: a bottom indicator bound to a ViewPager with one page per
 * order status, plus three title-bar TextViews whose text and icons change with the selected tab
 * and with batch mode. The platform binding status, parsed once from shared preferences in
 * initView, decides whether search, batch mode and the first count load are allowed. Presenter
 * callbacks arrive with an order type, and getFragmentIndex turns that type into a page so the
 * result can go to that page's fragment. Batch-mode state lives in isBatchOperation and is kept in
 * step with the waiting-to-accept fragment. Push events received through EventBus re-request the
 * per-status counts shown as tab badges.
 */
package com.telvotra.app.view.takeoutorder;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.framework.common.utils.GsonUtil;
import com.google.gson.reflect.TypeToken;
import com.shizhefei.view.indicator.FixedIndicatorView;
import com.shizhefei.view.indicator.IndicatorViewPager;
import com.telvotra.app.BaseApp;
import com.telvotra.app.BasePosActivity;
import com.telvotra.app.common.constants.Enum;
import com.telvotra.app.common.helper.DrawableClickListener;
import com.telvotra.app.miniposlizi.R;
import com.telvotra.app.presenter.takeoutorder.ITakeoutOrderCenterContract;
import com.telvotra.app.presenter.takeoutorder.ITakeoutOrderCenterFragmentView;
import com.telvotra.app.presenter.takeoutorder.TakeoutOrderCenterPresenter;
import com.telvotra.app.view.takeoutorder.adapter.TakeoutOrderIndicatorPagerAdapter;
import com.telvotra.httpservice.constant.sharedPre.SharedPreUtil;
import com.telvotra.httpservice.model.push.TakeoutOrderContext;
import com.telvotra.httpservice.model.response.takeout.DeliveryMan;
import com.telvotra.httpservice.model.response.takeout.PlatformStatus;
import com.telvotra.httpservice.model.response.takeout.TakeoutOrderInfo;
import com.telvotra.httpservice.model.response.takeout.TakeoutOrderStatusCount;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

//外卖订单中心

public class TakeoutOrderCenterActivity extends BasePosActivity<ITakeoutOrderCenterContract.Presenter, ITakeoutOrderCenterContract.View> implements ITakeoutOrderCenterContract.View {
    /**
     * Holds one fragment per order status, at the tab positions defined by the constants below.
     */
    @BindView(R.id.vp_takeout_fragment)
    ViewPager vpTakeoutFragment;
    /**
     * Bottom tabs; each tab view is expected to contain tv_nav_takeout (label and icon) and
     * tv_nav_takeout_count (badge).
     */
    @BindView(R.id.fiv_takeout_bottom)
    FixedIndicatorView fivTakeoutBottom;
    /**
     * Left title button: title with a back icon normally, finish text in batch mode.
     */
    @BindView(R.id.tv_first_btn)
    TextView tvFirstBtn;
    /**
     * Middle title button: the batch-operation entry on the waiting-to-accept page, blank on other
     * pages and during batch mode.
     */
    @BindView(R.id.tv_second_btn)
    TextView tvSecondBtn;
    /**
     * Right title button: a search icon normally, an accept label in red during batch mode.
     */
    @BindView(R.id.tv_third_btn)
    TextView tvThirdBtn;

    /**
     * True while batch mode is on. Every change to it is paired with a batchOperation call or a
     * title-bar rebuild, so the bar and the waiting-to-accept fragment agree.
     */
    private boolean isBatchOperation;

    private TakeoutOrderIndicatorPagerAdapter adapter;
    /**
     * True when at least one stored platform has bind status "1". It is computed once in initView
     * and not refreshed while the activity lives.
     */
    private boolean bindStatus;

    /**
     * Tab positions of the status pages. getFragmentIndex maps order types onto them, and
     * changeButtonState and the badge code switch on them.
     */
    public static final int WAIT_REC = 0;
    public static final int WAIT_DISTRIBUTION = 1;
    public static final int DISTRIBUTION_ING = 2;
    public static final int FINISH = 3;
    public static final int CANCEL = 4;

    @NonNull
    @Override
    protected ITakeoutOrderCenterContract.Presenter setPresent() {
        // Created lazily, so later calls return the same presenter bound to this view.
        if (presenter == null) {
            presenter = new TakeoutOrderCenterPresenter(getViewPresent());
        }
        return presenter;
    }

    @NonNull
    @Override
    protected ITakeoutOrderCenterContract.View setViewPresent() {
        // The activity itself is the contract view that the presenter reports back to.
        return this;
    }

    @Override
    protected int getContentViewID() {
        return R.layout.activity_takeout_order_center;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        // Registered here and unregistered in onDestroy, so receivePushMessage only gets events
        // between those two points.
        EventBus.getDefault().register(this);
        tvFirstBtn.setText(R.string.takeout_order_title);
        tvSecondBtn.setText(R.string.takeout_order_batch_operation);

        //判断是否绑定
        String bindStr = SharedPreUtil.getTakeoutBindStatus();
        // The stored JSON is read as a list of platform statuses. A null result skips the loop and
        // leaves bindStatus false.
        ArrayList<PlatformStatus> status = GsonUtil.gson().fromJson(bindStr, new TypeToken<List<PlatformStatus>>(){}.getType());
        if(status != null) {
            for(PlatformStatus platformStatus : status) {
                // One bound platform is enough. For example, entries with statuses "0" and "1"
                // stop at the second entry with bindStatus true.
                if("1".equals(platformStatus.getBindStatus())) {
                    bindStatus = true;
                    break;
                }
            }
        }

        // Touches on the right button's compound drawables come through this listener. Only a
        // touch reported as 3 does anything: it opens the search screen when bound and shows a
        // toast otherwise.
        tvThirdBtn.setOnTouchListener(new DrawableClickListener(new DrawableClickListener.OnViewDrawableClickListener() {
            @Override
            public void onClick(View v, int which) {
                if (which == 3) {
                    if (bindStatus) {
                        startActivity(new Intent(v.getContext(), TakeoutSearchOrderActivity.class));
                    } else {
                        BaseApp.showShortToast(R.string.takeout_order_no_bind);
                    }
                }
            }
        }));


        IndicatorViewPager indicatorViewPager = new IndicatorViewPager(fivTakeoutBottom, vpTakeoutFragment);
        // bindStatus must already be computed here, because the adapter takes its value when it is
        // built.
        adapter = new TakeoutOrderIndicatorPagerAdapter(getSupportFragmentManager(), getPresenter(), bindStatus);
        indicatorViewPager.setAdapter(adapter);
        // This is set before the page-change listener is attached, so the first tab's look comes
        // from the layout and adapter, not from changeButtonState.
        indicatorViewPager.setCurrentItem(0, false);
        // On a page change the new tab is restyled as selected, which also rewrites the title bar
        // for that page. The old tab is then restyled as unselected, which only touches its own
        // label.
        indicatorViewPager.setOnIndicatorPageChangeListener(new IndicatorViewPager.OnIndicatorPageChangeListener() {
            @Override
            public void onIndicatorPageChange(int preItem, int currentItem) {
                View currentView = adapter.getTadViewFromPosition(currentItem);
                changeButtonState(currentView, currentItem, true);

                View preView = adapter.getTadViewFromPosition(preItem);
                changeButtonState(preView, preItem, false);
            }
        });
        // Tab positions run from 0 to 4, so a limit of 4 keeps every page within range of
        // whichever page is current. The routing methods below depend on getFragmentForPage
        // finding those fragments.
        vpTakeoutFragment.setOffscreenPageLimit(4);

    }

    @Override
    protected void delayLoadData() {
        super.delayLoadData();
        // Badge counts are only requested when a platform is bound. Without a binding, nothing is
        // requested here.
        if (bindStatus) {
            getPresenter().getOrderStatusList();
        }
    }

    /**
     * Restyles one tab. When canClick is true it uses the dark color and the selected icon and
     * resets the title bar for that status. When false it uses grey and the normal icon. The view
     * must contain tv_nav_takeout.
     */
    private void changeButtonState(View view, int currentItem, boolean canClick) {
        TextView tvTakeout = ((TextView)view.findViewById(R.id.tv_nav_takeout));
        // A position outside 0 to 4 goes to the default branch, so the label gets color 0 and no
        // top icon.
        int color = 0;
        Drawable drawable = null;
        switch (currentItem) {
            case WAIT_REC:
                if (canClick) {
                    color = getResources().getColor(R.color.g393c4d);
                    drawable = BaseApp.getInstance().getApplicationContext().getResources().getDrawable(R.mipmap.ic_takeout_wait_rec_sel);
                    // If batch mode is on when this tab is selected, the title bar is built in
                    // batch layout. Otherwise it shows the normal layout with the batch entry.
                    if (!isBatchOperation) {
                        tvFirstBtn.setText(R.string.takeout_order_title);
                        tvFirstBtn.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.mipmap.ic_top_back), null, null, null);
                        tvThirdBtn.setText("");
                        tvThirdBtn.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.mipmap.ic_nav_search), null, null, null);
                        tvSecondBtn.setText(R.string.takeout_order_batch_operation);
                        tvSecondBtn.setTextColor(getResources().getColor(R.color.g2c2c2c));
                    } else {
                        tvFirstBtn.setText(R.string.takeout_order_opt_finish);
                        tvFirstBtn.setCompoundDrawables(null, null, null, null);
                        tvThirdBtn.setText(R.string.takeout_order_opt_rec);
                        tvThirdBtn.setCompoundDrawables(null, null, null, null);
                        tvThirdBtn.setTextColor(getResources().getColor(R.color.e03434));
                        tvSecondBtn.setText("");
                    }
                } else {
                    color = getResources().getColor(R.color.a6a6a6);
                    drawable = BaseApp.getInstance().getApplicationContext().getResources().getDrawable(R.mipmap.ic_takeout_wait_rec_nor);
                }
                break;
            case WAIT_DISTRIBUTION:
                if (canClick) {
                    color = getResources().getColor(R.color.g393c4d);
                    drawable = BaseApp.getInstance().getApplicationContext().getResources().getDrawable(R.mipmap.ic_takeout_wait_distribution_sel);
                    tvFirstBtn.setText(R.string.takeout_order_title);
                    tvFirstBtn.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.mipmap.ic_top_back), null, null, null);
                    tvThirdBtn.setText("");
                    tvThirdBtn.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.mipmap.ic_nav_search), null, null, null);
                    tvSecondBtn.setText("");
                    // Moving to this page ends batch mode. The waiting-to-accept fragment is told
                    // first, then the flag is cleared. The three cases below do the same.
                    if (isBatchOperation) {
                        batchOperation(false);
                        isBatchOperation = false;
                    }

                } else {
                    color = getResources().getColor(R.color.a6a6a6);
                    drawable = BaseApp.getInstance().getApplicationContext().getResources().getDrawable(R.mipmap.ic_takeout_wait_distribution_nor);
                }
                break;
            case DISTRIBUTION_ING:
                if (canClick) {
                    color = getResources().getColor(R.color.g393c4d);
                    drawable = BaseApp.getInstance().getApplicationContext().getResources().getDrawable(R.mipmap.ic_takeout_distributioning_sel);
                    tvFirstBtn.setText(R.string.takeout_order_title);
                    tvFirstBtn.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.mipmap.ic_top_back), null, null, null);
                    tvThirdBtn.setText("");
                    tvThirdBtn.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.mipmap.ic_nav_search), null, null, null);
                    tvSecondBtn.setText("");
                    if (isBatchOperation) {
                        batchOperation(false);
                        isBatchOperation = false;
                    }
                } else {
                    color = getResources().getColor(R.color.a6a6a6);
                    drawable = BaseApp.getInstance().getApplicationContext().getResources().getDrawable(R.mipmap.ic_takeout_distributioning_nor);
                }
                break;
            case FINISH:
                if (canClick) {
                    color = getResources().getColor(R.color.g393c4d);
                    drawable = BaseApp.getInstance().getApplicationContext().getResources().getDrawable(R.mipmap.ic_takeout_finish_sel);
                    tvFirstBtn.setText(R.string.takeout_order_title);
                    tvFirstBtn.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.mipmap.ic_top_back), null, null, null);
                    tvThirdBtn.setText("");
                    tvThirdBtn.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.mipmap.ic_nav_search), null, null, null);
                    tvSecondBtn.setText("");
                    if (isBatchOperation) {
                        batchOperation(false);
                        isBatchOperation = false;
                    }
                } else {
                    color = getResources().getColor(R.color.a6a6a6);
                    drawable = BaseApp.getInstance().getApplicationContext().getResources().getDrawable(R.mipmap.ic_takeout_finish_nor);
                }
                break;
            case CANCEL:
                if (canClick) {
                    color = getResources().getColor(R.color.g393c4d);
                    drawable = BaseApp.getInstance().getApplicationContext().getResources().getDrawable(R.mipmap.ic_takeout_cancel_sel);
                    tvFirstBtn.setText(R.string.takeout_order_title);
                    tvFirstBtn.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.mipmap.ic_top_back), null, null, null);
                    tvThirdBtn.setText("");
                    tvThirdBtn.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.mipmap.ic_nav_search), null, null, null);
                    tvSecondBtn.setText("");
                    if (isBatchOperation) {
                        batchOperation(false);
                        isBatchOperation = false;
                    }
                } else {
                    color = getResources().getColor(R.color.a6a6a6);
                    drawable = BaseApp.getInstance().getApplicationContext().getResources().getDrawable(R.mipmap.ic_takeout_cancel_nor);
                }
                break;
            default:
                break;
        }

        // Applied after the switch, so each branch only picks a color and icon. The icon sits
        // above the label.
        tvTakeout.setTextColor(color);
        tvTakeout.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);
    }

    /**
     * ButterKnife binds this method to the three title-bar buttons and dispatches on the view id.
     */
    @OnClick({R.id.tv_first_btn, R.id.tv_second_btn, R.id.tv_third_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_first_btn:
                // In batch mode the left button leaves batch mode and restores the normal bar and
                // fragment state. Otherwise it closes the activity.
                if (isBatchOperation) {
                    tvFirstBtn.setText(R.string.takeout_order_title);
                    tvFirstBtn.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.mipmap.ic_top_back), null, null, null);
                    tvThirdBtn.setText("");
                    tvThirdBtn.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.mipmap.ic_nav_search), null, null, null);
                    tvSecondBtn.setText(R.string.takeout_order_batch_operation);
                    tvSecondBtn.setTextColor(getResources().getColor(R.color.g2c2c2c));
                    batchOperation(false);
                    isBatchOperation = false;
                }else{
                    finish();
                }
                break;
            case R.id.tv_second_btn:
                // Batch mode needs a bound platform. A click while batch mode is already on
                // changes nothing.
                if(bindStatus) {
                    if (!isBatchOperation) {
                        tvFirstBtn.setText(R.string.takeout_order_opt_finish);
                        tvFirstBtn.setCompoundDrawables(null, null, null, null);
                        tvThirdBtn.setText(R.string.takeout_order_opt_rec);
                        tvThirdBtn.setCompoundDrawables(null, null, null, null);
                        tvThirdBtn.setTextColor(getResources().getColor(R.color.e03434));
                        tvSecondBtn.setText("");
                        batchOperation(true);
                        isBatchOperation = true;
                    }
                }else{
                    BaseApp.showShortToast(R.string.takeout_order_no_bind);
                }
                break;
            case R.id.tv_third_btn:
                // The right button only reacts in batch mode. It hands confirmation of the batch
                // to the waiting-to-accept fragment.
                if(isBatchOperation) {
                    if(confirmBatchOrder()) {

                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * The order type picks the page. A type with no page (-1) is dropped. The cast requires each
     * page fragment to implement ITakeoutOrderCenterFragmentView.
     */
    @Override
    public void loadTakeoutOrderListFinish(Enum.TAKEOUT_ORDER_TYPE status, List<TakeoutOrderInfo> orderInfoList, boolean hasNext, boolean isLoadMore) {
        int index = getFragmentIndex(status);
        if(index != -1) {
            ITakeoutOrderCenterFragmentView fragmentView = (ITakeoutOrderCenterFragmentView) adapter.getFragmentForPage(index);
            fragmentView.loadOrderListResult(orderInfoList, hasNext, isLoadMore);
        }
    }

    /**
     * Sends a single order's detail to the page for its type, routed the same way as list results.
     */
    @Override
    public void loadTakeoutOrderDetailResult(Enum.TAKEOUT_ORDER_TYPE status, TakeoutOrderInfo orderInfo) {
        int index = getFragmentIndex(status);
        if(index != -1) {
            ITakeoutOrderCenterFragmentView fragmentView = (ITakeoutOrderCenterFragmentView) adapter.getFragmentForPage(index);
            fragmentView.loadTakeoutOrderDetailResult(orderInfo);
        }
    }

    /**
     * Ends the loading state on the page for this type, with the same -1 guard.
     */
    @Override
    public void loadFinish(Enum.TAKEOUT_ORDER_TYPE status) {
        int index = getFragmentIndex(status);
        if(index != -1) {
            ITakeoutOrderCenterFragmentView fragmentView = (ITakeoutOrderCenterFragmentView) adapter.getFragmentForPage(index);
            fragmentView.loadingFinish();
        }
    }

    @Override
    public void batchConfirmOrderResult() {
        tvFirstBtn.setText(R.string.takeout_order_title);
        tvFirstBtn.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.mipmap.ic_top_back), null, null, null);
        tvThirdBtn.setText("");
        tvThirdBtn.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.mipmap.ic_nav_search), null, null, null);
        tvSecondBtn.setText(R.string.takeout_order_batch_operation);
        tvSecondBtn.setTextColor(getResources().getColor(R.color.g2c2c2c));
        isBatchOperation = false;
        // WAIT_OPERATION always maps to WAIT_REC (0), so this and the methods below need no -1
        // check. Page 0 must be a WaitManageTakeoutFragment for the cast to hold.
        int index = getFragmentIndex(Enum.TAKEOUT_ORDER_TYPE.WAIT_OPERATION);
        WaitManageTakeoutFragment fragmentView = (WaitManageTakeoutFragment) adapter.getFragmentForPage(index);
        fragmentView.batchConfirmOrderResult();
    }

    @Override
    public void confirmOrderResult(TakeoutOrderInfo orderInfo) {
        // Passes a single accepted order to the waiting-to-accept page.
        int index = getFragmentIndex(Enum.TAKEOUT_ORDER_TYPE.WAIT_OPERATION);
        WaitManageTakeoutFragment fragmentView = (WaitManageTakeoutFragment) adapter.getFragmentForPage(index);
        fragmentView.confirmOrderResult(orderInfo);
    }

    @Override
    public void cancelOrderResult(String orderId) {
        // Passes the cancelled order's id to the waiting-to-accept page.
        int index = getFragmentIndex(Enum.TAKEOUT_ORDER_TYPE.WAIT_OPERATION);
        WaitManageTakeoutFragment fragmentView = (WaitManageTakeoutFragment) adapter.getFragmentForPage(index);
        fragmentView.cancelOrderResult(orderId);
    }

    @Override
    public void onDeliveryMenListResult(List<DeliveryMan> deliveryMen) {
        // Delivery-man results belong to the waiting-for-distribution page at position 1, which
        // must be a WaitDistributionTakeoutFragment.
        int index = getFragmentIndex(Enum.TAKEOUT_ORDER_TYPE.WAIT_DISTRIBUTION);
        WaitDistributionTakeoutFragment fragmentView = (WaitDistributionTakeoutFragment) adapter.getFragmentForPage(index);
        fragmentView.setDeliveryMenList(deliveryMen);
    }

    @Override
    public void onSaveDeliveryManResult(String name, String phone) {
        // Passes the saved delivery man's name and phone to the waiting-for-distribution page.
        int index = getFragmentIndex(Enum.TAKEOUT_ORDER_TYPE.WAIT_DISTRIBUTION);
        WaitDistributionTakeoutFragment fragmentView = (WaitDistributionTakeoutFragment) adapter.getFragmentForPage(index);
        fragmentView.onSaveDeliveryManResult(name, phone);
    }

    @Override
    public void onDeliveringResult(String orderId) {
        // Passes the id of an order now out for delivery to the same page.
        int index = getFragmentIndex(Enum.TAKEOUT_ORDER_TYPE.WAIT_DISTRIBUTION);
        WaitDistributionTakeoutFragment fragmentView = (WaitDistributionTakeoutFragment) adapter.getFragmentForPage(index);
        fragmentView.onDeliveringResult(orderId);
    }

    /**
     * Updates badges for three statuses only: waiting to accept, waiting for distribution, and in
     * distribution. FINISH and CANCEL tabs get no badge here. Entries with any other status string
     * are skipped, and a null list changes nothing.
     */
    @Override
    public void onOrderStatusListResult(List<TakeoutOrderStatusCount> countList) {
        if(countList != null) {
            for(TakeoutOrderStatusCount statusCount : countList) {
                if(Enum.TAKEOUT_ORDER_TYPE.WAIT_OPERATION.getValueStr().equals(statusCount.getStatus())) {
                    View view = adapter.getTadViewFromPosition(WAIT_REC);
                    TextView tvCount = (TextView) view.findViewById(R.id.tv_nav_takeout_count);
                    // Badge rule: an empty or non-positive count hides the badge, 1 to 99 shows
                    // the text as given, and above 99 shows "99+". For example "7" shows 7, "120"
                    // shows 99+, "0" is hidden. The count must be a decimal integer string for
                    // parseInt.
                    if(!TextUtils.isEmpty(statusCount.getCount()) && Integer.parseInt(statusCount.getCount()) > 0) {
                        tvCount.setVisibility(View.VISIBLE);
                        if(Integer.parseInt(statusCount.getCount()) > 99) {
                            tvCount.setText("99+");
                        }else{
                            tvCount.setText(statusCount.getCount());
                        }
                    }else{
                        tvCount.setVisibility(View.GONE);
                    }
                }else if(Enum.TAKEOUT_ORDER_TYPE.WAIT_DISTRIBUTION.getValueStr().equals(statusCount.getStatus())) {
                    View view = adapter.getTadViewFromPosition(WAIT_DISTRIBUTION);
                    TextView tvCount = (TextView) view.findViewById(R.id.tv_nav_takeout_count);
                    // Same badge rule, applied to the waiting-for-distribution tab.
                    if(!TextUtils.isEmpty(statusCount.getCount()) && Integer.parseInt(statusCount.getCount()) > 0) {
                        tvCount.setVisibility(View.VISIBLE);
                        if(Integer.parseInt(statusCount.getCount()) > 99) {
                            tvCount.setText("99+");
                        }else{
                            tvCount.setText(statusCount.getCount());
                        }
                    }else{
                        tvCount.setVisibility(View.GONE);
                    }
                }else if(Enum.TAKEOUT_ORDER_TYPE.DISTRIBUTION_ING.getValueStr().equals(statusCount.getStatus())) {
                    View view = adapter.getTadViewFromPosition(DISTRIBUTION_ING);
                    TextView tvCount = (TextView) view.findViewById(R.id.tv_nav_takeout_count);
                    // Same badge rule, applied to the in-distribution tab.
                    if(!TextUtils.isEmpty(statusCount.getCount()) && Integer.parseInt(statusCount.getCount()) > 0) {
                        tvCount.setVisibility(View.VISIBLE);
                        if(Integer.parseInt(statusCount.getCount()) > 99) {
                            tvCount.setText("99+");
                        }else{
                            tvCount.setText(statusCount.getCount());
                        }
                    }else{
                        tvCount.setVisibility(View.GONE);
                    }
                }
            }
        }
    }

    /**
     * Returns whatever the waiting-to-accept fragment reports for its batch confirmation.
     */
    private boolean confirmBatchOrder() {
        int index = getFragmentIndex(Enum.TAKEOUT_ORDER_TYPE.WAIT_OPERATION);
        WaitManageTakeoutFragment fragmentView = (WaitManageTakeoutFragment) adapter.getFragmentForPage(index);
        return fragmentView.confirmBatchOrder();
    }

    /**
     * Maps an order type to its tab position. For example, WAIT_OPERATION gives 0, CANCEL gives 4,
     * and any other type gives -1. status must be non-null, since switching on a null enum throws.
     */
    private int getFragmentIndex(Enum.TAKEOUT_ORDER_TYPE status) {
        int fragmentIndex = -1;
        switch (status) {
            case WAIT_OPERATION:
                fragmentIndex = WAIT_REC;
                break;
            case WAIT_DISTRIBUTION:
                fragmentIndex = WAIT_DISTRIBUTION;
                break;
            case DISTRIBUTION_ING:
                fragmentIndex = DISTRIBUTION_ING;
                break;
            case FINISH:
                fragmentIndex = FINISH;
                break;
            case CANCEL:
                fragmentIndex = CANCEL;
                break;
            default:
                break;
        }
        return fragmentIndex;
    }

    /**
     * Switches batch mode on or off in the waiting-to-accept fragment. Callers update
     * isBatchOperation alongside this call.
     */
    private void batchOperation(boolean isBatchOperation) {
        int index = getFragmentIndex(Enum.TAKEOUT_ORDER_TYPE.WAIT_OPERATION);
        WaitManageTakeoutFragment fragmentView = (WaitManageTakeoutFragment) adapter.getFragmentForPage(index);
        fragmentView.batchOperation(isBatchOperation);
    }

    @Override
    protected void onDestroy() {
        // Unregisters before super.onDestroy, so no push event is delivered once the activity is
        // torn down.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Each TakeoutOrderContext push, delivered on the main thread, requests fresh status counts.
     * The event's content is not read, and unlike delayLoadData this runs whatever bindStatus is.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receivePushMessage(TakeoutOrderContext event) {
        getPresenter().getOrderStatusList();
    }
}
