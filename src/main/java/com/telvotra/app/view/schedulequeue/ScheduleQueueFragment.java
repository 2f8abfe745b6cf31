/*
 * Shows a paged list of waiting queue entries for one table-size category (small, middle, big or
 * huge), chosen by tapping one of four panels, and lets staff reset the queue, issue a new number
 * and open an entry's detail screen. User actions call the presenter, and the presenter answers
 * through this class's View callbacks (list data, loading finished, number issued, ticket
 * printing, update and reset results). Two fields carry state between these paths: queueType and
 * pageNum build every list request, and setQueueInfoList reads pageNum to decide whether a
 * response replaces the list or is appended to it. So pageNum must be set before each request is
 * sent.
 */
package com.telvotra.app.view.schedulequeue;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.framework.common.BaseApplication;
import com.framework.common.utils.CompatUtil;
import com.framework.view.BaseFragment;
import com.framework.view.widget.HorizontalActionDialog;
import com.framework.view.widget.ToolBarView;
import com.framework.view.widget.recyclerview.VerticalDividerItemDecoration;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;
import com.telvotra.app.BaseApp;
import com.telvotra.app.common.printer.OnPrintListener;
import com.telvotra.app.common.printer.business.PrinterUtils;
import com.telvotra.app.miniposlizi.R;
import com.telvotra.app.presenter.schedulequeue.IScheduleQueueCenterContract;
import com.telvotra.app.presenter.schedulequeue.ScheduleQueueCenterPresenter;
import com.telvotra.app.view.schedulequeue.adapter.ScheduleQueueLinningAdapter;
import com.telvotra.app.widget.ScheduleQueueInsertDiaolog;
import com.telvotra.httpservice.constant.QueueEnum;
import com.telvotra.httpservice.constant.sharedPre.SharedPreUtil;
import com.telvotra.httpservice.model.request.scheduleQueue.ScheduleQueueInfoQueryParam;
import com.telvotra.httpservice.model.response.ScheduleQueue.ScheduleQueueInfo;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * Serves as both the fragment and the contract's View; getViewPresent returns this instance, so
 * presenter callbacks land in the methods below.
 */
public class ScheduleQueueFragment extends BaseFragment<IScheduleQueueCenterContract.Presenter, IScheduleQueueCenterContract.View> implements IScheduleQueueCenterContract.View {


    @BindView(R.id.layout_title)
    ToolBarView layoutTitle;
    @BindView(R.id.btn_history_call_num)
    Button btnHistoryCallNum;
    @BindView(R.id.btn_get_num)
    Button btnGetNum;
    @BindView(R.id.srfl_schedule_queue)
    SmartRefreshLayout mSrflRefresh;
    @BindView(R.id.rv_schedule_queue)
    RecyclerView mRvOrder;
    @BindView(R.id.ll_small)
    LinearLayout ll_small;
    @BindView(R.id.ll_middle)
    LinearLayout ll_middle;
    @BindView(R.id.ll_big)
    LinearLayout ll_big;
    @BindView(R.id.ll_hug)
    LinearLayout ll_hug;

    @BindView(R.id.tv_small_desk)
    TextView tv_small_desk;
    @BindView(R.id.tv_small_peoples)
    TextView tv_small_peoples;
    @BindView(R.id.tv_middle_peoples)
    TextView tv_middle_peoples;
    @BindView(R.id.tv_middle_desk)
    TextView tv_middle_desk;
    @BindView(R.id.tv_big_desk)
    TextView tv_big_desk;
    @BindView(R.id.tv_big_peoples)
    TextView tv_big_peoples;
    @BindView(R.id.tv_hug_desk)
    TextView tv_hug_desk;
    @BindView(R.id.tv_hug_peoples)
    TextView tv_hug_peoples;
    private ScheduleQueueLinningAdapter mAdapter;
    /**
     * Table category of the list on screen. Panel clicks and getNumStatus change it, and every
     * query and the panel highlight read it.
     */
    private String queueType = QueueEnum.QueueType.SMALL_DESK.getTableType();
    /**
     * Built on the first "get number" click and kept for later clicks, so the same dialog instance
     * is shown each time.
     */
    private ScheduleQueueInsertDiaolog diaolog;
    /**
     * Page number of the most recent list request. The value 1 tells setQueueInfoList to replace
     * the list instead of appending to it.
     */
    private int pageNum=1;
    @Override
    public IScheduleQueueCenterContract.Presenter getPresent() {
        // Builds the presenter only while the field is still null, then hands back what the base
        // class returns.
        if (null == presenter) {
            presenter = new ScheduleQueueCenterPresenter(this);
        }
        return super.getPresent();
    }


