/*
 * Shows a shop's finished queue tickets (seated, missing or cancelled), thirty per page, filtered
 * by one of four table-size tabs. The selected tab lives in queueType and the page in pageNum, and
 * every request is built by getParam from those two fields. The presenter answers through
 * setQueueInfoList and then loadingFinish, and pageNum decides whether a result replaces the list
 * or is appended to it. Tapping a row opens the detail screen for a result; if that screen returns
 * OK, this one closes too. Clearing the history goes through a confirm dialog, and the presenter
 * reports the outcome back through cleanScheduleQueueSuccess.
 */
package com.telvotra.app.view.schedulequeue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.framework.common.BaseApplication;
import com.framework.common.utils.IntentUtil;
import com.framework.common.utils.StringFormat;
import com.framework.view.widget.HorizontalActionDialog;
import com.framework.view.widget.ToolBarView;
import com.framework.view.widget.recyclerview.VerticalDividerItemDecoration;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;
import com.telvotra.app.BasePosActivity;
import com.telvotra.app.miniposlizi.R;
import com.telvotra.app.presenter.schedulequeue.IScheduleQueueHistoryContract;
import com.telvotra.app.presenter.schedulequeue.ScheduleQueueHistoryPresenter;
import com.telvotra.app.view.schedulequeue.adapter.ScheduleQueueHistoryAdapter;
import com.telvotra.httpservice.constant.QueueEnum;
import com.telvotra.httpservice.constant.sharedPre.SharedPreUtil;
import com.telvotra.httpservice.model.request.scheduleQueue.ScheduleQueueInfoQueryParam;
import com.telvotra.httpservice.model.response.ScheduleQueue.ScheduleQueueInfo;

import java.util.ArrayList;
import java.util.List;

public class ScheduleQueueHistoryActivity extends BasePosActivity<IScheduleQueueHistoryContract.Presenter, IScheduleQueueHistoryContract.View> implements IScheduleQueueHistoryContract.View {
    @BindView(R.id.srfl_schedule_queue)
    SmartRefreshLayout mSrflRefresh;
    @BindView(R.id.rv_schedule_queue)
    RecyclerView mRvOrder;
    /**
     * Holds the rows shown in mRvOrder; it is replaced on page 1 and appended to on later pages.
     */
    private ScheduleQueueHistoryAdapter mAdapter;
    private Context mContext;
    private IScheduleQueueHistoryContract.Presenter presenter;
    /**
     * Current tab filter; it starts on the small-table type, so the first load and the first
     * highlight both use that tab.
     */
    private String queueType = QueueEnum.QueueType.SMALL_DESK.getTableType();
    /**
     * Page last requested, starting at 1; requestRefreshData resets it and load-more increments it
     * before each request.
     */
    private int pageNum = 1;
    @BindView(R.id.ll_small)
    LinearLayout ll_small;
    @BindView(R.id.tv_small_desk)
    TextView tv_small_desk;
    @BindView(R.id.tv_small_peoples)
    TextView tv_small_peoples;
    @BindView(R.id.tv_middle_peoples)
    TextView tv_middle_peoples;
    @BindView(R.id.tv_middle_desk)
    TextView tv_middle_desk;
    @BindView(R.id.ll_middle)
    LinearLayout ll_middle;
    @BindView(R.id.tv_big_desk)
    TextView tv_big_desk;
    @BindView(R.id.tv_big_peoples)
    TextView tv_big_peoples;
    @BindView(R.id.ll_big)
    LinearLayout ll_big;
    @BindView(R.id.tv_hug_desk)
    TextView tv_hug_desk;
    @BindView(R.id.tv_hug_peoples)
    TextView tv_hug_peoples;
    @BindView(R.id.ll_hug)
    LinearLayout ll_hug;

    @NonNull
    @Override
    protected IScheduleQueueHistoryContract.Presenter setPresent() {
        // Created once and cached, so later calls return the same presenter that the listeners and
        // requestRefreshData use through this field.
        if (presenter == null) {
            presenter = new ScheduleQueueHistoryPresenter(getViewPresent());
        }
        return presenter;
    }

    @NonNull
    @Override
    protected IScheduleQueueHistoryContract.View setViewPresent() {
        return this;
    }

    @Override
    protected int getContentViewID() {
        return R.layout.activity_queue_history;
    }

