/*
 * Shows the order center as five swipeable status pages under a tab bar: awaiting acceptance,
 * awaiting payment, finished, refund and cancelled. When the launching intent carries a desk, the
 * center covers only that desk. handleIntent reads the order type, the desk and two shop settings.
 * initView then builds the pager, the tab titles and the starting tab from those settings, and
 * setUpToolbar picks the title and an optional table-view button. The presenter calls back into
 * this view, and getFragmentIndex routes each callback to the page for that order status.
 */
package com.telvotra.app.view.ordercenter;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.framework.common.BaseApplication;
import com.framework.common.utils.StringFormat;
import com.framework.view.widget.ToolBarView;
import com.telvotra.app.BasePosActivity;
import com.telvotra.app.common.constants.Enum.STATUS_ORDER_STATISTIC;
import com.telvotra.app.miniposlizi.R;
import com.telvotra.app.presenter.ordercenter.IOrderCenterContract;
import com.telvotra.app.presenter.ordercenter.IOrderCenterFragmentView;
import com.telvotra.app.presenter.ordercenter.OrderCenterPresenter;
import com.telvotra.app.view.ordercenter.adapter.OrderCenterPageAdapter;
import com.telvotra.app.view.orderdetail.ScanBarcodeActivity;
import com.telvotra.app.widget.TagModel;
import com.telvotra.app.widget.popwin.OptionsWheelDialog;
import com.telvotra.httpservice.cache.ShopSettingCache;
import com.telvotra.httpservice.constant.ShopEnum;
import com.telvotra.httpservice.constant.intent.CommonIntent;
import com.telvotra.httpservice.model.custom.ShopSettingChangeEvent;
import com.telvotra.httpservice.model.response.desk.ShopAreaSummary;
import com.telvotra.httpservice.model.response.desk.ShopDesk;
import com.telvotra.httpservice.model.response.order.OrderInfo;
import com.telvotra.httpservice.model.response.shop.ShopSettingInfo;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class OrdersCenterActivity extends BasePosActivity<IOrderCenterContract.Presenter, IOrderCenterContract.View>
        implements IOrderCenterContract.View, View.OnClickListener, OnTabSelectListener, ViewPager.OnPageChangeListener {
    @BindView(R.id.et_order_center_search)
    EditText mEtSearch;
    @BindView(R.id.ll_search_layout)
    LinearLayout searchLayout;
    @BindView(R.id.iv_order_center_scan)
    ImageView mIvScan;
    @BindView(R.id.ctl_order_center_tab)
    CommonTabLayout mCtlTab;
    @BindView(R.id.vp_order_center_fragment)
    ViewPager mVpFragment;
    /**
     * Built in initView; loadingFinish and getOrderInfoSuccess do nothing while it is still null.
     */
    private OrderCenterPageAdapter mPageAdapter;
    /**
     * Tab titles in page order. Index 0 is the waiting-order tab whose title setWaitingOrderCount
     * rewrites, so this order must match getFragmentIndex.
     */
    private ArrayList<CustomTabEntity> mOrderTags;
    private IOrderCenterContract.Presenter mIPresenter;
    private OptionsWheelDialog mOptionDialog;
    /**
     * Snapshots of the shop settings taken in handleIntent, kept for comparison when a
     * settings-change event arrives.
     */
    private boolean isEatFirst;
    private boolean isAutoTakeOrder;
    private String orderType;
    /**
     * When non-null, the center shows one desk's orders: the search bar is hidden, the title uses
     * the desk name and the page adapter receives the desk.
     */
    private ShopDesk desk;

    @Override
    @NonNull
    protected IOrderCenterContract.Presenter setPresent() {
        // Created lazily once, so repeated calls return the same presenter. orderType is passed as
        // it stands at that first call, so it carries the intent value only if handleIntent ran
        // first.
        if (mIPresenter == null) {
            mIPresenter = new OrderCenterPresenter(getViewPresent(), orderType);
        }
        return mIPresenter;
    }

    @Override
    @NonNull
    protected IOrderCenterContract.View setViewPresent() {
        return this;
    }

    @Override
    protected int getContentViewID() {
        return R.layout.activity_orders_center;
    }

    @Override
    protected void handleIntent(Intent intent) {
        super.handleIntent(intent);
        // Requires the intent to carry extras, otherwise getExtras() returns null and this throws.
        // A missing key_obj leaves desk null and gives the shop-wide view.
        orderType = intent.getExtras().getString("key_type");
        desk = intent.getExtras().getParcelable("key_obj");
        isEatFirst = ShopSettingCache.getInstance().isEatFirst();
        isAutoTakeOrder = ShopSettingCache.getInstance().isAutoTakeOrder();
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Registered before the base setup runs and paired with the unregister in onDestroy.
        EventBus.getDefault().register(this);
        super.initView(savedInstanceState);
        mIvScan.setOnClickListener(this);
        mCtlTab.setOnTabSelectListener(this);
        mEtSearch.setOnClickListener(this);
        if (desk != null) {
            searchLayout.setVisibility(View.GONE);
        }
        mPageAdapter = new OrderCenterPageAdapter(getSupportFragmentManager(), getPresenter(), desk);
        // With five pages, a limit of four keeps every other page alive on either side of any
        // selected one, so no page is torn down while switching tabs.
        mVpFragment.setOffscreenPageLimit(4);
        mOrderTags = new ArrayList<>(5);
        mOrderTags.add(new TagModel(getString(R.string.order_status_wait_for_accepting)));
        mOrderTags.add(new TagModel(getString(R.string.order_status_wait_for_payment)));
        mOrderTags.add(new TagModel(getString(R.string.order_status_finished)));
        mOrderTags.add(new TagModel(getString(R.string.order_status_refund)));
        mOrderTags.add(new TagModel(getString(R.string.order_status_cancel)));
        mVpFragment.setAdapter(mPageAdapter);
        mVpFragment.addOnPageChangeListener(this);
        mCtlTab.setTabData(mOrderTags);
        // Picks the starting tab. With auto-take on, the waiting tab is skipped: it lands on
        // awaiting payment (1) if eat-first is on, or finished (2) if not. Without auto-take it
        // starts on the waiting tab (0). There is no animation.
        if (ShopSettingCache.getInstance().isEatFirst()) {
            if (ShopSettingCache.getInstance().isAutoTakeOrder()) {
                mVpFragment.setCurrentItem(1, false);
            } else {
                mVpFragment.setCurrentItem(0, false);
            }
        } else {
            if (ShopSettingCache.getInstance().isAutoTakeOrder()) {
                mVpFragment.setCurrentItem(2, false);
            } else {
                mVpFragment.setCurrentItem(0, false);
            }
        }
        // Moves initial focus onto the scan icon rather than the search EditText.
        mIvScan.requestFocus();
    }

    @Override
    protected void setUpToolbar() {
        super.setUpToolbar();
        getToolBarView().setBackPressed(this);
        if (desk != null) {
            // Desk mode appends a fixed suffix to the desk name and offers no table-view button.
            getToolBarView().setTitleText(String.valueOf(desk.getDeskName() + "订单记录"));
        } else {
            getToolBarView().setTitleText(StringFormat.formatForRes(R.string.order_center_title));
            // The table-view button appears only when the table setting is cached and its open
            // status counts as open. Tapping it asks the presenter for area data, which comes back
            // through setAreaDesk.
            ShopSettingInfo response = ShopSettingCache.getInstance().get(ShopEnum.ShopSetting.TABLE.getSettingCode());
            if (response != null) {
                String status = response.getOpenStatus();
                if (ShopEnum.OpenStatus.isOpen(status)) {
                    getToolBarView().setRightText(StringFormat.formatForRes(R.string.order_center_table_view));
                    getToolBarView().setOnRightClickListener(new ToolBarView.OnBarRightClickListener() {
                        @Override
                        public void onRightClick(View v) {
                            getPresenter().getTableAreaData();
                        }
                    });
                }
            }
        }
    }

    @Override
    public void setWaitingOrderCount(int count) {
        // Clamps the count into the format's slot: 150 gives "99+", -3 gives "0" and 7 gives "7".
        String countFormat = getString(R.string.order_center_waiting_order_format);
        String title;
        if (count > 99) {
            title = String.format(countFormat, "99+");
        } else {
            title = String.format(countFormat, String.valueOf(count < 0 ? 0 : count));
        }
        TagModel tag = (TagModel) mOrderTags.get(0);
        tag.updateTitle(title);
        // The tag was changed in place, so the tab data is set again to redraw the titles.
        mCtlTab.setTabData(mOrderTags);
    }

    @Override
    public void setAreaDesk(final List<ShopAreaSummary> areaDesks) {
        // Null or empty data shows a toast. A single area opens its table detail directly, with no
        // filtering. Several areas go through the wheel picker.
        if (areaDesks != null && areaDesks.size() > 0) {
            if (areaDesks.size() == 1) {
                ShopAreaSummary areaSummary = areaDesks.get(0);
                CommonIntent.gotoTableDetail(OrdersCenterActivity.this, areaSummary, OrdersCenterActivity.class.getSimpleName());
            } else {
                ArrayList<String> areaNames = new ArrayList<>();
                Iterator<ShopAreaSummary> it = areaDesks.iterator();
                // Areas with the fixed label are removed from areaDesks itself, not just skipped.
                // This keeps areaNames and areaDesks index-aligned, so the picked index maps back
                // to the right area.
                while (it.hasNext()) {
                    ShopAreaSummary areaSummary = it.next();
                    if (TextUtils.equals(areaSummary.getShopArea().getAreaName(), "默认区域")) {
                        it.remove();
                        continue;
                    }
                    areaNames.add(areaSummary.getShopArea().getAreaName());
                }
                // The dialog is built on the first call only; its item names and listener are
                // refreshed on every call.
                if (mOptionDialog == null) {
                    mOptionDialog = new OptionsWheelDialog(this);
                }
                mOptionDialog.setOnOptionSelectedListener(new OptionsWheelDialog.OnOptionsSelectedListener() {
                    @Override
                    public void onSelectedConfirm(OptionsWheelDialog dialog, int index) {
                        ShopAreaSummary areaSummary = areaDesks.get(index);
                        CommonIntent.gotoTableDetail(OrdersCenterActivity.this, areaSummary, OrdersCenterActivity.class.getSimpleName());
                    }
                });
                mOptionDialog.getWheelView().setItems(areaNames);
                mOptionDialog.show();
            }
        } else {
            BaseApplication.showShortToast(R.string.order_center_no_table_data_tips);
        }
    }

    @Override
    public void onClick(View v) {
        // The search field opens a separate search screen instead of taking input here. The scan
        // icon starts the barcode scanner with request code 0.
        switch (v.getId()) {
            case R.id.et_order_center_search:
                startActivity(new Intent(this, OrderSearchActivity.class));
                break;
            case R.id.iv_order_center_scan:
                Intent intent = new Intent(this, ScanBarcodeActivity.class);
                startActivityForResult(intent, 0);
                break;
            default:
                break;
        }
    }

    @Override
    public void onTabSelect(int position) {
        // Tab clicks move the pager with animation, and onPageSelected moves the tab back, so tab
        // and page stay in step whichever one is touched.
        mVpFragment.setCurrentItem(position, true);
    }

    @Override
    public void onTabReselect(int position) {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        mCtlTab.setCurrentTab(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /**
     * Maps a status to its page index in the same order as mOrderTags; any other status gives -1,
     * which every caller treats as no page to update.
     */
    private int getFragmentIndex(STATUS_ORDER_STATISTIC status) {
        int index = -1;
        switch (status) {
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
    public void onOrdersListChanged(STATUS_ORDER_STATISTIC updateStatus, List<OrderInfo> orders, boolean hasNext, boolean isRefreshing,
                                    int updateCount) {
        // Forwards a presenter list update to the page for that status; for example, REFUND goes
        // to index 3.
        int index = getFragmentIndex(updateStatus);
        if (index != -1) {
            IOrderCenterFragmentView view = (IOrderCenterFragmentView) mPageAdapter.getItem(index);
            view.onOrdersListChanged(updateStatus, orders, hasNext, isRefreshing, updateCount);
        }
    }

    @Override
    public void loadingFinish(STATUS_ORDER_STATISTIC updateStatus) {
        if (mPageAdapter != null) {
            int index = getFragmentIndex(updateStatus);
            if (index != -1) {
                IOrderCenterFragmentView view = (IOrderCenterFragmentView) mPageAdapter.getItem(index);
                view.loadingFinish(updateStatus);
            }
        }
    }

    @Override
    public void getOrderInfoSuccess(OrderInfo orderInfo, boolean isPrint) {
        if (mPageAdapter != null) {
            int index;
            // isPrint sends the loaded order to the waiting-order page (0); otherwise the
            // awaiting-payment page (1) receives it.
            if (isPrint) {
                index = getFragmentIndex(STATUS_ORDER_STATISTIC.WAIT_FOR_ORDER);
            } else {
                index = getFragmentIndex(STATUS_ORDER_STATISTIC.WAIT_FOR_PAY);
            }
            if (index != -1) {
                IOrderCenterFragmentView view = (IOrderCenterFragmentView) mPageAdapter.getItem(index);
                view.getOrderInfoSuccess(orderInfo, isPrint);
            }
        }
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receivePushMessage(ShopSettingChangeEvent event) {
        if (isEatFirst == ShopSettingCache.getInstance().isEatFirst()
                && isAutoTakeOrder != ShopSettingCache.getInstance().isAutoTakeOrder()) {
        }
    }
}