    @Override
    public IScheduleQueueCenterContract.View getViewPresent() {
        return this;
    }

    @Override
    protected int getLayoutID() {
        return R.layout.activity_schedule_queue;
    }

    @Override
    protected void initView(View v, Bundle savedInstanceState) {
        super.initView(v, savedInstanceState);

        //标题栏
        layoutTitle.setTitleText(CompatUtil.getString(getContext(), R.string.schedule_queue));
        layoutTitle.setRightText(CompatUtil.getString(getContext(), R.string.queue_reset));
        // The toolbar's right action asks for confirmation before the whole queue is reset.
        layoutTitle.setOnRightClickListener(new ToolBarView.OnBarRightClickListener() {
            @Override
            public void onRightClick(View v) {
                HorizontalActionDialog dialog = new HorizontalActionDialog(v.getContext());
                dialog.setDialogTitle(R.string.queue_reset_queue);
                dialog.setDialogMessage(R.string.queue_confirm_reset_queue);
                dialog.setNegative("取消");
                dialog.setPositive("重置");
                dialog.setOnDialogClickListener(new HorizontalActionDialog.OnDialogClickListener() {
                    @Override
                    public boolean onPositive(HorizontalActionDialog dialog) {
                        // On success the presenter calls resetScheduleQueueSuccess, which empties
                        // the list locally.
                        getPresent().resetScheduleQueue();
                        return false;
                    }

                    @Override
                    public boolean onNegative(HorizontalActionDialog dialog) {
                        return false;
                    }
                });
                dialog.show();
            }
        });
        // Highlights the starting category (small) before any data has loaded.
        setDeskStates(queueType);
        //RecyclerView 配置
        mAdapter = new ScheduleQueueLinningAdapter(getPresent());
        mRvOrder.setHasFixedSize(true);
        mRvOrder.setLayoutManager(new LinearLayoutManager(getContext()));
        mRvOrder.setNestedScrollingEnabled(false);
        mRvOrder.setAdapter(mAdapter);
        mRvOrder.addItemDecoration(new VerticalDividerItemDecoration.Builder(getContext()).color(Color.TRANSPARENT)
                .sizeResId(R.dimen.px10).build());
        //item点击事件
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                ScheduleQueueInfo order = mAdapter.getItem(position);
                // A position with no entry behind it shows a toast instead of opening the detail
                // screen.
                if (null != order) {
                    Bundle bundle = new Bundle();
                    bundle.putLong("id", order.getScheduleQueueId());
                    // Request code 0; a RESULT_OK from the detail screen is caught in
                    // onActivityResult and leads to a reload in onResume.
                    startActivityForResult(new Intent(getContext(), ScheduleQueueDetailActivity.class).putExtras(bundle), 0);

                } else {
                    BaseApplication.showShortToast(R.string.toast_common_no_date_for_operation);
                }
            }
        });

        //列表刷新监听
        mSrflRefresh.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // The page is advanced before the request is sent, so the response is appended.
                // For example, the third load-more asks for page 4.
                pageNum=pageNum+1;
                getPresent().getQueueList(getParam(pageNum,queueType));
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Clears the no-more-data state left by an earlier last page, so loading more
                // works again after a pull-to-refresh.
                mSrflRefresh.resetNoMoreData();
                requestRefreshData();

            }
        });
    }


    /**
     * One handler serves all six clickable views. Each of the four panel cases sets queueType
     * first, so clickDesk queries and highlights the new category.
     */
    @OnClick({R.id.btn_history_call_num, R.id.btn_get_num, R.id.ll_small, R.id.ll_middle, R.id.ll_big,R.id.ll_hug})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_history_call_num:
                Intent intent = new Intent(view.getContext(), ScheduleQueueHistoryActivity.class);
                startActivity(intent);
                break;
            case R.id.btn_get_num:
                showInsertNumDialog();
                break;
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
     * requestRefreshData sets pageNum back to 1 before querying, so the new category's first page
     * replaces the old list instead of being added to it.
     */
    private void clickDesk() {
        requestRefreshData();
        setDeskStates(queueType);
    }

    private void showInsertNumDialog() {
        if (diaolog == null) {
            diaolog = new ScheduleQueueInsertDiaolog(getContext(), getPresent());
        }
        diaolog.show();

    }

    /**
     * Runs the first load of page 1 for the current category.
     */
    @Override
    public void delayLoadData() {
        super.delayLoadData();
        requestRefreshData();
        setRefreshData(true);
    }

    /**
     * Every full reload goes through here, so any response to it counts as the first page.
     */
    private void requestRefreshData() {
        pageNum=1;
        getPresent().getQueueList(getParam(pageNum,queueType));

    }

    private ScheduleQueueInfoQueryParam getParam(int pageNum,String queueType) {
        ScheduleQueueInfoQueryParam param = new ScheduleQueueInfoQueryParam();
        // Pages hold 30 entries, so a page-2 response begins at the 31st row.
        param.setPageSize(30);
        param.setPageNum(pageNum);
        List<String> queueStatusList = new ArrayList<String>() {
        };
        // Only entries whose status is "LINNIG" are asked for, both as a one-item list and as the
        // single status.
        queueStatusList.add("LINNIG");
        param.setQueueStatusList(queueStatusList);
        param.setQueueStatus("LINNIG");
        param.setQueueType(queueType);
        // The shop id is sent only when one is stored. A stored value that is not numeric makes
        // Long.parseLong throw NumberFormatException.
        if (!TextUtils.isEmpty(SharedPreUtil.getShopId())) {
            param.setShopId(Long.parseLong(SharedPreUtil.getShopId()));
        }
        return param;
    }

    /**
     * Set when the detail screen returns RESULT_OK and cleared after the reload in onResume, so
     * one return triggers one reload.
     */
    private boolean resultFlag;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (Activity.RESULT_OK == resultCode) {
            resultFlag = true;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The reload waits until the fragment has resumed and then runs once.
        if (resultFlag) {
            requestRefreshData();
            resultFlag = false;
        }
    }

    @Override
    public void setQueueInfoList(List<ScheduleQueueInfo> data, boolean hasNextPage) {
        // Number of rows received; stays 0 for a null list, so the append branch then notifies an
        // empty range.
        int showNum = 0;
        if (null != data) {
            showNum = data.size();
        }
        // The first page replaces the adapter's data, including when the new data is null or
        // empty.
        if (pageNum==1) {
            mAdapter.setNewData(data);
            mAdapter.notifyDataSetChanged();
        }  else {
            // Later pages are appended after the existing rows. For example, 30 rows plus a 12-row
            // page 2 gives notifyItemRangeInserted(30, 12).
            int oldCount = mAdapter.getItemCount();
            if (null != data) {
                mAdapter.getData().addAll(data);
            }
            mAdapter.notifyItemRangeInserted(oldCount, showNum);
        }
        // Once the last page arrives, load-more is turned off until onRefresh resets it.
        if (!hasNextPage) {
            mSrflRefresh.finishLoadmoreWithNoMoreData();
        }

    }

    @Override
    public void loadingFinish() {
        // Only the animation that is running is stopped, so the same callback ends both
        // pull-to-refresh and load-more.
        if (mSrflRefresh.isRefreshing()) {
            mSrflRefresh.finishRefresh();
        }
        if (mSrflRefresh.isLoading()) {
            mSrflRefresh.finishLoadmore();
        }
    }

    @Override
    public void getNumStatus(ScheduleQueueInfo queueInfo) {
        // Picks the category from the party size: under 3 is small, 3–4 is middle, 5–8 is big, and
        // 9 or more is huge. For example, 4 people gives middle. clickDesk then switches to that
        // list.
        if (queueInfo.getPeoples() < 3) {
            queueType = QueueEnum.QueueType.SMALL_DESK.getTableType();
        } else if (queueInfo.getPeoples() < 5) {
            queueType = QueueEnum.QueueType.MIDDLE_DESK.getTableType();
        } else if (queueInfo.getPeoples() < 9) {
            queueType = QueueEnum.QueueType.BIG_DESK.getTableType();
        } else {
            queueType = QueueEnum.QueueType.HUGE_DESK.getTableType();
        }
        clickDesk();
    }


    @Override
    public void printQueueTicket(ScheduleQueueInfo queueInfo) {
        // One builder is used for the first print and for any retries, so a retry prints the same
        // ticket.
        PrinterUtils.Builder orderBuilder= PrinterUtils.Builder.getScheduleQueueTicketBuilder(queueInfo);
        orderBuilder.setOnPrintListener(new OnPrintListener() {
            @Override
            public void onPrintResult(int code, String msg) {
                // Only a failure gets a response: a dialog showing the printer's message, with the
                // option to print again.
                if (code==OnPrintListener.FAILURE){
                    HorizontalActionDialog dialog = new HorizontalActionDialog(getActivity());
                    dialog.setDialogTitle("提示");
                    dialog.setDialogMessage(msg);
                    dialog.setNegative("取消");
                    dialog.setPositive("打印");
                    dialog.setOnDialogClickListener(new HorizontalActionDialog.OnDialogClickListener() {
                        @Override
                        public boolean onPositive(HorizontalActionDialog dialog) {
                            // observeOn(Schedulers.io()) makes the consumer, and so the repeated
                            // print, run on an IO thread.
                            Observable.just(true)
                                    .observeOn(Schedulers.io())
                                    .subscribeOn(AndroidSchedulers.mainThread())
                                    .subscribe(new Consumer<Boolean>() {
                                        @Override
                                        public void accept(Boolean aBoolean) throws Exception {
                                            orderBuilder.printByPrinterModels(PrinterUtils.TYPE_SCHEDULE_QUEUE_TICKET, 1);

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
        // First print attempt. Its result comes back through the listener above.
        orderBuilder.printByPrinterModels(PrinterUtils.TYPE_SCHEDULE_QUEUE_TICKET, 1);
    }

    @Override
    public void updateScheduleQueueSuccess(boolean status) {
        // Reloads page 1 only when the update reports success.
        if (status) {
            requestRefreshData();
        }
    }

    @Override
    public void updateScheduleQueueFail() {
        // A failed update still reloads page 1, so the list again matches the server.
        requestRefreshData();
    }

    @Override
    public void resetScheduleQueueSuccess(boolean isSuccess) {
        // A successful reset empties the adapter without asking the server for a new list.
        if (isSuccess) {
            clearData();

        }
    }

    private void clearData() {
        List<ScheduleQueueInfo> list = new ArrayList<>();
        mAdapter.replaceData(list);
    }


    /**
     * Every panel is first set back to a white background with default text colours, so only the
     * selected panel stays highlighted after a switch.
     */
    private void setDeskStates(String type) {
        ll_small.setBackgroundResource(R.color.white);
        ll_middle.setBackgroundResource(R.color.white);
        ll_big.setBackgroundResource(R.color.white);
        ll_hug.setBackgroundResource(R.color.white);

        tv_small_desk.setTextColor(getContext().getResources().getColor(R.color.g2c2c2c));
        tv_middle_desk.setTextColor(getContext().getResources().getColor(R.color.g2c2c2c));
        tv_big_desk.setTextColor(getContext().getResources().getColor(R.color.g2c2c2c));
        tv_hug_desk.setTextColor(getContext().getResources().getColor(R.color.g2c2c2c));

        tv_small_peoples.setTextColor(getContext().getResources().getColor(R.color.g999999));
        tv_middle_peoples.setTextColor(getContext().getResources().getColor(R.color.g999999));
        tv_big_peoples.setTextColor(getContext().getResources().getColor(R.color.g999999));
        tv_hug_peoples.setTextColor(getContext().getResources().getColor(R.color.g999999));


        if (type.equals(QueueEnum.QueueType.SMALL_DESK.getTableType())) {
            ll_small.setBackgroundResource(R.color.g66666);
            tv_small_desk.setTextColor(getContext().getResources().getColor(R.color.white));
            tv_small_peoples.setTextColor(getContext().getResources().getColor(R.color.white));
        } else if (type.equals(QueueEnum.QueueType.MIDDLE_DESK.getTableType())) {
            ll_middle.setBackgroundResource(R.color.g66666);
            tv_middle_desk.setTextColor(getContext().getResources().getColor(R.color.white));
            tv_middle_peoples.setTextColor(getContext().getResources().getColor(R.color.white));
        } else if (type.equals(QueueEnum.QueueType.BIG_DESK.getTableType())) {
            ll_big.setBackgroundResource(R.color.g66666);
            tv_big_desk.setTextColor(getContext().getResources().getColor(R.color.white));
            tv_big_peoples.setTextColor(getContext().getResources().getColor(R.color.white));
        } else {
            ll_hug.setBackgroundResource(R.color.g66666);
            tv_hug_desk.setTextColor(getContext().getResources().getColor(R.color.white));
            tv_hug_peoples.setTextColor(getContext().getResources().getColor(R.color.white));

        }

    }

}