    @Override
    protected void setUpToolbar() {
        super.setUpToolbar();
        getToolBarView().setBackPressed(this);
        getToolBarView().setTitleText(StringFormat.formatForRes(R.string.queue_history_call_num));
        getToolBarView().setRightText(StringFormat.formatForRes(R.string.queue_clean));
        // The right-hand toolbar action asks for confirmation first; only the positive button
        // triggers the clear, and both handlers return false.
        getToolBarView().setOnRightClickListener(new ToolBarView.OnBarRightClickListener() {
            @Override
            public void onRightClick(View v) {
                HorizontalActionDialog dialog = new HorizontalActionDialog(v.getContext());
                dialog.setDialogTitle(R.string.queue_clean);
                dialog.setDialogMessage(R.string.queue_confirm_clean_all_message);
                dialog.setNegative("\u53d6\u6d88");
                dialog.setPositive("\u6e05\u7a7a");
                dialog.setOnDialogClickListener(new HorizontalActionDialog.OnDialogClickListener() {
                    @Override
                    public boolean onPositive(HorizontalActionDialog hDialog) {
                        // The list is not emptied here; it waits for
                        // cleanScheduleQueueSuccess(true) from the presenter.
                        presenter.cleanScheduleQueue();
                        return false;
                    }

                    @Override
                    public boolean onNegative(HorizontalActionDialog hDialog) {
                        return false;
                    }
                });
                dialog.show();
            }
        });
    }

    @Override
    protected void handleIntent(Intent intent) {
        super.handleIntent(intent);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        mContext = this;
        // Highlights the default tab before the first request so the tab and the data agree.
        setDeskStutes(queueType);
        mAdapter = new ScheduleQueueHistoryAdapter();
        mRvOrder.setHasFixedSize(true);
        LinearLayoutManager layout = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        // With reverse layout, adapter position 0 is drawn at the bottom, so rows appended by
        // later pages appear above the earlier ones.
        layout.setStackFromEnd(true);
        layout.setReverseLayout(true);
        mRvOrder.setLayoutManager(layout);
        mRvOrder.setNestedScrollingEnabled(false);
        mRvOrder.setAdapter(mAdapter);
        mRvOrder.addItemDecoration(new VerticalDividerItemDecoration.Builder(mContext)
                .color(Color.TRANSPARENT)
                .sizeResId(R.dimen.px10)
                .build());
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                ScheduleQueueInfo info = mAdapter.getItem(position);
                if (info != null) {
                    Bundle bundle = new Bundle();
                    bundle.putLong("id", info.getScheduleQueueId());
                    // Request code 1 is the one onActivityResult checks, so an OK result from the
                    // detail screen also finishes this activity.
                    IntentUtil.startActivityWithBundleForResult(mContext, ScheduleQueueDetailActivity.class, bundle, 1, false);
                } else {
                    BaseApplication.showShortToast(R.string.toast_common_no_date_for_operation);
                }
            }
        });
        // This needs presenter to be non-null, because requestRefreshData dereferences it; it runs
        // before the refresh listener is attached.
        requestRefreshData();
        mSrflRefresh.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // The page is advanced before the request, so setQueueInfoList sees pageNum > 1
                // and appends instead of replacing.
                pageNum++;
                presenter.getQueueList(getParam(pageNum, queueType));
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Clears any "no more data" state left by an earlier last page, so load-more works
                // again after a pull-to-refresh.
                mSrflRefresh.resetNoMoreData();
                requestRefreshData();
            }
        });
    }

    /**
     * Each tab sets its own table type and then reloads from page 1; a tap on the already-selected
     * tab also reloads.
     */
    @OnClick({R.id.ll_small, R.id.ll_middle, R.id.ll_big, R.id.ll_hug})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_small:
                queueType = QueueEnum.QueueType.SMALL_DESK.getTableType();
                clickDesk();
                break;
            case R.id.ll_middle:
                queueType = QueueEnum.QueueType.MIDDLE_DESK.getTableType();
                clickDesk();
                break;
            case R.id.ll_big:
                queueType = QueueEnum.QueueType.BIG_DESK.getTableType();
                clickDesk();
                break;
            case R.id.ll_hug:
                queueType = QueueEnum.QueueType.HUGE_DESK.getTableType();
                clickDesk();
                break;
        }
    }

    /**
     * Resetting pageNum to 1 is what makes the next setQueueInfoList call replace the whole list
     * instead of appending.
     */
    private void requestRefreshData() {
        pageNum = 1;
        presenter.getQueueList(getParam(pageNum, queueType));
    }

    private ScheduleQueueInfoQueryParam getParam(int pageNum, String queueType) {
        ScheduleQueueInfoQueryParam param = new ScheduleQueueInfoQueryParam();
        // The fixed page size of 30 is what a load-more page is measured against.
        param.setPageSize(30);
        param.setPageNum(pageNum);
        // Only tickets in these three statuses are asked for, which is what separates this history
        // from live queues.
        List<String> queueStatusList = new ArrayList<String>() {
        };
        queueStatusList.add("SEATED");
        queueStatusList.add("MISSING");
        queueStatusList.add("CANCEL");
        param.setQueueStatusList(queueStatusList);
        param.setQueueType(queueType);
        // The shop filter is set only when a non-empty shop id is stored; otherwise the request
        // carries no shop id.
        if (!TextUtils.isEmpty(SharedPreUtil.getShopId())) {
            param.setShopId(Long.parseLong(SharedPreUtil.getShopId()));
        }
        return param;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads page 1 every time the screen comes back to the foreground, for example after
        // returning from the detail screen.
        requestRefreshData();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (Activity.RESULT_OK == resultCode) {
            if (requestCode == 1) {
                this.finish();
            }
        }
    }

    @Override
    public void setQueueInfoList(List<ScheduleQueueInfo> data, boolean hasNextPage) {
        // A null result counts as zero rows, so the range notification below inserts nothing.
        int count = 0;
        if (data != null) {
            count = data.size();
        }
        // pageNum == 1 marks a fresh load, so the adapter's data is replaced. Example: with 30
        // rows shown, a page-2 result of 12 rows gives oldCount 30 and notifyItemRangeInserted(30,
        // 12).
        if (pageNum == 1) {
            mAdapter.setNewData(data);
            mAdapter.notifyDataSetChanged();
        } else {
            int oldCount = mAdapter.getItemCount();
            if (data != null) {
                mAdapter.getData().addAll(data);
            }
            mAdapter.notifyItemRangeInserted(oldCount, count);
        }
        // A final page turns on the refresh layout's "no more data" state, which blocks further
        // load-more until onRefresh resets it.
        if (!hasNextPage) {
            mSrflRefresh.finishLoadmoreWithNoMoreData();
        }
    }

    @Override
    public void loadingFinish() {
        // Ends whichever indicator is running, whether pull-to-refresh or load-more, so this one
        // callback serves both kinds of request.
        if (mSrflRefresh.isRefreshing()) {
            mSrflRefresh.finishRefresh();
        }
        if (mSrflRefresh.isLoading()) {
            mSrflRefresh.finishLoadmore();
        }
    }

    private void clickDesk() {
        // The request is sent before the tab colours change; both use the queueType that
        // onViewClicked has just set.
        requestRefreshData();
        setDeskStutes(queueType);
    }

    @Override
    public void cleanScheduleQueueSuccess(boolean isSuccess) {
        if (isSuccess) {
            clearData();
        }
    }

    /**
     * Replaces the rows with an empty list rather than reloading; a later refresh fetches from the
     * server again.
     */
    private void clearData() {
        List<ScheduleQueueInfo> list = new ArrayList<>();
        mAdapter.replaceData(list);
    }

    /**
     * Every tab is first reset to a white background with normal text colours, then only the
     * matching tab gets the dark background and white text. Any type other than small, middle or
     * big highlights the huge tab.
     */
    private void setDeskStutes(String type) {
        ll_small.setBackgroundResource(R.color.white);
        ll_middle.setBackgroundResource(R.color.white);
        ll_big.setBackgroundResource(R.color.white);
        ll_hug.setBackgroundResource(R.color.white);
        tv_small_desk.setTextColor(getResources().getColor(R.color.g2c2c2c));
        tv_middle_desk.setTextColor(getResources().getColor(R.color.g2c2c2c));
        tv_big_desk.setTextColor(getResources().getColor(R.color.g2c2c2c));
        tv_hug_desk.setTextColor(getResources().getColor(R.color.g2c2c2c));
        tv_small_peoples.setTextColor(getResources().getColor(R.color.g999999));
        tv_middle_peoples.setTextColor(getResources().getColor(R.color.g999999));
        tv_big_peoples.setTextColor(getResources().getColor(R.color.g999999));
        tv_hug_peoples.setTextColor(getResources().getColor(R.color.g999999));
        if (type.equals(QueueEnum.QueueType.SMALL_DESK.getTableType())) {
            ll_small.setBackgroundResource(R.color.g66666);
            tv_small_desk.setTextColor(getResources().getColor(R.color.white));
            tv_small_peoples.setTextColor(getResources().getColor(R.color.white));
        } else if (type.equals(QueueEnum.QueueType.MIDDLE_DESK.getTableType())) {
            ll_middle.setBackgroundResource(R.color.g66666);
            tv_middle_desk.setTextColor(getResources().getColor(R.color.white));
            tv_middle_peoples.setTextColor(getResources().getColor(R.color.white));
        } else if (type.equals(QueueEnum.QueueType.BIG_DESK.getTableType())) {
            ll_big.setBackgroundResource(R.color.g66666);
            tv_big_desk.setTextColor(getResources().getColor(R.color.white));
            tv_big_peoples.setTextColor(getResources().getColor(R.color.white));
        } else {
            ll_hug.setBackgroundResource(R.color.g66666);
            tv_hug_desk.setTextColor(getResources().getColor(R.color.white));
            tv_hug_peoples.setTextColor(getResources().getColor(R.color.white));
        }
    }

}
